/*
 * Maps one row of DEVOLUCAO_VENDAS to a JPA entity that the provider accesses through its getters
 * and setters, since @Id is placed on a getter. A row records a sales return: company, two
 * GrupoDeBaixa references, generated own and third-party invoices, a Titulo to be returned with
 * its due date and amount, a return-type code, commission-reversal settings and settlement
 * amounts. It owns four child lists (items, commission entries, returned own invoices, returned
 * third-party invoices), each keyed by a devolucaoVendas back-reference on the child. Cascades
 * reach the children and both GrupoDeBaixa references; equality and hashing use only the generated
 * id.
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
@Table(name = "DEVOLUCAO_VENDAS")
@DinamycReportClass(name = "Devolucao Vendas")
@QueryClassFinder(name = "Devolucao Vendas")
public class DevolucaoVendas implements Serializable {

	/**
	 * Null until persisted; the GEN_DEVOLUCAO_VENDAS sequence supplies it at persist time, and
	 * equals, hashCode and toString depend on it.
	 */
	private Long identificador;
	private Date dataLancamentoEstornoComissao;
	/**
	 * Like the other date column, stored with TemporalType.DATE, so only the day survives a save.
	 */
	private Date dataVencimentoTituloDevolver;
	/**
	 * Each child list starts empty so a new return can be filled before its first save; after
	 * loading, the provider replaces it through the setter with a lazy collection.
	 */
	private List<DevolucaoVendasItens> devolucaoItens = new ArrayList<DevolucaoVendasItens>();
	private Empresa empresa;
	private Short gerarLancamentoEstornoComissao;
	private Short gerarTituloBaixaDevolucao;
	private GrupoDeBaixa grupoDeBaixa;
	private GrupoDeBaixa grupoDeBaixaCredito;
	private List<DevolucaoVendasLancComissao> lancamentosComissao = new ArrayList<DevolucaoVendasLancComissao>();
	private NotaFiscalPropria notaPropriaGerada;
	private NotaFiscalTerceiros notaTerceirosGerada;
	private List<DevolucaoVendasNFPropria> notasPropriaDevolvida = new ArrayList<DevolucaoVendasNFPropria>();
	private List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida = new ArrayList<DevolucaoVendasNFTerceiros>();
	/**
	 * A numeric code with no meaning defined or checked in this class.
	 */
	private Short tipoDevolucao;
	private Titulo tituloDevolver;
	private Double valorBaixaDevolucao;
	private Double valorCredito;
	/**
	 * The three amounts are independent columns; this entity never derives one from another or
	 * from the child rows.
	 */
	private Double valorDevolver;

	@Id
	@Column(name = "ID_DEVOLUCAO_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOLUCAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_LANCAM_ESTORN_COMISS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamentoEstornoComissao", name = "Data Lancamento Estorno Comissao") })
	@DinamycReportMethods(name = "Data Lancamento Estorno Comissao")
	public Date getDataLancamentoEstornoComissao() {
		return dataLancamentoEstornoComissao;
	}

	public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
		this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
	}

	/**
	 * Only the date part is kept, so a Date carrying a time of day comes back without it.
	 */
	@Column(name = "DATA_VENCIMENTO_TITULO_DEVOLVER")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimentoTituloDevolver", name = "Data Vencimento Titulo Devolver") })
	@DinamycReportMethods(name = "Data Vencimento Titulo Devolver")
	public Date getDataVencimentoTituloDevolver() {
		return dataVencimentoTituloDevolver;
	}

	public void setDataVencimentoTituloDevolver(Date dataVencimentoTituloDevolver) {
		this.dataVencimentoTituloDevolver = dataVencimentoTituloDevolver;
	}

	/**
	 * DevolucaoVendasItens.devolucaoVendas owns the relation, so an item added here gets its
	 * foreign key only once that back-reference is also set. Removing an item from the list
	 * deletes its row on flush (orphanRemoval), and FetchMode.SELECT fetches the list with a
	 * separate query when first touched.
	 */
	@OneToMany(mappedBy = "devolucaoVendas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Devolucao Itens")
	public List<DevolucaoVendasItens> getDevolucaoItens() {
		return devolucaoItens;
	}

	/**
	 * On a managed instance, edit the current list rather than passing a new one; Hibernate
	 * rejects a flush after an orphanRemoval collection has been replaced.
	 */
	public void setDevolucaoItens(List<DevolucaoVendasItens> devolucaoItens) {
		this.devolucaoItens = devolucaoItens;
	}

	/**
	 * Lazy proxy: touching any non-id property outside an open session throws
	 * LazyInitializationException.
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
	 * Numeric code column; this entity assigns it no meaning and does no validation, like the
	 * GERAR_TITULO_BAIXA_DEVOLUCAO flag below.
	 */
	@Column(name = "GERAR_LANCAM_ESTORN_COMISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarLancamentoEstornoComissao", name = "Gerar Lancamento Estorno Comissao") })
	@DinamycReportMethods(name = "Gerar Lancamento Estorno Comissao")
	public Short getGerarLancamentoEstornoComissao() {
		return gerarLancamentoEstornoComissao;
	}

	public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
		this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
	}

	@Column(name = "GERAR_TITULO_BAIXA_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarTituloBaixaDevolucao", name = "Gerar Titulo Baixa Devolucao") })
	@DinamycReportMethods(name = "Gerar Titulo Baixa Devolucao")
	public Short getGerarTituloBaixaDevolucao() {
		return gerarTituloBaixaDevolucao;
	}

	public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
		this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
	}

	/**
	 * CascadeType.ALL makes persist, merge and remove of this return flow to the referenced
	 * GrupoDeBaixa, so removing the return also removes that group row; the credit group is mapped
	 * the same way on its own join column.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixa.identificador", name = "Grupo De Baixa") })
	@DinamycReportMethods(name = "Grupo De Baixa")
	public GrupoDeBaixa getGrupoDeBaixa() {
		return grupoDeBaixa;
	}

	public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
		this.grupoDeBaixa = grupoDeBaixa;
	}

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixaCredito.identificador", name = "Grupo De Baixa Credito") })
	@DinamycReportMethods(name = "Grupo De Baixa Credito")
	public GrupoDeBaixa getGrupoDeBaixaCredito() {
		return grupoDeBaixaCredito;
	}

	public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
		this.grupoDeBaixaCredito = grupoDeBaixaCredito;
	}

	/**
	 * Commission entries follow the same rules as the items:
	 * DevolucaoVendasLancComissao.devolucaoVendas holds the key, and entries dropped from the list
	 * are deleted.
	 */
	@OneToMany(mappedBy = "devolucaoVendas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lancamentos Comissao")
	public List<DevolucaoVendasLancComissao> getLancamentosComissao() {
		return lancamentosComissao;
	}

	public void setLancamentosComissao(List<DevolucaoVendasLancComissao> lancamentosComissao) {
		this.lancamentosComissao = lancamentosComissao;
	}

	/**
	 * Neither generated invoice reference cascades, so each must already be persistent when this
	 * row is flushed.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_PROPRIA_GERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaPropriaGerada.identificador", name = "Nota Propria Gerada") })
	@DinamycReportMethods(name = "Nota Propria Gerada")
	public NotaFiscalPropria getNotaPropriaGerada() {
		return notaPropriaGerada;
	}

	public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
		this.notaPropriaGerada = notaPropriaGerada;
	}

	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_TERCEIROS_GERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaTerceirosGerada.identificador", name = "Nota Terceiros Gerada") })
	@DinamycReportMethods(name = "Nota Terceiros Gerada")
	public NotaFiscalTerceiros getNotaTerceirosGerada() {
		return notaTerceirosGerada;
	}

	public void setNotaTerceirosGerada(NotaFiscalTerceiros notaTerceirosGerada) {
		this.notaTerceirosGerada = notaTerceirosGerada;
	}

	/**
	 * Owned by DevolucaoVendasNFPropria.devolucaoVendas; cascade and orphan removal work as on the
	 * item list.
	 */
	@OneToMany(mappedBy = "devolucaoVendas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Notas Propria Devolvida")
	public List<DevolucaoVendasNFPropria> getNotasPropriaDevolvida() {
		return notasPropriaDevolvida;
	}

	public void setNotasPropriaDevolvida(List<DevolucaoVendasNFPropria> notasPropriaDevolvida) {
		this.notasPropriaDevolvida = notasPropriaDevolvida;
	}

	/**
	 * Owned by DevolucaoVendasNFTerceiros.devolucaoVendas; entries removed from this list are
	 * deleted on flush.
	 */
	@OneToMany(mappedBy = "devolucaoVendas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Notas Terceiros Devolvida")
	public List<DevolucaoVendasNFTerceiros> getNotasTerceirosDevolvida() {
		return notasTerceirosDevolvida;
	}

	public void setNotasTerceirosDevolvida(List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida) {
		this.notasTerceirosDevolvida = notasTerceirosDevolvida;
	}

	@Column(name = "TIPO_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDevolucao", name = "Tipo Devolucao") })
	@DinamycReportMethods(name = "Tipo Devolucao")
	public Short getTipoDevolucao() {
		return tipoDevolucao;
	}

	public void setTipoDevolucao(Short tipoDevolucao) {
		this.tipoDevolucao = tipoDevolucao;
	}

	/**
	 * Plain lazy many-to-one with no cascade: the Titulo is neither saved nor deleted along with
	 * this return.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO_DEVOLVER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tituloDevolver.identificador", name = "Titulo Devolver") })
	@DinamycReportMethods(name = "Titulo Devolver")
	public Titulo getTituloDevolver() {
		return tituloDevolver;
	}

	public void setTituloDevolver(Titulo tituloDevolver) {
		this.tituloDevolver = tituloDevolver;
	}

	/**
	 * Stored as Double, so sums of these amounts show binary rounding; 0.1 + 0.2 evaluates to
	 * 0.30000000000000004.
	 */
	@Column(name = "VALOR_BAIXA_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaixaDevolucao", name = "Valor Baixa Devolucao") })
	@DinamycReportMethods(name = "Valor Baixa Devolucao")
	public Double getValorBaixaDevolucao() {
		return valorBaixaDevolucao;
	}

	public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
		this.valorBaixaDevolucao = valorBaixaDevolucao;
	}

	@Column(name = "VALOR_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCredito", name = "Valor Credito") })
	@DinamycReportMethods(name = "Valor Credito")
	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	@Column(name = "VALOR_DEVOLVER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDevolver", name = "Valor Devolver") })
	@DinamycReportMethods(name = "Valor Devolver")
	public Double getValorDevolver() {
		return valorDevolver;
	}

	public void setValorDevolver(Double valorDevolver) {
		this.valorDevolver = valorDevolver;
	}

	@Override
	public String toString() {
		// Returns the text "null" for an instance that has not been saved yet.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// False for null and for other types; subclasses such as provider proxies pass the check.
		if (!(other instanceof DevolucaoVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DevolucaoVendas castOther = (DevolucaoVendas) other;
		// Reads the id through the getter, so a lazy proxy on the other side still reports it.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed. A null id yields the builder's 17 × 37 = 629, and id 5 yields
		// 634, so every unsaved instance shares one hash without being equal to another.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
