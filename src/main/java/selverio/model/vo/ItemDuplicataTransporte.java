/*
 * Persists one transport item of a transport duplicate: the freight document's series, number,
 * key, dates and amounts, lazy links to lookup entities such as state, cost centre, product and
 * fiscal model, and two child lists that split the item across own notes and third-party notes.
 * Saving the item cascades to both lists and to the generated third-party note, and children
 * dropped from a list are deleted. The constructor zeroes the money fields so a new item passes
 * the not-null amount columns. Each getter carries a DinamycReportMethods label that exposes it to
 * dynamic reports.
 */
package selverio.model.vo;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "item_dup_transporte")
@DinamycReportClass(name = "Item Dup. Transporte")
public class ItemDuplicataTransporte implements Serializable {

	private Long identificador;
	/**
	 * Both child lists start empty so the getters return a list, not null, on a new item; with
	 * delete-orphan cascade, change the loaded list in place, because swapping a managed entity's
	 * collection for a new one through the setter makes Hibernate reject the flush.
	 */
	private List<ItemDupTransporteNotaPropria> itemDuplicataTransNF = new ArrayList<ItemDupTransporteNotaPropria>();
	private List<ItemDupTransporteNotaTerceiros> itemDuplicataTransNFTerc = new ArrayList<ItemDupTransporteNotaTerceiros>();
	private NotaFiscalTerceiros notaTercGerada;
	private UnidadeFederativa unidadeFederativa;
	private DuplicataTransporte duplicataTransporte;
	private CentroCusto centroCusto;
	private NaturezaOperacao naturezaOperacao;
	/**
	 * New items start with tipoLancamento 1 and gerarNFTerceirosCte 1 unless a caller sets them;
	 * neither column is declared not null.
	 */
	private Short tipoLancamento = 1;
	private String serie;
	private Long numeroNota;
	private Date dataEmissao;
	private Date dataEntradaSaida;
	private Date dataCompetencia;
	private Double valorInformadoCte;
	private UnidadeFederativa ufPrestacao;
	private TipoCTE tipoCte;
	private ModeloDocFiscal modeloDocFiscal;
	private String chave;
	private Produto produto;
	private ModeloFiscal modeloFiscal;
	private Double valorIcms;
	private Double bcFreteST;
	private Double valorFreteST;
	private CondicoesPagamento condicoesPagamento;
	private SituacaoDocumento situacaoDocumento;
	private NaturezaFrete naturezaFrete;
	private Double valorEstFrete;
	private Short gerarNFTerceirosCte = 1;
	private Cidade cidadeOrigem;
	private Cidade cidadeDestino;

	/**
	 * Four of these five amounts map to not-null columns (valorInformadoCte, valorIcms, bcFreteST,
	 * valorFreteST), so zeroing them lets a new item be saved before any value is entered;
	 * valorEstFrete is nullable but is also set to 0.
	 */
	public ItemDuplicataTransporte() {
		this.valorInformadoCte = 0.;
		this.valorIcms = 0.;
		this.valorFreteST = 0.;
		this.bcFreteST = 0.;
		this.valorEstFrete = 0.;
	}

	/**
	 * Null until persisted, then taken from the GEN_item_dup_transporte sequence; placing the
	 * mapping on the getter makes Hibernate use property access for the whole entity.
	 */
	@Id
	@Column(name = "ID_item_dup_transporte", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_item_dup_transporte", name = "sequence")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Cascade ALL is declared both through JPA and through Hibernate, so saving, merging or
	 * deleting this item does the same to the generated note; deleting the item therefore deletes
	 * that note too.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "id_nota_terc_gerada")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_NF_TERC")
	public NotaFiscalTerceiros getNotaTercGerada() {
		return notaTercGerada;
	}

