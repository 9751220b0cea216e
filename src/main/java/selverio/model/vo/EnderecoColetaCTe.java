/*
 * Maps ENDERECO_COLETA_CTE, a row that holds a generated key and a one-to-one link to a Cte
 * through its own ID_CTE column, which makes this table the owner of that relationship. Equality,
 * hash and text form derive from the id, not from the linked Cte.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ENDERECO_COLETA_CTE")
@DinamycReportClass(name = "Endereco Coleta CTe")
@QueryClassFinder(name = "Endereco Coleta CTe")
public class EnderecoColetaCTe implements Serializable {

	private Long identificador;
	private Cte cte;

	@Id
	@Column(name = "ID_ENDERECO_COLETA_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ENDERECO_COLETA_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No targetEntity is given, so the provider takes Cte from the getter's return type. Because
	 * fetching is lazy, the Cte may load only when first accessed.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cte.identificador", name = "Cte") })
	@DinamycReportMethods(name = "Cte")
	public Cte getCte() {
		return cte;
	}

	public void setCte(Cte cte) {
		this.cte = cte;
	}

	@Override
	public String toString() {
		// Only the key is printed, so a log line shows "null" for an unsaved row and never any
		// detail of the linked Cte. This also keeps the lazy link from being loaded here.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EnderecoColetaCTe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EnderecoColetaCTe castOther = (EnderecoColetaCTe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two rows linked to the same Cte but with different ids, say 5 and 6, are unequal,
			// because the link plays no part in the comparison.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
