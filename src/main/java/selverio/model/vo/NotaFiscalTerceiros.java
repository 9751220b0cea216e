/*
 * Maps a row of NOTA_TERCEIROS as a JPA entity with property access, holding dates, Short flags,
 * strings and lazy many-to-one links to referenced entities. Five one-to-many lists hold child
 * rows owned through their notaFiscalTerceiros property and cascade every operation with orphan
 * removal. processosReferenciados is an owning many-to-many stored in the NOTA_TERCEIROS_PROC_REF
 * join table. The ValoresNfTerceiros link cascades saves and updates, and a self-link through
 * ID_NOTA_TERCEIROS_CTRC lets one row point at another row of the same table. The identificador
 * alone drives equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "NOTA_TERCEIROS")
@DinamycReportClass(name = "Nota Fiscal Terceiros")
@QueryClassFinder(name = "Nota Fiscal Terceiros")
public class NotaFiscalTerceiros implements Serializable {

	/**
	 * Null until persist draws from GEN_NOTA_TERCEIROS. All identity methods below depend on it.
	 */
	private Long identificador;
	private String chaveNFE;
	/**
	 * cidadeDestino and cidadeOrigem both reference Cidade and are told apart by the
	 * ID_CIDADE_DESTINO and ID_CIDADE_ORIGEM join columns.
	 */
	private Cidade cidadeDestino;
	private Cidade cidadeOrigem;
	private CondicoesPagamento condicoesPagamento;
	private Date dataCadastro;
	/**
	 * dataCompetencia, dataEmissao and dataEntrada are mapped as DATE, so any time of day is
	 * dropped when saved.
	 */
	private Date dataCompetencia;
	private Date dataEmissao;
	private Date dataEntrada;
	private Empresa empresa;
	private EvtNFeManifestoDest evtNFeManifestoDest;
	private Short indicadorEmitente;
	private LoteContabil loteContabil;
	private ModeloDocFiscal modeloDocFiscal;
	/**
	 * The five naoRatear fields are independent nullable Short columns. This class reads none of
	 * them itself.
	 */
	private Short naoRatearVlrAcess;
	private Short naoRatearVlrAgregado;
	private Short naoRatearVlrDesconto;
	private Short naoRatearVlrFrete;
	private Short naoRatearVlrSeguro;
	private NaturezaFrete naturezaFrete;
	/**
	 * Points at another NotaFiscalTerceiros row. Because it is lazy, loading one note does not
	 * pull in a chain of linked notes.
	 */
	private NotaFiscalTerceiros notaTerceirosCtrc;
	private Integer numeroNota;
	/**
	 * Child lists start empty so their getters return a list rather than null on a new instance.
	 */
	private List<ObservacaoNotaTerceiros> observacaoNotaTerceiros = new ArrayList<ObservacaoNotaTerceiros>();
	private List<ObservacaoIntFiscoNFTerceiros> observacoesIntFisco = new ArrayList<ObservacaoIntFiscoNFTerceiros>();
	private String parcelas;
	private String serie;
	private SituacaoDocumento situacaoDocumento;
	private TipoCTE tipoCte;
	private List<Titulo> titulos = new ArrayList<Titulo>();
	private Transportador transportador;
	/**
	 * A lazy UnidadeFederativa link stored in ID_UF_PRESTACAO.
	 */
	private UnidadeFederativa ufPrestacao;
	private UnidadeFatFornecedor unidadeFatFornecedor;
	private ValoresNfTerceiros valoresNfTerceiros;
	private List<ItemNotaTerceiros> itemNotaTerceiros = new ArrayList<ItemNotaTerceiros>();
	private List<LivroFiscal> livrosFiscais = new ArrayList<LivroFiscal>();
	private TipoFrete tipoFrete;

	/**
	 * The named generator binds ids to the GEN_NOTA_TERCEIROS sequence. The nullable and unique
	 * flags apply to the generated id column.
	 */
	@Id
	@Column(name = "ID_NOTA_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Assigning an id switches equals from identity to id comparison and changes hashCode, so set
	 * it before the object enters a hash-based collection.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CHAVE_NFE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveNFE", name = "Chave NFE") })
	@DinamycReportMethods(name = "Chave NFE")
	public String getChaveNFE() {
		return chaveNFE;
	}

	public void setChaveNFE(String chaveNFE) {
		this.chaveNFE = chaveNFE;
	}

	/**
	 * Lazy link: the getter may return a proxy that can only be initialized while its session is
	 * open.
	 */
	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidadeDestino.identificador", name = "Cidade Destino") })
	@DinamycReportMethods(name = "Cidade Destino")
	public Cidade getCidadeDestino() {
		return cidadeDestino;
	}

	public void setCidadeDestino(Cidade cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}

	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidadeOrigem.identificador", name = "Cidade Origem") })
	@DinamycReportMethods(name = "Cidade Origem")
	public Cidade getCidadeOrigem() {
		return cidadeOrigem;
	}

	public void setCidadeOrigem(Cidade cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}

	/**
	 * The join column here is ID_CONDICOES_PAGAMENTO. There is no cascade, so the
	 * CondicoesPagamento must already be persisted.
	 */
	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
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

	@Column(name = "DATA_COMPETENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompetencia", name = "Data Competencia") })
	@DinamycReportMethods(name = "Data Competencia")
	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * The property is dataEntrada, but it maps to the DATA_ENTRADA_SAIDA column. Queries through
	 * the provider use the property name, and SQL uses the column name.
	 */
	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntrada", name = "Data Entrada") })
	@DinamycReportMethods(name = "Data Entrada")
	public Date getDataEntrada() {
		return dataEntrada;
	}

	public void setDataEntrada(Date dataEntrada) {
		this.dataEntrada = dataEntrada;
	}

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
	 * A lazy EvtNFeManifestoDest link through ID_EVT_N_FE_MANIFESTO_DEST, with no cascade.
	 */
	@ManyToOne(targetEntity = EvtNFeManifestoDest.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVT_N_FE_MANIFESTO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "evtNFeManifestoDest.identificador", name = "Evt NFe Manifesto Dest") })
	@DinamycReportMethods(name = "Evt NFe Manifesto Dest")
	public EvtNFeManifestoDest getEvtNFeManifestoDest() {
		return evtNFeManifestoDest;
	}

	public void setEvtNFeManifestoDest(EvtNFeManifestoDest evtNFeManifestoDest) {
		this.evtNFeManifestoDest = evtNFeManifestoDest;
	}

	@Column(name = "INDICADOR_EMITENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorEmitente", name = "Indicador Emitente") })
	@DinamycReportMethods(name = "Indicador Emitente")
	public Short getIndicadorEmitente() {
		return indicadorEmitente;
	}

	public void setIndicadorEmitente(Short indicadorEmitente) {
		this.indicadorEmitente = indicadorEmitente;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@ManyToOne(targetEntity = ModeloDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_DOC_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloDocFiscal.identificador", name = "Modelo Doc Fiscal") })
	@DinamycReportMethods(name = "Modelo Doc Fiscal")
	public ModeloDocFiscal getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
		this.modeloDocFiscal = modeloDocFiscal;
	}

	@Column(name = "NAO_RATEAR_VLR_ACESS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRatearVlrAcess", name = "Nao Ratear Vlr Acess") })
	@DinamycReportMethods(name = "Nao Ratear Vlr Acess")
	public Short getNaoRatearVlrAcess() {
		return naoRatearVlrAcess;
	}

	public void setNaoRatearVlrAcess(Short naoRatearVlrAcess) {
		this.naoRatearVlrAcess = naoRatearVlrAcess;
	}

	@Column(name = "NAO_RATEAR_VLR_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRatearVlrAgregado", name = "Nao Ratear Vlr Agregado") })
	@DinamycReportMethods(name = "Nao Ratear Vlr Agregado")
	public Short getNaoRatearVlrAgregado() {
		return naoRatearVlrAgregado;
	}

	public void setNaoRatearVlrAgregado(Short naoRatearVlrAgregado) {
		this.naoRatearVlrAgregado = naoRatearVlrAgregado;
	}

	@Column(name = "NAO_RATEAR_VLR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRatearVlrDesconto", name = "Nao Ratear Vlr Desconto") })
	@DinamycReportMethods(name = "Nao Ratear Vlr Desconto")
	public Short getNaoRatearVlrDesconto() {
		return naoRatearVlrDesconto;
	}

	public void setNaoRatearVlrDesconto(Short naoRatearVlrDesconto) {
		this.naoRatearVlrDesconto = naoRatearVlrDesconto;
	}

	@Column(name = "NAO_RATEAR_VLR_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRatearVlrFrete", name = "Nao Ratear Vlr Frete") })
	@DinamycReportMethods(name = "Nao Ratear Vlr Frete")
	public Short getNaoRatearVlrFrete() {
		return naoRatearVlrFrete;
	}

	public void setNaoRatearVlrFrete(Short naoRatearVlrFrete) {
		this.naoRatearVlrFrete = naoRatearVlrFrete;
	}

	@Column(name = "NAO_RATEAR_VLR_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRatearVlrSeguro", name = "Nao Ratear Vlr Seguro") })
	@DinamycReportMethods(name = "Nao Ratear Vlr Seguro")
	public Short getNaoRatearVlrSeguro() {
		return naoRatearVlrSeguro;
	}

	public void setNaoRatearVlrSeguro(Short naoRatearVlrSeguro) {
		this.naoRatearVlrSeguro = naoRatearVlrSeguro;
	}

	@ManyToOne(targetEntity = NaturezaFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaFrete.identificador", name = "Natureza Frete") })
	@DinamycReportMethods(name = "Natureza Frete")
	public NaturezaFrete getNaturezaFrete() {
		return naturezaFrete;
	}

	public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
		this.naturezaFrete = naturezaFrete;
	}

	/**
	 * A self-reference to this same entity type. The referenced note must already be persisted,
	 * since no cascade is declared.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_TERCEIROS_CTRC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaTerceirosCtrc.identificador", name = "Nota Terceiros Ctrc") })
	@DinamycReportMethods(name = "Nota Terceiros Ctrc")
	public NotaFiscalTerceiros getNotaTerceirosCtrc() {
		return notaTerceirosCtrc;
	}

	public void setNotaTerceirosCtrc(NotaFiscalTerceiros notaTerceirosCtrc) {
		this.notaTerceirosCtrc = notaTerceirosCtrc;
	}

	@Column(name = "NUMERO_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroNota", name = "Numero Nota") })
	@DinamycReportMethods(name = "Numero Nota")
	public Integer getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}

	/**
	 * Inverse side: the foreign key is written from each ObservacaoNotaTerceiros's
	 * notaFiscalTerceiros property, so set that reference as well as adding the element.
	 * CascadeType.ALL carries saves and deletes to the children, and orphanRemoval deletes any
	 * child removed from the list.
	 */
	@OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacao Nota Terceiros")
	public List<ObservacaoNotaTerceiros> getObservacaoNotaTerceiros() {
		return observacaoNotaTerceiros;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the loaded collection instance. On a managed note,
	 * modify the list in place instead of replacing it through this setter, or flush fails.
	 */
	public void setObservacaoNotaTerceiros(List<ObservacaoNotaTerceiros> observacaoNotaTerceiros) {
		this.observacaoNotaTerceiros = observacaoNotaTerceiros;
	}

	/**
	 * Same ownership and cascade rules, keyed by
	 * ObservacaoIntFiscoNFTerceiros.notaFiscalTerceiros. FetchMode.SELECT loads the list with a
	 * separate query on first access.
	 */
	@OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacoes Int Fisco")
	public List<ObservacaoIntFiscoNFTerceiros> getObservacoesIntFisco() {
		return observacoesIntFisco;
	}

	public void setObservacoesIntFisco(List<ObservacaoIntFiscoNFTerceiros> observacoesIntFisco) {
		this.observacoesIntFisco = observacoesIntFisco;
	}

	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@ManyToOne(targetEntity = SituacaoDocumento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoDocumento.identificador", name = "Situacao Documento") })
	@DinamycReportMethods(name = "Situacao Documento")
	public SituacaoDocumento getSituacaoDocumento() {
		return situacaoDocumento;
	}

	public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
		this.situacaoDocumento = situacaoDocumento;
	}

	@ManyToOne(targetEntity = TipoCTE.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCte.identificador", name = "Tipo Cte") })
	@DinamycReportMethods(name = "Tipo Cte")
	public TipoCTE getTipoCte() {
		return tipoCte;
	}

	public void setTipoCte(TipoCTE tipoCte) {
		this.tipoCte = tipoCte;
	}

	/**
	 * Keyed by Titulo.notaFiscalTerceiros, so a Titulo carries its own reference back to the
	 * third-party note for this list.
	 */
	@OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@ManyToOne(targetEntity = Transportador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSPORTADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transportador.identificador", name = "Transportador") })
	@DinamycReportMethods(name = "Transportador")
	public Transportador getTransportador() {
		return transportador;
	}

	public void setTransportador(Transportador transportador) {
		this.transportador = transportador;
	}

	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF_PRESTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufPrestacao.identificador", name = "Uf Prestacao") })
	@DinamycReportMethods(name = "Uf Prestacao")
	public UnidadeFederativa getUfPrestacao() {
		return ufPrestacao;
	}

	public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
		this.ufPrestacao = ufPrestacao;
	}

	/**
	 * The column name is shortened to ID_UNIDADE_FAT_FORN while the property keeps the full name.
	 */
	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	/**
	 * Hibernate's SAVE_UPDATE cascade saves or updates a new or changed ValoresNfTerceiros along
	 * with the note. Deleting the note leaves it in place.
	 */
	@ManyToOne(targetEntity = ValoresNfTerceiros.class, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_VALORES_NF_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valoresNfTerceiros.identificador", name = "Valores Nf Terceiros") })
	@DinamycReportMethods(name = "Valores Nf Terceiros")
	public ValoresNfTerceiros getValoresNfTerceiros() {
		return valoresNfTerceiros;
	}

	public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
		this.valoresNfTerceiros = valoresNfTerceiros;
	}

	/**
	 * Item rows link through ItemNotaTerceiros.notaFiscalTerceiros. Removing one from this list
	 * deletes it at flush.
	 */
	@OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Nota Terceiros")
	public List<ItemNotaTerceiros> getItemNotaTerceiros() {
		return itemNotaTerceiros;
	}

	public void setItemNotaTerceiros(List<ItemNotaTerceiros> itemNotaTerceiros) {
		this.itemNotaTerceiros = itemNotaTerceiros;
	}

	/**
	 * LivroFiscal rows are tied back through notaFiscalTerceiros and cascade with this note.
	 */
	@OneToMany(mappedBy = "notaFiscalTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Livros Fiscais")
	public List<LivroFiscal> getLivrosFiscais() {
		return livrosFiscais;
	}

	public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
	}

	@ManyToOne(targetEntity = TipoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete.identificador", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	@Override
	public String toString() {
		// An unsaved note prints as the word null, because String.valueOf handles the null id.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof fails for null, so equals(null) returns false without reading any id.
		if (!(other instanceof NotaFiscalTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NotaFiscalTerceiros castOther = (NotaFiscalTerceiros) other;
		// Example: two copies loaded with id 3 are equal, while a copy with id 3 and a new note
		// with a null id are not.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults of 17 and 37, id 1000 hashes to 629 + 1000 = 1629 and a
		// null id to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods but mapped like the others, since property access reads the
	 * annotated getter below.
	 */
	private List<ProcessoFiscal> processosReferenciados = new ArrayList<ProcessoFiscal>();

	/**
	 * Owning side of a many-to-many: NOTA_TERCEIROS_PROC_REF stores pairs of
	 * ID_NOTA_FISCAL_TERCEIROS and ID_PROCESSO_FISCAL, written from this list at flush. No cascade
	 * is set, so each ProcessoFiscal must already be persisted, and removing one deletes only its
	 * join row. Like the other collection getters, it carries a report label but no finder
	 * annotation.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "NOTA_TERCEIROS_PROC_REF", joinColumns = { @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS") }, inverseJoinColumns = { @JoinColumn(name = "ID_PROCESSO_FISCAL") })
	@DinamycReportMethods(name = "ProcessosReferenciados")
	public List<ProcessoFiscal> getProcessosReferenciados() {
		return processosReferenciados;
	}

	/**
	 * Replacing the list makes the provider rewrite this note's join-table rows to match the new
	 * contents at flush.
	 */
	public void setProcessosReferenciados(List<ProcessoFiscal> processosReferenciados) {
		this.processosReferenciados = processosReferenciados;
	}

}
