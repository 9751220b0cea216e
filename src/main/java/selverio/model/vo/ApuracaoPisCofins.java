/*
 * Maps one row of APURACAO_PIS_COFINS: a period date that pairs an ApuracaoCofins with an
 * ApuracaoPis. Both references cascade every operation, so persisting, merging, refreshing,
 * detaching or removing this row carries through to the two linked records. The id comes from
 * sequence GEN_APURACAO_PIS_COFINS, and the provider uses property access because the annotations
 * are on the getters. Equality and hashing follow the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
@Table(name = "APURACAO_PIS_COFINS")
@DinamycReportClass(name = "Apuracao Pis Cofins")
@QueryClassFinder(name = "Apuracao Pis Cofins")
public class ApuracaoPisCofins implements Serializable {

	private Long identificador;
	private ApuracaoCofins apuracaoCofins;
	private ApuracaoPis apuracaoPis;
	/**
	 * There is no default, so the period is null until set, and a null persists as a null column.
	 */
	private Date periodo;

	@Id
	@Column(name = "ID_APURACAO_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * CascadeType.ALL includes REMOVE, so deleting this row also deletes the referenced
	 * ApuracaoCofins. Likewise, a new, unsaved ApuracaoCofins is persisted together with this row
	 * instead of needing a save of its own first.
	 */
	@ManyToOne(targetEntity = ApuracaoCofins.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_APURACAO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofins.identificador", name = "Apuracao Cofins") })
	@DinamycReportMethods(name = "Apuracao Cofins")
	public ApuracaoCofins getApuracaoCofins() {
		return apuracaoCofins;
	}

	public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
		this.apuracaoCofins = apuracaoCofins;
	}

	/**
	 * This cascades in the same way as the Cofins link: removing this row removes the referenced
	 * ApuracaoPis as well.
	 */
	@ManyToOne(targetEntity = ApuracaoPis.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_APURACAO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPis.identificador", name = "Apuracao Pis") })
	@DinamycReportMethods(name = "Apuracao Pis")
	public ApuracaoPis getApuracaoPis() {
		return apuracaoPis;
	}

	public void setApuracaoPis(ApuracaoPis apuracaoPis) {
		this.apuracaoPis = apuracaoPis;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
	 * when stored and is midnight when read back.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisCofins castOther = (ApuracaoPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// When either id is missing, only the same reference counts as equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone: id 3 gives 17*37+3 = 632, and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
