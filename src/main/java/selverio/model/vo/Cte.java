package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;

@Entity
@Table(name = "CTE", uniqueConstraints = { @UniqueConstraint(name = "UNQ1_CTE", columnNames = { "SERIE", "NUMERO", "ID_MODELO_DOC_FISCAL", "ID_EMPRESA" }) })
@QueryClassFinder(name = "CTE")
@DinamycReportClass(name = "CTe")
public class Cte implements Serializable {

	private Long identificador;
	private String chaveCte;
	private FormaPagtoCte formaPagtoCte;
	private String serie;
	private Long numero;
	private ModeloFiscalCte modeloFiscalCte;
	private Long numeroInformado;
	private Date dataEmissao;
	private Date horaSaida;
	private NaturezaOperacao naturezaOperacao;
	private Integer digitoVerificador;
	private TipoCTE tipoCte;
	private UnidadeFatCliente clienteTomador;
	private RemetenteDestinatarioFrete remetenteDestinatario;
	private UnidadeFatTransporte unidadeFatTransporteExpedidor;
	private UnidadeFatTransporte unidadeFatTransporteRecebedor;
	private List<ItemCte> itemCte;
	private Short tipoInfCte;
	private List<CteNf> cteNf = new ArrayList<CteNf>();
	private List<CTeNFe> cteNfe = new ArrayList<CTeNFe>();
	private CteInfCarga cteInfCarga;
	private List<CTeOutros> cteOutros = new ArrayList<CTeOutros>();
	private List<ObservacaoEstNota> observacaoEstNota;
	private List<ObservacaoEstNota> observacaoIntFisco;
	private List<CteSeguro> cteSeguro = new ArrayList<CteSeguro>();
	private List<CteLacres> cteLacres = new ArrayList<CteLacres>();
	private List<CteOrdemColeta> cteOrdemColeta;
	private List<CteOnu> cteOnu;
	private Empresa empresa;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
	private TipoOperacao tipoOperacaoFrete;
	private Short indicadorRetira;
	private Date dataPrevEntrega;
	private Short indicadorLotacao;
	private SituacaoDocumento situacaoDocumento;
	private ModeloDocFiscal modeloDocFiscal;
	private List<LivroFiscal> livrosFiscais;
	private LoteFaturamentoCTe loteFaturamentoCTe;
	private CTeInfo cteInfo;
	private Integer codChaveAcesso;
	private String cnpj;
	private Short codUF;
	private Short indicadorTipoFrete;
	private Ctrc ctrc;
	private FaturaCte faturaCte;
	private ConjuntoTransportador conjuntoTransportador;
	private String chaveCteAuxiliar;
	private VersaoCTe versaoCte;
	private PeriodoEmissaoCTe periodoEmissaoCte;
	private Cfop cfop;
	private UnidadeFederativa unidadeFedFiscal;
	private CteVlrImpostos cteVlrImpostos;
	private LoteContabil loteContabilFat;
	private LoteContabil loteContabilGerFat;
	private String observacaoGeral;
	private List<RecargaCartaoValePed> recargasValePedagio;
	private Double vrTotalNotas;
	private java.lang.Double vrTotalVolumesNfes;
	private Double pesoTotalNfes;
	private Cte cteComplementar;
	private String infAdFiscoCteComp;
	private List<EmissorDocAntCTe> emissorDocAntCTe;
	private TipoOperacaoCte tipoOperacaoCte;
	private EnderecoColetaCTe enderecoColetaCTe;
	private EnderecoEntregaCTe enderecoEntregaCTe;
	private CteNfPagtoTranspAgregado cteNfTranspAgregado;
	private CteCalcPremioProdTransp cteCalcPremioProdTransp;
	private ItemClienteTomDiariasCte itemClienteTomDiariasCte;
	private BloqueioCTe bloqueioCte;
	private TabelaCalculoFrete tabelaCalculoFrete;
	private Short informarCompManuais;
	private Representante representante;
	private TransportadorAgregado transportadorAgregado;
	private List<AverbacaoCte> averbacaoCte;
	private ErroAverbacaoCte erroAverbacaoCte;
	private CancelamentoCte cancelamentoCTe;
	private EvtCTeCancelamento evtCTeCancelamento;
	private Short informarCargaManuais;
	private Date dataPrevViagem;
	private List<CTeAutDownloadXML> cteDownloadXML;
	private Short bloquearFatura;
	private Cte cteAnulacao;
	private Date dataDeclaracao;
	private Cte cteSubstituicaoOriginal;
	private Cte cteSubstituicaoAnulacao;
	private String chaveSubstituicaoNfe;
	private String chaveSubstituicaoCte;
	private List<Titulo> titulos;
	private Short gerarAverbacao;
		
