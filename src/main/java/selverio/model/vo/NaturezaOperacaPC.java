/*
 * Maps the NATUREZA_OPERACAO_PC table as a JPA entity with an id from GEN_NATUREZA_OPERACAO_PC
 * plus a code and a description, each sized at 100 characters for schema generation. Mapping on
 * the getters means the provider goes through each getter/setter pair. Identity rests on the id
 * alone, and the description takes no part in toString, equals or hashCode.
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
@Table(name = "NATUREZA_OPERACAO_PC")
@DinamycReportClass(name = "Natureza Operaca PC")
@QueryClassFinder(name = "Natureza Operaca PC")
public class NaturezaOperacaPC implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;

	@Id
	@Column(name = "ID_NATUREZA_OPERACAO_PC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NATUREZA_OPERACAO_PC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Searchable and reportable under the label "Codigo"; the length limit is not enforced by
	 * setCodigo.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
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
		// Uses the code, not the description: id 4 with code "01" prints "4-01", and unset values
		// print as "null".
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NaturezaOperacaPC))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NaturezaOperacaPC castOther = (NaturezaOperacaPC) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores the code and description, so editing either leaves the hash unchanged;
		// a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
