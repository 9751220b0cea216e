package org.jboleto;

import org.jboleto.control.Generator;
import org.jboleto.exceptions.BoletoException;

/**
 * Stand-in for the outside boleto library (not served by any registry): a boleto of one bank.
 * Building it computes the bar code, the typeable line and the check digits into the bean.
 */
public class JBoleto {

	private Generator generator;

	private JBoletoBean boleto;

	private Banco banco;

	public JBoleto(Generator generator, JBoletoBean boleto, int codigoBanco) throws BoletoException {
		this.generator = generator;
		this.boleto = boleto;
		this.banco = new Banco(codigoBanco, boleto);
	}

	public Banco getBanco() {
		return banco;
	}

	public void addBoleto() throws BoletoException {
		if (generator == null) {
			throw new BoletoException("Gerador do boleto nao informado.");
		}
		generator.addBoleto(boleto, banco);
	}

	public void closeBoleto(String arquivo) throws BoletoException {
		if (generator == null) {
			throw new BoletoException("Gerador do boleto nao informado.");
		}
		generator.closeBoleto(arquivo);
	}
}
