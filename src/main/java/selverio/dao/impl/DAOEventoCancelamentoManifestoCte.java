/*
 * Looks up cancellation events of electronic manifests through the Hibernate session from
 * CoreBdUtil. One method finds the event for a manifest key and returns null when none matches.
 * The other keeps the given events that a LoteEventoManifestoCte with status 135 references.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.EventoCancelamentoManifestoCte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEventoCancelamentoManifestoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return EventoCancelamentoManifestoCte.class;

	}

	public Object findEventoCancelamento(String chave) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from EventoCancelamentoManifestoCte e where e.manifestoCteEletronico.chaveManifestoCte = :chave");
		q.setString("chave", chave);
		return q.uniqueResult();
	}
	
	public List getEventoVinculadosFromLote(List eventos){
		Session s = CoreBdUtil.getInstance().getSession();
		List res = new ArrayList();
		for (Object o : eventos) {
			EventoCancelamentoManifestoCte ev = (EventoCancelamentoManifestoCte) o;
			String hql = "select lote.eventoCancelamento from LoteEventoManifestoCte lote where lote.eventoCancelamento.identificador = :idEvento and lote.status = 135";
			Query q = s.createQuery(hql).setLong("idEvento", ev.getIdentificador());
			// Events without such a lote are skipped, so the result keeps input order but can be
			// shorter than the input. An element of another type fails the cast.
			if(q.uniqueResult() != null){
				res.add(q.uniqueResult());	
			}
 			
		}
		return res;
	}
}
