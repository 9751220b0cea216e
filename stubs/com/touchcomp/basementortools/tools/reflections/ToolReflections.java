package com.touchcomp.basementortools.tools.reflections;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the maker's library (not served by any registry): reads values through getters.
 */
public class ToolReflections {

	/**
	 * Follows a dotted path of getters from the object, for example "pessoa.complemento.cnpj".
	 * When a step gives null the result is null, or, with lancarExcecaoSeNulo, an exception.
	 */
	public static Object getFieldValueFromGetMethod(String path, Object objeto, boolean lancarExcecaoSeNulo) throws ExceptionReflection {
		if (path == null) {
			throw new ExceptionReflection("Caminho do campo nao informado.");
		}
		Object atual = objeto;
		for (String campo : path.split("\\.")) {
			if (atual == null) {
				if (lancarExcecaoSeNulo) {
					throw new ExceptionReflection("Valor nulo ao ler " + campo + " de " + path);
				}
				return null;
			}
			try {
				atual = PropertyUtils.getSimpleProperty(atual, campo.trim());
			} catch (Exception ex) {
				throw new ExceptionReflection("Erro ao ler " + campo + " de " + atual.getClass().getName() + ": " + ex.getMessage(), ex);
			}
		}
		return atual;
	}
}
