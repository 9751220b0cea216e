/*
 * JPA entity for table ANALISE_CUSTO_CEL_RAT_OP, holding a Double custoRateio and a lazy
 * many-to-one tipoRateio to AnaliseCustoCelRatOpTipo. AnaliseCustoCelRatOpCel has the same two
 * properties, but this entity has no link to an AnaliseCustoCelProdRateio, so no parent cascade
 * saves or deletes it. Identity is the generated id.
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
@Table(name = "ANALISE_CUSTO_CEL_RAT_OP")
@DinamycReportClass(name = "Analise Custo Cel Rat Op")
@QueryClassFinder(name = "Analise Custo Cel Rat Op")
public class AnaliseCustoCelRatOp implements Serializable {

	/**
	 * Null until persisted, so two new instances compare by identity, and both hash alike until
	 * each gets an id.
	 */
	private Long identificador;
	/**
	 * Defaults to 0.0, so a row saved without a call to setCustoRateio stores zero rather than
	 * NULL.
	 */
	private Double custoRateio = 0.0;
	private AnaliseCustoCelRatOpTipo tipoRateio;

	@Id
	@Column(name = "ID_ANALISE_CUSTO_CEL_RAT_OP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_CUSTO_CEL_RAT_OP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CUSTO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "custoRateio", name = "Custo Rateio") })
	@DinamycReportMethods(name = "Custo Rateio")
	public Double getCustoRateio() {
		return custoRateio;
	}

	public void setCustoRateio(Double custoRateio) {
		this.custoRateio = custoRateio;
	}

	/**
	 * Lazy, so this may be a proxy. It maps to a column named ID_TIPO_RATEIO, the same column name
	 * AnaliseCustoCelRatOpCel uses in its own table.
	 */
	@ManyToOne(targetEntity = AnaliseCustoCelRatOpTipo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoRateio.identificador", name = "Tipo Rateio") })
	@DinamycReportMethods(name = "Tipo Rateio")
	public AnaliseCustoCelRatOpTipo getTipoRateio() {
		return tipoRateio;
	}

	public void setTipoRateio(AnaliseCustoCelRatOpTipo tipoRateio) {
		this.tipoRateio = tipoRateio;
	}

	@Override
	public String toString() {
		// String.valueOf yields "null" for an unsaved instance instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Fails for null and other types, and passes for subclasses such as proxies of this
		// entity.
		if (!(other instanceof AnaliseCustoCelRatOp))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoCelRatOp castOther = (AnaliseCustoCelRatOp) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the hash changes when the id is assigned on persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
