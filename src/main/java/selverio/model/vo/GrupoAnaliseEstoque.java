/*
 * Maps GRUPO_ANALISE_ESTOQUE: a generated id, an analysis date and the Empresa rows the analysis
 * covers, linked through join table GRUPO_ANAL_ESTOQUE_EMP. GrupoAnaliseEstoqueGC rows point at
 * this entity through their own many-to-one link, so this class holds no list of them. Equality,
 * hash and text rest on the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
@Table(name = "GRUPO_ANALISE_ESTOQUE")
@DinamycReportClass(name = "Grupo Analise Estoque")
@QueryClassFinder(name = "Grupo Analise Estoque")
public class GrupoAnaliseEstoque implements Serializable {

	private Long identificador;
	private Date dataAnalise;
	/**
	 * The list starts empty, so a new analysis can take companies straight away without a null
	 * check.
	 */
	private List<Empresa> empresas = new ArrayList<Empresa>();

	/**
	 * The id comes from sequence GEN_GRUPO_ANALISE_ESTOQUE on first persist and is null before
	 * then.
	 */
	@Id
	@Column(name = "ID_GRUPO_ANALISE_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_ANALISE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as a DATE, so only the day of the analysis is kept.
	 */
	@Column(name = "DATA_ANALISE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAnalise", name = "Data Analise") })
	@DinamycReportMethods(name = "Data Analise")
	public Date getDataAnalise() {
		return dataAnalise;
	}

	public void setDataAnalise(Date dataAnalise) {
		this.dataAnalise = dataAnalise;
	}

	/**
	 * This is the owning side, so companies added to the list become join rows on flush. With lazy
	 * loading plus SELECT mode, the list is read by a separate query on first access instead of
	 * being joined into the query that loads the analysis. That first access needs an open
	 * session.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "GRUPO_ANAL_ESTOQUE_EMP", joinColumns = { @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE") }, inverseJoinColumns = { @JoinColumn(name = "ID_EMPRESA") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Empresas")
	public List<Empresa> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<Empresa> empresas) {
		this.empresas = empresas;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and admits lazy proxies. The getters are used so a proxy yields
		// its id.
		if (!(other instanceof GrupoAnaliseEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoAnaliseEstoque castOther = (GrupoAnaliseEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id only and changes once the id is assigned, so add new analyses to
		// hash sets only after saving them.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
