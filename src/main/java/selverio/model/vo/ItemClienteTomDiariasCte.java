/*
 * Maps ITEM_CLIENTE_TOM_DIARIAS_CTE to a JPA entity with property access that holds a generated id
 * and a one-to-one link to a Cte through ID_CTE_GERADO. The id drives equals, hashCode and
 * toString.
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
@Table(name = "ITEM_CLIENTE_TOM_DIARIAS_CTE")
@DinamycReportClass(name = "Item Cliente Tom Diarias Cte")
@QueryClassFinder(name = "Item Cliente Tom Diarias Cte")
public class ItemClienteTomDiariasCte implements Serializable {

	private Long identificador;
	private Cte cteGerado;

	@Id
	@Column(name = "ID_ITEM_CLIENTE_TOM_DIARIAS_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CLIENTE_TOM_DIARIAS_CT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No targetEntity is given, so the target type comes from the Cte return type. This table
	 * holds the ID_CTE_GERADO key, and the link is fetched lazily.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE_GERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cteGerado.identificador", name = "Cte Gerado") })
	@DinamycReportMethods(name = "Cte Gerado")
	public Cte getCteGerado() {
		return cteGerado;
	}

	/**
	 * No cascade is declared, so a Cte set here must already be persisted before this row is
	 * flushed.
	 */
	public void setCteGerado(Cte cteGerado) {
		this.cteGerado = cteGerado;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemClienteTomDiariasCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemClienteTomDiariasCte castOther = (ItemClienteTomDiariasCte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Identity fallback, so an unsaved item equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 2 gives 17*37 + 2 = 631, and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
