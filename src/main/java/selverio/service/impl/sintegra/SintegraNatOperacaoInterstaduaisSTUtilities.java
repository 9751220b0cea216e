/*
 * Writes a fixed-width text file of numbered records (10, 11, 50, 51, 53, 54, 60, 61, 70, 71, 74,
 * 75, 88 and 90) for one company and period. The lines are filled from Hibernate HQL queries,
 * native SQL queries and DAO lookups. gerarSintegra reads its parameters from the request context,
 * runs the note and CT-e list queries first, and then calls the appendRegNN methods in record
 * order, each writing to one shared PrintWriter. Two pieces of state run through that chain: a
 * TreeMap counting lines per record type, which register 90 turns into its totals, and the
 * produtos set, which the 54, 60D and 74 writers fill and the 75 and 88 writers read. Every line
 * ends with CRLF, and getFormatedString and getFormatedNumero fix each field's width.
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

class SintegraNatOperacaoInterstaduaisSTUtilities {

	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Products referenced by written lines, kept unique by identificador through addProduto.
	 * gerarSintegra replaces the set at the start of each run. Registers 75 and 88 write one entry
	 * per element, so they must run after every writer that adds to it.
	 */
	private HashSet produtos;

	/**
	 * Expects these request attributes: dataInicial, dataFinal, responsavel, arquivo (the output
	 * path), naturezaOperacao, finalidade, gerarInventario, dataInventario, uf (a List of
	 * UnidadeFederativa) and empresa (the company id). A null or empty uf list means no state
	 * filter in the queries that check its size. Only ExceptionDatabase and FileNotFoundException
	 * are turned into ExceptionService; runtime exceptions from parsing or lookups propagate
	 * unchanged. In every case the finally block closes the writer.
	 */
	public String gerarSintegra(CoreRequestContext request) throws ExceptionService {
		PrintWriter p = null;
		try {
			Date dataInicial = (Date) request.getAttribute("dataInicial");
			Date dataFinal = (Date) request.getAttribute("dataFinal");
			String responsavel = (String) request.getAttribute("responsavel");
			String arquivo = (String) request.getAttribute("arquivo");
			Short natOperacao = (Short) request.getAttribute("naturezaOperacao");
			Short finalidade = (Short) request.getAttribute("finalidade");
			Short gerarInventario = (Short) request.getAttribute("gerarInventario");
			Date dataInventario = (Date) request.getAttribute("dataInventario");

			List ufs = (List) request.getAttribute("uf");
			Long idEmpresa = (Long) request.getAttribute("empresa");
			// getEmpresa throws RuntimeException when the id matches no company, so that case
			// fails before the output file is opened.
			Empresa empresa = getEmpresa(idEmpresa);
			// Reset on each run so that products collected by an earlier call on the same instance
			// are not written again in 75 and 88.
			produtos = new HashSet();

			// Maps record type code to line count; putCount adds to it and getRegistro90 reads it.
			// A TreeMap keeps the codes in string order, which is also the order in which register
			// 90 lists them.
			TreeMap counter = new TreeMap();

			// PrintWriter(String) creates or truncates the file and throws FileNotFoundException
			// when it cannot be opened. After that, PrintWriter reports write failures only
			// through checkError, never as exceptions.
			p = new PrintWriter(arquivo);

			// These list queries all run before the first line is written, so an exception in any
			// of them leaves the file created but empty.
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
			List reg70CteCTRC = listarReg70Proprio(empresa, dataInicial, dataFinal, ufs);
			List reg70Terceiros = listarReg70Terceiros(empresa, dataInicial, dataFinal, ufs);
			List reg71CTeCTRC = listarReg71CTeCTRC(empresa, dataInicial, dataFinal, ufs);

			// The order of these calls is the order of records in the file. appendReg75 and
			// appendReg88EAN read produtos, so they must stay after the 54, 60 and 74 writers.
			// appendReg90 must stay last because it totals the counter.
			appendReg10(counter, p, empresa, dataInicial, dataFinal, natOperacao, finalidade);
			appendReg11(counter, p, empresa, responsavel);
			appendReg50(counter, p, reg50Proprio, reg50Terceiros);
			appendReg51(counter, p, reg51Proprio, reg51Terceiros);
			appendReg53(counter, p, reg53Proprio, reg53Terceiros);
			appendReg54(counter, p, reg54Proprios, reg54Terceiros);
			appendReg54Opcional(counter, p, reg54PropOpcional, reg54TercOpcional);
			appendReg60(counter, p, dataInicial, dataFinal, ufs, natOperacao, empresa);
			appendReg61(counter, p, reg61);
			appendReg70(counter, p, reg70CteCTRC, reg70Terceiros);
			appendReg71(counter, p, reg71CTeCTRC);
			appendReg74(counter, p, dataInventario, empresa, natOperacao, gerarInventario);
			appendReg74Terceiros(counter, p, dataInventario, empresa,natOperacao, gerarInventario);
			appendReg75(counter, p, dataInicial, dataFinal);
			appendReg88EAN(counter, p);
			appendReg90(counter, p, empresa);

			// The return value is taken here, and the finally block then closes and flushes the
			// writer before the caller receives the path.
			return arquivo;

		} catch (ExceptionDatabase ex) {

			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao realizar pesquisa.");

		} catch (FileNotFoundException ex) {

			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao escrever no arquivo.");

		} finally {
			// p stays null only when the PrintWriter constructor failed, so there is nothing to
			// close in that case.
			if (p != null) {
				p.close();
			}
		}
	}

	private void appendReg10(TreeMap counter, PrintWriter p, Empresa empresa, Date dataIncial, Date dataFinal, Short natOperacao, Short finalidade) {
		p.append(getRegistro10(counter, empresa, dataIncial, dataFinal, natOperacao, finalidade));
	}

	private void appendReg11(TreeMap counter, PrintWriter p, Empresa empresa, String responsavel) {
		p.append(getRegistro11(counter, empresa, responsavel));
	}

	/**
	 * Own notes are written first with type flag P, then third-party notes with flag T. Both calls
	 * add to the same "50" count.
	 */
	private void appendReg50(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro50(counter, registrosProprios, "P"));
		sb.append(getRegistro50(counter, registrosTerceiros, "T"));

		p.append(sb.toString());
	}

	/**
	 * Register 51 carries no P/T flag, so own and third-party rows share one format and one "51"
	 * count.
	 */
	private void appendReg51(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro51(counter, registrosProprios));
		sb.append(getRegistro51(counter, registrosTerceiros));

		p.append(sb.toString());
	}

	/**
	 * Own rows come first with flag P. The flag also tells getValorOutros which note table to
	 * reload.
	 */
	private void appendReg53(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro53(counter, registrosProprios, "P"));
		sb.append(getRegistro53(counter, registrosTerceiros, "T"));

		p.append(sb.toString());
	}

	private void appendReg54(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro54(counter, registrosProprios));
		sb.append(getRegistro54(counter, registrosTerceiros));

		p.append(sb.toString());
	}

	/**
	 * For each note-and-CFOP row with an accepted model, writes up to four extra 54 lines, one for
	 * each amount above zero, with fixed item numbers: 991 for freight, 992 for insurance, 993 for
	 * getValorPisCofins and 999 for accessory expenses. For example, freight 10.00 with all other
	 * amounts at zero gives a single line numbered 991.
	 */
	private void appendReg54Opcional(TreeMap counter, PrintWriter p, List registrosProprios, List RegistrosTerceiros) {
		StringBuilder sb = new StringBuilder();

		for (Object o : registrosProprios) {
			Registro54Opcional vo = (Registro54Opcional) o;
			if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				// doubleValue is called on every amount, so a null amount throws
				// NullPointerException. Amounts of zero or below produce no line.
				Double valorFrete = vo.getValorFrete().doubleValue();
				Double valorSeguro = vo.getValorSeguro().doubleValue();
				Double valorDespAcess = vo.getValorDespAcessoria().doubleValue();
				Double valorPisCofins = vo.getValorPisCofins().doubleValue();


				if (valorFrete > 0) {
					Integer numItem = 991;
					// setNumeroItem changes the shared row, so the item number must be set
					// immediately before each getRegistro54Opcional call that reads it.
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorFrete));
				}
				if (valorSeguro > 0) {
					Integer numItem = 992;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
				}
				if (valorPisCofins > 0) {
					Integer numItem = 993;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
				}
				if (valorDespAcess > 0) {
					Integer numItem = 999;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
				}
			}
		}
		// Third-party rows go through the same four checks and receive the same fixed item
		// numbers.
		for (Object o : RegistrosTerceiros) {
			Registro54Opcional vo = (Registro54Opcional) o;
			if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				Double valorFrete = vo.getValorFrete().doubleValue();
				Double valorSeguro = vo.getValorSeguro().doubleValue();
				Double valorDespAcess = vo.getValorDespAcessoria().doubleValue();
				Double valorPisCofins = vo.getValorPisCofins().doubleValue();

				if (valorFrete > 0) {
					Integer numItem = 991;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorFrete));
				}
				if (valorSeguro > 0) {
					Integer numItem = 992;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorSeguro));
				}
				if (valorPisCofins > 0) {
					Integer numItem = 993;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorPisCofins));
				}
				if (valorDespAcess > 0) {
					Integer numItem = 999;
					vo.setNumeroItem(numItem);
					sb.append(getRegistro54Opcional(counter, vo, valorDespAcess));
				}
			}
		}

		p.append(sb.toString());
	}

	/**
	 * For each Z reduction of the period, writes its single 60M line, then its 60A lines, then its
	 * 60D lines, so the three sub-records stay grouped by reduction.
	 */
	private void appendReg60(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal, List uf, Short natOperacao, Empresa empresa) throws ExceptionDatabase {

		List reducoesZ = CoreDAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresa, empresa);

		for (Object o : reducoesZ) {
			ReducaoZ vo = (ReducaoZ) o;
			p.append(criarRegistro60M(counter, vo).toString());
			p.append(criarRegistro60A(counter, vo).toString());
			p.append(criarRegistro60D(counter, vo).toString());
		}
	}

	private void appendReg61(TreeMap counter, PrintWriter p, List registros61) {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro61(counter, registros61));

		p.append(sb.toString());
	}

	/**
	 * Own CT-e rows are written first, then third-party freight notes. Both add to the "70" count.
	 */
	private void appendReg70(TreeMap counter, PrintWriter p, List registrosProprios, List registrosTerceiros) throws ExceptionService {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro70Proprio(counter, registrosProprios));
		sb.append(getRegistro70Terceiros(counter, registrosTerceiros));

		p.append(sb.toString());
	}

	private void appendReg71(TreeMap counter, PrintWriter p, List registrosProprios) {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro71(counter, registrosProprios));

		p.append(sb.toString());
	}

	/**
	 * Inventory lines are written only when naturezaOperacao is 3 and gerarInventario is 1. Both
	 * values are unboxed here, so a null in either throws NullPointerException.
	 */
	private void appendReg74(TreeMap counter, PrintWriter p, Date dataInventario, Empresa empresa, Short natOperacao, Short gerarInventario) throws ExceptionDatabase, ExceptionService {

		if ((natOperacao == 3) && (gerarInventario == 1)) {

			StringBuilder sb = new StringBuilder();
			List<SaldoEstoqueGeral> saldos = getSaldosProprios(dataInventario, empresa);

			// Own stock uses posse code 1, the company's own CNPJ and UF, and a blank state
			// registration.
			short codPosse = 1;
			String cnpj = empresa.getPessoa().getComplemento().getCnpj();
			String inscEst = "";
			String sigla = empresa.getPessoa().getEndereco().getCidade().getUf().getSigla();

			sb.append(getRegistro74Proprios(counter, dataInventario, codPosse, cnpj, inscEst, sigla, saldos));
			p.append(sb.toString());
		}
	}

	/**
	 * Uses the same gate as appendReg74. Third-party balances of stock type 2 are written with
	 * posse code 2, and those of type 6 with posse code 3.
	 */
	private void appendReg74Terceiros(TreeMap counter, PrintWriter p, Date dataInventario, Empresa empresa, Short natOperacao, Short gerarInventario) throws ExceptionDatabase, ExceptionService {

		if ((natOperacao == 3) && (gerarInventario == 1)) {

			StringBuilder sb = new StringBuilder();
			List aux = getSaldosTerceiros(dataInventario, empresa, 2);
			if (!aux.isEmpty() && aux != null) {
				for (Object object : aux) {
					SaldoEstoqueGeralTerceiros m = (SaldoEstoqueGeralTerceiros) object;
					String inscEst = m.getInscricaoEst();
					String cpnj = m.getCnpj();
					String sigla = m.getSigla();
					// Each balance is passed alone in a one-element list, so every line carries
					// that balance's own holder CNPJ, IE and UF instead of one shared set.
					List temp = new ArrayList();
					temp.add(m);
					sb.append(getRegistro74Terceiros(counter, dataInventario, (short) 2, cpnj, inscEst, sigla, temp));
				}
			}

			List aux2 = getSaldosTerceiros(dataInventario, empresa, 6);
			if (aux2 != null && !aux2.isEmpty()) {
				for (Object object : aux2) {
					SaldoEstoqueGeralTerceiros m = (SaldoEstoqueGeralTerceiros) object;
					String inscEst = m.getInscricaoEst();
					String cpnj = m.getCnpj();
					String sigla = m.getSigla();
					List temp = new ArrayList();
					temp.add(m);
					sb.append(getRegistro74Terceiros(counter, dataInventario, (short) 3, cpnj, inscEst, sigla, temp));
				}
			}
			p.append(sb);
		}
	}

	private void appendReg75(TreeMap counter, PrintWriter p, Date dataInicial, Date dataFinal) {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro75(counter, dataInicial, dataFinal));

		p.append(sb.toString());
	}

	private void appendReg88EAN(TreeMap counter, PrintWriter p) {
		StringBuilder sb = new StringBuilder();
		sb.append(getRegistro88EAN(counter));

		p.append(sb.toString());
	}

	/**
	 * Must run last, because it reads the counter after every other writer has added its counts.
	 */
	private void appendReg90(TreeMap counter, PrintWriter p, Empresa empresa) {
		p.append(getRegistro90(counter, empresa).toString());
	}

	/**
	 * Builds the header line. It holds the company CNPJ and IE cleaned by getClearString, then the
	 * name cut or filled to 35 positions, the city to 30 and the UF to 2. Next come the fax in 10
	 * positions, or a zero number when there is none, then both dates as yyyyMMdd and three
	 * one-character codes. It adds exactly one "10" line to the counter.
	 */
	private String getRegistro10(TreeMap counter, Empresa empresa, Date dataIncial, Date dataFinal, Short natOperacao, Short finalidade) {

		StringBuilder sb = new StringBuilder();

		sb.append("10");

		String aux = getClearString(empresa.getPessoa().getComplemento().getCnpj());
		sb.append(getFormatedString(aux, 14));

		aux = getClearString(empresa.getPessoa().getComplemento().getInscEst());
		sb.append(getFormatedString(aux, 14));

		sb.append(getFormatedString(empresa.getPessoa().getNome(), 35));

		sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getDescricao(), 30));

		sb.append(getFormatedString(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), 2));

		if (empresa.getPessoa().getComplemento().getFax1() != null)
			sb.append(getFormatedString(empresa.getPessoa().getComplemento().getFax1(), 10));
		else
			sb.append(getFormatedNumero(Integer.valueOf(0), 0, 10));

		sb.append(DateUtil.dateToStr(dataIncial, "yyyyMMdd")); // Data incial
		sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd")); // Data final
		sb.append("3"); // Código da natureza das Operações

		// natOperacao and finalidade are each written as a one-digit integer with no decimals,
		// after the fixed "3".
		sb.append(getFormatedNumero(natOperacao, 0, 1));
		sb.append(getFormatedNumero(finalidade, 0, 1));
		sb.append(getFinalLine());

		putCount(counter, "10", (long) 1);

		return sb.toString();

	}

	/**
	 * Builds the address and contact line and adds exactly one "11" line to the counter.
	 */
	private String getRegistro11(TreeMap counter, Empresa empresa, String responsavel) {

		StringBuffer sb = new StringBuffer();

		sb.append("11");
		sb.append(getFormatedString(empresa.getPessoa().getEndereco().getLogradouro(), 34));

		String aux = empresa.getPessoa().getEndereco().getNumero();
		try {
			// A house number that does not parse as an Integer, such as "S/N" or "12A", is written
			// as 1 instead of failing.
			sb.append(getFormatedNumero(new Integer(aux), 0, 5));
		} catch (Exception ex) {
			sb.append(getFormatedNumero(Integer.valueOf(1), 0, 5));
		}
		aux = getClearString(empresa.getPessoa().getEndereco().getComplemento());
		sb.append(getFormatedString(aux, 22));

		sb.append(getFormatedString(empresa.getPessoa().getEndereco().getBairro(), 15));

		// CEP and phone have no fallback. After getClearString they must parse as numbers, or
		// NumberFormatException escapes gerarSintegra, which catches only the checked exceptions.
		aux = getClearString(empresa.getPessoa().getEndereco().getCep());
		sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(aux)), 0, 8));
		sb.append(getFormatedString(responsavel, 28));

		aux = getClearString(empresa.getPessoa().getComplemento().getFone1());
		sb.append(getFormatedNumero(Long.valueOf(Long.parseLong(aux)), 0, 12));
		sb.append(getFinalLine());

		putCount(counter, "11", (long) 1);

		return sb.toString();
	}

	/**
	 * Writes one 50 line per row whose model passes validarModeloDocFiscal, and counts only those
	 * lines. Unlike registers 51 to 54, the CNPJ has no zero fallback here, so it must clean to a
	 * number or Long.valueOf throws.
	 */
	private StringBuffer getRegistro50(TreeMap counter, List registros50, String tipo) throws ExceptionService {

		StringBuffer sb = new StringBuffer();

		int count = 0;
		for (Object o : registros50) {
			Registro50 vo = (Registro50) o;
			if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				sb.append("50");
				sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
				// A missing or empty IE is written as ISENTO, filled to 14 positions.
				if (vo.getInscEst() != null && !vo.getInscEst().isEmpty())
					sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
				else
					sb.append(getFormatedString("ISENTO", 14));
				sb.append(getFormatedDate(vo.getDataMovimento()));
				sb.append(vo.getUf());
				sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
				sb.append(getFormatedString(vo.getSerie(), 3));
				sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
				sb.append(getFormatedNumero(Integer.valueOf(getClearString(vo.getCfop())), 0, 4));
				sb.append(tipo);
				sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
				sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 11));
				sb.append(getFormatedNumero(vo.getValorIcms(), 2, 11));
				sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 11));
				sb.append(getFormatedNumero(vo.getValorIcmsOutra(), 2, 11));
				sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
				// getSituacaoDocumento throws ExceptionService for any code outside its table.
				// That aborts the whole file, not just this line.
				sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
				sb.append(getFinalLine());
				count++;
			}
		}
		putCount(counter, "50", count);
		return sb;

	}

	/**
	 * Only rows with IPI above zero and an accepted model produce a line, because the 51 queries
	 * do not filter by model. An empty CNPJ becomes a zero number in 14 positions, and an empty IE
	 * becomes ISENTO.
	 */
	private StringBuilder getRegistro51(TreeMap counter, List registros51) throws ExceptionService {

		StringBuilder sb = new StringBuilder();

		long count = 0;
		for (Object o : registros51) {
			Registro51 vo = (Registro51) o;
			if (vo.getIpi() > 0 && validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				sb.append("51");

				if (vo.getCnpj() != null && !vo.getCnpj().isEmpty())
					sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
				else
					sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));

				if (vo.getInscEst() != null && !vo.getInscEst().isEmpty())
					sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
				else
					sb.append(getFormatedString("ISENTO", 14));

				sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));

				sb.append(getFormatedString(vo.getUf(), 2));
				sb.append(getFormatedString(vo.getSerie(), 3));
				sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
				sb.append(getFormatedString(getClearString(vo.getCfop()), 4));

				sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
				sb.append(getFormatedNumero(vo.getIpi(), 2, 11));
				sb.append(getFormatedNumero(vo.getIpiIsento(), 2, 11));
				sb.append(getFormatedNumero(vo.getIpiOutros(), 2, 11));

				// Twenty blank positions come before the situation flag.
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
	 * Only rows with ICMS ST above zero and an accepted model produce a line.
	 */
	private StringBuilder getRegistro53(TreeMap counter, List registros53, String tipo) throws ExceptionService {

		StringBuilder sb = new StringBuilder();
		long count = 0;
		for (Object o : registros53) {
			Registro53 vo = (Registro53) o;
			if (vo.getValorIcmsSt() > 0 && validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				sb.append("53");

				if (vo.getCnpj() != null && !vo.getCnpj().isEmpty())
					sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
				else
					sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));

				if (vo.getInscEst() != null && !vo.getInscEst().isEmpty())
					sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
				else
					sb.append(getFormatedString("ISENTO", 14));

				sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
				sb.append(getFormatedString(vo.getUf(), 2));
				sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
				sb.append(getFormatedString(vo.getSerie(), 3));
				sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
				sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
				sb.append(tipo);
				sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 11));
				sb.append(getFormatedNumero(vo.getValorIcmsSt(), 2, 11));
				// The accessory-expense value from the query is overwritten by getValorOutros.
				// That method reloads the note by identificador and sums freight, accessory
				// expenses and insurance over its items with this CFOP, which costs one extra
				// query for each written line.
				vo.setDespesasAcessorias(getValorOutros(vo.getIdentificador(), vo.getCfop(), tipo));
				sb.append(getFormatedNumero(vo.getDespesasAcessorias(), 2, 11));
				sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
				// A literal 1 and 29 blanks close the line.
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
	 * Writes one 54 line per item row with an accepted model, using item-level values and the
	 * item's own number.
	 */
	private StringBuffer getRegistro54(TreeMap counter, List registros54) {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : registros54) {
			Registro54 vo = (Registro54) o;
			if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {
				sb.append("54");
				if (vo.getCnpj() != null && !vo.getCnpj().isEmpty())
					sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
				else
					sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));

				sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));

				sb.append(getFormatedString(vo.getSerie(), 3));
				sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
				sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
				// A code that is at least four characters long after trimming is cut to the
				// untrimmed characters at positions 1 to 3, so "0101" becomes "101". Shorter codes
				// are appended as they are, without padding.
				String incIcms = vo.getIncidenciaIcms();
				if (incIcms.trim().length() >= 4) {
					incIcms = incIcms.substring(1, 4);
				}
				sb.append(incIcms);
				sb.append(getFormatedNumero(vo.getNumeroItem(), 0, 3));
				sb.append(getFormatedString(getClearString(vo.getProduto().toString()), 14));
				sb.append(getFormatedNumero(vo.getQuantidade(), 3, 8));
				sb.append(getFormatedNumero(vo.getValorProduto(), 2, 10));
				sb.append(getFormatedNumero(vo.getValorDesconto(), 2, 10));
				sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 10));
				sb.append(getFormatedNumero(vo.getValorBaseCalcIcmsSt(), 2, 10));
				sb.append(getFormatedNumero(vo.getValorIpi(), 2, 10));
				sb.append(getFormatedNumero(vo.getAliquotaIcms(), 2, 2));
				sb.append(getFinalLine());
				// Registers the item's product for 75 and 88. Which addProduto overload runs
				// depends on the declared type of getProduto.
				addProduto(vo.getProduto());
				count++;
			}
		}
		putCount(counter, "54", count);
		return sb;
	}

	/**
	 * Builds one 54 line with a blank incidence code and product code, zero quantity, the given
	 * amount in the product-value field, and zeros in the discount, base, ST base, IPI and rate
	 * fields. Each line written adds one to the "54" count.
	 */
	private StringBuffer getRegistro54Opcional(TreeMap counter, Registro54Opcional vo, Double valor) {

		StringBuffer sb = new StringBuffer();

		if (validarModeloDocFiscal(vo.getCodigoModeloDocFiscal())) {

			sb.append("54");
			if (vo.getCnpj() != null && !vo.getCnpj().isEmpty())
				sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
			else
				sb.append(getFormatedNumero(Integer.valueOf(0), 0, 14));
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
			putCount(counter, "54", (long) 1);
		}
		return sb;
	}

	/**
	 * Writes exactly one 60M line per reduction. It holds the date, the printer serial in 20
	 * positions, the ECF sequence in 3 digits and the literal 2D. Then come the first and last
	 * COO, the CRZ and restart counters, gross sales and grand total with two decimals, and 37
	 * blanks.
	 */
	private StringBuffer criarRegistro60M(TreeMap counter, ReducaoZ v) {

		StringBuffer sb = new StringBuffer();

		int count = 1;
		sb.append("60");
		sb.append("M");
		sb.append(DateUtil.dateToStr(v.getDataEmissao(),"yyyyMMdd"));
		sb.append(getFormatedString(v.getImpressoraFiscal().getSerie(),20));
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
	 * Writes one 60A line for each rate-and-tax-type total of the reduction's day and printer. It
	 * adds a CANC line when cancelled ICMS is above zero and a DESC line when discounted ICMS is
	 * above zero. For example, three totals with a cancellation and no discount give four lines
	 * and add 4 to "60".
	 */
	private StringBuffer criarRegistro60A(TreeMap counter, ReducaoZ vo) throws ExceptionDatabase {

		StringBuffer sb = new StringBuffer();

		int count = 0;

		List reducoesZ = getDadosSintegra60A(vo.getDataEmissao(), vo.getEmpresa(), vo.getImpressoraFiscal());

		for (Object o : reducoesZ) {
			HashMap v = (HashMap) o;

			sb.append("60");
			sb.append("A");
			sb.append(DateUtil.dateToStr((Date) v.get("DATA"),"yyyyMMdd"));

			ImpressoraFiscal imp = (ImpressoraFiscal) v.get("IMP");
			sb.append(getFormatedString(imp.getSerie(),20));

			TipoTributacaoItemCPFiscal t = (TipoTributacaoItemCPFiscal) v.get("TRIB");

			// Taxed types (tributado equal to 1) write the rate as a 4-digit number. All other
			// types write the first character of their sigla, filled to 4 positions.
			if (t.getTributado() != null && (t.getTributado().shortValue() == 1))
				sb.append(getFormatedNumero((Number) v.get("ALIQICMS"), 0, 4));
			else
				sb.append(getFormatedString(t.getSigla().substring(0, 1), 4));

			// Only TOTAL is written. The vlrIcms column returned by the query is not used in this
			// line.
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
	 * Writes one 60D line for each product, tax item and rate sold on that day through that
	 * printer. Each product is also registered in produtos, so it gets a 75 line as well.
	 */
	private StringBuffer criarRegistro60D(TreeMap counter, ReducaoZ vo) throws ExceptionDatabase {

		StringBuffer sb = new StringBuffer();
		int count = 0;

		List reducoesZ = getDadosSintegra60D(vo.getDataEmissao(), vo.getEmpresa(), vo.getImpressoraFiscal());

		for (Object o : reducoesZ) {
			HashMap v = (HashMap) o;

			sb.append("60");
			sb.append("D");
			Produto prod = (Produto) v.get("PROD");
			sb.append(DateUtil.dateToStr((Date) v.get("DATA"),"yyyyMMdd"));
			ImpressoraFiscal imp = (ImpressoraFiscal) v.get("IMP");
			sb.append(getFormatedString(imp.getSerie(),20));
			sb.append(getFormatedString(getClearString(prod.getIdentificador().toString()),14));
			sb.append(getFormatedNumero((Number) v.get("QTD"),3, 10));
			sb.append(getFormatedNumero((Number) v.get("TOTAL"),2, 14));
			sb.append(getFormatedNumero((Number) v.get("BCICMS"),2, 14));
			TributacaoItem tp = (TributacaoItem) v.get("TRIB");
			// Uses the same taxed-or-sigla choice as 60A, but reaches the type through the
			// TributacaoItem.
			if (tp.getTipoTributacaoItemCpFiscal().getTributado() != null && (tp.getTipoTributacaoItemCpFiscal().getTributado().shortValue() == 1))
				sb.append(getFormatedNumero((Number) v.get("ALIQICMS"),0, 4));
			else
				sb.append(getFormatedString(tp.getTipoTributacaoItemCpFiscal().getSigla().substring(0, 1),4));

			sb.append(getFormatedNumero((Number) v.get("VLRICMS"),2, 11));
			sb.append(getFormatedString("", 19));
			sb.append(getFinalLine());

			addProduto(prod);
			count++;
		}

		putCount(counter, "60", count);

		return sb;

	}

	/**
	 * Writes one 61 line per group from listarReg61. Unlike 50, no participant is written: 28
	 * blank positions come between the type code and the date. numInicial and numFinal are the
	 * lowest and highest note numbers in the group.
	 */
	private StringBuffer getRegistro61(TreeMap counter, List registros61) {

		StringBuffer sb = new StringBuffer();

		long count = 0;

		for (Object o : registros61) {
			Registro61 vo = (Registro61) o;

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
			// The ICMS value uses 10 integer positions here, while the surrounding amounts use 11.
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
	 * Maps fretePorConta to the freight field: null gives 0, 1 gives 2 and 0 gives 1. Any other
	 * value gives 0.
	 */
	private StringBuffer getRegistro70Terceiros(TreeMap counter, List registros70) throws ExceptionService {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : registros70) {
			Registro70 vo = (Registro70) o;
			sb.append("70");
			// The CNPJ has no empty-value fallback here and must clean to a number.
			sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14));
			sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));
			sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
			sb.append(getFormatedString(vo.getUf(), 2));
			sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));
			sb.append(getFormatedString(vo.getSerie(), 3));
			sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));
			sb.append(getFormatedString(getClearString(vo.getCfop()), 4));
			sb.append(getFormatedNumero(vo.getValorTotal(), 2, 11));
			// The ICMS amounts use 12 integer positions, while the total uses 11.
			sb.append(getFormatedNumero(vo.getValorIcmsTributado(), 2, 12));
			sb.append(getFormatedNumero(vo.getValorIcms(), 2, 12));
			sb.append(getFormatedNumero(vo.getValorIcmsIsento(), 2, 12));
			sb.append(getFormatedNumero(vo.getValorIcmsOutros(), 2, 12));

			if (vo.getTipoFrete() == null)
				sb.append("0");
			else if (vo.getTipoFrete() == 1)
				sb.append("2");
			else if (vo.getTipoFrete() == 0)
				sb.append("1");
			else
				sb.append("0");

			sb.append(getSituacaoDocumento(vo.getSituacaoDoc()));
			sb.append(getFinalLine());
			count++;
		}

		putCount(counter, "70", count);

		return sb;

	}

	/**
	 * Writes one product line per element of produtos, covering the whole period. HashSet
	 * iteration order is unspecified, so the line order can differ between runs. A missing NCM is
	 * written as 8 blanks, and a missing ICMS ST table value as zero.
	 */
	private StringBuffer getRegistro75(TreeMap counter, Date dataInicial, Date dataFinal) {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : produtos) {
			Produto pr = (Produto) o;
			sb.append("75");
			sb.append(DateUtil.dateToStr(dataInicial, "yyyyMMdd"));
			sb.append(DateUtil.dateToStr(dataFinal, "yyyyMMdd"));
			sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
			if (pr.getNcm() != null)
				sb.append(getFormatedString(getClearString(pr.getNcm().getCodigo()), 8));
			else
				sb.append(getFormatedString("", 8));
			sb.append(getFormatedString(pr.getNome(), 53));
			sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
			sb.append(getFormatedNumero(pr.getAliquotaIpi(), 2, 3));
			sb.append(getFormatedNumero(pr.getAliquotaIcms(), 2, 2));
			sb.append(getFormatedNumero(pr.getReducaoBaseCalcIcms(), 2, 3));
			if (pr.getValorTabICMSST() != null)
				sb.append(getFormatedNumero(pr.getValorTabICMSST(), 2, 11));
			else
				sb.append(getFormatedNumero(Integer.valueOf(0), 2, 11));
			sb.append(getFinalLine());
			count++;
		}

		putCount(counter, "75", count);

		return sb;

	}

	/**
	 * Only products with at least one barcode produce a line, and only the first barcode in the
	 * list is written.
	 */
	private StringBuffer getRegistro88EAN(TreeMap counter) {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : produtos) {
			Produto pr = (Produto) o;
			if (pr.getCodigoBarras() != null && pr.getCodigoBarras().size() > 0) {
				sb.append("88");
				sb.append("EAN");
				sb.append("EAN13");
				sb.append(getFormatedString(getClearString(pr.getIdentificador().toString()), 14));
				sb.append(getFormatedString(pr.getNome(), 53));
				sb.append(getFormatedString(pr.getUnidadeMedida().getSigla(), 6));
				sb.append(getFormatedString(pr.getCodigoBarras().get(0).getCodigoBarras(), 14));
				sb.append(getFormatedString("", 32));
				sb.append(getFinalLine());
				count++;
			}
		}

		putCount(counter, "88", count);

		return sb;

	}

	/**
	 * Copies the counts above zero into a new map and adds key "99" holding their sum. For
	 * example, {10=1, 11=1, 50=0, 54=5} becomes {10=1, 11=1, 54=5, 99=7}. Dropping the zero counts
	 * means register 90 lists only the record types that are present.
	 */
	private TreeMap filterHashMaior0(TreeMap counter) {
		TreeMap h = new TreeMap();
		Set keys = counter.keySet();
		Long soma = 0L;
		for (Object o : keys) {
			Long value = (Long) counter.get(o);
			if (value != null && value > 0) {
				h.put(o, value);
				soma = soma + value;
			}
		}

		h.put("99", soma);

		return h;
	}

	/**
	 * Splits the map's entries, in key order, into consecutive TreeMaps of at most nine entries. A
	 * new map starts whenever the current one already holds nine, so twelve keys give two maps, of
	 * nine and three entries.
	 */
	private List getObjetos(TreeMap m) {
		LinkedList t = new LinkedList();
		Set keys = m.keySet();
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
	 * Writes one 90 line per group of nine. Each line holds the company CNPJ and IE, then up to
	 * nine pairs of a 2-character type code and an 8-digit count, then filler, then the number of
	 * 90 lines.
	 */
	private StringBuffer getRegistro90(TreeMap counter, Empresa empresa) {

		TreeMap filter = filterHashMaior0(counter);

		List t = getObjetos(filter);

		// The "99" total also counts the 90 lines themselves. It must be updated before the loop,
		// because the loop reads values from filter rather than from the group maps. For example,
		// six keys whose counts sum to 12 form one group, so 99 is written as 13.
		filter.put("99", (Long) filter.get("99") + t.size());

		StringBuffer b = new StringBuffer();
		for (int i = 0; i < t.size(); i++) {

			// With 95 positions for pairs, nine 10-character pairs leave 5 blanks. The break
			// protects against a tenth pair, which getObjetos never puts in a group.
			int brancos = 95;
			b.append("90");
			b.append(getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
			b.append(getFormatedString(getClearString(empresa.getPessoa().getComplemento().getInscEst()), 14));

			Set keys = ((TreeMap) t.get(i)).keySet();
			List a = new ArrayList(keys);

			for (Object o1 : a) {
				if (brancos - 10 < 0)
					break;

				brancos = brancos - 10;
				Long value = (Long) filter.get(o1);
				b.append(o1.toString());
				b.append(getFormatedNumero(value, 0, 8));

				filter.remove(o1);
			}
			b.append(getFormatedString("", brancos));
			// The line count is appended as plain text, so it takes one position only while there
			// are fewer than ten 90 lines.
			b.append(t.size());
			b.append("\r\n");
		}
		return b;
	}

	/**
	 * Every numeric field goes through this method. The decimal and integer widths are passed to
	 * ContatoFormatUtil.formataNumero, and the result goes through the same refina step that
	 * getClearString uses.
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
	 * Null becomes the empty string. Longer strings are cut to the width, so "ABCDEFG" with width
	 * 4 gives "ABCD". Shorter strings are passed to StringUtil.completaEspacos with the width.
	 */
	public String getFormatedString(String st, int numeroCasas) {

		if (st == null)
			st = "";
		if (st.length() > numeroCasas)
			return st.substring(0, numeroCasas);
		return StringUtil.completaEspacos(st, numeroCasas);

	}

	private String getClearString(String st) {
		return ContatoStringUtil.refina(st);
	}

	/**
	 * Any code outside this table throws ExceptionService, and a null code throws
	 * NullPointerException on the first equals call.
	 */
	private String getSituacaoDocumento(String codigo) throws ExceptionService {
		if ((codigo.equals("00")) || (codigo.equals("06")) || (codigo.equals("08"))) {
			return "N";

		} else if (codigo.equals("02")) {
			return "S";

		} else if ((codigo.equals("01")) || (codigo.equals("07"))) {
			return "E";

		} else if (codigo.equals("03")) {
			return "X";
		} else if (codigo.equals("04")) {
			return "2";
		} else if (codigo.equals("05")) {
			return "4";
		} else {
			throw new ExceptionService("Código de documento inválido para o sintegra. Código " + codigo);
		}

	}

	/**
	 * Gets the balances as of the inventory date from SaldoEstoqueUtilities, filtered to
	 * quantities above zero, with the company passed in both company arguments.
	 */
	private List getSaldosProprios(Date dataFinal, Empresa empresa) throws ExceptionDatabase, ExceptionService {

		return SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataFinal, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);

	}

	/**
	 * Adds to the running count for a type, starting from zero when the type is absent. Writers
	 * that add per line (54 optional, 60M) and writers that add per batch can therefore share the
	 * same key.
	 */
	private void putCount(TreeMap counter, String string, long count) {
		Long qtd = (Long) counter.get(string);
		if (qtd == null)
			qtd = 0L;
		qtd = qtd + count;
		counter.put(string, qtd);
	}

	/**
	 * Loads one note by id and, for each item whose book CFOP code equals cfop, adds freight plus
	 * accessory expenses plus insurance. For example, two matching items with 5+0+1 and 2+3+0 give
	 * 11.0. Any tipo other than P or T returns 0.0.
	 */
	private Double getValorOutros(Long idNota, String cfop, String tipo) {

		Double valor = 0d;

		if (tipo.equals("P")) {

			NotaFiscalPropria vo = (NotaFiscalPropria) findNota(idNota, tipo);

			for (Object o : vo.getItensNotaPropria()) {
				ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
				if (i.getItemNotaLivroFiscal().getCfop().getCodigo().equals(cfop))
					valor = valor + (i.getValorFrete() + i.getValorDespAcessoria() + i.getVrSeguro());
			}
		} else if (tipo.equals("T")) {

			NotaFiscalTerceiros vo = (NotaFiscalTerceiros) findNota(idNota, tipo);

			for (Object o : vo.getItemNotaTerceiros()) {
				ItemNotaTerceiros i = (ItemNotaTerceiros) o;
				if (i.getItemNotaLivroFiscal().getCfop().getCodigo().equals(cfop))
					valor = valor + (i.getValorFrete() + i.getValorDespAcessoria() + i.getVrSeguro());
			}
		}

		return valor;
	}

	/**
	 * P queries NotaFiscalPropria and T queries NotaFiscalTerceiros, by identificador.
	 * uniqueResult returns null when no note matches and throws when more than one does.
	 */
	public Object findNota(Long identificador, String tipo) {
		Session s = CoreBdUtil.getInstance().getSession();
		String q = null;
		if (tipo.equals("P"))
			q = "from NotaFiscalPropria n " + "where n.identificador = :idNota";
		else if (tipo.equals("T"))
			q = "from NotaFiscalTerceiros n " + "where n.identificador = :idNota";

		Query query = s.createQuery(q).setLong("idNota", identificador);

		return query.uniqueResult();

	}

	/**
	 * A linear scan compares identificador values, so two different Produto objects with the same
	 * id count as one, and the first one added is kept. Each call takes time proportional to the
	 * number of products already collected.
	 */
	private void addProduto(Produto produto) {
		boolean achou = false;
		for (Object o : produtos) {
			Produto p = (Produto) o;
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
	 * Same check by id, but the Produto is loaded through findProduto only when it is not already
	 * present, so repeated ids cost no query.
	 */
	private void addProduto(Long idProduto) {
		boolean achou = false;
		for (Object o : produtos) {
			Produto p = (Produto) o;
			if (p.getIdentificador().longValue() == idProduto) {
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
	 * Returns null when no product has this identificador.
	 */
	private Produto findProduto(Long idProduto) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "from Produto p where p.identificador = :idProduto";
		Query q = s.createQuery(query);
		q.setLong("idProduto", idProduto);
		return (Produto) q.uniqueResult();
	}

	/**
	 * Accepts 1, 4 and 6 with or without a leading zero, and 21, 22 and 55 only as written. So
	 * "01" and "1" pass, while "55 " with a trailing space fails, and a null model throws
	 * NullPointerException.
	 */
	private boolean validarModeloDocFiscal(String mod) {

		if (mod.equalsIgnoreCase("1") || mod.equalsIgnoreCase("01") || mod.equalsIgnoreCase("4") || mod.equalsIgnoreCase("04") || mod.equalsIgnoreCase("6") || mod.equalsIgnoreCase("06") || mod.equals("21") || mod.equals("22") || mod.equals("55"))
			return true;
		else
			return false;

	}

	/**
	 * Sums book-entry values of own notes per participant, date, model, series, number, CFOP, rate
	 * and situation, so one note yields one row for each CFOP and rate pair. The order of the
	 * select list must match a Registro50 constructor.
	 */
	private List listarReg50Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 50 ICMS

		String q1 = "select new selverio.service.impl.sintegra.Registro50( " + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + "n.unidadeFatCliente.inscricaoEstadual, " + "n.dataEmissaoNota, " + "n.unidadeFatCliente.endereco.cidade.uf.sigla, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota," + "l.cfop.codigo,"
				+ "sum(l.valorTotal)," + "sum(l.valorIcmsTributado)," + "sum(l.valorIcms)," + "sum(l.valorIcmsIsento)," + "sum(l.valorIcmsOutros)," + "l.aliquotaIcms," + "n.situacaoDocumento.codigo"
				+ ") " + "from NotaFiscalPropria n " + " inner join n.livrosFiscais l where  "
				+ "n.empresa = :empresa " + " and n.dataEmissaoNota between :dataIn and :dataFim " + " and (n.modeloDocFiscal.codigo = :cod1 "
				+ " or n.modeloDocFiscal.codigo = :cod2 " + " or n.modeloDocFiscal.codigo = :cod3 "
				+ " or n.modeloDocFiscal.codigo = :cod4 " + " or n.modeloDocFiscal.codigo = :cod5 "
				+ " or n.modeloDocFiscal.codigo = :cod6) ";
		// Ufs
		if (ufs != null && ufs.size() > 0) {
			// With UFs [A, B] this adds " and (...uf = :uf0 or ...uf = :uf1)". The binding loop
			// below must walk the same list in the same order so that each :ufN gets its own
			// entity.
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		// Rows are ordered by CFOP and then emission date, which is the order in which the own 50
		// lines appear.
		q1 += " group by " + " n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + " n.unidadeFatCliente.inscricaoEstadual, " + " n.dataEmissaoNota, " + " n.unidadeFatCliente.endereco.cidade.uf.sigla, " + " n.modeloDocFiscal.codigo, " + " n.serie, " + " n.numeroNota," + " l.cfop.codigo," + " l.aliquotaIcms,"
				+ " n.situacaoDocumento.codigo " + "order by  l.cfop.codigo, n.dataEmissaoNota";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);
		// These bound model codes are all accepted by validarModeloDocFiscal, so the Java check
		// passes every row of this query.
		q.setString("cod1", "01");
		q.setString("cod2", "04");
		q.setString("cod3", "06");
		q.setString("cod4", "21");
		q.setString("cod5", "22");
		q.setString("cod6", "55");

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Third-party notes are selected and dated by dataEntrada rather than emission date. The IE
	 * comes from the supplier's person record instead of a billing-unit field.
	 */
	private List listarReg50Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new selverio.service.impl.sintegra.Registro50( " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " + "n.dataEntrada, " + "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, "
				+ "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota," + "l.cfop.codigo," + "sum(l.valorTotal),"
				+ "sum(l.valorIcmsTributado)," + "sum(l.valorIcms)," + "sum(l.valorIcmsIsento)," + "sum(l.valorIcmsOutros),"
				+ "l.aliquotaIcms," + "n.situacaoDocumento.codigo" + ") " + "from NotaFiscalTerceiros n  inner join n.livrosFiscais l where  "
				+ "n.empresa = :empresa  and n.dataEntrada between :dataIn and :dataFim " + "and (n.modeloDocFiscal.codigo = :cod1  or n.modeloDocFiscal.codigo = :cod2 "
				+ " or n.modeloDocFiscal.codigo = :cod3 " + " or n.modeloDocFiscal.codigo = :cod4 "
				+ " or n.modeloDocFiscal.codigo = :cod5 " + " or n.modeloDocFiscal.codigo = :cod6) ";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		// Rows are grouped by the same fields as the own-note query and ordered by CFOP and then
		// entry date.
		q1 += " group by " + " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " + " n.dataEntrada, "
				+ " n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla, " + " n.serie, " + " n.numeroNota," + " n.modeloDocFiscal.codigo," + " l.cfop.codigo,"
				+ " l.aliquotaIcms," + " n.situacaoDocumento.codigo " + "order by " + "l.cfop.codigo, n.dataEntrada";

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

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * IPI is the sum of the industry, commerce and observation parts. The query has no model
	 * filter and does not group by rate, so getRegistro51 does the model filtering in Java.
	 */
	private List listarReg51Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new selverio.service.impl.sintegra.Registro51( " + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + "n.unidadeFatCliente.inscricaoEstadual, " + "n.dataEmissaoNota, " + "n.unidadeFatCliente.endereco.cidade.uf.sigla," + "n.serie,"
				+ "n.numeroNota," + "l.cfop.codigo," + "sum(l.valorTotal)," + "sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao),"
				+ "sum(l.valorIpiIsento)," + "sum(l.valorIpiOutros)," + "n.situacaoDocumento.codigo, n.modeloDocFiscal.codigo" + ")" + " from NotaFiscalPropria n  inner join n.livrosFiscais l where n.empresa = :empresa and n.dataEmissaoNota between :dataIn and :dataFim";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by" + " n.unidadeFatCliente.cliente.pessoa.complemento.cnpj," + "n.unidadeFatCliente.inscricaoEstadual," + "n.dataEmissaoNota," + "n.unidadeFatCliente.endereco.cidade.uf.sigla,"
				+ "n.numeroNota," + " l.cfop.codigo," + "n.serie," + "n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEmissaoNota";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}

		}

		return q.list();
	}

	/**
	 * Third-party version of the 51 query, selected and dated by dataEntrada, with the IE taken
	 * from the supplier's person record.
	 */
	private List listarReg51Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new selverio.service.impl.sintegra.Registro51( " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " + "n.dataEntrada, " + "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"
				+ "n.serie," + "n.numeroNota," + "l.cfop.codigo," + "sum(l.valorTotal),"
				+ "sum(l.valorIpiIndustria+l.valorIpiComercio+l.valorIpiObservacao)," + "sum(l.valorIpiIsento)," + "sum(l.valorIpiOutros),"
				+ "n.situacaoDocumento.codigo, " + "n.modeloDocFiscal.codigo" + ")" + " from NotaFiscalTerceiros n  inner join n.livrosFiscais l where n.empresa = :empresa"
				+ " and n.dataEntrada between :dataIn and :dataFim ";

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by" + " n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj," + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst," + "n.dataEntrada,"
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla," + "n.numeroNota," + " l.cfop.codigo," + "n.serie," + "n.situacaoDocumento.codigo,n.modeloDocFiscal.codigo order by  l.cfop.codigo, n.dataEntrada";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Selects and groups by n.identificador so that getRegistro53 can reload the note in
	 * getValorOutros. The accessory-expense sum is zero here and is replaced later.
	 */
	private List listarReg53Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new selverio.service.impl.sintegra.Registro53( " + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + "n.unidadeFatCliente.inscricaoEstadual, " + "n.dataEmissaoNota, " + "n.unidadeFatCliente.endereco.cidade.uf.sigla,"
				+ "n.modeloDocFiscal.codigo," + "n.serie," + "n.numeroNota," + "l.cfop.codigo," + "sum(l.valorBCIcmsSt),"
				+ "sum(l.valorIcmsSt)," + "sum(0d+0d+0d)," // Despesas acessórias
				+ "n.situacaoDocumento.codigo," + "n.identificador" + ") " + "from NotaFiscalPropria n  inner join n.livrosFiscais l where "
				+ "n.empresa = :empresa and n.dataEmissaoNota between :dataIn and :dataFim";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by n.unidadeFatCliente.cliente.pessoa.complemento.cnpj," + "n.unidadeFatCliente.inscricaoEstadual," + "n.dataEmissaoNota," + "n.unidadeFatCliente.endereco.cidade.uf.sigla," + "n.numeroNota," + " l.cfop.codigo," + "n.modeloDocFiscal.codigo,"
				+ "n.serie," + "n.situacaoDocumento.codigo," + "n.identificador order by  l.cfop.codigo, n.dataEmissaoNota";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Third-party version of the 53 query, dated by dataEntrada. The identificador it carries is
	 * reloaded as NotaFiscalTerceiros.
	 */
	private List listarReg53Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new selverio.service.impl.sintegra.Registro53( " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst, " + "n.dataEntrada, " + "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"
				+ "n.modeloDocFiscal.codigo," + "n.serie," + "n.numeroNota," + "l.cfop.codigo," + "sum(l.valorBCIcmsSt),"
				+ "sum(l.valorIcmsSt)," + "sum(0d+0d+0d)," // Despesas acessórias
				+ "n.situacaoDocumento.codigo," + "n.identificador" + ") " + "from NotaFiscalTerceiros n  inner join n.livrosFiscais l where "
				+ "n.empresa = :empresa and n.dataEntrada between :dataIn and :dataFim";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj," + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst," + "n.dataEntrada," + "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla," + "n.numeroNota,"
				+ " l.cfop.codigo," + "n.modeloDocFiscal.codigo," + "n.serie," + "n.situacaoDocumento.codigo," + "n.identificador order by  l.cfop.codigo, n.dataEntrada";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Returns one row per note item joined to its book entry, without aggregation, ordered by note
	 * number and then item number. The product is passed as its identificador, the item value is
	 * product plus service value, and IPI is the sum of three parts.
	 */
	private List listarReg54Proprios(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q2 = "select new " + " selverio.service.impl.sintegra.Registro54(" + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "il.cfop.codigo, " // CFOP
				+ "i.incidenciaIcms.codigo, "
				+ "i.incidenciaIcms.codigo, "
				+ "i.numeroItem, " + "i.produto.identificador, " + "i.quantidadeTotal, " + "i.vrProduto + i.vrServico, "
				+ "i.valorDesconto, " + "il.vrIcmsTributado, " + "il.vrBcCalculoIcmsSt, " + "il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, " + "il.aliquotaIcms, " + "i.valorFrete, " + "i.valorDespAcessoria, " + "i.vrSeguro, "
				+ "il.vrPis, " + "il.vrCofins" + ") " + "from NotaFiscalPropria n " + "inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal il " + "where n.empresa = :empresa "
				+ " and n.dataEmissaoNota between :dataIn and :dataFim";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q2 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q2 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q2 += ")";
		}

		q2 += " order by n.numeroNota, i.numeroItem";

		Query q = s.createQuery(q2);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Third-party item rows, selected by dataEntrada and joined through itemNotaTerceiros.
	 */
	private List listarReg54Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new " + " selverio.service.impl.sintegra.Registro54(" + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "il.cfop.codigo, " // CFOP
				+ "i.incidenciaIcms.codigo, "
				+ "i.incidenciaIcms.codigo, "
				+ "i.numeroItem, " + "i.produto.identificador, " + "i.quantidadeTotal, " + "i.vrProduto + i.vrServico, "
				+ "i.valorDesconto, " + "il.vrIcmsTributado, " + "il.vrBcCalculoIcmsSt, " + "il.vrIpiIndustria+il.vrIpiComercio+il.vrIpiObservacao, " + "il.aliquotaIcms, " + "i.valorFrete, " + "i.valorDespAcessoria, " + "i.vrSeguro, "
				+ "il.vrPis, " + "il.vrCofins" + ") " + "from NotaFiscalTerceiros n " + "inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal il "
				+ "where n.empresa = :empresa " + " and n.dataEntrada between :dataIn and :dataFim";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " order by n.numeroNota, i.numeroItem";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				// Here each UF parameter is bound by its identificador with setLong rather than as
				// an entity.
				q.setLong("uf" + cont, u.getIdentificador());
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Only notes whose header totals show freight, accessory expenses, insurance or IPI above zero
	 * are included. The query has no order by clause.
	 */
	private List listarReg54ProprioOpcional(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Sums the items' freight, accessory expenses, insurance and IPI for each note and CFOP,
		// so each item counts once under its own book CFOP.
		String q1 = "select new " + " selverio.service.impl.sintegra.Registro54Opcional(" + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "l.cfop.codigo, " + "sum(i.valorFrete), "
				+ "sum(i.valorDespAcessoria), " + "sum(i.vrSeguro),  "
				+ "sum(l.vrIpiIndustria + l.vrIpiComercio)" + ") " + "from NotaFiscalPropria n " + "inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal l " + "where n.empresa = :empresa "
				+ " and n.dataEmissaoNota between :dataIn and :dataFim and ( n.valoresNfPropria.valorFrete > 0 or n.valoresNfPropria.valorDespAcess >0 or "
				+ " n.valoresNfPropria.valorSeguro > 0 or n.valoresNfPropria.valorIpiIndustria + n.valoresNfPropria.valorIpiComercio > 0)";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by " + "n.unidadeFatCliente.cliente.pessoa.complemento.cnpj, " + " n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "l.cfop.codigo";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setLong("uf" + cont, u.getIdentificador());
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Third-party version, filtered on the valoresNfTerceiros header totals, with UFs bound by
	 * identificador.
	 */
	private List listarReg54TerceirosOpcional(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = "select new " + " selverio.service.impl.sintegra.Registro54Opcional(" + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "l.cfop.codigo, " + "sum(i.valorFrete), "
				+ "sum(i.valorDespAcessoria), " + "sum(i.vrSeguro),  "
				+ "sum(l.vrIpiIndustria + l.vrIpiComercio)" + ") " + "from NotaFiscalTerceiros n " + "inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal l "
				+ "where n.empresa = :empresa " + " and n.dataEntrada between :dataIn and :dataFim and ( n.valoresNfTerceiros.valorFrete > 0 or n.valoresNfTerceiros.valorDespAcess >0 or "
				+ " n.valoresNfTerceiros.valorSeguro > 0 or n.valoresNfTerceiros.valorIpiIndustria + n.valoresNfTerceiros.valorIPIComercio > 0)";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		q1 += " group by " + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj, " + " n.modeloDocFiscal.codigo, " + "n.serie, " + "n.numeroNota, " + "l.cfop.codigo";

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setLong("uf" + cont, u.getIdentificador());
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Groups own notes of models 02, 13, 14, 15 and 16 by date, model, series and rate, leaving
	 * out situations 02, 03 and 04. The min and max of numeroNota give each group's number range.
	 */
	private List listarReg61(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {

		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 61
		String q1 = "select new selverio.service.impl.sintegra.Registro61( " + "n.dataEmissaoNota, " + "n.modeloDocFiscal.codigo, " + "n.serie, " + "min(n.numeroNota), " // número inicial
				+ "max(n.numeroNota), " // número final
				+ "sum(l.valorTotal), " + "sum(l.valorIcmsTributado), " + "sum(l.valorIcms), " + "sum(l.valorIcmsIsento), " + "sum(l.valorIcmsOutros), " + "l.aliquotaIcms" + ") " + " from NotaFiscalPropria n  inner join n.livrosFiscais l where  "
				+ " n.empresa = :empresa  and n.dataEmissaoNota between :dataIn and :dataFim "
				+ " and (n.modeloDocFiscal.codigo  = :cod1 or n.modeloDocFiscal.codigo  = :cod2 or n.modeloDocFiscal.codigo  = :cod3 or n.modeloDocFiscal.codigo  = :cod4 or n.modeloDocFiscal.codigo  = :cod5) "
				+ "and n.situacaoDocumento.codigo <> :sit1 and n.situacaoDocumento.codigo <> :sit2 and n.situacaoDocumento.codigo <> :sit3";

		// Filters on the customer billing unit's UF, as the other own-note queries do.
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatCliente.endereco.cidade.uf = :uf" + cont;

				cont++;
			}// fim do for
			q1 += ")";
		}// fim do if

		q1 += " group by  " + "n.dataEmissaoNota, "
				+ "n.modeloDocFiscal.codigo, " + "n.serie, " + "l.aliquotaIcms order by  n.dataEmissaoNota";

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

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * Reads CT-e rows through named aliases and copies them into Registro70 objects. The left join
	 * to livrosFiscais gives one row per book CFOP, and a CT-e with no book entries still appears
	 * with a null CFOP. select distinct removes only rows that are identical in every column.
	 */
	private List listarReg70Proprio(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 70 ICMS

		String q1 = "select distinct " + " c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL, " + " c.situacaoDocumento.codigo as COD_SITUACAO_DOCUMENTO, " + " c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST, " + " c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ, " + " c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF, "
				+ " c.serie as SERIE, " + " c.numero as NUMERO_CTE, " + " c.dataEmissao as DATA_EMISSAO, " + " c.indicadorTipoFrete as TIPO_FRETE,"
				+ " c.cteVlrImpostos.vrReceber as VALOR_TOTAL, " + " c.cteVlrImpostos.baseCalcIcms as BC_ICMS,"
				+ " c.cteVlrImpostos.vrIcms as VR_ICMS," + " c.cteVlrImpostos.vrIcmsIsento as VR_ICMS_ISENTO, "
				+ " c.cteVlrImpostos.vrIcmsOutros as VR_ICMS_OUTROS, " + " lv.cfop.codigo as CFOP " + " from Cte c " + " left join c.tipoCte tc "
				+ "left join c.livrosFiscais lv " + " where " + " cast(c.dataEmissao as date) between :dataIn and :dataFim and c.empresa=:empresa";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		// With this transformer each row becomes a map keyed by the HQL aliases, which is why the
		// reads below use the upper-case alias names.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();

		List toRet = new ArrayList();

		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Registro70 r = new Registro70();
			r.setCnpj((String) h.get("CNPJ"));
			r.setInscEst((String) h.get("INSC_EST"));
			r.setDataMovimento((Date) h.get("DATA_EMISSAO"));
			r.setUf((String) h.get("SIGLA_UF"));
			r.setCodigoModeloDocFiscal((String) h.get("COD_MODELO_DOC_FISCAL"));
			r.setSerie((String) h.get("SERIE"));
			// NUMERO_CTE must arrive as a Long; it is narrowed to int for setNrNota.
			r.setNrNota(((Long) h.get("NUMERO_CTE")).intValue());
			r.setCfop((String) h.get("CFOP"));
			r.setValorTotal((Double) h.get("VALOR_TOTAL"));
			r.setBcIcms((Double) h.get("BC_ICMS"));
			r.setValorIcms((Double) h.get("VR_ICMS"));
			r.setValorIcmsIsento((Double) h.get("VR_ICMS_ISENTO"));
			r.setValorIcmsOutros((Double) h.get("VR_ICMS_OUTROS"));
			// TIPO_FRETE is set only when present, leaving Registro70's own default otherwise.
			// getRegistro70Proprio writes it as a single digit.
			if ((Short) h.get("TIPO_FRETE") != null) {
				r.setTipoFrete((Short) h.get("TIPO_FRETE"));
			}
			r.setSituacaoDoc((String) h.get("COD_SITUACAO_DOCUMENTO"));
			toRet.add(r);
		}

		return toRet;
	}

	/**
	 * Appends to the caller's buffer a 60A line with CANC in the 4-character rate field and the
	 * cancelled ICMS amount. The caller adds the count.
	 */
	private void getRegistro60ACancelamento(StringBuffer sb, ReducaoZ vo) {
		sb.append("60");
		sb.append("A");
		sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
		sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(),20));
		sb.append("CANC");
		sb.append(getFormatedNumero(vo.getValorCancelamentoICMS(), 2, 10));
		sb.append(getFormatedString("", 79));
		sb.append(getFinalLine());

	}

	/**
	 * Same as the cancellation line, with DESC and the discounted ICMS amount. It returns the same
	 * buffer it was given.
	 */
	private StringBuffer getRegistro60ADesconto(StringBuffer sb, ReducaoZ vo) {

		sb.append("60");
		sb.append("A");
		sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));
		sb.append(getFormatedString(vo.getImpressoraFiscal().getSerie(),20));
		sb.append("DESC");
		sb.append(getFormatedNumero(vo.getValorDescontoICMS(), 2, 10));
		sb.append(getFormatedString("", 79));
		sb.append(getFinalLine());

		return sb;
	}

	/**
	 * Native SQL that totals coupon items for one day, company and printer, per rate and tax type.
	 * Coupons and items are both compared with the same :cancelado value, 0. vlrIcms is the rate
	 * divided by 100 times the item total, so 18 and 200.00 give 36.00.
	 */
	private List getDadosSintegra60A(Date dataEmissao, Empresa empresa, ImpressoraFiscal impressora) throws ExceptionDatabase {

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s
				.createSQLQuery("select 	 cp.DATA_EMISSAO                          as data, "
						+ "    imp.id_impressora_fiscal                 as imp, "
						+ "     sum(i.valor_final)                       as total, "
						+ "    i.ID_TIPO_TRIBUTACAO_ITEM_CP_F           as trib, "
						+ "    i.aliquota_icms                          as aliqIcms, "
						+ "    sum((i.aliquota_icms/100)*i.valor_total) as vlrIcms "
						+ " from item_cupom_fiscal       i "
						+ " inner join cupom_fiscal      c   on (c.id_cupom_fiscal        = i.id_cupom_fiscal) "
						+ "inner join cupom             cp  on (cp.ID_CUPOM              = c.ID_CUPOM) "
						+ "inner join impressora_fiscal imp on (imp.id_impressora_fiscal = cp.id_impressora_fiscal) "
						+ "where   cp.DATA_EMISSAO          = :dataEmissao "
						+ "    and cp.id_empresa            = :id_emp "
						+ "    and imp.id_impressora_fiscal = :id_impressora "
						+ "    and c.cancelado              = :cancelado "
						+ "    and i.cancelado              = :cancelado "
						+ "group by  "
						+ "    cp.DATA_EMISSAO, "
						+ "    imp.id_impressora_fiscal, "
						+ "     i.aliquota_icms, "
						+ "     i.ID_TIPO_TRIBUTACAO_ITEM_CP_F ");

		q.setDate("dataEmissao", dataEmissao);
		q.setLong("id_emp", empresa.getIdentificador());
		q.setLong("id_impressora", impressora.getIdentificador());
		q.setInteger("cancelado", 0);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List r = q.list();

		// IMP and TRIB arrive as Integer ids and are replaced by entities only on rows whose TRIB
		// id is not null. Rows with a null TRIB keep both raw ids.
		for (Object o : r) {
			HashMap ov = (HashMap) o;
			Integer idTrib = (Integer) ov.get("TRIB");
			if (idTrib != null) {

				ov.put("TRIB", CoreDAOFactory.getInstance().getDAOTipoTributacaoItemCPFiscal().findByPrimaryKey(((Integer) ov.get("TRIB")).longValue()));
				ov.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey(((Integer) ov.get("IMP")).longValue()));
			}

		}
		return r;
	}

	/**
	 * Totals coupon items by product, tax item and rate for one day, company and printer. Like
	 * 60A, both the coupon and the item must have cancelado equal to 0. The IMP, PROD and TRIB ids
	 * are all replaced by entities, and any of them being null throws.
	 */
	private List getDadosSintegra60D(Date dataEmissao, Empresa empresa, ImpressoraFiscal impressora) throws ExceptionDatabase {

		Session s = CoreBdUtil.getInstance().getSession();

		// This query takes the date from cupom_fiscal.data_entrada_saida, while 60A uses
		// cupom.DATA_EMISSAO. Its inner joins through tributacao_item_produto and tributacao_item
		// drop items without that tax link.
		SQLQuery q = s
				.createSQLQuery("select c.data_entrada_saida as data,"
						+ "imp.id_impressora_fiscal as imp,"
						+ "p.id_produto as prod,"
						+ "sum(i.quantidade_total) as qtd, "
						+ "sum(i.valor_final) as total,"
						+ "sum(i.bc_icms) as bcIcms, "
						+ "ti.id_trib_item as trib, i.aliquota_icms as aliqIcms,"
						+ "sum(i.vlr_icms) as vlrIcms from item_cupom_fiscal i "
						+ "inner join cupom_fiscal c on c.id_cupom_fiscal = i.id_cupom_fiscal "
						+ "inner join impressora_fiscal imp on imp.id_impressora_fiscal = c.id_impressora_fiscal "
						+ "inner join tributacao_item_produto t on t.id_trib_item_prod = i.id_tributacao_item_produto "
						+ "inner join tributacao_item ti on ti.id_trib_item = t.id_tributacao_item "
						+ "inner join produto p on p.id_produto = i.id_produto "
						+ "where c.data_entrada_saida = :dataEmissao "
						+ " and c.id_empresa =:id_emp and imp.id_impressora_fiscal = :id_impressora "
						+ " and c.cancelado = :cancelado and i.cancelado = :cancelado "
						+ " group by "
						+ " c.data_entrada_saida," + "imp.id_impressora_fiscal," + "p.id_produto, "

						+ " ti.id_trib_item , " + "  i.aliquota_icms");

		q.setDate("dataEmissao", dataEmissao);
		q.setLong("id_emp", empresa.getIdentificador());
		q.setLong("id_impressora", impressora.getIdentificador());
		q.setInteger("cancelado", 0);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List l = q.list();
		for (Object o : l) {
			HashMap h = (HashMap) o;
			h.put("IMP", CoreDAOFactory.getInstance().getDAOImpressoraFiscal().findByPrimaryKey(((Integer) h.get("IMP")).longValue()));
			h.put("PROD", CoreDAOFactory.getInstance().getDAOProduto().findByPrimaryKey(((Integer) h.get("PROD")).longValue()));
			h.put("TRIB", CoreDAOFactory.getInstance().getDAOTributacaoItem().findByPrimaryKey(((Integer) h.get("TRIB")).longValue()));
		}
		return l;
	}

	/**
	 * Third-party freight documents of models 07, 08, 09, 10, 11 and 57, summed per note and CFOP.
	 * The left join to tipoFrete keeps notes that have no freight type, and those rows get a null
	 * fretePorConta.
	 */
	private List listarReg70Terceiros(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 70 ICMS

		String q1 = "select new " + "selverio.service.impl.sintegra.Registro70("
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,"
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,"
				+ "n.dataEntrada,"
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"
				+ "n.modeloDocFiscal.codigo,"
				+ "n.serie,"
				+ "n.numeroNota,"
				+ "l.cfop.codigo,"
				+ "sum(l.valorTotal),"
				+ "sum(l.valorIcmsTributado),"
				+ "sum(l.valorIcms),"
				+ "sum(l.valorIcmsIsento),"
				+ "sum(l.valorIcmsOutros),"
				+ "n.situacaoDocumento.codigo,"
				+ " t.fretePorConta) " + " from  NotaFiscalTerceiros n  left join n.tipoFrete t  inner join n.livrosFiscais l where n.empresa = :empresa "
				+ "and n.dataEntrada between :dataIn and :dataFim "
				+ "and (n.modeloDocFiscal.codigo = :codModDocFiscal1 or "
				+ "      n.modeloDocFiscal.codigo = :codModDocFiscal2 or "
				+ "      n.modeloDocFiscal.codigo = :codModDocFiscal3 or "
				+ "      n.modeloDocFiscal.codigo = :codModDocFiscal4 or "
				+ "      n.modeloDocFiscal.codigo = :codModDocFiscal5 or "
				+ "      n.modeloDocFiscal.codigo = :codModDocFiscal6 )";


		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		// fretePorConta is part of the grouping, so it stays a single value per row.
		q1 += " group by "
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj,"
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.inscEst,"
				+ "n.dataEntrada,"
				+ "n.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf.sigla,"
				+ "n.numeroNota," + "n.modeloDocFiscal.codigo," + "l.cfop.codigo," + "n.serie," + "n.situacaoDocumento.codigo,"
				+ "t.fretePorConta";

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

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		return q.list();
	}

	/**
	 * For each CTRC linked to a CT-e of the period, loads its fiscal documents and stamps each one
	 * with the CT-e's tomador CNPJ, IE and UF, and with its model, series and number. A CTRC with
	 * no documents produces no rows. The method runs one query per CTRC, plus one UF lookup per
	 * document.
	 */
	private List listarReg71CTeCTRC(Empresa empresa, Date dataInicial, Date dataFinal, List ufs) {
		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 71 ICMS

		String q1 = "select distinct "
				 + " ct.identificador as ID_CTRC," //id CTRC
				+ " c.clienteTomador.cliente.pessoa.complemento.cnpj as CNPJ," //cnpj tomador
				+ " c.clienteTomador.cliente.pessoa.complemento.inscEst as INSC_EST," //insc estadual tomador
				+ " c.dataEmissao as DATA_EMISSAO,"//data emissão CTE
				+ " c.clienteTomador.cliente.pessoa.endereco.cidade.uf.sigla as SIGLA_UF,"//sigla uf tomador
				+ " c.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL,"//modelo doc fiscal
				+ " c.serie as SERIE," //serie
				+ " c.numero as NUMERO_CTE " //numero CTE
				+ " from Ctrc ct " //ctrc
				 + " inner join ct.cte c " //cte
				+ " where " 
				+ " cast(c.dataEmissao as date) between :dataIn and :dataFim and c.empresa=:empresa";

		// Ufs
		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				if (cont == 0)
					q1 += " and (c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
				else
					q1 += " or c.clienteTomador.cliente.pessoa.endereco.cidade.uf = :uf" + cont;
				cont++;
			}
			q1 += ")";
		}

		Query q = s.createQuery(q1);
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("empresa", empresa);

		if (ufs != null && ufs.size() > 0) {
			int cont = 0;
			for (Object o : ufs) {
				UnidadeFederativa u = (UnidadeFederativa) o;
				q.setEntity("uf" + cont, u);
				cont++;
			}
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();

		List toRet = new ArrayList();

		for (Object o : ret) {
			HashMap h = (HashMap) o;
			// ID_CTRC must be a Long, because it is bound with setLong in getDocFiscaisRegistro71.
			Long idCTRC = (Long) h.get("ID_CTRC");
			List docFiscais = getDocFiscaisRegistro71(idCTRC);
			
			for (Object ob : docFiscais) {
				Registro71 r = (Registro71) ob;
				
				r.setCnpj((String) h.get("CNPJ"));//cnpj tomador CTE
				r.setInscEst((String) h.get("INSC_EST"));//inscrição estadual tomador
				r.setDataEmissao((Date) h.get("DATA_EMISSAO"));//data emissão CTE
				r.setUf((String) h.get("SIGLA_UF"));//UF do tomador
				r.setCodigoModeloDocFiscal((String) h.get("COD_MODELO_DOC_FISCAL"));//modelo documento fiscal CTE
				r.setSerieCTe((String) h.get("SERIE"));//série CTE
				r.setNrCTe(((Long) h.get("NUMERO_CTE")));//nº CTE
					
				toRet.add(r);
			}
			
			
		}

		return toRet;
	}

	/**
	 * Builds one Registro71 per distinct fiscal document of a CTRC, holding the document's number,
	 * series, date, model and total. The CT-e fields are filled in later by the caller.
	 */
	private List getDocFiscaisRegistro71(Long idCTRC) {
		Session s = CoreBdUtil.getInstance().getSession();

		// REGISTRO 71 ICMS

		String q1 = "select distinct "
				 + " ct.numeroDoc as NUMERO_NOTA," //nr nota
				+ " ct.serie as SERIE_NOTA," //série nota
				+ " ct.dataEmissao as DATA_EMISSAO_NOTA,"//data emissão nota
				+ " ct.codModeloDocFiscal as MODELO_DOC_FISCAL,"//modelo doc fiscal nota
				+ " ct.vrTotal as VALOR_TOTAL, "//valor total nota
				
				+ " ct.ctrcCargaTransportada.cnpjRemetente as CNPJ_REMETENTE,"//cnpj remetente
				+ " ct.ctrcCargaTransportada.cnpjDestinatario as CNPJ_DESTINATARIO," //cnpj destinatário
				
				+ " ct.ctrcCargaTransportada.inscEstRemetente as INSC_EST_REMETENTE," //insc estadual remetente
				+ " ct.ctrcCargaTransportada.inscEstDestinatario as INSC_EST_DESTINATARIO,"//insc estadual destinatario
				//utilizados para auxiliar na pesquisa da UF remetente ou destinatário.
				+ " ct.ctrcCargaTransportada.codMunOrigem as COD_MUN_REMETENTE," //cod ibge municipio remetente
				+ " ct.ctrcCargaTransportada.codMunDestinatario as COD_MUN_DESTINATARIO" //cod ibge municipio destinatario
				+ " from CtrcDocumentosFiscais ct " //CTe documentos fiscais 
				+ " where " 
				+ " ct.ctrcCargaTransportada.ctrc.identificador = :idCTRC";

		Query q = s.createQuery(q1);
		 q.setLong("idCTRC", idCTRC);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		
		List docFiscais = new ArrayList();
		
		
		for (Object o : lista) {
			HashMap h = (HashMap) o;
			Registro71 r = new Registro71();
			r.setNrNotaFiscal((Long) h.get("NUMERO_NOTA"));//número da nota
			r.setSerieNotaFiscal((String) h.get("SERIE_NOTA"));//série da nota
			r.setDataEmissaoNotaFiscal((Date) h.get("DATA_EMISSAO_NOTA"));//data emissão da nota
			// MODELO_DOC_FISCAL must arrive as a Short. It is stored as text, and getRegistro71
			// parses it back to an Integer.
			r.setCodigoModeloDocFiscalNotaFiscal(((Short) h.get("MODELO_DOC_FISCAL")).toString());//modelo doc fiscal da nota
			r.setValorTotalNotaFiscal((Double) h.get("VALOR_TOTAL"));//valor da nota
			
			// usa o remetente quando tem CNPJ e IE; senão, o destinatário
			if((String) h.get("CNPJ_REMETENTE") != null && (String) h.get("INSC_EST_REMETENTE") != null){
				r.setCnpjRemetente((String) h.get("CNPJ_REMETENTE")); //cnpj do remetente.
				r.setInscEstRemetente((String) h.get("INSC_EST_REMETENTE")); //IE do remetente.
				r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF((String) h.get("COD_MUN_REMETENTE"))); //UF do remetente.
			}else{
				r.setCnpjRemetente((String) h.get("CNPJ_DESTINATARIO")); //cnpj do destinatario.
				r.setInscEstRemetente((String) h.get("INSC_EST_DESTINATARIO")); //IE do destinatario.
				r.setUfRemetenteDestinatario(getUFRemetenteDestinatarioNF((String) h.get("COD_MUN_DESTINATARIO"))); //UF do destinatario.
			}
			
			docFiscais.add(r);
		}
		
		return docFiscais;
		
	}

	/**
	 * The first two characters of an IBGE municipality code are the state code, and they are
	 * matched against UnidadeFederativa.codIbge. For example, a code starting with 35 matches the
	 * UF whose codIbge is "35". Returns null when no UF matches; a null code or one shorter than
	 * two characters throws.
	 */
	private String getUFRemetenteDestinatarioNF(String codMunicipio) {
		String codUF = codMunicipio.substring(0,2);
		
		Session s = CoreBdUtil.getInstance().getSession();

		String q1 = " select ct.sigla from UnidadeFederativa ct "
				+ " where " 
				+ " ct.codIbge = :codigo";

		Query q = s.createQuery(q1);
		 q.setString("codigo", codUF);

		String sigla = (String) q.uniqueResult();
		return sigla;
	}

	/**
	 * Writes one 71 line per document row. Both the tomador CNPJ and the document participant CNPJ
	 * must clean to numbers, because Long.valueOf has no fallback here. The document date, model,
	 * series and number follow the CT-e fields.
	 */
	private StringBuffer getRegistro71(TreeMap counter, List registros71) {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : registros71) {
			Registro71 vo = (Registro71) o;
			sb.append("71");
			sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14)); //cnpj tomador CTE
			sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));//insc estadual tomador
			sb.append(DateUtil.dateToStr(vo.getDataEmissao(), "yyyyMMdd"));//data emissão CTE
			sb.append(getFormatedString(vo.getUf(), 2));//UF do tomador
			sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));//modelo documento fiscal CTE
			sb.append(getFormatedString(vo.getSerieCTe(), 3));//série CTE
			sb.append(getFormatedNumero(vo.getNrCTe(), 0, 6));//nº CTE
			sb.append(getFormatedString(vo.getUfRemetenteDestinatario(), 2)); //UF remetente ou destinatário das notas fiscais.
			sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpjRemetente())), 0, 14)); //cnpj do remetente ou destinatario.
			sb.append(getFormatedString(getClearString(vo.getInscEstRemetente()), 14)); //IE do remetente ou destinatario.
			sb.append(DateUtil.dateToStr(vo.getDataEmissaoNotaFiscal(), "yyyyMMdd")); //Data emissão da nota fiscal base
			sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscalNotaFiscal())), 0, 2));//modelo doc fiscal nota fiscal base
			sb.append(getFormatedString(vo.getSerieNotaFiscal(), 3));//série nota fiscal base
			sb.append(getFormatedNumero(vo.getNrNotaFiscal(), 0, 6));//número nota fiscal base
			// The document total uses 12 integer positions and is followed by 12 blanks.
			sb.append(getFormatedNumero(vo.getValorTotalNotaFiscal(),2, 12)); //Vlr total da nota fiscal base
			sb.append(getFormatedString("", 12));
			
			sb.append(getFinalLine());
			count++;
		}

		putCount(counter, "71", count);

		return sb;

	}
	
	/**
	 * Same layout as the third-party 70 writer, except freight: tipoFrete is written directly as
	 * one digit instead of going through the null, 0, 1 translation used there.
	 */
	private StringBuffer getRegistro70Proprio(TreeMap counter, List registros70) throws ExceptionService {

		StringBuffer sb = new StringBuffer();

		long count = 0;
		for (Object o : registros70) {
			Registro70 vo = (Registro70) o;
			sb.append("70");
			sb.append(getFormatedNumero(Long.valueOf(getClearString(vo.getCnpj())), 0, 14)); //CNPJ
			sb.append(getFormatedString(getClearString(vo.getInscEst()), 14));//insc estadual
			sb.append(DateUtil.dateToStr(vo.getDataMovimento(), "yyyyMMdd"));
			sb.append(getFormatedString(vo.getUf(), 2));
			sb.append(getFormatedNumero(Integer.valueOf(Integer.parseInt(vo.getCodigoModeloDocFiscal())), 0, 2));//modelo doc fiscal
			sb.append(getFormatedString(vo.getSerie(), 3));//série
			sb.append(getFormatedNumero(vo.getNrNota(), 0, 6));//nr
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

	/**
	 * Delegates to the third-party stock DAO for balances above zero at the date, for one stock
	 * type. appendReg74Terceiros calls it with types 2 and 6.
	 */
	private List getSaldosTerceiros(Date dataFinal, Empresa empresa, Integer tipoEstoque) throws ExceptionDatabase {
		List l1 = CoreDAOFactory.getInstance().getDAOEstoqueTerceiros().findSaldoProdutoMaior0Terceiros(dataFinal, empresa, tipoEstoque);
		return l1;
	}

	/**
	 * Looks up the company by primary key. Both a missing company and an ExceptionService become
	 * RuntimeException, so gerarSintegra's catch blocks do not handle either.
	 */
	private Empresa getEmpresa(Long identificadorEmpresa) throws RuntimeException {
		try {
			Empresa emp = (Empresa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), identificadorEmpresa);
			if (emp == null) {
				throw new RuntimeException("Nenhuma empresa encontrada pelo cnpj: " + identificadorEmpresa);
			}
			return emp;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new RuntimeException("Erro ao pesquisar a empresa pelo cnpj: " + identificadorEmpresa);
		}
	}

	/**
	 * The parameter produtos hides the field of the same name. The loop walks the stock balances,
	 * while addProduto still adds each balance's product to the field so that it gets a 75 line.
	 */
	private StringBuffer getRegistro74Proprios(TreeMap counter, Date data, short codigoPosse, String cnpj, String inscEstadual, String sigla, List produtos) throws ExceptionService {

		StringBuffer sb = new StringBuffer();
		long count = 0;

		for (Object o : produtos) {
			SaldoEstoqueGeral s = (SaldoEstoqueGeral) o;
			StringBuilder provLine = new StringBuilder();
			provLine.append("74");
			provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
			provLine.append(getFormatedString(getClearString(s.getProduto().getIdentificador().toString()), 14));
			provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
			provLine.append(getFormatedNumero(s.getValor(), 2, 11));
			// codigoPosse is a short appended as its decimal text, which is one character for the
			// values 1 to 3 used here.
			provLine.append(codigoPosse);
			provLine.append(getFormatedString(getClearString(cnpj), 14));
			provLine.append(getFormatedString(getClearString(inscEstadual), 14));
			provLine.append(getFormatedString(sigla, 2));
			provLine.append(getFormatedString("", 45)); // 45 brancos
			provLine.append(getFinalLine());
			sb.append(provLine.toString());

			addProduto(s.getProduto());
			count++;
		}
		putCount(counter, "74", count);

		return sb;
	}

	/**
	 * These balances carry only a product id, so each line loads the Produto by primary key before
	 * registering it. Quantity and value come from getQuantidade and getValorTotal.
	 */
	private StringBuffer getRegistro74Terceiros(TreeMap counter, Date data, short codigoPosse, String cnpj, String inscEstadual, String sigla, List<SaldoEstoqueGeralTerceiros> saldos) throws ExceptionService {

		StringBuffer sb = new StringBuffer();
		long count = 0;

		for (Object o : saldos) {
			SaldoEstoqueGeralTerceiros s = (SaldoEstoqueGeralTerceiros) o;
			StringBuilder provLine = new StringBuilder();
			provLine.append("74");
			provLine.append(DateUtil.dateToStr(data, "yyyyMMdd"));
			provLine.append(getFormatedString(getClearString(s.getIdProduto().toString()), 14));
			provLine.append(getFormatedNumero(s.getQuantidade(), 3, 10));
			provLine.append(getFormatedNumero(s.getValorTotal(), 2, 11));
			provLine.append(codigoPosse);
			provLine.append(getFormatedString(getClearString(cnpj), 14));
			provLine.append(getFormatedString(getClearString(inscEstadual), 14));
			provLine.append(getFormatedString(sigla, 2));
			provLine.append(getFormatedString("", 45)); // 45 brancos
			provLine.append(getFinalLine());
			sb.append(provLine.toString());

			addProduto((Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), s.getIdProduto()));
			count++;
		}
		putCount(counter, "74", count);

		return sb;
	}

}
