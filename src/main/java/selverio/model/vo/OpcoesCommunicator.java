/*
 * Maps each row of table OPCOES_COMMUNICATOR to a JPA entity that links to one Empresa and carries
 * a date and a version timestamp. The mapping annotations sit on the getters, so the persistence
 * provider reads and writes state through the getter and setter pairs rather than the fields.
 * Those getters also carry query-finder and dynamic-report annotations, which publish each
 * property under a display name. equals, hashCode and toString all read the id through
 * getIdentificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Communicator options of a company.
 */
@Entity
@Table(name = "OPCOES_COMMUNICATOR")
@DinamycReportClass(name = "Opcoes Communicator")
@QueryClassFinder(name = "Opcoes Communicator")
public class OpcoesCommunicator implements Serializable {

	/**
	 * Stays null until the provider assigns a value from sequence GEN_OPCOES_COMMUNICATOR on
	 * persist; equals and hashCode branch on that null.
	 */
	private Long identificador;
	private Empresa empresa;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;

	@Id
	@Column(name = "ID_OPCOES_COMMUNICATOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_COMMUNICATOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetch, getEmpresa may return a proxy that loads on first use and needs an open
	 * persistence context. The finder filters by the string path empresa.identificador, so
	 * renaming either property means editing that string too.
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
	 * TemporalType.DATE keeps only the calendar day, so a value set at 14:30 comes back at
	 * midnight of that day after a reload.
	 */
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

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Override
	public String toString() {
		// Gives the id as text, e.g. "42", or "null" for an instance not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null and true for subclasses such as lazy proxies; the getter,
		// not the field, lets a proxy report its id.
		if (!(other instanceof OpcoesCommunicator))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesCommunicator castOther = (OpcoesCommunicator) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// For example, a new instance with no id and a loaded one with id 7 are unequal, while any
		// instance equals itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, in step with equals. The hash changes when persist assigns the id,
		// so an unsaved instance stored in a hash set or used as a map key is not found there
		// after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
