/*
 * Computes the taxes of every item of a supplier's note and writes them onto each item and its
 * fiscal book entry (ItemNotaLivroFiscal), creating the entry when missing. A first pass sets each
 * item's product or service value and sums them; the note's freight, insurance, discount,
 * expenses, CTRC freight and added value are then spread by that sum. A second pass calculates
 * each item, with IPI first, then ICMS and ICMS ST, then PIS/COFINS and the other taxes, since
 * each step reads values the one before wrote. Typed totals then correct the last carrier, and
 * item totals are computed last, so they include those corrections.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.IncidenciaPisCofins;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.ModeloFiscalIcms;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;

/**
 * Calculates the taxes of the items of a note from a supplier (entry), as the purchase quotation
 * does: the note's freight, insurance, discount and accessory expenses are spread over the items
 * in proportion to their value (unless the note says not to), then IPI, ICMS and ICMS ST, the rate
 * difference, PIS/COFINS and the other taxes are calculated for each item, in place. The ICMS, IPI
 * and ICMS ST typed from the supplier's document, when given, take the rounding difference onto
 * the last item that carries the tax.
 */
public class CalculosImpFiscaisNotaTerceiros {

	/**
	 * 4 is the value of BigDecimal.ROUND_HALF_UP, which is also the mode CalculoOutrosImpostos
	 * falls back on when none is given; it is passed to every calculator called here.
	 */
	private static final short MODO_ARREDONDAMENTO = 4;

	/**
	 * Tolerance per item: with 5 items, a typed total may differ from the items' sum by up to 0.05
	 * and still be absorbed by ajustarDiferenca.
	 */
	private static final double DIFERENCA_ARREDONDAMENTO_ITEM = 0.01;

