/*
 * Builds a fixed-width, CRLF-terminated file of records for one company and date range, and each
 * line opens with its two-character record type. gerarSintegra runs every Hibernate query first,
 * then writes the record groups in a fixed order through the append methods, which format fields
 * with getFormatedString and getFormatedNumero. A TreeMap passed between calls counts lines per
 * type through putCount. The produtos field collects the products named by the 54, 60D and 74
 * lines, so that the later 75 and 88 writers can list each one once. The type 90 trailer comes
 * last because it reads the finished counts.
 */
package selverio.service.impl.sintegra;

import contatocore.util.ContatoFormatUtil;
import contatocore.util.ContatoStringUtil;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.impl.SaldoEstoqueGeralTerceiros;
import selverio.model.vo.Empresa;
import selverio.model.vo.ImpressoraFiscal;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Produto;
import selverio.model.vo.ReducaoZ;
import selverio.model.vo.TipoTributacaoItemCPFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Package-private and stateful. An instance holds the product set of the run in progress, so a run
 * must finish before the same instance starts another. Otherwise both runs would write into the
 * same set.
 */
class SintegraNatOperacaoTotalUtilities {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Products referenced by the lines written so far. addProduto keeps it free of duplicate
     * identificadores by scanning and comparing ids, not by relying on Produto equality.
     * gerarSintegra replaces it with an empty set at the start of each run. getRegistro75 and
     * getRegistro88EAN read it, so it is only complete after the 54, 60 and 74 groups are written.
     * HashSet iteration order is unspecified, so the order of the 75 and 88 lines is not tied to
     * the order in which products were added.
     */
    private HashSet produtos;

    /**
     * Entry point. It expects the request attributes dataInicial, dataFinal, responsavel, arquivo
     * (an output path), naturezaOperacao, finalidade, gerarInventario, dataInventario and empresa
     * (a company id), each cast to the type shown, so a value of another type fails with
     * ClassCastException. The return value is the same path the file was written to.
     */
    public Object gerarSintegra(CoreRequestContext request) throws ExceptionService {
        PrintWriter p = null;
        try {
            final Date dataInicial = (Date) request.getAttribute("dataInicial");
            final Date dataFinal = (Date) request.getAttribute("dataFinal");
            final String responsavel = (String) request.getAttribute("responsavel");
            final String arquivo = (String) request.getAttribute("arquivo");
            final Short natOperacao = (Short) request.getAttribute("naturezaOperacao");
            final Short finalidade = (Short) request.getAttribute("finalidade");
            final List uf = (List) request.getAttribute("uf");
            final Short gerarInventario = (Short) request.getAttribute("gerarInventario");
            final Date dataInventario = (Date) request.getAttribute("dataInventario");
            final Long idEmpresa = (Long) request.getAttribute("empresa");

            // getEmpresa throws before the PrintWriter is created. A missing company, or one
            // without a first phone, therefore leaves any existing file at that path untouched.
            final Empresa empresa = getEmpresa(idEmpresa);

            // A fresh set for each run, so products collected by a previous run on this instance
            // cannot appear in this run's 75 and 88 records.
            produtos = new HashSet();
            // Line counts keyed by two-character record type. A TreeMap keeps the keys in string
            // order, and getObjetos and getRegistro90 rely on that to list the totals ascending,
            // with 99 last.
            final TreeMap counter = new TreeMap();
            // PrintWriter(String) creates or truncates the file here. PrintWriter never throws
            // IOException from its write methods, so later write failures do not reach the catch
            // blocks. Only a failure to open the file arrives as FileNotFoundException.
            p = new PrintWriter(arquivo);

            // Every query runs before the first line is written. A query failure therefore ends
            // the run with an empty file rather than a half-written one.
            final List reg50Proprio =  listarReg50Proprio(empresa, dataInicial, dataFinal);
            final List reg50Terceiros = listarReg50Terceiros(empresa, dataInicial, dataFinal);
            final List reg50Inutilizacoes =  listarReg50Inutilizacoes(empresa, dataInicial, dataFinal);
            final List reg51Proprio =  listarReg51Proprio(empresa, dataInicial, dataFinal);
            final List reg51Terceiros = listarReg51Terceiros(empresa, dataInicial, dataFinal);
            final List reg53Proprio =  listarReg53Proprio(empresa, dataInicial, dataFinal);
            final List reg53Terceiros = listarReg53Terceiros(empresa, dataInicial, dataFinal);
            final List reg54Proprios =  listarReg54Proprios(empresa, dataInicial, dataFinal);
            final List reg54Terceiros = listarReg54Terceiros(empresa, dataInicial, dataFinal);
            final List reg54PropOpcional =  listarReg54ProprioOpcional(empresa, dataInicial, dataFinal);
            final List reg54TercOpcional = 	listarReg54TerceirosOpcional(empresa, dataInicial, dataFinal);
            final List reg61 =  listarReg61(empresa, dataInicial, dataFinal);
            final List reg70CTeCTRC =  listarReg70Proprio(empresa, dataInicial, dataFinal);
            final List reg70Terceiros = listarReg70Terceiros(empresa, dataInicial, dataFinal);
            final List reg71CTeCTRC =  listarReg71CTeCTRC(empresa, dataInicial, dataFinal);

            // The write order matters. The 54, 60D and 74 writers add to produtos, which 75 and 88
            // then list. 90 must follow everything because it reads from counter the totals of all
            // earlier groups, including 88.
            appendReg10(counter, p, empresa, dataInicial, dataFinal, natOperacao, finalidade);
            appendReg11(counter, p, empresa, responsavel);
            appendReg50(counter, p, reg50Proprio, reg50Terceiros,reg50Inutilizacoes);
            appendReg51(counter, p, reg51Proprio, reg51Terceiros);
            appendReg53(counter, p, reg53Proprio, reg53Terceiros);
            appendReg54(counter, p, reg54Proprios, reg54Terceiros);
            appendReg54Opcional(counter, p, reg54PropOpcional, reg54TercOpcional);
            appendReg60(counter, p, dataInicial, dataFinal, empresa);
            appendReg61(counter, p, reg61);
            appendReg70(counter, p, reg70CTeCTRC, reg70Terceiros);
            appendReg71(counter, p, reg71CTeCTRC);
            appendReg74(counter, p, dataInventario,	empresa, natOperacao, gerarInventario);
            appendReg74Terceiros(counter, p, dataInventario, empresa, natOperacao, gerarInventario);
            appendReg75(counter, p, dataInicial, dataFinal);
            appendReg88EAN(counter, p);
            appendReg90(counter, p, empresa);
            return arquivo;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao realizar pesquisa.");
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao escrever no arquivo.");
        } finally {
            if (p != null) {
                p.flush();
                p.close();
            }
        }
    }

    private void appendReg10(TreeMap counter,PrintWriter p, Empresa empresa, Date dataIncial, Date dataFinal, Short natOperacao, Short finalidade) {
        p.append(getRegistro10(counter,empresa, dataIncial, dataFinal, natOperacao, finalidade));
    }

    private void appendReg11(TreeMap counter,PrintWriter p, final Empresa empresa, String responsavel) {
        p.append(getRegistro11(counter,empresa, responsavel));
    }

