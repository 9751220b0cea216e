/*
 * Builds an EFD PIS/COFINS text file in three phases: validarEstrutura rejects a SpedPisCofins
 * lacking what block 0 dereferences, the main method then gathers every record from the block
 * utilities and Hibernate queries, and only after that does each createWritterBlock method write
 * one block to its own ISO-8859-1 temporary file. Every written line is added to the shared
 * ContadorRegistros, which each x990 closing record and block 9 read back, so the blocks are
 * written in file order. Accounts, cost centres, participants and observations are collected and
 * deduplicated before block 0 is written, because block 0 must declare every code the later blocks
 * use. apendToSomeFile concatenates the temporary files into the target and deletes them.
 */
package selverio.service.impl.spedpiscofins.versao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Complemento;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.ApuracaoCofins;
import selverio.model.vo.ApuracaoCofinsM600;
import selverio.model.vo.ApuracaoCofinsM610;
import selverio.model.vo.ApuracaoCofinsM620;
import selverio.model.vo.ApuracaoCofinsM800;
import selverio.model.vo.ApuracaoCofinsM810;
import selverio.model.vo.ApuracaoPis;
import selverio.model.vo.ApuracaoPisCofins;
import selverio.model.vo.ApuracaoPisM200;
import selverio.model.vo.ApuracaoPisM210;
import selverio.model.vo.ApuracaoPisM220;
import selverio.model.vo.ApuracaoPisM400;
import selverio.model.vo.ApuracaoPisM410;
import selverio.model.vo.CodigoAjustePisCofins;
import selverio.model.vo.CodigoContribuicaoSocialPisCofins;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Rps;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.SpedPisCofins;
import selverio.service.impl.spedfiscal.versao007.model.ContadorRegistros;
import selverio.service.impl.spedpiscofins.exceptions.SpedPisCofinsStructureException;
import selverio.service.impl.spedpiscofins.exceptions.SpedPisCofinsWritterException;
import selverio.service.impl.spedpiscofins.versao003.model.Reg150;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.Reg600;
import selverio.service.impl.spedpiscofins.versao003.model.bloco0.Reg0145;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Bloco1;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Reg1900;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.BlocoD;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD200;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD201;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD205;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD500;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD501;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD505;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD509;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.BlocoF;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF130;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF139;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF150;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF550;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF600;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.BlocoP;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.RegP100;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.RegP200;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.RegP210;
import selverio.service.impl.spedpiscofins.versao003.util.bloco0.UtilBDBloco0;
import selverio.service.impl.spedpiscofins.versao003.util.bloco1.UtilBDBloco1900;
import selverio.service.impl.spedpiscofins.versao003.util.bloco9.writter.UtilWritterBloco9;
import selverio.service.impl.spedpiscofins.versao003.util.blocod.UtilBDBlocoD200CTe;
import selverio.service.impl.spedpiscofins.versao003.util.blocod.UtilBDBlocoD500NotaTerceiros;
import selverio.service.impl.spedpiscofins.versao003.util.blocof.UtilBDBlocoF130;
import selverio.service.impl.spedpiscofins.versao003.util.blocof.UtilBDBlocoF150;
import selverio.service.impl.spedpiscofins.versao003.util.blocof.UtilBDBlocoF550;
import selverio.service.impl.spedpiscofins.versao003.util.blocof.UtilBDBlocoF600;
import selverio.service.impl.spedpiscofins.versao003.util.blocop.UtilBDBlocoP;
import selverio.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Writes the EFD PIS/COFINS file of one SpedPisCofins record: the company and period of the record,
 * the records that the block utilities of versao003 read from the database (0145, D200, D500, F130,
 * F150, F550, F600, P100, 1900) and the participants, observations, accounts and cost centres they
 * refer to (0150, 0450, 0500, 0600); block A from the RPS, block C from the fiscal-book rows of the
 * own notes and block M from the PIS/COFINS assessment saved for the period. The layout code of the 0000 record is getCodigoVersao();
 * subclasses for later layouts change it.
 * <p>
 * Each block goes to a temporary file, and the blocks are then copied to the target file in the
 * order 0, A, C, D, F, M, P, 1, 9. The line counter is per instance, so a writer is meant for one
 * file.
 */
public class SpedPisCofinsWritter {

	/**
	 * Shared formatter for every field value; formatValor, formatAliquota and formatData below
	 * wrap it with this class's own rules for null.
	 */
	private SpedFormat form = new SpedFormat();
	/**
	 * Every record ends with a last separator followed by CR LF, so a record with no fields beyond
	 * its code reads |X001|0| plus the line break.
	 */
	private String endOfRegister = "\r\n";
	/**
	 * Each field is appended as this character followed by its text, so every line starts with it
	 * and an empty field shows as two adjacent separators.
	 */
	private char separator = '|';

	/**
	 * Used only to log an IOException before it is rewrapped as the user-facing
	 * SpedPisCofinsWritterException.
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Lines written so far per record code. Every writer adds to it right after or just before
	 * writing its line, the x990 records read per-block sums from it and block 9 reads the whole
	 * map; it is never cleared.
	 */
	private ContadorRegistros cont = new ContadorRegistros();

	/**
	 * Layout code written in the 0000 record.
	 */
	protected String getCodigoVersao() {
		// writterReg0000 calls this while writing, so an override takes effect through normal
		// dynamic dispatch without touching the writer.
		return "002";
	}

