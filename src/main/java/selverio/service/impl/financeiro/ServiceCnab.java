/*
 * Sends CNAB banking file work from request attributes to helper classes and to per-bank,
 * per-layout objects. Each public method reads typed attributes from a CoreRequestContext and
 * casts them. It then either delegates to a static utility or picks an object from
 * CoreCnabRemessaFactory or CoreCnabRetornoFactory. The utilities cover folha remessa and retorno
 * files, occurrence lookup, receipt printing and deletions. Outgoing files are built by calling
 * that object's steps in a fixed order, from header to trailer. Incoming files have their layout
 * detected from the file and are checked against the chosen bank, then read into a list that
 * utility classes update and summarise into a HashMap.
 */
package selverio.service.impl.financeiro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.CnabFolhaAtivos;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.LayoutCobranca;
import selverio.model.vo.LayoutFolhaPagamento;
import selverio.model.vo.OcorrenciaRetornoCnab;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.model.vo.RemessaFolhaFechamentoPeriodo;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.factory.CoreCnabRemessaFactory;
import selverio.service.impl.financeiro.cnabnovo.factory.CoreCnabRetornoFactory;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.service.impl.financeiro.utility.UtilityFinanceiro;
import selverio.service.impl.financeiro.utility.UtilityPagamentoCnab;
import selverio.service.impl.financeiro.utility.UtilityRecebimentoCnab;
import selverio.utilities.impl.financeiro.UtilityRemessaCnab;
import selverio.utilities.impl.financeiro.UtilityRetornoCnab;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Holds no fields besides the name constants, so calls share nothing through this class and can
 * come in any order. Unsupported layouts or bank codes end in ExceptionCnab thrown by the private
 * selector methods.
 */
public class ServiceCnab extends CoreService {
    
    /**
     * Each constant's value is the exact name of one public method of this class, and each of the
     * twelve public methods has one such constant.
     */
    public static final String FIND_OCORRENCIA_COBRANCA = "findOcorrenciaCobranca";
    public static final String CRIAR_ARQUIVO_REMESSA_FOLHA = "criarArquivoRemessaFolha";
    public static final String GET_RETORNO_FOLHA_CNAB = "getRetornoFolhaCnab";
    public static final String GET_ITENS_REMESSA_FOLHA_CNAB = "getItensRemessaFolhaCnab";
    public static final String IMPRIMIR_COMPROVANTE_PGTO_FOLHA = "imprimirComprovantePgtoFolha";
    public static final String DELETE_TITULO_FROM_ITEM_REMESSA_FOLHA_CNAB = "deleteTituloFromItemRemessaFolhaCnab";
    public static final String DELETE_ITEM_REMESSA_FOLHA_CNAB = "deleteItemRemessaFolhaCnab";
    public static final String FIND_CONFIGURACAO_CNAB_TO_TITULO = "findConfiguracaoCnabToTitulo";
    public static final String GERAR_REMESSA_PAGAMENTO = "gerarRemessaPagamento";
    public static final String GERAR_REMESSA_COBRANCA = "gerarRemessaCobranca";
    public static final String GERAR_RETORNO_COBRANCA = "gerarRetornoCobranca";
    public static final String GERAR_RETORNO_PAGAMENTO = "gerarRetornoPagamento";
    
    /**
     * Only unpacks the 'layoutCobranca' and 'codigo' attributes; the occurrence lookup itself is
     * done by UtilityFinanceiro.
     */
    public OcorrenciaRetornoCnab findOcorrenciaCobranca(CoreRequestContext request) throws IOException{
        LayoutCobranca layoutCobranca = (LayoutCobranca) request.getAttribute("layoutCobranca");
        String codigo = (String) request.getAttribute("codigo");
        return UtilityFinanceiro.findOcorrenciaCobranca(layoutCobranca, codigo);
    }      
    
