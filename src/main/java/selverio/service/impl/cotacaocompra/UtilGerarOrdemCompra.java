/*
 * Turns purchase quotations into purchase orders, one order per supplier billing unit within each
 * quotation. A service call first picks the best supplier entries, then every entry flagged as
 * selected adds one item to the matching order, found or created in a list shared by the build
 * helpers. After each added item, the helpers recompute the order's taxes, maximum delivery days,
 * item sequence numbers, e-mails and observation. Once every item is built, totals and payment
 * titles are computed, an approval record is attached when the approval checks pass, and the
 * quotation is either saved and closed or only returned in memory.
 */
package selverio.service.impl.cotacaocompra;

import contatocore.util.ContatoDateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.EmailGrupoNecCompra;
import selverio.model.vo.EmailsOrdemCompra;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeItemOrdemCompra;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemOrdemCompraLivroFiscal;
import selverio.model.vo.ItemOrdemCompraNecCompra;
import selverio.model.vo.LiberacaoOrdemCompra;
import selverio.model.vo.OpcoesCompraSuprimentos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.Titulo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Package-private helper with no state of its own besides the logger; every method works on the
 * objects passed in, so one instance can serve several calls.
 */
class UtilGerarOrdemCompra {

	/**
	 * Used to record the wrapped failure while building an order and the failure of the
	 * approval-by-species service call.
	 */
	private Logger logger = Logger.getLogger(UtilGerarOrdemCompra.class);

	/**
	 * Full generation path: select suppliers, then for each quotation build its orders, total
	 * them, attach approvals, close and persist. The list returned holds what saveOrUpdate gave
	 * back, in input order.
	 */
	List<CotacaoCompra> buildOrdensCompraFromCotacoes(List<CotacaoCompra> cotacoes, OpcoesCompraSuprimentos opcoes, Usuario user, Empresa emp, OpcoesFinanceiras op, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		try {
			// Raw list, filled with the DAO's results and returned as the typed list.
			LinkedList toRet = new LinkedList();

			// Supplier selection runs for every quotation before any of them is checked or built,
			// because the builders read only entries already marked as selected.
			this.selectBestFornecedor(cotacoes);

			for (final CotacaoCompra cotacaoCompra : cotacoes) {

				List<OrdemCompra> ordensCompra = new ArrayList<OrdemCompra>();

				// A quotation that already has orders aborts the whole call, but quotations
				// earlier in the list have already been passed to saveOrUpdate by then.
				if ((cotacaoCompra.getOrdensCompra() != null) && !cotacaoCompra.getOrdensCompra().isEmpty()) {
					throw new ExceptionService("Não foi possível gerar as Ordens de Compra para a cotação: " + cotacaoCompra.getIdentificador() + " pois a mesma já possui Ordens de Compra!");
				}

				// Fills ordensCompra in place; it starts empty for each quotation, so orders never
				// mix suppliers across quotations.
				buildOrdensCompraFromCotacaoInternal(ordensCompra, cotacaoCompra, user, emp, opcoes, empresaContabilidade);

				// Totals are summed from the items and their fiscal records, so they must come
				// after every item has been built.
				this.calcularTotalizadoresOrdensCompra(ordensCompra, op);
				cotacaoCompra.setOrdensCompra(ordensCompra);
				gerarLiberacaoOrdensCompra(ordensCompra, opcoes, user);
				// Passes the whole list on every pass, so each quotation's closed flag is
				// recomputed from its current orders; the one about to be saved already has its
				// orders from the line above, so it is marked closed.
				closeCotacoesCompra(cotacoes);
				toRet.add(CoreDAOFactory.getInstance().getDAOCotacaoCompra().saveOrUpdate(cotacaoCompra));
			}

			return toRet;
		} catch (ExceptionDatabase e) {
			// Only database failures are converted here; ExceptionService from the helpers
			// propagates unchanged.
			throw new ExceptionService(e.getMessage(), e);
		}

	}

	/**
	 * Visits every quotation item; each selected supplier entry of each item becomes one order
	 * item.
	 */
	private void buildOrdensCompraFromCotacaoInternal(List<OrdemCompra> ordensCompra, CotacaoCompra cotacaoCompra, Usuario user, Empresa emp, OpcoesCompraSuprimentos opcoesCompra, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		for (final ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
			buildOrdensCompraFromItemCotacaoInternal(ordensCompra, itemCotacaoCompra, user, emp, opcoesCompra, empresaContabilidade);
		}
	}

	private void buildOrdensCompraFromItemCotacaoInternal(List<OrdemCompra> ordensCompra, ItemCotacaoCompra itemCotacaoCompra, Usuario user, Empresa emp, OpcoesCompraSuprimentos opcoesCompra, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		for (final FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
			// Only entries whose flag is exactly 1 are used; null or any other value is skipped.
			// If an item has two selected entries, it yields two order items, in the same or in
			// different orders depending on their billing units.
			if ((fornecedorItemCotacaoCompra.getSelecionado() != null) && (fornecedorItemCotacaoCompra.getSelecionado().shortValue() == 1)) {
				buildOrdemCompraFromFornecedorCotacaoInternal(ordensCompra, fornecedorItemCotacaoCompra, user, emp, opcoesCompra, empresaContabilidade);
			}
		}
	}

