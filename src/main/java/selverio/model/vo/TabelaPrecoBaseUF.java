/*
 * Maps one row of TABELA_PRECO_BASE_UF, linking a TabelaPrecoBase to a UnidadeFederativa with an
 * active flag. Both links are lazy many-to-one joins, and JPA reads and writes every value through
 * the annotated getters and setters, which also carry finder and report labels. Equality, hashing
 * and text output depend only on identificador.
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
 * With mapping annotations on getters, JPA uses property access, so each mapped getter needs its
 * matching setter.
 */
@Entity
@Table(name = "TABELA_PRECO_BASE_UF")
@DinamycReportClass(name = "Tabela Preco Base UF")
@QueryClassFinder(name = "Tabela Preco Base UF")
public class TabelaPrecoBaseUF implements Serializable {

	/**
	 * Null until JPA assigns it on persist or load, or a caller sets it.
	 */
	private Long identificador;
	/**
	 * Nullable Short; a NULL ATIVO column loads as null.
	 */
	private Short ativo;
	/**
	 * Both links may hold proxies that load their rows on first access to attributes other than
	 * the id.
	 */
	private TabelaPrecoBase tabelaPrecoBase;
	private UnidadeFederativa unidadeFederativa;

	/**
	 * Filled from GEN_TABELA_PRECO_BASE_UF through the generator named sequence; the column is
	 * non-null and unique.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_BASE_UF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_BASE_UF")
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
	 * ID_TABELA_PRECO_BASE holds the foreign key; the finder names the linked identificador as
	 * text.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoBase.identificador", name = "Tabela Preco Base") })
	@DinamycReportMethods(name = "Tabela Preco Base")
	public TabelaPrecoBase getTabelaPrecoBase() {
		return tabelaPrecoBase;
	}

	public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
		this.tabelaPrecoBase = tabelaPrecoBase;
	}

	/**
	 * ID_UNIDADE_FEDERATIVA holds the foreign key, also addressed in the finder by its
	 * identificador.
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

	@Override
	public String toString() {
		// Gives null for an unset id and 9 for an id of 9.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoBaseUF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoBaseUF castOther = (TabelaPrecoBaseUF) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids 4 and 4 compare equal across distinct instances; 4 and 5 do not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reference comparison, so an unsaved row equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 * 37) and an id of 5 to 634, so the hash changes when the id
		// is first set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
