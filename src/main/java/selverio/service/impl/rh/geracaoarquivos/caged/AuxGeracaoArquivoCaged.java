/*
 * Builds a fixed-width CAGED text file from the data in the hash. gerarArquivo checks PERIODO and
 * the worker list, picks the target file, then builds every record in memory: A, then B, then one
 * movement record per worker. Only after all records are built does it open the file and write
 * them. Subclasses decide which workers go in and which movement record type is used, and they may
 * change the month offset used for the competence. Every record passes through completar, which
 * pads it to 240 positions or rejects it.
 */
package selverio.service.impl.rh.geracaoarquivos.caged;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.Endereco;
import selverio.model.vo.Pessoa;
import selverio.service.CoreRequestContext;
import selverio.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import selverio.service.impl.rh.geracaoarquivos.UtilityFilesRH;
import selverio.tools.StringUtil;

/**
 * Writes the CAGED file in 240-position records: the authorized record (A), the establishment
 * record (B) and one movement record per worker (C for the month, X for a correction). The hash
 * holds the data the CAGED service finds for the competence:
 * PERIODO (Date, the month of delivery; movements are those of the month before; for the daily
 * file the admission day, of its own month),
 * ADMITIDOS and DEMITIDOS (lists of Colaborador), TOTAL_FUNCIONARIOS (Long, workers on the
 * first day of the month).
 */
abstract class AuxGeracaoArquivoCaged {

	/**
	 * The keys are matched by string equality, so the hash must be filled under exactly these
	 * values.
	 */
	protected static final String PERIODO = "PERIODO";
	protected static final String ADMITIDOS = "ADMITIDOS";
	protected static final String DEMITIDOS = "DEMITIDOS";
	protected static final String TOTAL_FUNCIONARIOS = "TOTAL_FUNCIONARIOS";

	/**
	 * Type of movement record: "C" for the month, "X" for a correction.
	 */
	protected abstract String getTipoRegistroMovimentacao();

	/**
	 * Workers whose movement goes into the file.
	 */
	protected abstract List<Colaborador> getColaboradores(HashMap hash);

	/**
	 * Months from PERIODO to the competence: the month before.
	 */
	protected int getMesCompetencia() {
		// competencia passes this offset to DateUtil.nextMonth. With -1, a PERIODO in March gives
		// a February competence. A subclass that returns 0 keeps PERIODO's own month.
		return -1;
	}

