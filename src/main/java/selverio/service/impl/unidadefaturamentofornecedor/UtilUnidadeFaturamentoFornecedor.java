/*
 * Removes repeated billing-unit entries using equals, keeping the first occurrence of each in
 * original order and returning a new list; null input yields an empty list.
 */
package selverio.service.impl.unidadefaturamentofornecedor;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.UnidadeFatFornecedor;

class UtilUnidadeFaturamentoFornecedor {

	public static List<UnidadeFatFornecedor> filtrarFornecedoresDuplicados(List<UnidadeFatFornecedor> fornecedores) {
		List<UnidadeFatFornecedor> ret = new ArrayList<UnidadeFatFornecedor>();
		if (fornecedores != null) {
			for(UnidadeFatFornecedor unidadeFatFornecedor : fornecedores) {
				if (!ret.contains(unidadeFatFornecedor)) {
					ret.add(unidadeFatFornecedor);
				}
			}
		}
		return ret;
	}

}
