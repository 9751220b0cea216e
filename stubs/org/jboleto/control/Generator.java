package org.jboleto.control;

import org.jboleto.JBoletoBean;
import org.jboleto.Banco;
import org.jboleto.exceptions.BoletoException;

/**
 * Stand-in for the outside boleto library (not served by any registry): lays out boletos and
 * writes them out.
 */
public interface Generator {

	/**
	 * Lays out one more boleto, a page of its own.
	 */
	void addBoleto(JBoletoBean boleto, Banco banco) throws BoletoException;

	/**
	 * Writes every boleto laid out so far to the file, as PDF.
	 */
	void closeBoleto(String arquivo) throws BoletoException;
}
