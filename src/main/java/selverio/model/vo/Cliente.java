/*
 * Maps a client record to the table "cliente" through JPA and Hibernate, with at most one client
 * per Pessoa because of the unique constraint on ID_PESSOA. The mapping sits on the getters, and
 * most links to other entities load lazily. Several getters also carry QueryFieldFinder and
 * DinamycReportMethods labels. Identity is keyed on the sequence-generated identificador, and the
 * data_atualizacao timestamp serves as the optimistic-lock version.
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "cliente", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLIENTE", columnNames = { "ID_PESSOA" }))
@QueryClassFinder(name = "Cliente")
@DinamycReportClass(name = "Cliente")
public class Cliente implements Serializable {

	// The fields carry no annotations. Because @Id sits on getIdentificador, JPA uses property
	// access, so every mapped value is read and written through the getter and setter pairs below.
	private PlanoConta planoConta;
	private Empresa empresa;
	private Date dataCadastro;
	private ClienteFichaFinanceira fichaFinanceira;
	private ClienteFinanceiro financeiro;
	private selverio.model.vo.ClienteFaturamento faturamento;
	private Pessoa pessoa;
	private Long identificador;
	private Timestamp dataAtualizacao;
	private List<UnidadeFatCliente> unidadeFatClientes;
	private ClassificacaoClientes classificacaoClientes;
	private Regiao regiao;
	private String inscricaoProdutorRural;
	private String codigoCliente;
	private List<GrupoClientesRelCli> grupoClientes;
	private Short ativo;
	private Date dataUltModificacao;
	private PlanoConta planoContaAntecip;



	// JPA needs this no-argument constructor. It starts both lists empty so callers can add to
	// them without a null check.
	public Cliente() {
		this.unidadeFatClientes = new ArrayList<UnidadeFatCliente>();
		this.grupoClientes = new ArrayList<GrupoClientesRelCli>();
	}

	// The key is taken from the GEN_CLIENTE sequence when the entity is inserted. It stays null on
	// a new object until then, and equals and hashCode depend on that.
	@Id
	@Column(name = "ID_CLIENTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@javax.persistence.SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador Cliente") })
	@DinamycReportMethods(name = "Identificador")		
	public Long getIdentificador(){
		return this.identificador;
	}

	public void setIdentificador(Long value){
		this.identificador = value;
	}

	// With a lazy fetch this may return a proxy, so reading its fields after the Hibernate session
	// closes can throw LazyInitializationException.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_regiao")
	@DinamycReportMethods(name ="Região")
	@ForeignKey(name="FK_cliente_regiao")
	public Regiao getRegiao() {
		return regiao;
	}

	public void setRegiao(Regiao regiao) {
		this.regiao = regiao;
	}

	// This constructor sets the key and the Pessoa through the setters. Unlike the no-argument
	// constructor, it does not call this(), so both lists stay null.
	public Cliente( Long identificador, Pessoa p ){
		setIdentificador(identificador);
		setPessoa(p);
	}
	
	// The column is declared not null, so a flush fails while empresa is unset.
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA", nullable = false)
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name="FK_cliente_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	// TemporalType.DATE stores only the day, so any time of day set here is not kept.
	@Column(name = "data_cadastro", nullable = false)
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	// CascadeType.ALL means persisting, merging or removing the client does the same to the linked
	// ficha financeira.
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_CLIENTE_FICHA_FINANCEIRA")
	public selverio.model.vo.ClienteFichaFinanceira getFichaFinanceira() {
		return fichaFinanceira;
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_CLIENTE_FINANCEIRO")
	public selverio.model.vo.ClienteFinanceiro getFinanceiro() {
		return financeiro;
	}

	// Cascades every operation to the billing row. On the ClienteFaturamento side, getCliente
	// points back through mappedBy = "faturamento".
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_CLIENTE_FATURAMENTO")
	public selverio.model.vo.ClienteFaturamento getFaturamento() {
		return faturamento;
	}

	// Cascade covers merge, persist, refresh and, through the Hibernate list, saveOrUpdate. It
	// does not cover remove, so deleting a client leaves its PlanoConta in place.
	@org.hibernate.annotations.Cascade( {org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.PERSIST,
        org.hibernate.annotations.CascadeType.REFRESH,
        org.hibernate.annotations.CascadeType.SAVE_UPDATE } ) 
	@ManyToOne(targetEntity = PlanoConta.class,  fetch = FetchType.LAZY, cascade={CascadeType.MERGE,CascadeType.PERSIST,CascadeType.REFRESH})
	@JoinColumn(name = "ID_PLANO_CONTA")	
	@DinamycReportMethods(name = "Plano Conta")
	@ForeignKey(name="FK_cliente_plano_conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public void setFichaFinanceira(
			selverio.model.vo.ClienteFichaFinanceira fichaFinanceira) {
		this.fichaFinanceira = fichaFinanceira;
	}

	public void setFinanceiro(selverio.model.vo.ClienteFinanceiro financeiro) {
		this.financeiro = financeiro;
	}

	public void setFaturamento(
			selverio.model.vo.ClienteFaturamento faturamento) {
		this.faturamento = faturamento;
	}

	// Falls back to Object.toString when pessoa is null. Otherwise it reads the name, which can
	// trigger a lazy load of Pessoa.
	public String toString() {
		return (getPessoa() != null) ? this.pessoa.getNome() : super.toString();
	}

	// Two clients compare by key only when both keys are set. If either is null, equality falls
	// back to object identity. For example, two unsaved instances for the same Pessoa are unequal,
	// while two loaded copies with identificador 5 are equal.
	public boolean equals(Object other) {
		if (!(other instanceof Cliente)) {
			return false;
		}
		Cliente castOther = (Cliente) other;
		if (castOther == null)
			return false;
		else if ((this.getIdentificador() != null)
				&& (castOther.getIdentificador() != null))
			return new EqualsBuilder().append(this.getIdentificador(),
					castOther.getIdentificador()).isEquals();
		else
			return super.equals(other);
	}

	// The hash comes from identificador alone. It is the same for every unsaved client and changes
	// once the key is assigned on persist.
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador())
				.toHashCode();
	}

	// As the @Version field, this timestamp is set by the provider on each update and checked in
	// the update's WHERE clause. Saving a stale copy therefore fails with an optimistic-lock
	// exception instead of overwriting newer data.
	@Version
	@Column(name = "data_atualizacao", nullable = false)
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	// The unique, not-null join column limits each Pessoa to one client. Save, merge and refresh
	// cascade into Pessoa, and the QueryFieldFinder paths reach through it into endereco and
	// complemento, for example pessoa.endereco.cidade.uf.sigla.
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA", nullable = false, unique = true)
	@org.hibernate.annotations.Cascade( {org.hibernate.annotations.CascadeType.MERGE,
         org.hibernate.annotations.CascadeType.PERSIST,
         org.hibernate.annotations.CascadeType.REFRESH,
         org.hibernate.annotations.CascadeType.SAVE_UPDATE } ) 
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Identificador Pessoa"),
			@QueryFieldFinder(field = "pessoa.nome", name = "Nome do Cliente", length = 60),
			@QueryFieldFinder(field = "pessoa.nomeFantasia", name = "Nome Fantasia do Cliente", length = 60),
			@QueryFieldFinder(field = "pessoa.pessoaContato", name = "Pessoa Contato", length = 60),
			@QueryFieldFinder(field = "pessoa.nomeFantasia", name = "Nome Fantasia", length = 60),
			@QueryFieldFinder(field = "pessoa.endereco.logradouro", name = "Logradouro", length = 40),
			@QueryFieldFinder(field = "pessoa.endereco.cidade.descricao", name = "Cidade", length = 40),
			@QueryFieldFinder(field = "pessoa.endereco.cep", name = "Cep", length = 8),
			@QueryFieldFinder(field = "pessoa.endereco.bairro", name = "Bairro", length = 40),
			@QueryFieldFinder(field = "pessoa.endereco.cidade.uf.sigla", name = "UF", length = 2),
			@QueryFieldFinder(field = "pessoa.endereco.complemento", name = "Complemento", length = 40),
			@QueryFieldFinder(field = "pessoa.complemento.cnpj", name = "CNPJ/CPF", length = 18),
			@QueryFieldFinder(field = "pessoa.complemento.inscEst", name = "Insc. Estadual", length = 18),
			@QueryFieldFinder(field = "pessoa.complemento.site", name = "Site", length = 80) })
	@DinamycReportMethods(name = "Pessoa")
	@ForeignKey(name="FK_cliente_pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	// The cliente property of UnidadeFatCliente owns this relation, so each unit must have its
	// cliente set for the link to be stored. DELETE_ORPHAN deletes units that are taken out of the
	// list. Hibernate tracks orphans on the list instance it loaded, so changing the returned list
	// is the path it expects, rather than passing a new one to the setter.
	@OneToMany(cascade = { CascadeType.ALL, CascadeType.REMOVE}, mappedBy="cliente")
	@org.hibernate.annotations.Cascade( { org.hibernate.annotations.CascadeType.ALL,
         org.hibernate.annotations.CascadeType.DELETE_ORPHAN,
         org.hibernate.annotations.CascadeType.REMOVE } )
	@DinamycReportMethods(name = "Unidades Fat Clientes")
	public List<UnidadeFatCliente> getUnidadeFatClientes() {
		return unidadeFatClientes;
	}

	public void setUnidadeFatClientes(List<UnidadeFatCliente> unidadeFatClientes) {
		this.unidadeFatClientes = unidadeFatClientes;
	}
	// This link is optional because the join column is not declared not null. It loads lazily like
	// the other links.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_classificacao_clientes")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classificacaoClientes.descricao", name = "Classificação de Cliente") })
	@DinamycReportMethods(name = "Classificação Clientes")
	@ForeignKey(name="FK_class_clientes")
	public ClassificacaoClientes getClassificacaoClientes() {
		return classificacaoClientes;
	}

	public void setClassificacaoClientes(
			ClassificacaoClientes classificacaoClientes) {
		this.classificacaoClientes = classificacaoClientes;
	}

	// length = 15 only limits the column generated from this mapping. Nothing in the setter checks
	// the length.
	@Column(name = "inscricao_produtor_rural", length = 15)
	@DinamycReportMethods(name = "Inscrição Produtor Rural")
	public String getInscricaoProdutorRural() {
		return inscricaoProdutorRural;
	}

	public void setInscricaoProdutorRural(String inscricaoProdutorRural) {
		this.inscricaoProdutorRural = inscricaoProdutorRural;
	}
	
	@Column(name = "codigo_cliente", length = 25)		
	@DinamycReportMethods(name = "Codigo Cliente")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoCliente", name = "Codigo Cliente") })	
	public String getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(String codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	@Column( name = "ativo" ) 
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}
	
	// Unlike dataCadastro, this keeps the time of day. It is not the version field, so it changes
	// only when code calls the setter.
	@Temporal(TemporalType.TIMESTAMP)
	@Column( name = "data_ult_modificacao" )
	public Date getDataUltModificacao() {
		return dataUltModificacao;
	}

	public void setDataUltModificacao(Date dataUltModificacao) {
		this.dataUltModificacao = dataUltModificacao;
	}
	
	

	// A second, optional link to PlanoConta with no cascade, unlike planoConta. The referenced
	// account must already be persisted before the client is saved, or Hibernate reports a
	// transient reference.
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ANTECIP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAntecip.identificador", name = "Plano Conta Antecip") })
	@DinamycReportMethods(name = "Plano Conta Antecip")
	public PlanoConta getPlanoContaAntecip() {
		return planoContaAntecip;
	}

	public void setPlanoContaAntecip(PlanoConta planoContaAntecip) {
		this.planoContaAntecip = planoContaAntecip;
	}

}
