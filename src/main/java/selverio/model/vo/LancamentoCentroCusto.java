/*
 * Maps one LANCAMENTO_CENTRO_CUSTO row to a JPA entity read through its annotated getters, holding
 * a quantity, an amount, two day-only dates and two Short codes. Three lazy many-to-one links
 * attach it to an Empresa, a GradeCor and a CentroCusto through their foreign-key columns. Every
 * property appears in both the report and the query finder. Equality and hashing use only the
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
@Table(name = "LANCAMENTO_CENTRO_CUSTO")
@DinamycReportClass(name = "Lancamento Centro Custo")
@QueryClassFinder(name = "Lancamento Centro Custo")
public class LancamentoCentroCusto implements Serializable {

	/**
	 * Null until the provider assigns it from GEN_LANCAMENTO_CENTRO_CUSTO on persist.
	 */
	private Long identificador;
	private Empresa empresa;
	private GradeCor gradeCor;
	/**
	 * Kept apart from valor; the class derives neither one from the other.
	 */
	private Double quantidade;
	/**
	 * This is a binary Double, so sums can drift: 0.1 + 0.2 yields 0.30000000000000004, and totals
	 * built from this field may need rounding.
	 */
	private Double valor;
	private CentroCusto centroCusto;
	/**
	 * Both dates map with TemporalType.DATE, so only the day survives a save and reload; any time
	 * part set here is dropped.
	 */
	private Date dataCadastro;
	private Date dataLancamento;
	/**
	 * Raw Short codes, here and in provisao. The class defines no allowed values and accepts null.
	 */
	private Short entSaida;
	private Short provisao;

	@Id
	@Column(name = "ID_LANCAMENTO_CENTRO_CUSTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link, so reading fields of the returned Empresa needs an open persistence context. The
	 * finder filters by empresa.identificador rather than by the object.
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
	 * Same lazy pattern, keyed by ID_GRADE_COR.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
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

	/**
	 * Lazy link through ID_CENTRO_CUSTO. It is optional at the JPA level because the JoinColumn
	 * leaves nullable at its default.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_LANCAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamento", name = "Data Lancamento") })
	@DinamycReportMethods(name = "Data Lancamento")
	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	@Column(name = "ENT_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entSaida", name = "Ent Saida") })
	@DinamycReportMethods(name = "Ent Saida")
	public Short getEntSaida() {
		return entSaida;
	}

	public void setEntSaida(Short entSaida) {
		this.entSaida = entSaida;
	}

	@Column(name = "PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisao", name = "Provisao") })
	@DinamycReportMethods(name = "Provisao")
	public Short getProvisao() {
		return provisao;
	}

	public void setProvisao(Short provisao) {
		this.provisao = provisao;
	}

	@Override
	public String toString() {
		// Prints only the id, giving the text null for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancamentoCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoCentroCusto castOther = (LancamentoCentroCusto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Longs with equals, so ids of 1000 held in distinct
			// Long objects still match, where == would not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone: 17*37 plus the Long's hash, or 629 for every unsaved
		// instance.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
