/*
 * Queries payroll accounting parametrizations and the calculation-type events they use, each time
 * through the Hibernate session from CoreBdUtil. Two event lookups differ only in the tipoEvento
 * value they filter on. The other lookups reach ParametrizacaoContabilizacaoFolha in one of two
 * ways: by matching all four link collections at once, or by selecting the distinct owners of a
 * single link entity.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.ParametrizacaoContabilizacaoFolha;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.TipoColaborador;

public class DAOParamContabilizacaoFolha extends CoreBaseDAO {

    public Class getVOClass() {
		return ParametrizacaoContabilizacaoFolha.class;
	}

	/**
	 * Returns TipoCalculoEvento rows whose event has tipoEvento 0, sorted by event code, or an
	 * empty list when none match.
	 */
	public List findEventosProventosParamFolha() {
		String hql = " from TipoCalculoEvento tipo "
		+ " where tipo.evento.tipoEvento = :provento "
		+ " order by tipo.evento.codigo ";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("provento", (short) 0).list();
	}

	/**
	 * Same query as the method above, but filtering on tipoEvento 1.
	 */
	public List findEventosDescontosParamFolha() {
		String hql = " from TipoCalculoEvento tipo "
		+ " where tipo.evento.tipoEvento = :desconto "
		+ " order by tipo.evento.codigo ";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("desconto", (short) 1).list();
	}
		
	/**
	 * Retorna a lista das parametrizacoes de contabilizacao da folha de acordo com os parametros.
	 */
	public List findParamFolha(final CentroCusto cc, final TipoColaborador tipoColaborador, final TipoCalculo tipoCalculo, final TipoCalculoEvento tipoEvento) {		
		List l = new ArrayList();
		// Inner joins drop any parametrization whose centre-cost, event, calculation-type or
		// collaborator-type collection is empty, and each collection must hold an item equal to
		// its argument. With no distinct, p repeats once per matching combination of joined items.
		String hql = " select p "
					+" from ParametrizacaoContabilizacaoFolha p " 
					+" inner join p.paramCentroCusto itemCC "  
					+" inner join p.paramEventos itemEvento "  
					+" inner join p.paramTipoCalculo itemTipoCalculo "  
					+" inner join p.paramTipoColaborador  itemTipoColaborador "  
					+" where  itemCC.centroCusto = :centroCusto "
					+" and  itemEvento.tipoCalculo = :tipoEvento "
					+" and   itemTipoCalculo.tipoCalculo = :tipoCalculo "
					+" and  itemTipoColaborador.tipoColaborador = :tipoColaborador ";
		
		l = CoreBdUtil.getInstance().getSession().createQuery(hql)
							.setEntity("centroCusto",cc)
							.setEntity("tipoEvento",tipoEvento)
							.setEntity("tipoCalculo",tipoCalculo)
							.setEntity("tipoColaborador",tipoColaborador)
			.list();
		return l;
	}
	
	public List findParametrizacaoPorCentroCusto(CentroCusto centroCusto) {
		// Starts from the link rows and returns their distinct owners, so a parametrization linked
		// to the centre of cost through several rows appears once.
		String hql = " select distinct(p.parametrizacaoFolha) "
		+" from ParamContabilizacaoFolhaCentroCusto p " 
		+" where  p.centroCusto = :centroCusto ";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).list();
	}
	
	/**
	 * Same pattern as the centre-of-cost lookup, matching the link's tipoCalculo against the given
	 * event.
	 */
	public List findParametrizacaoPorEvento(TipoCalculoEvento tp) {
		String hql = " select distinct(p.parametrizacaoFolha) "
			+" from ParamContabilizacaoFolhaEventos p " 
			+" where  p.tipoCalculo = :evento ";
			return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("evento", tp).list();
		}

}
