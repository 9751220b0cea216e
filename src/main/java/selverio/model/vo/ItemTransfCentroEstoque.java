/*
 * Maps rows of ITEM_TRANSF_CENTRO_ESTOQUE to a JPA entity that links a Produto, a
 * TransferenciaCentroEstoque and two CentroEstoque records held as origem and destino, together
 * with a Double quantidadeTotal. It owns a list of GradeItemTransfCentroEstoque rows whose
 * lifecycle follows its own: persisting, merging or removing the item cascades to them, and rows
 * dropped from the list are deleted. Every single-valued link is a lazy many-to-one foreign key,
 * and the generated id alone drives equality and hashing.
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
@Table(name = "ITEM_TRANSF_CENTRO_ESTOQUE")
@DinamycReportClass(name = "Item Transf Centro Estoque")
@QueryClassFinder(name = "Item Transf Centro Estoque")
public class ItemTransfCentroEstoque implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new instance can take children through add without a null
	 * check; only the setter can make it null.
	 */
	private List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst = new ArrayList<GradeItemTransfCentroEstoque>();
	private Produto produto;
	private TransferenciaCentroEstoque transfCentroEstoque;
	private CentroEstoque destino;
	private CentroEstoque origem;
	private Double quantidadeTotal;

	@Id
	@Column(name = "ID_ITEM_TRANSF_CENTRO_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_TRANSF_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The foreign key lives on the child, in its itemTransfCentroEst property, so an element added
	 * here is linked only if that child property also points back at this item. FetchMode.SELECT
	 * loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "itemTransfCentroEst", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Trans Centro Est")
	public List<GradeItemTransfCentroEstoque> getGradeItemTransCentroEst() {
		return gradeItemTransCentroEst;
	}

	/**
	 * On a managed instance, change the contents rather than replacing the list object. With
	 * orphan removal, Hibernate tracks the collection it loaded and can refuse to flush once that
	 * collection is no longer referenced.
	 */
	public void setGradeItemTransCentroEst(List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst) {
		this.gradeItemTransCentroEst = gradeItemTransCentroEst;
	}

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

	@ManyToOne(targetEntity = TransferenciaCentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSF_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transfCentroEstoque.identificador", name = "Transf Centro Estoque") })
	@DinamycReportMethods(name = "Transf Centro Estoque")
	public TransferenciaCentroEstoque getTransfCentroEstoque() {
		return transfCentroEstoque;
	}

	public void setTransfCentroEstoque(TransferenciaCentroEstoque transfCentroEstoque) {
		this.transfCentroEstoque = transfCentroEstoque;
	}

	/**
	 * destino and origem both target CentroEstoque but through separate columns, ID_DESTINO and
	 * ID_ORIGEM, and the mapping allows both to point at the same record.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "destino.identificador", name = "Destino") })
	@DinamycReportMethods(name = "Destino")
	public CentroEstoque getDestino() {
		return destino;
	}

	public void setDestino(CentroEstoque destino) {
		this.destino = destino;
	}

	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "origem.identificador", name = "Origem") })
	@DinamycReportMethods(name = "Origem")
	public CentroEstoque getOrigem() {
		return origem;
	}

	public void setOrigem(CentroEstoque origem) {
		this.origem = origem;
	}

	/**
	 * Stored as given and not computed from the grade rows, so keeping it in step with them is up
	 * to the caller.
	 */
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
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Example: two loaded items with id 20 are equal even if their grade lists differ, while two
	 * new items are equal only if they are the same object.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemTransfCentroEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemTransfCentroEstoque castOther = (ItemTransfCentroEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The child rows play no part in the hash: it is 629 for a null id and 649 for id 20.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
