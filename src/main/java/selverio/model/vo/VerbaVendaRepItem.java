/*
 * Maps one row of VERBA_VENDA_REP_ITEM to a JPA entity that links a value and two dates to a
 * company, an order item and a representative. The @Id sits on a getter, so the provider uses
 * property access. That means every column, search-field and report annotation belongs on the
 * getters, and persistence reads and writes state through the getters and setters rather than the
 * fields. The id is drawn from the GEN_VERBA_VENDA_REP_ITEM sequence on first persist, and equals,
 * hashCode and toString all hinge on it.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "VERBA_VENDA_REP_ITEM")
@DinamycReportClass(name = "Verba Venda Rep Item")
@QueryClassFinder(name = "Verba Venda Rep Item")
public class VerbaVendaRepItem implements Serializable {

	/**
	 * Stays null until the provider assigns it on persist or fills it on load; equals, hashCode
	 * and toString read it through getIdentificador.
	 */
	private Long identificador;
	private Date dataCadastro;
	private Date dataEvento;
	private Empresa empresa;
	private ItemPedido itemPedido;
	private Representante representante;
	private Double valor;

	/**
	 * Filled by the provider from the GEN_VERBA_VENDA_REP_ITEM sequence, so new instances normally
	 * leave it null; setting it by hand changes equals and hashCode results at once.
	 */
	@Id
	@Column(name = "ID_VERBA_VENDA_REP_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VERBA_VENDA_REP_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day set on this Date is gone
	 * after a round trip through the database.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_EVENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEvento", name = "Data Evento") })
	@DinamycReportMethods(name = "Data Evento")
	public Date getDataEvento() {
		return dataEvento;
	}

	public void setDataEvento(Date dataEvento) {
		this.dataEvento = dataEvento;
	}

	/**
	 * Lazy fetch means this getter may return a provider proxy whose fields load on first use,
	 * which can need an open persistence context. The search path empresa.identificador filters on
	 * the related company's id, not on the object itself.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Same lazy many-to-one pattern as empresa, joined through ID_ITEM_PEDIDO and searched by
	 * itemPedido.identificador.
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

	/**
	 * Joined through ID_REPRESENTANTE and fetched lazily, so a detached instance may hold an
	 * uninitialised proxy here.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	/**
	 * Held as a Double, so amounts follow binary floating-point rounding, and null is a legal
	 * value since the column sets no nullable flag.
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

	@Override
	public String toString() {
		// String.valueOf prints "null" for an unsaved instance instead of throwing, and for
		// example "15" once the id is 15.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VerbaVendaRepItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		VerbaVendaRepItem castOther = (VerbaVendaRepItem) other;
		// Example: two copies loaded with id 7 are equal even if their value or dates differ,
		// while a fresh instance with a null id equals only itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash. Id 5
		// therefore gives 17*37+5 = 634, and a null id gives 629, so the code changes once the id
		// is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