	protected boolean gerarArquivo(HashMap hash, File file, String nome, EmpresaRh empresaRh) throws IOException, ExceptionService {
		Date periodo = (Date) hash.get(PERIODO);
		// A missing PERIODO fails first, because the competence and the salary lookup both need
		// it.
		if (periodo == null) {
			throw new ExceptionService("Informe a competência do CAGED.");
		}
		List<Colaborador> colaboradores = getColaboradores(hash);
		// getColaboradores must not return null. An empty list raises an error, and no file is
		// created.
		if (colaboradores.isEmpty()) {
			throw new ExceptionService("Não existem movimentações de colaboradores para a competência informada.");
		}
		// If file is a directory, the file named nome is created inside it. Otherwise file is the
		// target itself and nome is not used.
		File arquivo = file.isDirectory() ? new File(file, nome) : file;
		// An existing file is never overwritten. This check runs before any record is built.
		if (arquivo.exists()) {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
		// All lines are built before the writer opens. An ExceptionService from a lookup or from
		// completar therefore leaves no partial file on disk.
		List<String> linhas = new ArrayList<String>();
		Empresa empresa = empresaRh.getEmpresa();
		// The count in record A is the number of workers, matching the one movement record written
		// for each of them.
		linhas.add(getRegistroA(empresa, periodo, colaboradores.size()));
		Long total = (Long) hash.get(TOTAL_FUNCIONARIOS);
		// A missing TOTAL_FUNCIONARIOS is written as 00000.
		linhas.add(getRegistroB(empresa, total != null ? total : 0L));
		// A takes sequence 00001 and B takes 00002, so movements start at 3. With two workers,
		// their records get 00003 and 00004.
		int sequencia = 3;
		for (Colaborador colaborador : colaboradores) {
			linhas.add(getRegistroMovimentacao(empresa, colaborador, periodo, sequencia++));
		}
		// FileWriter uses the platform's default charset. The finally block closes the writer even
		// if a print fails.
		PrintWriter writer = new PrintWriter(new FileWriter(arquivo));
		try {
			for (String linha : linhas) {
				writer.print(linha);
				// Every record ends with CR LF, whatever the platform's own line separator is.
				writer.print("\r\n");
			}
		} finally {
			writer.close();
		}
		return true;
	}

	/**
	 * Returns a new list, so a caller can change it without touching the hash. A missing key gives
	 * an empty list, and a value that is not a List fails with a ClassCastException.
	 */
	protected static List<Colaborador> getLista(HashMap hash, String chave) {
		List<Colaborador> lista = new ArrayList<Colaborador>();
		if (hash.get(chave) != null) {
			lista.addAll((List<Colaborador>) hash.get(chave));
		}
		return lista;
	}

	private String getRegistroA(Empresa empresa, Date periodo, int movimentacoes) throws ExceptionService {
		Pessoa pessoa = empresa.getPessoa();
		Endereco endereco = pessoa.getEndereco();
		StringBuilder l = new StringBuilder();
		l.append("A");                                                          // 001 tipo registro
		l.append("L2009");                                                      // 002-006 layout
		l.append(competencia(periodo));                                         // 007-012 competencia MMAAAA
		l.append("1");                                                          // 013 nada a alterar
		l.append("00001");                                                      // 014-018 sequencia
		l.append("1");                                                          // 019 CNPJ
		// numero keeps only digits, and only the last 14 of them.
		l.append(numero(pessoa.getComplemento().getCnpj(), 14));                // 020-033
		l.append(texto(pessoa.getNome(), 35));                                  // 034-068
		l.append(texto(getEndereco(endereco), 40));                             // 069-108
		l.append(numero(endereco.getCep(), 8));                                 // 109-116
		l.append(texto(endereco.getCidade().getUf().getSigla(), 2));            // 117-118
		// getTelefone always supplies exactly 12 positions: 4 for the area code and 8 for the
		// number.
		l.append(getTelefone(pessoa));                                          // 119-130 DDD e telefone
		l.append(numero("", 4));                                                // 131-134 ramal
		l.append(numero("1", 5));                                               // 135-139 estabelecimentos
		l.append(numero(String.valueOf(movimentacoes), 5));                     // 140-144 movimentacoes
		return completar(l);
	}

	private String getRegistroB(Empresa empresa, Long totalPrimeiroDia) throws ExceptionService {
		Pessoa pessoa = empresa.getPessoa();
		Endereco endereco = pessoa.getEndereco();
		StringBuilder l = new StringBuilder();
		l.append("B");                                                          // 001 tipo registro
		l.append("1");                                                          // 002 CNPJ
		l.append(numero(pessoa.getComplemento().getCnpj(), 14));                // 003-016
		l.append("00002");                                                      // 017-021 sequencia
		l.append("2");                                                          // 022 nao e primeira declaracao
		l.append("1");                                                          // 023 nada a alterar
		l.append(numero(endereco.getCep(), 8));                                 // 024-031
		l.append(texto("", 5));                                                 // 032-036
		l.append(texto(pessoa.getNome(), 40));                                  // 037-076
		l.append(texto(getEndereco(endereco), 40));                             // 077-116
		l.append(texto(endereco.getBairro(), 20));                              // 117-136
		l.append(texto(endereco.getCidade().getUf().getSigla(), 2));            // 137-138
		l.append(numero(String.valueOf(totalPrimeiroDia), 5));                  // 139-143 empregados no 1o dia
		l.append(texto("", 1));                                                 // 144 porte
		l.append(numero(pessoa.getComplemento().getCnae() != null ? pessoa.getComplemento().getCnae().getCodigo() : "", 7)); // 145-151 CNAE
		l.append(getTelefone(pessoa));                                          // 152-163 DDD e telefone
		l.append(texto(pessoa.getComplemento().getEmailPrincipal(), 50));       // 164-213
		return completar(l);
	}

	/**
	 * The text for positions 066-069 comes from UtilityDadosCaged.findDiaSaidaColaborador, which
	 * receives PERIODO and the worker as request attributes named PERIODO and colaborador. The
	 * salary is the one in force on PERIODO.
	 */
	private String getRegistroMovimentacao(Empresa empresa, Colaborador c, Date periodo, int sequencia) throws ExceptionService {
		Pessoa pessoa = c.getPessoa();
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("PERIODO", periodo);
		r.setAttribute("colaborador", c);
		String movimento = new UtilityDadosCaged().findDiaSaidaColaborador(r);
		Double salario = new CalculoFolhaPagamentoUtilities().findSalarioMensal(c, periodo);
		StringBuilder l = new StringBuilder();
		l.append(getTipoRegistroMovimentacao());                                // 001 tipo registro
		l.append("1");                                                          // 002 CNPJ
		l.append(numero(empresa.getPessoa().getComplemento().getCnpj(), 14));   // 003-016
		l.append(numero(String.valueOf(sequencia), 5));                         // 017-021 sequencia
		l.append(numero(c.getNumeroPis(), 11));                                 // 022-032 PIS
		// Sexo 1 is written as "2"; any other value, and null, is written as "1".
		l.append(c.getSexo() != null && c.getSexo().shortValue() == 1 ? "2" : "1"); // 033 sexo
		l.append(UtilityFilesRH.formatarDatas8Digitos(pessoa.getComplemento().getDataNascimento())); // 034-041
		l.append(numero(c.getGrauInstrucao() != null ? c.getGrauInstrucao().getCodigo() : "", 2)); // 042-043
		l.append(texto("", 4));                                                 // 044-047
		// The salary is formatted with two decimals, and numero then keeps only its digits. For
		// example, 1500.00 is written as 00150000.
		l.append(numero(StringUtil.refina(ContatoFormatUtil.formataNumero(salario, 2)), 8)); // 048-055 salario
		l.append(numero(c.getJornadaSemanal() != null ? c.getJornadaSemanal().toString() : "", 2)); // 056-057 horas
		l.append(UtilityFilesRH.formatarDatas8Digitos(c.getDataAdmissao()));   // 058-065 admissao
		l.append(texto(movimento, 4));                                          // 066-069 movimento e dia
		l.append(texto(pessoa.getNome(), 40));                                  // 070-109
		l.append(numero(c.getCarteiraProfissional(), 8));                       // 110-117 CTPS
		l.append(numero(c.getSerieCarteiraProfissional(), 4));                  // 118-121 serie
		l.append(texto("", 7));                                                 // 122-128
		l.append(texto("", 1));                                                 // 129 raca
		l.append("2");                                                          // 130 deficiente nao
		l.append(numero(c.getFuncao() != null && c.getFuncao().getCbo() != null ? c.getFuncao().getCbo().getCodigo() : "", 6)); // 131-136 CBO
		l.append("2");                                                          // 137 aprendiz nao
		l.append(texto(c.getUfCarteiraProfissional() != null ? c.getUfCarteiraProfissional().getSigla() : "", 2)); // 138-139
		l.append(texto("", 1));                                                 // 140 tipo deficiencia
		// numero keeps the last 11 digits of the value read here.
		l.append(numero(pessoa.getComplemento().getCnpj(), 11));                // 141-151 CPF
		l.append(numero(pessoa.getEndereco() != null ? pessoa.getEndereco().getCep() : "", 8)); // 152-159 CEP
		// Only X records add positions 160-166. A C record ends at 159, and completar fills the
		// rest with blanks.
		if ("X".equals(getTipoRegistroMovimentacao())) {
			l.append(competencia(periodo));                                     // 160-165 competencia acertada
			l.append("1");                                                      // 166 inclusao
		}
		return completar(l);
	}

	private String competencia(Date periodo) {
		// The year-month text puts the year in its first four characters. The method moves those
		// after the last two (the month), which gives the MMAAAA form that position 007 of record
		// A expects.
		String anoMes = UtilityFilesRH.formatarDatas6DigitosAnoMes(selverio.tools.DateUtil.nextMonth(periodo, getMesCompetencia()));
		return anoMes.substring(4, 6) + anoMes.substring(0, 4);
	}

	private static String getEndereco(Endereco endereco) {
		// The complemento is appended only when it is not null. texto then fits the result to the
		// width of its field.
		return endereco.getLogradouro() + " " + endereco.getNumero() + (endereco.getComplemento() != null ? " " + endereco.getComplemento() : "");
	}

	private static String getTelefone(Pessoa pessoa) {
		String fone = pessoa.getComplemento().getFone1() != null ? pessoa.getComplemento().getFone1().replaceAll("[^0-9]", "") : "";
		// The last 8 digits are the number and any digits before them are the area code. For
		// example, "(11) 1234-5678" becomes 1112345678, which gives 0011 followed by 12345678.
		// With 8 or fewer digits, the area code is written as zeros.
		String ddd = fone.length() > 8 ? fone.substring(0, fone.length() - 8) : "";
		String numero = fone.length() > 8 ? fone.substring(fone.length() - 8) : fone;
		return numero(ddd, 4) + numero(numero, 8);
	}

	private static String texto(String valor, int tamanho) {
		// A null value becomes blanks. Special characters are replaced and the text is upper-cased
		// before it is padded on the right with spaces.
		return UtilityFilesRH.completarComBrancoDireita(valor == null ? "" : StringUtil.substituiCaractereEspecial(valor).toUpperCase(), tamanho);
	}

	private static String numero(String valor, int tamanho) {
		// Non-digits are dropped. A longer value keeps its right-most digits, and a shorter one is
		// padded with zeros on the left, so "12-3" at width 5 becomes 00123.
		String digitos = valor == null ? "" : valor.replaceAll("[^0-9]", "");
		if (digitos.length() > tamanho) {
			digitos = digitos.substring(digitos.length() - tamanho);
		}
		return UtilityFilesRH.completarComZeroEsquerda(digitos, tamanho);
	}

	private static String completar(StringBuilder linha) throws ExceptionService {
		// A line over 240 positions raises an error naming its length instead of being cut.
		// Shorter lines are padded with spaces to exactly 240.
		if (linha.length() > 240) {
			throw new ExceptionService("Registro do CAGED com " + linha.length() + " posições; o layout tem 240.");
		}
		return UtilityFilesRH.completarComBrancoDireita(linha.toString(), 240);
	}
}
