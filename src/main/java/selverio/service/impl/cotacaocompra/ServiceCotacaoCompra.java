/*
 * Service entry points for purchase quotations, each of which unpacks named attributes from a
 * CoreRequestContext and delegates to one helper class in this package. The helpers read supplier
 * spreadsheets, pick the best supplier, write spreadsheets to a directory or send them by e-mail,
 * build purchase orders, and build a quotation from purchase needs. The "Modelo" variants also
 * pass a ConfPlanilhaExcelCotCompra taken from "modeloPlanilha". A new helper instance is made on
 * each call, so no state is kept between requests. The string constants equal the method names,
 * matching the way services are called elsewhere by passing an operation name to execute.
 */
package selverio.service.impl.cotacaocompra;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConfPlanilhaExcelCotCompra;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.ItemCotacaoCompra;
import selverio.model.vo.ModeloEmail;
import selverio.model.vo.OpcoesCompraSuprimentos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ServidorEmail;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCotacaoCompra extends CoreService {

    /**
     * Each value is spelled exactly like a method below, so renaming a method requires changing
     * its constant too.
     */
    public static final String LER_PLANILHAS_COTACAO = "lerPlanilhasCotacao";
    public static final String SELECIONAR_MELHOR_FORNECEDOR = "selecionarMelhorFornecedor";
    public static final String LER_PLANILHAS_COTACAO_MODELO = "lerPlanilhasCotacaoModelo";
    public static final String GERAR_PLANILHAS_COTACAO = "gerarPlanilhasCotacao";
    public static final String GERAR_PLANILHAS_COTACAO_MODELO = "gerarPlanilhasCotacaoModelo";
    public static final String GERAR_PLANILHAS_COTACAO_ENVIAR_EMAIL = "gerarPlanilhasCotacaoEnviarEmail";
    public static final String GERAR_PLANILHAS_COTACAO_ENVIAR_EMAIL_MODELO = "gerarPlanilhasCotacaoEnviarEmailModelo";
    public static final String GERAR_ORDENS_COMPRA_COTACAO = "gerarOrdensCompraCotacao";
    public static final String GERAR_COTACAO_NECESSIDADE_COMPRA = "gerarCotacaoNecessidadeCompra";
    public static final String FIND_FORNECEDORES_COTACAO_PREFERENCIAIS = "findFornecedoresCotacaoPreferenciais";
    public static final String PRE_GERACAO_ORDENS_COMPRA_COTACAO = "preGeracaoOrdensCompraCotacao";

    /**
     * Importa planilhas excel
     *
     */
    public List lerPlanilhasCotacao(CoreRequestContext cq) throws ExceptionService, IOException {
        // The "files" attribute is passed as-is to a fresh UtilLLerPlanilhaCotacao, and the list
        // that importer builds is returned.
        List files = (List) cq.getAttribute("files");
        return new UtilLLerPlanilhaCotacao().importarPlanilhaExcelFornecedores(files);
    }

    /**
     * Always returns true when selectBestFornecedor completes, so the outcome must be read from
     * the same CotacaoCompra the caller put under "cotacaoCompra".
     */
    public boolean selecionarMelhorFornecedor(CoreRequestContext cq) throws ExceptionService, IOException {
        CotacaoCompra cotacao = (CotacaoCompra) cq.getAttribute("cotacaoCompra");
        new UtilSelecionarMelhorFornecedor().selectBestFornecedor(cotacao);
        return true;
    }

    /**
     * Same as lerPlanilhasCotacao, except that the "modeloPlanilha" configuration also goes to the
     * model-based importer.
     */
    public Object lerPlanilhasCotacaoModelo(CoreRequestContext cq) throws ExceptionService, IOException {
        List files = (List) cq.getAttribute("files");
        ConfPlanilhaExcelCotCompra conf =(ConfPlanilhaExcelCotCompra) cq.getAttribute("modeloPlanilha");
        return new UtilLLerPlanilhaCotacaoModelo().importarPlanilhaExcelFornecedores(files, conf);
    }


    /**
     * Writes to the directory named by "diretorio" and returns Boolean.TRUE whenever the export
     * finishes without throwing.
     */
    public Object gerarPlanilhasCotacao(CoreRequestContext cq) throws ExceptionService {
        CotacaoCompra c = (CotacaoCompra) cq.getAttribute("cotacaoCompra");
        String diretorio = (String) cq.getAttribute("diretorio");
        new UtilGerarPlanilhaCotacao().exportarPlanilhaExcelFornecedores(c, diretorio);
        return Boolean.TRUE;
    }

    /**
     * Same as gerarPlanilhasCotacao, but uses the model-based exporter with the "modeloPlanilha"
     * configuration.
     */
    public Object gerarPlanilhasCotacaoModelo(CoreRequestContext cq) throws ExceptionService {
        CotacaoCompra c = (CotacaoCompra) cq.getAttribute("cotacaoCompra");
        String diretorio = (String) cq.getAttribute("diretorio");
        ConfPlanilhaExcelCotCompra modeloPlanilha =(ConfPlanilhaExcelCotCompra) cq.getAttribute("modeloPlanilha");
        new UtilGerarPlanilhaCotacaoModelo().exportarPlanilhaExcelFornecedores(c, diretorio, modeloPlanilha);
        return Boolean.TRUE;
    }

    /**
     * Here "emails" maps each UnidadeFatFornecedor to its set of addresses; the unchecked cast
     * trusts the caller to store that type.
     */
    public Object gerarPlanilhasCotacaoEnviarEmail(CoreRequestContext cq) throws ExceptionService {
        CotacaoCompra cotacaoCompra = (CotacaoCompra) cq.getAttribute("cotacaoCompra");
        HashMap<UnidadeFatFornecedor, HashSet<String>> emails = (HashMap) cq.getAttribute("emails");
        ModeloEmail modeloEmail = (ModeloEmail) cq.getAttribute("modeloEmail");
        ServidorEmail servidorEmail = (ServidorEmail) cq.getAttribute("servidorEmail");

        // This fully qualified name is the same UtilGerarPlanilhaCotacao used for the directory
        // export, called through its e-mail overload.
        new selverio.service.impl.cotacaocompra.UtilGerarPlanilhaCotacao().exportarPlanilhaExcelFornecedores(cotacaoCompra, emails, modeloEmail, servidorEmail);
        return Boolean.TRUE;
    }

    /**
     * E-mail variant of gerarPlanilhasCotacaoModelo; it reads the same four attributes as
     * gerarPlanilhasCotacaoEnviarEmail plus "modeloPlanilha".
     */
    public Object gerarPlanilhasCotacaoEnviarEmailModelo(CoreRequestContext cq) throws ExceptionService {
        CotacaoCompra cotacaoCompra = (CotacaoCompra) cq.getAttribute("cotacaoCompra");
        HashMap<UnidadeFatFornecedor, HashSet<String>> emails = (HashMap) cq.getAttribute("emails");
        ModeloEmail modeloEmail = (ModeloEmail) cq.getAttribute("modeloEmail");
        ServidorEmail servidorEmail = (ServidorEmail) cq.getAttribute("servidorEmail");
        ConfPlanilhaExcelCotCompra modeloPlanilha = (ConfPlanilhaExcelCotCompra) cq.getAttribute("modeloPlanilha");

        new selverio.service.impl.cotacaocompra.UtilGerarPlanilhaCotacaoModelo().exportarPlanilhaExcelFornecedores(cotacaoCompra, emails, modeloEmail, servidorEmail, modeloPlanilha);
        return Boolean.TRUE;
    }

    /**
     * This method and the ones after it are static, unlike the methods above. This one reads the
     * same six attributes as preGeracaoOrdensCompraCotacao and differs only in the
     * UtilGerarOrdemCompra method it calls.
     */
    public static List<CotacaoCompra> gerarOrdensCompraCotacao(CoreRequestContext cq) throws ExceptionService {
        List<CotacaoCompra> cotacoes = (List) cq.getAttribute("cotacoes");
        Usuario user = (Usuario) cq.getAttribute("user");
        Empresa emp = (Empresa) cq.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) cq.getAttribute("opcoesCompra");
        OpcoesFinanceiras opcoesFin = (OpcoesFinanceiras) cq.getAttribute("opcoesFinanceiras");
        EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) cq.getAttribute("empresaContabilidade");

        return new UtilGerarOrdemCompra().buildOrdensCompraFromCotacoes(cotacoes, opcoes, user, emp, opcoesFin, empresaContabilidade);
    }

    public static CotacaoCompra gerarCotacaoNecessidadeCompra(CoreRequestContext cq) throws ExceptionService {
        // Each purchase need arrives as a raw HashMap, and its keys are read by
        // UtilGerarCotacaoNecessidade.
        List<HashMap> necessidadesCompra = (List) cq.getAttribute("necessidadesCompra");
        Usuario user = (Usuario) cq.getAttribute("user");
        Empresa emp = (Empresa) cq.getAttribute("empresa");
        EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) cq.getAttribute("empresaContabilidade");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) cq.getAttribute("opcoesCompra");
        return new UtilGerarCotacaoNecessidade().gerarCotacaoCompraFromNecessidade(necessidadesCompra, user, emp,opcoes, empresaContabilidade);
    }

    /**
     * Lead times for the item's GradeCor are loaded for the given company, and one supplier entry
     * is built per lead-time record.
     */
    public static List<FornecedorItemCotacaoCompra> findFornecedoresCotacaoPreferenciais(CoreRequestContext cq) throws ExceptionService {
        ItemCotacaoCompra item = (ItemCotacaoCompra) cq.getAttribute("itemCotacaoCompra");
        Empresa emp = (Empresa) cq.getAttribute("empresa");
        return new UtilCarregarFornecedoresCotProduto().findFornecedoresItemCotacaoCompra(item, emp);
    }

    /**
     * Takes the same inputs as gerarOrdensCompraCotacao, but calls
     * preGeracaoOrdensCompraFromCotacoes instead.
     */
    public static List<CotacaoCompra> preGeracaoOrdensCompraCotacao(CoreRequestContext cq) throws ExceptionService {
        List<CotacaoCompra> cotacoes = (List) cq.getAttribute("cotacoes");
        Usuario user = (Usuario) cq.getAttribute("user");
        Empresa emp = (Empresa) cq.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) cq.getAttribute("opcoesCompra");
        OpcoesFinanceiras opcoesFin = (OpcoesFinanceiras) cq.getAttribute("opcoesFinanceiras");
        EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) cq.getAttribute("empresaContabilidade");

        return new UtilGerarOrdemCompra().preGeracaoOrdensCompraFromCotacoes(cotacoes, opcoes, user, emp, opcoesFin, empresaContabilidade);
    }
}
