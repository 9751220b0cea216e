/*
 * Maps a row of the CIDADE table to a JPA entity. The annotated getters set property access, so
 * the provider reads and writes each column through these getters and setters. The id comes from
 * the GEN_CIDADE sequence, and the state is reached lazily through ID_UF. DATA_ATUALIZACAO serves
 * as the optimistic-lock version. Equality and hash code rest on the id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CIDADE")
@DinamycReportClass(name = "Cidade")
@QueryClassFinder(name = "Cidade")
public class Cidade implements Serializable {

	private Long identificador;
	private String cep;
	private String codIbge;
	private String codIbgeCompleto;
	private Timestamp dataAtualizacao;
	private String descricao;
	private UnidadeFederativa uf;

	@Id
	@Column(name = "ID_CIDADE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CEP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cep", name = "Cep") })
	@DinamycReportMethods(name = "Cep")
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	@Column(name = "COD_IBGE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codIbge", name = "Cod Ibge") })
	@DinamycReportMethods(name = "Cod Ibge")
	public String getCodIbge() {
		return codIbge;
	}

	public void setCodIbge(String codIbge) {
		this.codIbge = codIbge;
	}

	@Column(name = "COD_IBGE_COMPLETO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codIbgeCompleto", name = "Cod Ibge Completo") })
	@DinamycReportMethods(name = "Cod Ibge Completo")
	public String getCodIbgeCompleto() {
		return codIbgeCompleto;
	}

	public void setCodIbgeCompleto(String codIbgeCompleto) {
		this.codIbgeCompleto = codIbgeCompleto;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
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
	 * This side owns the link through the ID_UF column. Under LAZY fetch the returned object may
	 * be a proxy that loads only on first access. The finder path uf.identificador targets the
	 * related id, not the whole object.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "uf.identificador", name = "Uf") })
	@DinamycReportMethods(name = "Uf")
	public UnidadeFederativa getUf() {
		return uf;
	}

	public void setUf(UnidadeFederativa uf) {
		this.uf = uf;
	}

	/**
	 * Joins id and description with a hyphen. For example, id 7 with description Recife gives
	 * 7-Recife, and a null id gives null-Recife.
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null. It accepts Hibernate proxies, since they subclass this
		// entity.
		if (!(other instanceof Cidade))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Cidade castOther = (Cidade) other;
		// Ids are read through the getter so that a proxy delegates to its loaded target. For
		// example, two instances with id 12 are equal even when loaded in different sessions.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Two equal entities always share this hash, but the value changes once a null id is assigned
	 * at save time.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
