/*
 * Maps MEDIA_AFASTAMENTO_COLABORADOR as a JPA entity with a generated id, two Short codes, two
 * Double amounts and a lazy many-to-one link to TipoCalculoEvento. All are exposed to the report
 * and query-finder annotations. A second constructor creates an unsaved row pre-filled with the
 * calculation type and media type, leaving everything else null. Identity methods read only the
 * id.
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
@Table(name = "MEDIA_AFASTAMENTO_COLABORADOR")
@DinamycReportClass(name = "Media Afastamento Colaborador")
@QueryClassFinder(name = "Media Afastamento Colaborador")
public class MediaAfastamentoColaborador implements Serializable {

	private Long identificador;
	/**
	 * Boxed Short, so null stays distinct from 0 and maps to SQL NULL. The code here gives no
	 * meaning to its values.
	 */
	private Short informarValor;
	/**
	 * Joined on ID_TIPO_CALCULO_EVENTO. The only relation in this entity.
	 */
	private TipoCalculoEvento tipoCalculoEvento;
	private Short tipoMedia;
	/**
	 * referencia and valor are independent columns, and nothing here derives one from the other.
	 */
	private Double referencia;
	private Double valor;

	/**
	 * Drawn from GEN_MEDIA_AFASTAMENTO_COLABORAD. The column and sequence names are shortened and
	 * must match the schema.
	 */
	@Id
	@Column(name = "ID_MEDIA_AFASTAMENTO_COLABORADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MEDIA_AFASTAMENTO_COLABORAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as given in INFORMAR_VALOR, with no check of its range or of how it relates to valor.
	 */
	@Column(name = "INFORMAR_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarValor", name = "Informar Valor") })
	@DinamycReportMethods(name = "Informar Valor")
	public Short getInformarValor() {
		return informarValor;
	}

	public void setInformarValor(Short informarValor) {
		this.informarValor = informarValor;
	}

	/**
	 * Lazy, so the calculation type is normally loaded only when first used. It is filtered by
	 * tipoCalculoEvento.identificador.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoEvento.identificador", name = "Tipo Calculo Evento") })
	@DinamycReportMethods(name = "Tipo Calculo Evento")
	public TipoCalculoEvento getTipoCalculoEvento() {
		return tipoCalculoEvento;
	}

	public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
		this.tipoCalculoEvento = tipoCalculoEvento;
	}

	/**
	 * Column TIPO_MEDIA. Any Short, including null, is accepted.
	 */
	@Column(name = "TIPO_MEDIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoMedia", name = "Tipo Media") })
	@DinamycReportMethods(name = "Tipo Media")
	public Short getTipoMedia() {
		return tipoMedia;
	}

	public void setTipoMedia(Short tipoMedia) {
		this.tipoMedia = tipoMedia;
	}

	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	/**
	 * Column VALOR. A null Double is stored as SQL NULL.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The fields set by the two-argument constructor take no part in equality. Two unsaved
		// rows built with the same arguments are still unequal unless they are the same object.
		if (!(other instanceof MediaAfastamentoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MediaAfastamentoColaborador castOther = (MediaAfastamentoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Example: both rows from new MediaAfastamentoColaborador(t, 1) hash to 629, because only
		// the null id is hashed.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA needs a public or protected no-argument constructor to instantiate rows it loads.
	 * Removing this would break loading, since the two-argument constructor is declared.
	 */
	public MediaAfastamentoColaborador() {
	}

	/**
	 * Sets only the calculation type and media type. The id, informarValor, referencia and valor
	 * stay null until set, so the row is unsaved and compares by identity.
	 */
	public MediaAfastamentoColaborador(TipoCalculoEvento tipoCalculoEvento, Short tipoMedia) {
		this.tipoCalculoEvento = tipoCalculoEvento;
		this.tipoMedia = tipoMedia;
	}

}
