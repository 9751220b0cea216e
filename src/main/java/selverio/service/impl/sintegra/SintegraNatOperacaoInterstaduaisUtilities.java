/*
 * Builds a fixed-width fiscal text file of numbered records (10, 11, 50, 51, 53, 54, 60, 61, 70,
 * 71, 74, 75, 88 and 90) for one company and period. Its data comes from Hibernate and native SQL
 * queries over own and third-party notes, transport documents, fiscal coupons and stock balances.
 * gerarSintegra reads its options from the request, runs the listarRegXX queries, then calls the
 * appendRegXX methods in record order, each writing CRLF-ended lines to one PrintWriter. Along the
 * way, putCount adds every record type's line count to a shared TreeMap counter. The produtos set
 * is filled by records 54, 60D and 74 and read by records 75 and 88, and record 90 must come last
 * because it turns the finished counter into totals.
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
import java.util.Iterator;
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
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Produto;
import selverio.model.vo.ReducaoZ;
import selverio.model.vo.TipoTributacaoItemCPFiscal;
import selverio.model.vo.TributacaoItem;
import selverio.model.vo.UnidadeFederativa;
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
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Keeps per-run state in its produtos field, so one instance serves one generation at a time;
 * gerarSintegra is the entry point that writes a file, while findNota and the formatting helpers
 * are public as well.
 */
class SintegraNatOperacaoInterstaduaisUtilities {
  private Logger logger = Logger.getLogger(this.getClass());

  /**
   * Products referenced by the written 54, 60D and 74 lines, gathered so that records 75 and 88
   * describe each product once; it is recreated at the start of every gerarSintegra call and
   * deduplicated by identificador in addProduto rather than by the set's own equality.
   */
  private HashSet produtos;

  /**
   * Expects request attributes dataInicial, dataFinal and dataInventario as Date, responsavel and
   * arquivo as String, naturezaOperacao, finalidade and gerarInventario as Short, uf as a List of
   * UnidadeFederativa and empresa as the Long company id; a value of another type fails its cast.
   * Returns the arquivo path it wrote to.
   */
  public Object gerarSintegra(CoreRequestContext request)
    throws ExceptionService
  {
    // Declared outside the try so the finally block can close it on every exit, including
    // ExceptionService and unchecked exceptions, which are not caught here and propagate to the
    // caller.
    PrintWriter p = null;
    try {
      Date dataInicial = (Date)request.getAttribute("dataInicial");
      Date dataFinal = (Date)request.getAttribute("dataFinal");
      String responsavel = (String)request.getAttribute("responsavel");
      String arquivo = (String)request.getAttribute("arquivo");
      Short natOperacao = (Short)request.getAttribute("naturezaOperacao");
      Short finalidade = (Short)request.getAttribute("finalidade");
      // The uf list narrows the list queries to partners located in those states; null or an empty
      // list means no state filter at all.
      List ufs = (List)request.getAttribute("uf");
      Short gerarInventario = (Short)request.getAttribute("gerarInventario");
      Date dataInventario = (Date)request.getAttribute("dataInventario");
      Long idEmpresa = (Long)request.getAttribute("empresa");

      // getEmpresa reports an unknown id or a lookup failure with an unchecked RuntimeException,
      // so that failure bypasses the catch blocks below.
      Empresa empresa = getEmpresa(idEmpresa);

      // Reset on each run so products collected by an earlier call on this same instance do not
      // reach records 75 and 88 of this file.
      this.produtos = new HashSet();

      // Counts written lines per record type key ("10", "50", "60" and so on); a TreeMap keeps the
      // keys in ascending string order, which is the order record 90 lists them in.
      TreeMap counter = new TreeMap();

      // Creates the file or truncates an existing one; a path that cannot be opened raises
      // FileNotFoundException, reported below as a write error.
      p = new PrintWriter(arquivo);

      // All listarRegXX queries run before any line is written, so a failure in any of them leaves
      // the just-created file empty.
      List reg50Proprio = listarReg50Proprio(empresa, dataInicial, dataFinal, ufs);
      List reg50Terceiros = listarReg50Terceiros(empresa, dataInicial, dataFinal, ufs);

      List reg51Proprio = listarReg51Proprio(empresa, dataInicial, dataFinal, ufs);
      List reg51Terceiros = listarReg51Terceiros(empresa, dataInicial, dataFinal, ufs);

      List reg53Proprio = listarReg53Proprio(empresa, dataInicial, dataFinal, ufs);
      List reg53Terceiros = listarReg53Terceiros(empresa, dataInicial, dataFinal, ufs);

      List reg54Proprios = listarReg54Proprios(empresa, dataInicial, dataFinal, ufs);
      List reg54Terceiros = listarReg54Terceiros(empresa, dataInicial, dataFinal, ufs);

      List reg54PropOpcional = listarReg54ProprioOpcional(empresa, dataInicial, dataFinal, ufs);
      List reg54TercOpcional = listarReg54TerceirosOpcional(empresa, dataInicial, dataFinal, ufs);

      List reg61 = listarReg61(empresa, dataInicial, dataFinal, ufs);

      List reg70Proprio = listarReg70Proprio(empresa, dataInicial, dataFinal, ufs);
      List reg70Terceiros = listarReg70Terceiros(empresa, dataInicial, dataFinal, ufs);

      List reg71CTeCTRC = listarReg71CTeCTRC(empresa, dataInicial, dataFinal, ufs);

      // The file's lines come out in this call order; records 75 and 88 read the products that 54,
      // 60D and 74 added, and record 90 reads the counts that every earlier call stored, so
      // neither may move up.
      appendReg10(counter, p, empresa, dataInicial, dataFinal, natOperacao, finalidade);
      appendReg11(counter, p, empresa, responsavel);
      appendReg50(counter, p, reg50Proprio, reg50Terceiros);
      appendReg51(counter, p, reg51Proprio, reg51Terceiros);
      appendReg53(counter, p, reg53Proprio, reg53Terceiros);
      appendReg54(counter, p, reg54Proprios, reg54Terceiros);
      appendReg54Opcional(counter, p, reg54PropOpcional, reg54TercOpcional);
      // Record 60 queries its reductions and coupon data while writing instead of using a list
      // fetched above, and its ExceptionDatabase is caught below.
      appendReg60(counter, p, dataInicial, dataFinal, ufs, natOperacao, 
        empresa);
      appendReg61(counter, p, reg61);
      appendReg70(counter, p, reg70Proprio, reg70Terceiros);
      appendReg71(counter, p, reg71CTeCTRC);
      // Both inventory calls write nothing unless naturezaOperacao is 3 and gerarInventario is 1.
      appendReg74(counter, p, dataInventario, empresa, natOperacao, 
        gerarInventario);
      appendReg74Terceiros(counter, p, dataInventario, empresa, natOperacao, 
        gerarInventario);
      appendReg75(counter, p, dataInicial, dataFinal);
      appendReg88EAN(counter, p);
      appendReg90(counter, p, empresa);

      return arquivo;

    }
    catch (ExceptionDatabase ex)
    {
      // Database errors are logged with their stack trace and rethrown as a generic search error
      // for the caller.
      this.logger.error(ex.getClass(), ex);
      throw new ExceptionService("Erro ao realizar pesquisa.");
    } catch (FileNotFoundException ex) {
      this.logger.error(ex.getClass(), ex);
      throw new ExceptionService("Erro ao escrever no arquivo.");
    } finally {
      // Closing also flushes whatever has been appended, whether generation finished or stopped on
      // an exception.
      if (p != null) {
        p.close();
      }
    }
  }

  private void appendReg10(TreeMap counter, PrintWriter p, Empresa empresa, Date dataIncial, Date dataFinal, Short natOperacao, Short finalidade)
  {
    p.append(getRegistro10(counter, empresa, dataIncial, dataFinal, natOperacao, 
      finalidade));
  }

  private void appendReg11(TreeMap counter, PrintWriter p, Empresa empresa, String responsavel) {
    p.append(getRegistro11(counter, empresa, responsavel));
  }

