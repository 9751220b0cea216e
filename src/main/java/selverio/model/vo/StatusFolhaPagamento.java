/*
 * Maps STATUS_FOLHA_PAGAMENTO as an entity holding a generated key and a short codigo. The key
 * comes from the GEN_STATUS_FOLHA_PAGAMENTO sequence on persist, and both columns are accessed
 * through their annotated getters. Equality and hash use the id only and ignore codigo.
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
@Table(name = "STATUS_FOLHA_PAGAMENTO")
@DinamycReportClass(name = "Status Folha Pagamento")
@QueryClassFinder(name = "Status Folha Pagamento")
public class StatusFolhaPagamento implements Serializable {

	private Long identificador;
	/**
	 * Nullable code with no range check; it takes no part in equality.
	 */
	private Short codigo;

	@Id
	@Column(name = "ID_STATUS_FOLHA_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_STATUS_FOLHA_PAGAMENTO")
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
		// Joins id and codigo with a dash. For example, id 5 and codigo 3 give 5-3, and a fresh
		// instance with nothing set gives null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		// Null and foreign types are rejected, while Hibernate proxy subclasses are accepted.
		if (!(other instanceof StatusFolhaPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		StatusFolhaPagamento castOther = (StatusFolhaPagamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only ids are compared: id 4 with codigo 1 equals id 4 with codigo 2.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores codigo, consistent with equals, and changes when the id is first
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
