/*
 * Maps table APURACAO_COMISSAO_REPR to an entity that holds a date range, a set of Double amounts,
 * lazy links to an Empresa, a Representante and a generated Titulo, and four lists of child rows.
 * It only stores values: no method here computes one amount from another, so the code that fills
 * it must keep them consistent. The mapping sits on the getters, so JPA uses property access and
 * every column passes through a getter and setter pair. Each child list is the inverse side of a
 * ManyToOne named apuracaoComissaoRepresentante in the child class, and that property is what the
 * database foreign key follows.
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
@Table(name = "APURACAO_COMISSAO_REPR")
@DinamycReportClass(name = "Apuracao Comissao Representante")
@QueryClassFinder(name = "Apuracao Comissao Representante")
public class ApuracaoComissaoRepresentante implements Serializable {

	private Long identificador;
	/**
	 * The lists start empty, so a new instance can be filled without a null check. Each getter
	 * returns the live list, so changes made through it are what Hibernate persists.
	 */
	private List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento = new ArrayList<ApuracaoComissaoRepresentanteBaixasPag>();
	/**
	 * All nine Double amounts start at 0.0, so a new instance saves zeros instead of NULL unless a
	 * setter is handed null.
	 */
	private Double comissaoFaturamento = 0.0;
	private Double comissaoPagamento = 0.0;
	private Double comissaoVencimento = 0.0;
	/**
	 * The three dates are mapped with TemporalType.DATE, so any time of day they carry is dropped
	 * on save.
	 */
	private Date dataCadastro;
	private Date dataFinal;
	private Date dataInicial;
	private Empresa empresa;
	private List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante = new ArrayList<LancamentoComissaoRepresentante>();
	private Representante representante;
	private Titulo tituloGerado;
	private List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento = new ArrayList<ApuracaoComissaoRepresentanteTitulosFat>();
	/**
	 * Unlike the amounts, this Short has no default and stays null until set.
	 */
	private Short titulosPercComissaoZerados;
	private List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento = new ArrayList<ApuracaoComissaoRepresentanteTitulosVenc>();
	private Double valorCredito = 0.0;
	private Double valorDebito = 0.0;
	private Double valorLiquido = 0.0;
	private Double vrComissaoFaturamento = 0.0;
	private Double vrComissaoPagamento = 0.0;
	private Double vrComissaoVencimento = 0.0;

	@Id
	@Column(name = "ID_APURACAO_COMISSAO_REPR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COMISSAO_REPR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This list carries no cascade, so each baixa is saved and deleted on its own and removing one
	 * from the list deletes nothing. A baixa added here without its own
	 * apuracaoComissaoRepresentante set gets no foreign key.
	 */
	@OneToMany(mappedBy = "apuracaoComissaoRepresentante", fetch = FetchType.LAZY)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixas Pagamento")
	public List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento() {
		// The list is filled by a separate select on first access, and reading it after the
		// session has closed throws LazyInitializationException.
		return baixasPagamento;
	}

	public void setBaixasPagamento(List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento) {
		this.baixasPagamento = baixasPagamento;
	}

	@Column(name = "COMISSAO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoFaturamento", name = "Comissao Faturamento") })
	@DinamycReportMethods(name = "Comissao Faturamento")
	public Double getComissaoFaturamento() {
		return comissaoFaturamento;
	}

	public void setComissaoFaturamento(Double comissaoFaturamento) {
		this.comissaoFaturamento = comissaoFaturamento;
	}

	@Column(name = "COMISSAO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoPagamento", name = "Comissao Pagamento") })
	@DinamycReportMethods(name = "Comissao Pagamento")
	public Double getComissaoPagamento() {
		return comissaoPagamento;
	}

	public void setComissaoPagamento(Double comissaoPagamento) {
		this.comissaoPagamento = comissaoPagamento;
	}

	@Column(name = "COMISSAO_VENCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comissaoVencimento", name = "Comissao Vencimento") })
	@DinamycReportMethods(name = "Comissao Vencimento")
	public Double getComissaoVencimento() {
		return comissaoVencimento;
	}

	public void setComissaoVencimento(Double comissaoVencimento) {
		this.comissaoVencimento = comissaoVencimento;
	}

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
	 * No check keeps dataFinal on or after dataInicial; the setters store whatever they receive,
	 * including null.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * Lazy, so the getter may return an uninitialized proxy that loads on first property access
	 * inside the session. ID_EMPRESA is written from this reference.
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
	 * Cascade ALL with orphanRemoval means persisting, merging or deleting this entity does the
	 * same to every lancamento, and one dropped from the list is deleted at flush. The child must
	 * still point back here for its foreign key to be written.
	 */
	@OneToMany(mappedBy = "apuracaoComissaoRepresentante", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lancamentos Comissao Representante")
	public List<LancamentoComissaoRepresentante> getLancamentosComissaoRepresentante() {
		return lancamentosComissaoRepresentante;
	}

	/**
	 * On a managed instance, clear and refill the loaded list rather than passing in a new one.
	 * Hibernate tracks the collection it loaded for orphan removal and rejects a replaced one at
	 * flush.
	 */
	public void setLancamentosComissaoRepresentante(List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante) {
		this.lancamentosComissaoRepresentante = lancamentosComissaoRepresentante;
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

	/**
	 * This reference has no cascade, so the Titulo must already be persistent when this entity is
	 * flushed, or Hibernate reports a transient reference.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO_GERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tituloGerado.identificador", name = "Titulo Gerado") })
	@DinamycReportMethods(name = "Titulo Gerado")
	public Titulo getTituloGerado() {
		return tituloGerado;
	}

	public void setTituloGerado(Titulo tituloGerado) {
		this.tituloGerado = tituloGerado;
	}

	/**
	 * The same cascade and orphan-removal rules apply as for the lancamentos list. These rows live
	 * in APUR_COMI_REPR_TITULOS_FAT and link back through ID_APURACAO_COMISSAO_REPR.
	 */
	@OneToMany(mappedBy = "apuracaoComissaoRepresentante", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos Faturamento")
	public List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento() {
		return titulosFaturamento;
	}

	public void setTitulosFaturamento(List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento) {
		this.titulosFaturamento = titulosFaturamento;
	}

	/**
	 * The code here puts no range on this Short, so any value set is stored and read back
	 * unchanged.
	 */
	@Column(name = "TITULOS_PERC_COMISSAO_ZERADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulosPercComissaoZerados", name = "Titulos Perc Comissao Zerados") })
	@DinamycReportMethods(name = "Titulos Perc Comissao Zerados")
	public Short getTitulosPercComissaoZerados() {
		return titulosPercComissaoZerados;
	}

	public void setTitulosPercComissaoZerados(Short titulosPercComissaoZerados) {
		this.titulosPercComissaoZerados = titulosPercComissaoZerados;
	}

	/**
	 * This list cascades and removes orphans like the other owned lists. Its rows have the same
	 * shape as the faturamento ones but sit in APUR_COMI_REPR_TITULOS_VENC.
	 */
	@OneToMany(mappedBy = "apuracaoComissaoRepresentante", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos Vencimento")
	public List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento() {
		return titulosVencimento;
	}

	public void setTitulosVencimento(List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento) {
		this.titulosVencimento = titulosVencimento;
	}

	/**
	 * Credit, debit and net are independent columns, so setting one leaves the others as they
	 * were.
	 */
	@Column(name = "VALOR_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCredito", name = "Valor Credito") })
	@DinamycReportMethods(name = "Valor Credito")
	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	@Column(name = "VALOR_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDebito", name = "Valor Debito") })
	@DinamycReportMethods(name = "Valor Debito")
	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

	@Column(name = "VALOR_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLiquido", name = "Valor Liquido") })
	@DinamycReportMethods(name = "Valor Liquido")
	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	/**
	 * The vr amounts are kept apart from the comissao amounts above, and nothing in this class
	 * ties a vr value to its comissao counterpart.
	 */
	@Column(name = "VR_COMISSAO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrComissaoFaturamento", name = "Vr Comissao Faturamento") })
	@DinamycReportMethods(name = "Vr Comissao Faturamento")
	public Double getVrComissaoFaturamento() {
		return vrComissaoFaturamento;
	}

	public void setVrComissaoFaturamento(Double vrComissaoFaturamento) {
		this.vrComissaoFaturamento = vrComissaoFaturamento;
	}

	@Column(name = "VR_COMISSAO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrComissaoPagamento", name = "Vr Comissao Pagamento") })
	@DinamycReportMethods(name = "Vr Comissao Pagamento")
	public Double getVrComissaoPagamento() {
		return vrComissaoPagamento;
	}

	public void setVrComissaoPagamento(Double vrComissaoPagamento) {
		this.vrComissaoPagamento = vrComissaoPagamento;
	}

	@Column(name = "VR_COMISSAO_VENCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrComissaoVencimento", name = "Vr Comissao Vencimento") })
	@DinamycReportMethods(name = "Vr Comissao Vencimento")
	public Double getVrComissaoVencimento() {
		return vrComissaoVencimento;
	}

	public void setVrComissaoVencimento(Double vrComissaoVencimento) {
		this.vrComissaoVencimento = vrComissaoVencimento;
	}

	@Override
	public String toString() {
		// Prints only the id, or the text null before the first save, so log lines show no amounts
		// or dates.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoComissaoRepresentante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoComissaoRepresentante castOther = (ApuracaoComissaoRepresentante) other;
		// Both sides are read through the getter, so a lazy proxy compared here yields its id from
		// the proxy rather than from an empty field.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the default seed 17 and multiplier 37, id 12 hashes to 17*37 + 12 = 641 and a null
		// id hashes to 629. An instance kept in a hash-based collection must therefore be re-added
		// after its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
