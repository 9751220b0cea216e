/*
 * Maps rows of SECF_CONTABIL_PARTE_A_LALUR to a JPA entity that pairs a PlanoConta with an owning
 * SecfLancParteALalur, plus indicadorDebitoCredito and valor. It is the element type of
 * SecfLancParteALalur.registrosM310, whose cascade and orphan-removal settings govern when rows
 * here are inserted and deleted. Identity, hashing and text form come from identificador alone.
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
@Table(name = "SECF_CONTABIL_PARTE_A_LALUR")
@DinamycReportClass(name = "Secf Contabil Parte ALalur")
@QueryClassFinder(name = "Secf Contabil Parte ALalur")
public class SecfContabilParteALalur implements Serializable {

	private Long identificador;
	private Short indicadorDebitoCredito;
	private PlanoConta planoConta;
	private SecfLancParteALalur secfLancParteALalur;
	private Double valor;

	/**
	 * Annotating this getter makes every mapped property use accessor access. The id comes from
	 * GEN_SECF_CONTABIL_PARTE_A_LALUR and is null before persist.
	 */
	@Id
	@Column(name = "ID_SECF_CONTABIL_PARTE_A_LALUR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_CONTABIL_PARTE_A_LALUR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A Short wrapper, so null means unset; no allowed range is enforced here.
	 */
	@Column(name = "INDICADOR_DEBITO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorDebitoCredito", name = "Indicador Debito Credito") })
	@DinamycReportMethods(name = "Indicador Debito Credito")
	public Short getIndicadorDebitoCredito() {
		return indicadorDebitoCredito;
	}

	public void setIndicadorDebitoCredito(Short indicadorDebitoCredito) {
		this.indicadorDebitoCredito = indicadorDebitoCredito;
	}

	/**
	 * Lazy many-to-one on ID_PLANO_CONTA; reading it outside an open persistence context may fail
	 * if the proxy was never loaded.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * The join column here is what links the row to its parent, because the parent's registrosM310
	 * list is mapped by this property. Set it on each child you add there, or the insert leaves
	 * ID_SECF_LANC_PARTE_A_LALUR empty.
	 */
	@ManyToOne(targetEntity = SecfLancParteALalur.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SECF_LANC_PARTE_A_LALUR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "secfLancParteALalur.identificador", name = "Secf Lanc Parte ALalur") })
	@DinamycReportMethods(name = "Secf Lanc Parte ALalur")
	public SecfLancParteALalur getSecfLancParteALalur() {
		return secfLancParteALalur;
	}

	public void setSecfLancParteALalur(SecfLancParteALalur secfLancParteALalur) {
		this.secfLancParteALalur = secfLancParteALalur;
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
		// An unsaved instance prints as the text null, since String.valueOf receives a null Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SecfContabilParteALalur))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfContabilParteALalur castOther = (SecfContabilParteALalur) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder gives 17*37 plus the id's hash, so id 12 yields 641 and any null id
		// yields 629. This matches equals for every pair with equal ids.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
