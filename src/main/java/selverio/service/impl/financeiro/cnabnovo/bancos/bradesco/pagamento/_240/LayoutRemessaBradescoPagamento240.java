/*
 * Produces a Bradesco CNAB 240 payment remittance as a sequence of 240-character text records
 * appended to one file. The shared fields need a call order: createFile, buildHeaderFile, then for
 * each lote resetCounter and resetValorTotal, buildHeaderPackage with one item, buildDetail with
 * the bordero and buildTrailerPackge, and finally buildTrailerFile and validationBeforePrint. Each
 * item's forma de lançamento code is looked up in the tipoServico1, 2 and 3 sets of
 * ConstantsCnabBancoBradesco. The match picks the A, J or O lote header, detail segment and lote
 * trailer, and every detail item is then followed by a segment B. Five fields shared by all
 * builders carry the lote number, the detail sequence, the per-lote and per-file record counts and
 * the paid total from the records that change them into the trailers that print them.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.pagamento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.constants.ConstantsCnabBancoBradesco;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento.UtilityBradesco;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes a Bradesco CNAB 240 payment remittance file, one 240-character line per record. Every
 * builder opens the file in append mode, writes exactly one line and closes it, so the order of
 * calls decides the order of records. The counters belong to each instance. createFile and
 * resetCounter are the only places that reset them.
 */
public class LayoutRemessaBradescoPagamento240 implements RemessaPagamentoCnabInterface {

	/**
	 * Target file set by createFile. Every record builder reopens it in append mode, so it must be
	 * set before any build call.
	 */
	private File arquivo;
	/**
	 * Sequence number of the next detail record within the current lote. resetCounter sets it to
	 * 1, and every segment A, B, J, J52 and O advance it by one.
	 */
	private Integer numeroSequencial;
	/**
	 * Sum of item.getValorPago() added by segments A, J and O. J52 and B leave it alone, so each
	 * item counts once. Only resetValorTotal sets it, to 0; before that it is null and the first
	 * += throws NullPointerException on unboxing. Each lote trailer prints it.
	 */
	private Double valorTotalPago;
	/**
	 * Current lote number. createFile sets it to 0 and each lote header increments it before
	 * writing, so the first lote is 0001. Detail records and the lote trailer reuse the value, and
	 * buildTrailerFile writes it as the lote count.
	 */
	private Integer numeroTotalLotes;
	/**
	 * Records written to the file so far. Every record builder adds one for its own line, and
	 * buildTrailerFile adds its own before writing, so the total includes the file header and
	 * trailer.
	 */
	private Integer numeroRegistroArquivo;
	/**
	 * Records in the current lote, including its header and trailer. resetCounter sets it to 0,
	 * and it is incremented by the lote header, each detail segment and the lote trailer.
	 */
	private Integer qtdeRegistroLote;

	/**
	 * Performs no validation. The checks this layout needs are made while each record is built,
	 * and they surface as IOException from the builders.
	 */
	@Override
	public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {

	}

	/**
	 * Names the file from UtilityBradesco.getFileName() with a .REM suffix inside the given
	 * directory. An existing file is never reused: the method throws instead, so appending
	 * builders never mix with older content. The lote and file counters start at zero only after a
	 * successful create.
	 */
	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		arquivo = new File(file, UtilityBradesco.getFileName() + ".REM");
		if (!arquivo.exists()) {
			arquivo.createNewFile();
			numeroTotalLotes = 0;
			numeroRegistroArquivo = 0;
		} else {
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// Starts a new lote's numbering. The first detail gets sequence 00001, and the lote count
		// starts from 0, which the lote header then makes 1. valorTotalPago is left untouched, so
		// resetValorTotal must also be called to get a per-lote total.
		numeroSequencial = 1;
		qtdeRegistroLote = 0;
	}

	@Override
	public void resetValorTotal() {
		// The trailers print whatever has been added since the last call, so calling this once per
		// lote gives per-lote totals.
		valorTotalPago = 0.;
	}

