/*
 * Holds one record of purchasing and supplies settings as a JPA entity stored in table
 * opcoes_compra_suprimentos. The persistence provider reads and writes it through the annotated
 * getters and their matching setters, so every column mapping sits on a getter and the private
 * fields carry none. Most settings are Short flags or codes whose starting values are fixed in the
 * constructor, and the rest are many-to-one links to entities such as Empresa, NaturezaOperacao
 * and CondicoesPagamento. Identity for equals and hashCode comes only from the generated
 * identifier, and dataAtualizacao serves as the optimistic-lock version.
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "opcoes_compra_suprimentos")
@QueryClassFinder(name = "Opções Compra Suprimentos")
@DinamycReportClass(name = "Opcoes Compra Suprimentos")
public class OpcoesCompraSuprimentos implements Serializable {

	/**
	 * Stays null until the provider assigns a value from sequence GEN_opcoes_compra_suprimentos at
	 * persist, and equals switches behaviour on whether it is null.
	 */
	private Long identificador;
	private Date dataCadastro;
	/**
	 * The Short flags and codes here are plain numbers with no range check, and the constructor's
	 * defaults are the only values the class itself ever chooses.
	 */
	private Short ordemCompraSimp;
	private Short utilizarLiberacaoEspecie;
	private Short utilizarModeloFichaConfNFTerceiros;
	private Short utilizaConferenciaNFTerceiros;
	/**
	 * Written by the provider as the version value; see getDataAtualizacao.
	 */
	private Timestamp dataAtualizacao;
	private Empresa empresa;
	private Produto produto;
	private CentroCusto centroCustoNecessidadeCompra;
	private NaturezaOperacao naturezaOperacao;
	private NaturezaOperacao naturezaOperacaoImpCTe;
	private CondicoesPagamento condicoesPagamento;
	/**
	 * Defaulted by its field initializer rather than in the constructor, and the initializer runs
	 * before the constructor body, so a new instance starts at 0 here like the other flags.
	 */
	private Short usarLibNecessidadeCompra = 0;
	private Short liberarOCGeradaCotacao;
	private NaturezaOperacao naturezaOperacaoDevolucao;
	private CondicoesPagamento condicoesPagamentoDevolucao;
	private CentroEstoque centroEstoqueDevolucao;
	private Short alterarNrSeqItemCompraNaEdicao;
	private Short tipoBaixaTitProvisionadoOC;
	private Short estoqueProvisao;
	private Short tituloProvisao;
	private Short naoGerarFiscal;
	private Short naoGerarContabil;
	private BusinessIntelligence biOrdemCompraEmail;
	private Short bloqSalvarNFVlrDifTitulo;
	private TipoFrete tipoFrete;
	private CondicoesPagamento condicoesPagamentoImportacaoXML;
	private Short tipoOrigemDestinoNPOrigem;
	private Short tipoOrigemDestinoNPDestino;
	private Short tipoOrigemDestinoNTOrigem;
	private Short tipoOrigemDestinoNTDestino;

	/**
	 * Sets defaults for new instances. The provider also builds loaded rows through this
	 * constructor and then overwrites each property from the row through the setters. Flags start
	 * at 0, except bloqSalvarNFVlrDifTitulo at 1 and the four origin/destination codes at 2, while
	 * references, dates and the identifier stay null.
	 */
	public OpcoesCompraSuprimentos() {
		super();
		this.utilizarModeloFichaConfNFTerceiros = 0;
		this.utilizaConferenciaNFTerceiros = 0;
		this.ordemCompraSimp = 0;
		this.liberarOCGeradaCotacao = 0;
		this.alterarNrSeqItemCompraNaEdicao = 0;
		this.utilizarLiberacaoEspecie = 0;
		this.tipoBaixaTitProvisionadoOC = 0;
		this.estoqueProvisao = 0;
		this.tituloProvisao = 0;
		this.naoGerarFiscal = 0;
		this.naoGerarContabil = 0;
		this.bloqSalvarNFVlrDifTitulo = 1;
		// The four tipoOrigemDestino codes share the default 2, and any other value a caller sets
		// later is stored unchanged.
		this.tipoOrigemDestinoNPOrigem = 2;
		this.tipoOrigemDestinoNPDestino = 2;
		this.tipoOrigemDestinoNTOrigem = 2;
		this.tipoOrigemDestinoNTDestino = 2;
	}

	/**
	 * The generator name "sequence" is local to this mapping and points to database sequence
	 * GEN_opcoes_compra_suprimentos, while GenerationType.AUTO leaves the strategy to the provider
	 * but uses that generator.
	 */
	@Id
	@Column(name = "ID_opcoes_compra_suprimentos")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "sequence")
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_opcoes_compra_suprimentos")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date passed to
	 * setDataCadastro is lost once the row is saved and read back.
	 */
	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	@ManyToOne
	@JoinColumn(name = "id_empresa")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.pessoa.nome", name = "Nome da Empresa") })
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRIM_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	@Column(name = "ordem_compra_simp")
	@DinamycReportMethods(name = "Ordem Compra Simplificada")
	public Short getOrdemCompraSimp() {
		return ordemCompraSimp;
	}

	/**
	 * Also eager by default, and a null reference is stored as a null id_natureza_operacao.
	 */
	@ManyToOne
	@JoinColumn(name = "id_natureza_operacao")
	@DinamycReportMethods(name = "Natureza Operacao pref. Compras")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRIM_NAT_OPE")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	@Column(name = "utiliza_conf_nf_terc")
	@DinamycReportMethods(name = "Utiliza Conferencia Nota Terceiros")
	public Short getUtilizaConferenciaNFTerceiros() {
		return utilizaConferenciaNFTerceiros;
	}

	/**
	 * A second link to NaturezaOperacao with its own column id_natureza_operacao_imp_cte, so it
	 * can point to a different record than getNaturezaOperacao.
	 */
	@ManyToOne
	@JoinColumn(name = "id_natureza_operacao_imp_cte")
	@DinamycReportMethods(name = "Natureza Operacao ao Importar CTe")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRI_NAT_IM_C")
	public NaturezaOperacao getNaturezaOperacaoImpCTe() {
		return naturezaOperacaoImpCTe;
	}


	@ManyToOne
	@JoinColumn(name = "id_produto")
	@DinamycReportMethods(name = "Produto/Item ao importar CTe XML")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRI_PRODUTO")
	public Produto getProduto() {
		return produto;
	}


	/**
	 * Mapped to column ID_COND_PAG_IMP_CTE, whose name does not follow the property name, so
	 * native queries must use that column for this link.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_COND_PAG_IMP_CTE")
	@DinamycReportMethods(name = "Condicoes Pagamento")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRI_COND_PAG")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	@Column(name = "utilizar_liberacao_especie")
	@DinamycReportMethods(name = "Utilizar Liberação por Especie")
	public Short getUtilizarLiberacaoEspecie() {
		return utilizarLiberacaoEspecie;
	}

	@Column(name = "utiliza_mod_ficha_conf_nf_terc")
	@DinamycReportMethods(name = "Utiliza Modelo Ficha Conf.Nota Terceiros")
	public Short getUtilizarModeloFichaConfNFTerceiros() {
		return utilizarModeloFichaConfNFTerceiros;
	}

	@ManyToOne
	@JoinColumn(name = "ID_CENTRO_CUSTO_NECESS_COMPRA")
	@DinamycReportMethods(name = "Centro Custo Necessidade Compra")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUPRIMENTOS_CC")
	public CentroCusto getCentroCustoNecessidadeCompra() {
		return centroCustoNecessidadeCompra;
	}

	/**
	 * Setters assign without checks or copies. The provider calls them when loading a row, so any
	 * logic added here would also run on every load.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public void setOrdemCompraSimp(Short ordemCOmpraSimp) {
		this.ordemCompraSimp = ordemCOmpraSimp;

	}

	public void setUtilizarLiberacaoEspecie(Short utilizarLiberacaoEspecie) {
		this.utilizarLiberacaoEspecie = utilizarLiberacaoEspecie;

	}

	public void setUtilizarModeloFichaConfNFTerceiros(Short utilizaModeloFichaConf) {
		this.utilizarModeloFichaConfNFTerceiros = utilizaModeloFichaConf;
	}

	public void setUtilizaConferenciaNFTerceiros(Short utilizaConferenciaNFTerceiros) {
		this.utilizaConferenciaNFTerceiros = utilizaConferenciaNFTerceiros;
	}

	/**
	 * Also called by the provider when it loads a row and when it renews the version after an
	 * update.
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;

	}

	public void setNaturezaOperacao(NaturezaOperacao naturez) {
		this.naturezaOperacao = naturez;
	}

	public void setNaturezaOperacaoImpCTe(NaturezaOperacao naturez) {
		this.naturezaOperacaoImpCTe = naturez;
	}
	
	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	public void setCentroCustoNecessidadeCompra(CentroCusto centroCustoNecessidadeCompra) {
		this.centroCustoNecessidadeCompra = centroCustoNecessidadeCompra;
	}

	@Column(name = "usar_lib_necessidade_compra")
	@DinamycReportMethods(name = "Usar Liberacao Necessidade Compra")
	public Short getUsarLibNecessidadeCompra() {
		return usarLibNecessidadeCompra;
	}

	public void setUsarLibNecessidadeCompra(Short usarLibNecessidadeCompra) {
		this.usarLibNecessidadeCompra = usarLibNecessidadeCompra;
	}

	/**
	 * Two instances are equal only when both identifiers are set and equal, for example ids 5 and
	 * 5 give true. If either id is null, it falls back to reference identity, so ids 5 and null
	 * give false and an unsaved copy equals only itself. instanceof rejects null and accepts
	 * subclasses such as provider proxies.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesCompraSuprimentos)) {
			return false;
		}
		OpcoesCompraSuprimentos castOther = (OpcoesCompraSuprimentos) other;
		// Ids are read through the getters rather than the fields, so a lazy proxy of this class
		// still yields its identifier.
		if ((this.getIdentificador() == null) || (castOther.getIdentificador() == null)) {
			// The superclass is Object, so this compares references.
			return super.equals(other);
		}
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * Built from the identifier alone, so equal ids always give equal hashes, matching equals. An
	 * unsaved instance hashes on null, and its hash changes once the id is assigned. It therefore
	 * should not sit in a hash-based set or map while it is being persisted.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Column(name = "liberar_oc_ger_cotacao")
	@DinamycReportMethods(name = "Liberar OC gerada pela cotacao")
	public Short getLiberarOCGeradaCotacao() {
		return liberarOCGeradaCotacao;
	}

	public void setLiberarOCGeradaCotacao(Short libOcGeradaCotacao) {
		this.liberarOCGeradaCotacao = libOcGeradaCotacao;
	}

	/**
	 * With LAZY fetching, the provider may return an uninitialised proxy, and reading its state
	 * then needs an open session. The same holds for every LAZY link below.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NAT_OPERACAO_DEVOLUCAO")
	@DinamycReportMethods(name = "Condicoes Pagamento Devolucao")
	@ForeignKey(name = "FK_OPCOES_COMPRA_NAT_OP_DEV")
	public NaturezaOperacao getNaturezaOperacaoDevolucao() {
		return naturezaOperacaoDevolucao;
	}

	public void setNaturezaOperacaoDevolucao(NaturezaOperacao naturezaOperacaoDevolucao) {
		this.naturezaOperacaoDevolucao = naturezaOperacaoDevolucao;
	}

	/**
	 * A separate CondicoesPagamento link from getCondicoesPagamento, kept in its own column
	 * ID_COND_PAGAMENTO_DEVOLUCAO.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COND_PAGAMENTO_DEVOLUCAO")
	@DinamycReportMethods(name = "Condicoes Pagamento Devolucao")
	@ForeignKey(name = "FK_OPCOES_COMPRA_COND_PAG_DEV")
	public CondicoesPagamento getCondicoesPagamentoDevolucao() {
		return condicoesPagamentoDevolucao;
	}

	public void setCondicoesPagamentoDevolucao(CondicoesPagamento condicoesPagamentoDevolucao) {
		this.condicoesPagamentoDevolucao = condicoesPagamentoDevolucao;
	}

	/**
	 * Lazy like the other return-related links above, so reading the centre's data after the
	 * session closes needs it loaded beforehand.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE_DEVOLUCAO")
	@DinamycReportMethods(name = "Centro Estoque Devolucao")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUP_CENTRO_EST")
	public CentroEstoque getCentroEstoqueDevolucao() {
		return centroEstoqueDevolucao;
	}

	public void setCentroEstoqueDevolucao(CentroEstoque centroEstoqueDevolucao) {
		this.centroEstoqueDevolucao = centroEstoqueDevolucao;
	}

	@Column(name = "alterar_nr_seq_item_compra")
	@DinamycReportMethods(name = "Alterar Nr. Sequencial do Item Compra na Edicao")
	public Short getAlterarNrSeqItemCompraNaEdicao() {
		return alterarNrSeqItemCompraNaEdicao;
	}

	public void setAlterarNrSeqItemCompraNaEdicao(Short alterarNrSeqItemCompraNaEdicao) {
		this.alterarNrSeqItemCompraNaEdicao = alterarNrSeqItemCompraNaEdicao;
	}

	@Column(name = "tipo_baixa_tit_prov_oc")
	@DinamycReportMethods(name = "Tipo Baixa Tit Prov OC")
	public Short getTipoBaixaTitProvisionadoOC() {
		return tipoBaixaTitProvisionadoOC;
	}

	public void setTipoBaixaTitProvisionadoOC(Short tipoBaixaTitProvisionadoOC) {
		this.tipoBaixaTitProvisionadoOC = tipoBaixaTitProvisionadoOC;
	}

	@Column(name = "estoque_provisao")
	@DinamycReportMethods(name = "Gerar Estoque Provisionado")
	public Short getEstoqueProvisao() {
		return estoqueProvisao;
	}

	public void setEstoqueProvisao(Short estoqueProvisao) {
		this.estoqueProvisao = estoqueProvisao;
	}

	@Column(name = "titulo_provisao")
	@DinamycReportMethods(name = "Gerar Titulo Provisionado")
	public Short getTituloProvisao() {
		return tituloProvisao;
	}

	public void setTituloProvisao(Short tituloProvisao) {
		this.tituloProvisao = tituloProvisao;
	}

	@Column(name = "nao_gerar_fiscal")
	@DinamycReportMethods(name = "Nao Gerar Fiscal")
	public Short getNaoGerarFiscal() {
		return naoGerarFiscal;
	}

	public void setNaoGerarFiscal(Short naoGerarFiscal) {
		this.naoGerarFiscal = naoGerarFiscal;
	}

	@Column(name = "nao_gerar_contabil")
	@DinamycReportMethods(name = "Nao Gerar Contabil")
	public Short getNaoGerarContabil() {
		return naoGerarContabil;
	}

	public void setNaoGerarContabil(Short naoGerarContabil) {
		this.naoGerarContabil = naoGerarContabil;
	}

	/**
	 * targetEntity repeats the return type, so it adds nothing to the mapping beyond what the
	 * return type already gives.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = BusinessIntelligence.class)
	@JoinColumn(name = "ID_BI_ORDEM_COMPRA_EMAIL")
	@DinamycReportMethods(name = "BI Ordem Compra E-mail")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUP_BI_OC_EMAI")
	public BusinessIntelligence getBiOrdemCompraEmail() {
		return biOrdemCompraEmail;
	}

	public void setBiOrdemCompraEmail(BusinessIntelligence biOrdemCompraEmail) {
		this.biOrdemCompraEmail = biOrdemCompraEmail;
	}

	@Column(name = "bloq_salvar_nf_vlr_dif_tit")
	@DinamycReportMethods(name = "Bloquear Salvar NT Valor dos Titulos difere Total NT")
	public Short getBloqSalvarNFVlrDifTitulo() {
		return bloqSalvarNFVlrDifTitulo;
	}

	public void setBloqSalvarNFVlrDifTitulo(Short bloqSalvarNFVlrDifTitulo) {
		this.bloqSalvarNFVlrDifTitulo = bloqSalvarNFVlrDifTitulo;
	}

	/**
	 * The provider joins through column ID_TIPO_FRETE_CTE, and, being lazy, it may hand back a
	 * proxy until the frete record is first read.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoFrete.class)
	@JoinColumn(name = "ID_TIPO_FRETE_CTE")
	@DinamycReportMethods(name = "Tipo de Frete CTe")
	@ForeignKey(name = "FK_OPCOES_COMPRA_SUP_T_FRETE_C")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * A third CondicoesPagamento link, kept apart from getCondicoesPagamento and
	 * getCondicoesPagamentoDevolucao by column ID_COND_PAGAMENTO_IMP_XML.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COND_PAGAMENTO_IMP_XML")
	@DinamycReportMethods(name = "Condicoes Pagamento Importacao XML")
	@ForeignKey(name = "FK_OPCOES_COMP_COND_PAG_IMP_XML")
	public CondicoesPagamento getCondicoesPagamentoImportacaoXML() {
		return condicoesPagamentoImportacaoXML;
	}

	public void setCondicoesPagamentoImportacaoXML(CondicoesPagamento condicoesPagamentoImportacaoXML) {
		this.condicoesPagamentoImportacaoXML = condicoesPagamentoImportacaoXML;
	}

	/**
	 * The first of four origin/destination codes, two for NP and two for NT as their columns show.
	 * Each starts at 2 in the constructor and is saved exactly as set.
	 */
	@Column(name = "tipo_orig_dest_np_origem")
	@DinamycReportMethods(name = "Tipo Origem/Destino Nota Propria Origem")
	public Short getTipoOrigemDestinoNPOrigem() {
		return tipoOrigemDestinoNPOrigem;
	}

	public void setTipoOrigemDestinoNPOrigem(Short tipoOrigemDestinoNPOrigem) {
		this.tipoOrigemDestinoNPOrigem = tipoOrigemDestinoNPOrigem;
	}

	@Column(name = "tipo_orig_dest_np_destino")
	@DinamycReportMethods(name = "Tipo Origem/Destino Nota Propria Destino")
	public Short getTipoOrigemDestinoNPDestino() {
		return tipoOrigemDestinoNPDestino;
	}

	public void setTipoOrigemDestinoNPDestino(Short tipoOrigemDestinoNPDestino) {
		this.tipoOrigemDestinoNPDestino = tipoOrigemDestinoNPDestino;
	}

	@Column(name = "tipo_orig_dest_nt_origem")
	@DinamycReportMethods(name = "Tipo Origem/Destino Nota Terceiros Origem")
	public Short getTipoOrigemDestinoNTOrigem() {
		return tipoOrigemDestinoNTOrigem;
	}

	public void setTipoOrigemDestinoNTOrigem(Short tipoOrigemDestinoNTOrigem) {
		this.tipoOrigemDestinoNTOrigem = tipoOrigemDestinoNTOrigem;
	}

	@Column(name = "tipo_orig_dest_nt_destino")
	@DinamycReportMethods(name = "Tipo Origem/Destino Nota Terceiros Destino")
	public Short getTipoOrigemDestinoNTDestino() {
		return tipoOrigemDestinoNTDestino;
	}

	/**
	 * Like every setter here, it stores the value as given, so a null code is written to
	 * tipo_orig_dest_nt_destino as a null column.
	 */
	public void setTipoOrigemDestinoNTDestino(Short tipoOrigemDestinoNTDestino) {
		this.tipoOrigemDestinoNTDestino = tipoOrigemDestinoNTDestino;
	}
}
