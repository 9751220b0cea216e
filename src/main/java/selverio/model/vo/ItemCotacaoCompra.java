/*
 * Maps one row of ITEM_COTACAO_COMPRA: a quantidade in a UnidadeMedida with a fatorConversao, tied
 * to a CotacaoCompra and to five more entities by six lazy many-to-one joins. It owns its
 * FornecedorItemCotacaoCompra rows outright, saving, merging and deleting them along with itself.
 * It only saves and merges the NecessidadeCompra rows that point at it and does not cascade
 * deletes to them. Property access through the getters applies to every mapping, and equals,
 * hashCode and toString use only the generated identificador.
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
@Table(name = "ITEM_COTACAO_COMPRA")
@DinamycReportClass(name = "Item Cotacao Compra")
@QueryClassFinder(name = "Item Cotacao Compra")
public class ItemCotacaoCompra implements Serializable {

	private Long identificador;
	private CentroCusto centroCustoReq;
	private Date dataCadastro;
	private Double fatorConversao;
	/**
	 * Both lists start empty rather than null, so a new item can collect children before its first
	 * save. After a load, the provider replaces each list through its setter.
	 */
	private List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra = new ArrayList<FornecedorItemCotacaoCompra>();
	/**
	 * A nullable Short column. This class enforces no allowed values for it.
	 */
	private Short gerarReqLancarNota;
	private GradeCor gradeCor;
	private NaturezaRequisicao naturezaRequisicao;
	private List<NecessidadeCompra> necessidadesCompra = new ArrayList<NecessidadeCompra>();
	private Double quantidade;
	private UnidadeMedida unidadeMedida;
	private CotacaoCompra cotacaoCompra;
	private NaturezaOperacao naturezaOperacao;

	@Id
	@Column(name = "ID_ITEM_COTACAO_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Joined through ID_CENTRO_CUSTO_REQ. The finder path centroCustoReq.identificador follows
	 * this field name, so renaming the field also means changing that string.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_REQ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoReq.identificador", name = "Centro Custo Req") })
	@DinamycReportMethods(name = "Centro Custo Req")
	public CentroCusto getCentroCustoReq() {
		return centroCustoReq;
	}

	public void setCentroCustoReq(CentroCusto centroCustoReq) {
		this.centroCustoReq = centroCustoReq;
	}

	/**
	 * TemporalType.DATE stores only the day, so any time of day set on dataCadastro is lost after
	 * a round trip through the database.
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

	/**
	 * Stored as given. Nothing in this class applies it to quantidade or guards against zero or
	 * null.
	 */
	@Column(name = "FATOR_CONVERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fatorConversao", name = "Fator Conversao") })
	@DinamycReportMethods(name = "Fator Conversao")
	public Double getFatorConversao() {
		return fatorConversao;
	}

	public void setFatorConversao(Double fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	/**
	 * FornecedorItemCotacaoCompra.itemCotacaoCompra owns the foreign key, so each child must have
	 * that back reference set to be linked. Cascade ALL with orphanRemoval deletes any supplier
	 * row dropped from this list when the session flushes.
	 */
	@OneToMany(mappedBy = "itemCotacaoCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Fornecedores Item Cotacao Compra")
	public List<FornecedorItemCotacaoCompra> getFornecedoresItemCotacaoCompra() {
		return fornecedoresItemCotacaoCompra;
	}

	/**
	 * Replacing the list on a managed entity, instead of clearing and refilling the one Hibernate
	 * loaded, can make the flush fail because orphan tracking is tied to that collection.
	 */
	public void setFornecedoresItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
		this.fornecedoresItemCotacaoCompra = fornecedoresItemCotacaoCompra;
	}

	@Column(name = "GERAR_REQ_LANCAR_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarReqLancarNota", name = "Gerar Req Lancar Nota") })
	@DinamycReportMethods(name = "Gerar Req Lancar Nota")
	public Short getGerarReqLancarNota() {
		return gerarReqLancarNota;
	}

	public void setGerarReqLancarNota(Short gerarReqLancarNota) {
		this.gerarReqLancarNota = gerarReqLancarNota;
	}

	/**
	 * Lazy and not cascaded. The GradeCor must already be persisted, and its proxy needs an open
	 * session for fields other than the id.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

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
	 * mappedBy itemCotacaoCompraGerada puts the link inside NecessidadeCompra. Removing an entry
	 * from this list neither clears that column nor deletes the row. With only MERGE and PERSIST
	 * cascaded, removing this item does not remove them either.
	 */
	@OneToMany(mappedBy = "itemCotacaoCompraGerada", fetch = FetchType.LAZY, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Necessidades Compra")
	public List<NecessidadeCompra> getNecessidadesCompra() {
		return necessidadesCompra;
	}

	public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
		this.necessidadesCompra = necessidadesCompra;
	}

	/**
	 * Stored as a nullable Double. It is never multiplied by fatorConversao or checked against
	 * unidadeMedida here.
	 */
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
	 * Many items may share one UnidadeMedida. Without a cascade, a new unit must be saved before
	 * an item that uses it.
	 */
	@ManyToOne(targetEntity = UnidadeMedida.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeMedida.identificador", name = "Unidade Medida") })
	@DinamycReportMethods(name = "Unidade Medida")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * Items join their quotation through ID_COTACAO_COMPRA. Only this many-to-one side is mapped
	 * in this class.
	 */
	@ManyToOne(targetEntity = CotacaoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cotacaoCompra.identificador", name = "Cotacao Compra") })
	@DinamycReportMethods(name = "Cotacao Compra")
	public CotacaoCompra getCotacaoCompra() {
		return cotacaoCompra;
	}

	public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
		this.cotacaoCompra = cotacaoCompra;
	}

	/**
	 * Lazy, like every other reference here. The getter may return a proxy whose non-id fields
	 * load on first access.
	 */
	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacao.identificador", name = "Natureza Operacao") })
	@DinamycReportMethods(name = "Natureza Operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	@Override
	public String toString() {
		// String.valueOf keeps this from throwing on an unsaved item, which prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A proxy subclass passes this test, and its id is read through the getter, so a proxy and
		// a loaded copy with the same id are equal.
		if (!(other instanceof ItemCotacaoCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCotacaoCompra castOther = (ItemCotacaoCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the value shifts once the sequence fills it on persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
