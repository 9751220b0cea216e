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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "MOVIMENTO_FOLHA")
@DinamycReportClass(name = "Movimento Folha")
@QueryClassFinder(name = "Movimento Folha")
public class MovimentoFolha implements Serializable {

	private Long identificador;
	private ArquivamentoDoc arquivoDoc;
	private Double bcAfastamento;
	private Date dataFinalAfastamento;
	private Date dataFinalFerias;
	private Date dataFinalMaternidade;
	private Date dataFinalSegundaFerias;
	private Date dataFinalSegundoAfastamento;
	private Date dataInicialAfastamento;
	private Date dataInicialFerias;
	private Date dataInicialMaternidade;
	private Date dataInicialSegundaFerias;
	private Date dataInicialSegundoAfastamento;
	private Double diasAfastamentoMaternidade;
	private Double diasAfastamentos;
	private Double diasAtestado;
	private Double diasFaltosos;
	private Double diasFeriados;
	private Double diasFerias;
	private Double diasFolgas;
	private Double diasTrabalhados;
	private Double horasAtestado;
	private Double horasFaltas;
	private Short informarAtestadoManual;
	private Short informarImpostosManualmente;
	private String motivo;
	private AberturaPeriodo aberturaPeriodo;
	private Double bcInss13Sal;
	private Double bcInssFerias;
	private Double bcInssSalario;
	private CentroCusto centroCusto;
	private Colaborador colaborador;
	private Empresa empresa;
	private List<ItemMovimentoFolha> itensMovimentoFolha = new ArrayList<ItemMovimentoFolha>();
	private LoteContabil lote;
	private StatusFolhaPagamento statusFolha;
	private Double vrFgts13Sal;
	private Double vrFgtsFerias;
	private Double vrFgtsSalario;
	private Double vrInss13Sal;
	private Double vrInssFerias;
	private Double vrInssSalario;
	private Double vrIrrf13Sal;
	private Double vrIrrfFerias;
	private Double vrIrrfSalario;
	private Double aliqInssSalario;
	private Double aliqInssFerias;
	private Double aliqInss13Sal;
	private Double bcIrrfSalario;
	private Double bcIrrfFerias;
	private Double bcIrrf13Sal;
	private Double aliqIrrfSalario;
	private Double aliqIrrfFerias;
	private Double aliqIrrf13Sal;
	private Double bcFgtsSalario;
	private Double bcFgtsFerias;
	private Double bcFgts13Sal;
	private Double aliqFgtsSalario;
	private Double aliqFgtsFerias;
	private Double aliqFgts13Sal;
	private Short nrDepIrrf;
	private Double vrSalarioLiquido;
	private Double valorPis;
	private Short finalizado;
	private String nrQuota;
	private List<MovimentoFolhaLancGerencial> lancsGerenciais = new ArrayList<MovimentoFolhaLancGerencial>();

