/*
 * Maps one COLABORADOR row to a JPA entity whose mapping sits wholly on the getters, so Hibernate
 * reads and writes each value through its getter and setter. Plain columns use wrapper types that
 * may be null. References to other entities load lazily through their ID_ join columns and never
 * cascade, while the recisoes list is owned by the Recisao side and cascades every operation. A
 * timestamp version column guards concurrent updates. Most mapped getters also carry finder and
 * report labels, and equals and hashCode go by the identifier.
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "COLABORADOR")
@DinamycReportClass(name = "Colaborador")
@QueryClassFinder(name = "Colaborador")
public class Colaborador implements Serializable {

	private Long identificador;
	private Short addNoturnoHabitual;
	private Short alvaraJudicial;
	private Short ativo;
	private String carteiraHabilitacao;
	private String carteiraProfissional;
	private String carteiraReservista;
	private CategoriaSefip categoriaSefip;
	private CategoriaTrabalhador categoriaTrabalhador;
	private CentroCusto centroCusto;
	private Cidade cidadeNascimento;
	private ClassificacaoColaborador classificacaoColaborador;
	private Short colaboradorReabilitado;
	private Short compoeIntegracaoPonto;
	private Short compoePlanilhaExcel;
	private Date dataAdmissao;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataDemissao;
	private Date dataEmissaoCTPS;
	private Date dataUltimaContribuicaoSindical;
	private DiaSemana diaSemana;
	private Double diasJornada;
	private Empresa empresa;
	private Date entrada;
	private Date entrada2;
	private EstadoCivil estadoCivil;
	private Date finalIntervalo;
	private Funcao funcao;
	private Short gerarArredondamento;
	private Short gerarFinanceiro;
	private GrauInstrucao grauInstrucao;
	private Short horaExtraHabitual;
	private HorarioTrabalho horarioTrabalho;
	private Double horasMesColaborador;
	private Double horasTrabDia;
	private IndicadorVinculoTrabalhador indicadorVinculoTrabalhador;
	private EsocIndicativoAdmissao indicativoAdmissao;
	private Date inicioIntervalo;
	private Integer jornadaSemanal;
	private Integer jornadaSemanalTrabalho;
	private Nacionalidade nacionalidade;
	private String nomeMae;
	private String nomePai;
	private String numeroOrgaoClasse;
	private String numeroPis;
	private String numeroRegistro;
	private Short optanteFgts;
	private String orgaoEmissaoRNE;
	private String orgaoEmissorClasse;
	private Double percValorAdiantamento;
	private Pessoa pessoa;
	private PlanoConta planoContaCredito;
	private PlanoConta planoContaDebito;
	private Short possuiHorarioDiaDiferente;
	private Double qtdadeValeTransportes;
	private RacaCor racaCor;
	private Short recebeAposentadoria;
	private Short recebimentoSeguroDesemprego;
	/**
	 * Starts as an empty list so a new entity can take recisoes before it is saved. On load,
	 * Hibernate replaces it through setRecisoes with its own lazy collection.
	 */
	private List<Recisao> recisoes = new ArrayList<Recisao>();
	private EsocRegimeJornadaTrab regimeJornadaTrabalho;
	private TipoRegimePrevidenciario regimePrevidenciario;
	private TipoRegimeTrabalhista regimeTrabalhista;
	private String registroNacionalEstrangeiros;
	private Date saida;
	private Date saida2;
	private String secaoTituloEleitor;
	private String senhaAcessoColab;
	private String serieCarteiraProfissional;
	private Short sexo;
	private Sindicato sindicato;
	private Short tipoAdiantamento;
	private TipoAdmissaoCaged tipoAdmissaoCaged;
	private EsocTipoAdmissao tipoAdmissaoEsocial;
	private TipoAdmissaoRais tipoAdmissaoRais;
	private TipoColaborador tipoColaborador;
	private Short tipoContrato;
	private Short tipoEndereco;
	private TipoLogradouroEndereco tipoLogradouroEndereco;
	private TipoNumeroEndereco tipoNumeroEndereco;
	private Short tipoPagamento;
	private TipoSalario tipoSalario;
	private String tituloEleitor;
	private UnidadeFederativa ufCarteiraProfissional;
	private UnidadeFederativa ufNascimento;
	private Short utilizacaoEPI;
	private Double valorPorHora;
	private Double valorTicket;
	private Double valorTributosPorHora;
	private VinculoEmpregaticio vinculoEmpregaticio;
	private String zonaTituloEleitor;

	/**
	 * The id comes from the GEN_COLABORADOR sequence, through the generator named sequence, when
	 * the entity is persisted, so a new instance has a null id until then. Setting an id by hand
	 * on a new instance makes saveOrUpdate treat it as an existing row rather than a new one.
	 * nullable and unique only shape generated DDL, where the primary key already implies both.
	 */
	@Id
	@Column(name = "ID_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Hibernate calls this after taking a value from the sequence and when loading. Changing the
	 * id of an entity the session already manages is rejected when the session flushes.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Short columns like this one have no default and accept null, so a row may hold NULL. For
	 * example, a row with NULL here makes short s = getAddNoturnoHabitual() throw
	 * NullPointerException when the value is unboxed.
	 */
	@Column(name = "ADD_NOTURNO_HABITUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "addNoturnoHabitual", name = "Add Noturno Habitual") })
	@DinamycReportMethods(name = "Add Noturno Habitual")
	public Short getAddNoturnoHabitual() {
		return addNoturnoHabitual;
	}

	public void setAddNoturnoHabitual(Short addNoturnoHabitual) {
		this.addNoturnoHabitual = addNoturnoHabitual;
	}

	/**
	 * Each finder entry names its property by a plain string, here alvaraJudicial. These strings
	 * follow the property names exactly, and nothing checks them when a property is renamed.
	 */
	@Column(name = "ALVARA_JUDICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "alvaraJudicial", name = "Alvara Judicial") })
	@DinamycReportMethods(name = "Alvara Judicial")
	public Short getAlvaraJudicial() {
		return alvaraJudicial;
	}

	public void setAlvaraJudicial(Short alvaraJudicial) {
		this.alvaraJudicial = alvaraJudicial;
	}

	/**
	 * ATIVO is an ordinary column here: no filter is declared on the entity, so queries return
	 * rows whatever this value is unless they add their own condition.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * length = 100 only sizes the column when the table generation strategy from LocalProperties
	 * creates or updates the schema. Hibernate does not check the length before writing, so longer
	 * text is left to the database.
	 */
	@Column(name = "CARTEIRA_HABILITACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraHabilitacao", name = "Carteira Habilitacao") })
	@DinamycReportMethods(name = "Carteira Habilitacao")
	public String getCarteiraHabilitacao() {
		return carteiraHabilitacao;
	}

	public void setCarteiraHabilitacao(String carteiraHabilitacao) {
		this.carteiraHabilitacao = carteiraHabilitacao;
	}

	@Column(name = "CARTEIRA_PROFISSIONAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraProfissional", name = "Carteira Profissional") })
	@DinamycReportMethods(name = "Carteira Profissional")
	public String getCarteiraProfissional() {
		return carteiraProfissional;
	}

	public void setCarteiraProfissional(String carteiraProfissional) {
		this.carteiraProfissional = carteiraProfissional;
	}

	@Column(name = "CARTEIRA_RESERVISTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraReservista", name = "Carteira Reservista") })
	@DinamycReportMethods(name = "Carteira Reservista")
	public String getCarteiraReservista() {
		return carteiraReservista;
	}

	public void setCarteiraReservista(String carteiraReservista) {
		this.carteiraReservista = carteiraReservista;
	}

	/**
	 * Lazy to-one: loading a Colaborador leaves a proxy here, and the linked row is read only when
	 * a property other than its id is touched. That must happen while the session is open, for
	 * example before CoreSessionUtil.commitTransaction closes it, or Hibernate throws
	 * LazyInitializationException. The finder path categoriaSefip.identificador names the key that
	 * this row itself stores.
	 */
	@ManyToOne(targetEntity = CategoriaSefip.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_SEFIP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaSefip.identificador", name = "Categoria Sefip") })
	@DinamycReportMethods(name = "Categoria Sefip")
	public CategoriaSefip getCategoriaSefip() {
		return categoriaSefip;
	}

	/**
	 * Only ID_CATEGORIA_SEFIP is written from this reference. With no cascade, the object passed
	 * in must already be persistent or the flush fails with a transient object error. Passing null
	 * clears the column.
	 */
	public void setCategoriaSefip(CategoriaSefip categoriaSefip) {
		this.categoriaSefip = categoriaSefip;
	}

	/**
	 * The finder entry names the path to the linked row's identificador, not to any text of that
	 * row.
	 */
	@ManyToOne(targetEntity = CategoriaTrabalhador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_TRABALHADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaTrabalhador.identificador", name = "Categoria Trabalhador") })
	@DinamycReportMethods(name = "Categoria Trabalhador")
	public CategoriaTrabalhador getCategoriaTrabalhador() {
		return categoriaTrabalhador;
	}

	public void setCategoriaTrabalhador(CategoriaTrabalhador categoriaTrabalhador) {
		this.categoriaTrabalhador = categoriaTrabalhador;
	}

	/**
	 * optional keeps its default of true, so ID_CENTRO_CUSTO may be NULL, and a row without this
	 * link still loads with null returned here.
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

	/**
	 * Cidade is joined on ID_CIDADE_NASCIMENTO. An HQL path from cidadeNascimento to any property
	 * other than identificador makes Hibernate join Cidade's table.
	 */
	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE_NASCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidadeNascimento.identificador", name = "Cidade Nascimento") })
	@DinamycReportMethods(name = "Cidade Nascimento")
	public Cidade getCidadeNascimento() {
		return cidadeNascimento;
	}

	public void setCidadeNascimento(Cidade cidadeNascimento) {
		this.cidadeNascimento = cidadeNascimento;
	}

	/**
	 * targetEntity repeats the getter's return type, so a change to one needs the same change to
	 * the other.
	 */
	@ManyToOne(targetEntity = ClassificacaoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSIFICACAO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classificacaoColaborador.identificador", name = "Classificacao Colaborador") })
	@DinamycReportMethods(name = "Classificacao Colaborador")
	public ClassificacaoColaborador getClassificacaoColaborador() {
		return classificacaoColaborador;
	}

	public void setClassificacaoColaborador(ClassificacaoColaborador classificacaoColaborador) {
		this.classificacaoColaborador = classificacaoColaborador;
	}

	/**
	 * A Short flag with no declared range: any value a Short holds, from -32768 to 32767, is
	 * stored.
	 */
	@Column(name = "COLABORADOR_REABILITADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaboradorReabilitado", name = "Colaborador Reabilitado") })
	@DinamycReportMethods(name = "Colaborador Reabilitado")
	public Short getColaboradorReabilitado() {
		return colaboradorReabilitado;
	}

	public void setColaboradorReabilitado(Short colaboradorReabilitado) {
		this.colaboradorReabilitado = colaboradorReabilitado;
	}

	/**
	 * Like the Short columns around it, no nullable flag is set, so generated DDL lets this column
	 * be NULL.
	 */
	@Column(name = "COMPOE_INTEGRACAO_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoeIntegracaoPonto", name = "Compoe Integracao Ponto") })
	@DinamycReportMethods(name = "Compoe Integracao Ponto")
	public Short getCompoeIntegracaoPonto() {
		return compoeIntegracaoPonto;
	}

	public void setCompoeIntegracaoPonto(Short compoeIntegracaoPonto) {
		this.compoeIntegracaoPonto = compoeIntegracaoPonto;
	}

	@Column(name = "COMPOE_PLANILHA_EXCEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoePlanilhaExcel", name = "Compoe Planilha Excel") })
	@DinamycReportMethods(name = "Compoe Planilha Excel")
	public Short getCompoePlanilhaExcel() {
		return compoePlanilhaExcel;
	}

	public void setCompoePlanilhaExcel(Short compoePlanilhaExcel) {
		this.compoePlanilhaExcel = compoePlanilhaExcel;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. A Date holding some day at 14:30 reads back
	 * as that day at midnight, so the time part must not be relied on.
	 */
	@Column(name = "DATA_ADMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAdmissao", name = "Data Admissao") })
	@DinamycReportMethods(name = "Data Admissao")
	public Date getDataAdmissao() {
		return dataAdmissao;
	}

	public void setDataAdmissao(Date dataAdmissao) {
		this.dataAdmissao = dataAdmissao;
	}

	/**
	 * Timestamp version: on every update Hibernate writes a new value and puts the old one in the
	 * WHERE clause. An update from a stale copy therefore matches no row and fails with a stale
	 * state error instead of overwriting. A new entity gets its first value on insert. This
	 * property has no finder entry, only a report label.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * Hibernate sets this from the row. A value set by hand that differs from the row's makes the
	 * next update fail the version check.
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * Nothing here fills this on insert; whatever the caller sets, null included, is what is
	 * stored.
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

	/**
	 * No check keeps dataDemissao after dataAdmissao; both are stored as given.
	 */
	@Column(name = "DATA_DEMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataDemissao", name = "Data Demissao") })
	@DinamycReportMethods(name = "Data Demissao")
	public Date getDataDemissao() {
		return dataDemissao;
	}

	public void setDataDemissao(Date dataDemissao) {
		this.dataDemissao = dataDemissao;
	}

	@Column(name = "DATA_EMISSAO_CTPS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissaoCTPS", name = "Data Emissao CTPS") })
	@DinamycReportMethods(name = "Data Emissao CTPS")
	public Date getDataEmissaoCTPS() {
		return dataEmissaoCTPS;
	}

	public void setDataEmissaoCTPS(Date dataEmissaoCTPS) {
		this.dataEmissaoCTPS = dataEmissaoCTPS;
	}

	/**
	 * The column name is shortened while the property keeps the long name. HQL and the finder path
	 * use dataUltimaContribuicaoSindical, while native SQL uses DATA_ULTIMA_CONTRI_SINDIC.
	 */
	@Column(name = "DATA_ULTIMA_CONTRI_SINDIC")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataUltimaContribuicaoSindical", name = "Data Ultima Contribuicao Sindical") })
	@DinamycReportMethods(name = "Data Ultima Contribuicao Sindical")
	public Date getDataUltimaContribuicaoSindical() {
		return dataUltimaContribuicaoSindical;
	}

	public void setDataUltimaContribuicaoSindical(Date dataUltimaContribuicaoSindical) {
		this.dataUltimaContribuicaoSindical = dataUltimaContribuicaoSindical;
	}

	/**
	 * Unlike the time columns, this value is a reference to a DiaSemana row, read through a lazy
	 * proxy like the other links.
	 */
	@ManyToOne(targetEntity = DiaSemana.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIA_SEMANA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaSemana.identificador", name = "Dia Semana") })
	@DinamycReportMethods(name = "Dia Semana")
	public DiaSemana getDiaSemana() {
		return diaSemana;
	}

	public void setDiaSemana(DiaSemana diaSemana) {
		this.diaSemana = diaSemana;
	}

	/**
	 * Double keeps binary fractions, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than
	 * 0.3. Comparisons of sums built from these values need a tolerance.
	 */
	@Column(name = "DIAS_JORNADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasJornada", name = "Dias Jornada") })
	@DinamycReportMethods(name = "Dias Jornada")
	public Double getDiasJornada() {
		return diasJornada;
	}

	public void setDiasJornada(Double diasJornada) {
		this.diasJornada = diasJornada;
	}

	/**
	 * Deleting a Colaborador leaves the Empresa row untouched, since this link has no cascade;
	 * only recisoes go with it.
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
	 * TemporalType.TIME keeps only the time of day and drops the day part of the Date passed in.
	 * 08:00 on any day is stored as 08:00, so values from different days with the same clock time
	 * read back equal.
	 */
	@Column(name = "ENTRADA")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entrada", name = "Entrada") })
	@DinamycReportMethods(name = "Entrada")
	public Date getEntrada() {
		return entrada;
	}

	public void setEntrada(Date entrada) {
		this.entrada = entrada;
	}

	/**
	 * entrada2 and saida2 have columns of their own. Nothing here ties them to entrada and saida
	 * or checks their order.
	 */
	@Column(name = "ENTRADA2")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entrada2", name = "Entrada2") })
	@DinamycReportMethods(name = "Entrada2")
	public Date getEntrada2() {
		return entrada2;
	}

	public void setEntrada2(Date entrada2) {
		this.entrada2 = entrada2;
	}

	/**
	 * Loaded only on first access, like the other references. Printing or comparing the
	 * Colaborador does not touch it, since toString, equals and hashCode read only the id.
	 */
	@ManyToOne(targetEntity = EstadoCivil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESTADO_CIVIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estadoCivil.identificador", name = "Estado Civil") })
	@DinamycReportMethods(name = "Estado Civil")
	public EstadoCivil getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(EstadoCivil estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	/**
	 * No check orders inicioIntervalo before finalIntervalo; any pair of times is stored as given.
	 */
	@Column(name = "FINAL_INTERVALO")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalIntervalo", name = "Final Intervalo") })
	@DinamycReportMethods(name = "Final Intervalo")
	public Date getFinalIntervalo() {
		return finalIntervalo;
	}

	public void setFinalIntervalo(Date finalIntervalo) {
		this.finalIntervalo = finalIntervalo;
	}

	@ManyToOne(targetEntity = Funcao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FUNCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "funcao.identificador", name = "Funcao") })
	@DinamycReportMethods(name = "Funcao")
	public Funcao getFuncao() {
		return funcao;
	}

	public void setFuncao(Funcao funcao) {
		this.funcao = funcao;
	}

	/**
	 * GERAR_ARREDONDAMENTO and GERAR_FINANCEIRO are plain Short columns, and nothing in this
	 * entity acts on them.
	 */
	@Column(name = "GERAR_ARREDONDAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarArredondamento", name = "Gerar Arredondamento") })
	@DinamycReportMethods(name = "Gerar Arredondamento")
	public Short getGerarArredondamento() {
		return gerarArredondamento;
	}

	public void setGerarArredondamento(Short gerarArredondamento) {
		this.gerarArredondamento = gerarArredondamento;
	}

	@Column(name = "GERAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarFinanceiro", name = "Gerar Financeiro") })
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}

	/**
	 * GrauInstrucao is read only when touched. A finder path on grauInstrucao.identificador names
	 * the ID_GRAU_INSTRUCAO key held on this row.
	 */
	@ManyToOne(targetEntity = GrauInstrucao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRAU_INSTRUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grauInstrucao.identificador", name = "Grau Instrucao") })
	@DinamycReportMethods(name = "Grau Instrucao")
	public GrauInstrucao getGrauInstrucao() {
		return grauInstrucao;
	}

	public void setGrauInstrucao(GrauInstrucao grauInstrucao) {
		this.grauInstrucao = grauInstrucao;
	}

	@Column(name = "HORA_EXTRA_HABITUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaExtraHabitual", name = "Hora Extra Habitual") })
	@DinamycReportMethods(name = "Hora Extra Habitual")
	public Short getHoraExtraHabitual() {
		return horaExtraHabitual;
	}

	public void setHoraExtraHabitual(Short horaExtraHabitual) {
		this.horaExtraHabitual = horaExtraHabitual;
	}

	/**
	 * Besides this link, the times entrada, saida, inicioIntervalo and finalIntervalo are stored
	 * on this row. Nothing here keeps them in step with the linked HorarioTrabalho.
	 */
	@ManyToOne(targetEntity = HorarioTrabalho.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HORARIO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horarioTrabalho.identificador", name = "Horario Trabalho") })
	@DinamycReportMethods(name = "Horario Trabalho")
	public HorarioTrabalho getHorarioTrabalho() {
		return horarioTrabalho;
	}

	public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
		this.horarioTrabalho = horarioTrabalho;
	}

	/**
	 * horasMesColaborador and horasTrabDia are stored separately; neither is computed from the
	 * other or from the time columns.
	 */
	@Column(name = "HORAS_MES_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasMesColaborador", name = "Horas Mes Colaborador") })
	@DinamycReportMethods(name = "Horas Mes Colaborador")
	public Double getHorasMesColaborador() {
		return horasMesColaborador;
	}

	public void setHorasMesColaborador(Double horasMesColaborador) {
		this.horasMesColaborador = horasMesColaborador;
	}

	@Column(name = "HORAS_TRAB_DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasTrabDia", name = "Horas Trab Dia") })
	@DinamycReportMethods(name = "Horas Trab Dia")
	public Double getHorasTrabDia() {
		return horasTrabDia;
	}

	public void setHorasTrabDia(Double horasTrabDia) {
		this.horasTrabDia = horasTrabDia;
	}

	/**
	 * The join column name is abbreviated and does not follow the property name, so native SQL
	 * must use ID_INDICA_VINCUL_TRABAL.
	 */
	@ManyToOne(targetEntity = IndicadorVinculoTrabalhador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICA_VINCUL_TRABAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorVinculoTrabalhador.identificador", name = "Indicador Vinculo Trabalhador") })
	@DinamycReportMethods(name = "Indicador Vinculo Trabalhador")
	public IndicadorVinculoTrabalhador getIndicadorVinculoTrabalhador() {
		return indicadorVinculoTrabalhador;
	}

	public void setIndicadorVinculoTrabalhador(IndicadorVinculoTrabalhador indicadorVinculoTrabalhador) {
		this.indicadorVinculoTrabalhador = indicadorVinculoTrabalhador;
	}

	/**
	 * The property name drops the Esoc prefix of its type, so HQL and the finder path use
	 * indicativoAdmissao.
	 */
	@ManyToOne(targetEntity = EsocIndicativoAdmissao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICATIVO_ADMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicativoAdmissao.identificador", name = "Indicativo Admissao") })
	@DinamycReportMethods(name = "Indicativo Admissao")
	public EsocIndicativoAdmissao getIndicativoAdmissao() {
		return indicativoAdmissao;
	}

	public void setIndicativoAdmissao(EsocIndicativoAdmissao indicativoAdmissao) {
		this.indicativoAdmissao = indicativoAdmissao;
	}

	@Column(name = "INICIO_INTERVALO")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inicioIntervalo", name = "Inicio Intervalo") })
	@DinamycReportMethods(name = "Inicio Intervalo")
	public Date getInicioIntervalo() {
		return inicioIntervalo;
	}

	public void setInicioIntervalo(Date inicioIntervalo) {
		this.inicioIntervalo = inicioIntervalo;
	}

	/**
	 * Integer rather than Short or Double: this column holds whole numbers only, and null is kept
	 * as null.
	 */
	@Column(name = "JORNADA_SEMANAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "jornadaSemanal", name = "Jornada Semanal") })
	@DinamycReportMethods(name = "Jornada Semanal")
	public Integer getJornadaSemanal() {
		return jornadaSemanal;
	}

	public void setJornadaSemanal(Integer jornadaSemanal) {
		this.jornadaSemanal = jornadaSemanal;
	}

	@Column(name = "JORNADA_SEMANAL_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "jornadaSemanalTrabalho", name = "Jornada Semanal Trabalho") })
	@DinamycReportMethods(name = "Jornada Semanal Trabalho")
	public Integer getJornadaSemanalTrabalho() {
		return jornadaSemanalTrabalho;
	}

	public void setJornadaSemanalTrabalho(Integer jornadaSemanalTrabalho) {
		this.jornadaSemanalTrabalho = jornadaSemanalTrabalho;
	}

	/**
	 * Only the foreign key ID_NACIONALIDADE lives in this row; the linked row's data comes from
	 * its own table.
	 */
	@ManyToOne(targetEntity = Nacionalidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NACIONALIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nacionalidade.identificador", name = "Nacionalidade") })
	@DinamycReportMethods(name = "Nacionalidade")
	public Nacionalidade getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(Nacionalidade nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	/**
	 * Text columns like this one treat null and the empty string as different values, and nothing
	 * here trims or converts them. For example, a blank value saved as "" is not found by a query
	 * testing IS NULL.
	 */
	@Column(name = "NOME_MAE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeMae", name = "Nome Mae") })
	@DinamycReportMethods(name = "Nome Mae")
	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	@Column(name = "NOME_PAI", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomePai", name = "Nome Pai") })
	@DinamycReportMethods(name = "Nome Pai")
	public String getNomePai() {
		return nomePai;
	}

	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}

	@Column(name = "NUMERO_ORGAO_CLASSE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroOrgaoClasse", name = "Numero Orgao Classe") })
	@DinamycReportMethods(name = "Numero Orgao Classe")
	public String getNumeroOrgaoClasse() {
		return numeroOrgaoClasse;
	}

	public void setNumeroOrgaoClasse(String numeroOrgaoClasse) {
		this.numeroOrgaoClasse = numeroOrgaoClasse;
	}

	/**
	 * Kept as text, so leading zeros survive: a value starting 0012 reads back unchanged, where a
	 * numeric column would drop them.
	 */
	@Column(name = "NUMERO_PIS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroPis", name = "Numero Pis") })
	@DinamycReportMethods(name = "Numero Pis")
	public String getNumeroPis() {
		return numeroPis;
	}

	public void setNumeroPis(String numeroPis) {
		this.numeroPis = numeroPis;
	}

	/**
	 * No unique constraint is declared, so two rows may hold the same numeroRegistro.
	 */
	@Column(name = "NUMERO_REGISTRO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroRegistro", name = "Numero Registro") })
	@DinamycReportMethods(name = "Numero Registro")
	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	@Column(name = "OPTANTE_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "optanteFgts", name = "Optante Fgts") })
	@DinamycReportMethods(name = "Optante Fgts")
	public Short getOptanteFgts() {
		return optanteFgts;
	}

	public void setOptanteFgts(Short optanteFgts) {
		this.optanteFgts = optanteFgts;
	}

	/**
	 * orgaoEmissaoRNE and registroNacionalEstrangeiros are separate text columns of up to 100
	 * characters in generated DDL, and nothing links them.
	 */
	@Column(name = "ORGAO_EMISSAO_RNE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "orgaoEmissaoRNE", name = "Orgao Emissao RNE") })
	@DinamycReportMethods(name = "Orgao Emissao RNE")
	public String getOrgaoEmissaoRNE() {
		return orgaoEmissaoRNE;
	}

	public void setOrgaoEmissaoRNE(String orgaoEmissaoRNE) {
		this.orgaoEmissaoRNE = orgaoEmissaoRNE;
	}

	@Column(name = "ORGAO_EMISSOR_CLASSE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "orgaoEmissorClasse", name = "Orgao Emissor Classe") })
	@DinamycReportMethods(name = "Orgao Emissor Classe")
	public String getOrgaoEmissorClasse() {
		return orgaoEmissorClasse;
	}

	public void setOrgaoEmissorClasse(String orgaoEmissorClasse) {
		this.orgaoEmissorClasse = orgaoEmissorClasse;
	}

	/**
	 * Stored as a Double exactly as given; nothing here limits its range or scale.
	 */
	@Column(name = "PERC_VALOR_ADIANTAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percValorAdiantamento", name = "Perc Valor Adiantamento") })
	@DinamycReportMethods(name = "Perc Valor Adiantamento")
	public Double getPercValorAdiantamento() {
		return percValorAdiantamento;
	}

	public void setPercValorAdiantamento(Double percValorAdiantamento) {
		this.percValorAdiantamento = percValorAdiantamento;
	}

	/**
	 * As with the other references there is no cascade, so a new Pessoa must be saved before it is
	 * assigned here.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * PlanoConta is referenced twice, through ID_PLANO_CONTA_CREDITO here and
	 * ID_PLANO_CONTA_DEBITO below. Nothing stops both from pointing at the same row; within one
	 * session, both then return the same instance.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCredito.identificador", name = "Plano Conta Credito") })
	@DinamycReportMethods(name = "Plano Conta Credito")
	public PlanoConta getPlanoContaCredito() {
		return planoContaCredito;
	}

	public void setPlanoContaCredito(PlanoConta planoContaCredito) {
		this.planoContaCredito = planoContaCredito;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDebito.identificador", name = "Plano Conta Debito") })
	@DinamycReportMethods(name = "Plano Conta Debito")
	public PlanoConta getPlanoContaDebito() {
		return planoContaDebito;
	}

	public void setPlanoContaDebito(PlanoConta planoContaDebito) {
		this.planoContaDebito = planoContaDebito;
	}

	@Column(name = "POSSUI_HORARIO_DIA_DIFERENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "possuiHorarioDiaDiferente", name = "Possui Horario Dia Diferente") })
	@DinamycReportMethods(name = "Possui Horario Dia Diferente")
	public Short getPossuiHorarioDiaDiferente() {
		return possuiHorarioDiaDiferente;
	}

	public void setPossuiHorarioDiaDiferente(Short possuiHorarioDiaDiferente) {
		this.possuiHorarioDiaDiferente = possuiHorarioDiaDiferente;
	}

	/**
	 * A Double, so fractional amounts such as 2.5 are stored as given.
	 */
	@Column(name = "QTDADE_VALE_TRANSPORTES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdadeValeTransportes", name = "Qtdade Vale Transportes") })
	@DinamycReportMethods(name = "Qtdade Vale Transportes")
	public Double getQtdadeValeTransportes() {
		return qtdadeValeTransportes;
	}

	public void setQtdadeValeTransportes(Double qtdadeValeTransportes) {
		this.qtdadeValeTransportes = qtdadeValeTransportes;
	}

	@ManyToOne(targetEntity = RacaCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RACA_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "racaCor.identificador", name = "Raca Cor") })
	@DinamycReportMethods(name = "Raca Cor")
	public RacaCor getRacaCor() {
		return racaCor;
	}

	public void setRacaCor(RacaCor racaCor) {
		this.racaCor = racaCor;
	}

	@Column(name = "RECEBE_APOSENTADORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recebeAposentadoria", name = "Recebe Aposentadoria") })
	@DinamycReportMethods(name = "Recebe Aposentadoria")
	public Short getRecebeAposentadoria() {
		return recebeAposentadoria;
	}

	public void setRecebeAposentadoria(Short recebeAposentadoria) {
		this.recebeAposentadoria = recebeAposentadoria;
	}

	@Column(name = "RECEBIMENTO_SEGURO_DESEMPREGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recebimentoSeguroDesemprego", name = "Recebimento Seguro Desemprego") })
	@DinamycReportMethods(name = "Recebimento Seguro Desemprego")
	public Short getRecebimentoSeguroDesemprego() {
		return recebimentoSeguroDesemprego;
	}

	public void setRecebimentoSeguroDesemprego(Short recebimentoSeguroDesemprego) {
		this.recebimentoSeguroDesemprego = recebimentoSeguroDesemprego;
	}

	/**
	 * Recisao owns the link through its colaborador property. An element added here is stored with
	 * this Colaborador only if its colaborador is set as well; the list alone writes no foreign
	 * key. CascadeType.ALL saves and deletes recisoes with this entity. orphanRemoval deletes a
	 * Recisao row once it is taken out of the list and the session flushes. FetchMode.SELECT loads
	 * the list in its own query the first time it is touched.
	 */
	@OneToMany(mappedBy = "colaborador", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Recisoes")
	public List<Recisao> getRecisoes() {
		return recisoes;
	}

	/**
	 * Hibernate calls this on load with the collection it tracks. Orphan removal watches that
	 * collection, so changes are made through the list getRecisoes returns.
	 */
	public void setRecisoes(List<Recisao> recisoes) {
		this.recisoes = recisoes;
	}

	/**
	 * The property name differs from the type name, so HQL and the finder path use
	 * regimeJornadaTrabalho.
	 */
	@ManyToOne(targetEntity = EsocRegimeJornadaTrab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGIME_JORNADA_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regimeJornadaTrabalho.identificador", name = "Regime Jornada Trabalho") })
	@DinamycReportMethods(name = "Regime Jornada Trabalho")
	public EsocRegimeJornadaTrab getRegimeJornadaTrabalho() {
		return regimeJornadaTrabalho;
	}

	public void setRegimeJornadaTrabalho(EsocRegimeJornadaTrab regimeJornadaTrabalho) {
		this.regimeJornadaTrabalho = regimeJornadaTrabalho;
	}

	/**
	 * The property names drop the Tipo prefix of their types, so HQL uses regimePrevidenciario and
	 * regimeTrabalhista.
	 */
	@ManyToOne(targetEntity = TipoRegimePrevidenciario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGIME_PREVIDENCIARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regimePrevidenciario.identificador", name = "Regime Previdenciario") })
	@DinamycReportMethods(name = "Regime Previdenciario")
	public TipoRegimePrevidenciario getRegimePrevidenciario() {
		return regimePrevidenciario;
	}

	public void setRegimePrevidenciario(TipoRegimePrevidenciario regimePrevidenciario) {
		this.regimePrevidenciario = regimePrevidenciario;
	}

	@ManyToOne(targetEntity = TipoRegimeTrabalhista.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGIME_TRABALHISTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regimeTrabalhista.identificador", name = "Regime Trabalhista") })
	@DinamycReportMethods(name = "Regime Trabalhista")
	public TipoRegimeTrabalhista getRegimeTrabalhista() {
		return regimeTrabalhista;
	}

	public void setRegimeTrabalhista(TipoRegimeTrabalhista regimeTrabalhista) {
		this.regimeTrabalhista = regimeTrabalhista;
	}

	@Column(name = "REGISTRO_NACIONAL_ESTRANGEIROS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "registroNacionalEstrangeiros", name = "Registro Nacional Estrangeiros") })
	@DinamycReportMethods(name = "Registro Nacional Estrangeiros")
	public String getRegistroNacionalEstrangeiros() {
		return registroNacionalEstrangeiros;
	}

	public void setRegistroNacionalEstrangeiros(String registroNacionalEstrangeiros) {
		this.registroNacionalEstrangeiros = registroNacionalEstrangeiros;
	}

	/**
	 * saida and saida2 follow the same TIME rule as entrada: the day part is dropped.
	 */
	@Column(name = "SAIDA")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saida", name = "Saida") })
	@DinamycReportMethods(name = "Saida")
	public Date getSaida() {
		return saida;
	}

	public void setSaida(Date saida) {
		this.saida = saida;
	}

	@Column(name = "SAIDA2")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saida2", name = "Saida2") })
	@DinamycReportMethods(name = "Saida2")
	public Date getSaida2() {
		return saida2;
	}

	public void setSaida2(Date saida2) {
		this.saida2 = saida2;
	}

	@Column(name = "SECAO_TITULO_ELEITOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "secaoTituloEleitor", name = "Secao Titulo Eleitor") })
	@DinamycReportMethods(name = "Secao Titulo Eleitor")
	public String getSecaoTituloEleitor() {
		return secaoTituloEleitor;
	}

	public void setSecaoTituloEleitor(String secaoTituloEleitor) {
		this.secaoTituloEleitor = secaoTituloEleitor;
	}

	@Column(name = "SENHA_ACESSO_COLAB", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "senhaAcessoColab", name = "Senha Acesso Colab") })
	@DinamycReportMethods(name = "Senha Acesso Colab")
	public String getSenhaAcessoColab() {
		return senhaAcessoColab;
	}

	public void setSenhaAcessoColab(String senhaAcessoColab) {
		this.senhaAcessoColab = senhaAcessoColab;
	}

	@Column(name = "SERIE_CARTEIRA_PROFISSIONAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serieCarteiraProfissional", name = "Serie Carteira Profissional") })
	@DinamycReportMethods(name = "Serie Carteira Profissional")
	public String getSerieCarteiraProfissional() {
		return serieCarteiraProfissional;
	}

	public void setSerieCarteiraProfissional(String serieCarteiraProfissional) {
		this.serieCarteiraProfissional = serieCarteiraProfissional;
	}

	/**
	 * Any Short value is accepted; the codes it may hold are not checked here.
	 */
	@Column(name = "SEXO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sexo", name = "Sexo") })
	@DinamycReportMethods(name = "Sexo")
	public Short getSexo() {
		return sexo;
	}

	public void setSexo(Short sexo) {
		this.sexo = sexo;
	}

	/**
	 * Changing the linked Sindicato does not touch dataUltimaContribuicaoSindical; the two are
	 * stored independently.
	 */
	@ManyToOne(targetEntity = Sindicato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SINDICATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sindicato.identificador", name = "Sindicato") })
	@DinamycReportMethods(name = "Sindicato")
	public Sindicato getSindicato() {
		return sindicato;
	}

	public void setSindicato(Sindicato sindicato) {
		this.sindicato = sindicato;
	}

	/**
	 * tipoAdiantamento and percValorAdiantamento are stored independently, and nothing here
	 * derives one from the other.
	 */
	@Column(name = "TIPO_ADIANTAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAdiantamento", name = "Tipo Adiantamento") })
	@DinamycReportMethods(name = "Tipo Adiantamento")
	public Short getTipoAdiantamento() {
		return tipoAdiantamento;
	}

	public void setTipoAdiantamento(Short tipoAdiantamento) {
		this.tipoAdiantamento = tipoAdiantamento;
	}

	/**
	 * tipoAdmissaoCaged, tipoAdmissaoEsocial and tipoAdmissaoRais are separate references, each
	 * with its own join column and proxy; setting one does not fill the others.
	 */
	@ManyToOne(targetEntity = TipoAdmissaoCaged.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_ADMISSAO_CAGED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAdmissaoCaged.identificador", name = "Tipo Admissao Caged") })
	@DinamycReportMethods(name = "Tipo Admissao Caged")
	public TipoAdmissaoCaged getTipoAdmissaoCaged() {
		return tipoAdmissaoCaged;
	}

	public void setTipoAdmissaoCaged(TipoAdmissaoCaged tipoAdmissaoCaged) {
		this.tipoAdmissaoCaged = tipoAdmissaoCaged;
	}

	@ManyToOne(targetEntity = EsocTipoAdmissao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_ADMISSAO_ESOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAdmissaoEsocial.identificador", name = "Tipo Admissao Esocial") })
	@DinamycReportMethods(name = "Tipo Admissao Esocial")
	public EsocTipoAdmissao getTipoAdmissaoEsocial() {
		return tipoAdmissaoEsocial;
	}

	public void setTipoAdmissaoEsocial(EsocTipoAdmissao tipoAdmissaoEsocial) {
		this.tipoAdmissaoEsocial = tipoAdmissaoEsocial;
	}

	@ManyToOne(targetEntity = TipoAdmissaoRais.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_ADMISSAO_RAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAdmissaoRais.identificador", name = "Tipo Admissao Rais") })
	@DinamycReportMethods(name = "Tipo Admissao Rais")
	public TipoAdmissaoRais getTipoAdmissaoRais() {
		return tipoAdmissaoRais;
	}

	public void setTipoAdmissaoRais(TipoAdmissaoRais tipoAdmissaoRais) {
		this.tipoAdmissaoRais = tipoAdmissaoRais;
	}

	@ManyToOne(targetEntity = TipoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoColaborador.identificador", name = "Tipo Colaborador") })
	@DinamycReportMethods(name = "Tipo Colaborador")
	public TipoColaborador getTipoColaborador() {
		return tipoColaborador;
	}

	public void setTipoColaborador(TipoColaborador tipoColaborador) {
		this.tipoColaborador = tipoColaborador;
	}

	/**
	 * tipoContrato, tipoEndereco and tipoPagamento are bare Short codes with no linked entity,
	 * unlike tipoSalario or tipoColaborador, which are references to rows. HQL therefore compares
	 * these three as numbers, with no join.
	 */
	@Column(name = "TIPO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoContrato", name = "Tipo Contrato") })
	@DinamycReportMethods(name = "Tipo Contrato")
	public Short getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(Short tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	@Column(name = "TIPO_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEndereco", name = "Tipo Endereco") })
	@DinamycReportMethods(name = "Tipo Endereco")
	public Short getTipoEndereco() {
		return tipoEndereco;
	}

	public void setTipoEndereco(Short tipoEndereco) {
		this.tipoEndereco = tipoEndereco;
	}

	/**
	 * tipoLogradouroEndereco and tipoNumeroEndereco are lazy references, while tipoEndereco above
	 * is a bare Short.
	 */
	@ManyToOne(targetEntity = TipoLogradouroEndereco.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_LOGRADOURO_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLogradouroEndereco.identificador", name = "Tipo Logradouro Endereco") })
	@DinamycReportMethods(name = "Tipo Logradouro Endereco")
	public TipoLogradouroEndereco getTipoLogradouroEndereco() {
		return tipoLogradouroEndereco;
	}

	public void setTipoLogradouroEndereco(TipoLogradouroEndereco tipoLogradouroEndereco) {
		this.tipoLogradouroEndereco = tipoLogradouroEndereco;
	}

	@ManyToOne(targetEntity = TipoNumeroEndereco.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_NUMERO_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoNumeroEndereco.identificador", name = "Tipo Numero Endereco") })
	@DinamycReportMethods(name = "Tipo Numero Endereco")
	public TipoNumeroEndereco getTipoNumeroEndereco() {
		return tipoNumeroEndereco;
	}

	public void setTipoNumeroEndereco(TipoNumeroEndereco tipoNumeroEndereco) {
		this.tipoNumeroEndereco = tipoNumeroEndereco;
	}

	@Column(name = "TIPO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPagamento", name = "Tipo Pagamento") })
	@DinamycReportMethods(name = "Tipo Pagamento")
	public Short getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(Short tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	@ManyToOne(targetEntity = TipoSalario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSalario.identificador", name = "Tipo Salario") })
	@DinamycReportMethods(name = "Tipo Salario")
	public TipoSalario getTipoSalario() {
		return tipoSalario;
	}

	public void setTipoSalario(TipoSalario tipoSalario) {
		this.tipoSalario = tipoSalario;
	}

	/**
	 * tituloEleitor, zonaTituloEleitor and secaoTituloEleitor are three independent text columns,
	 * and nothing here validates them together.
	 */
	@Column(name = "TITULO_ELEITOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tituloEleitor", name = "Titulo Eleitor") })
	@DinamycReportMethods(name = "Titulo Eleitor")
	public String getTituloEleitor() {
		return tituloEleitor;
	}

	public void setTituloEleitor(String tituloEleitor) {
		this.tituloEleitor = tituloEleitor;
	}

	/**
	 * UnidadeFederativa is referenced twice, here by ID_UF_CARTEIRA_PROFISSIONAL and below by
	 * ID_UF_NASCIMENTO, so an HQL query that joins both needs two aliases.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF_CARTEIRA_PROFISSIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufCarteiraProfissional.identificador", name = "Uf Carteira Profissional") })
	@DinamycReportMethods(name = "Uf Carteira Profissional")
	public UnidadeFederativa getUfCarteiraProfissional() {
		return ufCarteiraProfissional;
	}

	public void setUfCarteiraProfissional(UnidadeFederativa ufCarteiraProfissional) {
		this.ufCarteiraProfissional = ufCarteiraProfissional;
	}

	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF_NASCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufNascimento.identificador", name = "Uf Nascimento") })
	@DinamycReportMethods(name = "Uf Nascimento")
	public UnidadeFederativa getUfNascimento() {
		return ufNascimento;
	}

	public void setUfNascimento(UnidadeFederativa ufNascimento) {
		this.ufNascimento = ufNascimento;
	}

	@Column(name = "UTILIZACAO_EPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "utilizacaoEPI", name = "Utilizacao EPI") })
	@DinamycReportMethods(name = "Utilizacao EPI")
	public Short getUtilizacaoEPI() {
		return utilizacaoEPI;
	}

	public void setUtilizacaoEPI(Short utilizacaoEPI) {
		this.utilizacaoEPI = utilizacaoEPI;
	}

	/**
	 * valorPorHora, valorTicket and valorTributosPorHora are independent Doubles; none is derived
	 * from another here.
	 */
	@Column(name = "VALOR_POR_HORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPorHora", name = "Valor Por Hora") })
	@DinamycReportMethods(name = "Valor Por Hora")
	public Double getValorPorHora() {
		return valorPorHora;
	}

	public void setValorPorHora(Double valorPorHora) {
		this.valorPorHora = valorPorHora;
	}

	@Column(name = "VALOR_TICKET")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTicket", name = "Valor Ticket") })
	@DinamycReportMethods(name = "Valor Ticket")
	public Double getValorTicket() {
		return valorTicket;
	}

	public void setValorTicket(Double valorTicket) {
		this.valorTicket = valorTicket;
	}

	@Column(name = "VALOR_TRIBUTOS_POR_HORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTributosPorHora", name = "Valor Tributos Por Hora") })
	@DinamycReportMethods(name = "Valor Tributos Por Hora")
	public Double getValorTributosPorHora() {
		return valorTributosPorHora;
	}

	public void setValorTributosPorHora(Double valorTributosPorHora) {
		this.valorTributosPorHora = valorTributosPorHora;
	}

	/**
	 * Like every to-one link in this class, it is lazy and has no cascade.
	 */
	@ManyToOne(targetEntity = VinculoEmpregaticio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VINCULO_EMPREGATICIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vinculoEmpregaticio.identificador", name = "Vinculo Empregaticio") })
	@DinamycReportMethods(name = "Vinculo Empregaticio")
	public VinculoEmpregaticio getVinculoEmpregaticio() {
		return vinculoEmpregaticio;
	}

	public void setVinculoEmpregaticio(VinculoEmpregaticio vinculoEmpregaticio) {
		this.vinculoEmpregaticio = vinculoEmpregaticio;
	}

	/**
	 * Last mapped property. A new one needs its annotations on the getter like these, since
	 * placing them on a field would mix access types.
	 */
	@Column(name = "ZONA_TITULO_ELEITOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "zonaTituloEleitor", name = "Zona Titulo Eleitor") })
	@DinamycReportMethods(name = "Zona Titulo Eleitor")
	public String getZonaTituloEleitor() {
		return zonaTituloEleitor;
	}

	public void setZonaTituloEleitor(String zonaTituloEleitor) {
		this.zonaTituloEleitor = zonaTituloEleitor;
	}

	/**
	 * String.valueOf turns a null id into the text null, so an unsaved entity prints as null
	 * instead of throwing.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * instanceof also accepts Hibernate proxies, which are generated subclasses, and ids are read
	 * through getters, so a lazy proxy and the loaded object with the same id compare equal. Other
	 * types, including null, give false at once.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Colaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Colaborador castOther = (Colaborador) other;
		// Worked cases: two instances with id 7 are equal; one with id 7 and a new one with a null
		// id are not; two new instances are equal only if they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Consistent with equals for saved rows, since equal ids give equal hashes. The hash changes
	 * when the id is assigned, so an instance put in a HashSet or used as a map key before its
	 * save is then looked up under a different hash.
	 */
	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding, so id 7 gives 17 * 37 +
		// 7 = 636. A null id adds nothing, so every unsaved instance hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