  /**
   * Own notes are written first with origin flag P, then third-party notes with T; both calls add
   * to the same "50" count.
   */
  private void appendReg50(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros)
    throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro50(counter, registrosProprios, "P"));
    sb.append(getRegistro50(counter, registrosTerceiros, "T"));
    p.append(sb.toString());
  }

  /**
   * Own and third-party rows go through the same formatter; unlike records 50 and 53, no P/T
   * origin flag is written.
   */
  private void appendReg51(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros)
    throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro51(counter, registrosProprios));
    sb.append(getRegistro51(counter, registrosTerceiros));
    p.append(sb.toString());
  }

  private void appendReg53(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros)
    throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro53(counter, registrosProprios, "P"));
    sb.append(getRegistro53(counter, registrosTerceiros, "T"));
    p.append(sb.toString());
  }

  /**
   * Item lines of own notes come before third-party ones; the 99x summary lines are appended
   * afterwards by appendReg54Opcional, so they follow all item lines rather than their own note's
   * items.
   */
  private void appendReg54(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro54(counter, registrosProprios));
    sb.append(getRegistro54(counter, registrosTerceiros));
    p.append(sb.toString());
  }

  // Item numbers 991 (frete), 992 (seguro), 993 (PIS/COFINS) and 999 (despesas acessorias)
  private void appendReg54Opcional(TreeMap counter, PrintWriter p, List registrosProprios, List RegistrosTerceiros)
  {
    Registro54Opcional vo;
    Integer numItem;
    StringBuilder sb = new StringBuilder();

    // Only rows whose model code passes validarModeloDocFiscal yield lines; getRegistro54Opcional
    // checks the same rule again before writing.
    for (Object o : registrosProprios) {
      vo = (Registro54Opcional)o;
      if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
        // The four amounts are unboxed by the comparisons below, so each must be non-null for
        // every accepted row.
        Double valorFrete = vo.getValorFrete();
        Double valorSeguro = vo.getValorSeguro();
        Double valorDespAcess = vo.getValorDespAcessoria();
        Double valorPisCofins = vo.getValorPisCofins();

        // Each positive amount becomes its own line: a row with freight 10.00 and insurance 2.50
        // produces two lines, item 991 carrying 10.00 and item 992 carrying 2.50, and adds 2 to
        // the "54" count.
        if (valorFrete > 0.0D) {
          numItem = Integer.valueOf(991);
          // The same vo is reused for every line of the row, so its item number is overwritten
          // right before each write and must not be read afterwards as the original value.
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorFrete));
        }

        if (valorSeguro > 0.0D) {
          numItem = Integer.valueOf(992);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
        }

        if (valorPisCofins > 0.0D) {
          numItem = Integer.valueOf(993);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
        }

        if (valorDespAcess > 0.0D) {
          numItem = Integer.valueOf(999);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
        }
      }
    }

    // Third-party rows follow the same rules and item numbers as the own rows above.
    for (Object o : RegistrosTerceiros) {
      vo = (Registro54Opcional)o;
      if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
        Double valorFrete = vo.getValorFrete();
        Double valorSeguro = vo.getValorSeguro();
        Double valorDespAcess = vo.getValorDespAcessoria();
        Double valorPisCofins = vo.getValorPisCofins();

        if (valorFrete > 0.0D) {
          numItem = Integer.valueOf(991);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorFrete));
        }

        if (valorSeguro > 0.0D) {
          numItem = Integer.valueOf(992);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
        }

        if (valorPisCofins > 0.0D) {
          numItem = Integer.valueOf(993);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
        }

        if (valorDespAcess > 0.0D) {
          numItem = Integer.valueOf(999);
          vo.setNumeroItem(numItem);
          sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
        }
      }
    }
    p.append(sb.toString());
  }

  /**
   * Writes, for each Z reduction in the period, its 60M line followed by its 60A and 60D lines.
   * The Z reductions are looked up by date and company; the ufs and
   * natOperacao arguments are not used in this lookup.
   */
  private void appendReg60(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal, List uf, Short natOperacao, Empresa empresa)
    throws ExceptionDatabase
  {
    List reducoesZ = CoreDAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresa, empresa);
    ReducaoZ vo;
    for (Object o : reducoesZ) {
      vo = (ReducaoZ)o;
      // Each reduction contributes one 60M line, then its 60A lines per tax rate plus optional
      // CANC and DESC lines, then one 60D line per product, all counted under the "60" key.
      p.append(criarRegistro60M(counter, vo).toString());
      p.append(criarRegistro60A(counter, vo).toString());
      p.append(criarRegistro60D(counter, vo).toString());
    }
  }

  private void appendReg61(TreeMap counter, PrintWriter p, List registros61)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro61(counter, registros61));
    p.append(sb.toString());
  }

  private void appendReg70(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros)
    throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro70Proprio(counter, registrosProprios));
    sb.append(getRegistro70Terceiros(counter, registrosTerceiros));
    p.append(sb.toString());
  }

  private void appendReg71(TreeMap counter, PrintWriter p, List registrosProprios)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro71(counter, registrosProprios));
    p.append(sb.toString());
  }

  private void appendReg74(TreeMap counter, PrintWriter p, Date dataInventario, Empresa empresa, Short natOperacao, Short gerarInventario)
    throws ExceptionDatabase, ExceptionService
  {
    // Both Short values are unboxed here, so a null naturezaOperacao or gerarInventario throws
    // NullPointerException.
    if ((natOperacao.shortValue() == 3) && (gerarInventario.shortValue() == 1)) {
      StringBuilder sb = new StringBuilder();
      List saldos = getSaldosProprios(dataInventario, empresa);
      // Own stock uses posse code 1 with the company's CNPJ and UF and an empty state
      // registration, which getFormatedString widens to 14 places.
      short codPosse = 1;
      String cnpj = empresa.getPessoa().getComplemento().getCnpj();
      String inscEst = "";
      String sigla = empresa.getPessoa().getEndereco().getCidade().getUf().getSigla();

      sb.append(getRegistro74Proprios(counter, dataInventario, codPosse, cnpj, inscEst, sigla, saldos));
      p.append(sb.toString());
    }
  }

  private void appendReg74Terceiros(TreeMap counter, PrintWriter p, Date dataInventario, Empresa empresa, Short natOperacao, Short gerarInventario)
    throws ExceptionDatabase, ExceptionService
  {
    if ((natOperacao.shortValue() == 3) && (gerarInventario.shortValue() == 1))
    {
      StringBuilder sb = new StringBuilder();
      // Balances of stock type 2 are written with posse code 2, and those of stock type 6 with
      // posse code 3.
      List aux = getSaldosTerceiros(dataInventario, empresa, Integer.valueOf(2));
      if ((aux != null) && (!aux.isEmpty()))
      {
        SaldoEstoqueGeralTerceiros m;
        for (Object object : aux) {
          m = (SaldoEstoqueGeralTerceiros)object;
          String inscEst = m.getInscricaoEst();
          String cpnj = m.getCnpj();
          String sigla = m.getSigla();

          // Each balance goes in its own one-element list so its line carries that balance's own
          // CNPJ, state registration and UF instead of shared values.
          List temp = new ArrayList();
          temp.add(m);
          sb.append(getRegistro74Terceiros(counter, dataInventario, (short)2, cpnj, inscEst, sigla, temp));
        }
      }

      List aux2 = getSaldosTerceiros(dataInventario, empresa, Integer.valueOf(6));
      if ((aux2 != null) && (!aux2.isEmpty())) {
        for (Object object : aux2) {
          SaldoEstoqueGeralTerceiros m = (SaldoEstoqueGeralTerceiros)object;
          String inscEst = m.getInscricaoEst();
          String cpnj = m.getCnpj();
          String sigla = m.getSigla();

          List temp = new ArrayList();
          temp.add(m);
          sb.append(getRegistro74Terceiros(counter, dataInventario, (short)3, cpnj, inscEst, sigla, temp));
        }

      }

      // Nothing but an empty builder is appended when both lookups return null or empty lists.
      p.append(sb);
    }
  }

  private void appendReg75(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro75(counter, dataInicial, dataFinal));
    p.append(sb.toString());
  }

  private void appendReg90(TreeMap counter, PrintWriter p, Empresa empresa) {
    p.append(getRegistro90(counter, empresa).toString());
  }

  /**
   * Builds the single header line: "10", company CNPJ and state registration, name, city, UF, fax,
   * period start and end as yyyyMMdd, a fixed "3", then one digit each for natOperacao and
   * finalidade; text fields are cut or padded by getFormatedString.
   */
  private String getRegistro10(TreeMap counter, Empresa empresa, Date dataIncial, Date dataFinal, Short natOperacao, Short finalidade)
  {
    StringBuilder sb = new StringBuilder();

    sb.append("10");

    String aux = getClearString(empresa.getPessoa().getComplemento().getCnpj());
    sb.append(getFormatedString(aux, 14));

    aux = getClearString(empresa.getPessoa().getComplemento().getInscEst());
    sb.append(getFormatedString(aux, 14));

    sb.append(getFormatedString(empresa.getPessoa().getNome(), 35));
    sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));
    sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));

    // A missing fax becomes ten zeros through getFormatedNumero; a present fax is written as
    // uncleaned text, cut or padded to 10 places.
    if (empresa.getPessoa().getComplemento().getFax1() != null)
      sb.append(getFormatedString(empresa.getPessoa().getComplemento().getFax1(), 10));
    else {
      sb.append(getFormatedNumero(Integer.valueOf(0), 0, 10));
    }
    sb.append(DateUtil.dateToStr(dataIncial, "yyyyMMdd"));
    sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd"));
    sb.append("3");
    sb.append(getFormatedNumero(natOperacao, 0, 1));
    sb.append(getFormatedNumero(finalidade, 0, 1));

    sb.append(getFinalLine());
    // Always counts exactly one "10" line per file.
    putCount(counter, "10", 1L);
    return sb.toString();
  }

  /**
   * Builds the single address line from the company's street, number, complement, district and
   * CEP, the responsavel name and the first phone, counted once under "11".
   */
  private String getRegistro11(TreeMap counter, Empresa empresa, String responsavel)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("11");
    sb.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 34));

    String aux = empresa.getPessoa().getEndereco().getNumero();
    // A street number that is null or not an integer is written as 1, since any exception from the
    // parse is caught; "120-A" therefore gives 1.
    try {
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 5)); } catch (Exception ex) {
      sb.append(getFormatedNumero(Integer.valueOf(1), 0, 5));
    }
    aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
    sb.append(getFormatedString(aux, 22));

    sb.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 15));
    // The cleaned CEP and phone are parsed with no fallback, so a value that does not parse throws
    // NumberFormatException, which is unchecked and escapes gerarSintegra.
    aux = getClearString(empresa.getPessoa().getEndereco().getCep());
    sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 8));
    sb.append(getFormatedString(responsavel, 28));
    aux = getClearString(empresa.getPessoa().getComplemento().getFone1());
    // Parsed as long because a value filling 12 digits exceeds the int range, whose largest value
    // has only 10 digits.
    sb.append(getFormatedNumero(Long.valueOf(Long.parseLong(aux)), 0, 12));
    sb.append(getFinalLine());

    putCount(counter, "11", 1L);
    return sb.toString();
  }

  /**
   * Writes one line per row whose model passes validarModeloDocFiscal, with tipo ("P" or "T") as
   * the origin flag; rows are already grouped per note, CFOP, ICMS rate and situation, so one note
   * can give several lines.
   */
  private StringBuffer getRegistro50(TreeMap counter, List registros50, String tipo)
    throws ExceptionService
  {
    StringBuffer sb = new StringBuffer();
    int count = 0;
    for (Object o : registros50) {
      Registro50 vo = (Registro50)o;

      if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal()))
      {
        sb.append("50");
        // A missing CNPJ is written as 14 zeros and a missing state registration as ISENTO padded
        // to 14 places.
        if ((vo.getCnpj() == null) || (vo.getCnpj().isEmpty()))
          sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
        else {
          // The cleaned CNPJ is parsed as Long because its 14 digits exceed the int range.
          sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
        }
        if ((vo.getInscEst() == null) || (vo.getInscEst().isEmpty()))
          sb.append(getFormatedString("ISENTO", 14));
        else {
          sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
        }
        sb.append(getFormatedDate(vo.getDataMovimento()));
        // The UF sigla is appended as returned, without getFormatedString, so it must already be
        // two characters to keep the following columns in place.
        sb.append(vo.getUf());
        // The model code string is parsed first, so "1" and "01" both produce the same number.
        sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
        sb.append(getFormatedString(vo.getSerie(), 3));

        sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
        // In this record the CFOP is parsed and written as a number, while records 51, 53 and 54
        // write it as cleaned text.
        sb.append(getFormatedNumero(Integer.valueOf(getClearString(vo.getCfop())), 0, 4));

        sb.append(tipo);

        sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
        sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 11));
        sb.append(getFormatedNumero(vo.getValorIcms(), 2, 11));
        sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 11));
        sb.append(getFormatedNumero(vo.getValorIcmsOutra(), 2, 11));
        sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
        // getSituacaoDocumento throws ExceptionService for an unmapped code, which stops the whole
        // generation.
        sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
        sb.append(getFinalLine());
        count++; }
    }
    // The int count is widened to long by putCount.
    putCount(counter, "50", count);
    return sb;
  }

  /**
   * Writes one line per row that has IPI above zero and an accepted model code; rows with no IPI
   * are skipped and not counted.
   */
  private StringBuilder getRegistro51(TreeMap counter, List registros51)
    throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    long count = 0L;
    for (Object o : registros51) {
      Registro51 vo = (Registro51)o;
      if ((vo.getIpi() > 0.0D) && (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())))
      {
        sb.append("51");
        if ((vo.getCnpj() == null) || (vo.getCnpj().isEmpty()))
          sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
        else {
          sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
        }
        if ((vo.getInscEst() == null) || (vo.getInscEst().isEmpty()))
          sb.append(getFormatedString("ISENTO", 14));
        else {
          sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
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

        // Twenty blank places follow the IPI values, before the situation letter.
        sb.append(getFormatedString("", 20));

        sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
        sb.append(getFinalLine());
        count += 1L;
      }
    }
    putCount(counter, "51", count);
    return sb;
  }

  /**
   * Writes ICMS ST lines only for rows with a positive ST value and an accepted model; tipo is
   * written as the P/T flag and also tells getValorOutros which note table to reload.
   */
  private StringBuilder getRegistro53(TreeMap counter, List registros53, String tipo) throws ExceptionService
  {
    StringBuilder sb = new StringBuilder();
    long count = 0L;
    for (Object o : registros53) {
      Registro53 vo = (Registro53)o;
      if ((vo.getValorIcmsSt() > 0.0D) && (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())))
      {
        sb.append("53");
        if ((vo.getCnpj() == null) || (vo.getCnpj().isEmpty()))
          sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
        else {
          sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
        }
        if ((vo.getInscEst() == null) || (vo.getInscEst().isEmpty()))
          sb.append(getFormatedString("ISENTO", 14));
        else {
          sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
        }
        sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
        sb.append(getFormatedString(vo.getUf(), 2));
        sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
        sb.append(getFormatedString(vo.getSerie(), 3));

        sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
        sb.append(getFormatedString(getClearString(vo.getCfop()), 4));

        sb.append(tipo);

        sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 11));
        sb.append(getFormatedNumero(vo.getValorIcmsSt(), 2, 11));

        // The query only fills this value with zero; the figure written is computed here by
        // reloading the whole note by identificador, one extra lookup per line, and summing
        // freight, accessory expenses and insurance of its items with this row's CFOP.
        vo.setDespesasAcessorias(getValorOutros(vo.getIdentificador(), vo.getCfop(), tipo));
        sb.append(getFormatedNumero(vo.getDespesasAcessorias(), 2, 11));

        sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
        // A fixed 1 follows the situation letter, then 29 blank places close the line.
        sb.append("1");
        sb.append(getFormatedString("", 29));
        sb.append(getFinalLine());
        count += 1L;
      }
    }
    putCount(counter, "53", count);
    return sb;
  }

  /**
   * Writes one line per note item with an accepted model, in the query's note-number and
   * item-number order, and registers each item's product for records 75 and 88.
   */
  private StringBuffer getRegistro54(TreeMap counter, List registros54)
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : registros54) {
      Registro54 vo = (Registro54)o;
      if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
        sb.append("54");
        if ((vo.getCnpj() == null) || (vo.getCnpj().isEmpty()))
          sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
        else {
          sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
        }
        sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
        sb.append(getFormatedString(vo.getSerie(), 3));
        sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
        sb.append(getFormatedString(getClearString(vo.getCfop()), 4));

        // Codes of four or more characters keep the three characters after the first, so "0102"
        // becomes "102"; shorter codes are written as they are.
        String incIcms = vo.getIncidenciaIcms();
        if (incIcms.trim().length() >= 4) {
          incIcms = incIcms.substring(1, 4);
        }
        sb.append(incIcms);

        sb.append(getFormatedNumero(vo.getNumeroItem(), 0, 3));
        // The product's identificador fills the 14-place product field; records 60D, 74, 75 and 88
        // use the same identificador, so the product lines match these items.
        sb.append(getFormatedString(getClearString(vo.getProduto().toString()), 14));
        sb.append(getFormatedNumero(vo.getQuantidade(), 3, 8));
        sb.append(getFormatedNumero(vo.getValorProduto(), 2, 10));
        sb.append(getFormatedNumero(vo.getValorDesconto(), 2, 10));
        sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 10));
        sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 10));
        sb.append(getFormatedNumero(vo.getValorIpi(), 2, 10));
        sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
        sb.append(getFinalLine());
        // addProduto ignores a product whose identificador is already in the set, so repeated
        // items add nothing.
        addProduto(vo.getProduto());
        count += 1L;
      }
    }
    putCount(counter, "54", count);
    return sb;
  }

  /**
   * Builds one summary line for an amount not tied to a product: blank incidence and product
   * fields, zero quantity and other values, valor in the product-value position and vo's current
   * item number. Returns an empty buffer and counts nothing when the model code is not accepted.
   */
  private StringBuffer getRegistro54Opcional(TreeMap counter, Registro54Opcional vo, Double valor)
  {
    StringBuffer sb = new StringBuffer();

    if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
      sb.append("54");
      if ((vo.getCnpj() == null) || (vo.getCnpj().isEmpty()))
        sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
      else {
        sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
      }
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
      sb.append(getFormatedString(vo.getSerie(), 3));
      sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
      sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
      sb.append(getFormatedString("", 3));
      sb.append(getFormatedNumero(vo.getNumeroItem(), 0, 3));
      sb.append(getFormatedString("", 14));
      sb.append(getFormatedNumero(Integer.valueOf(0), 3, 8));
      sb.append(getFormatedNumero(valor, 2, 10));
      sb.append(getFormatedNumero(Integer.valueOf(0), 2, 10));
      sb.append(getFormatedNumero(Integer.valueOf(0), 2, 10));
      sb.append(getFormatedNumero(Integer.valueOf(0), 2, 10));
      sb.append(getFormatedNumero(Integer.valueOf(0), 2, 10));
      sb.append(getFormatedNumero(Integer.valueOf(0), 2, 2));
      sb.append(getFinalLine());
      // Counted under the same "54" key as the item lines, so record 90 reports them together.
      putCount(counter, "54", 1L);
    }

    return sb;
  }

  /**
   * Writes one 60M line for a reduction Z from its own counters and totals and its fiscal
   * printer's series and sequence, with a fixed "2D" after the sequence; it always adds 1 to the
   * "60" count.
   */
  private StringBuffer criarRegistro60M(TreeMap counter, ReducaoZ v)
  {
    StringBuffer sb = new StringBuffer();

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
    sb.append(getFinalLine());
    putCount(counter, "60", count);
    return sb;
  }

  /**
   * Writes one 60A line per ICMS rate and tax type totalled from the reduction's uncancelled
   * coupon items, then the optional CANC and DESC lines; every line adds 1 to the "60" count.
   */
  private StringBuffer criarRegistro60A(TreeMap counter, ReducaoZ vo) throws ExceptionDatabase {
    StringBuffer sb = new StringBuffer();
    int count = 0;
    // Looks up by the reduction's own date, company and printer, so the lines cover the coupons
    // that printer issued for that company on that date.
    List reducoesZ = getDadosSintegra60A(vo.getDataEmissao(), vo.getEmpresa(), vo.getImpressoraFiscal());
    for (Object o : reducoesZ) {
      // Map keys are read in upper case (DATA, IMP, TRIB, ALIQICMS, TOTAL) while the SQL aliases
      // are lower or mixed case, so they depend on the case in which the database returns column
      // labels.
      HashMap v = (HashMap)o;

      sb.append("60");
      sb.append("A");
      sb.append(DateUtil.dateToStr((Date)v.get("DATA"), "yyyyMMdd"));
      ImpressoraFiscal imp = (ImpressoraFiscal)v.get("IMP");
      sb.append(getFormatedString(imp.getSerie(), 20));
      TipoTributacaoItemCPFiscal t = (TipoTributacaoItemCPFiscal)v.get("TRIB");
      // A tax type flagged tributado = 1 writes its ICMS rate as a number; any other type,
      // including a null flag, writes the first letter of its sigla padded to 4 places.
      if ((t.getTributado() != null) && (t.getTributado().shortValue() == 1)) {
        sb.append(getFormatedNumero((Number)v.get("ALIQICMS"), 0, 4));
      }
      else
      {
        sb.append(getFormatedString(t.getSigla().substring(0, 1), 4));
      }
      // The SQL sum can come back as any Number subtype, so it is read through Number before
      // conversion to Double.
      Double valorItens = ((Number)v.get("TOTAL")).doubleValue();
      sb.append(getFormatedNumero(valorItens, 2, 10));
      sb.append(getFormatedString("", 79));
      sb.append(getFinalLine());
      count++;
    }
    // A positive cancelled amount or discount amount on the reduction adds one CANC or DESC line
    // respectively.
    if (vo.getValorCancelamentoICMS() > 0.0D) {
      getRegistro60ACancelamento(sb, vo);
      count++;
    }
    if (vo.getValorDescontoICMS() > 0.0D) {
      getRegistro60ADesconto(sb, vo);
      count++;
    }
    putCount(counter, "60", count);
    return sb;
  }

  /**
   * Writes one 60D line per product, tax item and ICMS rate sold by the reduction's printer on its
   * date, and registers each product for records 75 and 88.
   */
  private StringBuffer criarRegistro60D(TreeMap counter, ReducaoZ vo) throws ExceptionDatabase {
    StringBuffer sb = new StringBuffer();
    int count = 0;
    List reducoesZ = getDadosSintegra60D(vo.getDataEmissao(), vo.getEmpresa(), vo.getImpressoraFiscal());
    for (Object o : reducoesZ) {
      HashMap v = (HashMap)o;

      sb.append("60");
      sb.append("D");

      Produto prod = (Produto)v.get("PROD");

      sb.append(DateUtil.dateToStr((Date)v.get("DATA"), "yyyyMMdd"));
      ImpressoraFiscal imp = (ImpressoraFiscal)v.get("IMP");
      sb.append(getFormatedString(imp.getSerie(), 20));
      sb.append(getFormatedString(getClearString(prod.getIdentificador().toString()), 14));
      sb.append(getFormatedNumero((Number)v.get("QTD"), 3, 10));
      sb.append(getFormatedNumero((Number)v.get("TOTAL"), 2, 14));
      sb.append(getFormatedNumero((Number)v.get("BCICMS"), 2, 14));
      TributacaoItem tp = (TributacaoItem)v.get("TRIB");
      // Same choice as in 60A: taxed types write the ICMS rate, other types the first letter of
      // their sigla.
      if ((tp.getTipoTributacaoItemCpFiscal().getTributado() != null) && (tp.getTipoTributacaoItemCpFiscal().getTributado().shortValue() == 1))
        sb.append(getFormatedNumero((Number)v.get("ALIQICMS"), 0, 4));
      else
        sb.append(getFormatedString(tp.getTipoTributacaoItemCpFiscal().getSigla().substring(0, 1), 4));
      sb.append(getFormatedNumero((Number)v.get("VLRICMS"), 2, 11));
      sb.append(getFormatedString("", 19));
      sb.append(getFinalLine());
      addProduto(prod);
      count++;
    }
    putCount(counter, "60", count);
    return sb;
  }

  /**
   * Writes one line per emission day, model, series and ICMS rate, with the lowest and highest
   * note numbers of that group as the range; the 28 blank places at the start take the width other
   * records use for CNPJ and state registration (14 + 14).
   */
  private StringBuffer getRegistro61(TreeMap counter, List registros61)
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : registros61) {
      Registro61 vo = (Registro61)o;
      sb.append("61");
      sb.append(getFormatedString("", 28));
      sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getModeloDocFiscal())), 0, 2));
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
      count += 1L;
    }
    putCount(counter, "61", count);
    return sb;
  }

  /**
   * Writes one line per entry of produtos, so it must run after every method that calls
   * addProduto; both dates are the report period. produtos is a HashSet, so line order follows its
   * iteration order, not identificador.
   */
  private StringBuffer getRegistro75(TreeMap counter, Date dataInicial, Date dataFinal)
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : this.produtos) {
      Produto pr = (Produto)o;
      sb.append("75");
      sb.append(DateUtil.dateToStr(dataInicial, "yyyyMMdd"));
      sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd"));
      sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
      // Products without an NCM get 8 blank places; a present NCM code is cleaned first.
      if (pr.getNcm() != null)
        sb.append(getFormatedString(getClearString(pr.getNcm().getCodigo()), 8));
      else {
        sb.append(getFormatedString("", 8));
      }
      sb.append(getFormatedString(pr.getNome(), 53));
      sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
      sb.append(getFormatedNumero(pr.getAliquotaIpi(), 2, 3));
      sb.append(getFormatedNumero(pr.getAliquotaIcms(), 2, 2));
      sb.append(getFormatedNumero(pr.getReducaoBaseCalcIcms(), 2, 3));
      // A null ICMS ST table value is written as zero.
      if (pr.getValorTabICMSST() != null)
        sb.append(getFormatedNumero(pr.getValorTabICMSST(), 2, 11));
      else {
        sb.append(getFormatedNumero(Integer.valueOf(0), 2, 11));
      }
      sb.append(getFinalLine());
      count += 1L;
    }

    putCount(counter, "75", count);
    return sb;
  }

  /**
   * Copies only record types with a positive count and adds key "99" with their sum, so types that
   * wrote no lines are left out of record 90; {10=1, 11=1, 50=4, 54=0} gives {10=1, 11=1, 50=4,
   * 99=6}.
   */
  private TreeMap filterHashMaior0(TreeMap counter)
  {
    TreeMap h = new TreeMap();
    Set keys = counter.keySet();
    Long soma = Long.valueOf(0L);
    for (Object o : keys) {
      Long value = (Long)counter.get(o);
      if ((value != null) && (value.longValue() > 0L)) {
        h.put(o, value);
        soma = Long.valueOf(soma.longValue() + value.longValue());
      }
    }

    h.put("99", soma);
    return h;
  }

  // Splits the record totals into groups of nine, one group per record 90 line
  private List getObjetos(TreeMap m) {
    LinkedList t = new LinkedList();
    Set keys = m.keySet();
    int i = 0;
    for (Iterator it = keys.iterator(); it.hasNext(); ) {
      TreeMap tm = null;
      Object o = it.next();
      // The first key creates the first group; every later key reuses the group at index i.
      if (t.isEmpty()) {
        tm = new TreeMap();
        t.add(tm);
      }
      tm = (TreeMap)t.get(i);

      // A full group of nine moves i forward and opens a new group, so 11 keys give groups of 9
      // and 2.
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
   * Lists each record type's count, nine type/count pairs per 90 line; the number of 90 lines is
   * both added to the "99" total and written at the end of each line, so 11 keys including 99 give
   * two lines and raise "99" by 2.
   */
  private StringBuffer getRegistro90(TreeMap counter, Empresa empresa)
  {
    TreeMap filter = filterHashMaior0(counter);
    List t = getObjetos(filter);
    // Done after grouping so the "99" key, already placed in the last group, prints the grand
    // total including the 90 lines themselves.
    filter.put("99", Long.valueOf(((Long)filter.get("99")).longValue() + t.size()));

    StringBuffer b = new StringBuffer();

    for (int i = 0; i < t.size(); i++) {
      // 95 places are shared by the pairs, each taking 10 places (a 2-character key plus an
      // 8-place count); what is left becomes blanks, so 4 pairs leave 55.
      int brancos = 95;

      b.append("90");
      b.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
      b.append(getFormatedString(getClearString(empresa.getPessoa().getComplemento().getInscEst()), 14));

      Set keys = ((TreeMap)t.get(i)).keySet();
      List a = new ArrayList(keys);

      for (Iterator it = a.iterator(); it.hasNext(); ) {
        Object o1 = it.next();
        // Stops before a pair that would need more than the remaining places; with groups of at
        // most nine pairs, 90 places, this limit is not reached.
        if (brancos - 10 < 0) break;
        brancos -= 10;
        Long value = (Long)filter.get(o1);

        b.append(o1.toString());
        b.append(getFormatedNumero(value, 0, 8));
        // Values are read from filter, not from the group, so "99" prints the total updated above;
        // each key is removed once written.
        filter.remove(o1);
      }
      b.append(getFormatedString("", brancos));
      // The total number of 90 lines is appended as plain text with no padding.
      b.append(t.size());
      b.append("\r\n");
    }
    return b;
  }

  /**
   * Formats through ContatoFormatUtil.formataNumero with the given decimal and integer places,
   * then passes the text through ContatoStringUtil.refina, the same routine getClearString applies
   * to CNPJs and codes.
   */
  public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
    return ContatoStringUtil.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
  }

  public String getFormatedDate(Date data) {
    return DateUtil.dateToStr(data, "yyyyMMdd");
  }

  /**
   * Every record line ends with CRLF; record 90 appends the same two characters directly.
   */
  private String getFinalLine() {
    return "\r\n";
  }

  /**
   * Fits text to a fixed width: null becomes empty, longer text is cut to its first numeroCasas
   * characters and shorter text goes to StringUtil.completaEspacos; "ABC" with width 2 gives "AB".
   */
  public String getFormatedString(String st, int numeroCasas) {
    if (st == null) {
      st = "";
    }
    if (st.length() > numeroCasas) {
      return st.substring(0, numeroCasas);
    }
    return StringUtil.completaEspacos(st, numeroCasas);
  }

  /**
   * Applied to CNPJs, state registrations, CEPs, phones, CFOPs and product ids before they are
   * parsed or written.
   */
  private String getClearString(String st) {
    return ContatoStringUtil.refina(st);
  }

  /**
   * Maps the situation code to one flag character: 00, 06 and 08 give N; 02 gives S; 01 and 07
   * give E; 03 gives X; 04 gives 2; 05 gives 4. Matching is exact, so "0" or " 00" raise
   * ExceptionService, and a null code throws NullPointerException.
   */
  private String getSituacaoDocumento(String codigo)
    throws ExceptionService
  {
    if ((codigo.equals("00")) || (codigo.equals("06")) || (codigo.equals("08")))
      return "N";
    if (codigo.equals("02"))
      return "S";
    if ((codigo.equals("01")) || (codigo.equals("07")))
      return "E";
    if (codigo.equals("03"))
      return "X";
    if (codigo.equals("04"))
      return "2";
    if (codigo.equals("05")) {
      return "4";
    }
    throw new ExceptionService("C\u00f3digo de documento inv\u00e1lido para o sintegra. C\u00f3digo " + codigo);
  }

  /**
   * Delegates to SaldoEstoqueUtilities for the company's product balances up to dataFinal with
   * fixed option constants; appendReg74 passes the inventory date as dataFinal.
   */
  private List getSaldosProprios(Date dataFinal, Empresa empresa) throws ExceptionDatabase, ExceptionService {
    return SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataFinal, empresa, empresa, 
      EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, 
      EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, 
      EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, Short.valueOf((short)9), 
      Short.valueOf((short)1), null);
  }

  /**
   * Adds count to the running total of a record type, starting from zero for a new key; a call
   * with 0 still stores the key with 0, which filterHashMaior0 later drops.
   */
  private void putCount(TreeMap counter, String string, long count) {
    Long qtd = (Long)counter.get(string);
    if (qtd == null) {
      qtd = Long.valueOf(0L);
    }
    qtd = Long.valueOf(qtd.longValue() + count);
    counter.put(string, qtd);
  }

  /**
   * Reloads the note and sums freight, accessory expenses and insurance over items whose book-line
   * CFOP equals cfop; two matching items with 10 + 0 + 2 and 5 + 1 + 0 give 18. Any tipo other
   * than P or T returns 0.
   */
  private Double getValorOutros(Long idNota, String cfop, String tipo)
  {
    Double valor = Double.valueOf(0.0D);

    if (tipo.equals("P")) {
      // Each item value is unboxed, so freight, expenses and insurance must be non-null on every
      // item whose CFOP matches.
      NotaFiscalPropria vo = (NotaFiscalPropria)findNota(idNota, tipo);
      for (Object o : vo.getItensNotaPropria()) {
        ItemNotaFiscalPropria i = (ItemNotaFiscalPropria)o;
        if (i.getItemNotaLivroFiscal().getCfop().getCodigo().equals(cfop))
          valor = Double.valueOf(valor.doubleValue() + (i.getValorFrete().doubleValue() + i.getValorDespAcessoria().doubleValue() + i.getVrSeguro().doubleValue()));
      }
    }
    else if (tipo.equals("T")) {
      NotaFiscalTerceiros vo = (NotaFiscalTerceiros)findNota(idNota, tipo);
      for (Object o : vo.getItemNotaTerceiros()) {
        ItemNotaTerceiros i = (ItemNotaTerceiros)o;
        if (i.getItemNotaLivroFiscal().getCfop().getCodigo().equals(cfop)) {
          valor = Double.valueOf(valor.doubleValue() + (i.getValorFrete().doubleValue() + i.getValorDespAcessoria().doubleValue() + i.getVrSeguro().doubleValue()));
        }
      }
    }

    return valor;
  }

  /**
   * Loads one note by identificador with HQL, from NotaFiscalPropria for P and NotaFiscalTerceiros
   * for T; uniqueResult gives null when nothing matches.
   */
  public Object findNota(Long identificador, String tipo) {
    Session s = CoreBdUtil.getInstance().getSession();
    String q = null;
    if (tipo.equals("P")) {
      q = "from NotaFiscalPropria n where n.identificador = :idNota";
    }
    else if (tipo.equals("T")) {
      q = "from NotaFiscalTerceiros n where n.identificador = :idNota";
    }
    Query query = s.createQuery(q).setLong("idNota", identificador.longValue());
    return query.uniqueResult();
  }

  /**
   * Scans the set and adds the product only if no member has the same identificador, so two
   * Produto instances for one product are kept once; each call costs one pass over the collected
   * products.
   */
  private void addProduto(Produto produto)
  {
    boolean achou = false;
    for (Object o : this.produtos) {
      Produto p = (Produto)o;
      if (p.getIdentificador().longValue() == produto.getIdentificador().longValue()) {
        achou = true;
        break;
      }
    }

    if (!achou)
      this.produtos.add(produto);
  }

  /**
   * Same deduplication by id, but the product is loaded with findProduto only when it is not yet
   * in the set, so known products cost no query.
   */
  private void addProduto(Long idProduto)
  {
    boolean achou = false;
    for (Object o : this.produtos) {
      Produto p = (Produto)o;
      if (p.getIdentificador().longValue() == idProduto.longValue()) {
        achou = true;
        break;
      }
    }

    if (!achou) {
      Produto produto = findProduto(idProduto.longValue());
      this.produtos.add(produto);
    }
  }

  /**
   * Fetches a product by identificador through HQL; returns null when none matches.
   */
  private Produto findProduto(Long idProduto) {
    Session s = CoreBdUtil.getInstance().getSession();
    String query = "from Produto p where p.identificador = :idProduto";
    Query q = s.createQuery(query);
    q.setLong("idProduto", idProduto.longValue());
    return (Produto)q.uniqueResult();
  }

  /**
   * Accepts model codes 1, 4 and 6 with or without a leading zero, and 21, 22 and 55 only in that
   * exact form; records 50, 51, 53 and 54 skip every row that fails.
   */
  private boolean validarModeloDocFiscal(String mod) {
    return (mod.equalsIgnoreCase("1")) || (mod.equalsIgnoreCase("01")) || (mod.equalsIgnoreCase("4")) || (mod.equalsIgnoreCase("04")) || (mod.equalsIgnoreCase("6")) || (mod.equalsIgnoreCase("06")) || (mod.equals("21")) || (mod.equals("22")) || (mod.equals("55"));
  }

  /**
   * Returns Registro50 rows for the company's own notes issued in the period, one per note, CFOP,
   * ICMS rate and situation with book values summed, ordered by CFOP then emission date; partner
   * columns come from the client billing unit.
   */
  private List listarReg50Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();

    // Only models 01, 04, 06, 21, 22 and 55 are selected, bound below as cod1 to cod6; the between
    // condition includes both period dates.
    String q1 = "select new selverio.service.impl.sintegra.Registro50( n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.unidadeFatCliente.inscricaoEstadual, n.dataEmissaoNota, n.unidadeFatCliente.endereco.cidade.uf.sigla, n.modeloDocFiscal.codigo, n.serie, n.numeroNota,l.cfop.codigo,sum(l.valorTotal),sum(l.valorIcmsTributado),sum(l.valorIcms),sum(l.valorIcmsIsento),sum(l.valorIcmsOutros),l.aliquotaIcms,n.situacaoDocumento.codigo) from NotaFiscalPropria n  inner join n.livrosFiscais l where  n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim  and (n.modeloDocFiscal.codigo = :cod1  or n.modeloDocFiscal.codigo = :cod2  or n.modeloDocFiscal.codigo = :cod3  or n.modeloDocFiscal.codigo = :cod4  or n.modeloDocFiscal.codigo = :cod5  or n.modeloDocFiscal.codigo = :cod6) ";

    // Each state in ufs adds a numbered parameter, joined by or inside one parenthesis, so two
    // states give " and (... = :uf0 or ... = :uf1)"; null or empty ufs add no state filter.
    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    // Every selected column that is not aggregated is also grouped, as SQL aggregation requires,
    // so a newly selected column must be added here too.
    q1 = q1 + " group by  n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.unidadeFatCliente.inscricaoEstadual, n.dataEmissaoNota, n.unidadeFatCliente.endereco.cidade.uf.sigla, n.modeloDocFiscal.codigo, n.serie, n.numeroNota,l.cfop.codigo,l.aliquotaIcms,n.situacaoDocumento.codigo order by  l.cfop.codigo, n.dataEmissaoNota";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);
    q.setString("cod1", "01");
    q.setString("cod2", "04");
    q.setString("cod3", "06");
    q.setString("cod4", "21");
    q.setString("cod5", "22");
    q.setString("cod6", "55");

    // This loop must walk ufs in the same order and count as the loop that built the clause, so
    // each :ufN receives its own state.
    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Third-party counterpart of listarReg50Proprio: partner data and state registration come from
   * the supplier and the period is matched on entry date.
   */
  private List listarReg50Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro50( n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, n.dataEntrada, n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, n.modeloDocFiscal.codigo, n.serie, n.numeroNota,l.cfop.codigo,sum(l.valorTotal),sum(l.valorIcmsTributado),sum(l.valorIcms),sum(l.valorIcmsIsento),sum(l.valorIcmsOutros),l.aliquotaIcms,n.situacaoDocumento.codigo) from NotaFiscalTerceiros n  inner join n.livrosFiscais l where  n.empresa = :empresa  and n.dataEntrada between :dataIn and :dataFim and (n.modeloDocFiscal.codigo = :cod1  or n.modeloDocFiscal.codigo = :cod2  or n.modeloDocFiscal.codigo = :cod3  or n.modeloDocFiscal.codigo = :cod4  or n.modeloDocFiscal.codigo = :cod5  or n.modeloDocFiscal.codigo = :cod6) ";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by  n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, n.dataEntrada, n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, n.serie, n.numeroNota, n.modeloDocFiscal.codigo,  l.cfop.codigo, l.aliquotaIcms, n.situacaoDocumento.codigo order by l.cfop.codigo, n.dataEntrada";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);
    q.setString("cod1", "01");
    q.setString("cod2", "04");
    q.setString("cod3", "06");
    q.setString("cod4", "21");
    q.setString("cod5", "22");
    q.setString("cod6", "55");

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Returns Registro51 rows for own notes in the period with book totals and IPI summed from its
   * industry, trade and observation parts; no model filter is applied here, so getRegistro51
   * filters by model and positive IPI.
   */
  private List listarReg51Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro51( n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.unidadeFatCliente.inscricaoEstadual, n.dataEmissaoNota, n.unidadeFatCliente.endereco.cidade.uf.sigla,n.serie,n.numeroNota,l.cfop.codigo,sum(l.valorTotal),sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao),sum(l.valorIpiIsento),sum(l.valorIpiOutros),n.situacaoDocumento.codigo, n.modeloDocFiscal.codigo) from NotaFiscalPropria n  inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEmissaoNota between :dataIn and :dataFim";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj,n.unidadeFatCliente.inscricaoEstadual,n.dataEmissaoNota,n.unidadeFatCliente.endereco.cidade.uf.sigla,n.numeroNota, l.cfop.codigo,n.serie,n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEmissaoNota";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Third-party counterpart matched on entry date, with partner data taken from the supplier.
   */
  private List listarReg51Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro51( n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, n.dataEntrada, n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.serie,n.numeroNota,l.cfop.codigo,sum(l.valorTotal),sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao),sum(l.valorIpiIsento),sum(l.valorIpiOutros),n.situacaoDocumento.codigo, n.modeloDocFiscal.codigo) from NotaFiscalTerceiros n  inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEntrada between :dataIn and :dataFim ";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.numeroNota, l.cfop.codigo,n.serie,n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEntrada";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Returns ICMS ST sums per note and CFOP; the expenses column is a literal zero sum, and
   * n.identificador is selected and grouped so getRegistro53 can reload the note to compute it.
   */
  private List listarReg53Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro53( n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.unidadeFatCliente.inscricaoEstadual, n.dataEmissaoNota, n.unidadeFatCliente.endereco.cidade.uf.sigla,n.modeloDocFiscal.codigo,n.serie,n.numeroNota,l.cfop.codigo,sum(l.valorBCIcmsSt),sum(l.valorIcmsSt),sum(0d+0d+0d),n.situacaoDocumento.codigo,n.identificador) from NotaFiscalPropria n  inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEmissaoNota between :dataIn and :dataFim";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj,n.unidadeFatCliente.inscricaoEstadual,n.dataEmissaoNota,n.unidadeFatCliente.endereco.cidade.uf.sigla,n.numeroNota, l.cfop.codigo,n.modeloDocFiscal.codigo,n.serie,n.situacaoDocumento.codigo, n.identificador order by  l.cfop.codigo, n.dataEmissaoNota";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Third-party counterpart matched on entry date, with partner data taken from the supplier.
   */
  private List listarReg53Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro53( n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, n.dataEntrada, n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.modeloDocFiscal.codigo,n.serie,n.numeroNota,l.cfop.codigo,sum(l.valorBCIcmsSt),sum(l.valorIcmsSt),sum(0d+0d+0d),n.situacaoDocumento.codigo,n.identificador) from NotaFiscalTerceiros n  inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEntrada between :dataIn and :dataFim";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.numeroNota, l.cfop.codigo,n.modeloDocFiscal.codigo,n.serie,n.situacaoDocumento.codigo, n.identificador order by  l.cfop.codigo, n.dataEntrada";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Returns one Registro54 per item of own notes in the period, without grouping: product value is
   * product plus service, IPI is industry plus trade plus observation, and the item's freight,
   * expenses, insurance, PIS and COFINS travel along; the incidence code is passed twice.
   */
  private List listarReg54Proprios(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();
    String q2 = "select new selverio.service.impl.sintegra.Registro54( n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.modeloDocFiscal.codigo, n.serie, n.numeroNota, il.cfop.codigo, i.incidenciaIcms.codigo, i.incidenciaIcms.codigo, i.numeroItem, i.produto.identificador, i.quantidadeTotal, i.vrProduto + i.vrServico, i.valorDesconto, il.vrIcmsTributado, il.vrBcCalculoIcmsSt, il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, il.aliquotaIcms, i.valorFrete, i.valorDespAcessoria, i.vrSeguro, il.vrPis, il.vrCofins) from NotaFiscalPropria n inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal il where n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q2 = q2 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q2 = q2 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q2 = q2 + ")";
    }

    // Ordering by note then item number keeps each note's items together in the written file.
    q2 = q2 + " order by n.numeroNota, i.numeroItem";
    Query q = s.createQuery(q2);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Third-party counterpart of listarReg54Proprios, matched on entry date.
   */
  private List listarReg54Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new  selverio.service.impl.sintegra.Registro54(n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.modeloDocFiscal.codigo, n.serie, n.numeroNota, il.cfop.codigo, i.incidenciaIcms.codigo, i.incidenciaIcms.codigo, i.numeroItem, i.produto.identificador, i.quantidadeTotal, i.vrProduto + i.vrServico, i.valorDesconto, il.vrIcmsTributado, il.vrBcCalculoIcmsSt, il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, il.aliquotaIcms, i.valorFrete, i.valorDespAcessoria, i.vrSeguro, il.vrPis, il.vrCofins) from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal il where n.empresa = :empresa  and n.dataEntrada between :dataIn and :dataFim";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " order by n.numeroNota, i.numeroItem";
    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;

        // Here each :ufN is bound to the state's identificador as a long instead of the entity.
        q.setLong("uf" + cont, u.getIdentificador().longValue());
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Feeds appendReg54Opcional, which turns each positive amount of a returned row into its own 99x
   * line; states are bound by identificador as a long.
   */
  private List listarReg54ProprioOpcional(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    // Only notes with freight, accessory expenses, insurance or industry plus trade IPI above zero
    // are selected. The items' amounts are summed per note and the CFOP of each item's book line.
    String q1 = "select new  selverio.service.impl.sintegra.Registro54Opcional( n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, n.modeloDocFiscal.codigo, n.serie, n.numeroNota, l.cfop.codigo, sum(i.valorFrete), sum(i.valorDespAcessoria), sum(i.vrSeguro),  sum(l.vrIpiIndustria + l.vrIpiComercio)) from NotaFiscalPropria n inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal l where n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim and ( n.valoresNfPropria.valorFrete > 0 or n.valoresNfPropria.valorDespAcess >0 or  n.valoresNfPropria.valorSeguro > 0 or n.valoresNfPropria.valorIpiIndustria + n.valoresNfPropria.valorIpiComercio > 0)";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj,  n.modeloDocFiscal.codigo, n.serie, n.numeroNota, l.cfop.codigo";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;

        q.setLong("uf" + cont, u.getIdentificador().longValue());
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Third-party counterpart matched on entry date, selecting notes whose totals show freight,
   * accessory expenses, insurance or IPI above zero.
   */
  private List listarReg54TerceirosOpcional(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new  selverio.service.impl.sintegra.Registro54Opcional( n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, n.modeloDocFiscal.codigo, n.serie, n.numeroNota, l.cfop.codigo, sum(i.valorFrete), sum(i.valorDespAcessoria), sum(i.vrSeguro),  sum(l.vrIpiIndustria + l.vrIpiComercio)) from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal l where n.empresa = :empresa  and n.dataEntrada between :dataIn and :dataFim and ( n.valoresNfTerceiros.valorFrete > 0 or n.valoresNfTerceiros.valorDespAcess >0 or  n.valoresNfTerceiros.valorSeguro > 0 or n.valoresNfTerceiros.valorIpiIndustria + n.valoresNfTerceiros.valorIPIComercio > 0)";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,  n.modeloDocFiscal.codigo, n.serie, n.numeroNota, l.cfop.codigo";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;

        q.setLong("uf" + cont, u.getIdentificador().longValue());
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Returns Registro61 groups of own notes with models 02, 13, 14, 15 and 16, per emission day,
   * model, series and ICMS rate, with the minimum and maximum note numbers and summed book values;
   * notes in situation 02, 03 or 04 are left out.
   */
  private List listarReg61(Empresa empresa, Date dataInicial, Date dataFinal, List ufs)
  {
    Session s = CoreBdUtil.getInstance().getSession();

    String q1 = "select new selverio.service.impl.sintegra.Registro61( n.dataEmissaoNota, n.modeloDocFiscal.codigo, n.serie, min(n.numeroNota), max(n.numeroNota), sum(l.valorTotal), sum(l.valorIcmsTributado), sum(l.valorIcms), sum(l.valorIcmsIsento), sum(l.valorIcmsOutros), l.aliquotaIcms)  from NotaFiscalPropria n  inner join n.livrosFiscais l where n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim  and (n.modeloDocFiscal.codigo  = :cod1 or n.modeloDocFiscal.codigo  = :cod2 or n.modeloDocFiscal.codigo  = :cod3 or n.modeloDocFiscal.codigo  = :cod4 or n.modeloDocFiscal.codigo  = :cod5)  and n.situacaoDocumento.codigo <> :sit1 and n.situacaoDocumento.codigo <> :sit2 and n.situacaoDocumento.codigo <> :sit3";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    // Ordering by emission date writes the groups day by day.
    q1 = q1 + " group by  n.dataEmissaoNota, n.modeloDocFiscal.codigo, n.serie, l.aliquotaIcms order by  n.dataEmissaoNota";

    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);
    q.setString("cod1", "02");
    q.setString("cod2", "13");
    q.setString("cod3", "14");
    q.setString("cod4", "15");
    q.setString("cod5", "16");
    q.setString("sit1", "02");
    q.setString("sit2", "03");
    q.setString("sit3", "04");

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * Writes the 60A line for the reduction's cancelled ICMS amount, with CANC where normal 60A
   * lines hold the rate or letter; the caller counts it.
   */
  private void getRegistro60ACancelamento(StringBuffer sb, ReducaoZ vo)
  {
    sb.append("60");
    sb.append("A");
    sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
    sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(), 20));
    sb.append("CANC");
    sb.append(getFormatedNumero(vo.getValorCancelamentoICMS(), 2, 10));
    sb.append(getFormatedString("", 79));
    sb.append(getFinalLine());
  }

  /**
   * Same layout with DESC and the discount amount; it returns the same buffer it was given.
   */
  private StringBuffer getRegistro60ADesconto(StringBuffer sb, ReducaoZ vo) {
    sb.append("60");
    sb.append("A");
    sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
    sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(), 20));
    sb.append("DESC");
    sb.append(getFormatedNumero(vo.getValorDescontoICMS(), 2, 10));
    sb.append(getFormatedString("", 79));
    sb.append(getFinalLine());
    return sb;
  }

  /**
   * Runs native SQL over coupon items of one date, company and printer, skipping cancelled coupons
   * and items (cancelado = 0), and sums final values per date, printer, ICMS rate and tax type.
   */
  private List getDadosSintegra60A(Date dataEmissao, Empresa empresa, ImpressoraFiscal impressora) throws ExceptionDatabase
  {
    Session s = CoreBdUtil.getInstance().getSession();

    Query q = s.createSQLQuery("select      cp.DATA_EMISSAO                          as data,     imp.id_impressora_fiscal                 as imp,      sum(i.valor_final)                       as total,     i.ID_TIPO_TRIBUTACAO_ITEM_CP_F           as trib,     i.aliquota_icms                          as aliqIcms,     sum((i.aliquota_icms/100)*i.valor_total) as vlrIcms  from item_cupom_fiscal       i  inner join cupom_fiscal      c   on (c.id_cupom_fiscal        = i.id_cupom_fiscal) inner join cupom             cp  on (cp.ID_CUPOM              = c.ID_CUPOM) inner join impressora_fiscal imp on (imp.id_impressora_fiscal = cp.id_impressora_fiscal) where   cp.DATA_EMISSAO          = :dataEmissao     and cp.id_empresa            = :id_emp     and imp.id_impressora_fiscal = :id_impressora     and c.cancelado              = :cancelado     and i.cancelado              = :cancelado group by      cp.DATA_EMISSAO,     imp.id_impressora_fiscal,      i.aliquota_icms,      i.ID_TIPO_TRIBUTACAO_ITEM_CP_F");
    q.setDate("dataEmissao", dataEmissao);
    q.setLong("id_emp", empresa.getIdentificador().longValue());
    q.setLong("id_impressora", impressora.getIdentificador().longValue());
    q.setInteger("cancelado", 0);
    // Each row becomes a map from column label to value, which is why criarRegistro60A reads the
    // fields by name.
    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    List r = q.list();
    for (Object o : r) {
      HashMap ov = (HashMap)o;
      // For rows with a tax type id, the numeric TRIB and IMP ids, read as Integer, are replaced
      // by the loaded entities so criarRegistro60A can read sigla, tributado and serie.
      Integer idTrib = (Integer)ov.get("TRIB");
      if (idTrib != null) {
        ov.put("TRIB", CoreDAOFactory.getInstance().getDAOTipoTributacaoItemCPFiscal().findByPrimaryKey(((Integer)ov.get("TRIB")).longValue()));
        ov.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey(((Integer)ov.get("IMP")).longValue()));
      }
    }
    return r;
  }

  private List getDadosSintegra60D(Date dataEmissao, Empresa empresa, ImpressoraFiscal impressora)
    throws ExceptionDatabase
  {
    Session s = CoreBdUtil.getInstance().getSession();
    // Coupons are filtered by date, company and printer. As in the 60A query, cancelled coupons
    // and items are excluded here.
    SQLQuery q = s.createSQLQuery("select c.data_entrada_saida as data,imp.id_impressora_fiscal as imp,p.id_produto as prod,sum(i.quantidade_total) as qtd, sum(i.valor_final) as total,sum(i.bc_icms) as bcIcms, ti.id_trib_item as trib, i.aliquota_icms as aliqIcms,sum(i.vlr_icms) as vlrIcms from item_cupom_fiscal i inner join cupom_fiscal c on c.id_cupom_fiscal = i.id_cupom_fiscal inner join impressora_fiscal imp on imp.id_impressora_fiscal = c.id_impressora_fiscal inner join tributacao_item_produto t on t.id_trib_item_prod = i.id_tributacao_item_produto inner join tributacao_item ti on ti.id_trib_item = t.id_tributacao_item inner join produto p on p.id_produto = i.id_produto where c.data_entrada_saida = :dataEmissao  and c.id_empresa =:id_emp and imp.id_impressora_fiscal = :id_impressora  and c.cancelado = :cancelado and i.cancelado = :cancelado  group by  c.data_entrada_saida,imp.id_impressora_fiscal,p.id_produto,  ti.id_trib_item ,   i.aliquota_icms");

    q.setDate("dataEmissao", dataEmissao);
    q.setLong("id_emp", empresa.getIdentificador().longValue());
    q.setLong("id_impressora", impressora.getIdentificador().longValue());
    q.setInteger("cancelado", 0);
    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    List l = q.list();
    for (Object o : l) {
      HashMap h = (HashMap)o;

      // Printer, product and tax item ids are swapped for entities loaded through the DAOs, three
      // lookups per row.
      h.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey(((Integer)h.get("IMP")).longValue()));
      h.put("PROD", CoreDAOFactory.getInstance().getProdutoDAO().findByPrimaryKey(((Integer)h.get("PROD")).longValue()));
      h.put("TRIB", CoreDAOFactory.getInstance().getDAOTributacaoItem().findByPrimaryKey(((Integer)h.get("TRIB")).longValue()));
    }
    return l;
  }

  /**
   * Writes one line per collected product that has at least one barcode, using only the first
   * barcode of its list; products without barcodes get no line.
   */
  private StringBuffer getRegistro88EAN(TreeMap counter)
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : this.produtos) {
      Produto pr = (Produto)o;
      if ((pr.getCodigoBarras() != null) && (pr.getCodigoBarras().size() > 0)) {
        sb.append("88");
        sb.append("EAN");
        sb.append("EAN13");
        sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
        sb.append(getFormatedString(pr.getNome(), 53));
        sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
        sb.append(getFormatedString(pr.getCodigoBarras().get(0).getCodigoBarras(), 14));
        sb.append(getFormatedString("", 32));
        sb.append(getFinalLine());
        count += 1L;
      }
    }
    putCount(counter, "88", count);
    return sb;
  }

  private void appendReg88EAN(TreeMap counter, PrintWriter p) {
    StringBuilder sb = new StringBuilder();
    sb.append(getRegistro88EAN(counter));
    p.append(sb.toString());
  }

  /**
   * Reads the company's Cte documents whose emission date, cast to a date, is in the period, with
   * the taker client's data and each book line's CFOP, and copies each result map into a
   * Registro70.
   */
  private List listarReg70Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();

    // The left joins keep documents that have no type or book line; such a document yields a null
    // CFOP.
    String q1 = "select distinct  c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL, c.situacaoDocumento.codigo as COD_SITUACAO_DOCUMENTO, c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST, c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ, c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF, c.serie as SERIE, c.numero as NUMERO_CTE, c.dataEmissao as DATA_EMISSAO, c.indicadorTipoFrete as TIPO_FRETE, c.cteVlrImpostos.vrReceber as VALOR_TOTAL, c.cteVlrImpostos.baseCalcIcms as BC_ICMS, c.cteVlrImpostos.vrIcms as VR_ICMS, c.cteVlrImpostos.vrIcmsIsento as VR_ICMS_ISENTO, c.cteVlrImpostos.vrIcmsOutros as VR_ICMS_OUTROS, lv.cfop.codigo as CFOP from Cte c  left join c.tipoCte tc left join c.livrosFiscais lv where  cast(c.dataEmissao as date) between :dataIn and :dataFim and c.empresa=:empresa";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }
    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    List ret = q.list();
    List toRet = new ArrayList();
    for (Object o : ret) {
      HashMap h = (HashMap)o;
      Registro70 r = new Registro70();
      r.setCnpj((String)h.get("CNPJ"));
      r.setInscEst((String)h.get("INSC_EST"));
      r.setDataMovimento((Date)h.get("DATA_EMISSAO"));
      r.setUf((String)h.get("SIGLA_UF"));
      r.setCodigoModeloDocFiscal((String)h.get("COD_MODELO_DOC_FISCAL"));
      r.setSerie((String)h.get("SERIE"));
      // The Cte number arrives as Long and is narrowed to int for the note number.
      r.setNrNota(((Long)h.get("NUMERO_CTE")).intValue());
      r.setCfop((String)h.get("CFOP"));
      r.setValorTotal((Double)h.get("VALOR_TOTAL"));
      r.setBcIcms((Double)h.get("BC_ICMS"));
      r.setValorIcms((Double)h.get("VR_ICMS"));
      r.setValorIcmsIsento((Double)h.get("VR_ICMS_ISENTO"));
      r.setValorIcmsOutros((Double)h.get("VR_ICMS_OUTROS"));
      // The freight type setter is called only when the value is present.
      if ((Short)h.get("TIPO_FRETE") != null) {
        r.setTipoFrete((Short)h.get("TIPO_FRETE"));
      }
      r.setSituacaoDoc((String)h.get("COD_SITUACAO_DOCUMENTO"));
      toRet.add(r);
    }

    return toRet;
  }

  /**
   * Returns summed book values of third-party notes with models 07, 08, 09, 10, 11 and 57, per
   * note, CFOP and situation, with the note's fretePorConta, which getRegistro70Terceiros maps to
   * the freight character.
   */
  private List listarReg70Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();
    // The left join on tipoFrete keeps notes without a freight type, whose fretePorConta is then
    // null.
    String q1 = "select new selverio.service.impl.sintegra.Registro70( n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.modeloDocFiscal.codigo,n.serie,n.numeroNota,l.cfop.codigo,sum(l.valorTotal),sum(l.valorIcmsTributado),sum(l.valorIcms),sum(l.valorIcmsIsento),sum(l.valorIcmsOutros),n.situacaoDocumento.codigo, t.fretePorConta) from  NotaFiscalTerceiros n  left join n.tipoFrete t inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEntrada between :dataIn and :dataFim and (n.modeloDocFiscal.codigo = :codModDocFiscal1 or       n.modeloDocFiscal.codigo = :codModDocFiscal2 or       n.modeloDocFiscal.codigo = :codModDocFiscal3 or       n.modeloDocFiscal.codigo = :codModDocFiscal4 or       n.modeloDocFiscal.codigo = :codModDocFiscal5 or       n.modeloDocFiscal.codigo = :codModDocFiscal6 )";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }

    q1 = q1 + " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,n.dataEntrada,n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,n.numeroNota,n.modeloDocFiscal.codigo,l.cfop.codigo,n.serie,n.situacaoDocumento.codigo,t.fretePorConta";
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

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    return q.list();
  }

  /**
   * For each CTRC tied to a company Cte in the period, loads its fiscal documents and copies the
   * Cte's taker CNPJ, state registration, date, UF, model, series and number into every one,
   * giving one Registro71 per carried document.
   */
  private List listarReg71CTeCTRC(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
    Session s = CoreBdUtil.getInstance().getSession();
    String q1 = "select distinct  ct.identificador as ID_CTRC, c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ, c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST, c.dataEmissao as DATA_EMISSAO, c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF, c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL, c.serie as SERIE, c.numero as NUMERO_CTE from Ctrc ct  inner join ct.cte c where  cast(c.dataEmissao as date) between :dataIn and :dataFim and c.empresa=:empresa";

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        if (cont == 0)
          q1 = q1 + " and (c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
        else
          q1 = q1 + " or c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
        cont++;
      }
      q1 = q1 + ")";
    }
    Query q = s.createQuery(q1);
    q.setDate("dataIn", dataInicial);
    q.setDate("dataFim", dataFinal);
    q.setEntity("empresa", empresa);

    if ((ufs != null) && (ufs.size() > 0)) {
      int cont = 0;
      for (Object o : ufs) {
        UnidadeFederativa u = (UnidadeFederativa)o;
        q.setEntity("uf" + cont, u);
        cont++;
      }
    }
    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    List ret = q.list();
    List toRet = new ArrayList();
    for (Object o : ret) {
      HashMap h = (HashMap)o;
      Long idCTRC = (Long)h.get("ID_CTRC");
      // One extra query runs per CTRC.
      List docFiscais = getDocFiscaisRegistro71(idCTRC);
      for (Object ob : docFiscais) {
        Registro71 r = (Registro71)ob;
        r.setCnpj((String)h.get("CNPJ"));
        r.setInscEst((String)h.get("INSC_EST"));
        r.setDataEmissao((Date)h.get("DATA_EMISSAO"));
        r.setUf((String)h.get("SIGLA_UF"));
        r.setCodigoModeloDocFiscal((String)h.get("COD_MODELO_DOC_FISCAL"));
        r.setSerieCTe((String)h.get("SERIE"));
        r.setNrCTe((Long)h.get("NUMERO_CTE"));
        toRet.add(r);
      }
    }

    return toRet;
  }

  /**
   * Loads the documents carried under one CTRC, one Registro71 each, with number, series, date,
   * model, total and the sender's or recipient's identity.
   */
  private List getDocFiscaisRegistro71(Long idCTRC) {
    Session s = CoreBdUtil.getInstance().getSession();
    String q1 = "select distinct  ct.numeroDoc as NUMERO_NOTA, ct.serie as SERIE_NOTA, ct.dataEmissao as DATA_EMISSAO_NOTA, ct.codModeloDocFiscal as MODELO_DOC_FISCAL, ct.vrTotal as VALOR_TOTAL, ct.ctrcCargaTransportada.cnpjRemetente as CNPJ_REMETENTE, ct.ctrcCargaTransportada.cnpjDestinatario as CNPJ_DESTINATARIO, ct.ctrcCargaTransportada.inscEstRemetente as INSC_EST_REMETENTE, ct.ctrcCargaTransportada.inscEstDestinatario as INSC_EST_DESTINATARIO, ct.ctrcCargaTransportada.codMunOrigem as COD_MUN_REMETENTE, ct.ctrcCargaTransportada.codMunDestinatario as COD_MUN_DESTINATARIO from CtrcDocumentosFiscais ct  where  ct.ctrcCargaTransportada.ctrc.identificador = :idCTRC";

    Query q = s.createQuery(q1);
    q.setLong("idCTRC", idCTRC.longValue());
    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    List lista = q.list();

    List docFiscais = new ArrayList();
    for (Object o : lista) {
      HashMap h = (HashMap)o;
      Registro71 r = new Registro71();
      r.setNrNotaFiscal((Long)h.get("NUMERO_NOTA"));
      r.setSerieNotaFiscal((String)h.get("SERIE_NOTA"));
      r.setDataEmissaoNotaFiscal((Date)h.get("DATA_EMISSAO_NOTA"));
      // The model arrives as Short and is stored as its decimal string so getRegistro71 can parse
      // it back.
      r.setCodigoModeloDocFiscalNotaFiscal(((Short)h.get("MODELO_DOC_FISCAL")).toString());
      r.setValorTotalNotaFiscal((Double)h.get("VALOR_TOTAL"));
      // The sender is used when both its CNPJ and state registration are present; otherwise the
      // recipient's CNPJ, state registration and municipality are used, whatever they hold.
      if (((String)h.get("CNPJ_REMETENTE") != null) && ((String)h.get("INSC_EST_REMETENTE") != null)) {
        r.setCnpjRemetente((String)h.get("CNPJ_REMETENTE"));
        r.setInscEstRemetente((String)h.get("INSC_EST_REMETENTE"));
        r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF((String)h.get("COD_MUN_REMETENTE")));
      } else {
        r.setCnpjRemetente((String)h.get("CNPJ_DESTINATARIO"));
        r.setInscEstRemetente((String)h.get("INSC_EST_DESTINATARIO"));
        r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF((String)h.get("COD_MUN_DESTINATARIO")));
      }
      docFiscais.add(r);
    }
    return docFiscais;
  }

  /**
   * Takes the first two characters of the municipality code and finds the UnidadeFederativa whose
   * codIbge equals them; a code shorter than two characters throws
   * StringIndexOutOfBoundsException, and no match returns null.
   */
  private String getUFRemetenteDestinatarioNF(String codMunicipio) {
    String codUF = codMunicipio.substring(0, 2);
    Session s = CoreBdUtil.getInstance().getSession();
    String q1 = " select ct.sigla from UnidadeFederativa ct  where  ct.codIbge = :codigo";

    Query q = s.createQuery(q1);
    q.setString("codigo", codUF);
    String sigla = (String)q.uniqueResult();
    return sigla;
  }

  /**
   * Writes one line per carried document: the Cte's taker, date, UF, model, series and number,
   * then the sender or recipient UF, CNPJ and state registration, and the document's date, model,
   * series, number and total, with 12 trailing blanks.
   */
  private StringBuffer getRegistro71(TreeMap counter, List registros71) {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : registros71) {
      Registro71 vo = (Registro71)o;
      sb.append("71");
      // CNPJs here are parsed as Long with no zero fallback, unlike records 50 to 54, so a missing
      // or non-numeric value fails the line.
      sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
      sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
      sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
      sb.append(getFormatedString(vo.getUf(), 2));
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
      sb.append(getFormatedString(vo.getSerieCTe(), 3));
      sb.append(getFormatedNumero(vo.getNrCTe(), 0, 6));
      sb.append(getFormatedString(vo.getUfRemetenteDestinatario(), 2));
      sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpjRemetente())), 0, 14));
      sb.append(getFormatedString(getClearString(vo.getInscEstRemetente()), 14));
      sb.append(DateUtil.dateToStr(vo.getDataEmissaoNotaFiscal(), "yyyyMMdd"));
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscalNotaFiscal())), 0, 2));
      sb.append(getFormatedString(vo.getSerieNotaFiscal(), 3));
      sb.append(getFormatedNumero(vo.getNrNotaFiscal(), 0, 6));
      sb.append(getFormatedNumero(vo.getValorTotalNotaFiscal(), 2, 12));
      sb.append(getFormatedString("", 12));
      sb.append(getFinalLine());
      count += 1L;
    }
    putCount(counter, "71", count);
    return sb;
  }

  /**
   * Writes one line per Registro70 built from Cte data; unlike the third-party version, the
   * freight type is formatted directly as a one-place number.
   */
  private StringBuffer getRegistro70Proprio(TreeMap counter, List registros70)
    throws ExceptionService
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : registros70) {
      Registro70 vo = (Registro70)o;
      sb.append("70");
      sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
      sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
      sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
      sb.append(getFormatedString(vo.getUf(), 2));
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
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
      count += 1L;
    }
    putCount(counter, "70", count);
    return sb;
  }

  /**
   * Maps the third-party freight payer to the freight character: null writes "0", 1 writes "2" and
   * 0 writes "1". Any other value writes "0".
   */
  private StringBuffer getRegistro70Terceiros(TreeMap counter, List registros70) throws ExceptionService
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : registros70) {
      Registro70 vo = (Registro70)o;
      sb.append("70");
      sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
      sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
      sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
      sb.append(getFormatedString(vo.getUf(), 2));
      sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
      sb.append(getFormatedString(vo.getSerie(), 3));
      sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
      sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
      sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
      sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 12));
      sb.append(getFormatedNumero(vo.getValorIcms(), 2, 12));
      sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 12));
      sb.append(getFormatedNumero(vo.getValorIcmsOutros(), 2, 12));
      if (vo.getTipoFrete() == null)
        sb.append("0");
      else if (vo.getTipoFrete().shortValue() == 1)
        sb.append("2");
      else if (vo.getTipoFrete().shortValue() == 0) {
        sb.append("1");
      } else {
        sb.append("0");
      }
      sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
      sb.append(getFinalLine());
      count += 1L;
    }
    putCount(counter, "70", count);
    return sb;
  }

  /**
   * Returns the company's third-party balances of the given stock type up to dataFinal from the
   * DAO; appendReg74Terceiros asks for types 2 and 6.
   */
  private List getSaldosTerceiros(Date dataFinal, Empresa empresa, Integer tipoEstoque)
    throws ExceptionDatabase
  {
    List l1 = CoreDAOFactory.getInstance().getDAOEstoqueTerceiros().findSaldoProdutoMaior0Terceiros(dataFinal, empresa, tipoEstoque);
    return l1;
  }

  /**
   * Loads the company by primary key; both a missing company and a lookup ExceptionService become
   * an unchecked RuntimeException, the latter after logging.
   */
  private Empresa getEmpresa(Long identificadorEmpresa) throws RuntimeException {
    try {
      Empresa emp = (Empresa)CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), identificadorEmpresa);
      if (emp == null)
        throw new RuntimeException("Nenhuma empresa encontrada pelo cnpj: " + identificadorEmpresa);
      return emp;
    } catch (ExceptionService ex) {
      this.logger.error(ex.getClass(), ex);
      throw new RuntimeException("Erro ao pesquisar a empresa pelo cnpj: " + identificadorEmpresa);
    }
  }

  /**
   * Writes one inventory line per own balance with the same posse code, CNPJ, state registration
   * and UF on every line, and registers each product for records 75 and 88.
   */
  private StringBuffer getRegistro74Proprios(TreeMap counter, Date data, short codigoPosse, String cnpj, String inscEstadual, String sigla, List produtos)
    throws ExceptionService
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : produtos) {
      SaldoEstoqueGeral s = (SaldoEstoqueGeral)o;

      StringBuilder provLine = new StringBuilder();

      provLine.append("74");
      provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
      provLine.append(getFormatedString(getClearString(s.getProduto().getIdentificador().toString()), 14));
      provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
      provLine.append(getFormatedNumero(s.getValor(), 2, 11));
      // The posse code is appended as the plain decimal of the short, one character for codes 1 to
      // 3.
      provLine.append(Short.valueOf(codigoPosse));
      provLine.append(getFormatedString(getClearString(cnpj), 14));
      provLine.append(getFormatedString(getClearString(inscEstadual), 14));
      provLine.append(getFormatedString(sigla, 2));
      provLine.append(getFormatedString("", 45));
      provLine.append(getFinalLine());

      sb.append(provLine.toString());
      addProduto(s.getProduto());
      count += 1L;
    }

    putCount(counter, "74", count);
    return sb;
  }

  /**
   * Third-party version: the product id comes from the balance, and every line carries the
   * counterparty given by the caller.
   */
  private StringBuffer getRegistro74Terceiros(TreeMap counter, Date data, short codigoPosse, String cnpj, String inscEstadual, String sigla, List<SaldoEstoqueGeralTerceiros> saldos)
    throws ExceptionService
  {
    StringBuffer sb = new StringBuffer();
    long count = 0L;
    for (Object o : saldos) {
      SaldoEstoqueGeralTerceiros s = (SaldoEstoqueGeralTerceiros)o;

      StringBuilder provLine = new StringBuilder();

      provLine.append("74");
      provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
      provLine.append(getFormatedString(getClearString(s.getIdProduto().toString()), 14));
      provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
      provLine.append(getFormatedNumero(s.getValorTotal(), 2, 11));
      provLine.append(Short.valueOf(codigoPosse));
      provLine.append(getFormatedString(getClearString(cnpj), 14));
      provLine.append(getFormatedString(getClearString(inscEstadual), 14));
      provLine.append(getFormatedString(sigla, 2));
      provLine.append(getFormatedString("", 45));
      provLine.append(getFinalLine());

      sb.append(provLine.toString());
      // The product is loaded before addProduto checks the set, so this query runs once per
      // balance line, even for products already collected.
      addProduto((Produto)CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), s.getIdProduto()));
      count += 1L;
    }

    putCount(counter, "74", count);
    return sb;
  }
}
