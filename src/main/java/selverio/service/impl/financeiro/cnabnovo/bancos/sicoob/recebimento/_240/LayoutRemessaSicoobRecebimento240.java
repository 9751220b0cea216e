/*
 * Writes a bank collection remittance file in the CNAB 240 layout as fixed-width text lines, each
 * beginning with the bank code and a record-type digit. Each public builder opens the same file in
 * append mode, writes its record or records, and closes it, so records land in the file in the
 * order the methods are called. The expected order is createFile, resetCounter, file header, lot
 * header, buildDetail, lot trailer, file trailer, then validationBeforePrint. The target file and
 * the running record counter are the only shared state: details advance the counter and both
 * trailers derive their record counts from it. Field values come from the remittance, the borderô,
 * each title and the title's CNAB configuration, and bad settings or missing data abort with an
 * IOException whose message is meant for the user.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento.UtilitySicoob;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Keeps the target file and the record counter in instance fields, so one instance describes one
 * file at a time; reusing it for another file needs createFile and resetCounter again.
 */
public class LayoutRemessaSicoobRecebimento240 implements RemessaRecebimentoCnabInterface{

	/**
	 * Set only by createFile. Every writer method opens a FileWriter on it, so calling a builder
	 * before createFile fails because the file is still null.
	 */
	private File arquivo;
	/**
	 * The running record number inside the lot. Each instance keeps its own, and only
	 * resetCounter sets it back to 1. Each detail segment writes the current value and then adds
	 * one. After N detail records it therefore holds N+1, and both trailers derive their counts
	 * from that.
	 */
	private Integer numeroSequencial;

	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		// The file name comes from the remittance sequence number via the helper, with the
		// caller's extension appended, and the file is placed inside the given directory.
		this.arquivo = new File(file, UtilitySicoob.getFileName(numSequencialRemessa)+extension);
		// An existing file with the same name is never overwritten or appended to; the method
		// throws instead, so a remittance number already written to that folder cannot be reused
		// there.
		if (!this.arquivo.exists())
			this.arquivo.createNewFile();
		else
			throw new IOException("J\u00E1 existe um arquivo com o mesmo nome na pasta selecionada!");
	}

	@Override
	public void resetCounter() {
		// Must run before the first detail segment. The field starts as a null Integer, so
		// toString or ++ on it would throw a NullPointerException otherwise.
		numeroSequencial = 1;		
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {		

		// Append mode is what lets each builder add its record after the previous ones; opening
		// without it would wipe everything written so far.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);

		// Record-type digit 0 marks the file header; the other builders write 1 for the lot
		// header, 3 for details, 5 for the lot trailer and 9 for the file trailer.
		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
		printWriter.append("0");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// Company inscription type as one digit, then its CNPJ zero-padded to 14 positions here,
		// unlike the 15 used in the lot header.
		printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));

		// A missing or empty agreement number becomes 20 blanks; anything over 20 characters
		// aborts the header rather than being truncated, and anything shorter is padded with
		// blanks on the right.
		if (remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio() == null
				|| remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio().isEmpty())
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		else{

			if(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio().length() > 20)
				throw new IOException(" O N\u00FAmero Convenio Recebimento possui mais de 20 caracteres. Favor verificar!");
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));
		}

		// The agency and account numbers are zero-padded, but their check digits are appended as
		// stored with no padding, so their length feeds straight into the record layout.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));

		// The company name is cut to its first 30 characters or blank-padded to 30, and
		// upper-cased in both cases.
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30)
			printWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0,30).toUpperCase());
		else
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());

		// Fixed institution name, blank-padded to 30, followed by 10 reserved blanks.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("SICOOB", 30));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		printWriter.append("1");
		// Generation date and time both come from the remittance object, not from the clock at
		// writing time.
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		printWriter.append(UtilityArquivoCnab.getHoraGeracao(remessaCobranca.getHoraGeracao()));
		// File sequence number with 6 digits; the lot header writes the same number with 8 digits.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 6));
		// Fixed literal fields followed by reserved blank areas to the end of the record.
		printWriter.append("081");
		printWriter.append("00000");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 29));
		// println ends the record with the platform line separator before the writer is flushed
		// and closed.
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}


	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);		
		// The lot header reads its configuration from the first title of the borderô, so the
		// borderô must hold at least one title and that title's settings stand for the whole lot.
		ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

		printWriter.append("756");
		// Lot number 0001; the whole file holds one lot, which the file trailer also reports.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("1");
		// Operation and service types are written as stored in the configuration, with no padding,
		// so the stored values must already have the field width.
		printWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_OPERACAO", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("TIPO_SERVICO", configuracao));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",2));
		// Fixed literal field and one reserved blank.
		printWriter.append("040");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));

		printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		// Unlike the file header, the CNPJ here is padded to 15 positions; it is also passed
		// through refina.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));

		// Same agreement-number rule as the file header: empty becomes 20 blanks and over 20
		// characters aborts.
		if (remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio() == null
				|| remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio().isEmpty())
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		else{

			if(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio().length() > 20)
				throw new IOException(" O N\u00FAmero Convenio Recebimento possui mais de 20 caracteres. Favor verificar!");
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));
		}

		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));
		printWriter.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		// The filler after the account check digit is one blank here, while the file header writes
		// one zero in the same place.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30)
			printWriter.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0,30).toUpperCase());
		else
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());

		// Messages 1 and 2 are appended raw from the configuration, so their stored text must
		// already have the exact field width.
		printWriter.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracao));
		// Same remittance sequence number as the file header, padded to 8 digits here.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 8));
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		// Zero-filled field followed by 33 blanks closing the lot header.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",33));

		printWriter.println();
		printWriter.flush();
		printWriter.close();

	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {

		// For each title, P, Q and R are written in that order and S only when configured; every
		// segment written takes the next counter value.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {

			ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

			UtilityArquivoCnab.getValueByKey("SEGMENTO_R", configuracao);
			// Only the exact string "1" enables segment S for this title.
			String segementoS = UtilityArquivoCnab.getValueByKey("SEGMENTO_S", configuracao);

			buildDetailSegmentoP(borderoTitulos, titulo,tipoNumero);
			buildDetailSegmentoQ(titulo);
			buildDetailSegmentoR(titulo);

			if(segementoS.equals("1"))
				buildDetailSegmentoS(titulo);
		}
	}

	/**
	 * Writes segment P: account data, our-number block, the portfolio, the document number, due
	 * date, amount, interest, discount, IOF, rebate and protest settings.
	 */
	private void buildDetailSegmentoP(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		// The active boleto of the title supplies the our-number in mode 2 and, when positive, the
		// amount charged.
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("3");
		// The current counter value is the detail's sequence inside the lot, padded to 5 digits.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		printWriter.append("P");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		// Movement code from the configuration, appended as stored.
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));

		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		printWriter.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 12));
		printWriter.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// The same configuration key picks the our-number format here and is written again
		// verbatim further down in the record.
		String tipoConvenio = UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracao);
		String nossoNumeroFormatado = "";

		// Mode 2 builds the our-number here. With number 123 and check digit 4, the block is
		// 0000001234 + parcel 01 + 01 + 4 + five blanks.
		if(tipoConvenio.equals("2")){

			String numCooperativa = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(); 
			String codigoCliente = borderoTitulos.getCarteiraCobranca().getContaValor().getNrCliente(); 
			String nossoNumero = boleto.getNumeroTituloInst().toString();
			// The check digit is computed from the agency number, the client code of the account
			// and the boleto number.
			String dvNossoNumero = UtilitySicoob.getDvNossoNumero(numCooperativa, codigoCliente, nossoNumero);				

			nossoNumeroFormatado += UtilityArquivoCnab.completarComZeroEsquerda(nossoNumero+dvNossoNumero,10);
			nossoNumeroFormatado += UtilityArquivoCnab.completarComZeroEsquerda(titulo.getNumParcTituloEstnota().toString(),2);
			nossoNumeroFormatado += "01";
			nossoNumeroFormatado += "4";
			nossoNumeroFormatado += UtilityArquivoCnab.completarComBrancoDireita("", 5);
			printWriter.append(nossoNumeroFormatado);
		}
		else if(tipoConvenio.equals("1")){		

			nossoNumeroFormatado += UtilityArquivoCnab.completarComZeroEsquerda("",10);
			nossoNumeroFormatado += UtilityArquivoCnab.completarComZeroEsquerda(titulo.getNumParcTituloEstnota().toString(), 2);			
			nossoNumeroFormatado += "01";

			// The print type comes from configuration; when it is null or empty, 4 is used,
			// matching the fixed value of mode 2.
			nossoNumeroFormatado += ((UtilityArquivoCnab.getValueByKey("TIPO_IMPRESSAO_BOLETO", configuracao) != null 
					&&  !UtilityArquivoCnab.getValueByKey("TIPO_IMPRESSAO_BOLETO", configuracao).isEmpty()) 
					? UtilityArquivoCnab.getValueByKey("TIPO_IMPRESSAO_BOLETO", configuracao) : "4");
			nossoNumeroFormatado += UtilityArquivoCnab.completarComBrancoDireita("", 5);
			printWriter.append(nossoNumeroFormatado);
		}
		else			
			throw new IOException("Tipo de Conv\u00eanio/Emiss\u00e3o Bloqueto invalido ou n\u00e3o informado na configura\u00e7\u00e3o CNAB. Contate o Suporte Tecnico!");		

		// The portfolio code must be present and exactly one character long; otherwise the title
		// is rejected with a message naming the portfolio.
		if (borderoTitulos.getCarteiraCobranca().getCodigoCarteira() != null 
				&& !borderoTitulos.getCarteiraCobranca().getCodigoCarteira().isEmpty()) {

			if(borderoTitulos.getCarteiraCobranca().getCodigoCarteira().length() == 1)
				printWriter.append(borderoTitulos.getCarteiraCobranca().getCodigoCarteira());
			else
				throw new IOException("O C\u00F3digo da Carteira deve possuir apenas 1 caracter! Favor verificar.");				
		}
		else
			throw new IOException("Primeiro informe o C\u00F3digo da Carteira na Carteira "+ borderoTitulos.getCarteiraCobranca().toString().toUpperCase()+". Contate o Suporte Tecnico!");

		// Registration form, a blank, emission mode and distribution are appended as stored in the
		// configuration.
		printWriter.append(UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracao));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BLOQUETO", configuracao));

		// When tipoNumero is 1, the 15-position document number comes from the first linked
		// document found in this fixed order. Without any link, or for other tipoNumero values,
		// the title identifier is used.
		if(tipoNumero.equals(Short.parseShort("1"))){

			if (titulo.getNotaFiscalPropria() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 15));
			else if (titulo.getFaturaCte() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 15));
			else if (titulo.getCupomFiscal() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 15));
			else if (titulo.getRps() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 15));
			else if (titulo.getOrdemCompra() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 15));
			else if (titulo.getPedido() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 15));
			else if (titulo.getPedidoComercio() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 15));
			else if (titulo.getAdiantamentoViagem() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 15));
			else if (titulo.getNotaContratoLocacao() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 15));
			else if (titulo.getOrdemServicoInspecao() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 15));
			else if (titulo.getContratoLocacao() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 15));
			else if (titulo.getApuracaoLocacaoContrato() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 15));
			else if (titulo.getCte() != null) 
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 15));
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
		}
		else
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));

		// The due date is written here and again after the interest code.
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));

		// A boleto amount that is null or zero falls back to the title value, so a title worth
		// 150.00 with a boleto of 0 charges 150.00.
		Double valorBoleto = boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0 ? boleto.getValorBoleto() : titulo.getValor();
		// Amounts are formatted with two decimals, passed through refina, then zero-padded to 15;
		// the same steps are used for every money field below.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado,15));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		printWriter.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao)); 
		printWriter.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao)); 
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao())); 
		// The interest code is written before its date and amount, and it is read again just below
		// to choose the amount.
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao));
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));

		String codJurosMora = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao);
		// Code 1 writes the daily interest value, with null treated as 0.00; code 2 writes the
		// monthly percentage; code 0 writes 15 zeros; anything else aborts.
		if (codJurosMora.equals("1")) {
			Double valorJurosDia = titulo.getVrJurosDia();
			if(valorJurosDia == null)
				valorJurosDia = 0.0;

			String valorMoraMes = ContatoFormatUtil.formataNumero(valorJurosDia, 2);
			valorMoraMes = StringUtil.refina(valorMoraMes);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMes,15));
		}
		else if (codJurosMora.equals("2")) {
			String texaMoraMes = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 2);
			texaMoraMes = StringUtil.refina(texaMoraMes);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes,15));
		}
		else if (codJurosMora.equals("0")) 
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));
		else			
			throw new IOException("Codigo de Juros Mora inv\u00E1lido ou n\u00e3o informado na configura\u00e7\u00e3o CNAB. Contate o Suporte Tecnico!");

		// Discount codes 1 and 2 need a discount limit date on the title, and the check runs
		// before the code is written.
		String codDesconto = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao);
		if(codDesconto.equals("1") ||  codDesconto.equals("2"))
			if(titulo.getDataLimiteDesconto() == null)
				throw new IOException("A Data Limite Desconto n\u00e3o foi informada no T\u00edtulo "+ titulo.toString() +" !");

		printWriter.append(codDesconto);
		// The discount date is written for every code, including 0.
		printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));

		// Code 1 writes the discount value, code 2 the monthly discount percentage, and code 0
		// writes zeros; any other code aborts after the date has been appended.
		if (codDesconto.equals("1")) {
			String valorDescont = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
			valorDescont = StringUtil.refina(valorDescont);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescont,15));
		}
		else if (codDesconto.equals("2")) {
			String texaDesconto = ContatoFormatUtil.formataNumero(titulo.getPercDescontoMes(), 2);
			texaDesconto = StringUtil.refina(texaDesconto);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(texaDesconto,15));
		}
		else if (codDesconto.equals("0"))				
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));
		else			
			throw new IOException("Codigo de Desconto inv\u00E1lido ou n\u00e3o informado na configura\u00e7\u00e3o CNAB. Contate o Suporte Tecnico!");

		// IOF and rebate values are formatted the same way as the amount, each padded to 15.
		String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2); 
		valorIof = StringUtil.refina(valorIof);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof,15));

		String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2); 
		valorAbatimento = StringUtil.refina(valorAbatimento);
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento,15));

		// The title identifier goes in a 25-position blank-padded field that identifies the title
		// in the company's own records.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
		// Protest and write-off codes and day counts are appended exactly as stored in the
		// configuration.
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracao));
		printWriter.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_BAIXA_DEVOLUCAO", configuracao));
		// Fixed literal, then 10 zeros and one blank closing segment P.
		printWriter.append("09");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

		// The counter is advanced only once the whole record has been built, so a failure above
		// leaves it unchanged for this segment.
		numeroSequencial++;

		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	/**
	 * Writes segment Q: payer identity and address, then the company as second party and the
	 * correspondent-bank fields.
	 */
	private void buildDetailSegmentoQ(Titulo titulo) throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("3");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		printWriter.append("Q");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));

		// A payer without a CPF/CNPJ is rejected in the else branch at the end, after the record
		// prefix has already been appended.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if(cnpj != null && cnpj.length() > 0){
			printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
			// The payer document is refined and padded to 15 positions here, as is the company
			// document below.
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));

			// Special characters are replaced before the 40-position truncate-or-pad; the same
			// treatment is applied to address, neighbourhood, city and company name.
			String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
			if (nomeSacado.length() > 40)
				printWriter.append(nomeSacado.substring(0,40).toUpperCase());
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());

			// The billing address wins when present; otherwise the main address is used.
			Endereco enderecoCliente;
			if (titulo.getPessoa().getEnderecoCobranca() != null) 
				enderecoCliente = titulo.getPessoa().getEnderecoCobranca();			
			else 
				enderecoCliente = titulo.getPessoa().getEndereco();


			// The validator returns an error text, and any non-empty text aborts the segment with
			// that message.
			String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
			if (erro != null && !erro.isEmpty()) 
				throw new IOException(erro);			

			// Street, number and complement are joined with spaces, so RUA A, number 10 and no
			// complement give "RUA A 10 " before padding to 40.
			String endereco = StringUtil.substituiCaractereEspecial((enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : "")));
			if (endereco.length() > 40)
				printWriter.append(endereco.substring(0,40).toUpperCase());
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());

			String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
			if (bairro.length() > 15)
				printWriter.append(bairro.substring(0,15).toUpperCase());
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());

			// The CEP is written in two parts, picked by the second argument, from the same
			// address field.
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
			printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

			// The city is upper-cased before truncation to 15 positions here, while the name
			// fields are upper-cased afterwards.
			String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
			if (cidade.length() > 15)
				printWriter.append(cidade.toUpperCase().substring(0, 15));
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));

			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));

			// The issuing company fills the second-party fields, with its document padded to 15
			// and its name to 40.
			printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getEmpresa().getPessoa()));
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));

			String nomeSacadoAvalista = StringUtil.substituiCaractereEspecial(titulo.getEmpresa().getPessoa().getNome());
			if (nomeSacadoAvalista.length() > 40)
				printWriter.append(nomeSacadoAvalista.substring(0,40).toUpperCase());
			else
				printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacadoAvalista, 40).toUpperCase());

			// Correspondent bank code and number from configuration, blank-padded to 3 and 20,
			// then 8 blanks.
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("COD_BCO_CORRESPONDENTE_COMP", configuracao),3));
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("NUM_BANCO_CORRESPONDENTE", configuracao),20));
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

			numeroSequencial++;
			printWriter.println();
			printWriter.flush();
			printWriter.close();
		}
		else
			throw new IOException("Pessoa "+ titulo.getPessoa().getIdentificador().toString()+" - "+ titulo.getPessoa().getNome() +" n\u00E3o existe CPF/CNPJ!");

	}

	/**
	 * Writes segment R: zeroed second and third discount slots, the fine, messages 3 and 4, and
	 * zero or blank filler.
	 */
	private void buildDetailSegmentoR(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("3");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		printWriter.append("R");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		// Each zeroed discount slot is a code digit, an 8-position date and a 15-position value.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",1));
		printWriter.append(UtilityArquivoCnab.completarComZeroDireita("",8));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",1));
		printWriter.append(UtilityArquivoCnab.completarComZeroDireita("",8));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));

		// The fine code is appended as stored, then drives both the date and the value fields.
		String codMulta = UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracao);
		printWriter.append(codMulta);

		// Codes 1 and 2 take the due date as the fine date; any other code writes 8 zeros.
		if((codMulta != null && codMulta.equals("1")) || codMulta.equals("2"))
			printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
		else
			printWriter.append(UtilityArquivoCnab.completarComZeroDireita("",8));

		// Code 1 converts the percentage to a fixed amount rounded to 2 decimals: a 250.00 title
		// with 2% gives 5.00. A missing or zero percentage gives 0.00.
		if (codMulta.equals("1")) {
			Double valorMultaFixa = 0.0;
			Double percMulta = titulo.getPercMulta();
			if(percMulta != null && percMulta > 0.0)
				valorMultaFixa = ContatoFormatUtil.arrredondarNumero(titulo.getValor() * (percMulta / 100), 2);

			String valorMulta = ContatoFormatUtil.formataNumero(valorMultaFixa, 2);
			valorMulta = StringUtil.refina(valorMulta);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMulta,15));
		}
		else if (codMulta.equals("2")) {
			String percMulta = ContatoFormatUtil.formataNumero(titulo.getPercMulta(), 2);
			percMulta = StringUtil.refina(percMulta);
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(percMulta,15));
		}
		else
			printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",15));

		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		// Messages 3 and 4 from configuration, each blank-padded to 40.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_3", configuracao),40));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_4", configuracao),40));
		// The rest of segment R is blank and zero filler.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",20));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",8));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",3));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",5));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",12));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",1));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",9));

		// One counter step for segment R, taken after the record content is complete.
		numeroSequencial++;
		printWriter.println();
		printWriter.flush();
		printWriter.close();

	}

	/**
	 * Writes segment S: a reference text derived from the title's source document, then messages 6
	 * to 9.
	 */
	private void buildDetailSegmentoS(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("3");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		printWriter.append("S");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",1));
		printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		// Fixed literal written before the first message text.
		printWriter.append("3");

		// The first linked document found, in the same order as the P document number, names the
		// reference. Note 1520, parcel 2 of 3, gives "Referente NF: 1520 Parc.: 2/3", padded to
		// 40.
		if (titulo.getNotaFiscalPropria() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " +titulo.getNotaFiscalPropria().getNumeroNota().toString() + " Parc.: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getFaturaCte() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CTE: " +titulo.getFaturaCte().getIdentificador().toString()+ " Parc.: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getCupomFiscal() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CUMPOM FISCAL: " +titulo.getCupomFiscal().getIdentificador().toString() + " Parc: " + titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getRps() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente RPS: " +titulo.getRps().getNumero().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getOrdemCompra() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente OC: " +titulo.getOrdemCompra().getIdentificador().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getPedido() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente PEDIDO: " +titulo.getPedido().getIdentificador().toString()+" Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getPedidoComercio() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente PED.COMER.: " +titulo.getPedidoComercio().getIdentificador().toString() +" Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString() , 40));
		else if (titulo.getAdiantamentoViagem() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente AD.VIAGEM: " +titulo.getAdiantamentoViagem().getIdentificador().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getNotaContratoLocacao() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NT.CONT.LOCA.: " +titulo.getNotaContratoLocacao().getNumero().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getOrdemServicoInspecao() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente OS.INSP.: " +titulo.getOrdemServicoInspecao().getNumeroOS().toString() + " Parc: " + titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getContratoLocacao() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CONT.LOCA.: " +titulo.getContratoLocacao().getNumeroContrato().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getApuracaoLocacaoContrato() != null) 
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente AP.CONT.LOC.: " +titulo.getApuracaoLocacaoContrato().getIdentificador().toString() + " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		else if (titulo.getCte() != null) {			
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CTE: " + titulo.getCte().getNumero().toString()+ " Parc: "+ titulo.getNumParcTituloEstnota().toString()+"/"+titulo.getNumeroParcelas().toString(), 40));
		}
		else
			printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));


		// Messages 6 to 9 from configuration, each blank-padded to 40, then 22 blanks closing the
		// record.
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_6", configuracao),40));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_7", configuracao),40));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_8", configuracao),40));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_9", configuracao),40));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",22));

		// Last counter step for the title; the next title's P segment takes the following value.
		numeroSequencial++;
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	/**
	 * Writes the lot trailer with the lot's record count and zeroed total fields.
	 */
	@Override
	public void buildTrailerPackage() throws IOException {

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);		

		printWriter.append("756");
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1",4));
		printWriter.append("5");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",9));

		// The counter is detail count + 1, so adding 1 counts lot header, details and this
		// trailer. Two titles with P, Q and R give 6 details, a counter of 7 and a total of 8.
		Integer registros = numeroSequencial + 1;
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		// The total pairs (6-digit count, 17-digit value) are all written as zeros.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	/**
	 * Writes the file trailer with the lot count and the total record count of the file.
	 */
	@Override
	public void buildTrailerFile() throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter printWriter = new PrintWriter(fileWriter);		

		printWriter.append("756");
		// Lot number 9999 and record-type digit 9 mark the file trailer.
		printWriter.append("9999");
		printWriter.append("9");
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",9));

		// Lot count is always 1, matching the single lot numbered 0001 in the other records.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));

		// Adding 3 to the counter (detail count + 1) counts file header, lot header, details, lot
		// trailer and this trailer; 6 details give 7 + 3 = 10.
		Integer registros = numeroSequencial + 3;
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		// Zero-filled field followed by 205 blanks closing the file trailer.
		printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
		printWriter.println();
		printWriter.flush();
		printWriter.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// Hands the finished file and the 240 layout width to the shared CNAB validation helper.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
	}

	@Override
	public File getFile() throws IOException {
		// Returns the file set by createFile, or null if createFile has not been called.
		return this.arquivo;
	}

}
