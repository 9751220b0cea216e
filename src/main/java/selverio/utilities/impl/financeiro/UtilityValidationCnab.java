/*
 * Checks, before a collection remittance file is built, that the account, agency and wallet data
 * needed by the chosen bank's layout are filled in, and separately checks a customer's billing
 * address. The entry point reads the bank number from the wallet's account-agency institution,
 * then the layout width, and routes to one per-bank, per-width check. Each check tests fields in a
 * fixed order and throws ExceptionValidation at the first gap, so only one problem is reported per
 * call. The address check instead returns a message string, or null when the address is complete.
 */
package selverio.utilities.impl.financeiro;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.Endereco;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.LayoutCobranca;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RemessaCnabCobranca;

public class UtilityValidationCnab {

    /**
     * Only bank codes "001", "341" and "237" are validated; any other code, and any layout width
     * without a branch below, returns with no checks. The whole chain from the bordero down to the
     * institution must be non-null, or the navigation itself fails.
     */
    public static void validationBeforeCreatingFile(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {

        InstituicaoValores instValor = remessaCnabCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        if (instValor.getNrBanco().equals("001")) {
            validationBB(remessaCnabCobranca);
        } else if (instValor.getNrBanco().equals("341")) {
            validationItau(remessaCnabCobranca);
        } else if (instValor.getNrBanco().equals("237")) {
            validationBradesco(remessaCnabCobranca);
        }
    }

    private static void validationBB(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {
        LayoutCobranca layout = remessaCnabCobranca.getLayoutCobranca();
        // The 400-position check additionally requires the wallet variation and caps it at three
        // characters; the 240-position check does not look at the variation.
        if (layout.getPosicoes().equals("400")) {
            validationBB400(remessaCnabCobranca);
        } else if (layout.getPosicoes().equals("240")) {
            validationBB240(remessaCnabCobranca);
        }

    }

    private static void validationBB400(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {

        BorderoTitulos b = remessaCnabCobranca.getBordero();
        if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new ExceptionValidation("Agencia sem numero.");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() == null) {
            throw new ExceptionValidation("Agencia sem digito.");
        } else if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new ExceptionValidation("Agencia sem número de conta");
        } else if (b.getCarteiraCobranca().getContaValor().getDvConta() == null) {
            throw new ExceptionValidation("Conta sem dígito verificador");
        } else if (b.getCarteiraCobranca().getContaValor().getNumeroConvenio() == null) {
            throw new ExceptionValidation("Conta Sem numero convenio");
        } else if (b.getCarteiraCobranca().getVariacaoCarteira() == null) {
            throw new ExceptionValidation("Informe a Variacao da Carteria no Cadastro da Carteira de Cobranca");
        } else if (b.getCarteiraCobranca().getVariacaoCarteira().length() > 3) {
            // Thrown for variations longer than three characters; the null test just before keeps
            // length() off a null value, so "019" passes and "1234" is rejected here.
            throw new ExceptionValidation("Variação da Carteira pode conter no máximo 3 (três) dígitos");
        } else if (b.getCarteiraCobranca().getCodigoCarteira() == null) {
            throw new ExceptionValidation("Carteira sem codigo");
        }
    }

    private static void validationBB240(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {

        BorderoTitulos b = remessaCnabCobranca.getBordero();
        // Same account and agency fields as the 400 check, but the agreement number and wallet
        // code are tested first, so they decide which message the user sees when several fields
        // are missing.
        if (b.getCarteiraCobranca().getContaValor().getNumeroConvenio() == null) {
            throw new ExceptionValidation("Conta Sem numero convenio");
        } else if (b.getCarteiraCobranca().getCodigoCarteira() == null) {
            throw new ExceptionValidation("Carteira sem codigo");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new ExceptionValidation("Agencia sem numero.");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() == null) {
            throw new ExceptionValidation("Agencia sem digito.");
        } else if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new ExceptionValidation("Agencia sem número de conta");
        } else if (b.getCarteiraCobranca().getContaValor().getDvConta() == null) {
            throw new ExceptionValidation("Conta sem dígito verificador");
        }
    }

    private static void validationItau(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {
        LayoutCobranca layout = remessaCnabCobranca.getLayoutCobranca();

        // Only the 400-position layout is checked for this bank; a 240 layout or any other width
        // passes with no checks.
        if (layout.getPosicoes().equals("400")) {
            validationItau400(remessaCnabCobranca);
        }
    }

    private static void validationItau400(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {
        BorderoTitulos b = remessaCnabCobranca.getBordero();
        if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new ExceptionValidation("Agencia sem numero");
        } else if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new ExceptionValidation("Agencia sem número de conta");
        } else if (b.getCarteiraCobranca().getContaValor().getCodigoDac() == null) {
            throw new ExceptionValidation("Codigo DAC da conta nao foi informado. ");

        } else if (b.getCarteiraCobranca().getContaValor().getCodigoDac().length() > 1) {
            // Reached only with a non-null DAC; a value like "12" is rejected, while "7" passes on
            // to the wallet check.
            throw new ExceptionValidation("Codigo DAC da conta nao pode conter mais de 1 (um) digito");

        } else if (b.getCarteiraCobranca().getCodigoCarteira() == null) {
            throw new ExceptionValidation("Carteira sem codigo");
        }
        // A separate if rather than another else-if: it runs only when none of the throws above
        // fired, which guarantees the wallet code is non-null here. "109" passes, while "09" or
        // "1090" is rejected.
        if (b.getCarteiraCobranca().getCodigoCarteira().length() != 3) {
            throw new ExceptionValidation("Codigo da carteira deve ter exatamente 3 (tres) digitos");
        }
    }

    private static void validationBradesco(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {
        LayoutCobranca layout = remessaCnabCobranca.getLayoutCobranca();

        // Both widths need the agreement number, the agency number and digit, and the account
        // number and digit; 400 also needs the wallet code, while 240 needs the wallet variation
        // instead, with no length limit.
        if (layout.getPosicoes().equals("400")) {
            validationBradesco400(remessaCnabCobranca);
        } else if (layout.getPosicoes().equals("240")) {
            validationBradesco240(remessaCnabCobranca);
        }

    }

    private static void validationBradesco400(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {

        BorderoTitulos b = remessaCnabCobranca.getBordero();

        if (b.getCarteiraCobranca().getContaValor().getNumeroConvenio() == null) {
            throw new ExceptionValidation("Conta sem Numero Convenio");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new ExceptionValidation("Agencia sem numero");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() == null) {
            throw new ExceptionValidation("Agencia sem digito.");
        } else if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new ExceptionValidation("Agencia sem número de conta");
        } else if (b.getCarteiraCobranca().getContaValor().getDvConta() == null) {
            throw new ExceptionValidation("Conta sem dígito verificador");
        } else if (b.getCarteiraCobranca().getCodigoCarteira() == null) {
            throw new ExceptionValidation("Carteira sem codigo");
        }
    }

    private static void validationBradesco240(RemessaCnabCobranca remessaCnabCobranca) throws ExceptionValidation {

        BorderoTitulos b = remessaCnabCobranca.getBordero();

        if (b.getCarteiraCobranca().getContaValor().getNumeroConvenio() == null) {
            throw new ExceptionValidation("Conta Sem numero convenio");
        } else if (b.getCarteiraCobranca().getVariacaoCarteira() == null) {
            throw new ExceptionValidation("Informe a Variacao da Carteria no Cadastro da Carteira de Cobranca");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new ExceptionValidation("Agencia sem numero");
        } else if (b.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() == null) {
            throw new ExceptionValidation("Agencia sem digito.");
        } else if (b.getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new ExceptionValidation("Agencia sem número de conta");
        } else if (b.getCarteiraCobranca().getContaValor().getDvConta() == null) {
            throw new ExceptionValidation("Conta sem dígito verificador");
        }

    }

    /**
     * Returns the first missing item as a user-facing message naming the person by identifier and
     * name, or null when every field is present, so callers must test for null rather than catch
     * an exception. Street, number, district and postal code are rejected when null or empty,
     * while the city is tested only for null and its state only through the city.
     */
    public static String isValidAddress(Endereco enderecoCliente, Pessoa pessoa) {

        // The null test must come before isEmpty() on each field; || short-circuits, so isEmpty()
        // never runs on null.
        if (enderecoCliente.getLogradouro() == null || enderecoCliente.getLogradouro().isEmpty()) {
            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem o Logradouro no Endereço/End. Cobrança. Favor informar!");

        } else if (enderecoCliente.getNumero() == null || enderecoCliente.getNumero().isEmpty()) {
            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem o Número no Endereço/End. Cobrança. Favor informar!");

        } else if (enderecoCliente.getBairro() == null || enderecoCliente.getBairro().isEmpty()) {
            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem o Bairro no Endereço/End. Cobrança. Favor informar!");

        } else if (enderecoCliente.getCep() == null || enderecoCliente.getCep().isEmpty()) {
            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem o CEP no Endereço/End. Cobrança. Favor informar!");

        } else if (enderecoCliente.getCidade() == null) {

            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem a Cidade no Endereço/End. Cobrança. Favor informar!");

        } else if (enderecoCliente.getCidade().getUf() == null) {

            // Evaluated only after the city was found non-null, so getUf() is always called on an
            // existing city object.
            return ("Pessoa: " + pessoa.getIdentificador() + " - " + pessoa.getNome() + " está sem a UF no Endereço/End. Cobrança. Favor informar!");

        }

        return null;

    }

}
