/*
 * Persists one row of per-company financial settings as a JPA entity mapped to OPCOES_FINANCEIRAS.
 * The id mapping sits on a getter, so JPA reads and writes the entity through its getters and
 * setters rather than its fields. Most settings are Short flags, alongside percentages, a bank
 * expense amount, a copy e-mail address and links to the company, document types, payment methods
 * and other entities. The constructor and field initialisers fill defaults so that a fresh
 * instance can be inserted without null amounts and with most flags set. The provider then assigns
 * the id from a sequence and maintains the version timestamp on each update, while equality and
 * hashing rest on the id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

/**
 * The unique constraint on ID_EMPRESA allows at most one settings row per company, so inserting a
 * second instance for the same company fails at the database when the insert is flushed.
 */
@Entity
@Table(name = "OPCOES_FINANCEIRAS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_FINANCEIRAS", columnNames = "ID_EMPRESA"))
@QueryClassFinder(name = "Opcoes Financeiras")
@DinamycReportClass(name = "Opcoes Financeiras")
public class OpcoesFinanceiras implements Serializable {

	/**
	 * Stays null until the provider persists the entity. Because equals and hashCode read only
	 * this value, an instance's hash changes at that moment.
	 */
	private Long identificador;
	private Empresa empresa;
	/**
	 * Flag fields hold small Short codes. The constructor sets most of them to 0 and three of them
	 * to 1, so 0/1 is the convention shown here. The tipo* fields hold codes whose values are not
	 * defined in this class.
	 */
	private Short bloquearBaixaPAgMaior;
	private Short bloquearBaixaDescMaior;
	/**
	 * Holds only a calendar day once stored, because the getter maps it with TemporalType.DATE.
	 */
	private Date dataCadastro;
	/**
	 * Serves as the optimistic-lock version, so the provider, not the caller, normally advances
	 * it.
	 */
	private Timestamp dataAtualizacao;
	private Short incluirChequeAnCred;
	private Short verificaLimitePedido;
	private Short verificaLimiteExpedicao;
	private Short verificaLimiteSaida;
	private Short verificaLimiteNFPropria;
	private Short verificaLimiteFaturamento;
	private Short verificaLimiteCte;
	private Short verificaLimitePlanProd;
	private Short verificaLimiteSitPed;
	private TipoDoc tipoDocFinanceiroGuiaGnre;
	private TipoDoc tipoDocFinanceiro;
	private TipoDoc tipoDocFinanceiroFolhaPagamento;
	private CarteiraCobranca carteiraCobranca;
	/**
	 * The field initialisers give all three percentages 0.0. This keeps the non-null
	 * perc_juros_mes and perc_multa columns satisfied for new rows unless a caller later sets them
	 * to null.
	 */
	private Double percJurosMes = 0.00;
	private Double percDescMes = 0.00;
	private Double valorDespesaBancaria;
	private Short bloquearTitulos;
	private Short visualizarTitulosOutrasEmpresas;
	private Short agruparBaixaCnab;
	private BusinessIntelligence biVincBaixa;
	private Double percMulta = 0.0;
	private Short gerarTitulosEventosFolha;
	private ModeloEmail modeloEmailEnvioMassa;
	private ServidorEmail servidorEmailEnvioMassa;
	private BusinessIntelligence biVincRps;
	private Short enviarCopiaEmail;
	private String emailCopia;
	private Short excluirBaixasMarcadas;
	private Short liberarBaixasCartao;
	private Short editarBaixaPorCnab;
	private Short tipoDataAnaliseCredito;
	private Short verificaLimiteCotacaoVendas;
	private Short gerarTitChequeDev;
	private Short sugerirTitulosDiaBaixa;
	private Short permitirVendaComDebito;
	private Short tipoAnaliseCreditoCliente;
	private Integer diasToleranciaAnaliseCredito;
	private Short tipoNumeroTitulo;
	private Short tipoAtualizacaoBoleto;
	private Short gerarLogCnabAtBoleto;
	private MeioPagamento meioPagamento;
	private MeioPagamento meioPagamentoFolha;
	private Short bloqPagamentoOutrosBancos;
	private Short bloquearAlterarTituloBaixado;
	private Short permitirRenegociacaoValorTituloDiferente;
	
	
	/**
	 * Sets defaults so that a new instance can be saved and read without unboxing nulls: 0 for
	 * most flags, 0.0 for the bank expense, and 1 for three blocking or permission settings. The
	 * fields left unset stay null: verificaLimiteSitPed, the dates, the e-mail copy address and
	 * every association.
	 */
	public OpcoesFinanceiras(){
		this.valorDespesaBancaria = 0.0;
		this.agruparBaixaCnab = 0;
		this.gerarTitulosEventosFolha = 0;
		this.excluirBaixasMarcadas = 0;
		this.liberarBaixasCartao = 0;
		this.editarBaixaPorCnab = 0;
		this.tipoDataAnaliseCredito = 0;
		this.sugerirTitulosDiaBaixa = 0;
		this.verificaLimitePlanProd = 0;
		this.tipoAnaliseCreditoCliente = 0;
		// Unlike its Short neighbours, this value is an Integer, so the literal 0 boxes to Integer
		// here.
		this.diasToleranciaAnaliseCredito = 0;
		this.bloquearBaixaPAgMaior = 0;
		this.bloquearBaixaDescMaior = 0;
		this.incluirChequeAnCred = 0;
		this.verificaLimitePedido = 0;
		this.verificaLimiteExpedicao = 0;
		this.verificaLimiteSaida = 0;
		this.verificaLimiteNFPropria = 0;
		this.verificaLimiteFaturamento = 0;
		this.verificaLimiteCte = 0;
		this.bloquearTitulos = 0;
		this.visualizarTitulosOutrasEmpresas = 0;
		this.enviarCopiaEmail = 0;
		this.verificaLimiteCotacaoVendas = 0;
		this.gerarTitChequeDev = 0;
		this.permitirVendaComDebito = 0;
		this.tipoNumeroTitulo = 0;
		this.gerarLogCnabAtBoleto = 0;
		this.tipoAtualizacaoBoleto = 0;
		// These three settings start at 1 instead of 0, so a new company's settings begin with
		// them switched on.
		this.bloquearAlterarTituloBaixado = 1;
		this.bloqPagamentoOutrosBancos = 1;
		this.permitirRenegociacaoValorTituloDiferente = 1;
		
				
	}

