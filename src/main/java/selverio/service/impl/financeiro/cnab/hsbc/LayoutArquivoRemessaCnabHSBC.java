/*
 * Builds a 240-position CNAB payroll remittance file by appending fixed-width lines in a fixed
 * order: file header, batch header, one segment A detail per remittance item, batch trailer, file
 * trailer. Each writer method opens its own appending FileWriter on the same file, writes exactly
 * one line and closes it, so the call order is the record order. Two static fields carry the
 * detail count and the running payment total from the detail writes into both trailers. If an
 * IOException escapes the writers, the partial file is deleted and the error is rethrown.
 */
package selverio.service.impl.financeiro.cnab.hsbc;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ContaSalarioColaborador;
import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

public class LayoutArquivoRemessaCnabHSBC {

	/**
	 * Next detail sequence number; starts at 1 and is incremented after each detail line, so after
	 * n details it holds n + 1, which both trailers use to derive their record counts.
	 */
	private static Integer numeroSequencial = 1;
	/**
	 * Running sum of every written item's payment value, added in the detail writer and printed in
	 * the batch trailer.
	 */
	private static Double valorTotalFolha = 0.0;

	/**
	 * Only the "240" position layout is handled; any other value returns without creating a file
	 * or raising an error.
	 */
	public static void gerarArquivoCnabFolhaHSBC(RemessaFolhaCnab remessaFolhaCnab, File file)
			throws IOException, ExceptionService {

		if (remessaFolhaCnab.getLayoutFolhaPagamento().getPosicoes().equals("240")) {
			gerarArquivoCnabFolhaHSBC240(remessaFolhaCnab, file);
		}
		
	}

	/**
	 * Synchronized because the static counter and total are shared across calls; two overlapping
	 * generations would otherwise mix each other's sequence numbers and totals.
	 */
	public static synchronized void gerarArquivoCnabFolhaHSBC240(RemessaFolhaCnab remessaFolhaCnab, File file)
			throws IOException, ExceptionService {

		// The name is derived from the current day, month, hour and minute, so two generations
		// into the same folder within one minute hit the exists check below and the second is
		// refused.
		File arquivo = new File(file, criarNomeArquivoFolhaHSBC() + ".txt");
		// Reset is required because the static fields survive between calls; without it a second
		// file would continue numbering and summing from the previous run.
		numeroSequencial = 1;
		valorTotalFolha = 0.0;

		if (!arquivo.exists()) {
			try {
				// The record writers append to this file in the exact order below; the trailers
				// depend on the counter and total left by the detail loop, so they must run after
				// it.
				arquivo.createNewFile();
				escreverHeaderFolhaHSBC240(remessaFolhaCnab, arquivo);
				escreverHeaderLoteFolhaHSBC240(remessaFolhaCnab, arquivo);
				for (ItemRemessaFolhaCnab itemRemessa : remessaFolhaCnab.getItemRemessaFolhaCnab()) {
					escreverDetailSegmentoAFolhaHSBC240(itemRemessa, arquivo);
				}
				escreverTrailerLoteFolhaHSBC240(remessaFolhaCnab, arquivo);
				escreverTrailerFolhaHSBC240(remessaFolhaCnab, arquivo);

			} catch (IOException ex) {
				// Removing the partial file keeps a broken remittance from being sent and lets a
				// retry pass the exists check above.
				arquivo.delete();
				ex.printStackTrace();
				// Only the message is kept in the rethrown exception, so callers see the
				// validation text raised by the writers.
				throw new IOException(ex.getMessage());
			}
		} else {
			throw new IOException("Já existem um outro arquivo com mesmo nome na mesma pasta. Operacao cancelada.");
		}
	}

	/**
	 * Produces "FP_" + DDMM + "_" + HHmm, each part zero-padded to two digits; for 5 March at
	 * 09:07 the result is "FP_0503_0907".
	 */
	private static String criarNomeArquivoFolhaHSBC() {

		String nomeArquivo;

		Timestamp dataCompleta = DateUtil.toTimestamp(new Date());
		Integer day = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		Integer horas = dataCompleta.getHours();
		Integer minutos = dataCompleta.getMinutes();

		nomeArquivo = "FP_" + (day.toString().length() == 1 ? ("0" + day.toString()) : day) + (mes.toString().length() == 1 ? ("0" + mes.toString()) : mes) + "_" + (horas.toString().length() == 1 ? ("0" + horas.toString()) : horas) + ((minutos.toString().length() == 1 ? ("0" + minutos.toString()) : minutos));

		return nomeArquivo;
	}

