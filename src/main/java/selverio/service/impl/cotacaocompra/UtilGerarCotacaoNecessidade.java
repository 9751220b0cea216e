/*
 * Turns a batch of purchase needs into one purchase quote. Each need is merged into a quote item
 * keyed by its grade/color identifier. Each new item gets its supplier rows in one of three ways:
 * from the need itself, from a preferred lead time, or from the lead times marked for quoting. For
 * every supplier row that has a fiscal model, setFornecedorItemCotacaoCompraLivroFiscal builds a
 * fiscal book with CFOP, tax rates, computed taxes and ICMS ST. That book is built again whenever
 * a merged need changes the item's quantity. The quote, its items and the needs are shared objects
 * changed in place as the loop runs, so the order of the input list matters.
 */
package selverio.service.impl.cotacaocompra;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AliquotaSt;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.Cfop;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.LeadTimeFornProduto;
import selverio.model.vo.LeadTimeFornProdutoInfFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.OpcoesCompraSuprimentos;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeMedida;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Holds no state besides the logger, so one instance can serve many calls.
 */
public class UtilGerarCotacaoNecessidade {

	/**
	 * Records the tax and ST lookup exceptions caught in setFornecedorItemCotacaoCompraLivroFiscal
	 * before they are rethrown or replaced by zero rates.
	 */
	private final Logger logger = Logger.getLogger(UtilGerarCotacaoNecessidade.class);

	/**
	 * Each map must carry the need under "necessidade" and its lead-time list under "lead". Each
	 * entry of that list is itself a map with "lead" and an optional Boolean "cotar". Needs are
	 * applied in list order, so the first need of a grade/color decides its item's supplier rows,
	 * and later ones only add quantity.
	 */
	public CotacaoCompra gerarCotacaoCompraFromNecessidade(List<HashMap> mapNecessidades, Usuario usuario, Empresa emp, OpcoesCompraSuprimentos opcoesCompra,
			EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		CotacaoCompra cotacaoCompra = buildCotacaoCompra(emp, usuario);

		for (HashMap h : mapNecessidades) {
			NecessidadeCompra necessidadeCompra = (NecessidadeCompra) h.get("necessidade");
			List leadTimesFornecedor = (List) h.get("lead");

			// A need already tied to a quote is rejected. Because findItemCotacaoCompra sets that
			// link on each need it handles, the same need appearing twice in the input fails on
			// its second occurrence. Needs handled before the throw stay linked to the unfinished
			// quote.
			if (necessidadeCompra.getItemCotacaoCompraGerada() == null) {
				buildItemCotacaoCompra(cotacaoCompra, necessidadeCompra, leadTimesFornecedor, opcoesCompra, empresaContabilidade);
			} else {
				throw new ExceptionService("A Necessidade de Compra " + necessidadeCompra.getIdentificador() + " já possui uma Cotacao de Compra gerada: "
						+ necessidadeCompra.getItemCotacaoCompraGerada().getCotacaoCompra().getIdentificador());
			}

		}
		return cotacaoCompra;
	}

	private CotacaoCompra buildCotacaoCompra(Empresa emp, Usuario user) {
		CotacaoCompra cotacaoCompra = new CotacaoCompra();

		// Each date comes from its own new Date() call, so the three stamps can differ by a few
		// milliseconds.
		cotacaoCompra.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
		cotacaoCompra.setDataCotacaoCompra(new Date());
		cotacaoCompra.setDatacadastro(new Date());
		cotacaoCompra.setEmpresa(emp);
		cotacaoCompra.setFechada((short) 0);
		// The list must not be null, because findItemCotacaoCompra iterates it and appends to it
		// directly.
		cotacaoCompra.setItensCotacaoCompra(new ArrayList<ItemCotacaoCompra>());
		cotacaoCompra.setUsuarioComprador(user);

		return cotacaoCompra;

	}