	/**
	 * Writes the single file header, with lote 0000 and record type 0. The company comes from the
	 * remessa, and the bank account from its bordero's carteira. The same convênio and account
	 * handling is repeated in the three lote headers.
	 */
	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
		// Append mode means this header is the first line only if it is the first builder called
		// after createFile.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("237"); // CÓDIGO DO BANCO NA COMPENSAÇÃO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4)); // LOTE DE SERVIÇO
		p.append(("0")); // REGISTRO HEADER DE ARQUIVO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); // USO EXCLUSIVO FEBRABAN
		// One digit for the company's inscription type, followed by its CNPJ passed through refina
		// and zero-padded to 14.
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
		// The convênio is required and may not exceed 20 characters. A shorter value is
		// blank-padded on the right, and either failing case throws IOException before the line is
		// printed or any counter changes.
		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento() != null)

		{
			if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento().length() <= 20) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
			} else {
				throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento!");
		}
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); // AGENCIA
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // DIGITO VERIFICADOR DA AGENCIA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); // CONTA
		// A two-character DV is split: the first character fills the DV field and the second the
		// additional DV field. Any other DV is written whole in the first field, with one blank in
		// the second. For example "7X" gives 7 then X, while "5" gives 5 then a blank.
		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 2) {
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(0, 1)); // DV DA CONTA
		} else {
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta()); // DV DA CONTA
		}
		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 2) {
			// DV ADICIONAL DA CONTA
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(1, 2));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		}
		// UTILIZAR APENAS 30 CARACTERES
		if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
			// A name longer than 30 is cut to its first 30 characters, and a shorter one is
			// blank-padded to 30. Both are upper-cased, so the field is 30 wide either way.
			p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()); // NOME DA EMPRESA
		}
		// UTILIZAR APENAS 30 CARACTERES
		p.append(UtilityArquivoCnab.completarComBrancoDireita("BRADESCO", 30));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); // BRANCOS PREENCHIDO POR BRANCOS
		p.append("1"); // ID DO ARQUIVO REMESSA
		// Date and time of generation are taken from the remessa's dataCadastro and horaGeracao,
		// not from the clock, so rebuilding the same remessa repeats them.
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaPagamento.getDataCadastro()));
		p.append(UtilityArquivoCnab.getHoraGeracao(remessaPagamento.getHoraGeracao()));
		// The remessa's sequence number is zero-padded to 6. A null value throws
		// NullPointerException in toString.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6)); // NUMERO DE GERACAO DE ARQUIVO
		p.append("089"); // VERSAO DO LAYOUT DE REMESSA
		p.append("01600"); // DENSIDADE DE GRAVACAO do arquivo
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); // RESERVADO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); // RESERVADO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 29)); // RESERVADO
		// Counted before println. Together with the trailer's own increment, the file total covers
		// both the header and the trailer.
		numeroRegistroArquivo++;
		// println ends the record with the platform line separator, because PrintWriter uses
		// line.separator.
		p.println();

		p.flush();
		p.close();

	}

	/**
	 * The overload without an item writes nothing; lote headers need an item to pick their layout.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {

	}

	/**
	 * Opens a lote whose type follows the given item's forma de lançamento: membership in
	 * tipoServico1, 2 or 3 selects the A, J or O header. A code in none of the sets writes nothing
	 * and leaves numeroTotalLotes unchanged, so the following details carry the previous lote
	 * number.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		if(ConstantsCnabBancoBradesco.tipoServico1.contains(item.getFormaLancamento().getCodigo())){
			buildHeaderPackageSegmentoA(remessaPagamento, item);
		} else if(ConstantsCnabBancoBradesco.tipoServico2.contains(item.getFormaLancamento().getCodigo())){
			buildHeaderPackageSegmentoJ(remessaPagamento, item);
		} else if(ConstantsCnabBancoBradesco.tipoServico3.contains(item.getFormaLancamento().getCodigo())){
			buildHeaderPackageSegmentoO(remessaPagamento, item);
		}
	}

	/**
	 * Writes every item of the bordero into the currently open lote, in list order. Each item gets
	 * its main segment and then a segment B: an A item takes two records, a J item three (J, J52,
	 * B) and an O item two. An item whose code matches no set still gets its segment B.
	 */
	@Override
	public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
		for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
			if(ConstantsCnabBancoBradesco.tipoServico1.contains(item.getFormaLancamento().getCodigo())){
				buildDetailSegmentoA(item, configuracao);
			} else if(ConstantsCnabBancoBradesco.tipoServico2.contains(item.getFormaLancamento().getCodigo())){
				buildDetailSegmentoJ(item, configuracao);
				// J52 is written directly after its J record. It reads the bordero for the payer's
				// data and takes the next sequence number.
				buildDetailSegmentoJ52(item, configuracao, borderoPagto);
			} else if(ConstantsCnabBancoBradesco.tipoServico3.contains(item.getFormaLancamento().getCodigo())){
				buildDetailSegmentoO(item, configuracao);
			}							
			// Runs for every item whichever branch matched, and after the main segment, so B takes
			// the following sequence number.
			buildDetailSegmentoB(item, configuracao);
		}		
	}

	/**
	 * Segment J detail for tipoServico2 items. The título supplies the barcode, beneficiary name,
	 * due date, face value and the discount and mora sums; the item supplies the payment date and
	 * paid amount. The paid amount is added to valorTotalPago, and all three record counters
	 * advance.
	 */
	private void buildDetailSegmentoJ(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);			
		// All título data in this record is read through this one reference from the item's
		// liberação.
		Titulo titulo = item.getItemLiberacao().getTitulo();
		
		p.append("237"); // CODIGO DO BANCO NA COMPENSAÇÃO
		// Detail records carry the lote number set by the last lote header.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); // LOTE DE SERVIÇO
		p.append("3"); // REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // NUMERO CONSECUTIVO
		p.append("J"); // CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("",1)); // USO EXCLUSIVO FEBRABAN
		// The movement code comes from the configuration key TIPO_MOVIMENTO, so the A, J and O
		// details of a run share whatever value it holds.
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao)); // CODIGO DE MOVIMENTO REMESSA
		// The barcode is written as stored. Segment O, by contrast, pads it to 44 and rejects
		// null.
		p.append(titulo.getCodigoDeBarras());// CÓDIGO DE BARRAS
		// Special characters are replaced before the 30-character cut or pad, so the cut applies
		// to the replaced text.
		String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
		//UTILIZAR APENAS 30 CARACTERES
		if (nomeSacado.length() > 30) {
			p.append(nomeSacado.substring(0, 30).toUpperCase()); // NOME DO CEDENTE
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 30).toUpperCase()); // NOME DO CEDENTE
		}
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento())); // DATA DE VENCIMENTO
		// Amounts are formatted with two decimals, passed through refina and zero-padded to 15.
		// Every per-item money field in this class uses the same three steps.
		String valorTitulo = ContatoFormatUtil.formataNumero(titulo.getValor(), 2);
		valorTitulo = StringUtil.refina(valorTitulo);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTitulo, 15)); // VALOR NOMINAL DO TITULO
		
		// Discount and abatement are added before formatting, so the field carries their sum. For
		// example, a 10.00 discount and a 5.00 abatement give one field formatted from 15.00.
		String valorDescontoAbatimento = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro() + titulo.getVrAbatimento(), 2);
		valorDescontoAbatimento = StringUtil.refina(valorDescontoAbatimento);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescontoAbatimento, 15)); // VALOR DESCONTO + ABATIMENTO
		
		// Mora and multa are summed into one field in the same way; for example 2.50 plus 1.00 is
		// formatted from 3.50.
		String valorMoraMulta = ContatoFormatUtil.formataNumero(titulo.getValorJurosEmbutido() + titulo.getValorMultaEmbutida(), 2);
		valorMoraMulta = StringUtil.refina(valorMoraMulta);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMulta, 15)); // VALOR MORA + MULTA
		
		
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); // DATA DO PAGAMENTO
		// The paid amount may differ from the nominal value above, and only the paid amount is
		// added to valorTotalPago.
		String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
		valorPagamento = StringUtil.refina(valorPagamento);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPagamento,15)); // VALOR DO PAGAMENTO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));
		// The título identifier is left-aligned and blank-padded to 20 here and in segment O,
		// whereas segment A zero-pads it on the left.
		p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(),20)); // NUMERO DO DOCUMENTO ATRIBUIDO PELA EMPRESA
		p.append(UtilityArquivoCnab.completarComBrancoDireita("",20)); // BRANCOS
		p.append("09");// CODIGO DA MOEDA
		p.append(UtilityArquivoCnab.completarComBrancoDireita("",6)); // BRANCOS
		p.append(UtilityArquivoCnab.completarComBrancoDireita("",10)); // BRANCOS
		// Counters and the total advance only after all fields are appended, so a getter that
		// throws above leaves every counter unchanged.
		numeroRegistroArquivo++;
		valorTotalPago += item.getValorPago();
		qtdeRegistroLote++;
		numeroSequencial++;
		
		p.println();

		p.flush();
		p.close();
		
	}

