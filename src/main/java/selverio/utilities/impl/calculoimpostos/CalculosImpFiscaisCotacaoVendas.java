/*
 * Computes the taxes of sales quotation items and the total each item reaches once taxes are
 * added, writing every result onto the fiscal record that each item carries. The list entry point
 * hands each item to the single-item method. That method runs IPI, ICMS, PIS/COFINS and the
 * remaining taxes, and then the total. Each step reads values that the steps before it stored on
 * the fiscal record. Rates come from the fiscal model, from the product, or from an interstate
 * ICMS lookup made through the UF service. The per-tax arithmetic is done by the tax calculation
 * helpers, which return their results in maps read by string key.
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
import selverio.model.vo.ItemCotacaoVendas;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Holds no instance state. Every method is static and works only on the item it is given, apart
 * from the shared logger.
 */
public class CalculosImpFiscaisCotacaoVendas {

    /**
     * Used by procurarAliquotaICMS to record a lookup failure before it wraps and rethrows that
     * failure.
     */
    private static Logger logger = Logger.getLogger(CalculosImpFiscaisCotacaoVendas.class);

    /**
     * Changes each element in place and returns the same list object, so callers may ignore the
     * return value. Every element must be an ItemCotacaoVendas or the cast throws
     * ClassCastException. An empty list comes back unchanged.
     */
    public static List calcularImpostosFiscaisItemCotacaoVendas(List itensCotacao, UnidadeFederativa uf, Empresa emp, Short tipoCalcST, CNAE cnaeCliente, short contribuinteEstado, short usarCategoriaST, Short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        for (Object o : itensCotacao) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            calcularImpostosFiscaisItemCotacaoVendas(i, uf, emp, tipoCalcST, cnaeCliente, contribuinteEstado, usarCategoriaST, consumidorFinal, empresaContabilidade);
        }
        return itensCotacao;
    }

    /**
     * The item's fiscal record must already exist, because every step, the total included, writes
     * to it without a null check. tipoCalcST and consumidorFinal are unboxed into short parameters
     * of calcularIcms, so a null in either throws NullPointerException once a fiscal model is set.
     */
    public static void calcularImpostosFiscaisItemCotacaoVendas(ItemCotacaoVendas item, UnidadeFederativa ufEmpresa, Empresa emp, Short tipoCalcST, CNAE cnaeCliente, short contribuinteEstado, short usarCategoriaST, Short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        if (item.getModeloFiscal() != null) {
            // Base amount shared by every tax step, for example a unit value of 12.50 times a
            // quantity of 4 gives 50.0. It is not the item's stored gross total.
            double vlrTotal = item.getValorUnitario() * item.getQuantidadeTotal();
            // Order matters: ICMS below reads the IPI values stored by this call, so IPI must run
            // first.
            calcularIPI(vlrTotal, item, emp);
            calcularIcms(vlrTotal, item, ufEmpresa, emp, tipoCalcST, cnaeCliente, contribuinteEstado, usarCategoriaST, consumidorFinal, empresaContabilidade);
            // PIS/COFINS runs after ICMS, as on the invoices, so a model that deducts ICMS from
            // the PIS/COFINS base deducts the ICMS of this pass.
            calcularPisCofins(vlrTotal, item);
            calcularOutrosImpostos(vlrTotal, item);
        }
        // Runs even without a fiscal model. In that case the total is built from whatever tax
        // values the fiscal record already holds.
        calcularValorTotalComImpostos(item);
    }

    private static void calcularIcms(double vlrTotal, ItemCotacaoVendas item, UnidadeFederativa ufCliente, Empresa empresa, short tipoCalcSt, CNAE cnaeCliente, short contribuinteEstado, short usarCategoriaST, short consumidorFinal, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        // Must come first, because it stores the ICMS rate that is read back from the fiscal
        // record as an argument of the calculation below.
        procurarAliquotaICMS(item, ufCliente, empresa);
        item.getItemCotacaoVendasFiscal().setIncidenciaIcms(item.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        item.getItemCotacaoVendasFiscal().setModalidadeIcms(item.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        item.getItemCotacaoVendasFiscal().setModalidadeIcmsSt(item.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        // A quotation that is not attached yet is taxed with the current date as its emission
        // date.
        Date dataEmissao = (item.getCotacaoVendas() != null) ? item.getCotacaoVendas().getDataEmissao() : new Date();
        // The PIS and COFINS values passed here are whatever the fiscal record holds at this
        // moment, since calcularPisCofins only runs after this method. The IPI values are the ones
        // calcularIPI has just stored. The include flags, for insurance, freight, accessory
        // expenses, discount and IPI, decide which amounts enter the ICMS and ICMS-ST bases.
        HashMap h = new CalculoICMSSaiUtilities(item.getModeloFiscal().getModeloFiscalIcms().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiFrete(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDesconto(), tipoCalcSt, empresa, cnaeCliente, contribuinteEstado, item.getModeloFiscal().getModeloFiscalIcms().getIncluiSeguroST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiFreteST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDespAcessST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDescontoST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiIPIST(), usarCategoriaST, dataEmissao).
                valoresIcmsIcmsST(item.getModeloFiscal(), 0.0, (item.getItemCotacaoVendasFiscal() != null) ? item.getItemCotacaoVendasFiscal().getVrPis() : 0.0, (item.getItemCotacaoVendasFiscal() != null) ? item.getItemCotacaoVendasFiscal().getVrCofins() : 0.0, item.getItemCotacaoVendasFiscal().getVrIpiIndustria(), item.getItemCotacaoVendasFiscal().getVrIpiObservacao(), item.getItemCotacaoVendasFiscal().getAliquotaIcms(), item.getItemCotacaoVendasFiscal().getPercReducaoBCIcms(), 0.0, item.getProduto(), item.getQuantidadeTotal(), ufCliente, item.getItemCotacaoVendasFiscal().getAliquotaICMSSimples(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(), item.getValorDesconto(), vlrTotal, consumidorFinal, contribuinteEstado, empresaContabilidade);
        // Copies each result from the returned map into the fiscal record, one key per field. The
        // key strings must match the ones the calculation puts in the map, or the field receives
        // null.
        item.getItemCotacaoVendasFiscal().setVrBcCalculoIcmsSt((Double) h.get("bcIcmsST"));
        item.getItemCotacaoVendasFiscal().setVrBcCalculoIcms((Double) h.get("bcIcms"));
        item.getItemCotacaoVendasFiscal().setVrIcmsSt((Double) h.get("valorIcmsSt"));
        item.getItemCotacaoVendasFiscal().setVrIcms((Double) h.get("valorIcms"));
        item.getItemCotacaoVendasFiscal().setAliquotaICMSSimples((Double) h.get("aliquotaICMSSimples"));
        item.getItemCotacaoVendasFiscal().setValorICMSSimples((Double) h.get("valorIcmsSimples"));
        item.getItemCotacaoVendasFiscal().setVrIcmsIsento((Double) h.get("icmsIsento"));
        item.getItemCotacaoVendasFiscal().setVrIcmsOutros((Double) h.get("icmsOutros"));
        item.getItemCotacaoVendasFiscal().setVrIcmsTributado((Double) h.get("icmsTributado"));
        item.getItemCotacaoVendasFiscal().setVrIcmsSemAprov((Double) h.get("icmsSemAprov"));
        item.getItemCotacaoVendasFiscal().setVrICMSDispensado((Double) h.get("valorIcmsDispensado"));
        item.getItemCotacaoVendasFiscal().setDescontoPadraoIcmsST((Double) h.get("descontoPadraoST"));
        item.getItemCotacaoVendasFiscal().setIndiceAlteracaoIcmsST((Double) h.get("indiceAlteracaoST"));
        item.getItemCotacaoVendasFiscal().setAliquotaIcmsST((Double) h.get("aliquotaSt"));
        // Replaces the rate that procurarAliquotaICMS stored with the rate the calculation
        // reports. A later recalculation therefore starts from this value.
        item.getItemCotacaoVendasFiscal().setAliquotaIcms((Double) h.get("aliquotaICMS"));
    }

    private static void procurarAliquotaICMS(ItemCotacaoVendas item, UnidadeFederativa ufCliente, Empresa empresa) throws ExceptionService {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();
        Double aliquotaIcmsSimples = empresa.getEmpresaDados().getAliquotaICMSSimples();
        if (aliquotaIcmsSimples == null) {
            aliquotaIcmsSimples = 0.0D;
        }
        try {
            double alICMS = 0;
            // Rate type 2 takes the fixed rate from the fiscal model. Any other type looks the
            // rate up from the company's state, taken from its address city, and the customer's
            // state.
            if (modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() == (short) 2) {
                alICMS = modeloFiscal.getModeloFiscalIcms().getAliquotaIcms();
            } else {
                alICMS = getAliquotaICMS(empresa.getPessoa().getEndereco().getCidade().getUf(), ufCliente, item.getProduto());
            }
            item.getItemCotacaoVendasFiscal().setAliquotaIcms(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao procurar a alíquota de ICMS.", ex);
        }
    }

    private static void calcularIPI(double vlrTotal, ItemCotacaoVendas item, Empresa emp) throws ExceptionCalculoIPI {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();
        item.getItemCotacaoVendasFiscal().setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        Produto produto = item.getProduto();
        Double aliquotaIpi = 0.0D;
        // Rate type 1 takes the product's IPI rate and type 2 the fiscal model's rate. Any other
        // type leaves the rate at 0.0.
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 1) {
            aliquotaIpi = produto.getAliquotaIpi();
        } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 2) {
        	aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
        }

        // Stored before the calculation, which then reads the rate back from the fiscal record
        // rather than from the local variable.
        item.getItemCotacaoVendasFiscal().setAliquotaIpi(aliquotaIpi);
        HashMap h = new CalculoIPISaiUtilities(item.getModeloFiscal().getModeloFiscalIpi().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiFrete(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(modeloFiscal, produto, item.getItemCotacaoVendasFiscal().getAliquotaIpi(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(), item.getValorDesconto(), vlrTotal, 0.0D, emp);
        // ipiIndustria is the value that calcularIcms passes to the ICMS calculation and that
        // calcularValorTotalComImpostos adds to the total.
        item.getItemCotacaoVendasFiscal().setVrIpiTributado((Double) h.get("ipiTributado"));
        item.getItemCotacaoVendasFiscal().setVrIpiIndustria((Double) h.get("ipiIndustria"));
        item.getItemCotacaoVendasFiscal().setVrIpiIsento((Double) h.get("ipiIsento"));
        item.getItemCotacaoVendasFiscal().setVrIpiOutros((Double) h.get("ipiOutros"));
    }

    private static void calcularPisCofins(double vlrTotal, ItemCotacaoVendas item) throws ExceptionCalculoPisCofins {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();

        item.getItemCotacaoVendasFiscal().setIncidenciaPisCofins(modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        Produto produto = item.getProduto();
        // Taken from the product and handed to the PIS/COFINS calculation, next to the product's
        // PIS and COFINS rates.
        Short pisCofinsTribQtde = produto.getPisCofinsTributadoQuantidade();
        // The model's flags choose which of freight, insurance, accessory expenses and discount
        // enter the base. The model also supplies minimum values and whether ICMS is deducted. The
        // last argument is the ICMS value stored by calcularIcms just before.
        HashMap h = (new CalculoPisCofins(item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiFrete(), item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDesconto(), item.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoCofins(), item.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoPis(), item.getModeloFiscal().getModeloFiscalPisCofins().getAbaterValorIcms())).calculoPisCofins(modeloFiscal.getModeloFiscalPisCofins().getTipoPis(), modeloFiscal.getModeloFiscalPisCofins().getTipoCofins(), modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins(), produto.getAliquotaPis(), produto.getAliquotaCofins(), item.getValorFrete(), item.getValorSeguro(), item.getValorDespesaAcessoria(), item.getValorDesconto(), vlrTotal, 4, pisCofinsTribQtde, 0.0,
                0.0, 0.0, item.getItemCotacaoVendasFiscal().getVrIcms());
        // Both the rates and the values come from the map, so the stored rates are the ones the
        // calculation used and not the raw product rates.
        item.getItemCotacaoVendasFiscal().setAliquotaCofins((Double) h.get("aliquotaCofins"));
        item.getItemCotacaoVendasFiscal().setVrCofins((Double) h.get("valorCofins"));
        item.getItemCotacaoVendasFiscal().setVrCofinsSt((Double) h.get("valorCofinsSt"));
        item.getItemCotacaoVendasFiscal().setVrBCCofins((Double) h.get("valorBCCofins"));
        item.getItemCotacaoVendasFiscal().setAliquotaPis((Double) h.get("aliquotaPis"));
        item.getItemCotacaoVendasFiscal().setVrPisSt((Double) h.get("valorPisSt"));
        item.getItemCotacaoVendasFiscal().setVrPis((Double) h.get("valorPis"));
        item.getItemCotacaoVendasFiscal().setVrBCPis((Double) h.get("valorBCPis"));
    }

    private static void calcularOutrosImpostos(double vlrTotal, ItemCotacaoVendas item) {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();
        Produto produto = item.getProduto();
        // Social contribution, Funrural, INSS, IRRF, ISS, Lei 10833 and others are computed one
        // after another on the same base. Each call reuses h, so each block must read its keys
        // before the next call replaces the map.
        HashMap h = CalculoOutrosImpostos.calculoContSoc(modeloFiscal.getTipoContSoc(), produto.getAliquotaContSoc(), produto.getPercRedContSoc(), modeloFiscal.getValorMinimoCSLL(), 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setPercRedContSoc((Double) h.get("percRedContSoc"));
        item.getItemCotacaoVendasFiscal().setVrContSoc((Double) h.get("valorContSoc"));
        item.getItemCotacaoVendasFiscal().setAliquotaContSoc((Double) h.get("aliquotaContSoc"));
        h = CalculoOutrosImpostos.calculoFunrural(modeloFiscal, produto.getAliquotaFunrural(), produto.getPercRedFunrural(), 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setAliquotaFunrural((Double) h.get("aliquotaFunrural"));
        item.getItemCotacaoVendasFiscal().setPercRedFunrural((Double) h.get("percRedFunrural"));
        item.getItemCotacaoVendasFiscal().setVrFunrural((Double) h.get("valorFunrural"));
        h = CalculoOutrosImpostos.calculoINSS(modeloFiscal.getTipoINSS(), produto.getAliquotaInss(), produto.getPercRedBCINSS(), 0.0D, modeloFiscal.getValorMinimoInss(), 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setVrInss((Double) h.get("valorInss"));
        item.getItemCotacaoVendasFiscal().setPercRedBcInss((Double) h.get("percRedInss"));
        item.getItemCotacaoVendasFiscal().setAliquotaInss((Double) h.get("aliquotaInss"));
        h = CalculoOutrosImpostos.calculoIRRF(modeloFiscal.getTipoIRRF(), produto.getAliquotaIrrf(), produto.getPercRedIrrf(), 0.0D, modeloFiscal.getValorMinimoIR(), 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setAliquotaIrrf((Double) h.get("aliquotaIrrf"));
        item.getItemCotacaoVendasFiscal().setVrIrrf((Double) h.get("valorIrrf"));
        // Unlike the other taxes here, ISS takes its rate and value from the fiscal record, not
        // from the product. It therefore works on whatever ISS data the item already carries, and
        // its results overwrite those fields.
        h = CalculoOutrosImpostos.calculoISS(modeloFiscal.getIssRetido(), item.getItemCotacaoVendasFiscal().getAliquotaIss(), 0.0D, item.getItemCotacaoVendasFiscal().getVrIss(), modeloFiscal.getValorMinimoISS(), 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setAliquotaIss((Double) h.get("aliquotaIss"));
        item.getItemCotacaoVendasFiscal().setVrIss((Double) h.get("valorIss"));
        h = CalculoOutrosImpostos.calculoLei10833(modeloFiscal, produto.getAliquotaLei10833(), produto.getPercRedLei10833(), 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setPercRedLei10833((Double) h.get("percRedLei10833"));
        item.getItemCotacaoVendasFiscal().setAliquotaLei10833((Double) h.get("aliquotaLei10833"));
        item.getItemCotacaoVendasFiscal().setVrLei10833((Double) h.get("valorLei10833"));
        h = CalculoOutrosImpostos.calculoOutros(modeloFiscal.getTipoOutros(), produto.getAliquotaOutros(), produto.getPercRedOutros(), 0.0D, modeloFiscal.getValorMinimoOutros(), 0.0D, 0.0D, 0.0D, 0.0D, vlrTotal, (short) 6);
        item.getItemCotacaoVendasFiscal().setAliquotaOutros((Double) h.get("aliquotaOutros"));
        item.getItemCotacaoVendasFiscal().setPercRedOutros((Double) h.get("percRedOutros"));
        item.getItemCotacaoVendasFiscal().setVrOutros((Double) h.get("valorOutros"));
    }

    /**
     * A null product yields 0.0 without a lookup. When both states are equal the product's own
     * ICMS rate applies, and otherwise the interstate rate for the pair is used. ufDestino must
     * not be null, because equals is called on it.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0D;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    /**
     * Queries the UF service for the origin and destination pair through a request context
     * carrying both states. When no pair is found the rate is 0.0, so a missing table entry
     * produces zero ICMS rather than an error.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0D;
    }

    private static void calcularValorTotalComImpostos(ItemCotacaoVendas item) {
        // Adds to the gross value only the taxes charged on top of the price: IPI industria,
        // ICMS-ST, Funrural, Lei 10833, IRRF, others and the returned ICMS-ST. ICMS, PIS, COFINS,
        // INSS, ISS and social contribution are left out. For example, gross 100, discount 10,
        // freight 5, IPI 9.5 and ICMS-ST 3.2 give 107.7.
        Double valorTotalComImpostos = item.getValorTotalBruto() - item.getValorDesconto() + item.getValorFrete() + item.getValorSeguro() + item.getValorDespesaAcessoria() + item.getItemCotacaoVendasFiscal().getVrIpiIndustria() + item.getItemCotacaoVendasFiscal().getVrIcmsSt()
                + item.getItemCotacaoVendasFiscal().getVrFunrural() + item.getItemCotacaoVendasFiscal().getVrLei10833() + item.getItemCotacaoVendasFiscal().getVrIrrf() + item.getItemCotacaoVendasFiscal().getVrOutros() + item.getItemCotacaoVendasFiscal().getVrDevICMSST();
        // When the model's ICMS flag for exempted ICMS as discount equals 1, the exempted ICMS is
        // subtracted. In the example above, 2.0 of exempted ICMS lowers the total from 107.7 to
        // 105.7.
        if ((item.getModeloFiscal() != null) && (item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null) && (item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))) {
            valorTotalComImpostos = valorTotalComImpostos - item.getItemCotacaoVendasFiscal().getVrICMSDispensado();
        }
        // The total is rounded to two decimals only at this point. All the tax values added above
        // stay exactly as the calculations returned them.
        item.setValorTotalComImpostos(ContatoFormatUtil.arrredondarNumero(valorTotalComImpostos, 2));
    }
}