	/**
	 * The need is added to the item's list here unless findItemCotacaoCompra has just created
	 * the item with that need in it.
	 */
	private void buildItemCotacaoCompra(CotacaoCompra cotacaoCompra, NecessidadeCompra necessidadeCompra, List<HashMap> leadTimeFornecedor,
			OpcoesCompraSuprimentos opcoes, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		ItemCotacaoCompra itemCotacaoCompra = findItemCotacaoCompra(cotacaoCompra, necessidadeCompra, leadTimeFornecedor, opcoes, empresaContabilidade);
		if (!itemCotacaoCompra.getNecessidadesCompra().contains(necessidadeCompra)) {
			itemCotacaoCompra.getNecessidadesCompra().add(necessidadeCompra);
		}
	}

	/**
	 * Finds or creates the item for the need's grade/color, and in both cases links the need back
	 * to the item before returning it.
	 */
	private ItemCotacaoCompra findItemCotacaoCompra(CotacaoCompra cotacaoCompra, NecessidadeCompra necessidadeCompra, List<HashMap> leadTimeFornecedor,
			OpcoesCompraSuprimentos opcoes, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
		ItemCotacaoCompra itemCotacaoCompra = null;

		// A new item is added only when no match exists, so each identifier occurs at most once
		// among items built here. The loop therefore finds at most one match, even though it never
		// stops early.
		for (ItemCotacaoCompra existentItemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
			if (existentItemCotacaoCompra.getGradeCor().getIdentificador().equals(necessidadeCompra.getGradeCor().getIdentificador())) {
				itemCotacaoCompra = existentItemCotacaoCompra;
			}
		}

		if (itemCotacaoCompra == null) {

			itemCotacaoCompra = new ItemCotacaoCompra();

			itemCotacaoCompra.setCotacaoCompra(cotacaoCompra);
			// A new item takes the quote's registration date rather than a fresh one.
			itemCotacaoCompra.setDataCadastro(cotacaoCompra.getDatacadastro());
			// Factor and unit come from the product of the need's grade/color. When
			// getUnidadeMedida finds no unit it throws, which aborts the whole quote.
			itemCotacaoCompra.setFatorConversao(getFatorConversao(necessidadeCompra.getGradeCor()));
			itemCotacaoCompra.setUnidadeMedida(getUnidadeMedida(necessidadeCompra.getGradeCor()));
			itemCotacaoCompra.setGradeCor(necessidadeCompra.getGradeCor());
			// Starts with the operation nature from the purchase options;
			// buildFornecedorPreferencial later replaces it with the one from the preferred
			// supplier's fiscal info.
			itemCotacaoCompra.setNaturezaOperacao(opcoes.getNaturezaOperacao());
			itemCotacaoCompra.setNecessidadesCompra(new ArrayList<NecessidadeCompra>());
			itemCotacaoCompra.getNecessidadesCompra().add(necessidadeCompra);
			// Quantity and conversion factor must be set before the supplier rows are built,
			// because the fiscal book calculation reads both from the item.
			itemCotacaoCompra.setQuantidade(necessidadeCompra.getQuantidadeNecessidade());
			itemCotacaoCompra.setCentroCustoReq(necessidadeCompra.getCentroCusto());
			// Supplier choice is checked in this order. A need flagged with preferential
			// acquisition 1 gives one row built from its own supplier and terms. Otherwise the
			// first lead time flagged preferential gives one selected row. Otherwise every lead
			// time marked "cotar" is handed on to load the rows.
			if (necessidadeCompra.getAquisicaoPreferencial() == 1) {
				itemCotacaoCompra.setFornecedoresItemCotacaoCompra(criarFornecedoresItemCotacaoCompra(itemCotacaoCompra, necessidadeCompra,
						necessidadeCompra.getEmpresa(), empresaContabilidade));
			} else {
				LeadTimeFornProduto leadPref = getLeadTimesPreferencial(leadTimeFornecedor);
				if (leadPref != null) {
					itemCotacaoCompra.setFornecedoresItemCotacaoCompra(buildFornecedorPreferencial(itemCotacaoCompra, leadPref, necessidadeCompra.getEmpresa(),
							empresaContabilidade));
				} else {
					// This path passes the company from the purchase options, while the other two
					// paths use the need's company.
					itemCotacaoCompra.setFornecedoresItemCotacaoCompra(findFornecedoresItemCotacaoCompra(itemCotacaoCompra, getLeadTimesSelecionados(leadTimeFornecedor),
							opcoes.getEmpresa()));

				}

			}

			// The item joins the quote only after its supplier rows are built, so a failure above
			// leaves the quote without it.
			cotacaoCompra.getItensCotacaoCompra().add(itemCotacaoCompra);
		} else {
			// Merged needs add up. For example, needs of 10 and 5 for the same grade/color give
			// one item with quantity 15. The supplier rows stay; the fiscal book of each one with
			// a fiscal model is filled again for the new quantity.
			itemCotacaoCompra.setQuantidade(itemCotacaoCompra.getQuantidade() + necessidadeCompra.getQuantidadeNecessidade());
			for (FornecedorItemCotacaoCompra f : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
				if (f.getModeloFiscal() != null) {
					// Uses the company of the need being merged, so the rebuilt book is based on
					// the last merged need's company.
					setFornecedorItemCotacaoCompraLivroFiscal(f, necessidadeCompra.getEmpresa(), empresaContabilidade);
				}
			}
		}

		// This link is what gerarCotacaoCompraFromNecessidade checks when the need is offered
		// again.
		necessidadeCompra.setItemCotacaoCompraGerada(itemCotacaoCompra);
		return itemCotacaoCompra;
	}