	public void setNotaTercGerada(NotaFiscalTerceiros notaTercGerada) {
		this.notaTercGerada = notaTercGerada;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_unidade_federativa")
	@DinamycReportMethods(name = "Unit. Federativa")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_UF")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	/**
	 * No cascade here, so the parent DuplicataTransporte must already be persistent when this item
	 * is flushed, or Hibernate reports a transient reference.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_duplicata_transporte")
	@DinamycReportMethods(name = "Duplicata Transp.")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_DUP_TRAN")
	public DuplicataTransporte getDuplicataTransporte() {
		return duplicataTransporte;
	}

	public void setDuplicataTransporte(DuplicataTransporte duplicataTransporte) {
		this.duplicataTransporte = duplicataTransporte;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_centro_custo")
	@DinamycReportMethods(name = "Centro Custo")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_CC")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_natureza_operacao")
	@DinamycReportMethods(name = "Nat. Operacao")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_NAT_OP")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * Inverse side: each child's itemDuplicataTransporte property holds the foreign key, so a
	 * child must have that back reference set as well as being in this list. With FetchMode.SELECT
	 * the list loads through its own select on first access, and a child removed from it is
	 * deleted.
	 */
	@Fetch(value = FetchMode.SELECT)
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "itemDuplicataTransporte")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Notas Proprias")
	public List<ItemDupTransporteNotaPropria> getItemDuplicataTransNF() {
		return itemDuplicataTransNF;
	}

	public void setItemDuplicataTransNF(List<ItemDupTransporteNotaPropria> itemDuplicataTransNF) {
		this.itemDuplicataTransNF = itemDuplicataTransNF;
	}

