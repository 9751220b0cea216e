/*
 * Maps table AVALIADOR_EXP_CONST_VAR to a JPA entity for one named value belonging to an
 * AvaliadorExpressoes. The value is linked lazily through ID_AVALIADOR_EXPRESSOES. Each row stores
 * class and field-path strings, a name, a Short type code and a Double value that starts at 0.0 on
 * new instances. Mapping sits on the getters, so the provider uses these accessors. Equality and
 * hashing depend only on the sequence-drawn id, while toString joins the id and name.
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
@Table(name = "AVALIADOR_EXP_CONST_VAR")
@DinamycReportClass(name = "Avaliador Exp Const Var")
@QueryClassFinder(name = "Avaliador Exp Const Var")
public class AvaliadorExpConstVar implements Serializable {

	private Long identificador;
	private AvaliadorExpressoes avaliadorExpressoes;
	private String clazz;
	private String field;
	private String nome;
	private Short tipo;
	/**
	 * The value starts at 0.0, so a new instance has a number before any setter runs, though
	 * setValor can still store null.
	 */
	private Double valor = 0.0;

	@Id
	@Column(name = "ID_AVALIADOR_EXP_CONST_VAR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AVALIADOR_EXP_CONST_VAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This may be a lazy proxy, and the finder searches it through the evaluator's identificador.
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
	 * The column holds up to 300 characters.
	 */
	@Column(name = "CLAZZ", length = 300)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clazz", name = "Clazz") })
	@DinamycReportMethods(name = "Clazz")
	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	/**
	 * The Java property is field, but the column is FIELD_PATH, with room for 300 characters.
	 */
	@Column(name = "FIELD_PATH", length = 300)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "field", name = "Field") })
	@DinamycReportMethods(name = "Field")
	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	/**
	 * The name column is limited to 100 characters, and the name also appears in toString.
	 */
	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * This is a boxed Short that may be null, and this class gives its codes no meaning.
	 */
	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// The id and name are joined with a hyphen, so id 7 and name "x" give "7-x", and an
		// unsaved, unnamed instance gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AvaliadorExpConstVar))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AvaliadorExpConstVar castOther = (AvaliadorExpConstVar) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash changes when the id is assigned at persist, so hash collections holding unsaved
		// instances need re-insertion afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
