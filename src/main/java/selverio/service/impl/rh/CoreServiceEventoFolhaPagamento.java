/*
 * Saves a payroll Evento, first linking it to the request's TipoEventoDirf when one is given. The
 * link is a DeParaTipoEventoDirf row written on the shared Hibernate session; a link to the same
 * type is kept, and a link to another type is deleted and replaced.
 */
package selverio.service.impl.rh;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.DeParaTipoEventoDirf;
import selverio.model.vo.Evento;
import selverio.model.vo.TipoEventoDirf;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceEventoFolhaPagamento extends CoreService {

	public final static String SALVAR_EVENTO_FOLHA_PAGAMENTO = "salvarEventoFolhaPagamento";

	public Object salvarEventoFolhaPagamento(CoreRequestContext request) throws ExceptionDatabase {
		Evento evento = (Evento) request.getAttribute("evento");
		TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) request.getAttribute("tipoEventoDirf");
		// Without a DIRF type the event is saved alone, and any existing mapping is kept.
		if (tipoEventoDirf != null) {
			salvarTipoEventoDirf(tipoEventoDirf, evento);
		}

		return CoreDAOFactory.getInstance().getDAOEvento().saveOrUpdate(evento);
	}

	private void salvarTipoEventoDirf(TipoEventoDirf tipoEventoDirf, Evento evento) throws ExceptionDatabase {
		String hql = " select distinct tpEvento  from TipoEventoDirf tpEvento  inner join tpEvento.eventos dePara  where  dePara.evento = :evento ";
		// uniqueResult expects at most one type per event; a null result means the event has no
		// mapping yet.
		TipoEventoDirf tpDirf = (TipoEventoDirf) CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("evento", evento).uniqueResult();
		if ((tpDirf != null) && (tpDirf.equals(tipoEventoDirf)))
			return;
		// An event already mapped to a different type has its old mapping replaced by the new one.
		if (tpDirf != null) {
			CoreBdUtil.getInstance().getSession().createQuery(" delete from DeParaTipoEventoDirf dePara where dePara.evento = :evento ").setParameter("evento", evento).executeUpdate();
		}
		if (tipoEventoDirf != null) {
			DeParaTipoEventoDirf newDePara = new DeParaTipoEventoDirf(evento, tipoEventoDirf, Short.valueOf((short) 0));
			// The mapping is attached to the type's eventos collection, and the type is saved
			// instead of the mapping itself.
			tipoEventoDirf.getEventos().add(newDePara);
			CoreDAOFactory.getInstance().getDAOTipoEventoDirf().saveOrUpdate(tipoEventoDirf);
		}
	}
}