	@Id
	@Column(name = "ID_MOVIMENTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOVIMENTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivoDoc.identificador", name = "Arquivo Doc") })
	@DinamycReportMethods(name = "Arquivo Doc")
	public ArquivamentoDoc getArquivoDoc() {
		return arquivoDoc;
	}

	public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
		this.arquivoDoc = arquivoDoc;
	}

	@Column(name = "BC_AFASTAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcAfastamento", name = "Bc Afastamento") })
	@DinamycReportMethods(name = "Bc Afastamento")
	public Double getBcAfastamento() {
		return bcAfastamento;
	}

	public void setBcAfastamento(Double bcAfastamento) {
		this.bcAfastamento = bcAfastamento;
	}

	@Column(name = "DATA_FINAL_AFASTAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalAfastamento", name = "Data Final Afastamento") })
	@DinamycReportMethods(name = "Data Final Afastamento")
	public Date getDataFinalAfastamento() {
		return dataFinalAfastamento;
	}

	public void setDataFinalAfastamento(Date dataFinalAfastamento) {
		this.dataFinalAfastamento = dataFinalAfastamento;
	}

	@Column(name = "DATA_FINAL_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalFerias", name = "Data Final Ferias") })
	@DinamycReportMethods(name = "Data Final Ferias")
	public Date getDataFinalFerias() {
		return dataFinalFerias;
	}

	public void setDataFinalFerias(Date dataFinalFerias) {
		this.dataFinalFerias = dataFinalFerias;
	}

	@Column(name = "DATA_FINAL_MATERNIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalMaternidade", name = "Data Final Maternidade") })
	@DinamycReportMethods(name = "Data Final Maternidade")
	public Date getDataFinalMaternidade() {
		return dataFinalMaternidade;
	}

	public void setDataFinalMaternidade(Date dataFinalMaternidade) {
		this.dataFinalMaternidade = dataFinalMaternidade;
	}

	@Column(name = "DATA_FINAL_SEGUNDA_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalSegundaFerias", name = "Data Final Segunda Ferias") })
	@DinamycReportMethods(name = "Data Final Segunda Ferias")
	public Date getDataFinalSegundaFerias() {
		return dataFinalSegundaFerias;
	}

	public void setDataFinalSegundaFerias(Date dataFinalSegundaFerias) {
		this.dataFinalSegundaFerias = dataFinalSegundaFerias;
	}

	@Column(name = "DATA_FINAL_SEGUNDO_AFASTAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalSegundoAfastamento", name = "Data Final Segundo Afastamento") })
	@DinamycReportMethods(name = "Data Final Segundo Afastamento")
	public Date getDataFinalSegundoAfastamento() {
		return dataFinalSegundoAfastamento;
	}

	public void setDataFinalSegundoAfastamento(Date dataFinalSegundoAfastamento) {
		this.dataFinalSegundoAfastamento = dataFinalSegundoAfastamento;
	}

	@Column(name = "DATA_INICIAL_AFASTAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialAfastamento", name = "Data Inicial Afastamento") })
	@DinamycReportMethods(name = "Data Inicial Afastamento")
	public Date getDataInicialAfastamento() {
		return dataInicialAfastamento;
	}

	public void setDataInicialAfastamento(Date dataInicialAfastamento) {
		this.dataInicialAfastamento = dataInicialAfastamento;
	}

	@Column(name = "DATA_INICIAL_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialFerias", name = "Data Inicial Ferias") })
	@DinamycReportMethods(name = "Data Inicial Ferias")
	public Date getDataInicialFerias() {
		return dataInicialFerias;
	}

	public void setDataInicialFerias(Date dataInicialFerias) {
		this.dataInicialFerias = dataInicialFerias;
	}

	@Column(name = "DATA_INICIAL_MATERNIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialMaternidade", name = "Data Inicial Maternidade") })
	@DinamycReportMethods(name = "Data Inicial Maternidade")
	public Date getDataInicialMaternidade() {
		return dataInicialMaternidade;
	}

	public void setDataInicialMaternidade(Date dataInicialMaternidade) {
		this.dataInicialMaternidade = dataInicialMaternidade;
	}

	@Column(name = "DATA_INICIAL_SEGUNDA_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialSegundaFerias", name = "Data Inicial Segunda Ferias") })
	@DinamycReportMethods(name = "Data Inicial Segunda Ferias")
	public Date getDataInicialSegundaFerias() {
		return dataInicialSegundaFerias;
	}

	public void setDataInicialSegundaFerias(Date dataInicialSegundaFerias) {
		this.dataInicialSegundaFerias = dataInicialSegundaFerias;
	}

	@Column(name = "DATA_INICIAL_SEGUNDO_AFASTAMENT")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialSegundoAfastamento", name = "Data Inicial Segundo Afastamento") })
	@DinamycReportMethods(name = "Data Inicial Segundo Afastamento")
	public Date getDataInicialSegundoAfastamento() {
		return dataInicialSegundoAfastamento;
	}

	public void setDataInicialSegundoAfastamento(Date dataInicialSegundoAfastamento) {
		this.dataInicialSegundoAfastamento = dataInicialSegundoAfastamento;
	}

	@Column(name = "DIAS_AFASTAMENTO_MATERNIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasAfastamentoMaternidade", name = "Dias Afastamento Maternidade") })
	@DinamycReportMethods(name = "Dias Afastamento Maternidade")
	public Double getDiasAfastamentoMaternidade() {
		return diasAfastamentoMaternidade;
	}

	public void setDiasAfastamentoMaternidade(Double diasAfastamentoMaternidade) {
		this.diasAfastamentoMaternidade = diasAfastamentoMaternidade;
	}

	@Column(name = "DIAS_AFASTAMENTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasAfastamentos", name = "Dias Afastamentos") })
	@DinamycReportMethods(name = "Dias Afastamentos")
	public Double getDiasAfastamentos() {
		return diasAfastamentos;
	}

	public void setDiasAfastamentos(Double diasAfastamentos) {
		this.diasAfastamentos = diasAfastamentos;
	}

	@Column(name = "DIAS_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasAtestado", name = "Dias Atestado") })
	@DinamycReportMethods(name = "Dias Atestado")
	public Double getDiasAtestado() {
		return diasAtestado;
	}

	public void setDiasAtestado(Double diasAtestado) {
		this.diasAtestado = diasAtestado;
	}

	@Column(name = "DIAS_FALTOSOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasFaltosos", name = "Dias Faltosos") })
	@DinamycReportMethods(name = "Dias Faltosos")
	public Double getDiasFaltosos() {
		return diasFaltosos;
	}

	public void setDiasFaltosos(Double diasFaltosos) {
		this.diasFaltosos = diasFaltosos;
	}

	@Column(name = "DIAS_FERIADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasFeriados", name = "Dias Feriados") })
	@DinamycReportMethods(name = "Dias Feriados")
	public Double getDiasFeriados() {
		return diasFeriados;
	}

	public void setDiasFeriados(Double diasFeriados) {
		this.diasFeriados = diasFeriados;
	}

	@Column(name = "DIAS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasFerias", name = "Dias Ferias") })
	@DinamycReportMethods(name = "Dias Ferias")
	public Double getDiasFerias() {
		return diasFerias;
	}

	public void setDiasFerias(Double diasFerias) {
		this.diasFerias = diasFerias;
	}

	@Column(name = "DIAS_FOLGAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasFolgas", name = "Dias Folgas") })
	@DinamycReportMethods(name = "Dias Folgas")
	public Double getDiasFolgas() {
		return diasFolgas;
	}

	public void setDiasFolgas(Double diasFolgas) {
		this.diasFolgas = diasFolgas;
	}

	@Column(name = "DIAS_TRABALHADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasTrabalhados", name = "Dias Trabalhados") })
	@DinamycReportMethods(name = "Dias Trabalhados")
	public Double getDiasTrabalhados() {
		return diasTrabalhados;
	}

	public void setDiasTrabalhados(Double diasTrabalhados) {
		this.diasTrabalhados = diasTrabalhados;
	}

	@Column(name = "HORAS_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasAtestado", name = "Horas Atestado") })
	@DinamycReportMethods(name = "Horas Atestado")
	public Double getHorasAtestado() {
		return horasAtestado;
	}

	public void setHorasAtestado(Double horasAtestado) {
		this.horasAtestado = horasAtestado;
	}

	@Column(name = "HORAS_FALTAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasFaltas", name = "Horas Faltas") })
	@DinamycReportMethods(name = "Horas Faltas")
	public Double getHorasFaltas() {
		return horasFaltas;
	}

	public void setHorasFaltas(Double horasFaltas) {
		this.horasFaltas = horasFaltas;
	}

	@Column(name = "INFORMAR_ATESTADO_MANUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarAtestadoManual", name = "Informar Atestado Manual") })
	@DinamycReportMethods(name = "Informar Atestado Manual")
	public Short getInformarAtestadoManual() {
		return informarAtestadoManual;
	}

	public void setInformarAtestadoManual(Short informarAtestadoManual) {
		this.informarAtestadoManual = informarAtestadoManual;
	}

	@Column(name = "INFORMAR_IMPOSTOS_MANUALMENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarImpostosManualmente", name = "Informar Impostos Manualmente") })
	@DinamycReportMethods(name = "Informar Impostos Manualmente")
	public Short getInformarImpostosManualmente() {
		return informarImpostosManualmente;
	}

	public void setInformarImpostosManualmente(Short informarImpostosManualmente) {
		this.informarImpostosManualmente = informarImpostosManualmente;
	}

	@Column(name = "MOTIVO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivo", name = "Motivo") })
	@DinamycReportMethods(name = "Motivo")
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	@ManyToOne(targetEntity = AberturaPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ABERTURA_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aberturaPeriodo.identificador", name = "Abertura Periodo") })
	@DinamycReportMethods(name = "Abertura Periodo")
	public AberturaPeriodo getAberturaPeriodo() {
		return aberturaPeriodo;
	}

	public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
		this.aberturaPeriodo = aberturaPeriodo;
	}

	@Column(name = "BC_INSS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcInss13Sal", name = "Bc Inss13 Sal") })
	@DinamycReportMethods(name = "Bc Inss13 Sal")
	public Double getBcInss13Sal() {
		return bcInss13Sal;
	}

	public void setBcInss13Sal(Double bcInss13Sal) {
		this.bcInss13Sal = bcInss13Sal;
	}

	@Column(name = "BC_INSS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcInssFerias", name = "Bc Inss Ferias") })
	@DinamycReportMethods(name = "Bc Inss Ferias")
	public Double getBcInssFerias() {
		return bcInssFerias;
	}

	public void setBcInssFerias(Double bcInssFerias) {
		this.bcInssFerias = bcInssFerias;
	}

	@Column(name = "BC_INSS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcInssSalario", name = "Bc Inss Salario") })
	@DinamycReportMethods(name = "Bc Inss Salario")
	public Double getBcInssSalario() {
		return bcInssSalario;
	}

	public void setBcInssSalario(Double bcInssSalario) {
		this.bcInssSalario = bcInssSalario;
	}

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

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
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

	@OneToMany(mappedBy = "movimentoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Movimento Folha")
	public List<ItemMovimentoFolha> getItensMovimentoFolha() {
		return itensMovimentoFolha;
	}

	public void setItensMovimentoFolha(List<ItemMovimentoFolha> itensMovimentoFolha) {
		this.itensMovimentoFolha = itensMovimentoFolha;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lote.identificador", name = "Lote") })
	@DinamycReportMethods(name = "Lote")
	public LoteContabil getLote() {
		return lote;
	}

	public void setLote(LoteContabil lote) {
		this.lote = lote;
	}

	@ManyToOne(targetEntity = StatusFolhaPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_STATUS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "statusFolha.identificador", name = "Status Folha") })
	@DinamycReportMethods(name = "Status Folha")
	public StatusFolhaPagamento getStatusFolha() {
		return statusFolha;
	}

	public void setStatusFolha(StatusFolhaPagamento statusFolha) {
		this.statusFolha = statusFolha;
	}

	@Column(name = "VR_FGTS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFgts13Sal", name = "Vr Fgts13 Sal") })
	@DinamycReportMethods(name = "Vr Fgts13 Sal")
	public Double getVrFgts13Sal() {
		return vrFgts13Sal;
	}

	public void setVrFgts13Sal(Double vrFgts13Sal) {
		this.vrFgts13Sal = vrFgts13Sal;
	}

	@Column(name = "VR_FGTS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFgtsFerias", name = "Vr Fgts Ferias") })
	@DinamycReportMethods(name = "Vr Fgts Ferias")
	public Double getVrFgtsFerias() {
		return vrFgtsFerias;
	}

	public void setVrFgtsFerias(Double vrFgtsFerias) {
		this.vrFgtsFerias = vrFgtsFerias;
	}

	@Column(name = "VR_FGTS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFgtsSalario", name = "Vr Fgts Salario") })
	@DinamycReportMethods(name = "Vr Fgts Salario")
	public Double getVrFgtsSalario() {
		return vrFgtsSalario;
	}

	public void setVrFgtsSalario(Double vrFgtsSalario) {
		this.vrFgtsSalario = vrFgtsSalario;
	}

	@Column(name = "VR_INSS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInss13Sal", name = "Vr Inss13 Sal") })
	@DinamycReportMethods(name = "Vr Inss13 Sal")
	public Double getVrInss13Sal() {
		return vrInss13Sal;
	}

	public void setVrInss13Sal(Double vrInss13Sal) {
		this.vrInss13Sal = vrInss13Sal;
	}

	@Column(name = "VR_INSS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInssFerias", name = "Vr Inss Ferias") })
	@DinamycReportMethods(name = "Vr Inss Ferias")
	public Double getVrInssFerias() {
		return vrInssFerias;
	}

	public void setVrInssFerias(Double vrInssFerias) {
		this.vrInssFerias = vrInssFerias;
	}

	@Column(name = "VR_INSS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInssSalario", name = "Vr Inss Salario") })
	@DinamycReportMethods(name = "Vr Inss Salario")
	public Double getVrInssSalario() {
		return vrInssSalario;
	}

	public void setVrInssSalario(Double vrInssSalario) {
		this.vrInssSalario = vrInssSalario;
	}

	@Column(name = "VR_IRRF13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrf13Sal", name = "Vr Irrf13 Sal") })
	@DinamycReportMethods(name = "Vr Irrf13 Sal")
	public Double getVrIrrf13Sal() {
		return vrIrrf13Sal;
	}

	public void setVrIrrf13Sal(Double vrIrrf13Sal) {
		this.vrIrrf13Sal = vrIrrf13Sal;
	}

	@Column(name = "VR_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrfFerias", name = "Vr Irrf Ferias") })
	@DinamycReportMethods(name = "Vr Irrf Ferias")
	public Double getVrIrrfFerias() {
		return vrIrrfFerias;
	}

	public void setVrIrrfFerias(Double vrIrrfFerias) {
		this.vrIrrfFerias = vrIrrfFerias;
	}

	@Column(name = "VR_IRRF_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrfSalario", name = "Vr Irrf Salario") })
	@DinamycReportMethods(name = "Vr Irrf Salario")
	public Double getVrIrrfSalario() {
		return vrIrrfSalario;
	}

	public void setVrIrrfSalario(Double vrIrrfSalario) {
		this.vrIrrfSalario = vrIrrfSalario;
	}

	@Column(name = "ALIQ_INSS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqInssSalario", name = "Aliq Inss Salario") })
	@DinamycReportMethods(name = "Aliq Inss Salario")
	public Double getAliqInssSalario() {
		return aliqInssSalario;
	}

	public void setAliqInssSalario(Double aliqInssSalario) {
		this.aliqInssSalario = aliqInssSalario;
	}

	@Column(name = "ALIQ_INSS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqInssFerias", name = "Aliq Inss Ferias") })
	@DinamycReportMethods(name = "Aliq Inss Ferias")
	public Double getAliqInssFerias() {
		return aliqInssFerias;
	}

	public void setAliqInssFerias(Double aliqInssFerias) {
		this.aliqInssFerias = aliqInssFerias;
	}

	@Column(name = "ALIQ_INSS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqInss13Sal", name = "Aliq Inss13 Sal") })
	@DinamycReportMethods(name = "Aliq Inss13 Sal")
	public Double getAliqInss13Sal() {
		return aliqInss13Sal;
	}

	public void setAliqInss13Sal(Double aliqInss13Sal) {
		this.aliqInss13Sal = aliqInss13Sal;
	}

	@Column(name = "BC_IRRF_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIrrfSalario", name = "Bc Irrf Salario") })
	@DinamycReportMethods(name = "Bc Irrf Salario")
	public Double getBcIrrfSalario() {
		return bcIrrfSalario;
	}

	public void setBcIrrfSalario(Double bcIrrfSalario) {
		this.bcIrrfSalario = bcIrrfSalario;
	}

	@Column(name = "BC_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIrrfFerias", name = "Bc Irrf Ferias") })
	@DinamycReportMethods(name = "Bc Irrf Ferias")
	public Double getBcIrrfFerias() {
		return bcIrrfFerias;
	}

	public void setBcIrrfFerias(Double bcIrrfFerias) {
		this.bcIrrfFerias = bcIrrfFerias;
	}

	@Column(name = "BC_IRRF13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIrrf13Sal", name = "Bc Irrf13 Sal") })
	@DinamycReportMethods(name = "Bc Irrf13 Sal")
	public Double getBcIrrf13Sal() {
		return bcIrrf13Sal;
	}

	public void setBcIrrf13Sal(Double bcIrrf13Sal) {
		this.bcIrrf13Sal = bcIrrf13Sal;
	}

	@Column(name = "ALIQ_IRRF_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqIrrfSalario", name = "Aliq Irrf Salario") })
	@DinamycReportMethods(name = "Aliq Irrf Salario")
	public Double getAliqIrrfSalario() {
		return aliqIrrfSalario;
	}

	public void setAliqIrrfSalario(Double aliqIrrfSalario) {
		this.aliqIrrfSalario = aliqIrrfSalario;
	}

	@Column(name = "ALIQ_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqIrrfFerias", name = "Aliq Irrf Ferias") })
	@DinamycReportMethods(name = "Aliq Irrf Ferias")
	public Double getAliqIrrfFerias() {
		return aliqIrrfFerias;
	}

	public void setAliqIrrfFerias(Double aliqIrrfFerias) {
		this.aliqIrrfFerias = aliqIrrfFerias;
	}

	@Column(name = "ALIQ_IRRF13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqIrrf13Sal", name = "Aliq Irrf13 Sal") })
	@DinamycReportMethods(name = "Aliq Irrf13 Sal")
	public Double getAliqIrrf13Sal() {
		return aliqIrrf13Sal;
	}

	public void setAliqIrrf13Sal(Double aliqIrrf13Sal) {
		this.aliqIrrf13Sal = aliqIrrf13Sal;
	}

	@Column(name = "BC_FGTS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcFgtsSalario", name = "Bc Fgts Salario") })
	@DinamycReportMethods(name = "Bc Fgts Salario")
	public Double getBcFgtsSalario() {
		return bcFgtsSalario;
	}

	public void setBcFgtsSalario(Double bcFgtsSalario) {
		this.bcFgtsSalario = bcFgtsSalario;
	}

	@Column(name = "BC_FGTS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcFgtsFerias", name = "Bc Fgts Ferias") })
	@DinamycReportMethods(name = "Bc Fgts Ferias")
	public Double getBcFgtsFerias() {
		return bcFgtsFerias;
	}

	public void setBcFgtsFerias(Double bcFgtsFerias) {
		this.bcFgtsFerias = bcFgtsFerias;
	}

	@Column(name = "BC_FGTS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcFgts13Sal", name = "Bc Fgts13 Sal") })
	@DinamycReportMethods(name = "Bc Fgts13 Sal")
	public Double getBcFgts13Sal() {
		return bcFgts13Sal;
	}

	public void setBcFgts13Sal(Double bcFgts13Sal) {
		this.bcFgts13Sal = bcFgts13Sal;
	}

	@Column(name = "ALIQ_FGTS_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqFgtsSalario", name = "Aliq Fgts Salario") })
	@DinamycReportMethods(name = "Aliq Fgts Salario")
	public Double getAliqFgtsSalario() {
		return aliqFgtsSalario;
	}

	public void setAliqFgtsSalario(Double aliqFgtsSalario) {
		this.aliqFgtsSalario = aliqFgtsSalario;
	}

	@Column(name = "ALIQ_FGTS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqFgtsFerias", name = "Aliq Fgts Ferias") })
	@DinamycReportMethods(name = "Aliq Fgts Ferias")
	public Double getAliqFgtsFerias() {
		return aliqFgtsFerias;
	}

	public void setAliqFgtsFerias(Double aliqFgtsFerias) {
		this.aliqFgtsFerias = aliqFgtsFerias;
	}

	@Column(name = "ALIQ_FGTS13_SAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqFgts13Sal", name = "Aliq Fgts13 Sal") })
	@DinamycReportMethods(name = "Aliq Fgts13 Sal")
	public Double getAliqFgts13Sal() {
		return aliqFgts13Sal;
	}

	public void setAliqFgts13Sal(Double aliqFgts13Sal) {
		this.aliqFgts13Sal = aliqFgts13Sal;
	}

	@Column(name = "NR_DEP_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrDepIrrf", name = "Nr Dep Irrf") })
	@DinamycReportMethods(name = "Nr Dep Irrf")
	public Short getNrDepIrrf() {
		return nrDepIrrf;
	}

	public void setNrDepIrrf(Short nrDepIrrf) {
		this.nrDepIrrf = nrDepIrrf;
	}

	@Column(name = "VR_SALARIO_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrSalarioLiquido", name = "Vr Salario Liquido") })
	@DinamycReportMethods(name = "Vr Salario Liquido")
	public Double getVrSalarioLiquido() {
		return vrSalarioLiquido;
	}

	public void setVrSalarioLiquido(Double vrSalarioLiquido) {
		this.vrSalarioLiquido = vrSalarioLiquido;
	}

	@Column(name = "VALOR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPis", name = "Valor Pis") })
	@DinamycReportMethods(name = "Valor Pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	@Column(name = "FINALIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalizado", name = "Finalizado") })
	@DinamycReportMethods(name = "Finalizado")
	public Short getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(Short finalizado) {
		this.finalizado = finalizado;
	}

	@Column(name = "NR_QUOTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrQuota", name = "Nr Quota") })
	@DinamycReportMethods(name = "Nr Quota")
	public String getNrQuota() {
		return nrQuota;
	}

	public void setNrQuota(String nrQuota) {
		this.nrQuota = nrQuota;
	}

	@OneToMany(mappedBy = "movimentoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lancs Gerenciais")
	public List<MovimentoFolhaLancGerencial> getLancsGerenciais() {
		return lancsGerenciais;
	}

	public void setLancsGerenciais(List<MovimentoFolhaLancGerencial> lancsGerenciais) {
		this.lancsGerenciais = lancsGerenciais;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MovimentoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovimentoFolha castOther = (MovimentoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
