/*
 * Maps table RET_CNAB_COB_TIT_ANT_NAO_GERADO: a text observacao, the Double amounts saldoTitulo
 * and valorPago, and a lazy many-to-one link to a Titulo through column ID_TITULO. The getters
 * carry all mapping annotations, so state moves through the getter and setter pairs. Equality and
 * hashing depend on the generated identificador alone and never on the linked Titulo.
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
@Table(name = "RET_CNAB_COB_TIT_ANT_NAO_GERADO")
@DinamycReportClass(name = "Retorno Cnab Cobranca Titulos Ant Nao Gerado")
@QueryClassFinder(name = "Retorno Cnab Cobranca Titulos Ant Nao Gerado")
public class RetornoCnabCobrancaTitulosAntNaoGerado implements Serializable {

	/**
	 * Null until the provider assigns a generated key at persist time.
	 */
	private Long identificador;
	private String observacao;
	private Double saldoTitulo;
	private Titulo titulo;
	private Double valorPago;

	@Id
	@Column(name = "ID_RET_CNAB_COB_TIT_ANT_NAO_GER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RET_CNAB_COB_TIT_ANT_NAO_GE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column is declared with length 100.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "SALDO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoTitulo", name = "Saldo Titulo") })
	@DinamycReportMethods(name = "Saldo Titulo")
	public Double getSaldoTitulo() {
		return saldoTitulo;
	}

	public void setSaldoTitulo(Double saldoTitulo) {
		this.saldoTitulo = saldoTitulo;
	}

	/**
	 * With LAZY fetching the getter may return an uninitialized proxy, and reading its fields
	 * needs an open persistence context. The query-finder path points at titulo.identificador, the
	 * key held in ID_TITULO.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	/**
	 * Setting the Titulo is what fills ID_TITULO on the next flush; passing null clears the link.
	 */
	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	/**
	 * This is a boxed Double, so null maps to SQL NULL, which is distinct from a zero amount.
	 */
	@Column(name = "VALOR_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPago", name = "Valor Pago") })
	@DinamycReportMethods(name = "Valor Pago")
	public Double getValorPago() {
		return valorPago;
	}

	public void setValorPago(Double valorPago) {
		this.valorPago = valorPago;
	}

	@Override
	public String toString() {
		// Prints only the id, so the lazy Titulo is never touched; an unset id prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RetornoCnabCobrancaTitulosAntNaoGerado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RetornoCnabCobrancaTitulosAntNaoGerado castOther = (RetornoCnabCobrancaTitulosAntNaoGerado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Because only the id is hashed, hashing never initializes the lazy Titulo. All instances
		// without an id share one hash value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