	/**
	 * Takes the factor of the first unit entry of the product. When the product chain is missing
	 * or the list is empty the factor is 1.0, so quantities pass through unchanged.
	 */
	private Double getFatorConversao(GradeCor gradeCor) {
		if (gradeCor.getProdutoGrade() != null && gradeCor.getProdutoGrade().getProduto() != null && gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida() != null
				&& !gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida().isEmpty()) {
			return gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida().get(0).getFatorConversao();
		} else {
			return 1D;
		}
	}

	/**
	 * Prefers the product's own unit, then the unit of the first item unit entry. With neither, it
	 * throws ExceptionService naming the product identifier and name.
	 */
	private UnidadeMedida getUnidadeMedida(GradeCor gradeCor) throws ExceptionService {
		if (gradeCor.getProdutoGrade() != null && gradeCor.getProdutoGrade().getProduto() != null && gradeCor.getProdutoGrade().getProduto().getUnidadeMedida() != null) {
			return gradeCor.getProdutoGrade().getProduto().getUnidadeMedida();
		}
		if (gradeCor.getProdutoGrade() != null && gradeCor.getProdutoGrade().getProduto() != null && gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida() != null
				&& !gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida().isEmpty()) {
			return gradeCor.getProdutoGrade().getProduto().getItemUnidadeMedida().get(0).getUnidadeMedida();
		} else {
			throw new ExceptionService("Não foi possível encontrar a unidade de medida para o produto: " + gradeCor.getProdutoGrade().getProduto().getIdentificador()
					+ " - " + gradeCor.getProdutoGrade().getProduto().getNome());
		}

	}

	/**
	 * Returns the first lead time, in list order, whose preferential flag is 1; a null flag or any
	 * other value is skipped. A null result means there is no preferred supplier.
	 */
	private LeadTimeFornProduto getLeadTimesPreferencial(List<HashMap> leadTimeFornecedor) {
		for (HashMap h : leadTimeFornecedor) {
			LeadTimeFornProduto leadProd = (LeadTimeFornProduto) h.get("lead");
			if (leadProd.getAquisicaoPreferencial() != null && leadProd.getAquisicaoPreferencial() == 1) {
				return leadProd;
			}
		}
		return null;
	}

	/**
	 * Keeps the lead times whose "cotar" entry is Boolean true. A missing or false entry leaves
	 * the lead out, so the result can be empty.
	 */
	private List<LeadTimeFornProduto> getLeadTimesSelecionados(List<HashMap> leadTimeFornecedor) {
		List toRet = new ArrayList<LeadTimeFornProduto>();
		for (HashMap h : leadTimeFornecedor) {
			LeadTimeFornProduto leadProd = (LeadTimeFornProduto) h.get("lead");
			Boolean cotar = (Boolean) h.get("cotar");
			if (cotar != null && cotar) {
				toRet.add(leadProd);
			}
		}
		return toRet;
	}

