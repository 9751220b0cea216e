/*
 * Maps a PEDIDO_COMERCIO header: links to a closing record, a pre-sale, two customer forms, an
 * authorised person, a representative, a company and a consumption card, plus status and type
 * codes, date-only columns, monetary Doubles, and two owned collections, ItemPedidoComercio lines
 * and Titulo records. Every reference is a lazy many-to-one fetched on first use. Both collections
 * name pedidoComercio as the owning property on the child side, and both cascade every operation
 * from the header and delete entries removed from the list. Totals and codes are stored as given.
 * Equality and hashing use only the generated key.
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
@Table(name = "PEDIDO_COMERCIO")
@DinamycReportClass(name = "Pedido Comercio")
@QueryClassFinder(name = "Pedido Comercio")
public class PedidoComercio implements Serializable {

	private Long identificador;
	/**
	 * Joined through ID_FECHAMENTO_PEDIDO_COMERCIO, the same column name PedComercioFormasPag uses
	 * for its own reference to FechamentoPedidoComercio.
	 */
	private FechamentoPedidoComercio fechamentoPedidoComercio;
	private PreVendaCupomFiscal preVendaCupomFiscal;
	/**
	 * Stored as a small integer. This class gives its values no meaning or range, so any Short, or
	 * null, is saved.
	 */
	private Short statusPedido;
	/**
	 * A Pessoa reference written to ID_CLIENTE. It is separate from clientePedido, which points at
	 * a Cliente through its own column, and setting one does not set the other.
	 */
	private Pessoa cliente;
	/**
	 * Independent of cliente. Both may be set, either may be null, and nothing here keeps them
	 * consistent.
	 */
	private Cliente clientePedido;
	private Date dataCadastro;
	private Date dataEmissao;
	private Empresa empresa;
	/**
	 * Starts empty so a new order can take lines at once. Like titulos, it is owned through the
	 * child's pedidoComercio property.
	 */
	private List<ItemPedidoComercio> itensPedido = new ArrayList<ItemPedidoComercio>();
	/**
	 * Stored as given. Nothing in this class works it out from the items.
	 */
	private Double percComissaoMedio;
	/**
	 * A second Pessoa reference, kept in its own column, ID_PESSOA_AUTORIZADA, so it can differ
	 * from cliente.
	 */
	private Pessoa pessoaAutorizada;
	private Representante representante;
	/**
	 * Starts empty. Entries join this order in the database only through each Titulo's own
	 * pedidoComercio property.
	 */
	private List<Titulo> titulos = new ArrayList<Titulo>();
	/**
	 * Saved exactly as set. This class never sums itensPedido, so items totalling 150.0 with
	 * valorTotal set to 100.0 are stored as they are.
	 */
	private Double valorTotal;
	private CartoesConsumo cartaoConsumo;
	private Date dataPrevSaida;
	/**
	 * A Short code with no meaning enforced here. Whatever value the caller sets is written to
	 * PEDIDO_BLOQUEADO.
	 */
	private Short pedidoBloqueado;
	/**
	 * Like statusPedido, a raw Short with no range check in this class.
	 */
	private Short tipoPedido;

	@Id
	@Column(name = "ID_PEDIDO_COMERCIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = FechamentoPedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoPedidoComercio.identificador", name = "Fechamento Pedido Comercio") })
	@DinamycReportMethods(name = "Fechamento Pedido Comercio")
	public FechamentoPedidoComercio getFechamentoPedidoComercio() {
		return fechamentoPedidoComercio;
	}

	public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
		this.fechamentoPedidoComercio = fechamentoPedidoComercio;
	}

	@ManyToOne(targetEntity = PreVendaCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_VENDA_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preVendaCupomFiscal.identificador", name = "Pre Venda Cupom Fiscal") })
	@DinamycReportMethods(name = "Pre Venda Cupom Fiscal")
	public PreVendaCupomFiscal getPreVendaCupomFiscal() {
		// Lazy, so this may be a proxy whose fields can only be read while the persistence context
		// is open.
		return preVendaCupomFiscal;
	}

	public void setPreVendaCupomFiscal(PreVendaCupomFiscal preVendaCupomFiscal) {
		this.preVendaCupomFiscal = preVendaCupomFiscal;
	}

	@Column(name = "STATUS_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "statusPedido", name = "Status Pedido") })
	@DinamycReportMethods(name = "Status Pedido")
	public Short getStatusPedido() {
		return statusPedido;
	}

	public void setStatusPedido(Short statusPedido) {
		this.statusPedido = statusPedido;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Pessoa getCliente() {
		return cliente;
	}

	public void setCliente(Pessoa cliente) {
		this.cliente = cliente;
	}

	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clientePedido.identificador", name = "Cliente Pedido") })
	@DinamycReportMethods(name = "Cliente Pedido")
	public Cliente getClientePedido() {
		return clientePedido;
	}

	public void setClientePedido(Cliente clientePedido) {
		this.clientePedido = clientePedido;
	}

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

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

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
	 * The Item side owns the foreign key through its pedidoComercio property. cascade ALL spreads
	 * persist, merge and remove to the lines, and orphanRemoval deletes a line taken out of this
	 * list.
	 */
	@OneToMany(mappedBy = "pedidoComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Pedido")
	public List<ItemPedidoComercio> getItensPedido() {
		return itensPedido;
	}

	/**
	 * On a managed order, change the contents of the returned list rather than passing a new list,
	 * because Hibernate tracks the original instance for orphan removal.
	 */
	public void setItensPedido(List<ItemPedidoComercio> itensPedido) {
		this.itensPedido = itensPedido;
	}

	@Column(name = "PERC_COMISSAO_MEDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissaoMedio", name = "Perc Comissao Medio") })
	@DinamycReportMethods(name = "Perc Comissao Medio")
	public Double getPercComissaoMedio() {
		return percComissaoMedio;
	}

	public void setPercComissaoMedio(Double percComissaoMedio) {
		this.percComissaoMedio = percComissaoMedio;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_AUTORIZADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaAutorizada.identificador", name = "Pessoa Autorizada") })
	@DinamycReportMethods(name = "Pessoa Autorizada")
	public Pessoa getPessoaAutorizada() {
		return pessoaAutorizada;
	}

	public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
		this.pessoaAutorizada = pessoaAutorizada;
	}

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
	 * Same ownership rule as itensPedido. With cascade ALL, removing the order removes its Titulo
	 * rows too, and dropping a Titulo from this list deletes it on flush.
	 */
	@OneToMany(mappedBy = "pedidoComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	/**
	 * The same advice as setItensPedido applies on a managed order: change the contents rather
	 * than the list object.
	 */
	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * The field is named cartaoConsumo while the type is CartoesConsumo. The finder path follows
	 * the property name, cartaoConsumo.identificador.
	 */
	@ManyToOne(targetEntity = CartoesConsumo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTAO_CONSUMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cartaoConsumo.identificador", name = "Cartao Consumo") })
	@DinamycReportMethods(name = "Cartao Consumo")
	public CartoesConsumo getCartaoConsumo() {
		return cartaoConsumo;
	}

	public void setCartaoConsumo(CartoesConsumo cartaoConsumo) {
		this.cartaoConsumo = cartaoConsumo;
	}

	@Column(name = "DATA_PREV_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevSaida", name = "Data Prev Saida") })
	@DinamycReportMethods(name = "Data Prev Saida")
	public Date getDataPrevSaida() {
		return dataPrevSaida;
	}

	public void setDataPrevSaida(Date dataPrevSaida) {
		this.dataPrevSaida = dataPrevSaida;
	}

	@Column(name = "PEDIDO_BLOQUEADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoBloqueado", name = "Pedido Bloqueado") })
	@DinamycReportMethods(name = "Pedido Bloqueado")
	public Short getPedidoBloqueado() {
		return pedidoBloqueado;
	}

	public void setPedidoBloqueado(Short pedidoBloqueado) {
		this.pedidoBloqueado = pedidoBloqueado;
	}

	@Column(name = "TIPO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPedido", name = "Tipo Pedido") })
	@DinamycReportMethods(name = "Tipo Pedido")
	public Short getTipoPedido() {
		return tipoPedido;
	}

	public void setTipoPedido(Short tipoPedido) {
		this.tipoPedido = tipoPedido;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PedidoComercio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PedidoComercio castOther = (PedidoComercio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Worked example: orders with ids 30 and 30 are equal even if their items, titulos and
			// totals differ. An unsaved order equals only itself.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id. Unsaved orders all share one hash, which changes when the key is
		// generated.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
