/*
 * Maps TRANSFERENCIA_COLABORADOR, which records a Colaborador moved from one Empresa to another,
 * with two date-only columns. Both companies are lazy many-to-one links of the same type,
 * separated only by ID_EMPRESA and ID_EMPRESA_NOVA. The class only stores values: it neither
 * checks that the companies differ nor orders the dates. The sequence-generated id is the sole
 * basis of equals, hashCode and toString.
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
@Table(name = "TRANSFERENCIA_COLABORADOR")
@DinamycReportClass(name = "Transferencia Colaborador")
@QueryClassFinder(name = "Transferencia Colaborador")
public class TransferenciaColaborador implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private Date dataTransferencia;
	private Date dataTransferenciaEntrada;
	private Empresa empresa;
	private Empresa empresaNova;

	/**
	 * Null until persist draws from GEN_TRANSFERENCIA_COLABORADOR.
	 */
	@Id
	@Column(name = "ID_TRANSFERENCIA_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TRANSFERENCIA_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the collaborator is loaded on first access and needs an open session then. The finder
	 * path points at its id.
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

	/**
	 * Stored as a day only, and any time part is lost on save.
	 */
	@Column(name = "DATA_TRANSFERENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTransferencia", name = "Data Transferencia") })
	@DinamycReportMethods(name = "Data Transferencia")
	public Date getDataTransferencia() {
		return dataTransferencia;
	}

	public void setDataTransferencia(Date dataTransferencia) {
		this.dataTransferencia = dataTransferencia;
	}

	/**
	 * A second date-only column, independent of the first. No rule here ties one date to the
	 * other.
	 */
	@Column(name = "DATA_TRANSFERENCIA_ENTRADA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTransferenciaEntrada", name = "Data Transferencia Entrada") })
	@DinamycReportMethods(name = "Data Transferencia Entrada")
	public Date getDataTransferenciaEntrada() {
		return dataTransferenciaEntrada;
	}

	public void setDataTransferenciaEntrada(Date dataTransferenciaEntrada) {
		this.dataTransferenciaEntrada = dataTransferenciaEntrada;
	}

	/**
	 * The current company, joined by ID_EMPRESA. The new company below uses the same Empresa type,
	 * so mixing up the two setters swaps the columns without error.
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
	 * The target company, joined by ID_EMPRESA_NOVA. It may equal the current company, as nothing
	 * here compares them.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA_NOVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresaNova.identificador", name = "Empresa Nova") })
	@DinamycReportMethods(name = "Empresa Nova")
	public Empresa getEmpresaNova() {
		return empresaNova;
	}

	public void setEmpresaNova(Empresa empresaNova) {
		this.empresaNova = empresaNova;
	}

	@Override
	public String toString() {
		// Yields the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferenciaColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TransferenciaColaborador castOther = (TransferenciaColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two loaded copies of the same row, for example from separate sessions, are equal
			// here because their ids match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash that changes when persist sets the id. An instance hashed before saving
		// lands in a different bucket afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