	/**
	 * Builds exactly one supplier row, marked selected 1. Terms, freight, fiscal model and
	 * negotiated unit price come from the first fiscal info entry, the delivery term from the lead
	 * time, and the management account from the product.
	 */
	private List<FornecedorItemCotacaoCompra> buildFornecedorPreferencial(ItemCotacaoCompra item, LeadTimeFornProduto leadPref, Empresa emp,
			EmpresaContabilidade empresaContabilidade) throws ExceptionService {

		LeadTimeFornProdutoInfFiscal inf = getInfFiscalLeadTime(leadPref);
		item.setNaturezaOperacao(inf.getNaturezaOperacao());
		FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
		f.setItemCotacaoCompra(item);
		f.setAquisicaoPreferencial(leadPref.getAquisicaoPreferencial());
		f.setCondicaoPagamentoMutante(inf.getParcelas());
		f.setCondicoesPagamento(inf.getCondicoesPagamento());
		f.setDataCadastro(new Date());
		f.setJustficativaAquisicaoPreferencial(inf.getMotivoAqPref());
		f.setModeloFiscal(inf.getModeloFiscal());
		f.setPrazoEntrega(leadPref.getLeadTime().longValue());
		f.setSelecionado((short) 1);
		f.setTipoFrete(inf.getTipoFrete());
		f.setUnidadeFaturamentoFornecedor(leadPref.getLeadTimeFornecedor().getUnidadeFatFornecedor());
		f.setValorUnitario(inf.getValorUnitNegociado());
		f.setPlanoContaGerencial(item.getGradeCor().getProdutoGrade().getProduto().getPlanoContaGerencial());
		List<FornecedorItemCotacaoCompra> ret = new ArrayList<FornecedorItemCotacaoCompra>();

		// Runs after every field is set, because the fiscal book reads the fiscal model, billing
		// unit and item from f.
		setFornecedorItemCotacaoCompraLivroFiscal(f, emp, empresaContabilidade);

		ret.add(f);
		return ret;
	}

	/**
	 * Only the first fiscal info entry is ever used. A null or empty list fails with a message
	 * naming the supplier person and the product.
	 */
	private LeadTimeFornProdutoInfFiscal getInfFiscalLeadTime(LeadTimeFornProduto leadPref) throws ExceptionService {
		if (leadPref.getInfFiscalLeadTime() == null || leadPref.getInfFiscalLeadTime().isEmpty()) {
			throw new ExceptionService("Foi determinado aquisição preferencial para o fornecedor/produto e não foi definido as características fiscais.\n"
					+ leadPref.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + " - "
					+ leadPref.getGradeCor().getProdutoGrade().getProduto().getNome());

		}

		return leadPref.getInfFiscalLeadTime().get(0);
	}

