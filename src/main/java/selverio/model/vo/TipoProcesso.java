/*
 * Persists rows of TIPO_PROCESSO, each with a generated key and a Short codigo. The key alone
 * governs equality and hashing, so two rows with the same codigo but different keys are unequal;
 * toString joins key and codigo for display.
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

/**
 * Origin of a ProcessoFiscal, as its SPED code.
 */
@Entity
@Table(name = "TIPO_PROCESSO")
@DinamycReportClass(name = "Tipo Processo")
@QueryClassFinder(name = "Tipo Processo")
public class TipoProcesso implements Serializable {

	private Long identificador;
	/**
	 * Mapped to CODIGO without nullable=false or unique, so this mapping permits both null and
	 * repeated values.
	 */
	private Short codigo;

	@Id
	@Column(name = "ID_TIPO_PROCESSO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_PROCESSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Short getCodigo() {
		return codigo;
	}

	public void setCodigo(Short codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		// Concatenation yields "id-codigo": key 12 and codigo 3 give "12-3", and a null codigo
		// prints as "null".
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoProcesso))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoProcesso castOther = (TipoProcesso) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The comparison ignores codigo: instances with key 12 match even if one holds codigo
			// 3 and the other codigo 4.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the key only, consistent with equals; it stays fixed while codigo
		// changes, so editing codigo never moves an instance within a hash set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
