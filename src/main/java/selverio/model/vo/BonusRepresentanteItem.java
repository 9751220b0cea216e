/*
 * Maps one row of BONUS_REPRESENTANTE_ITEM, which ties a net value to an Empresa, an ItemPedido
 * and a Representante, together with DATA_CADASTRO and DATA_EVENTO dates and a Short credDeb
 * column. The three links are lazy many-to-one references whose foreign keys live in this table.
 * The mapping sits on the getters, so the provider goes through these accessors. Equality, hash
 * and text come from the generated id alone.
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
@Table(name = "BONUS_REPRESENTANTE_ITEM")
@DinamycReportClass(name = "Bonus Representante Item")
@QueryClassFinder(name = "Bonus Representante Item")
public class BonusRepresentanteItem implements Serializable {

	private Long identificador;
	private Short credDeb;
	private Date dataCadastro;
	private Date dataEvento;
	private Empresa empresa;
	private ItemPedido itemPedido;
	private Representante representante;
	/**
	 * Starts at 0.0, so a new item persists zero rather than null in VALOR_LIQUIDO unless a caller
	 * sets otherwise. The setter still accepts null.
	 */
	private Double valorLiquido = 0.0;

	/**
	 * Values come from sequence GEN_BONUS_REPRESENTANTE_ITEM at persist time.
	 */
	@Id
	@Column(name = "ID_BONUS_REPRESENTANTE_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BONUS_REPRESENTANTE_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as a nullable Short with no range check here, so whatever value a caller sets is
	 * written as is.
	 */
	@Column(name = "CRED_DEB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "credDeb", name = "Cred Deb") })
	@DinamycReportMethods(name = "Cred Deb")
	public Short getCredDeb() {
		return credDeb;
	}

	public void setCredDeb(Short credDeb) {
		this.credDeb = credDeb;
	}

	/**
	 * The DATE temporal type drops the time of day on storage, so two instants on the same day
	 * read back as the same Date.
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
	 * Empresa, ItemPedido and Representante are all lazy, so each is fetched separately on first
	 * access and needs an open persistence context. Their finder entries use the related id path
	 * rather than the object.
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
	 * Maps to VALOR_LIQUIDO. Loading a row whose column is null passes null through the setter,
	 * which replaces the 0.0 default.
	 */
	@Column(name = "VALOR_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLiquido", name = "Valor Liquido") })
	@DinamycReportMethods(name = "Valor Liquido")
	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	/**
	 * Prints only the id, so related objects are not touched and no lazy load is triggered.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BonusRepresentanteItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BonusRepresentanteItem castOther = (BonusRepresentanteItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash. Changing valorLiquido or any link leaves the hash unchanged,
		// so a saved entity keeps its place in hashed sets.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
