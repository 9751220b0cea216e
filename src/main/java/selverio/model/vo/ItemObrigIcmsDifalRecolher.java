/*
 * Maps each row of ITEM_OBRIG_ICMS_DIFAL_RECOLHER to an object that holds only its generated id
 * and a lazy link to one ApuracaoIcmsDifalOrigemDestinoUF. It uses the same getter-based JPA
 * mapping, report and query-finder labels, and id-based equality as ItemNotaTerceiros.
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
@Table(name = "ITEM_OBRIG_ICMS_DIFAL_RECOLHER")
@DinamycReportClass(name = "Item Obrig Icms Difal Recolher")
@QueryClassFinder(name = "Item Obrig Icms Difal Recolher")
public class ItemObrigIcmsDifalRecolher implements Serializable {

	private Long identificador;
	private ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF;

	/**
	 * The column and sequence names are shortened forms that differ from the table name, so they
	 * must match the database exactly and do not follow renames of the class or table.
	 */
	@Id
	@Column(name = "ID_ITEM_OBRIG_ICMS_DIFAL_RECOLH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_OBRIG_ICMS_DIFAL_RECOL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and without cascade, so the referenced row must already be persistent; the query-finder
	 * entry searches by its identificador.
	 */
	@ManyToOne(targetEntity = ApuracaoIcmsDifalOrigemDestinoUF.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_ICMS_DIFAL_ORIGEM_D")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoIcmsDifalOrigemDestinoUF.identificador", name = "Apuracao Icms Difal Origem Destino UF") })
	@DinamycReportMethods(name = "Apuracao Icms Difal Origem Destino UF")
	public ApuracaoIcmsDifalOrigemDestinoUF getApuracaoIcmsDifalOrigemDestinoUF() {
		return apuracaoIcmsDifalOrigemDestinoUF;
	}

	public void setApuracaoIcmsDifalOrigemDestinoUF(ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF) {
		this.apuracaoIcmsDifalOrigemDestinoUF = apuracaoIcmsDifalOrigemDestinoUF;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemObrigIcmsDifalRecolher))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemObrigIcmsDifalRecolher castOther = (ItemObrigIcmsDifalRecolher) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Without ids on both sides this is Object identity, so two unsaved items are equal only
		// when they are the same object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17 × 37 = 629 and id 5 to 634, so the hash changes once the id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
