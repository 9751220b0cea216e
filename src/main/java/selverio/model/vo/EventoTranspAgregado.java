/*
 * Maps rows of EVENTO_TRANSP_AGREGADO to a flat entity with a generated key, a description of up
 * to 200 characters and two short-integer codes, with no links to other entities. The provider
 * reaches each column through the getters, where the mapping sits. The query-finder and report
 * annotations give each property its display label. Equality, hashing and the string form depend
 * only on the key.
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
@Table(name = "EVENTO_TRANSP_AGREGADO")
@DinamycReportClass(name = "Evento Transp Agregado")
@QueryClassFinder(name = "Evento Transp Agregado")
public class EventoTranspAgregado implements Serializable {

	private Long identificador;
	private String descricao;
	private Short tipoEvento;
	private Short adiantamento;

	/**
	 * The generator named "sequence" is declared here and draws keys from database sequence
	 * GEN_EVENTO_TRANSP_AGREGADO. The column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_EVENTO_TRANSP_AGREGADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO_TRANSP_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 200 sizes the column for schema generation; this setter does not check the length
	 * of what it stores.
	 */
	@Column(name = "DESCRICAO", length = 200)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Both codes are Short wrappers, so an empty column loads as null rather than 0, and callers
	 * unboxing them must handle that case.
	 */
	@Column(name = "TIPO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEvento", name = "Tipo Evento") })
	@DinamycReportMethods(name = "Tipo Evento")
	public Short getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(Short tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	@Column(name = "ADIANTAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "adiantamento", name = "Adiantamento") })
	@DinamycReportMethods(name = "Adiantamento")
	public Short getAdiantamento() {
		return adiantamento;
	}

	public void setAdiantamento(Short adiantamento) {
		this.adiantamento = adiantamento;
	}

	@Override
	public String toString() {
		// A transient instance prints as "null" because its id is not yet set.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EventoTranspAgregado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EventoTranspAgregado castOther = (EventoTranspAgregado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two loaded rows with id 7 compare equal here even when they are distinct objects; if
			// either id is null the branch is skipped.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only. All instances with a null id share one hash value, and
		// the value changes once an id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