	/**
	 * Replaces any earlier fiscal book on f with a new one, so calling it again after a quantity
	 * change rebuilds every value. f needs a fiscal model, a billing unit with an address, and an
	 * item whose grade/color has a product.
	 */
	public void setFornecedorItemCotacaoCompraLivroFiscal(FornecedorItemCotacaoCompra f, Empresa emp, EmpresaContabilidade empresaContabilidade) throws ExceptionService {

		try {
			Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();
			ModeloFiscal modeloFiscal = f.getModeloFiscal();

			FornecedorItemCotacaoCompraLivroFiscal itemFornCotacaoLivroFiscal = new FornecedorItemCotacaoCompraLivroFiscal();

			// The book is attached before it is filled, so any code that is handed f during the
			// calculation sees this new book.
			f.setFornecedorItemCotacaoCompraLivroFiscal(itemFornCotacaoLivroFiscal);

			// CFOP failures arrive here as ExceptionService from getCfop and are not caught, so
			// they end the whole call.
			itemFornCotacaoLivroFiscal.setCfop(getCfop(f, emp));

			// Each of the seven withholding charges below follows one rule. When its type flag on
			// the fiscal model is 1, the product's rate and reduction are used. Any other value,
			// or null, sets both to 0.
			if (modeloFiscal.getTipoIRRF() != null && modeloFiscal.getTipoIRRF() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaIrrf(produto.getAliquotaIrrf());
				itemFornCotacaoLivroFiscal.setPercentualReducaoIrrf(produto.getPercRedIrrf());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaIrrf(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoIrrf(0d);
			}

			if (modeloFiscal.getTipoINSS() != null && modeloFiscal.getTipoINSS() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaInss(produto.getAliquotaInss());
				itemFornCotacaoLivroFiscal.setPercentualReducaoBaseCalculoInss(produto.getPercRedBCINSS());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaInss(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoBaseCalculoInss(0d);
			}

			if (modeloFiscal.getTipoSestSenat() != null && modeloFiscal.getTipoSestSenat() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaSestSenat(produto.getPercSestSenat());
				itemFornCotacaoLivroFiscal.setPercentualReducaoSestSenat(produto.getPercRedSestSenat());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaSestSenat(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoSestSenat(0d);
			}

			if (modeloFiscal.getTipoFunrural() != null && modeloFiscal.getTipoFunrural() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaFunrural(produto.getAliquotaFunrural());
				itemFornCotacaoLivroFiscal.setPercentualReducaoFunrural(produto.getPercRedFunrural());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaFunrural(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoFunrural(0d);
			}

			if (modeloFiscal.getTipoLei10833() != null && modeloFiscal.getTipoLei10833() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaLei10833(produto.getAliquotaLei10833());
				itemFornCotacaoLivroFiscal.setPercentualReducaoLei10833(produto.getPercRedLei10833());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaLei10833(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoLei10833(0d);
			}

			if (modeloFiscal.getTipoOutros() != null && modeloFiscal.getTipoOutros() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaOutros(produto.getAliquotaOutros());
				itemFornCotacaoLivroFiscal.setPercentualReducaoOutros(produto.getPercRedOutros());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaOutros(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoOutros(0d);
			}

			if (modeloFiscal.getTipoContSoc() != null && modeloFiscal.getTipoContSoc() == 1) {
				itemFornCotacaoLivroFiscal.setAliquotaContribuicaoSocial(produto.getAliquotaContSoc());
				itemFornCotacaoLivroFiscal.setPercentualReducaoContribuicaoSocial(produto.getPercRedContSoc());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaContribuicaoSocial(0d);
				itemFornCotacaoLivroFiscal.setPercentualReducaoContribuicaoSocial(0d);
			}

			// ISS, PIS and COFINS use a different test: the product rate applies unless the flag
			// is null or 2, so flags 0 and 1 both take the product rate.
			if (modeloFiscal.getIssRetido() != null && modeloFiscal.getIssRetido().shortValue() != 2) {
				itemFornCotacaoLivroFiscal.setAliquotaIss(produto.getAliquotaIss());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaIss(0d);
			}

			if (!(modeloFiscal.getModeloFiscalPisCofins().getTipoPis() == null) && modeloFiscal.getModeloFiscalPisCofins().getTipoPis().shortValue() != 2) {
				itemFornCotacaoLivroFiscal.setAliquotaPis(produto.getAliquotaPis());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaPis(0d);
			}

			if (!(modeloFiscal.getModeloFiscalPisCofins().getTipoCofins() == null) && modeloFiscal.getModeloFiscalPisCofins().getTipoCofins().shortValue() != 2) {
				itemFornCotacaoLivroFiscal.setAliquotaCofins(produto.getAliquotaCofins());
			} else {
				itemFornCotacaoLivroFiscal.setAliquotaCofins(0d);
			}

			// IPI type 1 takes the product rate, type 2 takes the fiscal model's own rate, and any
			// other type keeps 0.
			Double aliquotaIpi = 0D;
			if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().equals((short) 1)) {
				aliquotaIpi = produto.getAliquotaIpi();
			} else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().equals((short) 2)) {
				aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
			}
			itemFornCotacaoLivroFiscal.setAliquotaIpi(aliquotaIpi);

			Double alICMS;
			// Type 2 uses the fiscal model's fixed ICMS rate. In any other case the rate is looked
			// up from the supplier billing UF, company UF, product and model, passed in that
			// order.
			if (produto != null && modeloFiscal != null && modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != null
					&& modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
				alICMS = modeloFiscal.getModeloFiscalIcms().getAliquotaIcms();
			} else {
				alICMS = CoreUtilityFactory.getUtilityModeloFiscal().getAliquotaICMS(f.getUnidadeFaturamentoFornecedor().getEndereco().getCidade().getUf(),
						emp.getPessoa().getEndereco().getCidade().getUf(), produto, f.getModeloFiscal());
			}
			itemFornCotacaoLivroFiscal.setAliquotaIcms(alICMS);
			// The ICMS ST value is calculated after the taxes below, which add it to the total, so
			// it starts at zero.
			itemFornCotacaoLivroFiscal.setValorIcmsSt(0d);

			// Works on the whole item quantity with its conversion factor. The rates above must
			// already be in the book, and the ICMS base, ICMS value and ST category read below are
			// taken from the book after this call.
			CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(f, f.getUnidadeFaturamentoFornecedor(),
					emp.getPessoa().getEndereco().getCidade().getUf(), f.getItemCotacaoCompra().getGradeCor(), f.getItemCotacaoCompra().getQuantidade(),
					f.getItemCotacaoCompra().getFatorConversao(), empresaContabilidade);

			AliquotaSt aliquotaSt = null;
			try {
				// An ST category and UF already in the book take priority. Otherwise ST applies
				// only when the model's ICMS incidence has icmsSt 1 and the product has an ST
				// category; then the supplier's UF is used, and both values are recorded on the
				// book.
				if (itemFornCotacaoLivroFiscal.getCategoriaSt() != null && itemFornCotacaoLivroFiscal.getUnidadeFederativaIcmsSt() != null) {
					aliquotaSt = procurarAliquotaSt(itemFornCotacaoLivroFiscal.getCategoriaSt(), itemFornCotacaoLivroFiscal.getUnidadeFederativaIcmsSt());
				} else if ((modeloFiscal.getModeloFiscalIcms() != null) && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null)
						&& (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null)
						&& (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() == 1) && (produto != null) && (produto.getCategoriaSutr() != null)) {
					aliquotaSt = procurarAliquotaSt(produto.getCategoriaSutr(), f.getUnidadeFaturamentoFornecedor().getEndereco().getCidade().getUf());
					itemFornCotacaoLivroFiscal.setCategoriaSt(produto.getCategoriaSutr());
					itemFornCotacaoLivroFiscal.setUnidadeFederativaIcmsSt(f.getUnidadeFaturamentoFornecedor().getEndereco().getCidade().getUf());
				}
				// With no rate found, all three ST factors are 0, which makes valoresDadosIcmsSt
				// produce a zero ST value.
				if (aliquotaSt != null) {
					itemFornCotacaoLivroFiscal.setIndicadorAlteracaoIcmsST(aliquotaSt.getIndiceAlteracao());
					itemFornCotacaoLivroFiscal.setDescontoPadraoIcmsST(aliquotaSt.getDescontoPadrao());
					itemFornCotacaoLivroFiscal.setAliquotaIcmsST(aliquotaSt.getAliquotaIcms());
				} else {
					itemFornCotacaoLivroFiscal.setIndicadorAlteracaoIcmsST(0d);
					itemFornCotacaoLivroFiscal.setDescontoPadraoIcmsST(0d);
					itemFornCotacaoLivroFiscal.setAliquotaIcmsST(0d);
				}

				valoresDadosIcmsSt(itemFornCotacaoLivroFiscal);

			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				itemFornCotacaoLivroFiscal.setIndicadorAlteracaoIcmsST(0d);
				itemFornCotacaoLivroFiscal.setDescontoPadraoIcmsST(0d);
				itemFornCotacaoLivroFiscal.setAliquotaIcmsST(0d);
			} catch (ExceptionCategoriaSTNotFound ex) {
				logger.error(ex.getClass(), ex);
				itemFornCotacaoLivroFiscal.setIndicadorAlteracaoIcmsST(0d);
				itemFornCotacaoLivroFiscal.setDescontoPadraoIcmsST(0d);
				itemFornCotacaoLivroFiscal.setAliquotaIcmsST(0d);
			}

		} catch (ExceptionCalculoPisCofins ex) {
			this.logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		} catch (ExceptionCalculoIPI ex) {
			this.logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		} catch (ExceptionCalculoICMS ex) {
			this.logger.error(ex.getClass(), ex);
			throw new ExceptionService(ex.getMessage());
		}

	}

	/**
	 * Worked example: ICMS base 100, change index 1.4 and default discount 10% give an ST base of
	 * 100*1.4 - 100*0.10 = 130. ST rate 18% with ICMS 12 gives 130*0.18 - 12 = 11.4. The ST value
	 * is taken over the ST base, and a negative result is clamped to 0.
	 */
	private void valoresDadosIcmsSt(FornecedorItemCotacaoCompraLivroFiscal itemFornCotacaoLivroFiscal) {

		itemFornCotacaoLivroFiscal.setValorBaseCalculoIcmsSt(itemFornCotacaoLivroFiscal.getValorBaseCalculoIcms() * itemFornCotacaoLivroFiscal.getIndicadorAlteracaoIcmsST()
				- itemFornCotacaoLivroFiscal.getValorBaseCalculoIcms() * (itemFornCotacaoLivroFiscal.getDescontoPadraoIcmsST() / 100D));

		itemFornCotacaoLivroFiscal.setValorIcmsSt(itemFornCotacaoLivroFiscal.getValorBaseCalculoIcmsSt() * (itemFornCotacaoLivroFiscal.getAliquotaIcmsST() / 100D)
				- itemFornCotacaoLivroFiscal.getValorIcms());

		// With index, discount and rate all 0, the base is 0 and ICMS 12 gives 0 - 12 = -12, which
		// this clamps to 0.
		if (itemFornCotacaoLivroFiscal.getValorIcmsSt() < 0) {
			itemFornCotacaoLivroFiscal.setValorIcmsSt(0d);
		}

	}

	/**
	 * Calls the AliquotaSt service operation "procurarAliquotaSt" with the category and UF as
	 * request attributes. A null answer becomes ExceptionCategoriaSTNotFound naming the category
	 * (blank when it is null) and the UF acronym.
	 */
	private AliquotaSt procurarAliquotaSt(CategoriaSt categoriaSt, UnidadeFederativa unidadeFederativaCliente) throws ExceptionCategoriaSTNotFound, ExceptionService {

		CoreRequestContext request = new CoreRequestContext();

		request.setAttribute("categoriaSt", categoriaSt);
		request.setAttribute("unidadeFederativa", unidadeFederativaCliente);

		AliquotaSt aliquotaSt = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(request, "procurarAliquotaSt");
		if (aliquotaSt == null) {
			throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria "
					+ ((categoriaSt != null) ? categoriaSt.getNome() : "") + " e UF " + unidadeFederativaCliente.getSigla());
		}
		return aliquotaSt;
	}

	/**
	 * Asks for an entry CFOP with the company's UF first and the supplier billing UF second. A
	 * not-found CFOP becomes ExceptionService with the original kept as cause.
	 */
	private Cfop getCfop(FornecedorItemCotacaoCompra f, Empresa emp) throws ExceptionService {
		try {
			Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(emp.getPessoa().getEndereco().getCidade().getUf(),
					f.getUnidadeFaturamentoFornecedor().getEndereco().getCidade().getUf(), f.getModeloFiscal());
			return cfop;
		} catch (ExceptionCFOPNotFound ex) {
			throw new ExceptionService(ex.getMessage(), ex);
		}
	}

	/**
	 * Creates a new UtilCarregarFornecedoresCotProduto on each call. In its argument order the
	 * company comes before the lead-time list.
	 */
	private List<FornecedorItemCotacaoCompra> findFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, List<LeadTimeFornProduto> leadTimesSelecionados,
			Empresa emp) throws ExceptionService {

		return new UtilCarregarFornecedoresCotProduto().findFornecedoresItemCotacaoCompra(itemCotacaoCompra, emp, leadTimesSelecionados);

	}

	/**
	 * Builds one supplier row from the need's own billing unit, freight, delivery term, billing
	 * date, payment terms and preferential justification.
	 */
	private List<FornecedorItemCotacaoCompra> criarFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, NecessidadeCompra necessidadeCompra, Empresa empresa,
			EmpresaContabilidade empresaContabilidade) throws ExceptionService {

		List<FornecedorItemCotacaoCompra> ret = new ArrayList<FornecedorItemCotacaoCompra>();

		FornecedorItemCotacaoCompra fornecedorItemCotacao = new FornecedorItemCotacaoCompra();
		fornecedorItemCotacao.setItemCotacaoCompra(itemCotacaoCompra);
		fornecedorItemCotacao.setUnidadeFaturamentoFornecedor(necessidadeCompra.getUnidadeFatFornecedor());
		fornecedorItemCotacao.setModeloFiscal(findModeloFiscal(itemCotacaoCompra, necessidadeCompra));
		fornecedorItemCotacao.setDataCadastro(new Date());
		fornecedorItemCotacao.setAquisicaoPreferencial(necessidadeCompra.getAquisicaoPreferencial());
		fornecedorItemCotacao.setJustficativaAquisicaoPreferencial(necessidadeCompra.getMotivoAquisicaoPreferencial());
		fornecedorItemCotacao.setTipoFrete(necessidadeCompra.getTipoFrete());
		fornecedorItemCotacao.setPrazoEntrega(necessidadeCompra.getPrazoEntrega());
		fornecedorItemCotacao.setDataPrevFaturamento(necessidadeCompra.getDataPrevFaturamento());
		fornecedorItemCotacao.setCondicoesPagamento(necessidadeCompra.getCondicoesPagamento());
		fornecedorItemCotacao.setCondicaoPagamentoMutante(necessidadeCompra.getCondicaoMutante());

		// findModeloFiscal returns null, so this step is skipped and the row is left without a
		// fiscal book.
		if (fornecedorItemCotacao.getModeloFiscal() != null) {
			setFornecedorItemCotacaoCompraLivroFiscal(fornecedorItemCotacao, empresa, empresaContabilidade);
		}

		// The unit price is the need's value and is set after the fiscal step, so that step never
		// sees it.
		fornecedorItemCotacao.setValorUnitario(necessidadeCompra.getValor());

		ret.add(fornecedorItemCotacao);

		return ret;

	}