	/**
	 * Everything is read from the database before the first line is written, so a failed query
	 * leaves the target file untouched. The target file is overwritten, not appended to.
	 */
	public void spedPisCofinsWritter(SpedPisCofins vo, File file) throws SpedPisCofinsWritterException, ExceptionDatabase, ExceptionService, SpedPisCofinsStructureException {

		// Validation comes first so the fields the block 0 writers dereference without checks
		// (company person, complement, city, state, regime code and the regime-specific
		// indicators) are known to be present before any query runs.
		validarEstrutura(vo);

		Empresa emp = vo.getEmpresa();
		Date dataIn = vo.getDataInicial();
		Date dataFim = vo.getDataFinal();

		UtilBDBloco0 utilBloco0 = new UtilBDBloco0();
		// All block queries run here, before any file is created, so a database failure raises
		// ExceptionDatabase or ExceptionService while the target file is still untouched.
		BlocoD blocoD200 = new UtilBDBlocoD200CTe().getBlocoD200CTeSaida(emp, dataIn, dataFim);
		BlocoD blocoD500 = new UtilBDBlocoD500NotaTerceiros().getBlocoD500NotasTerceirosTelecomunicacao(emp, dataIn, dataFim);
		BlocoF blocoF130 = new UtilBDBlocoF130().getRegistrosBlocoF130(emp, dataIn, dataFim);
		// F150 and F600 are read from the whole SpedPisCofins record instead of company and dates.
		BlocoF blocoF150 = new UtilBDBlocoF150().getRegistrosBlocoF150(vo);
		BlocoF blocoF550 = new UtilBDBlocoF550().getRegistrosBlocoF550(emp, dataIn, dataFim);
		BlocoF blocoF600 = new UtilBDBlocoF600().getRegistrosBlocoF600(vo);
		Bloco1 bloco1 = new UtilBDBloco1900().getBloco1Reg1900(dataIn, dataFim, emp);

		// The contribution on gross revenue (0145 and block P) exists only when activity codes
		// cover the period; the queries of both need at least one code.
		Reg0145 reg0145 = null;
		// Starts as an empty BlocoP so the account collection and createWritterBlockP have an
		// object to read when no activity code covers the period; it is replaced only inside the
		// branch below.
		BlocoP blocoP = new BlocoP();
		List codigosAtivEc = utilBloco0.getCodigoAtividadeEcPisCofins(dataIn, dataFim);
		if (codigosAtivEc != null && !codigosAtivEc.isEmpty()) {
			// The CPRB incidence code is required only here, because only a period with activity
			// codes writes 0145, which carries that code in its first field.
			if (vo.getCodIncTributariaCPRB() == null) {
				throw new SpedPisCofinsStructureException("Informe o código de incidência tributária da contribuição previdenciária sobre a receita bruta.");
			}
			reg0145 = utilBloco0.getBloco0145(codigosAtivEc, dataIn, dataFim, vo.getCodIncTributariaCPRB());
			blocoP = new UtilBDBlocoP().getBlocoP100(dataIn, dataFim, emp, codigosAtivEc);
		}

		// Accounts and cost centres of block 0: first the ones the blocks bring, then every code a
		// record refers to and no block brought, read from its own table.
		Map<String, Reg500> contas = new LinkedHashMap<String, Reg500>();
		// Keyed by account code in a LinkedHashMap: insertion order becomes the 0500 order, and
		// addConta keeps the first Reg500 of each code, so accounts the blocks bring take
		// precedence over ones looked up later with findPlanoConta.
		addContas(contas, blocoD200.getPlanosContas());
		addContas(contas, blocoF130.getPlanoContas());
		addContas(contas, blocoF550.getPlanoContas());
		addContas(contas, blocoP.getPlanoContas());
		// F150 carries its account as a Reg500 on each record rather than in a block-level list,
		// so it is added record by record.
		for (RegF150 r : blocoF150.getRegistrosF150()) {
			addConta(contas, r.getPlanoConta());
		}
		// A code written in some record field but brought by no block is read from the account
		// table one query per code; when no account has the code findPlanoConta returns null and
		// addConta skips it, so the record keeps the code and block 0 gets no 0500 line for it.
		for (String codigo : getCodigosContasReferenciadas(blocoD200, blocoF130, blocoF550, blocoP, bloco1)) {
			if (!contas.containsKey(codigo)) {
				addConta(contas, findPlanoConta(codigo));
			}
		}

		// Same scheme for cost centres: the F130 block's own Reg600 list first, then any code an
		// F130 record names and the list lacks.
		Map<String, Reg600> centrosCusto = new LinkedHashMap<String, Reg600>();
		for (Reg600 r : blocoF130.getCentroCustos()) {
			addCentroCusto(centrosCusto, r);
		}
		for (RegF130 r : blocoF130.getRegistrosF130()) {
			// Only F130 records carry a cost centre code; a null code is skipped before any query.
			if (r.getCodCentroCusto() != null && !centrosCusto.containsKey(r.getCodCentroCusto())) {
				addCentroCusto(centrosCusto, findCentroCusto(r.getCodCentroCusto()));
			}
		}

		// Each D500 may point to one observation; 0450 declares each one once, and D500 writes the
		// same identifier as its observation code.
		List<ObsFaturamento> observacoes = getObservacoes(blocoD500.getRegistrosD500());

		// Blocks A (services: the RPS of the company), C (goods: the fiscal-book rows of the own
		// notes) and M (the PIS/COFINS assessment saved for the period).
		List<Rps> rpss = findRps(emp, dataIn, dataFim);
		Map<NotaFiscalPropria, List<LivroFiscal>> notas = findLivrosNotasProprias(emp, dataIn, dataFim);
		ApuracaoPisCofins apuracao = findApuracaoPisCofins(dataIn, dataFim);
		// A copy, so appending RPS takers and note clients leaves BlocoD's own list unchanged;
		// D500 participants come first and keep their order.
		List<Reg150> participantes = new ArrayList<Reg150>(blocoD500.getParticipantes());
		for (Rps r : rpss) {
			// The taker's person is reached through the RPS unit; an RPS without a unit passes
			// null, which addParticipante ignores, and A100 then writes an empty participant
			// field.
			addParticipante(participantes, r.getUnidadeTomPrestRPS() != null ? r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null);
		}
		for (NotaFiscalPropria n : notas.keySet()) {
			// Same for own notes: the client's person becomes the 0150 participant whose
			// identifier C100 writes as participant code.
			addParticipante(participantes, n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getCliente().getPessoa() : null);
			for (LivroFiscal l : notas.get(n)) {
				// C175 writes the account code of each fiscal-book row, so every such code needs a
				// 0500 line; the account is read again by code through findPlanoConta to build the
				// Reg500.
				if (l.getPlanoConta() != null && !contas.containsKey(l.getPlanoConta().getCodigo())) {
					addConta(contas, findPlanoConta(l.getPlanoConta().getCodigo()));
				}
			}
		}

		// Blocks are written in file order, block 0 first and block 9 last, because each closing
		// record and block 9 read the counts of the lines already written; reordering these calls
		// changes the totals.
		try {

			File bloco0 = createWritterBlock0(vo, reg0145, participantes, observacoes, contas, centrosCusto);
			File blocoA = createWritterBlockA(emp, rpss);
			File blocoC = createWritterBlockC(emp, notas);
			File blocoD = createWritterBlockD(emp, blocoD200.getRegistrosD200(), blocoD500.getRegistrosD500());
			File blocoF = createWritterBlockF(emp, blocoF130.getRegistrosF130(), blocoF150.getRegistrosF150(), blocoF550.getRegistrosF550(), blocoF600.getRegistrosF600());
			File blocoM = createWritterBlockM(apuracao);
			File blocoPFile = createWritterBlockP(emp, blocoP);
			File bloco1File = createWritterBlock1(bloco1);
			File bloco9 = createWritterBlock9();

			// The target file is opened only here, after all nine temporary files exist.
			apendToSomeFile(file, bloco0, blocoA, blocoC, blocoD, blocoF, blocoM, blocoPFile, bloco1File, bloco9);

		} catch (IOException ex) {
			// Any IOException from creating or writing a temporary file, or from the copy, reaches
			// the user as a SpedPisCofinsWritterException carrying the original message.
			logger.error(ex.getClass(), ex);
			throw new SpedPisCofinsWritterException("Erro ao gravar o arquivo do Sped Pis/Cofins: " + ex.getMessage());
		}
	}

