/*
 * Maps one row of APURACAO_COFINS_M605 as a child of ApuracaoCofinsM600, pairing a CodigoDCTF
 * reference with a Short tipo and a Double valorDebito. The parent's apuracaoCofinsM605 list is
 * mapped by this class's apuracaoCofinsM600 property, so the foreign key is written from this
 * side. The parent cascades saves and deletes, and orphan removal deletes this row when it leaves
 * the parent's list.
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
@Table(name = "APURACAO_COFINS_M605")
@DinamycReportClass(name = "Apuracao Cofins M605")
@QueryClassFinder(name = "Apuracao Cofins M605")
public class ApuracaoCofinsM605 implements Serializable {

	private Long identificador;
	/**
	 * This field owns ID_APURACAO_COFINS_M600. Leaving it null while the record sits in the
	 * parent's list still saves the row, but with no parent link.
	 */
	private ApuracaoCofinsM600 apuracaoCofinsM600;
	private CodigoDCTF codigoDCTF;
	/**
	 * tipo is stored as given, with no range check in this class, and stays null until set.
	 */
	private Short tipo;
	private Double valorDebito = 0.0;

	/**
	 * The id stays null until persist draws it from GEN_APURACAO_COFINS_M605. Until then equals
	 * falls back to identity, so two unsaved copies with equal values are unequal.
	 */
	@Id
	@Column(name = "ID_APURACAO_COFINS_M605", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS_M605")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracaoCofinsM600.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COFINS_M600")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofinsM600.identificador", name = "Apuracao Cofins M600") })
	@DinamycReportMethods(name = "Apuracao Cofins M600")
	public ApuracaoCofinsM600 getApuracaoCofinsM600() {
		return apuracaoCofinsM600;
	}

	public void setApuracaoCofinsM600(ApuracaoCofinsM600 apuracaoCofinsM600) {
		this.apuracaoCofinsM600 = apuracaoCofinsM600;
	}

	/**
	 * Loaded lazily as a proxy, so reading CodigoDCTF fields other than its id needs an open
	 * session.
	 */
	@ManyToOne(targetEntity = CodigoDCTF.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CODIGO_DCTF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoDCTF.identificador", name = "Codigo DCTF") })
	@DinamycReportMethods(name = "Codigo DCTF")
	public CodigoDCTF getCodigoDCTF() {
		return codigoDCTF;
	}

	public void setCodigoDCTF(CodigoDCTF codigoDCTF) {
		this.codigoDCTF = codigoDCTF;
	}

	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	@Column(name = "VALOR_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDebito", name = "Valor Debito") })
	@DinamycReportMethods(name = "Valor Debito")
	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCofinsM605))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofinsM605 castOther = (ApuracaoCofinsM605) other;
		// A null argument fails the instanceof test above, so equals(null) returns false before
		// this check.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults (17, 37), a null id gives 17×37 = 629 and id 5 gives 629
		// + 5 = 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
