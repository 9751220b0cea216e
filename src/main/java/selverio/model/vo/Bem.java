/*
 * Maps one row of the bem table to a Hibernate entity. Every mapping annotation sits on a getter,
 * so the provider reads and writes state through these accessors rather than the fields. A Bem can
 * point to a parent Bem and list its own components. It also owns per-depreciation-type rows,
 * fiscal document links and one BemSpedPisCofins record, all of which cascade with it. Numeric
 * fields and child lists start at zero or empty in the constructor, while dates and references
 * start null. Identity for equals and hashCode comes from the generated identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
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
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

/**
 * Two unique keys apply: no two rows may share codigo, and no two rows may reference the same
 * ID_ITEM_NOTA_TERCEIROS. So a given ItemNotaTerceiros can back at most one Bem, even though the
 * association is mapped as many-to-one.
 */
@Entity
@Table(name = "bem", uniqueConstraints = { @UniqueConstraint(name = "UNQ1_BEM", columnNames = { "CODIGO" }),
		@UniqueConstraint(name = "UNQ2_BEM", columnNames = { "ID_ITEM_NOTA_TERCEIROS" }) })
@QueryClassFinder(name = "Bem")
@DinamycReportClass(name = "Bem")
public class Bem implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;
	private String descricaoFuncional;
	private Short nrParcelasIcms;
	private Short nrParcelaIcmsInicial = 0;
	private TipoBem tipoBem;
	private Short nrMesesVidaUtil;
	private CentroCusto centroCusto;
	private Date dataCompra;
	private Double valorIcms;
	private Double valorIcmsSt;
	private Double valorIcmsFrete;
	private Double valorIcmsDifAliquota;
	private Double valorCompra;
	private Double valorOutrasDepreciacoes;
	private Date dataCadastro;
	private Empresa empresa;
	private Timestamp dataAtualizacao;
	// Parent link in a self-referencing hierarchy; this side holds the id_bem_principal foreign
	// key, so it is what gets written to the database, not the componentes list.
	private Bem bemPrincipal;
	private List<Bem> componentes;
	private List<BemTipoDepreciacao> bensTipoDepreciacao;
	private List<DocFiscalBem> docFiscaisBem;
	private BemSpedPisCofins bemSpedPisCofins;
	private Short bemUsadoPisCofins;
	private ItemNotaTerceiros itemNotaTerceiros;
	private List<BaixaBem> baixasBem;
	private Equipamento equipamento;

	// Starts every numeric amount and counter at zero and every collection empty, so callers can
	// add children or sum values without null checks. Dates, codigo, the descriptions and all
	// single references such as empresa, tipoBem and centroCusto stay null until set.
	public Bem() {
		nrParcelaIcmsInicial = 0;
		nrParcelasIcms = 0;
		nrMesesVidaUtil = 0;
		bemUsadoPisCofins = 0;
		valorIcms = 0.0;
		valorIcmsSt = 0.0;
		valorIcmsFrete = 0.0;
		valorIcmsDifAliquota = 0.0;
		valorCompra = 0.0;
		componentes = new ArrayList<Bem>();
		bensTipoDepreciacao = new ArrayList<BemTipoDepreciacao>();
		docFiscaisBem = new ArrayList<DocFiscalBem>();
		baixasBem = new ArrayList<BaixaBem>();
		valorOutrasDepreciacoes = 0.0;
	}

	// The key comes from the GEN_BEM database sequence, registered under the generator name
	// "sequence". It stays null until the entity is persisted, and equals relies on that.
	@Id
	@Column(name = "ID_BEM", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_BEM", name = "sequence")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador Bem")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "codigo", length = 60)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Código") })
	@DinamycReportMethods(name = "Código")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "descricao", length = 255)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descrição") })
	@DinamycReportMethods(name = "Descrição")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "descricao_funcional", length = 255)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoFuncional", name = "Descrição Funcional") })
	@DinamycReportMethods(name = "Descrição Funcional")
	public String getDescricaoFuncional() {
		return descricaoFuncional;
	}

	public void setDescricaoFuncional(String descricaoFuncional) {
		this.descricaoFuncional = descricaoFuncional;
	}

	@Column(name = "nr_parcelas_icms")
	@DinamycReportMethods(name = "Nr Parcelas Icms")
	public Short getNrParcelasIcms() {
		return nrParcelasIcms;
	}

	public void setNrParcelasIcms(Short nrParcelasIcms) {
		this.nrParcelasIcms = nrParcelasIcms;
	}

	@Column(name = "nr_meses_vida_util")
	@DinamycReportMethods(name = "Nr Meses Vida Util")
	public Short getNrMesesVidaUtil() {
		return nrMesesVidaUtil;
	}

	public void setNrMesesVidaUtil(Short nrMesesVidaUtil) {
		this.nrMesesVidaUtil = nrMesesVidaUtil;
	}

	// Lazy: Hibernate may return an uninitialized proxy here, which is loaded on first access
	// while the session is open.
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_centro_custo")
	@DinamycReportMethods(name = "Centro de Custo")
	@ForeignKey(name = "FK_bem_centro_custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_compra")
	@DinamycReportMethods(name = "Data Compra")
	public Date getDataCompra() {
		return dataCompra;
	}

	public void setDataCompra(Date dataCompra) {
		this.dataCompra = dataCompra;
	}

	@Column(name = "valor_icms", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_cadastro")
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_bem_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	// Version column: Hibernate fills this timestamp on insert and compares it on update, so an
	// update carrying a stale value fails instead of overwriting a newer row.
	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_bem_principal")
	@DinamycReportMethods(name = "Bem Principal")
	@ForeignKey(name = "FK_bem_bem_principal")
	public Bem getBemPrincipal() {
		return bemPrincipal;
	}

	public void setBemPrincipal(Bem bemPrincipal) {
		this.bemPrincipal = bemPrincipal;
	}

	// Inverse side of bemPrincipal: adding a Bem here without also calling setBemPrincipal on it
	// leaves id_bem_principal unwritten. Save-update, merge and refresh pass from the parent to
	// its components, but delete does not, so deleting a parent does not delete its components.
	@OneToMany(mappedBy = "bemPrincipal", fetch = FetchType.LAZY)
	@Cascade({ CascadeType.REFRESH, CascadeType.SAVE_UPDATE, CascadeType.MERGE })
	@DinamycReportMethods(name = "Componentes do Bem")
	public List<Bem> getComponentes() {
		return componentes;
	}

	public void setComponentes(List<Bem> componentes) {
		this.componentes = componentes;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_bem")
	@DinamycReportMethods(name = "Tipo do Bem")
	@ForeignKey(name = "FK_bem_tipo_bem")
	public TipoBem getTipoBem() {
		return tipoBem;
	}

	public void setTipoBem(TipoBem tipoBem) {
		this.tipoBem = tipoBem;
	}

	@Column(name = "valor_compra", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Compra")
	public Double getValorCompra() {
		return valorCompra;
	}

	public void setValorCompra(Double valorCompra) {
		this.valorCompra = valorCompra;
	}

	@Column(name = "VALOR_OUTRAS_DEPR", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor outras depreciações")
	public Double getValorOutrasDepreciacoes() {
		return valorOutrasDepreciacoes;
	}

	public void setValorOutrasDepreciacoes(Double valorOutrasDepreciacoes) {
		this.valorOutrasDepreciacoes = valorOutrasDepreciacoes;
	}

	// Every operation cascades to these rows. DELETE_ORPHAN deletes a BemTipoDepreciacao once it
	// is removed from this list, and the child's bem property owns the foreign key.
	@OneToMany(mappedBy = "bem", fetch = FetchType.LAZY)
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Bens Tipo Depreciação")
	public List<BemTipoDepreciacao> getBensTipoDepreciacao() {
		return bensTipoDepreciacao;
	}

	public void setBensTipoDepreciacao(List<BemTipoDepreciacao> bensTipoDepreciacao) {
		this.bensTipoDepreciacao = bensTipoDepreciacao;
	}

	// Uses instanceof and the getter rather than the field, so a lazy proxy subclass of Bem still
	// compares by id, and a null argument gives false.
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Bem))
			return false;
		Bem vo = (Bem) obj;
		// If either side is unsaved (null id), only the very same instance is equal, via
		// Object.equals. Example: two new Bem instances with the same codigo are not equal, but
		// two separately loaded copies with id 7 are.
		if ((this.getIdentificador() == null) || (vo.getIdentificador() == null))
			return super.equals(obj);
		else
			return new EqualsBuilder().append(this.getIdentificador(), vo.getIdentificador()).isEquals();
	}

	// Hashes only identificador, matching equals for saved entities; every unsaved Bem has a null
	// id and so shares the same hash value.
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	// Returns descricao as the display text, so the result is null when no description has been
	// set.
	@Override
	public String toString() {
		return this.getDescricao();
	}

	@Column(name = "valor_icms_st", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Icms ST")
	public Double getValorIcmsSt() {
		return valorIcmsSt;
	}

	public void setValorIcmsSt(Double valorIcmsSt) {
		this.valorIcmsSt = valorIcmsSt;
	}

	@Column(name = "valor_icms_frete", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Icms Frete")
	public Double getValorIcmsFrete() {
		return valorIcmsFrete;
	}

	public void setValorIcmsFrete(Double valorIcmsFrete) {
		this.valorIcmsFrete = valorIcmsFrete;
	}

	@Column(name = "valor_icms_dif_aliquota", precision = 2, scale = 15)
	@DinamycReportMethods(name = "Valor Icms Dif. Alíquota")
	public Double getValorIcmsDifAliquota() {
		return valorIcmsDifAliquota;
	}

	public void setValorIcmsDifAliquota(Double valorIcmsDifAliquota) {
		this.valorIcmsDifAliquota = valorIcmsDifAliquota;
	}

	@Column(name = "nr_parcela_icms_ini")
	@DinamycReportMethods(name = "Nr Parcela Icms Inicial")
	public Short getNrParcelaIcmsInicial() {
		return nrParcelaIcmsInicial;
	}

	public void setNrParcelaIcmsInicial(Short nrParcelaIcmsInicial) {
		this.nrParcelaIcmsInicial = nrParcelaIcmsInicial;
	}

	// Same cascade and orphan rule as bensTipoDepreciacao: a DocFiscalBem dropped from this list
	// is deleted on flush, and DocFiscalBem.bem holds the foreign key.
	@OneToMany(targetEntity = DocFiscalBem.class, mappedBy = "bem", fetch = FetchType.LAZY)
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Documentos Fiscais")
	public List<DocFiscalBem> getDocFiscaisBem() {
		return docFiscaisBem;
	}

	public void setDocFiscaisBem(List<DocFiscalBem> docFiscaisBem) {
		this.docFiscaisBem = docFiscaisBem;
	}

	// Inverse one-to-one: the foreign key is on BemSpedPisCofins.bem, and all JPA operations,
	// removal included, cascade from this Bem to that record.
	@OneToOne(mappedBy = "bem", cascade = javax.persistence.CascadeType.ALL, fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Bem Sped Pis/Cofins")
	public BemSpedPisCofins getBemSpedPisCofins() {
		return bemSpedPisCofins;
	}

	public void setBemSpedPisCofins(BemSpedPisCofins bemSpedPisCofins) {
		this.bemSpedPisCofins = bemSpedPisCofins;
	}

	// Stored as a Short flag; the report label reads 0 for no and 1 for yes, and the constructor
	// starts it at 0.
	@Column(name = "bem_usado_pis_cofins")
	@DinamycReportMethods(name = "Utilizado em Sped Pis/Cofins(0-Não/1-Sim)")
	public Short getBemUsadoPisCofins() {
		return bemUsadoPisCofins;
	}

	public void setBemUsadoPisCofins(Short bemUsadoPisCofins) {
		this.bemUsadoPisCofins = bemUsadoPisCofins;
	}

	@JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
	@ManyToOne(targetEntity = ItemNotaTerceiros.class, fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Itens N.F. Terceiros")
	@ForeignKey(name = "FK_bem_item_nota_terc")
	public ItemNotaTerceiros getItemNotaTerceiros() {
		return itemNotaTerceiros;
	}

	public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
		this.itemNotaTerceiros = itemNotaTerceiros;
	}

	// No cascade here, unlike the depreciation and fiscal document lists. BaixaBem rows are saved
	// and deleted on their own, and this list is only the inverse view of BaixaBem.bem.
	@OneToMany(mappedBy = "bem", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Baixas do Bem")
	public List<BaixaBem> getBaixasBem() {
		return baixasBem;
	}

	public void setBaixasBem(List<BaixaBem> baixasBem) {
		this.baixasBem = baixasBem;
	}

	// Owning one-to-one: id_equipamento lives in the bem table, and with no cascade the
	// Equipamento is not saved or deleted along with this Bem.
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_equipamento")
	@DinamycReportMethods(name = "Equipamento")
	@ForeignKey(name = "FK_bem_equipamento")
	public Equipamento getEquipamento() {
		return equipamento;
	}

	public void setEquipamento(Equipamento equipamento) {
		this.equipamento = equipamento;
	}

}
