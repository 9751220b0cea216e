/*
 * Maps one row of FORNECEDOR_ITEM_COTACAO_COMPRA to a JPA entity, read and written by the provider
 * through its getters and setters because @Id sits on a getter. Each row belongs to one
 * ItemCotacaoCompra and carries a quoted unit price and cost. It also holds discount, freight,
 * insurance and accessory-expense amounts with matching percentages and enable flags, payment
 * terms, fiscal and account classification, a delivery term and selection flags. The livro-fiscal
 * reference is the only cascading association; every other one is a lazy many-to-one that must
 * already exist. The class computes nothing, and equality and hashing rest on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
@Table(name = "FORNECEDOR_ITEM_COTACAO_COMPRA")
@DinamycReportClass(name = "Fornecedor Item Cotacao Compra")
@QueryClassFinder(name = "Fornecedor Item Cotacao Compra")
public class FornecedorItemCotacaoCompra implements Serializable {

	/**
	 * Null until persisted; the sequence GEN_FORNECEDOR_ITEM_COTACAO_COM fills it at persist time,
	 * and equals, hashCode and toString read it.
	 */
	private Long identificador;
	/**
	 * Short codes here and in the other flags are stored as given; the entity gives them no
	 * meaning and does not restrict their values.
	 */
	private Short aquisicaoPreferencial;
	/**
	 * Free text of up to 100 characters held alongside the CondicoesPagamento reference; the class
	 * keeps no link between the two.
	 */
	private String condicaoPagamentoMutante;
	private CondicoesPagamento condicoesPagamento;
	private Date dataCadastro;
	private Date dataPrevFaturamento;
	private FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal;
	/**
	 * These four enable flags start at 0 on a new instance, so saving without setting them writes
	 * 0 rather than NULL. A loaded row still gets whatever the database holds, NULL included,
	 * through the setters.
	 */
	private Short habilitarPercentualDesconto = 0;
	private Short habilitarPercentualDespesasAcessorias = 0;
	private Short habilitarPercentualFrete = 0;
	private Short habilitarPercentualSeguro = 0;
	private ItemCotacaoCompra itemCotacaoCompra;
	private String justficativaAquisicaoPreferencial;
	private String marca;
	private ModeloFiscal modeloFiscal;
	private String observacao;
	/**
	 * Percentages have no default and are stored independently of the matching value fields;
	 * nothing here turns a percentage into an amount or the reverse.
	 */
	private Double percentualDesconto;
	private Double percentualDespesasAcessorias;
	private Double percentualFrete;
	private Double percentualSeguro;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGerencial;
	private Long prazoEntrega;
	private Short selecionado;
	private TipoFrete tipoFrete;
	private UnidadeFatFornecedor unidadeFaturamentoFornecedor;
	private Double valorCusto;
	/**
	 * The four charge amounts start at 0.0 on a new instance, unlike valorCusto and valorUnitario,
	 * which stay null until set. Loaded rows may still bring NULL through the setters.
	 */
	private Double valorDesconto = 0.0;
	private Double valorDespesasAcessorias = 0.0;
	private Double valorFrete = 0.0;
	private Double valorSeguro = 0.0;
	private Double valorUnitario;

	/**
	 * The generator is declared under the name "sequence" and bound to
	 * GEN_FORNECEDOR_ITEM_COTACAO_COM, so the id is drawn from that database sequence when the
	 * entity is persisted.
	 */
	@Id
	@Column(name = "ID_FORN_ITEM_COTACAO_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORNECEDOR_ITEM_COTACAO_COM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Numeric code column; any value is accepted and none is interpreted here.
	 */
	@Column(name = "AQUISICAO_PREFERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aquisicaoPreferencial", name = "Aquisicao Preferencial") })
	@DinamycReportMethods(name = "Aquisicao Preferencial")
	public Short getAquisicaoPreferencial() {
		return aquisicaoPreferencial;
	}

	public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
		this.aquisicaoPreferencial = aquisicaoPreferencial;
	}

	/**
	 * length = 100 sets the column size used for schema generation; the setter does not check the
	 * length, so longer text is left to the database to reject.
	 */
	@Column(name = "CONDICAO_PAGAMENTO_MUTANTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicaoPagamentoMutante", name = "Condicao Pagamento Mutante") })
	@DinamycReportMethods(name = "Condicao Pagamento Mutante")
	public String getCondicaoPagamentoMutante() {
		return condicaoPagamentoMutante;
	}

	public void setCondicaoPagamentoMutante(String condicaoPagamentoMutante) {
		this.condicaoPagamentoMutante = condicaoPagamentoMutante;
	}

	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	/**
	 * TemporalType.DATE stores only the day, so a time of day in the Date given to the setter is
	 * lost on save.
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
	 * Also date-only; a Date carrying hours and minutes is stored as just its calendar day.
	 */
	@Column(name = "DATA_PREV_FATURAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevFaturamento", name = "Data Prev Faturamento") })
	@DinamycReportMethods(name = "Data Prev Faturamento")
	public Date getDataPrevFaturamento() {
		return dataPrevFaturamento;
	}

	public void setDataPrevFaturamento(Date dataPrevFaturamento) {
		this.dataPrevFaturamento = dataPrevFaturamento;
	}

	/**
	 * CascadeType.ALL here means persist, merge and remove of this row also apply to the linked
	 * FornecedorItemCotacaoCompraLivroFiscal, so deleting this row deletes that record as well.
	 */
	@ManyToOne(targetEntity = FornecedorItemCotacaoCompraLivroFiscal.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_FORN_ITEM_COT_COMPRA_LIVRO_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedorItemCotacaoCompraLivroFiscal.identificador", name = "Fornecedor Item Cotacao Compra Livro Fiscal") })
	@DinamycReportMethods(name = "Fornecedor Item Cotacao Compra Livro Fiscal")
	public FornecedorItemCotacaoCompraLivroFiscal getFornecedorItemCotacaoCompraLivroFiscal() {
		return fornecedorItemCotacaoCompraLivroFiscal;
	}

	public void setFornecedorItemCotacaoCompraLivroFiscal(FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal) {
		this.fornecedorItemCotacaoCompraLivroFiscal = fornecedorItemCotacaoCompraLivroFiscal;
	}

	/**
	 * The flag is stored as a separate column; no code in this class reads it to choose between
	 * percentualDesconto and valorDesconto.
	 */
	@Column(name = "HABILITAR_PERCENTUAL_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilitarPercentualDesconto", name = "Habilitar Percentual Desconto") })
	@DinamycReportMethods(name = "Habilitar Percentual Desconto")
	public Short getHabilitarPercentualDesconto() {
		return habilitarPercentualDesconto;
	}

	public void setHabilitarPercentualDesconto(Short habilitarPercentualDesconto) {
		this.habilitarPercentualDesconto = habilitarPercentualDesconto;
	}

	@Column(name = "HABILITAR_PERC_DESP_ACESSORIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilitarPercentualDespesasAcessorias", name = "Habilitar Percentual Despesas Acessorias") })
	@DinamycReportMethods(name = "Habilitar Percentual Despesas Acessorias")
	public Short getHabilitarPercentualDespesasAcessorias() {
		return habilitarPercentualDespesasAcessorias;
	}

	public void setHabilitarPercentualDespesasAcessorias(Short habilitarPercentualDespesasAcessorias) {
		this.habilitarPercentualDespesasAcessorias = habilitarPercentualDespesasAcessorias;
	}

	@Column(name = "HABILITAR_PERCENTUAL_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilitarPercentualFrete", name = "Habilitar Percentual Frete") })
	@DinamycReportMethods(name = "Habilitar Percentual Frete")
	public Short getHabilitarPercentualFrete() {
		return habilitarPercentualFrete;
	}

	public void setHabilitarPercentualFrete(Short habilitarPercentualFrete) {
		this.habilitarPercentualFrete = habilitarPercentualFrete;
	}

	@Column(name = "HABILITAR_PERCENTUAL_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilitarPercentualSeguro", name = "Habilitar Percentual Seguro") })
	@DinamycReportMethods(name = "Habilitar Percentual Seguro")
	public Short getHabilitarPercentualSeguro() {
		return habilitarPercentualSeguro;
	}

	public void setHabilitarPercentualSeguro(Short habilitarPercentualSeguro) {
		this.habilitarPercentualSeguro = habilitarPercentualSeguro;
	}

	/**
	 * Lazy, non-cascading link to the owning item; the ItemCotacaoCompra must already be
	 * persistent when this row is flushed.
	 */
	@ManyToOne(targetEntity = ItemCotacaoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCotacaoCompra.identificador", name = "Item Cotacao Compra") })
	@DinamycReportMethods(name = "Item Cotacao Compra")
	public ItemCotacaoCompra getItemCotacaoCompra() {
		return itemCotacaoCompra;
	}

	public void setItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
		this.itemCotacaoCompra = itemCotacaoCompra;
	}

	/**
	 * Up to 100 characters by column definition; the name keeps its own spelling in both the
	 * property and the column.
	 */
	@Column(name = "JUSTFICATIVA_AQUISICAO_PREFEREN", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "justficativaAquisicaoPreferencial", name = "Justficativa Aquisicao Preferencial") })
	@DinamycReportMethods(name = "Justficativa Aquisicao Preferencial")
	public String getJustficativaAquisicaoPreferencial() {
		return justficativaAquisicaoPreferencial;
	}

	public void setJustficativaAquisicaoPreferencial(String justficativaAquisicaoPreferencial) {
		this.justficativaAquisicaoPreferencial = justficativaAquisicaoPreferencial;
	}

	/**
	 * Column declared with length 100 and not checked in the setter.
	 */
	@Column(name = "MARCA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "marca", name = "Marca") })
	@DinamycReportMethods(name = "Marca")
	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * Free text with a declared length of 100; longer values are not trimmed or rejected here.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * A Double with no range check, so negative values or values above 100 are stored as given.
	 */
	@Column(name = "PERCENTUAL_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualDesconto", name = "Percentual Desconto") })
	@DinamycReportMethods(name = "Percentual Desconto")
	public Double getPercentualDesconto() {
		return percentualDesconto;
	}

	public void setPercentualDesconto(Double percentualDesconto) {
		this.percentualDesconto = percentualDesconto;
	}

	@Column(name = "PERCENTUAL_DESPESAS_ACESSORIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualDespesasAcessorias", name = "Percentual Despesas Acessorias") })
	@DinamycReportMethods(name = "Percentual Despesas Acessorias")
	public Double getPercentualDespesasAcessorias() {
		return percentualDespesasAcessorias;
	}

	public void setPercentualDespesasAcessorias(Double percentualDespesasAcessorias) {
		this.percentualDespesasAcessorias = percentualDespesasAcessorias;
	}

	@Column(name = "PERCENTUAL_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualFrete", name = "Percentual Frete") })
	@DinamycReportMethods(name = "Percentual Frete")
	public Double getPercentualFrete() {
		return percentualFrete;
	}

	public void setPercentualFrete(Double percentualFrete) {
		this.percentualFrete = percentualFrete;
	}

	@Column(name = "PERCENTUAL_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualSeguro", name = "Percentual Seguro") })
	@DinamycReportMethods(name = "Percentual Seguro")
	public Double getPercentualSeguro() {
		return percentualSeguro;
	}

	public void setPercentualSeguro(Double percentualSeguro) {
		this.percentualSeguro = percentualSeguro;
	}

	/**
	 * Both account references are lazy and do not cascade; each must already be persistent before
	 * flush.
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

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	/**
	 * A Long count whose unit is not defined in this class; it is stored without validation, and
	 * null is allowed.
	 */
	@Column(name = "PRAZO_ENTREGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prazoEntrega", name = "Prazo Entrega") })
	@DinamycReportMethods(name = "Prazo Entrega")
	public Long getPrazoEntrega() {
		return prazoEntrega;
	}

	public void setPrazoEntrega(Long prazoEntrega) {
		this.prazoEntrega = prazoEntrega;
	}

	/**
	 * Numeric code stored as given; nothing in this entity reads it or keeps it consistent across
	 * rows of the same item.
	 */
	@Column(name = "SELECIONADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "selecionado", name = "Selecionado") })
	@DinamycReportMethods(name = "Selecionado")
	public Short getSelecionado() {
		return selecionado;
	}

	public void setSelecionado(Short selecionado) {
		this.selecionado = selecionado;
	}

	/**
	 * Lazy reference without cascade; the TipoFrete must exist before this row is flushed.
	 */
	@ManyToOne(targetEntity = TipoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete.identificador", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * The property name differs from the type name UnidadeFatFornecedor, and query paths use
	 * unidadeFaturamentoFornecedor.identificador.
	 */
	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FATURAMENTO_FORN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFaturamentoFornecedor.identificador", name = "Unidade Faturamento Fornecedor") })
	@DinamycReportMethods(name = "Unidade Faturamento Fornecedor")
	public UnidadeFatFornecedor getUnidadeFaturamentoFornecedor() {
		return unidadeFaturamentoFornecedor;
	}

	public void setUnidadeFaturamentoFornecedor(UnidadeFatFornecedor unidadeFaturamentoFornecedor) {
		this.unidadeFaturamentoFornecedor = unidadeFaturamentoFornecedor;
	}

	/**
	 * No default value, so a new instance holds null here until the setter is called.
	 */
	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	/**
	 * Stored as Double, so totals built from these amounts carry binary rounding; for example, 0.1
	 * + 0.2 is 0.30000000000000004.
	 */
	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_DESPESAS_ACESSORIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespesasAcessorias", name = "Valor Despesas Acessorias") })
	@DinamycReportMethods(name = "Valor Despesas Acessorias")
	public Double getValorDespesasAcessorias() {
		return valorDespesasAcessorias;
	}

	public void setValorDespesasAcessorias(Double valorDespesasAcessorias) {
		this.valorDespesasAcessorias = valorDespesasAcessorias;
	}

	@Column(name = "VALOR_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFrete", name = "Valor Frete") })
	@DinamycReportMethods(name = "Valor Frete")
	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	@Column(name = "VALOR_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSeguro", name = "Valor Seguro") })
	@DinamycReportMethods(name = "Valor Seguro")
	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	/**
	 * No default and no check, so callers that multiply it must handle null.
	 */
	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Override
	public String toString() {
		// An instance without an id prints as the text "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types fail the instanceof test; subclasses, provider proxies included,
		// pass it.
		if (!(other instanceof FornecedorItemCotacaoCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FornecedorItemCotacaoCompra castOther = (FornecedorItemCotacaoCompra) other;
		// Uses getters on both sides so a proxy on the other side reports its id rather than an
		// unset field.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone. A null id gives the builder's 17 × 37 = 629, and id 5 gives 629 + 5
		// = 634, so all unsaved instances share 629 while remaining unequal under equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
