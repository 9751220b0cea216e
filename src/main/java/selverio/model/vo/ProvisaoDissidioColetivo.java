/*
 * Maps a PROVISAO_DISSIDIO_COLETIVO row holding the Double values aliquotaFgts, aliquotaInss,
 * aliquotaRat, aliquotaTerceiros, indice, indiceFap and percDesoneracao, the Short
 * possuiDesoneracao, and the dates periodoInicial and periodoFinal. Every value is a nullable
 * wrapper type, so an unset field is stored as a database null rather than zero. The class only
 * stores and returns these values; it performs no calculation and no checks between them. The
 * sequence-generated id alone decides toString, equals and hashCode.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PROVISAO_DISSIDIO_COLETIVO")
@DinamycReportClass(name = "Provisao Dissidio Coletivo")
@QueryClassFinder(name = "Provisao Dissidio Coletivo")
public class ProvisaoDissidioColetivo implements Serializable {

	/**
	 * Null for a new instance until set or assigned from GEN_PROVISAO_DISSIDIO_COLETIVO at
	 * persist.
	 */
	private Long identificador;
	/**
	 * The Double fields hold whatever number the caller sets; no scale or range is applied here,
	 * and floating-point storage means values such as 0.1 are not exact.
	 */
	private Double aliquotaFgts;
	private Double aliquotaInss;
	private Double aliquotaRat;
	private Double aliquotaTerceiros;
	private Double indice;
	private Double indiceFap;
	private Double percDesoneracao;
	private Date periodoFinal;
	private Date periodoInicial;
	/**
	 * A Short, not a boolean; this class gives no meaning to its values and does not tie it to
	 * percDesoneracao.
	 */
	private Short possuiDesoneracao;

	/**
	 * With the mapping on the getters, JPA reads and writes every column here through these
	 * accessors.
	 */
	@Id
	@Column(name = "ID_PROVISAO_DISSIDIO_COLETIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROVISAO_DISSIDIO_COLETIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each Double column maps straight to its field; a null set here is written as NULL.
	 */
	@Column(name = "ALIQUOTA_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFgts", name = "Aliquota Fgts") })
	@DinamycReportMethods(name = "Aliquota Fgts")
	public Double getAliquotaFgts() {
		return aliquotaFgts;
	}

	public void setAliquotaFgts(Double aliquotaFgts) {
		this.aliquotaFgts = aliquotaFgts;
	}

	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInss", name = "Aliquota Inss") })
	@DinamycReportMethods(name = "Aliquota Inss")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	@Column(name = "ALIQUOTA_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaRat", name = "Aliquota Rat") })
	@DinamycReportMethods(name = "Aliquota Rat")
	public Double getAliquotaRat() {
		return aliquotaRat;
	}

	public void setAliquotaRat(Double aliquotaRat) {
		this.aliquotaRat = aliquotaRat;
	}

	@Column(name = "ALIQUOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaTerceiros", name = "Aliquota Terceiros") })
	@DinamycReportMethods(name = "Aliquota Terceiros")
	public Double getAliquotaTerceiros() {
		return aliquotaTerceiros;
	}

	public void setAliquotaTerceiros(Double aliquotaTerceiros) {
		this.aliquotaTerceiros = aliquotaTerceiros;
	}

	/**
	 * indice and indiceFap are stored as given, with no defaults.
	 */
	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Double getIndice() {
		return indice;
	}

	public void setIndice(Double indice) {
		this.indice = indice;
	}

	@Column(name = "INDICE_FAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceFap", name = "Indice Fap") })
	@DinamycReportMethods(name = "Indice Fap")
	public Double getIndiceFap() {
		return indiceFap;
	}

	public void setIndiceFap(Double indiceFap) {
		this.indiceFap = indiceFap;
	}

	@Column(name = "PERC_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDesoneracao", name = "Perc Desoneracao") })
	@DinamycReportMethods(name = "Perc Desoneracao")
	public Double getPercDesoneracao() {
		return percDesoneracao;
	}

	public void setPercDesoneracao(Double percDesoneracao) {
		this.percDesoneracao = percDesoneracao;
	}

	/**
	 * TemporalType.DATE keeps only the date, so a time of 23:59 on the end day is lost; nothing
	 * here checks that periodoFinal is not before periodoInicial.
	 */
	@Column(name = "PERIODO_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFinal", name = "Periodo Final") })
	@DinamycReportMethods(name = "Periodo Final")
	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	@Column(name = "PERIODO_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoInicial", name = "Periodo Inicial") })
	@DinamycReportMethods(name = "Periodo Inicial")
	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	/**
	 * Null when unset; equals and hashCode ignore it, like every field except the id.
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

	@Override
	public String toString() {
		// Prints the id only, e.g. "4", or "null" when unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails this test and yields false.
		if (!(other instanceof ProvisaoDissidioColetivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProvisaoDissidioColetivo castOther = (ProvisaoDissidioColetivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Changing any Double or date field leaves the hash unchanged; only the id counts.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
