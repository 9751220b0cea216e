/*
 * Totals the valor of VerbaVendaRepItem rows per representative, either for all representatives at
 * once or for a single one. Both queries join each item to its representante and that
 * representante's pessoa.
 */
package selverio.dao.impl;

import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Representante;
import selverio.model.vo.VerbaVendaRepItem;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOVerbaVendaRepItem extends CoreBaseDAO{
	
	@Override
	public Class getVOClass() {
		return VerbaVendaRepItem.class;
	}
	
	/**
	 * Faz a pesquisa geral agrupada
	 */
	public List<HashMap> pesquisarVerbasVendaRepGeral() {
		// Yields one row per representative and person pair, each holding the summed VALOR_VERBA
		// for that pair.
		String str = "select sum(v.valor) as VALOR_VERBA, r.identificador as ID_REPRESENTANTE, p.identificador as ID_PESSOA from VerbaVendaRepItem v "
					+ "inner join v.representante r "
					+ "inner join r.pessoa p "
					+ "group by r.identificador, p.identificador";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(str);
		// Turns each row into a map keyed by the HQL aliases VALOR_VERBA, ID_REPRESENTANTE and
		// ID_PESSOA, which callers read instead of positional arrays.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	public Double pesquisarVerbasVendaRepGeral(Representante r) {
		String str = "select sum(v.valor) as VALOR_VERBA from VerbaVendaRepItem v "
				    + "inner join v.representante r "
				    + "inner join r.pessoa p where r = :r";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(str);
		q.setEntity("r", r);		
		Double value = (Double) q.uniqueResult();
		// sum returns null when the representative has no items, so that case becomes 0.0 rather
		// than null.
		value = value == null ? 0.0 : value;
		return value;
	}

}