	/**
	 * Checks what the 0000, 0110 and 0140 records cannot do without.
	 */
	private void validarEstrutura(SpedPisCofins vo) throws SpedPisCofinsStructureException {
		if (vo.getEmpresa() == null) {
			throw new SpedPisCofinsStructureException("Informe a empresa.");
		}
		if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
			throw new SpedPisCofinsStructureException("Informe a data inicial e a data final.");
		}
		if (vo.getDataInicial().after(vo.getDataFinal())) {
			throw new SpedPisCofinsStructureException("A data inicial é posterior à data final.");
		}
		// A null complement and a CNPJ that clearString leaves empty both reject the company,
		// since 0000 and 0140 and every X010 write that CNPJ.
		Complemento comp = vo.getEmpresa().getPessoa().getComplemento();
		if (comp == null || form.clearString(comp.getCnpj()).isEmpty()) {
			throw new SpedPisCofinsStructureException("Informe o CNPJ da empresa.");
		}
		Endereco end = vo.getEmpresa().getPessoa().getEndereco();
		// 0000 and 0140 read the state abbreviation and the full IBGE city code through the city,
		// so the whole chain from address to state must exist.
		if (end == null || end.getCidade() == null || end.getCidade().getUf() == null) {
			throw new SpedPisCofinsStructureException("Informe a cidade do endereço da empresa.");
		}
		if (vo.getTipoEscrituracao() == null) {
			throw new SpedPisCofinsStructureException("Informe o tipo de escrituração (original ou retificadora).");
		}
		// Type 1 is the rectifying return: it needs the receipt number of the earlier return,
		// which 0000 writes only for that type.
		if (vo.getTipoEscrituracao().shortValue() == 1 && form.clearString(vo.getNumeroReciboAnterior()).isEmpty()) {
			throw new SpedPisCofinsStructureException("Informe o número do recibo da escrituração anterior.");
		}
		if (vo.getIndicadorAtividade() == null) {
			throw new SpedPisCofinsStructureException("Informe o indicador de tipo de atividade preponderante.");
		}
		// The regime code decides below which further indicators are required, matching what
		// writterReg0110 reads for each regime.
		Short codIncTrib = vo.getCodIncidenciaTributaria();
		if (codIncTrib == null) {
			throw new SpedPisCofinsStructureException("Informe o código de incidência tributária no período.");
		}
		// Non-cumulative regimes (1 and 3) need the credit apportionment and the contribution
		// type; the cumulative regime (2) needs the criterion of the cumulative regime.
		if ((codIncTrib.shortValue() == 1 || codIncTrib.shortValue() == 3) && (vo.getIndApropriacaoCredito() == null || vo.getCodTipoContribuicao() == null)) {
			throw new SpedPisCofinsStructureException("Informe o método de apropriação de créditos e o tipo de contribuição apurada.");
		}
		if (codIncTrib.shortValue() == 2 && vo.getIndRegimeCumulativo() == null) {
			throw new SpedPisCofinsStructureException("Informe o critério de escrituração do regime cumulativo.");
		}
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco0
	 */
	private File createWritterBlock0(SpedPisCofins vo, Reg0145 reg0145, List<Reg150> participantes, List<ObsFaturamento> observacoes, Map<String, Reg500> contas, Map<String, Reg600> centrosCusto) throws IOException {

		// The PrintWriter opened on this file truncates it and encodes in ISO-8859-1; characters
		// outside that set are replaced by the encoder's substitute.
		File f = File.createTempFile("sped_pis_cofins_bloco_0", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// 0000, 0001, 0110 and 0140 are fixed and always written, in that order, before the lists,
		// whose order is the order they were collected in.
		writterReg0000(p, vo);
		writterReg0001(p);
		writterReg0110(p, vo);
		writterReg0140(p, vo.getEmpresa());
		if (reg0145 != null) {
			writterReg0145(p, reg0145);
		}
		for (Reg150 r : participantes) {
			writterReg0150(p, r);
		}
		for (ObsFaturamento o : observacoes) {
			writterReg0450(p, o);
		}
		for (Reg500 r : contas.values()) {
			writterReg0500(p, r);
		}
		for (Reg600 r : centrosCusto.values()) {
			writterReg0600(p, r);
		}
		// 0990 comes after every other block 0 line so its count covers all of them.
		writterReg0990(p);

		// The file must be closed before apendToSomeFile copies it, or buffered lines could be
		// missing from the copy.
		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro 0000. A special situation (IND_SIT_ESP) is not written.
	 */
	private void writterReg0000(PrintWriter p, SpedPisCofins vo) {
		Empresa emp = vo.getEmpresa();
		Endereco end = emp.getPessoa().getEndereco();
		// Null when the company has no data record or no nature indicator; the field is then left
		// empty instead of being padded.
		String natJuridica = emp.getEmpresaDados() != null && emp.getEmpresaDados().getIndicadorNaturezaJuridica() != null ? emp.getEmpresaDados().getIndicadorNaturezaJuridica().getCodigo() : null;
		boolean retificadora = vo.getTipoEscrituracao().shortValue() == 1;
		p.append(separator + "0000");
		p.append(separator + getCodigoVersao());
		// The same value validarEstrutura checked as non-null; 1 marks a rectifying return.
		p.append(separator + form.formatNumberInt(vo.getTipoEscrituracao().intValue()));
		// The special situation field is always empty.
		p.append(separator + "");
		// The receipt number of the earlier return, only for a rectifying one; an original return
		// leaves the field empty.
		p.append(separator + (retificadora ? form.formatStringClear(vo.getNumeroReciboAnterior(), 41) : ""));
		p.append(separator + formatData(vo.getDataInicial()));
		p.append(separator + formatData(vo.getDataFinal()));
		p.append(separator + form.formatString(emp.getPessoa().getNome(), 100));
		p.append(separator + form.formatStringClear(emp.getPessoa().getComplemento().getCnpj(), 14));
		p.append(separator + form.formatString(end.getCidade().getUf().getSigla(), 2));
		p.append(separator + form.formatStringClear(end.getCidade().getCodIbgeCompleto(), 7));
		p.append(separator + form.formatStringClear(emp.getPessoa().getComplemento().getSuframa(), 9));
		p.append(separator + (natJuridica != null ? form.formatClearStringComp0Esquerda(natJuridica.toString(), 2) : ""));
		p.append(separator + form.formatNumberInt(vo.getIndicadorAtividade().intValue()));
		p.append(separator + endOfRegister);
		// Like most writers here, the record is counted right after its line is appended; only the
		// closing records count themselves before writing.
		cont.soma1("0000");
	}

	/**
	 * Escreve o registro 0001; block 0 always has data.
	 */
	private void writterReg0001(PrintWriter p) {
		p.append(separator + "0001");
		p.append(separator + "0");
		p.append(separator + endOfRegister);
		cont.soma1("0001");
	}

	/**
	 * Escreve o registro 0110. The credit apportionment and the contribution type are written only
	 * for the non-cumulative regimes (1 and 3), the criterion of the cumulative regime only for 2.
	 */
	private void writterReg0110(PrintWriter p, SpedPisCofins vo) {
		// The regime code and, for the regime chosen, the indicators read below were checked
		// non-null by validarEstrutura, so unboxing them here cannot meet null. Example: regime 2
		// leaves the second and third fields empty and writes only the fourth, while regime 1 or 3
		// writes the second and third and leaves the fourth empty.
		short codIncTrib = vo.getCodIncidenciaTributaria().shortValue();
		boolean naoCumulativo = codIncTrib == 1 || codIncTrib == 3;
		p.append(separator + "0110");
		p.append(separator + form.formatNumberInt((int) codIncTrib));
		p.append(separator + (naoCumulativo ? form.formatNumberInt(vo.getIndApropriacaoCredito().intValue()) : ""));
		p.append(separator + (naoCumulativo ? form.formatNumberInt(vo.getCodTipoContribuicao().intValue()) : ""));
		p.append(separator + (codIncTrib == 2 ? form.formatNumberInt(vo.getIndRegimeCumulativo().intValue()) : ""));
		p.append(separator + endOfRegister);
		cont.soma1("0110");
	}

	/**
	 * Escreve o registro 0140: the company is the only establishment of the file, coded by its
	 * identifier.
	 */
	private void writterReg0140(PrintWriter p, Empresa emp) {
		Complemento comp = emp.getPessoa().getComplemento();
		Endereco end = emp.getPessoa().getEndereco();
		p.append(separator + "0140");
		// The company identifier serves as establishment code, the only establishment of the file.
		p.append(separator + form.formatNumberLong(emp.getIdentificador()));
		p.append(separator + form.formatString(emp.getPessoa().getNome(), 100));
		p.append(separator + form.formatStringClear(comp.getCnpj(), 14));
		p.append(separator + form.formatString(end.getCidade().getUf().getSigla(), 2));
		p.append(separator + form.formatStringClear(comp.getInscEst(), 14));
		p.append(separator + form.formatStringClear(end.getCidade().getCodIbgeCompleto(), 7));
		p.append(separator + "");
		p.append(separator + form.formatStringClear(comp.getSuframa(), 9));
		p.append(separator + endOfRegister);
		cont.soma1("0140");
	}

	/**
	 * Escreve o registro 0145
	 */
	private void writterReg0145(PrintWriter p, Reg0145 r) {
		p.append(separator + "0145");
		p.append(separator + form.formatString(r.getCodIncidenciaTributaria(), 1));
		p.append(separator + formatValor(r.getValorReceitaTotal()));
		p.append(separator + formatValor(r.getValorReceitaAtividades()));
		// The revenue of the other activities may be null; unlike the two fields before it, which
		// formatValor writes as zero, it then becomes an empty field.
		p.append(separator + (r.getValorReceitaDemaisAtividades() != null ? formatValor(r.getValorReceitaDemaisAtividades()) : ""));
		p.append(separator + "");
		p.append(separator + endOfRegister);
		cont.soma1("0145");
	}

	/**
	 * Escreve o registro 0150. The city code is the state's IBGE code followed by the city's, unless
	 * the city's already has the 7 digits.
	 */
	private void writterReg0150(PrintWriter p, Reg150 r) {
		// Example: a city code of 5 digits such as 12345 with state code 67 becomes 6712345, while
		// a code that already has 7 digits after clearString is written as it is.
		String codMun = form.clearString(r.getCodigoMunicipio());
		if (codMun.length() < 7) {
			codMun = form.clearString(r.getCodUf()) + codMun;
		}
		p.append(separator + "0150");
		// The participant code is the person identifier, which is also what A100 and C100 write in
		// their participant field.
		p.append(separator + form.formatNumberLong(r.getIdPessoa()));
		p.append(separator + form.formatString(r.getNomePessoa(), 100));
		p.append(separator + form.formatStringClear(r.getCodPais(), 5));
		p.append(separator + form.formatStringClear(r.getCnpj(), 14));
		p.append(separator + form.formatStringClear(r.getCpf(), 11));
		p.append(separator + form.formatStringClear(r.getInscricaoEstadual(), 14));
		p.append(separator + codMun);
		p.append(separator + form.formatStringClear(r.getSuframa(), 9));
		p.append(separator + form.formatString(r.getEndereco(), 60));
		p.append(separator + form.formatString(r.getNumero(), 10));
		p.append(separator + form.formatString(r.getComplemento(), 60));
		p.append(separator + form.formatString(r.getBairro(), 60));
		p.append(separator + endOfRegister);
		cont.soma1("0150");
	}

	/**
	 * Escreve o registro 0450: a note observation, coded by its identifier.
	 */
	private void writterReg0450(PrintWriter p, ObsFaturamento o) {
		p.append(separator + "0450");
		// The observation identifier is the code D500 writes, so both sides match without a
		// separate mapping.
		p.append(separator + form.formatNumberLong(o.getIdentificador()));
		p.append(separator + form.formatString(o.getObservacao(), 1000));
		p.append(separator + endOfRegister);
		cont.soma1("0450");
	}

	/**
	 * Escreve o registro 0500. marca 0 gives a synthetic account ("S"), any other value an analytic
	 * one ("A"); the level is the one of the account code.
	 */
	private void writterReg0500(PrintWriter p, Reg500 r) {
		p.append(separator + "0500");
		p.append(separator + formatData(r.getDataInclusao()));
		p.append(separator + form.formatString(r.getCodNaturezaContaSped(), 2));
		// A null marca falls into the analytic case as well.
		p.append(separator + (r.getMarca() != null && r.getMarca().intValue() == 0 ? "S" : "A"));
		// The level is derived from the account code itself by UtilityPlanoConta, not read from
		// the account record.
		p.append(separator + form.formatNumberInt(UtilityPlanoConta.getNivelPlanoConta(r.getCodigo())));
		p.append(separator + form.formatString(r.getCodigo(), 60));
		p.append(separator + form.formatString(r.getDescricao(), 60));
		p.append(separator + "");
		p.append(separator + "");
		p.append(separator + endOfRegister);
		cont.soma1("0500");
	}

	/**
	 * Escreve o registro 0600
	 */
	private void writterReg0600(PrintWriter p, Reg600 r) {
		p.append(separator + "0600");
		p.append(separator + formatData(r.getDataInclusao()));
		p.append(separator + form.formatString(r.getCodigo(), 60));
		p.append(separator + form.formatString(r.getDescricao(), 60));
		p.append(separator + endOfRegister);
		cont.soma1("0600");
	}

	/**
	 * Escreve o registro 0990; it counts itself.
	 */
	private void writterReg0990(PrintWriter p) {
		// Counted before the total is read so the 0990 line includes itself; e.g. 0000, 0001,
		// 0110, 0140, two 0500 lines and this one give 7.
		cont.soma1("0990");
		p.append(separator + "0990");
		p.append(separator + form.formatNumberLong(cont.getNrLinhas('0')));
		p.append(separator + endOfRegister);
	}

	/**
	 * Writes X001 with indicator 0 when the block has data and 1 when it has none, e.g. |A001|1|
	 * for a period without RPS; it is counted under the block code plus 001.
	 */
	private void writterRegAbertura(PrintWriter p, String bloco, boolean comDados) {
		p.append(separator + bloco + "001");
		p.append(separator + (comDados ? "0" : "1"));
		p.append(separator + endOfRegister);
		cont.soma1(bloco + "001");
	}

	/**
	 * Counted before reading so the line includes itself; the total sums every code whose first
	 * character is the block's, e.g. D001, D010, one D200, two D201 and D990 give 6. This relies
	 * on each block's codes sharing one first character distinct from other blocks.
	 */
	private void writterRegEncerramento(PrintWriter p, String bloco) {
		cont.soma1(bloco + "990");
		p.append(separator + bloco + "990");
		p.append(separator + form.formatNumberLong(cont.getNrLinhas(bloco.charAt(0))));
		p.append(separator + endOfRegister);
	}

	/**
	 * Escreve o registro X010 of the company's establishment (D010, F010, P010).
	 */
	private void writterRegEstabelecimento(PrintWriter p, String bloco, Empresa emp) {
		// Used for blocks A, C, D, F and P, always only when the block has records to follow; the
		// CNPJ is the company's, as in 0000.
		p.append(separator + bloco + "010");
		p.append(separator + form.formatStringClear(emp.getPessoa().getComplemento().getCnpj(), 14));
		// C010 also carries the bookkeeping method: block C writes each document (C100) individually.
		if ("C".equals(bloco)) {
			// Bookkeeping method 2, written only for C010.
			p.append(separator + "2");
		}
		p.append(separator + endOfRegister);
		cont.soma1(bloco + "010");
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoA: A100 and one A170 per RPS (services
	 * rendered, own issue).
	 */
	private File createWritterBlockA(Empresa emp, List<Rps> rpss) throws IOException {
		File f = File.createTempFile("sped_pis_cofins_bloco_A", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");
		// A010 is written only when RPS exist; an empty list gives A001 with indicator 1 followed
		// directly by A990.
		writterRegAbertura(p, "A", !rpss.isEmpty());
		if (!rpss.isEmpty()) {
			writterRegEstabelecimento(p, "A", emp);
		}
		for (Rps r : rpss) {
			// The RPS has a single incidence, so the same situation code fills both the PIS and
			// the COFINS situation fields of A170; a missing incidence leaves both empty.
			String cst = r.getIncidenciaPisCofins() != null ? r.getIncidenciaPisCofins().getCodigo() : "";
			// A100 opens with operation 1 and issuer 0. The situation comes from the document,
			// else status 2 makes it 02 and anything else 00. The number is the NFS-e number when
			// it is positive, otherwise the RPS number; two fields are always written as zero.
			writterLinha(p, "A100", "1", "0", r.getUnidadeTomPrestRPS() != null ? form.formatNumberLong(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getIdentificador()) : "",
					getCodSituacao(r.getSituacaoDocumento(), r.getStatus() != null && r.getStatus().shortValue() == 2), form.formatString(r.getSerie(), 20), "",
					form.formatNumberLong(r.getNumeroNFse() != null && r.getNumeroNFse() > 0 ? r.getNumeroNFse() : r.getNumero()), form.formatString(r.getCodigoVerificacao(), 60),
					formatData(r.getDataEmissao()), formatData(r.getDataExecucaoServico()), formatValor(r.getValorServico()), getIndPagamento(r.getTitulos()),
					formatValor(r.getValorDescontoIncondicionado()), formatValor(r.getBcPis()), formatValor(r.getValorPis()), formatValor(r.getBcCofins()),
					formatValor(r.getValorCofins()), formatValor(0.0), formatValor(0.0), formatValor(r.getValorIss()));
			// Each RPS is written as one item numbered 1, coded by its service identifier and
			// described by its discrimination; two fields after the discount and the two last
			// fields stay empty.
			writterLinha(p, "A170", "1", r.getServicoRPS() != null ? form.formatNumberLong(r.getServicoRPS().getIdentificador()) : "", form.formatString(r.getDiscriminacao(), 100),
					formatValor(r.getValorServico()), formatValor(r.getValorDescontoIncondicionado()), "", "", cst, formatValor(r.getBcPis()), formatAliquota(r.getAliquotaPis()),
					formatValor(r.getValorPis()), cst, formatValor(r.getBcCofins()), formatAliquota(r.getAliquotaCofins()), formatValor(r.getValorCofins()), "", "");
		}
		writterRegEncerramento(p, "A");
		p.flush();
		p.close();
		return f;
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoC: C100 per own note with its totals summed
	 * from the note's fiscal-book rows, and one C175 per row (CFOP and PIS/COFINS situation). A
	 * cancelled note gets only the identifying fields.
	 */
	private File createWritterBlockC(Empresa emp, Map<NotaFiscalPropria, List<LivroFiscal>> notas) throws IOException {
		File f = File.createTempFile("sped_pis_cofins_bloco_C", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");
		// C010 follows C001 only when at least one note has fiscal-book rows, since notes come
		// only from the join on those rows.
		writterRegAbertura(p, "C", !notas.isEmpty());
		if (!notas.isEmpty()) {
			writterRegEstabelecimento(p, "C", emp);
		}
		for (Map.Entry<NotaFiscalPropria, List<LivroFiscal>> e : notas.entrySet()) {
			NotaFiscalPropria n = e.getKey();
			// Block C never flags a note as cancelled itself, so a note without situation code
			// gets 00.
			String codSit = getCodSituacao(n.getSituacaoDocumento(), false);
			// Situation codes 02 to 05 get the short C100 form: no participant, dates or values,
			// and no C175 lines.
			boolean cancelada = codSit.equals("02") || codSit.equals("03") || codSit.equals("04") || codSit.equals("05");
			// Running sums over the note's rows, by index: 0 total, 1 taxed ICMS value, 2 ICMS, 3
			// ICMS ST base, 4 ICMS ST, 5 industrial IPI, 6 commercial IPI, 7 PIS, 8 COFINS. A null
			// value counts as zero.
			double[] totais = new double[9];
			for (LivroFiscal l : e.getValue()) {
				Double[] v = { l.getValorTotal(), l.getValorIcmsTributado(), l.getValorIcms(), l.getValorBCIcmsSt(), l.getValorIcmsSt(), l.getValorIpiIndustria(),
						l.getValorIpiComercio(), l.getValorPis(), l.getValorCofins() };
				for (int i = 0; i < v.length; i++) {
					totais[i] += v[i] != null ? v[i] : 0.0;
				}
			}
			String part = n.getUnidadeFatCliente() != null ? form.formatNumberLong(n.getUnidadeFatCliente().getCliente().getPessoa().getIdentificador()) : "";
			// Operation 1 only when the note's nature marks entradaSaida as 1; a missing nature or
			// flag gives 0.
			String indOper = n.getNaturezaOperacao() != null && n.getNaturezaOperacao().getEntradaSaida() != null && n.getNaturezaOperacao().getEntradaSaida().shortValue() == 1 ? "1" : "0";
			// A note without a model record is written with model 55.
			String codMod = n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : "55";
			if (cancelada) {
				writterLinha(p, "C100", indOper, "0", "", codMod, codSit, form.formatString(n.getSerie(), 3), form.formatNumberInt(n.getNumeroNota()),
						form.formatString(n.getChaveNFE(), 44), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
				continue;
			}
			// The goods value is the total less ICMS ST and both IPI values, e.g. total 1150 with
			// ST 50 and IPI 100 plus 0 gives 1000; both IPI kinds are summed into the one IPI
			// field, and the freight indicator is always 9.
			writterLinha(p, "C100", indOper, "0", part, codMod, codSit, form.formatString(n.getSerie(), 3), form.formatNumberInt(n.getNumeroNota()),
					form.formatString(n.getChaveNFE(), 44), formatData(n.getDataEmissaoNota()), formatData(n.getDataEntradaSaida()), formatValor(totais[0]),
					getIndPagamento(n.getTitulos()), formatValor(0.0), formatValor(0.0), formatValor(totais[0] - totais[4] - totais[5] - totais[6]), "9", formatValor(0.0), formatValor(0.0),
					formatValor(0.0), formatValor(totais[1]), formatValor(totais[2]), formatValor(totais[3]), formatValor(totais[4]), formatValor(totais[5] + totais[6]), formatValor(totais[7]),
					formatValor(totais[8]), formatValor(0.0), formatValor(0.0));
			// One C175 per fiscal-book row, in the query's row order; the discount is zero, four
			// fields stay empty and the last field is empty too.
			for (LivroFiscal l : e.getValue()) {
				writterLinha(p, "C175", l.getCfop() != null ? form.formatStringClear(l.getCfop().getCodigo(), 4) : "", formatValor(l.getValorTotal()), formatValor(0.0),
						l.getIncidenciaPis() != null ? l.getIncidenciaPis().getCodigo() : "", formatValor(l.getVrBCPis()), formatAliquota(l.getAliquotaPis()), "", "",
						formatValor(l.getValorPis()), l.getIncidenciaCofins() != null ? l.getIncidenciaCofins().getCodigo() : "", formatValor(l.getVrBCCofins()),
						formatAliquota(l.getAliquotaCofins()), "", "", formatValor(l.getValorCofins()), l.getPlanoConta() != null ? form.formatString(l.getPlanoConta().getCodigo(), 60) : "", "");
			}
		}
		writterRegEncerramento(p, "C");
		p.flush();
		p.close();
		return f;
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoM from the assessment: PIS M200/M210/M220
	 * and M400/M410, COFINS M600/M610/M620 and M800/M810 (cumulative regime).
	 */
	private File createWritterBlockM(ApuracaoPisCofins a) throws IOException {
		File f = File.createTempFile("sped_pis_cofins_bloco_M", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");
		// A missing assessment, or one without its PIS or COFINS part, simply skips that part;
		// with neither, M001 opens with indicator 1 and only M990 follows.
		ApuracaoPis pis = a != null ? a.getApuracaoPis() : null;
		ApuracaoCofins cofins = a != null ? a.getApuracaoCofins() : null;
		writterRegAbertura(p, "M", pis != null || cofins != null);
		if (pis != null) {
			for (ApuracaoPisM200 m : pis.getApuracaoPisM200()) {
				// M200 and M600 share one writer; only the record code and the source values
				// differ.
				writterRegM200(p, "M200", m.getValorContribCumulativaPeriodo(), m.getValorRetidoFonteCumulativo(), m.getValorContribCumulativaRecolher(), m.getValorTotalRecolher());
				for (ApuracaoPisM210 d : m.getApuracaoPisM210()) {
					// Each M210 is followed at once by its own M220 adjustments, so parent and
					// children stay adjacent in the file.
					writterRegM210(p, "M210", d.getCodigoContribuicaoSocialPisCofins(), d.getValorReceitaBruta(), d.getValorBCContribuicao(), d.getAliquotaPis(),
							d.getValorContribuicaoApurado(), d.getValorAjustesAcrescimo(), d.getValorAjustesReducao(), d.getValorContribuicaoDiferir(),
							d.getValorContribuicaoDiferirAnterior(), d.getValorTotalContribuicao());
					for (ApuracaoPisM220 aj : d.getApuracaoPisM220()) {
						writterRegM220(p, "M220", aj.getTipoAjuste(), aj.getValorAjuste(), aj.getCodigoAjustePisCofins());
					}
				}
			}
			for (ApuracaoPisM400 m : pis.getApuracaoPisM400()) {
				// Only the situation code and the gross revenue are filled; the last two fields
				// stay empty.
				writterLinha(p, "M400", m.getIncidenciaPis() != null ? m.getIncidenciaPis().getCodigo() : "", formatValor(m.getValorTotalReceitaBruta()), "", "");
				for (ApuracaoPisM410 d : m.getApuracaoPisM410()) {
					// M410 writes an empty first field and only the gross revenue.
					writterLinha(p, "M410", "", formatValor(d.getValorReceitaBruta()), "", "");
				}
			}
		}
		if (cofins != null) {
			for (ApuracaoCofinsM600 m : cofins.getApuracaoCofinsM600()) {
				writterRegM200(p, "M600", m.getValorContribCumulativaPeriodo(), m.getValorRetidoFonteCumulativo(), m.getValorContribCumulativaRecolher(), m.getValorTotalRecolher());
				for (ApuracaoCofinsM610 d : m.getApuracaoCofinsM610()) {
					writterRegM210(p, "M610", d.getCodigoContribuicaoSocialPisCofins(), d.getValorReceitaBruta(), d.getValorBCContribuicao(), d.getAliquotaCofins(),
							d.getValorContribuicaoApurado(), d.getValorAjustesAcrescimo(), d.getValorAjustesReducao(), d.getValorContribuicaoDiferir(),
							d.getValorContribuicaoDiferirAnterior(), d.getValorTotalContribuicao());
					for (ApuracaoCofinsM620 aj : d.getApuracaoCofinsM620()) {
						writterRegM220(p, "M620", aj.getTipoAjuste(), aj.getValorAjuste(), aj.getCodigoAjustePisCofins());
					}
				}
			}
			for (ApuracaoCofinsM800 m : cofins.getApuracaoCofinsM800()) {
				// M800 and M810 mirror M400 and M410 for COFINS, written after all the M600
				// records.
				writterLinha(p, "M800", m.getIncidenciaCofins() != null ? m.getIncidenciaCofins().getCodigo() : "", formatValor(m.getValorTotalReceitaBruta()), "", "");
				for (ApuracaoCofinsM810 d : m.getApuracaoCofinsM810()) {
					writterLinha(p, "M810", "", formatValor(d.getValorReceitaBruta()), "", "");
				}
			}
		}
		writterRegEncerramento(p, "M");
		p.flush();
		p.close();
		return f;
	}

	/**
	 * M200/M600: the non-cumulative fields are zero, the cumulative ones come from the assessment.
	 */
	private void writterRegM200(PrintWriter p, String reg, Double periodo, Double retido, Double recolher, Double total) {
		// Twelve fields: seven zeros, the period's cumulative contribution, the amount withheld at
		// source, one more zero, the cumulative amount to pay and the total to pay.
		String zero = formatValor(0.0);
		writterLinha(p, reg, zero, zero, zero, zero, zero, zero, zero, formatValor(periodo), formatValor(retido), zero, formatValor(recolher), formatValor(total));
	}

	private void writterRegM210(PrintWriter p, String reg, CodigoContribuicaoSocialPisCofins cod, Double receita, Double bc, Double aliq, Double apurado, Double acrescimo,
			Double reducao, Double diferir, Double diferirAnt, Double total) {
		// Two fields after the rate stay empty; every value goes through formatValor, so nulls
		// become zero, while a null rate becomes an empty field.
		writterLinha(p, reg, cod != null ? cod.getCodigo() : "", formatValor(receita), formatValor(bc), formatAliquota(aliq), "", "", formatValor(apurado), formatValor(acrescimo),
				formatValor(reducao), formatValor(diferir), formatValor(diferirAnt), formatValor(total));
	}

	/**
	 * M220/M620: ajuste type 0 is a reduction, 1 an increase.
	 */
	private void writterRegM220(PrintWriter p, String reg, Short tipo, Double valor, CodigoAjustePisCofins cod) {
		// The type is written as its number, and the three fields after the adjustment code stay
		// empty.
		writterLinha(p, reg, tipo != null ? tipo.toString() : "", formatValor(valor), cod != null ? cod.getCodigo() : "", "", "", "");
	}

	/**
	 * Writes one record of the given fields and counts it.
	 */
	private void writterLinha(PrintWriter p, String reg, String... campos) {
		// Fields are written in the order given; a null field becomes empty, e.g. writterLinha(p,
		// "X", "a", null) writes |X|a|| and the line break, and X is counted once.
		p.append(separator + reg);
		for (String c : campos) {
			p.append(separator + (c != null ? c : ""));
		}
		p.append(separator + endOfRegister);
		cont.soma1(reg);
	}

	/**
	 * The document's own situation code always wins; only without one does the flag choose 02 over
	 * 00.
	 */
	private String getCodSituacao(SituacaoDocumento s, boolean cancelada) {
		if (s != null && s.getCodigo() != null) {
			return s.getCodigo();
		}
		return cancelada ? "02" : "00";
	}

	/**
	 * 0 for cash (at most one title), 1 for instalments.
	 */
	private String getIndPagamento(List titulos) {
		// A null list counts as cash.
		return titulos != null && titulos.size() > 1 ? "1" : "0";
	}

	private List<Rps> findRps(Empresa emp, Date dataIn, Date dataFim) {
		// HQL between is inclusive at both ends, and setDate binds the dates as SQL dates, so the
		// whole first and last days are included; RPS come back ordered by number.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Rps r where r.empresa = :emp and r.dataEmissao between :dataIn and :dataFim order by r.numero");
		q.setEntity("emp", emp);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		return q.list();
	}

	private Map<NotaFiscalPropria, List<LivroFiscal>> findLivrosNotasProprias(Empresa emp, Date dataIn, Date dataFim) {
		// Rows are ordered by note number and then row identifier, so all rows of a note arrive
		// together and C175 keeps a stable order.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select l from LivroFiscal l inner join l.notaFiscalPropria n where n.empresa = :emp"
				+ " and n.dataEmissaoNota between :dataIn and :dataFim order by n.numeroNota, l.identificador");
		q.setEntity("emp", emp);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// Within one Hibernate session the same note is one object, so each note becomes one key;
		// the LinkedHashMap keeps the query's note order for C100.
		Map<NotaFiscalPropria, List<LivroFiscal>> notas = new LinkedHashMap<NotaFiscalPropria, List<LivroFiscal>>();
		for (Object o : q.list()) {
			LivroFiscal l = (LivroFiscal) o;
			if (!notas.containsKey(l.getNotaFiscalPropria())) {
				notas.put(l.getNotaFiscalPropria(), new ArrayList<LivroFiscal>());
			}
			notas.get(l.getNotaFiscalPropria()).add(l);
		}
		return notas;
	}

	/**
	 * The latest assessment whose period lies in the file's period; null when none was saved.
	 */
	private ApuracaoPisCofins findApuracaoPisCofins(Date dataIn, Date dataFim) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(ApuracaoPisCofins.class);
		// The period is matched inclusively; with several assessments in range, the highest
		// identifier is taken as the latest, and setMaxResults(1) keeps uniqueResult from failing
		// on more than one row.
		c.add(Restrictions.between("periodo", dataIn, dataFim));
		c.addOrder(Order.desc("identificador"));
		c.setMaxResults(1);
		return (ApuracaoPisCofins) c.uniqueResult();
	}

	/**
	 * Adds the person as a 0150 participant, once per person.
	 */
	private void addParticipante(List<Reg150> participantes, Pessoa pessoa) {
		if (pessoa == null) {
			return;
		}
		// Linear scan by person identifier, so the first person added keeps its Reg150 and later
		// ones with the same identifier are dropped.
		for (Reg150 r : participantes) {
			if (pessoa.getIdentificador().equals(r.getIdPessoa())) {
				return;
			}
		}
		Reg150 r = new Reg150();
		r.setIdPessoa(pessoa.getIdentificador());
		r.setNomePessoa(pessoa.getNome());
		// Without a complement the CNPJ, state registration and SUFRAMA stay null in the Reg150.
		if (pessoa.getComplemento() != null) {
			r.setCnpj(pessoa.getComplemento().getCnpj());
			r.setInscricaoEstadual(pessoa.getComplemento().getInscEst());
			r.setSuframa(pessoa.getComplemento().getSuframa());
		}
		Endereco end = pessoa.getEndereco();
		if (end != null) {
			r.setEndereco(end.getLogradouro());
			r.setNumero(end.getNumero());
			r.setComplemento(end.getComplemento());
			r.setBairro(end.getBairro());
			// Without a city the city, state and country codes stay null; a state without country
			// leaves only the country code null.
			if (end.getCidade() != null) {
				r.setCodigoMunicipio(end.getCidade().getCodIbge());
				r.setCodUf(end.getCidade().getUf().getCodIbge());
				r.setCodPais(end.getCidade().getUf().getPais() != null ? end.getCidade().getUf().getPais().getCodIbge() : null);
			}
		}
		participantes.add(r);
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoD
	 */
	private File createWritterBlockD(Empresa emp, List<RegD200> registrosD200, List<RegD500> registrosD500) throws IOException {

		File f = File.createTempFile("sped_pis_cofins_bloco_D", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// D010 and the records follow only when D200 or D500 has data; otherwise D001 with
		// indicator 1 is followed by D990.
		boolean comDados = !registrosD200.isEmpty() || !registrosD500.isEmpty();
		writterRegAbertura(p, "D", comDados);
		if (comDados) {
			writterRegEstabelecimento(p, "D", emp);
			for (RegD200 r : registrosD200) {
				writterRegD200(p, r);
			}
			for (RegD500 r : registrosD500) {
				writterRegD500(p, r);
			}
		}
		writterRegEncerramento(p, "D");

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro D200 e seus filhos D201 e D205
	 */
	private void writterRegD200(PrintWriter p, RegD200 r) {
		p.append(separator + "D200");
		p.append(separator + form.formatString(r.getCodModDocFiscal(), 2));
		p.append(separator + form.formatString(r.getCodSituacaoDocumento(), 2));
		p.append(separator + form.formatString(r.getSerie(), 4));
		// An empty field sits between the series and the initial number.
		p.append(separator + "");
		p.append(separator + form.formatNumberLong(r.getNumeroInicial()));
		p.append(separator + form.formatNumberLong(r.getNumeroFinal()));
		p.append(separator + form.formatStringClear(r.getCfop(), 4));
		p.append(separator + formatData(r.getDataRef()));
		p.append(separator + formatValor(r.getValorTotal()));
		p.append(separator + formatValor(r.getValorDescontos()));
		p.append(separator + endOfRegister);
		cont.soma1("D200");

		// The PIS lines of a D200 follow it directly, then its COFINS lines, so children stay
		// under their parent.
		for (RegD201 pis : r.getPis()) {
			p.append(separator + "D201");
			p.append(separator + form.formatString(pis.getCodIncidenciaPis(), 2));
			p.append(separator + formatValor(pis.getValorTotal()));
			p.append(separator + formatValor(pis.getValorBcPis()));
			p.append(separator + formatAliquota(pis.getAliquotaPis()));
			p.append(separator + formatValor(pis.getValorPis()));
			p.append(separator + form.formatString(pis.getPlanoConta(), 60));
			p.append(separator + endOfRegister);
			cont.soma1("D201");
		}

		for (RegD205 cofins : r.getCofins()) {
			p.append(separator + "D205");
			p.append(separator + form.formatString(cofins.getCodIncidenciaCofins(), 2));
			p.append(separator + formatValor(cofins.getValorTotal()));
			p.append(separator + formatValor(cofins.getValorBcCofins()));
			p.append(separator + formatAliquota(cofins.getAliquotaCofins()));
			p.append(separator + formatValor(cofins.getValorCofins()));
			p.append(separator + form.formatString(cofins.getPlanoConta(), 60));
			p.append(separator + endOfRegister);
			cont.soma1("D205");
		}
	}

	/**
	 * Escreve o registro D500 e seus filhos D501, D505 e D509. The notes are acquisitions (IND_OPER
	 * 0) issued by the supplier (IND_EMIT 1); the whole value is service value.
	 */
	private void writterRegD500(PrintWriter p, RegD500 r) {
		p.append(separator + "D500");
		p.append(separator + "0");
		p.append(separator + "1");
		// The participant identifier here is the code the D500 participants were declared with in
		// 0150.
		p.append(separator + form.formatNumberLong(r.getIdParticipante()));
		p.append(separator + form.formatString(r.getCodModDocFiscal(), 2));
		p.append(separator + form.formatString(r.getCodSituacaoDoc(), 2));
		p.append(separator + form.formatString(r.getSerie(), 4));
		p.append(separator + "");
		p.append(separator + form.formatNumberInt(r.getNumeroDoc()));
		p.append(separator + formatData(r.getDataEmissao()));
		p.append(separator + formatData(r.getDataEntSaida()));
		p.append(separator + formatValor(r.getValorDoc()));
		p.append(separator + formatValor(r.getValorDesconto()));
		p.append(separator + formatValor(r.getValorTotalMercadorias()));
		p.append(separator + "");
		p.append(separator + "");
		p.append(separator + formatValor(r.getValorDespAcess()));
		p.append(separator + formatValor(r.getValorBcIcms()));
		p.append(separator + formatValor(r.getValorICMS()));
		// The observation identifier links the note to its 0450 record; a note without observation
		// leaves the field empty.
		p.append(separator + (r.getObsFaturamento() != null ? form.formatNumberLong(r.getObsFaturamento().getIdentificador()) : ""));
		p.append(separator + formatValor(r.getValorPis()));
		p.append(separator + formatValor(r.getValorCofins()));
		p.append(separator + endOfRegister);
		cont.soma1("D500");

		for (RegD501 pis : r.getPis()) {
			p.append(separator + "D501");
			p.append(separator + form.formatString(pis.getCodIncidenciaPis(), 2));
			p.append(separator + formatValor(pis.getValorTotal()));
			p.append(separator + form.formatString(pis.getNatBCCredito(), 2));
			p.append(separator + formatValor(pis.getValorBcPis()));
			p.append(separator + formatAliquota(pis.getAliquotaPis()));
			p.append(separator + formatValor(pis.getValorPis()));
			p.append(separator + "");
			p.append(separator + endOfRegister);
			cont.soma1("D501");
		}

		for (RegD505 cofins : r.getCofins()) {
			p.append(separator + "D505");
			p.append(separator + form.formatString(cofins.getCodIncidenciaCofins(), 2));
			p.append(separator + formatValor(cofins.getValorTotal()));
			p.append(separator + form.formatString(cofins.getNatBCCredito(), 2));
			p.append(separator + formatValor(cofins.getValorBcCofins()));
			p.append(separator + formatAliquota(cofins.getAliquotaCofins()));
			p.append(separator + formatValor(cofins.getValorCofins()));
			p.append(separator + "");
			p.append(separator + endOfRegister);
			cont.soma1("D505");
		}

		// Processes referenced by the note follow its PIS and COFINS lines; a null origin becomes
		// an empty field.
		for (RegD509 proc : r.getProcessosReferenciados()) {
			p.append(separator + "D509");
			p.append(separator + form.formatString(proc.getNumeroProcesso(), 20));
			p.append(separator + (proc.getCodOrigem() != null ? proc.getCodOrigem().toString() : ""));
			p.append(separator + endOfRegister);
			cont.soma1("D509");
		}
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoF
	 */
	private File createWritterBlockF(Empresa emp, List<RegF130> registrosF130, List<RegF150> registrosF150, List<RegF550> registrosF550, List<RegF600> registrosF600) throws IOException {

		File f = File.createTempFile("sped_pis_cofins_bloco_F", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// F010 and the records follow when any of the four lists has data; the records are written
		// grouped by type: F130, F150, F550, F600.
		boolean comDados = !registrosF130.isEmpty() || !registrosF150.isEmpty() || !registrosF550.isEmpty() || !registrosF600.isEmpty();
		writterRegAbertura(p, "F", comDados);
		if (comDados) {
			writterRegEstabelecimento(p, "F", emp);
			for (RegF130 r : registrosF130) {
				writterRegF130(p, r);
			}
			for (RegF150 r : registrosF150) {
				writterRegF150(p, r);
			}
			for (RegF550 r : registrosF550) {
				writterRegF550(p, r);
			}
			for (RegF600 r : registrosF600) {
				writterRegF600(p, r);
			}
		}
		writterRegEncerramento(p, "F");

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro F130 e seus filhos F139
	 */
	private void writterRegF130(PrintWriter p, RegF130 r) {
		p.append(separator + "F130");
		p.append(separator + form.formatString(r.getCodNatBcCredito(), 2));
		p.append(separator + form.formatString(r.getCodIdenBemImobilizado(), 2));
		p.append(separator + form.formatString(r.getCodIndOrigemCredito(), 1));
		p.append(separator + form.formatString(r.getCodIndUtilizacaoBemImobilizado(), 1));
		// Month and year only, e.g. month 3 gives 03 followed by the four-digit year; without a
		// date the field stays empty.
		p.append(separator + (r.getMesAnoOperacao() != null ? form.formatDate(r.getMesAnoOperacao(), "MMyyyy") : ""));
		p.append(separator + formatValor(r.getValorOperacao()));
		p.append(separator + formatValor(r.getParcelaOperNaoBcCred()));
		p.append(separator + formatValor(r.getVrBcCredito()));
		p.append(separator + form.formatString(r.getCodIndNrParcelas(), 1));
		p.append(separator + form.formatString(r.getCodIncidenciaPis(), 2));
		p.append(separator + formatValor(r.getValorBcPis()));
		p.append(separator + formatAliquota(r.getAliquotaPis()));
		p.append(separator + formatValor(r.getValorPis()));
		p.append(separator + form.formatString(r.getCodIncidenciaCofins(), 2));
		p.append(separator + formatValor(r.getValorBcCofins()));
		p.append(separator + formatAliquota(r.getAliquotaCofins()));
		p.append(separator + formatValor(r.getValorCofins()));
		// These account and cost centre codes are among the ones collected for 0500 and 0600.
		p.append(separator + form.formatString(r.getCodPlanoConta(), 60));
		p.append(separator + form.formatString(r.getCodCentroCusto(), 60));
		p.append(separator + form.formatString(r.getDescricaoBemImobilizado(), 60));
		p.append(separator + endOfRegister);
		cont.soma1("F130");

		// Each F130 is followed by its referenced processes, written the same way as D509.
		for (RegF139 proc : r.getProcessosReferenciados()) {
			p.append(separator + "F139");
			p.append(separator + form.formatString(proc.getNumeroProcesso(), 20));
			p.append(separator + (proc.getCodOrigem() != null ? proc.getCodOrigem().toString() : ""));
			p.append(separator + endOfRegister);
			cont.soma1("F139");
		}
	}

	/**
	 * Escreve o registro F150
	 */
	private void writterRegF150(PrintWriter p, RegF150 r) {
		p.append(separator + "F150");
		p.append(separator + form.formatString(r.getCodNatBcCredito(), 2));
		p.append(separator + formatValor(r.getValorTotalEstoque()));
		p.append(separator + formatValor(r.getParcelaEstoqueImp()));
		p.append(separator + formatValor(r.getValorBcEstoque()));
		p.append(separator + formatValor(r.getValorBcMensalEstoque()));
		p.append(separator + form.formatString(r.getCodIncidenciaPis(), 2));
		p.append(separator + formatAliquota(r.getAliquotaPis()));
		p.append(separator + formatValor(r.getValorCredPis()));
		p.append(separator + form.formatString(r.getCodIncidenciaCofins(), 2));
		p.append(separator + formatAliquota(r.getAliquotaCofins()));
		p.append(separator + formatValor(r.getValorCredCofins()));
		p.append(separator + form.formatString(r.getDescricaoEstoque(), 100));
		// F150 writes the code of its Reg500, the same object added to the 0500 map, so a record
		// without account leaves the field empty.
		p.append(separator + (r.getPlanoConta() != null ? form.formatString(r.getPlanoConta().getCodigo(), 60) : ""));
		p.append(separator + endOfRegister);
		cont.soma1("F150");
	}

	/**
	 * Escreve o registro F550. The records are not split by model or CFOP, so both stay empty.
	 */
	private void writterRegF550(PrintWriter p, RegF550 r) {
		p.append(separator + "F550");
		p.append(separator + formatValor(r.getValorReceitaAuferida()));
		p.append(separator + form.formatString(r.getCstPis(), 2));
		p.append(separator + formatValor(r.getValorDescontoPis()));
		p.append(separator + formatValor(r.getValorBCPis()));
		p.append(separator + formatAliquota(r.getAliqPis()));
		p.append(separator + formatValor(r.getValorPis()));
		p.append(separator + form.formatString(r.getCstCofins(), 2));
		p.append(separator + formatValor(r.getValorDescontoCofins()));
		p.append(separator + formatValor(r.getValorBCCofins()));
		p.append(separator + formatAliquota(r.getAliqCofins()));
		p.append(separator + formatValor(r.getValorCofins()));
		p.append(separator + "");
		p.append(separator + "");
		p.append(separator + form.formatString(r.getCodConta(), 60));
		p.append(separator + "");
		p.append(separator + endOfRegister);
		cont.soma1("F550");
	}

	/**
	 * Escreve o registro F600
	 */
	private void writterRegF600(PrintWriter p, RegF600 r) {
		p.append(separator + "F600");
		p.append(separator + form.formatString(r.getCodIndNatRetencao(), 2));
		p.append(separator + formatData(r.getDataRetencao()));
		p.append(separator + formatValor(r.getVrBcRetencao()));
		p.append(separator + formatValor(r.getVrTotalRetencao()));
		p.append(separator + form.formatString(r.getCodReceita(), 4));
		// The revenue nature and declarant indicators are written as numbers through toString;
		// null gives an empty field.
		p.append(separator + (r.getCodIndNatReceita() != null ? r.getCodIndNatReceita().toString() : ""));
		p.append(separator + form.formatStringClear(r.getCnpj(), 14));
		p.append(separator + formatValor(r.getValorRetidoPis()));
		p.append(separator + formatValor(r.getValorRetidoCofins()));
		p.append(separator + (r.getIndDeclarante() != null ? r.getIndDeclarante().toString() : ""));
		p.append(separator + endOfRegister);
		cont.soma1("F600");
	}

	/**
	 * Cria o arquivo temporario e os conteudos do blocoP
	 */
	private File createWritterBlockP(Empresa emp, BlocoP blocoP) throws IOException {

		File f = File.createTempFile("sped_pis_cofins_bloco_P", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// P001 opens with data when there is a P100 or a P200, but P010 is written only before
		// P100 records; P200 records follow without an establishment record.
		boolean comDados = !blocoP.getRegistrosP100().isEmpty() || !blocoP.getRegistrosP200().isEmpty();
		writterRegAbertura(p, "P", comDados);
		if (!blocoP.getRegistrosP100().isEmpty()) {
			writterRegEstabelecimento(p, "P", emp);
			for (RegP100 r : blocoP.getRegistrosP100()) {
				writterRegP100(p, r);
			}
		}
		for (RegP200 r : blocoP.getRegistrosP200()) {
			writterRegP200(p, r);
		}
		writterRegEncerramento(p, "P");

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro P100; the activity code field carries the code the block utility puts in
	 * it.
	 */
	private void writterRegP100(PrintWriter p, RegP100 r) {
		p.append(separator + "P100");
		p.append(separator + formatData(r.getDataInicial()));
		p.append(separator + formatData(r.getDataFinal()));
		p.append(separator + formatValor(r.getValorReceitaBrutaTotal()));
		// The activity code field is capped at the 8 characters given.
		p.append(separator + form.formatString(r.getCodAtividadeEconomica(), 8));
		p.append(separator + formatValor(r.getValorReceitaBruta()));
		p.append(separator + formatValor(r.getValorExclusao()));
		p.append(separator + formatValor(r.getValorBaseCalculo()));
		p.append(separator + formatAliquota(r.getAliquota()));
		p.append(separator + formatValor(r.getValorApurado()));
		p.append(separator + form.formatString(r.getContaContabil(), 60));
		p.append(separator + "");
		p.append(separator + endOfRegister);
		cont.soma1("P100");
	}

	/**
	 * Escreve o registro P200 e seus filhos P210
	 */
	private void writterRegP200(PrintWriter p, RegP200 r) {
		p.append(separator + "P200");
		// The reference period is written with formatStringClear and 6 characters.
		p.append(separator + form.formatStringClear(r.getPeriodoReferencia(), 6));
		p.append(separator + formatValor(r.getValorTotalContApurado()));
		p.append(separator + formatValor(r.getValorTotalAjustesReducao()));
		p.append(separator + formatValor(r.getValorTotalAjustesAcrescimo()));
		p.append(separator + formatValor(r.getValorTotalContDev()));
		p.append(separator + form.formatString(r.getCodigoReceita(), 6));
		p.append(separator + endOfRegister);
		cont.soma1("P200");

		// P210 adjustments follow their P200 directly; a null adjustment indicator becomes an
		// empty field.
		for (RegP210 aj : r.getRegistrosP210()) {
			p.append(separator + "P210");
			p.append(separator + (aj.getIndicadorAjuste() != null ? aj.getIndicadorAjuste().toString() : ""));
			p.append(separator + formatValor(aj.getValorAjuste()));
			p.append(separator + form.formatString(aj.getCodigoAjuste(), 2));
			p.append(separator + form.formatString(aj.getNumDoc(), 60));
			p.append(separator + form.formatString(aj.getDescricaoAjuste(), 100));
			p.append(separator + formatData(aj.getDataReferencia()));
			p.append(separator + endOfRegister);
			cont.soma1("P210");
		}
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco1
	 */
	private File createWritterBlock1(Bloco1 bloco1) throws IOException {

		File f = File.createTempFile("sped_pis_cofins_bloco_1", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// Block 1 writes no establishment record: the 1900 lines follow 1001 directly.
		writterRegAbertura(p, "1", !bloco1.getRegistros1900().isEmpty());
		for (Reg1900 r : bloco1.getRegistros1900()) {
			writterReg1900(p, r);
		}
		writterRegEncerramento(p, "1");

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro 1900
	 */
	private void writterReg1900(PrintWriter p, Reg1900 r) {
		p.append(separator + "1900");
		p.append(separator + form.formatStringClear(r.getCnpj(), 14));
		p.append(separator + form.formatString(r.getModDocFiscal(), 2));
		p.append(separator + form.formatString(r.getSerie(), 4));
		p.append(separator + "");
		p.append(separator + form.formatString(r.getCodSituacaoDocumento(), 2));
		p.append(separator + formatValor(r.getValorTotalReceita()));
		// One line sums a group of documents, so the document count is written with the revenue
		// total.
		p.append(separator + form.formatNumberInt(r.getQuantidadeDoc()));
		p.append(separator + form.formatString(r.getCodIncidenciaPis(), 2));
		p.append(separator + form.formatString(r.getCodIncidenciaCofins(), 2));
		p.append(separator + form.formatStringClear(r.getCfop(), 4));
		p.append(separator + "");
		p.append(separator + form.formatString(r.getContaAnalitica(), 60));
		p.append(separator + endOfRegister);
		cont.soma1("1900");
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco9; it must be the last block, since its
	 * records read the counts of all the others.
	 */
	private File createWritterBlock9() throws IOException {

		File f = File.createTempFile("sped_pis_cofins_bloco_9", ".txt");
		PrintWriter p = new PrintWriter(f, "ISO-8859-1");

		// 9001, the 9900 list, 9990 and 9999 are written from the shared counter, so they see
		// every line of blocks 0 to 1 written before this call.
		UtilWritterBloco9 util = new UtilWritterBloco9();
		util.writterReg9001(p, cont);
		util.writterReg9900(p, cont);
		util.writterReg9990(p, cont);
		util.writterReg9999(p, cont);

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Same first-wins rule for every account of a block list, in list order.
	 */
	private void addContas(Map<String, Reg500> contas, List<Reg500> lista) {
		for (Reg500 r : lista) {
			addConta(contas, r);
		}
	}

	/**
	 * The first account of each code is kept; null or code-less accounts are skipped.
	 */
	private void addConta(Map<String, Reg500> contas, Reg500 r) {
		if (r != null && r.getCodigo() != null && !contas.containsKey(r.getCodigo())) {
			contas.put(r.getCodigo(), r);
		}
	}

	private void addCentroCusto(Map<String, Reg600> centrosCusto, Reg600 r) {
		// The first cost centre of each code is kept; null or code-less ones are skipped, so a
		// code with no row in the table adds nothing.
		if (r != null && r.getCodigo() != null && !centrosCusto.containsKey(r.getCodigo())) {
			centrosCusto.put(r.getCodigo(), r);
		}
	}

	/**
	 * Codes of the accounts that the records of blocks D, F, P and 1 write in their account fields.
	 */
	private List<String> getCodigosContasReferenciadas(BlocoD blocoD200, BlocoF blocoF130, BlocoF blocoF550, BlocoP blocoP, Bloco1 bloco1) {
		// F150 is not read here because it carries its accounts as Reg500 objects, and the C175
		// accounts are added by the main method from the fiscal-book rows.
		List<String> codigos = new ArrayList<String>();
		for (RegD200 r : blocoD200.getRegistrosD200()) {
			for (RegD201 pis : r.getPis()) {
				addCodigo(codigos, pis.getPlanoConta());
			}
			for (RegD205 cofins : r.getCofins()) {
				addCodigo(codigos, cofins.getPlanoConta());
			}
		}
		for (RegF130 r : blocoF130.getRegistrosF130()) {
			addCodigo(codigos, r.getCodPlanoConta());
		}
		for (RegF550 r : blocoF550.getRegistrosF550()) {
			addCodigo(codigos, r.getCodConta());
		}
		for (RegP100 r : blocoP.getRegistrosP100()) {
			addCodigo(codigos, r.getContaContabil());
		}
		for (Reg1900 r : bloco1.getRegistros1900()) {
			addCodigo(codigos, r.getContaAnalitica());
		}
		return codigos;
	}

	private void addCodigo(List<String> codigos, String codigo) {
		// Blank codes are skipped and duplicates compared with equals; the code is kept as given,
		// not trimmed, so a code with surrounding spaces counts as a different one.
		if (codigo != null && !codigo.trim().isEmpty() && !codigos.contains(codigo)) {
			codigos.add(codigo);
		}
	}

	/**
	 * Reads the account of the code as a 0500 record; null when no account has the code.
	 */
	private Reg500 findPlanoConta(String codigo) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(PlanoConta.class);
		c.add(Restrictions.eq("codigo", codigo));
		// Only the first matching row is read, so a code shared by several accounts yields one of
		// them instead of an exception from uniqueResult.
		c.setMaxResults(1);
		PlanoConta pc = (PlanoConta) c.uniqueResult();
		if (pc == null) {
			return null;
		}
		Reg500 r = new Reg500();
		r.setIdPlanoContas(pc.getIdentificador());
		r.setCodigo(pc.getCodigo());
		r.setDescricao(pc.getDescricao());
		r.setDataInclusao(pc.getDataCadastro());
		r.setMarca(pc.getMarca());
		// An account without a nature keeps a null nature code in its Reg500.
		if (pc.getNaturezaOperacaoPC() != null) {
			r.setCodNaturezaContaSped(pc.getNaturezaOperacaoPC().getCodigo());
		}
		return r;
	}

	/**
	 * Reads the cost centre of the code as a 0600 record; null when no cost centre has the code.
	 */
	private Reg600 findCentroCusto(String codigo) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(CentroCusto.class);
		c.add(Restrictions.eq("codigo", codigo));
		c.setMaxResults(1);
		CentroCusto cc = (CentroCusto) c.uniqueResult();
		if (cc == null) {
			return null;
		}
		Reg600 r = new Reg600();
		r.setIdCentroCusto(cc.getIdentificador());
		r.setCodigo(cc.getCodigo());
		// The cost centre's name becomes the 0600 description.
		r.setDescricao(cc.getNome());
		r.setDataInclusao(cc.getDataCadastro());
		return r;
	}

	/**
	 * The observations the D500 notes refer to, once each.
	 */
	private List<ObsFaturamento> getObservacoes(List<RegD500> registrosD500) {
		List<ObsFaturamento> observacoes = new ArrayList<ObsFaturamento>();
		for (RegD500 r : registrosD500) {
			// Duplicates are found with the observations' equals, in the order of the D500
			// records.
			if (r.getObsFaturamento() != null && !observacoes.contains(r.getObsFaturamento())) {
				observacoes.add(r.getObsFaturamento());
			}
		}
		return observacoes;
	}

	/**
	 * Null is written as zero with two decimals.
	 */
	private String formatValor(Double valor) {
		return form.formatNumber(valor);
	}

	/**
	 * Rates have four decimals; null gives an empty field.
	 */
	private String formatAliquota(Double aliquota) {
		// Unlike formatValor, a null rate gives an empty field instead of zero.
		if (aliquota == null) {
			return "";
		}
		return form.formatNumber(aliquota, 4);
	}

	private String formatData(Date data) {
		// A null date gives an empty field.
		if (data == null) {
			return "";
		}
		return form.formatDate(data);
	}

	/**
	 * Apende o conteudo dos arquivos temporarios ao arquivo principal, na ordem dos blocos
	 */
	private void apendToSomeFile(File file, File... blocos) throws FileNotFoundException, IOException {

		// FileOutputStream replaces any existing content of the target instead of appending to it.
		OutputStream out = new FileOutputStream(file);
		try {
			for (File bloco : blocos) {
				copy(bloco, out);
			}
		} finally {
			// The finally block closes the target and deletes the temporary files even when a copy
			// throws; the result of delete is not checked.
			out.close();
			for (File bloco : blocos) {
				bloco.delete();
			}
		}
	}

	void copy(File src, OutputStream out) throws IOException {

		InputStream in = new FileInputStream(src);
		try {
			// Copies in 1024-byte chunks until read returns -1 at the end of the file; the bytes
			// pass through unchanged, so the ISO-8859-1 encoding of the blocks carries over.
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
		}
	}
}
