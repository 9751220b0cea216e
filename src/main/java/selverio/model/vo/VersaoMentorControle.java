/*
 * Maps VERSAO_MENTOR_CONTROLE to a JPA entity that records an end date and points, through a lazy
 * many-to-one, to a VersaoMentor row stored in ID_VERSAO_DISPONIBILIZADA. Because the getters
 * carry the annotations, the provider uses property access. The id comes from the
 * GEN_VERSAO_MENTOR_CONTROLE sequence, and equals, hashCode and toString rely only on it, not on
 * the linked version.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "VERSAO_MENTOR_CONTROLE")
@DinamycReportClass(name = "Versao Mentor Controle")
@QueryClassFinder(name = "Versao Mentor Controle")
public class VersaoMentorControle implements Serializable {

	private Long identificador;
	private Date dataFinal;
	private VersaoMentor versaoDisponibilizada;

	/**
	 * The provider assigns this from the sequence on persist, so new instances leave it null until
	 * saved.
	 */
	@Id
	@Column(name = "ID_VERSAO_MENTOR_CONTROLE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VERSAO_MENTOR_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored with TemporalType.DATE, so only the calendar day of dataFinal survives a save and
	 * reload.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * Lazy fetch means the getter may return a proxy of VersaoMentor that loads on first access,
	 * which can need an open persistence context. Searches go through
	 * versaoDisponibilizada.identificador, so they filter on the linked version's id.
	 */
	@ManyToOne(targetEntity = VersaoMentor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VERSAO_DISPONIBILIZADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoDisponibilizada.identificador", name = "Versao Disponibilizada") })
	@DinamycReportMethods(name = "Versao Disponibilizada")
	public VersaoMentor getVersaoDisponibilizada() {
		return versaoDisponibilizada;
	}

	public void setVersaoDisponibilizada(VersaoMentor versaoDisponibilizada) {
		this.versaoDisponibilizada = versaoDisponibilizada;
	}

	@Override
	public String toString() {
		// Prints only this row's id, never the linked version, which avoids touching the lazy
		// reference; an unsaved instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VersaoMentorControle))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		VersaoMentorControle castOther = (VersaoMentorControle) other;
		// The linked VersaoMentor plays no part; two controls with the same non-null id are equal
		// even if they point to different versions.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 6 hashes to 629+6 = 635 and a null id to 629, matching the id-only rule in equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
