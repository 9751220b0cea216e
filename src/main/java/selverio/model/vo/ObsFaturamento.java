/*
 * Maps the OBS_FATURAMENTO table to an entity holding a generated id and a free-text observation
 * of up to 100 characters at the column. The annotations on the getters make the provider use the
 * getter/setter pairs, and the finder and report annotations expose both properties under display
 * names. ObsIntFiscoPedido in this package refers to these rows through a many-to-one link, and
 * identity here rests only on the id.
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
 * Instances are plain mutable holders; nothing checks the observation text before it is stored.
 */
@Entity
@Table(name = "OBS_FATURAMENTO")
@DinamycReportClass(name = "Obs Faturamento")
@QueryClassFinder(name = "Obs Faturamento")
public class ObsFaturamento implements Serializable {

	/**
	 * Set from the GEN_OBS_FATURAMENTO sequence on first persist; null before that.
	 */
	private Long identificador;
	private String observacao;

	@Id
	@Column(name = "ID_OBS_FATURAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OBS_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The 100-character limit is declared on the column only; the setter does not trim or cut
	 * longer text.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Override
	public String toString() {
		// Shows just the id, so the observation text never appears in the string, e.g. "8" or
		// "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ObsFaturamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ObsFaturamento castOther = (ObsFaturamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Equal ids mean equal objects even when the observation texts differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Follows the id only, so editing the observation leaves the hash unchanged.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
