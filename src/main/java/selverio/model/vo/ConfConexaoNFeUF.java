/*
 * Maps a CONF_CONEXAO_NFE_UF row to a JPA entity with a lazily loaded UnidadeFederativa and a
 * versaoNFe string, both stored as given with no lookup or format check. Hibernate accesses the
 * state through the annotated getters and setters, and equality follows the sequence-assigned id.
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

/**
 * NF-e connection settings of a state for a layout version.
 */
@Entity
@Table(name = "CONF_CONEXAO_NFE_UF")
@DinamycReportClass(name = "Conf Conexao NFe UF")
@QueryClassFinder(name = "Conf Conexao NFe UF")
public class ConfConexaoNFeUF implements Serializable {

	private Long identificador;
	private UnidadeFederativa unidadeFederativa;
	private String versaoNFe;

	@Id
	@Column(name = "ID_CONF_CONEXAO_NFE_UF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONF_CONEXAO_NFE_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: the getter may return an uninitialized proxy, and reading anything beyond
	 * its id once the session has closed throws. The finder entry targets
	 * unidadeFederativa.identificador, so searches match on the state's id.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.identificador", name = "Unidade Federativa") })
	@DinamycReportMethods(name = "Unidade Federativa")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	/**
	 * length = 10 affects only generated DDL; the setter keeps whatever string it receives,
	 * including null.
	 */
	@Column(name = "VERSAO_NFE", length = 10)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoNFe", name = "Versao NFe") })
	@DinamycReportMethods(name = "Versao NFe")
	public String getVersaoNFe() {
		return versaoNFe;
	}

	public void setVersaoNFe(String versaoNFe) {
		this.versaoNFe = versaoNFe;
	}

	@Override
	public String toString() {
		// Returns just the id as text, or the string "null" before the entity has been saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConfConexaoNFeUF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfConexaoNFeUF castOther = (ConfConexaoNFeUF) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// super.equals is object identity, so an unsaved instance equals only itself, and a saved
		// one never equals an unsaved copy holding the same data.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
