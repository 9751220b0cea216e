/*
 * Persists a GRADE_FORMULA_PRODUTO row: a dated, described formula for one GradeCor, tied to an
 * Empresa and a GrupoCaractFormulacao, with a reference quantity and its own list of
 * ItemGradeFormulaProduto lines. The list is the inverse side of each item's gradeFormulaProduto
 * link, cascades every operation and removes orphans, so saving or deleting a formula carries its
 * items with it. The list setter keeps the collection instance Hibernate tracks whenever the
 * program replaces the items. Equality and hashing use only the id, and toString joins the id and
 * the description.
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
import org.hibernate.collection.spi.PersistentCollection;

@Entity
@Table(name = "GRADE_FORMULA_PRODUTO")
@DinamycReportClass(name = "Grade Formula Produto")
@QueryClassFinder(name = "Grade Formula Produto")
public class GradeFormulaProduto implements Serializable {

	private Long identificador;
	private Short ativo;
	private Date dataCadastro;
	private String descricao;
	private Empresa empresa;
	private GradeCor gradeCor;
	private GrupoCaractFormulacao grupoCaractFormulacao;
	/**
	 * Starts as an empty ArrayList, so items can be added to a new formula before any setter runs.
	 * Loading replaces it with Hibernate's own collection.
	 */
	private List<ItemGradeFormulaProduto> itemGradeFormulaProduto = new ArrayList<ItemGradeFormulaProduto>();
	private Double quantidadeReferenciaProd;

	@Id
	@Column(name = "ID_GRADE_FORMULA_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day in the Date is dropped
	 * on save.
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
	 * Mapped to a 100-character column. No length check is made in this class.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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
	 * mappedBy leaves the join column to the item side, so each item must point back at this
	 * formula for the link to be written. FetchMode.SELECT loads the list with its own query on
	 * first access.
	 */
	@OneToMany(mappedBy = "gradeFormulaProduto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Grade Formula Produto")
	public List<ItemGradeFormulaProduto> getItemGradeFormulaProduto() {
		return itemGradeFormulaProduto;
	}

	/**
	 * Hibernate hands in its own collection; a list set by the program replaces the contents of the
	 * one held, so that orphan removal deletes the old items.
	 */
	public void setItemGradeFormulaProduto(List<ItemGradeFormulaProduto> itemGradeFormulaProduto) {
		// The argument is taken as is in three cases: a collection from Hibernate; no list held
		// yet, so there is nothing to clear; or a null argument, which leaves the field null.
		if (itemGradeFormulaProduto instanceof PersistentCollection || this.itemGradeFormulaProduto == null || itemGradeFormulaProduto == null) {
			this.itemGradeFormulaProduto = itemGradeFormulaProduto;
			return;
		}
		// Copy before clearing: if the caller passes back the held list itself, clear() would
		// empty the argument as well, and addAll would then put nothing back.
		List<ItemGradeFormulaProduto> novos = new ArrayList<ItemGradeFormulaProduto>(itemGradeFormulaProduto);
		this.itemGradeFormulaProduto.clear();
		// Items keep the order they had in the argument. Items no longer in the list become
		// orphans and are deleted on flush.
		this.itemGradeFormulaProduto.addAll(novos);
	}

	/**
	 * A Double wrapper, so an unset value is null, not 0. A caller using it in arithmetic must
	 * check it first.
	 */
	@Column(name = "QUANTIDADE_REFERENCIA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeReferenciaProd", name = "Quantidade Referencia Prod") })
	@DinamycReportMethods(name = "Quantidade Referencia Prod")
	public Double getQuantidadeReferenciaProd() {
		return quantidadeReferenciaProd;
	}

	public void setQuantidadeReferenciaProd(Double quantidadeReferenciaProd) {
		this.quantidadeReferenciaProd = quantidadeReferenciaProd;
	}

	@Override
	public String toString() {
		// Plain concatenation: id 7 with description "Azul" gives "7-Azul", and a new formula with
		// neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeFormulaProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeFormulaProduto castOther = (GradeFormulaProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public GradeFormulaProduto() {
	}

	/**
	 * Sets only the grade. The id stays null and the item list stays empty until they are filled
	 * and the entity is persisted.
	 */
	public GradeFormulaProduto(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

}
