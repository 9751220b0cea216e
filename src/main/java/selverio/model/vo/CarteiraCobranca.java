/*
 * Maps each CARTEIRA_COBRANCA row to an object with a generated id, four many-to-one links and
 * plain columns. Two links go to BusinessIntelligence, one to ContaValores and one to
 * SituacaoCobranca. The plain columns are text fields sized at 100, four numbered instruction
 * lines, a date and an integer day count. The provider reaches all state through the annotated
 * getters and matching setters, none of which validate or convert values. Equality and hashing
 * rest on the id alone, and toString joins the id and nome.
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
@Table(name = "CARTEIRA_COBRANCA")
@DinamycReportClass(name = "Carteira Cobranca")
@QueryClassFinder(name = "Carteira Cobranca")
public class CarteiraCobranca implements Serializable {

	private Long identificador;
	/**
	 * Both fields point to BusinessIntelligence but through separate join columns, so each may
	 * reference a different row, the same row, or none.
	 */
	private BusinessIntelligence biVincCartCobEnvioMassa;
	private BusinessIntelligence biVincCarteiraCobranca;
	private String codigoCarteira;
	private ContaValores contaValor;
	private Date dataInNossoNumero;
	private Integer diasCompensacao;
	private String instrucaoBoleto1;
	private String instrucaoBoleto2;
	private String instrucaoBoleto3;
	private String instrucaoBoleto4;
	private String localPagamento;
	private String nome;
	private String nossoNumeroInicial;
	private SituacaoCobranca situacaoCobranca;
	private String variacaoCarteira;

	/**
	 * The id is null on a new object until the provider takes a value from GEN_CARTEIRA_COBRANCA
	 * on persist; equals and hashCode behave differently before and after that moment.
	 */
	@Id
	@Column(name = "ID_CARTEIRA_COBRANCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY asks the provider to load the linked row only on first use; the finder path exposes it
	 * by its identificador.
	 */
	@ManyToOne(targetEntity = BusinessIntelligence.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BI_VINC_CART_COB_ENVIO_MASSA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "biVincCartCobEnvioMassa.identificador", name = "Bi Vinc Cart Cob Envio Massa") })
	@DinamycReportMethods(name = "Bi Vinc Cart Cob Envio Massa")
	public BusinessIntelligence getBiVincCartCobEnvioMassa() {
		return biVincCartCobEnvioMassa;
	}

	public void setBiVincCartCobEnvioMassa(BusinessIntelligence biVincCartCobEnvioMassa) {
		this.biVincCartCobEnvioMassa = biVincCartCobEnvioMassa;
	}

	/**
	 * Joined on its own column, ID_BI_VINC_CARTEIRA_COBRANCA, independent of the mapping above.
	 */
	@ManyToOne(targetEntity = BusinessIntelligence.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BI_VINC_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "biVincCarteiraCobranca.identificador", name = "Bi Vinc Carteira Cobranca") })
	@DinamycReportMethods(name = "Bi Vinc Carteira Cobranca")
	public BusinessIntelligence getBiVincCarteiraCobranca() {
		return biVincCarteiraCobranca;
	}

	public void setBiVincCarteiraCobranca(BusinessIntelligence biVincCarteiraCobranca) {
		this.biVincCarteiraCobranca = biVincCarteiraCobranca;
	}

	/**
	 * length 100 sizes the column when the schema is generated from these mappings; the setter
	 * does not check length, so longer text reaches the database unchecked.
	 */
	@Column(name = "CODIGO_CARTEIRA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoCarteira", name = "Codigo Carteira") })
	@DinamycReportMethods(name = "Codigo Carteira")
	public String getCodigoCarteira() {
		return codigoCarteira;
	}

	public void setCodigoCarteira(String codigoCarteira) {
		this.codigoCarteira = codigoCarteira;
	}

	/**
	 * Many carteiras can reference the same ContaValores row through ID_CONTA_VALOR.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValor.identificador", name = "Conta Valor") })
	@DinamycReportMethods(name = "Conta Valor")
	public ContaValores getContaValor() {
		return contaValor;
	}

	public void setContaValor(ContaValores contaValor) {
		this.contaValor = contaValor;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
	 * dropped when stored.
	 */
	@Column(name = "DATA_IN_NOSSO_NUMERO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInNossoNumero", name = "Data In Nosso Numero") })
	@DinamycReportMethods(name = "Data In Nosso Numero")
	public Date getDataInNossoNumero() {
		return dataInNossoNumero;
	}

	public void setDataInNossoNumero(Date dataInNossoNumero) {
		this.dataInNossoNumero = dataInNossoNumero;
	}

	/**
	 * Integer rather than int, so an empty column reads back as null; code that does arithmetic
	 * with the day count must handle that case.
	 */
	@Column(name = "DIAS_COMPENSACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasCompensacao", name = "Dias Compensacao") })
	@DinamycReportMethods(name = "Dias Compensacao")
	public Integer getDiasCompensacao() {
		return diasCompensacao;
	}

	public void setDiasCompensacao(Integer diasCompensacao) {
		this.diasCompensacao = diasCompensacao;
	}

	/**
	 * The four instruction lines are separate columns of up to 100 characters each, and each is
	 * read and written on its own.
	 */
	@Column(name = "INSTRUCAO_BOLETO1", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instrucaoBoleto1", name = "Instrucao Boleto1") })
	@DinamycReportMethods(name = "Instrucao Boleto1")
	public String getInstrucaoBoleto1() {
		return instrucaoBoleto1;
	}

	public void setInstrucaoBoleto1(String instrucaoBoleto1) {
		this.instrucaoBoleto1 = instrucaoBoleto1;
	}

	@Column(name = "INSTRUCAO_BOLETO2", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instrucaoBoleto2", name = "Instrucao Boleto2") })
	@DinamycReportMethods(name = "Instrucao Boleto2")
	public String getInstrucaoBoleto2() {
		return instrucaoBoleto2;
	}

	public void setInstrucaoBoleto2(String instrucaoBoleto2) {
		this.instrucaoBoleto2 = instrucaoBoleto2;
	}

	@Column(name = "INSTRUCAO_BOLETO3", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instrucaoBoleto3", name = "Instrucao Boleto3") })
	@DinamycReportMethods(name = "Instrucao Boleto3")
	public String getInstrucaoBoleto3() {
		return instrucaoBoleto3;
	}

	public void setInstrucaoBoleto3(String instrucaoBoleto3) {
		this.instrucaoBoleto3 = instrucaoBoleto3;
	}

	@Column(name = "INSTRUCAO_BOLETO4", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instrucaoBoleto4", name = "Instrucao Boleto4") })
	@DinamycReportMethods(name = "Instrucao Boleto4")
	public String getInstrucaoBoleto4() {
		return instrucaoBoleto4;
	}

	public void setInstrucaoBoleto4(String instrucaoBoleto4) {
		this.instrucaoBoleto4 = instrucaoBoleto4;
	}

	@Column(name = "LOCAL_PAGAMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localPagamento", name = "Local Pagamento") })
	@DinamycReportMethods(name = "Local Pagamento")
	public String getLocalPagamento() {
		return localPagamento;
	}

	public void setLocalPagamento(String localPagamento) {
		this.localPagamento = localPagamento;
	}

	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Kept as text, so any leading zeros survive and the value is never compared or incremented as
	 * a number here.
	 */
	@Column(name = "NOSSO_NUMERO_INICIAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nossoNumeroInicial", name = "Nosso Numero Inicial") })
	@DinamycReportMethods(name = "Nosso Numero Inicial")
	public String getNossoNumeroInicial() {
		return nossoNumeroInicial;
	}

	public void setNossoNumeroInicial(String nossoNumeroInicial) {
		this.nossoNumeroInicial = nossoNumeroInicial;
	}

	/**
	 * Many-to-one through ID_SITUACAO_COBRANCA; a null value leaves that foreign key empty.
	 */
	@ManyToOne(targetEntity = SituacaoCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoCobranca.identificador", name = "Situacao Cobranca") })
	@DinamycReportMethods(name = "Situacao Cobranca")
	public SituacaoCobranca getSituacaoCobranca() {
		return situacaoCobranca;
	}

	public void setSituacaoCobranca(SituacaoCobranca situacaoCobranca) {
		this.situacaoCobranca = situacaoCobranca;
	}

	@Column(name = "VARIACAO_CARTEIRA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "variacaoCarteira", name = "Variacao Carteira") })
	@DinamycReportMethods(name = "Variacao Carteira")
	public String getVariacaoCarteira() {
		return variacaoCarteira;
	}

	public void setVariacaoCarteira(String variacaoCarteira) {
		this.variacaoCarteira = variacaoCarteira;
	}

	@Override
	public String toString() {
		// String concatenation renders nulls as "null": id 4 with nome "A" gives "4-A", and a new
		// unnamed object gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and unrelated types while accepting subclasses of
		// CarteiraCobranca.
		if (!(other instanceof CarteiraCobranca))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CarteiraCobranca castOther = (CarteiraCobranca) other;
		// Reading ids through the getters on both sides keeps this working for any subclass that
		// overrides getIdentificador.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Here at least one id is null, so two distinct unsaved objects are never equal even with
		// identical field values.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the id only, matching equals; with the builder's defaults id 3 yields 17 * 37 +
		// 3 = 632, while a null id yields 629. The hash therefore shifts when the id is assigned,
		// and the object should not sit in a hashed collection across that change.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
