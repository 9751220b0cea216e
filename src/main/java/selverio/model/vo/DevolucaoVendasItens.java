/*
 * Links a DevolucaoVendas to an ItemNotaFiscalPropria and stores a quantity, qtdeDevolver, as a
 * Double. Both associations are lazy many-to-one joins held as foreign keys in
 * DEVOLUCAO_VENDAS_ITENS, so many rows can share the same DevolucaoVendas or the same item.
 * Equality and hashing rest on the generated id alone.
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
@Table(name = "DEVOLUCAO_VENDAS_ITENS")
@DinamycReportClass(name = "Devolucao Vendas Itens")
@QueryClassFinder(name = "Devolucao Vendas Itens")
public class DevolucaoVendasItens implements Serializable {

	private Long identificador;
	private DevolucaoVendas devolucaoVendas;
	/**
	 * The field name differs from its type name; the getter mapping and the finder path
	 * itemNotaPropria.identificador both use this name, so they must be renamed together.
	 */
	private ItemNotaFiscalPropria itemNotaPropria;
	/**
	 * A boxed Double, so null means no quantity is set; as a binary floating-point value it cannot
	 * hold every decimal fraction exactly, so 0.1 + 0.2 is not 0.3.
	 */
	private Double qtdeDevolver;

	@Id
	@Column(name = "ID_DEVOLUCAO_VENDAS_ITENS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOLUCAO_VENDAS_ITENS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy join on ID_DEVOLUCAO_VENDAS; reading the parent after the persistence context has
	 * closed can fail when the proxy tries to load.
	 */
	@ManyToOne(targetEntity = DevolucaoVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "devolucaoVendas.identificador", name = "Devolucao Vendas") })
	@DinamycReportMethods(name = "Devolucao Vendas")
	public DevolucaoVendas getDevolucaoVendas() {
		return devolucaoVendas;
	}

	public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
		this.devolucaoVendas = devolucaoVendas;
	}

	@ManyToOne(targetEntity = ItemNotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaPropria.identificador", name = "Item Nota Propria") })
	@DinamycReportMethods(name = "Item Nota Propria")
	public ItemNotaFiscalPropria getItemNotaPropria() {
		return itemNotaPropria;
	}

	public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
		this.itemNotaPropria = itemNotaPropria;
	}

	/**
	 * No precision, scale or range is declared, so this class accepts zero or negative quantities.
	 */
	@Column(name = "QTDE_DEVOLVER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeDevolver", name = "Qtde Devolver") })
	@DinamycReportMethods(name = "Qtde Devolver")
	public Double getQtdeDevolver() {
		return qtdeDevolver;
	}

	public void setQtdeDevolver(Double qtdeDevolver) {
		this.qtdeDevolver = qtdeDevolver;
	}

	@Override
	public String toString() {
		// Prints the id only, leaving the lazy links untouched so no extra query runs.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoVendasItens))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DevolucaoVendasItens castOther = (DevolucaoVendasItens) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so it never touches the lazy associations; id 8 hashes to 629
		// + 8 = 637.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