	/**
	 * Writes the file header (record type "0", batch "0000"); it also validates the company
	 * account data and throws IOException on a missing or oversized value, which aborts the whole
	 * generation.
	 */
	private static void escreverHeaderFolhaHSBC240(RemessaFolhaCnab remessaFolhaCnab, File arquivo) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		writer.append("0000");
		writer.append("0");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		writer.append(getTipoInscricaoEmpresa(remessaFolhaCnab.getEmpresa().getPessoa()));
		// The company document number is left-padded with zeros to 14 positions, so an 11-digit
		// CPF fills the same field as a CNPJ.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getComplemento().getCnpj(), 14));
		// The agreement number must be present and at most 20 characters; it is then filled to
		// exactly 20 positions.
		if ( remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha() != null ) {
			if ( remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha().length() <= 20 ) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha(), 20));
			} else {
				throw new IOException("O Codigo de Convênio de Pagamento Folha excede a quantidade permitida no layout de 20 caracteres!");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento Folha");
		}

		if ( remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia() != null ) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia(), 5));
		} else {
			throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência. ");
		}

		writer.append(" ");

		if ( remessaFolhaCnab.getContaValor().getNrConta() != null ) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNrConta(), 12));
		} else {
			throw new IOException("A Conta utilizada pela Empresa está sem o Número da Conta. ");
		}

		if ( remessaFolhaCnab.getContaValor().getDvConta() != null ) {
			writer.append(remessaFolhaCnab.getContaValor().getDvConta());
		}

		writer.append(" ");

		String nomeEmpresa = remessaFolhaCnab.getEmpresa().getPessoa().getNome();

		// The name field is kept at 30 positions: shorter names go through the right-blank filler
		// and longer ones are cut to their first 30 characters. The same pattern is used for every
		// text field below.
		if ( nomeEmpresa.length() <= 30 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30));
	} else {
			writer.append(nomeEmpresa.substring(0, 30));
		}
		String nomeBanco = remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNomeBanco();

		if ( nomeBanco.length() <= 30 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(nomeBanco, 30));
		} else {
			writer.append(nomeBanco.substring(0, 30));
		}

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		writer.append("1");

		// Date comes from the remittance's registration date, while the time field that follows is
		// taken from the clock at writing time.
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaFolhaCnab.getDataCadastro()));
		writer.append(getHoraGeracao(remessaFolhaCnab.getHoraGeracao()));

		// Daily registration number, zero-padded to six positions.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getNumRegistroDiario().toString(), 6));
		writer.append("020");
		writer.append("01600");

		writer.append("CPG");
		writer.append("Y2K");

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 14));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 49));
		writer.println();
		writer.flush();
		writer.close();
	}

	/**
	 * Chooses the inscription type from the document length: 14 characters gives "2", 11 gives
	 * "1"; any other length returns an empty string, so that position is not filled.
	 */
	public static String getTipoInscricaoEmpresa(Pessoa pessoa) {

		if (pessoa.getComplemento().getCnpj().length() == 14) {
			return "2";
		} else if (pessoa.getComplemento().getCnpj().length() == 11) {
			return "1";
		}

		return "";
	}

	/**
	 * Returns the time as HHmmss with each part zero-padded; at 9:05:03 it yields "090503".
	 */
	public static String getHoraGeracao(Timestamp dataEHora) {

		String hora = "";
		String minutos = "";
		String segundos = "";

		String completoHora = "";

		// Uses the current time, not the given timestamp
		Timestamp horaCorrente = DateUtil.toTimestamp(new Date());
		hora = String.valueOf(horaCorrente.getHours());
		minutos = String.valueOf(horaCorrente.getMinutes());
		segundos = String.valueOf(horaCorrente.getSeconds());

		completoHora = (hora.length() == 1 ? "0" + hora : hora.toString()) + (minutos.length() == 1 ? "0" + minutos : minutos.toString()) + (segundos.length() == 1 ? "0" + segundos : segundos.toString());

		return completoHora;
	}

	/**
	 * Writes the batch header (batch "0001", record type "1") with the same company validations as
	 * the file header, followed by the company address fields.
	 */
	private static void escreverHeaderLoteFolhaHSBC240(RemessaFolhaCnab remessaFolhaCnab, File arquivo) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		writer.append("0001");
		writer.append("1");
		writer.append("C");

		writer.append("30");

		writer.append("01");
		writer.append("020");

		writer.append(" ");

		writer.append(getTipoInscricaoEmpresa(remessaFolhaCnab.getEmpresa().getPessoa()));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getComplemento().getCnpj(), 14));
		if ( remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha() != null ) {
			if ( remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha().length() <= 20 ) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaFolhaCnab.getContaValor().getNumeroConvenioPagamentoFolha(), 20));
			} else {
				throw new IOException("O Codigo de Convênio de Pagamento Folha excede a quantidade permitida no layout de 20 caracteres!");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento Folha");
		}

		if ( remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia() != null ) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getAgenciaValor().getNrAgencia(), 5));
		} else {
			throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência. ");
		}

		writer.append(" ");

		if ( remessaFolhaCnab.getContaValor().getNrConta() != null ) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getContaValor().getNrConta(), 12));
		} else {
			throw new IOException("A Conta utilizada pela Empresa está sem o Número da Conta. ");
		}

		if ( remessaFolhaCnab.getContaValor().getDvConta() != null ) {
			writer.append(remessaFolhaCnab.getContaValor().getDvConta());
		}

		writer.append(" ");


		String nomeEmpresa = remessaFolhaCnab.getEmpresa().getPessoa().getNome();

		if ( nomeEmpresa.length() <= 30 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30));
		} else {
			writer.append(nomeEmpresa.substring(0, 30));
		}


		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

		String logradouro = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getLogradouro();
		
		if ( logradouro.length() <= 30 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30));
	} else {
			writer.append(logradouro.substring(0, 30));
		}
		


		// Address numbers longer than five characters are rejected instead of truncated; shorter
		// ones are zero-padded on the left to five positions.
		if ( remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getNumero().length() <= 5 ) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getNumero(), 5));
		} else {
			throw new IOException("Para este arquivo de remessa, número do endereço da agência não pode conter mais de 5 dígitos. Maior número permitido: Nº: 99999");
		}

		String complemento = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getComplemento();
		
		if ( complemento.length() <= 15 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15));
		} else {
			writer.append(complemento.substring(0, 15));
		}

		String cidade = remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao();
		
		if ( cidade.length() <= 20 ) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20));
		} else {
			writer.append(cidade.substring(0, 20));
		}
				
		// The postal code is split into a five-character prefix and a three-character suffix; both
		// calls throw when the code is null or empty.
		writer.append(getDadosCep(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCep(), Integer.valueOf(1)));
		writer.append(getDadosCep(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCep(), Integer.valueOf(2)));
		
		
		
		writer.append(remessaFolhaCnab.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
		writer.append("N");

		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 17));

		writer.println();
		writer.flush();
		writer.close();
	}

	/**
	 * Type 1 returns characters 0–4 and any other type returns characters 5–7, so the code must
	 * hold at least eight characters with no separator; for "01310100" the parts are "01310" and
	 * "100".
	 */
	public static String getDadosCep(String cep, Integer tipo) throws IOException{
		
		if(cep != null && ! cep.isEmpty()){
		
			if(tipo.equals(1)){
				return cep.substring(0, 5);
			}else{
				return cep.substring(5, 8);
			}
		}else{
			throw new IOException("No cadastro da Agência está faltando o CEP. Operação cancelada.");
		
		}
	}
	 
	/**
	 * Writes one segment A detail (record type "3") for a single employee using the current static
	 * sequence number; the sequence only advances after all fields have been written successfully.
	 */
	private static void escreverDetailSegmentoAFolhaHSBC240(ItemRemessaFolhaCnab itemRemessa, File arquivo) throws IOException, ExceptionService {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append(itemRemessa.getRemessaFolhaCnab().getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		writer.append("0001");
		writer.append("3");
		// Sequence numbers run 1, 2, 3… in loop order because the counter is reset before the loop
		// and incremented at the end of each successful detail.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		writer.append("A");
		writer.append("0");
		writer.append("00");
		writer.append("000");
		writer.append(itemRemessa.getRemessaFolhaCnab().getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		
		// Employee bank data comes back as a map keyed by agency, account and account digit; a
		// null or empty map means the employee has no bank data and stops the generation.
		HashMap dadosColaborador = UtilCnabFolha.getDadosColaborador(itemRemessa.getColaborador());

		if ( dadosColaborador != null && !dadosColaborador.isEmpty() ) {
			
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda((String) dadosColaborador.get("AGENCIA_COL"), 5));
			writer.append(" ");
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda( (String) dadosColaborador.get("CONTA_COL"), 12));
	        String digitoConta = "";
			// A two-character account digit keeps only its first character, since the layout
			// reserves a single position here.
			if( ( (String) dadosColaborador.get("DIG_CONTA_COL")).length() == 2){
				digitoConta = ( (String) dadosColaborador.get("DIG_CONTA_COL")).substring(0,1);
			}else{
				digitoConta = (String) dadosColaborador.get("DIG_CONTA_COL");
			} 
			writer.append(digitoConta);
			writer.append(" ");
			
			String nomeColaborador = itemRemessa.getColaborador().getPessoa().getNome();
			
			if ( nomeColaborador.length() <= 30 ) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(nomeColaborador, 30));
		} else {
				writer.append(nomeColaborador.substring(0, 30));
		}
			
			// The item's identifier, zero-padded to 16 positions, fills the reference field.
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda( itemRemessa.getIdentificador().toString() , 16));
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 4));
			writer.append(UtilityArquivoCnab.formatarDatas8Digitos(itemRemessa.getRemessaFolhaCnab().getDataDebitoContaEmpresa()));
			writer.append("R$ ");
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 17));
			
			// The total is accumulated from the raw value before formatting, so the batch trailer
			// sums the unrounded amounts and formats them once.
			valorTotalFolha = valorTotalFolha + itemRemessa.getValorPgto();
			// The value is formatted with two decimals and then passed through StringUtil.refina
			// before being zero-padded to 13 positions.
			String valorSalarioLiquido = ContatoFormatUtil.formataNumero(itemRemessa.getValorPgto(),2);
			valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
			
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 13));
			writer.append("S");
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 30));
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 12));
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 40));
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 2));
			writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 5));
			
			// The active salary account is picked from the employee's accounts; its account-type
			// code is required and is zero-padded to two positions.
			ContaSalarioColaborador contaSalarioColaborador = UtilityArquivoCnab.getContaBancariaAtivaByPessoa(itemRemessa.getColaborador().getPessoa().getContaSalarioColaborador());
			
			if(contaSalarioColaborador.getNumRazaoContaBancaria() != null){
				writer.append(UtilityArquivoCnab.completarComZeroEsquerda( contaSalarioColaborador.getNumRazaoContaBancaria().getCodigo(), 2));
				writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 3));
				writer.append("0");
				writer.append(UtilityArquivoCnab.completarComBrancoDireita( "", 10));
			}else{
				throw new IOException("No cadastro dos dados bancários do colaborador/a: " + itemRemessa.getColaborador().getPessoa().getNome() + " está sem Tipo de Conta (Razao da Conta). \nVá ao recurso 47 - Cadastro de Pessoas e corriga o cadastro.");
			}
			
			numeroSequencial++;
			
			writer.println();
			writer.flush();
			writer.close();
		} else {
			// The file is deleted here as well, so a missing-bank-data error leaves no partial
			// remittance even though the outer handler also deletes on IOException.
			arquivo.delete();
			throw new IOException("Existem Colaboradores sem Dados Bancarios. Vá até o Recurso Manutenção de Colaborador e atualize o cadastro dos colaboradores sem Dados Bancários. Operação cancelada! Colaborador: " + itemRemessa.getColaborador().getIdentificador() + " - " + itemRemessa.getColaborador().getPessoa().getNome());
		}
	}

	/**
	 * Writes the batch trailer (record type "5"): a record count and the total of all detail
	 * values.
	 */
	private static void escreverTrailerLoteFolhaHSBC240(RemessaFolhaCnab remessaFolhaCnab, File arquivo) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		writer.append("0001");
		writer.append("5");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		
		// Counts the batch header, all details and this trailer: with 3 details the counter is 4,
		// giving 5 records.
		Integer registros = numeroSequencial + 1;
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		// The accumulated total uses the same formatting as the detail values, padded to 15
		// positions.
		String valorSalarioLiquido = ContatoFormatUtil.formataNumero(valorTotalFolha,2);
		valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 15));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 199));
		writer.println();
		writer.flush();
		writer.close();
	}

	/**
	 * Writes the file trailer (record type "9", batch "9999"), declaring a single batch to match
	 * the one batch header written.
	 */
	private static void escreverTrailerFolhaHSBC240(RemessaFolhaCnab remessaFolhaCnab, File arquivo) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append(remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos().getNrBanco());
		writer.append("9999");
		writer.append("9");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		writer.append("000001");
		
		// Counts every line in the file: file header, batch header, n details, batch trailer and
		// this trailer; with 3 details the counter is 4, giving 7.
		Integer registros = ( numeroSequencial + 3 );
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 211));
		
		writer.println();
		writer.flush();
		writer.close();
	}
}
