/*
 * Heads a three-level tree: this entity owns a list of AtendPedidoAlmoxItem, and each item owns a
 * list of AtendPedidoAlmoxItemGrade. Cascade ALL on both lists means one save, merge or delete of
 * this object reaches everything beneath it. It also points to a GrupoAtendPedidoAlmox and a
 * PedidoAlmoxarifado through lazy many-to-one keys. Each child holds the foreign key to its
 * parent, so code that builds the tree must set the back-reference on every child as well as add
 * the child to the parent's list.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.OneToMany;
import javax.persistence.CascadeType;
import java.util.List;
import java.util.ArrayList;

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
@Table(name = "ATEND_PEDIDO_ALMOX")
@DinamycReportClass(name = "Atend Pedido Almox")
@QueryClassFinder(name = "Atend Pedido Almox")
public class AtendPedidoAlmox implements Serializable {

	private Long identificador;
	private GrupoAtendPedidoAlmox grupoAtendPedidoAlmox;
	private PedidoAlmoxarifado pedidoAlmoxarifado;
	/**
	 * Empty at creation so items can be appended before the first save.
	 */
	private List<AtendPedidoAlmoxItem> itens = new ArrayList<AtendPedidoAlmoxItem>();

	@Id
	@Column(name = "ID_ATEND_PEDIDO_ALMOX", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATEND_PEDIDO_ALMOX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many instances can share one GrupoAtendPedidoAlmox; it loads lazily and the finder filters
	 * it by its identificador.
	 */
	@ManyToOne(targetEntity = GrupoAtendPedidoAlmox.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_ATEND_PEDIDO_ALMOX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoAtendPedidoAlmox.identificador", name = "Grupo Atend Pedido Almox") })
	@DinamycReportMethods(name = "Grupo Atend Pedido Almox")
	public GrupoAtendPedidoAlmox getGrupoAtendPedidoAlmox() {
		return grupoAtendPedidoAlmox;
	}

	public void setGrupoAtendPedidoAlmox(GrupoAtendPedidoAlmox grupoAtendPedidoAlmox) {
		this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
	}

	/**
	 * A lazy link to the PedidoAlmoxarifado with no cascade, so the pedido must already exist when
	 * this entity is saved.
	 */
	@ManyToOne(targetEntity = PedidoAlmoxarifado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoAlmoxarifado.identificador", name = "Pedido Almoxarifado") })
	@DinamycReportMethods(name = "Pedido Almoxarifado")
	public PedidoAlmoxarifado getPedidoAlmoxarifado() {
		return pedidoAlmoxarifado;
	}

	public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
		this.pedidoAlmoxarifado = pedidoAlmoxarifado;
	}

	/**
	 * Set AtendPedidoAlmoxItem.atendPedidoAlmox on each item, because mappedBy makes that field
	 * write the key; an item removed from this list is deleted at flush because of orphanRemoval.
	 */
	@OneToMany(mappedBy = "atendPedidoAlmox", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<AtendPedidoAlmoxItem> getItens() {
		return itens;
	}

	/**
	 * On a managed entity, refill the existing list rather than replace it, since Hibernate tracks
	 * orphan removal through the collection instance it handed out.
	 */
	public void setItens(List<AtendPedidoAlmoxItem> itens) {
		this.itens = itens;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtendPedidoAlmox))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtendPedidoAlmox castOther = (AtendPedidoAlmox) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, an entity loaded with id 10 equals a detached copy with id 10, while
			// two new unsaved instances are equal only if they are the same object.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
