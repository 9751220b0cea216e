/*
 * Maps CLIENTE_CONT_SISTEMAS to an entity that links one Cliente, one Empresa and one
 * TomadorPrestadorRps through lazy many-to-one foreign keys, and a list of Pessoa through the join
 * table CLIENTE_CONT_SIST_RESP_FINANC. The entity owns each of these associations, so setting a
 * reference or changing the list is what the provider writes to the foreign key columns and the
 * join table. Equality, hashing and text use only the generated id, so they never touch the lazily
 * loaded relations.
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
@Table(name = "CLIENTE_CONT_SISTEMAS")
@DinamycReportClass(name = "Cliente Cont Sistemas")
@QueryClassFinder(name = "Cliente Cont Sistemas")
public class ClienteContSistemas implements Serializable {

	private Long identificador;
	/**
	 * Holds a Cliente, not a ClienteContSistemasCnpj, joined through the column
	 * ID_CLIENTE_CONT_SIST_CNPJ.
	 */
	private Cliente clienteContSistCnpj;
	private Empresa empresa;
	private TomadorPrestadorRps tomadorPrestadorRps;

	@Id
	@Column(name = "ID_CLIENTE_CONT_SISTEMAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY lets the provider return an unloaded proxy, so the Cliente's own columns are read on
	 * first access and need an open persistence context. The finder path
	 * "clienteContSistCnpj.identificador" filters on the related row's id, not on the object.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SIST_CNPJ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistCnpj.identificador", name = "Cliente Cont Sist Cnpj") })
	@DinamycReportMethods(name = "Cliente Cont Sist Cnpj")
	public Cliente getClienteContSistCnpj() {
		return clienteContSistCnpj;
	}

	public void setClienteContSistCnpj(Cliente clienteContSistCnpj) {
		this.clienteContSistCnpj = clienteContSistCnpj;
	}

	/**
	 * Empresa joined by ID_EMPRESA and loaded lazily; the finder filters on empresa.identificador.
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
	 * TomadorPrestadorRps joined by ID_TOMADOR_PRESTADOR_RPS, lazily loaded, and searched by its
	 * identificador.
	 */
	@ManyToOne(targetEntity = TomadorPrestadorRps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TOMADOR_PRESTADOR_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tomadorPrestadorRps.identificador", name = "Tomador Prestador Rps") })
	@DinamycReportMethods(name = "Tomador Prestador Rps")
	public TomadorPrestadorRps getTomadorPrestadorRps() {
		return tomadorPrestadorRps;
	}

	public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
		this.tomadorPrestadorRps = tomadorPrestadorRps;
	}

	@Override
	public String toString() {
		// Uses only the id, so printing an instance does not initialise any of the lazy
		// associations.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClienteContSistemas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteContSistemas castOther = (ClienteContSistemas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash 629 for an unsaved instance; the related entities do not affect it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty ArrayList so a new instance returns an empty list rather than null. The
	 * setter stores whatever reference it is given, including null.
	 */
	private List<Pessoa> responsaveisFinanceiros = new ArrayList<Pessoa>();

	/**
	 * Without mappedBy this side owns the association: ID_CLIENTE_CONT_SISTEMAS holds this
	 * entity's id and ID_PESSOA the person's id, and each Pessoa in the list becomes a row of
	 * CLIENTE_CONT_SIST_RESP_FINANC on flush. Unlike the other getters, it carries only the report
	 * annotation and no finder annotation.
	 */
	@ManyToMany(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinTable(name = "CLIENTE_CONT_SIST_RESP_FINANC", joinColumns = { @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS") }, inverseJoinColumns = { @JoinColumn(name = "ID_PESSOA") })
	@DinamycReportMethods(name = "Responsaveis Financeiros")
	public List<Pessoa> getResponsaveisFinanceiros() {
		return responsaveisFinanceiros;
	}

	public void setResponsaveisFinanceiros(List<Pessoa> responsaveisFinanceiros) {
		this.responsaveisFinanceiros = responsaveisFinanceiros;
	}

}
