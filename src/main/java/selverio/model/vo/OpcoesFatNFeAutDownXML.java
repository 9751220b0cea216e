/*
 * Maps one row of OPCOES_FAT_N_FE_AUT_DOWN_XML to a JPA entity with a sequence-generated Long id
 * and a lazy many-to-one link to an OpcoesFaturamento row. Equality, hashing and the string form
 * use the id alone, so the linked record never affects them. All mapping annotations sit on
 * getters, and under JPA that makes the provider use property access, so new mappings belong on
 * getters too, not on fields.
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
@Table(name = "OPCOES_FAT_N_FE_AUT_DOWN_XML")
@DinamycReportClass(name = "Opcoes Fat NFe Aut Down XML")
@QueryClassFinder(name = "Opcoes Fat NFe Aut Down XML")
public class OpcoesFatNFeAutDownXML implements Serializable {

	/**
	 * Null on a new instance until the provider fills it from GEN_OPCOES_FAT_N_FE_AUT_DOWN_XM on
	 * persist, or until a caller sets it.
	 */
	private Long identificador;
	/**
	 * Stored in the foreign key column ID_OPCOES_FATURAMENTO; a null reference writes a null
	 * column.
	 */
	private OpcoesFaturamento opcoesFaturamento;

	@Id
	@Column(name = "ID_OPCOES_FAT_N_FE_AUT_DOWN_XML", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_FAT_N_FE_AUT_DOWN_XM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the getter may return an uninitialized proxy that loads on first access,
	 * which needs an open persistence context.
	 */
	@ManyToOne(targetEntity = OpcoesFaturamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OPCOES_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "opcoesFaturamento.identificador", name = "Opcoes Faturamento") })
	@DinamycReportMethods(name = "Opcoes Faturamento")
	public OpcoesFaturamento getOpcoesFaturamento() {
		return opcoesFaturamento;
	}

	public void setOpcoesFaturamento(OpcoesFaturamento opcoesFaturamento) {
		this.opcoesFaturamento = opcoesFaturamento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesFatNFeAutDownXML))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesFatNFeAutDownXML castOther = (OpcoesFatNFeAutDownXML) other;
		// Example: two separate objects that both carry id 7 are equal; if either id is null, only
		// the same reference compares equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the builder's defaults, id 5 hashes to 17*37+5 = 634 and a null id to 17*37 = 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
