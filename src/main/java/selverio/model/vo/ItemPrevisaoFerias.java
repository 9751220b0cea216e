/*
 * Maps a row of ITEM_PREVISAO_FERIAS to a JPA entity. It links one Colaborador, loaded lazily
 * through ID_COLABORADOR, to three date-only values and a Short column A_VENCER. Mappings sit on
 * the getters, so JPA works through the getter and setter pairs. Equality, hash and text form all
 * derive from the generated id.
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
@Table(name = "ITEM_PREVISAO_FERIAS")
@DinamycReportClass(name = "Item Previsao Ferias")
@QueryClassFinder(name = "Item Previsao Ferias")
public class ItemPrevisaoFerias implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	/**
	 * The three Date fields are mapped with TemporalType.DATE, so only the calendar day is stored
	 * and any time of day is dropped on write.
	 */
	private Date fimPeriodoAquisitivo;
	private Date vencFerias;
	private Date pagFerias;

	/**
	 * Ids come from GEN_ITEM_PREVISAO_FERIAS through the generator named sequence just below.
	 */
	@Id
	@Column(name = "ID_ITEM_PREVISAO_FERIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PREVISAO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY fetch lets the provider defer loading the Colaborador until it is first accessed.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "FIM_PERIODO_AQUISITIVO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fimPeriodoAquisitivo", name = "Fim Periodo Aquisitivo") })
	@DinamycReportMethods(name = "Fim Periodo Aquisitivo")
	public Date getFimPeriodoAquisitivo() {
		return fimPeriodoAquisitivo;
	}

	/**
	 * The setter keeps the given Date reference itself, so changing that Date object afterwards
	 * also changes this entity's value.
	 */
	public void setFimPeriodoAquisitivo(Date fimPeriodoAquisitivo) {
		this.fimPeriodoAquisitivo = fimPeriodoAquisitivo;
	}

	@Column(name = "VENC_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vencFerias", name = "Venc Ferias") })
	@DinamycReportMethods(name = "Venc Ferias")
	public Date getVencFerias() {
		return vencFerias;
	}

	public void setVencFerias(Date vencFerias) {
		this.vencFerias = vencFerias;
	}

	@Column(name = "PAG_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pagFerias", name = "Pag Ferias") })
	@DinamycReportMethods(name = "Pag Ferias")
	public Date getPagFerias() {
		return pagFerias;
	}

	public void setPagFerias(Date pagFerias) {
		this.pagFerias = pagFerias;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPrevisaoFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPrevisaoFerias castOther = (ItemPrevisaoFerias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 times 37 from HashCodeBuilder) and id 3 hashes to 632, so
		// the hash changes once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Unlike the other columns, A_VENCER has no QueryFieldsFinder entry, only a report label.
	 */
	private Short aVencer;

	@Column(name = "A_VENCER")
	@DinamycReportMethods(name = "A Vencer")
	public Short getaVencer() {
		return aVencer;
	}

	public void setaVencer(Short aVencer) {
		this.aVencer = aVencer;
	}

}
