/*
 * Maps one row of FECHAMENTO_PEDIDO_COMERCIO holding two nullable Double amounts and a list of
 * PedComercioFormasPag children. Each child points back through its fechamentoPedidoComercio
 * property, is saved and deleted with this entity, and is read by a separate select the first time
 * the list is used. The generated id is the only value used for text form, equality and hash, so
 * the amounts and the list never affect them.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "FECHAMENTO_PEDIDO_COMERCIO")
@DinamycReportClass(name = "Fechamento Pedido Comercio")
@QueryClassFinder(name = "Fechamento Pedido Comercio")
public class FechamentoPedidoComercio implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new closing can take payment entries without a null check.
	 */
	private List<PedComercioFormasPag> formasPagCupomFiscal = new ArrayList<PedComercioFormasPag>();
	/**
	 * A nullable Double in VALOR_ACRESCIMO; null and 0.0 are stored differently, and no arithmetic
	 * happens here.
	 */
	private Double valorAcrescimo;
	/**
	 * Nullable Double in VALOR_DESCONTO, kept exactly as given with no range check.
	 */
	private Double valorDesconto;

	/**
	 * Ids come from the GEN_FECHAMENTO_PEDIDO_COMERCIO sequence via the generator named
	 * "sequence".
	 */
	@Id
	@Column(name = "ID_FECHAMENTO_PEDIDO_COMERCIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAMENTO_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes each PedComercioFormasPag's fechamentoPedidoComercio property hold the
	 * foreign key, so that reference must point here for the row to be linked; cascade ALL with
	 * orphanRemoval deletes any entry removed from the list once changes are flushed.
	 */
	@OneToMany(mappedBy = "fechamentoPedidoComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Formas Pag Cupom Fiscal")
	public List<PedComercioFormasPag> getFormasPagCupomFiscal() {
		return formasPagCupomFiscal;
	}

	/**
	 * Stores the caller's list directly, so changes made to it afterwards are seen here.
	 */
	public void setFormasPagCupomFiscal(List<PedComercioFormasPag> formasPagCupomFiscal) {
		this.formasPagCupomFiscal = formasPagCupomFiscal;
	}

	/**
	 * Exposed to the query finder and dynamic reports under the label "Valor Acrescimo", keyed by
	 * the property name valorAcrescimo.
	 */
	@Column(name = "VALOR_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcrescimo", name = "Valor Acrescimo") })
	@DinamycReportMethods(name = "Valor Acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
	}

	/**
	 * Exposed the same way under "Valor Desconto"; the getter may return null when the column is
	 * empty.
	 */
	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Override
	public String toString() {
		// Prints only the id, so the amounts never appear in this text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FechamentoPedidoComercio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamentoPedidoComercio castOther = (FechamentoPedidoComercio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two closings with id 4 are equal even if their discounts or payment lists differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing the id alone keeps the hash in line with equals, which ignores the amounts and
		// list.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
