/*
 * Maps LINHAS_INDICE_ECONOMICO as a JPA entity: each row holds one expression string of up to 100
 * characters and belongs to an IndiceEconomico through ID_INDICE_ECONOMICO. The getters carry the
 * mapping, so the provider uses property access, and the finder and report annotations list the
 * same properties by name. Equality and hashing use the generated identifier only.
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
@Table(name = "LINHAS_INDICE_ECONOMICO")
@DinamycReportClass(name = "Linhas Indice Economico")
@QueryClassFinder(name = "Linhas Indice Economico")
public class LinhasIndiceEconomico implements Serializable {

	private Long identificador;
	/**
	 * Stored as plain text; nothing in this class parses or validates it.
	 */
	private String expressao;
	private IndiceEconomico indiceEconomico;

	@Id
	@Column(name = "ID_LINHAS_INDICE_ECONOMICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LINHAS_INDICE_ECONOMICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 sets the column size; the setter accepts longer strings without checking.
	 */
	@Column(name = "EXPRESSAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "expressao", name = "Expressao") })
	@DinamycReportMethods(name = "Expressao")
	public String getExpressao() {
		return expressao;
	}

	public void setExpressao(String expressao) {
		this.expressao = expressao;
	}

	/**
	 * Lazy many-to-one: the getter can return a proxy whose data loads only inside an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = IndiceEconomico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICE_ECONOMICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceEconomico.identificador", name = "Indice Economico") })
	@DinamycReportMethods(name = "Indice Economico")
	public IndiceEconomico getIndiceEconomico() {
		return indiceEconomico;
	}

	public void setIndiceEconomico(IndiceEconomico indiceEconomico) {
		this.indiceEconomico = indiceEconomico;
	}

	@Override
	public String toString() {
		// Returns "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LinhasIndiceEconomico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LinhasIndiceEconomico castOther = (LinhasIndiceEconomico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Two unsaved lines compare equal only when they are the same object, even with identical
		// expressions.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone so it agrees with equals; it changes when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
