/*
 * Builds, for one UnidadeFatFornecedor and a date range, a map from each ModeloFichaTecnica
 * description to averaged item readings. A first query collects the distinct models referenced by
 * InfAdicionalItemConfNFTerc records whose conference belongs to the supplier and was registered
 * in the range. Then, per model, a second query on the same session averages
 * ItemInfAdicionalItemConfNFTerc values grouped by item description, keeping only type codes 4 or
 * 3 and the same supplier and range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.InfAdicionalItemConfNFTerc;
import selverio.model.vo.ModeloFichaTecnica;
import selverio.model.vo.UnidadeFatFornecedor;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOInfAdicionalItemConfNFTerc extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return InfAdicionalItemConfNFTerc.class;
	}

	public Object findItensModeloFichaTecnicaConfNFTerceiros(UnidadeFatFornecedor fornecedor, Date dataInicial, Date dataFinal) {

		Session s = CoreBdUtil.getInstance().getSession();
		// BETWEEN includes both dataInicial and dataFinal.
		String hql = "select distinct i.modeloFicha from InfAdicionalItemConfNFTerc i " + " where i.itemConfNFTerceiros.conferenciaNFTerceiros.unidadeFatFornecedor = :fornecedor and " + "i.itemConfNFTerceiros.conferenciaNFTerceiros.dataCadastro between :dataInicial and :dataFinal";
		Query q = s.createQuery(hql);
		q.setEntity("fornecedor", fornecedor);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);

		List lista = q.list();

		HashMap h = new HashMap();

		if (lista != null) {
			for (Object o : lista) {
				ModeloFichaTecnica m = (ModeloFichaTecnica) o;

				// valor is cast to double before averaging, and each result row becomes a map
				// keyed by the aliases VALOR, DESCRICAO, VALOR_MINIMO and VALOR_MAXIMO because of
				// the transformer set below.
				hql = "select avg(cast(i.valor as double)) AS VALOR, i.itensModeloFichaTecnica.descricao as DESCRICAO, " + "avg(i.itensModeloFichaTecnica.valorMinimo) as VALOR_MINIMO, avg(i.itensModeloFichaTecnica.valorMaximo) as VALOR_MAXIMO " + "from ItemInfAdicionalItemConfNFTerc i where i.itensModeloFichaTecnica.modeloFichaTecnica = :modeloFicha " + "and (i.itensModeloFichaTecnica.tipoItemFichaTecnica.codigo = :cod1 or i.itensModeloFichaTecnica.tipoItemFichaTecnica.codigo = :cod2) and " + "i.infAdicionalItemConfNFe.itemConfNFTerceiros.conferenciaNFTerceiros.unidadeFatFornecedor = :fornecedor  and " + "i.infAdicionalItemConfNFe.itemConfNFTerceiros.conferenciaNFTerceiros.dataCadastro between :dataInicial and :dataFinal" + " group by i.itensModeloFichaTecnica.descricao";

				q = s.createQuery(hql);
				q.setEntity("fornecedor", fornecedor);
				q.setDate("dataInicial", dataInicial);
				q.setDate("dataFinal", dataFinal);

				q.setEntity("modeloFicha", m);
				q.setShort("cod1", Short.valueOf("4"));
				q.setShort("cod2", Short.valueOf("3"));
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

				List itens = q.list();
				// The key is the description, not the model, so two models with the same
				// description leave only the later one's rows in the map.
				h.put(m.getDescricao(), itens);

			}
		}

		// An empty map comes back when no model matches the supplier and range.
		return h;
	}

}
