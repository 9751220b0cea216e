package selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.pagamento._240;

import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.completarComBrancoDireita;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.completarComZeroEsquerda;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.formatarDatas8Digitos;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getDadosCep;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getHoraGeracao;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getTipoInscricaoUmDigito;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getValueByKey;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento.UtilityBanrisul;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Writes a 240-column remittance file. The shown calls use this order: file header, batch header,
 * details, batch trailer, file trailer. Every build method reopens the file in append mode, so
 * records land in the order the methods are called.
 */
public class LayoutRemessaBanrisulPagamento240 implements
		RemessaPagamentoCnabInterface {

	private File arquivo;
	/**
	 * The counter belongs to each instance. resetCounter must run before the first detail record,
	 * because toString on a null value throws.
	 */
	private Integer numeroSequencial;
	private Double valorTotal;

	@Override
	public void dataValidationBeforeGetStarted(
			RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void createFile(File file, String extension,
			Long numSequencialRemessa) throws IOException {
		// The name comes only from UtilityBanrisul.getFileName(). The extension and sequence
		// arguments do not affect it.
		arquivo = new File(file, UtilityBanrisul.getFileName() + ".REM");
		// An existing file with the same name is never overwritten or appended to. The call fails
		// instead, so records from two remittances cannot mix in one file.
		if (!arquivo.exists()) {
			arquivo.createNewFile();
		} else {
			throw new IOException(
					"Já existe um arquivo com o mesmo nome na pasta selecionada!");
		}
	}

	@Override
	public void resetCounter() {
		// Starts at 1 so the first detail record carries sequence 00001 and the trailer arithmetic
		// below holds.
		numeroSequencial = 1;

	}

	@Override
	public void resetValorTotal() {
		valorTotal = 0.0;

	}

	@Override
	public void buildHeaderFile(RemessaCnabCobranca remessaPagamento)
			throws IOException {
		// Append mode: the header goes at the end of whatever createFile left, which is an empty
		// file.
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append("041");
		writer.append(completarComZeroEsquerda("", 4));
		writer.append("0");
		writer.append(completarComBrancoDireita("", 9)); // completar com um espaçamento de 9 campos em branco 
		writer.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); // tipo de inscricao da empresa
		writer.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()),14));// cnpj
		writer.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));// convenio
		writer.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento() .getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));// agencia
		writer.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());// digito verificador da agencia
		writer.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(),12));//conta corrente
		writer.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());// digito verificador da conta 
		writer.append(completarComBrancoDireita("", 1));// preencher com um espaço em branco
		// Names longer than 30 are cut and shorter ones padded, so the field always takes exactly
		// 30 columns.
		if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {//nome do cedente		
		writer.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());		
		} else {
			writer.append(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
		}

		writer.append(completarComBrancoDireita("BANRISUL", 30));
		writer.append(completarComBrancoDireita("", 10));//campo de uso exclusivo FEBRABAN/CNAB
		writer.append("1"); //codigo de remassa 1 -remessa 2-retorno
		writer.append(formatarDatas8Digitos(remessaPagamento.getDataCadastro())); // data de geração do arquivo 8 digito
		writer.append(getHoraGeracao(remessaPagamento.getHoraGeracao())); //hora de geração 6 campo posição 152 até 157
		writer.append(completarComZeroEsquerda(remessaPagamento
				.getNumeroSequenciaArquivo().toString(), 6)); //numero sequencial do arquivo posição 158 até 163
		writer.append("080");//numero da versão do layout do arquivo posição 164 até 166
		writer.append("01600");//densidade de gravação do arquivo posição 167 até 171
		writer.append(completarComBrancoDireita("", 20));//para uso reservado do banco posição 172 até 191
		writer.append(completarComBrancoDireita(remessaPagamento
				.getIdentificador().toString(), 20));// para uso reservado da empresa posição 192 até 211
		writer.append(completarComBrancoDireita("", 29));// espaços em branco até o final do registro posição 212 até 240
		writer.println();

		writer.flush();
		writer.close();

	}

	/**
	 * Writes the batch header. The batch number is fixed at 0001, so this layout produces a single
	 * batch per file.
	 */
	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento)
			throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append("041");// codigo do banco posição 001 até 003
		writer.append(completarComZeroEsquerda("1", 4));// numero do lote remessa posição 004 até 007
		writer.append("1");// tipo do registro posição 008 até 008
		writer.append("40");// tipo do servico	posição 009 e 010
		writer.append(completarComBrancoDireita("", 1));//uso exclusivo FEBRABAN / CNAB posição 011 até 011
		writer.append(getTipoInscricaoUmDigito(remessaPagamento
				.getEmpresa().getPessoa()));// tipo de inscricao posição 012
		writer.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento
				.getEmpresa().getPessoa().getComplemento()
				.getCnpj()), 14));// numero do mesmo do cpf CNPJ 013 até 026
		//campo convenio para o codigo de cliente 20 digitos CNAB 
		writer.append(completarComBrancoDireita(remessaPagamento
				.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));// numero do convenio posição 027 até 046
		writer.append(completarComZeroEsquerda(remessaPagamento
				.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));//agencia posição 047 até 051
		writer.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());//dig agencia 052 até 052
		writer.append(completarComZeroEsquerda(remessaPagamento
				.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));//numero da conta 053 até 064
		writer.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());//digito da conta 065 até 065
		writer.append(completarComBrancoDireita("", 1));// posição 066 até 066
		if (remessaPagamento.getEmpresa().getPessoa().getNome()
				.length() > 30) {//nome da empresa 067 até 096
			writer.append(remessaPagamento.getEmpresa().getPessoa().getNome()
					.substring(0, 30).toUpperCase());
		} else {
			writer.append(completarComBrancoDireita(
					remessaPagamento.getEmpresa().getPessoa().getNome(), 30)
					.toUpperCase());
		}

		// The billing address is used when present. Otherwise the main address is used.
		Endereco enderecoEmpresa;
		if (remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca() != null) {
			enderecoEmpresa = remessaPagamento.getEmpresa()
					.getPessoa().getEnderecoCobranca();
		} else {
			enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
		}

		// The address is checked before any address field is written. A non-empty message aborts
		// the remittance with an IOException.
		String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa,
				remessaPagamento.getEmpresa().getPessoa());

		if (erro != null && !erro.isEmpty()) {
			throw new IOException(erro);
		}

		// Special characters are replaced before the length test, so the 40-column cut applies to
		// the substituted text.
		String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa
				.getLogradouro().toUpperCase());
		if (endereco.length() > 40) { //logradouro posição 097 até 136
			writer.append(endereco.substring(0, 40).toUpperCase());
		} else {
			writer.append(completarComBrancoDireita(endereco, 40)
					.toUpperCase());
		}

		writer.append(completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5)); // numero da casa ou apartamento posição 137 até 141

		String complemento = StringUtil
				.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento()
						.toUpperCase() : "");
		if (complemento.length() > 15) { //complemento posição 142 até 156
			writer.append(complemento.substring(0, 15).toUpperCase());
		} else {
			writer.append(completarComBrancoDireita(complemento, 15)
					.toUpperCase());
		}
		String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa
				.getCidade().getDescricao());

		if (cidade.length() > 20) { //nome da cidade posição 157 até 176
			writer.append(cidade.toUpperCase().substring(0, 20));
		} else {
			writer.append(completarComBrancoDireita(cidade.toUpperCase(), 20));
		}

		// The same CEP is read twice: part 1 fills five columns and part 2 fills three.
		writer.append(getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento
				.getEmpresa().getPessoa().getNome()));//posição 177 até 181
		writer.append(getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento
				.getEmpresa().getPessoa().getNome()));//posição 182 até 184
		writer.append(completarComBrancoDireita(enderecoEmpresa.getCidade()
				.getUf().getSigla(), 2));//posição 185 até 186
		writer.append(completarComBrancoDireita("", 8)); //uso exclusivo do banco posição 187 até 194
		writer.append(completarComBrancoDireita("", 10)); //uso exclusivo cnab posição 195 até 204
		writer.append(completarComBrancoDireita("", 36)); //espaços em branco até o final do registro posição 205 até 240
		writer.println();

		writer.flush();
		writer.close();

	}

	@Override
	public void buildDetail(BorderoPagamento borderoPagto,
			ConfiguracaoCnab configuracao) throws IOException {
		// Each title produces exactly two records, the first segment then the second. The trailer
		// counts below depend on this pair per item.
		for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
			buildDetailSegmentoA(item.getItemLiberacao().getTitulo());
			buildDetailSegmentoB(item.getItemLiberacao().getTitulo());
		}

	}

	private void buildDetailSegmentoA(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
		
		

		writer.append("041");// posição de 001 até 003 código banco
		writer.append(completarComZeroEsquerda("1", 4));//posição 004 até 007
		writer.append("3");// posição 008 até 008 tipo registro
		// Reads the shared counter before incrementing it, so this record and the following one
		// get consecutive numbers.
		writer.append(completarComZeroEsquerda(numeroSequencial.toString(), 5));//número sequencial de registro no lote posicao 009 até 013	
		writer.append("Q");// posicao 014 até 014	
		writer.append(completarComBrancoDireita("", 1));// posicao 015 até 015
		     
		// codigo de movimento remessa posição 016 até 017
		writer.append(getValueByKey("COD_MOVIMENTO_REMESSA", configuracao)); 
		String cnpj = titulo.getPessoa()
				.getComplemento().getCnpj();
		// A person without CPF/CNPJ stops the whole remittance with an IOException naming the
		// person. The counter is not advanced in that case.
		if (cnpj != null &&
				cnpj.length() > 0) {
			writer.append(getTipoInscricaoUmDigito(titulo.getPessoa())); // tipo de inscrição posição 018 até 018
			writer.append(completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa()//posição 019 até 033
					.getComplemento().getCnpj()), 15));		
			
			
					
			String nomeSacado = StringUtil.substituiCaractereEspecial(titulo
					.getPessoa().getNome());
			if (nomeSacado.length() > 40) {
				writer.append(nomeSacado.substring(0, 40).toUpperCase()); //nome do cliente sacado posição 034 até 073
			} else {
				writer.append(completarComBrancoDireita(nomeSacado, 40)
						.toUpperCase());
			}
			Endereco enderecoCliente;
			if (titulo.getPessoa().getEnderecoCobranca() != null) {
				enderecoCliente = titulo.getPessoa()
						.getEnderecoCobranca();
			} else {
				enderecoCliente = titulo.getPessoa().getEndereco();
			}

			String erro = UtilityValidationCnab.isValidAddress(
					enderecoCliente, titulo.getPessoa());

			if (erro != null && !erro.isEmpty()) {
				throw new IOException(erro);
			}

			// Street, number and complement are joined with single spaces into one field. Anything
			// past 40 characters is dropped, so a long street can push out the number.
			String endereco = StringUtil
					.substituiCaractereEspecial(enderecoCliente
							.getLogradouro().toUpperCase()
							+ " "
							+ enderecoCliente.getNumero()
							+ " "
							+ (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
			if (endereco.length() > 40) {
				writer.append(endereco.substring(0, 40).toUpperCase()); //Adicionar o endereco nome da rua, numero, casa , apartamento e complemento posição 074 até 113
			} else {
				writer.append(completarComBrancoDireita(endereco, 40)
						.toUpperCase());
			}
			String bairro = StringUtil
					.substituiCaractereEspecial(enderecoCliente
							.getBairro());
			// The district is cut or padded to exactly 15 columns, keeping the record at fixed
			// width.
			if (bairro.length() > 15) {
				writer.append(bairro.substring(0, 15).toUpperCase()); //Adicionar o bairro posição 114 até 128
			} else {
				writer.append(completarComBrancoDireita(bairro, 15)
						.toUpperCase());
			}

			writer.append(getDadosCep(enderecoCliente.getCep(), 1,
					titulo.getPessoa().getNome()));// adiciona os 5 digitos do cep posição 129 até 133
					writer.append(getDadosCep(enderecoCliente.getCep(), 2,
					titulo.getPessoa().getNome()));// adiciona complemento com 3 digitos do cep posição 134 até 136
			String cidade = StringUtil
					.substituiCaractereEspecial(enderecoCliente.getCidade()
							.getDescricao());
			// The city field here is 15 columns, narrower than the 20 used in the batch header.
			if (cidade.length() > 15) {
				writer.append(cidade.toUpperCase().substring(0, 15));//cidade posição 137 até 151
			} else {
				writer.append(completarComBrancoDireita(cidade.toUpperCase(), 15));
			}
			writer.append(completarComBrancoDireita(enderecoCliente.getCidade()
					.getUf().getSigla(), 2));	// campo UF posição 152 até 153
			
					writer.append(completarComZeroEsquerda("", 1));//campo referencia valor posição 154 até 154
					writer.append(completarComZeroEsquerda("", 15));//campo para o valor do referencia posição 155 até 169
					writer.append(completarComBrancoDireita("", 40));//uso exclusivo banco posição 170 até 209
					writer.append(completarComZeroEsquerda("", 3));// cod zona postal branco posição 210 até 212
					writer.append(completarComBrancoDireita("", 20));//uso banco posição 213 até 232
					writer.append(completarComBrancoDireita("", 8));//uso exclusivo febraban posição 233 até 240
			
			
			// Advanced only after every field of the record has been appended.
			numeroSequencial++;
		} else {
			throw new IOException("Pessoa "
					+ titulo.getPessoa().getIdentificador().toString()
					+ " - " + titulo.getPessoa().getNome()
					+ " não existe CPF/CNPJ!");
		}
		writer.println();
		writer.flush();
		writer.close();

	}

	private void buildDetailSegmentoB(Titulo titulo) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

		writer.append("041");// posição 001 até 003 Código do banco
		writer.append(completarComZeroEsquerda("1", 4));//posição 004 até 007 codigo do lote de servico
		writer.append("3");// posição 008 até 008	tipo registro	
		writer.append(completarComZeroEsquerda(numeroSequencial.toString(), 5));//posição 009 até 013 sequencial numero registro no lote
		writer.append("R");// posição 014 até 014 tipo de segmento
		writer.append(completarComBrancoDireita("", 1));//posição 015 até 015 uso exclusico do febraban
		writer.append(getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));//posicao 016 até 017 
		writer.append(completarComZeroEsquerda("", 1));//tipo scredencia da empresa posicao 018 até 018
		writer.append(completarComZeroEsquerda("", 8));//posição 019 até 026 codigo da credencia posição
		writer.append(completarComZeroEsquerda("", 15));//posição 027 até 041
		writer.append(completarComZeroEsquerda("", 1));//tipo de moeda posição 042 até 042
		writer.append(completarComZeroEsquerda("", 8));//posição 043 até 050
		writer.append(completarComZeroEsquerda("", 15));//posição 051 até 065
		writer.append(completarComZeroEsquerda("", 1));//tipo de moeda posiçao 066 até 066
		writer.append(completarComZeroEsquerda("", 8));//posição 067 até 074
		writer.append(completarComZeroEsquerda("", 15));//quantidade da moeda posição 075 até 089
		writer.append(completarComBrancoDireita("", 10));// posição 090 até 099 quantidade de espacos em branco
		
		//posição de 100 até 139 
		if(titulo.getNotaFiscalPropria()!= null){
			writer.append(completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela " + titulo.getNumParcTituloEstnota().toString()
					+ "/" + titulo.getNumeroParcelas().toString(), 40));// referencia da nota fiscal e da parcela
		}else{
			writer.append(completarComBrancoDireita("", 40));
		}
		
		writer.append(completarComBrancoDireita("", 40));//posição 140 até 179// finalidade para cred.em C/C		
		writer.append(completarComBrancoDireita("", 20));//identificador CPF/CNPJ posicao 180 até 199
		writer.append(completarComZeroEsquerda("", 8));//sequencial do ar posição 200 até 207	
		writer.append(completarComZeroEsquerda("", 3));//versao do ar posição 208 até 210
		writer.append(completarComZeroEsquerda("", 5));//finalidade de DOC posição 211 até 215
		writer.append(completarComBrancoDireita("", 1));//finalidade do TED posição 216 até 216
		writer.append(completarComZeroEsquerda("", 12));//uso exculsivo febraban posicao 217 até 228	
		writer.append(completarComBrancoDireita("", 1));//codigo do aviso ao favor posicao 229 até 229
		writer.append(completarComBrancoDireita("", 1));//tipo da forma de pagamento 230 até 230
		writer.append(completarComBrancoDireita("", 1));//posição 231 até 231
		writer.append(completarComBrancoDireita("", 9));//uso exclusivo FEBRABAN posição 232 até 240
		
		

		// The second increment per title. After n titles the counter is 2n+1.
		numeroSequencial++;

		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento,
			ItemBorderoPagamento item) throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);

		writer.append("041");// codigo do banco posicao 001 até 003
		writer.append(completarComZeroEsquerda("1", 4));// numero do lote posicao 004 até 007
		writer.append("5");// tipo do registro posicao 008 até 008
		writer.append(completarComBrancoDireita("", 9));//uso exclusivo FEBRABAN posicao 009 até 017
		// Counter plus one equals the batch header, the 2n details and this trailer. Example: 3
		// titles leave the counter at 7, giving 8. An empty bordero gives 2.
		Integer registros = (numeroSequencial + 1);
		// Six digits allow up to 999999 records, which covers about 499998 titles in one batch.
		writer.append(completarComZeroEsquerda(registros.toString(),6 ));//campo quantidade de registros posição 018 até 023 
		writer.append(completarComZeroEsquerda("", 6));//campo quantidade de cobranca simples posição 024 até 029
		writer.append(completarComZeroEsquerda("", 17));//valor total dos titulos em cobranca simples posicao 030 até 046
		writer.append(completarComZeroEsquerda("", 6));//campo quantidade de titulos cobranca vinculada posição 047 até 052
		writer.append(completarComZeroEsquerda("", 17));//valor total dos titulos em regime de cobranca vinculada posição 053 até 069
		writer.append(completarComZeroEsquerda("", 6));//quantidade cobranca caucionada posição 070 até 075
		writer.append(completarComZeroEsquerda("", 17));//valor total dos títulos em cobraça caucionada posição 076 até 092
		writer.append(completarComZeroEsquerda("", 6));//quantidade dos títulos cobranca descontada posicao 093 até 098
		writer.append(completarComZeroEsquerda("", 17));//valor total dos títulos em cobranca descontada posição 099 até 115
		writer.append(completarComBrancoDireita("", 8));//uso exclusivo FEBRABAN/CNAB 116 até 123
		// 117 blanks close the record at column 240. Any change to a field width above must be
		// offset here.
		writer.append(completarComBrancoDireita("", 117));//uso exclusivo FEBRABAN posição 124 até 240
		writer.println();

		writer.flush();
		writer.close();

	}

	@Override
	public void buildTrailerFile() throws IOException {
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter writer = new PrintWriter(fileWriter);
		writer.append("041");// posicao 001 até 003
		// 9999 in the batch field and record type 9 mark this as the file trailer.
		writer.append("9999");// posicao 004 até 007
		writer.append("9");// posicao 008 até 008
		writer.append(completarComBrancoDireita("", 9));//uso exlusivo FEBRABAN posicao 009 até 017
		// Always one batch, matching the fixed batch number 0001 written in every batch record.
		writer.append(completarComZeroEsquerda("1", 6));// quantidae de lotes no arquivo posicao 018 até 023
		// Counter plus three equals the file header, batch header, 2n details, batch trailer and
		// this trailer. Example: 3 titles leave the counter at 7, giving 10. An empty bordero
		// gives 4.
		Integer registros = (numeroSequencial + 3);
		writer.append(completarComZeroEsquerda(registros.toString(), 6));//quantidades de registros posicao 024 até 029
		writer.append(completarComZeroEsquerda("", 6));//quantidades de contas para conciliacao posicao 030 até 035
		writer.append(completarComBrancoDireita("", 205));//uso exclusivo FEBRABAN posicao 036 até 240
		writer.println();
		writer.flush();
		writer.close();
	}

	@Override
	public void validationBeforePrint() throws FileNotFoundException,
			IOException {
		// Checks the finished file against the 240-column record length, so every build method
		// must emit exactly 240 characters before println.
		UtilityArquivoCnab.validationBeforePrintCnab(this.getFile(), 240);

	}

	@Override
	public File getFile() throws IOException {
		return arquivo;
	}

	@Override
	public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento,
			ItemBorderoPagamento item) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
