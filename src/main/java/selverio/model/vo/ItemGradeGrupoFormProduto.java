/*
 * Maps table ITEM_GRADE_GRUPO_FORM_PRODUTO with a sequence-generated id, lazy many-to-one links to
 * GradeCor, NaturezaRequisicao and GrupoCaractFormulacao, and a Double QUANTIDADE. It repeats the
 * GradeCor, NaturezaRequisicao and quantity mapping of ItemGradeFormulaProduto. Where that class
 * links to a GradeFormulaProduto, this one links to a GrupoCaractFormulacao instead. Equality,
 * hashing and toString use only the id.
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
@Table(name = "ITEM_GRADE_GRUPO_FORM_PRODUTO")
@DinamycReportClass(name = "Item Grade Grupo Form Produto")
@QueryClassFinder(name = "Item Grade Grupo Form Produto")
public class ItemGradeGrupoFormProduto implements Serializable {

	private Long identificador;
	private GradeCor gradeCor;
	private NaturezaRequisicao naturezaRequisicao;
	private Double quantidade;
	private GrupoCaractFormulacao grupoCaractFormulacao;

	/**
	 * The id column name and the sequence name are both cut to 31 characters, ending in PRODUT and
	 * PRODU. They must stay exactly as written to match the database objects.
	 */
	@Id
	@Column(name = "ID_ITEM_GRADE_GRUPO_FORM_PRODUT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_GRADE_GRUPO_FORM_PRODU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This link joins on ID_GRADE_COR and is fetched lazily. The finder path names the GradeCor's
	 * identificador rather than the object.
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
	 * This is a wrapper Double that is null when QUANTIDADE is empty, so check for null before
	 * unboxing it.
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
	 * This is the owning side of the link: ID_GRADE_CARACT is not used here;
	 * ID_GRUPO_CARACT_FORMULACAO is written from this field. The GrupoCaractFormulacao loads only
	 * when first read.
	 */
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

	/**
	 * For an unsaved instance this returns the text "null", since getIdentificador yields a null
	 * Long.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemGradeGrupoFormProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemGradeGrupoFormProduto castOther = (ItemGradeGrupoFormProduto) other;
		// When both ids are set, ids 4 and 4 give true and ids 4 and 5 give false. gradeCor,
		// quantidade and the group link play no part.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash: a null id gives 629 and id 4 gives 633, matching the equal case
	 * above.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
