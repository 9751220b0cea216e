/*
 * Maps one row of APURACAO_COFINS_M620 as a leaf under ApuracaoCofinsM610. It pairs a
 * CodigoAjustePisCofins reference with a Short tipoAjuste and a Double valorAjuste. The parent's
 * apuracaoCofinsM620 list is mapped by this class's apuracaoCofinsM610 field. The parent therefore
 * cascades saves and deletes to this row, and orphan removal deletes it when it leaves that list.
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
@Table(name = "APURACAO_COFINS_M620")
@DinamycReportClass(name = "Apuracao Cofins M620")
@QueryClassFinder(name = "Apuracao Cofins M620")
public class ApuracaoCofinsM620 implements Serializable {

	private Long identificador;
	/**
	 * This field writes ID_APURACAO_COFINS_M610. Adding the record to the parent's list without
	 * setting it leaves the column null.
	 */
	private ApuracaoCofinsM610 apuracaoCofinsM610;
	private CodigoAjustePisCofins codigoAjustePisCofins;
	/**
	 * tipoAjuste is a nullable Short with no range check here. valorAjuste is stored as set, with
	 * no sign rule applied from it in this class.
	 */
	private Short tipoAjuste;
	private Double valorAjuste = 0.0;

	/**
	 * The id stays null until persist takes the next value of GEN_APURACAO_COFINS_M620.
	 */
	@Id
	@Column(name = "ID_APURACAO_COFINS_M620", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS_M620")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracaoCofinsM610.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COFINS_M610")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofinsM610.identificador", name = "Apuracao Cofins M610") })
	@DinamycReportMethods(name = "Apuracao Cofins M610")
	public ApuracaoCofinsM610 getApuracaoCofinsM610() {
		return apuracaoCofinsM610;
	}

	public void setApuracaoCofinsM610(ApuracaoCofinsM610 apuracaoCofinsM610) {
		this.apuracaoCofinsM610 = apuracaoCofinsM610;
	}

	/**
	 * The code is fetched lazily, so reading its fields beyond the id outside a session fails.
	 */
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

	/**
	 * Starts at 0.0, but a NULL column read back through the setter makes it null.
	 */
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCofinsM620))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofinsM620 castOther = (ApuracaoCofinsM620) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// The fallback is Object.equals, so two unsaved adjustments with identical values stay
		// distinct.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An unsaved record hashes to 629, HashCodeBuilder's 17×37 for a null append. Saving
		// shifts it to 629 plus the id's hash, so hashed collections must be filled after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
