/*
 * Maps table ITEM_GRUPO_PROD_GUPO_FORM_PRODU as a JPA entity. It holds a sequence-generated id,
 * lazy links to a product group, a requisition nature and a formulation characteristic group, a
 * Short value and two Double quantities. The mapping sits on the getters, and equality and hashing
 * use only the id.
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
@Table(name = "ITEM_GRUPO_PROD_GUPO_FORM_PRODU")
@DinamycReportClass(name = "Item Grupo Prod Gupo Form Produto")
@QueryClassFinder(name = "Item Grupo Prod Gupo Form Produto")
public class ItemGrupoProdGupoFormProduto implements Serializable {

	/**
	 * Set from sequence GEN_ITEM_GRUPO_PROD_GUPO_FORM_P on insert; it stays null on new instances,
	 * which then compare by identity.
	 */
	private Long identificador;
	private GrupoProdutos grupoProdutos;
	/**
	 * Boxed Short, so null is possible alongside any number; no values are checked here.
	 */
	private Short naoRequisitarAutomatico;
	private NaturezaRequisicao naturezaRequisicao;
	/**
	 * Both numbers are boxed Doubles with no range or sign check in this class; null means the
	 * column is empty rather than zero.
	 */
	private Double percQuebra;
	private Double quantidade;
	private GrupoCaractFormulacao grupoCaractFormulacao;

	@Id
	@Column(name = "ID_ITEM_GRUPO_PROD_GUPO_FORM_PR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_GRUPO_PROD_GUPO_FORM_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy association: the related row loads on the first call to this getter inside an open
	 * persistence context. The finder path grupoProdutos.identificador depends on this property
	 * name.
	 */
	@ManyToOne(targetEntity = GrupoProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoProdutos.identificador", name = "Grupo Produtos") })
	@DinamycReportMethods(name = "Grupo Produtos")
	public GrupoProdutos getGrupoProdutos() {
		return grupoProdutos;
	}

	public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
		this.grupoProdutos = grupoProdutos;
	}

	@Column(name = "NAO_REQUISITAR_AUTOMATICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoRequisitarAutomatico", name = "Nao Requisitar Automatico") })
	@DinamycReportMethods(name = "Nao Requisitar Automatico")
	public Short getNaoRequisitarAutomatico() {
		return naoRequisitarAutomatico;
	}

	public void setNaoRequisitarAutomatico(Short naoRequisitarAutomatico) {
		this.naoRequisitarAutomatico = naoRequisitarAutomatico;
	}

	/**
	 * Mapped like the product group link, but through join column ID_NATUREZA_REQUISICAO; nothing
	 * in this class requires it to be set.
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

	@Column(name = "PERC_QUEBRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percQuebra", name = "Perc Quebra") })
	@DinamycReportMethods(name = "Perc Quebra")
	public Double getPercQuebra() {
		return percQuebra;
	}

	public void setPercQuebra(Double percQuebra) {
		this.percQuebra = percQuebra;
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

	@ManyToOne(targetEntity = GrupoCaractFormulacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CARACT_FORMULACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCaractFormulacao.identificador", name = "Grupo Caract Formulacao") })
	@DinamycReportMethods(name = "Grupo Caract Formulacao")
	public GrupoCaractFormulacao getGrupoCaractFormulacao() {
		return grupoCaractFormulacao;
	}

	public void setGrupoCaractFormulacao(GrupoCaractFormulacao grupoCaractFormulacao) {
		this.grupoCaractFormulacao = grupoCaractFormulacao;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another type returns false here before any id is read.
		if (!(other instanceof ItemGrupoProdGupoFormProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemGrupoProdGupoFormProduto castOther = (ItemGrupoProdGupoFormProduto) other;
		// Example: ids 3 and 3 give true, and ids 3 and 4 give false; a null id on either side
		// defers to Object.equals.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, which keeps it consistent with the id rule in equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
