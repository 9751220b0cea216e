/*
 * Maps each CLIENTE_FINANCEIRO_SOCIO_AUTORI row to a JPA entity that stores a partner's name and a
 * CNPJ/CPF string. It points at ClienteFichaFinanceira through two independent lazy associations.
 * The mapping sits on the getters, so the provider uses property access. Equality, hashing and the
 * text form rest on the generated id alone.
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

/**
 * The table name CLIENTE_FINANCEIRO_SOCIO_AUTORI must match the schema exactly as written.
 */
@Entity
@Table(name = "CLIENTE_FINANCEIRO_SOCIO_AUTORI")
@DinamycReportClass(name = "Cliente Financeiro Socio Autorizado")
@QueryClassFinder(name = "Cliente Financeiro Socio Autorizado")
public class ClienteFinanceiroSocioAutorizado implements Serializable {

	/**
	 * Null until the generator fills it in from GEN_CLIENTE_FINANCEIRO_SOCIO_AU.
	 */
	private Long identificador;
	private ClienteFichaFinanceira clienteFichaFinanceira;
	private String cnpjCpf;
	private ClienteFichaFinanceira fichaFinanceira;
	private String nomeSocio;

	@Id
	@Column(name = "ID_CLIENTE_FINANCEIRO_SOCIO_AUT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FINANCEIRO_SOCIO_AU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Writes ID_CLIENTE_FICHA_FINANCEIRA. It is separate from fichaFinanceira below, which writes
	 * ID_FICHA_FINANCEIRA, so the two can hold different records.
	 */
	@ManyToOne(targetEntity = ClienteFichaFinanceira.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_FICHA_FINANCEIRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteFichaFinanceira.identificador", name = "Cliente Ficha Financeira") })
	@DinamycReportMethods(name = "Cliente Ficha Financeira")
	public ClienteFichaFinanceira getClienteFichaFinanceira() {
		return clienteFichaFinanceira;
	}

	public void setClienteFichaFinanceira(ClienteFichaFinanceira clienteFichaFinanceira) {
		this.clienteFichaFinanceira = clienteFichaFinanceira;
	}

	/**
	 * Kept as a string, so leading zeros and any punctuation survive exactly as entered. Nothing
	 * here validates the value or limits it below the 100-character column.
	 */
	@Column(name = "CNPJ_CPF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnpjCpf", name = "Cnpj Cpf") })
	@DinamycReportMethods(name = "Cnpj Cpf")
	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	/**
	 * Lazy: accessing the referenced record's fields may trigger a load, which needs an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = ClienteFichaFinanceira.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FICHA_FINANCEIRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fichaFinanceira.identificador", name = "Ficha Financeira") })
	@DinamycReportMethods(name = "Ficha Financeira")
	public ClienteFichaFinanceira getFichaFinanceira() {
		return fichaFinanceira;
	}

	public void setFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
		this.fichaFinanceira = fichaFinanceira;
	}

	@Column(name = "NOME_SOCIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeSocio", name = "Nome Socio") })
	@DinamycReportMethods(name = "Nome Socio")
	public String getNomeSocio() {
		return nomeSocio;
	}

	public void setNomeSocio(String nomeSocio) {
		this.nomeSocio = nomeSocio;
	}

	/**
	 * Shows only the id, so two partners with the same name print differently. An unsaved one
	 * prints "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClienteFinanceiroSocioAutorizado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteFinanceiroSocioAutorizado castOther = (ClienteFinanceiroSocioAutorizado) other;
		// The comparison needs both ids. A saved partner compared with a new instance holding
		// identical data returns false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The result is 629 for a null id and 629 plus the Long's hashCode otherwise, for example
		// 634 for id 5.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
