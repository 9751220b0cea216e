/*
 * Maps table ITEM_GRADE_FORMULA_PRODUTO. Under a sequence-generated id, each row links lazily to a
 * GradeCor, a GradeFormulaProduto and a NaturezaRequisicao. It also stores three plain columns: a
 * Short NAO_REQUISITAR_AUTOMATICO and two Doubles, PERC_ADICIONAL and QUANTIDADE. The class only
 * holds and maps these values, does no arithmetic on them, and bases equality and hashing on the
 * id alone.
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
@Table(name = "ITEM_GRADE_FORMULA_PRODUTO")
@DinamycReportClass(name = "Item Grade Formula Produto")
@QueryClassFinder(name = "Item Grade Formula Produto")
public class ItemGradeFormulaProduto implements Serializable {

	private Long identificador;
	private GradeCor gradeCor;
	private GradeFormulaProduto gradeFormulaProduto;
	private Short naoRequisitarAutomatico;
	private NaturezaRequisicao naturezaRequisicao;
	private Double percAdicional;
	private Double quantidade;

	@Id
	@Column(name = "ID_ITEM_GRADE_FORMULA_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The GradeCor row loads on first access, which needs an open persistence context.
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

	/**
	 * This is the owning many-to-one side: many items can point at one GradeFormulaProduto, and
	 * the ID_GRADE_FORMULA_PRODUTO foreign key is written from this field on save.
	 */
	@ManyToOne(targetEntity = GradeFormulaProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeFormulaProduto.identificador", name = "Grade Formula Produto") })
	@DinamycReportMethods(name = "Grade Formula Produto")
	public GradeFormulaProduto getGradeFormulaProduto() {
		return gradeFormulaProduto;
	}

	public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
		this.gradeFormulaProduto = gradeFormulaProduto;
	}

	/**
	 * This Short wrapper is read straight from NAO_REQUISITAR_AUTOMATICO. null, 0 and any other
	 * value pass through unchanged, and this class gives none of them a meaning.
	 */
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
	 * The join column names for NaturezaRequisicao and GradeCor are the same as in
	 * ItemGradeGrupoFormProduto, so both tables reach those entities through identically named
	 * keys.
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
	 * The value is stored as given, with no range check, so any number, negatives included,
	 * reaches the database unchanged. null means the column is empty.
	 */
	@Column(name = "PERC_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percAdicional", name = "Perc Adicional") })
	@DinamycReportMethods(name = "Perc Adicional")
	public Double getPercAdicional() {
		return percAdicional;
	}

	public void setPercAdicional(Double percAdicional) {
		this.percAdicional = percAdicional;
	}

	/**
	 * This is a Double wrapper that is null when QUANTIDADE is empty. Unboxing it for arithmetic
	 * throws NullPointerException unless it is checked first.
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
	 * Only the id is shown, so calling toString never triggers a load of the three lazy links.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemGradeFormulaProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemGradeFormulaProduto castOther = (ItemGradeFormulaProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The id alone is hashed; id 20, for example, gives 629 + 20 = 649. Changing any other field
	 * leaves the hash unchanged, which keeps it consistent with equals for saved rows.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
