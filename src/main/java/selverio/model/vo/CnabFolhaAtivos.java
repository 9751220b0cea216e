/*
 * Maps each CNAB_FOLHA_ATIVOS row to a JPA entity holding a bank name and bank number, with
 * annotations on the getters so the provider uses property access. equals, hashCode and toString
 * use only the generated id from GEN_CNAB_FOLHA_ATIVOS.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CNAB_FOLHA_ATIVOS")
@DinamycReportClass(name = "Cnab Folha Ativos")
@QueryClassFinder(name = "Cnab Folha Ativos")
public class CnabFolhaAtivos implements Serializable {

	/**
	 * Null on new instances. Equality compares references until it is set.
	 */
	private Long identificador;
	private String nomeBanco;
	private String nrBanco;

	@Id
	@Column(name = "ID_CNAB_FOLHA_ATIVOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CNAB_FOLHA_ATIVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "NOME_BANCO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeBanco", name = "Nome Banco") })
	@DinamycReportMethods(name = "Nome Banco")
	public String getNomeBanco() {
		return nomeBanco;
	}

	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	/**
	 * A string column, so a bank number keeps its leading zeros. For example, "001" stays three
	 * characters instead of becoming 1.
	 */
	@Column(name = "NR_BANCO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrBanco", name = "Nr Banco") })
	@DinamycReportMethods(name = "Nr Banco")
	public String getNrBanco() {
		return nrBanco;
	}

	public void setNrBanco(String nrBanco) {
		this.nrBanco = nrBanco;
	}

	/**
	 * Prints just the id, not the bank name, so a list of these objects shows numbers only.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CnabFolhaAtivos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CnabFolhaAtivos castOther = (CnabFolhaAtivos) other;
		// Ids 2 and 2 are equal whatever the bank names hold.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives 629 and id 5 gives 634. The hash changes once the id is generated.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
