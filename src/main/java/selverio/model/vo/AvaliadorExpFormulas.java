/*
 * Maps table AVALIADOR_EXP_FORMULAS to a JPA entity holding a formula string and an
 * application-condition string. Both are capped at 2000 characters. The entity also has a Short
 * flag and a lazy many-to-one link to its AvaliadorExpressoes. Mapping sits on the getters, so the
 * provider goes through these accessors. The id comes from sequence GEN_AVALIADOR_EXP_FORMULAS,
 * and equality, hashing and toString use it alone.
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
@Table(name = "AVALIADOR_EXP_FORMULAS")
@DinamycReportClass(name = "Avaliador Exp Formulas")
@QueryClassFinder(name = "Avaliador Exp Formulas")
public class AvaliadorExpFormulas implements Serializable {

	private Long identificador;
	/**
	 * This is a Short rather than a boolean and may be null, and the class sets no default.
	 */
	private Short ativo;
	private AvaliadorExpressoes avaliadorExpressoes;
	private String condAplicacao;
	private String formula;

	@Id
	@Column(name = "ID_AVALIADOR_EXP_FORMULAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AVALIADOR_EXP_FORMULAS")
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
	 * Join column ID_AVALIADOR_EXPRESSOES is the same one used by AvaliadorExpConstVar, and as a
	 * lazy link it may be a proxy outside a session.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpressoes.identificador", name = "Avaliador Expressoes") })
	@DinamycReportMethods(name = "Avaliador Expressoes")
	public AvaliadorExpressoes getAvaliadorExpressoes() {
		return avaliadorExpressoes;
	}

	public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
		this.avaliadorExpressoes = avaliadorExpressoes;
	}

	/**
	 * This column is sized for up to 2000 characters.
	 */
	@Column(name = "COND_APLICACAO", length = 2000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condAplicacao", name = "Cond Aplicacao") })
	@DinamycReportMethods(name = "Cond Aplicacao")
	public String getCondAplicacao() {
		return condAplicacao;
	}

	public void setCondAplicacao(String condAplicacao) {
		this.condAplicacao = condAplicacao;
	}

	/**
	 * This is stored as plain text of up to 2000 characters, and nothing here checks its contents.
	 */
	@Column(name = "FORMULA", length = 2000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formula", name = "Formula") })
	@DinamycReportMethods(name = "Formula")
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public String toString() {
		// The text is the id only, so two formulas with different text but no id both print
		// "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AvaliadorExpFormulas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AvaliadorExpFormulas castOther = (AvaliadorExpFormulas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so it changes when persist assigns one, and hash
		// collections holding the instance must then be rebuilt.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
