/*
 * Computes the ICMS, ICMS ST, Simples ICMS and interstate sharing figures for one outgoing invoice
 * item and returns them in a map keyed by the public String constants. The constructor fixes
 * per-invoice settings: which amounts enter the ICMS and ST bases, how ST rates are found, the
 * issuing company, the CNAE and the emission date. valoresIcmsIcmsST seeds every key with a
 * starting value, dispatches on the incidence code to one calcularICMS branch that overwrites
 * keys, optionally folds IPI and ST into the "outros" total, and finishes with the
 * destination-state share. Bases come from getBC and getBCST, ST figures from a service-found ST
 * item or ST rate, and interstate rates from the UF service.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AliquotaSt;
import selverio.model.vo.CNAE;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.ModeloFiscalICMSSTItem;
import selverio.model.vo.NcmAliquotaUF;
import selverio.model.vo.Produto;
import selverio.model.vo.ProdutoAliquotaUF;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

/**
 * Holds per-invoice settings that every branch reads; the only field that changes after
 * construction is dataEmissao, which getPercentualPartilhaIcms fills with the current date when it
 * is null.
 */
public class CalculoICMSSaiUtilities {

    /**
     * Map keys for the result of valoresIcmsIcmsST; all 24 keys in this block are seeded before
     * dispatch, so a branch only has to write the ones it computes and callers can read any of
     * them.
     */
    public static final String ALIQUOTA_ICMS = "aliquotaICMS";
    public static final String ALIQUOTA_ICMS_SIMPLES = "aliquotaICMSSimples";

    /**
     * Amount keys; VALOR_ICMS_ST is also read back by valoresIcmsIcmsST when the accounting
     * settings embed ST into ICMS_OUTROS.
     */
    public static final String VALOR_ICMS = "valorIcms";
    public static final String VALOR_ICMS_SIMPLES = "valorIcmsSimples";
    public static final String VALOR_ICMS_ST = "valorIcmsSt";

    public static final String ICMS_ISENTO = "icmsIsento";
    public static final String ICMS_SEM_APROV = "icmsSemAprov";
    public static final String INDICE_ALTERACAO_ST = "indiceAlteracaoST";
    public static final String ALIQUOTA_ICMS_ST = "aliquotaSt";
    public static final String DESCONTO_PADRAO_ST = "descontoPadraoST";

    /**
     * ICMS_OUTROS and ICMS_ISENTO receive the whole base in the branches that charge no own ICMS,
     * while ICMS_TRIBUTADO receives it in the taxing branches; calcularIcmsPartilha later reads
     * ICMS_TRIBUTADO as its base.
     */
    public static final String ICMS_OUTROS = "icmsOutros";
    public static final String ICMS_TRIBUTADO = "icmsTributado";

    public static final String BASE_CALCULO_ICMS = "bcIcms";
    public static final String BASE_CALCULO_ICMS_ST = "bcIcmsST";
    public static final String VALOR_BC_NAO_TRIB_ICMS = "valorNaoTribIcms";
    public static final String VALOR_ICMS_DISPENSADO = "valorIcmsDispensado";

    /**
     * Keys written only by calcularIcmsPartilha, for final-consumer sales to a non-contributor in
     * another state.
     */
    public static final String BC_ICMS_UF_DEST = "valorBcIcmsUfDest";
    public static final String VR_ICMS_UF_DEST = "valorIcmsPartilhaDest";
    public static final String VR_ICMS_UF_REM = "valorIcmsPartilhaRem";
    public static final String ALIQ_INTERNA_UF_DEST = "aliquotaInternaUFDest";
    public static final String ALIQ_INTERESTADUAL = "aliquotaInterestadual";
    public static final String PERC_PARTILHA_ICMS = "percPartilhaIcms";
    public static final String ALIQ_FUNDO_POBREZA = "aliquotaFundoPobreza";
    public static final String VALOR_FUNDO_POBREZA = "valorFundoPobreza";

    /**
     * ICMS base flags: a value of 1, or null, includes the amount in getBC and in the inline base
     * builders of branches 20, 70, 90 and 900; any other value leaves it out.
     */
    private final Short incluirSeguroBC;
    private final Short incluirFreteBC;
    private final Short incluirDespAcessBC;
    private final Short incluirDescontoBC;
    /**
     * Null or 0 makes calcularSt use the ST rate table by category and client UF; any other value
     * uses the fiscal model ST item.
     */
    private final Short tipoCalcST;
    /**
     * ST base flags read by getBCST; unlike the ICMS flags, an amount counts only when its flag is
     * exactly 1.
     */
    private final Short incluirSeguroBCST;
    private final Short incluirFreteBCST;
    private final Short incluirDespAcessBCST;
    private final Short incluirDescontoBCST;
    private final Short incluirIPIBCST;
    /**
     * Sent as a lookup criterion to the ST item service; calcularIcmsPartilha uses the
     * contribuinteEstado argument of valoresIcmsIcmsST instead of this field.
     */
    private final Short contribuinteEstado;
    /**
     * When 1, putValoresSTModeloFiscalST stops with ExceptionCategoriaSTNotFound if neither the
     * model nor the product has an ST category; it is also sent to the ST item lookup.
     */
    private final Short usarCategoriaST;
    /**
     * Issuer; the UF of its address city is the origin state for interstate rates and for the
     * partilha, and its tax regime code changes the ICMS credited against ST.
     */
    private final Empresa empresa;
    /**
     * Sent to the ST item lookup and printed in the error message when no ST item is found; a null
     * value is reported as not registered.
     */
    private final CNAE cnae;
    /**
     * Left non-final because getPercentualPartilhaIcms replaces a null date with the current one,
     * and that date then stays for later calls on the same instance.
     */
    private Date dataEmissao;

    /**
     * The ICMS and ST flags arrive as primitive shorts and are boxed into the Short fields, so
     * only tipoCalcST and contribuinteEstado can be null after construction.
     */
    public CalculoICMSSaiUtilities(short incluirSeguroBC, short incluirFreteBC, short incluirDespAcessBC, short incluirDescontoBC, Short tipoCalcST, Empresa empresa,
	    CNAE cnae, Short contribuinteEstado, short incluirSeguroBCST, short incluirFreteBCST, short incluirDespAcessBCST, short incluirDescontoBCST,
	    short incluirIPIBCST, short usarCategoriaST, Date dataEmissao) {

	this.incluirSeguroBC = incluirSeguroBC;
	this.incluirFreteBC = incluirFreteBC;
	this.incluirDespAcessBC = incluirDespAcessBC;
	this.incluirDescontoBC = incluirDescontoBC;
	this.tipoCalcST = tipoCalcST;
	this.contribuinteEstado = contribuinteEstado;

	this.empresa = empresa;
	this.cnae = cnae;

	this.incluirDescontoBCST = incluirDescontoBCST;
	this.incluirDespAcessBCST = incluirDespAcessBCST;
	this.incluirFreteBCST = incluirFreteBCST;
	this.incluirIPIBCST = incluirIPIBCST;
	this.incluirSeguroBCST = incluirSeguroBCST;
	this.usarCategoriaST = usarCategoriaST;
	this.dataEmissao = dataEmissao;
    }