	@Id
	@Column(name = "ID_OPCAO_FINANCEIRA", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_OPCAO_FINANCEIRA", name = "sequence")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Id. Opcao Financeira")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Changing the id of an instance already held in a HashSet or used as a map key strands it in
	 * the wrong bucket, since hashCode reads the id.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BLOQUEAR_BAIXA_DESC_MAIOR")
	@DinamycReportMethods(name = "Bloquear Baixa Desconto Maior")
	public Short getBloquearBaixaDescMaior() {
		return bloquearBaixaDescMaior;
	}

	public void setBloquearBaixaDescMaior(Short bloquearBaixaDescMaior) {
		this.bloquearBaixaDescMaior = bloquearBaixaDescMaior;
	}
	
	@Column(name = "bloquear_baixa_pag_maior")
	@DinamycReportMethods(name = "Bloquear Baixa Pagamento Maior")
	public Short getBloquearBaixaPAgMaior() {
		return bloquearBaixaPAgMaior;
	}

	public void setBloquearBaixaPAgMaior(Short bloquearBaixaPAgMaior) {
		this.bloquearBaixaPAgMaior = bloquearBaixaPAgMaior;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * Copying an older timestamp in here, for example from a detached form, makes the next merge
	 * or update fail the version check.
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE stores only the day, so a Date carrying a time comes back at midnight
	 * after a round trip through the database.
	 */
	@Column(name = "DATA_CADASTRO")
	@DinamycReportMethods(name = "Data Cadastro")
	@Temporal(TemporalType.DATE)
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * The lazy fetch returns a proxy, and in Hibernate reading its fields after the session closes
	 * throws a lazy initialization exception. This join column is the one covered by the class's
	 * unique constraint.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Empresa.class)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Only the id is compared, so two instances with the same id are equal whatever their
	 * settings, and null or another type returns false. Using instanceof and the getter lets a
	 * Hibernate proxy subclass match its loaded entity. Two instances whose ids are both null also
	 * compare equal, because EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesFinanceiras))
			return false;
		OpcoesFinanceiras castOther = (OpcoesFinanceiras) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * Stays consistent with equals because both use only the id. With a null id, HashCodeBuilder
	 * still returns a fixed value, so every unsaved instance shares one hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	@Column(name = "incluir_cheque_an_cred")
	@DinamycReportMethods(name = "Incluir Cheque Analise Cred.")
	public Short getIncluirChequeAnCred() {
		return incluirChequeAnCred;
	}

	public void setIncluirChequeAnCred(Short incluirChequeAnCred) {
		this.incluirChequeAnCred = incluirChequeAnCred;
	}

	@Column(name = "verifica_limite_pedido")
	@DinamycReportMethods(name = "Verifica Limite Pedido")
	public Short getVerificaLimitePedido() {
		return verificaLimitePedido;
	}

	public void setVerificaLimitePedido(Short verificaLimitePedido) {
		this.verificaLimitePedido = verificaLimitePedido;
	}

	@Column(name = "verifica_limite_expedicao")
	@DinamycReportMethods(name = "Verifica Limite Expedicao")
	public Short getVerificaLimiteExpedicao() {
		return verificaLimiteExpedicao;
	}

	public void setVerificaLimiteExpedicao(Short verificaLimiteExpedicao) {
		this.verificaLimiteExpedicao = verificaLimiteExpedicao;
	}

	@Column(name = "verifica_limite_saida")
	@DinamycReportMethods(name = "Verifica Limite Saida")
	public Short getVerificaLimiteSaida() {
		return verificaLimiteSaida;
	}

	public void setVerificaLimiteSaida(Short verificaLimiteSaida) {
		this.verificaLimiteSaida = verificaLimiteSaida;
	}

	@Column(name = "verifica_limite_nf_propria")
	@DinamycReportMethods(name = "Verifica Limite Nota Fiscal Propria")
	public Short getVerificaLimiteNFPropria() {
		return verificaLimiteNFPropria;
	}

	public void setVerificaLimiteNFPropria(Short verificaLimiteNFPropria) {
		this.verificaLimiteNFPropria = verificaLimiteNFPropria;
	}

	@ManyToOne
	@JoinColumn(name = "id_tipo_doc_fin_gnre")
	@DinamycReportMethods(name = "Tipo Documento Financeiro Guia GNRE")
	@ForeignKey(name = "FK_OPCOES_FIN_TIPO_DOC")
	public TipoDoc getTipoDocFinanceiroGuiaGnre() {
		return tipoDocFinanceiroGuiaGnre;
	}

	public void setTipoDocFinanceiroGuiaGnre(TipoDoc tipoDocFinanceiroGuiaGnre) {
		this.tipoDocFinanceiroGuiaGnre = tipoDocFinanceiroGuiaGnre;
	}

	/**
	 * Eager by default like the GNRE document type above, and it points to the same TipoDoc table
	 * through a different join column.
	 */
	@ManyToOne
	@JoinColumn(name = "id_tipo_doc_financeiro")
	@DinamycReportMethods(name = "Tipo Documento Financeiro")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_TP_DOC")
	public TipoDoc getTipoDocFinanceiro() {
		return tipoDocFinanceiro;
	}

	public void setTipoDocFinanceiro(TipoDoc tipoDocFinanceiro) {
		this.tipoDocFinanceiro = tipoDocFinanceiro;
	}

	@Transient
	@ManyToOne
	@JoinColumn(name = "id_carteira_cobranca")
	@DinamycReportMethods(name = "Carteira Cobranca")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_CART_COBR")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * The mapping declares this column non-null, and the field initialiser supplies 0.0 so that a
	 * new row passes that check.
	 */
	@Column(name = "perc_juros_mes", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Percentual Juros Mes")
	public Double getPercJurosMes() {
		return percJurosMes;
	}

	public void setPercJurosMes(Double percJurosMes) {
		this.percJurosMes = percJurosMes;
	}

	@Column(name = "perc_desc_mes", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Percentual Desconto Mes")
	public Double getPercDescMes() {
		return percDescMes;
	}

	public void setPercDescMes(Double percDescMes) {
		this.percDescMes = percDescMes;
	}

	@Column(name = "verifica_limite_faturamento")
	@DinamycReportMethods(name = "Verifica Limite Faturamento")
	public Short getVerificaLimiteFaturamento() {
		return verificaLimiteFaturamento;
	}

	public void setVerificaLimiteFaturamento(Short verificaLimiteFaturamento) {
		this.verificaLimiteFaturamento = verificaLimiteFaturamento;
	}

	@Column(name = "VERIFICA_LIMITE_CTE")
	@DinamycReportMethods(name = "Verifica Limite CTe")
	public Short getVerificaLimiteCte() {
		return verificaLimiteCte;
	}

	public void setVerificaLimiteCte(Short verificaLimiteCte) {
		this.verificaLimiteCte = verificaLimiteCte;
	}

	@Column(name = "bloquear_titulos")
	@DinamycReportMethods(name = "Bloquear Titulos")
	public Short getBloquearTitulos() {
		return bloquearTitulos;
	}

	public void setBloquearTitulos(Short bloquearTitulos) {
		this.bloquearTitulos = bloquearTitulos;
	}

	@Column(name = "visualizar_titulo_outra_empresa")
	@DinamycReportMethods(name = "Visualizar Titulos Outras Empresas")
	public Short getVisualizarTitulosOutrasEmpresas() {
		return visualizarTitulosOutrasEmpresas;
	}

	public void setVisualizarTitulosOutrasEmpresas(Short visualizarTitulosOutrasEmpresas) {
		this.visualizarTitulosOutrasEmpresas = visualizarTitulosOutrasEmpresas;
	}

	/**
	 * Lazy with an explicit targetEntity, so this document type loads only when first read inside
	 * an open session. It carries no report annotation, unlike the neighbouring properties.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoDoc.class)
	@JoinColumn(name = "id_tipo_doc_folha")
	@ForeignKey(name = "FK_OPCOES_FINAN_TIP_DOC_FOLHA")
	public TipoDoc getTipoDocFinanceiroFolhaPagamento() {
		return tipoDocFinanceiroFolhaPagamento;
	}

	public void setTipoDocFinanceiroFolhaPagamento(TipoDoc tipoDocFinanceiroFolhaPagamento) {
		this.tipoDocFinanceiroFolhaPagamento = tipoDocFinanceiroFolhaPagamento;
	}

	@Column(name = "agrupar_baixa_cnab")
	@DinamycReportMethods(name = "Agrupar Baixas Geradas pelo Cnab")
	public Short getAgruparBaixaCnab() {
		return agruparBaixaCnab;
	}

	public void setAgruparBaixaCnab(Short agruparBaixaCnab) {
		this.agruparBaixaCnab = agruparBaixaCnab;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_bi_vinc_baixa")
	@DinamycReportMethods(name = "BI vinculo com a baixa de titulos.")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_BI")
	public BusinessIntelligence getBiVincBaixa() {
		return biVincBaixa;
	}

	public void setBiVincBaixa(BusinessIntelligence biVincBaixa) {
		this.biVincBaixa = biVincBaixa;
	}

	/**
	 * Also declared non-null; its 0.0 initialiser covers new rows, but a setter call with null
	 * fails when the row is flushed.
	 */
	@Column(name = "perc_multa", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Percentual Multa")
	public Double getPercMulta() {
		return percMulta;
	}

	public void setPercMulta(Double percMulta) {
		this.percMulta = percMulta;
	}

	/**
	 * Defaults to 0 from the constructor, like the other generation and baixa flags that follow.
	 */
	@Column(name = "gerar_titulos_evento_folha")
	@DinamycReportMethods(name = "Gerar Titulos Evento Folha")
	public Short getGerarTitulosEventosFolha() {
		return gerarTitulosEventosFolha;
	}

	public void setGerarTitulosEventosFolha(Short gerarTitulosEventosFolha) {
		this.gerarTitulosEventosFolha = gerarTitulosEventosFolha;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_EMAIL_ENVIO_MASSA")
	@DinamycReportMethods(name = "Modelo email Envio Massa")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_MOD_EMAIL")
	public ModeloEmail getModeloEmailEnvioMassa() {
		return modeloEmailEnvioMassa;
	}

	public void setModeloEmailEnvioMassa(ModeloEmail modeloEmailEnvioMassa) {
		this.modeloEmailEnvioMassa = modeloEmailEnvioMassa;
	}

	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVIDOR_EMAIL_ENVIO_MASSA")
	@DinamycReportMethods(name = "Servidor email Envio Massa")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_SER_EMAIL")
	public ServidorEmail getServidorEmailEnvioMassa() {
		return servidorEmailEnvioMassa;
	}

	public void setServidorEmailEnvioMassa(ServidorEmail servidorEmailEnvioMassa) {
		this.servidorEmailEnvioMassa = servidorEmailEnvioMassa;
	}
	
	@Transient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BI_VINC_RPS")
	@DinamycReportMethods(name = "BI vinculo com o RPS")
	@ForeignKey(name = "FK_OPCOES_FINANCEIRAS_BI_RPS")
	public BusinessIntelligence getBiVincRps() {
		return biVincRps;
	}

	public void setBiVincRps(BusinessIntelligence biVincRps) {
		this.biVincRps = biVincRps;
	}

	@Column(name = "ENVIAR_COPIA_EMAIL")
	@DinamycReportMethods(name = "Enviar Copia Email")
	public Short getEnviarCopiaEmail() {
		return enviarCopiaEmail;
	}

	public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
		this.enviarCopiaEmail = enviarCopiaEmail;
	}

	/**
	 * The column length is 200. Nothing in this class checks the length or format of the address
	 * before it reaches the database.
	 */
	@Column(name = "EMAIL_COPIA", length = 200)
	@DinamycReportMethods(name = "Copia de Email")
	public String getEmailCopia() {
		return emailCopia;
	}

	public void setEmailCopia(String emailCopia) {
		this.emailCopia = emailCopia;
	}

	@Column(name = "excluir_baixas_marcadas")
	@DinamycReportMethods(name = "Excluir Baixas Marcadas")
	public Short getExcluirBaixasMarcadas() {
		return excluirBaixasMarcadas;
	}

	public void setExcluirBaixasMarcadas(Short excluirBaixasMarcadas) {
		this.excluirBaixasMarcadas = excluirBaixasMarcadas;
	}

	@Column(name = "liberar_baixas_cartao")
	@DinamycReportMethods(name = "Liberar Baixas com cartao")
	public Short getLiberarBaixasCartao() {
		return liberarBaixasCartao;
	}

	public void setLiberarBaixasCartao(Short liberarBaixasCartao) {
		this.liberarBaixasCartao = liberarBaixasCartao;
	}

	@Column(name = "EDITAR_BAIXA_POR_CNAB")
	@DinamycReportMethods(name = "Editar Baixa por CNAB")
	public Short getEditarBaixaPorCnab() {
		return editarBaixaPorCnab;
	}

	public void setEditarBaixaPorCnab(Short editarBaixaPorCnab) {
		this.editarBaixaPorCnab = editarBaixaPorCnab;
	}

	@Column(name = "tipo_data_analise_cred")
	@DinamycReportMethods(name = "Tipo Data Analise Credito")
	public Short getTipoDataAnaliseCredito() {
		return tipoDataAnaliseCredito;
	}

	public void setTipoDataAnaliseCredito(Short tipoDataAnaliseCredito) {
		this.tipoDataAnaliseCredito = tipoDataAnaliseCredito;
	}

	/**
	 * Non-null in the mapping. Its 0.0 default comes from the constructor rather than a field
	 * initialiser, so the default applies only to instances built with new.
	 */
	@Column(name = "VALOR_DESPESA_BANCARIA", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Valor Despesa Bancaria")
	public Double getValorDespesaBancaria() {
		return valorDespesaBancaria;
	}

	public void setValorDespesaBancaria(Double valorDespesaBancaria) {
		this.valorDespesaBancaria = valorDespesaBancaria;
	}

	@Column(name = "verifica_limite_cotacao_vendas")
	@DinamycReportMethods(name = "Verifica Limite Cotacao Vendas")
	public Short getVerificaLimiteCotacaoVendas() {
		return verificaLimiteCotacaoVendas;
	}

	public void setVerificaLimiteCotacaoVendas(Short verificaLimiteCotacaoVendas) {
		this.verificaLimiteCotacaoVendas = verificaLimiteCotacaoVendas;
	}

	@Column(name = "gerar_tit_cheque_dev")
	@DinamycReportMethods(name = "Gerar Titulo Cheque Dev")
	public Short getGerarTitChequeDev() {
		return gerarTitChequeDev;
	}

	public void setGerarTitChequeDev(Short gerarTitChequeDev) {
		this.gerarTitChequeDev = gerarTitChequeDev;
	}

	/**
	 * Unlike the other report annotations, this one gives no name attribute.
	 */
	@Column(name = "sugerir_titulos_dia_baixa")
	@DinamycReportMethods
	public Short getSugerirTitulosDiaBaixa() {
		return sugerirTitulosDiaBaixa;
	}

	public void setSugerirTitulosDiaBaixa(Short sugerirTitulosDiaBaixa) {
		this.sugerirTitulosDiaBaixa = sugerirTitulosDiaBaixa;
	}

	@Column(name = "PERMITIR_VENDA_COM_DEBITO")
	@DinamycReportMethods(name = "Permitir Venda com Debito")
	public Short getPermitirVendaComDebito() {
		return permitirVendaComDebito;
	}

	public void setPermitirVendaComDebito(Short permitirVendaComDebito) {
		this.permitirVendaComDebito = permitirVendaComDebito;
	}

	@Column(name = "tipo_analise_cred_cliente")
	@DinamycReportMethods(name = "Tipo Analise Credito Clientes")
	public Short getTipoAnaliseCreditoCliente() {
		return tipoAnaliseCreditoCliente;
	}

	public void setTipoAnaliseCreditoCliente(Short tipoAnaliseCreditoCliente) {
		this.tipoAnaliseCreditoCliente = tipoAnaliseCreditoCliente;
	}

	@Column(name = "tipo_numero_titulo")
	@DinamycReportMethods(name = "Tipo Numero Titulo")
	public Short getTipoNumeroTitulo() {
		return tipoNumeroTitulo;
	}

	public void setTipoNumeroTitulo(Short tipoNumeroTitulo) {
		this.tipoNumeroTitulo = tipoNumeroTitulo;
	}
	
	/**
	 * A day count held as an Integer rather than a Short flag. The constructor starts it at 0, and
	 * no range is enforced here.
	 */
	@Column(name = "dias_tolerancia_analise_cred")
	@DinamycReportMethods(name = "Tipo Numero Titulo")
	public Integer getDiasToleranciaAnaliseCredito() {
		return diasToleranciaAnaliseCredito;
	}

	public void setDiasToleranciaAnaliseCredito(Integer diasToleranciaAnaliseCredito) {
		this.diasToleranciaAnaliseCredito = diasToleranciaAnaliseCredito;
	}

	@Column(name = "tipo_atualizacao_boleto")
	@DinamycReportMethods(name = "Tipo Atualizacao Boleto")
	public Short getTipoAtualizacaoBoleto() {
		return tipoAtualizacaoBoleto;
	}

	public void setTipoAtualizacaoBoleto(Short tipoAtualizacaoBoleto) {
		this.tipoAtualizacaoBoleto = tipoAtualizacaoBoleto;
	}
	
	@Column(name = "gerar_log_cnab_at_boleto")
	@DinamycReportMethods(name = "Gerar Log Cnab Atualizacao Boleto")
	public Short getGerarLogCnabAtBoleto() {
		return gerarLogCnabAtBoleto;
	}

	public void setGerarLogCnabAtBoleto(Short gerarLogCnabAtBoleto) {
		this.gerarLogCnabAtBoleto = gerarLogCnabAtBoleto;
	}

	/**
	 * Lazy, so this payment method is fetched only when first read inside an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_meio_pagamento")
	@DinamycReportMethods(name = "Meio Pagamento")
	@ForeignKey(name = "FK_OPCOES_FINANC_MEIO_PAGAMENTO")
	public MeioPagamento getMeioPagamento() {
		return meioPagamento;
	}

	public void setMeioPagamento(MeioPagamento meioPagamento) {
		this.meioPagamento = meioPagamento;
	}
	
	/**
	 * Points to the same MeioPagamento table as the general payment method, but through its own
	 * join column. The two can therefore name different payment methods.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_meio_pagamento_folha")
	@DinamycReportMethods(name = "Meio Pagamento Folha")
	@ForeignKey(name = "FK_OPCOES_FINANC_MEIO_PAG_FOLHA")
	public MeioPagamento getMeioPagamentoFolha() {
		return meioPagamentoFolha;
	}

	public void setMeioPagamentoFolha(MeioPagamento meioPagamentoFolha) {
		this.meioPagamentoFolha = meioPagamentoFolha;
	}

	/**
	 * The property name and the column name differ. JPQL queries must use verificaLimitePlanProd,
	 * while native SQL must use verifica_limite_plan.
	 */
	@Column(name = "verifica_limite_plan")
	@DinamycReportMethods(name = "Verifica Limite Planejamento")
	public Short getVerificaLimitePlanProd() {
		return verificaLimitePlanProd;
	}

	public void setVerificaLimitePlanProd(Short verificaLimitePlanProd) {
		this.verificaLimitePlanProd = verificaLimitePlanProd;
	}

	/**
	 * The constructor does not set this flag, so new instances hold null here. Unboxing this
	 * getter's result to a primitive short throws a NullPointerException.
	 */
	@Column(name = "verifica_limite_sit_ped")
	@DinamycReportMethods(name = "Verifica Limite Situacao Pedidos")
	public Short getVerificaLimiteSitPed() {
		return verificaLimiteSitPed;
	}

	public void setVerificaLimiteSitPed(Short verificaLimiteSitPed) {
		this.verificaLimiteSitPed = verificaLimiteSitPed;
	}
	
	/**
	 * Starts at 1 from the constructor, unlike most flags.
	 */
	@Column(name = "bloquear_alterar_titulo_baixado")
	@DinamycReportMethods(name = "Bloquear alteração título baixado")
	public Short getBloquearAlterarTituloBaixado() {
		return bloquearAlterarTituloBaixado;
	}

	public void setBloquearAlterarTituloBaixado(Short bloquearAlterarTituloBaixado) {
		this.bloquearAlterarTituloBaixado = bloquearAlterarTituloBaixado;
	}
	
	/**
	 * The matching setter appears at the end of the class. Property access needs both the getter
	 * and the setter for JPA to load this column.
	 */
	@Column(name = "permitir_reneg_vr_tit_diferente")
	@DinamycReportMethods(name = "Permitir Renegociacao com Valores Titulos diferentes")
	public Short getPermitirRenegociacaoValorTituloDiferente() {
		return permitirRenegociacaoValorTituloDiferente;
	}
	
	/**
	 * Also defaults to 1 from the constructor.
	 */
	@Column(name = "bloq_pagamento_outros_bancos")
	@DinamycReportMethods(name = "Bloquear Pagamentos de Títulos de Outros Bancos")
	public Short getBloqPagamentoOutrosBancos() {
		return bloqPagamentoOutrosBancos;
	}

	public void setBloqPagamentoOutrosBancos(Short bloqPagamentoOutrosBancos) {
		this.bloqPagamentoOutrosBancos = bloqPagamentoOutrosBancos;
	}
	
	/**
	 * This is the setter paired with the permitirRenegociacaoValorTituloDiferente getter above,
	 * and JPA uses it when loading that column.
	 */
	public void setPermitirRenegociacaoValorTituloDiferente(Short permitirRenegociacaoValorTituloDiferente) {
		this.permitirRenegociacaoValorTituloDiferente = permitirRenegociacaoValorTituloDiferente;
	}

}
