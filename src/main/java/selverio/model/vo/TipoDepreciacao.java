/*
 * Maps TIPO_DEPRECIACAO rows to a JPA entity with a sequence-generated key, a Double rate, a
 * description, and a lazily loaded list of PlanoContaBemDepreciacao children. The children are
 * owned on their own side through a tipoDepreciacao property. This entity cascades every operation
 * to them and deletes those dropped from the list. Getters carry all the mapping and report
 * annotations. Equality and hashing ignore everything except the identifier.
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
@Table(name = "TIPO_DEPRECIACAO")
@DinamycReportClass(name = "Tipo Depreciacao")
@QueryClassFinder(name = "Tipo Depreciacao")
public class TipoDepreciacao implements Serializable {

	/**
	 * Null until GEN_TIPO_DEPRECIACAO supplies a value on persist, or until the setter is called.
	 */
	private Long identificador;
	/**
	 * A wrapper, so a missing column value is null rather than 0.0. The setter applies no range
	 * check.
	 */
	private Double depreciacaoNormal;
	private String descricao;
	/**
	 * Starts as an empty ArrayList, so a new instance can take children right away without a null
	 * check.
	 */
	private List<PlanoContaBemDepreciacao> planoContaBemDepr = new ArrayList<PlanoContaBemDepreciacao>();

	@Id
	@Column(name = "ID_TIPO_DEPRECIACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DEPRECIACAO_NORMAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciacaoNormal", name = "Depreciacao Normal") })
	@DinamycReportMethods(name = "Depreciacao Normal")
	public Double getDepreciacaoNormal() {
		return depreciacaoNormal;
	}

	public void setDepreciacaoNormal(Double depreciacaoNormal) {
		this.depreciacaoNormal = depreciacaoNormal;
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

	/**
	 * mappedBy makes this the inverse side, so adding a child here writes no foreign key by
	 * itself. The child's tipoDepreciacao must also point to this object. With CascadeType.ALL,
	 * persisting, merging or removing this entity does the same to every child. orphanRemoval
	 * deletes a child that is taken out of the list.
	 */
	@OneToMany(mappedBy = "tipoDepreciacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Plano Conta Bem Depr")
	public List<PlanoContaBemDepreciacao> getPlanoContaBemDepr() {
		// Returns the held list itself, so adding to or removing from it changes what the provider
		// cascades and orphan-deletes.
		return planoContaBemDepr;
	}

	public void setPlanoContaBemDepr(List<PlanoContaBemDepreciacao> planoContaBemDepr) {
		// Replaces the held list outright. Any null passed in is stored as is, so later calls to
		// getPlanoContaBemDepr would return null.
		this.planoContaBemDepr = planoContaBemDepr;
	}

	@Override
	public String toString() {
		// Id 4 with descricao "ABC" prints "4-ABC". An unsaved, empty instance prints "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoDepreciacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoDepreciacao castOther = (TipoDepreciacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The rate, the description and the child list do not take part in the comparison.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash. That gives 629 for null and 633 for id 4, so the children
		// are never loaded by this call.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
