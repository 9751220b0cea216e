/*
 * Maps a row with a generated key, a text code, a Short indicator, a lazy many-to-one link to a
 * SecfLancParteALacs and a numeric value. The link is held in this table's
 * ID_SECF_LANC_PARTE_A_LACS column, so many of these rows can point at the same parent row. All
 * values pass through the annotated getters, and the key alone decides equality, hashing and the
 * text form.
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
@Table(name = "SECF_CONTA_PARTE_B_LACS")
@DinamycReportClass(name = "Secf Conta Parte BLacs")
@QueryClassFinder(name = "Secf Conta Parte BLacs")
public class SecfContaParteBLacs implements Serializable {

	private Long identificador;
	private String codigoConta;
	private Short indicadorDebitoCredito;
	private SecfLancParteALacs secfLancParteALacs;
	private Double valor;

	@Id
	@Column(name = "ID_SECF_CONTA_PARTE_B_LACS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_CONTA_PARTE_B_LACS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 sizes the column when the schema is generated. JPA does not trim or reject a
	 * longer value on set; the database decides when the row is written.
	 */
	@Column(name = "CODIGO_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoConta", name = "Codigo Conta") })
	@DinamycReportMethods(name = "Codigo Conta")
	public String getCodigoConta() {
		return codigoConta;
	}

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	/**
	 * The indicator is kept as a raw Short. Nothing here limits it to particular codes, so any
	 * number the column holds is returned as is.
	 */
	@Column(name = "INDICADOR_DEBITO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorDebitoCredito", name = "Indicador Debito Credito") })
	@DinamycReportMethods(name = "Indicador Debito Credito")
	public Short getIndicadorDebitoCredito() {
		return indicadorDebitoCredito;
	}

	public void setIndicadorDebitoCredito(Short indicadorDebitoCredito) {
		this.indicadorDebitoCredito = indicadorDebitoCredito;
	}

	/**
	 * Many rows may share one parent. The parent is loaded only on first use, and a null here
	 * leaves the column empty on save.
	 */
	@ManyToOne(targetEntity = SecfLancParteALacs.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SECF_LANC_PARTE_A_LACS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "secfLancParteALacs.identificador", name = "Secf Lanc Parte ALacs") })
	@DinamycReportMethods(name = "Secf Lanc Parte ALacs")
	public SecfLancParteALacs getSecfLancParteALacs() {
		return secfLancParteALacs;
	}

	public void setSecfLancParteALacs(SecfLancParteALacs secfLancParteALacs) {
		this.secfLancParteALacs = secfLancParteALacs;
	}

	/**
	 * This is a nullable Double, so an unset value stays null rather than 0.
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
		// An unsaved instance prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types but lets subclasses through, so a lazy proxy can
		// equal a loaded instance.
		if (!(other instanceof SecfContaParteBLacs))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfContaParteBLacs castOther = (SecfContaParteBLacs) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All null-key instances share one hash, and the hash changes when the key is assigned on
		// save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
