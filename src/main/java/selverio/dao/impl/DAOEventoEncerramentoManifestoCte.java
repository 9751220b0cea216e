/*
 * Queries closing events of electronic manifests on the current Hibernate session.
 * findEventoEncerramento returns the event for a manifest key. getEventoVinculadosFromLote runs
 * one query per given event to fetch it back through a LoteEventoManifestoCte with status 135.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.EventoEncerramentoManifestoCte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEventoEncerramentoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EventoEncerramentoManifestoCte.class;
	}

	public Object findEventoEncerramento(String chave) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from EventoEncerramentoManifestoCte e where e.manifestoCteEletronico.chaveManifestoCte = :chave");
		q.setString("chave", chave);
		return q.uniqueResult();
	}
	
	public List getEventoVinculadosFromLote(List eventos){
		Session s = CoreBdUtil.getInstance().getSession();
		List res = new ArrayList();
		for (Object o : eventos) {
			EventoEncerramentoManifestoCte ev = (EventoEncerramentoManifestoCte) o;
			String hql = "select lote.eventoEncerramento from LoteEventoManifestoCte lote where lote.eventoEncerramento.identificador = :idEvento and lote.status = 135";
			Query q = s.createQuery(hql).setLong("idEvento", ev.getIdentificador());
			// Each result is added without a check, so the list holds one entry per input event,
			// in order, with null where no such lote exists.
			res.add(q.uniqueResult());
 			
		}
		return res;
	}
}
