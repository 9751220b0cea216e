/*
 * Maps ITEM_COMP_SALARIO_EVENTO_PERIOD to a JPA entity with property access. For one Colaborador
 * and one ItemComplementoSalarioEvento it records a periodo date alongside avos, percAumento,
 * valorEvento and valorComplemento. The four numbers are plain stored Doubles, and nothing in this
 * class computes one from another. Both links load lazily, and equality and hashing follow the
 * generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_COMP_SALARIO_EVENTO_PERIOD")
@DinamycReportClass(name = "Item Comp Salario Evento Periodo")
@QueryClassFinder(name = "Item Comp Salario Evento Periodo")
public class ItemCompSalarioEventoPeriodo implements Serializable {

	private Long identificador;
	/**
	 * All four Double fields are wrappers, so unset columns stay null, and unboxing one into a
	 * primitive throws NullPointerException.
	 */
	private Double avos;
	private Colaborador colaborador;
	private Double percAumento;
	private Double valorEvento;
	private ItemComplementoSalarioEvento itemEvento;
	private Date periodo;
	private Double valorComplemento;

	/**
	 * Ids come from GEN_ITEM_COMP_SALARIO_EVENTO_PE through the generator named "sequence".
	 */
	@Id
	@Column(name = "ID_ITEM_COMP_SALARIO_EVENTO_PER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COMP_SALARIO_EVENTO_PE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "AVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avos", name = "Avos") })
	@DinamycReportMethods(name = "Avos")
	public Double getAvos() {
		return avos;
	}

	public void setAvos(Double avos) {
		this.avos = avos;
	}

	/**
	 * Lazy; the finder entry reaches the Colaborador through colaborador.identificador.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "PERC_AUMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percAumento", name = "Perc Aumento") })
	@DinamycReportMethods(name = "Perc Aumento")
	public Double getPercAumento() {
		return percAumento;
	}

	public void setPercAumento(Double percAumento) {
		this.percAumento = percAumento;
	}

	@Column(name = "VALOR_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorEvento", name = "Valor Evento") })
	@DinamycReportMethods(name = "Valor Evento")
	public Double getValorEvento() {
		return valorEvento;
	}

	public void setValorEvento(Double valorEvento) {
		this.valorEvento = valorEvento;
	}

	/**
	 * A many-to-one on ID_ITEM_EVENTO, so many rows may point at the same
	 * ItemComplementoSalarioEvento.
	 */
	@ManyToOne(targetEntity = ItemComplementoSalarioEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemEvento.identificador", name = "Item Evento") })
	@DinamycReportMethods(name = "Item Evento")
	public ItemComplementoSalarioEvento getItemEvento() {
		return itemEvento;
	}

	public void setItemEvento(ItemComplementoSalarioEvento itemEvento) {
		this.itemEvento = itemEvento;
	}

	/**
	 * TemporalType.DATE stores only the date, so any time of day set on periodo is not kept.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Column(name = "VALOR_COMPLEMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorComplemento", name = "Valor Complemento") })
	@DinamycReportMethods(name = "Valor Complemento")
	public Double getValorComplemento() {
		return valorComplemento;
	}

	public void setValorComplemento(Double valorComplemento) {
		this.valorComplemento = valorComplemento;
	}

	@Override
	public String toString() {
		// Prints the id, or the text "null" before the entity is persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCompSalarioEventoPeriodo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCompSalarioEventoPeriodo castOther = (ItemCompSalarioEventoPeriodo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Identity fallback, so an unsaved item equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 100 gives 17*37 + 100 = 729, and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