    /**
     * Writes the folha remessa held under 'arquivoRemessaFolha' into the File under 'file' via
     * UtilityRemessaCnab. Nothing is returned, so the caller reads the result from that file.
     */
    public void criarArquivoRemessaFolha(CoreRequestContext request) throws IOException, ExceptionService{
        RemessaFolhaCnab remessaFolhaCnab = (RemessaFolhaCnab) request.getAttribute("arquivoRemessaFolha");
        File file = (File) request.getAttribute("file");
        UtilityRemessaCnab.criarArquivoRemessaFolha(file, remessaFolhaCnab);
    }
    
    /**
     * Returns UtilityRetornoCnab's HashMap unchanged. The title type is read from key
     * 'tipoTitulosFolha', a different spelling from the 'tipoTituloFolha' key read by
     * getItensRemessaFolhaCnab.
     */
    public HashMap getRetornoFolhaCnab(CoreRequestContext request) throws IOException, FileNotFoundException, ExceptionService{
        CnabFolhaAtivos cnabFolhaAtivos = (CnabFolhaAtivos) request.getAttribute("cnabFolhaAtivos");
        File file = (File) request.getAttribute("file");
        LayoutFolhaPagamento layoutFolhaCnab = (LayoutFolhaPagamento) request.getAttribute("layoutFolhaCnab");
        Short tipoTitulosFolha = (Short) request.getAttribute("tipoTitulosFolha");
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
        return UtilityRetornoCnab.getRetornoFolhaCnab(cnabFolhaAtivos, file, layoutFolhaCnab, tipoTitulosFolha, empresaFinanceiro);
    }

    /**
     * Gathers items for a folha remessa between the two payment dates. listRemessaFolhaCnab is
     * read after fechamentos but passed before it, so the argument order follows the utility's
     * signature, not the order of reading.
     */
    public List getItensRemessaFolhaCnab(CoreRequestContext request){
        Date dataPgtoInicial = (Date) request.getAttribute("dataPgtoInicial");
        Date dataPgtoFinal = (Date) request.getAttribute("dataPgtoFinal");
        CnabFolhaAtivos cnabFolhaAtivos = (CnabFolhaAtivos) request.getAttribute("cnabFolhaAtivos");
        Short tipoTituloFolha = (Short) request.getAttribute("tipoTituloFolha");
        Short tipoRemessaFolha = (Short) request.getAttribute("tipoRemessaFolha");
        Short buscarRejeitados = (Short) request.getAttribute("buscarRejeitados");
        // These raw List casts are unchecked, so element types are only checked when the utility
        // uses the elements.
        List<RemessaFolhaFechamentoPeriodo> fechamentos = (List) request.getAttribute("fechamentos");
        List<ItemRemessaFolhaCnab> listRemessaFolhaCnab = (List) request.getAttribute("listRemessaFolhaCnab");
        return UtilCnabFolha.getItensRemessaFolhaCnab(dataPgtoInicial, dataPgtoFinal, cnabFolhaAtivos, tipoTituloFolha, tipoRemessaFolha, buscarRejeitados, listRemessaFolhaCnab, fechamentos);
    }   
    
    /**
     * Builds a JasperPrint from a folha return file. The bank and layout come from keys 'banco'
     * and 'layout' and the report parameters from 'parametros', all handed to UtilityRetornoCnab.
     */
    public JasperPrint imprimirComprovantePgtoFolha(CoreRequestContext r) throws ExceptionService, FileNotFoundException, IOException {
        File file = (File) r.getAttribute("file");
        CnabFolhaAtivos banco = (CnabFolhaAtivos) r.getAttribute("banco");
        LayoutFolhaPagamento layout = (LayoutFolhaPagamento) r.getAttribute("layout");
        HashMap parametros = (HashMap) r.getAttribute("parametros");
        JasperPrint jasperPrint = UtilityRetornoCnab.imprimirComprovantePgtoFolha(file, banco, layout, parametros);
        return jasperPrint;
    }
    
