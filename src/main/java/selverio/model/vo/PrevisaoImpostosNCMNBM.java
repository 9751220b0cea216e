/*
 * Maps one row of PREVISAO_IMPOSTOS_NCMNBM to an entity holding four rate values
 * (aliquotaEstadual, aliquotaFederalImp, aliquotaFederalNac, aliquotaMunicipal) together with lazy
 * links to an Ncm, a UnidadeFederativa and a RegraExcecaoNCM. The class does no arithmetic on the
 * rates. Each is stored and read on its own through its getter and setter, since the provider uses
 * property access. Identity rests on the sequence-generated id alone, which is also what toString
 * prints.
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
@Table(name = "PREVISAO_IMPOSTOS_NCMNBM")
@DinamycReportClass(name = "Previsao Impostos NCMNBM")
@QueryClassFinder(name = "Previsao Impostos NCMNBM")
public class PrevisaoImpostosNCMNBM implements Serializable {

	/**
	 * Null until persist, when the provider draws it from GEN_PREVISAO_IMPOSTOS_NCMNBM.
	 */
	private Long identificador;
	/**
	 * All four rates are Double wrappers with no range check, so null, negative or any other value
	 * passes through unchanged to its column.
	 */
	private Double aliquotaEstadual;
	private Double aliquotaFederalImp;
	private Double aliquotaFederalNac;
	private Double aliquotaMunicipal;
	private Ncm ncm;
	private UnidadeFederativa unidadeFederativa;
	private RegraExcecaoNCM regraExcecaoNCM;

	@Id
	@Column(name = "ID_PREVISAO_IMPOSTOS_NCMNBM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PREVISAO_IMPOSTOS_NCMNBM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each rate getter exposes its column to QueryFieldsFinder and DinamycReportMethods under its
	 * own label. Adding a rate means repeating this column, search and report trio on the new
	 * getter.
	 */
	@Column(name = "ALIQUOTA_ESTADUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaEstadual", name = "Aliquota Estadual") })
	@DinamycReportMethods(name = "Aliquota Estadual")
	public Double getAliquotaEstadual() {
		return aliquotaEstadual;
	}

	public void setAliquotaEstadual(Double aliquotaEstadual) {
		this.aliquotaEstadual = aliquotaEstadual;
	}

	@Column(name = "ALIQUOTA_FEDERAL_IMP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFederalImp", name = "Aliquota Federal Imp") })
	@DinamycReportMethods(name = "Aliquota Federal Imp")
	public Double getAliquotaFederalImp() {
		return aliquotaFederalImp;
	}

	public void setAliquotaFederalImp(Double aliquotaFederalImp) {
		this.aliquotaFederalImp = aliquotaFederalImp;
	}

	@Column(name = "ALIQUOTA_FEDERAL_NAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFederalNac", name = "Aliquota Federal Nac") })
	@DinamycReportMethods(name = "Aliquota Federal Nac")
	public Double getAliquotaFederalNac() {
		return aliquotaFederalNac;
	}

	public void setAliquotaFederalNac(Double aliquotaFederalNac) {
		this.aliquotaFederalNac = aliquotaFederalNac;
	}

	@Column(name = "ALIQUOTA_MUNICIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaMunicipal", name = "Aliquota Municipal") })
	@DinamycReportMethods(name = "Aliquota Municipal")
	public Double getAliquotaMunicipal() {
		return aliquotaMunicipal;
	}

	public void setAliquotaMunicipal(Double aliquotaMunicipal) {
		this.aliquotaMunicipal = aliquotaMunicipal;
	}

	/**
	 * Lazy join on ID_NCM. The related Ncm may arrive as a proxy that loads on first access, so
	 * touching it outside an open persistence context can fail.
	 */
	@ManyToOne(targetEntity = Ncm.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ncm.identificador", name = "Ncm") })
	@DinamycReportMethods(name = "Ncm")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.identificador", name = "Unidade Federativa") })
	@DinamycReportMethods(name = "Unidade Federativa")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	/**
	 * Same lazy pattern as the other two links. A null value here leaves ID_REGRA_EXCECAO_NCM
	 * empty, since the join column is not declared non-nullable.
	 */
	@ManyToOne(targetEntity = RegraExcecaoNCM.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGRA_EXCECAO_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regraExcecaoNCM.identificador", name = "Regra Excecao NCM") })
	@DinamycReportMethods(name = "Regra Excecao NCM")
	public RegraExcecaoNCM getRegraExcecaoNCM() {
		return regraExcecaoNCM;
	}

	public void setRegraExcecaoNCM(RegraExcecaoNCM regraExcecaoNCM) {
		this.regraExcecaoNCM = regraExcecaoNCM;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also returns false for a null argument, so equals(null) is false
		// without a separate check.
		if (!(other instanceof PrevisaoImpostosNCMNBM))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PrevisaoImpostosNCMNBM castOther = (PrevisaoImpostosNCMNBM) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so changes to rates or links leave it stable, while
		// assigning the id changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
