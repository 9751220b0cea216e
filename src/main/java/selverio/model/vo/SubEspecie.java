/*
 * JPA entity for a SubEspecie row that must belong to one Especie and may name an Empresa, with a
 * registration date, a version timestamp, a stored e-commerce identifier and an inverse list of
 * GrupoSubespecieRelSub links. Mapping annotations sit on the getters, so persistence goes through
 * the getters and setters. The QueryFieldsFinder and DinamycReportMethods annotations publish
 * chosen properties under display labels for search and reports. Equality and hashing use only the
 * identifier.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

/**
 * JPA entity for a subspecies under an Especie. The pair (ID_ESPECIE, NOME) is unique.
 */
@Entity
@Table(name = "SUB_ESPECIE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SUB_ESPECIE", columnNames = { "ID_ESPECIE", "NOME" }))
@QueryClassFinder(name = "Subespécie")
@DinamycReportClass(name = "Sub Especie")
public class SubEspecie implements Serializable {

	// Filled from the GEN_SUB_ESPECIE sequence on insert.
	private Long identificador;
	private Especie especie;
	private String nome;
	private Empresa empresa;
	private Date dataCadastro;
	// Serves as the optimistic-lock version: Hibernate sets it on each update and rejects an
	// update whose value no longer matches the stored one.
	private Timestamp dataAtualizacao;
	private Long identificadorECommerce;
	private List<GrupoSubespecieRelSub> grupoSubespeciesRel;

	// No-argument constructor needed by JPA; it also creates the empty relation list.
	public SubEspecie() {
		grupoSubespeciesRel = new ArrayList<GrupoSubespecieRelSub>();
	}

	// Builds an Especie that holds only its id and name without loading it, e.g. (7L, "A", "B",
	// 3L) gives a SubEspecie 7 named B whose especie has id 3 and name A; its other fields stay
	// unset.
	public SubEspecie(Long idSub, String especieNome, String nome, Long idEspecie) {
		this.identificador = idSub;
		this.especie = new Especie();
		this.especie.setNome(especieNome);
		this.nome = nome;
		this.especie.setIdentificador(idEspecie);
	}

	@Id
	@Column(name = "ID_SUB_ESPECIE", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUB_ESPECIE")
	@QueryFieldsFinder(fields = @QueryFieldFinder(field = "identificador", name = "Identificador"))
	@DinamycReportMethods(name = "Id. Sub Especie")
	public Long getIdentificador() {
		return identificador;
	}

	// Lazy and required: the join column is NOT NULL, so an Especie must be set before insert.
	@ManyToOne(targetEntity = Especie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_Especie", nullable = false)
	@QueryFieldsFinder(fields = @QueryFieldFinder(field = "especie.nome", name = "Espécie"))
	@DinamycReportMethods(name = "Especie")
	@ForeignKey(name = "FK_SUB_ESPECIE_ESPECIE")
	public Especie getEspecie() {
		return especie;
	}

	// NOME is unique only together with ID_ESPECIE, through the composite constraint on the
	// table: the same name may appear under two different Especie rows.
	@QueryFieldsFinder(fields = @QueryFieldFinder(field = "nome", name = "Descrição"))
	@Column(name = "NOME", nullable = false, length = 40)
	@DinamycReportMethods(name = "Descricao")
	public String getNome() {
		return nome;
	}

	// Optional, as the join column allows null.
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_SUB_ESPECIE_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	// TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped.
	@Column(name = "data_cadastro", nullable = false)
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public void setEspecie(Especie especie) {
		this.especie = especie;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// With unset fields this prints "null - null".
		return this.getIdentificador() + " - " + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SubEspecie))
			return false;
		SubEspecie castOther = (SubEspecie) other;
		// With no null-id fallback, two unsaved instances whose identifiers are both null compare
		// equal, because EqualsBuilder treats two nulls as equal.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	// Transient alias for the identifier, so it is not mapped as a second column.
	@Transient
	public Long getChavePrimaria() {
		return identificador;
	}

	@Version
	@Column(name = "data_atualizacao", nullable = false)
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Column(name = "id_categoria_e_commerce")
	public Long getIdentificadorECommerce() {
		return identificadorECommerce;
	}

	public void setIdentificadorECommerce(Long identificadorECommerce) {
		this.identificadorECommerce = identificadorECommerce;
	}

	// Inverse side: the subespecie property on GrupoSubespecieRelSub holds the link, and with no
	// cascade those rows are saved and deleted on their own.
	@OneToMany(mappedBy = "subespecie")
	@DinamycReportMethods(name = "Grupo Subespecie - Relatorios")
	public List<GrupoSubespecieRelSub> getGrupoSubespeciesRel() {
		return grupoSubespeciesRel;
	}

	public void setGrupoSubespeciesRel(List<GrupoSubespecieRelSub> grupoSubespeciesRel) {
		this.grupoSubespeciesRel = grupoSubespeciesRel;
	}

}
