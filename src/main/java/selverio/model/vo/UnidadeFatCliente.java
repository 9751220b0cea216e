/*
 * Maps UNIDADE_FAT_CLIENTE rows: a sequence-generated id, the strings descricao and
 * inscricaoEstadual mapped with length 100, a Short unidadeFatPadrao, and lazy many-to-one links
 * to CategoriaPessoa, Cliente, Endereco and Pessoa. Every property is reached through its getter,
 * where the JPA, query-finder and report annotations sit. Only the id column is declared non-null.
 * Equality and hashing hang on the id, and toString joins the id and the description.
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
@Table(name = "UNIDADE_FAT_CLIENTE")
@DinamycReportClass(name = "Unidade Fat Cliente")
@QueryClassFinder(name = "Unidade Fat Cliente")
public class UnidadeFatCliente implements Serializable {

	private Long identificador;
	/**
	 * Four lazy references follow; each getter may return a proxy whose data must be read inside
	 * an open session.
	 */
	private CategoriaPessoa categoriaPessoa;
	private Cliente cliente;
	private String descricao;
	private Endereco endereco;
	private String inscricaoEstadual;
	private Pessoa pessoa;
	private Short unidadeFatPadrao;

	@Id
	@Column(name = "ID_UNIDADE_FAT_CLIENTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Searched through categoriaPessoa.identificador, so the finder works on the related id.
	 */
	@ManyToOne(targetEntity = CategoriaPessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaPessoa.identificador", name = "Categoria Pessoa") })
	@DinamycReportMethods(name = "Categoria Pessoa")
	public CategoriaPessoa getCategoriaPessoa() {
		return categoriaPessoa;
	}

	public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
		this.categoriaPessoa = categoriaPessoa;
	}

	/**
	 * Holds a Cliente and, separately below, a Pessoa; the class does not require the two to
	 * agree.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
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
	 * The address is a separate Endereco row joined by ID_ENDERECO, not columns of this table.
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
	 * Kept as text up to the schema length of 100; no format check happens here.
	 */
	@Column(name = "INSCRICAO_ESTADUAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscricaoEstadual", name = "Inscricao Estadual") })
	@DinamycReportMethods(name = "Inscricao Estadual")
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * A boxed Short, so it is null when unset; the entity sets no default and no range.
	 */
	@Column(name = "UNIDADE_FAT_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatPadrao", name = "Unidade Fat Padrao") })
	@DinamycReportMethods(name = "Unidade Fat Padrao")
	public Short getUnidadeFatPadrao() {
		return unidadeFatPadrao;
	}

	public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
		this.unidadeFatPadrao = unidadeFatPadrao;
	}

	/**
	 * Id 9 with descricao "Matriz" gives "9-Matriz"; a new instance with no description gives
	 * "null-null".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof UnidadeFatCliente))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFatCliente castOther = (UnidadeFatCliente) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Depends only on the id, so changing any of the links or strings leaves the hash unchanged.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
