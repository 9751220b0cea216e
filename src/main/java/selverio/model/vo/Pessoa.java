/*
 * Maps table PESSOA: scalar columns for nome, nomeFantasia, observacao, two dates and the Short
 * codes ativo and tipoPessoa, five lazy many-to-one links, and a cascaded one-to-many list of
 * ContaSalarioColaborador. All mapping annotations are on getters, so the provider reads and
 * writes every property through the accessors. The links hold references only and load on first
 * access. The list is owned on the child side through its pessoa property, while this entity
 * cascades every operation to it and deletes children removed from it. Equality and hashing use
 * only the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PESSOA")
@DinamycReportClass(name = "Pessoa")
@QueryClassFinder(name = "Pessoa")
public class Pessoa implements Serializable {

	private Long identificador;
	/**
	 * Stored as a number in ATIVO; this class gives its values no meaning and does not restrict
	 * them.
	 */
	private Short ativo;
	private Complemento complemento;
	private Date dataCadastro;
	private Date dataInicioRelacionamento;
	private Endereco endereco;
	private GrupoPessoas grupoPessoas;
	private String nome;
	private String nomeFantasia;
	private String observacao;
	private Short tipoPessoa;
	private CarteiraCobranca carteiraCobranca;
	private Endereco enderecoCobranca;
	/**
	 * Starts as an empty ArrayList, so a new instance never returns null from the getter; only
	 * passing null to the setter can make it null.
	 */
	private List<ContaSalarioColaborador> contaSalarioColaborador = new ArrayList<ContaSalarioColaborador>();

	/**
	 * Filled from sequence GEN_PESSOA on persist; until then equals falls back to identity and the
	 * hash is the null-id constant.
	 */
	@Id
	@Column(name = "ID_PESSOA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PESSOA")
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
	 * LAZY means the getter may return an uninitialized proxy whose columns load on first access,
	 * which needs the persistence session still open.
	 */
	@ManyToOne(targetEntity = Complemento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COMPLEMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "complemento.identificador", name = "Complemento") })
	@DinamycReportMethods(name = "Complemento")
	public Complemento getComplemento() {
		return complemento;
	}

	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}

	/**
	 * TemporalType.DATE keeps only the date part: any time of day in the Date is dropped on write
	 * and comes back absent on read.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * Stored independently of dataCadastro; nothing here orders the two dates.
	 */
	@Column(name = "DATA_INICIO_RELACIONAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicioRelacionamento", name = "Data Inicio Relacionamento") })
	@DinamycReportMethods(name = "Data Inicio Relacionamento")
	public Date getDataInicioRelacionamento() {
		return dataInicioRelacionamento;
	}

	public void setDataInicioRelacionamento(Date dataInicioRelacionamento) {
		this.dataInicioRelacionamento = dataInicioRelacionamento;
	}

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

	@ManyToOne(targetEntity = GrupoPessoas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_PESSOAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoPessoas.identificador", name = "Grupo Pessoas") })
	@DinamycReportMethods(name = "Grupo Pessoas")
	public GrupoPessoas getGrupoPessoas() {
		return grupoPessoas;
	}

	public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
		this.grupoPessoas = grupoPessoas;
	}

	/**
	 * length = 100 shapes generated DDL only; no length check happens in this class, so longer
	 * values reach the database as given.
	 */
	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "NOME_FANTASIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeFantasia", name = "Nome Fantasia") })
	@DinamycReportMethods(name = "Nome Fantasia")
	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	/**
	 * Allows up to 1000 characters in generated DDL, ten times nome's 100; still no check is made
	 * here.
	 */
	@Column(name = "OBSERVACAO", length = 1000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Stored as a number in TIPO_PESSOA; the meaning of its values is not defined in this class.
	 */
	@Column(name = "TIPO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPessoa", name = "Tipo Pessoa") })
	@DinamycReportMethods(name = "Tipo Pessoa")
	public Short getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(Short tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * A second link to Endereco through its own column ID_ENDERECO_COBRANCA; it may point to the
	 * same row as endereco or a different one, and each is set independently.
	 */
	@ManyToOne(targetEntity = Endereco.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ENDERECO_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enderecoCobranca.identificador", name = "Endereco Cobranca") })
	@DinamycReportMethods(name = "Endereco Cobranca")
	public Endereco getEnderecoCobranca() {
		return enderecoCobranca;
	}

	public void setEnderecoCobranca(Endereco enderecoCobranca) {
		this.enderecoCobranca = enderecoCobranca;
	}

	/**
	 * mappedBy makes ContaSalarioColaborador.pessoa the owner of the foreign key, so adding an
	 * item here without setting its pessoa writes no link. CascadeType.ALL carries persist, merge,
	 * remove and the rest to each item, and orphanRemoval deletes an item's row once it leaves the
	 * list. FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "pessoa", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Conta Salario Colaborador")
	public List<ContaSalarioColaborador> getContaSalarioColaborador() {
		return contaSalarioColaborador;
	}

	/**
	 * After loading, change the existing list in place rather than passing a new one, since
	 * Hibernate tracks the loaded collection instance to find orphans.
	 */
	public void setContaSalarioColaborador(List<ContaSalarioColaborador> contaSalarioColaborador) {
		this.contaSalarioColaborador = contaSalarioColaborador;
	}

	@Override
	public String toString() {
		// Joins id and nome with a dash: id 7 and nome "abc" give "7-abc", and an unsaved instance
		// with no name gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Pessoa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Pessoa castOther = (Pessoa) other;
		// Both ids are Long objects, and EqualsBuilder compares them with equals, so ids above the
		// Long cache range still match by value.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so changing nome or any link leaves the hash unchanged,
		// while assigning the id changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
