/*
 * Maps each CHEQUE_TERCEIROS row to a persistent object with free-text bank, branch, account and
 * holder columns, a number, an amount, entry and due dates, and lazy links to Empresa, Pessoa,
 * Representante, a CompensacaoChequeTerceiros and two GrupoDeBaixa rows. It also owns a list of
 * BaixaChequeTerceiros children whose foreign key lives on the child side, and saving, merging or
 * deleting this object carries through to those children. Equality, hashing and the text form rest
 * on the generated id only, never on the list or the links.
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
@Table(name = "CHEQUE_TERCEIROS")
@DinamycReportClass(name = "Cheque Terceiros")
@QueryClassFinder(name = "Cheque Terceiros")
public class ChequeTerceiros implements Serializable {

	private Long identificador;
	private String agencia;
	/**
	 * Starts as an empty ArrayList, so a new instance can take children right away without a null
	 * check; it stays non-null unless a caller passes null to the setter.
	 */
	private List<BaixaChequeTerceiros> baixaChequeTerceiros = new ArrayList<BaixaChequeTerceiros>();
	private String banco;
	private CompensacaoChequeTerceiros compensacaoCheque;
	private String contaCorrente;
	private Date dataEntrada;
	private Date dataVencimento;
	private Empresa empresa;
	private GrupoDeBaixa grupoDeBaixaRec;
	private GrupoDeBaixa grupodeBaixaPag;
	private Integer numero;
	private Pessoa pessoa;
	private Representante representante;
	private String titular;
	private Double valor;

	@Id
	@Column(name = "ID_CHEQUE_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Bank, branch, account and holder are 100-character text columns rather than numbers, so
	 * leading zeros and punctuation survive exactly as typed.
	 */
	@Column(name = "AGENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "agencia", name = "Agencia") })
	@DinamycReportMethods(name = "Agencia")
	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	/**
	 * mappedBy makes the chequeTerceiros property of BaixaChequeTerceiros the owning side, so a
	 * child added here is linked in the database only if that child's own chequeTerceiros also
	 * points to this object.
	 */
	@OneToMany(mappedBy = "chequeTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixa Cheque Terceiros")
	public List<BaixaChequeTerceiros> getBaixaChequeTerceiros() {
		// With orphanRemoval, dropping a child from this list deletes that child row at flush, and
		// with cascade ALL, removing this cheque deletes all its children; FetchMode.SELECT loads
		// the list with its own select on first access.
		return baixaChequeTerceiros;
	}

	/**
	 * The list passed in becomes the mapped collection itself, so later changes the caller makes
	 * to it show up in this entity.
	 */
	public void setBaixaChequeTerceiros(List<BaixaChequeTerceiros> baixaChequeTerceiros) {
		this.baixaChequeTerceiros = baixaChequeTerceiros;
	}

	@Column(name = "BANCO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "banco", name = "Banco") })
	@DinamycReportMethods(name = "Banco")
	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	@ManyToOne(targetEntity = CompensacaoChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COMPENSACAO_CHEQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compensacaoCheque.identificador", name = "Compensacao Cheque") })
	@DinamycReportMethods(name = "Compensacao Cheque")
	public CompensacaoChequeTerceiros getCompensacaoCheque() {
		return compensacaoCheque;
	}

	public void setCompensacaoCheque(CompensacaoChequeTerceiros compensacaoCheque) {
		this.compensacaoCheque = compensacaoCheque;
	}

	@Column(name = "CONTA_CORRENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaCorrente", name = "Conta Corrente") })
	@DinamycReportMethods(name = "Conta Corrente")
	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	/**
	 * Entry and due dates are both DATE columns and keep the day only; no order between them is
	 * enforced, so a due date before the entry date is stored as given.
	 */
	@Column(name = "DATA_ENTRADA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntrada", name = "Data Entrada") })
	@DinamycReportMethods(name = "Data Entrada")
	public Date getDataEntrada() {
		return dataEntrada;
	}

	public void setDataEntrada(Date dataEntrada) {
		this.dataEntrada = dataEntrada;
	}

	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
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
	 * Two separate links to GrupoDeBaixa, through ID_GRUPO_DE_BAIXA_REC and ID_GRUPODE_BAIXA_PAG,
	 * so one cheque can reference one row in each column, the same row in both, or neither.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixaRec.identificador", name = "Grupo De Baixa Rec") })
	@DinamycReportMethods(name = "Grupo De Baixa Rec")
	public GrupoDeBaixa getGrupoDeBaixaRec() {
		return grupoDeBaixaRec;
	}

	public void setGrupoDeBaixaRec(GrupoDeBaixa grupoDeBaixaRec) {
		this.grupoDeBaixaRec = grupoDeBaixaRec;
	}

	/**
	 * The finder path text grupodeBaixaPag.identificador repeats this getter's property spelling
	 * exactly and is not checked by the compiler, so a rename must update it by hand.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPODE_BAIXA_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupodeBaixaPag.identificador", name = "Grupode Baixa Pag") })
	@DinamycReportMethods(name = "Grupode Baixa Pag")
	public GrupoDeBaixa getGrupodeBaixaPag() {
		return grupodeBaixaPag;
	}

	public void setGrupodeBaixaPag(GrupoDeBaixa grupodeBaixaPag) {
		this.grupodeBaixaPag = grupodeBaixaPag;
	}

	/**
	 * Held as an Integer, so a cheque number above 2147483647 does not fit.
	 */
	@Column(name = "NUMERO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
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

	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Column(name = "TITULAR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titular", name = "Titular") })
	@DinamycReportMethods(name = "Titular")
	public String getTitular() {
		return titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

	/**
	 * The amount is a nullable Double, and unboxing a null value to double throws
	 * NullPointerException.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// An unsaved cheque prints as "null", while a saved one prints just its id, for example
		// "15".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ChequeTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ChequeTerceiros castOther = (ChequeTerceiros) other;
		// Neither the children list nor any link enters the comparison, so two copies of the same
		// row with different unsaved edits still compare equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The id alone feeds the hash, so adding or removing children never changes it; only
		// assigning the id does.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
