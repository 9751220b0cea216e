/*
 * Maps rows of UNIDADE_FAT_FORN to a JPA entity with a description, a state registration string,
 * and lazy links to an Endereco and a Fornecedor. The mapping annotations sit on the getters, so
 * the provider reads and writes state through the getters and setters. The same getters carry the
 * query-finder and report annotations, which expose each property under a display name. Identity
 * rests on the generated id: equals compares ids when both are set, and hashCode hashes only the
 * id.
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
@Table(name = "UNIDADE_FAT_FORN")
@DinamycReportClass(name = "Unidade Fat Fornecedor")
@QueryClassFinder(name = "Unidade Fat Fornecedor")
public class UnidadeFatFornecedor implements Serializable {

	/**
	 * Primary key. It is null on a new instance until the provider assigns it on persist, and
	 * equals and hashCode both depend on it.
	 */
	private Long identificador;
	private String descricao;
	private Endereco endereco;
	private Fornecedor fornecedor;
	private String inscricaoEstadual;

	@Id
	@Column(name = "ID_UNIDADE_FAT_FORN", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FAT_FORN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * Lazy many-to-one, so this getter may return an uninitialized proxy. Reading anything beyond
	 * its id needs an open persistence context. The finder path points at the related row's
	 * identificador, not at the address text.
	 */
	@ManyToOne(targetEntity = Endereco.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "endereco.identificador", name = "Endereco") })
	@DinamycReportMethods(name = "Endereco")
	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	/**
	 * Mapped the same way as endereco, through ID_FORNECEDOR. A null fornecedor is stored as a
	 * null foreign key.
	 */
	@ManyToOne(targetEntity = Fornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedor.identificador", name = "Fornecedor") })
	@DinamycReportMethods(name = "Fornecedor")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	@Column(name = "INSCRICAO_ESTADUAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscricaoEstadual", name = "Inscricao Estadual") })
	@DinamycReportMethods(name = "Inscricao Estadual")
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@Override
	public String toString() {
		// String concatenation prints "null" for a missing part. Id 7 with description "Matriz"
		// gives "7-Matriz", and an unsaved instance with no description gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also returns false for null. It accepts subclasses such as lazy proxies,
		// whose ids are then read through the getters rather than the fields.
		if (!(other instanceof UnidadeFatFornecedor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFatFornecedor castOther = (UnidadeFatFornecedor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is computed on each call from the current id, so two instances equal by id
		// share a hash. The value differs before and after the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
