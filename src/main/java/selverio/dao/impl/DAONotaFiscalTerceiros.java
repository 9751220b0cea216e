package selverio.dao.impl;

import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.NotaFiscalTerceiros;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO for NotaFiscalTerceiros: last cost and purchase prices of a product taken from the items of
 * the entry notes, and the electronic notes not yet manifested.
 */
public class DAONotaFiscalTerceiros extends CoreBaseDAO {

	// Unit cost of an item: product value plus freight, insurance and expenses, less discount,
	// over the quantity.
	private static final String VALOR_CUSTO = "((i.vrProduto + coalesce(i.valorFrete, 0) + coalesce(i.vrSeguro, 0) "
			+ "+ coalesce(i.valorDespAcessoria, 0) - coalesce(i.valorDesconto, 0)) / i.quantidadeTotal)";

	/**
	 * quantidadeTotal > 0 keeps VALOR_CUSTO from dividing by zero. Only the charges are coalesced,
	 * so a null vrProduto gives a null cost. Example: product 100, freight 10, discount 5,
	 * quantity 5 give (100 + 10 - 5) / 5 = 21.
	 */
	private static final String COLUNAS = "select n.identificador as ID_NOTA, n.numeroNota as NUMERO_NOTA, n.serie as SERIE, "
			+ "n.dataEntrada as DATA_ENTRADA, n.empresa.identificador as ID_EMPRESA, "
			+ "i.valorUnitario as VALOR_UNITARIO, " + VALOR_CUSTO + " as VALOR_CUSTO "
			+ "from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i "
			+ "where i.produto.identificador = :idProduto and i.quantidadeTotal > 0 ";

	/**
	 * identificador orders notes of one entry date. Items of one note share both keys, and their
	 * order is left to the database.
	 */
	private static final String ORDEM = " order by n.dataEntrada desc, n.identificador desc";

	@Override
	public Class getVOClass() {
		return NotaFiscalTerceiros.class;
	}

	/**
	 * Last unit cost of the product in the company: a map with ULT_VALOR_CUSTO and
	 * DATA_ULT_VALOR_CUSTO, both null when the product has no entry.
	 */
	public HashMap findUltPrecoCustoData(Long idProduto, Long idEmpresa) {
		HashMap ult = ultimo(idProduto, idEmpresa);
		HashMap ret = new HashMap();
		ret.put("ULT_VALOR_CUSTO", ult != null ? ult.get("VALOR_CUSTO") : null);
		ret.put("DATA_ULT_VALOR_CUSTO", ult != null ? ult.get("DATA_ENTRADA") : null);
		return ret;
	}

	/**
	 * Last purchase (unit) price of the product in the company: a map with ULT_VALOR_COMPRA and
	 * DATA_ULT_VALOR_COMPRA.
	 */
	public HashMap findUltPrecoCompra(Long idProduto, Long idEmpresa) {
		HashMap ult = ultimo(idProduto, idEmpresa);
		HashMap ret = new HashMap();
		// Both values are null when the product has no entry in the company.
		ret.put("ULT_VALOR_COMPRA", ult != null ? ult.get("VALOR_UNITARIO") : null);
		ret.put("DATA_ULT_VALOR_COMPRA", ult != null ? ult.get("DATA_ENTRADA") : null);
		return ret;
	}

	/**
	 * Last entry of the product in any company, as a map (ID_NOTA, NUMERO_NOTA, SERIE,
	 * DATA_ENTRADA, ID_EMPRESA, VALOR_UNITARIO, VALOR_CUSTO), or null.
	 */
	public HashMap findUltPrecoCustoIndependenteEmpresa(Long idProduto) {
		return ultimo(idProduto, null);
	}

	/**
	 * Entries of the product in the company, newest first, one map per item.
	 */
	public List findUltimosPrecosCustoProdutos(Long idProduto, Long idEmpresa) {
		return query(idProduto, idEmpresa).list();
	}

	/**
	 * Entries of the product in every company, newest first, one map per item.
	 */
	public List findUltimosPrecosCustoProdutosIndEmp(Long idProduto) {
		return query(idProduto, null).list();
	}

	/**
	 * Electronic notes (with an access key) that have no recipient manifest event yet.
	 */
	public List findNotasNaoManifestadas() {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(
				"from NotaFiscalTerceiros n where n.chaveNFE is not null and n.evtNFeManifestoDest is null order by n.dataEmissao");
		return q.list();
	}

	private HashMap ultimo(Long idProduto, Long idEmpresa) {
		Query q = query(idProduto, idEmpresa);
		// A product may have several items, and uniqueResult fails on more than one row. ORDEM
		// makes the kept row the newest.
		q.setMaxResults(1);
		return (HashMap) q.uniqueResult();
	}

	private Query query(Long idProduto, Long idEmpresa) {
		// The parameter is bound only when the company condition is in the text. A null idEmpresa
		// searches every company.
		String hql = COLUNAS + (idEmpresa != null ? " and n.empresa.identificador = :idEmpresa" : "") + ORDEM;
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		// A null idProduto fails on unboxing.
		q.setLong("idProduto", idProduto);
		if (idEmpresa != null) {
			q.setLong("idEmpresa", idEmpresa);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q;
	}

}
