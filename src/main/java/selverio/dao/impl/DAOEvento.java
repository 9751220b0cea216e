/*
 * Serves Evento entities and finds the PlanoContaEvento of an event that matches a collaborator's
 * centroCusto.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Evento;
import selverio.model.vo.PlanoContaEvento;

public class DAOEvento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Evento.class;
	}

	public PlanoContaEvento getPlanoContaEvento(Evento evento, Colaborador c) {
		PlanoContaEvento plano = null;
		String hql = " select planoContaEvento  "
				+ "from Evento evt  "
				+ "inner join evt.planosContaEvento planoContaEvento "
				+ "where planoContaEvento.evento = :evento  "
				+ "and  planoContaEvento.centroCusto = :centroCusto ";

		// Only the collaborator's centroCusto is read. The result is null when no plan links the
		// event to that cost centre, and uniqueResult throws if several do.
		plano = (PlanoContaEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("evento", evento).setEntity("centroCusto", c.getCentroCusto()).uniqueResult();

		return plano;

	}
}
