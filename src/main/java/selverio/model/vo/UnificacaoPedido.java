/*
 * JPA entity for UNIFICACAO_PEDIDO that records a free-text note and the set of Pedido rows merged
 * under it. The many-to-many link is stored in the join table UNIFICACAO_PEDIDO_PEDIDO, which this
 * entity owns. The list is loaded lazily with a separate select. Mapping and labels are on the
 * getters, and identity follows the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "UNIFICACAO_PEDIDO")
@DinamycReportClass(name = "Unificacao Pedido")
@QueryClassFinder(name = "Unificacao Pedido")
public class UnificacaoPedido implements Serializable {

	private Long identificador;
	private String observacao;
	/**
	 * Starts as an empty list, so a new instance can add orders without a null check. The provider
	 * may replace it with its own collection when loading.
	 */
	private List<Pedido> pedidosUnificados = new ArrayList<Pedido>();

	/**
	 * The id comes from sequence GEN_UNIFICACAO_PEDIDO. It is also the value written to
	 * ID_UNIFICACAO_PEDIDO in the join table.
	 */
	@Id
	@Column(name = "ID_UNIFICACAO_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIFICACAO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Lob
	@Column(name = "OBSERVACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * This entity owns the association, so adding or removing Pedido entries in this list and
	 * saving writes or deletes rows in UNIFICACAO_PEDIDO_PEDIDO. FetchMode.SELECT loads the list
	 * with its own query on first access. It has no query-finder annotation, only a report label.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "UNIFICACAO_PEDIDO_PEDIDO", joinColumns = { @JoinColumn(name = "ID_UNIFICACAO_PEDIDO") }, inverseJoinColumns = { @JoinColumn(name = "ID_PEDIDO") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pedidos Unificados")
	public List<Pedido> getPedidosUnificados() {
		return pedidosUnificados;
	}

	/**
	 * Replaces the whole list reference. Passing null leaves no list to iterate.
	 */
	public void setPedidosUnificados(List<Pedido> pedidosUnificados) {
		this.pedidosUnificados = pedidosUnificados;
	}

	@Override
	public String toString() {
		// Only the id is printed, so calling toString does not load the lazy order list.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The merged orders play no part in equality. Two unifications with the same id are equal
		// even if their lists differ.
		if (!(other instanceof UnificacaoPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnificacaoPedido castOther = (UnificacaoPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash covers only the id, not the order list, which keeps it cheap and free of lazy
		// loading.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
