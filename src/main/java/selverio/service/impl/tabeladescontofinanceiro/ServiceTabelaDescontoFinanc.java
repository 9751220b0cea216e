/*
 * Two service operations on financial discount tables, each passing request attributes to the same
 * DAO. One looks up the discount for a customer classification and a product at an issue date. The
 * other saves the table stored under "tabela".
 */
package selverio.service.impl.tabeladescontofinanceiro;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.ClassificacaoClientes;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaDescFinancProduto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceTabelaDescontoFinanc extends CoreService {
  public static final String FIND_DESC_FINANC_PRODUTO = "findDescontoFinanceiro";

  public Object findDescontoFinanceiro(CoreRequestContext r) {

    ClassificacaoClientes c = (ClassificacaoClientes) r.getAttribute("classificacaoClientes");
    Produto p = (Produto) r.getAttribute("produto");
    Date dataEmissao = (Date) r.getAttribute("dataEmissao");

    if (c != null && p != null) {
      // A missing issue date falls back to the current moment, so the lookup uses today's
      // validity.
      if (dataEmissao == null) {
        dataEmissao = new Date();
      }
      return CoreDAOFactory.getInstance().getDAOTabelaDescFinanceiro().findDescontoFinanceiro(c, p, dataEmissao);
    }

    // No query is made unless both the classification and the product are present.
    return null;
  }

  public static final String SALVAR_TAB_PRECO_PROD = "salvarTabPrecoProd";

  public Object salvarTabPrecoProd(CoreRequestContext r) {

    TabelaDescFinancProduto c = (TabelaDescFinancProduto) r.getAttribute("tabela");
    return CoreDAOFactory.getInstance().getDAOTabelaDescFinanceiro().salvarTabPrecoProd(c);
  }
}