	// No fiscal model is resolved yet, so callers skip the fiscal book
	private ModeloFiscal findModeloFiscal(ItemCotacaoCompra itemCotacao, NecessidadeCompra necessidadeCompra) {

		return null;
	}

	/**
	 * Returns the CNPJ from the supplier person's complement. It returns an empty string when the
	 * unit, supplier, person, complement or CNPJ is null.
	 */
	private String getCNPJCPF(UnidadeFatFornecedor unidadeFornecedor) {
		return unidadeFornecedor != null && unidadeFornecedor.getFornecedor() != null && unidadeFornecedor.getFornecedor().getPessoa() != null
				&& unidadeFornecedor.getFornecedor().getPessoa().getComplemento() != null && unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() != null ? unidadeFornecedor
				.getFornecedor().getPessoa().getComplemento().getCnpj() : "";
	}

	/**
	 * Walks the same null chain as getCNPJCPF and returns the state registration, or an empty
	 * string when any link is missing.
	 */
	private String getInscricaoEstadual(UnidadeFatFornecedor unidadeFornecedor) {
		return unidadeFornecedor != null && unidadeFornecedor.getFornecedor() != null && unidadeFornecedor.getFornecedor().getPessoa() != null
				&& unidadeFornecedor.getFornecedor().getPessoa().getComplemento() != null
				&& unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getInscEst() != null ? unidadeFornecedor.getFornecedor().getPessoa().getComplemento()
				.getInscEst() : "";
	}
}
