/*
 * Maps each row of table OPCOES_CUPOM_FISCAL to a JPA entity that links an Empresa and a
 * ContaValores and holds three Short settings. It has no date or version column. The annotations
 * on the getters select property access, and the same getters publish every property to the query
 * finder and the dynamic reports. Identity, hashing and text form depend only on the generated id.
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
@Table(name = "OPCOES_CUPOM_FISCAL")
@DinamycReportClass(name = "Opcoes Cupom Fiscal")
@QueryClassFinder(name = "Opcoes Cupom Fiscal")
public class OpcoesCupomFiscal implements Serializable {

	/**
	 * Null until persist fills it from sequence GEN_OPCOES_CUPOM_FISCAL.
	 */
	private Long identificador;
	/**
	 * Lazy reference to a ContaValores through column ID_CONTA_VALOR_VENDA_DINHEIRO; it may be
	 * null when no row is linked.
	 */
	private ContaValores contaValorVendaDinheiro;
	/**
	 * The three Short settings are nullable wrappers with no range check here, so unboxing an
	 * unset one into a short throws NullPointerException.
	 */
	private Short gerarMovBancarioDiferencaCaixa;
	private Short gerarMovBancarioDinheiro;
	private Short gerarTitulosDebitoCredito;
	private Empresa empresa;

	@Id
	@Column(name = "ID_OPCOES_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A lazy Empresa proxy needs an open persistence context on first use. The finder reaches it
	 * through the literal path empresa.identificador.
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
	 * Also lazy, so reading the ContaValores outside a persistence context can fail. The finder
	 * path contaValorVendaDinheiro.identificador is a string that must follow any rename of the
	 * property.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR_VENDA_DINHEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValorVendaDinheiro.identificador", name = "Conta Valor Venda Dinheiro") })
	@DinamycReportMethods(name = "Conta Valor Venda Dinheiro")
	public ContaValores getContaValorVendaDinheiro() {
		return contaValorVendaDinheiro;
	}

	public void setContaValorVendaDinheiro(ContaValores contaValorVendaDinheiro) {
		this.contaValorVendaDinheiro = contaValorVendaDinheiro;
	}

	/**
	 * The column name is written out and shorter than the property name, so it cannot be derived
	 * from the property and must be changed here if the schema changes.
	 */
	@Column(name = "GERAR_MOV_BANCARIO_DIFERENCA_CA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarMovBancarioDiferencaCaixa", name = "Gerar Mov Bancario Diferenca Caixa") })
	@DinamycReportMethods(name = "Gerar Mov Bancario Diferenca Caixa")
	public Short getGerarMovBancarioDiferencaCaixa() {
		return gerarMovBancarioDiferencaCaixa;
	}

	public void setGerarMovBancarioDiferencaCaixa(Short gerarMovBancarioDiferencaCaixa) {
		this.gerarMovBancarioDiferencaCaixa = gerarMovBancarioDiferencaCaixa;
	}

	/**
	 * Any Short, including null, is stored unchanged; this class checks no allowed values.
	 */
	@Column(name = "GERAR_MOV_BANCARIO_DINHEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarMovBancarioDinheiro", name = "Gerar Mov Bancario Dinheiro") })
	@DinamycReportMethods(name = "Gerar Mov Bancario Dinheiro")
	public Short getGerarMovBancarioDinheiro() {
		return gerarMovBancarioDinheiro;
	}

	public void setGerarMovBancarioDinheiro(Short gerarMovBancarioDinheiro) {
		this.gerarMovBancarioDinheiro = gerarMovBancarioDinheiro;
	}

	/**
	 * Column GERAR_TITULOS_DEBITO_CREDITO holds this nullable Short as given, with no checks here.
	 */
	@Column(name = "GERAR_TITULOS_DEBITO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarTitulosDebitoCredito", name = "Gerar Titulos Debito Credito") })
	@DinamycReportMethods(name = "Gerar Titulos Debito Credito")
	public Short getGerarTitulosDebitoCredito() {
		return gerarTitulosDebitoCredito;
	}

	public void setGerarTitulosDebitoCredito(Short gerarTitulosDebitoCredito) {
		this.gerarTitulosDebitoCredito = gerarTitulosDebitoCredito;
	}

	@Override
	public String toString() {
		// Id as text, e.g. "30", or "null" while the entity is unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and objects of other classes give false; lazy proxies of this entity pass the test.
		if (!(other instanceof OpcoesCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesCupomFiscal castOther = (OpcoesCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With an id missing on either side, only the same reference is equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id makes the hash change at persist; place instances in hash sets or
		// map keys after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
