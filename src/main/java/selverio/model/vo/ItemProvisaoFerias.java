/*
 * Stores one collaborator's amounts in table ITEM_PROVISAO_FERIAS, together with the date held in
 * ultimaDataFerias. Each row is joined lazily to a Colaborador and to a ProvisaoFerias parent.
 * Every amount is a nullable Double persisted as given, and no method here computes one from
 * another. The thirteen-argument constructor sets the collaborator, eleven amounts and the date,
 * while the key, valorMensal and the parent link come from setters. Equality and hashing follow
 * the generated key only.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_PROVISAO_FERIAS")
@DinamycReportClass(name = "Item Provisao Ferias")
@QueryClassFinder(name = "Item Provisao Ferias")
public class ItemProvisaoFerias implements Serializable {

	private Long identificador;
	/**
	 * Joined by ID_COLABORADOR with a LAZY hint, so the related row is read on first use rather
	 * than together with this one.
	 */
	private Colaborador colaborador;
	/**
	 * All amount fields are boxed Doubles that may be null. Any arithmetic that unboxes an unset
	 * one throws NullPointerException.
	 */
	private Double vlrAposentadoria25;
	private Double vlrFerias;
	private Double vlrFerias13;
	private Double vlrFgts;
	private Double vlrInssEmpresa;
	private Double vlrInssTerceiros;
	private Double vlrRat;
	private Double valorMensal;
	private Double salarioBase;
	private Double vlrMedias;
	private Double avos;
	private Double vlrMaiorRemuneracao;
	private Date ultimaDataFerias;
	/**
	 * Parent record joined by ID_PROVISAO. Neither constructor fills it.
	 */
	private ProvisaoFerias provisao;

	/**
	 * Null on a new instance. It is set on persist from the generator declared here, which uses
	 * database sequence GEN_ITEM_PROVISAO_FERIAS.
	 */
	@Id
	@Column(name = "ID_ITEM_PROVISAO_FERIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PROVISAO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The finder entry points at colaborador.identificador, the related record's key, rather than
	 * the object itself.
	 */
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

	@Column(name = "VLR_APOSENTADORIA25")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAposentadoria25", name = "Vlr Aposentadoria25") })
	@DinamycReportMethods(name = "Vlr Aposentadoria25")
	public Double getVlrAposentadoria25() {
		return vlrAposentadoria25;
	}

	public void setVlrAposentadoria25(Double vlrAposentadoria25) {
		this.vlrAposentadoria25 = vlrAposentadoria25;
	}

	@Column(name = "VLR_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFerias", name = "Vlr Ferias") })
	@DinamycReportMethods(name = "Vlr Ferias")
	public Double getVlrFerias() {
		return vlrFerias;
	}

	public void setVlrFerias(Double vlrFerias) {
		this.vlrFerias = vlrFerias;
	}

	@Column(name = "VLR_FERIAS13")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFerias13", name = "Vlr Ferias13") })
	@DinamycReportMethods(name = "Vlr Ferias13")
	public Double getVlrFerias13() {
		return vlrFerias13;
	}

	public void setVlrFerias13(Double vlrFerias13) {
		this.vlrFerias13 = vlrFerias13;
	}

	@Column(name = "VLR_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFgts", name = "Vlr Fgts") })
	@DinamycReportMethods(name = "Vlr Fgts")
	public Double getVlrFgts() {
		return vlrFgts;
	}

	public void setVlrFgts(Double vlrFgts) {
		this.vlrFgts = vlrFgts;
	}

	@Column(name = "VLR_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssEmpresa", name = "Vlr Inss Empresa") })
	@DinamycReportMethods(name = "Vlr Inss Empresa")
	public Double getVlrInssEmpresa() {
		return vlrInssEmpresa;
	}

	public void setVlrInssEmpresa(Double vlrInssEmpresa) {
		this.vlrInssEmpresa = vlrInssEmpresa;
	}

	@Column(name = "VLR_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssTerceiros", name = "Vlr Inss Terceiros") })
	@DinamycReportMethods(name = "Vlr Inss Terceiros")
	public Double getVlrInssTerceiros() {
		return vlrInssTerceiros;
	}

	public void setVlrInssTerceiros(Double vlrInssTerceiros) {
		this.vlrInssTerceiros = vlrInssTerceiros;
	}

	@Column(name = "VLR_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrRat", name = "Vlr Rat") })
	@DinamycReportMethods(name = "Vlr Rat")
	public Double getVlrRat() {
		return vlrRat;
	}

	public void setVlrRat(Double vlrRat) {
		this.vlrRat = vlrRat;
	}

	/**
	 * The constructor does not take this value, so it remains null unless set here.
	 */
	@Column(name = "VALOR_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMensal", name = "Valor Mensal") })
	@DinamycReportMethods(name = "Valor Mensal")
	public Double getValorMensal() {
		return valorMensal;
	}

	public void setValorMensal(Double valorMensal) {
		this.valorMensal = valorMensal;
	}

	@Column(name = "SALARIO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salarioBase", name = "Salario Base") })
	@DinamycReportMethods(name = "Salario Base")
	public Double getSalarioBase() {
		return salarioBase;
	}

	public void setSalarioBase(Double salarioBase) {
		this.salarioBase = salarioBase;
	}

	@Column(name = "VLR_MEDIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMedias", name = "Vlr Medias") })
	@DinamycReportMethods(name = "Vlr Medias")
	public Double getVlrMedias() {
		return vlrMedias;
	}

	public void setVlrMedias(Double vlrMedias) {
		this.vlrMedias = vlrMedias;
	}

	@Column(name = "AVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avos", name = "Avos") })
	@DinamycReportMethods(name = "Avos")
	public Double getAvos() {
		return avos;
	}

	public void setAvos(Double avos) {
		this.avos = avos;
	}

	@Column(name = "VLR_MAIOR_REMUNERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMaiorRemuneracao", name = "Vlr Maior Remuneracao") })
	@DinamycReportMethods(name = "Vlr Maior Remuneracao")
	public Double getVlrMaiorRemuneracao() {
		return vlrMaiorRemuneracao;
	}

	public void setVlrMaiorRemuneracao(Double vlrMaiorRemuneracao) {
		this.vlrMaiorRemuneracao = vlrMaiorRemuneracao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date in ULTIMA_DATA_FERIAS and drops any time of
	 * day on save.
	 */
	@Column(name = "ULTIMA_DATA_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ultimaDataFerias", name = "Ultima Data Ferias") })
	@DinamycReportMethods(name = "Ultima Data Ferias")
	public Date getUltimaDataFerias() {
		return ultimaDataFerias;
	}

	public void setUltimaDataFerias(Date ultimaDataFerias) {
		this.ultimaDataFerias = ultimaDataFerias;
	}

	/**
	 * Lazy many-to-one to a ProvisaoFerias on ID_PROVISAO. As with the collaborator, the finder
	 * targets the related key path.
	 */
	@ManyToOne(targetEntity = ProvisaoFerias.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisao.identificador", name = "Provisao") })
	@DinamycReportMethods(name = "Provisao")
	public ProvisaoFerias getProvisao() {
		return provisao;
	}

	public void setProvisao(ProvisaoFerias provisao) {
		this.provisao = provisao;
	}

	@Override
	public String toString() {
		// Shows "null" for an unsaved instance and the key's digits once persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(other instanceof ItemProvisaoFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemProvisaoFerias castOther = (ItemProvisaoFerias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two instances whose keys are both 7 compare equal even when their amounts and dates
			// differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Without both keys, only the very same instance matches, so two unsaved copies with
		// identical amounts are unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With seed 17 and multiplier 37, a null key gives 629 and key 5 gives 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * The argument constructor suppresses Java's implicit default constructor. This one restores
	 * the no-argument form that the JPA provider requires.
	 */
	public ItemProvisaoFerias() {
	}

	/**
	 * vlrMaiorRemuneracao comes tenth, between vlrFgts and vlrRat, and eleven parameters share
	 * type Double. Swapping two of them therefore compiles silently, and the date is always the
	 * last argument.
	 */
	public ItemProvisaoFerias(Colaborador colaborador, Double salarioBase, Double vlrMedias, Double avos, Double vlrFerias, Double vlrFerias13, Double vlrInssEmpresa, Double vlrInssTerceiros, Double vlrFgts, Double vlrMaiorRemuneracao, Double vlrRat, Double vlrAposentadoria25, Date ultimaDataFerias) {
		this.colaborador = colaborador;
		this.salarioBase = salarioBase;
		this.vlrMedias = vlrMedias;
		this.avos = avos;
		this.vlrFerias = vlrFerias;
		this.vlrFerias13 = vlrFerias13;
		this.vlrInssEmpresa = vlrInssEmpresa;
		this.vlrInssTerceiros = vlrInssTerceiros;
		this.vlrFgts = vlrFgts;
		this.vlrMaiorRemuneracao = vlrMaiorRemuneracao;
		this.vlrRat = vlrRat;
		this.vlrAposentadoria25 = vlrAposentadoria25;
		this.ultimaDataFerias = ultimaDataFerias;
	}

}
