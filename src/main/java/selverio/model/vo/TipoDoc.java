/*
 * Maps TIPO_DOC_FINANCEIRO rows to a JPA entity with a sequence-generated key, a name of up to 100
 * characters, and a Short column named obrigarLancAdicionais. The mapping sits on the getters,
 * which also expose each property to the query finder and the dynamic reports under the given
 * labels. toString pairs the id with the name, and equality and hashing rely on the id only.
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
@Table(name = "TIPO_DOC_FINANCEIRO")
@DinamycReportClass(name = "Tipo Doc")
@QueryClassFinder(name = "Tipo Doc")
public class TipoDoc implements Serializable {

	/**
	 * Null until GEN_TIPO_DOC_FINANCEIRO supplies a value on persist, or until code sets it.
	 */
	private Long identificador;
	private String nome;
	private Short obrigarLancAdicionais;

	@Id
	@Column(name = "ID_TIPO_DOC_FINANCEIRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_DOC_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 matters only for generated schema. The setter does not trim or check the
	 * string.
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
	 * Kept as a nullable Short, so an absent value stays null. The setter takes any Short without
	 * validation.
	 */
	@Column(name = "OBRIGAR_LANC_ADICIONAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "obrigarLancAdicionais", name = "Obrigar Lanc Adicionais") })
	@DinamycReportMethods(name = "Obrigar Lanc Adicionais")
	public Short getObrigarLancAdicionais() {
		return obrigarLancAdicionais;
	}

	public void setObrigarLancAdicionais(Short obrigarLancAdicionais) {
		this.obrigarLancAdicionais = obrigarLancAdicionais;
	}

	@Override
	public String toString() {
		// Id 8 named "ABC" prints "8-ABC". A missing id or name shows as "null" in its place.
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoDoc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoDoc castOther = (TipoDoc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// nome and obrigarLancAdicionais are ignored, so equal ids alone decide the result.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// 629 for a null id and 637 for id 8. The hash changes when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
