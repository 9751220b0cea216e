/*
 * Maps BAIXA_CHEQUE_TERCEIROS rows, each recording the settlement of a ChequeTerceiros with its
 * write-off and registration dates, the ContaValores and Empresa involved, a Short flag
 * gerarMovFinanceiro, and optional links to a ModeloLancBancario and a MovimentoBancario. Every
 * association is a lazy many-to-one join declared on its getter, so each related row is fetched
 * only when first read inside a session. Equality and hashing rely on the sequence-generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "BAIXA_CHEQUE_TERCEIROS")
@DinamycReportClass(name = "Baixa Cheque Terceiros")
@QueryClassFinder(name = "Baixa Cheque Terceiros")
public class BaixaChequeTerceiros implements Serializable {

	private Long identificador;
	private ChequeTerceiros chequeTerceiros;
	private ContaValores contaValor;
	private Date dataBaixa;
	private Date dataCadastro;
	private Empresa empresa;
	private Short gerarMovFinanceiro;
	private ModeloLancBancario modeloLancBancario;
	private MovimentoBancario movimentoFinanceiro;

	/**
	 * Assigned from GEN_BAIXA_CHEQUE_TERCEIROS on persist; until then equals falls back to
	 * identity.
	 */
	@Id
	@Column(name = "ID_BAIXA_CHEQUE_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy join on ID_CHEQUE_TERCEIROS; the getter may hand back a proxy, and the column allows
	 * null.
	 */
	@ManyToOne(targetEntity = ChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chequeTerceiros.identificador", name = "Cheque Terceiros") })
	@DinamycReportMethods(name = "Cheque Terceiros")
	public ChequeTerceiros getChequeTerceiros() {
		return chequeTerceiros;
	}

	public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
		this.chequeTerceiros = chequeTerceiros;
	}

	/**
	 * The property is contaValor (singular) but its type is ContaValores; query paths such as
	 * "contaValor.identificador" must use the property name.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValor.identificador", name = "Conta Valor") })
	@DinamycReportMethods(name = "Conta Valor")
	public ContaValores getContaValor() {
		return contaValor;
	}

	public void setContaValor(ContaValores contaValor) {
		this.contaValor = contaValor;
	}

	/**
	 * Only the day is stored, so any time of day on the Date is lost when the row is read back.
	 */
	@Column(name = "DATA_BAIXA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBaixa", name = "Data Baixa") })
	@DinamycReportMethods(name = "Data Baixa")
	public Date getDataBaixa() {
		return dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * Also DATE-only, and separate from dataBaixa; nothing here sets either date automatically or
	 * checks their order.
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
	 * Lazy Empresa joined by ID_EMPRESA, nullable.
	 */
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
	 * A nullable Short; the values it takes and what acts on them are not defined in this class.
	 */
	@Column(name = "GERAR_MOV_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarMovFinanceiro", name = "Gerar Mov Financeiro") })
	@DinamycReportMethods(name = "Gerar Mov Financeiro")
	public Short getGerarMovFinanceiro() {
		return gerarMovFinanceiro;
	}

	public void setGerarMovFinanceiro(Short gerarMovFinanceiro) {
		this.gerarMovFinanceiro = gerarMovFinanceiro;
	}

	/**
	 * Lazy link through ID_MODELO_LANC_BANCARIO; it may be null when no template is chosen.
	 */
	@ManyToOne(targetEntity = ModeloLancBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_LANC_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloLancBancario.identificador", name = "Modelo Lanc Bancario") })
	@DinamycReportMethods(name = "Modelo Lanc Bancario")
	public ModeloLancBancario getModeloLancBancario() {
		return modeloLancBancario;
	}

	public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
		this.modeloLancBancario = modeloLancBancario;
	}

	/**
	 * The property is called movimentoFinanceiro, but it holds a MovimentoBancario and joins
	 * through ID_MOVIMENTO_FINANCEIRO; both the getter name and the field path string
	 * "movimentoFinanceiro.identificador" depend on that property name.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoFinanceiro.identificador", name = "Movimento Financeiro") })
	@DinamycReportMethods(name = "Movimento Financeiro")
	public MovimentoBancario getMovimentoFinanceiro() {
		return movimentoFinanceiro;
	}

	public void setMovimentoFinanceiro(MovimentoBancario movimentoFinanceiro) {
		this.movimentoFinanceiro = movimentoFinanceiro;
	}

	@Override
	public String toString() {
		// Prints just the id, so the related cheque and dates never appear in logs through this
		// method.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof lets a Hibernate proxy of this entity pass and rejects null.
		if (!(other instanceof BaixaChequeTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BaixaChequeTerceiros castOther = (BaixaChequeTerceiros) other;
		// Both ids are read through getters so a proxy on either side reports its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes only from the id: every unsaved instance gets the same value, and it
		// changes after the first save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
