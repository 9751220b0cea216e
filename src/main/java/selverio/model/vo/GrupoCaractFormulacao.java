/*
 * Maps GRUPO_CARACT_FORMULACAO as the top of a formulation tree. It links to a GrupoProdutos and a
 * NaturezaRequisicao and owns four child lists. Each list is mappedBy "grupoCaractFormulacao", so
 * every child type must expose a property of that name, and that child property, not the list,
 * stores the link. Each list cascades ALL with orphan removal. Deleting this row therefore deletes
 * every child in the four lists, and, through GrupoCaractFormCarac.itens, their items too.
 * Mappings on the getters give property access, and identity depends only on identificador.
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
@Table(name = "GRUPO_CARACT_FORMULACAO")
@DinamycReportClass(name = "Grupo Caract Formulacao")
@QueryClassFinder(name = "Grupo Caract Formulacao")
public class GrupoCaractFormulacao implements Serializable {

	private Long identificador;
	/**
	 * The four lists start empty, so a new instance can be filled at once. Their setters still
	 * accept any list, including null.
	 */
	private List<GrupoCaractFormCarac> caracteristicasForm = new ArrayList<GrupoCaractFormCarac>();
	private List<GradeFormulaProduto> gradesFormulaGeradas = new ArrayList<GradeFormulaProduto>();
	private GrupoProdutos grupoProdutos;
	private List<ItemGradeGrupoFormProduto> itensGrupoFormulaBase = new ArrayList<ItemGradeGrupoFormProduto>();
	private List<ItemGrupoProdGupoFormProduto> itensGrupoProdutos = new ArrayList<ItemGrupoProdGupoFormProduto>();
	private NaturezaRequisicao naturezaRequisicao;

	@Id
	@Column(name = "ID_GRUPO_CARACT_FORMULACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_CARACT_FORMULACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Inverse side of GrupoCaractFormCarac.grupoCaractFormulacao: set that reference on each
	 * child, or the link is not stored. Removing a child from the list deletes it along with its
	 * own items. FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "grupoCaractFormulacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Caracteristicas Form")
	public List<GrupoCaractFormCarac> getCaracteristicasForm() {
		return caracteristicasForm;
	}

	public void setCaracteristicasForm(List<GrupoCaractFormCarac> caracteristicasForm) {
		this.caracteristicasForm = caracteristicasForm;
	}

	/**
	 * Child rows of GradeFormulaProduto. Cascade and orphan removal tie their lifecycle to this
	 * row, so clearing the list deletes them on flush.
	 */
	@OneToMany(mappedBy = "grupoCaractFormulacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grades Formula Geradas")
	public List<GradeFormulaProduto> getGradesFormulaGeradas() {
		return gradesFormulaGeradas;
	}

	public void setGradesFormulaGeradas(List<GradeFormulaProduto> gradesFormulaGeradas) {
		this.gradesFormulaGeradas = gradesFormulaGeradas;
	}

	/**
	 * Lazy many-to-one. It may be a proxy that needs an open persistence context, and finder
	 * searches use its identificador.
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

	/**
	 * ItemGradeGrupoFormProduto rows are saved and deleted with this one, and each must reference
	 * this instance through its grupoCaractFormulacao property.
	 */
	@OneToMany(mappedBy = "grupoCaractFormulacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Grupo Formula Base")
	public List<ItemGradeGrupoFormProduto> getItensGrupoFormulaBase() {
		return itensGrupoFormulaBase;
	}

	public void setItensGrupoFormulaBase(List<ItemGradeGrupoFormProduto> itensGrupoFormulaBase) {
		this.itensGrupoFormulaBase = itensGrupoFormulaBase;
	}

	/**
	 * Same inverse, cascading setup for ItemGrupoProdGupoFormProduto. Removing an entry here
	 * deletes its row on flush.
	 */
	@OneToMany(mappedBy = "grupoCaractFormulacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Grupo Produtos")
	public List<ItemGrupoProdGupoFormProduto> getItensGrupoProdutos() {
		return itensGrupoProdutos;
	}

	/**
	 * On managed instances, change these lists in place rather than replacing them. Hibernate
	 * tracks each collection instance for orphan removal.
	 */
	public void setItensGrupoProdutos(List<ItemGrupoProdGupoFormProduto> itensGrupoProdutos) {
		this.itensGrupoProdutos = itensGrupoProdutos;
	}

	/**
	 * Lazy reference, so reading NaturezaRequisicao fields outside a persistence context can fail.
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

	@Override
	public String toString() {
		// Id 42 yields "42", and an unsaved instance yields "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and other types, and lets subclass proxies through to the id check.
		if (!(other instanceof GrupoCaractFormulacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoCaractFormulacao castOther = (GrupoCaractFormulacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder gives 17*37+id, so id 7 becomes 636 and a null id gives 629. The hash
		// changes on save, so add instances to hash-based collections after persisting them.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