    /**
     * Removes one titulo, identified by 'idTitulo', from its folha remessa item via UtilCnabFolha.
     */
    public void deleteTituloFromItemRemessaFolhaCnab(CoreRequestContext r) {
        Long idTitulo = (Long) r.getAttribute("idTitulo");
        UtilCnabFolha.deleteTituloFromItemRemessaFolhaCnab(idTitulo);
    }
    
    /**
     * Removes a whole folha remessa item, identified by 'idItemRemessaFolhaCnab', via
     * UtilCnabFolha.
     */
    public void deleteItemRemessaFolhaCnab(CoreRequestContext r) {
        Long idItemRemessaFolhaCnab = (Long) r.getAttribute("idItemRemessaFolhaCnab");
        UtilCnabFolha.deleteItemRemessaFolhaCnab(idItemRemessaFolhaCnab);
    }
    
    /**
     * Fills in each title's CNAB configuration, changing the Titulo objects in place and returning
     * the same list instance. A null lookup leaves that title's current configuration as it was
     * rather than clearing it. 'titulos' must be a non-null list or the for-each throws
     * NullPointerException; an empty list returns at once with no DAO call.
     */
    public List<Titulo> findConfiguracaoCnabToTitulo(CoreRequestContext request) {
        List<Titulo> titulos = (List) request.getAttribute("titulos");
        for (Titulo titulo : titulos) {
            // One DAO query per title, so n titles cost n lookups, and getInstance() is called
            // again on every pass.
            ConfiguracaoCnab confCnab = CoreDAOFactory.getInstance().getDAOArquivoRemessaCnab().findConfiguracaoCnabToTitulo(titulo);
            if (confCnab != null) {
                titulo.setConfiguracaoCnab(confCnab);
            }
        }
        return titulos;
    }
    