	/**
	 * Order of steps: find or create the order, append the item, recompute taxes over all of the
	 * order's items, then refresh the derived fields. They are refreshed after every item, so the
	 * values left by the last item added are the final ones. Any exception, including a
	 * NullPointerException from the long getter chain for the company's state, is logged and
	 * rethrown as ExceptionService.
	 */
	private void buildOrdemCompraFromFornecedorCotacaoInternal(List<OrdemCompra> ordensCompra, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Usuario user, Empresa emp, OpcoesCompraSuprimentos opcoesCompra, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		try {
			OrdemCompra ordemCompra = getOrdemCompraFornecedor(ordensCompra, fornecedorItemCotacaoCompra, user, emp);
			buildItemOrdemCompra(ordemCompra, fornecedorItemCotacaoCompra);
			CoreUtilityFactory.getUtilityOrdemCompra().calcularImpostosFiscaisItOrdemCompra(ordemCompra.getItemOrdemCompra(), ordemCompra.getUnidadeFatFornecedor(), ordemCompra.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), empresaContabilidade);
			setPrazoMaximoEntItens(ordemCompra);
			setarNrSequencial(ordemCompra.getItemOrdemCompra(), opcoesCompra);
			setarEmailsOrdemCompra(ordemCompra);
			setarObservacaoOrdemCompra(ordemCompra);
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage(), ex);
		}
	}

	/**
	 * Largest non-null delivery time among the items, or 0 if there is none. Example: items with
	 * 5, null and 12 days give 12.
	 */
	private void setPrazoMaximoEntItens(OrdemCompra vo) {
		Long value = 0l;
		for (ItemOrdemCompra item : vo.getItemOrdemCompra()) {
			if (item.getPrazoEntrega() != null && item.getPrazoEntrega() > value) {
				value = item.getPrazoEntrega();
			}
		}
		vo.setPrazoMaxEntregaItens(value);
	}

	/**
	 * Linear search by equals on the billing unit, which is what groups items into one order per
	 * supplier unit. Example: entries for units A, B, A give two orders, and A holds two items.
	 */
	private OrdemCompra getOrdemCompraFornecedor(List<OrdemCompra> ordensCompra, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Usuario user, Empresa emp) {
		for (final OrdemCompra ordemCompra : ordensCompra) {
			if (ordemCompra.getUnidadeFatFornecedor().equals(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor())) {
				return ordemCompra;
			}
		}

		// No match: the new order is appended to the shared list inside the builder, so later
		// entries for the same unit find it.
		return buildOrdemCompraFornecedor(ordensCompra, fornecedorItemCotacaoCompra, emp, user);
	}

	/**
	 * Order-level fields come from the first entry seen for a billing unit. Later entries for the
	 * same unit only add items and adjust the dates set in buildItemOrdemCompra.
	 */
	private OrdemCompra buildOrdemCompraFornecedor(List<OrdemCompra> ordensCompra, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Empresa empresa, Usuario user) {
		OrdemCompra ordemCompra = new OrdemCompra();
		// Created open (0).
		ordemCompra.setFechada(((short) 0));
		ordemCompra.setParcelas(fornecedorItemCotacaoCompra.getCondicaoPagamentoMutante());
		// Free text built from the entry's day count, for example 7 becomes "7 dia(s)".
		ordemCompra.setPrazoEntrega(fornecedorItemCotacaoCompra.getPrazoEntrega() + " dia(s)");
		ordemCompra.setDataEmissao(new Date());
		ordemCompra.setDataCadastro(new Date());
		ordemCompra.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
		ordemCompra.setUsuario(user);
		ordemCompra.setEmpresa(empresa);
		ordemCompra.setCotacaoCompra(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCotacaoCompra());
		ordemCompra.setTipoFrete(fornecedorItemCotacaoCompra.getTipoFrete());
		ordemCompra.setCondicaoPagamento(fornecedorItemCotacaoCompra.getCondicoesPagamento());
		ordemCompra.setUnidadeFatFornecedor(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor());
		// Empty lists are set here because buildItemOrdemCompra appends items to them without a
		// null check.
		ordemCompra.setItemOrdemCompra(new ArrayList<ItemOrdemCompra>());
		ordemCompra.setObservacoes(new ArrayList<>());
		ordensCompra.add(ordemCompra);

		return ordemCompra;
	}

	/**
	 * Copies the selected supplier entry's prices, fiscal data and quotation-item data into a new
	 * order item, links it both ways, and appends it to the order.
	 */
	private void buildItemOrdemCompra(OrdemCompra ordemCompra, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
		ItemOrdemCompra itemOrdemCompra = new ItemOrdemCompra();
		itemOrdemCompra.setFechado(((short) 0));
		itemOrdemCompra.setValorUnitario(fornecedorItemCotacaoCompra.getValorUnitario());
		itemOrdemCompra.setValorDesconto(fornecedorItemCotacaoCompra.getValorDesconto());
		itemOrdemCompra.setValorFrete(fornecedorItemCotacaoCompra.getValorFrete());
		itemOrdemCompra.setVrSeguro(fornecedorItemCotacaoCompra.getValorSeguro());
		itemOrdemCompra.setValorDespAcessoria(fornecedorItemCotacaoCompra.getValorDespesasAcessorias());
		// Product value is unit price times quoted quantity, for example 2.5 × 4 = 10.0. Both are
		// unboxed, so a null value throws and is wrapped by the caller.
		itemOrdemCompra.setVrProduto(fornecedorItemCotacaoCompra.getValorUnitario() * fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade());
		itemOrdemCompra.setVrServico(0.0);
		itemOrdemCompra.setValorAgregado(0.0);
		itemOrdemCompra.setQuantidadeTotal(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade());
		itemOrdemCompra.setFatorConversao(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getFatorConversao());
		itemOrdemCompra.setProduto(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto());
		itemOrdemCompra.setPlanoContaDeb(fornecedorItemCotacaoCompra.getPlanoConta());
		itemOrdemCompra.setMarca(fornecedorItemCotacaoCompra.getMarca());
		itemOrdemCompra.setPrazoEntrega(fornecedorItemCotacaoCompra.getPrazoEntrega());
		itemOrdemCompra.setOrdemCompra(ordemCompra);
		itemOrdemCompra.setModeloFiscal(fornecedorItemCotacaoCompra.getModeloFiscal());
		itemOrdemCompra.setUnidadeMedida(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getUnidadeMedida());
		itemOrdemCompra.setNaturezaOperacao(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getNaturezaOperacao());
		itemOrdemCompra.setPlanoContaGerencial(fornecedorItemCotacaoCompra.getPlanoContaGerencial());
		itemOrdemCompra.setGradeItemOrdemCompra(buildGradeItemOrdemCompra(itemOrdemCompra, fornecedorItemCotacaoCompra));
		// Reuses the item's fiscal record if one is already set, otherwise gets a new one. A null
		// supplier record leaves it with no values copied.
		itemOrdemCompra.setItemOrdemCompraLF(buildItemordemCompraLivroFiscal(itemOrdemCompra, fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal()));
		itemOrdemCompra.setCentroCustoReq(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCentroCustoReq());
		itemOrdemCompra.setNaturezaRequisicao(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getNaturezaRequisicao());
		itemOrdemCompra.setGerarReqLancarNota(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getGerarReqLancarNota());

		// Mantém a menor data prevista de faturamento entre os itens da ordem
		if (ordemCompra.getDataPrevFaturamento() == null) {
			// The first entry always sets the date, even to null, and a later non-null date then
			// fills a null. Example: 10th, then 8th, then null leaves the 8th.
			ordemCompra.setDataPrevFaturamento(fornecedorItemCotacaoCompra.getDataPrevFaturamento());
		} else if (fornecedorItemCotacaoCompra.getDataPrevFaturamento() != null && fornecedorItemCotacaoCompra.getDataPrevFaturamento().before(ordemCompra.getDataPrevFaturamento())) {
			ordemCompra.setDataPrevFaturamento(fornecedorItemCotacaoCompra.getDataPrevFaturamento());
		}

		// Set again on every added item from the order's current earliest billing date and this
		// entry's delivery days, so the last entry processed decides it. A null delivery time
		// clears it.
		ordemCompra.setDataPrevChegada(fornecedorItemCotacaoCompra.getPrazoEntrega()!= null ? ContatoDateUtil.nextPreviousDays(ordemCompra.getDataPrevFaturamento(), fornecedorItemCotacaoCompra.getPrazoEntrega().intValue()) : null);

		// data prevista de faturamento + prazo de entrega = data prevista de chegada

		fornecedorItemCotacaoCompra.getItemCotacaoCompra().getNecessidadesCompra().forEach(n -> {
			// Links each purchase need of the quotation item at most once, using equals on the
			// need, so duplicates in the source list do not create duplicate links.
			Predicate<ItemOrdemCompraNecCompra> p = e -> e.getNecessidadeCompra().equals(n);

			if (!itemOrdemCompra.getItemOrdemCompraNecCompra().stream().anyMatch(p)) {
				ItemOrdemCompraNecCompra i = new ItemOrdemCompraNecCompra();
				i.setItemOrdemCompra(itemOrdemCompra);
				i.setNecessidadeCompra(n);
				itemOrdemCompra.getItemOrdemCompraNecCompra().add(i);
			}
		});

		// Appended last, after every field is set, so the tax calculation that follows sees a
		// complete item.
		ordemCompra.getItemOrdemCompra().add(itemOrdemCompra);
	}

	/**
	 * Always a single grade entry carrying the quotation item's colour grade and its full
	 * quantity.
	 */
	private List<GradeItemOrdemCompra> buildGradeItemOrdemCompra(ItemOrdemCompra itemOrdemCompra, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
		List<GradeItemOrdemCompra> ret = new ArrayList<GradeItemOrdemCompra>();
		GradeItemOrdemCompra gradeItemOrdemCompra = new GradeItemOrdemCompra();
		gradeItemOrdemCompra.setGradeCor(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getGradeCor());
		gradeItemOrdemCompra.setItemOrdemCompra(itemOrdemCompra);
		gradeItemOrdemCompra.setQuantidade(fornecedorItemCotacaoCompra.getItemCotacaoCompra().getQuantidade());
		ret.add(gradeItemOrdemCompra);
		return ret;
	}

	/**
	 * Field-by-field copy of the supplier's fiscal rates and values into the order item's fiscal
	 * record.
	 */
	private ItemOrdemCompraLivroFiscal buildItemordemCompraLivroFiscal(ItemOrdemCompra itemOrdemCompra, FornecedorItemCotacaoCompraLivroFiscal livroFiscal) {
		ItemOrdemCompraLivroFiscal itemOrdemCompraLivroFiscal = itemOrdemCompra.getItemOrdemCompraLF() != null ? itemOrdemCompra.getItemOrdemCompraLF() : new ItemOrdemCompraLivroFiscal();
		if (livroFiscal != null) {
			itemOrdemCompraLivroFiscal.setAliquotaIcms(livroFiscal.getAliquotaIcms());
			itemOrdemCompraLivroFiscal.setAliquotaFunrural(livroFiscal.getAliquotaFunrural());
			itemOrdemCompraLivroFiscal.setAliquotaContSoc(livroFiscal.getAliquotaContribuicaoSocial());
			itemOrdemCompraLivroFiscal.setAliquotaInss(livroFiscal.getAliquotaInss());
			itemOrdemCompraLivroFiscal.setAliquotaIrrf(livroFiscal.getAliquotaIrrf());
			itemOrdemCompraLivroFiscal.setAliquotaIss(livroFiscal.getAliquotaIss());
			itemOrdemCompraLivroFiscal.setAliquotaLei10833(livroFiscal.getAliquotaLei10833());
			itemOrdemCompraLivroFiscal.setAliquotaOutros(livroFiscal.getAliquotaOutros());
			itemOrdemCompraLivroFiscal.setAliquotaCofins(livroFiscal.getAliquotaCofins());
			itemOrdemCompraLivroFiscal.setAliquotaPis(livroFiscal.getAliquotaPis());
			itemOrdemCompraLivroFiscal.setAliquotaIpi(livroFiscal.getAliquotaIpi());
			itemOrdemCompraLivroFiscal.setVrContSoc(livroFiscal.getValorContribuicaoSocial());
			itemOrdemCompraLivroFiscal.setCfop(livroFiscal.getCfop());
			// The period indicator is not taken from the supplier record; it is always 0.0.
			itemOrdemCompraLivroFiscal.setIndPeriodoApuracao(0.0);
			itemOrdemCompraLivroFiscal.setValorTotal(livroFiscal.getValorTotal());
			itemOrdemCompraLivroFiscal.setVrBcCalculoIcmsSt(livroFiscal.getValorBaseCalculoIcmsSt());
			itemOrdemCompraLivroFiscal.setVrDespAduaneira(livroFiscal.getValorDespesaAduaneira());
			itemOrdemCompraLivroFiscal.setPercReducaoBCIcms(livroFiscal.getPercentualReducaoBaseCalculoIcms());
			itemOrdemCompraLivroFiscal.setVrDifAliquota(livroFiscal.getValorDiferencaAliquota());
			itemOrdemCompraLivroFiscal.setVrFunrural(livroFiscal.getValorFunrural());
			itemOrdemCompraLivroFiscal.setVrIcms(livroFiscal.getValorIcms());
			itemOrdemCompraLivroFiscal.setVrIcmsIsento(livroFiscal.getValorIcmsIsento());
			itemOrdemCompraLivroFiscal.setVrIcmsOutros(livroFiscal.getValorIcmsOutros());
			itemOrdemCompraLivroFiscal.setVrIcmsSemAprov(livroFiscal.getValorIcmsSemAproveitamento());
			itemOrdemCompraLivroFiscal.setVrIcmsTributado(livroFiscal.getValorIcmsTributado());
			itemOrdemCompraLivroFiscal.setVrImpostoImportacao(livroFiscal.getValorImpostoImportacao());
			itemOrdemCompraLivroFiscal.setVrInss(livroFiscal.getValorInss());
			itemOrdemCompraLivroFiscal.setVrIof(livroFiscal.getValorIof());
			itemOrdemCompraLivroFiscal.setVrIpiComercio(livroFiscal.getValorIpiComercio());
			itemOrdemCompraLivroFiscal.setVrIpiIndustria(livroFiscal.getValorIpiIndustria());
			itemOrdemCompraLivroFiscal.setVrIpiIsento(livroFiscal.getValorIpiIsento());
			itemOrdemCompraLivroFiscal.setVrIpiObservacao(livroFiscal.getValorIpiObservacao());
			itemOrdemCompraLivroFiscal.setVrIpiOutros(livroFiscal.getValorIpiOutros());
			itemOrdemCompraLivroFiscal.setVrIrrf(livroFiscal.getValorIrrf());
			itemOrdemCompraLivroFiscal.setVrIss(livroFiscal.getValorIss());
			itemOrdemCompraLivroFiscal.setVrLei10833(livroFiscal.getValorLei10833());
			itemOrdemCompraLivroFiscal.setVrOutros(livroFiscal.getValorOutros());
			itemOrdemCompraLivroFiscal.setVrIcmsSt(livroFiscal.getValorIcmsSt());
			itemOrdemCompraLivroFiscal.setVrIpiTributado(livroFiscal.getValorIpiTributado());
			itemOrdemCompraLivroFiscal.setVrBcCalculoIcmsSt(livroFiscal.getValorBaseCalculoIcmsSt());
			itemOrdemCompraLivroFiscal.setVrBcCalculoIcms(livroFiscal.getValorBaseCalculoIcms());

			itemOrdemCompraLivroFiscal.setAliquotaSestSenat(livroFiscal.getAliquotaSestSenat());
			itemOrdemCompraLivroFiscal.setPercRedSestSenat(livroFiscal.getPercentualReducaoSestSenat());
			itemOrdemCompraLivroFiscal.setPercRedBcInss(livroFiscal.getPercentualReducaoBaseCalculoInss());
			itemOrdemCompraLivroFiscal.setValorSestSenat(livroFiscal.getValorSestSenat());
			itemOrdemCompraLivroFiscal.setVrPis(livroFiscal.getValorPis());
			itemOrdemCompraLivroFiscal.setVrCofins(livroFiscal.getValorCofins());
			itemOrdemCompraLivroFiscal.setVrPisSt(livroFiscal.getValorPisSt());
			itemOrdemCompraLivroFiscal.setVrCofinsSt(livroFiscal.getValorCofinsSt());

			itemOrdemCompraLivroFiscal.setIndiceAlteracaoIcmsST(livroFiscal.getIndicadorAlteracaoIcmsST());
			itemOrdemCompraLivroFiscal.setDescontoPadraoIcmsST(livroFiscal.getDescontoPadraoIcmsST());
			itemOrdemCompraLivroFiscal.setAliquotaIcmsST(livroFiscal.getAliquotaIcmsST());
			itemOrdemCompraLivroFiscal.setModalidadeIcmsSt(livroFiscal.getModalidadeIcmsSt());
			itemOrdemCompraLivroFiscal.setUfIcmsSt(livroFiscal.getUnidadeFederativaIcmsSt());
			itemOrdemCompraLivroFiscal.setCategoriaSt(livroFiscal.getCategoriaSt());

			itemOrdemCompraLivroFiscal.setPercRedContSoc(livroFiscal.getPercentualReducaoContribuicaoSocial());
			itemOrdemCompraLivroFiscal.setPercRedFunrural(livroFiscal.getPercentualReducaoFunrural());
			itemOrdemCompraLivroFiscal.setPercRedIrrf(livroFiscal.getPercentualReducaoIrrf());
			itemOrdemCompraLivroFiscal.setPercRedLei10833(livroFiscal.getPercentualReducaoLei10833());
			itemOrdemCompraLivroFiscal.setPercRedOutros(livroFiscal.getPercentualReducaoOutros());

			itemOrdemCompraLivroFiscal.setCalcularIcmsST(livroFiscal.getCalcularIcmsST());
			
		}

		return itemOrdemCompraLivroFiscal;
	}

	/**
	 * For each order, resets its accumulators, sums the item and fiscal values into them, and
	 * writes the sums onto the order. Only exempt ICMS, PIS, COFINS, social contribution and
	 * SEST/SENAT are null-checked; every other summed value must be non-null, or unboxing throws
	 * NullPointerException.
	 */
	private void calcularTotalizadoresOrdensCompra(List<OrdemCompra> ordensCompra, OpcoesFinanceiras op) throws ExceptionService {
		for (final OrdemCompra ordemCompra : ordensCompra) {
			// Declared inside the loop, so each order's totals start at zero.
			Double valorProduto = 0.0;
			Double valorServico = 0.0;
			Double valorFrete = 0.0;
			Double valorSeguro = 0.0;
			Double valorDesconto = 0.0;
			Double valorDespAcessoria = 0.0;
			Double BaseCalculoICMS = 0.0;
			Double valorIcms = 0.0;
			Double valorIcmsSA = 0.0;
			Double valorIss = 0.0;
			Double BaseCalculoICMST = 0.0;
			Double valorICMST = 0.0;
			Double BaseCalculoIPI = 0.0;
			Double valorIpiObservacao = 0.0;
			Double valorLei10833 = 0.0;
			Double valorOutros = 0.0;
			Double valorFunrural = 0.0;
			Double valorIRRF = 0.0;
			Double valorInss = 0.0;
			Double valorTotal = 0.0;
			Double valorIcmsIsento = 0.0;
			Double valorIcmsOutros = 0.0;
			Double valorIpiOutros = 0.0;
			Double valorIpiIsento = 0.0;
			Double valorPis = 0.0;
			Double valorContSocial = 0.0;
			Double valorCofins = 0.0;
			Double valorIpiIndustria = 0.0;
			Double valorIpiTributado = 0.0;
			Double valorSestSenat = 0.0;

			// An order with no items keeps every total at 0.0.
			for (final ItemOrdemCompra itemOrdemCompra : ordemCompra.getItemOrdemCompra()) {
				valorProduto += itemOrdemCompra.getVrProduto();
				valorServico += itemOrdemCompra.getVrServico();
				valorFrete += itemOrdemCompra.getValorFrete();
				valorSeguro += itemOrdemCompra.getVrSeguro();
				valorDesconto += itemOrdemCompra.getValorDesconto();
				valorDespAcessoria += itemOrdemCompra.getValorDespAcessoria();
				// The taxed ICMS value is accumulated here and stored as the order's taxed ICMS.
				BaseCalculoICMS += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsTributado();
				valorIcms += itemOrdemCompra.getItemOrdemCompraLF().getVrIcms();
				valorIcmsSA += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsSemAprov();
				valorIcmsOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsOutros();
				if (itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsIsento() != null) {
					valorIcmsIsento += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsIsento();
				}
				BaseCalculoICMST += itemOrdemCompra.getItemOrdemCompraLF().getVrBcCalculoIcmsSt();
				valorICMST += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsSt();
				BaseCalculoIPI += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiTributado();
				valorIpiObservacao += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiObservacao();
				valorIpiIsento += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiIsento();
				valorIpiIndustria += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiIndustria();
				valorIpiOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiOutros();
				valorIpiTributado += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiTributado();
				valorIRRF += itemOrdemCompra.getItemOrdemCompraLF().getVrIrrf();
				valorInss += itemOrdemCompra.getItemOrdemCompraLF().getVrInss();
				valorIss += itemOrdemCompra.getItemOrdemCompraLF().getVrIss();
				valorTotal += itemOrdemCompra.getItemOrdemCompraLF().getValorTotal();
				valorLei10833 += itemOrdemCompra.getItemOrdemCompraLF().getVrLei10833();
				valorFunrural += itemOrdemCompra.getItemOrdemCompraLF().getVrFunrural();
				valorOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrOutros();

				if (itemOrdemCompra.getItemOrdemCompraLF().getVrCofins() != null) {
					valorCofins += itemOrdemCompra.getItemOrdemCompraLF().getVrCofins();
				}
				if (itemOrdemCompra.getItemOrdemCompraLF().getVrPis() != null) {
					valorPis += itemOrdemCompra.getItemOrdemCompraLF().getVrPis();
				}
				if (itemOrdemCompra.getItemOrdemCompraLF().getVrContSoc() != null) {
					valorContSocial += itemOrdemCompra.getItemOrdemCompraLF().getVrContSoc();
				}

				if (itemOrdemCompra.getItemOrdemCompraLF().getValorSestSenat() != null) {
					valorSestSenat += itemOrdemCompra.getItemOrdemCompraLF().getValorSestSenat();
				}

			}

			ordemCompra.setValorPis(valorPis);
			ordemCompra.setValorSestSenat(valorSestSenat);
			ordemCompra.setValorCofins(valorCofins);
			ordemCompra.setValorContSoc(valorContSocial);
			ordemCompra.setValorIcmsSa(valorIcmsSA);
			ordemCompra.setValorProduto(valorProduto);
			ordemCompra.setValorServico(valorServico);
			ordemCompra.setValorFrete(valorFrete);
			ordemCompra.setValorSeguro(valorSeguro);
			ordemCompra.setValorDesconto(valorDesconto);
			ordemCompra.setValorDespAcess(valorDespAcessoria);
			ordemCompra.setValorIcms(valorIcms);
			ordemCompra.setValorIss(valorIss);
			ordemCompra.setValorIcmsSt(valorICMST);
			ordemCompra.setValorIpiObservacao(valorIpiObservacao);
			ordemCompra.setValorIrrf(valorIRRF);
			ordemCompra.setValorInss(valorInss);
			ordemCompra.setValorTotal(valorTotal);
			ordemCompra.setValorIpiIndustria(valorIpiIndustria);
			ordemCompra.setValorIpiIsento(valorIpiIsento);
			ordemCompra.setValorIpiOutros(valorIpiOutros);
			ordemCompra.setBcIcmsSt(BaseCalculoICMST);
			ordemCompra.setValorIcmsTributado(BaseCalculoICMS);
			ordemCompra.setValorIcmsIsento(valorIcmsIsento);
			ordemCompra.setValorIcmsOutros(valorIcmsOutros);

			ordemCompra.setValorFunrural(valorFunrural);
			ordemCompra.setValorOutros(valorOutros);
			ordemCompra.setValorLei10833(valorLei10833);

			ordemCompra.setValorIpiTributado(valorIpiTributado);

			try {
				// Runs after all totals are written, so the title and due-date utilities receive
				// the order with its summed values in place. A title failure stops the loop, and
				// orders after this one get no totals.
				ordemCompra.setTitulos(criarTitulos(ordemCompra, op));
				ordemCompra.setVencimentosOrdemCompra(CoreUtilityFactory.getUtilityOrdemCompra().getVencimentosOrdemCompra(ordemCompra));
			} catch (ExceptionGeracaoTitulos ex) {
				throw new ExceptionService(ex);
			}
		}
	}

	/**
	 * An approval record is attached only when both checks pass. Otherwise the order is left
	 * without one.
	 */
	private void gerarLiberacaoOrdensCompra(List<OrdemCompra> ordensCompra, OpcoesCompraSuprimentos opcoes, Usuario user) {
		for (final OrdemCompra ordemCompra : ordensCompra) {
			if (getLiberacaoNormal(ordemCompra, opcoes, user) && getLiberacaoPorEspecie(ordemCompra, opcoes, user)) {
				LiberacaoOrdemCompra liberacaoOrdemCompra = new LiberacaoOrdemCompra();
				ordemCompra.setLiberacaoOrdemCompra(liberacaoOrdemCompra);
				liberacaoOrdemCompra.setDataCadastro(ordemCompra.getDataCadastro());
				liberacaoOrdemCompra.setEmpresa(ordemCompra.getEmpresa());
				// Arrays.asList gives a fixed-size list holding just this order.
				liberacaoOrdemCompra.setOrdemCompra(Arrays.asList(ordemCompra));
				liberacaoOrdemCompra.setUsuario(user);
			}
		}
	}

	/**
	 * Gross value used for the user's approval limit: unit price times quantity, ignoring freight,
	 * discount and taxes. Example: 10 × 3 + 5 × 2 = 40.0.
	 */
	private Double getValorTotalOrdemCompra(OrdemCompra ordemCompra) {
		Double valorTotal = 0.0;
		for (final ItemOrdemCompra itemOrdemCompra : ordemCompra.getItemOrdemCompra()) {
			valorTotal += itemOrdemCompra.getValorUnitario() * itemOrdemCompra.getQuantidadeTotal();
		}
		return valorTotal;
	}

	/**
	 * When approval by species is off (null or 0), this check passes. Otherwise the service
	 * decides, and any ExceptionService is logged and counts as not approved.
	 */
	private boolean getLiberacaoPorEspecie(OrdemCompra vo, OpcoesCompraSuprimentos opcoes, Usuario user) {
		if (opcoes.getUtilizarLiberacaoEspecie() == null || opcoes.getUtilizarLiberacaoEspecie() == 0) {
			return true;
		}
		try {

			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("ordemCompra", vo);
			r.setAttribute("usuario", user);
			return (Boolean) CoreServiceFactory.getServiceLiberacaoOrdemCompra().execute(r, "verificarLiberacaoPorEspecie");
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			return false;
		}
	}

	/**
	 * In species mode (1) this check steps aside. Otherwise the user's limit must be strictly
	 * greater than the gross value: a limit of 1000 against a total of 1000 fails, and a null
	 * limit always fails. Any setting other than null, 0 or 1 applies both this check and the
	 * species service.
	 */
	private boolean getLiberacaoNormal(OrdemCompra vo, OpcoesCompraSuprimentos opcoes, Usuario user) {
		if (opcoes.getUtilizarLiberacaoEspecie() != null && opcoes.getUtilizarLiberacaoEspecie() == 1) {
			return true;
		}
		if (user.getValorLibetacaoOrdemCompra() != null && user.getValorLibetacaoOrdemCompra() > getValorTotalOrdemCompra(vo)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs the selection for each quotation in turn. An exception from one stops the rest.
	 */
	private void selectBestFornecedor(List<CotacaoCompra> cotacoes) throws ExceptionService {
		for (CotacaoCompra cot : cotacoes) {
			this.selectBestFornecedor(cot);
		}
	}

	/**
	 * Delegates to the quotation service's "selecionarMelhorFornecedor" command with the quotation
	 * as its only attribute.
	 */
	private void selectBestFornecedor(CotacaoCompra cotacao) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("cotacaoCompra", cotacao);
		CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "selecionarMelhorFornecedor");
	}

	/**
	 * Thin delegate so title creation failures surface as ExceptionGeracaoTitulos for the caller
	 * to wrap.
	 */
	private List<Titulo> criarTitulos(OrdemCompra ordemCompra, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		return CoreUtilityFactory.getUtilityTitulos().criarTitulos(ordemCompra, op);
	}

	/**
	 * Sets each quotation's closed flag from whether it currently has orders, and returns the same
	 * objects in a new list.
	 */
	private List<CotacaoCompra> closeCotacoesCompra(List<CotacaoCompra> cotacoesCompra) throws ExceptionService {
		List<CotacaoCompra> cotacoes = new ArrayList<CotacaoCompra>();
		for (CotacaoCompra cotacaoCompra : cotacoesCompra) {
			cotacaoCompra.setFechada(isCotacaoCompraFechada(cotacaoCompra));
			cotacoes.add(cotacaoCompra);
		}
		return cotacoes;
	}

	/**
	 * 1 when the order list is non-empty, 0 for null or empty.
	 */
	private Short isCotacaoCompraFechada(CotacaoCompra cotacaoCompra) {
		if (cotacaoCompra.getOrdensCompra() != null && !cotacaoCompra.getOrdensCompra().isEmpty()) {
			return (short) 1;
		}
		return (short) 0;
	}

	/**
	 * Same build, totals and approval steps as buildOrdensCompraFromCotacoes, but it neither
	 * closes nor saves. It returns the input quotations with their new orders attached in memory.
	 * It has no ExceptionDatabase handling.
	 */
	List<CotacaoCompra> preGeracaoOrdensCompraFromCotacoes(List<CotacaoCompra> cotacoes, OpcoesCompraSuprimentos opcoes, Usuario user, Empresa emp, OpcoesFinanceiras op, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		LinkedList toRet = new LinkedList();

		this.selectBestFornecedor(cotacoes);

		for (final CotacaoCompra cotacaoCompra : cotacoes) {

			List<OrdemCompra> ordensCompra = new ArrayList<OrdemCompra>();

			if ((cotacaoCompra.getOrdensCompra() != null) && !cotacaoCompra.getOrdensCompra().isEmpty()) {
				throw new ExceptionService("Não foi possível gerar as Ordens de Compra para a cotação: " + cotacaoCompra.getIdentificador() + " pois a mesma já possui Ordens de Compra!");
			}

			buildOrdensCompraFromCotacaoInternal(ordensCompra, cotacaoCompra, user, emp, opcoes, empresaContabilidade);
			this.calcularTotalizadoresOrdensCompra(ordensCompra, op);

			cotacaoCompra.setOrdensCompra(ordensCompra);
			gerarLiberacaoOrdensCompra(ordensCompra, opcoes, user);

			toRet.add(cotacaoCompra);
		}

		return toRet;
	}

	/**
	 * Two modes. With the option set to 1, every item is renumbered 1..n in list order. Otherwise
	 * unsaved items with no number (null or 0) get numbers after the current highest, and existing
	 * numbers are kept. Example: saved items 1 and 2 plus two new items become 3 and 4. The option
	 * value must be non-null.
	 */
	public void setarNrSequencial(List<ItemOrdemCompra> itens, OpcoesCompraSuprimentos opcoesCompra) {
		if (opcoesCompra.getAlterarNrSeqItemCompraNaEdicao().shortValue() == 1) {
			int i = 1;
			for (ItemOrdemCompra it : itens) {
				it.setNrSequencial(i);
				i++;
			}
		} else {
			Boolean existeItensNaoSalvos = existeItensOrdemCompraNaoSalvos(itens);

			// Nothing changes when every item already has an identifier.
			if (existeItensNaoSalvos) {
				int maiorNrSeq = getMaiorNrSequencialItemPedido(itens);

				for (ItemOrdemCompra item : itens) {
					// Saved items keep their number, and so do unsaved ones already numbered.
					// Since this runs after each added item, earlier new items are numbered by the
					// time the next one arrives.
					if (item.getIdentificador() == null && (item.getNrSequencial() == null || item.getNrSequencial() == 0)) {
						maiorNrSeq++;
						item.setNrSequencial(maiorNrSeq);
					}
				}
			}
		}
	}

	/**
	 * True as soon as one item lacks an identifier. An empty list gives false.
	 */
	private Boolean existeItensOrdemCompraNaoSalvos(List<ItemOrdemCompra> itens) {
		for (ItemOrdemCompra item : itens) {
			if (item.getIdentificador() == null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Highest non-null sequence number, or 0 when none is set, so numbering then starts at 1.
	 */
	private int getMaiorNrSequencialItemPedido(List<ItemOrdemCompra> itens) {
		int nrSeq = 0;

		for (ItemOrdemCompra item : itens) {
			if (item.getNrSequencial() != null && item.getNrSequencial() > nrSeq) {
				nrSeq = item.getNrSequencial();
			}
		}

		return nrSeq;
	}

	/**
	 * Gathers the e-mail addresses from the groups of every purchase need linked to the order's
	 * items. Because it reruns after each added item, the duplicate check keeps the order's list
	 * from growing with repeats.
	 */
	private void setarEmailsOrdemCompra(OrdemCompra ordemCompra) {
		ordemCompra.getItemOrdemCompra().forEach(i -> {
			buscarNecessidadesDuplicados(ordemCompra, i.getItemOrdemCompraNecCompra());
		});
	}

	private void buscarNecessidadesDuplicados(OrdemCompra ordemCompra, List<ItemOrdemCompraNecCompra> itemOrdemCompraNecCompra) {
		itemOrdemCompraNecCompra.forEach(i -> {
			verificarEmailsDuplicados(ordemCompra, i.getNecessidadeCompra().getEmailGrupoNecCompra());
		});
	}

	/**
	 * An address is added only if no entry on the order has an equal address, whether that entry
	 * came from an earlier need or an earlier run.
	 */
	private void verificarEmailsDuplicados(OrdemCompra ordemCompra, List<EmailGrupoNecCompra> emailGrupoNecCompra) {
		emailGrupoNecCompra.forEach(eg -> {
			Predicate<EmailsOrdemCompra> p = e -> e.getEmail().equals(eg.getEmail());

			if (!ordemCompra.getEmailsOrdemCompra().stream().anyMatch(p)) {
				EmailsOrdemCompra o = new EmailsOrdemCompra();
				o.setOrdemCompra(ordemCompra);
				o.setEmail(eg.getEmail());
				ordemCompra.getEmailsOrdemCompra().add(o);
			}
		});
	}

	/**
	 * Copies the quotation's observation onto the order, overwriting any previous value. Nothing
	 * happens when the order has no quotation.
	 */
	private void setarObservacaoOrdemCompra(OrdemCompra ordemCompra) {
		if (ordemCompra.getCotacaoCompra() != null) {
			ordemCompra.setObservacao(ordemCompra.getCotacaoCompra().getObservacao());
		}
	}
}
