/*
 * Maps CONTA_VALORES rows as entities keyed by a sequence-generated Long id. Each carries String
 * account fields, three numeroConvenio variants, a Short gerarLancamentoContabil, and lazy
 * many-to-one links to AgenciaValores, NumRazaoContaBancaria and PlanoConta. Every mapping
 * annotation is on a getter, so the provider reads and writes state through the getter/setter
 * pairs. equals, hashCode and toString use the id alone.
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
@Table(name = "CONTA_VALORES")
@DinamycReportClass(name = "Conta Valores")
@QueryClassFinder(name = "Conta Valores")
public class ContaValores implements Serializable {

	/**
	 * Fields hold only what the provider or callers set, and the class derives nothing between
	 * them; for example, nrConta and dvConta are never joined here.
	 */
	private Long identificador;
	private AgenciaValores agenciaValor;
	private String codigoDac;
	private String dvConta;
	private Short gerarLancamentoContabil;
	private String nrCliente;
	private String nrConta;
	private NumRazaoContaBancaria numRazaoContaBancaria;
	private String numeroConvenio;
	private String numeroConvenioPagamento;
	private String numeroConvenioPagamentoFolha;
	private PlanoConta planoConta;

	/**
	 * The id column is ID_CONTA_VALOR while the table and sequence use the plural CONTA_VALORES.
	 * The names cannot be derived from one another and must match the database as written.
	 */
	@Id
	@Column(name = "ID_CONTA_VALOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTA_VALORES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Setting an id by hand makes this instance equal to any other ContaValores that carries the
	 * same id.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * agenciaValor is a lazily loaded many-to-one. Its foreign key column ID_AGENCIA_VALOR is null
	 * when no AgenciaValores is set.
	 */
	@ManyToOne(targetEntity = AgenciaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AGENCIA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "agenciaValor.identificador", name = "Agencia Valor") })
	@DinamycReportMethods(name = "Agencia Valor")
	public AgenciaValores getAgenciaValor() {
		return agenciaValor;
	}

	public void setAgenciaValor(AgenciaValores agenciaValor) {
		this.agenciaValor = agenciaValor;
	}

	/**
	 * The String columns in this class are declared with length 100, so values longer than 100
	 * characters do not fit the generated schema.
	 */
	@Column(name = "CODIGO_DAC", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoDac", name = "Codigo Dac") })
	@DinamycReportMethods(name = "Codigo Dac")
	public String getCodigoDac() {
		return codigoDac;
	}

	public void setCodigoDac(String codigoDac) {
		this.codigoDac = codigoDac;
	}

	@Column(name = "DV_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dvConta", name = "Dv Conta") })
	@DinamycReportMethods(name = "Dv Conta")
	public String getDvConta() {
		return dvConta;
	}

	public void setDvConta(String dvConta) {
		this.dvConta = dvConta;
	}

	/**
	 * gerarLancamentoContabil is a boxed Short that may be null. The class gives its values no
	 * meaning and acts on none of them.
	 */
	@Column(name = "GERAR_LANCAMENTO_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarLancamentoContabil", name = "Gerar Lancamento Contabil") })
	@DinamycReportMethods(name = "Gerar Lancamento Contabil")
	public Short getGerarLancamentoContabil() {
		return gerarLancamentoContabil;
	}

	public void setGerarLancamentoContabil(Short gerarLancamentoContabil) {
		this.gerarLancamentoContabil = gerarLancamentoContabil;
	}

	/**
	 * nrCliente and nrConta are Strings, so numbers with leading zeros such as "000123" keep those
	 * zeros.
	 */
	@Column(name = "NR_CLIENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrCliente", name = "Nr Cliente") })
	@DinamycReportMethods(name = "Nr Cliente")
	public String getNrCliente() {
		return nrCliente;
	}

	public void setNrCliente(String nrCliente) {
		this.nrCliente = nrCliente;
	}

	@Column(name = "NR_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrConta", name = "Nr Conta") })
	@DinamycReportMethods(name = "Nr Conta")
	public String getNrConta() {
		return nrConta;
	}

	public void setNrConta(String nrConta) {
		this.nrConta = nrConta;
	}

	/**
	 * Same target type and join column name as in ContaSalarioColaborador; each entity still
	 * stores its own foreign key.
	 */
	@ManyToOne(targetEntity = NumRazaoContaBancaria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NUM_RAZAO_CONTA_BANCARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numRazaoContaBancaria.identificador", name = "Num Razao Conta Bancaria") })
	@DinamycReportMethods(name = "Num Razao Conta Bancaria")
	public NumRazaoContaBancaria getNumRazaoContaBancaria() {
		return numRazaoContaBancaria;
	}

	public void setNumRazaoContaBancaria(NumRazaoContaBancaria numRazaoContaBancaria) {
		this.numRazaoContaBancaria = numRazaoContaBancaria;
	}

	/**
	 * numeroConvenio, numeroConvenioPagamento and numeroConvenioPagamentoFolha are three
	 * independent columns, and setting one leaves the others unchanged.
	 */
	@Column(name = "NUMERO_CONVENIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroConvenio", name = "Numero Convenio") })
	@DinamycReportMethods(name = "Numero Convenio")
	public String getNumeroConvenio() {
		return numeroConvenio;
	}

	public void setNumeroConvenio(String numeroConvenio) {
		this.numeroConvenio = numeroConvenio;
	}

	@Column(name = "NUMERO_CONVENIO_PAGAMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroConvenioPagamento", name = "Numero Convenio Pagamento") })
	@DinamycReportMethods(name = "Numero Convenio Pagamento")
	public String getNumeroConvenioPagamento() {
		return numeroConvenioPagamento;
	}

	public void setNumeroConvenioPagamento(String numeroConvenioPagamento) {
		this.numeroConvenioPagamento = numeroConvenioPagamento;
	}

	@Column(name = "NUMERO_CONVENIO_PAGAMENTO_FOLHA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroConvenioPagamentoFolha", name = "Numero Convenio Pagamento Folha") })
	@DinamycReportMethods(name = "Numero Convenio Pagamento Folha")
	public String getNumeroConvenioPagamentoFolha() {
		return numeroConvenioPagamentoFolha;
	}

	public void setNumeroConvenioPagamentoFolha(String numeroConvenioPagamentoFolha) {
		this.numeroConvenioPagamentoFolha = numeroConvenioPagamentoFolha;
	}

	/**
	 * A single PlanoConta reference through ID_PLANO_CONTA; many ContaValores rows may share one
	 * PlanoConta.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@Override
	public String toString() {
		// Only the id is printed, so logging an instance does not touch the lazy links.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ContaValores))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContaValores castOther = (ContaValores) other;
		// Ids are compared by value and account data and links play no part, so two rows with the
		// same data but different ids are unequal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Under the builder defaults of 17 and 37, a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
