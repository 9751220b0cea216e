/*
 * Links a DevolucaoVendas to a NotaFiscalTerceiros, one pair per row of
 * DEVOLUCAO_VENDAS_NF_TERCEIROS under a generated id. It has the same layout as
 * DevolucaoVendasNFPropria but its own table and sequence, so the two kinds of link are stored and
 * queried apart. Equality and hashing use only the id.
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
@Table(name = "DEVOLUCAO_VENDAS_NF_TERCEIROS")
@DinamycReportClass(name = "Devolucao Vendas NFTerceiros")
@QueryClassFinder(name = "Devolucao Vendas NFTerceiros")
public class DevolucaoVendasNFTerceiros implements Serializable {

	/**
	 * Drawn from GEN_DEVOLUCAO_VENDAS_NF_TERCEIR on persist; null until then.
	 */
	private Long identificador;
	private DevolucaoVendas devolucaoVendas;
	private NotaFiscalTerceiros notaFiscalTerceiros;

	@Id
	@Column(name = "ID_DEVOLUCAO_VENDAS_NF_TERCEIRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOLUCAO_VENDAS_NF_TERCEIR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy join on ID_DEVOLUCAO_VENDAS; many rows here may share one parent.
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

	/**
	 * Stored in ID_NOTA_FISCAL_TERCEIROS; the finder path notaFiscalTerceiros.identificador must
	 * match the property name, so renaming the getter means updating that string too.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	@Override
	public String toString() {
		// For example, id 15 prints "15"; no lazy association is loaded.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoVendasNFTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DevolucaoVendasNFTerceiros castOther = (DevolucaoVendasNFTerceiros) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the ids are compared; the linked records are never read here, so no lazy load
			// occurs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 15 hashes to 644, so the value shifts when the provider
		// assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
