/*
 * Maps a row of NOTA_PROPRIA as a JPA entity with property access, because the mapping annotations
 * sit on the getters. Scalar columns hold Short codes, Integer numbers, strings, and dates and
 * times stored separately. Lazy many-to-one links point at referenced entities, and five
 * one-to-many lists hold child rows whose own notaFiscalPropria property owns the foreign key.
 * Only the ValoresNfPropria link and the five child lists cascade writes from this entity, so
 * every other referenced entity must be persisted on its own. Equality and hashing depend solely
 * on the generated identificador.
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
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "NOTA_PROPRIA")
@DinamycReportClass(name = "Nota Fiscal Propria")
@QueryClassFinder(name = "Nota Fiscal Propria")
public class NotaFiscalPropria implements Serializable {

	/**
	 * Stays null until persist takes a value from GEN_NOTA_PROPRIA. equals, hashCode and toString
	 * all read it.
	 */
	private Long identificador;
	/**
	 * apuracidadeEntrada and apuracidadeSaida are two links of the same ApuracidadeEstoque type,
	 * kept apart only by the ID_APURACIDADE_ENTRADA and ID_APURACIDADE_SAIDA join columns.
	 */
	private ApuracidadeEstoque apuracidadeEntrada;
	private ApuracidadeEstoque apuracidadeSaida;
	/**
	 * An Integer column, independent of the chaveNFE string further down. Nothing in this class
	 * relates the two.
	 */
	private Integer codChaveAcesso;
	/**
	 * This and the other Short code fields use wrappers so a NULL column reads back as null rather
	 * than 0. This class gives the numeric values no meaning of its own.
	 */
	private Short contribuinteEstado;
	private DadosTransNfPropria dadosTransNfPropria;
	/**
	 * The three dataXxx fields are mapped as DATE, so any time of day in the Date is dropped on
	 * save. Times are kept only in the TIME-mapped horaEmissao and horaEntradaSaida.
	 */
	private Date dataCadastro;
	private Date dataEmissaoNota;
	private Date dataEntradaSaida;
	private Empresa empresa;
	private Expedicao expedicao;
	private Short faturadoSuframa;
	private Short finalidadeEmissao;
	private Short formatoImpressao;
	private Date horaEmissao;
	private Date horaEntradaSaida;
	private Short indicadorConsumidorFinal;
	private Short indicadorEmitente;
	private Short indicadorPresencaConsumidor;
	private MeioPagamento meioPagamento;
	private NaturezaOperacao naturezaOperacao;
	private Integer numeroNotaInf;
	/**
	 * Child lists start as empty ArrayLists, so a new instance returns an empty list from their
	 * getters unless a setter has stored null.
	 */
	private List<ObservacaoNotaPropria> observacaoNota = new ArrayList<ObservacaoNotaPropria>();
	private PeriodoEmissaoNFe periodoEmissaoNFe;
	private Short tipoEmissao;
	private List<Titulo> titulos = new ArrayList<Titulo>();
	private UnidadeFatCliente unidadeFatCliente;
	private ValoresNfPropria valoresNfPropria;
	private VersaoNFe versaoNfe;
	private List<VolumeNFe> volumes = new ArrayList<VolumeNFe>();
	private String chaveNFE;
	private String chaveNFEAuxCont;
	private CondicoesPagamento condicaoPagamento;
	/**
	 * dpecNFe and evtentoEpec both reference EvtNFeEpec and differ only by their join columns,
	 * ID_DPEC_N_FE and ID_EVTENTO_EPEC.
	 */
	private EvtNFeEpec dpecNFe;
	private EvtNFeEpec evtentoEpec;
	private List<ItemNotaFiscalPropria> itensNotaPropria = new ArrayList<ItemNotaFiscalPropria>();
	private List<LivroFiscal> livrosFiscais = new ArrayList<LivroFiscal>();
	private ModeloDocFiscal modeloDocFiscal;
	private Integer numeroNota;
	/**
	 * Stored as free text of up to 100 characters in PARCELAS. It is not derived from the titulos
	 * list.
	 */
	private String parcelas;
	private String serie;
	private SituacaoDocumento situacaoDocumento;
	private Short status;
	private LoteFaturamentoNFe loteFaturamento;

	/**
	 * The named generator ties new ids to the GEN_NOTA_PROPRIA database sequence. nullable and
	 * unique shape the generated schema for the id column.
	 */
	@Id
	@Column(name = "ID_NOTA_PROPRIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NOTA_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Setting an id changes this object's equals and hashCode results, so assign it before the
	 * instance goes into any hash-based collection.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link: until first used inside an open session the getter can hand back an uninitialized
	 * proxy, and initializing it after the session closes throws.
	 */
	@ManyToOne(targetEntity = ApuracidadeEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACIDADE_ENTRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracidadeEntrada.identificador", name = "Apuracidade Entrada") })
	@DinamycReportMethods(name = "Apuracidade Entrada")
	public ApuracidadeEstoque getApuracidadeEntrada() {
		return apuracidadeEntrada;
	}

	public void setApuracidadeEntrada(ApuracidadeEstoque apuracidadeEntrada) {
		this.apuracidadeEntrada = apuracidadeEntrada;
	}

	@ManyToOne(targetEntity = ApuracidadeEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACIDADE_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracidadeSaida.identificador", name = "Apuracidade Saida") })
	@DinamycReportMethods(name = "Apuracidade Saida")
	public ApuracidadeEstoque getApuracidadeSaida() {
		return apuracidadeSaida;
	}

	public void setApuracidadeSaida(ApuracidadeEstoque apuracidadeSaida) {
		this.apuracidadeSaida = apuracidadeSaida;
	}

	@Column(name = "COD_CHAVE_ACESSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codChaveAcesso", name = "Cod Chave Acesso") })
	@DinamycReportMethods(name = "Cod Chave Acesso")
	public Integer getCodChaveAcesso() {
		return codChaveAcesso;
	}

	public void setCodChaveAcesso(Integer codChaveAcesso) {
		this.codChaveAcesso = codChaveAcesso;
	}

	@Column(name = "CONTRIBUINTE_ESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contribuinteEstado", name = "Contribuinte Estado") })
	@DinamycReportMethods(name = "Contribuinte Estado")
	public Short getContribuinteEstado() {
		return contribuinteEstado;
	}

	public void setContribuinteEstado(Short contribuinteEstado) {
		this.contribuinteEstado = contribuinteEstado;
	}

	/**
	 * No cascade is declared on this link, so a new DadosTransNfPropria must be saved before this
	 * note is flushed.
	 */
	@ManyToOne(targetEntity = DadosTransNfPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DADOS_TRANS_NF_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dadosTransNfPropria.identificador", name = "Dados Trans Nf Propria") })
	@DinamycReportMethods(name = "Dados Trans Nf Propria")
	public DadosTransNfPropria getDadosTransNfPropria() {
		return dadosTransNfPropria;
	}

	public void setDadosTransNfPropria(DadosTransNfPropria dadosTransNfPropria) {
		this.dadosTransNfPropria = dadosTransNfPropria;
	}

	/**
	 * TemporalType.DATE maps the column as a date only. A value with a time of day comes back with
	 * that time cleared.
	 */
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

	@Column(name = "DATA_EMISSAO_NOTA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissaoNota", name = "Data Emissao Nota") })
	@DinamycReportMethods(name = "Data Emissao Nota")
	public Date getDataEmissaoNota() {
		return dataEmissaoNota;
	}

	public void setDataEmissaoNota(Date dataEmissaoNota) {
		this.dataEmissaoNota = dataEmissaoNota;
	}

	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntradaSaida", name = "Data Entrada Saida") })
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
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

	@ManyToOne(targetEntity = Expedicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EXPEDICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "expedicao.identificador", name = "Expedicao") })
	@DinamycReportMethods(name = "Expedicao")
	public Expedicao getExpedicao() {
		return expedicao;
	}

	public void setExpedicao(Expedicao expedicao) {
		this.expedicao = expedicao;
	}

	@Column(name = "FATURADO_SUFRAMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "faturadoSuframa", name = "Faturado Suframa") })
	@DinamycReportMethods(name = "Faturado Suframa")
	public Short getFaturadoSuframa() {
		return faturadoSuframa;
	}

	public void setFaturadoSuframa(Short faturadoSuframa) {
		this.faturadoSuframa = faturadoSuframa;
	}

	@Column(name = "FINALIDADE_EMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalidadeEmissao", name = "Finalidade Emissao") })
	@DinamycReportMethods(name = "Finalidade Emissao")
	public Short getFinalidadeEmissao() {
		return finalidadeEmissao;
	}

	public void setFinalidadeEmissao(Short finalidadeEmissao) {
		this.finalidadeEmissao = finalidadeEmissao;
	}

	@Column(name = "FORMATO_IMPRESSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formatoImpressao", name = "Formato Impressao") })
	@DinamycReportMethods(name = "Formato Impressao")
	public Short getFormatoImpressao() {
		return formatoImpressao;
	}

	public void setFormatoImpressao(Short formatoImpressao) {
		this.formatoImpressao = formatoImpressao;
	}

	/**
	 * TemporalType.TIME keeps only the time of day, so the date part of the stored value is not
	 * preserved. The emission date sits in dataEmissaoNota.
	 */
	@Column(name = "HORA_EMISSAO")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaEmissao", name = "Hora Emissao") })
	@DinamycReportMethods(name = "Hora Emissao")
	public Date getHoraEmissao() {
		return horaEmissao;
	}

	public void setHoraEmissao(Date horaEmissao) {
		this.horaEmissao = horaEmissao;
	}

	@Column(name = "HORA_ENTRADA_SAIDA")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaEntradaSaida", name = "Hora Entrada Saida") })
	@DinamycReportMethods(name = "Hora Entrada Saida")
	public Date getHoraEntradaSaida() {
		return horaEntradaSaida;
	}

	public void setHoraEntradaSaida(Date horaEntradaSaida) {
		this.horaEntradaSaida = horaEntradaSaida;
	}

	@Column(name = "INDICADOR_CONSUMIDOR_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorConsumidorFinal", name = "Indicador Consumidor Final") })
	@DinamycReportMethods(name = "Indicador Consumidor Final")
	public Short getIndicadorConsumidorFinal() {
		return indicadorConsumidorFinal;
	}

	public void setIndicadorConsumidorFinal(Short indicadorConsumidorFinal) {
		this.indicadorConsumidorFinal = indicadorConsumidorFinal;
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

	@Column(name = "INDICADOR_PRESENCA_CONSUMIDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorPresencaConsumidor", name = "Indicador Presenca Consumidor") })
	@DinamycReportMethods(name = "Indicador Presenca Consumidor")
	public Short getIndicadorPresencaConsumidor() {
		return indicadorPresencaConsumidor;
	}

	public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
		this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
	}

	@ManyToOne(targetEntity = MeioPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MEIO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "meioPagamento.identificador", name = "Meio Pagamento") })
	@DinamycReportMethods(name = "Meio Pagamento")
	public MeioPagamento getMeioPagamento() {
		return meioPagamento;
	}

	public void setMeioPagamento(MeioPagamento meioPagamento) {
		this.meioPagamento = meioPagamento;
	}

	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacao.identificador", name = "Natureza Operacao") })
	@DinamycReportMethods(name = "Natureza Operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * A separate Integer column from numeroNota. This class never copies or checks one against the
	 * other.
	 */
	@Column(name = "NUMERO_NOTA_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroNotaInf", name = "Numero Nota Inf") })
	@DinamycReportMethods(name = "Numero Nota Inf")
	public Integer getNumeroNotaInf() {
		return numeroNotaInf;
	}

	public void setNumeroNotaInf(Integer numeroNotaInf) {
		this.numeroNotaInf = numeroNotaInf;
	}

	/**
	 * Inverse side: each ObservacaoNotaPropria's notaFiscalPropria property writes the foreign
	 * key, so adding an element here without setting that back reference stores no link.
	 * CascadeType.ALL saves and deletes children together with the note, and orphanRemoval deletes
	 * any child taken out of this list at flush.
	 */
	@OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacao Nota")
	public List<ObservacaoNotaPropria> getObservacaoNota() {
		return observacaoNota;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. On a managed note,
	 * change that list in place instead of passing a new list here, or Hibernate raises an error
	 * at flush.
	 */
	public void setObservacaoNota(List<ObservacaoNotaPropria> observacaoNota) {
		this.observacaoNota = observacaoNota;
	}

	@ManyToOne(targetEntity = PeriodoEmissaoNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PERIODO_EMISSAO_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoEmissaoNFe.identificador", name = "Periodo Emissao NFe") })
	@DinamycReportMethods(name = "Periodo Emissao NFe")
	public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
		return periodoEmissaoNFe;
	}

	public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
		this.periodoEmissaoNFe = periodoEmissaoNFe;
	}

	@Column(name = "TIPO_EMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEmissao", name = "Tipo Emissao") })
	@DinamycReportMethods(name = "Tipo Emissao")
	public Short getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(Short tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
	}

	/**
	 * Same inverse, cascading, orphan-removing mapping, keyed by Titulo.notaFiscalPropria.
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	/**
	 * The one many-to-one link here with a cascade. Hibernate's SAVE_UPDATE saves or updates the
	 * ValoresNfPropria together with the note, so a new values object need not be saved first.
	 * Deleting the note does not delete it.
	 */
	@ManyToOne(targetEntity = ValoresNfPropria.class, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_VALORES_NF_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valoresNfPropria.identificador", name = "Valores Nf Propria") })
	@DinamycReportMethods(name = "Valores Nf Propria")
	public ValoresNfPropria getValoresNfPropria() {
		return valoresNfPropria;
	}

	public void setValoresNfPropria(ValoresNfPropria valoresNfPropria) {
		this.valoresNfPropria = valoresNfPropria;
	}

	@ManyToOne(targetEntity = VersaoNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VERSAO_NFE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoNfe.identificador", name = "Versao Nfe") })
	@DinamycReportMethods(name = "Versao Nfe")
	public VersaoNFe getVersaoNfe() {
		return versaoNfe;
	}

	public void setVersaoNfe(VersaoNFe versaoNfe) {
		this.versaoNfe = versaoNfe;
	}

	/**
	 * Volumes follow the same ownership rule: set each VolumeNFe's notaFiscalPropria as well as
	 * adding it here, or the row is saved without the link.
	 */
	@OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Volumes")
	public List<VolumeNFe> getVolumes() {
		return volumes;
	}

	public void setVolumes(List<VolumeNFe> volumes) {
		this.volumes = volumes;
	}

	/**
	 * The length of 100 only shapes generated DDL. Nothing in this class checks a longer string
	 * before the database does.
	 */
	@Column(name = "CHAVE_NFE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveNFE", name = "Chave NFE") })
	@DinamycReportMethods(name = "Chave NFE")
	public String getChaveNFE() {
		return chaveNFE;
	}

	public void setChaveNFE(String chaveNFE) {
		this.chaveNFE = chaveNFE;
	}

	@Column(name = "CHAVE_NFE_AUX_CONT", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveNFEAuxCont", name = "Chave NFEAux Cont") })
	@DinamycReportMethods(name = "Chave NFEAux Cont")
	public String getChaveNFEAuxCont() {
		return chaveNFEAuxCont;
	}

	public void setChaveNFEAuxCont(String chaveNFEAuxCont) {
		this.chaveNFEAuxCont = chaveNFEAuxCont;
	}

	/**
	 * Join column ID_CONDICAO_PAGAMENTO. No cascade, so the CondicoesPagamento must already exist.
	 */
	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicaoPagamento.identificador", name = "Condicao Pagamento") })
	@DinamycReportMethods(name = "Condicao Pagamento")
	public CondicoesPagamento getCondicaoPagamento() {
		return condicaoPagamento;
	}

	public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
		this.condicaoPagamento = condicaoPagamento;
	}

	@ManyToOne(targetEntity = EvtNFeEpec.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DPEC_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dpecNFe.identificador", name = "Dpec NFe") })
	@DinamycReportMethods(name = "Dpec NFe")
	public EvtNFeEpec getDpecNFe() {
		return dpecNFe;
	}

	public void setDpecNFe(EvtNFeEpec dpecNFe) {
		this.dpecNFe = dpecNFe;
	}

	@ManyToOne(targetEntity = EvtNFeEpec.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVTENTO_EPEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "evtentoEpec.identificador", name = "Evtento Epec") })
	@DinamycReportMethods(name = "Evtento Epec")
	public EvtNFeEpec getEvtentoEpec() {
		return evtentoEpec;
	}

	public void setEvtentoEpec(EvtNFeEpec evtentoEpec) {
		this.evtentoEpec = evtentoEpec;
	}

	/**
	 * Item rows are owned through ItemNotaFiscalPropria.notaFiscalPropria. Removing an item from
	 * this list deletes its row at flush because of orphanRemoval.
	 */
	@OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Nota Propria")
	public List<ItemNotaFiscalPropria> getItensNotaPropria() {
		return itensNotaPropria;
	}

	public void setItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
		this.itensNotaPropria = itensNotaPropria;
	}

	/**
	 * LivroFiscal is mapped back through a notaFiscalPropria property, so each LivroFiscal must
	 * carry that property for this mappedBy to resolve.
	 */
	@OneToMany(mappedBy = "notaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Livros Fiscais")
	public List<LivroFiscal> getLivrosFiscais() {
		return livrosFiscais;
	}

	public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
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

	/**
	 * Integer wrapper, so an unnumbered note holds null rather than 0.
	 */
	@Column(name = "NUMERO_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroNota", name = "Numero Nota") })
	@DinamycReportMethods(name = "Numero Nota")
	public Integer getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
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

	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Join column ID_LOTE_FATURAMENTO. Like the other plain many-to-one links, it is lazy and does
	 * not cascade.
	 */
	@ManyToOne(targetEntity = LoteFaturamentoNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteFaturamento.identificador", name = "Lote Faturamento") })
	@DinamycReportMethods(name = "Lote Faturamento")
	public LoteFaturamentoNFe getLoteFaturamento() {
		return loteFaturamento;
	}

	public void setLoteFaturamento(LoteFaturamentoNFe loteFaturamento) {
		this.loteFaturamento = loteFaturamento;
	}

	@Override
	public String toString() {
		// String.valueOf gives the text null for a note that has no id yet.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false before any id is read.
		if (!(other instanceof NotaFiscalPropria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NotaFiscalPropria castOther = (NotaFiscalPropria) other;
		// Example: two separately loaded copies with id 42 compare equal, while a new note without
		// an id equals only itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so id 42 hashes to 17*37 + 42 = 671
		// and a null id to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