    /**
     * Builds a payment remessa file for a BorderoPagamento; the 'arquivoRemessaCnab' attribute is
     * cast to RemessaCnabCobranca, the type the cobranca remessa also uses. A null link anywhere
     * in the carteira, conta, agencia and instituicao chain throws NullPointerException.
     */
    public void gerarRemessaPagamento(CoreRequestContext request) throws IOException, ExceptionCnab, ExceptionValidation, ExceptionService{
        RemessaCnabCobranca remessaPagamento = (RemessaCnabCobranca) request.getAttribute("arquivoRemessaCnab");
        File file = (File) request.getAttribute("file");
        BorderoPagamento borderoPagto = (BorderoPagamento) request.getAttribute("borderoPagamento");
        
        InstituicaoValores instValor = borderoPagto.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        // The layout is fixed at "240" here, so the 240 switch picks the writer, and a bank code
        // missing from that switch throws ExceptionCnab before the branches below run.
        RemessaPagamentoCnabInterface pagamento = getInterfaceRemessaPagamento(instValor, "240");
        
        // Only codes 341, 001, 237 and 104 reach the utility, each passing its own code on.
        // Example: 756 has a 240 writer, so the lookup above succeeds, but no branch matches and
        // the else throws 'Banco não suportado.'.
        if (instValor.getNrBanco().equals("341")) { //ITAU
            UtilityPagamentoCnab.geraArquivoPagamentoConformeBanco(borderoPagto, file, "341", pagamento, remessaPagamento);
        } else if (instValor.getNrBanco().equals("001")) { //BRASIL
            UtilityPagamentoCnab.geraArquivoPagamentoConformeBanco(borderoPagto, file, "001", pagamento, remessaPagamento);
        } else if (instValor.getNrBanco().equals("237")) { //BRADESCO
            UtilityPagamentoCnab.geraArquivoPagamentoConformeBanco(borderoPagto, file, "237", pagamento, remessaPagamento);
        } else if (instValor.getNrBanco().equals("104")) { //CAIXA
            UtilityPagamentoCnab.geraArquivoPagamentoConformeBanco(borderoPagto, file, "104", pagamento, remessaPagamento);
        } else {
            throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Builds a cobranca remessa file for a titulos bordero. 'tipoNumero' is passed only to the
     * detail step.
     */
    public void gerarRemessaCobranca(CoreRequestContext request) throws IOException, ExceptionCnab {
        RemessaCnabCobranca remessaCobranca = (RemessaCnabCobranca) request.getAttribute("arquivoRemessaCnab");
        File file = (File) request.getAttribute("file");
        BorderoTitulos borderoTitulos = (BorderoTitulos) request.getAttribute("bordero");
        Short tipoNumero = (Short) request.getAttribute("tipoNumero");

        InstituicaoValores instValor = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        // The layout is taken from the first item's ConfiguracaoCnab only, so all items are
        // treated as sharing it. An empty item list makes get(0) throw IndexOutOfBoundsException
        // before any file is created.
        String layout = borderoTitulos.getItemBorderoTitulos().get(0).getConfiguracaoCnab().getLayout();

        // Example: layout "400" with bank "237" goes through getInterfaceRemessaRecebimento400 to
        // the factory's 237 400-byte object.
        RemessaRecebimentoCnabInterface recebimento = getInterfaceRecebimento(instValor, layout);

        // These steps run in file order. The file is created with a .txt extension and the
        // remessa's sequence number, and the counter is reset before the first record. File and
        // package headers come before the detail records, the package trailer before the file
        // trailer, and validation runs last over what was built.
        recebimento.createFile(file, ".txt", remessaCobranca.getNumeroSequenciaArquivo());
        recebimento.resetCounter();
        recebimento.buildHeaderFile(remessaCobranca);
        recebimento.buildHeaderPackage(remessaCobranca);
        recebimento.buildDetail(borderoTitulos, tipoNumero);
        recebimento.buildTrailerPackage();
        recebimento.buildTrailerFile();
        recebimento.validationBeforePrint();
    }

    /**
     * Only "240" and "400" yield a writer. "200" and "500" throw a layout message, and any other
     * string, e.g. "300", throws 'Banco não suportado.'. A switch on a null String throws
     * NullPointerException.
     */
    private RemessaRecebimentoCnabInterface getInterfaceRecebimento(InstituicaoValores instValor, String layout) throws ExceptionCnab{
        switch (layout) {
            case "200":
                throw new ExceptionCnab("Layout 200 Bytes não suportado.");
            case "240":
                return getInterfaceRemessaRecebimento240(instValor);
            case "400":
                return getInterfaceRemessaRecebimento400(instValor);
            case "500":
                throw new ExceptionCnab("Layout 500 Bytes não suportado.");
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Turns a cobranca return file into the HashMap built by UtilityRecebimentoCnab. Unlike the
     * remessa side, the bank comes straight from the 'instValor' attribute, and the layout comes
     * from UtilityArquivoCnab reading the file, not from stored configuration.
     */
    public HashMap gerarRetornoCobranca(CoreRequestContext request) throws IOException, ExceptionCnab, ExceptionService {
        
        File file = (File) request.getAttribute("file");
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        InstituicaoValores instValor = (InstituicaoValores) request.getAttribute("instValor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short agruparBaixas = (Short) request.getAttribute("agruparBaixas");
        Date dataBaixa = (Date) request.getAttribute("dataBaixa");
        Short gerarTituloAntecipado = (Short) request.getAttribute("gerarTituloAntecipado");

        String layout = UtilityArquivoCnab.getLayoutArquivoCnab(file);
        RetornoRecebimentoCnabInterface retornoRecebimento = getInterfaceRetornoRecebimento(instValor, layout);

        // The reader is created and its variables reset before the bank check. That check runs
        // before readFile, so a file for another bank stops here with ExceptionCnab and no entries
        // are read or updated.
        retornoRecebimento.createBufferedReader(file);
        retornoRecebimento.resetVariables();

        if (!retornoRecebimento.isBankValid(instValor)) {
            throw new ExceptionCnab("O arquivo informado não confere com o Banco selecionado");
        }

        // readFile fills the reader's list, returned by getList. The update step runs on that list
        // before getRetornoCobranca, so the summary sees the updated entries, and
        // gerarTituloAntecipado only affects the update.
        retornoRecebimento.readFile(opcoesFinanceiras);
        List<RetornoRecebimentoCnab> listRetorno = retornoRecebimento.getList();
        UtilityRecebimentoCnab.updateRetornoRecebimentoCnab(listRetorno, instValor, gerarTituloAntecipado);
        HashMap retornoCobranca = UtilityRecebimentoCnab.getRetornoCobranca(listRetorno, empresaFinanceiro, empresa, agruparBaixas, dataBaixa, instValor);
        return retornoCobranca;
    }

    /**
     * Uses the same layout mapping as getInterfaceRecebimento, but hands out return readers. A
     * layout string the file detection yields outside "240" or "400" ends in ExceptionCnab.
     */
    private RetornoRecebimentoCnabInterface getInterfaceRetornoRecebimento(InstituicaoValores instValor, String layout) throws ExceptionCnab{

        switch (layout) {
            case "200":
                throw new ExceptionCnab("Layout 200 Bytes não suportado.");
            case "240":
                return getInterfaceRetornoRecebimento240(instValor);
            case "400":
                return getInterfaceRetornoRecebimento400(instValor);
            case "500":
                throw new ExceptionCnab("Layout 500 Bytes não suportado.");
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Covers codes 237, 756, 041, 341, 033 and 001, the same six as
     * getInterfaceRemessaRecebimento400. Codes are matched as exact strings, so "41" without the
     * leading zero falls to default.
     */
    private RetornoRecebimentoCnabInterface getInterfaceRetornoRecebimento400(InstituicaoValores instValor) throws ExceptionCnab{
        switch (instValor.getNrBanco()) {
            case "237":
                return CoreCnabRetornoFactory.getFactory().getRetornoBradescoRecebimento400();
            case "756":
                return CoreCnabRetornoFactory.getFactory().getRetornoSicoobRecebimento400();
            case "041":
                return CoreCnabRetornoFactory.getFactory().getRetornoBanrisulRecebimento400();
            case "341":
                return CoreCnabRetornoFactory.getFactory().getRetornoItauRecebimento400();
            case "033":
                return CoreCnabRetornoFactory.getFactory().getRetornoSantanderRecebimento400();
            case "001":
                return CoreCnabRetornoFactory.getFactory().getRetornoBancoBrasilRecebimento400();
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
        
    }
    
    /**
     * Covers codes 104, 001, 399, 033, 756 and 237, the same set as
     * getInterfaceRemessaRecebimento240.
     */
    private RetornoRecebimentoCnabInterface getInterfaceRetornoRecebimento240(InstituicaoValores instValor) throws ExceptionCnab{
        
        switch (instValor.getNrBanco()) {
            case "104":
                return CoreCnabRetornoFactory.getFactory().getRetornoCaixaRecebimento240();
            case "001":
                return CoreCnabRetornoFactory.getFactory().getRetornoBancoBrasilRecebimento240();
            case "399":
                return CoreCnabRetornoFactory.getFactory().getRetornoHsbcRecebimento240();
            case "033":
                return CoreCnabRetornoFactory.getFactory().getRetornoSantanderRecebimento240();
            case "756":
                return CoreCnabRetornoFactory.getFactory().getRetornoSicoobRecebimento240();
            case "237":
                return CoreCnabRetornoFactory.getFactory().getRetornoBradecoRecebimento240();
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * "150" and "240" are passed to per-bank switches. "200", "400" and "500" throw layout
     * messages, and any other string throws 'Banco não suportado.'. gerarRemessaPagamento always
     * passes "240".
     */
    private RemessaPagamentoCnabInterface getInterfaceRemessaPagamento(InstituicaoValores instValor, String layout) throws ExceptionCnab{

        switch (layout) {
            case "150":
                return getInterfaceRemessaPagamento150(instValor);
            case "200":
                throw new ExceptionCnab("Layout 200 Bytes não suportado.");
            case "240":
                return getInterfaceRemessaPagamento240(instValor);
            case "400":
                throw new ExceptionCnab("Layout 400 Bytes não suportado.");
            case "500":
                throw new ExceptionCnab("Layout 500 Bytes não suportado.");
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Accepts eight codes: 033, 341, 756, 237, 041, 104, 001 and 399. The braces around the 001
     * and 399 cases only open a block and change nothing.
     */
    private RemessaPagamentoCnabInterface getInterfaceRemessaPagamento240(InstituicaoValores instValor) throws ExceptionCnab{
        
        switch (instValor.getNrBanco()) {
            case "033": // SANTANDER
                return CoreCnabRemessaFactory.getFactory().getRemessaSantanderPagamento240();
            case "341": // ITAU
                return CoreCnabRemessaFactory.getFactory().getRemessaItauPagamento240();
            case "756": // SICOOB
                return CoreCnabRemessaFactory.getFactory().getRemessaSicoobPagamento240();
            case "237": // BRADESCO
                return CoreCnabRemessaFactory.getFactory().getRemessaBradescoPagamento240();
            case "041": // BANRISUL
                return CoreCnabRemessaFactory.getFactory().getRemessaBanrisulPagamento240();
            case "104": // CAIXA
                return CoreCnabRemessaFactory.getFactory().getRemessaCaixaPagamento240();
            case "001": { // BANCO DO BRASIL
                return CoreCnabRemessaFactory.getFactory().getRemessaBancoBrasilPagamento240();
            }
            case "399": { // HSBC
                return CoreCnabRemessaFactory.getFactory().getRemessaHsbcPagamento240();
            }
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    private RemessaPagamentoCnabInterface getInterfaceRemessaPagamento150(InstituicaoValores instValor) throws ExceptionCnab{
        
        // No bank is supported for the 150-byte layout yet
        switch (instValor.getNrBanco()) {
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Builds 400-byte cobranca remessa writers for codes 237, 756, 041, 341, 033 and 001. Any
     * other code throws ExceptionCnab.
     */
    private RemessaRecebimentoCnabInterface getInterfaceRemessaRecebimento400(InstituicaoValores instValor) throws ExceptionCnab{
        
        switch (instValor.getNrBanco()) {
            case "237":
                return CoreCnabRemessaFactory.getFactory().getRemessaBradescoRecebimento400();
            case "756":
                return CoreCnabRemessaFactory.getFactory().getRemessaSicoobRecebimento400();
            case "041":
                return CoreCnabRemessaFactory.getFactory().getRemessaBanrisulRecebimento400();
            case "341":
                return CoreCnabRemessaFactory.getFactory().getRemessaItauRecebimento400();
            case "033":
                return CoreCnabRemessaFactory.getFactory().getRemessaSantanderRecebimento400();
            case "001":
                return CoreCnabRemessaFactory.getFactory().getRemessaBancoBrasilRecebimento400();
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    /**
     * Builds 240-byte cobranca remessa writers for codes 104, 001, 399, 033, 756 and 237. Any
     * other code throws ExceptionCnab.
     */
    private RemessaRecebimentoCnabInterface getInterfaceRemessaRecebimento240(InstituicaoValores instValor) throws ExceptionCnab{
        
        switch (instValor.getNrBanco()) {
            case "104": // CAIXA
                return CoreCnabRemessaFactory.getFactory().getRemessaCaixaRecebimento240();
            case "001":
                return CoreCnabRemessaFactory.getFactory().getRemessaBancoBrasilRecebimento240();
            case "399":
                return CoreCnabRemessaFactory.getFactory().getRemessaHsbcRecebimento240();
            case "033":
                return CoreCnabRemessaFactory.getFactory().getRemessaSantanderRecebimento240();
            case "756":
                 return CoreCnabRemessaFactory.getFactory().getRemessaSicooRecebimento240();
            case "237":
                 return CoreCnabRemessaFactory.getFactory().getRemessaBradescoRecebimento240();
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    } 
    
    /**
     * Follows the same flow as gerarRetornoCobranca for payment return files. Here readFile takes
     * the EmpresaFinanceiro, the update step takes only the list, and instValor is used for reader
     * choice and the bank check but not passed to getRetornoPagamento.
     */
    public HashMap gerarRetornoPagamento(CoreRequestContext request) throws IOException, ExceptionCnab, ExceptionService {
        
        File file = (File) request.getAttribute("file");
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
        InstituicaoValores instValor = (InstituicaoValores) request.getAttribute("instValor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short agruparBaixas = (Short) request.getAttribute("agruparBaixas");
        Date dataBaixa = (Date) request.getAttribute("dataBaixa");

        String layout = UtilityArquivoCnab.getLayoutArquivoCnab(file);
        RetornoPagamentoCnabInterface retornoPagto = getInterfaceRetornoPagamento(instValor, layout);

        retornoPagto.createBufferedReader(file);
        retornoPagto.resetVariables();

        // A mismatch between the file and the selected bank stops processing here, before readFile
        // or any update runs.
        if (!retornoPagto.isBankValid(instValor)) {
            throw new ExceptionCnab("O arquivo informado não confere com o Banco selecionado");
        }

        retornoPagto.readFile(empresaFinanceiro);
        List<RetornoPagamentoCnab> listRetorno = retornoPagto.getList();
        UtilityPagamentoCnab.updateRetornoPagamentoCnab(listRetorno);
        HashMap retornoPagamento = UtilityPagamentoCnab.getRetornoPagamento(listRetorno, empresaFinanceiro, empresa, agruparBaixas, dataBaixa);
        return retornoPagamento;
    }

    /**
     * Uses the same layout mapping as getInterfaceRemessaPagamento, but the layout is detected
     * from the file rather than fixed, so "150" can reach getInterfaceRetornoPagamento150 from
     * here.
     */
    private RetornoPagamentoCnabInterface getInterfaceRetornoPagamento(InstituicaoValores instValor, String layout) throws ExceptionCnab{

        switch (layout) {
            case "150":
                return getInterfaceRetornoPagamento150(instValor);
            case "200":
                throw new ExceptionCnab("Layout 200 Bytes não suportado.");
            case "240":
                return getInterfaceRetornoPagamento240(instValor);
            case "400":
                throw new ExceptionCnab("Layout 400 Bytes não suportado.");
            case "500":
                throw new ExceptionCnab("Layout 500 Bytes não suportado.");
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }

    /**
     * Covers the same eight codes as getInterfaceRemessaPagamento240; any other code throws
     * ExceptionCnab.
     */
    private RetornoPagamentoCnabInterface getInterfaceRetornoPagamento240(InstituicaoValores instValor) throws ExceptionCnab{
        
        switch (instValor.getNrBanco()) {
            case "033": // SANTANDER
                return CoreCnabRetornoFactory.getFactory().getRetornoSantanderPagamento240();
            case "341": // ITAU
                return CoreCnabRetornoFactory.getFactory().getRetornoItauPagamento240();
            case "756": // SICOOB
                return CoreCnabRetornoFactory.getFactory().getRetornoSicoobPagamento240();
            case "237": // BRADESCO
                return CoreCnabRetornoFactory.getFactory().getRetornoBradescoPagamento240();
            case "041": // BANRISUL
                return CoreCnabRetornoFactory.getFactory().getRetornoBanrisulPagamento240();
            case "104": // CAIXA
                return CoreCnabRetornoFactory.getFactory().getRetornoCaixaPagamento240();
            case "001": { // BANCO DO BRASIL
                return CoreCnabRetornoFactory.getFactory().getRetornoBancoBrasilPagamento240();
            }
            case "399": { // HSBC
                return CoreCnabRetornoFactory.getFactory().getRetornoHsbcPagamento240();
            }
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
    private RetornoPagamentoCnabInterface getInterfaceRetornoPagamento150(InstituicaoValores instValor) throws ExceptionCnab{
        
        // No bank is supported for the 150-byte layout yet
        switch (instValor.getNrBanco()) {
            default:
                throw new ExceptionCnab("Banco não suportado.");
        }
    }
    
}
