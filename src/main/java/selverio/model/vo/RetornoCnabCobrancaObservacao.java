/*
 * Maps one row of table RETORNO_CNAB_COBRANCA_OBSERVACA: a due date, the strings nossoNumero and
 * nrTitulo, and the Double amounts valorBaixa and valorTitulo. The mapping annotations sit on the
 * getters, so the persistence provider uses property access and reads and writes every column
 * through the getter and setter pairs. toString, equals and hashCode look only at the generated
 * identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "RETORNO_CNAB_COBRANCA_OBSERVACA")
@DinamycReportClass(name = "Retorno Cnab Cobranca Observacao")
@QueryClassFinder(name = "Retorno Cnab Cobranca Observacao")
public class RetornoCnabCobrancaObservacao implements Serializable {

	/**
	 * Primary key. It stays null until the provider assigns a generated value, and the null checks
	 * in equals cover that state.
	 */
	private Long identificador;
	private Date dataVencimento;
	private String nossoNumero;
	private String nrTitulo;
	private Double valorBaixa;
	private Double valorTitulo;

	@Id
	@Column(name = "ID_RETORNO_CNAB_COBRANCA_OBSERV", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RETORNO_CNAB_COBRANCA_OBSER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set on the Date is not
	 * stored and is gone after a reload.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * Declared with length 100, the same limit as NR_TITULO below.
	 */
	@Column(name = "NOSSO_NUMERO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nossoNumero", name = "Nosso Numero") })
	@DinamycReportMethods(name = "Nosso Numero")
	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	@Column(name = "NR_TITULO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrTitulo", name = "Nr Titulo") })
	@DinamycReportMethods(name = "Nr Titulo")
	public String getNrTitulo() {
		return nrTitulo;
	}

	public void setNrTitulo(String nrTitulo) {
		this.nrTitulo = nrTitulo;
	}

	/**
	 * Both amounts are boxed Doubles, so an unset value maps to SQL NULL rather than to zero.
	 */
	@Column(name = "VALOR_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaixa", name = "Valor Baixa") })
	@DinamycReportMethods(name = "Valor Baixa")
	public Double getValorBaixa() {
		return valorBaixa;
	}

	public void setValorBaixa(Double valorBaixa) {
		this.valorBaixa = valorBaixa;
	}

	@Column(name = "VALOR_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTitulo", name = "Valor Titulo") })
	@DinamycReportMethods(name = "Valor Titulo")
	public Double getValorTitulo() {
		return valorTitulo;
	}

	public void setValorTitulo(Double valorTitulo) {
		this.valorTitulo = valorTitulo;
	}

	@Override
	public String toString() {
		// String.valueOf turns an unset id into the text "null"; an id of 42 gives "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RetornoCnabCobrancaObservacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RetornoCnabCobrancaObservacao castOther = (RetornoCnabCobrancaObservacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, which agrees with equals when both ids are set. Every instance still
		// without an id gets the same value, 629 (17 times 37), from the builder's default
		// constants.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
