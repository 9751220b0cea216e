/*
 * Maps ITEM_REQUISICAO, one item of a Requisicao, holding a QUANTIDADE_TOTAL value, lazy links to
 * NaturezaRequisicao, Produto, CentroCusto, CentroEstoque, PlanoConta, PlanoContaGerencial and
 * LancamentoCtbGerencial, and a child list of GradeItemRequisicao rows. The mapping annotations on
 * the getters give property access. The grade list is owned by each GradeItemRequisicao's
 * itemRequisicao reference and cascades every operation with orphan removal, so its rows are
 * created and deleted with this item. The many-to-one links do not cascade. Equality and hashing
 * use the sequence id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ITEM_REQUISICAO")
@DinamycReportClass(name = "Item Requisicao")
@QueryClassFinder(name = "Item Requisicao")
public class ItemRequisicao implements Serializable {

	/**
	 * Null until persist fills it from sequence GEN_ITEM_REQUISICAO; toString, equals and hashCode
	 * read it.
	 */
	private Long identificador;
	/**
	 * Starts empty so grade rows can be added to a new item; the provider sets its own collection
	 * through the setter when loading.
	 */
	private List<GradeItemRequisicao> gradeItemRequisicao = new ArrayList<GradeItemRequisicao>();
	private NaturezaRequisicao naturezaRequisicao;
	private Produto produto;
	private CentroCusto centroCusto;
	private CentroEstoque centroEstoque;
	/**
	 * Maps to ID_PLANO_CONTA_DEB and is the only PlanoConta link on this item.
	 */
	private PlanoConta planoContaDeb;
	private PlanoContaGerencial planoContaGerencial;
	private Requisicao requisicao;
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	/**
	 * Stored as given; nothing in this class sums it or checks it against the grade rows.
	 */
	private Double quantidadeTotal;

	@Id
	@Column(name = "ID_ITEM_REQUISICAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Inverse side: ID of this item is written from each GradeItemRequisicao's itemRequisicao, so
	 * a row added here must also point back or it is saved without a parent; FetchMode.SELECT
	 * loads the list with its own query on first access, and a row removed from it is deleted at
	 * flush.
	 */
	@OneToMany(mappedBy = "itemRequisicao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Requisicao")
	public List<GradeItemRequisicao> getGradeItemRequisicao() {
		return gradeItemRequisicao;
	}

	/**
	 * On a managed entity, edit the current list rather than passing a new one, since Hibernate
	 * rejects an orphan-removal collection that is no longer referenced.
	 */
	public void setGradeItemRequisicao(List<GradeItemRequisicao> gradeItemRequisicao) {
		this.gradeItemRequisicao = gradeItemRequisicao;
	}

	/**
	 * Lazy and uncascaded: the NaturezaRequisicao must already be persistent, and the getter may
	 * return a proxy readable only inside the session.
	 */
	@ManyToOne(targetEntity = NaturezaRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaRequisicao.identificador", name = "Natureza Requisicao") })
	@DinamycReportMethods(name = "Natureza Requisicao")
	public NaturezaRequisicao getNaturezaRequisicao() {
		return naturezaRequisicao;
	}

	public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
		this.naturezaRequisicao = naturezaRequisicao;
	}

	/**
	 * Lazy link through ID_PRODUTO; the Produto must be saved before this item is flushed.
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

	/**
	 * Lazy link through ID_CENTRO_CUSTO, nullable by the join column's default.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * Lazy link through ID_CENTRO_ESTOQUE, nullable by the join column's default.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDeb.identificador", name = "Plano Conta Deb") })
	@DinamycReportMethods(name = "Plano Conta Deb")
	public PlanoConta getPlanoContaDeb() {
		return planoContaDeb;
	}

	public void setPlanoContaDeb(PlanoConta planoContaDeb) {
		this.planoContaDeb = planoContaDeb;
	}

	/**
	 * Lazy link through ID_PLANO_CONTA_GERENCIAL, separate from planoContaDeb.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	/**
	 * Parent Requisicao through ID_REQUISICAO; this side only holds the foreign key and, with no
	 * cascade, the Requisicao must be persistent first.
	 */
	@ManyToOne(targetEntity = Requisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "requisicao.identificador", name = "Requisicao") })
	@DinamycReportMethods(name = "Requisicao")
	public Requisicao getRequisicao() {
		return requisicao;
	}

	public void setRequisicao(Requisicao requisicao) {
		this.requisicao = requisicao;
	}

	/**
	 * The join column keeps the default nullable setting, so an item can be saved before any
	 * LancamentoCtbGerencial is linked.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCtbGerencial.identificador", name = "Lancamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lancamento Ctb Gerencial")
	public LancamentoCtbGerencial getLancamentoCtbGerencial() {
		return lancamentoCtbGerencial;
	}

	public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
		this.lancamentoCtbGerencial = lancamentoCtbGerencial;
	}

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" before the item is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof and getter access let a Hibernate proxy of this class compare by id.
		if (!(other instanceof ItemRequisicao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemRequisicao castOther = (ItemRequisicao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is 629 for every unsaved item under HashCodeBuilder's defaults and changes when
		// the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
