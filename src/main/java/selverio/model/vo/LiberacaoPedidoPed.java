/*
 * Maps LIBERACAO_PEDIDO_PED as a JPA entity tied to a Pedido through ID_PEDIDO, with a Short
 * liberado flag and a date column. It also fully owns a list of LiberacaoPedidoPedItem children,
 * whose liberacaoPedidoPed property holds the foreign key back to this row. All operations cascade
 * to the children, and children dropped from the list are deleted. toString, equals and hashCode
 * depend only on the identificador from GEN_LIBERACAO_PEDIDO_PED.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "LIBERACAO_PEDIDO_PED")
@DinamycReportClass(name = "Liberacao Pedido Ped")
@QueryClassFinder(name = "Liberacao Pedido Ped")
public class LiberacaoPedidoPed implements Serializable {

	private Long identificador;
	/**
	 * The list starts empty, so items can be added to a new instance before it is ever persisted.
	 */
	private List<LiberacaoPedidoPedItem> itens = new ArrayList<LiberacaoPedidoPedItem>();
	private Date dataLiberacaoTdItens;
	private Short liberado;
	private Pedido pedido;

	@Id
	@Column(name = "ID_LIBERACAO_PEDIDO_PED", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LIBERACAO_PEDIDO_PED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each item's liberacaoPedidoPed property owns the link, so an added item must also point back
	 * to this instance, or its foreign key is saved as null. CascadeType.ALL persists, merges and
	 * deletes items along with this row. orphanRemoval deletes any item taken out of the list at
	 * flush.
	 */
	@OneToMany(mappedBy = "liberacaoPedidoPed", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<LiberacaoPedidoPedItem> getItens() {
		return itens;
	}

	/**
	 * Hibernate watches the collection instance it loaded. On a managed entity, editing the
	 * current list in place is what triggers the cascades and orphan deletes.
	 */
	public void setItens(List<LiberacaoPedidoPedItem> itens) {
		this.itens = itens;
	}

	/**
	 * With TemporalType.DATE only the day is stored, and the time part of the Date is dropped on
	 * save. The mapping does not tie this value to the state of the items.
	 */
	@Column(name = "DATA_LIBERACAO_TD_ITENS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLiberacaoTdItens", name = "Data Liberacao Td Itens") })
	@DinamycReportMethods(name = "Data Liberacao Td Itens")
	public Date getDataLiberacaoTdItens() {
		return dataLiberacaoTdItens;
	}

	public void setDataLiberacaoTdItens(Date dataLiberacaoTdItens) {
		this.dataLiberacaoTdItens = dataLiberacaoTdItens;
	}

	/**
	 * This is a nullable Short with no constraint on its values in this mapping. Check for null
	 * before unboxing.
	 */
	@Column(name = "LIBERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberado", name = "Liberado") })
	@DinamycReportMethods(name = "Liberado")
	public Short getLiberado() {
		return liberado;
	}

	public void setLiberado(Short liberado) {
		this.liberado = liberado;
	}

	/**
	 * This side holds the ID_PEDIDO foreign key, so setting pedido writes the link. The lazy fetch
	 * may yield a proxy that must be read inside an open persistence context.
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LiberacaoPedidoPed))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LiberacaoPedidoPed castOther = (LiberacaoPedidoPed) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed. Every unsaved instance therefore shares one hash, and the hash
		// changes after persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
