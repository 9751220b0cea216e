/*
 * Maps table ITEM_ORDEM_SERVICO as a JPA entity that holds a numeric codigo plus lazy many-to-one
 * links to an OrdemServico, a FechamentoItemOs and a Servico, each stored as a foreign key column.
 * Annotations on the getters select property access, so the provider fills and reads the entity
 * through these accessors. The generated id alone drives equals and hashCode, and toString joins
 * it with codigo.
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
@Table(name = "ITEM_ORDEM_SERVICO")
@DinamycReportClass(name = "Item Ordem Servico")
@QueryClassFinder(name = "Item Ordem Servico")
public class ItemOrdemServico implements Serializable {

	/**
	 * Stays null until the first persist takes a value from GEN_ITEM_ORDEM_SERVICO, and until then
	 * equality falls back to identity.
	 */
	private Long identificador;
	/**
	 * A plain column value, separate from the generated id; nothing in this class checks it for
	 * uniqueness or null.
	 */
	private Long codigo;
	private OrdemServico ordemServico;
	private FechamentoItemOs fechamentoItemOs;
	private Servico servico;

	@Id
	@Column(name = "ID_ITEM_ORDEM_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	/**
	 * The join column is nullable by JPA default, so an item may be saved without an order, and
	 * the getter can return a lazy proxy that needs an open session for anything beyond its id.
	 */
	@ManyToOne(targetEntity = OrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServico.identificador", name = "Ordem Servico") })
	@DinamycReportMethods(name = "Ordem Servico")
	public OrdemServico getOrdemServico() {
		return ordemServico;
	}

	public void setOrdemServico(OrdemServico ordemServico) {
		this.ordemServico = ordemServico;
	}

	/**
	 * Same lazy, nullable pattern as the order link; only the key column ID_FECHAMENTO_ITEM_OS is
	 * stored in this table.
	 */
	@ManyToOne(targetEntity = FechamentoItemOs.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_ITEM_OS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoItemOs.identificador", name = "Fechamento Item Os") })
	@DinamycReportMethods(name = "Fechamento Item Os")
	public FechamentoItemOs getFechamentoItemOs() {
		return fechamentoItemOs;
	}

	public void setFechamentoItemOs(FechamentoItemOs fechamentoItemOs) {
		this.fechamentoItemOs = fechamentoItemOs;
	}

	@ManyToOne(targetEntity = Servico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servico.identificador", name = "Servico") })
	@DinamycReportMethods(name = "Servico")
	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}

	@Override
	public String toString() {
		// Concatenation prints a null field as the text null: id 15 with codigo 3 gives 15-3, and
		// an unsaved item with no codigo gives null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOrdemServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOrdemServico castOther = (ItemOrdemServico) other;
		// Example: two separately loaded items with id 15 are equal, but two unsaved items are
		// equal only when they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so it shifts when persist assigns one; two items with
		// id 15 hash alike however they were loaded.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
