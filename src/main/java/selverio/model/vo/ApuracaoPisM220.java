/*
 * Maps one row of table APURACAO_PIS_M220 as a JPA entity. The row is an adjustment entry with a
 * Short type code and a Double amount, tied lazily to one ApuracaoPisM210 parent and one
 * CodigoAjustePisCofins record. Equality, hashing and toString all derive from the generated
 * identificador, so their results change once the entity is first persisted.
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
@Table(name = "APURACAO_PIS_M220")
@DinamycReportClass(name = "Apuracao Pis M220")
@QueryClassFinder(name = "Apuracao Pis M220")
public class ApuracaoPisM220 implements Serializable {

	/**
	 * Null on a new instance until the provider persists it and takes the next value from sequence
	 * GEN_APURACAO_PIS_M220.
	 */
	private Long identificador;
	private ApuracaoPisM210 apuracaoPisM210;
	private CodigoAjustePisCofins codigoAjustePisCofins;
	private Short tipoAjuste;
	/**
	 * Starts at 0.0 rather than null, but the setter accepts null, so code that reads VALOR_AJUSTE
	 * must still handle null.
	 */
	private Double valorAjuste = 0.0;

	@Id
	@Column(name = "ID_APURACAO_PIS_M220", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_M220")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the owning side, so the foreign key ID_APURACAO_PIS_M210 is written from this
	 * property. With lazy fetch, the parent is read only when first touched, and in Hibernate that
	 * needs an open session unless the parent was already initialised.
	 */
	@ManyToOne(targetEntity = ApuracaoPisM210.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_PIS_M210")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPisM210.identificador", name = "Apuracao Pis M210") })
	@DinamycReportMethods(name = "Apuracao Pis M210")
	public ApuracaoPisM210 getApuracaoPisM210() {
		return apuracaoPisM210;
	}

	public void setApuracaoPisM210(ApuracaoPisM210 apuracaoPisM210) {
		this.apuracaoPisM210 = apuracaoPisM210;
	}

	@ManyToOne(targetEntity = CodigoAjustePisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CODIGO_AJUSTE_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoAjustePisCofins.identificador", name = "Codigo Ajuste Pis Cofins") })
	@DinamycReportMethods(name = "Codigo Ajuste Pis Cofins")
	public CodigoAjustePisCofins getCodigoAjustePisCofins() {
		return codigoAjustePisCofins;
	}

	public void setCodigoAjustePisCofins(CodigoAjustePisCofins codigoAjustePisCofins) {
		this.codigoAjustePisCofins = codigoAjustePisCofins;
	}

	@Column(name = "TIPO_AJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAjuste", name = "Tipo Ajuste") })
	@DinamycReportMethods(name = "Tipo Ajuste")
	public Short getTipoAjuste() {
		return tipoAjuste;
	}

	public void setTipoAjuste(Short tipoAjuste) {
		this.tipoAjuste = tipoAjuste;
	}

	@Column(name = "VALOR_AJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAjuste", name = "Valor Ajuste") })
	@DinamycReportMethods(name = "Valor Ajuste")
	public Double getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(Double valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	@Override
	public String toString() {
		// Passing a null Long to String.valueOf gives the text "null", so an unsaved instance
		// prints as null instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisM220))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisM220 castOther = (ApuracaoPisM220) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder's default seed 17 and multiplier 37 give 17*37+5 = 634 for id 5. A null
		// id gives 629, so every unsaved instance lands in the same bucket while staying unequal
		// to the others.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
