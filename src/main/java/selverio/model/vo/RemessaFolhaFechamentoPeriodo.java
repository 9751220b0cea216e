/*
 * Maps REMESSA_FOLHA_FECHAMENTO_PERIOD to a small JPA entity that holds only a sequence-generated
 * id and a lazy reference to one FechamentoPeriodo row. The annotations sit on the getters, so the
 * provider uses property access. equals, hashCode and toString depend on the id alone, which stays
 * null until the row is persisted.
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
 * The table name, the id column and the sequence name are each 31 characters long and end in a
 * clipped word; the mapping matches the schema by exact name, so they must stay as written.
 */
@Entity
@Table(name = "REMESSA_FOLHA_FECHAMENTO_PERIOD")
@DinamycReportClass(name = "Remessa Folha Fechamento Periodo")
@QueryClassFinder(name = "Remessa Folha Fechamento Periodo")
public class RemessaFolhaFechamentoPeriodo implements Serializable {

	private Long identificador;
	private FechamentoPeriodo fechamentoPeriodo;

	@Id
	@Column(name = "ID_REMESSA_FOLHA_FECHAMENTO_PER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REMESSA_FOLHA_FECHAMENTO_PE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * ID_FECHAMENTO_PERIODO is a nullable foreign key, and the FechamentoPeriodo row loads only
	 * when the returned reference is first used.
	 */
	@ManyToOne(targetEntity = FechamentoPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoPeriodo.identificador", name = "Fechamento Periodo") })
	@DinamycReportMethods(name = "Fechamento Periodo")
	public FechamentoPeriodo getFechamentoPeriodo() {
		return fechamentoPeriodo;
	}

	public void setFechamentoPeriodo(FechamentoPeriodo fechamentoPeriodo) {
		this.fechamentoPeriodo = fechamentoPeriodo;
	}

	@Override
	public String toString() {
		// Prints "null" before persist, otherwise the id's digits.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null or another type returns false; a proxy subclass of this type passes the check.
		if (!(other instanceof RemessaFolhaFechamentoPeriodo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RemessaFolhaFechamentoPeriodo castOther = (RemessaFolhaFechamentoPeriodo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is derived from the id only, so it changes once persist sets the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
