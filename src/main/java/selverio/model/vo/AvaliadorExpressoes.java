/*
 * Maps AVALIADOR_EXPRESSOES rows: a sequence-generated id, a description, a lazy link to an
 * AvaliadorExpTabExp and two child lists, constVariaveis and formulas, whose elements this entity
 * owns through cascade and orphan removal. Each child holds the foreign key in its own
 * avaliadorExpressoes property, and the lists here are the inverse side of that link. Equality and
 * hashing follow the id, with the identity fallback for unsaved instances.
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
@Table(name = "AVALIADOR_EXPRESSOES")
@DinamycReportClass(name = "Avaliador Expressoes")
@QueryClassFinder(name = "Avaliador Expressoes")
public class AvaliadorExpressoes implements Serializable {

	private Long identificador;
	private AvaliadorExpTabExp avaliadorExpTabExp;
	/**
	 * Starts as an empty list so a new entity can collect children before it is saved; when a row
	 * is loaded, the provider replaces it through setConstVariaveis with its own tracked
	 * collection.
	 */
	private List<AvaliadorExpConstVar> constVariaveis = new ArrayList<AvaliadorExpConstVar>();
	private String descricao;
	private List<AvaliadorExpFormulas> formulas = new ArrayList<AvaliadorExpFormulas>();

	@Id
	@Column(name = "ID_AVALIADOR_EXPRESSOES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AVALIADOR_EXPRESSOES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the getter may return an uninitialized proxy, and the join column
	 * ID_AVALIADOR_EXP_TAB_EXP may be null.
	 */
	@ManyToOne(targetEntity = AvaliadorExpTabExp.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXP_TAB_EXP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpTabExp.identificador", name = "Avaliador Exp Tab Exp") })
	@DinamycReportMethods(name = "Avaliador Exp Tab Exp")
	public AvaliadorExpTabExp getAvaliadorExpTabExp() {
		return avaliadorExpTabExp;
	}

	public void setAvaliadorExpTabExp(AvaliadorExpTabExp avaliadorExpTabExp) {
		this.avaliadorExpTabExp = avaliadorExpTabExp;
	}

	/**
	 * mappedBy makes AvaliadorExpConstVar.avaliadorExpressoes the owning side, so adding an
	 * element here without setting that back-reference leaves its foreign key unset.
	 * CascadeType.ALL carries persist, merge and remove to the elements, and orphanRemoval deletes
	 * an element's row on flush once it leaves this list. FetchMode.SELECT loads the list with a
	 * separate query on first access.
	 */
	@OneToMany(mappedBy = "avaliadorExpressoes", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Const Variaveis")
	public List<AvaliadorExpConstVar> getConstVariaveis() {
		return constVariaveis;
	}

	public void setConstVariaveis(List<AvaliadorExpConstVar> constVariaveis) {
		this.constVariaveis = constVariaveis;
	}

	/**
	 * The 100-character limit applies only to the column; the setter does not check length.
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

	/**
	 * Same ownership rules as constVariaveis: each AvaliadorExpFormulas must point back to this
	 * entity, and removing one from the list deletes its row.
	 */
	@OneToMany(mappedBy = "avaliadorExpressoes", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Formulas")
	public List<AvaliadorExpFormulas> getFormulas() {
		return formulas;
	}

	public void setFormulas(List<AvaliadorExpFormulas> formulas) {
		this.formulas = formulas;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash, so id 12 with description "Base" gives "12-Base",
		// and a new instance with neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// A proxy subclass passes this check, and null fails it.
		if (!(other instanceof AvaliadorExpressoes))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AvaliadorExpressoes castOther = (AvaliadorExpressoes) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is built from the id alone, so it changes when persisting assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
