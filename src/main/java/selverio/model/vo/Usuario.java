/*
 * JPA entity for USUARIO that links a user to a Grupo, a Pessoa and a SetorUsuario, and stores a
 * purchase-order amount as a Double. A many-to-many list ties the user to Empresa rows through the
 * join table USUARIO_EMPRESA, which this entity owns. Every association is lazy. The mapping and
 * the query-finder and report labels sit on the getters. Equality and hashing use the generated id
 * only.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "USUARIO")
@DinamycReportClass(name = "Usuario")
@QueryClassFinder(name = "Usuario")
public class Usuario implements Serializable {

	private Long identificador;
	private Grupo grupo;
	private Pessoa pessoa;
	private SetorUsuario setorUsuario;
	/**
	 * Nullable amount. No range or currency is applied here.
	 */
	private Double valorLibetacaoOrdemCompra;

	/**
	 * The key comes from sequence GEN_USUARIO. It is also the ID_USUARIO value written to
	 * USUARIO_EMPRESA.
	 */
	@Id
	@Column(name = "ID_USUARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one through ID_GRUPO. The group may be a proxy that needs an open persistence
	 * context to read.
	 */
	@ManyToOne(targetEntity = Grupo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupo.identificador", name = "Grupo") })
	@DinamycReportMethods(name = "Grupo")
	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	/**
	 * The linked Pessoa is joined through ID_PESSOA. No uniqueness is declared, so several users
	 * may point at the same person.
	 */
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
	 * The sector is joined through ID_SETOR_USUARIO and loaded on first access.
	 */
	@ManyToOne(targetEntity = SetorUsuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SETOR_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setorUsuario.identificador", name = "Setor Usuario") })
	@DinamycReportMethods(name = "Setor Usuario")
	public SetorUsuario getSetorUsuario() {
		return setorUsuario;
	}

	public void setSetorUsuario(SetorUsuario setorUsuario) {
		this.setorUsuario = setorUsuario;
	}

	/**
	 * The column and property names are used exactly as spelled. The query-finder field string
	 * must match the property name, or lookups by it will not resolve.
	 */
	@Column(name = "VALOR_LIBETACAO_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLibetacaoOrdemCompra", name = "Valor Libetacao Ordem Compra") })
	@DinamycReportMethods(name = "Valor Libetacao Ordem Compra")
	public Double getValorLibetacaoOrdemCompra() {
		return valorLibetacaoOrdemCompra;
	}

	public void setValorLibetacaoOrdemCompra(Double valorLibetacaoOrdemCompra) {
		this.valorLibetacaoOrdemCompra = valorLibetacaoOrdemCompra;
	}

	@Override
	public String toString() {
		// Prints only the id, so none of the lazy associations are touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Only ids are compared. Group, person, sector and companies play no part in equality.
		if (!(other instanceof Usuario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Usuario castOther = (Usuario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, matching equals and avoiding any lazy load.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the other members but mapped like them through its getter. It starts empty so
	 * new users can receive companies without a null check.
	 */
	private List<Empresa> empresas = new ArrayList<Empresa>();

	/**
	 * This entity owns USUARIO_EMPRESA, so changes to this list are what insert or delete its rows
	 * on save. FetchMode.SELECT loads the companies with a separate query on first access.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "USUARIO_EMPRESA", joinColumns = { @JoinColumn(name = "ID_USUARIO") }, inverseJoinColumns = { @JoinColumn(name = "ID_EMPRESA") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Empresas")
	public List<Empresa> getEmpresas() {
		return empresas;
	}

	/**
	 * Swaps the whole list reference. On save, the join-table rows follow the new list's contents.
	 */
	public void setEmpresas(List<Empresa> empresas) {
		this.empresas = empresas;
	}

}
