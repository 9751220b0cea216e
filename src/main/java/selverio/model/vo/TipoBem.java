/*
 * JPA entity for table TIPO_BEM holding a sequence-generated Long id, a Short flag, a description
 * of up to 100 characters and two Double values. Mapping annotations sit on the getters, so the
 * provider uses property access and goes through the accessor pairs, while the project's finder
 * and report annotations attach a label to each getter. Equality and hash code rest on the id
 * alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "TIPO_BEM")
@DinamycReportClass(name = "Tipo Bem")
@QueryClassFinder(name = "Tipo Bem")
public class TipoBem implements Serializable {

	/**
	 * Every field is a wrapper type, so a SQL NULL in any column loads as null rather than 0 or
	 * 0.0.
	 */
	private Long identificador;
	private Short depreciar;
	private String descricao;
	private Double taxaAnualDepreciacao;
	private Double trabalhaTurnos;

	@Id
	@Column(name = "ID_TIPO_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DEPRECIAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciar", name = "Depreciar") })
	@DinamycReportMethods(name = "Depreciar")
	public Short getDepreciar() {
		return depreciar;
	}

	public void setDepreciar(Short depreciar) {
		this.depreciar = depreciar;
	}

	/**
	 * length = 100 only shapes the generated column definition; the setter itself accepts a string
	 * of any length.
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

	@Column(name = "TAXA_ANUAL_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "taxaAnualDepreciacao", name = "Taxa Anual Depreciacao") })
	@DinamycReportMethods(name = "Taxa Anual Depreciacao")
	public Double getTaxaAnualDepreciacao() {
		return taxaAnualDepreciacao;
	}

	public void setTaxaAnualDepreciacao(Double taxaAnualDepreciacao) {
		this.taxaAnualDepreciacao = taxaAnualDepreciacao;
	}

	@Column(name = "TRABALHA_TURNOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "trabalhaTurnos", name = "Trabalha Turnos") })
	@DinamycReportMethods(name = "Trabalha Turnos")
	public Double getTrabalhaTurnos() {
		return trabalhaTurnos;
	}

	public void setTrabalhaTurnos(Double trabalhaTurnos) {
		this.trabalhaTurnos = trabalhaTurnos;
	}

	@Override
	public String toString() {
		// Concatenation renders a null part as the text null, so an unsaved instance with
		// description X prints as null-X.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also turns a null argument into false, and lets subclasses such as provider
		// proxies through to the id comparison.
		if (!(other instanceof TipoBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoBem castOther = (TipoBem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
		// to 629 + 5 = 634; the value therefore changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
