/*
 * Maps one row of ITEM_MOVIMENTO_FOLHA_DEC to a JPA entity that ties a Double valor to one
 * EventoColaborador and one Salario13oColaborador, both through lazily loaded foreign keys. The
 * mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through these accessors. Each mapped getter also carries the labels given to the
 * QueryFieldsFinder and DinamycReportMethods annotations. Equality, hashing and the string form
 * rest on the generated identificador alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_MOVIMENTO_FOLHA_DEC")
@DinamycReportClass(name = "Item Movimento Folha Dec")
@QueryClassFinder(name = "Item Movimento Folha Dec")
public class ItemMovimentoFolhaDec implements Serializable {

	/**
	 * Null until persist assigns a value drawn from the GEN_ITEM_MOVIMENTO_FOLHA_DEC sequence;
	 * equals and hashCode both change behaviour on that.
	 */
	private Long identificador;
	private EventoColaborador eventoColaborador;
	private Salario13oColaborador salarioDec;
	private Double valor;

	@Id
	@Column(name = "ID_ITEM_MOVIMENTO_FOLHA_DEC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOVIMENTO_FOLHA_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the getter can hand back an uninitialised proxy, whose state can only be
	 * loaded while a persistence context is open; the same holds for salarioDec.
	 */
	@ManyToOne(targetEntity = EventoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoColaborador.identificador", name = "Evento Colaborador") })
	@DinamycReportMethods(name = "Evento Colaborador")
	public EventoColaborador getEventoColaborador() {
		return eventoColaborador;
	}

	public void setEventoColaborador(EventoColaborador eventoColaborador) {
		this.eventoColaborador = eventoColaborador;
	}

	@ManyToOne(targetEntity = Salario13oColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SALARIO_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salarioDec.identificador", name = "Salario Dec") })
	@DinamycReportMethods(name = "Salario Dec")
	public Salario13oColaborador getSalarioDec() {
		return salarioDec;
	}

	public void setSalarioDec(Salario13oColaborador salarioDec) {
		this.salarioDec = salarioDec;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Returns the id as text: id 42 gives "42", and an unsaved item gives "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMovimentoFolhaDec))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemMovimentoFolhaDec castOther = (ItemMovimentoFolhaDec) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long values with equals, so ids of 1000 held in
			// separate Long objects still match, which == would not guarantee.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so id 5 hashes to 17*37+5 = 634 and a
		// null id to 629; the value changes once persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
