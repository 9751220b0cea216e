/*
 * Maps PAGAMENTO_CUPOM_FISCAL rows to an entity recording one payment against a Cupom. It holds an
 * amount, change given, a type text, a cancel flag kept as a Short, and lazy links to the payment
 * form and a MovimentoBancario. Only the bank-movement link cascades, so persisting, merging or
 * removing a payment carries that operation to its movement. The coupon and the payment form keep
 * their own lifecycles. Equality, hashing and toString rest on the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.CascadeType;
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
@Table(name = "PAGAMENTO_CUPOM_FISCAL")
@DinamycReportClass(name = "Pagamento Cupom Fiscal")
@QueryClassFinder(name = "Pagamento Cupom Fiscal")
public class PagamentoCupomFiscal implements Serializable {

	/**
	 * Assigned from GEN_PAGAMENTO_CUPOM_FISCAL on persist. Until then equals falls back to
	 * identity.
	 */
	private Long identificador;
	private MovimentoBancario movimentoBancario;
	private FormasPagCupomFiscal formasPagCupomFiscal;
	/**
	 * Kept separate from valorTroco, and nothing in this class relates the two.
	 */
	private Double valor;
	private Cupom cupom;
	private Double valorTroco;
	private String tipo;
	/**
	 * A Short wrapper, so the flag may be null as well as hold a number. This class does not
	 * interpret its values.
	 */
	private Short cancelado;

	@Id
	@Column(name = "ID_PAGAMENTO_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PAGAMENTO_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * cascade ALL means persisting a payment with a new movement also persists that movement.
	 * Removing the payment also removes the MovimentoBancario it points at.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancario.identificador", name = "Movimento Bancario") })
	@DinamycReportMethods(name = "Movimento Bancario")
	public MovimentoBancario getMovimentoBancario() {
		return movimentoBancario;
	}

	public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
		this.movimentoBancario = movimentoBancario;
	}

	/**
	 * Points at the payment form through ID_FORMAS_PAG_CUPOM_FISCAL. With no cascade, the form
	 * must be managed and saved on its own.
	 */
	@ManyToOne(targetEntity = FormasPagCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMAS_PAG_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formasPagCupomFiscal.identificador", name = "Formas Pag Cupom Fiscal") })
	@DinamycReportMethods(name = "Formas Pag Cupom Fiscal")
	public FormasPagCupomFiscal getFormasPagCupomFiscal() {
		return formasPagCupomFiscal;
	}

	public void setFormasPagCupomFiscal(FormasPagCupomFiscal formasPagCupomFiscal) {
		this.formasPagCupomFiscal = formasPagCupomFiscal;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Many payments may point at one Cupom through ID_CUPOM. The coupon loads lazily and is not
	 * cascaded, so it must already be persistent when the payment is flushed.
	 */
	@ManyToOne(targetEntity = Cupom.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupom.identificador", name = "Cupom") })
	@DinamycReportMethods(name = "Cupom")
	public Cupom getCupom() {
		return cupom;
	}

	public void setCupom(Cupom cupom) {
		this.cupom = cupom;
	}

	@Column(name = "VALOR_TROCO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTroco", name = "Valor Troco") })
	@DinamycReportMethods(name = "Valor Troco")
	public Double getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(Double valorTroco) {
		this.valorTroco = valorTroco;
	}

	/**
	 * The column length of 20 limits the type text in the generated schema, and longer values may
	 * be rejected on write.
	 */
	@Column(name = "TIPO", length = 20)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	@Override
	public String toString() {
		// Only the id is printed, for example "15", so the amount and type never appear in this
		// object's text form.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PagamentoCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PagamentoCupomFiscal castOther = (PagamentoCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash, consistent with equals for saved payments. Amount, type and cancel flag
		// do not affect it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