	/**
	 * Same rules as the own-note list: call setItemDuplicataTransporte on each
	 * ItemDupTransporteNotaTerceiros added here, since only that field writes
	 * ID_ITEM_DUP_TRANSPORTE; removing a row from this list deletes it.
	 */
	@Fetch(value = FetchMode.SELECT)
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "itemDuplicataTransporte")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Notas Terceiros")
	public List<ItemDupTransporteNotaTerceiros> getItemDuplicataTransNFTerc() {
		return itemDuplicataTransNFTerc;
	}

	public void setItemDuplicataTransNFTerc(List<ItemDupTransporteNotaTerceiros> itemDuplicataTransNFTerc) {
		this.itemDuplicataTransNFTerc = itemDuplicataTransNFTerc;
	}

	@Column(name = "tipo_lancamento")
	@DinamycReportMethods(name = "Tipo Lancamento")
	public Short getTipoLancamento() {
		return tipoLancamento;
	}

	public void setTipoLancamento(Short tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	/**
	 * Column length is 3, so a longer series is rejected or cut by the database rather than
	 * checked here.
	 */
	@Column(name = "serie", length = 3)
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * Not-null column with no default in this class, so a number must be set before the first
	 * save.
	 */
	@Column(name = "numero_nota", nullable = false)
	@DinamycReportMethods(name = "Numero Nota")
	public Long getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Long numeroNota) {
		this.numeroNota = numeroNota;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date; any time of day in the Date is lost after a
	 * save and reload, as for the other two date fields below.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_emissao")
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_entrada_saida")
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_competencia")
	@DinamycReportMethods(name = "Data Competencia")
	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	/**
	 * Not-null column; the constructor sets it to 0, and a null passed to the setter makes the
	 * next insert or update fail.
	 */
	@Column(name = "valor_informado_cte", nullable = false, precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Informado CTe")
	public Double getValorInformadoCte() {
		return valorInformadoCte;
	}

	public void setValorInformadoCte(Double valorInformadoCte) {
		this.valorInformadoCte = valorInformadoCte;
	}

	/**
	 * A second UnidadeFederativa link, kept apart from unidadeFederativa by its own join column
	 * id_uf_prestacao, so the two states can differ.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_uf_prestacao")
	@DinamycReportMethods(name = "UF Prestacao")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_UF_PREST")
	public UnidadeFederativa getUfPrestacao() {
		return ufPrestacao;
	}

	public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
		this.ufPrestacao = ufPrestacao;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CTE")
	@DinamycReportMethods(name = "Tipo CTe")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_TIPO_CTE")
	public TipoCTE getTipoCte() {
		return tipoCte;
	}

	public void setTipoCte(TipoCTE tipoCte) {
		this.tipoCte = tipoCte;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_DOC_FISCAL")
	@DinamycReportMethods(name = "Modelo Doc Fiscal")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_MOD_D_FI")
	public ModeloDocFiscal getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
		this.modeloDocFiscal = modeloDocFiscal;
	}

	/**
	 * Stored in a column of length 44; no format or length check is done in this class.
	 */
	@Column(name = "chave", length = 44)
	@DinamycReportMethods(name = "Chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@DinamycReportMethods(name = "Produto")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_PRODUTO")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@DinamycReportMethods(name = "Modelo Fiscal")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_MOD_FISC")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * Like the two ST amounts below, this maps to a not-null column and starts at 0 from the
	 * constructor.
	 */
	@Column(name = "valor_icms", nullable = false, precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor ICMS")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "bc_frete_st", nullable = false, precision = 2, scale = 15)
	@DinamycReportMethods(name = "BC Frete ST")
	public Double getBcFreteST() {
		return bcFreteST;
	}

	public void setBcFreteST(Double bcFreteST) {
		this.bcFreteST = bcFreteST;
	}

	@Column(name = "valor_frete_st", nullable = false, precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Frete ST")
	public Double getValorFreteST() {
		return valorFreteST;
	}

	public void setValorFreteST(Double valorFreteST) {
		this.valorFreteST = valorFreteST;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@DinamycReportMethods(name = "Condicoes Pagamento")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_COND_PAG")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
	@DinamycReportMethods(name = "Situacao Documento")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_SIT_DOC")
	public SituacaoDocumento getSituacaoDocumento() {
		return situacaoDocumento;
	}

	public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
		this.situacaoDocumento = situacaoDocumento;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_FRETE")
	@DinamycReportMethods(name = "Natureza Frete")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSPORTE_NAT_FRET")
	public NaturezaFrete getNaturezaFrete() {
		return naturezaFrete;
	}

	public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
		this.naturezaFrete = naturezaFrete;
	}

	/**
	 * The only amount column here that accepts null; reports label it as the value calculated from
	 * the freight table.
	 */
	@Column(name = "valor_est_frete", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Calculado Tab Frete")
	public Double getValorEstFrete() {
		return valorEstFrete;
	}

	public void setValorEstFrete(Double valorEstFrete) {
		this.valorEstFrete = valorEstFrete;
	}

	/**
	 * Short flag stored in gerar_nf_terceiros, defaulting to 1 on new items; this class does not
	 * act on it.
	 */
	@Column(name = "gerar_nf_terceiros")
	@DinamycReportMethods(name = "Gerar NF Terceiros")
	public Short getGerarNFTerceirosCte() {
		return gerarNFTerceirosCte;
	}

	public void setGerarNFTerceirosCte(Short gerarNFTerceirosCte) {
		this.gerarNFTerceirosCte = gerarNFTerceirosCte;
	}

	/**
	 * Origin and destination are separate lazy links to Cidade with distinct join columns, so both
	 * may point to the same city.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cidade_origem")
	@DinamycReportMethods(name = "Cidade Origem")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSP_CID_ORIGEM")
	public Cidade getCidadeOrigem() {
		return cidadeOrigem;
	}

	public void setCidadeOrigem(Cidade cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cidade_destino")
	@DinamycReportMethods(name = "Cidade Destino")
	@ForeignKey(name = "FK_ITEM_DUP_TRANSP_CID_DESTINO")
	public Cidade getCidadeDestino() {
		return cidadeDestino;
	}

	public void setCidadeDestino(Cidade cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}
}
