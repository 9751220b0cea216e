/*
 * Maps MODELO_FISCAL_ICMSST, a header keyed by a generated id that points to one UnidadeFederativa
 * and owns a many-to-many list of Empresa. The join table MODELO_FISCAL__EMPRESAS is declared on
 * this side with no mappedBy, so the provider writes edits to the list into that table on flush.
 * ModeloFiscalICMSSTItem rows refer back to this entity through their own ID_MODELO_FISCAL_ICMSST
 * column; this class keeps no list of them.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "MODELO_FISCAL_ICMSST")
@DinamycReportClass(name = "Modelo Fiscal ICMSST")
@QueryClassFinder(name = "Modelo Fiscal ICMSST")
public class ModeloFiscalICMSST implements Serializable {

	private Long identificador;
	private UnidadeFederativa unidadeFederativa;

	@Id
	@Column(name = "ID_MODELO_FISCAL_ICMSST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link searched by unidadeFederativa.identificador, so finder queries match the state
	 * row's id.
	 */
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloFiscalICMSST))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalICMSST castOther = (ModeloFiscalICMSST) other;
		// Equal ids decide equality even if the empresas lists differ; the list takes no part in
		// equals or hashCode.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty ArrayList so a new header can take companies without a null check.
	 * setEmpresas replaces the list outright and accepts null. Its place after the methods does
	 * not matter under property access.
	 */
	private List<Empresa> empresas = new ArrayList<Empresa>();

	/**
	 * Join rows pair ID_MODELO_FISCAL_ICMSST with ID_EMPRESA. The getter returns the live list, so
	 * adding or removing here changes those rows when the entity is flushed, and being a List it
	 * can hold the same Empresa twice.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "MODELO_FISCAL__EMPRESAS", joinColumns = { @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST") }, inverseJoinColumns = { @JoinColumn(name = "ID_EMPRESA") })
	@DinamycReportMethods(name = "Empresas")
	public List<Empresa> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<Empresa> empresas) {
		this.empresas = empresas;
	}

}
