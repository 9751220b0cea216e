/*
 * Maps the OBS_INT_FISCO_PEDIDO table to a link entity that ties an ObsFaturamento row to a Pedido
 * row, each through its own many-to-one foreign key. Both references are fetched lazily and
 * exposed to the finder through the referenced row's identificador path. The mapping annotations
 * sit on the getters, so the provider reads and writes through the getter/setter pairs. The row's
 * own id comes from the GEN_OBS_INT_FISCO_PEDIDO sequence on first persist, and equals and
 * hashCode use only that id.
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

/**
 * Because both sides are many-to-one, the same observation can be attached to many orders and one
 * order can carry many observations, each pairing being its own row.
 */
@Entity
@Table(name = "OBS_INT_FISCO_PEDIDO")
@DinamycReportClass(name = "Obs Int Fisco Pedido")
@QueryClassFinder(name = "Obs Int Fisco Pedido")
public class ObsIntFiscoPedido implements Serializable {

	/**
	 * Null until the row is persisted or the id is set by hand; equality falls back to identity
	 * while it is null.
	 */
	private Long identificador;
	/**
	 * Stored in ID_OBSERVACAO_FATURAMENTO; the property is named observacaoFaturamento, not after
	 * its class, so query paths use that name.
	 */
	private ObsFaturamento observacaoFaturamento;
	/**
	 * Stored in ID_PEDIDO; the mapping here does not require either reference to be set.
	 */
	private Pedido pedido;

	@Id
	@Column(name = "ID_OBS_INT_FISCO_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OBS_INT_FISCO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetching lets the provider defer loading the ObsFaturamento until it is used; the
	 * finder filters by its identificador.
	 */
	@ManyToOne(targetEntity = ObsFaturamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OBSERVACAO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacaoFaturamento.identificador", name = "Observacao Faturamento") })
	@DinamycReportMethods(name = "Observacao Faturamento")
	public ObsFaturamento getObservacaoFaturamento() {
		return observacaoFaturamento;
	}

	public void setObservacaoFaturamento(ObsFaturamento observacaoFaturamento) {
		this.observacaoFaturamento = observacaoFaturamento;
	}

	/**
	 * Same lazy, id-based finder pattern as the observation link, here for the Pedido.
	 */
	@ManyToOne(targetEntity = Pedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedido.identificador", name = "Pedido") })
	@DinamycReportMethods(name = "Pedido")
	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}

	@Override
	public String toString() {
		// Prints only this link row's id, not the ids of the observation or the order.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ObsIntFiscoPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ObsIntFiscoPedido castOther = (ObsIntFiscoPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two links with the same id are equal even if they point at different observations or
			// orders.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
