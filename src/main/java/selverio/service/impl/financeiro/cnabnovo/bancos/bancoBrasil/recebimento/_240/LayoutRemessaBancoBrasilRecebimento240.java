/*
 * Builds a CNAB 240 collection remittance file one fixed-width line at a time, appending each
 * record to the file that createFile makes. The builders rely on being called in this order:
 * createFile, resetCounter, buildHeaderFile, buildHeaderPackage, buildDetail, buildTrailerPackage,
 * buildTrailerFile. Each builder reopens the same file in append mode, so lines land in call
 * order. The numeroSequencial counter advances once per detail segment, and both trailers derive
 * their record counts from it. Field values come from the remittance, the bordero's account data,
 * each title, and a per-title ConfiguracaoCnab read through UtilityArquivoCnab.getValueByKey.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento.UtilityBancoBrasil;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Holds the target file and the counter as instance state, so one instance builds one remittance
 * at a time, from createFile through buildTrailerFile.
 */
public class LayoutRemessaBancoBrasilRecebimento240 implements
		RemessaRecebimentoCnabInterface {

	/**
	 * Set only by createFile; every builder appends to it, and getFile and validationBeforePrint
	 * hand it out, so it is null until createFile runs.
	 */
	private File arquivo;
	/**
	 * The counter belongs to each instance. resetCounter must run before the first detail, or the
	 * counter may still be null.
	 */
	private Integer numeroSequencial;
	
	@Override
	public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
		// The name comes only from UtilityBancoBrasil.getFileName() plus the fixed ".REM" suffix,
		// built inside the given directory; the extension and sequence parameters do not affect
		// it.
		arquivo = new File(file, UtilityBancoBrasil.getFileName() + ".REM");
		// An existing file with the same name is never overwritten: the IOException stops the
		// remittance before any record is written.
		if (!arquivo.exists())
			arquivo.createNewFile();
		else
			throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
	}

	@Override
	public void resetCounter() {
		// Starting at 1 makes the first P segment carry sequence 00001; it must be called again
		// before each new remittance because the detail builders only ever increment.
		numeroSequencial = 1;		
	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
		// Each builder opens its own appending writer and closes it at the end, so every call adds
		// exactly one finished line after whatever earlier calls wrote.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		writer.append("001");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
		writer.append("0");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		writer.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		// The company CNPJ is passed through StringUtil.refina before left zero padding; this
		// record uses a width of 14, while the package header and segment Q use 15.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
		// Convention, agency, account and their check digits are read from the bordero's carteira;
		// the check digits are appended as returned, with no padding here.
		writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		writer.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));
		writer.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		
		// Names longer than 30 characters are cut to their first 30, and shorter ones go through
		// the padding helper; both paths are uppercased. For example, a 35-character name keeps
		// characters 0 to 29.
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			writer.append(remessaCobranca.getEmpresa().getPessoa().getNome()
				.substring(0, 30).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}
		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("BANCO DO BRASIL", 30));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		writer.append("1");
		// Uses the remittance registration date and its generation time as formatted by
		// UtilityArquivoCnab.
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		writer.append(UtilityArquivoCnab.getHoraGeracao(remessaCobranca.getHoraGeracao()));
		// The remittance sequence number is zero padded to 6 here but to 8 in the package header.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(
				remessaCobranca.getNumeroSequenciaArquivo().toString(), 6));
		writer.append("087");
		writer.append("01600");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		// The remittance identifier fills a 20-character field, padded by
		// completarComBrancoDireita.
		writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getIdentificador().toString(), 20));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 29));
		
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca)
			throws IOException {		
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);		
		
		// The configuration is taken from the first title of the bordero, so the bordero must hold
		// at least one title before this method is called.
		ConfiguracaoCnab configuracao =
				remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();
		
		writer.append("001");
		// The lot value "1" is repeated in every record from this package header through segments
		// P, Q and R to the package trailer. Only the file header and file trailer use other
		// values.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		writer.append("1");
		// Values from getValueByKey are appended as returned, so their width is whatever the
		// helper and the configuration produce.
		writer.append(UtilityArquivoCnab.getValueByKey("TIPO_OPERACAO", configuracao));
		writer.append("01");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 2));
		writer.append("045");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 20));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		writer.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNrConta(), 12));
		writer.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getDvConta());
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		
		if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
			writer.append(remessaCobranca.getEmpresa().getPessoa().getNome()
				.substring(0, 30).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}
		
		// Two configured message texts follow the company name directly, with no padding applied
		// in this class.
		writer.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracao));
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(
				remessaCobranca.getNumeroSequenciaArquivo().toString(), 8));
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 33));
		
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
		// Each title produces three consecutive lines, P then Q then R, and each line advances the
		// shared counter. With two titles, the counter goes from 1 to 7.
		for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {	
			buildDetailSegmentoP(borderoTitulos, titulo, tipoNumero);
			buildDetailSegmentoQ(titulo);
			buildDetailSegmentoR(titulo);			
		}
		
	}

	private void buildDetailSegmentoP(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		// Segment P reads its configuration from the title itself, not from the first title of the
		// bordero as the package header does.
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);
		
		writer.append("001");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		writer.append("3");
		// The number is read before the increment at the end of the method. With two titles, the
		// first title's P, Q and R get 1, 2 and 3, and the second title's P gets 4.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		writer.append("P");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
		writer.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNrConta(), 12));
		writer.append(borderoTitulos.getCarteiraCobranca().getContaValor().getDvConta());
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		
		// The convention type decides the 20-character field: types "1" to "3" leave it blank, and
		// types "4" to "6" put the active boleto's institution number there, zero padded.
		String tipoConvenio = UtilityArquivoCnab.getValueByKey("TIPO_CONVENIO", configuracao);
		if (tipoConvenio.equals("1") || tipoConvenio.equals("2") || tipoConvenio.equals("3")) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		} else if (tipoConvenio.equals("4") || tipoConvenio.equals("5") || tipoConvenio.equals("6")) {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 20));	
		} else {
			// Any other value, including an empty one, deletes the file before throwing, so no
			// partial remittance is left on disk.
			arquivo.delete();
			throw new IOException("Tipo de Convênio invalido ou não informado na configuração CNAB. Contate o Suporte Tecnico!");
		}
		
		writer.append(UtilityArquivoCnab.getValueByKey("CODIGO_CARTEIRA", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("TIPO_DOCUMENTO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BLOQUETO", configuracao));
		
		// tipoNumero is unboxed for this comparison, so a null value raises NullPointerException
		// instead of reaching the else branch.
		if (tipoNumero == 1) {
			// With tipoNumero 1, the document number comes from the first non-null source in this
			// fixed order, from own invoice down to CT-e. If none is set, it falls back to the
			// title identifier, the same value used for every other tipoNumero.
			if (titulo.getNotaFiscalPropria() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 15));
			} else if (titulo.getFaturaCte() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 15));
			} else if (titulo.getCupomFiscal() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 15));
			} else if (titulo.getRps() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 15));
			} else if (titulo.getOrdemCompra() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 15));
			} else if (titulo.getPedido() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 15));
			} else if (titulo.getPedidoComercio() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 15));
			} else if (titulo.getAdiantamentoViagem() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 15));
			} else if (titulo.getNotaContratoLocacao() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 15));
			} else if (titulo.getOrdemServicoInspecao() != null){
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 15));
			} else if (titulo.getContratoLocacao() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 15));
			} else if (titulo.getApuracaoLocacaoContrato() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 15));
			} else if (titulo.getCte() != null) {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 15));	
			}else {
				writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));
			}	
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 15));	
		}
		
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
		
		// The boleto value wins only when it is non-null and above zero. A boleto value of null or
		// 0 sends the title's own value instead, while 150.0 on the boleto is sent as 150.0.
		Double valorBoleto = (boleto.getValorBoleto() != null && boleto.getValorBoleto() > 0) ? boleto.getValorBoleto() : titulo.getValor();
		
		// The amount is formatted with two decimals, passed through StringUtil.refina, and left
		// padded with zeros to 15.
		String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto , 2);
		valorCobrado = StringUtil.refina(valorCobrado);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 15));
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("ACEITE", configuracao));
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao()));
		
		// The interest code is written, then the interest start date, then the 15-digit interest
		// field chosen below from the same configured code.
		writer.append(UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao));
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataInicioJuros()));
		
		String codJurosMora = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao);
		// Code "1" sends the daily amount, with a null daily amount treated as 0. Code "2" sends
		// the monthly percentage. Any other code sends 15 zeros.
		if (codJurosMora.equals("1")) {
			Double valorJurosDia = titulo.getVrJurosDia();
			
			if (valorJurosDia == null)
				valorJurosDia = 0d;			
			
			String valorMoraMes = ContatoFormatUtil.formataNumero(valorJurosDia , 2);
			valorMoraMes = StringUtil.refina(valorMoraMes);
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMes, 15));
		} else if (codJurosMora.equals("2")) {			
			String texaMoraMes = ContatoFormatUtil.formataNumero(
					titulo.getPercJurosMes() , 2);
			texaMoraMes = StringUtil.refina(texaMoraMes);
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes, 15));
		} else {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
		
		// The first discount is laid out like interest: code, limit date, then a 15-digit field
		// chosen by the code.
		writer.append(UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao));
		writer.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));
		
		String codDesconto = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao);
		
		// Codes "1", "3" and "4" send the financial discount amount, codes "2", "5" and "6" send
		// the monthly discount percentage, and any other code sends zeros.
		if (codDesconto.equals("1") || codDesconto.equals("3") || codDesconto.equals("4")) {
			String valorDescont =  ContatoFormatUtil.formataNumero(
					titulo.getDescontoFinanceiro() , 2);
			valorDescont = StringUtil.refina(valorDescont);
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescont, 15));
		} else if (codDesconto.equals("2") || codDesconto.equals("5") || codDesconto.equals("6")) {
			String texaDesconto = ContatoFormatUtil.formataNumero(
					titulo.getPercDescontoMes() , 2);
			texaDesconto = StringUtil.refina(texaDesconto);
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(texaDesconto, 15));
		} else {
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		}
		
		// IOF and abatement are always taken from the title and formatted the same way as the
		// boleto value, whatever the configured codes are.
		String valorIof = ContatoFormatUtil.formataNumero(
				titulo.getVrIofPago() , 2);
		valorIof = StringUtil.refina(valorIof);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof, 15));
		
		String valorAbatimento = ContatoFormatUtil.formataNumero(
				titulo.getVrAbatimento() , 2);
		valorAbatimento = StringUtil.refina(valorAbatimento);
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 15));
		
		// The title identifier appears again, here in a 25-character field, so segment P carries
		// it in two places.
		writer.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
		
		// The protest and write-off settings come straight from the configuration and are appended
		// as returned.
		writer.append(UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracao));
		writer.append(UtilityArquivoCnab.getValueByKey("NUM_DIAS_BAIXA_DEVOLUCAO", configuracao));
		
		writer.append("09");
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));
		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		
		// The counter moves here, after all fields are written, so segment Q sees the next number.
		numeroSequencial ++;		
		
		writer.println();
		writer.flush();
		writer.close();		
	}

	private void buildDetailSegmentoQ(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		writer.append("001");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		writer.append("3");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		writer.append("Q");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		
		// A payer without a CNPJ value deletes the file and aborts the whole remittance, naming
		// the person's identifier and name in the message.
		String cnpj = titulo.getPessoa().getComplemento().getCnpj();
		if (cnpj != null && cnpj.length() > 0) {
			writer.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
			writer.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));
		} else {
			arquivo.delete();
			throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
		}		
		
		// Special characters are replaced before the length check, so the 40-character cut applies
		// to the substituted text.
		String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
		if (nomeSacado.length() > 40) {
			writer.append(nomeSacado.substring(0, 40).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());
		}
		
		Endereco enderecoCliente;
		// The billing address is used when present; otherwise the person's main address is used.
		if (titulo.getPessoa().getEnderecoCobranca() != null) {
			enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
		} else {
			enderecoCliente = titulo.getPessoa().getEndereco();
		}
		
		// A non-empty message from the address validation aborts the remittance with that message
		// as the IOException text.
		String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
		if (erro != null && !erro.isEmpty())
			throw new IOException(erro);
		
		// The address line joins street, number and complement with spaces; a null complement
		// becomes an empty string. The result is cut or padded to 40.
		String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " +
				enderecoCliente.getNumero()	+ " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
		
		
		if (endereco.length() > 40) {
			writer.append(endereco.substring(0, 40).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
		}
		
		String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());		
		
		// The district gets 15 characters, using the same cut-or-pad rule as the name.
		if (bairro.length() > 15) {
			writer.append(bairro.substring(0, 15).toUpperCase());
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
		}
		
		// The CEP is written in two parts by two getDadosCep calls with part numbers 1 and 2; the
		// payer's name is passed along with each.
		writer.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
		writer.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));
		
		String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
		if (cidade.length() > 15) {
			// The city is uppercased before the cut, the same result as the other fields, which
			// cut first.
			writer.append(cidade.toUpperCase().substring(0, 15));
		} else {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
		}
		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
		
		// The trailing block is zero or blank filled and carries no title data.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		
		numeroSequencial ++;
		
		writer.println();
		writer.flush();
		writer.close();
	}
	
	private void buildDetailSegmentoR(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		writer.append("001");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		writer.append("3");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
		writer.append("R");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
		// Three identical groups of 1, 8 and 15 zero-filled positions follow, so segment R sends
		// no title values in them.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
		
		// Only titles with their own invoice get a message, in the form "Referente NF: number da
		// parcela installment/total", padded to 40. Every other title gets 40 blanks.
		if (titulo.getNotaFiscalPropria() != null) {
			writer.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela " +
					titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));	
		} else {	
			writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		}		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 12));
		
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		
		// After a title's R line, the counter points to the next title's P line.
		numeroSequencial ++;
		
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void buildTrailerPackage() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		writer.append("001");
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
		writer.append("5");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

		// After N titles the counter is 3N+1, so this gives 3N+2: the package header, the 3N
		// segments and this trailer. For two titles, 7 becomes 8.
		Integer registros = numeroSequencial + 1;
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
		// The zero-filled quantity and amount pairs that follow carry no totals from this class.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));
		
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		
		writer.append("001");
		writer.append("9999");
		writer.append("9");
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
		// A fixed value of 1, zero padded to 6.
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));
		
		// Adding 3 to 3N+1 gives 3N+4, which covers both headers, the 3N segments and both
		// trailers. For two titles, 7 becomes 10.
		Integer registros = numeroSequencial + 3;
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));		
		writer.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
		writer.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
		
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException, IOException {
		// The check is delegated to UtilityArquivoCnab with the file and the value 240, so it must
		// run after buildTrailerFile to see the complete file.
		UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
	}

	@Override
	public File getFile() throws IOException {
		// Returns null until createFile has run, and the same File after that, even if a
		// validation failure deleted it from disk.
		return arquivo;
	}
}
