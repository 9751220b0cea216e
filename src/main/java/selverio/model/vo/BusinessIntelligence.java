/*
 * Holds a business-intelligence definition in table BUSINESS_INTELLIGENCE: descriptive text,
 * version and control numbers, and lazy links to a company, a responsible Pessoa, a Nodo, a
 * BusinessIntConsSQL, a BusinessIntelligenceObjetos and a BusinessJavaClassCode. It owns four
 * child collections whose rows point back to it and are saved and deleted with it through cascade
 * and orphan removal. The grupos list is transient and lives only in memory. Equality and hashing
 * follow the generated identificador, and toString joins id and description.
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
import javax.persistence.Transient;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "BUSINESS_INTELLIGENCE")
@DinamycReportClass(name = "Business Intelligence")
@QueryClassFinder(name = "Business Intelligence")
public class BusinessIntelligence implements Serializable {

	private Long identificador;
	private BusinessIntConsSQL businessIntConsSQL;
	/**
	 * The collections start as empty lists so a new instance can gather children before its first
	 * save; on load the provider sets its own collections through the setters.
	 */
	private List<BusinessIntelligenceFiles> businessIntelligenceFiles = new ArrayList<BusinessIntelligenceFiles>();
	private BusinessIntelligenceObjetos businessIntelligenceObjetos;
	private BusinessJavaClassCode businessJavaClassCode;
	private List<DadoAdicionalBI> dadosAdicionalBI = new ArrayList<DadoAdicionalBI>();
	private List<BusinessIntelligenceDados> dadosImagens = new ArrayList<BusinessIntelligenceDados>();
	private String descricao;
	private Empresa empresa;
	private List<BusinessIntelligenceFormGer> formatosGeracao = new ArrayList<BusinessIntelligenceFormGer>();
	/**
	 * Typed as List<Object> and mapped to no column, so it holds whatever callers put there and
	 * comes back empty after a reload.
	 */
	private List<Object> grupos = new ArrayList<Object>();
	private Integer nrVersaoEstruturaBI;
	private String numeroControle;
	private Long numeroVersao;
	private Long numeroVersaoRep;
	private String observacao;
	private Pessoa pessoaResponsavel;
	private String serialLocalBI;
	private Nodo nodo;

	/**
	 * Generated from sequence GEN_BUSINESS_INTELLIGENCE on persist; the child rows refer back to
	 * this key through their own reference to this entity.
	 */
	@Id
	@Column(name = "ID_BUSINESS_INTELLIGENCE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INTELLIGENCE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A plain many-to-one with no cascade, so the referenced BusinessIntConsSQL must already be
	 * persistent before this entity is flushed.
	 */
	@ManyToOne(targetEntity = BusinessIntConsSQL.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_INT_CONS_SQL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessIntConsSQL.identificador", name = "Business Int Cons SQL") })
	@DinamycReportMethods(name = "Business Int Cons SQL")
	public BusinessIntConsSQL getBusinessIntConsSQL() {
		return businessIntConsSQL;
	}

	public void setBusinessIntConsSQL(BusinessIntConsSQL businessIntConsSQL) {
		this.businessIntConsSQL = businessIntConsSQL;
	}

	/**
	 * Children own the foreign key through their businessIntelligence property, so each child
	 * needs it set to this instance; cascade ALL then saves and deletes them with the parent, and
	 * orphanRemoval deletes any child dropped from the list.
	 */
	@OneToMany(mappedBy = "businessIntelligence", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Business Intelligence Files")
	public List<BusinessIntelligenceFiles> getBusinessIntelligenceFiles() {
		return businessIntelligenceFiles;
	}

	public void setBusinessIntelligenceFiles(List<BusinessIntelligenceFiles> businessIntelligenceFiles) {
		this.businessIntelligenceFiles = businessIntelligenceFiles;
	}

	@ManyToOne(targetEntity = BusinessIntelligenceObjetos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_INTE_OBJETOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessIntelligenceObjetos.identificador", name = "Business Intelligence Objetos") })
	@DinamycReportMethods(name = "Business Intelligence Objetos")
	public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
		return businessIntelligenceObjetos;
	}

	public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
		this.businessIntelligenceObjetos = businessIntelligenceObjetos;
	}

	@ManyToOne(targetEntity = BusinessJavaClassCode.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_JAVA_CLASS_CODE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessJavaClassCode.identificador", name = "Business Java Class Code") })
	@DinamycReportMethods(name = "Business Java Class Code")
	public BusinessJavaClassCode getBusinessJavaClassCode() {
		return businessJavaClassCode;
	}

	public void setBusinessJavaClassCode(BusinessJavaClassCode businessJavaClassCode) {
		this.businessJavaClassCode = businessJavaClassCode;
	}

	/**
	 * mappedBy must match the property on DadoAdicionalBI exactly as written, businessInteligence,
	 * not the businessIntelligence used by the other three collections.
	 */
	@OneToMany(mappedBy = "businessInteligence", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Dados Adicional BI")
	public List<DadoAdicionalBI> getDadosAdicionalBI() {
		return dadosAdicionalBI;
	}

	public void setDadosAdicionalBI(List<DadoAdicionalBI> dadosAdicionalBI) {
		this.dadosAdicionalBI = dadosAdicionalBI;
	}

	/**
	 * Image payloads sit in BusinessIntelligenceDados rows; FetchMode.SELECT fetches them by a
	 * separate query only when this list is first touched, so loading the parent does not pull
	 * their binary data.
	 */
	@OneToMany(mappedBy = "businessIntelligence", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Dados Imagens")
	public List<BusinessIntelligenceDados> getDadosImagens() {
		return dadosImagens;
	}

	public void setDadosImagens(List<BusinessIntelligenceDados> dadosImagens) {
		this.dadosImagens = dadosImagens;
	}

	/**
	 * Length 200 applies to the column definition only; the setter does no length check, so longer
	 * text is left to the database.
	 */
	@Column(name = "DESCRICAO", length = 200)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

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

	/**
	 * Same ownership rule as the other collections: set the child's businessIntelligence, then add
	 * it here.
	 */
	@OneToMany(mappedBy = "businessIntelligence", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Formatos Geracao")
	public List<BusinessIntelligenceFormGer> getFormatosGeracao() {
		return formatosGeracao;
	}

	public void setFormatosGeracao(List<BusinessIntelligenceFormGer> formatosGeracao) {
		this.formatosGeracao = formatosGeracao;
	}

	@Transient
	@DinamycReportMethods(name = "Grupos")
	public List<Object> getGrupos() {
		return grupos;
	}

	public void setGrupos(List<Object> grupos) {
		this.grupos = grupos;
	}

	/**
	 * Three version numbers sit side by side, an Integer structure version and two Long values;
	 * nothing in this class relates or increments them, so callers set each one.
	 */
	@Column(name = "NR_VERSAO_ESTRUTURA_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrVersaoEstruturaBI", name = "Nr Versao Estrutura BI") })
	@DinamycReportMethods(name = "Nr Versao Estrutura BI")
	public Integer getNrVersaoEstruturaBI() {
		return nrVersaoEstruturaBI;
	}

	public void setNrVersaoEstruturaBI(Integer nrVersaoEstruturaBI) {
		this.nrVersaoEstruturaBI = nrVersaoEstruturaBI;
	}

	@Column(name = "NUMERO_CONTROLE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroControle", name = "Numero Controle") })
	@DinamycReportMethods(name = "Numero Controle")
	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	@Column(name = "NUMERO_VERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroVersao", name = "Numero Versao") })
	@DinamycReportMethods(name = "Numero Versao")
	public Long getNumeroVersao() {
		return numeroVersao;
	}

	public void setNumeroVersao(Long numeroVersao) {
		this.numeroVersao = numeroVersao;
	}

	@Column(name = "NUMERO_VERSAO_REP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroVersaoRep", name = "Numero Versao Rep") })
	@DinamycReportMethods(name = "Numero Versao Rep")
	public Long getNumeroVersaoRep() {
		return numeroVersaoRep;
	}

	public void setNumeroVersaoRep(Long numeroVersaoRep) {
		this.numeroVersaoRep = numeroVersaoRep;
	}

	/**
	 * The column definition allows up to 2000 characters here, against 200 for DESCRICAO.
	 */
	@Column(name = "OBSERVACAO", length = 2000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Lazy like the other references; reading fields of the returned Pessoa after the persistence
	 * context closes can fail in Hibernate.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaResponsavel.identificador", name = "Pessoa Responsavel") })
	@DinamycReportMethods(name = "Pessoa Responsavel")
	public Pessoa getPessoaResponsavel() {
		return pessoaResponsavel;
	}

	public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
		this.pessoaResponsavel = pessoaResponsavel;
	}

	@Column(name = "SERIAL_LOCAL_BI", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serialLocalBI", name = "Serial Local BI") })
	@DinamycReportMethods(name = "Serial Local BI")
	public String getSerialLocalBI() {
		return serialLocalBI;
	}

	public void setSerialLocalBI(String serialLocalBI) {
		this.serialLocalBI = serialLocalBI;
	}

	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	@Override
	public String toString() {
		// Concatenation prints null parts literally: id 7 with descricao "Vendas" gives
		// "7-Vendas", and a fresh instance gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// Reading ids through getIdentificador rather than the field lets a lazy proxy, a subclass
		// that passes this instanceof test but keeps its own fields empty, still report its id.
		if (!(other instanceof BusinessIntelligence))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntelligence castOther = (BusinessIntelligence) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-only hash: all unsaved instances collide, and one placed in a HashSet before persist
		// sits under a stale hash once its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
