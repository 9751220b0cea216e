/*
 * Computes inbound ICMS amounts for one item. valoresIcms takes the item's fiscal model and picks
 * a per-code calculator from the incidence code minus its first character. That calculator fills a
 * map of pre-zeroed keys; valoresIcms then optionally adds amounts to the "outros" key and rounds
 * the values. The nine include flags set at construction choose whether discount, accessory
 * expenses, freight, insurance and IPI enter each base: the ICMS and rate-difference bases read
 * the BC set, and the ST base reads the BCST set. calcularSt and calcularDiferencaAliquota are
 * separate entry points that return their own maps; the rate-difference path looks up the
 * interstate rate through the UF service. Only the final flags persist between calls, so one
 * instance can serve many items.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ModalidadeIcmsSt;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.ModeloFiscalIcms;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

public class CalculoICMSEntUtilities {

	/**
	 * Map keys shared by valoresIcms, calcularSt and calcularDiferencaAliquota; callers read
	 * results by these strings, so changing a string value changes what callers must look up.
	 */
	public static final String ALIQUOTA_ICMS = "aliquotaIPI";

	public static final String VALOR_ICMS = "valorIcms";

	public static final String ICMS_ISENTO = "icmsIsento";

	public static final String ICMS_SEM_APROV = "icmsSemAprov";

	public static final String INDICE_ALTERACAO_ST = "indiceAlteracaoST";

	public static final String ALIQUOTA_ICMS_ST = "aliquotaSt";

	public static final String DESCONTO_PADRAO_ST = "descontoPadraoST";

	/**
	 * Holds vrReduz, the part of the base removed by the reduction percentage in codes 20, 70 and
	 * 90.
	 */
	public static final String VALOR_BC_NAO_TRIB_ICMS = "valorReducaoIcms";

	public static final String ICMS_OUTROS = "icmsOutros";

	public static final String ICMS_TRIBUTADO = "icmsTributado";

	public static final String BASE_CALCULO_ICMS = "bcIcms";

	public static final String BASE_CALCULO_ICMS_ST = "bcIcmsST";

	public static final String VALOR_ICMS_ST = "valorIcmsST";

	/**
	 * Sole key of the map returned by the public calcularDiferencaAliquota.
	 */
	public static final String VALOR_DIFERENCA_ALIQUOTA = "valorDifAliquota";

	/**
	 * Written only by codes 20 and 70, and only when icmsDispensadoDesconto is 1 or 2; otherwise
	 * it keeps the seeded zero.
	 */
	public static final String VALOR_ICMS_DISPENSADO = "valorIcmsDispensado";

	/**
	 * ICMS-base flags: getBC and codes 20, 70 and 90 include a value when its flag is null or 1,
	 * but getBCDifAliquota includes it only on exactly 1.
	 */
	private final Short incluirSeguroBC;
	private final Short incluirFreteBC;
	private final Short incluirDespAcessBC;
	private final Short incluirDescontoBC;

	/**
	 * ST-base flags, read only by getBCST, which includes a value only when its flag is exactly 1;
	 * null excludes it.
	 */
	private final Short incluirSeguroBCST;
	private final Short incluirFreteBCST;
	private final Short incluirDespAcessBCST;
	private final Short incluirDescontoBCST;
	private final Short incluirIPIBCST;

	/**
	 * Primitive shorts are autoboxed here, so an instance built through this constructor never
	 * holds a null flag.
	 */
	public CalculoICMSEntUtilities(short incluirSeguroBC, short incluirFreteBC, short incluirDespAcessBC, short incluirDescontoBC, short incluirSeguroBCST, short incluirFreteBCST,
			short incluirDespAcessBCST, short incluirDescontoBCST, short incluirIPIBCST) {
		this.incluirSeguroBC = incluirSeguroBC;
		this.incluirFreteBC = incluirFreteBC;
		this.incluirDespAcessBC = incluirDespAcessBC;
		this.incluirDescontoBC = incluirDescontoBC;
		this.incluirSeguroBCST = incluirSeguroBCST;
		this.incluirFreteBCST = incluirFreteBCST;
		this.incluirDespAcessBCST = incluirDespAcessBCST;
		this.incluirDescontoBCST = incluirDescontoBCST;
		this.incluirIPIBCST = incluirIPIBCST;

	}

	/**
	 * Returns the ICMS breakdown of one item as a map keyed by the constants above. Rates are
	 * percentages, e.g. 18 means 18%. Throws ExceptionCalculoICMS for an incidence code the
	 * dispatch does not list.
	 */
	public HashMap valoresIcms(ModeloFiscal modeloFiscal, Double valorIpiIndustria, Double valorIpiObservacao, Double aliquotaICMS, Double percRedICMS, Produto produto, short modoArredondamento,
			double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS {

		// modeloFiscal, its ICMS model and its incidence must be present, since they are
		// dereferenced without checks.
		IncidenciaIcms icms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();

		// Seeded with zeros because each calculator writes only the keys its code uses; the later
		// sums and rounding unbox these values and need them present.
		HashMap resultado = new HashMap();
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, 0.0d);
		resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, 0.0d);
		resultado.put(CalculoICMSEntUtilities.INDICE_ALTERACAO_ST, 0.0d);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS_ST, 0.0d);
		resultado.put(CalculoICMSEntUtilities.DESCONTO_PADRAO_ST, 0.0d);

		resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, 0.0d);

		resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO, 0.0d);

		resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_ST, 0.0d);


		// A missing reduction counts as 0%, so codes 20, 70 and 90 compute vrReduz as 0 instead of
		// failing on unboxing.
		percRedICMS = percRedICMS == null ? 0 : percRedICMS;

		// When IPI composes the ICMS base, both IPI amounts are added to the item value before any
		// calculator runs, e.g. 1000 + 50 + 0 = 1050, so every code's base includes them.
		if (modeloFiscal.getModeloFiscalIpi().getIpiCompoeBcIcms() == 1) {
			vrProdServ = vrProdServ + valorIpiIndustria + valorIpiObservacao;
		}

		// The first character is dropped and the rest is matched, e.g. "020" gives "20"; the code
		// needs at least one character.
		String codigo = icms.getCodigo().substring(1);
		if (codigo.equalsIgnoreCase("00")) { // Tributado Integralmente
			calcularICMS00(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("10")) { // Tributado e com cobranca do
			// ICMS por subistituicao tributaria
			calcularICMS10(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("20")) { // Com reducao da base de calculo
			calcularICMS20(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("30")) { // Isenta ou nao tributada, mas com
			// cobranca de ICMS por subistituicao
			// tributaria
			calcularICMS30(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);

		} else if (codigo.equalsIgnoreCase("40")) { // Isenta
			calcularICMS40(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("41")) { // Nao tributada
			calcularICMS41(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("50")) { // suspenção
			calcularICMS50(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("51")) { // DIFERIMENTO
			calcularICMS51(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("60")) {
			calcularICMS60(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("70")) {
			calcularICMS70(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else if (codigo.equalsIgnoreCase("90")) {
			calcularICMS90(modeloFiscal, produto, resultado, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ);
		} else {
			// Any other remainder, e.g. "02", ends the call here, and the partly seeded map is
			// discarded.
			throw new ExceptionCalculoICMS("O sistema n\u00e3o contempla este tipo de ICMS na entrada.");
		}

		// With no accounting company, neither of the two additions to ICMS_OUTROS happens.
		if (empresaContabilidade != null) {
			// IPI is added to "outros" only if the company opts in and IPI was not already put
			// into the base at the top, which keeps it from being counted twice. Example: outros
			// 1000 with IPI 50 + 0 gives 1050.
			if (empresaContabilidade.getEmbutirIpiIcmsOutros().equals((short) 1)) {
				// somente quando o IPI nao compoe a base de calculo do ICMS
				if (modeloFiscal.getModeloFiscalIpi().getIpiCompoeBcIcms().equals((short) 0)) {
					resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ICMS_OUTROS)
							+ valorIpiIndustria + valorIpiObservacao, 2));
				}
			}

			if (empresaContabilidade.getEmbutirIcmsStIcmsOutros().equals((short) 1)) {
				resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, (Double) resultado.get(CalculoICMSEntUtilities.ICMS_OUTROS)
						+ (Double) resultado.get(CalculoICMSEntUtilities.VALOR_ICMS_ST));
			}

		}

		// Final two-decimal rounding with the caller's mode, done after the additions to "outros"
		// so those sums are rounded too. VALOR_ICMS_DISPENSADO is rounded where it is computed
		// instead.
		resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.VALOR_ICMS), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ALIQUOTA_ICMS), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ICMS_ISENTO), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ICMS_SEM_APROV), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS_ST, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS_ST), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_ST, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.VALOR_ICMS_ST), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ICMS_OUTROS), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.ICMS_TRIBUTADO), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.BASE_CALCULO_ICMS), 2, modoArredondamento));
		resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS,
				ContatoFormatUtil.arrredondarNumero((Double) resultado.get(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS), 2, modoArredondamento));

		return resultado;

	}

	/**
	 * Code 00: the full base from getBC is taxed. If recovery is enabled, the base is stored as
	 * taxed and VALOR_ICMS is filled. Otherwise the base goes to outros and the same amount to
	 * ICMS_SEM_APROV. Example: base 1000 at 18 gives 180.
	 */
	private void calcularICMS00(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {

		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		// A null recovery flag counts as no recovery.
		boolean recTributos = modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1;

		if (recTributos) {
			resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, baseCalculo);
			resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, baseCalculo * (aliquotaICMS / 100));
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);

		} else {
			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
			resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, baseCalculo * (aliquotaICMS / 100));
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
		}
		// The base is reported in both branches, so BASE_CALCULO_ICMS does not depend on recovery.
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	/**
	 * Code 10 uses the same arithmetic as code 00; no ST amount is written here, because
	 * calcularSt computes it on its own.
	 */
	private void calcularICMS10(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
							double vrProdServ) {

		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);
		// se recuperar impostos, entra como ICMS tributado
		boolean recTributos = modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1;
		if (recTributos) {
			resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, baseCalculo);
			resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, baseCalculo * (aliquotaICMS / 100));
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);

		} else {

			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
			resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, baseCalculo * (aliquotaICMS / 100));
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
		}
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	/**
	 * Code 20: the reduction applies only to goods minus discount, while expenses, freight and
	 * insurance in bcAcess keep the full rate. Example: goods 1000, freight 100, reduction 40%,
	 * rate 18 gives vrReduz 400, taxed 700, isento 400, ICMS 600*0.18 + 100*0.18 = 126, base 1100.
	 */
	private void calcularICMS20(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {

		/*
		 * vrReduz = ValorProdutos * (PercReducaoBaseCalculoICMS/100) vrBcIcms =
		 * valorProdutos - vrReduz vrIcmsTributado = vrProbase * aliquota
		 */
		double baseCalculo = vrProdServ;
		// Same null-or-1 inclusion rule as getBC, so codes 00 and 20 agree on what enters the
		// base.
		if (incluirDescontoBC == null || incluirDescontoBC == 1) {
			baseCalculo -= valorDesconto;
		}
		// Kept apart from baseCalculo so that vrReduz at the next step is not taken from accessory
		// charges.
		double bcAcess = 0;
		if (incluirDespAcessBC == null || incluirDespAcessBC == 1) {
			bcAcess += valorDespAcess;
		}
		if (incluirFreteBC == null || incluirFreteBC == 1) {
			bcAcess += valorFrete;
		}
		if (incluirSeguroBC == null || incluirSeguroBC == 1) {
			bcAcess += valorSeguro;
		}
		double vrReduz = baseCalculo * (percRedICMS / 100);
		boolean recTributos = modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1;
		if (recTributos) {
			resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, (baseCalculo + bcAcess) - vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, vrReduz);
			resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + (bcAcess * (aliquotaICMS / 100)));

			// The dispensed ICMS is the tax on the reduced part, rounded to two places; in the
			// example it is 400 * 0.18 = 72.
			if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2))) {
				resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero((vrReduz * (aliquotaICMS / 100)), 2));
			}

			resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);

		} else {
			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, (baseCalculo + bcAcess) - vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + (bcAcess * (aliquotaICMS / 100)));

			if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2))) {
				resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero((vrReduz * (aliquotaICMS / 100)), 2));
			}

			resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
		}
		// The base is reported before reduction, e.g. 1100 in the example, while the taxed key
		// holds the reduced 700.
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo + bcAcess);

	}

	/**
	 * Code 30 records the whole base as isento with rate 0 and never uses aliquotaICMS, so
	 * VALOR_ICMS stays 0; codes 40 and 41 below do the same.
	 */
	private void calcularICMS30(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	private void calcularICMS40(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	private void calcularICMS41(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
								double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	/**
	 * Codes 50, 51 and 60 put the whole base into outros with rate 0 and leave VALOR_ICMS at 0.
	 */
	private void calcularICMS50(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	private void calcularICMS51(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
								double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);
	}

	private void calcularICMS60(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
		resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo);

	}

	/**
	 * Code 70 uses the same arithmetic as code 20: the reduction comes from goods minus discount,
	 * and accessory charges are taxed at the full rate.
	 */
	private void calcularICMS70(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {

		/*
		 * vrReduz = ValorProdutos * (PercReducaoBaseCalculoICMS/100) vrBcIcms =
		 * valorProdutos - vrReduz vrIcmsTributado = vrBcIcms * aliquota
		 * vrIcmsIsento = vrProdutos - vrBcIcms
		 */
		double baseCalculo = vrProdServ;

		if (incluirDescontoBC == null || incluirDescontoBC == 1) {
			baseCalculo -= valorDesconto;
		}
		double bcAcess = 0;
		if (incluirDespAcessBC == null || incluirDespAcessBC == 1) {
			bcAcess += valorDespAcess;
		}
		if (incluirFreteBC == null || incluirFreteBC == 1) {
			bcAcess += valorFrete;
		}
		if (incluirSeguroBC == null || incluirSeguroBC == 1) {
			bcAcess += valorSeguro;
		}

		// With percRedICMS 0 (including a null that was replaced at the top), vrReduz is 0 and the
		// result equals code 00 plus a zero isento.
		double vrReduz = baseCalculo * (percRedICMS / 100);
		boolean recTributos = modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1;

		if (recTributos) {
			resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, (baseCalculo + bcAcess) - vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, vrReduz);
			resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + (bcAcess * (aliquotaICMS / 100)));

			if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2))) {
				resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero((vrReduz * (aliquotaICMS / 100)), 2));
			}

			resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);

		} else {
			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, (baseCalculo + bcAcess) - vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_ISENTO, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + (bcAcess * (aliquotaICMS / 100)));

			if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2))) {
				resultado.put(CalculoICMSEntUtilities.VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero((vrReduz * (aliquotaICMS / 100)), 2));
			}

			resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
			resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
		}
		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo + bcAcess);

	}

	/**
	 * Code 90. With recovery, the reduced part goes to outros instead of isento. Without recovery,
	 * outros gets goods minus discount, unreduced and without bcAcess. Example: goods 1000,
	 * freight 100, reduction 40, rate 18 gives taxed 700 and outros 400 with recovery, but outros
	 * 1000 and sem aproveitamento 126 without it.
	 */
	private void calcularICMS90(ModeloFiscal modeloFiscal, Produto produto, HashMap resultado, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto,
			double vrProdServ) {

		double baseCalculo = vrProdServ;
		if (incluirDescontoBC == null || incluirDescontoBC == 1) {
			baseCalculo -= valorDesconto;
		}

		double bcAcess = 0;
		if (incluirDespAcessBC == null || incluirDespAcessBC == 1) {
			bcAcess += valorDespAcess;
		}
		if (incluirFreteBC == null || incluirFreteBC == 1) {
			bcAcess += valorFrete;
		}
		if (incluirSeguroBC == null || incluirSeguroBC == 1) {
			bcAcess += valorSeguro;
		}

		double vrReduz = baseCalculo * (percRedICMS / 100);
		boolean recTributos = modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1;
		if (recTributos) {
			resultado.put(CalculoICMSEntUtilities.ICMS_TRIBUTADO, (baseCalculo + bcAcess) - vrReduz);
			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, vrReduz);
			// When tipoAliquotaIcms is 0, no ICMS value is written, so VALOR_ICMS keeps its seeded
			// zero and the rate is reported as 0.
			if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
				resultado.put(CalculoICMSEntUtilities.VALOR_ICMS, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + bcAcess * (aliquotaICMS / 100));
				resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
			} else {
				resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
			}
			resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
		} else {
			resultado.put(CalculoICMSEntUtilities.ICMS_OUTROS, baseCalculo);
			if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
				resultado.put(CalculoICMSEntUtilities.ICMS_SEM_APROV, ((baseCalculo - vrReduz) * (aliquotaICMS / 100)) + bcAcess * (aliquotaICMS / 100));
				// In this branch the non-taxed base is recorded only when a rate applies; with
				// tipoAliquotaIcms 0 it stays at zero.
				resultado.put(CalculoICMSEntUtilities.VALOR_BC_NAO_TRIB_ICMS, vrReduz);
				resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, aliquotaICMS);
			} else {
				resultado.put(CalculoICMSEntUtilities.ALIQUOTA_ICMS, 0.0d);
			}
		}

		resultado.put(CalculoICMSEntUtilities.BASE_CALCULO_ICMS, baseCalculo + bcAcess);
	}

	/**
	 * Computes the rate difference on a purchase from another state of the same country. It runs
	 * only when the model asks for it and the product's own rate is positive. The returned map
	 * always holds VALOR_DIFERENCA_ALIQUOTA, which is 0 whenever a condition fails.
	 */
	public HashMap calcularDiferencaAliquota(ModeloFiscal modeloFiscal, UnidadeFederativa ufFornecedor, UnidadeFederativa ufEmpresa, Produto produto, Double valorFrete, Double valorSeguro, Double valorDespAcessoria,
			Double valorDesconto, Double valorProdServ, Short ipiCompoeBC, Double valorIPI, Double aliqIcmsInfItem) throws ExceptionService {

		HashMap resultado = new HashMap();
		double valorDif = 0;
		// The product's internal rate is the target rate; produto must not be null.
		double aliquotaIcms = produto.getAliquotaIcms();
		if (modeloFiscal.getModeloFiscalIcms().getCalcularDiferencaAliquota() != null && modeloFiscal.getModeloFiscalIcms().getCalcularDiferencaAliquota().shortValue() == 1 && aliquotaIcms > 0) {
			// The base uses the BC flags with exact-1 semantics plus IPI when ipiCompoeBC is 1;
			// see getBCDifAliquota.
			Double bcDifAliq = getBCDifAliquota(valorProdServ, valorDesconto, valorDespAcessoria, valorFrete, valorSeguro, ipiCompoeBC, valorIPI);
			if (!ufEmpresa.equals(ufFornecedor) && (ufFornecedor.getPais().equals(ufEmpresa.getPais()))) {
				Double aliqModeloOrEstado = 0.0;
				// tipoAliquotaIcms 2 takes the rate informed on the item; any other value looks up
				// the interstate rate between the two states.
				if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
					aliqModeloOrEstado = aliqIcmsInfItem;
				} else {
					aliqModeloOrEstado = getAliquotaICMS(ufFornecedor, ufEmpresa);
				}
				// A missing or zero origin rate skips the calculation, leaving valorDif at 0.
				if (aliqModeloOrEstado != null && aliqModeloOrEstado > 0) {
					valorDif = calcularDiferencaAliquota(aliqModeloOrEstado, aliquotaIcms, ufFornecedor, ufEmpresa, bcDifAliq, modeloFiscal.getModeloFiscalIcms());
				}
			}
		}
		// Clamps negatives: if the origin rate is above the internal one, e.g. 18 against 12 on
		// 1000, the difference of -60 becomes 0.
		if (valorDif < 0) {
			valorDif = 0;
		}
		resultado.put(VALOR_DIFERENCA_ALIQUOTA, valorDif);
		return resultado;
	}

	/**
	 * Computes the ST base and amount. Modality "0" uses the product's table value times the
	 * quantity. Other modalities scale the getBCST base by the index and subtract descontoPadrao
	 * percent of it. Example: base 1000, index 1.4, desconto 0, ST rate 18 and own ICMS 180 give
	 * base 1400 and ST 252 - 180 = 72.
	 */
	public HashMap calcularSt(Double valorIcms, Double indiceAlteracao, Double aliquotaICMSST, Double descontoPadrao, Double quantidadeTotal, Produto produto, ModalidadeIcmsSt modalidade, double valorFrete,
			double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double vrIpiIndustria, double vrIpiObservacao, double percReducaoBCST) {

		double valorIPI = vrIpiIndustria + vrIpiObservacao;

		double baseCalculo = getBCST(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, percReducaoBCST);

		// Nulls become 0. With a zero index in the non-"0" path, the base becomes 0 or negative
		// and the ST amount is then clamped to 0.
		valorIcms = valorIcms == null ? 0 : valorIcms;
		indiceAlteracao = indiceAlteracao == null ? 0 : indiceAlteracao;
		aliquotaICMSST = aliquotaICMSST == null ? 0 : aliquotaICMSST;
		descontoPadrao = descontoPadrao == null ? 0 : descontoPadrao;
		quantidadeTotal = quantidadeTotal == null ? 0 : quantidadeTotal;

		HashMap resultado = new HashMap();
		double bcIcmsst = baseCalculo;
		// A null modality goes to the index path.
		if (modalidade != null && modalidade.getCodigo().equalsIgnoreCase("0")) {
			bcIcmsst = produto.getValorTabICMSST() * quantidadeTotal;
		} else {
			bcIcmsst = (bcIcmsst * indiceAlteracao - (bcIcmsst * (descontoPadrao / 100)));
		}
		// Only the ST base is rounded here; valorSt is stored unrounded in this map.
		bcIcmsst = ContatoFormatUtil.arrredondarNumero(bcIcmsst, 2);
		// The inputs are echoed back after null replacement, so callers see the values actually
		// used.
		resultado.put(INDICE_ALTERACAO_ST, indiceAlteracao);
		resultado.put(ALIQUOTA_ICMS_ST, aliquotaICMSST);
		resultado.put(DESCONTO_PADRAO_ST, descontoPadrao);

		Double valorSt = (bcIcmsst * (aliquotaICMSST / 100)) - valorIcms;

		// The own ICMS can exceed the ST tax, e.g. 200 against 180, which would give -20; the
		// amount is clamped to 0.
		if (valorSt < 0) {
			valorSt = 0d;
		}

		resultado.put(BASE_CALCULO_ICMS_ST, bcIcmsst);
		resultado.put(VALOR_ICMS_ST, valorSt);
		return resultado;
	}

	/**
	 * A null product gives 0. The same state on both ends gives the product's internal rate;
	 * different states trigger the interstate lookup. ufDestino must not be null.
	 */
	public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
		if (prod == null) {
			return 0d;
		}
		if (ufDestino.equals(ufOrigem)) {
			return prod.getAliquotaIcms();
		} else {
			return getAliquotaICMS(ufOrigem, ufDestino);
		}
	}

	/**
	 * Each call builds a new request context and asks the UF service for the rate between the two
	 * states; when no row is found, the rate is 0.
	 */
	public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("ufOrigem", ufOrigem);
		request.setAttribute("ufDestino", ufDestino);
		UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(request, "findAliquotaIcmsInterUF");

		if (found != null) {
			return found.getAliquotaICMS();
		}

		return 0d;
	}


	/**
	 * Example with every flag null or 1: 1000 - 50 discount + 20 expenses + 100 freight + 10
	 * insurance = 1080.
	 */
	private double getBC(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro) {
		double bc = vrProdServ;
		if (incluirDescontoBC == null || incluirDescontoBC == 1) {
			bc -= valorDesconto;
		}
		if (incluirDespAcessBC == null || incluirDespAcessBC == 1) {
			bc += valorDespAcess;
		}
		if (incluirFreteBC == null || incluirFreteBC == 1) {
			bc += valorFrete;
		}
		if (incluirSeguroBC == null || incluirSeguroBC == 1) {
			bc += valorSeguro;
		}
		return bc;
	}

	/**
	 * IPI is added before the reduction, so the reduction applies to it too: 1000 + 50 IPI with
	 * 10% gives 945. A null or non-positive percentage leaves the base unreduced.
	 */
	private double getBCST(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro, double valorIPI, Double percRedBCST) {
		double bcIcmsst = vrProdServ;
		if (incluirDescontoBCST != null && incluirDescontoBCST == 1) {
			bcIcmsst -= valorDesconto;
		}
		if (incluirDespAcessBCST != null && incluirDespAcessBCST == 1) {
			bcIcmsst += valorDespAcess;
		}
		if (incluirFreteBCST != null && incluirFreteBCST == 1) {
			bcIcmsst += valorFrete;
		}
		if (incluirSeguroBCST != null && incluirSeguroBCST == 1) {
			bcIcmsst += valorSeguro;
		}
		if (incluirIPIBCST != null && incluirIPIBCST == 1) {
			bcIcmsst += valorIPI;
		}
		if (percRedBCST != null && percRedBCST > 0) {
			bcIcmsst -= (bcIcmsst * percRedBCST) / 100;
		}
		return bcIcmsst;
	}

	/**
	 * Unlike getBC, a null flag here excludes the value. IPI is included on the caller's
	 * ipiIncluiBC rather than a field.
	 */
	private double getBCDifAliquota(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro, Short ipiIncluiBC, double valorIPI) {
		double bcDifAliq = vrProdServ;
		if (incluirDescontoBC != null && incluirDescontoBC == 1) {
			bcDifAliq -= valorDesconto;
		}
		if (incluirDespAcessBC != null && incluirDespAcessBC == 1) {
			bcDifAliq += valorDespAcess;
		}
		if (incluirFreteBC != null && incluirFreteBC == 1) {
			bcDifAliq += valorFrete;
		}
		if (incluirSeguroBC != null && incluirSeguroBC == 1) {
			bcDifAliq += valorSeguro;
		}
		if (ipiIncluiBC != null && ipiIncluiBC == 1) {
			bcDifAliq += valorIPI;
		}
		return bcDifAliq;
	}

	/**
	 * Expects the two-digit code without its origin character. True for 30, 40 and 41, the codes
	 * whose calculators record the whole base as isento. A null code throws.
	 */
	public static boolean isIncidenciaIsenta(String codigo) {

		if (codigo.equalsIgnoreCase("41")) {
			return true;
		}

		if (codigo.equalsIgnoreCase("40")) {
			return true;
		}

		if (codigo.equalsIgnoreCase("30")) {
			return true;
		}

		return false;
	}

	/**
	 * True for 20 and 70, the codes whose calculators record the reduced part as isento; code 90
	 * reduces too but is not matched here.
	 */
	public static boolean isIncidenciaReducao(String codigo) {

		if (codigo.equalsIgnoreCase("20")) {
			return true;
		}

		if (codigo.equalsIgnoreCase("70")) {
			return true;
		}

		return false;
	}

	/**
	 * Mode 1 removes the origin ICMS and recalculates the tax inside the price at the internal
	 * rate. Example: item 1000, origin 12, internal 18 gives 880 without ICMS, new base 880/0.82 =
	 * 1073.17, new ICMS 193.17, minus origin 120 = 73.17. Other modes give 1000*0.18 - 1000*0.12 =
	 * 60.
	 */
	private double calcularDiferencaAliquota(Double aliqModeloOrEstado, double aliquotaIcms, UnidadeFederativa ufFornecedor, UnidadeFederativa ufEmpresa, Double valorTotalItem, ModeloFiscalIcms mod) {
		double valorDif = 0;

		// A null mode falls through to the simple difference.
		if (mod.getModoDifAliquota() != null && mod.getModoDifAliquota() == 1) {

			// retira o ICMS de origem e recalcula o ICMS por dentro com a aliquota interna
			double valorCompraSemIcms = valorTotalItem * (1.0 - aliqModeloOrEstado / 100.0);
			double novaBCIcms = valorCompraSemIcms / (1.0 - (aliquotaIcms / 100.0));
			double novoVlrIcms = novaBCIcms * aliquotaIcms / 100.0;

			// The origin ICMS is recovered as the item value minus its net value, e.g. 1000 - 880
			// = 120.
			return (novoVlrIcms - (valorTotalItem - valorCompraSemIcms));

		} else {
			valorDif = (valorTotalItem * (aliquotaIcms / 100)) - valorTotalItem * (aliqModeloOrEstado / 100);
			return valorDif;
		}
	}

}
