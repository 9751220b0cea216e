/*
 * Maps one row of LIBERACAO_PEDIDO_PED_ITEM as a JPA entity linking an ItemPedido, a
 * ConfigValPedidosItem, the Usuario and the parent LiberacaoPedidoPed, plus a Short flag and a
 * short note. The mapping annotations sit on the getters, so the persistence provider reads and
 * writes state through these accessors. The finder and report annotations publish the same
 * properties to the query and report tooling by their string names. The generated identificador
 * drives toString, equals and hashCode.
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
@Table(name = "LIBERACAO_PEDIDO_PED_ITEM")
@DinamycReportClass(name = "Liberacao Pedido Ped Item")
@QueryClassFinder(name = "Liberacao Pedido Ped Item")
public class LiberacaoPedidoPedItem implements Serializable {

	/**
	 * Null until the GEN_LIBERACAO_PEDIDO_PED_ITEM sequence assigns it on persist; toString,
	 * equals and hashCode all read it.
	 */
	private Long identificador;
	private ItemPedido itemPedido;
	private ConfigValPedidosItem itemValBloqueio;
	private Short liberado;
	private String observacao;
	private Usuario usuario;
	private LiberacaoPedidoPed liberacaoPedidoPed;

	/**
	 * Mapping on the getter fixes property access for the whole entity, so renaming a getter
	 * renames the mapped property and breaks string paths such as "itemPedido.identificador" in
	 * the finder annotations without a compile error.
	 */
	@Id
	@Column(name = "ID_LIBERACAO_PEDIDO_PED_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LIBERACAO_PEDIDO_PED_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: the getter may return an uninitialised proxy, and reading its data beyond
	 * the identifier needs an open persistence context.
	 */
	@ManyToOne(targetEntity = ItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedido.identificador", name = "Item Pedido") })
	@DinamycReportMethods(name = "Item Pedido")
	public ItemPedido getItemPedido() {
		return itemPedido;
	}

	public void setItemPedido(ItemPedido itemPedido) {
		this.itemPedido = itemPedido;
	}

	@ManyToOne(targetEntity = ConfigValPedidosItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_VAL_BLOQUEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemValBloqueio.identificador", name = "Item Val Bloqueio") })
	@DinamycReportMethods(name = "Item Val Bloqueio")
	public ConfigValPedidosItem getItemValBloqueio() {
		return itemValBloqueio;
	}

	public void setItemValBloqueio(ConfigValPedidosItem itemValBloqueio) {
		this.itemValBloqueio = itemValBloqueio;
	}

	/**
	 * Nullable Short stored as given in LIBERADO; nothing in this class limits which values it may
	 * hold.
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
	 * length = 100 only shapes the column definition; the setter does not check the length of the
	 * string it receives.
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

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@ManyToOne(targetEntity = LiberacaoPedidoPed.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LIBERACAO_PEDIDO_PED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberacaoPedidoPed.identificador", name = "Liberacao Pedido Ped") })
	@DinamycReportMethods(name = "Liberacao Pedido Ped")
	public LiberacaoPedidoPed getLiberacaoPedidoPed() {
		return liberacaoPedidoPed;
	}

	public void setLiberacaoPedidoPed(LiberacaoPedidoPed liberacaoPedidoPed) {
		this.liberacaoPedidoPed = liberacaoPedidoPed;
	}

	@Override
	public String toString() {
		// Prints only the identifier; for an unsaved instance String.valueOf receives a null Long
		// and yields the text "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LiberacaoPedidoPedItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LiberacaoPedidoPedItem castOther = (LiberacaoPedidoPedItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Without two identifiers Object.equals applies, so an unsaved instance equals only
		// itself, even against a loaded copy of the same row.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the identifier alone, so equal ids give equal hashes and every unsaved instance
		// shares the hash of a null append; the hash of a new instance changes once persisting
		// assigns its id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
