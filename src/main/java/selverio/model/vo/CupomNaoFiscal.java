/*
 * Maps table CUPOM_NAO_FISCAL to an entity holding a type code and a value, with no associations.
 * The mappings on its getters give property access and expose the id, type and value to the finder
 * and report annotations. Equality and hashing follow the sequence-generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CUPOM_NAO_FISCAL")
@DinamycReportClass(name = "Cupom Nao Fiscal")
@QueryClassFinder(name = "Cupom Nao Fiscal")
public class CupomNaoFiscal implements Serializable {

	private Long identificador;
	private Short tipoCupomNaoFiscal;
	private Double valor;

	/**
	 * The id is drawn from GEN_CUPOM_NAO_FISCAL on persist; before that it is null, so toString
	 * yields "null".
	 */
	@Id
	@Column(name = "ID_CUPOM_NAO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CUPOM_NAO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A Short code stored as given; this class gives its values no meaning.
	 */
	@Column(name = "TIPO_CUPOM_NAO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCupomNaoFiscal", name = "Tipo Cupom Nao Fiscal") })
	@DinamycReportMethods(name = "Tipo Cupom Nao Fiscal")
	public Short getTipoCupomNaoFiscal() {
		return tipoCupomNaoFiscal;
	}

	public void setTipoCupomNaoFiscal(Short tipoCupomNaoFiscal) {
		this.tipoCupomNaoFiscal = tipoCupomNaoFiscal;
	}

	/**
	 * A Double stored as given, and null is allowed.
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

	/**
	 * Example: two instances with id 3 are equal; if either id is null, only the same instance is
	 * equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CupomNaoFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CupomNaoFiscal castOther = (CupomNaoFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 3 gives 17*37+3 = 632, and unsaved instances all give 629, so equal instances always
	 * share a hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
