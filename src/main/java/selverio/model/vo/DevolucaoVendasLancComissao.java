/*
 * Links a DevolucaoVendas to a LancamentoComissaoRepresentante, one pair per row of
 * DEVOLUCAO_VENDAS_LANC_COMISSAO, each row with its own generated id. JPA reaches the data through
 * the getters, which carry the mapping. The mapping declares no unique constraint over the two
 * foreign keys, and equality ignores them, so the same pair can be stored in more than one row.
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
@Table(name = "DEVOLUCAO_VENDAS_LANC_COMISSAO")
@DinamycReportClass(name = "Devolucao Vendas Lanc Comissao")
@QueryClassFinder(name = "Devolucao Vendas Lanc Comissao")
public class DevolucaoVendasLancComissao implements Serializable {

	/**
	 * Identifies the link row itself; two rows that join the same pair still get different ids.
	 */
	private Long identificador;
	private DevolucaoVendas devolucaoVendas;
	private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;

	@Id
	@Column(name = "ID_DEVOLUCAO_VENDAS_LANC_COMISS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOLUCAO_VENDAS_LANC_COMIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one on ID_DEVOLUCAO_VENDAS, so many link rows may point at one parent and the
	 * getter may return an unloaded proxy.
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
	 * The column name ID_LANCAM_COMISS_REPRES is set separately from the property name, so
	 * changing one does not change the other.
	 */
	@ManyToOne(targetEntity = LancamentoComissaoRepresentante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAM_COMISS_REPRES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoComissaoRepresentante.identificador", name = "Lancamento Comissao Representante") })
	@DinamycReportMethods(name = "Lancamento Comissao Representante")
	public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
		return lancamentoComissaoRepresentante;
	}

	public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
		this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
	}

	@Override
	public String toString() {
		// Shows only the id, so a link row with id 21 prints "21" whatever it joins.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoVendasLancComissao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DevolucaoVendasLancComissao castOther = (DevolucaoVendasLancComissao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two link rows that join the same pair are still unequal when their ids differ, since
			// only the ids are compared.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: unsaved rows all hash to 629, and saved ones hash to 629 plus
		// the Long hash of the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
