/*
 * Maps one row of CAMPANHA_PONT_VENDAS_ITEM, linking a CampanhaPontVendas to a Produto with two
 * Double values, NR_PONTOS and QUANTIDADE. The link to the campaign exists only on this side,
 * since the campaign keeps no list of items, so nothing is passed from a campaign to its items and
 * each item is saved and removed on its own. Both references are lazy and declare no cascade.
 * Equality, hash and text form rest on the generated id.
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
@Table(name = "CAMPANHA_PONT_VENDAS_ITEM")
@DinamycReportClass(name = "Campanha Pont Vendas Item")
@QueryClassFinder(name = "Campanha Pont Vendas Item")
public class CampanhaPontVendasItem implements Serializable {

	/**
	 * Null until persist draws it from GEN_CAMPANHA_PONT_VENDAS_ITEM.
	 */
	private Long identificador;
	private CampanhaPontVendas campanhaPontVendas;
	/**
	 * Points and quantity are boxed Doubles, so fractional values such as 2.5 are accepted and
	 * either may be null; no range is checked here.
	 */
	private Double nrPontos;
	private Double quantidade;
	private Produto produto;

	@Id
	@Column(name = "ID_CAMPANHA_PONT_VENDAS_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CAMPANHA_PONT_VENDAS_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Holds the only link between campaign and item; ID_CAMPANHA_PONT_VENDAS is written from this
	 * property, and the finder path matches on the campaign's id.
	 */
	@ManyToOne(targetEntity = CampanhaPontVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CAMPANHA_PONT_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "campanhaPontVendas.identificador", name = "Campanha Pont Vendas") })
	@DinamycReportMethods(name = "Campanha Pont Vendas")
	public CampanhaPontVendas getCampanhaPontVendas() {
		return campanhaPontVendas;
	}

	public void setCampanhaPontVendas(CampanhaPontVendas campanhaPontVendas) {
		this.campanhaPontVendas = campanhaPontVendas;
	}

	@Column(name = "NR_PONTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrPontos", name = "Nr Pontos") })
	@DinamycReportMethods(name = "Nr Pontos")
	public Double getNrPontos() {
		return nrPontos;
	}

	public void setNrPontos(Double nrPontos) {
		this.nrPontos = nrPontos;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Lazy; the Produto is fetched on first access within an open session and is not saved or
	 * deleted along with this item.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Override
	public String toString() {
		// Prints only the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CampanhaPontVendasItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CampanhaPontVendasItem castOther = (CampanhaPontVendasItem) other;
		// The getters are used so a lazy proxy passed as other yields its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone and so changes when a new item is first saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
