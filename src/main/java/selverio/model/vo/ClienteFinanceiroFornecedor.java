/*
 * Maps each CLIENTE_FINANCEIRO_FORNECEDOR row to a JPA entity that stores a supplier's name and
 * phone. It links to ClienteFichaFinanceira through two separate many-to-one associations, on
 * ID_CLIENTE_FICHA_FINANCEIRA and ID_FICHA_FINANCEIRA. The getters carry the mapping annotations,
 * so the provider accesses state through them. equals, hashCode and toString depend only on the
 * generated id.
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
@Table(name = "CLIENTE_FINANCEIRO_FORNECEDOR")
@DinamycReportClass(name = "Cliente Financeiro Fornecedor")
@QueryClassFinder(name = "Cliente Financeiro Fornecedor")
public class ClienteFinanceiroFornecedor implements Serializable {

	/**
	 * Null until generated. Equality falls back to reference comparison while it is null.
	 */
	private Long identificador;
	private ClienteFichaFinanceira clienteFichaFinanceira;
	private ClienteFichaFinanceira fichaFinanceira;
	private String foneFornecedor;
	private String nomeFornecedor;

	/**
	 * The column name ID_CLIENTE_FINANCEIRO_FORNECEDO and the sequence
	 * GEN_CLIENTE_FINANCEIRO_FORNECED are spelled as they must exist in the schema. Copy them
	 * exactly rather than deriving them from the class name.
	 */
	@Id
	@Column(name = "ID_CLIENTE_FINANCEIRO_FORNECEDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FINANCEIRO_FORNECED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both associations target ClienteFichaFinanceira but use different join columns. They are
	 * independent: setting one leaves the other unchanged, and each may point to a different
	 * record or be null.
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
	 * Lazy, like clienteFichaFinanceira. The getter can return a proxy that loads on first access,
	 * which needs an open persistence context.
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

	/**
	 * Free text up to 100 characters in the generated column. No phone format is enforced here.
	 */
	@Column(name = "FONE_FORNECEDOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "foneFornecedor", name = "Fone Fornecedor") })
	@DinamycReportMethods(name = "Fone Fornecedor")
	public String getFoneFornecedor() {
		return foneFornecedor;
	}

	public void setFoneFornecedor(String foneFornecedor) {
		this.foneFornecedor = foneFornecedor;
	}

	/**
	 * The name is stored as given, with no trimming or case change.
	 */
	@Column(name = "NOME_FORNECEDOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeFornecedor", name = "Nome Fornecedor") })
	@DinamycReportMethods(name = "Nome Fornecedor")
	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}

	/**
	 * Prints only the id, or "null" before one is assigned.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClienteFinanceiroFornecedor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteFinanceiroFornecedor castOther = (ClienteFinanceiroFornecedor) other;
		// With ids 3 and 3 the result is true. With ids 3 and 4 it is false, even if every other
		// field matches.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 5 hashes to 634. The value changes when the id is
		// assigned, so hash-based collections should not hold the instance across that moment.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
