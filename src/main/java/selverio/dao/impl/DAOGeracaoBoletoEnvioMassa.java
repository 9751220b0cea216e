/*
 * Finds the bulk boleto generation batches that contain a given RPS, own invoice or title. Each
 * lookup joins the batch's matching collection and filters it on the entity passed in.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GeracaoBoletoEnvioMassa;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.Rps;
import selverio.model.vo.Titulo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGeracaoBoletoEnvioMassa extends CoreBaseDAO {

	public Class getVOClass() {
		return GeracaoBoletoEnvioMassa.class;
	}
	
	@SuppressWarnings("unchecked")
	public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoRps(Rps r) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The inner join over listRps leaves out batches that do not hold this RPS. There is no
		// distinct, so a batch comes back once for each matching entry in its list.
		Query q = s.createQuery("SELECT g FROM GeracaoBoletoEnvioMassa g INNER JOIN g.listRps r WHERE r = :rps");
		q.setEntity("rps", r);
		return q.list();
	}
	
	@SuppressWarnings("unchecked")
	public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoNotaFiscalPropria(NotaFiscalPropria n) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Works the same way over listNotaPropria: only batches holding this own invoice are
		// returned, once per matching entry.
		Query q = s.createQuery("SELECT g FROM GeracaoBoletoEnvioMassa g INNER JOIN g.listNotaPropria n WHERE n = :notaFiscalPropria");
		q.setEntity("notaFiscalPropria", n);
		return q.list();
	}
	
	@SuppressWarnings("unchecked")
	public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoTitulo(Titulo t) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Works the same way over listTitulo: only batches holding this title are returned, once
		// per matching entry.
		Query q = s.createQuery("SELECT g FROM GeracaoBoletoEnvioMassa g INNER JOIN g.listTitulo t WHERE t = :titulo");
		q.setEntity("titulo", t);
		return q.list();
	}
}