    /**
     * Own rows come first, then the expanded voided-number rows (also tagged P), then third-party
     * rows tagged T. Each getRegistro50 call adds its own count under 50, so counter ends up
     * holding the sum of the three.
     */
    private void appendReg50(final TreeMap counter, final PrintWriter p, final List registrosProprios,
            List registrosTerceiros,List registrosInutilizacoes	) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro50(counter, registrosProprios, "P"));
        sb.append(getRegistro50(counter, registrosInutilizacoes, "P"));
        sb.append(getRegistro50(counter, registrosTerceiros, "T"));
        p.append(sb.toString());
    }

    /**
     * Own and third-party rows both go through getRegistro51, which writes no P or T marker. The
     * two sets can be told apart only by their order in the file.
     */
    private void appendReg51(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro51(counter, registrosProprios));
        sb.append(getRegistro51(counter, registrosTerceiros));
        p.append(sb.toString());
    }

    /**
     * Same own-then-third-party order as appendReg50, and here the P or T tag is written into each
     * line.
     */
    private void appendReg53(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro53(counter, registrosProprios, "P"));
        sb.append(getRegistro53(counter, registrosTerceiros, "T"));
        p.append(sb.toString());
    }

    /**
     * Own items are written before third-party items. Both calls register the products of the
     * lines they write for the 75 and 88 records.
     */
    private void appendReg54(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro54(counter, registrosProprios));
        sb.append(getRegistro54(counter, registrosTerceiros));
        p.append(sb.toString());
    }

    /**
     * Handles each grouped note and CFOP row whose model is accepted. It writes up to four extra
     * 54 lines, one per positive amount, in the order frete, seguro, PIS/COFINS, despesas
     * acessórias, with item numbers 991, 992, 993 and 999. The same row object is reused:
     * setNumeroItem changes it before each getRegistro54Opcional call, which reads the number
     * back. Example: frete 10.0, seguro 0, pisCofins 2.5 and despesas 0 give two lines, items 991
     * and 993. Amounts of exactly zero write nothing.
     */
    private void appendReg54Opcional(TreeMap counter, PrintWriter p, List registrosProprios, List RegistrosTerceiros) {
        final StringBuilder sb = new StringBuilder();
        for (Object o : registrosProprios) {
            final Registro54Opcional vo = (Registro54Opcional) o;
            if ( validarModeloDocFiscal(vo.getCodigoModeloDocFiscal() ) ) {
                final Double valorFrete = vo.getValorFrete();
                final Double valorSeguro = vo.getValorSeguro();
                final Double valorDespAcess = vo.getValorDespAcessoria();
                final Double valorPisCofins = vo.getValorPisCofins();
                Integer numItem;
                if (valorFrete > 0d) {
                    numItem = 991;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorFrete));
                }
                if (valorSeguro > 0d) {
                    numItem = 992;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
                }
                if (valorPisCofins > 0d) {
                    numItem = 993;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
                }
                if (valorDespAcess > 0d) {
                    numItem = 999;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
                }
            }
        }
        // The third-party rows go through the same four checks in the same order, so their extra
        // lines follow all own-note extra lines.
        for (Object o: RegistrosTerceiros) {
            final Registro54Opcional vo = (Registro54Opcional) o;
            if ( validarModeloDocFiscal(vo.getCodigoModeloDocFiscal() ) ) {
                final Double valorFrete = vo.getValorFrete();
                final Double valorSeguro = vo.getValorSeguro();
                final Double valorDespAcess = vo.getValorDespAcessoria();
                final Double valorPisCofins = vo.getValorPisCofins();
                Integer numItem;
                if (valorFrete > 0d) {
                    numItem = 991;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorFrete));
                }
                if (valorSeguro > 0d) {
                    numItem = 992;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
                }
                if (valorPisCofins > 0d) {
                    numItem = 993;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
                }
                if (valorDespAcess > 0d) {
                    numItem = 999;
                    vo.setNumeroItem(numItem);
                    sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
                }
            }
        }
        p.append(sb.toString());
    }

    /**
     * For each reduction returned by the DAO, it writes the 60M header, then that day's 60A lines,
     * then its 60D lines. The three kinds therefore interleave per reduction instead of being
     * grouped by kind. empresa is passed as both company arguments of the DAO call, and the lines
     * go straight to the writer.
     */
    private void appendReg60(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionDatabase {
        final List reducoesZ = CoreDAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresa,empresa);
        for (Object o : reducoesZ) {
            final ReducaoZ vo = (ReducaoZ) o;
            p.append(criarRegistro60M(counter, vo).toString());
            p.append(criarRegistro60A(counter, vo).toString());
            // 60D is looked up by the reduction's emission date, the company passed in and the
            // reduction's printer. 60A instead takes the company from the reduction itself.
            p.append(criarRegistro60D(counter,vo.getDataEmissao(),empresa,vo.getImpressoraFiscal()).toString());
        }
    }

    private void appendReg61(TreeMap counter, PrintWriter p, List registros61) {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro61(counter,registros61));
        p.append(sb.toString());
    }

    /**
     * Own CTe lines come before third-party transport notes, and both add to the 70 count.
     */
    private void appendReg70(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro70Proprio(counter, registrosProprios));
        sb.append(getRegistro70Terceiros(counter, registrosTerceiros));
        p.append(sb.toString());
    }

    private void appendReg71(TreeMap counter, PrintWriter p, List registrosProprios) {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro71(counter, registrosProprios));
        p.append(sb.toString());
    }

    /**
     * Writes the own-stock inventory only when naturezaOperacao is 3 and gerarInventario is 1. In
     * every other case no 74 line is written and no 74 count is added. Every line carries the
     * company's CNPJ and UF with posse code 1, and getRegistro74Proprios registers each product
     * for 75 and 88.
     */
    private void appendReg74(TreeMap counter, PrintWriter p, Date dataInventario,Empresa empresa,
            Short natOperacao,Short gerarInventario) throws ExceptionDatabase, ExceptionService {

        // Both values are Shorts unboxed for the comparison, so the branch runs only for exactly 3
        // and 1.
        if (natOperacao == 3 && gerarInventario == 1) {
            final StringBuilder sb = new StringBuilder();
            final List<SaldoEstoqueGeral> saldos =  getSaldosProprios(dataInventario, empresa);
            final short codPosse = 1;
            final String cnpj = empresa.getPessoa().getComplemento().getCnpj();
            // Own stock carries an empty state registration, which getFormatedString turns into a
            // 14-character blank field.
            final String inscEst = "";
            final String sigla = empresa.getPessoa().getEndereco().getCidade().getUf().getSigla();
            sb.append(getRegistro74Proprios(counter,dataInventario,codPosse,cnpj,inscEst,sigla,saldos));
            p.append(sb.toString());
        }
    }

    /**
     * Uses the same gate as appendReg74. Third-party balances are fetched twice: stock type 2 is
     * written with posse code 2, and stock type 6 with posse code 3. Each balance goes in its own
     * one-element list, so its own CNPJ, state registration and UF appear on its line, and each
     * call adds one to the 74 count.
     */
    private void appendReg74Terceiros(TreeMap counter, PrintWriter p, Date dataInventario,Empresa empresa,
            Short natOperacao,Short gerarInventario) throws ExceptionDatabase, ExceptionService {
        if (natOperacao == 3 && gerarInventario == 1) {
            final StringBuilder sb = new StringBuilder();
            List aux = getSaldosTerceiros(dataInventario, empresa,2);
            if (!aux.isEmpty() && aux !=null) {
                for (Object object : aux) {
                    final SaldoEstoqueGeralTerceiros m = (SaldoEstoqueGeralTerceiros) object;
                    final String inscEst = m.getInscricaoEst();
                    final String cpnj = m.getCnpj();
                    final String sigla = m.getSigla();
                    final List temp = new ArrayList();
                    temp.add(m);
                    sb.append(getRegistro74Terceiros(counter,dataInventario,(short)2,cpnj,inscEst,sigla,temp));
                }
            }
            List aux2 = getSaldosTerceiros(dataInventario, empresa,6);
            if (aux2 != null && !aux2.isEmpty()) {
                for (Object object : aux2) {
                    final SaldoEstoqueGeralTerceiros m = (SaldoEstoqueGeralTerceiros) object;
                    final String inscEst = m.getInscricaoEst();
                    final String cpnj = m.getCnpj();
                    final String sigla = m.getSigla();
                    final List temp = new ArrayList();
                    temp.add(m);
                    sb.append(getRegistro74Terceiros(counter,dataInventario,(short)3,cpnj,inscEst,sigla,temp));
                }
            }
            // The builder is appended as a CharSequence. When both lists are empty it is empty and
            // nothing is written.
            p.append(sb);
        }
    }

    /**
     * Must run after every writer that calls addProduto, since it lists produtos exactly as the
     * set stands at this point.
     */
    private void appendReg75(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal) {
        final StringBuilder sb = new StringBuilder();
        sb.append(getRegistro75(counter,dataInicial, dataFinal));
        p.append(sb.toString());
    }

    private void appendReg90(TreeMap counter, PrintWriter p,  Empresa empresa) {
        p.append(getRegistro90(counter,empresa).toString());
    }

    /**
     * Company header line. CNPJ and state registration are cleaned by getClearString and cut or
     * padded to 14, the name to 35, the city to 30 and the UF to 2. Then comes the fax if it has
     * non-blank text, or a zero number otherwise. Both dates follow as yyyyMMdd, then the fixed
     * digit 3 and one digit each for natOperacao and finalidade. It counts 1 under key 10, which
     * enters the 99 total but is never printed as its own trailer entry.
     */
    private String getRegistro10(TreeMap counter, final Empresa empresa, final Date dataIncial, final Date dataFinal, final Short natOperacao, final Short finalidade) {
        final StringBuilder sb = new StringBuilder();
        sb.append("10");
        String aux = getClearString(empresa.getPessoa().getComplemento().getCnpj());
        sb.append(getFormatedString(aux, 14));
        aux = getClearString(empresa.getPessoa().getComplemento().getInscEst());
        sb.append(getFormatedString(aux, 14));
        sb.append(getFormatedString(empresa.getPessoa().getNome(), 35));
        sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));
        sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));
        if (empresa.getPessoa().getComplemento().getFax1() != null
                && empresa.getPessoa().getComplemento().getFax1().trim().length() > 0) {
            sb.append(getFormatedString(empresa.getPessoa().getComplemento().getFax1(), 10));
        } else {
            sb.append(getFormatedNumero(0, 0, 10));
        }
        sb.append(DateUtil.dateToStr(dataIncial, "yyyyMMdd"));
        sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd"));
        sb.append("3");
        sb.append(getFormatedNumero(natOperacao, 0, 1));
        sb.append(getFormatedNumero(finalidade, 0, 1));
        sb.append(getFinalLine());
        putCount(counter, "10", 1L);
        return sb.toString();
    }

    /**
     * Address line with street 34, house number, complement 22, neighbourhood 15, CEP, responsible
     * person 28 and phone. It counts 1 under key 11, which, like 10, adds to 99 without its own
     * trailer entry.
     */
    private String getRegistro11(TreeMap counter, final Empresa empresa, String responsavel) {
        final StringBuffer sb = new StringBuffer();
        sb.append("11");
        sb.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 34));
        String aux = empresa.getPessoa().getEndereco().getNumero();
        // A house number that is null or not a plain integer, such as S/N or 12A, is written as 1
        // instead of failing the run.
        try {
            sb.append(getFormatedNumero(new Integer(aux), 0, 5));
        } catch (Exception ex) {
            sb.append(getFormatedNumero(1, 0, 5));
        }
        aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
        sb.append(getFormatedString(aux, 22));
        sb.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 15));
        aux = getClearString(empresa.getPessoa().getEndereco().getCep());
        // The CEP has no fallback, unlike the house number. After getClearString it must parse as
        // an int, or the NumberFormatException ends the run.
        sb.append(getFormatedNumero(Integer.parseInt(aux), 0, 8));
        sb.append(getFormatedString(responsavel, 28));
        aux = getClearString(empresa.getPessoa().getComplemento().getFone1());
        // The phone must parse as a long once cleaned. getEmpresa has already rejected an empty phone.
        sb.append(getFormatedNumero(Long.parseLong(aux), 0, 12));
        sb.append(getFinalLine());
        putCount(counter, "11", 1L);
        return sb.toString();
    }

    /**
     * Writes one 50 line per row whose model passes validarModeloDocFiscal, and other rows are
     * skipped without being counted. tipo is written as given into its one-character slot, P or T
     * from appendReg50. A single row with a situation code unknown to getSituacaoDocumento aborts
     * the whole file, and the message names the note number.
     */
    private StringBuffer getRegistro50(TreeMap counter, List registros50, String tipo) throws ExceptionService {
        final StringBuffer sb = new StringBuffer();
        int count = 0;
        for (Object o : registros50) {
            final Registro50 vo = (Registro50) o;
            System.out.println("NR NOTA:"+vo.getNrNota().toString());
            if ( validarModeloDocFiscal(vo.getCodigoModeloDocFiscal() ) ) {
                sb.append("50");
                // A blank CNPJ becomes fourteen literal zeros. A present one must be numeric after
                // getClearString, because Long.valueOf throws otherwise. The voided-number rows
                // carry fourteen zeros, so they take the parse path and yield zero.
                if (vo.getCnpj() != null && vo.getCnpj().trim().length() > 0) {
                    sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
                } else {
                    sb.append("00000000000000");
                }
                // Only an empty state registration becomes ISENTO padded to 14. One made only of
                // blanks is not empty, so it goes through getClearString instead.
                if (vo.getInscEst() != null && !vo.getInscEst().isEmpty()) {
                    sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
                } else {
                    sb.append(getFormatedString("ISENTO", 14));
                }
                sb.append(getFormatedDate(vo.getDataMovimento()));
                // A UF with text is appended untrimmed and uncut, so this field is two characters
                // wide only if the stored sigla is. Voided rows have an empty UF and get
                // getFormatedString of an empty string at width 2.
                if (vo.getUf() != null && vo.getUf().trim().length() > 0) {
                    sb.append(vo.getUf());
                } else {
                    sb.append(getFormatedString("", 2));
                }
                sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
                sb.append(getFormatedString(vo.getSerie(), 3));
                sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
                // The CFOP must be numeric once getClearString has processed it. The voided rows'
                // 0000 parses to 0 before formatting.
                sb.append(getFormatedNumero(Integer.valueOf(getClearString(vo.getCfop())), 0, 4));
                sb.append(tipo);
                sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
                sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 11));
                sb.append(getFormatedNumero(vo.getValorIcms(), 2, 11));
                sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 11));
                sb.append(getFormatedNumero(vo.getValorIcmsOutra(), 2, 11));
                sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
                // The situation error is rethrown with the note number prepended to the original
                // message, so the user can find the offending note.
                try {
                    sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
                } catch (ExceptionService ex) {
                    throw new ExceptionService("Situação de documento invalida para sintegra NF:"+vo.getNrNota()+".\n"+ex.getMessage());
                }
                sb.append(getFinalLine());
                count++;
            }
        }
        putCount(counter, "50", count);
        return sb;
    }

    /**
     * Writes a 51 line only for rows with positive IPI and an accepted model, and rows with zero
     * IPI are neither written nor counted. Unlike record 50, the CFOP stays a four-character
     * string instead of being parsed, and the model code is not written. A 20-character blank
     * filler comes before the situation character. An unknown situation code is thrown as is,
     * without the note number that getRegistro50 adds.
     */
    private StringBuilder getRegistro51(TreeMap counter, List registros51) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        long count = 0;
        for (Object o : registros51) {
            final Registro51 vo = (Registro51) o;
            if (vo.getIpi()>0d && validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
                sb.append("51");
                if (vo.getCnpj() != null && !vo.getCnpj().isEmpty()) {
                    sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
                } else {
                    sb.append(getFormatedNumero(0, 0, 14));
                }
                if (vo.getInscEst() != null && !vo.getInscEst().isEmpty()) {
                    sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
                } else {
                    sb.append(getFormatedString("ISENTO", 14));
                }
                sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
                sb.append(getFormatedString(vo.getUf(), 2));
                sb.append(getFormatedString(vo.getSerie(), 3));
                sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
                sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
                sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
                sb.append(getFormatedNumero(vo.getIpi(), 2, 11));
                sb.append(getFormatedNumero(vo.getIpiIsento(), 2, 11));
                sb.append(getFormatedNumero(vo.getIpiOutros(), 2, 11));
                sb.append(getFormatedString("", 20));
                sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
                sb.append(getFinalLine());
                count++;
            }
        }
        putCount(counter, "51", count);
        return sb;
    }

    /**
     * Writes a 53 line only for rows with positive ICMS ST and an accepted model. The despesas
     * acessórias field is filled from the query's sum(0d+0d+0d), so it always formats a zero
     * total. The situation character is followed by the fixed digit 1 and a 29-character filler.
     */
    private StringBuilder getRegistro53(final TreeMap counter,final List registros53,final String tipo) throws ExceptionService {
        final StringBuilder sb = new StringBuilder();
        long count = 0;
        for (Object o : registros53) {
            final Registro53 vo = (Registro53) o;
            if (vo.getValorIcmsSt()>0d && validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
                sb.append("53");
                if (vo.getCnpj() != null && !vo.getCnpj().isEmpty()) {
                    sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
                } else {
                    sb.append(getFormatedNumero(0, 0, 14));
                }
                if (vo.getInscEst() != null && !vo.getInscEst().isEmpty()) {
                    sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
                } else {
                    sb.append(getFormatedString("ISENTO", 14));
                }
                sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
                sb.append(getFormatedString(vo.getUf(), 2));
                sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
                sb.append(getFormatedString(vo.getSerie(), 3));
                sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
                sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
                sb.append(tipo);
                sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 11));
                sb.append(getFormatedNumero(vo.getValorIcmsSt(), 2, 11));
                vo.setDespesasAcessorias(vo.getDespesasAcessorias());
                sb.append(getFormatedNumero(vo.getDespesasAcessorias(), 2, 11));
                sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
                sb.append("1");
                sb.append(getFormatedString("", 29));
                sb.append(getFinalLine());
                count++;
            }
        }
        putCount(counter, "53", count);
        return sb;
    }

    /**
     * Writes one 54 line per note item with an accepted model, in the query's order of note number
     * then item number. Each written item's product is registered in produtos for 75 and 88, and
     * skipped items register nothing.
     */
    private StringBuffer getRegistro54(TreeMap counter, List registros54) {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : registros54) {
            final Registro54 vo = (Registro54) o;
            if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
                sb.append("54");
                if (vo.getCnpj() != null && !vo.getCnpj().isEmpty()) {
                    sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
                } else {
                    sb.append(getFormatedNumero(0, 0, 14));
                }
                sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
                sb.append(getFormatedString(vo.getSerie(), 3));
                sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
                sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
                // When the trimmed incidence code has four or more characters, characters 1 to 3
                // of the untrimmed value are kept: A123 gives 123. A shorter code is appended as
                // it is, without padding, so its width follows the stored value.
                String incIcms = vo.getIncidenciaIcms();
                if (incIcms.trim().length() >= 4) {
                    incIcms = incIcms.substring(1, 4);
                }
                sb.append(incIcms);
                sb.append(getFormatedNumero(vo.getNumeroItem(), 0, 3));
                // The product field is the toString of the value the query passed from
                // i.produto.identificador, cleaned and cut or padded to 14. 75 and 88 build the
                // same text from Produto.getIdentificador, so the codes on those lines match.
                sb.append(getFormatedString(getClearString(vo.getProduto().toString()), 14));
                sb.append(getFormatedNumero(vo.getQuantidade(), 3, 8));
                sb.append(getFormatedNumero(vo.getValorProduto(), 2, 10));
                sb.append(getFormatedNumero(vo.getValorDesconto(), 2, 10));
                sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 10));
                sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 10));
                sb.append(getFormatedNumero(vo.getValorIpi(), 2, 10));
                sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
                sb.append(getFinalLine());
                // Which addProduto overload runs depends on the declared return type of
                // getProduto. The Long version loads the Produto by id only when that id is not
                // already in produtos.
                addProduto(vo.getProduto());
                count++;
            }
        }
        putCount(counter, "54", count);
        return sb;
    }

    /**
     * Builds one extra 54 line for a single amount. It holds the note's CNPJ, model, series,
     * number and CFOP, then a blank three-character incidence, the item number the caller set, a
     * blank product code and a zero quantity. The amount goes in the product-value position, with
     * zeros in the remaining value and rate fields. It rechecks the model even though
     * appendReg54Opcional already did, and it counts one 54 line each time it writes.
     */
    private StringBuffer getRegistro54Opcional(TreeMap counter, Registro54Opcional vo, Double valor) {
        final StringBuffer sb = new StringBuffer();
        if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
            sb.append("54");
            if (vo.getCnpj() != null && !vo.getCnpj().isEmpty()) {
                sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
            } else {
                sb.append(getFormatedNumero(0, 0, 14));
            }
            sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerie(), 3));
            sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
            sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
            sb.append(getFormatedString("",3));
            sb.append(getFormatedNumero(vo.getNumeroItem(), 0, 3));
            sb.append(getFormatedString("", 14));
            sb.append(getFormatedNumero(0,3, 8));
            sb.append(getFormatedNumero(valor, 2, 10));
            sb.append(getFormatedNumero(0, 2, 10));
            sb.append(getFormatedNumero(0, 2, 10));
            sb.append(getFormatedNumero(0, 2, 10));
            sb.append(getFormatedNumero(0, 2, 10));
            sb.append(getFormatedNumero(0, 2, 2));
            sb.append(getFinalLine());
            putCount(counter, "54", 1);
        }
        return sb;
    }

    /**
     * Header line for one reduction: date, printer series 20, the printer's sequence number, the
     * fixed model text 2D, first and last COO, the CRZ and restart counters, gross sale and grand
     * total, then 37 filler characters. It is always exactly one line, so it always adds 1 to the
     * 60 count.
     */
    private StringBuffer criarRegistro60M(TreeMap counter, ReducaoZ v) {
        final StringBuffer sb = new StringBuffer();
        int count = 1;
        sb.append("60");
        sb.append("M");
        sb.append(DateUtil.dateToStr(v.getDataEmissao(), "yyyyMMdd"));
        sb.append(getFormatedString(v.getImpressoraFiscal().getSerie(), 20));
        sb.append(getFormatedNumero(v.getImpressoraFiscal().getNrSequencialEcf(), 0, 3));
        sb.append("2D");
        sb.append(getFormatedNumero(v.getPrimeiroCOO(), 0, 6));
        sb.append(getFormatedNumero(v.getUltimoCOO(), 0, 6));
        sb.append(getFormatedNumero(v.getContadorCRZ(), 0, 6));
        sb.append(getFormatedNumero(v.getContadorReinicio(), 0, 3));
        sb.append(getFormatedNumero(v.getValorVendaBruta(), 2, 14));
        sb.append(getFormatedNumero(v.getValorTotalGeral(), 2, 14));
        sb.append(getFormatedString("", 37));
        sb.append(this.getFinalLine());
        putCount(counter, "60", count);
        return sb;
    }

    /**
     * Writes one line per group from getDadosSintegra60A, which sums the cupom items of that date
     * and printer by tax type and rate. Then comes an optional CANC line when the ICMS
     * cancellation value is positive and an optional DESC line when the ICMS discount is positive,
     * all counted under 60.
     */
    private StringBuffer criarRegistro60A(TreeMap counter, ReducaoZ vo) throws ExceptionDatabase {
        final StringBuffer sb = new StringBuffer();
        int count = 0;
        final List reducoesZ = this.getDadosSintegra60A(vo.getDataEmissao(), vo.getEmpresa(), vo.getImpressoraFiscal());
        for (Object o : reducoesZ) {
            final HashMap v = (HashMap) o;
            sb.append("60");
            sb.append("A");
            sb.append(DateUtil.dateToStr((Date) v.get("DATA"), "yyyyMMdd"));
            final ImpressoraFiscal imp = (ImpressoraFiscal) v.get("IMP");
            sb.append(getFormatedString(imp.getSerie(), 20));
            final TipoTributacaoItemCPFiscal t = (TipoTributacaoItemCPFiscal) v.get("TRIB");
            // A taxed group, with getTributado equal to 1, writes its rate as a number in the
            // four-character field. Any other group writes the first letter of its tax type's
            // sigla, padded to four.
            if (t.getTributado() != null && t.getTributado() == 1) {
                sb.append(getFormatedNumero((Number) v.get("ALIQICMS"), 0, 4));
            } else {
                sb.append(getFormatedString(t.getSigla().substring(0, 1), 4));
            }
            // TOTAL comes from a native SQL SUM, whose Java type depends on the JDBC driver, which
            // is why it is read as Number before doubleValue.
            Double valorItens = ((Number) v.get("TOTAL")).doubleValue();
            sb.append(getFormatedNumero(valorItens, 2, 10));
            sb.append(getFormatedString("", 79));
            sb.append(getFinalLine());
            count++;
        }
        if (vo.getValorCancelamentoICMS() > 0) {
            getRegistro60ACancelamento(sb, vo);
            count++;
        }
        if (vo.getValorDescontoICMS() > 0) {
            getRegistro60ADesconto(sb, vo);
            count++;
        }
        putCount(counter, "60", count);
        return sb;
    }

    /**
     * Writes one line per product, tax type and rate group of the day's non-cancelled cupom items
     * for the printer. Each line has quantity, total, ICMS base, the rate or tax letter (same rule
     * as 60A) and the ICMS value, then a 19-character filler. Every product written goes into
     * produtos, which is how products sold on cupons reach the 75 and 88 records.
     */
    private StringBuffer criarRegistro60D(TreeMap counter, Date dataEmissao,Empresa empresa,ImpressoraFiscal impressora) throws ExceptionDatabase {
        final StringBuffer sb = new StringBuffer();
        int count = 0;
        List reducoesZ = this.getDadosSintegra60D(dataEmissao,empresa,impressora);
        for (Object o : reducoesZ) {
            final HashMap v = (HashMap) o;
            sb.append("60");
            sb.append("D");
            final Produto prod = (Produto) v.get("PROD");
            sb.append(DateUtil.dateToStr((Date) v.get("DATA"), "yyyyMMdd"));
            final ImpressoraFiscal imp = (ImpressoraFiscal) v.get("IMP");
            sb.append(getFormatedString(imp.getSerie(), 20));
            sb.append(getFormatedString(getClearString(prod.getIdentificador().toString()), 14));
            sb.append(getFormatedNumero((Number) v.get("QTD"), 3, 10));
            sb.append(getFormatedNumero((Number) v.get("TOTAL"), 2, 14));
            sb.append(getFormatedNumero((Number) v.get("BCICMS"), 2, 14));
            final TipoTributacaoItemCPFiscal tipoTrib = (TipoTributacaoItemCPFiscal) v.get("TIPO_TRIB");
            if (tipoTrib.getTributado() != null && tipoTrib.getTributado() == 1) {
                sb.append(getFormatedNumero((Number) v.get("ALIQICMS"), 0, 4));
            } else {
                sb.append(getFormatedString(tipoTrib.getSigla().substring(0, 1), 4));
            }
            sb.append(getFormatedNumero((Number) v.get("VLRICMS"), 2, 11));
            sb.append(getFormatedString("", 19));
            sb.append(getFinalLine());
            addProduto(prod);
            count++;
        }
        putCount(counter, "60", count);
        return sb;
    }

    /**
     * Writes every row of listarReg61 without a model check. Each line starts with 28 blank
     * characters where a party would go, then date, model, series and two blanks. Then come the
     * lowest and highest note numbers of the group as a range, followed by its summed values. The
     * ICMS value uses 10 integer places where its neighbours use 11.
     */
    private StringBuffer getRegistro61(TreeMap counter, List registros61) {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : registros61) {
            final Registro61 vo = (Registro61) o;
            sb.append("61");
            sb.append(getFormatedString("", 28));
            sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
            sb.append(getFormatedNumero(Integer.parseInt(vo.getModeloDocFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerie(), 3));
            sb.append(getFormatedString("", 2));
            sb.append(getFormatedNumero(vo.getNumInicial(), 0, 6));
            sb.append(getFormatedNumero(vo.getNumFinal(), 0, 6));
            sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
            sb.append(getFormatedNumero(vo.getValorBCIcms(), 2, 11));
            sb.append(getFormatedNumero(vo.getValorIcms(), 2, 10));
            sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 11));
            sb.append(getFormatedNumero(vo.getValorIcmsOutras(), 2, 11));
            sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
            sb.append(getFormatedString("", 1));
            sb.append(getFinalLine());
            count++;
        }
        putCount(counter, "61", count);
        return sb;
    }

    /**
     * Formats the CTe rows built by listarReg70Proprio. The CNPJ must be numeric after
     * getClearString, or Long.valueOf throws and ends the run. The freight type is written as its
     * stored number in one digit, without the remapping that getRegistro70Terceiros applies.
     */
    private StringBuffer getRegistro70Proprio(TreeMap counter, List registros70) throws ExceptionService {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : registros70) {
            final Registro70 vo = (Registro70) o;
            sb.append("70");
            sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
            sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
            sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
            sb.append(getFormatedString(vo.getUf(), 2));
            sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerie(), 3));
            sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
            sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
            sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
            sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcms(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcmsOutros(), 2, 12));
            sb.append(getFormatedNumero(vo.getTipoFrete(), 0, 1));
            sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
            sb.append(getFinalLine());
            count++;
        }
        putCount(counter, "70", count);
        return sb;
    }

    private StringBuffer getRegistro70Terceiros(TreeMap counter, List registros70) throws ExceptionService {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : registros70) {
            final Registro70 vo = (Registro70) o;
            sb.append("70");
            sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
            sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
            sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
            sb.append(getFormatedString(vo.getUf(), 2));
            sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerie(), 3));
            sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
            sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
            sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
            sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcms(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 12));
            sb.append(getFormatedNumero(vo.getValorIcmsOutros(), 2, 12));
            // Maps the note's fretePorConta: 1 is written as 2, 0 as 1, and null or any other
            // value as 0. Example: a note with fretePorConta 0 gets the digit 1.
            if (vo.getTipoFrete() != null && vo.getTipoFrete() == 1) {
                sb.append("2");
            } else if (vo.getTipoFrete() != null && vo.getTipoFrete() == 0) {
                sb.append("1");
            } else {
                sb.append("0");
            }
            sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
            sb.append(getFinalLine());
            count++;
        }
        putCount(counter, "70", count);
        return sb;
    }

    /**
     * Writes one line per fiscal document carried by a CTRC. It combines the CTe fields set in
     * listarReg71CTeCTRC (party, date, UF, model, series, number) with the document fields from
     * getDocFiscaisRegistro71: the chosen sender or recipient UF, CNPJ and registration, then the
     * document's date, model, series, number and total. A 12-character filler ends the line. Both
     * CNPJs are parsed with Long.valueOf, so each must be numeric after getClearString.
     */
    private StringBuffer getRegistro71(TreeMap counter, List registros71) {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : registros71) {
            final Registro71 vo = (Registro71) o;
            sb.append("71");

            sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
            sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
            sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
            sb.append(getFormatedString(vo.getUf(), 2));
            sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerieCTe(), 3));
            sb.append(getFormatedNumero(vo.getNrCTe(), 0, 6));
            sb.append(getFormatedString(vo.getUfRemetenteDestinatario(), 2));
            sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpjRemetente())), 0, 14));
            sb.append(getFormatedString(getClearString(vo.getInscEstRemetente()), 14));
            sb.append(DateUtil.dateToStr(vo.getDataEmissaoNotaFiscal(), "yyyyMMdd"));
            sb.append(getFormatedNumero(Integer.parseInt(vo.getCodigoModeloDocFiscalNotaFiscal()), 0, 2));
            sb.append(getFormatedString(vo.getSerieNotaFiscal(), 3));
            sb.append(getFormatedNumero(vo.getNrNotaFiscal(), 0, 6));
            sb.append(getFormatedNumero(vo.getValorTotalNotaFiscal(), 2, 12));
            sb.append(getFormatedString("", 12));
            sb.append(getFinalLine());
            count++;
        }
        putCount(counter, "71", count);
        return sb;
    }

    /**
     * Writes one 74 line per own-stock balance: inventory date, product code, quantity with 3
     * decimals and value with 2. Then come the posse code and the CNPJ, state registration and UF
     * passed in, which are the same on every line, and a 45-character filler. The short posse code
     * is appended as its decimal digits, so 1 becomes the character 1. Each product is registered
     * for 75 and 88.
     */
    private StringBuffer getRegistro74Proprios(TreeMap counter, Date data, short codigoPosse, String cnpj,
            String inscEstadual, String sigla, List produtos) throws ExceptionService {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : produtos) {
            final SaldoEstoqueGeral s = (SaldoEstoqueGeral) o;
            final StringBuilder provLine = new StringBuilder();
            provLine.append("74");
            provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
            provLine.append(getFormatedString(getClearString(s.getProduto().getIdentificador().toString()), 14));
            provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
            provLine.append(getFormatedNumero(s.getValor(), 2, 11));
            provLine.append(codigoPosse);
            provLine.append(getFormatedString(getClearString(cnpj), 14));
            provLine.append(getFormatedString(getClearString(inscEstadual), 14));
            provLine.append(getFormatedString(sigla, 2));
            provLine.append(getFormatedString("", 45));
            provLine.append(getFinalLine());
            sb.append(provLine.toString());
            addProduto(s.getProduto());
            count++;
        }
        putCount(counter, "74", count);
        return sb;
    }

    /**
     * Same layout as getRegistro74Proprios, but for third-party balances, whose product is known
     * only by id. The line uses getIdProduto, and the Produto is loaded through
     * CoreService.simpleFindByPrimaryKey before being registered, one lookup per line.
     */
    private StringBuffer getRegistro74Terceiros(TreeMap counter, Date data, short codigoPosse, String cnpj,
            String inscEstadual, String sigla, List<SaldoEstoqueGeralTerceiros> saldos) throws ExceptionService {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : saldos) {
            final SaldoEstoqueGeralTerceiros s = (SaldoEstoqueGeralTerceiros) o;
            final StringBuilder provLine = new StringBuilder();
            provLine.append("74");
            provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
            provLine.append(getFormatedString(getClearString(s.getIdProduto().toString()), 14));
            provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
            provLine.append(getFormatedNumero(s.getValorTotal(), 2, 11));
            provLine.append(codigoPosse);
            provLine.append(getFormatedString(getClearString(cnpj), 14));
            provLine.append(getFormatedString(getClearString(inscEstadual), 14));
            provLine.append(getFormatedString(sigla, 2));
            provLine.append(getFormatedString("", 45));
            provLine.append(getFinalLine());
            sb.append(provLine.toString());
            addProduto((Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), s.getIdProduto()));
            count++;
        }
        putCount(counter, "74", count);
        return sb;
    }

    /**
     * Writes one line per product in produtos, so it covers the products that the 54, 60D and 74
     * lines referenced, each once. Each line carries the whole period, the product code, and the
     * NCM, or 8 blank characters when the product has none. Then come name 53, unit 6, IPI rate,
     * ICMS rate, base reduction, and the ICMS ST table value, or zero when it is null.
     */
    private StringBuffer getRegistro75(TreeMap counter, Date dataInicial, Date dataFinal) {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : produtos) {
            final Produto pr = (Produto) o;
            sb.append("75");
            sb.append(DateUtil.dateToStr(dataInicial, "yyyyMMdd"));
            sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd"));
            sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
            if (pr.getNcm() != null) {
                sb.append(getFormatedString(getClearString(pr.getNcm().getCodigo()), 8));
            } else {
                sb.append(getFormatedString("", 8));
            }
            sb.append(getFormatedString(pr.getNome(), 53));
            sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
            sb.append(getFormatedNumero(pr.getAliquotaIpi(), 2, 3));
            sb.append(getFormatedNumero(pr.getAliquotaIcms(), 2, 2));
            sb.append(getFormatedNumero(pr.getReducaoBaseCalcIcms(), 2, 3));
            if (pr.getValorTabICMSST() != null) {
                sb.append(getFormatedNumero(pr.getValorTabICMSST(), 2, 11));
            } else {
                sb.append(getFormatedNumero(0, 2, 11));
            }
            sb.append(getFinalLine());
            count++;
        }
        putCount(counter, "75", count);
        return sb;
    }

    /**
     * Copies only the types with a positive count and adds key 99 holding their sum. Example:
     * {10:1, 11:1, 50:3, 51:0, 54:5} gives {10:1, 11:1, 50:3, 54:5, 99:10}. 51 is dropped, while
     * 10 and 11 still add to the 99 sum even though getRegistro90 never prints them.
     */
    private TreeMap filterHashMaior0(TreeMap counter) {
        final TreeMap h = new TreeMap();
        final Set keys = counter.keySet();
        Long soma = 0l;
        for (Object o : keys) {
            final Long value = (Long) counter.get(o);
            if (value != null && value > 0l) {
                h.put(o, value);
                soma += value;
            }
        }
        h.put("99", soma);
        return h;
    }

    // Splits the totals into groups of at most nine entries, one group per type 90 line
    private List getObjetos(TreeMap m) {
        // Walks the keys in TreeMap order. The current group is t.get(i), and a new group starts
        // only when the current one already holds nine keys. Example: eleven keys give a first
        // group with keys one to nine and a second group with the last two, 99 among them.
        final LinkedList t = new LinkedList();
        final Set keys = m.keySet();
        int i = 0;
        for (Object o : keys) {
            TreeMap tm = null;
            if (t.isEmpty()) {
                tm = new TreeMap();
                t.add(tm);
            }
            tm = (TreeMap) t.get(i);
            if (tm.size() == 9) {
                i++;
                tm = new TreeMap();
                t.add(tm);
            }
            tm.put(o, m.get(o));
        }
        return t;
    }

    /**
     * Trailer. It filters the counts, splits them into groups of at most nine keys and writes one
     * 90 line per group, each with the company's CNPJ and state registration.
     */
    private StringBuffer getRegistro90(TreeMap counter,Empresa empresa) {
        final TreeMap filter = filterHashMaior0(counter);
        final List t = getObjetos(filter);
        // The 99 total is raised by the number of 90 lines, so it counts every line of the file
        // including the trailers. The groups still hold the old value, but printing reads from
        // filter, which has the new one. Example: counts {10:1, 11:1, 50:3, 54:5, 75:4} give 99 =
        // 14 in one group, and 99 then becomes 15.
        filter.put("99", (Long) filter.get("99") + t.size());
        final StringBuffer b = new StringBuffer();
        for (int i = 0; i < t.size(); i++) {
            // 95 columns remain for entries and filler after the 30 fixed ones, and each printed
            // entry uses ten. In the example above, 50, 54, 75 and 99 are printed, which leaves 95
            // − 40 = 55 filler columns.
            int brancos = 95;
            b.append("90");
            b.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
            b.append(getFormatedString(getClearString(empresa.getPessoa().getComplemento().getInscEst()), 14));
            final Set keys = ((TreeMap) t.get(i)).keySet();
            final List a = new ArrayList(keys);
            for (Object o1 : a) {
                // Keys 10 and 11 take slots in a group but are not printed, so the first 90 line
                // may carry fewer than nine entries. Each printed entry is the two-character key
                // plus its count formatted with eight integer places. With at most nine keys per
                // group, at most 90 of the 95 columns are used, so the break is not reached for
                // groups built by getObjetos.
                if (!(o1.toString().equals("10") || o1.toString().equals("11"))) {
                    if (brancos - 10 < 0) {
                        break;
                    }
                    brancos -= 10;
                    final Long value = (Long) filter.get(o1);
                    b.append(o1.toString());
                    b.append(getFormatedNumero(value, 0, 8));
                    filter.remove(o1);
                }
            }
            b.append(getFormatedString("", brancos));
            // The number of 90 lines is appended as plain decimal text with no fixed width, and it
            // is the same on every trailer line.
            b.append(t.size());
            b.append("\r\n");
        }
        return b;
    }

    /**
     * Formats through ContatoFormatUtil.formataNumero with the given decimal and integer place
     * counts. The text then passes through ContatoStringUtil.refina, the same call getClearString
     * makes. Every numeric field of the file goes through here.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ContatoStringUtil.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    private String getFinalLine() {
        return "\r\n";
    }

    /**
     * Null becomes empty, and text longer than numeroCasas is cut to exactly that many characters,
     * so ABCDEFG at 3 gives ABC. Shorter text, including empty text, goes to
     * StringUtil.completaEspacos with the target width. Every text field of the file goes through
     * here, which stops one field from running into the next.
     */
    public String getFormatedString(String st, int numeroCasas) {
        if (st == null) {
            st = "";
        }
        if (st.length() > numeroCasas) {
            return st.substring(0, numeroCasas);
        } else {
            return StringUtil.completaEspacos(st, numeroCasas);
        }
    }

    /**
     * Callers use it before Long.valueOf and Integer.parseInt on CNPJs, CFOPs and CEPs. At those
     * call sites, whatever refina returns must be a parsable number.
     */
    private String getClearString(String st) {
        return ContatoStringUtil.refina(st);
    }

    /**
     * Maps the stored situation code to the one-character file value: 00, 06 and 08 to N, 02 to S,
     * 01 and 07 to E, 03 to X, 04 to 2, and the INU marker from listarReg50Inutilizacoes to 4. Any
     * other code throws ExceptionService, so one note with an unlisted code stops the whole file.
     * A null code throws NullPointerException from equals.
     */
    private String getSituacaoDocumento(String codigo) throws ExceptionService {
        if (codigo.equals("00") || codigo.equals("06") || codigo.equals("08")) {
            return "N";
        }
        if (codigo.equals("02")) {
            return "S";
        }
        if (codigo.equals("01") || codigo.equals("07")) {
            return "E";
        }
        if (codigo.equals("03")) {
            return "X";
        }
        if (codigo.equals("04")) {
            return "2";
        }else if (codigo.equals("INU")) {
            return "4";
        }
        throw new ExceptionService("C\u00f3digo de documento inv\u00e1lido para o sintegra. C\u00f3digo " + codigo);
    }

    /**
     * Gets the company's product balances as of dataFinal from SaldoEstoqueUtilities. The company
     * is passed twice and every selection option is fixed here, so callers choose only the date
     * and the company.
     */
    private List<SaldoEstoqueGeral> getSaldosProprios(Date dataFinal,Empresa empresa) throws ExceptionDatabase, ExceptionService {
        return SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataFinal, empresa,empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,(short)9,(short)1,null);
    }

    /**
     * tipoEstoque selects which third-party stock is read, and appendReg74Terceiros asks for 2 and
     * then 6.
     */
    private List<SaldoEstoqueGeralTerceiros> getSaldosTerceiros(Date dataFinal,Empresa empresa,Integer tipoEstoque) throws ExceptionDatabase {
        final List<SaldoEstoqueGeralTerceiros> l1= CoreDAOFactory.getInstance().getDAOEstoqueTerceiros().findSaldoProdutoMaior0Terceiros(dataFinal, empresa, tipoEstoque);
        return l1;
    }

    /**
     * Adds count to the running total for the type, starting from zero when the type is absent. A
     * zero count still stores the key with 0, and filterHashMaior0 drops such entries before the
     * trailer. Example: calls for 50 with 3, 0 and 2 leave 50 at 5.
     */
    private void putCount(final TreeMap counter, String string, long count) {
        Long qtd = (Long) counter.get(string);
        if(qtd == null) {
            qtd = 0l;
        }
        qtd += count;
        counter.put(string, qtd);
    }

    /**
     * Loads one NotaFiscalPropria by identifier with HQL on the current session. uniqueResult
     * returns null when no row matches and throws when more than one does.
     */
    public NotaFiscalPropria findNota(final Long identificador) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = "from NotaFiscalPropria n where n.identificador = :idNota";
        Query query = s.createQuery(q).setLong("idNota", identificador);
        return (NotaFiscalPropria) query.uniqueResult();
    }

    /**
     * Deduplicates by identificador value with a linear scan, so two distinct Produto objects with
     * the same id are stored once, whatever Produto's equals and hashCode do. Each call scans the
     * whole set, so the cost grows with the number of products collected.
     */
    private void addProduto(final Produto produto) {
        boolean achou = false;
        for (Object o : produtos) {
            final Produto p = (Produto) o;
            if (p.getIdentificador().longValue() == produto.getIdentificador().longValue()) {
                achou = true;
                break;
            }
        }
        if (!achou) {
            produtos.add(produto);
        }
    }

    /**
     * Same id check, but the Produto is loaded with findProduto only when the id is missing. This
     * avoids a query for products already collected.
     */
    private void addProduto(final Long idProduto) {
        boolean achou = false;
        for (Object o : produtos) {
            final Produto p = (Produto) o;
            if (p.getIdentificador().longValue() == idProduto.longValue()) {
                achou = true;
                break;
            }
        }
        if (!achou) {
            Produto produto = findProduto(idProduto);
            produtos.add(produto);
        }
    }

    /**
     * HQL lookup by identifier on the current session, returning null when no product matches.
     */
    private Produto findProduto(final Long idProduto) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "from Produto p where p.identificador = :idProduto";
        Query q = s.createQuery(query);
        q.setLong("idProduto", idProduto);
        return (Produto) q.uniqueResult();
    }

    /**
     * Accepts model codes 1, 4 and 6 with or without a leading zero, and 21, 22 and 55 only as
     * written. Anything else returns false, and a null code throws. The record writers call it per
     * row, so rows stored as 4 and as 04 both pass, while 5 or 021 do not.
     */
    private boolean validarModeloDocFiscal(String mod) {
        if(mod.equalsIgnoreCase("1") || mod.equalsIgnoreCase("01")
                || mod.equalsIgnoreCase("4") || mod.equalsIgnoreCase("04")
                || mod.equalsIgnoreCase("6") || mod.equalsIgnoreCase("06")
                || mod.equals("21") || mod.equals("22") || mod.equals("55")){
            return true;
        }
        return false;
    }

    /**
     * Aggregates own notes of the period by customer, registration, date, UF, series, number,
     * model, CFOP, ICMS rate and situation, summing the fiscal-book values. A note with two CFOPs
     * or two rates therefore yields two Registro50 rows. The state registration comes from the
     * billing unit and the date is the emission date. Rows are ordered by CFOP and then date,
     * which is the order the 50 lines are written.
     */
    private List listarReg50Proprio(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1 = "select new selverio.service.impl.sintegra.Registro50( " +
                    "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " +
                    "n.unidadeFatCliente.inscricaoEstadual, " +
                    "n.dataEmissaoNota, " +
                    "n.unidadeFatCliente.endereco.cidade.uf.sigla, " +
                    "n.modeloDocFiscal.codigo, " +
                    "n.serie, " +
                    "n.numeroNota," +
                    "l.cfop.codigo," +
                    "sum(l.valorTotal)," +
                    "sum(l.valorIcmsTributado)," +
                    "sum(l.valorIcms)," +
                    "sum(l.valorIcmsIsento)," +
                    "sum(l.valorIcmsOutros)," +
                    "l.aliquotaIcms," +
                    "n.situacaoDocumento.codigo) " +
                    "from NotaFiscalPropria n " +
                    " inner join n.livrosFiscais l where " +
                    " n.empresa = :empresa " +
                    " and n.dataEmissaoNota between :dataIn and :dataFim " +
                    " and (n.modeloDocFiscal.codigo = :cod1 " +
                    " or n.modeloDocFiscal.codigo = :cod2 " +
                    " or n.modeloDocFiscal.codigo = :cod3 " +
                    " or n.modeloDocFiscal.codigo = :cod4 " +
                    " or n.modeloDocFiscal.codigo = :cod5 " +
                    " or n.modeloDocFiscal.codigo = :cod6) " +
                    " group by " +
                    " n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " +
                    " n.unidadeFatCliente.inscricaoEstadual, " +
                    " n.dataEmissaoNota, " +
                    " n.unidadeFatCliente.endereco.cidade.uf.sigla, " +
                    " n.serie, " +
                    " n.numeroNota, " +
                    " n.modeloDocFiscal.codigo, " +
                    " l.cfop.codigo, l.aliquotaIcms, n.situacaoDocumento.codigo " +
                    " order by " +
                    " l.cfop.codigo, n.dataEmissaoNota";
        List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .setString("cod1", "01")
                .setString("cod2", "04")
                .setString("cod3", "06")
                .setString("cod4", "21")
                .setString("cod5", "22")
                .setString("cod6", "55")
                .list();
        return l;
    }

    /**
     * Third-party counterpart of listarReg50Proprio. The party is the supplier, whose state
     * registration comes from its own complement rather than from a billing unit. The entry date,
     * not an emission date, selects the period and is the date written.
     */
    private List listarReg50Terceiros(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        final Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select new selverio.service.impl.sintegra.Registro50( " +
                    "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " +
                    "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " +
                    "n.dataEntrada, " +
                    "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, " +
                    "n.modeloDocFiscal.codigo, " +
                    "n.serie, " +
                    "n.numeroNota," +
                    "l.cfop.codigo," +
                    "sum(l.valorTotal)," +
                    "sum(l.valorIcmsTributado)," +
                    "sum(l.valorIcms)," +
                    "sum(l.valorIcmsIsento)," +
                    "sum(l.valorIcmsOutros)," +
                    "l.aliquotaIcms," +
                    "n.situacaoDocumento.codigo) " +
                    "from NotaFiscalTerceiros n " +
                    " inner join n.livrosFiscais l where " +
                    " n.empresa = :empresa " +
                    " and n.dataEntrada between :dataIn and :dataFim" +
                    " and (n.modeloDocFiscal.codigo = :cod1 " +
                    " or n.modeloDocFiscal.codigo = :cod2 " +
                    " or n.modeloDocFiscal.codigo = :cod3 " +
                    " or n.modeloDocFiscal.codigo = :cod4 " +
                    " or n.modeloDocFiscal.codigo = :cod5 " +
                    " or n.modeloDocFiscal.codigo = :cod6) " +
                    " group by " +
                    " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " +
                    " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " +
                    " n.dataEntrada, " +
                    " n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, " +
                    " n.serie, n.numeroNota, n.modeloDocFiscal.codigo, " +
                    " l.cfop.codigo, l.aliquotaIcms, n.situacaoDocumento.codigo " +
                    " order by l.cfop.codigo, n.dataEntrada";
        final List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .setString("cod1", "01")
                .setString("cod2", "04")
                .setString("cod3", "06")
                .setString("cod4", "21")
                .setString("cod5", "22")
                .setString("cod6", "55")
                .list();
        return l;
    }

    /**
     * Turns each voided number range registered in the period with status 102 into one Registro50
     * per number. Each row has situation INU, a CNPJ of fourteen zeros, CFOP 0000, an empty
     * registration and UF, and all values zero. The registration date is used as the movement
     * date.
     */
    private List listarReg50Inutilizacoes(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1 = "select "
                       +"n.numeroInicial as numeroInicial, "
                       +"n.numeroFinal as numeroFinal, "
                       +"n.dataCadastro as dataCadastro, "
                       +"n.modeloDocFiscal.codigo as modeloDocFiscal, "
                       +"n.serie as serie "
                       +"from InutilizacaoNumeracaoNFe n "
                       +" where  n.empresa = :empresa  and n.dataCadastro between :dataIn and :dataFim "+
                       " and n.status = 102";

        final List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        List dados = new ArrayList();

        for (Object o: l) {
            HashMap h = (HashMap) o;
            Integer numeroInicial = (Integer)h.get("numeroInicial");
            Integer numeroFinal = (Integer)h.get("numeroFinal");
            Date dataEmissao = (Date)h.get("dataCadastro");
            String modeloDocFiscal = (String)h.get("modeloDocFiscal");
            String serie = (String)h.get("serie");

            // Example: a range from 10 to 12 yields three rows numbered 10, 11 and 12. A range
            // from 7 to 7 takes this branch and yields one. A range whose final number is below
            // the initial adds nothing, because the loop condition fails at once.
            if(numeroInicial.equals(numeroFinal)){
                Registro50 r = new Registro50();
                r.setNrNota(numeroInicial);
                r.setSerie(serie);
                r.setDataMovimento(dataEmissao);
                r.setSituacaoDoc("INU");
                r.setCodigoModeloDocFiscal(modeloDocFiscal);
                r.setAliquotaIcms(0d);
                r.setCfop("0000");
                r.setCnpj("00000000000000");
                r.setInscEst("");
                r.setUf("");
                r.setValorIcms(0d);
                r.setValorIcmsIsento(0d);
                r.setValorIcmsOutra(0d);
                r.setValorIcmsTributado(0d);
                r.setValorTotal(0d);
                dados.add(r);
            }else{
                for (int i = numeroInicial; i <= numeroFinal; i++) {
                    Registro50 r = new Registro50();
                    r.setNrNota(i);
                    r.setSerie(serie);
                    r.setDataMovimento(dataEmissao);
                    r.setSituacaoDoc("INU");
                    r.setCodigoModeloDocFiscal(modeloDocFiscal);
                    r.setAliquotaIcms(0d);
                    r.setCfop("0000");
                    r.setCnpj("00000000000000");
                    r.setInscEst("");
                    r.setUf("");
                    r.setValorIcms(0d);
                    r.setValorIcmsIsento(0d);
                    r.setValorIcmsOutra(0d);
                    r.setValorIcmsTributado(0d);
                    r.setValorTotal(0d);
                    dados.add(r);
                }
            }
        }
        return dados;
    }

    /**
     * Groups own notes by party, date, UF, number, CFOP, series, situation and model, summing
     * total value, IPI (industry plus commerce plus observation), exempt IPI and other IPI. There
     * is no model filter here: getRegistro51 applies validarModeloDocFiscal and drops rows without
     * IPI.
     */
    private List listarReg51Proprio(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1 = "select new selverio.service.impl.sintegra.Registro51( " +
                    "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " +
                    "n.unidadeFatCliente.inscricaoEstadual, " +
                    "n.dataEmissaoNota, " +
                    "n.unidadeFatCliente.endereco.cidade.uf.sigla," +
                    "n.serie," +
                    "n.numeroNota," +
                    "l.cfop.codigo," +
                    "sum(l.valorTotal)," +
                    "sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao)," +
                    "sum(l.valorIpiIsento)," +
                    "sum(l.valorIpiOutros)," +
                    "n.situacaoDocumento.codigo, n.modeloDocFiscal.codigo) " +
                    "from NotaFiscalPropria n " +
                    " inner join n.livrosFiscais l where n.empresa = :empresa " +
                    "and n.dataEmissaoNota between :dataIn and :dataFim " +
                    "group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj," +
                    "n.unidadeFatCliente.inscricaoEstadual,n.dataEmissaoNota,n.unidadeFatCliente.endereco.cidade.uf.sigla,n.numeroNota, " +
                    "l.cfop.codigo,n.serie,n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEmissaoNota";
        List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Same grouping as listarReg51Proprio for third-party notes, using the supplier's registration
     * and the entry date.
     */
    private List listarReg51Terceiros(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        final Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select new selverio.service.impl.sintegra.Registro51( " +
                         "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj," +
                         " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " +
                         "n.dataEntrada, " +
                         "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla," +
                         "n.serie," +
                         "n.numeroNota," +
                         "l.cfop.codigo," +
                         "sum(l.valorTotal)," +
                         "sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao)," +
                         "sum(l.valorIpiIsento)," +
                         "sum(l.valorIpiOutros)," +
                         "n.situacaoDocumento.codigo, n.modeloDocFiscal.codigo) " +
                         "from NotaFiscalTerceiros n " +
                         " inner join n.livrosFiscais l where n.empresa = :empresa " +
                         "and n.dataEntrada between :dataIn and :dataFim " +
                         "group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj," +
                         "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.numeroNota, " +
                         "l.cfop.codigo,n.serie,n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEntrada";
        final List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Groups per note identifier and CFOP, summing the ICMS ST base and value. The third sum adds
     * constants and so is always zero. Having the identifier in the group keeps two notes with
     * equal number and party apart.
     */
    private List listarReg53Proprio(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1 = "select new selverio.service.impl.sintegra.Registro53( "
                    + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, "
                    + "n.unidadeFatCliente.inscricaoEstadual, "
                    + "n.dataEmissaoNota, "
                    + "n.unidadeFatCliente.endereco.cidade.uf.sigla,"
                    + "n.modeloDocFiscal.codigo,"
                    + "n.serie,"
                    + "n.numeroNota,"
                    + "l.cfop.codigo,"
                    + "sum(l.valorBCIcmsSt),"
                    + "sum(l.valorIcmsSt),"
                    + "sum(0d+0d+0d),"
                    + "n.situacaoDocumento.codigo,n.identificador) "
                    + "from NotaFiscalPropria n "
                    + " inner join n.livrosFiscais l where n.empresa = :empresa "
                    + "and n.dataEmissaoNota between :dataIn and :dataFim "
                    + "group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj,"
                    + "n.unidadeFatCliente.inscricaoEstadual,n.dataEmissaoNota,n.unidadeFatCliente.endereco.cidade.uf.sigla,n.numeroNota, "
                    + "l.cfop.codigo,n.modeloDocFiscal.codigo,n.serie,n.situacaoDocumento.codigo, n.identificador order by  l.cfop.codigo, n.dataEmissaoNota";
        List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    private List listarReg53Terceiros(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        final Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select new selverio.service.impl.sintegra.Registro53( "
                    + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, "
                    + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, "
                    + "n.dataEntrada, "
                    + "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"
                    + "n.modeloDocFiscal.codigo,"
                    + "n.serie,"
                    + "n.numeroNota,"
                    + "l.cfop.codigo,"
                    + "sum(l.valorBCIcmsSt),"
                    + "sum(l.valorIcmsSt),"
                    + "sum(0d+0d+0d),"
                    + "n.situacaoDocumento.codigo,n.identificador) "
                    + "from NotaFiscalTerceiros n "
                    + " inner join n.livrosFiscais l where n.empresa = :empresa "
                    + "and n.dataEntrada between :dataIn and :dataFim "
                    + "group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,"
                    + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.numeroNota, "
                    + "l.cfop.codigo,n.modeloDocFiscal.codigo,n.serie,n.situacaoDocumento.codigo, n.identificador order by  l.cfop.codigo, n.dataEntrada";
        final List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Returns one row per note item, joined to the item's fiscal-book line for CFOP, ICMS and IPI
     * values. The product value is the product value plus the service value. There is no grouping
     * and no model filter, so getRegistro54 filters models, and the rows arrive in note number
     * then item number order.
     */
    private List listarReg54Proprios(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q2 = "select new  selverio.service.impl.sintegra.Registro54("
                + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, "
                + "n.modeloDocFiscal.codigo, "
                + "n.serie, "
                + "n.numeroNota, "
                + "il.cfop.codigo, "
                + "i.incidenciaIcms.codigo, "
                + "i.incidenciaIcms.codigo, "
                + "i.numeroItem, "
                + "i.produto.identificador, "
                + "i.quantidadeTotal, "
                + "i.vrProduto + i.vrServico, "
                + "i.valorDesconto, "
                + "il.vrIcmsTributado, "
                + "il.vrBcCalculoIcmsSt, "
                + "il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, "
                + "il.aliquotaIcms, "
                + "i.valorFrete, "
                +"i.valorDespAcessoria, "
                +"i.vrSeguro, "
                +"il.vrPis, "
                +"il.vrCofins) "
                + "from NotaFiscalPropria n "
                + "inner join n.itensNotaPropria i "
                + "inner join i.itemNotaLivroFiscal il "
                + "where n.empresa = :empresa "
                + " and n.dataEmissaoNota between :dataIn and :dataFim "
                + "order by n.numeroNota, i.numeroItem";
        List l = s.createQuery(q2)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * The same item-level query for third-party notes, selected by entry date and restricted to
     * the five model codes bound below.
     */
    private List listarReg54Terceiros(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        final Session s = CoreBdUtil.getInstance().getSession();
        String q2 = "select new  selverio.service.impl.sintegra.Registro54("
                + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, "
                + "n.modeloDocFiscal.codigo, "
                + "n.serie, "
                + "n.numeroNota, "
                + "il.cfop.codigo, "
                + "i.incidenciaIcms.codigo, "
                + "i.incidenciaIcms.codigo, "
                + "i.numeroItem, "
                + "i.produto.identificador, "
                + "i.quantidadeTotal, "
                + "i.vrProduto + i.vrServico, "
                + "i.valorDesconto, "
                + "il.vrIcmsTributado, "
                + "il.vrBcCalculoIcmsSt, "
                + "il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, "
                + "il.aliquotaIcms, "
                + "i.valorFrete, "
                +"i.valorDespAcessoria, "
                +"i.vrSeguro, "
                +"il.vrPis, "
                +"il.vrCofins) "
                + "from NotaFiscalTerceiros n "
                + "inner join n.itemNotaTerceiros i "
                + "inner join i.itemNotaLivroFiscal il "
                + "where n.empresa = :empresa "
                + " and n.dataEntrada between :dataIn and :dataFim "
                + " and (n.modeloDocFiscal.codigo = :cod1 "
                + " or n.modeloDocFiscal.codigo = :cod2 "
                + " or n.modeloDocFiscal.codigo = :cod3 "
                + " or n.modeloDocFiscal.codigo = :cod4 "
                + " or n.modeloDocFiscal.codigo = :cod5) ";
        q2 += " order by n.numeroNota, i.numeroItem";
        List l = s.createQuery(q2)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .setString("cod1", "01")
                .setString("cod2", "04")
                .setString("cod3", "26")
                .setString("cod4", "22")
                .setString("cod5", "55")
                .list();
        return l;
    }

    /**
     * Per own note and CFOP, sums freight, accessory expenses, insurance and IPI (industry plus
     * commerce) over items where any of them is positive. Only models flagged geraLivroFiscal = 1
     * are included. appendReg54Opcional turns each row into up to four item lines.
     */
    private List listarReg54ProprioOpcional(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q2 = "select new  selverio.service.impl.sintegra.Registro54Opcional("
                + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, "
                + "n.modeloDocFiscal.codigo, "
                + "n.serie, "
                + "n.numeroNota, "
                + "i.itemNotaLivroFiscal.cfop.codigo, "
                + "sum(i.valorFrete), "
                + "sum(i.valorDespAcessoria), "
                + "sum(i.vrSeguro), "
                + "sum(i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio)) "
                + "from NotaFiscalPropria n "
                + "inner join n.itensNotaPropria i "
                + " where n.empresa = :empresa "
                + " and n.dataEmissaoNota between :dataIn and :dataFim "
                + "and n.modeloDocFiscal.geraLivroFiscal = :sim "
                + "and ( i.valorFrete > 0 or i.valorDespAcessoria >0 or  i.vrSeguro > 0 or i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio > 0) "
                + "group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj,  n.modeloDocFiscal.codigo, n.serie, n.numeroNota, i.itemNotaLivroFiscal.cfop.codigo";
        List l = s.createQuery(q2)
                .setShort("sim",(short)1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Third-party version of listarReg54ProprioOpcional, selected by entry date with the same
     * filters and grouping.
     */
    private List listarReg54TerceirosOpcional(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q2 = "select new  selverio.service.impl.sintegra.Registro54Opcional("
                + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, "
                + "n.modeloDocFiscal.codigo, "
                + "n.serie, "
                + "n.numeroNota, "
                + "i.itemNotaLivroFiscal.cfop.codigo, "
                + "sum(i.valorFrete), "
                + "sum(i.valorDespAcessoria), "
                + "sum(i.vrSeguro), "
                + "sum(i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio)) "
                + "from NotaFiscalTerceiros n "
                + "inner join n.itemNotaTerceiros i "
                + " where n.empresa = :empresa "
                + " and n.dataEntrada between :dataIn and :dataFim "
                + "and ( i.valorFrete > 0 or i.valorDespAcessoria >0 or  i.vrSeguro > 0 or i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio > 0) "
                + "and n.modeloDocFiscal.geraLivroFiscal = :sim "
                + "group by  n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,  n.modeloDocFiscal.codigo, n.serie, n.numeroNota, i.itemNotaLivroFiscal.cfop.codigo";
        List l = s.createQuery(q2)
                .setShort("sim",(short)1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Summarises own notes of the five bound model codes by emission date, model, series and ICMS
     * rate, excluding the three bound situation codes. The min and max note numbers of each group
     * give the range that getRegistro61 writes.
     */
    private List listarReg61(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        final Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select new selverio.service.impl.sintegra.Registro61( " +
                          "n.dataEmissaoNota, " +
                          "n.modeloDocFiscal.codigo, " +
                          "n.serie, " +
                          "min(n.numeroNota), " +
                          "max(n.numeroNota), " +
                          "sum(l.valorTotal), " +
                          "sum(l.valorIcmsTributado), " +
                          "sum(l.valorIcms), " +
                          "sum(l.valorIcmsIsento), " +
                          "sum(l.valorIcmsOutros), " +
                          "l.aliquotaIcms)  " +
                          "from NotaFiscalPropria n  inner join n.livrosFiscais l " +
                          "where n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim  " +
                          "and (n.modeloDocFiscal.codigo  = :cod1 or n.modeloDocFiscal.codigo  = :cod2 " +
                          "or n.modeloDocFiscal.codigo  = :cod3 or n.modeloDocFiscal.codigo  = :cod4 " +
                          "or n.modeloDocFiscal.codigo  = :cod5) " +
                          "and n.situacaoDocumento.codigo <> :sit1 " +
                          "and n.situacaoDocumento.codigo <> :sit2 " +
                          "and n.situacaoDocumento.codigo <> :sit3 " +
                          "group by  n.dataEmissaoNota, n.modeloDocFiscal.codigo, n.serie, l.aliquotaIcms order by  n.dataEmissaoNota";
        final List l = s.createQuery(q1)
                .setDate("dataIn", dataInicial)
                .setDate("dataFim", dataFinal)
                .setEntity("empresa", empresa)
                .setString("cod1", "02")
                .setString("cod2", "13")
                .setString("cod3", "14")
                .setString("cod4", "15")
                .setString("cod5", "16")
                .setString("sit1", "02")
                .setString("sit2", "03")
                .setString("sit3", "04")
                .list();
        return l;
    }

    /**
     * Writes the CANC line into the caller's buffer: the reduction's date and printer, the text
     * CANC where a normal 60A line has its rate, and the cancelled ICMS value. It does not count
     * itself, because criarRegistro60A adds one to its own count when it calls this.
     */
    private void getRegistro60ACancelamento(StringBuffer sb, ReducaoZ vo) {
       sb.append("60");
       sb.append("A");
       sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
       sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(), 20));
       sb.append("CANC");
       sb.append(this.getFormatedNumero(vo.getValorCancelamentoICMS(), 2, 10));
       sb.append(getFormatedString("", 79));
       sb.append(getFinalLine());
    }

    /**
     * Same as the cancellation line but with DESC and the ICMS discount value. The buffer it
     * returns is the one passed in, and the caller does not use the return value.
     */
    private StringBuffer getRegistro60ADesconto(StringBuffer sb, ReducaoZ vo) {
        sb.append("60");
        sb.append("A");
        sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
        sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(), 20));
        sb.append("DESC");
        sb.append(this.getFormatedNumero(vo.getValorDescontoICMS(), 2, 10));
        sb.append(getFormatedString("", 79));
        sb.append(getFinalLine());
        return sb;
    }

    /**
     * Native SQL over the cupom items of one date, company and printer, keeping only rows where
     * both the cupom and the item have cancelado 0, summed per tax type and ICMS rate. Rows come
     * back as maps and are read with upper-case keys. For each row with a tax-type id, TRIB and
     * IMP are replaced with entities loaded by id, so that criarRegistro60A can read sigla,
     * tributado and serie from them.
     */
    private List getDadosSintegra60A(Date dataEmissao, Empresa empresa, ImpressoraFiscal impressora) throws ExceptionDatabase {

        final Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createSQLQuery(
                  "select      cp.DATA_EMISSAO                          as data,     "+
                  "               imp.id_impressora_fiscal                 as imp,      "+
                  "               sum(i.VALOR_FINAL)                           as total,     "+
                  "               i.ID_TIPO_TRIBUTACAO_ITEM_CP_F           as trib,     "+
                  "               i.aliquota_icms                          as aliqIcms,     "+
                  "               sum((i.aliquota_icms/100)*i.valor_total) as vlrIcms  "+
                  "      from   item_cupom_fiscal       i  "+
                  "      inner join cupom_fiscal      c   on (c.id_cupom_fiscal        = i.id_cupom_fiscal) "+
                  "      inner join cupom             cp  on (cp.ID_CUPOM              = c.ID_CUPOM) "+
                  "      inner join impressora_fiscal imp on (imp.id_impressora_fiscal = cp.id_impressora_fiscal) "+
                  "      where     "+
                  "               cp.DATA_EMISSAO                          = :dataEmissao  "+
                  "      and      cp.id_empresa                            = :id_emp "+
                  "      and      imp.id_impressora_fiscal                 = :id_impressora "+
                  "      and      c.cancelado                              = :cancelado  "+
                  "      and      i.cancelado                              = :cancelado  "+
                  "      group by     "+
                  "               cp.DATA_EMISSAO, "+
                  "               imp.id_impressora_fiscal, "+
                  "               i.aliquota_icms, "+
                  "               i.ID_TIPO_TRIBUTACAO_ITEM_CP_F");

        q.setDate("dataEmissao", dataEmissao);
        q.setLong("id_emp", empresa.getIdentificador());
        q.setLong("id_impressora", impressora.getIdentificador());
        q.setInteger("cancelado", 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        final List r = q.list();
        for (Object o : r) {
            HashMap ov = (HashMap) o;
            Integer idTrib = (Integer) ov.get("TRIB");
            // Only rows with a tax-type id get TRIB and IMP replaced. A row without one keeps the
            // raw values from the query.
            if (idTrib != null) {
                ov.put("TRIB", CoreDAOFactory.getInstance().getDAOTipoTributacaoItemCPFiscal().findByPrimaryKey(((Integer) ov.get("TRIB")).longValue()));
                ov.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey(((Integer) ov.get("IMP")).longValue()));
            }
        }
        return r;
    }

    /**
     * HQL source for 60D. It groups the day's non-cancelled items of one printer by date, printer,
     * product, tax type and ICMS rate. HAVING drops groups whose total value or quantity is not
     * above zero. The ids returned as IMP, PROD and TIPO_TRIB are then replaced in each map by
     * entities loaded through the DAOs, three lookups per row.
     */
    private List getDadosSintegra60D(Date dataEmissao, Empresa empresa,ImpressoraFiscal impressora) throws ExceptionDatabase {
        final String query = "select "
                + "c.dataMovimentacao as DATA, "
                + "imp.identificador as IMP, "
                + "p.identificador as PROD, "
                + "tipoTrib.identificador as TIPO_TRIB, "
                + "item.aliquotaICMS as ALIQICMS, "
                + "sum(item.vrICMS) as VLRICMS, "
                + "sum(item.quantidadeTotal) as QTD, "
                + "sum(item.valorFinal) as TOTAL, "
                + "sum(item.bcICMS) as BCICMS "
                + "from ItemCupomFiscal item "
                + "inner join item.cupomFiscal cf "
                + "inner join cf.cupom c "
                + "inner join item.tipoTributacaoItemCPFiscal tipoTrib "
                + "inner join item.produto p "
                + "inner join c.impressoraFiscal imp "
                + "where c.dataMovimentacao = :dataEmissao "
                + "and c.empresa = :empresa "
                + "and c.impressoraFiscal = :impressora "
                + "and cf.cancelado = :cancelado and item.cancelado = :cancelado "
                + "group by c.dataMovimentacao, imp.identificador, p.identificador, tipoTrib.identificador, item.aliquotaICMS having sum(item.valorFinal) > 0 and sum(item.quantidadeTotal)>0";

        final Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setDate("dataEmissao", dataEmissao);
        q.setEntity("empresa", empresa);
        q.setEntity("impressora",impressora);
        q.setShort("cancelado", (short) 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        final List l = q.list();
        for (Object o : l) {
            final HashMap h = (HashMap) o;
            h.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey((Long)h.get("IMP") )  );
            h.put("PROD", CoreDAOFactory.getInstance().getDAOProduto().findByPrimaryKey((Long)h.get("PROD")) );
            h.put("TIPO_TRIB", CoreDAOFactory.getInstance().getDAOTipoTributacaoItemCPFiscal().findByPrimaryKey((Long)h.get("TIPO_TRIB")) );
        }
        return l;
    }

    private void appendReg88EAN(TreeMap counter, PrintWriter p) {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getRegistro88EAN(counter));
        p.append(sb.toString());
    }

    /**
     * Writes one 88 line per collected product that has at least one barcode, using only the first
     * barcode in its list. Products without barcodes are skipped and not counted. The fixed texts
     * EAN and EAN13 open each line whatever the barcode's length.
     */
    private StringBuffer getRegistro88EAN(TreeMap counter) {
        final StringBuffer sb = new StringBuffer();
        long count = 0;
        for (Object o : produtos) {
            final Produto pr = (Produto) o;
            if (pr.getCodigoBarras() != null && pr.getCodigoBarras().size() > 0) {
                sb.append("88");
                sb.append("EAN");
                sb.append("EAN13");
                sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
                sb.append(getFormatedString(pr.getNome(), 53));
                sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
                sb.append(getFormatedString(pr.getCodigoBarras().get(0).getCodigoBarras(), 14));
                sb.append(this.getFormatedString("", 32));
                sb.append(getFinalLine());
                count++;
            }
        }
        putCount(counter, "88", count);
        return sb;
    }

    /**
     * Reads the company's CTes emitted in the period, comparing only the date part of the emission
     * timestamp, with the tomador as the party. The left join to the fiscal books and distinct
     * give one row per CTe and CFOP, and a CTe without a book still appears with a null CFOP. Each
     * map is copied into a Registro70.
     */
    private List listarReg70Proprio(final Empresa empresa,final Date dataInicial,final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1 = "select distinct "
                + " c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL,"
                + " c.situacaoDocumento.codigo as COD_SITUACAO_DOCUMENTO,"
                + " c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST,"
                + " c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ,"
                + " c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF,"
                + " c.serie as SERIE,"
                + " c.numero as NUMERO_CTE,"
                + " c.dataEmissao as DATA_EMISSAO,"
                + " c.indicadorTipoFrete as TIPO_FRETE,"
                + " c.cteVlrImpostos.vrReceber as VALOR_TOTAL,"
                + " c.cteVlrImpostos.baseCalcIcms as BC_ICMS,"
                + " c.cteVlrImpostos.vrIcms as VR_ICMS,"
                + " c.cteVlrImpostos.vrIcmsIsento as VR_ICMS_ISENTO,"
                + " c.cteVlrImpostos.vrIcmsOutros as VR_ICMS_OUTROS,"
                + " lv.cfop.codigo as CFOP "
                + "from Cte c "
                + " left join c.tipoCte tc"
                + " left join c.livrosFiscais lv"
                + " where "
                + " cast(c.dataEmissao as date) between :dataIn and :dataFim"
                + " and c.empresa=:empresa";
        final Query q = s.createQuery(q1);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        final List ret = q.list();
        final List toRet = new ArrayList();
        for (Object o : ret) {
            final HashMap h = (HashMap) o;
            final Registro70 r = new Registro70();
            r.setCnpj((String) h.get("CNPJ"));
            r.setInscEst((String) h.get("INSC_EST"));
            r.setDataMovimento((Date) h.get("DATA_EMISSAO"));
            r.setUf(((String) h.get("SIGLA_UF")));
            r.setCodigoModeloDocFiscal ((String)h.get("COD_MODELO_DOC_FISCAL"));
            r.setSerie((String) h.get("SERIE"));
            // The CTe number comes back as Long and is narrowed to int with intValue.
            r.setNrNota(((Long)h.get("NUMERO_CTE")).intValue());
            r.setCfop((String) h.get("CFOP"));
            r.setValorTotal((Double) h.get("VALOR_TOTAL"));
            r.setBcIcms((Double) h.get("BC_ICMS"));
            r.setValorIcms((Double) h.get("VR_ICMS"));
            r.setValorIcmsIsento((Double) h.get("VR_ICMS_ISENTO"));
            r.setValorIcmsOutros((Double) h.get("VR_ICMS_OUTROS"));
            // The freight type is set only when the query returned one. Otherwise the Registro70
            // keeps the value it was constructed with.
            if( (Short) h.get("TIPO_FRETE") != null ){
                r.setTipoFrete((Short) h.get("TIPO_FRETE"));
            }
            r.setSituacaoDoc((String) h.get("COD_SITUACAO_DOCUMENTO"));
            toRet.add(r);
        }
        return toRet;
    }

    /**
     * Reads third-party notes of the six bound transport model codes, grouped by supplier, entry
     * date, number, model, CFOP, series, situation and the freight type's fretePorConta. The
     * freight type is left-joined, so a note without one still appears, and getRegistro70Terceiros
     * writes its null as 0.
     */
    private List listarReg70Terceiros(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q1= "select new selverio.service.impl.sintegra.Registro70( " +
                "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj," +
                "n.unidadeFatFornecedor.inscricaoEstadual," +
                "n.dataEntrada," +
                "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla," +
                "n.modeloDocFiscal.codigo," +
                "n.serie," +
                "n.numeroNota," +
                "l.cfop.codigo," +
                "sum(l.valorTotal)," +
                "sum(l.valorIcmsTributado)," +
                "sum(l.valorIcms)," +
                "sum(l.valorIcmsIsento)," +
                "sum(l.valorIcmsOutros)," +
                "n.situacaoDocumento.codigo, t.fretePorConta) " +
                "from  NotaFiscalTerceiros n " +
                " left join n.tipoFrete t " +
                "inner join n.livrosFiscais l " +
                "where n.empresa = :empresa and n.dataEntrada between :dataIn and :dataFim " +
                "and (n.modeloDocFiscal.codigo = :codModDocFiscal1 or " +
                "      n.modeloDocFiscal.codigo = :codModDocFiscal2 or " +
                "      n.modeloDocFiscal.codigo = :codModDocFiscal3 or " +
                "      n.modeloDocFiscal.codigo = :codModDocFiscal4 or " +
                "      n.modeloDocFiscal.codigo = :codModDocFiscal5 or " +
                "      n.modeloDocFiscal.codigo = :codModDocFiscal6 )";
        q1 += " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,"+
                "n.unidadeFatFornecedor.inscricaoEstadual,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"+
                "n.numeroNota,"+
                "n.modeloDocFiscal.codigo,"+
                "l.cfop.codigo,"+
                "n.serie,n.situacaoDocumento.codigo,t.fretePorConta";
        Query q = s.createQuery(q1);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codModDocFiscal1", "07");
        q.setString("codModDocFiscal2", "08");
        q.setString("codModDocFiscal3", "09");
        q.setString("codModDocFiscal4", "10");
        q.setString("codModDocFiscal5", "11");
        q.setString("codModDocFiscal6", "57");
        List lista = q.list();
        return lista;
    }

    /**
     * For each CTRC whose CTe was emitted in the period, fetches its fiscal documents and stamps
     * the CTe's party, date, UF, model, series and number onto every document row. A CTRC with
     * three documents gives three 71 lines, and one without documents gives none.
     */
    private List listarReg71CTeCTRC(final Empresa empresa, final Date dataInicial, final Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select distinct "
                + " ct.identificador as ID_CTRC,"
                + " c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ,"
                + " c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST,"
                + " c.dataEmissao as DATA_EMISSAO,"
                + " c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF,"
                + " c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL,"
                + " c.serie as SERIE,"
                + " c.numero as NUMERO_CTE "
                + "from Ctrc ct "
                + " inner join ct.cte c "
                + " where "
                + " cast(c.dataEmissao as date) between :dataIn and :dataFim"
                + " and c.empresa=:empresa";
        final Query q = s.createQuery(q1);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        final List ret = q.list();
        final List toRet = new ArrayList();
        for (Object o : ret) {
            final HashMap h = (HashMap) o;
            Long idCTRC = (Long) h.get("ID_CTRC");
            List docFiscais = getDocFiscaisRegistro71(idCTRC);
            for (Object ob : docFiscais) {
                Registro71 r = (Registro71) ob;
                r.setCnpj((String) h.get("CNPJ"));
                r.setInscEst((String) h.get("INSC_EST"));
                r.setDataEmissao((Date) h.get("DATA_EMISSAO"));
                r.setUf(((String) h.get("SIGLA_UF")));
                r.setCodigoModeloDocFiscal ((String)h.get("COD_MODELO_DOC_FISCAL"));
                r.setSerieCTe((String) h.get("SERIE"));
                r.setNrCTe(((Long)h.get("NUMERO_CTE")));
                toRet.add(r);
            }
        }
        return toRet;
    }

    /**
     * Builds one Registro71 per document of the CTRC's transported cargo. The sender side is used
     * when both its CNPJ and its state registration are present. Otherwise the recipient's CNPJ,
     * registration and municipality are used, so a sender with a CNPJ but no registration is
     * replaced by the recipient.
     */
    private List getDocFiscaisRegistro71(final Long idCTRC) {
        Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = "select distinct "
                        + " ct.numeroDoc as NUMERO_NOTA,"
                        + " ct.serie as SERIE_NOTA,"
                        + " ct.dataEmissao as DATA_EMISSAO_NOTA,"
                        + " ct.codModeloDocFiscal as MODELO_DOC_FISCAL,"
                        + " ct.vrTotal as VALOR_TOTAL,"
                        + " ct.ctrcCargaTransportada.cnpjRemetente as CNPJ_REMETENTE,"
                        + " ct.ctrcCargaTransportada.cnpjDestinatario as CNPJ_DESTINATARIO, "
                        + " ct.ctrcCargaTransportada.inscEstRemetente as INSC_EST_REMETENTE,"
                        + " ct.ctrcCargaTransportada.inscEstDestinatario as INSC_EST_DESTINATARIO,"
                        + " ct.ctrcCargaTransportada.codMunOrigem as COD_MUN_REMETENTE,"
                        + " ct.ctrcCargaTransportada.codMunDestinatario as COD_MUN_DESTINATARIO "
                        + "from CtrcDocumentosFiscais ct "
                        + " where "
                        + " ct.ctrcCargaTransportada.ctrc.identificador = :idCTRC";
        final Query q = s.createQuery(q1);
        q.setLong("idCTRC", idCTRC);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        final List lista = q.list();
        final List docFiscais = new ArrayList();
        for (Object o : lista) {
            final HashMap h = (HashMap) o;

            final Registro71 r = new Registro71();
            r.setNrNotaFiscal((Long) h.get("NUMERO_NOTA"));
            r.setSerieNotaFiscal((String) h.get("SERIE_NOTA"));
            r.setDataEmissaoNotaFiscal((Date) h.get("DATA_EMISSAO_NOTA"));
            // The model code comes back as a Short and is turned into text, so 55 becomes the
            // string 55, which getRegistro71 parses back to a number.
            r.setCodigoModeloDocFiscalNotaFiscal(((Short) h.get("MODELO_DOC_FISCAL")).toString());
            r.setValorTotalNotaFiscal((Double) h.get("VALOR_TOTAL"));
            if( (String)h.get("CNPJ_REMETENTE")!= null && ( (String) h.get("INSC_EST_REMETENTE") != null ) ){
                r.setCnpjRemetente((String) h.get("CNPJ_REMETENTE"));
                r.setInscEstRemetente((String) h.get("INSC_EST_REMETENTE"));
                r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF(((String) h.get("COD_MUN_REMETENTE"))));
            }else{
                r.setCnpjRemetente((String) h.get("CNPJ_DESTINATARIO"));
                r.setInscEstRemetente((String) h.get("INSC_EST_DESTINATARIO"));
                r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF(((String) h.get("COD_MUN_DESTINATARIO"))));
            }
            docFiscais.add(r);
        }
        return docFiscais;
    }

    /**
     * Takes the first two characters of the municipality code as the state code and looks up the
     * sigla by codIbge, so 1234567 looks up 12. A code shorter than two characters throws from
     * substring, and a state code with no match returns null.
     */
    private String getUFRemetenteDestinatarioNF(final String codMunicipio) {
        String codUF = codMunicipio.substring(0, 2);
        Session s = CoreBdUtil.getInstance().getSession();
        final String q1 = " select ct.sigla "
                        + "from UnidadeFederativa ct "
                        + " where "
                        + " ct.codIbge = :codigo";
        final Query q = s.createQuery(q1);
        q.setString("codigo", codUF);
        final String sigla = (String) q.uniqueResult();
        return sigla;
    }

    /**
     * Fails early with ExceptionService when the id matches no company or when the company has no
     * first phone. gerarSintegra calls it before opening the output file, so either failure leaves
     * no file created or truncated.
     */
    private Empresa getEmpresa(Long identificadorEmpresa) throws ExceptionService {
        final Empresa emp = (Empresa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), identificadorEmpresa);
        if (emp == null) {
            throw new ExceptionService("Nenhuma empresa encontrada pelo cnpj: " + identificadorEmpresa);
        }
        if (emp.getPessoa().getComplemento().getFone1() == null || emp.getPessoa().getComplemento().getFone1().isEmpty()) {
            throw new ExceptionService("Primeiro cadastre um telefone para a empresa logada!");
        }
        return emp;
    }
}
