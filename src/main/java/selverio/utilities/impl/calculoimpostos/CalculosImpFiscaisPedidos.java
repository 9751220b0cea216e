/*
 * Calculates the taxes of order items and stores them on each item's ItemPedidoFiscal record,
 * creating that record when it is missing. Callers pass either a whole list or one item. For each
 * item with a modelo fiscal, the merchandise value (unit price × quantity) goes through IPI,
 * ICMS/ICMS ST, PIS/COFINS and the other taxes, and then the total with taxes is built. Each step
 * reads its settings from the modelo fiscal and the produto and hands the arithmetic to a
 * calculator class, which returns a HashMap of results keyed by name. The fiscal record is the
 * state the steps share, since later steps read values that earlier ones wrote, so their order
 * matters.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CNAE;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.ItemPedidoFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * All members are static and the only field is the logger, so calls share data only through the
 * items passed in.
 */
public class CalculosImpFiscaisPedidos {
	/**
	 * Used only to log a failed ICMS rate lookup before it is rethrown.
	 */
	private static Logger logger = Logger.getLogger(CalculosImpFiscaisPedidos.class);

	/**
	 * Runs the single-item calculation over every item of the list and returns the same list,
	 * whose items have been updated in place.
	 */
	public static List calcularImpostosFiscaisItemPedido(List itensPedidos, UnidadeFederativa uf, Empresa emp, Short tipoCalcST, CNAE cnaeCliente, short contribuinteEstado,
			short usarCategoriaST, Short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionCalculoPisCofins,
			ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
		// Elements are cast to ItemPedido, so an element of any other type fails with
		// ClassCastException.
		for (Object o : itensPedidos) {
			ItemPedido i = (ItemPedido) o;
			// Items without a modelo fiscal are skipped here and get no fiscal record, unlike in
			// the single-item overload.
			if (i.getModeloFiscal() != null) {
				ItemPedidoFiscal item = i.getItemPedidoFiscal();

				if (item == null) {
					item = new ItemPedidoFiscal();
					i.setItemPedidoFiscal(item);
					item.setItemPedido(i);
				}

				// The incidences are copied up front, and the IPI, ICMS and PIS/COFINS steps set
				// them again from the same sub-models.
				item.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
				item.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
				item.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
				item.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());

				// consumidorFinal is unboxed here, so a null value throws NullPointerException as
				// soon as one item has a modelo fiscal.
				calcularImpostosFiscaisItemPedido(i, uf, emp, tipoCalcST, cnaeCliente, contribuinteEstado, usarCategoriaST, consumidorFinal.shortValue(), empresaContabilidade);
			}
		}
		return itensPedidos;

	}

	/**
	 * Calculates IPI, ICMS, PIS/COFINS and the other taxes for one item, then its total with
	 * taxes. Nothing is calculated when the item has no modelo fiscal, though an empty fiscal
	 * record is still attached.
	 */
	public static void calcularImpostosFiscaisItemPedido(ItemPedido item, UnidadeFederativa ufEmpresa, Empresa emp, Short tipoCalcST, CNAE cnaeCliente, short contribuinteEstado,
			short usarCategoriaST, short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService,
			ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
		// Every later step writes into this record, so it must exist before any calculation.
		if (item.getItemPedidoFiscal() == null){
			item.setItemPedidoFiscal(new ItemPedidoFiscal());
			item.getItemPedidoFiscal().setItemPedido(item);
		}
		if (item.getModeloFiscal() != null) {
			// Merchandise value before freight, insurance, expenses or discount; for example 12.5
			// × 4 gives 50.0, and every tax step receives this same amount.
			double vlrTotal = item.getValorUnitario() * item.getQuantidadeTotal();

			// IPI must run before ICMS, because the ICMS call below reads the item's
			// vrIpiIndustria. The ICMS call also reads vrPis and vrCofins, which must not be null,
			// but they do not enter the ICMS base.
			calcularIPI(vlrTotal, item, emp);
			calcularIcms(vlrTotal, item, ufEmpresa, emp, tipoCalcST, cnaeCliente, contribuinteEstado, usarCategoriaST, consumidorFinal, empresaContabilidade);
			// PIS/COFINS runs after ICMS, as on the invoices, so a model that deducts ICMS from
			// the PIS/COFINS base deducts the vrIcms of this run.
			calcularPisCofins(vlrTotal, item);

			// The total runs last because it sums vrIpiIndustria, vrIcmsSt, vrFunrural,
			// vrLei10833, vrIrrf and vrOutros, which the steps above wrote.
			calcularOutrosImpostos(vlrTotal, item);
			calcularValorTotalComImpostos(item);
		}
	}

	/**
	 * Fills the ICMS rate, the base reduction, the incidence and the modalities on the fiscal
	 * record, runs the ICMS/ICMS ST calculator and copies its results back.
	 */
	private static void calcularIcms(double vlrTotal, ItemPedido item, UnidadeFederativa ufCliente, Empresa empresa, short tipoCalcSt, CNAE cnaeCliente, short contribuinteEstado, short usarCategoriaST, short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionService,
			ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {

		ModeloFiscal modelo = item.getModeloFiscal();
		// The rate and the reduction must be stored first, because the calculator call below reads
		// them back from the fiscal record.
		procurarAliquotaICMS(item, ufCliente, empresa);
		procurarPercRedBC(item);
		item.getItemPedidoFiscal().setIncidenciaIcms(item.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
		item.getItemPedidoFiscal().setModalidadeIcms(item.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
		item.getItemPedidoFiscal().setModalidadeIcmsSt(item.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());

		// An item not yet attached to a pedido is calculated with the current date.
		Date dataEmissao = item.getPedido() != null ? item.getPedido().getDataEmissao() : new Date();

		// The constructor gets the modelo's inclusion flags for freight, insurance, accessory
		// expenses and discount twice, once for the ordinary base and once for the ST base (which
		// also has an IPI flag). aliquotaICMSSimples goes in as currently stored and is replaced
		// by the result below.
		HashMap resultado = new CalculoICMSSaiUtilities(modelo.getModeloFiscalIcms().getIncluiSeguro(), modelo.getModeloFiscalIcms().getIncluiFrete(), modelo.getModeloFiscalIcms()
				.getIncluiDespAcess(), modelo.getModeloFiscalIcms().getIncluiDesconto(), tipoCalcSt, empresa, cnaeCliente, contribuinteEstado, modelo.getModeloFiscalIcms()
				.getIncluiSeguroST(), modelo.getModeloFiscalIcms().getIncluiFreteST(), modelo.getModeloFiscalIcms().getIncluiDespAcessST(), modelo.getModeloFiscalIcms().getIncluiDescontoST(),
				modelo.getModeloFiscalIcms().getIncluiIPIST(), usarCategoriaST, dataEmissao).valoresIcmsIcmsST(item.getModeloFiscal(), 0.0,
				modelo != null ? item.getItemPedidoFiscal().getVrPis().doubleValue() : 0.0, modelo != null ? item.getItemPedidoFiscal().getVrCofins().doubleValue() : 0.0, item
						.getItemPedidoFiscal().getVrIpiIndustria(), 0.0, item.getItemPedidoFiscal().getAliquotaIcms(), item.getItemPedidoFiscal().getPercReducaoBCIcms(), 0.0, item.getProduto(),
				item.getQuantidadeTotal(), ufCliente, item.getItemPedidoFiscal().getAliquotaICMSSimples(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(),
				item.getValorDesconto(), vlrTotal, consumidorFinal, contribuinteEstado, empresaContabilidade);

		// Results are read by key, so a key missing from the map leaves null on the record, and a
		// value that is not a Double fails the cast.
		item.getItemPedidoFiscal().setVrBcCalculoIcmsSt((Double) resultado.get("bcIcmsST"));
		item.getItemPedidoFiscal().setVrBcCalculoIcms((Double) resultado.get("bcIcms"));
		item.getItemPedidoFiscal().setVrIcmsSt((Double) resultado.get("valorIcmsSt"));
		item.getItemPedidoFiscal().setVrIcms((Double) resultado.get("valorIcms"));
		item.getItemPedidoFiscal().setAliquotaICMSSimples((Double) resultado.get("aliquotaICMSSimples"));
		item.getItemPedidoFiscal().setValorICMSSimples((Double) resultado.get("valorIcmsSimples"));
		item.getItemPedidoFiscal().setVrIcmsIsento((Double) resultado.get("icmsIsento"));
		item.getItemPedidoFiscal().setVrIcmsOutros((Double) resultado.get("icmsOutros"));
		item.getItemPedidoFiscal().setVrIcmsTributado((Double) resultado.get("icmsTributado"));
		item.getItemPedidoFiscal().setVrIcmsSemAprov((Double) resultado.get("icmsSemAprov"));
		item.getItemPedidoFiscal().setVrICMSDispensado((Double) resultado.get("valorIcmsDispensado"));
		item.getItemPedidoFiscal().setDescontoPadraoIcmsST((Double) resultado.get("descontoPadraoST"));
		item.getItemPedidoFiscal().setIndiceAlteracaoIcmsST((Double) resultado.get("indiceAlteracaoST"));
		item.getItemPedidoFiscal().setAliquotaIcmsST((Double) resultado.get("aliquotaSt"));
	}

	/**
	 * Stores the ICMS rate on the fiscal record. It comes from the modelo when its rate type is 2,
	 * and otherwise from the company's state, the client's state and the product.
	 */
	private static void procurarAliquotaICMS(ItemPedido item, UnidadeFederativa ufCliente, Empresa empresa) throws ExceptionService {

		ModeloFiscal modeloFiscal = item.getModeloFiscal();

		Double aliquotaIcmsSimples = empresa.getEmpresaDados().getAliquotaICMSSimples();

		if (aliquotaIcmsSimples == null) {
			aliquotaIcmsSimples = 0.;
		}

		try {

			double alICMS = 0.0;
			if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
				alICMS = modeloFiscal.getModeloFiscalIcms().getAliquotaIcms();
			} else {
				// The origin state is the state of the city in the company's address. A null rate
				// returned here fails when it is unboxed into alICMS.
				alICMS = getAliquotaICMS(empresa.getPessoa().getEndereco().getCidade().getUf(), ufCliente, item.getProduto());
			}
			item.getItemPedidoFiscal().setAliquotaIcms(alICMS);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao procurar a alíquota de ICMS.", ex);
		}

	}

	/**
	 * Picks the IPI rate, stores it and runs the IPI calculator with the modelo's inclusion flags.
	 */
	private static void calcularIPI(double vlrTotal, ItemPedido item, Empresa emp) throws ExceptionCalculoIPI {
		ModeloFiscal modeloFiscal = item.getModeloFiscal();
		if (modeloFiscal == null) {
			return;
		}

		item.getItemPedidoFiscal().setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());

		Produto produto = item.getProduto();
		Double aliquotaIpi = 0.;
		// Rate type 1 takes the product's rate and type 2 the modelo's. Any other type leaves the
		// rate at 0.
		if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
			aliquotaIpi = produto.getAliquotaIpi();
		} else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
			aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
		}

		item.getItemPedidoFiscal().setAliquotaIpi(aliquotaIpi);

		HashMap resultado = new CalculoIPISaiUtilities(item.getModeloFiscal().getModeloFiscalIpi().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiFrete(), item
				.getModeloFiscal().getModeloFiscalIpi().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(modeloFiscal, produto, item
				.getItemPedidoFiscal().getAliquotaIpi(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(), item.getValorDesconto(), vlrTotal, 0.0, emp);

		// vrIpiIndustria is read later by the ICMS step and by the total with taxes.
		item.getItemPedidoFiscal().setVrIpiTributado((Double) resultado.get("ipiTributado"));
		item.getItemPedidoFiscal().setVrIpiIndustria((Double) resultado.get("ipiIndustria"));
		item.getItemPedidoFiscal().setVrIpiIsento((Double) resultado.get("ipiIsento"));
		item.getItemPedidoFiscal().setVrIpiOutros((Double) resultado.get("ipiOutros"));
	}

	/**
	 * Runs the PIS/COFINS calculator with the product's rates and the modelo's flags and minimum
	 * values, then copies the rates, the values, the ST values and the bases back.
	 */
	private static void calcularPisCofins(double vlrTotal, ItemPedido item) throws ExceptionCalculoPisCofins {
		ModeloFiscal modeloFiscal = item.getModeloFiscal();

		if (modeloFiscal == null) {
			return;
		}

		item.getItemPedidoFiscal().setIncidenciaPisCofins(modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins());

		Produto produto = item.getProduto();

		// Passed on so the calculator can tell whether the product is taxed by quantity.
		Short pisCofinsTribQtde = produto.getPisCofinsTributadoQuantidade();

		// The modelo's abaterValorIcms flag goes to the constructor, and the vrIcms just computed
		// is the last argument, so the ICMS deduction uses this run's ICMS.
		HashMap resultado = new CalculoPisCofins(item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiFrete(),
				item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDesconto(), item.getModeloFiscal()
						.getModeloFiscalPisCofins().getValorMinimoCofins(), item.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoPis(), item.getModeloFiscal()
						.getModeloFiscalPisCofins().getAbaterValorIcms()).calculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getTipoPis(),
				modeloFiscal.getModeloFiscalPisCofins().getTipoCofins(), modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins(), produto.getAliquotaPis(),
				produto.getAliquotaCofins(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(), item.getValorDesconto(), vlrTotal, 4, pisCofinsTribQtde, 0.0, 0.0, 0.0,
				item.getItemPedidoFiscal().getVrIcms());

		item.getItemPedidoFiscal().setAliquotaCofins((Double) resultado.get("aliquotaCofins"));
		item.getItemPedidoFiscal().setVrCofins((Double) resultado.get("valorCofins"));
		item.getItemPedidoFiscal().setVrCofinsSt((Double) resultado.get("valorCofinsSt"));
		item.getItemPedidoFiscal().setVrBCCofins((Double) resultado.get("valorBCCofins"));
		item.getItemPedidoFiscal().setAliquotaPis((Double) resultado.get("aliquotaPis"));
		item.getItemPedidoFiscal().setVrPisSt((Double) resultado.get("valorPisSt"));
		item.getItemPedidoFiscal().setVrPis((Double) resultado.get("valorPis"));
		item.getItemPedidoFiscal().setVrBCPis((Double) resultado.get("valorBCPis"));
	}

	/**
	 * Runs seven calculators in turn (CSLL-type contribution, Funrural, INSS, IRRF, ISS, Lei 10833
	 * and Outros) on vlrTotal, each with the product's rate and reduction and the modelo's type or
	 * minimum. Each result is copied back before the next call replaces resultado.
	 */
	private static void calcularOutrosImpostos(double vlrTotal, ItemPedido item) {
		ModeloFiscal modeloFiscal = item.getModeloFiscal();

		if (modeloFiscal == null) {
			return;
		}

		Produto produto = item.getProduto();

		HashMap resultado = CalculoOutrosImpostos.calculoContSoc(modeloFiscal.getTipoContSoc(), produto.getAliquotaContSoc(), produto.getPercRedContSoc(), modeloFiscal.getValorMinimoCSLL(), 0.0,
				0.0, 0.0, 0.0, 0.0, vlrTotal, (short) 4);

		item.getItemPedidoFiscal().setPercRedContSoc((Double) resultado.get("percRedContSoc"));
		item.getItemPedidoFiscal().setVrContSoc((Double) resultado.get("valorContSoc"));
		item.getItemPedidoFiscal().setAliquotaContSoc((Double) resultado.get("aliquotaContSoc"));

		resultado = CalculoOutrosImpostos.calculoFunrural(modeloFiscal, produto.getAliquotaFunrural(), produto.getPercRedFunrural(), 0.0, 0.0, 0.0, 0.0, 0.0, vlrTotal, (short) 4);
		item.getItemPedidoFiscal().setAliquotaFunrural((Double) resultado.get("aliquotaFunrural"));
		item.getItemPedidoFiscal().setPercRedFunrural((Double) resultado.get("percRedFunrural"));
		item.getItemPedidoFiscal().setVrFunrural((Double) resultado.get("valorFunrural"));

		resultado = CalculoOutrosImpostos.calculoINSS(modeloFiscal.getTipoINSS(), produto.getAliquotaInss(), produto.getPercRedBCINSS(), 0.0, modeloFiscal.getValorMinimoInss(), 0.0, 0.0, 0.0,
				0.0, vlrTotal, (short) 4);

		item.getItemPedidoFiscal().setVrInss((Double) resultado.get("valorInss"));
		item.getItemPedidoFiscal().setPercRedBcInss((Double) resultado.get("percRedInss"));
		item.getItemPedidoFiscal().setAliquotaInss((Double) resultado.get("aliquotaInss"));

		resultado = CalculoOutrosImpostos.calculoIRRF(modeloFiscal.getTipoIRRF(), produto.getAliquotaIrrf(), produto.getPercRedIrrf(), 0.0, modeloFiscal.getValorMinimoIR(), 0.0, 0.0, 0.0, 0.0,
				vlrTotal, (short) 4);

		item.getItemPedidoFiscal().setAliquotaIrrf((Double) resultado.get("aliquotaIrrf"));
		item.getItemPedidoFiscal().setVrIrrf((Double) resultado.get("valorIrrf"));

		// ISS gets the modelo's issRetido as its first argument and no reduction percentage.
		resultado = CalculoOutrosImpostos.calculoISS(modeloFiscal.getIssRetido(), produto.getAliquotaIss(), 0.0, 0.0, modeloFiscal.getValorMinimoISS(), 0.0, 0.0, 0.0, 0.0, vlrTotal, (short) 4);
		item.getItemPedidoFiscal().setAliquotaIss((Double) resultado.get("aliquotaIss"));
		item.getItemPedidoFiscal().setVrIss((Double) resultado.get("valorIss"));

		resultado = CalculoOutrosImpostos.calculoLei10833(modeloFiscal, produto.getAliquotaLei10833(), produto.getPercRedLei10833(), 0.0, 0.0, 0.0, 0.0, 0.0, vlrTotal, (short) 4);

		item.getItemPedidoFiscal().setPercRedLei10833((Double) resultado.get("percRedLei10833"));
		item.getItemPedidoFiscal().setAliquotaLei10833((Double) resultado.get("aliquotaLei10833"));
		item.getItemPedidoFiscal().setVrLei10833((Double) resultado.get("valorLei10833"));

		resultado = CalculoOutrosImpostos.calculoOutros(modeloFiscal.getTipoOutros(), produto.getAliquotaOutros(), produto.getPercRedOutros(), 0.0, modeloFiscal.getValorMinimoOutros(), 0.0,
				0.0, 0.0, 0.0, vlrTotal, (short) 4);

		item.getItemPedidoFiscal().setAliquotaOutros((Double) resultado.get("aliquotaOutros"));
		item.getItemPedidoFiscal().setPercRedOutros((Double) resultado.get("percRedOutros"));
		item.getItemPedidoFiscal().setVrOutros((Double) resultado.get("valorOutros"));
	}

	/**
	 * A null product gives a rate of 0. Within one state the product's own ICMS rate is used, and
	 * between two states the interstate table is looked up.
	 */
	public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {

		if (prod == null) {
			return 0d;
		}

		// ufDestino is dereferenced, so a null destination throws NullPointerException.
		if (ufDestino.equals(ufOrigem)) {
			return prod.getAliquotaIcms();
		} else {
			return getAliquotaICMS(ufOrigem, ufDestino);
		}
	}

	/**
	 * Looks up the interstate rate for an origin and destination pair through the UF service.
	 */
	public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
		CoreRequestContext requisicao = new CoreRequestContext();
		requisicao.setAttribute("ufOrigem", ufOrigem);
		requisicao.setAttribute("ufDestino", ufDestino);

		// The service reads the pair from the request attributes ufOrigem and ufDestino, and it
		// runs the operation findAliquotaIcmsInterUF.
		UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(requisicao, "findAliquotaIcmsInterUF");
		if (found != null) {
			return found.getAliquotaICMS();
		}
		// A pair with no entry gives a rate of 0 and raises no error.
		return 0d;
	}

	/**
	 * Adds the taxes charged on top of the goods to the net item value and rounds the result to
	 * two decimals.
	 */
	private static void calcularValorTotalComImpostos(ItemPedido item) {

		// Example: gross 100, discount 10 and freight 5 give 95. With vrIpiIndustria 9.5 and
		// vrIcmsSt 3 the total becomes 107.5, and an ICMS dispensado of 2 under flag 1 brings it
		// to 105.5.
		Double valorTotalComImpostos = item.getValorTotalBruto() - item.getValorDesconto() + item.getValorFrete() + item.getValorSeguro() + item.getValorDespesaAcessoria();

		if (item.getItemPedidoFiscal() != null) {

			// Plain ICMS, PIS, COFINS, INSS, ISS and the CSLL-type value are not added.
			// vrDevICMSST is not set in this class, so it keeps whatever the record already held.
			valorTotalComImpostos = valorTotalComImpostos
					+ (item.getItemPedidoFiscal().getVrIpiIndustria() + item.getItemPedidoFiscal().getVrIcmsSt() + item.getItemPedidoFiscal().getVrFunrural()
							+ item.getItemPedidoFiscal().getVrLei10833() + item.getItemPedidoFiscal().getVrIrrf() + item.getItemPedidoFiscal().getVrOutros() + item.getItemPedidoFiscal()
							.getVrDevICMSST());
			// Only the flag value 1 subtracts the dispensed ICMS, and a null flag leaves the total
			// unchanged.
			if (item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1)) {
				valorTotalComImpostos -= item.getItemPedidoFiscal().getVrICMSDispensado();
			}
		}

		item.setValorTotalComImpostos(ContatoFormatUtil.arrredondarNumero(valorTotalComImpostos, 2));
	}

	/**
	 * Uses the ICMS base reduction percentage of the modelo fiscal when it is greater than zero, otherwise the one of the produto.
	 */
	private static void procurarPercRedBC(ItemPedido item) {
		// Stays 0 when the item has no modelo fiscal.
		Double percRedBCICMS = 0D;
		if (item.getModeloFiscal() != null) {
			ModeloFiscal modelo = item.getModeloFiscal();
			if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0d) {
				percRedBCICMS = modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms();
			} else {
				// A modelo reduction that is null or 0 or less falls back to the product's value,
				// which is stored as it is, even when null.
				percRedBCICMS = item.getProduto().getReducaoBaseCalcIcms();
			}
		}
		item.getItemPedidoFiscal().setPercReducaoBCIcms(percRedBCICMS);
	}

}
