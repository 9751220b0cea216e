/*
 * Maps one row of CADASTRO_RECISAO as a JPA entity that uses property access, so the provider
 * reads and writes state through these getters and setters. The row links to a DesligamentoCaged
 * and a Recisao and owns a list of CadastroRecisaoEmpresa children. The foreign key lives on the
 * children, so a child is tied to this row only when its cadastroRecisao property points back
 * here; adding it to empresas alone stores no link. Saving or deleting this entity carries over to
 * the children, and a child taken out of the list is deleted.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "CADASTRO_RECISAO")
@DinamycReportClass(name = "Cadastro Recisao")
@QueryClassFinder(name = "Cadastro Recisao")
public class CadastroRecisao implements Serializable {

	/**
	 * Null until the provider assigns a value from GEN_CADASTRO_RECISAO on persist; equals,
	 * hashCode and toString all depend on it.
	 */
	private Long identificador;
	private DesligamentoCaged desligamentoCaged;
	/**
	 * Starts as an empty list so a new instance can collect children before its first save; an
	 * entity loaded from the database gets a list supplied by the provider instead.
	 */
	private List<CadastroRecisaoEmpresa> empresas = new ArrayList<CadastroRecisaoEmpresa>();
	/**
	 * Stored as a nullable Short in FILTRAR_EMPRESA; nothing in this class limits its values.
	 */
	private Short filtrarEmpresa;
	private Recisao recisao;

	@Id
	@Column(name = "ID_CADASTRO_RECISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CADASTRO_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the DesligamentoCaged is fetched on first access, which needs an open session. The
	 * finder path names its identificador, so lookups match on the related id rather than on the
	 * object.
	 */
	@ManyToOne(targetEntity = DesligamentoCaged.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DESLIGAMENTO_CAGED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "desligamentoCaged.identificador", name = "Desligamento Caged") })
	@DinamycReportMethods(name = "Desligamento Caged")
	public DesligamentoCaged getDesligamentoCaged() {
		return desligamentoCaged;
	}

	public void setDesligamentoCaged(DesligamentoCaged desligamentoCaged) {
		this.desligamentoCaged = desligamentoCaged;
	}

	/**
	 * Loaded by a separate select the first time the list is touched. Change the returned list in
	 * place rather than handing a new list to setEmpresas, because Hibernate tracks the managed
	 * collection instance to find orphans.
	 */
	@OneToMany(mappedBy = "cadastroRecisao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Empresas")
	public List<CadastroRecisaoEmpresa> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<CadastroRecisaoEmpresa> empresas) {
		this.empresas = empresas;
	}

	@Column(name = "FILTRAR_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "filtrarEmpresa", name = "Filtrar Empresa") })
	@DinamycReportMethods(name = "Filtrar Empresa")
	public Short getFiltrarEmpresa() {
		return filtrarEmpresa;
	}

	public void setFiltrarEmpresa(Short filtrarEmpresa) {
		this.filtrarEmpresa = filtrarEmpresa;
	}

	@ManyToOne(targetEntity = Recisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recisao.identificador", name = "Recisao") })
	@DinamycReportMethods(name = "Recisao")
	public Recisao getRecisao() {
		return recisao;
	}

	public void setRecisao(Recisao recisao) {
		this.recisao = recisao;
	}

	@Override
	public String toString() {
		// Gives the id as text, so id 12 prints "12" and an unsaved instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CadastroRecisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CadastroRecisao castOther = (CadastroRecisao) other;
		// Reading both ids through getIdentificador matters when other is a lazy Hibernate proxy,
		// a subclass that passes the instanceof check but whose own fields stay empty.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone: every unsaved instance gets the same hash, and the value
		// changes once the id is assigned, so an instance added to a hash set before saving stays
		// filed under its old hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
