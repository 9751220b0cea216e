/*
 * Maps table AVALIADOR_EXP_TAB_EXP to a JPA entity made of a description and an owned list of
 * AvaliadorExpTabExpValor rows. The list is loaded lazily with its own select, and every
 * persistence operation on this parent cascades to it. Rows dropped from the list are deleted
 * through orphan removal. Each child must reference this parent in its avaliadorExpTabExp property
 * for its foreign key to be written. Equality and hashing use the sequence-drawn id, and toString
 * joins the id and description.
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
@Table(name = "AVALIADOR_EXP_TAB_EXP")
@DinamycReportClass(name = "Avaliador Exp Tab Exp")
@QueryClassFinder(name = "Avaliador Exp Tab Exp")
public class AvaliadorExpTabExp implements Serializable {

	private Long identificador;
	/**
	 * The list starts empty, so new instances can add children without a null check.
	 */
	private List<AvaliadorExpTabExpValor> valores = new ArrayList<AvaliadorExpTabExpValor>();
	private String descricao;

	@Id
	@Column(name = "ID_AVALIADOR_EXP_TAB_EXP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AVALIADOR_EXP_TAB_EXP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The child side owns the foreign key, so adding to this list also requires setting the
	 * child's avaliadorExpTabExp. Removing an element deletes its row, and persist, merge and
	 * remove propagate to every element.
	 */
	@OneToMany(mappedBy = "avaliadorExpTabExp", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Valores")
	public List<AvaliadorExpTabExpValor> getValores() {
		return valores;
	}

	/**
	 * Hibernate tracks the collection instance it loaded when orphan removal is on. On a managed
	 * entity, change the returned list in place rather than passing a new list here.
	 */
	public void setValores(List<AvaliadorExpTabExpValor> valores) {
		this.valores = valores;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// The id and description are joined with a hyphen, so id 4 with "Faixas" gives "4-Faixas",
		// and null parts appear as "null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AvaliadorExpTabExp))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AvaliadorExpTabExp castOther = (AvaliadorExpTabExp) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Because the hash comes from the id alone, instances added to hash collections before
		// persist must be re-inserted once the id exists.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