	public Cte() {
		itemCte = new ArrayList<>();
		recargasValePedagio = new ArrayList<>();
		cteOrdemColeta = new ArrayList<>();
		livrosFiscais = new ArrayList<>();
		cteOnu = new ArrayList<>();
		observacaoEstNota = new ArrayList<>();
		observacaoIntFisco = new ArrayList<>();
		emissorDocAntCTe = new ArrayList<>();
		cteDownloadXML = new ArrayList<>();
		this.informarCompManuais = (short) 0;
		this.informarCargaManuais = (short) 0;
		this.gerarAverbacao = (short) 1;
		titulos = new ArrayList<>();
		this.digitoVerificador = 0;
		this.tipoInfCte = 0;
		this.indicadorRetira = 0;
		this.indicadorLotacao = 0;
		this.codChaveAcesso = 0;
		this.codUF = 0;
		this.indicadorTipoFrete = 0;
		this.vrTotalNotas = 0d;
		this.vrTotalVolumesNfes = 0d;
		this.pesoTotalNfes = 0d;
		averbacaoCte = new ArrayList<>();
		this.bloquearFatura = (short) 0;
	}

	@Id
	@Column(name = "ID_CTE")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	@Generated(value = GenerationTime.INSERT)
	@Column(name = "chave_cte", length = 44)
	@DinamycReportMethods(name = "Chave CTe")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveCte", name = "Chave") })
	public String getChaveCte() {
		return chaveCte;
	}

	public void setChaveCte(String chaveCte) {
		this.chaveCte = chaveCte;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = FormaPagtoCte.class)
	@JoinColumn(name = "ID_FORMA_PAGAMENTO_CTE")
	@ForeignKey(name = "FK_cte_forma_pagto_cte")
	public FormaPagtoCte getFormaPagtoCte() {
		return formaPagtoCte;
	}

