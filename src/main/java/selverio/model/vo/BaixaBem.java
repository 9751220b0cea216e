/*
 * Maps BAIXA_BEM rows, each recording a write-off of a Bem on a date with a percentage, for an
 * Empresa and optionally a LancamentoCtbGerencial entry. A row can also point to another BaixaBem
 * through baixaBemPrincipal, a self-reference in the same table. All links are lazy many-to-one
 * joins configured on the getters, and the id alone decides equality and hashing.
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
@Table(name = "BAIXA_BEM")
@DinamycReportClass(name = "Baixa Bem")
@QueryClassFinder(name = "Baixa Bem")
public class BaixaBem implements Serializable {

	private Long identificador;
	private Bem bem;
	private Date dataBaixa;
	private LancamentoCtbGerencial lancamentoGerencial;
	/**
	 * New instances start at 0.0 rather than null; a loaded row whose column is NULL still sets
	 * null through the setter, because the provider uses property access.
	 */
	private Double percentualBaixa = 0.0;
	private Empresa empresa;
	private BaixaBem baixaBemPrincipal;

	/**
	 * The id is taken from GEN_BAIXA_BEM when the row is first persisted.
	 */
	@Id
	@Column(name = "ID_BAIXA_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: getBem may return a proxy whose properties other than the id need an open session.
	 */
	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a value holding a time of day comes back at
	 * midnight. The getter returns the same mutable Date instance, so changing it changes the
	 * entity.
	 */
	@Column(name = "DATA_BAIXA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBaixa", name = "Data Baixa") })
	@DinamycReportMethods(name = "Data Baixa")
	public Date getDataBaixa() {
		return dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * The property is named lancamentoGerencial, while its type is LancamentoCtbGerencial and its
	 * join column is ID_LANCAMENTO_GERENCIAL; query paths use the property name.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoGerencial.identificador", name = "Lancamento Gerencial") })
	@DinamycReportMethods(name = "Lancamento Gerencial")
	public LancamentoCtbGerencial getLancamentoGerencial() {
		return lancamentoGerencial;
	}

	public void setLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
		this.lancamentoGerencial = lancamentoGerencial;
	}

	/**
	 * The column allows null, so callers cannot rely on the 0.0 default for rows read from the
	 * database.
	 */
	@Column(name = "PERCENTUAL_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualBaixa", name = "Percentual Baixa") })
	@DinamycReportMethods(name = "Percentual Baixa")
	public Double getPercentualBaixa() {
		return percentualBaixa;
	}

	public void setPercentualBaixa(Double percentualBaixa) {
		this.percentualBaixa = percentualBaixa;
	}

	/**
	 * Lazily loaded Empresa joined by ID_EMPRESA, which may be null.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Self-reference: ID_BAIXA_BEM_PRINCIPAL holds the id of another BAIXA_BEM row, and is null
	 * when there is none. Being lazy, walking up this link loads one row per step.
	 */
	@ManyToOne(targetEntity = BaixaBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_BEM_PRINCIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baixaBemPrincipal.identificador", name = "Baixa Bem Principal") })
	@DinamycReportMethods(name = "Baixa Bem Principal")
	public BaixaBem getBaixaBemPrincipal() {
		return baixaBemPrincipal;
	}

	public void setBaixaBemPrincipal(BaixaBem baixaBemPrincipal) {
		this.baixaBemPrincipal = baixaBemPrincipal;
	}

	@Override
	public String toString() {
		// Prints only the id, or "null" while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Proxy subclasses pass this instanceof check; null and other types return false.
		if (!(other instanceof BaixaBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BaixaBem castOther = (BaixaBem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so the hash of a new instance changes when it is persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
