/*
 * Maps each CARTOES_CONSUMO row to a generated id and a card number column, which the provider
 * reads and writes through the annotated getters and their setters. The id, taken from the
 * GEN_CARTOES_CONSUMO sequence on persist, alone decides equality, hashing and the text form.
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
@Table(name = "CARTOES_CONSUMO")
@DinamycReportClass(name = "Cartoes Consumo")
@QueryClassFinder(name = "Cartoes Consumo")
public class CartoesConsumo implements Serializable {

	private Long identificador;
	private String numeroCartao;

	@Id
	@Column(name = "ID_CARTOES_CONSUMO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CARTOES_CONSUMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as text of up to 30 characters in the generated schema, so leading zeros are kept;
	 * the setter applies no format or length check.
	 */
	@Column(name = "NUMERO_CARTAO", length = 30)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroCartao", name = "Numero Cartao") })
	@DinamycReportMethods(name = "Numero Cartao")
	public String getNumeroCartao() {
		return numeroCartao;
	}

	public void setNumeroCartao(String numeroCartao) {
		this.numeroCartao = numeroCartao;
	}

	@Override
	public String toString() {
		// Prints only the id, "null" before it is assigned; the card number is never part of the
		// text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CartoesConsumo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CartoesConsumo castOther = (CartoesConsumo) other;
		// The builder compares the two Long ids by value, so loading id 9 twice gives two equal
		// objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes; id 9 gives 17 * 37 + 9 = 638 under the builder's defaults
		// and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
