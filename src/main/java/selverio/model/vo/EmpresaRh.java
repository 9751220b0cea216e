/*
 * Maps one row of EMPRESA_RH to a JPA entity that holds settings tied to an Empresa. Those
 * settings are a default CentroCusto, a ClassificacaoColaborador, many TipoCalculoEvento
 * references (each under its own foreign key), and nullable Short options and Double percentages.
 * All mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through these accessors. Each getter also carries labels for the project's report and
 * query-finder annotations. Associations are exposed to the finder through the related entity's
 * identificador path. A generated id is the entity's identity, and toString, equals and hashCode
 * all build on it.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "EMPRESA_RH")
@DinamycReportClass(name = "Empresa Rh")
@QueryClassFinder(name = "Empresa Rh")
public class EmpresaRh implements Serializable {

	/**
	 * Stays null on a new instance until the provider generates it on persist; equals, hashCode
	 * and toString all read it, so their results change once it is set.
	 */
	private Long identificador;
	private CentroCusto centroCustoPadrao;
	private ClassificacaoColaborador classificacaoColaborador;
	/**
	 * The mapping is many-to-one with no uniqueness on ID_EMPRESA, so several EmpresaRh rows may
	 * point at the same Empresa.
	 */
	private Empresa empresa;
	/**
	 * The options are wrapper Shorts, so a NULL column loads as null rather than zero; unboxing
	 * one without a null check throws NullPointerException.
	 */
	private Short feriasHoristaJornadaVariavel;
	private Short gerarArredondamento;
	private Short gerarHistoricoPadrao;
	private Short gerarLancamentosDesoneracao;
	/**
	 * Double wrappers for the same reason: an unset index or percentage reads back as null, not
	 * 0.0.
	 */
	private Double indiceFAP;
	private Double percAposentadoriaEspecial25Anos;
	private Double percDescontoAvisoIndenizadoCusteio;
	private Double percEmpresa;
	private Double percRat;
	private Double percTerceiros;
	private Short possuiDesoneracao;
	/**
	 * Every TipoCalculoEvento field below has its own join column, so two settings may reference
	 * the same TipoCalculoEvento row without conflict.
	 */
	private TipoCalculoEvento tipoCalculoAtestado;
	private TipoCalculoEvento tipoCalculoMaternidade;
	private TipoCalculoEvento tipoCalculoSalarioFamilia;
	private TipoCalculoEvento tpAddDec;
	private TipoCalculoEvento tpAtestadoHoras;
	private TipoCalculoEvento tpCalculoHoraViagem;
	private TipoCalculoEvento tpFaltaHoras;
	private TipoCalculoEvento tpFaltas;
	private TipoCalculoEvento tpFgts;
	private TipoCalculoEvento tpInss;
	private TipoCalculoEvento tpIrrf;
	private TipoCalculoEvento tpPagamentoAddNoturno;
	private TipoCalculoEvento tpProvisaoDec;
	private TipoCalculoEvento tpProvisaoFerias;
	private TipoCalculoEvento tpliquidoAddDec;
	private Short validarAlocacaoTomador;

	@Id
	@Column(name = "ID_EMPRESA_RH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMPRESA_RH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Assigning an id by hand changes this instance's equals and hashCode results immediately,
	 * since both read it through the getter.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetch, loading an EmpresaRh does not load the CentroCusto row; the getter may hand
	 * back an uninitialized proxy whose data is fetched on first use, which needs an open
	 * persistence context. The finder path points at the related row's identificador, not the
	 * object.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoPadrao.identificador", name = "Centro Custo Padrao") })
	@DinamycReportMethods(name = "Centro Custo Padrao")
	public CentroCusto getCentroCustoPadrao() {
		return centroCustoPadrao;
	}

	public void setCentroCustoPadrao(CentroCusto centroCustoPadrao) {
		this.centroCustoPadrao = centroCustoPadrao;
	}

	/**
	 * Same lazy pattern; the join column keeps JPA's default nullability, so
	 * ID_CLASSIFICACAO_COLABORADOR may be NULL and this getter may return null.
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
	 * ID_EMPRESA is nullable by default and the association is optional, so this mapping by itself
	 * lets an EmpresaRh be saved without an Empresa.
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
	 * The finder and report annotations repeat the property name and label as plain strings, so
	 * renaming the getter means updating these literals by hand as well.
	 */
	@Column(name = "FERIAS_HORISTA_JORNADA_VARIAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriasHoristaJornadaVariavel", name = "Ferias Horista Jornada Variavel") })
	@DinamycReportMethods(name = "Ferias Horista Jornada Variavel")
	public Short getFeriasHoristaJornadaVariavel() {
		return feriasHoristaJornadaVariavel;
	}

	public void setFeriasHoristaJornadaVariavel(Short feriasHoristaJornadaVariavel) {
		this.feriasHoristaJornadaVariavel = feriasHoristaJornadaVariavel;
	}

	/**
	 * Stored as a Short, not a boolean; nothing here limits its range, so whatever Short the
	 * setter receives is persisted as is.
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

	@Column(name = "GERAR_HISTORICO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarHistoricoPadrao", name = "Gerar Historico Padrao") })
	@DinamycReportMethods(name = "Gerar Historico Padrao")
	public Short getGerarHistoricoPadrao() {
		return gerarHistoricoPadrao;
	}

	public void setGerarHistoricoPadrao(Short gerarHistoricoPadrao) {
		this.gerarHistoricoPadrao = gerarHistoricoPadrao;
	}

	@Column(name = "GERAR_LANCAMENTOS_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarLancamentosDesoneracao", name = "Gerar Lancamentos Desoneracao") })
	@DinamycReportMethods(name = "Gerar Lancamentos Desoneracao")
	public Short getGerarLancamentosDesoneracao() {
		return gerarLancamentosDesoneracao;
	}

	public void setGerarLancamentosDesoneracao(Short gerarLancamentosDesoneracao) {
		this.gerarLancamentosDesoneracao = gerarLancamentosDesoneracao;
	}

	/**
	 * The property keeps its capitalised FAP suffix, and the finder field string repeats that
	 * exact spelling.
	 */
	@Column(name = "INDICE_FAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceFAP", name = "Indice FAP") })
	@DinamycReportMethods(name = "Indice FAP")
	public Double getIndiceFAP() {
		return indiceFAP;
	}

	public void setIndiceFAP(Double indiceFAP) {
		this.indiceFAP = indiceFAP;
	}

	/**
	 * The column name is abbreviated and differs from the property, so this explicit name, not the
	 * property name, binds the value to the table.
	 */
	@Column(name = "PERC_APOSENT_ESPECIAL25_ANOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percAposentadoriaEspecial25Anos", name = "Perc Aposentadoria Especial25 Anos") })
	@DinamycReportMethods(name = "Perc Aposentadoria Especial25 Anos")
	public Double getPercAposentadoriaEspecial25Anos() {
		return percAposentadoriaEspecial25Anos;
	}

	public void setPercAposentadoriaEspecial25Anos(Double percAposentadoriaEspecial25Anos) {
		this.percAposentadoriaEspecial25Anos = percAposentadoriaEspecial25Anos;
	}

	/**
	 * Another abbreviated column name; changing it here would point the mapping at a different
	 * column.
	 */
	@Column(name = "PERC_DESC_AVISO_INDEN_CUSTEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDescontoAvisoIndenizadoCusteio", name = "Perc Desconto Aviso Indenizado Custeio") })
	@DinamycReportMethods(name = "Perc Desconto Aviso Indenizado Custeio")
	public Double getPercDescontoAvisoIndenizadoCusteio() {
		return percDescontoAvisoIndenizadoCusteio;
	}

	public void setPercDescontoAvisoIndenizadoCusteio(Double percDescontoAvisoIndenizadoCusteio) {
		this.percDescontoAvisoIndenizadoCusteio = percDescontoAvisoIndenizadoCusteio;
	}

	/**
	 * Nothing in this class fixes the scale of the percentages, so whether 8 or 0.08 means eight
	 * percent depends on the code that reads them.
	 */
	@Column(name = "PERC_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percEmpresa", name = "Perc Empresa") })
	@DinamycReportMethods(name = "Perc Empresa")
	public Double getPercEmpresa() {
		return percEmpresa;
	}

	public void setPercEmpresa(Double percEmpresa) {
		this.percEmpresa = percEmpresa;
	}

	@Column(name = "PERC_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRat", name = "Perc Rat") })
	@DinamycReportMethods(name = "Perc Rat")
	public Double getPercRat() {
		return percRat;
	}

	public void setPercRat(Double percRat) {
		this.percRat = percRat;
	}

	@Column(name = "PERC_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percTerceiros", name = "Perc Terceiros") })
	@DinamycReportMethods(name = "Perc Terceiros")
	public Double getPercTerceiros() {
		return percTerceiros;
	}

	public void setPercTerceiros(Double percTerceiros) {
		this.percTerceiros = percTerceiros;
	}

	/**
	 * Kept as a column separate from gerarLancamentosDesoneracao; this class does nothing to keep
	 * the two consistent.
	 */
	@Column(name = "POSSUI_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "possuiDesoneracao", name = "Possui Desoneracao") })
	@DinamycReportMethods(name = "Possui Desoneracao")
	public Short getPossuiDesoneracao() {
		return possuiDesoneracao;
	}

	public void setPossuiDesoneracao(Short possuiDesoneracao) {
		this.possuiDesoneracao = possuiDesoneracao;
	}

	/**
	 * This and the following TipoCalculoEvento associations share one target type, but each must
	 * keep a distinct join column, because two writable mappings on the same column would
	 * conflict.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoAtestado.identificador", name = "Tipo Calculo Atestado") })
	@DinamycReportMethods(name = "Tipo Calculo Atestado")
	public TipoCalculoEvento getTipoCalculoAtestado() {
		return tipoCalculoAtestado;
	}

	public void setTipoCalculoAtestado(TipoCalculoEvento tipoCalculoAtestado) {
		this.tipoCalculoAtestado = tipoCalculoAtestado;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_MATERNIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoMaternidade.identificador", name = "Tipo Calculo Maternidade") })
	@DinamycReportMethods(name = "Tipo Calculo Maternidade")
	public TipoCalculoEvento getTipoCalculoMaternidade() {
		return tipoCalculoMaternidade;
	}

	public void setTipoCalculoMaternidade(TipoCalculoEvento tipoCalculoMaternidade) {
		this.tipoCalculoMaternidade = tipoCalculoMaternidade;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_SALARIO_FAMILIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoSalarioFamilia.identificador", name = "Tipo Calculo Salario Familia") })
	@DinamycReportMethods(name = "Tipo Calculo Salario Familia")
	public TipoCalculoEvento getTipoCalculoSalarioFamilia() {
		return tipoCalculoSalarioFamilia;
	}

	public void setTipoCalculoSalarioFamilia(TipoCalculoEvento tipoCalculoSalarioFamilia) {
		this.tipoCalculoSalarioFamilia = tipoCalculoSalarioFamilia;
	}

	/**
	 * Short-named references such as this one follow the same pattern as the longer-named ones:
	 * lazy, optional, one foreign-key column each.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_ADD_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpAddDec.identificador", name = "Tp Add Dec") })
	@DinamycReportMethods(name = "Tp Add Dec")
	public TipoCalculoEvento getTpAddDec() {
		return tpAddDec;
	}

	public void setTpAddDec(TipoCalculoEvento tpAddDec) {
		this.tpAddDec = tpAddDec;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_ATESTADO_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpAtestadoHoras.identificador", name = "Tp Atestado Horas") })
	@DinamycReportMethods(name = "Tp Atestado Horas")
	public TipoCalculoEvento getTpAtestadoHoras() {
		return tpAtestadoHoras;
	}

	public void setTpAtestadoHoras(TipoCalculoEvento tpAtestadoHoras) {
		this.tpAtestadoHoras = tpAtestadoHoras;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_CALCULO_HORA_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpCalculoHoraViagem.identificador", name = "Tp Calculo Hora Viagem") })
	@DinamycReportMethods(name = "Tp Calculo Hora Viagem")
	public TipoCalculoEvento getTpCalculoHoraViagem() {
		return tpCalculoHoraViagem;
	}

	public void setTpCalculoHoraViagem(TipoCalculoEvento tpCalculoHoraViagem) {
		this.tpCalculoHoraViagem = tpCalculoHoraViagem;
	}

	/**
	 * Separate from tpFaltas, with its own column ID_TP_FALTA_HORAS, so the two can point at
	 * different TipoCalculoEvento rows.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_FALTA_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpFaltaHoras.identificador", name = "Tp Falta Horas") })
	@DinamycReportMethods(name = "Tp Falta Horas")
	public TipoCalculoEvento getTpFaltaHoras() {
		return tpFaltaHoras;
	}

	public void setTpFaltaHoras(TipoCalculoEvento tpFaltaHoras) {
		this.tpFaltaHoras = tpFaltaHoras;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_FALTAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpFaltas.identificador", name = "Tp Faltas") })
	@DinamycReportMethods(name = "Tp Faltas")
	public TipoCalculoEvento getTpFaltas() {
		return tpFaltas;
	}

	public void setTpFaltas(TipoCalculoEvento tpFaltas) {
		this.tpFaltas = tpFaltas;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpFgts.identificador", name = "Tp Fgts") })
	@DinamycReportMethods(name = "Tp Fgts")
	public TipoCalculoEvento getTpFgts() {
		return tpFgts;
	}

	public void setTpFgts(TipoCalculoEvento tpFgts) {
		this.tpFgts = tpFgts;
	}

	/**
	 * Lazy like the rest, so reading fields of the returned TipoCalculoEvento outside an open
	 * persistence context may fail, depending on the provider.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpInss.identificador", name = "Tp Inss") })
	@DinamycReportMethods(name = "Tp Inss")
	public TipoCalculoEvento getTpInss() {
		return tpInss;
	}

	public void setTpInss(TipoCalculoEvento tpInss) {
		this.tpInss = tpInss;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpIrrf.identificador", name = "Tp Irrf") })
	@DinamycReportMethods(name = "Tp Irrf")
	public TipoCalculoEvento getTpIrrf() {
		return tpIrrf;
	}

	public void setTpIrrf(TipoCalculoEvento tpIrrf) {
		this.tpIrrf = tpIrrf;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_PAGAMENTO_ADD_NOTURNO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpPagamentoAddNoturno.identificador", name = "Tp Pagamento Add Noturno") })
	@DinamycReportMethods(name = "Tp Pagamento Add Noturno")
	public TipoCalculoEvento getTpPagamentoAddNoturno() {
		return tpPagamentoAddNoturno;
	}

	public void setTpPagamentoAddNoturno(TipoCalculoEvento tpPagamentoAddNoturno) {
		this.tpPagamentoAddNoturno = tpPagamentoAddNoturno;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_PROVISAO_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpProvisaoDec.identificador", name = "Tp Provisao Dec") })
	@DinamycReportMethods(name = "Tp Provisao Dec")
	public TipoCalculoEvento getTpProvisaoDec() {
		return tpProvisaoDec;
	}

	public void setTpProvisaoDec(TipoCalculoEvento tpProvisaoDec) {
		this.tpProvisaoDec = tpProvisaoDec;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_PROVISAO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpProvisaoFerias.identificador", name = "Tp Provisao Ferias") })
	@DinamycReportMethods(name = "Tp Provisao Ferias")
	public TipoCalculoEvento getTpProvisaoFerias() {
		return tpProvisaoFerias;
	}

	public void setTpProvisaoFerias(TipoCalculoEvento tpProvisaoFerias) {
		this.tpProvisaoFerias = tpProvisaoFerias;
	}

	/**
	 * The property is spelled with a lower-case "liquido", giving the getter getTpliquidoAddDec,
	 * and the finder string uses that same spelling.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TPLIQUIDO_ADD_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpliquidoAddDec.identificador", name = "Tpliquido Add Dec") })
	@DinamycReportMethods(name = "Tpliquido Add Dec")
	public TipoCalculoEvento getTpliquidoAddDec() {
		return tpliquidoAddDec;
	}

	public void setTpliquidoAddDec(TipoCalculoEvento tpliquidoAddDec) {
		this.tpliquidoAddDec = tpliquidoAddDec;
	}

	/**
	 * Same nullable Short pattern as the other options; the setter stores the value unchecked.
	 */
	@Column(name = "VALIDAR_ALOCACAO_TOMADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "validarAlocacaoTomador", name = "Validar Alocacao Tomador") })
	@DinamycReportMethods(name = "Validar Alocacao Tomador")
	public Short getValidarAlocacaoTomador() {
		return validarAlocacaoTomador;
	}

	public void setValidarAlocacaoTomador(Short validarAlocacaoTomador) {
		this.validarAlocacaoTomador = validarAlocacaoTomador;
	}

	/**
	 * Returns only the id through String.valueOf, for example "42" for id 42, or the text "null"
	 * for an unsaved instance. It never touches the lazy associations, so it needs no open
	 * session.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and accepts subclasses, including provider-generated
		// proxies of this entity, so no separate null or class check is needed.
		if (!(other instanceof EmpresaRh))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmpresaRh castOther = (EmpresaRh) other;
		// Ids are read through the getter rather than the field, so a proxy whose own fields may
		// be unset still reports its id. Example: two instances with id 7 are equal even when
		// loaded in different sessions; id 7 against id null falls through to the identity check
		// and is unequal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, so any two instances with the same non-null id share a hash. Every
		// instance with a null id gets the same fixed HashCodeBuilder value, and equals then
		// separates them by identity. The hash changes when the id is assigned, so an unsaved
		// instance should stay out of hash-based collections until then.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
