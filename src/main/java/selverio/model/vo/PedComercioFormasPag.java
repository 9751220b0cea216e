/*
 * Maps each PED_COMERCIO_FORMAS_PAG row: an amount recorded against one FormasPagCupomFiscal and
 * one FechamentoPedidoComercio. Both references are lazy many-to-one links held in foreign-key
 * columns and fetched only when first used. PedidoComercio reaches FechamentoPedidoComercio
 * through a join column of the same name, ID_FECHAMENTO_PEDIDO_COMERCIO. Equality, hashing and the
 * string form use only the generated key.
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
@Table(name = "PED_COMERCIO_FORMAS_PAG")
@DinamycReportClass(name = "Ped Comercio Formas Pag")
@QueryClassFinder(name = "Ped Comercio Formas Pag")
public class PedComercioFormasPag implements Serializable {

	private Long identificador;
	private FormasPagCupomFiscal formasPagCupomFiscal;
	/**
	 * Kept as a floating-point Double, so decimal amounts such as 0.1 are held approximately.
	 * Nothing here rounds the amount or checks its sign, and null is allowed.
	 */
	private Double valor;
	/**
	 * Holds the link written to ID_FECHAMENTO_PEDIDO_COMERCIO. This side owns that foreign key, so
	 * setting it is what ties the payment row to the closing record.
	 */
	private FechamentoPedidoComercio fechamentoPedidoComercio;

	@Id
	@Column(name = "ID_PED_COMERCIO_FORMAS_PAG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PED_COMERCIO_FORMAS_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = FormasPagCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMAS_PAG_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formasPagCupomFiscal.identificador", name = "Formas Pag Cupom Fiscal") })
	@DinamycReportMethods(name = "Formas Pag Cupom Fiscal")
	public FormasPagCupomFiscal getFormasPagCupomFiscal() {
		// Lazy, so this may be a proxy that can only be initialised while the persistence context
		// is still open.
		return formasPagCupomFiscal;
	}

	public void setFormasPagCupomFiscal(FormasPagCupomFiscal formasPagCupomFiscal) {
		this.formasPagCupomFiscal = formasPagCupomFiscal;
	}

	/**
	 * No length, precision or nullability is declared, so the column accepts null and the database
	 * decides how precision is kept.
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

	@ManyToOne(targetEntity = FechamentoPedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoPedidoComercio.identificador", name = "Fechamento Pedido Comercio") })
	@DinamycReportMethods(name = "Fechamento Pedido Comercio")
	public FechamentoPedidoComercio getFechamentoPedidoComercio() {
		// Same lazy-proxy rule as the other reference: resolve it inside the session if callers
		// need its fields.
		return fechamentoPedidoComercio;
	}

	public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
		this.fechamentoPedidoComercio = fechamentoPedidoComercio;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PedComercioFormasPag))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PedComercioFormasPag castOther = (PedComercioFormasPag) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Worked example: two payment rows with id 20 are equal even if their valor differs,
			// since only the key is compared.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so changing valor or either reference leaves the hash
		// unchanged.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
