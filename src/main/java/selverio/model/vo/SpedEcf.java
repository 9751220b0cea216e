/*
 * Maps one SPED_ECF row: a main date range, four further numbered start and end pairs, a
 * DATA_INICIAL_OBRIGATORIEDADE date, two Short codes, a lazy link to SecfIndicadorInicioPeriodo
 * and five owned child lists named after registers M010, M300, M350, M410 and M500. Each list is
 * the inverse side of a spedEcf property on its child type, so the child row holds the foreign
 * key. Persisting, merging or removing this entity cascades to all five lists. Annotations on the
 * getters route provider access through the accessors, and equality and hashing come from the
 * generated id.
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "SPED_ECF")
@DinamycReportClass(name = "Sped Ecf")
@QueryClassFinder(name = "Sped Ecf")
public class SpedEcf implements Serializable {

	/**
	 * Null until persistence fills it from sequence GEN_SPED_ECF.
	 */
	private Long identificador;
	/**
	 * Each start and end date, unnumbered or numbered 1 to 4, is an independent nullable column.
	 * This class neither checks that a start precedes its end nor that the pairs are filled in
	 * order.
	 */
	private Date dataFinal;
	private Date dataFinal1;
	private Date dataFinal2;
	private Date dataFinal3;
	private Date dataFinal4;
	private Date dataInicial;
	private Date dataInicial1;
	private Date dataInicial2;
	private Date dataInicial3;
	private Date dataInicial4;
	private Date dataInicialObrigatoriedade;
	/**
	 * Both Short codes, this one and tipoApuracao, are stored as given, null included, with no
	 * range check in this class.
	 */
	private Short indicadorFormaApuracaoEstimativa;
	private SecfIndicadorInicioPeriodo indicadorInicioPeriodo;
	/**
	 * The five lists start as empty ArrayLists so children can be added before the first save; on
	 * load, the provider swaps in its own tracked collections through the setters.
	 */
	private List<SecfParteBLalurLacs> registrosM010 = new ArrayList<SecfParteBLalurLacs>();
	private List<SecfLancParteALalur> registrosM300 = new ArrayList<SecfLancParteALalur>();
	private List<SecfLancParteALacs> registrosM350 = new ArrayList<SecfLancParteALacs>();
	private List<SecfLancContaParteB> registrosM410 = new ArrayList<SecfLancContaParteB>();
	private List<SecfSaldoContaParteB> registrosM500 = new ArrayList<SecfSaldoContaParteB>();
	private Short tipoApuracao;

	@Id
	@Column(name = "ID_SPED_ECF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SPED_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Every date in this class uses TemporalType.DATE, so time-of-day parts are dropped when
	 * stored.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * Numbered pairs follow the same mapping as the main range; only the column suffix differs,
	 * from DATA_FINAL1 through DATA_FINAL4 and DATA_INICIAL1 through DATA_INICIAL4.
	 */
	@Column(name = "DATA_FINAL1")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal1", name = "Data Final1") })
	@DinamycReportMethods(name = "Data Final1")
	public Date getDataFinal1() {
		return dataFinal1;
	}

	public void setDataFinal1(Date dataFinal1) {
		this.dataFinal1 = dataFinal1;
	}

	@Column(name = "DATA_FINAL2")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal2", name = "Data Final2") })
	@DinamycReportMethods(name = "Data Final2")
	public Date getDataFinal2() {
		return dataFinal2;
	}

	public void setDataFinal2(Date dataFinal2) {
		this.dataFinal2 = dataFinal2;
	}

	@Column(name = "DATA_FINAL3")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal3", name = "Data Final3") })
	@DinamycReportMethods(name = "Data Final3")
	public Date getDataFinal3() {
		return dataFinal3;
	}

	public void setDataFinal3(Date dataFinal3) {
		this.dataFinal3 = dataFinal3;
	}

	@Column(name = "DATA_FINAL4")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal4", name = "Data Final4") })
	@DinamycReportMethods(name = "Data Final4")
	public Date getDataFinal4() {
		return dataFinal4;
	}

	public void setDataFinal4(Date dataFinal4) {
		this.dataFinal4 = dataFinal4;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "DATA_INICIAL1")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial1", name = "Data Inicial1") })
	@DinamycReportMethods(name = "Data Inicial1")
	public Date getDataInicial1() {
		return dataInicial1;
	}

	public void setDataInicial1(Date dataInicial1) {
		this.dataInicial1 = dataInicial1;
	}

	@Column(name = "DATA_INICIAL2")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial2", name = "Data Inicial2") })
	@DinamycReportMethods(name = "Data Inicial2")
	public Date getDataInicial2() {
		return dataInicial2;
	}

	public void setDataInicial2(Date dataInicial2) {
		this.dataInicial2 = dataInicial2;
	}

	@Column(name = "DATA_INICIAL3")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial3", name = "Data Inicial3") })
	@DinamycReportMethods(name = "Data Inicial3")
	public Date getDataInicial3() {
		return dataInicial3;
	}

	public void setDataInicial3(Date dataInicial3) {
		this.dataInicial3 = dataInicial3;
	}

	@Column(name = "DATA_INICIAL4")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial4", name = "Data Inicial4") })
	@DinamycReportMethods(name = "Data Inicial4")
	public Date getDataInicial4() {
		return dataInicial4;
	}

	public void setDataInicial4(Date dataInicial4) {
		this.dataInicial4 = dataInicial4;
	}

	@Column(name = "DATA_INICIAL_OBRIGATORIEDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialObrigatoriedade", name = "Data Inicial Obrigatoriedade") })
	@DinamycReportMethods(name = "Data Inicial Obrigatoriedade")
	public Date getDataInicialObrigatoriedade() {
		return dataInicialObrigatoriedade;
	}

	public void setDataInicialObrigatoriedade(Date dataInicialObrigatoriedade) {
		this.dataInicialObrigatoriedade = dataInicialObrigatoriedade;
	}

	/**
	 * The column name INDICADOR_FORMA_APURACAO_ESTIMA is used exactly as written and is shorter
	 * than the property name.
	 */
	@Column(name = "INDICADOR_FORMA_APURACAO_ESTIMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorFormaApuracaoEstimativa", name = "Indicador Forma Apuracao Estimativa") })
	@DinamycReportMethods(name = "Indicador Forma Apuracao Estimativa")
	public Short getIndicadorFormaApuracaoEstimativa() {
		return indicadorFormaApuracaoEstimativa;
	}

	public void setIndicadorFormaApuracaoEstimativa(Short indicadorFormaApuracaoEstimativa) {
		this.indicadorFormaApuracaoEstimativa = indicadorFormaApuracaoEstimativa;
	}

	/**
	 * Lazy with no cascade: the SecfIndicadorInicioPeriodo must already be persisted, and reading
	 * it outside an open session can fail on an uninitialized proxy.
	 */
	@ManyToOne(targetEntity = SecfIndicadorInicioPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICADOR_INICIO_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorInicioPeriodo.identificador", name = "Indicador Inicio Periodo") })
	@DinamycReportMethods(name = "Indicador Inicio Periodo")
	public SecfIndicadorInicioPeriodo getIndicadorInicioPeriodo() {
		return indicadorInicioPeriodo;
	}

	public void setIndicadorInicioPeriodo(SecfIndicadorInicioPeriodo indicadorInicioPeriodo) {
		this.indicadorInicioPeriodo = indicadorInicioPeriodo;
	}

	/**
	 * Each child must have its spedEcf set to this entity, because that property writes the
	 * foreign key; adding to the list alone leaves the column empty. orphanRemoval deletes a child
	 * as soon as it leaves the list, and FetchMode.SELECT loads the list with a separate query on
	 * first access.
	 */
	@OneToMany(mappedBy = "spedEcf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M010")
	public List<SecfParteBLalurLacs> getRegistrosM010() {
		return registrosM010;
	}

	/**
	 * On a managed entity, Hibernate tracks the loaded collection because of orphanRemoval. Edit
	 * its contents instead of passing in a new list; a replaced list makes Hibernate fail at
	 * flush. The same holds for the other four list setters.
	 */
	public void setRegistrosM010(List<SecfParteBLalurLacs> registrosM010) {
		this.registrosM010 = registrosM010;
	}

	/**
	 * Same mappedBy name, spedEcf, as the other lists, so each of the five child types must expose
	 * a property with exactly that name.
	 */
	@OneToMany(mappedBy = "spedEcf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M300")
	public List<SecfLancParteALalur> getRegistrosM300() {
		return registrosM300;
	}

	public void setRegistrosM300(List<SecfLancParteALalur> registrosM300) {
		this.registrosM300 = registrosM300;
	}

	/**
	 * Loaded independently of the other lists, so touching one register list does not load the
	 * others.
	 */
	@OneToMany(mappedBy = "spedEcf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M350")
	public List<SecfLancParteALacs> getRegistrosM350() {
		return registrosM350;
	}

	public void setRegistrosM350(List<SecfLancParteALacs> registrosM350) {
		this.registrosM350 = registrosM350;
	}

	/**
	 * Cascades like the other lists: removing this SpedEcf deletes every M410 row still in the
	 * list.
	 */
	@OneToMany(mappedBy = "spedEcf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M410")
	public List<SecfLancContaParteB> getRegistrosM410() {
		return registrosM410;
	}

	public void setRegistrosM410(List<SecfLancContaParteB> registrosM410) {
		this.registrosM410 = registrosM410;
	}

	/**
	 * Orphan removal also applies here: clearing this list deletes every M500 row it held at the
	 * next flush.
	 */
	@OneToMany(mappedBy = "spedEcf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M500")
	public List<SecfSaldoContaParteB> getRegistrosM500() {
		return registrosM500;
	}

	public void setRegistrosM500(List<SecfSaldoContaParteB> registrosM500) {
		this.registrosM500 = registrosM500;
	}

	@Column(name = "TIPO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoApuracao", name = "Tipo Apuracao") })
	@DinamycReportMethods(name = "Tipo Apuracao")
	public Short getTipoApuracao() {
		return tipoApuracao;
	}

	public void setTipoApuracao(Short tipoApuracao) {
		this.tipoApuracao = tipoApuracao;
	}

	@Override
	public String toString() {
		// Only the id appears, for example 15, or null for an unsaved record; none of the dates or
		// lists are read, so printing does not trigger lazy loading.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof lets a provider proxy of this type pass, so it can equal a loaded instance
		// with the same id.
		if (!(other instanceof SpedEcf))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SpedEcf castOther = (SpedEcf) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so no child list is touched: id 15 gives 629+15 = 644, and an
		// unsaved record gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
