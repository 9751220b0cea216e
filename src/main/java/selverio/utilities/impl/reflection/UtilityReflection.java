package selverio.utilities.impl.reflection;

import java.lang.reflect.Method;

import selverio.exceptions.ExceptionService;
import selverio.utilities.CoreUtility;

public class UtilityReflection extends CoreUtility {

	/**
	 * Value of the field of the object read through its getter (getCampo, or isCampo for a
	 * boolean); ExceptionService when the object has no such getter or the getter fails.
	 */
	public Object getFieldValueFromGetMethod(String field, Object object) throws ExceptionService {
		String nome = field.trim();
		if (nome.isEmpty()) {
			throw new ExceptionService("Campo não informado.");
		}
		// Only the first letter is upper-cased, so "nomeCampo" looks for getNomeCampo.
		nome = Character.toUpperCase(nome.charAt(0)) + nome.substring(1);
		// getMethod finds only public methods without parameters, inherited ones included.
		Method method = findGetter(object.getClass(), "get" + nome);
		if (method == null) {
			// The is-form is tried only when no get-form exists, so a get-method wins.
			method = findGetter(object.getClass(), "is" + nome);
		}
		if (method == null) {
			throw new ExceptionService("Campo " + field + " não encontrado em " + object.getClass().getSimpleName() + ".");
		}
		try {
			return method.invoke(object);
		} catch (Exception ex) {
			throw new ExceptionService("Erro ao ler o campo " + field + " de " + object.getClass().getSimpleName() + ".", ex);
		}
	}

	private Method findGetter(Class<?> classe, String nome) {
		try {
			return classe.getMethod(nome);
		} catch (NoSuchMethodException ex) {
			return null;
		}
	}
}
