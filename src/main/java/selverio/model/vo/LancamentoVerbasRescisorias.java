/*
 * Maps rows of LANCAMENTO_VERBAS_RESCISORIAS to a JPA entity that has a generated id and a lazy
 * many-to-one link to a TipoCalculoEvento. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through the accessors. The id alone drives equality,
 * hashing and the text form.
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
@Table(name = "LANCAMENTO_VERBAS_RESCISORIAS")
@DinamycReportClass(name = "Lancamento Verbas Rescisorias")
@QueryClassFinder(name = "Lancamento Verbas Rescisorias")
public class LancamentoVerbasRescisorias implements Serializable {

	private Long identificador;
	private TipoCalculoEvento tpCalculoEvento;

	/**
	 * The provider fills this id from the GEN_LANCAMENTO_VERBAS_RESCISORI sequence when the row is
	 * persisted. Until then a new instance holds null.
	 */
	@Id
	@Column(name = "ID_LANCAMENTO_VERBAS_RESCISORIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_VERBAS_RESCISORI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The foreign key ID_TP_CALCULO_EVENTO is resolved lazily, so the TipoCalculoEvento is loaded
	 * only on first access, which needs an open persistence context. Searches reach it through its
	 * id path.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpCalculoEvento.identificador", name = "Tp Calculo Evento") })
	@DinamycReportMethods(name = "Tp Calculo Evento")
	public TipoCalculoEvento getTpCalculoEvento() {
		return tpCalculoEvento;
	}

	public void setTpCalculoEvento(TipoCalculoEvento tpCalculoEvento) {
		this.tpCalculoEvento = tpCalculoEvento;
	}

	/**
	 * String.valueOf gives "42" for id 42 and the text "null" for an unsaved instance.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false. Other's id is read through its
		// getter rather than its field.
		if (!(other instanceof LancamentoVerbasRescisorias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoVerbasRescisorias castOther = (LancamentoVerbasRescisorias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash. Id 5 gives
	 * 17*37+5 = 634, while a null id gives 629, so the hash changes once the id is assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
