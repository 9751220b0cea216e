/*
 * Maps EVT_NFE_CANCELAMENTO as a subclass table of EventoNFe that adds no columns of its own.
 * ID_EVT_NFE_CANCELAMENTO is both this table's key and its join to the parent row. Only toString,
 * equals and hashCode are overridden, all keyed on the id inherited from EventoNFe.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;


import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "EVT_NFE_CANCELAMENTO")
@DinamycReportClass(name = "Evt NFe Cancelamento")
@QueryClassFinder(name = "Evt NFe Cancelamento")
@PrimaryKeyJoinColumn(name = "ID_EVT_NFE_CANCELAMENTO")
public class EvtNFeCancelamento extends EventoNFe {


	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// An object that is a plain EventoNFe or another subclass never passes this test, even
		// with the same id.
		if (!(other instanceof EvtNFeCancelamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EvtNFeCancelamento castOther = (EvtNFeCancelamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With either id null, the result is whatever EventoNFe's equals decides.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the inherited id alone, so it changes once that id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
