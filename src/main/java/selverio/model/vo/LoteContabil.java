/*
 * Maps a JPA entity to LOTE_CONTABIL. It has two day-only dates, an Integer indicator, lazy links
 * to an Empresa and a CentroResultadoContFin, and the lot's Lancamento children. The children are
 * owned through their own loteContabil property, and this side cascades every operation to them
 * and deletes any child taken out of the list. The id from GEN_LOTE_CONTABIL alone drives
 * toString, equals and hashCode.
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
@Table(name = "LOTE_CONTABIL")
@DinamycReportClass(name = "Lote Contabil")
@QueryClassFinder(name = "Lote Contabil")
public class LoteContabil implements Serializable {

	private Long identificador;
	private Date dataLote;
	private Empresa empresa;
	/**
	 * Starts as an empty ArrayList, so a new lot returns an empty list rather than null unless
	 * setLancamentos(null) is called.
	 */
	private List<Lancamento> lancamentos = new ArrayList<Lancamento>();
	private CentroResultadoContFin centroResultadoContFin;
	private Date dataCadastro;
	private Integer indicador;

	@Id
	@Column(name = "ID_LOTE_CONTABIL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * DATE precision: a value set at 18:20 comes back at 00:00 of that day.
	 */
	@Column(name = "DATA_LOTE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLote", name = "Data Lote") })
	@DinamycReportMethods(name = "Data Lote")
	public Date getDataLote() {
		return dataLote;
	}

	public void setDataLote(Date dataLote) {
		this.dataLote = dataLote;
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

	@OneToMany(mappedBy = "loteContabil", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lancamentos")
	public List<Lancamento> getLancamentos() {
		return lancamentos;
	}

	/**
	 * On a managed lot, Hibernate expects an orphan-removing collection to be changed in place.
	 * Swapping in a different list object makes it raise an error at flush.
	 */
	public void setLancamentos(List<Lancamento> lancamentos) {
		this.lancamentos = lancamentos;
	}

	/**
	 * Lazy and without cascade, so the referenced CentroResultadoContFin must already be
	 * persistent when the lot is saved.
	 */
	@ManyToOne(targetEntity = CentroResultadoContFin.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroResultadoContFin.identificador", name = "Centro Resultado Cont Fin") })
	@DinamycReportMethods(name = "Centro Resultado Cont Fin")
	public CentroResultadoContFin getCentroResultadoContFin() {
		return centroResultadoContFin;
	}

	public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
		this.centroResultadoContFin = centroResultadoContFin;
	}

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
	 * A plain nullable Integer column. This class sets no range or allowed values for it.
	 */
	@Column(name = "INDICADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicador", name = "Indicador") })
	@DinamycReportMethods(name = "Indicador")
	public Integer getIndicador() {
		return indicador;
	}

	public void setIndicador(Integer indicador) {
		this.indicador = indicador;
	}

	@Override
	public String toString() {
		// Shows the id, for example "12", or "null" while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// False for null or other types. A proxy of this entity passes the check.
		if (!(other instanceof LoteContabil))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteContabil castOther = (LoteContabil) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the id alone. Every unsaved lot shares one value, and the value changes when the
		// id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