    /**
     * Entry point for one item; the result map holds Double values under the class constants.
     * Throws ExceptionCalculoICMS for a code with no branch or a missing tabulated ST value,
     * ExceptionCategoriaSTNotFound when ST data is missing for an incidence that requires it, and
     * ExceptionService from the service lookups.
     */
    public HashMap valoresIcmsIcmsST(ModeloFiscal modeloFiscal, double valorImpImportacao, double valorPis, double valorCofins, Double valorIpiIndustria, Double valorIpiObservacao,
	    Double aliquotaICMS, Double percRedICMS, Double indiceCalcBCImportacaoICMS, Produto produto, Double quantidadeTotal, UnidadeFederativa ufCliente, Double aliqICMSSimples,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, Short consumidorFinal, Short contribuinteEstado,
	    EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {

	// The incidence code of the model's ICMS settings is what selects the branch below.
	IncidenciaIcms icms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();

	// Both IPI parts are Double and are unboxed by the addition, so a null in either throws
	// NullPointerException before any key is written.
	double valorIPI = valorIpiIndustria + valorIpiObservacao;

	HashMap h = new HashMap();

	// ALIQUOTA_ICMS starts as the rate passed in; branches that charge no own ICMS replace it with
	// 0.
	h.put(ALIQUOTA_ICMS, aliquotaICMS);
	h.put(VALOR_ICMS, 0.0);

	h.put(ICMS_ISENTO, 0.0);
	h.put(ICMS_SEM_APROV, 0.0);

	h.put(INDICE_ALTERACAO_ST, 0.0);
	h.put(ALIQUOTA_ICMS_ST, 0.0);
	h.put(DESCONTO_PADRAO_ST, 0.0);

	h.put(BASE_CALCULO_ICMS_ST, 0.0);
	h.put(INDICE_ALTERACAO_ST, 0.0);

	h.put(VALOR_ICMS_ST, 0.0);
	h.put(ICMS_OUTROS, 0.0);

	h.put(ICMS_TRIBUTADO, 0.0);
	h.put(BASE_CALCULO_ICMS, 0.0);
	h.put(VALOR_BC_NAO_TRIB_ICMS, 0.0);

	h.put(ALIQUOTA_ICMS_SIMPLES, 0.0);
	h.put(VALOR_ICMS_SIMPLES, 0.0);

	h.put(VALOR_ICMS_DISPENSADO, 0.0);

	h.put(BC_ICMS_UF_DEST, 0.0);
	h.put(VR_ICMS_UF_DEST, 0.0);
	h.put(VR_ICMS_UF_REM, 0.0);
	h.put(ALIQ_INTERNA_UF_DEST, 0.0);
	h.put(ALIQ_INTERESTADUAL, 0.0);
	h.put(PERC_PARTILHA_ICMS, 0.0);
	h.put(ALIQ_FUNDO_POBREZA, 0.0);
	h.put(VALOR_FUNDO_POBREZA, 0.0);

	// A null reduction becomes 0 so branches can compare and multiply it; the reassigned parameter
	// is what each branch receives.
	percRedICMS = percRedICMS == null ? 0.0 : percRedICMS.doubleValue();
	// The stored code loses its first character and the rest selects the branch, so "010" selects
	// "10" and "0102" selects "102"; the trimmed code is also what calcularIcmsPartilha tests.
	String cod = icms.getCodigo();
	cod = (cod.substring(1));

	// Two-digit branches compute own ICMS or record the base as exempt or "outros", some adding
	// ST; three-digit branches record the base under ICMS_OUTROS or ICMS_ISENTO, start with a zero
	// ICMS rate and handle the Simples fields.
	if (cod.equalsIgnoreCase("00")) {
	    calcularICMS00(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	}

	else if (cod.equalsIgnoreCase("10")) {
	    calcularICMS10(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	}

	else if (cod.equalsIgnoreCase("20")) {
	    calcularICMS20(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	}

	else if (cod.equalsIgnoreCase("30")) {
	    calcularICMS30(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("40")) {
	    calcularICMS40(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("41")) {
	    calcularICMS41(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("50")) {
	    calcularICMS50(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("51")) {
	    calcularICMS51(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("60")) {
	    calcularICMS60(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("70")) {
	    calcularICMS70(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("90")) {
	    calcularICMS90(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("101")) {
	    calcularICMS101(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, aliqICMSSimples, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("102")) {
	    calcularICMS102(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("103")) {
	    calcularICMS103(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("201")) {
	    calcularICMS201(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, aliqICMSSimples, valorFrete, valorSeguro, valorDespAcess, valorDesconto,
		    vrProdServ, valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("202")) {
	    calcularICMS202(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("203")) {
	    calcularICMS203(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal);
	} else if (cod.equalsIgnoreCase("300")) {
	    calcularICMS300(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	}

	else if (cod.equalsIgnoreCase("400")) {
	    calcularICMS400(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("500")) {
	    calcularICMS500(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI);
	} else if (cod.equalsIgnoreCase("900")) {
	    calcularICMS900(modeloFiscal, produto, h, aliquotaICMS, percRedICMS, aliqICMSSimples, quantidadeTotal, ufCliente, valorFrete, valorSeguro, valorDespAcess, valorDesconto,
		    vrProdServ, valorIPI, consumidorFinal);
	} else {
	    // Any code without a branch stops the calculation instead of returning the seeded zeros.
	    throw new ExceptionCalculoICMS("O sistema não contempla este tipo de ICMS no faturamento.");
	}

	// Accounting settings are optional; when present, they add to whatever the branch stored under
	// ICMS_OUTROS, so this step must come after the dispatch.
	if (empresaContabilidade != null) {
	    // IPI is embedded only when the accounting asks for it and the model keeps IPI out of the
	    // ICMS base, which is the case where getBC did not add it; with IPI 50 and outros 1000 the
	    // key becomes 1050.
	    if (empresaContabilidade.getEmbutirIpiIcmsOutros().equals((short) 1) && modeloFiscal.getModeloFiscalIpi().getIpiCompoeBcIcms().equals((short) 0)) {
		h.put(ICMS_OUTROS, (Double) h.get(ICMS_OUTROS) + valorIPI);
	    }

	    // Adds the ST value the branch stored, which is still the seeded 0 when no ST was
	    // calculated.
	    if (empresaContabilidade.getEmbutirIcmsStIcmsOutros().equals((short) 1)) {
		h.put(ICMS_OUTROS, (Double) h.get(ICMS_OUTROS) + (Double) h.get(VALOR_ICMS_ST));
	    }
	}

	// The destination share depends on the emission year, for example 60 for a 2017 emission.
	Double percentualPartilha = getPercentualPartilhaIcms();

	// The partilha reads ICMS_TRIBUTADO and VALOR_ICMS as the branch left them, so it has to run
	// last; the origin state is the issuer's address UF.
	calcularIcmsPartilha(produto, empresa.getPessoa().getEndereco().getCidade().getUf(), ufCliente, percentualPartilha, consumidorFinal, h, contribuinteEstado, aliquotaICMS,
		cod);

	return h;
    }

    /**
     * Full taxation: the getBC base is stored as taxed and as base, and ICMS is the base times the
     * rate rounded to 2 decimals; base 1000 at rate 18 gives 180.00.
     */
    private void calcularICMS00(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(ICMS_TRIBUTADO, baseCalculo);
	h.put(VALOR_ICMS, ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliquotaICMS / 100), 2));
	h.put(ALIQUOTA_ICMS, aliquotaICMS);
	h.put(BASE_CALCULO_ICMS, baseCalculo);

    }

    /**
     * Own ICMS computed as in branch 00, then ST on top with that own ICMS as the credit.
     */
    private void calcularICMS10(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	// Rounded before storing so the ST credit and VALOR_ICMS are the same number.
	double vlrIcms = ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliquotaICMS / 100), 2);

	h.put(ICMS_TRIBUTADO, baseCalculo);
	h.put(VALOR_ICMS, vlrIcms);
	h.put(ALIQUOTA_ICMS, aliquotaICMS);
	h.put(BASE_CALCULO_ICMS, baseCalculo);

	// vlrIcms is what calcularSt subtracts from the gross ST amount, unless
	// putValoresSTModeloFiscalST recomputes it for the issuer's regime.
	calcularSt(baseCalculo + valorDesconto, vlrIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());
    }

    /**
     * Reduced base: the reduction percentage applies only to the product value after IPI and
     * discount, never to expenses, freight and insurance. Example: product 1000, reduction 20,
     * freight 100, rate 18 give vrReduz 200, taxed 900, exempt 200 and ICMS 144 + 18 = 162.
     */
    private void calcularICMS20(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = vrProdServ;

	// The base is built inline instead of through getBC, so no import index is applied here, and a
	// null IPI setting is treated as IPI staying out of the base.
	if (modeloFiscal.getModeloFiscalIpi().getIpiCompoeBcIcms() != null && modeloFiscal.getModeloFiscalIpi().getIpiCompoeBcIcms() == 1) {
	    baseCalculo = baseCalculo + valorIPI;
	}

	if (incluirDescontoBC == null || incluirDescontoBC == 1)
	    baseCalculo = baseCalculo - valorDesconto;

	// Accessory amounts are kept in their own sum so that the reduction below leaves them
	// untouched.
	double bcAcess = 0;
	if (incluirDespAcessBC == null || incluirDespAcessBC == 1)
	    bcAcess += valorDespAcess;
	if (incluirFreteBC == null || incluirFreteBC == 1)
	    bcAcess += valorFrete;
	if (incluirSeguroBC == null || incluirSeguroBC == 1)
	    bcAcess += valorSeguro;
	double vrReduz = baseCalculo * (percRedICMS / 100);
	h.put(ICMS_TRIBUTADO, ContatoFormatUtil.arrredondarNumero(baseCalculo + bcAcess - vrReduz, 2));
	h.put(ICMS_ISENTO, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));

	// When the dispensed-ICMS setting is 1 or 2, the tax on the reduced part is recorded; with the
	// example figures, 200 at 18 percent gives 36.00.
	if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null
		&& (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto()
			.equals((short) 2))) {
	    h.put(VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero(vrReduz * (aliquotaICMS / 100), 2));
	}

	// Each part is rounded separately and then added, so the stored ICMS can differ by a cent from
	// rounding the total once.
	h.put(VALOR_ICMS, ContatoFormatUtil.arrredondarNumero((baseCalculo - vrReduz) * (aliquotaICMS / 100), 2)
		+ ContatoFormatUtil.arrredondarNumero(bcAcess * (aliquotaICMS / 100), 2));

	h.put(VALOR_BC_NAO_TRIB_ICMS, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));
	h.put(ALIQUOTA_ICMS, aliquotaICMS);
	// The reported base is the unreduced total, 1100 in the example, with the reduced part shown
	// apart under VALOR_BC_NAO_TRIB_ICMS.
	h.put(BASE_CALCULO_ICMS, baseCalculo + bcAcess);

    }

    /**
     * No own ICMS is stored: the whole getBC base goes to ICMS_ISENTO with a zero rate, and ST is
     * then computed on top.
     */
    private void calcularICMS30(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	double vlrIcms = ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliquotaICMS / 100), 2);

	h.put(ICMS_ISENTO, baseCalculo);
	h.put(ALIQUOTA_ICMS, 0D);
	h.put(BASE_CALCULO_ICMS, baseCalculo);

	// ST receives 0 as the own ICMS to credit, so the stored ST value is the full gross ST amount
	// unless the regime-based recomputation in putValoresSTModeloFiscalST applies.
	calcularSt(baseCalculo + valorDesconto, 0D, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Records the whole base as exempt with a zero rate; the string keys here equal
     * BASE_CALCULO_ICMS, ALIQUOTA_ICMS and ICMS_ISENTO, so renaming a constant does not reach
     * these lines.
     */
    private void calcularICMS40(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put("bcIcms", baseCalculo);
	h.put("aliquotaICMS", 0D);
	h.put("icmsIsento", baseCalculo);
    }

    /**
     * Same result as branch 40: base recorded as exempt, zero rate, no ST.
     */
    private void calcularICMS41(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put("bcIcms", baseCalculo);
	h.put("aliquotaICMS", 0D);
	h.put("icmsIsento", baseCalculo);
    }

    /**
     * Like branch 40 but the base is recorded under ICMS_OUTROS, which is the value of the
     * "icmsOutros" key.
     */
    private void calcularICMS50(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {
	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put("bcIcms", baseCalculo);
	h.put("aliquotaICMS", 0D);
	h.put("icmsOutros", baseCalculo);
    }

    /**
     * Same result as branch 50.
     */
    private void calcularICMS51(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {
	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put("bcIcms", baseCalculo);
	h.put("aliquotaICMS", 0D);
	h.put("icmsOutros", baseCalculo);
    }

    /**
     * Same result as branch 50; no ST is computed in this branch.
     */
    private void calcularICMS60(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put("bcIcms", baseCalculo);
	h.put("aliquotaICMS", 0D);
	h.put("icmsOutros", baseCalculo);
    }
    
    /**
     * Reduced base with ST. Unlike branch 20, IPI is not added to the own ICMS base, and when the
     * model's rate type is 0 no ICMS value is stored and the credit passed to ST is 0.
     */
    private void calcularICMS70(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = vrProdServ;

	if (incluirDescontoBC == null || incluirDescontoBC == 1)
	    baseCalculo = baseCalculo - valorDesconto;

	double bcAcess = 0;
	if (incluirDespAcessBC == null || incluirDespAcessBC == 1)
	    bcAcess += valorDespAcess;
	if (incluirFreteBC == null || incluirFreteBC == 1)
	    bcAcess += valorFrete;
	if (incluirSeguroBC == null || incluirSeguroBC == 1)
	    bcAcess += valorSeguro;
	// Example: product 1000, discount 0, reduction 30 give vrReduz 300; with freight 100 the taxed
	// amount is 800 and the stored base 1100.
	double vrReduz = baseCalculo * (percRedICMS / 100);

	double vlrIcms = 0D;
	h.put(ICMS_TRIBUTADO, ContatoFormatUtil.arrredondarNumero(baseCalculo + bcAcess - vrReduz, 2));
	h.put(BASE_CALCULO_ICMS, baseCalculo + bcAcess);
	h.put(ICMS_ISENTO, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));

	// The taxed, base and exempt values above are stored for every rate type; only the ICMS value,
	// the dispensed amount and the rate depend on this test.
	if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {

	    vlrIcms = ContatoFormatUtil.arrredondarNumero((baseCalculo - vrReduz) * (aliquotaICMS / 100), 2)
		    + ContatoFormatUtil.arrredondarNumero(bcAcess * (aliquotaICMS / 100), 2);
	    h.put(VALOR_ICMS, vlrIcms);
	    h.put(VALOR_BC_NAO_TRIB_ICMS, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));

	    if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null
		    && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto()
			    .equals((short) 2))) {
		h.put(VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero(vrReduz * (aliquotaICMS / 100), 2));
	    }

	    h.put(ALIQUOTA_ICMS, aliquotaICMS);
	} else {
	    h.put("aliquotaICMS", 0D);
	}

	// The credit passed on is vlrIcms, so a model with rate type 0 gets the full gross ST amount.
	calcularSt(vrProdServ, vlrIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI,
		consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Base from getBC, then three paths: rate type 0 records the base under ICMS_OUTROS, a
     * positive reduction reduces only the non-accessory part of the base, and no reduction taxes
     * the whole base without rounding.
     */
    private void calcularICMS90(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	// The accessory sum holds only freight, insurance and expenses, which the base already
	// includes.
	double bcAcess = 0;
	if (incluirDespAcessBC == null || incluirDespAcessBC == 1)
	    bcAcess += valorDespAcess;
	if (incluirFreteBC == null || incluirFreteBC == 1)
	    bcAcess += valorFrete;
	if (incluirSeguroBC == null || incluirSeguroBC == 1)
	    bcAcess += valorSeguro;

	double vlrIcms = 0D;

	// Example with reduction: base 1100 with accessory 100 and reduction 20 give vrReduz 200,
	// taxed 900 and, at rate 18, ICMS 144 + 18 = 162.
	if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
	    if (percRedICMS > 0) {
		double vrReduz = (baseCalculo - bcAcess) * (percRedICMS / 100);
		h.put(ICMS_TRIBUTADO, ContatoFormatUtil.arrredondarNumero(baseCalculo - vrReduz, 2));
		h.put(BASE_CALCULO_ICMS, baseCalculo);

		h.put(ICMS_ISENTO, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));
		if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
		    vlrIcms = ContatoFormatUtil.arrredondarNumero((baseCalculo - bcAcess - vrReduz) * (aliquotaICMS / 100), 2)
			    + ContatoFormatUtil.arrredondarNumero(bcAcess * (aliquotaICMS / 100), 2);
		    h.put(VALOR_ICMS, vlrIcms);
		    h.put(VALOR_BC_NAO_TRIB_ICMS, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));

		    if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null
			    && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto()
				    .equals((short) 2))) {
			h.put(VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero(vrReduz * (aliquotaICMS / 100), 2));
		    }

		    h.put(ALIQUOTA_ICMS, aliquotaICMS);
		} else {
		    h.put("aliquotaICMS", 0D);
		}
	    } else {
		// Not rounded here, unlike the reduced path; base 1000 at 18 gives 180.0 and any fraction
		// stays as computed.
		vlrIcms = baseCalculo * (aliquotaICMS / 100);
		h.put(ICMS_TRIBUTADO, baseCalculo);
		h.put(BASE_CALCULO_ICMS, baseCalculo);
		h.put(VALOR_ICMS, vlrIcms);
		h.put(ALIQUOTA_ICMS, aliquotaICMS);
	    }
	} else {
	    // With rate type 0, vlrIcms is still computed from the given rate and becomes the ST
	    // credit, while VALOR_ICMS keeps its seeded 0.
	    vlrIcms = baseCalculo * (aliquotaICMS / 100);
	    h.put(BASE_CALCULO_ICMS, baseCalculo);
	    h.put(ICMS_OUTROS, baseCalculo);
	    h.put("aliquotaICMS", 0D);
	}

	// ST is attempted on every path of this branch; calcularSt itself does nothing when the ST
	// taxation type is 2.
	calcularSt(baseCalculo, vlrIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ, valorIPI,
		consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Builds the ST base with getBCST from the raw item amounts and the model's ST base reduction,
     * then chooses the rate source by tipoCalcST; nothing is written when the model's ST taxation
     * type is 2.
     */
    private void calcularSt(Double baseCalculo, Double valorIcms, ModeloFiscal modeloFiscal, Produto produto, Double quantidadeTotal, UnidadeFederativa ufCliente, HashMap h,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal, Double percRedBCICMSSt)
	    throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double bcIcmsst = getBCST(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, percRedBCICMSSt);

	if (modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() != 2) {
	    // Modality code "0" requires a positive tabulated ST value on the product; otherwise the
	    // calculation stops with this message.
	    if (modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt() != null
		    && modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt().getCodigo().equalsIgnoreCase("0") && produto.getValorTabICMSST() <= 0) {
		throw new ExceptionCalculoICMS(
			"Foi selecionado no modelo fiscal valor tabelado para ICMS e/ou ICMS ST, porém o mesmo não foi informado no cadastro do produto. Desta forma o valor calculado será 0.");
	    }

	    // Null or 0 uses the category and UF rate table; any other value uses the fiscal model ST
	    // item.
	    if (tipoCalcST == null || tipoCalcST == 0)
		putValoresSTAliquotaST(h, produto, ufCliente, bcIcmsst, valorIcms, modeloFiscal);
	    else
		putValoresSTModeloFiscalST(h, produto, ufCliente, bcIcmsst, valorIcms, modeloFiscal, consumidorFinal);
	}
    }

   /**
    * Finds the ST item for the product's NCM, the client UF, the incidence, the category and the
    * final-consumer flag, and derives the ST base and value from its index, standard discount and
    * rate.
    */
   private void putValoresSTModeloFiscalST(HashMap h, Produto produto, UnidadeFederativa uf, double bcIcmsst, double valorIcms, ModeloFiscal modeloFiscal, Short consumidorFinal)
	    throws ExceptionCategoriaSTNotFound, ExceptionService {

	CategoriaSt cat = produto.getCategoriaSutr();

	// The model's ST category, when set, takes the place of the product's.
	if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcms().getCategoriaST() != null)
	    cat = modeloFiscal.getModeloFiscalIcms().getCategoriaST();

	if (usarCategoriaST != null && usarCategoriaST == 1 && cat == null)
	    throw new ExceptionCategoriaSTNotFound(
		    "Foi informado que o ICMSST será calculado pela categoria de ST, mas a mesma não foi informado no modelo fiscal ou no produto.");

	// A null item stops the calculation except for incidences 90, 190, 290 and 900, which return
	// leaving the ST keys at their seeded values.
	ModeloFiscalICMSSTItem mod = getModeloFiscalItem(produto, uf, modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms(), cat, consumidorFinal);

	if (mod == null) {
	    // The full stored code is parsed, so "090" parses to 90; a non-numeric code throws
	    // NumberFormatException.
	    Integer codigo = new Integer(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());

	    if (!(codigo == 90 || codigo == 190 || codigo == 290 || codigo == 900)) {
		// The message lists each lookup criterion so the user can see which registration lacks a
		// matching ST item.
		StringBuilder sb = new StringBuilder();
		sb.append("Modelo Fiscal ICMS ST não encontrado para:\n");
		if (cnae != null)
		    sb.append("CNAE:").append(cnae.getCodigo()).append("\n");
		else
		    sb.append("CNAE:").append("Não informado no cadastro do cliente").append("\n");

		if (cat != null)
		    sb.append("Categoria ST:").append(cat.getNome()).append("\n");
		else
		    sb.append("Categoria ST:").append("Não informado no cadastro do modelo fiscal/produto").append("\n");

		if (produto != null && produto.getNcm() != null)
		    sb.append("NCM:").append(produto.getNcm().getCodigo()).append("\n");
		else
		    sb.append("NCM:").append("Não informado no cadastro do produto").append("\n");

		sb.append("UF:").append(uf.getSigla()).append("\n");
		sb.append("Empresa:").append(empresa.getPessoa().getNome()).append("\n");
		sb.append("Incidencia ICMS:").append(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getCodigo()).append("\n");
		sb.append("ConsumidorFinal:").append(getSimOrNao(consumidorFinal)).append("\n");

		throw new ExceptionCategoriaSTNotFound(sb.toString());
	    }
	    // Incidences 90/190/290/900 without an ST item: no ST to calculate
	    return;
	}
	h.put(INDICE_ALTERACAO_ST, mod.getIndiceAlteracao());
	h.put(ALIQUOTA_ICMS_ST, mod.getAliquotaIcms());
	h.put(DESCONTO_PADRAO_ST, mod.getDescontoPadrao());

	// For regime codes 1 and 2 the credited ICMS is recomputed on the ST base at the model's ICMS
	// rate, or the product's rate when the model's is not positive, replacing the amount the
	// branch passed in.
	if (empresa.getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || empresa.getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
	    if (modeloFiscal.getModeloFiscalIcms().getAliquotaIcms() > 0)
		valorIcms = bcIcmsst * modeloFiscal.getModeloFiscalIcms().getAliquotaIcms() / 100;
	    else
		valorIcms = bcIcmsst * produto.getAliquotaIcms() / 100;
	}

	// Example: ST base 1000, index 1.4 and standard discount 10 give 1400 - 100 = 1300.00; the
	// discount is a percentage of the unadjusted base.
	Double bcSt = ContatoFormatUtil.arrredondarNumero(bcIcmsst * mod.getIndiceAlteracao() - (bcIcmsst * (mod.getDescontoPadrao() / 100)), 2);

	// With ST rate 18 and credit 120 this gives 1300 * 0.18 - 120 = 114; a negative result is
	// clamped to 0 below.
	Double valorSt = (bcSt * (mod.getAliquotaIcms() / 100)) - valorIcms;


	if (valorSt < 0)
	    valorSt = 0.0;
	
	h.put(BASE_CALCULO_ICMS_ST, ContatoFormatUtil.arrredondarNumero(bcSt, 2));
	h.put(VALOR_ICMS_ST, ContatoFormatUtil.arrredondarNumero(valorSt, 2));
    }

    /**
     * Rate-table path. The category is the product's, replaced by the model's when the ST taxation
     * type is 1; a missing category is an error only when that type is 0, otherwise
     * procurarAliquotaSt is called with a null category.
     */
    private void putValoresSTAliquotaST(HashMap h, Produto produto, UnidadeFederativa ufCliente, Double bcIcmsst, Double valorIcms, ModeloFiscal modeloFiscal)
	    throws ExceptionService, ExceptionCategoriaSTNotFound {
	try {
	    CategoriaSt cat = produto.getCategoriaSutr();

	    if (modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() != null && modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() == 1)
		cat = modeloFiscal.getModeloFiscalIcms().getCategoriaST();

	    if (cat == null && modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() != null && modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() == 0)
		throw new ExceptionCategoriaSTNotFound("Não foi encontrado nenhuma Categoria de Substiuição Tributária para o produto:  " + produto.getNome()
			+ ". Verifique seu cadastro.");

	    AliquotaSt al = procurarAliquotaSt(cat, ufCliente);

	    h.put(INDICE_ALTERACAO_ST, al.getIndiceAlteracao());
	    h.put(ALIQUOTA_ICMS_ST, al.getAliquotaIcms());
	    h.put(DESCONTO_PADRAO_ST, al.getDescontoPadrao());

	    // Same formula as the ST item path: index times base minus the discount percentage of the
	    // base, rounded to 2 decimals, then the ST rate minus the credit, clamped at 0.
	    Double bcSt = ContatoFormatUtil.arrredondarNumero(bcIcmsst * (al.getIndiceAlteracao()) - (bcIcmsst * (al.getDescontoPadrao() / 100)), 2);

	    Double valorSt = (bcSt * (al.getAliquotaIcms() / 100)) - valorIcms;


	    if (valorSt < 0)
		valorSt = 0D;

	    h.put(BASE_CALCULO_ICMS_ST, ContatoFormatUtil.arrredondarNumero(bcSt, 2));
	    h.put(VALOR_ICMS_ST, ContatoFormatUtil.arrredondarNumero(valorSt, 2));
	} catch (ExceptionCategoriaSTNotFound ex) {
	    Integer codigo = new Integer(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
	    if (codigo == 90 || codigo == 190 || codigo == 290 || codigo == 900)
		return;
	    else
		throw ex;
	}
    }

    /**
     * Sends every criterion, including this instance's empresa, cnae, contribuinteEstado and
     * usarCategoriaST, to the fiscal model ST service; the caller handles a null result.
     */
    private ModeloFiscalICMSSTItem getModeloFiscalItem(Produto produto, UnidadeFederativa uf, IncidenciaIcms inc, CategoriaSt cat, Short consumidorFinal) throws ExceptionService {
	CoreRequestContext cq = new CoreRequestContext();

	cq.setAttribute("ncm", produto.getNcm());
	cq.setAttribute("uf", uf);
	cq.setAttribute("empresa", empresa);
	cq.setAttribute("cnae", cnae);
	cq.setAttribute("incidenciaIcms", inc);
	cq.setAttribute("contribuinteEstado", contribuinteEstado);
	cq.setAttribute("usarCategoriaST", usarCategoriaST);
	cq.setAttribute("categoriaST", cat);
	cq.setAttribute("consumidorFinal", consumidorFinal);

	return (ModeloFiscalICMSSTItem) CoreServiceFactory.getServiceModeloFiscalICMSST().execute(cq, "getModelosFiscaisIcmsSTItem");

    }

    /**
     * Simples credit branch: the base is recorded under ICMS_OUTROS and the Simples amount is the
     * base times aliqICMSSimples, unrounded; the rate is unboxed, so a null rate throws
     * NullPointerException. Base 1000 at 2.5 gives 25.0.
     */
    private void calcularICMS101(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double aliqICMSSimples, double valorFrete,
	    double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, aliqICMSSimples);
	h.put(VALOR_ICMS_SIMPLES, new Double(baseCalculo * (aliqICMSSimples / 100)));
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * The last parameter receives valorIPI from the dispatcher and is used only as the IPI value
     * when building the operation base.
     */
    private void calcularICMS102(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double baseCalculo) {

	double bcOperacao = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, baseCalculo, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, bcOperacao);
	h.put(ICMS_OUTROS, bcOperacao);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * Same result as branch 102: base under ICMS_OUTROS, Simples and ICMS rates zeroed, no ST.
     */
    private void calcularICMS103(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * No own ICMS is stored; an ICMS amount is computed only as the ST credit, and ST runs only
     * when the model's ST taxation type is 1.
     */
    private void calcularICMS201(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    Double aliqICMSSimples, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal)
	    throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS, 0D);

	UnidadeFederativa ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
	UnidadeFederativa ufDestino = ufCliente;

	// The credit rate is the interstate rate for the UF pair when origin and destination differ,
	// otherwise the product's own rate; base 1000 with interstate rate 12 gives a credit of 120.
	if (!ufOrigem.equals(ufDestino))
	    aliquotaICMS = getAliquotaICMS(ufOrigem, ufDestino, produto);
	else
	    aliquotaICMS = produto.getAliquotaIcms();

	Double valorIcms = baseCalculo * (aliquotaICMS / 100);

	if (modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() != null && modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() == 1)
	    calcularSt(baseCalculo + valorDesconto, valorIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto,
		    vrProdServ, valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Like branch 201 but ST is attempted for any ST taxation type, with calcularSt skipping type
     * 2, and the Simples keys are zeroed.
     */
    private void calcularICMS202(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {
	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);

	UnidadeFederativa ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
	UnidadeFederativa ufDestino = ufCliente;

	if (!ufOrigem.equals(ufDestino))
	    aliquotaICMS = getAliquotaICMS(ufOrigem, ufDestino, produto);
	else
	    aliquotaICMS = produto.getAliquotaIcms(); 

	Double valorIcms = baseCalculo * (aliquotaICMS / 100);

	calcularSt(baseCalculo + valorDesconto, valorIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Same result as branch 202.
     */
    private void calcularICMS203(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double quantidadeTotal, UnidadeFederativa ufCliente,
	    double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal) throws ExceptionService,
	    ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);

	UnidadeFederativa ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
	UnidadeFederativa ufDestino = ufCliente;
	if (!ufOrigem.equals(ufDestino))
	    aliquotaICMS = getAliquotaICMS(ufOrigem, ufDestino, produto);
	else
	    aliquotaICMS = produto.getAliquotaIcms();

	Double valorIcms = baseCalculo * (aliquotaICMS / 100);

	calcularSt(baseCalculo + valorDesconto, valorIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Records the whole base as exempt with Simples and ICMS rates zeroed; no ST.
     */
    private void calcularICMS300(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_ISENTO, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * Same result as branch 300.
     */
    private void calcularICMS400(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_ISENTO, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * Like branch 300 but the base is recorded under ICMS_OUTROS.
     */
    private void calcularICMS500(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, double valorFrete, double valorSeguro,
	    double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI) {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);

	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);
	h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	h.put(VALOR_ICMS_SIMPLES, 0D);
	h.put(ALIQUOTA_ICMS, 0D);
    }

    /**
     * Records the getBC base, adds the Simples amount when calcularIcmsSimples is 1, then
     * recomputes the own ICMS in the manner of branch 90 and finally computes ST with a credit
     * from the interstate or product rate.
     */
    private void calcularICMS900(ModeloFiscal modeloFiscal, Produto produto, HashMap h, Double aliquotaICMS, Double percRedICMS, Double aliqICMSSimples, Double quantidadeTotal,
	    UnidadeFederativa ufCliente, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, double valorIPI, Short consumidorFinal)
	    throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {

	double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIPI, modeloFiscal);
	h.put(BASE_CALCULO_ICMS, baseCalculo);
	h.put(ICMS_OUTROS, baseCalculo);

	// With calcularIcmsSimples 1 and rate 3, base 1000 gives a Simples amount of 30.0, unrounded.
	if (modeloFiscal.getModeloFiscalIcms().getCalcularIcmsSimples() != null && modeloFiscal.getModeloFiscalIcms().getCalcularIcmsSimples() == 1) {
	    h.put(ALIQUOTA_ICMS_SIMPLES, aliqICMSSimples);
	    h.put(VALOR_ICMS_SIMPLES, baseCalculo * (aliqICMSSimples / 100));
	} else {
	    h.put(ALIQUOTA_ICMS_SIMPLES, 0D);
	    h.put(VALOR_ICMS_SIMPLES, 0D);
	}

	h.put(ALIQUOTA_ICMS, 0D);

	if (incluirDescontoBC == null || incluirDescontoBC == 1)
	    baseCalculo = baseCalculo - valorDesconto;
	double bcAcess = 0;

	if (incluirDespAcessBC == null || incluirDespAcessBC == 1)
	    bcAcess += valorDespAcess;

	if (incluirFreteBC == null || incluirFreteBC == 1)
	    bcAcess += valorFrete;

	if (incluirSeguroBC == null || incluirSeguroBC == 1)
	    bcAcess += valorSeguro;

	double vlrIcms = 0D;
	// For a nonzero rate type, a positive reduction taxes the reduced product part and the
	// accessories in separately rounded parts, while no reduction taxes the whole adjusted base
	// unrounded; rate type 0 stores zero rate and value.
	if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
	    if (percRedICMS > 0) {
		double vrReduz = baseCalculo * (percRedICMS / 100);
		h.put(ICMS_OUTROS, baseCalculo + bcAcess);
		h.put(BASE_CALCULO_ICMS, baseCalculo + bcAcess);

		if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
		    vlrIcms = ContatoFormatUtil.arrredondarNumero((baseCalculo - vrReduz) * (aliquotaICMS / 100), 2)
			    + ContatoFormatUtil.arrredondarNumero(bcAcess * (aliquotaICMS / 100), 2);
		    h.put(VALOR_ICMS, vlrIcms);
		    h.put(VALOR_BC_NAO_TRIB_ICMS, ContatoFormatUtil.arrredondarNumero(vrReduz, 2));

		    if (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto() != null
			    && (modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1) || modeloFiscal.getModeloFiscalIcms().getIcmsDispensadoDesconto()
				    .equals((short) 2))) {
			h.put(VALOR_ICMS_DISPENSADO, ContatoFormatUtil.arrredondarNumero(vrReduz * (aliquotaICMS / 100), 2));
		    }

		    h.put(ALIQUOTA_ICMS, aliquotaICMS);
		} else {
		    h.put(ALIQUOTA_ICMS, 0D);
		}
	    } else {

		vlrIcms = baseCalculo * (aliquotaICMS / 100);
		h.put(ICMS_OUTROS, baseCalculo);
		h.put(BASE_CALCULO_ICMS, baseCalculo);
		h.put(VALOR_ICMS, vlrIcms);
		h.put(ALIQUOTA_ICMS, aliquotaICMS);
	    }
	} else {
	    h.put(BASE_CALCULO_ICMS, baseCalculo);
	    h.put(ICMS_OUTROS, baseCalculo);
	    h.put(ALIQUOTA_ICMS, 0D);
	    h.put("valorIcms", 0D);
	    h.put(percRedICMS, 0D);
	}

	// The ST credit is recomputed here from the interstate rate when the issuer's UF differs from
	// the client's, else from the product's rate, rounded to 2 decimals; the vlrIcms computed
	// above is not what reaches calcularSt.
	UnidadeFederativa ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
	UnidadeFederativa ufDestino = ufCliente;

	if (!ufOrigem.equals(ufDestino)) {
	    aliquotaICMS = getAliquotaICMS(ufOrigem, ufDestino, produto);
	} else {
	    aliquotaICMS = produto.getAliquotaIcms();
	}

	Double valorIcms = ContatoFormatUtil.arrredondarNumero(baseCalculo * (aliquotaICMS / 100), 2);

	// A null ST taxation type skips ST in this branch, whereas branches 10, 30, 70, 90, 202 and
	// 203 call calcularSt directly.
	if (modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt() != null && !modeloFiscal.getModeloFiscalIcms().getTipoTributacaoIcmsSt().equals((short) 2))
	    calcularSt(baseCalculo + valorDesconto, valorIcms, modeloFiscal, produto, quantidadeTotal, ufCliente, h, valorFrete, valorSeguro, valorDespAcess, valorDesconto, vrProdServ,
		    valorIPI, consumidorFinal, modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

    }

    /**
     * Returns 0 for a null product, the product's own rate when both UFs are equal, and otherwise
     * the registered rate for the UF pair.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
	if (prod == null)
	    return (0D);
	else {
	    if (ufDestino.equals(ufOrigem))
		return prod.getAliquotaIcms();
	    else
		return getAliquotaICMS(ufOrigem, ufDestino);
	}
    }

    /**
     * Asks the UF service for the origin and destination pair and returns 0 when none is
     * registered, so an unregistered pair gives a zero credit or interstate rate to the callers.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
	CoreRequestContext h = new CoreRequestContext();
	h.setAttribute("ufOrigem", ufOrigem);
	h.setAttribute("ufDestino", ufDestino);

	UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
	if (found != null) {
	    return found.getAliquotaICMS();
	}
	return 0D;
    }

    /**
     * Finds the ST rate for the category and client UF; a null category is still sent, and a
     * missing result raises ExceptionCategoriaSTNotFound, which putValoresSTAliquotaST passes on
     * or swallows depending on the incidence.
     */
    private AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa ufCliente) throws ExceptionCategoriaSTNotFound, ExceptionService {
	CoreRequestContext cq = new CoreRequestContext();

	cq.setAttribute("categoriaSt", cat);
	cq.setAttribute("unidadeFederativa", ufCliente);

	AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");

	if (al == null)
	    throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria "
		    + (cat != null ? cat.getNome() : "") + " e UF " + ufCliente.getSigla());

	return al;
    }

    /**
     * Shared ICMS base: product value, plus IPI when the model says IPI composes the base, minus
     * the discount and plus expenses, freight and insurance per the flags. Example: 1000 + IPI 50
     * - 30 + 20 + 100 + 10 = 1150.
     */
    private double getBC(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro, double valorIPI, ModeloFiscal modelo) {
	double bc = vrProdServ;

	// The setting is compared with ==, which unboxes it, so a null IPI setting throws
	// NullPointerException here.
	if (modelo.getModeloFiscalIpi().getIpiCompoeBcIcms() == 1)
	    bc += valorIPI;

	if (incluirDescontoBC == null || incluirDescontoBC == 1)
	    bc -= valorDesconto;

	if (incluirDespAcessBC == null || incluirDespAcessBC == 1)
	    bc += valorDespAcess;

	if (incluirFreteBC == null || incluirFreteBC == 1)
	    bc += valorFrete;

	if (incluirSeguroBC == null || incluirSeguroBC == 1)
	    bc += valorSeguro;

	// For CFOP type 2 the total is divided by the model's index, with a null or non-positive index
	// treated as 1 so no division by zero happens; 1150 with index 0.82 gives about 1402.44.
	if (modelo.getTipoCfop() == 2) {
	    Double indice = modelo.getModeloFiscalIcms().getIndiceCalcImportacao();
	    if (indice == null || indice <= 0)
		indice = 1D;
	    bc /= indice;
	}
	
	return bc;
    }

    /**
     * ST base: the same amounts as getBC, but each only when its ST flag is exactly 1, IPI by its
     * own flag, and no import index; a positive reduction then cuts the total. Example: 1000 - 30
     * + 100 + IPI 50 = 1120, and a reduction of 10 gives 1008.
     */
    private double getBCST(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro, double valorIPI, Double percRedBCST) {
	double bcIcmsst = vrProdServ;

	if (incluirDescontoBCST != null && incluirDescontoBCST == 1)
	    bcIcmsst -= valorDesconto;

	if (incluirDespAcessBCST != null && incluirDespAcessBCST == 1)
	    bcIcmsst += valorDespAcess;

	if (incluirFreteBCST != null && incluirFreteBCST == 1)
	    bcIcmsst += valorFrete;

	if (incluirSeguroBCST != null && incluirSeguroBCST == 1)
	    bcIcmsst += valorSeguro;

	if (incluirIPIBCST != null && incluirIPIBCST == 1)
	    bcIcmsst += valorIPI;

	if (percRedBCST != null && percRedBCST > 0)
	    bcIcmsst -= ((bcIcmsst * percRedBCST) / 100);

	return bcIcmsst;
    }

    /**
     * Acts only for a final consumer in another UF that is not "EX" and when contribuinteEstado is
     * 0; contribuinteEstado is reached only when the earlier tests pass and then must not be null,
     * since equals is called on it.
     */
    private void calcularIcmsPartilha(Produto produto, UnidadeFederativa ufEmpresa, UnidadeFederativa ufCliente, Double percentualPartilha, Short consumidorFinal, HashMap h,
	    Short contribuinteEstado, Double aliquotaIcms, String codigoIncidenciaIcms) throws ExceptionService {

	if (consumidorFinal != null && consumidorFinal == 1 && !ufEmpresa.equals(ufCliente) && !ufCliente.getSigla().equals("EX") && contribuinteEstado.equals((short) 0)) {
	    // Both values are read as the branch left them; branches that do not write ICMS_TRIBUTADO
	    // leave it at the seeded 0.
	    Double baseCalculo = (Double) h.get(ICMS_TRIBUTADO);
	    Double vrIcms = (Double) h.get(VALOR_ICMS);

	    // With a positive own ICMS the rate gap is shared between the states; otherwise only the
	    // listed Simples, exempt and "outros" codes get the interstate rate and zeroed share keys.
	    if (vrIcms != null && vrIcms > 0) {
		Double aliqInternaDest = getAliquotaInternaUFDestinatario(produto, ufCliente);
		// The interstate rate here is the aliquotaICMS passed to valoresIcmsIcmsST, not a lookup.
		Double aliqInterestadual = aliquotaIcms;

		// The rate gap is internal minus interstate, and nothing is shared when it is negative. With
		// internal 18 and interstate 12 on base 1000, the amount to share is 60.
		Double diferenca = aliqInternaDest - aliqInterestadual;

		if (diferenca >= 0) {
		    Double valorIcmsACalcular = (baseCalculo * diferenca) / 100;

		    h.put(BC_ICMS_UF_DEST, baseCalculo);
		    h.put(ALIQ_INTERNA_UF_DEST, aliqInternaDest);
		    h.put(ALIQ_INTERESTADUAL, aliqInterestadual);
		    h.put(PERC_PARTILHA_ICMS, percentualPartilha);
		    // With the example gap amount 60 and share 60, the destination receives 36.00 and the
		    // sender the remaining 24.0, which is not rounded.
		    Double vrIcmsUFDest = ContatoFormatUtil.arrredondarNumero((valorIcmsACalcular * percentualPartilha / 100), 2);
		    h.put(VR_ICMS_UF_DEST, vrIcmsUFDest);
		    h.put(VR_ICMS_UF_REM, valorIcmsACalcular - vrIcmsUFDest);
		    // The fund amount is the whole base times the UF's percentage, unrounded; base 1000 at
		    // 2 gives 20.0.
		    if (ufCliente.getPercFundoPobreza() != null && ufCliente.getPercFundoPobreza() > 0) {
			h.put(ALIQ_FUNDO_POBREZA, ufCliente.getPercFundoPobreza());
			h.put(VALOR_FUNDO_POBREZA, baseCalculo * (ufCliente.getPercFundoPobreza() / 100));
		    }

		}
	    } else if (codigoIncidenciaIcms.equals("101") || codigoIncidenciaIcms.equals("102") || codigoIncidenciaIcms.equals("103") || codigoIncidenciaIcms.equals("300")
		    || codigoIncidenciaIcms.equals("400") || codigoIncidenciaIcms.equals("500")) {

		// Unlike the path above, the interstate rate is looked up from the UF service, and it is 0
		// when the pair is not registered.
		Double aliqInterestadual = getAliquotaICMS(ufEmpresa, ufCliente);

		h.put(BC_ICMS_UF_DEST, 0D);
		h.put(ALIQ_INTERNA_UF_DEST, 0D);
		h.put(ALIQ_INTERESTADUAL, aliqInterestadual);
		h.put(PERC_PARTILHA_ICMS, percentualPartilha);
		h.put(VR_ICMS_UF_DEST, 0D);
		h.put(VR_ICMS_UF_REM, 0D);

		// The base read above is 0 for these codes, since none of their branches writes
		// ICMS_TRIBUTADO, so the fund amount stored here is 0.
		if (ufCliente.getPercFundoPobreza() != null && ufCliente.getPercFundoPobreza() > 0) {
		    h.put(ALIQ_FUNDO_POBREZA, ufCliente.getPercFundoPobreza());
		    h.put(VALOR_FUNDO_POBREZA, baseCalculo * (ufCliente.getPercFundoPobreza() / 100));
		}

	    }

	}

    }

    /**
     * The first entry of the product's per-UF rates that matches the client UF wins, then the
     * NCM's; if neither lists it, ExceptionService stops the partilha. The product's NCM must be
     * set whenever the product's list has no match.
     */
    private Double getAliquotaInternaUFDestinatario(Produto produto, UnidadeFederativa ufCliente) throws ExceptionService {
	List<ProdutoAliquotaUF> aliquotasUFProd = produto.getAliquotasUF();

	if (aliquotasUFProd != null) {
	    for (ProdutoAliquotaUF aliqUF : aliquotasUFProd) {
		if (aliqUF.getUf().equals(ufCliente)) {
		    return aliqUF.getAliquotaIcms();
		}
	    }
	}

	List<NcmAliquotaUF> aliquotasUFNcm = produto.getNcm().getAliquotasUF();

	if (aliquotasUFNcm != null) {
	    for (NcmAliquotaUF aliqUF : aliquotasUFNcm) {
		if (aliqUF.getUf().equals(ufCliente)) {
		    return aliqUF.getAliquotaIcms();
		}
	    }
	}

	throw new ExceptionService("Primeiro, cadastre a alíquota interestadual para o produto: " + produto.getIdentificador() + "-" + produto.getNome() + "  ou para o NCM: "
		+ produto.getNcm().getCodigo());
    }

    /**
     * Destination share by emission year: before 2017 gives 40, 2017 gives 60, 2018 gives 80 and
     * any later year 100; a null date is replaced by the current date and stored in the field.
     */
    private Double getPercentualPartilhaIcms() {
	if (dataEmissao == null)
	    dataEmissao = new Date();

	int ano = DateUtil.yearFromDate(dataEmissao);

	if (ano < 2017)
	    return 40D;

	if (ano == 2017)
	    return 60D;

	if (ano == 2018)
	    return 80D;

	return 100D;
    }
    
    /**
     * Returns "Sim" only for 1 and "Não" for any other value; a null argument throws
     * NullPointerException because equals is called on it.
     */
    private String getSimOrNao(Short consumidorFinal){
	if(consumidorFinal.equals((short) 1))
	    return "Sim";
	return "Não";
    }
}
