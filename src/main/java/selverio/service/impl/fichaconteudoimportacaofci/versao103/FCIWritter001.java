/*
 * Writes an FCI text file made of three blocks. Each block is written to its own UTF-8 temporary
 * file, then copied in the order 0, 5, 9 into the target, after which the temporaries are deleted.
 * Every record is a register code followed by '|'-separated fields and a CRLF. The
 * ContadorRegistros field counts records by type as they are written, and the closing records and
 * 9900 lines read those counts, so the blocks must be produced in this order. Counts are never
 * reset, so one instance serves one file.
 */
package selverio.service.impl.fichaconteudoimportacaofci.versao103;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;
import java.util.Set;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.FichaConteudoImportacao;
import selverio.model.vo.Produto;
import selverio.model.vo.ProdutoFichaConteudoImportacao;
import selverio.service.impl.fichaconteudoimportacaofci.exceptions.FCIWritterException;
import selverio.service.impl.spedfiscal.versao007.model.ContadorRegistros;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;

public class FCIWritter001 {

	private FCIFormat007 form = new FCIFormat007();

	private String versao = "1.0";
	private String endOfRegister = "\r\n";
	private char separator = '|';

	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Only 0000, 0010, 5020, 9900, 9990 and 9999 are counted. 0001, 0990, 5001, 5990 and 9001 are
	 * not, and the constant added in each closing total makes up for them.
	 */
	private ContadorRegistros cont = new ContadorRegistros();

	public void fciWritter(FichaConteudoImportacao vo, File file) throws FCIWritterException, ExceptionDatabase, ExceptionService {

		try {

			vo.getDataInicial();
			Empresa emp = vo.getEmpresa();
			List produtos = vo.getProdutos();

			File bloco0 = createWritterBlock0(emp);
			File bloco5 = createWritterBlock5(emp, produtos);
			File bloco9 = createWritterBlock9();

			apendToSomeFile(file, bloco0, bloco5, bloco9);

		} catch (IOException ex) {
			logger.error(ex.getClass(), ex);
			throw new FCIWritterException("Diretório não encontrado");
		}

	}

