/*
 * JPA entity for table TIPO_TRIBUTACAO_ITEM_CP_FISCAL with a generated Long id, two text columns
 * of up to 100 characters (description and acronym), and a nullable Short column. The provider
 * maps everything through the annotated getters, and the id comes from sequence
 * GEN_TIPO_TRIBUTACAO_ITEM_CP_FIS on first persist. Only the id takes part in equals and hashCode,
 * while toString combines the id with the description.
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
@Table(name = "TIPO_TRIBUTACAO_ITEM_CP_FISCAL")
@DinamycReportClass(name = "Tipo Tributacao Item CPFiscal")
@QueryClassFinder(name = "Tipo Tributacao Item CPFiscal")
public class TipoTributacaoItemCPFiscal implements Serializable {

	private Long identificador;
	private String descricao;
	private String sigla;
	/**
	 * A wrapper Short rather than a primitive, so an unloaded or unset column reads as null
	 * instead of zero.
	 */
	private Short tributado;

	/**
	 * The id column and sequence names are spelled differently from the table name; they must stay
	 * exactly as written to match the database objects.
	 */
	@Id
	@Column(name = "ID_TIPO_TRIBUTACAO_ITEM_CP_FISC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_TRIBUTACAO_ITEM_CP_FIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 100 applies to generated DDL only; nothing in this class limits what the
	 * setter accepts.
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
	 * Mapped to SIGLA, with the same 100-character declared length as the description.
	 */
	@Column(name = "SIGLA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sigla", name = "Sigla") })
	@DinamycReportMethods(name = "Sigla")
	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * No length is given because the column is numeric. A null here maps to SQL NULL.
	 */
	@Column(name = "TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tributado", name = "Tributado") })
	@DinamycReportMethods(name = "Tributado")
	public Short getTributado() {
		return tributado;
	}

	public void setTributado(Short tributado) {
		this.tributado = tributado;
	}

	@Override
	public String toString() {
		// Uses the description: id 6 with description "Isento" gives "6-Isento", and a missing
		// description gives "6-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoTributacaoItemCPFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoTributacaoItemCPFiscal castOther = (TipoTributacaoItemCPFiscal) other;
		// Two rows with the same id are equal even when description, sigla or tributado differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so editing the other three fields never changes the hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
