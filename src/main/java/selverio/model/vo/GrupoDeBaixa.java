/*
 * JPA/Hibernate entity for the GRUPO_DE_BAIXA table, grouping the settlement records of one
 * payment or receipt with the cheques, bank movements, card titles and early settlements it
 * produced, and linking them to a company, an accounting batch, a bordero and value accounts.
 * Mapping annotations sit on the getters, so Hibernate reads and writes every column through the
 * getter/setter pairs. Most child collections are the inverse side (mappedBy), so each child must
 * point back at this group for the link to be stored. Equality and hash code depend only on
 * identificador.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "GRUPO_DE_BAIXA")
@QueryClassFinder(name = "Grupo de Baixas de Títulos")
@DinamycReportClass(name = "Grupo de Baixas de Títulos")
public class GrupoDeBaixa implements Serializable {

	@Transient
	public Long getChavePrimaria() {
		return identificador;
	}
	
	/**
	 * Stays null until Hibernate assigns it from the GEN_GRUPO_DE_BAIXA sequence on persist.
	 */
	private Long identificador;
	private Date dataLiquidacao;
	/**
	 * Numeric code whose meanings are not defined here; the constructor starts it at 0 so the NOT
	 * NULL FORMA_PAGAMENTO column always has a value.
	 */
	private Short formaPagamento;
	private Short agrupamento;
	/**
	 * Created empty so children can be added before the first save.
	 */
	private List<BaixaTitulo> baixaTitulo = new ArrayList<BaixaTitulo>();
	private List<ChequeTerceiros> chequeTerceirosRec = new ArrayList<ChequeTerceiros>();
	private List<ChequeTerceiros> chequeTerceirosPag = new ArrayList<ChequeTerceiros>();
	/**
	 * toString reads 1 as "Recebimento" and any other value, including the default 0, as
	 * "Pagamento".
	 */
	private Short pagRec;
	private Empresa empresa;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private LoteContabil loteContabil;
	private BorderoTitulos borderoTitulos;
	private ContaValores contaValor;
	private ContaValores contaValorTroco;
	private String observacaoBaixaTitulo;
	private FormasPagCupomFiscal formaPagamentoCartao;
	private List<MovimentoBancario> movimentoBancario = new ArrayList<MovimentoBancario>();
	private List<TituloBaixaCartao> titulos = new ArrayList<TituloBaixaCartao>();
	private RenegociacaoTitulos renegociacaoTitulos;
	private List<BaixaTituloAntecipado> baixaTitulosAntecipados;
	private RetornoCnabCobranca retornoCnab;

	/**
	 * Only the three Short codes get defaults; dataLiquidacao and dataCadastro map to NOT NULL
	 * columns but start null, so callers must set them before persisting.
	 */
	public GrupoDeBaixa() {
		this.formaPagamento = 0;
		this.agrupamento = 0;
		this.pagRec = 0;
		baixaTitulosAntecipados = new ArrayList<BaixaTituloAntecipado>();
	}
	
	@Id
	@Column(name = "ID_GRUPO_DE_BAIXA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_DE_BAIXA")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date; any time of day in the Date is dropped.
	 */
	@Column(name = "data_liquidacao", nullable = false)
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "dataLiquidacao", name = "Data de Liquidação")})
	@DinamycReportMethods(name = "Data Liquidação")
	public Date getDataLiquidacao() {
		return dataLiquidacao;
	}

	public void setDataLiquidacao(Date dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@Column(name = "FORMA_PAGAMENTO", nullable = false)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "formaPagamento", name = "Forma de Pagamento")})
	@DinamycReportMethods(name = "Forma Pagamento")
	public Short getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(Short formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	@Column(name = "AGRUPAMENTO")
	@DinamycReportMethods(name = "Agrupamento")
	public Short getAgrupamento() {
		return agrupamento;
	}

	public void setAgrupamento(Short agrupamento) {
		this.agrupamento = agrupamento;
	}

	/**
	 * BaixaTitulo owns the foreign key through its grupodeBaixa property, which must reference
	 * this group. With cascade ALL and orphanRemoval, saving or deleting the group does the same
	 * to its BaixaTitulo rows, and removing one from the list deletes it.
	 */
	@OneToMany(mappedBy = "grupodeBaixa", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixas de Titulos")
	public List<BaixaTitulo> getBaixaTitulo() {
		return baixaTitulo;
	}

	/**
	 * On a loaded group, clear and refill the existing list rather than passing a new one;
	 * Hibernate refuses, at flush, an orphan-removal collection whose reference was replaced.
	 */
	public void setBaixaTitulo(List<BaixaTitulo> baixaTitulo) {
		this.baixaTitulo = baixaTitulo;
	}

	@Column(name = "PAGREC", nullable = false)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "pagRec", name = "Pagamento/Recebimento")})
	@DinamycReportMethods(name = "Pag./Rec.")
	public Short getPagRec() {
		return pagRec;
	}

	public void setPagRec(Short pagRec) {
		this.pagRec = pagRec;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_empresa")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.pessoa.nome", name = "Empresa"), @QueryFieldFinder(field = "empresa.identificador", name = "Ident. Empresa") })
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Optimistic-lock version: Hibernate updates this timestamp on each update and checks it in
	 * the WHERE clause, so saving a stale copy fails at flush.
	 */
	@Version
	@Column(name = "data_atualizacao", nullable = false)
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Column(name = "data_cadastro", nullable = false)
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * Two unsaved groups both have a null identificador, and EqualsBuilder treats two nulls as
	 * equal, so they compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoDeBaixa))
			return false;
		GrupoDeBaixa castOther = (GrupoDeBaixa) other;
		if (castOther == null)
			return false;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * The hash changes once persist assigns the id, so an unsaved group put in a HashSet is not
	 * found there after saving.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Cheques are linked through two different inverse properties, grupoDeBaixaRec here and
	 * grupodeBaixaPag below. Neither list cascades removal, so deleting the group leaves the
	 * cheques in place.
	 */
	@OneToMany(mappedBy = "grupoDeBaixaRec", fetch = FetchType.LAZY, cascade = { javax.persistence.CascadeType.MERGE, javax.persistence.CascadeType.PERSIST })
	@Cascade(value = { org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cheques Terceiros Rec.")
	public List<ChequeTerceiros> getChequeTerceirosRec() {
		return chequeTerceirosRec;
	}

	public void setChequeTerceirosRec(List<ChequeTerceiros> chequeTerceiros) {
		this.chequeTerceirosRec = chequeTerceiros;
	}

	@OneToMany(mappedBy = "grupodeBaixaPag", fetch = FetchType.LAZY, cascade = { javax.persistence.CascadeType.MERGE, javax.persistence.CascadeType.PERSIST })
	@Cascade(value = { org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cheques Terceiros Pag.")
	public List<ChequeTerceiros> getChequeTerceirosPag() {
		return chequeTerceirosPag;
	}

	public void setChequeTerceirosPag(List<ChequeTerceiros> chequeTerceirosPag) {
		this.chequeTerceirosPag = chequeTerceirosPag;
	}

	/**
	 * The batch column ID_LOTE_CONTABIL is on this table, yet cascade ALL with DELETE_ORPHAN means
	 * deleting the group also deletes its LoteContabil.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY, cascade = {CascadeType.ALL})
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name = "Lote Contábil")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_1")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	/**
	 * Saves, merges and refreshes cascade to the bordero, but deletes do not.
	 */
	@ManyToOne(targetEntity = BorderoTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_bordero_titulos")
	@Cascade(value = { org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.REFRESH, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
	@DinamycReportMethods(name = "Bordero Titulos")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_2")
	public BorderoTitulos getBorderoTitulos() {
		return borderoTitulos;
	}

	public void setBorderoTitulos(BorderoTitulos borderoTitulos) {
		this.borderoTitulos = borderoTitulos;
	}

	/**
	 * Value account and change account both reference ContaValores through separate columns; there
	 * is no cascade, so the accounts must already be persisted.
	 */
	@JoinColumn(name = "ID_C0NTA_VALOR")
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = ContaValores.class)
	@DinamycReportMethods(name = "Conta Valor")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_CONTA")
	public ContaValores getContaValor() {
		return contaValor;
	}

	public void setContaValor(ContaValores contaValor) {
		this.contaValor = contaValor;
	}

	@JoinColumn(name = "ID_C0NTA_VALOR_TROCO")
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = ContaValores.class)
	@DinamycReportMethods(name = "Conta Valor Troco")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_CONTA_VALORES")
	public ContaValores getContaValorTroco() {
		return contaValorTroco;
	}

	public void setContaValorTroco(ContaValores contaValorTroco) {
		this.contaValorTroco = contaValorTroco;
	}	

	public void setObservacaoBaixaTitulo(String observacaoBaixaTitulo) {
		this.observacaoBaixaTitulo = observacaoBaixaTitulo;
	}

	/**
	 * The column holds at most 500 characters.
	 */
	@Column(name = "OBSERVACAO_BAIXA_TITULO", length = 500)
	@DinamycReportMethods(name = "Observacao Baixa Titulo")
	public String getObservacaoBaixaTitulo() {
		return observacaoBaixaTitulo;
	}

	/**
	 * Produces text such as "Id: 15  Tipo: Recebimento  Titulos: 3, 7". It needs non-null
	 * identificador and pagRec, and it loads the lazy baixaTitulo list and each titulo, so a
	 * loaded group needs an open session.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Id: ");
		sb.append(this.getIdentificador().toString());
		sb.append("  Tipo: ");
		// Short.equals compares values, so only a pagRec of 1 gives "Recebimento".
		sb.append(this.getPagRec().equals(Short.valueOf("1")) ? "Recebimento" : "Pagamento");
		sb.append("  Titulos: ");
		int cont = 1;
		int size = this.getBaixaTitulo().size();
		for (BaixaTitulo b : this.getBaixaTitulo()) {
			sb.append(b.getTitulo().getIdentificador());
			// The separator is skipped after the last entry: with size 2, cont is 1 after the
			// first id (", " added) and 2 after the second (none added).
			if (size != cont)
				sb.append(", ");
			cont++;
		}
		return sb.toString();
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = FormasPagCupomFiscal.class)
	@JoinColumn(name = "id_forma_pagamento_cartao")
	@DinamycReportMethods(name = "Forma Pagamento Cartao")
	@ForeignKey(name = "FK_GRUPO_DE_BAIXA_4")
	public FormasPagCupomFiscal getFormaPagamentoCartao() {
		return formaPagamentoCartao;
	}

	public void setFormaPagamentoCartao(FormasPagCupomFiscal formaPagamentoCartao) {
		this.formaPagamentoCartao = formaPagamentoCartao;
	}

	/**
	 * Only Hibernate's own cascade applies here, ALL plus DELETE_ORPHAN, so removing a
	 * MovimentoBancario from the list deletes it.
	 */
	@OneToMany(mappedBy = "grupoDeBaixa", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Movimento Bancario")
	public List<MovimentoBancario> getMovimentoBancario() {
		return movimentoBancario;
	}

	public void setMovimentoBancario(List<MovimentoBancario> movimentoBancario) {
		this.movimentoBancario = movimentoBancario;
	}

	/**
	 * TituloBaixaCartao holds the foreign key through grupoBaixa; the combined cascades include
	 * ALL and DELETE_ORPHAN, so removed entries are deleted.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "grupoBaixa", cascade = { javax.persistence.CascadeType.MERGE, javax.persistence.CascadeType.PERSIST, javax.persistence.CascadeType.REFRESH, javax.persistence.CascadeType.ALL })
	@Cascade(value = { org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.REFRESH, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos Baixa")
	public List<TituloBaixaCartao> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<TituloBaixaCartao> titulos) {
		this.titulos = titulos;
	}
	
	/**
	 * The foreign key lives in RenegociacaoTitulos, and there is no cascade, so the link is stored
	 * only by setting grupoDeBaixa on that side and saving it.
	 */
	@OneToOne(mappedBy = "grupoDeBaixa", fetch = FetchType.LAZY, targetEntity = RenegociacaoTitulos.class)
	@DinamycReportMethods(name = "Substituicao Titulos")
	public RenegociacaoTitulos getRenegociacaoTitulos() {
		return renegociacaoTitulos;
	}

	public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
		this.renegociacaoTitulos = renegociacaoTitulos;
	}

	/**
	 * Cascade ALL plus DELETE_ORPHAN: early settlements are saved, deleted and orphan-removed
	 * together with the group.
	 */
	@OneToMany(mappedBy = "grupoDeBaixa", fetch = FetchType.LAZY, cascade = {javax.persistence.CascadeType.ALL})
	@Cascade(value = { org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL})
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixas Antecipadas")
	public List<BaixaTituloAntecipado> getBaixaTitulosAntecipados() {
		return baixaTitulosAntecipados;
	}

	public void setBaixaTitulosAntecipados(List<BaixaTituloAntecipado> baixaTitulosAntecipados) {
		this.baixaTitulosAntecipados = baixaTitulosAntecipados;
	}

	/**
	 * Inverse one-to-one: RetornoCnabCobranca owns the column through grupoBaixa, and nothing
	 * cascades from this side.
	 */
	@OneToOne(mappedBy = "grupoBaixa", fetch = FetchType.LAZY, targetEntity = RetornoCnabCobranca.class)
	@DinamycReportMethods(name = "Retorno Cnab")
	public RetornoCnabCobranca getRetornoCnab() {
		return retornoCnab;
	}

	public void setRetornoCnab(RetornoCnabCobranca retornoCnab) {
		this.retornoCnab = retornoCnab;
	}
	
}