	private File getFilePath(String directory, Date date) {

		String fileName = "fci";

		String dtIn = DateUtil.dateToStr(date, "dd_MM_yyyy");

		File f = new File(directory + File.separatorChar + fileName + dtIn + ".txt");
		return f;
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco0
	 * 
	 * @throws IOException
	 * @throws ExceptionDatabase
	 * @throws FCIWritterException
	 */
	private File createWritterBlock0(Empresa emp) throws IOException, ExceptionDatabase, FCIWritterException {

		// The temporary file goes to the platform's default temp directory and is written in
		// UTF-8.
		File f = File.createTempFile("fci_bloco_0", ".txt");
		PrintWriter p = new PrintWriter(f, "UTF-8");

		writterReg0000(p, emp);

		writterReg0001(p, "Texto em caracteres UTF-8: (dígrafo BR)'ção',(dígrafo espanhol-enhe)'ñ',(trema)'Ü',(ordinais)'ªº',(ligamento s+z alemão)'ß'.");

		writterReg0010(p, emp);

		writterReg0990(p);

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro reg0000
	 */
	private void writterReg0000(PrintWriter p, Empresa emp) {
		p.append("0000");
		// The CNPJ is cleaned but not truncated, while the name is cut to 100 characters; a null
		// pessoa or complemento throws NullPointerException.
		p.append(separator + form.clearString(emp.getPessoa().getComplemento().getCnpj()));
		p.append(separator + form.formatString(emp.getPessoa().getNome(), 100));
		p.append(separator + versao);
		p.append(endOfRegister);
		cont.soma1("0000");
	}

	/**
	 * Escreve o registro FCI0001
	 */
	private void writterReg0001(PrintWriter p, String texto) {
		p.append("0001");
		p.append(separator + texto);
		p.append(endOfRegister);

	}

	/**
	 * Escreve o registro FCI0010
	 */
	private void writterReg0010(PrintWriter p, Empresa emp) {
		Endereco end = emp.getPessoa().getEndereco();
		p.append("0010");
		// Fields are cut to 14, 255, 20, 255, 8, 255 and 2 characters. A null leaf value such as
		// logradouro gives an empty field, but a null endereco, cidade or uf throws
		// NullPointerException.
		p.append(separator + form.formatString(form.clearString(emp.getPessoa().getComplemento().getCnpj()), 14));
		p.append(separator + form.formatString(emp.getPessoa().getNome(), 255));
		p.append(separator + form.formatString(form.clearString(emp.getPessoa().getComplemento().getInscEst()), 20));
		p.append(separator + form.formatString(end.getLogradouro(), 255));
		p.append(separator + form.formatStringClear(end.getCep(), 8));
		p.append(separator + form.formatString(end.getCidade().getDescricao(), 255));
		p.append(separator + form.formatString(end.getCidade().getUf().getSigla(), 2));
		p.append(endOfRegister);
		cont.soma1("0010");
	}

	/**
	 * Escreve o registro FCI0990
	 */
	private void writterReg0990(PrintWriter p) {
		p.append("0990");

		// Block 0 has four lines (0000, 0001, 0010 and 0990), and only 0000 and 0010 are counted,
		// so the count for '0' is 2 and 2 + 2 gives 4.
		p.append(separator + form.formatNumberLong(cont.getNrLinhas('0') + 2));

		p.append(endOfRegister);
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco5
	 * 
	 * @throws IOException
	 * @throws ExceptionDatabase
	 * @throws FCIWritterException
	 */
	private File createWritterBlock5(Empresa emp, List produtos) throws IOException, ExceptionDatabase, FCIWritterException {

		File f = File.createTempFile("fci_bloco_5", ".txt");
		PrintWriter p = new PrintWriter(f, "UTF-8");

		writterReg5001(p);
		writterReg5020(p, produtos);
		writterReg5990(p);

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro FCI5001
	 */
	private void writterReg5001(PrintWriter p) {
		p.append("5001");
		p.append(endOfRegister);
	}

	/**
	 * Escreve o registro FCI5020
	 */
	private void writterReg5020(PrintWriter p, List produtos) {

		// Each element must be a ProdutoFichaConteudoImportacao. An empty list writes no 5020
		// lines and leaves 5020 out of the counts and out of the 9900 lines.
		for (Object o : produtos) {

			ProdutoFichaConteudoImportacao pf = (ProdutoFichaConteudoImportacao) o;
			Produto prod = pf.getProduto();
			p.append("5020");
			p.append(separator + form.formatString(prod.getNome(), 255));
			p.append(separator + form.formatString(prod.getNcm().getCodigo(), 8));
			p.append(separator + form.formatString(prod.getIdentificador().toString(), 50));
			// The fourth field is left empty. The values that follow use formatNumber with two
			// decimals, which does not accept null.
			p.append(separator + "");
			p.append(separator + form.formatString(prod.getUnidadeMedida().getUnidadeMedidaFCI().getSigla(), 6));
			p.append(separator + form.formatNumber(pf.getValorSaidaMercadoria(), 2));
			p.append(separator + form.formatNumber(pf.getValorParcelaImportada(), 2));
			p.append(separator + form.formatNumber(pf.getCoeficienteImportacao(), 2));
			p.append(endOfRegister);
			cont.soma1("5020");

		}

	}

	/**
	 * Escreve o registro FCI5990
	 */
	private void writterReg5990(PrintWriter p) {
		p.append("5990");
		// With two products the block is 5001, two 5020 lines and 5990, so 2 counted + 2 = 4.
		p.append(separator + form.formatNumberLong(cont.getNrLinhas('5') + 2));
		p.append(endOfRegister);
	}

	/**
	 * Cria o arquivo temporario e os conteudos do bloco9
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private File createWritterBlock9() throws FileNotFoundException, IOException {

		File f = File.createTempFile("fci_bloco_9", ".txt");
		PrintWriter p = new PrintWriter(f, "UTF-8");

		writterReg9001(p);
		writterReg9900(p);
		writterReg9990(p);
		writterReg9999(p);

		p.flush();
		p.close();

		return f;
	}

	/**
	 * Escreve o registro FCI9001
	 */
	private void writterReg9001(PrintWriter p) {
		p.append("9001");
		p.append(endOfRegister);
	}

	/**
	 * Escreve os registros FCI9900: tipo de registro e número de registros
	 */
	private void writterReg9900(PrintWriter p) {

		// Writes one 9900 line per type counted so far, in the key order of the counter map,
		// before any block 9 type is added.
		Set keys = cont.getContador().keySet();
		int contador = 0;
		for (Object o : keys) {

			String tk = (String) o;
			Long value = cont.getContador().get(tk);
			writterReg9900Aux(p, tk, value);

			contador++;
		}

		// Counts are added after the loop because inserting keys inside it would change the key
		// set being iterated. 9990 and 9999 are counted before they are written so the totals
		// include them, yet they get no 9900 line.
		cont.somaVarios("9900", contador);
		cont.soma1("9990");
		cont.soma1("9999");

	}

	/**
	 * Escreve o registro FCI9990
	 */
	private void writterReg9990(PrintWriter p) {
		p.append("9990");

		// Adds 1 for the uncounted 9001; 9990 and 9999 were already counted in writterReg9900.
		p.append(separator + form.formatNumberLong(cont.getNrLinhas('9') + 1));

		p.append(endOfRegister);
	}

	private void writterReg9999(PrintWriter p) {
		p.append("9999");
		// With two products the counted records are 0000, 0010, two 5020, three 9900, 9990 and
		// 9999, nine in all. Adding the five uncounted records gives 14, the file's full line
		// count of 4 + 4 + 6.
		p.append(separator + form.formatNumberLong(cont.getNrLinhasTotal() + 5));
		p.append(endOfRegister);
	}

	/**
	 * Escreve um registro FCI9900: tipo de registro e número de registros
	 */
	private void writterReg9900Aux(PrintWriter p, String tk, Long value) {
		p.append("9900");
		p.append(separator + tk);
		p.append(separator + form.formatNumberInt(value.intValue()));
		p.append(endOfRegister);
	}

	/**
	 * Apende o conteudo dos arquivos temporarios ao arquivo principal
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void apendToSomeFile(File file, File bloco0, File bloco5, File bloco9) throws FileNotFoundException, IOException {

		// Opening the target this way discards any existing content before the blocks are copied
		// in.
		OutputStream out = new FileOutputStream(file);

		copy(bloco0, out);
		copy(bloco5, out);
		copy(bloco9, out);

		bloco0.delete();
		bloco5.delete();
		bloco9.delete();

		out.close();

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; bytes pass unchanged, so each block's
	 * UTF-8 text reaches the target as written.
	 */
	void copy(File src, OutputStream out) throws IOException {

		InputStream in = new FileInputStream(src);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
	}
}
