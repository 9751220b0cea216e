/*
 * Maps TABELA_E_COMMERCE_PRODUTO, pairing a generated key with a plain numeric id held in
 * ID_PRODUCT_E_COMMERCE. That second id is a bare column, not a mapped relation, so no entity is
 * loaded for it and JPA checks nothing about the value it holds.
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
@Table(name = "TABELA_E_COMMERCE_PRODUTO")
@DinamycReportClass(name = "Tabela ECommerce Produto")
@QueryClassFinder(name = "Tabela ECommerce Produto")
public class TabelaECommerceProduto implements Serializable {

	private Long identificador;
	/**
	 * Stays null until set. Being a Long rather than a long lets the column hold NULL.
	 */
	private Long identificadorProductECommerce;

	/**
	 * Getter-level annotations give property access. Ids come from the sequence
	 * GEN_TABELA_E_COMMERCE_PRODUTO through the generator named "sequence".
	 */
	@Id
	@Column(name = "ID_TABELA_E_COMMERCE_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_E_COMMERCE_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Search and report filters on this field compare the raw number as stored.
	 */
	@Column(name = "ID_PRODUCT_E_COMMERCE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificadorProductECommerce", name = "Identificador Product ECommerce") })
	@DinamycReportMethods(name = "Identificador Product ECommerce")
	public Long getIdentificadorProductECommerce() {
		return identificadorProductECommerce;
	}

	public void setIdentificadorProductECommerce(Long identificadorProductECommerce) {
		this.identificadorProductECommerce = identificadorProductECommerce;
	}

	@Override
	public String toString() {
		// Shows the row's own id only, not identificadorProductECommerce.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaECommerceProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaECommerceProduto castOther = (TabelaECommerceProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the row id is compared: two rows holding the same identificadorProductECommerce
			// but different ids are not equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals by using the same single id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
