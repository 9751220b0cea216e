/*
 * Checks that a payment remittance and its bordero items carry the data needed before CNAB payment
 * files are built, throwing ExceptionValidation with Portuguese messages when something is
 * missing. Two entry points, isValidDataPagCaixa240 and isValidDataPagCaixa150, validate a whole
 * RemessaCnabCobranca and read each payee's bank details through
 * UtilCnabFolha.getDadosBancariosPessoa. isValidDadosCnabPagamento240 validates a single item
 * instead: it dispatches on the debited account's bank number to one bank-specific method, which
 * reads the item's own ContaSalarioColaborador. Company-level problems throw on the first failure,
 * while payee problems are gathered in a StringBuilder so that one exception lists every issue
 * found.
 */
package selverio.service.impl.financeiro.cnabnovo.validation;

import java.util.HashMap;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ContaSalarioColaborador;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;

import util.CoreStringUtil;

/**
 * Holds only static methods and no fields, so no instance or setup is needed and calls share no
 * state.
 */
public class CnabPagamentoValidation {

	/**
	 * Validates a whole remessa for the 240 layout in three stages. It checks the debited
	 * account's agreement code and razão, then the company's street, number, city and CEP, then
	 * every bordero item's payee bank data and address. Callers must pass a remessa whose bordero,
	 * carteira, conta, empresa, pessoa and endereco objects are all present, because only the leaf
	 * values are tested.
	 */
	public static void isValidDataPagCaixa240(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
		String numConvenioPagtoCaixa = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
		// Company checks throw at once, so a remessa missing both the agreement code and the CEP
		// reports only the agreement code.
		if ((numConvenioPagtoCaixa == null) || (numConvenioPagtoCaixa.isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o código do Convênio de Pagamento");
		}

		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria() == null) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem a Razão da Conta Bancária");
		}

		String logradouroEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco().getLogradouro();
		if ((logradouroEmpresa == null) || (logradouroEmpresa.isEmpty())) {
			throw new ExceptionValidation("No endereço da Empresa está faltando informar o Logradouro");
		}

		String numeroEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco().getNumero();
		if ((numeroEmpresa == null) || (numeroEmpresa.isEmpty())) {
			throw new ExceptionValidation("No endereço da Empresa está faltando informar o Número");
		}

		// City is an object rather than a string, so only null is checked here, not emptiness.
		if (remessaPagamento.getEmpresa().getPessoa().getEndereco().getCidade() == null) {
			throw new ExceptionValidation("No endereço da Empresa está faltando informar a Cidade");
		}

		String cepEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco().getCep();
		if ((cepEmpresa == null) || (cepEmpresa.isEmpty())) {
			throw new ExceptionValidation("No endereço da Empresa está faltando informar o Cep");
		}

		// Collects payee problems across all items so that a single exception reports all of them;
		// an empty bordero leaves it empty and the method returns normally.
		StringBuilder errosTitulos = new StringBuilder();
		for (ItemBorderoPagamento item : remessaPagamento.getBorderoPagamento().getItemBordero()) {

			// Only the keys AGENCIA_COL, DIG_AGENCIA_COL, CONTA_COL and TIPO_CONTA are read from
			// this map; a null map means the payee has no bank record at all.
			HashMap dadosBancariosPessoa = UtilCnabFolha.getDadosBancariosPessoa(item.getItemLiberacao().getTitulo().getPessoa());
			// Builds the label used in every message; for example, identificador 42 produces
			// "Pessoa: 42 - " followed by the name.
			String infoPessoa = item.getItemLiberacao().getTitulo().getPessoa().getIdentificador().toString() + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome();

			// Unlike isValidDataPagCaixa150, a null map does not skip the item, so the address
			// checks below still run for this payee.
			if (dadosBancariosPessoa == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem dados bancários cadastrados \n");
			} else {
				if (dadosBancariosPessoa.get("AGENCIA_COL") == null) {
					errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Agência nos dados bancários \n");
				}

				if (dadosBancariosPessoa.get("DIG_AGENCIA_COL") == null) {
					errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem dígito da Agência nos dados bancários \n");
				}

				if (dadosBancariosPessoa.get("CONTA_COL") == null) {
					errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Conta nos dados bancários \n");
				}

				if (dadosBancariosPessoa.get("TIPO_CONTA") == null) {
					errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem a Razão da Conta Bancária nos dados bancários \n");
				}
			}

			String logradouroPessoa = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getLogradouro();
			if ((logradouroPessoa == null) || (logradouroPessoa.isEmpty())) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Logradoro no cadastro do Endereço \n");
			}