	/**
	 * dataEntrada is the entry date of the note; the calculation itself takes every rate from the
	 * items, their fiscal models and the products.
	 */
	public static void calcularImpostosFiscaisItNotaTerceiros(Date dataEntrada, List itens, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa, Double valorFreteInf, Double valorFreteCtrc, Double valorSeguroInf,
			Double valorDescontoInf, Double valorDespAcessoriaInf, Double valorAgregadoInf, Double valorIcmsInf, Double valorIpiInf, Double valorTotalInf, boolean naoRatearDespAcess, boolean naoRatearFrete,
			boolean naoRatearSeguro, boolean naoRatearDesconto, boolean naoRatearAgregado, EmpresaContabilidade empresaContabilidade, double valorIcmsStInf)
			throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		// A null or empty list changes nothing. Every element must be an ItemNotaTerceiros,
		// because each loop below casts to it.
		if (itens == null || itens.isEmpty()) {
			return;
		}
		double valorTotalItens = 0;
		for (Object o : itens) {
			ItemNotaTerceiros item = (ItemNotaTerceiros) o;
			// The later steps write every tax onto the book entry, so it must exist before any
			// calculation; the new entry is linked back to its item.
			if (item.getItemNotaLivroFiscal() == null) {
				ItemNotaLivroFiscal itLF = new ItemNotaLivroFiscal();
				itLF.setItemNotaTerceiros(item);
				item.setItemNotaLivroFiscal(itLF);
			}
			// Quantity times unit price, rounded to 2 decimals, e.g. 3 × 2.50 = 7.50; a null
			// quantity or price counts as 0.
			double valor = ContatoFormatUtil.arrredondarNumero(nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario()), 2);
			// Product type 1 puts the whole value into vrServico and zeroes vrProduto;
			// calcularImpostosItem tests the same type to skip ICMS and IPI.
			if (item.getProduto().getTipoProduto() != null && item.getProduto().getTipoProduto() == 1) {
				item.setVrServico(valor);
				item.setVrProduto(0.0);
			} else {
				item.setVrProduto(valor);
				item.setVrServico(0.0);
			}
			// This sum is the proportion base that ratear uses for every spread value below.
			valorTotalItens += valor;
		}

		// Starts as zeros, so when naoRatearAgregado is set each item gets no added value on its
		// ICMS ST base.
		double[] agregado = new double[itens.size()];
		// The CTRC freight is spread on every call, with no flag; its shares go to freteIcmsST of
		// the book entry, not to the item's freight.
		double[] freteCtrc = ratear(itens, nvl(valorFreteCtrc), valorTotalItens);
		// When a naoRatear flag is set, that value of the note is not spread and each item keeps
		// the freight, insurance, discount or expenses it already holds.
		if (!naoRatearFrete) {
			double[] frete = ratear(itens, nvl(valorFreteInf), valorTotalItens);
			for (int i = 0; i < itens.size(); i++) {
				((ItemNotaTerceiros) itens.get(i)).setValorFrete(frete[i]);
			}
		}
		if (!naoRatearSeguro) {
			double[] seguro = ratear(itens, nvl(valorSeguroInf), valorTotalItens);
			for (int i = 0; i < itens.size(); i++) {
				((ItemNotaTerceiros) itens.get(i)).setVrSeguro(seguro[i]);
			}
		}
		if (!naoRatearDesconto) {
			double[] desconto = ratear(itens, nvl(valorDescontoInf), valorTotalItens);
			for (int i = 0; i < itens.size(); i++) {
				((ItemNotaTerceiros) itens.get(i)).setValorDesconto(desconto[i]);
			}
		}
		if (!naoRatearDespAcess) {
			double[] despAcess = ratear(itens, nvl(valorDespAcessoriaInf), valorTotalItens);
			for (int i = 0; i < itens.size(); i++) {
				((ItemNotaTerceiros) itens.get(i)).setValorDespAcessoria(despAcess[i]);
			}
		}
		if (!naoRatearAgregado) {
			agregado = ratear(itens, nvl(valorAgregadoInf), valorTotalItens);
		}

		// A separate pass is needed because every share depends on the whole sum, which is known
		// only after the first loop.
		for (int i = 0; i < itens.size(); i++) {
			ItemNotaTerceiros item = (ItemNotaTerceiros) itens.get(i);
			item.getItemNotaLivroFiscal().setFreteIcmsST(freteCtrc[i]);
			// If an item throws here, the items before it already hold their new taxes and the
			// remaining items are left as they were.
			calcularImpostosItem(item, fornecedor, ufEmpresa, agregado[i], empresaContabilidade);
		}

		// Runs only after all items are calculated, so the last item carrying each tax is known;
		// the typed ICMS ST is already a primitive and needs no nvl.
		ajustarDiferenca(itens, nvl(valorIcmsInf), TipoValor.ICMS);
		ajustarDiferenca(itens, nvl(valorIpiInf), TipoValor.IPI);
		ajustarDiferenca(itens, valorIcmsStInf, TipoValor.ICMS_ST);
		// Totals come last so that they include the industrial IPI and ICMS ST corrected just
		// above.
		for (Object o : itens) {
			setValorTotal((ItemNotaTerceiros) o);
		}
	}

	private static void calcularImpostosItem(ItemNotaTerceiros item, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa, double valorAgregado, EmpresaContabilidade empresaContabilidade)
			throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		ItemNotaLivroFiscal itLF = item.getItemNotaLivroFiscal();
		Produto produto = item.getProduto();
		ModeloFiscal modeloFiscal = item.getModeloFiscal();
		if (modeloFiscal == null) {
			throw new ExceptionService("Item " + produto.getNome() + " sem modelo fiscal. Informe o modelo fiscal do item.");
		}
		// Only one of the two is non-zero after the first loop, so this is the item's value
		// whatever its product type.
		double vrProdServ = nvl(item.getVrProduto()) + nvl(item.getVrServico());

		// Type 1 items carry no ICMS or IPI: these fields are forced to 0, while PIS/COFINS and
		// the other taxes below are still calculated.
		if (item.getProduto().getTipoProduto() != null && item.getProduto().getTipoProduto() == 1) {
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
			// IPI must come first: the ICMS calculation reads vrIpiIndustria and vrIpiObservacao,
			// and the rate difference reads all three IPI values.
			valoresIpi(item, itLF, modeloFiscal, produto, fornecedor, vrProdServ);
			valoresIcmsIcmsST(item, itLF, modeloFiscal, produto, fornecedor, ufEmpresa, vrProdServ, valorAgregado, empresaContabilidade);
		}
		// PIS/COFINS follow ICMS because they receive vrIcms, which the model may deduct from
		// their base.
		valoresPisCofins(item, itLF, modeloFiscal, produto, vrProdServ);
		valoresOutrosImpostos(item, itLF, modeloFiscal, produto, vrProdServ);
	}

	private static void valoresIpi(ItemNotaTerceiros item, ItemNotaLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor fornecedor, double vrProdServ) throws ExceptionCalculoIPI {
		// A rate already on the book entry wins, including one written by an earlier run of this
		// calculation; only without it is the product's rate used, null counting as 0.
		Double aliquotaIpi = itLF.getAliquotaIpi() != null ? itLF.getAliquotaIpi() : nvl(produto.getAliquotaIpi());
		// The flags of the model's IPI part choose which of freight, insurance, expenses and
		// discount enter the IPI base.
		HashMap h = new CalculoIPIEntUtilities(modeloFiscal.getModeloFiscalIpi().getIncluiSeguro(), modeloFiscal.getModeloFiscalIpi().getIncluiFrete(), modeloFiscal.getModeloFiscalIpi().getIncluiDespAcess(),
				modeloFiscal.getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(modeloFiscal, fornecedor, produto, aliquotaIpi, MODO_ARREDONDAMENTO, nvl(item.getValorFrete()), nvl(item.getVrSeguro()),
						nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, nvl(item.getQuantidadeTotal()));
		itLF.setAliquotaIpi((Double) h.get(CalculoIPIEntUtilities.ALIQUOTA_IPI));
		itLF.setVrIpiComercio((Double) h.get(CalculoIPIEntUtilities.IPI_COMERCIO));
		itLF.setVrIpiIndustria((Double) h.get(CalculoIPIEntUtilities.IPI_INDUSTRIA));
		itLF.setVrIpiIsento((Double) h.get(CalculoIPIEntUtilities.IPI_ISENTO));
		itLF.setVrIpiObservacao((Double) h.get(CalculoIPIEntUtilities.IPI_OBSERVACAO));
		itLF.setVrIpiOutros((Double) h.get(CalculoIPIEntUtilities.IPI_OUTROS));
		itLF.setVrIpiTributado((Double) h.get(CalculoIPIEntUtilities.IPI_TRIBUTADO));
	}

	/**
	 * The ICMS rate typed on the item is kept; without one it is the product's rate within the
	 * state, the interstate rate otherwise. ICMS ST is calculated when the item has an ST rate, on
	 * a base that takes the item's share of the added value.
	 */
	private static void valoresIcmsIcmsST(ItemNotaTerceiros item, ItemNotaLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor fornecedor, UnidadeFederativa ufEmpresa, double vrProdServ,
			double valorAgregado, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS {
		// The supplier, its address and its city must be set; their state and the company's state
		// pick the ICMS rate and the rate difference.
		UnidadeFederativa ufFornecedor = fornecedor.getEndereco().getCidade().getUf();
		CalculoICMSEntUtilities calculo = newCalculoIcms(modeloFiscal.getModeloFiscalIcms());
		Double aliquotaIcms = itLF.getAliquotaIcms();
		// Without a rate on the entry, the calculator chooses one from the two states and the
		// product; once written at the next step, it is reused on later runs.
		if (aliquotaIcms == null) {
			aliquotaIcms = calculo.getAliquotaICMS(ufFornecedor, ufEmpresa, produto);
		}
		HashMap h = calculo.valoresIcms(modeloFiscal, nvl(itLF.getVrIpiIndustria()), nvl(itLF.getVrIpiObservacao()), aliquotaIcms, itLF.getPercReducaoBCIcms(), produto, MODO_ARREDONDAMENTO,
				nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, empresaContabilidade);
		itLF.setAliquotaIcms((Double) h.get(CalculoICMSEntUtilities.ALIQUOTA_ICMS));
		// Each value is rounded to 2 decimals, and a missing key becomes 0, so vrIcms and
		// vrIcmsSemAprov are never null afterwards.
		itLF.setVrBcCalculoIcms(arredondar((Double) h.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS)));
		itLF.setVrIcmsIsento(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_ISENTO)));
		itLF.setVrIcmsOutros(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_OUTROS)));
		itLF.setVrIcmsSemAprov(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_SEM_APROV)));
		itLF.setVrIcmsTributado(arredondar((Double) h.get(CalculoICMSEntUtilities.ICMS_TRIBUTADO)));
		itLF.setVrICMSDispensado(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO)));
		itLF.setVrNaoTribICMS(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS)));
		itLF.setVrIcms(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_ICMS)));

		if (itLF.getAliquotaIcmsST() != null && itLF.getAliquotaIcmsST() > 0) {
			// The ICMS already paid is vrIcms plus vrIcmsSemAprov, both set just above; the base
			// adds the item's added value, e.g. 100 of product plus 30 gives 130.
			h = newCalculoIcms(modeloFiscal.getModeloFiscalIcms()).calcularSt(itLF.getVrIcms() + itLF.getVrIcmsSemAprov(), itLF.getIndiceAlteracaoIcmsST(), itLF.getAliquotaIcmsST(),
					itLF.getDescontoPadraoIcmsST(), item.getQuantidadeTotal(), produto, item.getModalidadeIcmsSt(), nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()),
					nvl(item.getValorDesconto()), vrProdServ + valorAgregado, nvl(itLF.getVrIpiIndustria()), nvl(itLF.getVrIpiObservacao()), nvl(modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST()));
			itLF.setIndiceAlteracaoIcmsST((Double) h.get(CalculoICMSEntUtilities.INDICE_ALTERACAO_ST));
			itLF.setDescontoPadraoIcmsST((Double) h.get(CalculoICMSEntUtilities.DESCONTO_PADRAO_ST));
			itLF.setAliquotaIcmsST((Double) h.get(CalculoICMSEntUtilities.ALIQUOTA_ICMS_ST));
			// The ST base is stored as returned, unrounded, while the ST value is rounded to 2
			// decimals.
			itLF.setVrBcCalculoIcmsSt((Double) h.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS_ST));
			itLF.setVrIcmsSt(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_ICMS_ST)));
		} else {
			// Without a positive ST rate any ST left from an earlier run is cleared.
			itLF.setVrBcCalculoIcmsSt(0.0);
			itLF.setVrIcmsSt(0.0);
		}

		// The rate difference uses the ICMS rate stored above; the sum of the three IPI values
		// enters its base only as the model's IpiCompoeBCDifAliquota says.
		h = newCalculoIcms(modeloFiscal.getModeloFiscalIcms()).calcularDiferencaAliquota(modeloFiscal, ufFornecedor, ufEmpresa, produto, nvl(item.getValorFrete()), nvl(item.getVrSeguro()),
				nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()), vrProdServ, modeloFiscal.getModeloFiscalIcms().getIpiCompoeBCDifAliquota(),
				nvl(itLF.getVrIpiComercio()) + nvl(itLF.getVrIpiIndustria()) + nvl(itLF.getVrIpiObservacao()), itLF.getAliquotaIcms());
		itLF.setVrDifAliquota(arredondar((Double) h.get(CalculoICMSEntUtilities.VALOR_DIFERENCA_ALIQUOTA)));
	}

	/**
	 * A fresh calculator is built from the flags of the model's ICMS part, which choose what
	 * enters the ICMS and ICMS ST bases.
	 */
	private static CalculoICMSEntUtilities newCalculoIcms(ModeloFiscalIcms icms) {
		return new CalculoICMSEntUtilities(icms.getIncluiSeguro(), icms.getIncluiFrete(), icms.getIncluiDespAcess(), icms.getIncluiDesconto(), icms.getIncluiSeguroST(), icms.getIncluiFreteST(),
				icms.getIncluiDespAcessST(), icms.getIncluiDescontoST(), icms.getIncluiIPIST());
	}

	private static void valoresPisCofins(ItemNotaTerceiros item, ItemNotaLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, double vrProdServ) throws ExceptionCalculoPisCofins {
		// The model's PIS/COFINS part gives the base flags, minimum values and whether ICMS is
		// deducted; rates on the book entry win over the product's, both for value and for
		// quantity.
		HashMap h = new CalculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getIncluiSeguro(), modeloFiscal.getModeloFiscalPisCofins().getIncluiFrete(),
				modeloFiscal.getModeloFiscalPisCofins().getIncluiDespAcess(), modeloFiscal.getModeloFiscalPisCofins().getIncluiDesconto(), modeloFiscal.getModeloFiscalPisCofins().getValorMinimoCofins(),
				modeloFiscal.getModeloFiscalPisCofins().getValorMinimoPis(), modeloFiscal.getModeloFiscalPisCofins().getAbaterValorIcms()).calculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getTipoPis(),
						modeloFiscal.getModeloFiscalPisCofins().getTipoCofins(), getIncidenciaPisCofins(item, modeloFiscal), aliquota(itLF.getAliquotaPis(), produto.getAliquotaPis()),
						aliquota(itLF.getAliquotaCofins(), produto.getAliquotaCofins()), nvl(item.getValorFrete()), nvl(item.getVrSeguro()), nvl(item.getValorDespAcessoria()), nvl(item.getValorDesconto()),
						vrProdServ, MODO_ARREDONDAMENTO, produto.getPisCofinsTributadoQuantidade(), item.getQuantidadeTotal(), aliquota(itLF.getAliquotaPisQtde(), produto.getAliquotaPisQtde()),
						aliquota(itLF.getAliquotaCofinsQtde(), produto.getAliquotaCofinsQtde()), nvl(itLF.getVrIcms()));
		// The returned rates overwrite those on the entry, so a later run starts from them instead
		// of the product's.
		itLF.setAliquotaPis((Double) h.get(CalculoPisCofins.ALIQUOTA_PIS));
		itLF.setAliquotaCofins((Double) h.get(CalculoPisCofins.ALIQUOTA_COFINS));
		itLF.setVrPis((Double) h.get(CalculoPisCofins.VALOR_PIS));
		itLF.setVrPisSt((Double) h.get(CalculoPisCofins.VALOR_PIS_ST));
		itLF.setVrCofins((Double) h.get(CalculoPisCofins.VALOR_COFINS));
		itLF.setVrCofinsSt((Double) h.get(CalculoPisCofins.VALOR_COFINS_ST));
		itLF.setVrBCPis((Double) h.get(CalculoPisCofins.VALOR_BC_PIS));
		itLF.setVrBCCofins((Double) h.get(CalculoPisCofins.VALOR_BC_COFINS));
		itLF.setAliquotaPisQtde((Double) h.get(CalculoPisCofins.ALIQUOTA_PIS_QTDE));
		itLF.setAliquotaCofinsQtde((Double) h.get(CalculoPisCofins.ALIQUOTA_COFINS_QTDE));
	}

	/**
	 * The incidence chosen on the item, else the fiscal model's.
	 */
	private static IncidenciaPisCofins getIncidenciaPisCofins(ItemNotaTerceiros item, ModeloFiscal modeloFiscal) {
		if (item.getIncidenciaPisCofins() != null) {
			return item.getIncidenciaPisCofins();
		}
		return modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins();
	}

	/**
	 * The rates typed on the item are kept; the product gives those that are missing.
	 */
	private static void valoresOutrosImpostos(ItemNotaTerceiros item, ItemNotaLivroFiscal itLF, ModeloFiscal modeloFiscal, Produto produto, double vrProdServ) {
		// These stay as Double, nulls included; each method of CalculoOutrosImpostos treats null
		// as 0.
		Double frete = item.getValorFrete();
		Double seguro = item.getVrSeguro();
		Double despAcess = item.getValorDespAcessoria();
		Double desconto = item.getValorDesconto();
		Short modo = MODO_ARREDONDAMENTO;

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
		itLF.setVrInssNaoRetido((Double) h.get("valorInssNaoRetido"));

		h = CalculoOutrosImpostos.calculoIRRF(modeloFiscal.getTipoIRRF(), aliquota(itLF.getAliquotaIrrf(), produto.getAliquotaIrrf()), aliquota(itLF.getPercRedIrrf(), produto.getPercRedIrrf()),
				itLF.getVrIrrf(), modeloFiscal.getValorMinimoIR(), frete, seguro, despAcess, desconto, vrProdServ, modo);
		itLF.setAliquotaIrrf((Double) h.get("aliquotaIrrf"));
		itLF.setPercRedIrrf((Double) h.get("percRedIRRF"));
		itLF.setVrIrrf((Double) h.get("valorIrrf"));

		// ISS gets no base reduction here, and its type comes from the model's getIssRetido.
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

		// The import tax takes rate and base only from the book entry; the product supplies
		// neither.
		h = CalculoOutrosImpostos.valoresImpImportacao(modeloFiscal, itLF.getAliquotaImpostoImportacao(), itLF.getVrBCImpostoImp(), frete, seguro, despAcess, desconto, vrProdServ);
		itLF.setAliquotaImpostoImportacao((Double) h.get("aliquotaImpostoImportacao"));
		itLF.setVrBCImpostoImp((Double) h.get("bcImpostoImportacao"));
		itLF.setVrImpostoImportacao((Double) h.get("valorImpostoImportacao"));
	}

	/**
	 * The item total as the supplier's document shows it: products and services, less discount,
	 * plus freight, insurance, expenses, industrial IPI, ICMS ST and other taxes.
	 */
	private static void setValorTotal(ItemNotaTerceiros item) {
		ItemNotaLivroFiscal itLF = item.getItemNotaLivroFiscal();
		// Example: 100 of product, 5 discount, 10 freight, 8 industrial IPI and 12 ICMS ST give
		// 125.00.
		double valorTotal = nvl(item.getVrProduto()) + nvl(item.getVrServico()) - nvl(item.getValorDesconto()) + nvl(item.getValorFrete()) + nvl(item.getVrSeguro()) + nvl(item.getValorDespAcessoria())
				+ nvl(itLF.getVrIpiIndustria()) + nvl(itLF.getVrIcmsSt()) + nvl(itLF.getVrOutros());
		itLF.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
	}

	/**
	 * Spreads a value of the note over the items in proportion to their value; the last item takes
	 * what rounding leaves, so the shares add up to the value. Without item value the shares are
	 * equal.
	 */
	private static double[] ratear(List itens, double valor, double valorTotalItens) {
		double[] ret = new double[itens.size()];
		double acumulado = 0;
		for (int i = 0; i < itens.size(); i++) {
			// The last item takes the remainder instead of its own share, so rounding never leaves
			// the shares short of or over the value.
			if (i == itens.size() - 1) {
				ret[i] = ContatoFormatUtil.arrredondarNumero(valor - acumulado, 2);
			} else {
				ItemNotaTerceiros item = (ItemNotaTerceiros) itens.get(i);
				double valorItem = nvl(item.getVrProduto()) + nvl(item.getVrServico());
				// Example: 10 over three items of 100 each gives 3.33, 3.33 and 10 - 6.66 = 3.34;
				// with no item value each share is 1/n.
				double fator = valorTotalItens > 0 ? valorItem / valorTotalItens : 1.0 / itens.size();
				ret[i] = ContatoFormatUtil.arrredondarNumero(valor * fator, 2);
				acumulado += ret[i];
			}
		}
		return ret;
	}

	private enum TipoValor {
		ICMS, IPI, ICMS_ST
	}

	/**
	 * When the supplier's document gives a value and the items' sum differs from it by no more
	 * than the rounding of each item (0.01 an item), the last item that carries the tax takes the
	 * difference.
	 */
	private static void ajustarDiferenca(List itens, double valorInformado, TipoValor tipo) {
		// A typed value of 0 or less, including a null one turned into 0, leaves the calculated
		// values as they are.
		if (valorInformado <= 0) {
			return;
		}
		double soma = 0;
		ItemNotaLivroFiscal ultimo = null;
		for (Object o : itens) {
			ItemNotaLivroFiscal itLF = ((ItemNotaTerceiros) o).getItemNotaLivroFiscal();
			double valor = getValor(itLF, tipo);
			soma += valor;
			// Only items with a positive value of this tax can receive the difference, and the
			// last of them in list order does.
			if (valor > 0) {
				ultimo = itLF;
			}
		}
		double diferenca = ContatoFormatUtil.arrredondarNumero(valorInformado - soma, 2);
		// Example: typed 100.00, sum 99.98 over three items gives a difference of 0.02, within
		// 0.03, so the last carrier gets +0.02; a difference of 0.05 is left alone.
		if (ultimo == null || diferenca == 0 || Math.abs(diferenca) > DIFERENCA_ARREDONDAMENTO_ITEM * itens.size()) {
			return;
		}
		double valor = ContatoFormatUtil.arrredondarNumero(getValor(ultimo, tipo) + diferenca, 2);
		switch (tipo) {
			case ICMS:
				ultimo.setVrIcms(valor);
				break;
			case IPI:
				// The IPI correction goes only into industrial IPI, the same field that getValor
				// summed.
				ultimo.setVrIpiIndustria(valor);
				break;
			default:
				ultimo.setVrIcmsSt(valor);
				break;
		}
	}

	/**
	 * Reads the same field that ajustarDiferenca writes for each type, so the sum and the
	 * correction always refer to one value.
	 */
	private static double getValor(ItemNotaLivroFiscal itLF, TipoValor tipo) {
		switch (tipo) {
			case ICMS:
				return nvl(itLF.getVrIcms());
			case IPI:
				return nvl(itLF.getVrIpiIndustria());
			default:
				return nvl(itLF.getVrIcmsSt());
		}
	}

	/**
	 * A rate on the item wins even when it is 0; when both are null, null is passed on and the
	 * calculators treat it as 0.
	 */
	private static Double aliquota(Double doItem, Double doProduto) {
		return doItem != null ? doItem : doProduto;
	}

	/**
	 * Null becomes 0 before rounding to 2 decimals, so the fields set through it are never null.
	 */
	private static Double arredondar(Double valor) {
		return ContatoFormatUtil.arrredondarNumero(nvl(valor), 2);
	}

	private static double nvl(Double valor) {
		return valor != null ? valor : 0.0;
	}
}
