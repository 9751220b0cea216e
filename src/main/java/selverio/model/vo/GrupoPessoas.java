/*
 * Maps a group of Pessoa records to table GRUPO_pessoas, together with its Empresa, its
 * registration date and its limit, date, flag and note columns. The constructor and field
 * initialisers give the flags and limiteCredito non-null starting values before Hibernate or
 * callers fill them in. Members are linked through each Pessoa's grupoPessoas property, and they
 * are cascaded on save and merge but not on delete. A Timestamp version column guards against
 * concurrent updates. Equality switches from object identity to the identifier once an identifier
 * is assigned.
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "GRUPO_pessoas")
@QueryClassFinder(name = "Grupo de Pessoas")
@DinamycReportClass(name = "Grupo de Pessoas")
public class GrupoPessoas implements Serializable{

	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private List<Pessoa> pessoas;
	private Timestamp dataAtualizacao;
	private String nomeGrupo;
	/**
	 * New instances start with habilParaCompra 0 and ativo 1. Both are plain Short columns, and
	 * nothing here checks their range.
	 */
	private Short habilParaCompra = 0;
	private Double limiteCredito;
	private Double limiteCreditoFinanceiro;
	private Date dataLiberacaoCredito;
	private Integer diasVigorLimiteCred;
	private String observacao;
	private Short naoAvaliarFinanceiro;
	private Short ativo = 1;

	/**
	 * Sets limiteCredito to 0.0 so that it matches its nullable = false column.
	 * limiteCreditoFinanceiro and the date fields stay null.
	 */
	public GrupoPessoas() {
		this.naoAvaliarFinanceiro = 0;
		this.limiteCredito = 0.0;
		this.diasVigorLimiteCred = 0;
		this.pessoas = new ArrayList<Pessoa>();
	}

	@Id
	@Column(name = "ID_GRUPO_PESSOA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_PESSOA")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * TemporalType.DATE stores only the day, so any time of day set here is lost after a reload.
	 */
	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	
	/**
	 * No fetch type is given, so by the JPA default the Empresa loads eagerly with the group.
	 */
	@ManyToOne
	@JoinColumn(name = "id_empresa")
	@ForeignKey(name = "FK_GRUPO_PESSOAS_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	/**
	 * The cascade covers persist, merge and save-update only. Removing a Pessoa from this list
	 * neither deletes it nor clears its link, because the foreign key is written from the Pessoa's
	 * own grupoPessoas property.
	 */
	@OneToMany(mappedBy="grupoPessoas", cascade={ CascadeType.MERGE, CascadeType.PERSIST})
	@Cascade(value={org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE})
	public List<Pessoa> getPessoas() {
		return pessoas;
	}

	public void setPessoas(List<Pessoa> pessoas) {
		this.pessoas = pessoas;
	}

	/**
	 * Hibernate sets this timestamp on each update and adds it to the WHERE clause. If another
	 * transaction changed the row first, the update matches nothing and fails with a stale-state
	 * error, so callers should not set this value themselves.
	 */
	@Version
	@Column(name = "data_atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Column(name = "nome_grupo", length = 60)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "nomeGrupo", name = "Nome Grupo")})
	public String getNomeGrupo() {
		return nomeGrupo;
	}

	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}
	
	@Override
	public String toString(){
		return getNomeGrupo();
	}
	
	/**
	 * Falls back to object identity when either side has no identifier. Two distinct unsaved
	 * groups are therefore never equal, although an unsaved group still equals itself.
	 */
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof GrupoPessoas))
			return false;
		else if((this.getIdentificador()==null)||(((GrupoPessoas)other).getIdentificador()==null)){
			return super.equals(other);
		}
		GrupoPessoas castOther = (GrupoPessoas) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}
	
	/**
	 * Matches equals: the identity hash is used before an id exists and the id hash after. The
	 * value changes when the group is first saved, so a group put in a HashSet, or used as a map
	 * key, before saving is not found there afterwards.
	 */
	@Override
	public int hashCode(){
		if(getIdentificador() == null)
			return super.hashCode();
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Column(name = "habil_para_compra")
	@DinamycReportMethods(name = "Habil Para Compra")
	public Short getHabilParaCompra() {
		return habilParaCompra;
	}

	public void setHabilParaCompra(Short habilParaCompra) {
		this.habilParaCompra = habilParaCompra;
	}

	/**
	 * Mapped as a Double, so values are binary floating point. The scale and precision attributes
	 * only shape generated DDL.
	 */
	@Column(name = "limite_credito", scale = 15, precision = 6, nullable = false)
	@DinamycReportMethods(name = "Limite de Credito.")
	public Double getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(Double limiteCredito) {
		this.limiteCredito = limiteCredito;
	}

	@Column(name = "data_liberacao_credito")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Liberacao de Credito")
	public Date getDataLiberacaoCredito() {
		return dataLiberacaoCredito;
	}

	public void setDataLiberacaoCredito(Date dataLiberacaoCredito) {
		this.dataLiberacaoCredito = dataLiberacaoCredito;
	}

	@Column(name = "DIAS_VIGOR_LIMITE_CRED")
	@DinamycReportMethods(name = "Dias Vigor Lim. Credito.")
	public Integer getDiasVigorLimiteCred() {
		return diasVigorLimiteCred;
	}

	public void setDiasVigorLimiteCred(Integer diasVigorLimiteCred) {
		this.diasVigorLimiteCred = diasVigorLimiteCred;
	}

	@Column(name = "OBSERVACAO", length = 500)
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "nao_avaliar_financeiro")
	@DinamycReportMethods(name = "Nao avaliar Financeiro")
	public Short getNaoAvaliarFinanceiro() {
		return naoAvaliarFinanceiro;
	}

	public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
		this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
	}
	@Column(name = "ativo")
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}
	@Column(name = "limite_credito_financeiro")
	public Double getLimiteCreditoFinanceiro() {
		return limiteCreditoFinanceiro;
	}
	public void setLimiteCreditoFinanceiro(Double limiteCreditoFinanceiro) {
		this.limiteCreditoFinanceiro = limiteCreditoFinanceiro;
	}
}