/**
 * Segment J52 companion record for a J item. The payer comes from the bordero's company and the
 * beneficiary from the título's person, each written as a one-digit inscription type, a 15-digit
 * number and a 40-character name. It advances the sequence and both record counts but not
 * valorTotalPago, so the lote total counts the J item once.
 */
private void buildDetailSegmentoJ52(ItemBorderoPagamento item, ConfiguracaoCnab configuracao, BorderoPagamento borderoPagto) throws IOException {
		
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);	
		Titulo titulo = item.getItemLiberacao().getTitulo();
	
		p.append("237"); // CODIGO DO BANCO NA COMPENSAÇÃO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); // LOTE DE SERVIÇO
		p.append("3"); // REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(),5)); // NUMERO CONSECUTIVO
		p.append("J"); // CODIGO DO SEGMENTO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		// The movement code is the fixed 01 here, not the configured TIPO_MOVIMENTO used by the J
		// record just before it.
		p.append("01");				
		// Both records carry segment letter J, so the fixed 52 after the movement code is what
		// sets this record apart from the J record it follows.
		p.append("52");		
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(borderoPagto.getEmpresa().getPessoa()));
		// The CNPJ is zero-padded to 15 here, rather than the 14 used in the headers and segment
		// B.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(borderoPagto.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));
		String nomePagador= StringUtil.substituiCaractereEspecial(borderoPagto.getEmpresa().getPessoa().getNome());
		// Names take 40 characters in this record instead of 30: longer ones are cut, shorter ones
		// blank-padded, and both upper-cased.
		if(nomePagador.length() > 40){
			p.append(nomePagador.substring(0, 40).toUpperCase());
		} else {						
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomePagador, 40).toUpperCase());
		}
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));
		String nomeBeneficiario = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
		if(nomeBeneficiario.length() > 40){
			p.append(nomeBeneficiario.substring(0, 40).toUpperCase());
		} else {						
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeBeneficiario, 40).toUpperCase());
		}
		// The closing fields are written empty: one zero, fifteen zeros and forty blanks, then 53
		// blanks that bring the line to 240.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("",53)); // BRANCOS
		numeroSequencial++;
		numeroRegistroArquivo++;
		qtdeRegistroLote++;
		p.println();
		p.flush();
		p.close();		
	}

	/**
	 * Closes the lote using the same tipoServico lookup as buildHeaderPackage. A lote opened with
	 * a J header gets the J trailer only when the item passed here also belongs to tipoServico2,
	 * and a code in no set writes no trailer.
	 */
	@Override
	public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		if(ConstantsCnabBancoBradesco.tipoServico1.contains(item.getFormaLancamento().getCodigo())){
			buildTrailerPackageSegmentoA();
		} else if(ConstantsCnabBancoBradesco.tipoServico2.contains(item.getFormaLancamento().getCodigo())){
			buildTrailerPackageSegmentoJ();
		} else if(ConstantsCnabBancoBradesco.tipoServico3.contains(item.getFormaLancamento().getCodigo())){
			buildTrailerPackageSegmentoO();
		}		
	}

	/**
	 * Writes the file trailer with lote 9999 and record type 9. The record count is incremented
	 * first, so the figure written includes this line. Example: the file header, one lote header,
	 * two A items (four detail lines) and a lote trailer make 7, so this trailer writes 000008.
	 */
	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		numeroRegistroArquivo++;

		p.append("237");
		p.append("9999");
		p.append("9");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// Each lote header incremented numeroTotalLotes once, so here it equals the number of
		// lotes opened.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 6));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroRegistroArquivo.toString(), 6));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));

		p.println();

		p.flush();
		p.close();
	}

	/**
	 * Hands the written file to UtilityArquivoCnab for its final check with a record length of
	 * 240. It must run after buildTrailerFile to see the complete file.
	 */
	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
	}

	/**
	 * Returns the file chosen by createFile, or null before createFile has run.
	 */
	@Override
	public File getFile() throws IOException {
		return arquivo;
	}

	/**
	 * Lote header for segment A items, layout version 045. Like the J and O headers, it adds to
	 * numeroRegistroArquivo and qtdeRegistroLote.
	 */
	private void buildHeaderPackageSegmentoA(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		// The lote number is advanced before it is written, so this header and the details and
		// trailer that follow share the new number. After createFile, the first lote is 0001.
		numeroTotalLotes++;

		p.append("237"); // CÓDIGO DO BANCO NA COMPENSAÇÃO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); // LOTE DE SERVIÇO
		p.append("1"); // REGISTRO HEADER DE LOTE
		p.append("C"); // TIPO DE OPERACAO
		// Service type and forma de lançamento are both read from the item's FormaLancamento, so
		// the item passed sets them for the whole lote.
		p.append(item.getFormaLancamento().getTipoServico().getCodigo()); // TIPO DE SERVICO
		p.append(item.getFormaLancamento().getCodigo()); // FORMA DE LANCAMENTO
		p.append("045"); // VERSAO DO LAYOUT DO LOTE DE SERVICO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); // BRANCOS
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); // TIPOS DE INSCRICAO
		// The CNPJ is passed through StringUtil.refina here, as in the file header and the O
		// lote header.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); // NUMERO DE INSCRICAO

		// Convênio checks match the file header: a null value or one over 20 characters throws
		// before this line is printed.
		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento() != null)

		{
			if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento().length() <= 20) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
			} else {
				throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento Folha");
		}

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); // AGENCIA
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); // DIGITO VERIFICADOR DA AGENCIA

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); // NUMERO CONTA
		// The DV is checked for null and emptiness here. Null or empty gives two blanks, one
		// character gives the DV and a blank, and two characters are split across both fields.
		String dvContaBancaria = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta();
		if (dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 2) {
			p.append(dvContaBancaria.substring(0, 1)); // DV DA CONTA
		} else if (dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 1) {
			p.append(dvContaBancaria); // DV DA CONTA
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		}

		if (dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 2) {
			p.append(dvContaBancaria.substring(1, 2));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		}

		// UTILIZAR APENAS 30 CARACTERES
		String nomeEmpresa = StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getNome());
		// The company name is cleaned with substituiCaractereEspecial, then cut or padded to 30
		// and upper-cased.
		if (nomeEmpresa.length() > 30) {
			p.append(nomeEmpresa.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30).toUpperCase()); // Nome
		}

		// Forty blanks separate the company name from the address fields.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

		Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
		// isValidAddress returns a message for an unusable address. Any non-empty message aborts
		// the header as an IOException before an address field is appended.
		String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}
		String logradouro = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro());
		// UTILIZAR APENAS 30 CARACTERES
		if (logradouro.length() > 30) {
			p.append(logradouro.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30).toUpperCase()); // LOGRADOURO
		}

		// The street number is zero-padded on the left to 5.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));
		// A null complement becomes an empty string, which the pad turns into 15 blanks; longer
		// complements are cut to 15.
		String complemento = "";
		if (enderecoEmpresa.getComplemento() != null) {
			complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento());
		}

		if (complemento.length() > 15) {
			p.append(complemento.toUpperCase().substring(0, 15));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento.toUpperCase(), 15));
		}

		// The city description is cleaned, upper-cased and cut or padded to 20.
		String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
		if (cidade.length() > 20) {
			p.append(cidade.toUpperCase().substring(0, 20));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));
		}

		// getDadosCep is called twice on the same CEP, with selector 1 and then 2, to fill the CEP
		// and CEP suffix fields; the company name is passed on both calls.
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); // CEP
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); // CEP SUFIXO
		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));
		p.append("01"); // USAR SEMPRE O MESMO CODIGO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6)); // BRANCOS
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));

		// A lote header adds to the file and lote counts but not to numeroSequencial, so the first
		// detail of the lote keeps sequence 00001.
		numeroRegistroArquivo++;
		qtdeRegistroLote++;

		p.println();

		p.flush();
		p.close();

	}

	/**
	 * Segment A detail for tipoServico1 items. The favored bank and account come from the item's
	 * ContaBancaria, the name and identifier from the título, and the date and amount from the
	 * item. Forma codes 03, 41 and 43 need extra data, and missing data throws IOException.
	 */
	private void buildDetailSegmentoA(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("237"); // CODIGO DO BANCO NA COMPENSAÇÃO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); // LOTE DE SERVIÇO
		p.append("3"); // REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // NUMERO CONSECUTIVO
		p.append("A"); // CODIGO DE SEGMENTO DO REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("",1)); // USO EXCLUSIVO FEBRABAN
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao)); // CODIGO DE MOVIMENTO REMESSA
		// The clearing code depends on the forma: 41 or 43 give 888, 03 gives 700, and any other
		// code gives 000. For example, an item with code 41 writes 888 and later requires a
		// finalidade TED and a razão.
		if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
			p.append("888"); // CAMARA DE COMPENSACAO
		} else if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) {
			p.append("700"); // CAMARA DE COMPENSACAO
		} else {
			p.append("000"); // CAMARA DE COMPENSACAO
		}
		// The favored bank number is zero-padded to 3, the agency to 5, and the agency DV is
		// blank-padded to 1.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getInstituicaoValor().getNrBanco(), 3)); // CODIGO DO BANCO FAVORECIDO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getAgencia(), 5)); // AGENCIA
		p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getContaBancaria().getDvAgencia(),1)); // DIGITO VERIFICADOR DA AGENCIA

		p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getContaCorrente(), 12)); // NUMERO DA CONTA
		// Same DV split as the A lote header: "12" gives 1 and 2, "5" gives 5 and a blank, and
		// null or empty gives two blanks.
		String digitoVerificadorConta = item.getContaBancaria().getDvContaCorrente();
		if (digitoVerificadorConta != null && !digitoVerificadorConta.isEmpty() && digitoVerificadorConta.length() == 2) {
			p.append(digitoVerificadorConta.substring(0, 1)); // DV DA CONTA
		} else if (digitoVerificadorConta != null && !digitoVerificadorConta.isEmpty() && digitoVerificadorConta.length() == 1) {
			p.append(digitoVerificadorConta); // DV DA CONTA
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		}
		if (digitoVerificadorConta != null && !digitoVerificadorConta.isEmpty() && digitoVerificadorConta.length() == 2) {
			p.append(digitoVerificadorConta.substring(1, 2)); // IDENTIFICACAO DIGITO VERIFICADOR ADICIONAL
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		}
		
		String nomeSacado = StringUtil.substituiCaractereEspecial(item.getItemLiberacao().getTitulo().getPessoa().getNome());
		// UTILIZAR APENAS 30 CARACTERES
		if (nomeSacado.length() > 30) {
			p.append(nomeSacado.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 30).toUpperCase()); // NOME DO FAVORECIDO
		}
		
		// The identifier is zero-padded on the left to 20 here, not blank-padded as in J and O.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getItemLiberacao().getTitulo().getIdentificador().toString(), 20)); // IDENTIFICACAO DE TITULO
																																			// ATRIBUIDO PELA EMPRESA
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); // DATA PAGTO
		p.append("BRL"); // CODIGO DA MOEDA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // QUANTIDADE DA MOEDA
		// Added to the total before the amount is printed. If a finalidade or razão check below
		// throws, the total already includes this item while the record counters do not.
		valorTotalPago += item.getValorPago(); // TOTAL DO VALOR DE PAGAMENTO DO ARQUIVO

		String valorPago = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
		valorPago = StringUtil.refina(valorPago);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPago, 15));

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); // NUMERO DO DOCUMENTO ATRIBUIDO PELO BANCO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // DATA REAL DA EFETIVACAO DO PAGAMENTO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // VALOR REAL DA EFETIVACAO DO PAGAMENTO

		// A 40-blank field sits between the zeroed effective-payment fields and the finalidade
		// fields.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

		// Forma 03 requires a finalidade DOC, and without one the record is abandoned with a
		// message naming the título. Other codes get two blanks.
		if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("03")) {
			if (item.getFinalidadeDoc() == null) {
				throw new IOException("O Título " + item.getItemLiberacao().getTitulo().toString().toUpperCase() + " esta sem a Finalidade DOC. Favor informar!");
			}
			p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getFinalidadeDoc().getCodigo(), 2)); // FINALIDADE DOC
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		}							
		// Forma 41 or 43 requires a finalidade TED, written blank-padded to 5. Other codes get
		// five blanks.
		if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
			if (item.getFinalidadeTed() == null){
				throw new IOException("O Título " + item.getItemLiberacao().getTitulo().toString().toUpperCase() + " esta sem a Finalidade TED. Favor informar!");
			}
			p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getFinalidadeTed().getCodigo(),5)); // FINALIDADE TED
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 5));
		}
		// Codes 41 and 43 also need the account's razão, written in the two-character
		// complementary code field.
		if (item.getFormaLancamento().getCodigo().equalsIgnoreCase("41") || item.getFormaLancamento().getCodigo().equalsIgnoreCase("43")) {
			if (item.getContaBancaria().getNumRazaoContaBancaria() == null){
				throw new IOException("A Conta Bancária da pessoa " + item.getItemLiberacao().getTitulo().getPessoa().toString().toUpperCase()+ " esta sem a Razão da Conta Bancária. Favor informar!");
			}
			p.append(UtilityArquivoCnab.completarComBrancoDireita(item.getContaBancaria().getNumRazaoContaBancaria().getCodigo(),2)); // CODIGO DE FINALIDADE COMPLEMENTAR
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		}
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); // AVISOS DA CONTA CORRENTE
		// The aviso code comes from configuration key AVISO_FAVORECIDO, the same key segment B
		// uses.
		p.append(UtilityArquivoCnab.getValueByKey("AVISO_FAVORECIDO", configuracao)); // AVISO AO FAVORECIDO

		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); // OCORRENCIAS PARA RETORNO

		// Each A detail advances the file count, lote count and sequence by one, and the B that
		// follows advances them again.
		numeroRegistroArquivo++;
		qtdeRegistroLote++;
		numeroSequencial++;

		p.println();

		p.flush();
		p.close();

	}

	/**
	 * Segment B follows every detail item with the título person's inscription, address, payment
	 * date and paid amount. It never adds to valorTotalPago, so items are totalled only by their
	 * main segment. For forma 41 and 43, the favored institution's ISPB is mandatory.
	 */
	private void buildDetailSegmentoB(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		p.append("237"); // CODIGO DO BANCO NA COMPENSAÇÃO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); // LOTE DE SERVIÇO
		p.append("3"); // REGISTRO DETALHE
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); // NUMERO CONSECUTIVO
		p.append("B"); // CODIGO DO SEGMENTO
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 3));
		// Inscription type of the título's person; its CNPJ follows in the next field.
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(item.getItemLiberacao().getTitulo().getPessoa()));
		// The 14-character inscription number takes the CNPJ through StringUtil.refina.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(item.getItemLiberacao().getTitulo().getPessoa().getComplemento().getCnpj()), 14));
		Endereco enderecoColaborador = item.getItemLiberacao().getTitulo().getPessoa().getEndereco();
		// Same address validation as the lote headers, applied here to the título person's
		// address.
		String erro = UtilityValidationCnab.isValidAddress(enderecoColaborador, item.getItemLiberacao().getTitulo().getPessoa());
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}
		// UTILIZAR APENAS 30 CARACTERES
		String logradouro = StringUtil.substituiCaractereEspecial(enderecoColaborador.getLogradouro());
		if (logradouro.length() > 30) {
			p.append(logradouro.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30).toUpperCase()); // LOGRADOURO DA PESSOA
		}

		// The street number is zero-padded to 5.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoColaborador.getNumero(), 5)); // NUMERO
		// A null complement gives 15 blanks; longer complements are cut to 15.
		String complemento = "";
		if (enderecoColaborador.getComplemento() != null) {
			complemento = StringUtil.substituiCaractereEspecial(enderecoColaborador.getComplemento());
		}

		if (complemento.length() > 15) {
			p.append(complemento.toUpperCase().substring(0, 15));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento.toUpperCase(), 15)); // COMPLEMENTO DO NUMERO DA PESSOA
		}
		
		// Unlike the lote headers, segment B also writes a 15-character bairro, cleaned and
		// upper-cased.
		String bairro = StringUtil.substituiCaractereEspecial(enderecoColaborador.getBairro());
		if (bairro.length() > 15) {
			p.append(bairro.toUpperCase().substring(0, 15));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro.toUpperCase(), 15)); // BAIRRO DO COLABORADOR
		}

		String cidade = StringUtil.substituiCaractereEspecial(enderecoColaborador.getCidade().getDescricao());
		if (cidade.length() > 20) {
			p.append(cidade.toUpperCase().substring(0, 20));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20)); // CIDADE DA PESSOA
		}

		p.append(UtilityArquivoCnab.getDadosCep(enderecoColaborador.getCep(), 1, item.getItemLiberacao().getTitulo().getPessoa().getNome())); // CEP
		p.append(UtilityArquivoCnab.getDadosCep(enderecoColaborador.getCep(), 2, item.getItemLiberacao().getTitulo().getPessoa().getNome())); // CEP SUFIXO
		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoColaborador.getCidade().getUf().getSigla(), 2)); // UF PESSOA

		// The item's payment date fills the date field. The paid amount, formatted like the other
		// money fields, fills the value field.
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); // DATA VENCIMENTO
		String valorPago = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
		valorPago = StringUtil.refina(valorPago);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPago, 15)); // VALOR DO DOCUMENTO DO VENCIMENTO ORIGINAL

		// Abatement, discount, mora and multa are all written as zeros here; the título's discount
		// and mora sums appear only in segment J.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // VALOR ABATIMENTO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // VALOR DESCONTO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // VALOR DE MORA
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); // VALOR DE MULTA
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15)); // CODIGO DE DOCUMENTO PARA IDENTIFICACAO PELO FAVORECIDO

		// The configured aviso code is followed by six zeros.
		p.append(UtilityArquivoCnab.getValueByKey("AVISO_FAVORECIDO", configuracao)); // AVISO AO FAVORECIDO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));

		// The ISPB is checked for null and empty only for forma 41 and 43, and is zero-padded to
		// 8. Any other forma writes eight zeros.
		if (item.getFormaLancamento().getCodigo().equals("41") || item.getFormaLancamento().getCodigo().equals("43")) {
			if (item.getContaBancaria().getInstituicaoValor().getCodigoIspb() == null || item.getContaBancaria().getInstituicaoValor().getCodigoIspb().isEmpty()) {
				throw new IOException("A instituição de Valores da Pessoa: " + item.getItemLiberacao().getTitulo().getPessoa().toString()+ " está sem o Código ISPB. Contate o Suporte Tecnico!");
			}
			p.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getContaBancaria().getInstituicaoValor().getCodigoIspb(), 8)); // CODIGO ISPB INSTITUICAO VALORES
		} else {
			p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); // CODIGO ISPB INSTITUICAO VALORES
		}

		// B takes the sequence number after its main segment. For example, after resetCounter an A
		// item gets 00001 and its B gets 00002.
		numeroSequencial++;
		numeroRegistroArquivo++;
		qtdeRegistroLote++;

		p.println();

		p.flush();
		p.close();

	}

	/**
	 * Lote trailer for an A lote. The three lote trailers write the same fields from the same
	 * counters.
	 */
	private void buildTrailerPackageSegmentoA() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		// NESTA CARACTERISTICA AO SOMAR O LOTE NO HEADER + O TRAILLER O REGISTRO CONTA COMO 2
		qtdeRegistroLote++;
		p.append("237");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));
		p.append("5");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// With one A item, the lote count is header 1, A 2, B 3 and this trailer 4, written as
		// 000004.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6));

		// valorTotalPago is printed 18 wide, three more than the per-item amounts. It holds
		// whatever has accumulated since the last resetValorTotal.
		String valorTotal = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
		valorTotal = StringUtil.refina(valorTotal);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotal,18));

		// An 18-digit field and a 6-digit field are written as zeros, then 175 blanks close the
		// 240-character line.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 18));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 165));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// The lote trailer adds one file record. qtdeRegistroLote keeps its value until
		// resetCounter clears it.
		numeroRegistroArquivo++;
		p.println();

		p.flush();
		p.close();
	}

	/**
	 * Lote trailer for a J lote. With one J item, the count is header, J, J52, B and trailer,
	 * written as 000005.
	 */
	private void buildTrailerPackageSegmentoJ() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);		
		// NESTA CARACTERISTICA AO SOMAR O LOTE NO HEADER + O TRAILLER O REGISTRO CONTA COMO 2
		qtdeRegistroLote++;
		
		p.append("237");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));
		p.append("5");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6));

		// In a J lote only the J details fed valorTotalPago, since J52 and B do not add to it.
		String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
		valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalPagtos,18));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 18));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 165));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		
		numeroRegistroArquivo++;
		
		p.println();
		p.flush();
		p.close();
		
	}

	/**
	 * Lote header for J items, with layout version 040. It shares the convênio and account
	 * handling of the file header, then writes the company address like the A header but ends with
	 * 8 and 10 blanks instead of the 01 code.
	 */
	private void buildHeaderPackageSegmentoJ(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		// Advanced before writing, as in the other lote headers, so the details and trailer of
		// this lote carry the new number.
		numeroTotalLotes++;

		p.append("237");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));
		p.append("1");
		p.append("C");
		p.append(item.getFormaLancamento().getTipoServico().getCodigo());
		p.append(item.getFormaLancamento().getCodigo());
		p.append("040");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()),14));

		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento() != null)

		{
			if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento().length() <= 20) {
				p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
			} else {
				throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
			}
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento!");
		}
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(),12));
		
		// DV split as in the file header: two characters fill both DV fields, and anything else
		// goes whole into the first with a blank in the second.
		if(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 2 ){
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(0, 1));
		} else {
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());
		}
		if(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 2 ){
			p.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(1, 2));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		}
		
		// The company name is cut or padded to 30 without substituiCaractereEspecial, while the
		// address fields below are cleaned.
		if(remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30){
			p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));

		Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
		String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}
		// UTILIZAR APENAS 30 CARACTERES
		String logradouro = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
		// The logradouro is upper-cased before cleaning, then cut or padded to 30.
		if (logradouro.length() > 30) {
			p.append(logradouro.substring(0, 30).toUpperCase());
		} else {			
			p.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30).toUpperCase());
		}		
			
		// UTILIZAR APENAS 5 CARACTERES
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero() ,5));
		
		// UTILIZAR APENAS 15 CARACTERES
		String complemento = "";
		// A null complement stays empty and becomes 15 blanks.
		if (enderecoEmpresa.getComplemento() != null) {
			complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento().toUpperCase());
		}
		if(complemento.length() > 15){
			p.append(complemento.substring(0, 15).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15).toUpperCase()); // Complemento
		}
		
		String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
		if(cidade.length() > 20){
			p.append(cidade.toUpperCase().substring(0, 20));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20)); // Cidade Abreviada
		}
		
		
		// CEP and CEP suffix come from getDadosCep with selectors 1 and 2, as in the A header.
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));
		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));
		
		// Eight blanks stand where the A and O headers write 01 and six blanks.
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		
		// The header is counted in the file and lote totals but not in numeroSequencial.
		numeroRegistroArquivo++;
		qtdeRegistroLote++;
		
		p.println();
		p.flush();
		p.close();
		
	}

	/**
	 * Lote header for segment O items, layout version 012. Like the J header, it does not
	 * advance numeroSequencial, so the first O detail after a resetCounter is numbered 00001.
	 */
	private void buildHeaderPackageSegmentoO(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		
		// Advanced before writing, as in the other lote headers.
		numeroTotalLotes++;
		
		p.append("237");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(),4));
		p.append("1");
		p.append("C");
		p.append(item.getFormaLancamento().getTipoServico().getCodigo());
		p.append(item.getFormaLancamento().getCodigo());
		p.append("012");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()),14));
		
		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento() != null)

		 {
		 if(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento().length() <= 20){
			 p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
		 } else {
			throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!"); 
		 }		 
		} else {
			throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento!");
		}	
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		// The agency DV is blank-padded to one character here, where the A and J headers append it
		// as is.
		p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia(),1));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(),12));
		
		// Null or empty DV gives two blanks. One character gives the DV and a blank, and two
		// characters are split across both fields, each passed through the one-character pad.
		String dvContaBancaria = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta();
		if(dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 2 ){
			p.append(UtilityArquivoCnab.completarComBrancoDireita(dvContaBancaria.substring(0, 1),1)); // dvConta
		} else if(dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 1) {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(dvContaBancaria,1)); // dvConta	
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		}
		if(dvContaBancaria != null && !dvContaBancaria.isEmpty() && dvContaBancaria.length() == 2 ){
			p.append(UtilityArquivoCnab.completarComBrancoDireita(dvContaBancaria.substring(1, 2),1)); 
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		}
		
		
		String nomeEmpresa = StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getNome());
		if(nomeEmpresa.length() > 30){
			p.append(nomeEmpresa.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30).toUpperCase());
		}
		//PREENCHIDO COM BRANCOS						
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 30));
	    //PREENCHIDO COM BRANCOS
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// The address is checked after the name and the 30 and 10 blanks are appended. A failure
		// throws with the record counters unchanged.
		Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
		String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}
		// UTILIZAR APENAS 30 CARACTERES
		String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
		if (endereco.length() > 30) {
			p.append(endereco.substring(0, 30).toUpperCase());
		} else {			
			p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 30).toUpperCase());
		}
		// The street number is cleaned with substituiCaractereEspecial before zero-padding to 5,
		// unlike the A and J headers.
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.substituiCaractereEspecial(enderecoEmpresa.getNumero()),5));
		//UTILIZAR APENAS 15 CARACTERES
		String complemento = enderecoEmpresa.getComplemento();
		// A null complement writes 15 blanks directly. Otherwise it is upper-cased, cut to 15 if
		// longer, and cleaned after the cut.
		if(complemento == null){
			p.append(UtilityArquivoCnab.completarComBrancoDireita("",15));
		} else if(complemento.length() > 15){
			p.append(StringUtil.substituiCaractereEspecial(complemento.toUpperCase().substring(0, 15)));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(StringUtil.substituiCaractereEspecial(complemento.toUpperCase()),15));
		}
		String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
		if(cidade.length() > 20){
			p.append(cidade.toUpperCase().substring(0, 20));
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(),20));
		}				
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(),1, remessaPagamento.getEmpresa().getPessoa().getNome())); // cep
		p.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(),2, remessaPagamento.getEmpresa().getPessoa().getNome())); // cep sufixo
		p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(),2));
		// Same fixed 01 and trailing blanks as the A header.
		p.append("01");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		
		
		numeroRegistroArquivo++;
		qtdeRegistroLote++;
		p.println();
		p.flush();
		p.close();
		
	}

	/**
	 * Segment O detail for tipoServico3 items. The barcode and payee name come from the título,
	 * the due date from the título, and the payment date and amount from the item. The paid amount
	 * is added to valorTotalPago and all three counters advance; buildDetail writes its segment B
	 * next.
	 */
	private void buildDetailSegmentoO(ItemBorderoPagamento item, ConfiguracaoCnab configuracao) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		
		Titulo titulo = item.getItemLiberacao().getTitulo();
		
		p.append("237");//COMPENSACAO|NUMERO
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4));
		p.append("3");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		p.append("O");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("",1));
		p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao));		
		//UTILIZAR APENAS 44 DIGITOS
		if(titulo.getCodigoDeBarras() == null){
			// A null barcode aborts with a message naming the título; a present one is
			// blank-padded to 44.
			throw new IOException("O Titulo: "+titulo.toString()+" esta sem Codigo de Barras. Favor Informar!");
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCodigoDeBarras(),44));
		}
		// The payee name is cleaned, then cut or padded to 30 and upper-cased.
		String nomeConcessionaria = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
		if(nomeConcessionaria.length() > 30 ){
			p.append(nomeConcessionaria.substring(0, 30).toUpperCase());
		} else {
			p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeConcessionaria,30).toUpperCase());
		}
		// Two dates in a row: the título's due date, then the item's payment date.
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
		p.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento()));
		String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
		valorPagamento = StringUtil.refina(valorPagamento);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPagamento, 15));
		// The identifier is left-aligned and blank-padded to 20, as in segment J.
		p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(),20));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 68));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// The total is updated only after all fields are appended, so a missing barcode leaves it
		// unchanged.
		valorTotalPago += item.getValorPago();
		numeroRegistroArquivo++;
		numeroSequencial++;
		qtdeRegistroLote++;
		p.println();
		p.flush();
		p.close();
		
	}

	/**
	 * Lote trailer for an O lote. With two O items, the count is header 1, an O and a B per item
	 * for 5, and this trailer 6, written as 000006.
	 */
	private void buildTrailerPackageSegmentoO() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);

		// NESTA CARACTERISTICA AO SOMAR O LOTE NO HEADER + O TRAILLER O REGISTRO CONTA COMO 2
		qtdeRegistroLote++;

		p.append("237");
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(),4));
		p.append("5");
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6));
		// Total of the O details since resetValorTotal, formatted like the per-item amounts but
		// padded to 18.
		String valorTotal = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
		valorTotal = StringUtil.refina(valorTotal);
		p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotal, 18));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 18));
		p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 165));
		p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// Counted in the file total before buildTrailerFile adds its own record.
		numeroRegistroArquivo++;
		p.println();

		p.flush();
		p.close();
	}

}
