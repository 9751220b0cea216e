/*
 * Maps each row of table SECF_PARTE_B_LALUR_LACS to a JPA entity that the provider reads and
 * writes through its getters, because @Id sits on a getter. A row holds account and tax codes, two
 * dates, descriptive text, and an initial balance with a Short indicator. It also holds a lazy
 * link to one SpedEcf row through column ID_SPED_ECF. Every getter carries two project annotations
 * that give the property a display name. Equality, hashing and printing all rest on the generated
 * id, so their results change once the entity is saved.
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

/**
 * Has only the implicit no-argument constructor, which the persistence provider uses to create
 * instances when it loads rows.
 */
@Entity
@Table(name = "SECF_PARTE_B_LALUR_LACS")
@DinamycReportClass(name = "Secf Parte BLalur Lacs")
@QueryClassFinder(name = "Secf Parte BLalur Lacs")
public class SecfParteBLalurLacs implements Serializable {

	/**
	 * Null until the provider assigns it on persist, and the only field that equals, hashCode and
	 * toString read.
	 */
	private Long identificador;
	private String cnpjSituacaoEspecial;
	private String codigoConta;
	private String codigoLancamentoOrigem;
	private String codigoTributo;
	private Date dataFinalApuracao;
	private Date dataLimite;
	private String descricaoConta;
	private String descricaoLancamentoOrigem;
	/**
	 * Nothing in this class checks its range or ties it to valorSaldoInicial.
	 */
	private Short indicadorSaldoInicial;
	/**
	 * Only the related row's id is stored, in this table's ID_SPED_ECF column.
	 */
	private SpedEcf spedEcf;
	/**
	 * Held as a binary Double, so a decimal amount such as 0.1 is not stored exactly.
	 */
	private Double valorSaldoInicial;

	@Id
	@Column(name = "ID_SECF_PARTE_B_LALUR_LACS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_PARTE_B_LALUR_LACS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Length 100 sizes the column when the schema is generated; this class does not shorten longer
	 * values.
	 */
	@Column(name = "CNPJ_SITUACAO_ESPECIAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnpjSituacaoEspecial", name = "Cnpj Situacao Especial") })
	@DinamycReportMethods(name = "Cnpj Situacao Especial")
	public String getCnpjSituacaoEspecial() {
		return cnpjSituacaoEspecial;
	}

	public void setCnpjSituacaoEspecial(String cnpjSituacaoEspecial) {
		this.cnpjSituacaoEspecial = cnpjSituacaoEspecial;
	}

	@Column(name = "CODIGO_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoConta", name = "Codigo Conta") })
	@DinamycReportMethods(name = "Codigo Conta")
	public String getCodigoConta() {
		return codigoConta;
	}

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	@Column(name = "CODIGO_LANCAMENTO_ORIGEM", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoLancamentoOrigem", name = "Codigo Lancamento Origem") })
	@DinamycReportMethods(name = "Codigo Lancamento Origem")
	public String getCodigoLancamentoOrigem() {
		return codigoLancamentoOrigem;
	}

	public void setCodigoLancamentoOrigem(String codigoLancamentoOrigem) {
		this.codigoLancamentoOrigem = codigoLancamentoOrigem;
	}

	@Column(name = "CODIGO_TRIBUTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoTributo", name = "Codigo Tributo") })
	@DinamycReportMethods(name = "Codigo Tributo")
	public String getCodigoTributo() {
		return codigoTributo;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date is not
	 * stored.
	 */
	@Column(name = "DATA_FINAL_APURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalApuracao", name = "Data Final Apuracao") })
	@DinamycReportMethods(name = "Data Final Apuracao")
	public Date getDataFinalApuracao() {
		return dataFinalApuracao;
	}

	public void setDataFinalApuracao(Date dataFinalApuracao) {
		this.dataFinalApuracao = dataFinalApuracao;
	}

	@Column(name = "DATA_LIMITE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLimite", name = "Data Limite") })
	@DinamycReportMethods(name = "Data Limite")
	public Date getDataLimite() {
		return dataLimite;
	}

	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}

	@Column(name = "DESCRICAO_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoConta", name = "Descricao Conta") })
	@DinamycReportMethods(name = "Descricao Conta")
	public String getDescricaoConta() {
		return descricaoConta;
	}

	public void setDescricaoConta(String descricaoConta) {
		this.descricaoConta = descricaoConta;
	}

	@Column(name = "DESCRICAO_LANCAMENTO_ORIGEM", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoLancamentoOrigem", name = "Descricao Lancamento Origem") })
	@DinamycReportMethods(name = "Descricao Lancamento Origem")
	public String getDescricaoLancamentoOrigem() {
		return descricaoLancamentoOrigem;
	}

	public void setDescricaoLancamentoOrigem(String descricaoLancamentoOrigem) {
		this.descricaoLancamentoOrigem = descricaoLancamentoOrigem;
	}

	@Column(name = "INDICADOR_SALDO_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorSaldoInicial", name = "Indicador Saldo Inicial") })
	@DinamycReportMethods(name = "Indicador Saldo Inicial")
	public Short getIndicadorSaldoInicial() {
		return indicadorSaldoInicial;
	}

	public void setIndicadorSaldoInicial(Short indicadorSaldoInicial) {
		this.indicadorSaldoInicial = indicadorSaldoInicial;
	}

	/**
	 * LAZY allows the SpedEcf row to be loaded only when first used, so reading it after the
	 * persistence context closes may fail. The query annotation points at the related entity's
	 * identificador rather than the object.
	 */
	@ManyToOne(targetEntity = SpedEcf.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedEcf.identificador", name = "Sped Ecf") })
	@DinamycReportMethods(name = "Sped Ecf")
	public SpedEcf getSpedEcf() {
		return spedEcf;
	}

	public void setSpedEcf(SpedEcf spedEcf) {
		this.spedEcf = spedEcf;
	}

	@Column(name = "VALOR_SALDO_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSaldoInicial", name = "Valor Saldo Inicial") })
	@DinamycReportMethods(name = "Valor Saldo Inicial")
	public Double getValorSaldoInicial() {
		return valorSaldoInicial;
	}

	public void setValorSaldoInicial(Double valorSaldoInicial) {
		this.valorSaldoInicial = valorSaldoInicial;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null"; a saved row prints as its number,
		// e.g. "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false; subclasses of this entity
		// pass the check.
		if (!(other instanceof SecfParteBLalurLacs))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfParteBLalurLacs castOther = (SecfParteBLalurLacs) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Longs with equals, not ==, so two separately loaded
			// copies with id 42 are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With a null id HashCodeBuilder still returns one fixed value, so all unsaved instances
		// share a hash, which agrees with identity-based equals. The hash changes when the id is
		// set, so an instance put in a hash set or map before saving must be re-added after.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
