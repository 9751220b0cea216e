/*
 * Maps one row of CALCULO_INSS_EMPRESA, pairing an Empresa with an AberturaPeriodo through lazy
 * many-to-one links and storing four Double columns: AVOS_DESONERADO, GPS, PERC_DESONERACAO and
 * VALOR_DARF. Nothing in the class derives one amount from another; each value is stored and read
 * back as set. No mapping here declares a cascade, so the Empresa and AberturaPeriodo must already
 * be persistent when this row is saved. Equality, hash and text form come from the generated id.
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
@Table(name = "CALCULO_INSS_EMPRESA")
@DinamycReportClass(name = "Calculo Inss Empresa")
@QueryClassFinder(name = "Calculo Inss Empresa")
public class CalculoInssEmpresa implements Serializable {

	/**
	 * Null until persist draws it from GEN_CALCULO_INSS_EMPRESA.
	 */
	private Long identificador;
	private AberturaPeriodo aberturaPeriodo;
	/**
	 * All four amounts are boxed Doubles, so each may be null and must be checked before unboxing;
	 * as binary floating point, a value such as 0.1 is held only approximately, so sums can drift
	 * in the last digits.
	 */
	private Double avosDesonerado;
	private Empresa empresa;
	private Double gps;
	/**
	 * No range or scale is checked here; the value is stored exactly as passed.
	 */
	private Double percDesoneracao;
	private Double valorDarf;

	@Id
	@Column(name = "ID_CALCULO_INSS_EMPRESA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CALCULO_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy; the finder path matches by the AberturaPeriodo id kept in ID_ABERTURA_PERIODO, and
	 * reading the object needs an open session.
	 */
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

	@Column(name = "AVOS_DESONERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avosDesonerado", name = "Avos Desonerado") })
	@DinamycReportMethods(name = "Avos Desonerado")
	public Double getAvosDesonerado() {
		return avosDesonerado;
	}

	public void setAvosDesonerado(Double avosDesonerado) {
		this.avosDesonerado = avosDesonerado;
	}

	/**
	 * Lazy link to the Empresa through ID_EMPRESA; not cascaded, so the Empresa is never saved or
	 * deleted through this row.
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
	 * Stored in GPS as a nullable Double.
	 */
	@Column(name = "GPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gps", name = "Gps") })
	@DinamycReportMethods(name = "Gps")
	public Double getGps() {
		return gps;
	}

	public void setGps(Double gps) {
		this.gps = gps;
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
	 * Stored in VALOR_DARF as a nullable Double.
	 */
	@Column(name = "VALOR_DARF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDarf", name = "Valor Darf") })
	@DinamycReportMethods(name = "Valor Darf")
	public Double getValorDarf() {
		return valorDarf;
	}

	public void setValorDarf(Double valorDarf) {
		this.valorDarf = valorDarf;
	}

	@Override
	public String toString() {
		// Prints only the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CalculoInssEmpresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CalculoInssEmpresa castOther = (CalculoInssEmpresa) other;
		// Both ids are read through getters, so a lazy proxy passed as other compares by its real
		// id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so it changes at the moment the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
