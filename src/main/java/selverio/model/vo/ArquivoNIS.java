/*
 * Records a generation date, an owning Empresa and a set of Colaborador rows linked through join
 * table ARQUIVO_NIS_COLABORADOR, all keyed by a sequence-generated id. This entity is the owning
 * side of the many-to-many, so adding or removing colaboradores here and saving rewrites the join
 * rows. Related objects load lazily, so reading them after the persistence session has closed
 * raises a lazy-initialization error.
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
import javax.persistence.ManyToOne;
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
@Table(name = "ARQUIVO_NIS")
@DinamycReportClass(name = "Arquivo NIS")
@QueryClassFinder(name = "Arquivo NIS")
public class ArquivoNIS implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so callers can add to it at once without a null check; on load the
	 * provider sets its own collection through the setter.
	 */
	private List<Colaborador> colaboradores = new ArrayList<Colaborador>();
	private Date dataGeracao;
	private Empresa empresa;

	@Id
	@Column(name = "ID_ARQUIVO_NIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ARQUIVO_NIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No cascade is set, so every Colaborador in the list must already be persisted, and saving
	 * writes only the link rows. With SELECT fetch, the list is read by its own query the first
	 * time it is touched.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "ARQUIVO_NIS_COLABORADOR", joinColumns = { @JoinColumn(name = "ID_ARQUIVO_NIS") }, inverseJoinColumns = { @JoinColumn(name = "ID_COLABORADOR") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Colaboradores")
	public List<Colaborador> getColaboradores() {
		return colaboradores;
	}

	/**
	 * Replacing the list changes which colaboradores are linked at the next flush.
	 */
	public void setColaboradores(List<Colaborador> colaboradores) {
		this.colaboradores = colaboradores;
	}

	/**
	 * The DATE temporal type drops the time of day from dataGeracao.
	 */
	@Column(name = "DATA_GERACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataGeracao", name = "Data Geracao") })
	@DinamycReportMethods(name = "Data Geracao")
	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	/**
	 * The query finder filters on the linked company's identificador rather than on the object
	 * itself, and the Empresa is loaded only when first accessed.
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

	@Override
	public String toString() {
		// Prints "null" for a record that is not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ArquivoNIS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ArquivoNIS castOther = (ArquivoNIS) other;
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
