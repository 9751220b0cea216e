/*
 * Calculates the values and taxes of purchase-order items and writes them onto each item's fiscal
 * record (ItemOrdemCompraLivroFiscal), changing the item and the record in place. For one item,
 * the steps run in this order: refresh quantity and product or service value; then IPI and ICMS
 * (with ST and rate difference) for goods, or zeros for services; then PIS/COFINS; then the other
 * taxes; and the item total last. The order matters because each later step reads values the
 * earlier ones wrote on the record. The other entry points spread order-level discount, expenses,
 * freight and insurance over the items, recompute values without taxes, or sum item totals.
 */
package selverio.utilities.impl.ordemcompra;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.GradeItemOrdemCompra;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemOrdemCompraLivroFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.ModeloFiscalIcms;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;
import selverio.utilities.impl.calculoimpostos.CalculoICMSEntUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoIPIEntUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoOutrosImpostos;
import selverio.utilities.impl.calculoimpostos.CalculoPisCofins;

/**
 * Values and taxes of the items of a purchase order, calculated as for the supplier's offer in a
 * purchase quotation: IPI, ICMS and ICMS ST, rate difference, PIS/COFINS and the other taxes, each
 * written on the item's fiscal record. The rates already on the record (from the quotation) are
 * kept; the product gives those that are missing.
 */
class AuxCalcImpostosOrdemCompra {

	/**
	 * Passed as the rounding mode to every external calculator (IPI, ICMS, PIS/COFINS and the
	 * other taxes), so they all share it; ICMS values are then also rounded to 2 places here
	 * through arredondar.
	 */
	private static final short MODO_ARREDONDAMENTO = 4;