	public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
		this.formaPagtoCte = formaPagtoCte;
	}

	@Column(name = "SERIE", length = 10)
	@DinamycReportMethods(name = "Série")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "NUMERO")
	@Generated(value = GenerationTime.ALWAYS)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero Cte") })
	@DinamycReportMethods(name = "Número")
	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	@Column(name = "data_emissao")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissão")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoCTE.class)
	@JoinColumn(name = "ID_TIPO_CTE")
	@DinamycReportMethods(name = "Tipo CTe")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCte.descricao", name = "Tipo Cte") })
	@ForeignKey(name = "FK_cte_tipo_cte")
	public TipoCTE getTipoCte() {
		return tipoCte;
	}

	public void setTipoCte(TipoCTE tipoCte) {
		this.tipoCte = tipoCte;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = UnidadeFatCliente.class)
	@JoinColumn(name = "ID_CLIENTE_TOMADOR")
	@DinamycReportMethods(name = "Cliente Tomador")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "clienteTomador.cliente.pessoa.nome", name = "Tomador"),
			@QueryFieldFinder(field = "clienteTomador.cliente.identificador", name = "Id.Tomador"),
			@QueryFieldFinder(field = "clienteTomador.cliente.pessoa.complemento.cnpj", name = "Cnpj Tomador") })
	@ForeignKey(name = "FK_cte_cliente_tomador")
	public UnidadeFatCliente getClienteTomador() {
		return clienteTomador;
	}

	public void setClienteTomador(UnidadeFatCliente clienteTomador) {
		this.clienteTomador = clienteTomador;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = RemetenteDestinatarioFrete.class)
	@JoinColumn(name = "ID_REMETENTE_DESTINATARIO")
	@DinamycReportMethods(name = "Remetente/Destinatário")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaDestinatario.pessoaTransporte.pessoa.nome", name = "Destinatario"),
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaDestinatario.pessoaTransporte.identificador", name = "Id.Destinatario"),
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaDestinatario.pessoaTransporte.pessoa.complemento.cnpj", name = "Cnpj Destinatario"),
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaRemetente.pessoaTransporte.pessoa.nome", name = "Remetente"),
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaRemetente.pessoaTransporte.identificador", name = "Id.Remetente"),
			@QueryFieldFinder(field = "remetenteDestinatario.pessoaRemetente.pessoaTransporte.pessoa.complemento.cnpj", name = "Cnpj Remetente") })
	@ForeignKey(name = "FK_cte_rem_dest_frete")
	public RemetenteDestinatarioFrete getRemetenteDestinatario() {
		return remetenteDestinatario;
	}

	public void setRemetenteDestinatario(RemetenteDestinatarioFrete remetenteDestinatario) {
		this.remetenteDestinatario = remetenteDestinatario;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = UnidadeFatTransporte.class)
	@JoinColumn(name = "ID_UNIDADE_FAT_TRANSP_EXPEDIDOR")
	@DinamycReportMethods(name = "Unidade Fat. Transp. Expedidor")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "unidadeFatTransporteExpedidor.pessoaTransporte.pessoa.nome", name = "Expedidor"),
			@QueryFieldFinder(field = "unidadeFatTransporteExpedidor.pessoaTransporte.identificador", name = "Id.Expedidor"),
			@QueryFieldFinder(field = "unidadeFatTransporteExpedidor.pessoaTransporte.pessoa.complemento.cnpj", name = "Cnpj Expedidor") })
	@ForeignKey(name = "FK_cte_unid_fat_trans_exped")
	public UnidadeFatTransporte getUnidadeFatTransporteExpedidor() {
		return unidadeFatTransporteExpedidor;
	}

	public void setUnidadeFatTransporteExpedidor(UnidadeFatTransporte unidadeFatTransporteExpedidor) {
		this.unidadeFatTransporteExpedidor = unidadeFatTransporteExpedidor;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = UnidadeFatTransporte.class)
	@JoinColumn(name = "ID_UNIDADE_FAT_TRANSP_RECEBEDOR")
	@DinamycReportMethods(name = "Unidade Fat. Transp. Recebedor")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "unidadeFatTransporteRecebedor.pessoaTransporte.pessoa.nome", name = "Recebedor"),
			@QueryFieldFinder(field = "unidadeFatTransporteRecebedor.pessoaTransporte.identificador", name = "Id.Recebedor"),
			@QueryFieldFinder(field = "unidadeFatTransporteRecebedor.pessoaTransporte.pessoa.complemento.cnpj", name = "Cnpj Recebedor") })
	@ForeignKey(name = "FK_cte_unid_fat_trans_receb")
	public UnidadeFatTransporte getUnidadeFatTransporteRecebedor() {
		return unidadeFatTransporteRecebedor;
	}

	public void setUnidadeFatTransporteRecebedor(UnidadeFatTransporte unidadeFatTransporteRecebedor) {
		this.unidadeFatTransporteRecebedor = unidadeFatTransporteRecebedor;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "NF nao eletronica CTe")
	public List<CteNf> getCteNf() {
		return cteNf;
	}

	public void setCteNf(List<CteNf> cteNf) {
		this.cteNf = cteNf;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Item CTe")
	public List<ItemCte> getItemCte() {
		return itemCte;
	}

	public void setItemCte(List<ItemCte> itemCte) {
		this.itemCte = itemCte;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Empresa.class)
	@JoinColumn(name = "ID_EMPRESA")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_cte_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
		if (empresa != null && empresa.getPessoa() != null && empresa.getPessoa().getComplemento() != null && empresa.getPessoa().getComplemento().getCnpj() != null) {
			setCnpj(empresa.getPessoa().getComplemento().getCnpj());
			if (empresa.getPessoa().getEndereco() != null && empresa.getPessoa().getEndereco().getCidade() != null && empresa.getPessoa().getEndereco().getCidade().getUf() != null) {
				setCodUF(new Short(empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge()));
			}
		}
	}

	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@OneToMany(targetEntity = ObservacaoEstNota.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@JoinTable(name = "CTE_OBSERVACOES", joinColumns = { @JoinColumn(name = "ID_CTE") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBSERVACAO_ESTNOTA") })
	@DinamycReportMethods(name = "Obs. Est Nota")
	@ForeignKey(name = "FK_CTE_OBSERVACOES_CTE", inverseName = "FK_CTE_OBSERVACOES_OBS_ESTNOTA")
	public List<ObservacaoEstNota> getObservacaoEstNota() {
		return observacaoEstNota;
	}

	public void setObservacaoEstNota(List<ObservacaoEstNota> observacaoEstNota) {
		this.observacaoEstNota = observacaoEstNota;
	}

	@Column(name = "INDICADOR_RETIRA")
	@DinamycReportMethods(name = "Indicador Retira")
	public Short getIndicadorRetira() {
		return indicadorRetira;
	}

	public void setIndicadorRetira(Short indicadorRetira) {
		this.indicadorRetira = indicadorRetira;
	}

	@Column(name = "data_prev_entrega")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Prev. Entrega")
	public Date getDataPrevEntrega() {
		return dataPrevEntrega;
	}

	public void setDataPrevEntrega(Date dataPrevEntrega) {
		this.dataPrevEntrega = dataPrevEntrega;
	}

	@Column(name = "INDICADOR_LOTACAO")
	@DinamycReportMethods(name = "Indicador Lotação")
	public Short getIndicadorLotacao() {
		return indicadorLotacao;
	}

	public void setIndicadorLotacao(Short indicadorLotacao) {
		this.indicadorLotacao = indicadorLotacao;
	}

	@Override
	public String toString() {
		return getNumero() != null ? getNumero().toString() : super.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Cte)) {
			return false;
		}
		Cte castOther = (Cte) other;
		if (this.getIdentificador() == null && castOther.getIdentificador() == null) {
			return super.equals(other);
		}
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@OneToMany(targetEntity = LivroFiscal.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@JoinTable(name = "CTE_LIVROS_FISCAIS", joinColumns = { @JoinColumn(name = "ID_CTE") }, inverseJoinColumns = { @JoinColumn(name = "id_livro_fiscal") })
	@DinamycReportMethods(name = "Livros Fiscais")
	@ForeignKey(name = "FK_CTE_LIVROS_FISCAIS_CTE", inverseName = "FK_CTE_LIVROS_FISCAIS_LIV_FIS")
	public List<LivroFiscal> getLivrosFiscais() {
		return livrosFiscais;
	}

	public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoOperacao.class)
	@JoinColumn(name = "ID_TIPO_OPERACAO_FRETE")
	@DinamycReportMethods(name = "Tipo Operação Frete")
	@ForeignKey(name = "FK_cte_tipo_op_frete")
	public TipoOperacao getTipoOperacaoFrete() {
		return tipoOperacaoFrete;
	}

	public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
		this.tipoOperacaoFrete = tipoOperacaoFrete;
	}

	@ManyToOne(targetEntity = LoteFaturamentoCTe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_lote_faturamento_cte")
	@DinamycReportMethods(name = "Lote Faturamento CTe")
	@ForeignKey(name = "FK_cte_lote_fat_cte")
	public LoteFaturamentoCTe getLoteFaturamentoCTe() {
		return loteFaturamentoCTe;
	}

	public void setLoteFaturamentoCTe(LoteFaturamentoCTe loteFaturamentoCTe) {
		this.loteFaturamentoCTe = loteFaturamentoCTe;
	}

	@OneToOne(targetEntity = CTeInfo.class, cascade = CascadeType.ALL, fetch = javax.persistence.FetchType.LAZY)
	@Cascade(value = org.hibernate.annotations.CascadeType.ALL)
	@JoinColumn(name = "id_cte_info")
	@DinamycReportMethods(name = "CTe Info")
	@ForeignKey(name = "FK_cte_cte_info")
	public CTeInfo getCteInfo() {
		return cteInfo;
	}

	public void setCteInfo(CTeInfo cteInfo) {
		this.cteInfo = cteInfo;
	}

	@Column(name = "cnpj", length = 18)
	@DinamycReportMethods(name = "CNPJ")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "codigo_uf")
	@DinamycReportMethods(name = "Cód. UF")
	public Short getCodUF() {
		return codUF;
	}

	public void setCodUF(Short codUF) {
		this.codUF = codUF;
	}

	@Column(name = "cod_acesso")
	@DinamycReportMethods(name = "Cód. Chav")
	public Integer getCodChaveAcesso() {
		return codChaveAcesso;
	}

	public void setCodChaveAcesso(Integer codChaveAcesso) {
		this.codChaveAcesso = codChaveAcesso;
	}

	@ManyToOne(targetEntity = SituacaoDocumento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_situacao_documento")
	@DinamycReportMethods(name = "Situação do Documento")
	@ForeignKey(name = "FK_cte_sit_documento")
	public SituacaoDocumento getSituacaoDocumento() {
		return situacaoDocumento;
	}

	public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
		this.situacaoDocumento = situacaoDocumento;
	}

	@ManyToOne(targetEntity = ModeloDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_modelo_doc_fiscal")
	@DinamycReportMethods(name = "Modelo Doc Fiscal")
	@ForeignKey(name = "FK_cte_mod_doc_fiscal")
	public ModeloDocFiscal getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
		this.modeloDocFiscal = modeloDocFiscal;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.JOIN)
	@DinamycReportMethods(name = "CTRC")
	public Ctrc getCtrc() {
		return ctrc;
	}

	public void setCtrc(Ctrc ctrc) {
		this.ctrc = ctrc;
	}

	@Column(name = "ind_tipo_frete")
	@DinamycReportMethods(name = "Indicador Tipo Frete")
	public Short getIndicadorTipoFrete() {
		return indicadorTipoFrete;
	}

	public void setIndicadorTipoFrete(Short indicadorTipoFrete) {
		this.indicadorTipoFrete = indicadorTipoFrete;
	}

	@Column(name = "hora_saida")
	@Temporal(TemporalType.TIME)
	@DinamycReportMethods(name = "Hora Saída")
	public Date getHoraSaida() {
		return horaSaida;
	}

	public void setHoraSaida(Date horaSaida) {
		this.horaSaida = horaSaida;
	}

	@ManyToOne(targetEntity = FaturaCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FATURA_CTE")
	@DinamycReportMethods(name = "Fatura CTe")
	@ForeignKey(name = "FK_cte_fatura_cte")
	public FaturaCte getFaturaCte() {
		return faturaCte;
	}

	public void setFaturaCte(FaturaCte faturaCte) {
		this.faturaCte = faturaCte;
	}

	@Generated(value = GenerationTime.ALWAYS)
	@Column(name = "digito_verificador")
	@DinamycReportMethods(name = "Dígito Verificador")
	public Integer getDigitoVerificador() {
		return digitoVerificador;
	}

	public void setDigitoVerificador(Integer digitoVerificador) {
		this.digitoVerificador = digitoVerificador;
	}

	@Column(name = "numero_informado")
	@DinamycReportMethods(name = "Num. Informado")
	public Long getNumeroInformado() {
		return numeroInformado;
	}

	public void setNumeroInformado(Long numeroInformado) {
		this.numeroInformado = numeroInformado;
	}

	@ManyToOne(targetEntity = ConjuntoTransportador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
	@DinamycReportMethods(name = "Conjunto Transportador")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "conjuntoTransportador.transportadorAgregado.identificador", name = "Id. Transp. Agregado"),
			@QueryFieldFinder(field = "conjuntoTransportador.transportadorAgregado.pessoa.nome", name = "Transp. Agregado"),
			@QueryFieldFinder(field = "conjuntoTransportador.transportadorAgregado.pessoa.complemento.cnpj", name = "Cnpj Transp. AGregado") })
	@ForeignKey(name = "FK_cte_conj_transportador")
	public ConjuntoTransportador getConjuntoTransportador() {
		return conjuntoTransportador;
	}

	public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
		this.conjuntoTransportador = conjuntoTransportador;
	}

	@Column(name = "CHAVE_CTE_AUXILIAR", length = 36)
	@DinamycReportMethods(name = "Chave CTe Auxiliar")
	public String getChaveCteAuxiliar() {
		return chaveCteAuxiliar;
	}

	public void setChaveCteAuxiliar(String chaveCteAuxiliar) {
		this.chaveCteAuxiliar = chaveCteAuxiliar;
	}

	@ManyToOne(targetEntity = VersaoCTe.class, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@JoinColumn(name = "ID_VERSAO_CTE")
	@DinamycReportMethods(name = "Versão CTe")
	@ForeignKey(name = "FK_cte_versao_cte")
	public VersaoCTe getVersaoCte() {
		return versaoCte;
	}

	public void setVersaoCte(VersaoCTe versaoCte) {
		this.versaoCte = versaoCte;
	}

	@ManyToOne(targetEntity = PeriodoEmissaoCTe.class, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@JoinColumn(name = "ID_PERIODO_EMISSAO_CTE")
	@DinamycReportMethods(name = "Período de Emissão CTe")
	@ForeignKey(name = "FK_cte_periodo_em_cte")
	public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
		return periodoEmissaoCte;
	}

	public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
		this.periodoEmissaoCte = periodoEmissaoCte;
	}

	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_natureza_operacao")
	@DinamycReportMethods(name = "Natureza de Operacao CTe")
	@ForeignKey(name = "FK_cte_nat_operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "NF Eletronicas CTe")
	public List<CTeNFe> getCteNfe() {
		return cteNfe;
	}

	public void setCteNfe(List<CTeNFe> cteNfe) {
		this.cteNfe = cteNfe;
	}

	@DinamycReportMethods(name = "NF Outros documentos CTe")
	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<CTeOutros> getCteOutros() {
		return cteOutros;
	}

	public void setCteOutros(List<CTeOutros> cteOutros) {
		this.cteOutros = cteOutros;
	}

	@DinamycReportMethods(name = "Informacoes carga CTe")
	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public CteInfCarga getCteInfCarga() {
		return cteInfCarga;
	}

	public void setCteInfCarga(CteInfCarga cteCarga) {
		this.cteInfCarga = cteCarga;
	}

	@DinamycReportMethods(name = "Tipo Informacao CTe(0 - NFe, 1- Notas, 2- Outros documentos)")
	@Column(name = "tipo_inf_cte")
	public Short getTipoInfCte() {
		return tipoInfCte;
	}

	public void setTipoInfCte(Short tipoInfCte) {
		this.tipoInfCte = tipoInfCte;
	}

	@ManyToOne(targetEntity = Cfop.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cfop")
	@DinamycReportMethods(name = "Cfop CTe")
	@ForeignKey(name = "FK_cte_cfop")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_uf_fiscal")
	@DinamycReportMethods(name = "UF Fiscal CTe")
	@ForeignKey(name = "FK_cte_unid_fed_Fiscal")
	public UnidadeFederativa getUnidadeFedFiscal() {
		return unidadeFedFiscal;
	}

	public void setUnidadeFedFiscal(UnidadeFederativa unidadeFedFiscal) {
		this.unidadeFedFiscal = unidadeFedFiscal;
	}

	@DinamycReportMethods(name = "Dados Seguro CTe")
	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<CteSeguro> getCteSeguro() {
		return cteSeguro;
	}

	public void setCteSeguro(List<CteSeguro> cteSeguro) {
		this.cteSeguro = cteSeguro;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.ALL)
	@DinamycReportMethods(name = "Valores/Impostos CTe")
	public CteVlrImpostos getCteVlrImpostos() {
		return cteVlrImpostos;
	}

	public void setCteVlrImpostos(CteVlrImpostos cteVlrImpostos) {
		this.cteVlrImpostos = cteVlrImpostos;
	}

	@DinamycReportMethods(name = "Modelo Fiscal CTe")
	@ManyToOne(targetEntity = ModeloFiscalCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_modelo_fiscal_cte")
	@ForeignKey(name = "FK_cte_mod_fiscal_cte")
	public ModeloFiscalCte getModeloFiscalCte() {
		return modeloFiscalCte;
	}

	public void setModeloFiscalCte(ModeloFiscalCte modeloFiscalCte) {
		this.modeloFiscalCte = modeloFiscalCte;
	}

	@DinamycReportMethods(name = "Lote Contabil Faturamento CTe")
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_lote_contabil_fat")
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@ForeignKey(name = "FK_cte_lote_cont_fat")
	public LoteContabil getLoteContabilFat() {
		return loteContabilFat;
	}

	public void setLoteContabilFat(LoteContabil loteContabilFat) {
		this.loteContabilFat = loteContabilFat;
	}

	@DinamycReportMethods(name = "Lote Contabil geracao fatura CTe")
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_lote_contabil_ger_fat")
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@ForeignKey(name = "FK_cte_lote_cont_Ger_Fat")
	public LoteContabil getLoteContabilGerFat() {
		return loteContabilGerFat;
	}

	public void setLoteContabilGerFat(LoteContabil loteContabilGerFat) {
		this.loteContabilGerFat = loteContabilGerFat;
	}

	@DinamycReportMethods(name = "Lacres CTe")
	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<CteLacres> getCteLacres() {
		return cteLacres;
	}

	public void setCteLacres(List<CteLacres> cteLacres) {
		this.cteLacres = cteLacres;
	}

	@DinamycReportMethods(name = "Ordem Coleta CTe")
	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<CteOrdemColeta> getCteOrdemColeta() {
		return cteOrdemColeta;
	}

	public void setCteOrdemColeta(List<CteOrdemColeta> cteOrdemColeta) {
		this.cteOrdemColeta = cteOrdemColeta;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<CteOnu> getCteOnu() {
		return cteOnu;
	}

	public void setCteOnu(List<CteOnu> cteOnu) {
		this.cteOnu = cteOnu;
	}

	@Column(name = "observacao_geral", length = 2000)
	@DinamycReportMethods(name = "Obs. Geral")
	public String getObservacaoGeral() {
		return observacaoGeral;
	}

	public void setObservacaoGeral(String observacaoGeral) {
		this.observacaoGeral = observacaoGeral;
	}

	@OneToMany(targetEntity = ObservacaoEstNota.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Cascade(value = org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	@Fetch(FetchMode.SELECT)
	@JoinTable(name = "CTE_OBSERVACOES_int_fisco", joinColumns = { @JoinColumn(name = "ID_CTE") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBSERVACAO_ESTNOTA") })
	@DinamycReportMethods(name = "Obs. Interesse Fisco")
	@ForeignKey(name = "FK_CTE_OBS_INT_FISCO_CTE", inverseName = "FK_CTE_OBS_INT_FISCO_OBS_ESTNOT")
	public List<ObservacaoEstNota> getObservacaoIntFisco() {
		return observacaoIntFisco;
	}

	public void setObservacaoIntFisco(List<ObservacaoEstNota> observacaoIntFisco) {
		this.observacaoIntFisco = observacaoIntFisco;
	}
	
	@OneToMany(targetEntity = RecargaCartaoValePed.class, fetch = FetchType.LAZY)
	@Cascade({org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@JoinTable(name = "cte_recarga_vl_pedagio", joinColumns = { @JoinColumn(name = "id_cte") }, inverseJoinColumns = { @JoinColumn(name = "id_recarga_vale_pedagio") })
	@ForeignKey(name = "FK_CTE_RECARGA_VL_PEDAGIO_CTE", inverseName = "FK_CTE_RECARGA_VL_PEDAGIO_REC")
	public List<RecargaCartaoValePed> getRecargasValePedagio() {
		return recargasValePedagio;
	}

	public void setRecargasValePedagio(List<RecargaCartaoValePed> recargasValePedagio) {
		this.recargasValePedagio = recargasValePedagio;
	}

	@Column(name = "VR_TOTAL_NOTAS", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Vr.Total Notas")
	public Double getVrTotalNotas() {
		return vrTotalNotas;
	}

	public void setVrTotalNotas(Double vrTotalNotas) {
		this.vrTotalNotas = vrTotalNotas;
	}

	@Column(name = "QTD_TOTAL_VOLUMES_NFES", scale = 15, precision = 6, nullable = false)
	@DinamycReportMethods(name = "Vr.Total Volumes Nfes")
	public java.lang.Double getVrTotalVolumesNfes() {
		return vrTotalVolumesNfes;
	}

	public void setVrTotalVolumesNfes(java.lang.Double vrTotalVolumesNfes) {
		this.vrTotalVolumesNfes = vrTotalVolumesNfes;
	}

	@Column(name = "PESO_TOTAL_NFES", scale = 15, precision = 6, nullable = false)
	@DinamycReportMethods(name = "Vr.Peso Total Nfes")
	public Double getPesoTotalNfes() {
		return pesoTotalNfes;
	}

	public void setPesoTotalNfes(Double pesoTotalNfes) {
		this.pesoTotalNfes = pesoTotalNfes;
	}

	@ManyToOne(targetEntity = Cte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cte_complementar")
	@DinamycReportMethods(name = "Cte Complementar")
	@ForeignKey(name = "FK_cte_complementar")
	public Cte getCteComplementar() {
		return cteComplementar;
	}

	public void setCteComplementar(Cte cteComplementar) {
		this.cteComplementar = cteComplementar;
	}

	@Column(name = "inf_adfisco_cte_comp", length = 1000)
	@DinamycReportMethods(name = "Informacoes adicionais de interesse do fisco Cte complementar")
	public String getInfAdFiscoCteComp() {
		return infAdFiscoCteComp;
	}

	public void setInfAdFiscoCteComp(String infAdFiscoCteComp) {
		this.infAdFiscoCteComp = infAdFiscoCteComp;
	}

	@DinamycReportMethods(name = "Documentos Anteriores CTe")
	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<EmissorDocAntCTe> getEmissorDocAntCTe() {
		return emissorDocAntCTe;
	}

	public void setEmissorDocAntCTe(List<EmissorDocAntCTe> emissorDocAntCTe) {
		this.emissorDocAntCTe = emissorDocAntCTe;
	}

	@ManyToOne(targetEntity = TipoOperacaoCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_oper_cte")
	@DinamycReportMethods(name = "Tipo Operacao CTe")
	@ForeignKey(name = "FK_cte_tipo_oper_cte")
	public TipoOperacaoCte getTipoOperacaoCte() {
		return tipoOperacaoCte;
	}

	public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
		this.tipoOperacaoCte = tipoOperacaoCte;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Endereco Coleta Cte")
	public EnderecoColetaCTe getEnderecoColetaCTe() {
		return enderecoColetaCTe;
	}

	public void setEnderecoColetaCTe(EnderecoColetaCTe enderecoColetaCTe) {
		this.enderecoColetaCTe = enderecoColetaCTe;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Endereco Entrega Cte")
	public EnderecoEntregaCTe getEnderecoEntregaCTe() {
		return enderecoEntregaCTe;
	}

	public void setEnderecoEntregaCTe(EnderecoEntregaCTe enderecoEntregaCTe) {
		this.enderecoEntregaCTe = enderecoEntregaCTe;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY, optional=true)
	@DinamycReportMethods(name = "Pagamento transp. Agregado")
	public CteNfPagtoTranspAgregado getCteNfTranspAgregado() {
		return cteNfTranspAgregado;
	}

	public void setCteNfTranspAgregado(CteNfPagtoTranspAgregado cteNfTranspAgregado) {
		this.cteNfTranspAgregado = cteNfTranspAgregado;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Cte")
	public CteCalcPremioProdTransp getCteCalcPremioProdTransp() {
		return cteCalcPremioProdTransp;
	}
	
	public void setCteCalcPremioProdTransp(CteCalcPremioProdTransp cteCalcPremioProdTransp) {
		this.cteCalcPremioProdTransp = cteCalcPremioProdTransp;
	}

	@OneToOne(mappedBy = "cteGerado", fetch = FetchType.LAZY)
	public ItemClienteTomDiariasCte getItemClienteTomDiariasCte() {
		return itemClienteTomDiariasCte;
	}

	public void setItemClienteTomDiariasCte(ItemClienteTomDiariasCte itemClienteTomDiariasCte) {
		this.itemClienteTomDiariasCte = itemClienteTomDiariasCte;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Bloqueio Cte")
	public BloqueioCTe getBloqueioCte() {
		return bloqueioCte;
	}

	public void setBloqueioCte(BloqueioCTe bloqueioCte) {
		this.bloqueioCte = bloqueioCte;
	}

	@ManyToOne(targetEntity = TabelaCalculoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tabela_calc_frete")
	@DinamycReportMethods(name = "Tabela Calc. Frete")
	@ForeignKey(name = "FK_cte_tab_calculo_frete")
	public TabelaCalculoFrete getTabelaCalculoFrete() {
		return tabelaCalculoFrete;
	}

	public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
		this.tabelaCalculoFrete = tabelaCalculoFrete;
	}

	@Column(name = "informar_comp_manuais")
	@DinamycReportMethods(name = "Componentes informados manualmente")
	public Short getInformarCompManuais() {
		return informarCompManuais;
	}

	public void setInformarCompManuais(Short informarCompManuais) {
		this.informarCompManuais = informarCompManuais;
	}
	
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Representante.class)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@DinamycReportMethods(name = "Representante")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.pessoa.nome", name = "Representante") })
	@ForeignKey(name = "FK_cte_representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}
	
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TransportadorAgregado.class)
	@JoinColumn(name = "ID_TRANSP_AGREGADO")
	@DinamycReportMethods(name = "Transportador Agregado")
	@ForeignKey(name = "FK_cte_transp_agreg")
	public TransportadorAgregado getTransportadorAgregado() {
		return transportadorAgregado;
	}

	public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
		this.transportadorAgregado = transportadorAgregado;
	}
	
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "cte")
	public List<AverbacaoCte> getAverbacaoCte() {
		return averbacaoCte;
	}

	public void setAverbacaoCte(List<AverbacaoCte> averbacaoCte) {
		this.averbacaoCte = averbacaoCte;
	}
	
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "cte")
	public ErroAverbacaoCte getErroAverbacaoCte() {
		return erroAverbacaoCte;
	}

	public void setErroAverbacaoCte(ErroAverbacaoCte erroAverbacaoCte) {
		this.erroAverbacaoCte = erroAverbacaoCte;
	}

	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Cancelamento CTe")
	@Cascade({org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE})
	public CancelamentoCte getCancelamentoCTe() {
		return cancelamentoCTe;
	}

	public void setCancelamentoCTe(CancelamentoCte cancelamentoCTe) {
		this.cancelamentoCTe = cancelamentoCTe;
	}
	
	@OneToOne(mappedBy = "cte", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Evento Cancelamento CTe")
	@Cascade(org.hibernate.annotations.CascadeType.MERGE)
	public EvtCTeCancelamento getEvtCTeCancelamento() {
		return evtCTeCancelamento;
	}

	public void setEvtCTeCancelamento(EvtCTeCancelamento evtCTeCancelamento) {
		this.evtCTeCancelamento = evtCTeCancelamento;
	}

	@Column(name = "INFORMAR_CARGA_MANUAIS")
	@DinamycReportMethods(name = "Informar Carga Manuais")
	public Short getInformarCargaManuais() {
		return informarCargaManuais;
	}

	public void setInformarCargaManuais(Short informarCargaManuais) {
		this.informarCargaManuais = informarCargaManuais;
	}
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_prev_viagem")
	@DinamycReportMethods(name = "Data Prev. Viagem")
	public Date getDataPrevViagem() {
		return dataPrevViagem;
	}

	public void setDataPrevViagem(Date dataPrevViagem) {
		this.dataPrevViagem = dataPrevViagem;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY)
	@Cascade({org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name = "Autorizacao Download XML CTe")
	public List<CTeAutDownloadXML> getCteDownloadXML() {
		return cteDownloadXML;
	}

	public void setCteDownloadXML(List<CTeAutDownloadXML> cteDownloadXML) {
		this.cteDownloadXML = cteDownloadXML;
	}

	@Column(name = "bloquear_fatura")
	@DinamycReportMethods(name = "Bloquear Fatura")
	public Short getBloquearFatura() {
		return bloquearFatura;
	}

	public void setBloquearFatura(Short bloquearFatura) {
		this.bloquearFatura = bloquearFatura;
	}

	@ManyToOne(targetEntity = Cte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE_ANULACAO")
	@DinamycReportMethods(name = "Cte Anulacao")
	@ForeignKey(name = "FK_cte_cte_anulacao")
	public Cte getCteAnulacao() {
		return cteAnulacao;
	}

	public void setCteAnulacao(Cte cteAnulacao) {
		this.cteAnulacao = cteAnulacao;
	}
	
	@Column(name = "DATA_DECLARACAO")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Declaracao")
	public Date getDataDeclaracao() {
		return dataDeclaracao;
	}

	public void setDataDeclaracao(Date dataDeclaracao) {
		this.dataDeclaracao = dataDeclaracao;
	}

	@ManyToOne(targetEntity = Cte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE_SUBSTITUICAO_ORIGINAL")
	@DinamycReportMethods(name = "Cte Substituicao Original")
	@ForeignKey(name = "FK_cte_cte_subst_original")
	public Cte getCteSubstituicaoOriginal() {
		return cteSubstituicaoOriginal;
	}

	public void setCteSubstituicaoOriginal(Cte cteSubstituicaoOriginal) {
		this.cteSubstituicaoOriginal = cteSubstituicaoOriginal;
	}

	@ManyToOne(targetEntity = Cte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE_SUBSTITUICAO_ANULACAO")
	@DinamycReportMethods(name = "Cte Substituicao Anulacao")
	@ForeignKey(name = "FK_cte_subst_anulacao")
	public Cte getCteSubstituicaoAnulacao() {
		return cteSubstituicaoAnulacao;
	}

	public void setCteSubstituicaoAnulacao(Cte cteSubstituicaoAnulacao) {
		this.cteSubstituicaoAnulacao = cteSubstituicaoAnulacao;
	}

	@Column(name = "CHAVE_SUBSTITUICAO_NFE", length = 44)
	@DinamycReportMethods(name = "Chave Substituicao Nfe")
	public String getChaveSubstituicaoNfe() {
		return chaveSubstituicaoNfe;
	}

	public void setChaveSubstituicaoNfe(String chaveSubstituicaoNfe) {
		this.chaveSubstituicaoNfe = chaveSubstituicaoNfe;
	}

	@Column(name = "CHAVE_SUBSTITUICAO_CTE", length = 44)
	@DinamycReportMethods(name = "Chave Substituicao Cte")
	public String getChaveSubstituicaoCte() {
		return chaveSubstituicaoCte;
	}

	public void setChaveSubstituicaoCte(String chaveSubstituicaoCte) {
		this.chaveSubstituicaoCte = chaveSubstituicaoCte;
	}

	@OneToMany(mappedBy = "cte", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@Column(name = "GERAR_AVERBACAO")
	@DinamycReportMethods(name = "Gerar Averbacao")
	public Short getGerarAverbacao() {
		return gerarAverbacao;
	}

	public void setGerarAverbacao(Short gerarAverbacao) {
		this.gerarAverbacao = gerarAverbacao;
	}
}
