/*
 * Persists one row of ITEM_MANUTENCAO_EVENTO_COLABORA as a generated id plus a lazy link to an
 * EventoColaborador. Because @Id sits on a getter, JPA reads and writes state through the getters
 * and setters, which also carry the query and report labels. Equality and hashing rest on the id,
 * which is null until the persistence provider assigns it on insert.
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
@Table(name = "ITEM_MANUTENCAO_EVENTO_COLABORA")
@DinamycReportClass(name = "Item Manutencao Evento Colaborador")
@QueryClassFinder(name = "Item Manutencao Evento Colaborador")
public class ItemManutencaoEventoColaborador implements Serializable {

	private Long identificador;
	private EventoColaborador eventoColaborador;

	@Id
	@Column(name = "ID_ITEM_MANUTENCAO_EVENTO_COLAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MANUTENCAO_EVENTO_COLA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch may hand back an uninitialized proxy that loads on first use and needs an open
	 * session; the finder path targets the related row's identificador.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemManutencaoEventoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemManutencaoEventoColaborador castOther = (ItemManutencaoEventoColaborador) other;
		// Reading ids through the getter lets a lazy proxy report its id. An unsaved instance is
		// equal only to itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the builder's default seeds 17 and 37, a null id hashes to 17 × 37 = 629 and id 5
		// to 629 + 5 = 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA needs a no-argument constructor, and declaring the other constructor removes the
	 * implicit one.
	 */
	public ItemManutencaoEventoColaborador() {
	}

	public ItemManutencaoEventoColaborador(EventoColaborador eventoColaborador) {
		this.eventoColaborador = eventoColaborador;
	}

}
