/*
 * Memoizes average prices so that posting many requisition items queries the stock balance at most
 * once per product, company and day. The map lives as long as the instance, so one instance passed
 * over a batch of requisitions reuses prices across all of them.
 */
package selverio.service.impl.integracaocontabil.requisicao;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Produto;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Average prices of products at a date, read from the stock balance once per product, company and
 * day and kept for the requisitions posted after it.
 */
public class AuxCachePrecoMedioRequisicaoProd {

	private final HashMap<String, Double> precos = new HashMap<String, Double>();

	public Double getPrecoMedio(Produto produto, Date data, Empresa empresa) throws ExceptionService {
		// For example, product 15 with company 3 gives "15-3-" followed by the date text from
		// DateUtil.dateToStr; without a company the key is "15--" plus the date.
		String chave = produto.getIdentificador() + "-" + (empresa != null ? empresa.getIdentificador() : "") + "-" + DateUtil.dateToStr(data);
		Double preco = precos.get(chave);
		// A null price is stored but reads back as null, so a product with no price is queried
		// again on every call.
		if (preco == null) {
			preco = SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
					EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
			precos.put(chave, preco);
		}
		return preco;
	}
}
