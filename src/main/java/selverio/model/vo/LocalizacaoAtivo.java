/*
 * Maps LOCALIZACAO_ATIVO rows to a JPA entity with a sequence-generated id and a name column of
 * length 100, accessed through the getters and setters because @Id sits on a getter. The id alone
 * drives equals and hashCode, and toString shows the id and the name together.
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
@Table(name = "LOCALIZACAO_ATIVO")
@DinamycReportClass(name = "Localizacao Ativo")
@QueryClassFinder(name = "Localizacao Ativo")
public class LocalizacaoAtivo implements Serializable {

	private Long identificador;
	private String nome;

	/**
	 * GEN_LOCALIZACAO_ATIVO supplies the id at persist time, so a new instance has a null id until
	 * then.
	 */
	@Id
	@Column(name = "ID_LOCALIZACAO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOCALIZACAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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
	 * String concatenation turns nulls into "null": id 8 with name Deposito yields "8-Deposito",
	 * and id 8 with no name yields "8-null".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getNome();
	}

	/**
	 * EqualsBuilder compares the two Long ids by value, so two separately loaded copies of row 8
	 * are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LocalizacaoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LocalizacaoAtivo castOther = (LocalizacaoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Row 8 hashes to 637, and every unsaved instance to 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