	/**
	 * Changes each element in place and returns the same list. Every element must be an
	 * ItemOrdemCompra, or the cast fails. An exception on one item stops the loop, leaving earlier
	 * items calculated and later ones untouched.
	 */
	List calcularImpostosFiscaisItOrdemCompra(List itensNota, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa, EmpresaContabilidade empresaContabilidade)
			throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
		for (Object o : itensNota) {
			calcularImpostosFiscaisItOrdemCompra((ItemOrdemCompra) o, fornecedor, ufEmpresa, empresaContabilidade);
		}
		return itensNota;
	}

	void calcularImpostosFiscaisItOrdemCompra(ItemOrdemCompra item, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa, EmpresaContabilidade empresaContabilidade)
			throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
		Produto produto = item.getProduto();
		ModeloFiscal modeloFiscal = item.getModeloFiscal();
		// An item without a fiscal model cannot be calculated; the message names the product so
		// the user can fix it.
		if (modeloFiscal == null) {
			throw new ExceptionService("Item " + produto.getNome() + " sem modelo fiscal. Informe o modelo fiscal do item.");
		}
		// Creates the fiscal record when it is missing, so later setters have a target. Rates
		// already on an existing record are inputs that the steps below keep.
		if (item.getItemOrdemCompraLF() == null) {
			item.setItemOrdemCompraLF(new ItemOrdemCompraLivroFiscal());
		}
		ItemOrdemCompraLivroFiscal itLF = item.getItemOrdemCompraLF();
		// Runs first so the value used below reflects the current grades and unit price, and so
		// null discount, expense, freight and insurance become 0.
		calcularValorItem(item);
		// calcularValorItem always zeroes one of the two, so this sum is just the item value; e.g.
		// 3 × 10.00 gives 30.00.
		double vrProdServ = nvl(item.getVrProduto()) + nvl(item.getVrServico());

		// For a service, the IPI and ICMS fields are set to zero without calling the calculators.
		// PIS/COFINS and the other taxes are still calculated below.
		if (isServico(produto)) {
			itLF.setAliquotaIcms(0.0);
			itLF.setAliquotaIpi(0.0);
			itLF.setVrBcCalculoIcms(0.0);
			itLF.setVrBcCalculoIcmsSt(0.0);
			itLF.setVrDifAliquota(0.0);
			itLF.setVrIcms(0.0);
			itLF.setVrIcmsIsento(0.0);
			itLF.setVrIcmsOutros(0.0);
			itLF.setVrIcmsSemAprov(0.0);
			itLF.setVrIcmsSt(0.0);
			itLF.setVrIcmsTributado(0.0);
			itLF.setVrIpiComercio(0.0);
			itLF.setVrIpiIndustria(0.0);
			itLF.setVrIpiIsento(0.0);
			itLF.setVrIpiObservacao(0.0);
			itLF.setVrIpiOutros(0.0);
			itLF.setVrIpiTributado(0.0);
		} else {
			// IPI must come before ICMS: the ICMS and ST bases read vrIpiIndustria and
			// vrIpiObservacao from the record, and the rate difference reads all three IPI values.
			valoresIpi(item, itLF, modeloFiscal, produto, fornecedor, vrProdServ);
			valoresIcmsIcmsST(item, itLF, modeloFiscal, produto, fornecedor, ufEmpresa, vrProdServ, empresaContabilidade);
		}
		// Runs after ICMS because it is passed the vrIcms just written (0 for services).
		valoresPisCofins(item, itLF, modeloFiscal, produto, vrProdServ);
		valoresOutrosImpostos(item, itLF, modeloFiscal, produto, vrProdServ);
		// Runs last because the total adds the IPI, ICMS ST and other taxes written above.
		setValorTotal(item);
	}

	/**
	 * The sum of the items' totals (the value of each item as calculated, taxes that add to it
	 * included); an item not yet calculated counts its quantity times unit value.
	 */
	Double getValorTotalItens(List itens) {
		double total = 0;
		for (Object o : itens) {
			ItemOrdemCompra item = (ItemOrdemCompra) o;
			if (item.getItemOrdemCompraLF() != null && item.getItemOrdemCompraLF().getValorTotal() != null) {
				total += item.getItemOrdemCompraLF().getValorTotal();
			} else {
				// e.g. quantity 4 and unit value 2.50 add 10.00; a null in either counts as 0.
				total += nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario());
			}
		}
		return ContatoFormatUtil.arrredondarNumero(total, 2);
	}

	/**
	 * Spreads discount, accessory expenses, freight and insurance of the order over its items. For
	 * each, a type of 1 applies the percentage to every item; any other type spreads the value in
	 * proportion to the items' values, the last item taking the rounding remainder.
	 */
	void ratearValoresAcessorios(List<ItemOrdemCompra> itens, double valorDesc, double percDesc, short tipoDesc, double valorDesp, double percDesp, short tipoDesp, double valorFrete, double percFrete,
			short tipoFrete, double valorSeg, double percSeg, short tipoSeg) throws ExceptionService {
		// Recomputes the item values first so each proportion uses the current quantity and unit
		// price.
		for (ItemOrdemCompra item : itens) {
			calcularValorItem(item);
		}
		// The four values are spread independently, each in proportion to the same item values, so
		// none depends on another.
		double[] desconto = ratear(itens, valorDesc, percDesc, tipoDesc, "o desconto");
		double[] despesas = ratear(itens, valorDesp, percDesp, tipoDesp, "as despesas acessórias");
		double[] frete = ratear(itens, valorFrete, percFrete, tipoFrete, "o frete");
		double[] seguro = ratear(itens, valorSeg, percSeg, tipoSeg, "o seguro");
		// Results are written only after all four spreads succeed, so an exception leaves the
		// items' previous discount, expense, freight and insurance in place.
		for (int i = 0; i < itens.size(); i++) {
			ItemOrdemCompra item = itens.get(i);
			item.setValorDesconto(desconto[i]);
			item.setValorDespAcessoria(despesas[i]);
			item.setValorFrete(frete[i]);
			item.setVrSeguro(seguro[i]);
		}
	}

	/**
	 * Recalculates the quantity (the sum of the grades), the product or service value and the
	 * total of each item from the values it holds.
	 */
	void calculoValoresOrdemCompra(List<ItemOrdemCompra> itens) throws ExceptionService {
		for (ItemOrdemCompra item : itens) {
			calcularValorItem(item);
			if (item.getItemOrdemCompraLF() == null) {
				item.setItemOrdemCompraLF(new ItemOrdemCompraLivroFiscal());
			}
			setValorTotal(item);
		}
	}

	private void calcularValorItem(ItemOrdemCompra item) {
		// The grade quantities replace quantidadeTotal only when there is at least one grade line;
		// otherwise the stored quantity stands. Example: grades 2 and 3 give 5, and at 4.50 each
		// the value is 22.50.
		if (item.getGradeItemOrdemCompra() != null && !item.getGradeItemOrdemCompra().isEmpty()) {
			double quantidade = 0;
			for (GradeItemOrdemCompra g : item.getGradeItemOrdemCompra()) {
				quantidade += nvl(g.getQuantidade());
			}
			item.setQuantidadeTotal(quantidade);
		}
		double valor = ContatoFormatUtil.arrredondarNumero(nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario()), 2);
		// The whole value goes either to services or to products, and the other side is set to 0.
		if (isServico(item.getProduto())) {
			item.setVrServico(valor);
			item.setVrProduto(0.0);
		} else {
			item.setVrProduto(valor);
			item.setVrServico(0.0);
		}
		// Nulls become 0 so the calculators and the total always see numbers; values already set
		// are kept.
		if (item.getValorDesconto() == null) {
			item.setValorDesconto(0.0);
		}
		if (item.getValorDespAcessoria() == null) {
			item.setValorDespAcessoria(0.0);
		}
		if (item.getValorFrete() == null) {
			item.setValorFrete(0.0);
		}
		if (item.getVrSeguro() == null) {
			item.setVrSeguro(0.0);
		}
	}

	private boolean isServico(Produto produto) {
		// A product of type 1 is handled as a service; a null product or null type is handled as
		// goods.
		return produto != null && produto.getTipoProduto() != null && produto.getTipoProduto() == 1;
	}

	private double[] ratear(List<ItemOrdemCompra> itens, double valor, double perc, short tipo, String descricao) throws ExceptionService {
		// The result is indexed like the item list; an empty list gives an empty array.
		double[] ret = new double[itens.size()];
		double valorItens = 0;
		for (ItemOrdemCompra item : itens) {
			valorItens += nvl(item.getVrProduto()) + nvl(item.getVrServico());
		}
		// Type 1 applies the percentage to each item and ignores valor. There is no remainder
		// correction, so the shares can differ by cents from the percentage of the total; e.g. 10%
		// of 33.33 gives 3.33.
		if (tipo == 1) {
			for (int i = 0; i < itens.size(); i++) {
				ItemOrdemCompra item = itens.get(i);
				ret[i] = ContatoFormatUtil.arrredondarNumero((nvl(item.getVrProduto()) + nvl(item.getVrServico())) * perc / 100, 2);
			}
			return ret;
		}
		// Fails only when there is something to spread and no item value to spread it over; a zero
		// value over zero-value items just gives zeros.
		if (valor > 0 && valorItens <= 0) {
			throw new ExceptionService("Não existe itens para ratear " + descricao + ".");
		}
		double acumulado = 0;
		for (int i = 0; i < itens.size(); i++) {
			ItemOrdemCompra item = itens.get(i);
			// The last item takes the remainder, so the shares add up exactly to valor. Example:
			// 10.00 over three items of 10.00 each gives 3.33 and 3.33, with 6.66 accumulated, and
			// the last gets 3.34.
			if (i == itens.size() - 1) {
				ret[i] = ContatoFormatUtil.arrredondarNumero(valor - acumulado, 2);
			} else {
				double valorItem = nvl(item.getVrProduto()) + nvl(item.getVrServico());
				// The guard matters only when valor is 0 or negative and the items total 0; it
				// avoids dividing by zero.
				ret[i] = valorItens > 0 ? ContatoFormatUtil.arrredondarNumero(valor * valorItem / valorItens, 2) : 0.0;
				acumulado += ret[i];
			}
		}
		return ret;
	}

	private void valoresIpi(ItemOrdemCompra item, ItemOrdemCompraLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor fornecedor, double vrProdServ) throws ExceptionCalculoIPI {
		// A rate on the record (for example from the quotation) wins; otherwise the product's rate
		// is used, and a null counts as 0.
		Double aliquotaIpi = itLF.getAliquotaIpi() != null ? itLF.getAliquotaIpi() : nvl(produto.getAliquotaIpi());
		// The IPI model's flags decide whether insurance, freight, expenses and discount enter the
		// IPI base.
		HashMap h = new CalculoIPIEntUtilities(modeloFiscal.getModeloFiscalIpi().getIncluiSeguro(), modeloFiscal.getModeloFiscalIpi().getIncluiFrete(), modeloFiscal.getModeloFiscalIpi().getIncluiDespAcess(),
				modeloFiscal.getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(modeloFiscal, fornecedor, produto, aliquotaIpi, MODO_ARREDONDAMENTO, nvl(item.getValorFrete()), nvl(item.getVrSeguro()),
						nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, nvl(item.getQuantidadeTotal()));
		// The rate is written back so the next recalculation finds it on the record and keeps it.
		itLF.setAliquotaIpi((Double) h.get(CalculoIPIEntUtilities.ALIQUOTA_IPI));
		itLF.setVrIpiComercio((Double) h.get(CalculoIPIEntUtilities.IPI_COMERCIO));
		itLF.setVrIpiIndustria((Double) h.get(CalculoIPIEntUtilities.IPI_INDUSTRIA));
		itLF.setVrIpiIsento((Double) h.get(CalculoIPIEntUtilities.IPI_ISENTO));
		itLF.setVrIpiObservacao((Double) h.get(CalculoIPIEntUtilities.IPI_OBSERVACAO));
		itLF.setVrIpiOutros((Double) h.get(CalculoIPIEntUtilities.IPI_OUTROS));
		itLF.setVrIpiTributado((Double) h.get(CalculoIPIEntUtilities.IPI_TRIBUTADO));
	}

	/**
	 * ICMS ST is calculated when the record says so (calcularIcmsST 1), on a base that takes the
	 * item's added value.
	 */
	private void valoresIcmsIcmsST(ItemOrdemCompra item, ItemOrdemCompraLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa,
			double vrProdServ, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS {
		// The supplier's state comes through its address and city, so those must be set.
		UnidadeFederativa ufFornecedor = fornecedor.getEndereco().getCidade().getUf();
		CalculoICMSEntUtilities calculo = newCalculoIcms(modeloFiscal.getModeloFiscalIcms());
		// A record rate wins; otherwise the rate comes from the supplier's state, the company's
		// state and the product.
		Double aliquotaIcms = itLF.getAliquotaIcms();
		if (aliquotaIcms == null) {
			aliquotaIcms = calculo.getAliquotaICMS(ufFornecedor, ufEmpresa, produto);
		}
		// The IPI industry and observation values come from the record, so valoresIpi must already
		// have run for this item.
		HashMap h = calculo.valoresIcms(modeloFiscal, nvl(itLF.getVrIpiIndustria()), nvl(itLF.getVrIpiObservacao()), aliquotaIcms, itLF.getPercReducaoBCIcms(), produto, MODO_ARREDONDAMENTO,
				nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, empresaContabilidade);
		itLF.setAliquotaIcms((Double) h.get(CalculoICMSEntUtilities.ALIQUOTA_ICMS));
		// The base and the values are rounded to 2 places; the rate is stored as returned.
		itLF.setVrBcCalculoIcms(arredondar((Double) h.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS)));
		itLF.setVrIcmsIsento(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_ISENTO)));
		itLF.setVrIcmsOutros(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_OUTROS)));
		itLF.setVrIcmsSemAprov(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_SEM_APROV)));
		itLF.setVrIcmsTributado(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_TRIBUTADO)));
		itLF.setVrIcms(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_ICMS)));

		// ST is calculated only when calcularIcmsST is 1. Otherwise its base and value are zeroed,
		// so an earlier ST value does not stay in setValorTotal's sum.
		if (itLF.getCalcularIcmsST() != null && itLF.getCalcularIcmsST() == 1) {
			// The own ICMS deducted is vrIcms plus vrIcmsSemAprov, both already rounded, and the
			// base value adds the item's valorAgregado to the product value. The ST index,
			// discount and rate are written back for later runs.
			h = newCalculoIcms(modeloFiscal.getModeloFiscalIcms()).calcularSt(itLF.getVrIcms() + itLF.getVrIcmsSemAprov(), itLF.getIndiceAlteracaoIcmsST(), itLF.getAliquotaIcmsST(),
					itLF.getDescontoPadraoIcmsST(), item.getQuantidadeTotal(), produto, itLF.getModalidadeIcmsSt(), nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()),
					nvl(item.getValorDesconto()), vrProdServ + nvl(item.getValorAgregado()), nvl(itLF.getVrIpiIndustria()), nvl(itLF.getVrIpiObservacao()),
					nvl(modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST()));
			itLF.setIndiceAlteracaoIcmsST((Double) h.get(CalculoICMSEntUtilities.INDICE_ALTERACAO_ST));
			itLF.setDescontoPadraoIcmsST((Double) h.get(CalculoICMSEntUtilities.DESCONTO_PADRAO_ST));
			itLF.setAliquotaIcmsST((Double) h.get(CalculoICMSEntUtilities.ALIQUOTA_ICMS_ST));
			itLF.setVrBcCalculoIcmsSt((Double) h.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS_ST));
			itLF.setVrIcmsSt(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_ICMS_ST)));
		} else {
			itLF.setVrBcCalculoIcmsSt(0.0);
			itLF.setVrIcmsSt(0.0);
		}

		// Uses the ICMS rate just written and the sum of the three IPI values; the model's
		// ipiCompoeBCDifAliquota decides whether IPI enters this base.
		h = newCalculoIcms(modeloFiscal.getModeloFiscalIcms()).calcularDiferencaAliquota(modeloFiscal, ufFornecedor, ufEmpresa, produto, nvl(item.getValorFrete()), nvl(item.getVrSeguro()),
				nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, modeloFiscal.getModeloFiscalIcms().getIpiCompoeBCDifAliquota(),
				nvl(itLF.getVrIpiComercio()) + nvl(itLF.getVrIpiIndustria()) + nvl(itLF.getVrIpiObservacao()), itLF.getAliquotaIcms());
		itLF.setVrDifAliquota(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_DIFERENCA_ALIQUOTA)));
	}

	/**
	 * A new calculator is built for each use from the ICMS model's flags for what enters the
	 * normal base and the ST base.
	 */
	private CalculoICMSEntUtilities newCalculoIcms(ModeloFiscalIcms icms) {
		return new CalculoICMSEntUtilities(icms.getIncluiSeguro(), icms.getIncluiFrete(), icms.getIncluiDespAcess(), icms.getIncluiDesconto(), icms.getIncluiSeguroST(), icms.getIncluiFreteST(),
				icms.getIncluiDespAcessST(), icms.getIncluiDescontoST(), icms.getIncluiIPIST());
	}

	/**
	 * PIS and COFINS rates come from the record, or from the product when null. The product
	 * decides whether they are taxed by quantity, using its per-quantity rates and the item
	 * quantity. vrIcms is passed so the model's abaterValorIcms flag can deduct it.
	 */
	private void valoresPisCofins(ItemOrdemCompra item, ItemOrdemCompraLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, double vrProdServ) throws ExceptionCalculoPisCofins {
		HashMap h = new CalculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getIncluiSeguro(), modeloFiscal.getModeloFiscalPisCofins().getIncluiFrete(),
				modeloFiscal.getModeloFiscalPisCofins().getIncluiDespAcess(), modeloFiscal.getModeloFiscalPisCofins().getIncluiDesconto(), modeloFiscal.getModeloFiscalPisCofins().getValorMinimoCofins(),
				modeloFiscal.getModeloFiscalPisCofins().getValorMinimoPis(), modeloFiscal.getModeloFiscalPisCofins().getAbaterValorIcms()).calculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getTipoPis(),
						modeloFiscal.getModeloFiscalPisCofins().getTipoCofins(), modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins(), aliquota(itLF.getAliquotaPis(), produto.getAliquotaPis()),
						aliquota(itLF.getAliquotaCofins(), produto.getAliquotaCofins()), nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()),
						vrProdServ, MODO_ARREDONDAMENTO, produto.getPisCofinsTributadoQuantidade(), item.getQuantidadeTotal(), produto.getAliquotaPisQtde(), produto.getAliquotaCofinsQtde(), nvl(itLF.getVrIcms()));
		itLF.setAliquotaPis((Double) h.get(CalculoPisCofins.ALIQUOTA_PIS));
		itLF.setAliquotaCofins((Double) h.get(CalculoPisCofins.ALIQUOTA_COFINS));
		itLF.setVrPis((Double) h.get(CalculoPisCofins.VALOR_PIS));
		itLF.setVrPisSt((Double) h.get(CalculoPisCofins.VALOR_PIS_ST));
		itLF.setVrCofins((Double) h.get(CalculoPisCofins.VALOR_COFINS));
		itLF.setVrCofinsSt((Double) h.get(CalculoPisCofins.VALOR_COFINS_ST));
	}

	/**
	 * The accessory values are read without nvl because calcularValorItem has already replaced
	 * their nulls with 0.
	 */
	private void valoresOutrosImpostos(ItemOrdemCompra item, ItemOrdemCompraLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, double vrProdServ) {
		Double frete = item.getValorFrete();
		Double seguro = item.getVrSeguro();
		Double despAcess = item.getValorDespAcessoria();
		Double desconto = item.getValorDesconto();
		Short modo = MODO_ARREDONDAMENTO;

		// Each tax below follows the same pattern. Its rate and reduction come from the record, or
		// from the product when null. The value already on the record is passed in, and the rate,
		// reduction and value the calculator returns are written back under its string keys.
		HashMap h = CalculoOutrosImpostos.calculoContSoc(modeloFiscal.getTipoContSoc(), aliquota(itLF.getAliquotaContSoc(), produto.getAliquotaContSoc()),
				aliquota(itLF.getPercRedContSoc(), produto.getPercRedContSoc()), modeloFiscal.getValorMinimoCSLL(), itLF.getVrContSoc(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaContSoc((Double) h.get("aliquotaContSoc"));
		itLF.setPercRedContSoc((Double) h.get("percRedContSoc"));
		itLF.setVrContSoc((Double) h.get("valorContSoc"));

		h = CalculoOutrosImpostos.calculoFunrural(modeloFiscal, aliquota(itLF.getAliquotaFunrural(), produto.getAliquotaFunrural()), aliquota(itLF.getPercRedFunrural(), produto.getPercRedFunrural()),
				itLF.getVrFunrural(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaFunrural((Double) h.get("aliquotaFunrural"));
		itLF.setPercRedFunrural((Double) h.get("percRedFunrural"));
		itLF.setVrFunrural((Double) h.get("valorFunrural"));

		h = CalculoOutrosImpostos.calculoLei10833(modeloFiscal, aliquota(itLF.getAliquotaLei10833(), produto.getAliquotaLei10833()), aliquota(itLF.getPercRedLei10833(), produto.getPercRedLei10833()),
				itLF.getVrLei10833(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaLei10833((Double) h.get("aliquotaLei10833"));
		itLF.setPercRedLei10833((Double) h.get("percRedLei10833"));
		itLF.setVrLei10833((Double) h.get("valorLei10833"));

		h = CalculoOutrosImpostos.calculoINSS(modeloFiscal.getTipoINSS(), aliquota(itLF.getAliquotaInss(), produto.getAliquotaInss()), aliquota(itLF.getPercRedBcInss(), produto.getPercRedBCINSS()),
				itLF.getVrInss(), modeloFiscal.getValorMinimoInss(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaInss((Double) h.get("aliquotaInss"));
		itLF.setPercRedBcInss((Double) h.get("percRedInss"));
		itLF.setVrInss((Double) h.get("valorInss"));

		h = CalculoOutrosImpostos.calculoIRRF(modeloFiscal.getTipoIRRF(), aliquota(itLF.getAliquotaIrrf(), produto.getAliquotaIrrf()), aliquota(itLF.getPercRedIrrf(), produto.getPercRedIrrf()),
				itLF.getVrIrrf(), modeloFiscal.getValorMinimoIR(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaIrrf((Double) h.get("aliquotaIrrf"));
		itLF.setPercRedIrrf((Double) h.get("percRedIRRF"));
		itLF.setVrIrrf((Double) h.get("valorIrrf"));

		// ISS is called with a fixed 0.0 reduction and writes back only its rate and value.
		h = CalculoOutrosImpostos.calculoISS(modeloFiscal.getIssRetido(), aliquota(itLF.getAliquotaIss(), produto.getAliquotaIss()), 0.0, itLF.getVrIss(), modeloFiscal.getValorMinimoISS(), frete, seguro,
				despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaIss((Double) h.get("aliquotaIss"));
		itLF.setVrIss((Double) h.get("valorIss"));

		h = CalculoOutrosImpostos.calculoOutros(modeloFiscal.getTipoOutros(), aliquota(itLF.getAliquotaOutros(), produto.getAliquotaOutros()), aliquota(itLF.getPercRedOutros(), produto.getPercRedOutros()),
				itLF.getVrOutros(), modeloFiscal.getValorMinimoOutros(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaOutros((Double) h.get("aliquotaOutros"));
		itLF.setPercRedOutros((Double) h.get("percRedOutros"));
		itLF.setVrOutros((Double) h.get("valorOutros"));

		h = CalculoOutrosImpostos.calculoSestSenat(modeloFiscal, aliquota(itLF.getAliquotaSestSenat(), produto.getPercSestSenat()), aliquota(itLF.getPercRedSestSenat(), produto.getPercRedSestSenat()),
				itLF.getValorSestSenat(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaSestSenat((Double) h.get("aliquotaSestSenat"));
		itLF.setPercRedSestSenat((Double) h.get("percRedSestSenat"));
		itLF.setValorSestSenat((Double) h.get("valorSestSenat"));
	}

	/**
	 * The item total as the purchase quotation takes it: products and services, less discount,
	 * plus freight, insurance, expenses, IPI (industry and observation), ICMS ST, Funrural, Lei
	 * 10.833, IRRF and other taxes.
	 */
	private void setValorTotal(ItemOrdemCompra item) {
		ItemOrdemCompraLivroFiscal itLF = item.getItemOrdemCompraLF();
		// Example: products 100.00, discount 5.00, freight 10.00 and IPI industry 9.50 give
		// 114.50. Normal ICMS, PIS/COFINS, ContSoc, INSS, ISS and Sest/Senat are calculated above
		// but left out of this sum.
		double valorTotal = nvl(item.getVrProduto()) + nvl(item.getVrServico()) - nvl(item.getValorDesconto()) + nvl(item.getValorFrete()) + nvl(item.getVrSeguro()) + nvl(item.getValorDespAcessoria())
				+ nvl(itLF.getVrIpiIndustria()) + nvl(itLF.getVrIpiObservacao()) + nvl(itLF.getVrIcmsSt()) + nvl(itLF.getVrFunrural()) + nvl(itLF.getVrLei10833()) + nvl(itLF.getVrIrrf())
				+ nvl(itLF.getVrOutros());
		itLF.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
	}

	/**
	 * Only a null on the record falls back to the product; a 0.0 on the record is kept.
	 */
	private Double aliquota(Double doItem, Double doProduto) {
		return doItem != null ? doItem : doProduto;
	}

	private Double arredondar(Double valor) {
		// A null value is stored as 0.00.
		return ContatoFormatUtil.arrredondarNumero(nvl(valor), 2);
	}

	private double nvl(Double valor) {
		return valor != null ? valor : 0.0;
	}
}
