/*
 * Maps one row of TABELA_PRECOS_DINAMICA_EMPRESA as a JPA entity that links an Empresa to a
 * TabelaPrecosDinamica and holds a Short ativo value. The mapping annotations sit on the getters,
 * so the persistence provider reads and writes state through these accessors. Each getter also
 * carries finder and report annotations that publish the column under a display name. Identity
 * rests on identificador, which equals, hashCode and toString all read.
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
@Table(name = "TABELA_PRECOS_DINAMICA_EMPRESA")
@DinamycReportClass(name = "Tabela Precos Dinamica Empresa")
@QueryClassFinder(name = "Tabela Precos Dinamica Empresa")
public class TabelaPrecosDinamicaEmpresa implements Serializable {

	private Long identificador;
	private Short ativo;
	private Empresa empresa;
	private TabelaPrecosDinamica tabelaPrecosDinamica;

	/**
	 * The id comes from the generator named sequence, bound to GEN_TABELA_PRECOS_DINAMICA_EMPR, so
	 * a new instance keeps a null id until the provider assigns one on persist.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECOS_DINAMICA_EMPRE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECOS_DINAMICA_EMPR")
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
	 * With lazy fetch the Empresa need not be loaded with this row; the finder path
	 * empresa.identificador points at the related row's id, reached through the ID_EMPRESA join
	 * column.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(targetEntity = TabelaPrecosDinamica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECOS_DINAMICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecosDinamica.identificador", name = "Tabela Precos Dinamica") })
	@DinamycReportMethods(name = "Tabela Precos Dinamica")
	public TabelaPrecosDinamica getTabelaPrecosDinamica() {
		return tabelaPrecosDinamica;
	}

	public void setTabelaPrecosDinamica(TabelaPrecosDinamica tabelaPrecosDinamica) {
		this.tabelaPrecosDinamica = tabelaPrecosDinamica;
	}

	/**
	 * String.valueOf turns a null id into the text null, so an unsaved instance prints as null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false before any cast.
		if (!(other instanceof TabelaPrecosDinamicaEmpresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecosDinamicaEmpresa castOther = (TabelaPrecosDinamicaEmpresa) other;
		// Example: ids 7 and 7 give true and ids 7 and 8 give false, while ids 7 and null go on to
		// the identity check.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes, as equals needs. Every instance with a null id shares one
		// hash, and the hash changes once an id is assigned, so keep the id fixed while the object
		// sits in a hash-based set or map.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