			String numeroPessoa = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getNumero();
			if ((numeroPessoa == null) || (numeroPessoa.isEmpty())) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Número no cadastro do Endereço \n");
			} else if (numeroPessoa.length() > 5) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" possui Número superior a 5 dígitos no cadastro do Endereço \n");
			}

			String bairroPessoa = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getBairro();
			if ((bairroPessoa == null) || (bairroPessoa.isEmpty())) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Bairro no cadastro do Endereço \n");
			}

			if (item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCidade() == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Cidade no cadastro do Endereço \n");
			}

			String cepPessoa = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCep();
			if ((cepPessoa == null) || (cepPessoa.isEmpty())) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Cep no cadastro do Endereço \n");
			}
		}

		// Throws only after every item has been checked, with one newline-terminated line per
		// problem.
		if ((errosTitulos != null) && (errosTitulos.length() > 0)) {
			throw new ExceptionValidation(errosTitulos.toString());
		}
	}

	/**
	 * Runs the same agreement-code and razão checks as the 240 variant but no company or payee
	 * address checks; only the payee bank data is validated.
	 */
	public static void isValidDataPagCaixa150(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
		String numConvenioPagtoCaixa = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
		if ((numConvenioPagtoCaixa == null) || (numConvenioPagtoCaixa.isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o código do Convênio de Pagamento");
		}

		if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria() == null) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem a Razão da Conta Bancária");
		}

		StringBuilder errosTitulos = new StringBuilder();
		for (ItemBorderoPagamento item : remessaPagamento.getBorderoPagamento().getItemBordero()) {

			HashMap dadosBancariosPessoa = UtilCnabFolha.getDadosBancariosPessoa(item.getItemLiberacao().getTitulo().getPessoa());
			String infoPessoa = item.getItemLiberacao().getTitulo().getPessoa().getIdentificador().toString() + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome();

			if (dadosBancariosPessoa == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem dados bancários cadastrados \n");
				// Skips the key lookups for this payee because the map is null, and moves on so
				// the remaining payees are still reported.
				continue;
			}

			if (dadosBancariosPessoa.get("AGENCIA_COL") == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Agência nos dados bancários \n");
			}

			if (dadosBancariosPessoa.get("DIG_AGENCIA_COL") == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem dígito da Agência nos dados bancários \n");
			}

			if (dadosBancariosPessoa.get("CONTA_COL") == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Conta nos dados bancários \n");
			}

			if (dadosBancariosPessoa.get("TIPO_CONTA") == null) {
				errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem a Razão da Conta Bancária nos dados bancários \n");
			}

		}

		if ((errosTitulos != null) && (errosTitulos.length() > 0)) {
			throw new ExceptionValidation(errosTitulos.toString());
		}
	}

	/**
	 * Validates one item, so callers that need a whole bordero must call it once per item. The
	 * bank number is compared as a string: "237" selects isValidDadosObrigatoriosBradesco240,
	 * while "1" matches nothing and runs no check. Codes 399, 033, 104 and 756 return explicitly,
	 * and any unlisted code falls through without validation.
	 */
	public static void isValidDadosCnabPagamento240(BorderoPagamento borderoPagamento, ItemBorderoPagamento item) throws ExceptionValidation {
		InstituicaoValores instituicaoValor = borderoPagamento.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
		// Apenas Banco do Brasil, Bradesco e Itaú possuem validações específicas
		if (instituicaoValor.getNrBanco().equals("399")) {
			return;
		} else if (instituicaoValor.getNrBanco().equals("001")) {
			isValidDadosObrigatoriosBancoBrasil240(borderoPagamento, item);
		} else if ((instituicaoValor.getNrBanco().equals("033")) || (instituicaoValor.getNrBanco().equals("104")) || (instituicaoValor.getNrBanco().equals("756"))) {
			return;
		} else if (instituicaoValor.getNrBanco().equals("237")) {
			isValidDadosObrigatoriosBradesco240(borderoPagamento, item);
		} else if (instituicaoValor.getNrBanco().equals("341")) {
			isValidDadosObrigatoriosItau240(borderoPagamento, item);
		}
	}

	/**
	 * Checks the debited account's agency, account number and check digit, throwing on the first
	 * one that is missing, and then checks the item's payee account. Unlike the other per-item
	 * methods, it does not require the payment agreement code.
	 */
	public static void isValidDadosObrigatoriosItau240(BorderoPagamento borderoPagamento, ItemBorderoPagamento item) throws ExceptionValidation {
		CarteiraCobranca carteiraDestino = borderoPagamento.getCarteiraCobranca();

		if ((carteiraDestino.getContaValor().getAgenciaValor().getNrAgencia() == null) || (carteiraDestino.getContaValor().getAgenciaValor().getNrAgencia().isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o Número da Agencia. Favor Informar!");
		}
		if ((carteiraDestino.getContaValor().getNrConta() == null) || (carteiraDestino.getContaValor().getNrConta().isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o Número da Conta. Favor Informar!");
		}
		if ((carteiraDestino.getContaValor().getDvConta() == null) || (carteiraDestino.getContaValor().getDvConta().isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o Dígito da Conta. Favor Informar!");
		}
		StringBuilder errosTitulos = new StringBuilder();

		ContaSalarioColaborador contaBancaria = item.getContaBancaria();

		String infoPessoa = item.getItemLiberacao().getTitulo().getPessoa().getIdentificador().toString() + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome();

		// A missing account throws immediately, because every later check dereferences it.
		if (contaBancaria == null) {
			throw new ExceptionValidation("Pessoa: " + infoPessoa + " sem dados bancários cadastrados. Favor informar! \n");
		}

		if ((contaBancaria.getAgencia() == null) || (contaBancaria.getAgencia().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" está sem Nº da Agência em sua Conta Bancária. Favor informar!\n");
		}

		// Runs only for a non-empty agency, so an empty agency yields just the missing-agency
		// message and never both; a value such as "12A4" fails
		// CoreStringUtil.stringIsANumberInteger and is reported.
		if ((contaBancaria.getAgencia() != null) && (!contaBancaria.getAgencia().isEmpty()) && (!CoreStringUtil.stringIsANumberInteger(contaBancaria.getAgencia()))) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" O Nº da Agência da Conta Bancária possui caracteres inválidos. Favor verificar!\n");
		}

		if ((contaBancaria.getContaCorrente() == null) || (contaBancaria.getContaCorrente().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" está sem Nº da Conta nos dados bancários. Favor informar! \n");
		}

		if ((contaBancaria.getDvContaCorrente() == null) || (contaBancaria.getDvContaCorrente().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" está sem o Digito Verificador da Conta Bancária. Favor informar! \n");
		}

		// Payee problems are reported together, so an item missing both its account and its check
		// digit gets a single exception with two lines.
		if (errosTitulos.length() > 0) {
			throw new ExceptionValidation(errosTitulos.toString());
		}

	}

	/**
	 * Requires the agreement code on the debited account, then the payee's agency, agency check
	 * digit and account number; the account check digit is not examined here.
	 */
	public static void isValidDadosObrigatoriosBancoBrasil240(BorderoPagamento borderoPagamento, ItemBorderoPagamento item) throws ExceptionValidation {
		String numConvenioPagtBancoBrasil = borderoPagamento.getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
		if ((numConvenioPagtBancoBrasil == null) || (numConvenioPagtBancoBrasil.isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o código do Convênio de Pagamento!");
		}

		StringBuilder errosTitulos = new StringBuilder();

		ContaSalarioColaborador dadosBancariosPessoa = item.getContaBancaria();

		String infoPessoa = item.getItemLiberacao().getTitulo().getPessoa().getIdentificador().toString() + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome();

		// Throws rather than accumulating, since the field checks below would otherwise
		// dereference a null account.
		if (dadosBancariosPessoa == null) {
			throw new ExceptionValidation("Pessoa: " + infoPessoa + " sem dados bancários cadastrados. Favor informar! \n");
		}

		if ((dadosBancariosPessoa.getAgencia() == null) || (dadosBancariosPessoa.getAgencia().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Agência nos dados bancários. Favor informar! \n");
		}

		if ((dadosBancariosPessoa.getDvAgencia() == null) || (dadosBancariosPessoa.getDvAgencia().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem dígito da Agência nos dados bancários. Favor informar! \n");
		}

		if ((dadosBancariosPessoa.getContaCorrente() == null) || (dadosBancariosPessoa.getContaCorrente().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Conta nos dados bancários. Favor informar! \n");
		}

		if ((errosTitulos != null) && (errosTitulos.length() > 0)) {
			throw new ExceptionValidation(errosTitulos.toString());
		}

	}

	/**
	 * Private and reached only through isValidDadosCnabPagamento240. It requires the agreement
	 * code, then the payee's agency and account number, and for lançamento codes 41 and 43 also
	 * the ISPB code of the payee's institution.
	 */
	private static void isValidDadosObrigatoriosBradesco240(BorderoPagamento borderoPagamento, ItemBorderoPagamento item) throws ExceptionValidation {
		String numConvenioPagtBancoBradesco = borderoPagamento.getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
		if ((numConvenioPagtBancoBradesco == null) || (numConvenioPagtBancoBradesco.isEmpty())) {
			throw new ExceptionValidation("A Conta da Empresa a ser debitada está sem o código do Convênio de Pagamento. Favor informar!");
		}

		StringBuilder errosTitulos = new StringBuilder();

		ContaSalarioColaborador dadosBancariosPessoa = item.getContaBancaria();

		String infoPessoa = item.getItemLiberacao().getTitulo().getPessoa().getIdentificador().toString() + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome();

		if (dadosBancariosPessoa == null) {
			throw new ExceptionValidation("Pessoa: " + infoPessoa + " sem dados bancários cadastrados. Favor informar! \n");
		}

		if ((dadosBancariosPessoa.getAgencia() == null) || (dadosBancariosPessoa.getAgencia().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Agência nos dados bancários. Favor informar! \n");
		}

		if ((dadosBancariosPessoa.getContaCorrente() == null) || (dadosBancariosPessoa.getContaCorrente().isEmpty())) {
			errosTitulos.append("Pessoa: ").append(infoPessoa).append(" sem Nº da Conta nos dados bancários. Favor informar! \n");
		}

		// item.getContaBancaria() is known to be non-null here because the null case threw above,
		// but this rule also needs the account's InstituicaoValores to be present. For codigo "41"
		// with a blank ISPB a message is added; for any other codigo the ISPB is ignored.
		if (((item.getFormaLancamento().getCodigo().equals("41")) || (item.getFormaLancamento().getCodigo().equals("43"))) && (((item.getContaBancaria().getInstituicaoValor().getCodigoIspb() == null) || (item.getContaBancaria().getInstituicaoValor().getCodigoIspb().isEmpty())))) {
			errosTitulos.append("A Instuição de Valores da Pessoa: ").append(infoPessoa).append(" esta sem o Código ISPB. Favor informar! \n");
		}

		// Agency, account and ISPB problems for this payee end up in one exception message.
		if ((errosTitulos != null) && (errosTitulos.length() > 0)) {
			throw new ExceptionValidation(errosTitulos.toString());
		}

	}
}
