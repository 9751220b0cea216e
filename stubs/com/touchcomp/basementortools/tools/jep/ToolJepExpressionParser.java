package com.touchcomp.basementortools.tools.jep;

import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;

import java.util.Map;

import org.nfunk.jep.JEP;

/**
 * Stand-in for the maker's library (not served by any registry): evaluates a formula with JEP,
 * the values of its tokens given by key.
 */
public class ToolJepExpressionParser {

	/**
	 * Tokens are written @chave@ in the formula. The '@' marks are taken out and each key becomes a
	 * JEP variable holding its value, so "@valor@ > 100" with valor=150 gives 1.0 (true); a
	 * comparison gives 1.0 or 0.0.
	 */
	public static Double evaluate(String formula, Map<String, String> dados) throws ExceptionJEPParser {
		if (formula == null) {
			throw new ExceptionJEPParser("Formula nao informada.");
		}
		JEP jep = new JEP();
		jep.addStandardFunctions();
		jep.addStandardConstants();
		if (dados != null) {
			for (Map.Entry<String, String> e : dados.entrySet()) {
				try {
					jep.addVariable(e.getKey(), Double.parseDouble(e.getValue().trim()));
				} catch (NullPointerException | NumberFormatException ex) {
					throw new ExceptionJEPParser("Valor nao numerico para " + e.getKey() + ": " + e.getValue(), ex);
				}
			}
		}
		jep.parseExpression(formula.replaceAll("@", ""));
		if (jep.hasError()) {
			throw new ExceptionJEPParser(jep.getErrorInfo());
		}
		double valor = jep.getValue();
		if (jep.hasError()) {
			throw new ExceptionJEPParser(jep.getErrorInfo());
		}
		return valor;
	}
}
