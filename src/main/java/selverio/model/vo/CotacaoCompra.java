/*
 * Maps the COTACAO_COMPRA table: two day-only dates, a Short FECHADA code, an observation and
 * links to Empresa, a single ItemCotacaoCompra and a buying Usuario. It also holds two child
 * collections, items and purchase orders, owned by the other side of their relations. The provider
 * versions each row through dataAtualizacao and loads each child list with its own select on first
 * access. Saves, merges and deletes of the quote cascade to both lists, but only the item list
 * deletes children dropped from it. Equality, hashing and toString use only the generated key.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "COTACAO_COMPRA")
@DinamycReportClass(name = "Cotacao Compra")
@QueryClassFinder(name = "Cotacao Compra")
public class CotacaoCompra implements Serializable {

	private Long identificador;
	/**
	 * The provider writes this on each update and checks it on the next one, so a value set by
	 * hand can make that check fail.
	 */
	private Timestamp dataAtualizacao;
	private Date dataCotacaoCompra;
	private Date datacadastro;
	private Empresa empresa;
	private Short fechada;
	private ItemCotacaoCompra itemCotacaoCompra;
	/**
	 * Both lists start empty, so a new quote returns an empty list rather than null until a setter
	 * replaces it.
	 */
	private List<ItemCotacaoCompra> itensCotacaoCompra = new ArrayList<ItemCotacaoCompra>();
	private String observacao;
	private List<OrdemCompra> ordensCompra = new ArrayList<OrdemCompra>();
	private Usuario usuarioComprador;

	@Id
	@Column(name = "ID_COTACAO_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * An update from a copy whose timestamp no longer matches the stored row fails with an
	 * optimistic-locking exception instead of overwriting the newer data.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a time set on these Date values is lost after a
	 * round trip through the database.
	 */
	@Column(name = "DATA_COTACAO_COMPRA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCotacaoCompra", name = "Data Cotacao Compra") })
	@DinamycReportMethods(name = "Data Cotacao Compra")
	public Date getDataCotacaoCompra() {
		return dataCotacaoCompra;
	}

	public void setDataCotacaoCompra(Date dataCotacaoCompra) {
		this.dataCotacaoCompra = dataCotacaoCompra;
	}

	@Column(name = "DATACADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "datacadastro", name = "Datacadastro") })
	@DinamycReportMethods(name = "Datacadastro")
	public Date getDatacadastro() {
		return datacadastro;
	}

	public void setDatacadastro(Date datacadastro) {
		this.datacadastro = datacadastro;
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

	@Column(name = "FECHADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechada", name = "Fechada") })
	@DinamycReportMethods(name = "Fechada")
	public Short getFechada() {
		return fechada;
	}

	public void setFechada(Short fechada) {
		this.fechada = fechada;
	}

	/**
	 * Apart from the item list, the quote keeps one direct link to an ItemCotacaoCompra through
	 * ID_ITEM_COTACAO_COMPRA. Nothing here requires it to be one of itensCotacaoCompra.
	 */
	@ManyToOne(targetEntity = ItemCotacaoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCotacaoCompra.identificador", name = "Item Cotacao Compra") })
	@DinamycReportMethods(name = "Item Cotacao Compra")
	public ItemCotacaoCompra getItemCotacaoCompra() {
		return itemCotacaoCompra;
	}

	public void setItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
		this.itemCotacaoCompra = itemCotacaoCompra;
	}

	/**
	 * mappedBy makes cotacaoCompra on ItemCotacaoCompra the owning side, so an item added here is
	 * linked in the database only once its own cotacaoCompra is set. With orphanRemoval, an item
	 * taken out of this list is deleted on flush. Hibernate tracks orphans on the list it loaded,
	 * so change that list in place; replacing it through the setter on a managed quote can raise
	 * an error at flush.
	 */
	@OneToMany(mappedBy = "cotacaoCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Cotacao Compra")
	public List<ItemCotacaoCompra> getItensCotacaoCompra() {
		return itensCotacaoCompra;
	}

	public void setItensCotacaoCompra(List<ItemCotacaoCompra> itensCotacaoCompra) {
		this.itensCotacaoCompra = itensCotacaoCompra;
	}

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Orders have no orphanRemoval: removing one from this list leaves its row in place. Deleting
	 * the quote still cascades the delete to the orders it lists.
	 */
	@OneToMany(mappedBy = "cotacaoCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ordens Compra")
	public List<OrdemCompra> getOrdensCompra() {
		return ordensCompra;
	}

	public void setOrdensCompra(List<OrdemCompra> ordensCompra) {
		this.ordensCompra = ordensCompra;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_COMPRADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioComprador.identificador", name = "Usuario Comprador") })
	@DinamycReportMethods(name = "Usuario Comprador")
	public Usuario getUsuarioComprador() {
		return usuarioComprador;
	}

	public void setUsuarioComprador(Usuario usuarioComprador) {
		this.usuarioComprador = usuarioComprador;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CotacaoCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CotacaoCompra castOther = (CotacaoCompra) other;
		// Example: a quote with id 12 equals any other CotacaoCompra with id 12, whatever its
		// items or version timestamp.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
