/*
 * Maps a row of ITEM_APURACIDADE_ESTOQUE to a JPA entity that belongs to one ApuracidadeEstoque
 * and links a GradeCor, a LoteFabricacao and a NaturezaRequisicao, together with an initial
 * quantity, a final quantity and a final average price. All four links are lazy many-to-one
 * foreign keys, and the three numbers are plain Double columns that nothing here derives from one
 * another. The sequence-generated id alone drives toString, equals and hashCode, and each getter
 * carries labels for the QueryFieldsFinder and DinamycReportMethods annotations.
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
@Table(name = "ITEM_APURACIDADE_ESTOQUE")
@DinamycReportClass(name = "Item Apuracidade Estoque")
@QueryClassFinder(name = "Item Apuracidade Estoque")
public class ItemApuracidadeEstoque implements Serializable {

	/**
	 * Stays null until the entity is persisted from GEN_ITEM_APURACIDADE_ESTOQUE or set by hand,
	 * and while it is null, equals falls back to identity.
	 */
	private Long identificador;
	private ApuracidadeEstoque apuracidadeEstoque;
	private GradeCor gradeCor;
	private LoteFabricacao loteFabricacao;
	private NaturezaRequisicao naturezaRequisicao;
	/**
	 * The three amounts are boxed and start null, so reading one into a primitive before it is set
	 * throws NullPointerException on unboxing.
	 */
	private Double precoMedioFinal;
	private Double quantidadeFinal;
	private Double quantidadeInicial;

	@Id
	@Column(name = "ID_ITEM_APURACIDADE_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_APURACIDADE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The owning ApuracidadeEstoque is referenced through ID_APURACIDADE_ESTOQUE, and like the
	 * other three links it may be an unloaded proxy that needs an open persistence context.
	 */
	@ManyToOne(targetEntity = ApuracidadeEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACIDADE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracidadeEstoque.identificador", name = "Apuracidade Estoque") })
	@DinamycReportMethods(name = "Apuracidade Estoque")
	public ApuracidadeEstoque getApuracidadeEstoque() {
		return apuracidadeEstoque;
	}

	public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
		this.apuracidadeEstoque = apuracidadeEstoque;
	}

	/**
	 * The QueryFieldFinder path gradeCor.identificador points at the related row's id, not at this
	 * entity's own column name.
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

	@ManyToOne(targetEntity = LoteFabricacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_FABRICACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteFabricacao.identificador", name = "Lote Fabricacao") })
	@DinamycReportMethods(name = "Lote Fabricacao")
	public LoteFabricacao getLoteFabricacao() {
		return loteFabricacao;
	}

	public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
		this.loteFabricacao = loteFabricacao;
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

	@Column(name = "PRECO_MEDIO_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "precoMedioFinal", name = "Preco Medio Final") })
	@DinamycReportMethods(name = "Preco Medio Final")
	public Double getPrecoMedioFinal() {
		return precoMedioFinal;
	}

	public void setPrecoMedioFinal(Double precoMedioFinal) {
		this.precoMedioFinal = precoMedioFinal;
	}

	/**
	 * No rule here ties the final quantity to the initial one, so a smaller, equal or larger value
	 * is stored as given.
	 */
	@Column(name = "QUANTIDADE_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeFinal", name = "Quantidade Final") })
	@DinamycReportMethods(name = "Quantidade Final")
	public Double getQuantidadeFinal() {
		return quantidadeFinal;
	}

	public void setQuantidadeFinal(Double quantidadeFinal) {
		this.quantidadeFinal = quantidadeFinal;
	}

	@Column(name = "QUANTIDADE_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeInicial", name = "Quantidade Inicial") })
	@DinamycReportMethods(name = "Quantidade Inicial")
	public Double getQuantidadeInicial() {
		return quantidadeInicial;
	}

	public void setQuantidadeInicial(Double quantidadeInicial) {
		this.quantidadeInicial = quantidadeInicial;
	}

	/**
	 * Returns "null" for an unsaved instance.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemApuracidadeEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemApuracidadeEstoque castOther = (ItemApuracidadeEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 5 hashes to 17 * 37 + 5 = 634 and a null id to 629, so the value changes when the id is
	 * assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
