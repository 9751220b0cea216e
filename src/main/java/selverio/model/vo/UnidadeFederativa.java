/*
 * JPA entity for UNIDADE_FEDERATIVA that holds a description, an abbreviation, an IBGE code
 * string, a poverty-fund percentage and a lazy link to a Pais. A Timestamp marked @Version gives
 * optimistic locking, so concurrent updates to the same row are detected by the provider. All
 * mappings are on the getters, which also carry the query-finder and report labels. Identity
 * follows the generated id, and toString combines the id and the description.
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
@Table(name = "UNIDADE_FEDERATIVA")
@DinamycReportClass(name = "Unidade Federativa")
@QueryClassFinder(name = "Unidade Federativa")
public class UnidadeFederativa implements Serializable {

	private Long identificador;
	private String codIbge;
	/**
	 * Version stamp, owned by the provider for optimistic locking rather than set by business
	 * code.
	 */
	private Timestamp dataAtualizacao;
	private String descricao;
	private Pais pais;
	/**
	 * Double that may be null when no percentage is stored. This class applies no range check to
	 * it.
	 */
	private Double percFundoPobreza;
	private String sigla;

	/**
	 * The key is drawn from sequence GEN_UNIDADE_FEDERATIVA. Other entities, such as
	 * UnidadeFederativaOrigDest, reference it through their own join columns.
	 */
	@Id
	@Column(name = "ID_UNIDADE_FEDERATIVA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The code is stored as text up to 100 characters rather than as a number.
	 */
	@Column(name = "COD_IBGE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codIbge", name = "Cod Ibge") })
	@DinamycReportMethods(name = "Cod Ibge")
	public String getCodIbge() {
		return codIbge;
	}

	public void setCodIbge(String codIbge) {
		this.codIbge = codIbge;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * Normally left to the provider. Overwriting it on a detached copy changes the version that
	 * the next merge is compared against.
	 */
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
	 * Lazy many-to-one through ID_PAIS, so the country may be a proxy that needs an open
	 * persistence context to read.
	 */
	@ManyToOne(targetEntity = Pais.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pais.identificador", name = "Pais") })
	@DinamycReportMethods(name = "Pais")
	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}

	@Column(name = "PERC_FUNDO_POBREZA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percFundoPobreza", name = "Perc Fundo Pobreza") })
	@DinamycReportMethods(name = "Perc Fundo Pobreza")
	public Double getPercFundoPobreza() {
		return percFundoPobreza;
	}

	public void setPercFundoPobreza(Double percFundoPobreza) {
		this.percFundoPobreza = percFundoPobreza;
	}

	@Column(name = "SIGLA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sigla", name = "Sigla") })
	@DinamycReportMethods(name = "Sigla")
	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	@Override
	public String toString() {
		// For example, id 26 with description "Sao Paulo" yields "26-Sao Paulo", and missing parts
		// print as "null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof filters out null and unrelated types. The ids are then read through the
		// getters so that a proxy argument still yields its id.
		if (!(other instanceof UnidadeFederativa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFederativa castOther = (UnidadeFederativa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, matching the id comparison in equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
