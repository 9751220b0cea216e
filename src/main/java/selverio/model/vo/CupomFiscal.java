/*
 * Maps table CUPOM_FISCAL: a fiscal coupon with a cancel flag, an entry/exit date, a client name,
 * a total value and lazy links to Cupom, Empresa, ImpressoraFiscal and Pessoa. It owns two
 * cascaded child lists, ItemCupomFiscal and Titulo, and each child holds the key in its
 * cupomFiscal property. The mappings sit on the getters, so the provider uses property access, and
 * each getter also gives its label and path to the finder and report annotations. Equality,
 * hashing and toString rest on the sequence-generated identificador.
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
@Table(name = "CUPOM_FISCAL")
@DinamycReportClass(name = "Cupom Fiscal")
@QueryClassFinder(name = "Cupom Fiscal")
public class CupomFiscal implements Serializable {

	private Long identificador;
	private Short cancelado;
	private Cupom cupom;
	private Date dataEntradaSaida;
	private Empresa empresa;
	private ImpressoraFiscal impressoraFiscal;
	/**
	 * Both child lists start empty, so a new coupon returns empty lists rather than null unless a
	 * setter stores null.
	 */
	private List<ItemCupomFiscal> itemCupomFiscal = new ArrayList<ItemCupomFiscal>();
	private String nomeCliente;
	private Pessoa pessoa;
	private List<Titulo> titulos = new ArrayList<Titulo>();
	private Double valorTotal;

	@Id
	@Column(name = "ID_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A Short column read and written exactly as stored; this class gives its values no meaning,
	 * and null is allowed.
	 */
	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	/**
	 * Writes ID_CUPOM on this table, separately from Cupom's own ID_CUPOM_FISCAL key, so keeping
	 * both sides pointing at each other is left to the caller.
	 */
	@ManyToOne(targetEntity = Cupom.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupom.identificador", name = "Cupom") })
	@DinamycReportMethods(name = "Cupom")
	public Cupom getCupom() {
		return cupom;
	}

	public void setCupom(Cupom cupom) {
		this.cupom = cupom;
	}

	/**
	 * The DATE temporal type stores only the day and drops any time part.
	 */
	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntradaSaida", name = "Data Entrada Saida") })
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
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

	@ManyToOne(targetEntity = ImpressoraFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "impressoraFiscal.identificador", name = "Impressora Fiscal") })
	@DinamycReportMethods(name = "Impressora Fiscal")
	public ImpressoraFiscal getImpressoraFiscal() {
		return impressoraFiscal;
	}

	public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
		this.impressoraFiscal = impressoraFiscal;
	}

	/**
	 * ItemCupomFiscal.cupomFiscal owns the key, so an item joins this coupon in the database only
	 * when that property is set. Cascade ALL with orphanRemoval saves and deletes items along with
	 * the coupon, and deletes any item taken out of the list. The list is loaded by a separate
	 * select on first access.
	 */
	@OneToMany(mappedBy = "cupomFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Cupom Fiscal")
	public List<ItemCupomFiscal> getItemCupomFiscal() {
		return itemCupomFiscal;
	}

	public void setItemCupomFiscal(List<ItemCupomFiscal> itemCupomFiscal) {
		this.itemCupomFiscal = itemCupomFiscal;
	}

	/**
	 * Length 100 shapes the generated column; nothing here trims or checks the string.
	 */
	@Column(name = "NOME_CLIENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeCliente", name = "Nome Cliente") })
	@DinamycReportMethods(name = "Nome Cliente")
	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Follows the same cascade, orphan-removal and separate-select rules as the item list, keyed
	 * by Titulo.cupomFiscal.
	 */
	@OneToMany(mappedBy = "cupomFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	/**
	 * Stored as given; nothing in this class computes it from the items.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Example: coupons with ids 4 and 4 are equal and 4 and 5 are not; if either id is null, only
	 * the same instance counts as equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CupomFiscal castOther = (CupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Derived only from the id: id 4 gives 17*37+4 = 633, and every unsaved coupon gives 629, so
	 * the hash shifts when persist assigns the id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
