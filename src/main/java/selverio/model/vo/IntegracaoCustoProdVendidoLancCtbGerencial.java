/*
 * Maps INTEGRACAO_CUSTO_PROD_VENDIDO_L, a link row that pairs one IntegCustoProdVendidoData with
 * one LancamentoCtbGerencial through two lazy many-to-one columns. The parent data entity has no
 * collection mapped back to these rows, so they are reached only by querying this entity. Both
 * links are optional at the mapping level. Equality and hashing use only the generated id.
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
@Table(name = "INTEGRACAO_CUSTO_PROD_VENDIDO_L")
@DinamycReportClass(name = "Integracao Custo Prod Vendido Lanc Ctb Gerencial")
@QueryClassFinder(name = "Integracao Custo Prod Vendido Lanc Ctb Gerencial")
public class IntegracaoCustoProdVendidoLancCtbGerencial implements Serializable {

	private Long identificador;
	private IntegCustoProdVendidoData integCustoProdVendidoData;
	/**
	 * The property name is spelled lacamentoCtbGerencial, and the query path string repeats that
	 * spelling, so renaming the getter and setter also requires updating the path.
	 */
	private LancamentoCtbGerencial lacamentoCtbGerencial;

	@Id
	@Column(name = "ID_INTEGRACAO_CUSTO_PROD_VENDID", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INTEGRACAO_CUSTO_PROD_VENDI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Reuses the column name ID_INTEG_CUSTO_PROD_VENDIDO_DAT that the item table uses for the same
	 * parent, here in this link table; no cascade is set, so the parent must be persistent first.
	 */
	@ManyToOne(targetEntity = IntegCustoProdVendidoData.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INTEG_CUSTO_PROD_VENDIDO_DAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "integCustoProdVendidoData.identificador", name = "Integ Custo Prod Vendido Data") })
	@DinamycReportMethods(name = "Integ Custo Prod Vendido Data")
	public IntegCustoProdVendidoData getIntegCustoProdVendidoData() {
		return integCustoProdVendidoData;
	}

	public void setIntegCustoProdVendidoData(IntegCustoProdVendidoData integCustoProdVendidoData) {
		this.integCustoProdVendidoData = integCustoProdVendidoData;
	}

	/**
	 * No cascade is set either, so the referenced entry must already be persistent when this row
	 * is flushed; it loads lazily on first access.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LACAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lacamentoCtbGerencial.identificador", name = "Lacamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lacamento Ctb Gerencial")
	public LancamentoCtbGerencial getLacamentoCtbGerencial() {
		return lacamentoCtbGerencial;
	}

	public void setLacamentoCtbGerencial(LancamentoCtbGerencial lacamentoCtbGerencial) {
		this.lacamentoCtbGerencial = lacamentoCtbGerencial;
	}

	@Override
	public String toString() {
		// Prints only the link's own id, not the ids of the two rows it joins.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IntegracaoCustoProdVendidoLancCtbGerencial))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IntegracaoCustoProdVendidoLancCtbGerencial castOther = (IntegracaoCustoProdVendidoLancCtbGerencial) other;
		// Two links joining the same pair of rows but with different ids are not equal; only the
		// id is compared.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Neither association takes part in the hash, so hashing never triggers loading of the
		// lazy references.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
