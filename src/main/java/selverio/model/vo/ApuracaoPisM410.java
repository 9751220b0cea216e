/*
 * Maps table APURACAO_PIS_M410 as a JPA child row holding one gross-revenue value and a lazy
 * reference to its ApuracaoPisM400 parent. The parent's list is mapped by this class's
 * apuracaoPisM400 property, so setting that property is what stores the link.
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
@Table(name = "APURACAO_PIS_M410")
@DinamycReportClass(name = "Apuracao Pis M410")
@QueryClassFinder(name = "Apuracao Pis M410")
public class ApuracaoPisM410 implements Serializable {

	/**
	 * Null until persist, when the provider fills it from sequence GEN_APURACAO_PIS_M410.
	 */
	private Long identificador;
	/**
	 * Set this to the same parent whose list holds this item. ID_APURACAO_PIS_M400 is written from
	 * this field alone, and the parent's list is not read for it.
	 */
	private ApuracaoPisM400 apuracaoPisM400;
	/**
	 * Starts at 0.0 but can be set to null.
	 */
	private Double valorReceitaBruta = 0.0;

	@Id
	@Column(name = "ID_APURACAO_PIS_M410", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_M410")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning many-to-one; the parent is loaded lazily, only when first read.
	 */
	@ManyToOne(targetEntity = ApuracaoPisM400.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_PIS_M400")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPisM400.identificador", name = "Apuracao Pis M400") })
	@DinamycReportMethods(name = "Apuracao Pis M400")
	public ApuracaoPisM400 getApuracaoPisM400() {
		return apuracaoPisM400;
	}

	public void setApuracaoPisM400(ApuracaoPisM400 apuracaoPisM400) {
		this.apuracaoPisM400 = apuracaoPisM400;
	}

	@Column(name = "VALOR_RECEITA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorReceitaBruta", name = "Valor Receita Bruta") })
	@DinamycReportMethods(name = "Valor Receita Bruta")
	public Double getValorReceitaBruta() {
		return valorReceitaBruta;
	}

	public void setValorReceitaBruta(Double valorReceitaBruta) {
		this.valorReceitaBruta = valorReceitaBruta;
	}

	@Override
	public String toString() {
		// An unsaved row prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisM410))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisM410 castOther = (ApuracaoPisM410) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 3 this gives 17*37+3 = 632, and for a null id it gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
