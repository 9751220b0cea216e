/*
 * Queries fiscal tickets by opening-date range and company, by open status, by plate among open
 * tickets, and by number, series and company.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.TicketFiscal;

import org.hibernate.Query;
import org.hibernate.Session;

@SuppressWarnings("rawtypes")
public class DAOTicketFiscal extends CoreBaseDAO {
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TicketFiscal.class;
	}

	public List findTicketFiscal(Date dataInicial, Date dataFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TicketFiscal t WHERE t.dataAbertura BETWEEN :dataInicial AND :dataFinal AND t.empresa = :empresa");
		// setDate binds only the date part of each bound, and between includes both ends.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		return q.list();
	}

	public List pesquisarTicketFiscalEmAberto() {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TicketFiscal t WHERE t.fechado = :fechado");
		// A fechado value of 0 marks a ticket as still open.
		q.setShort("fechado", (short)0);
		return q.list();
	}

	public TicketFiscal verificarPlacaEmAberto(String placa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TicketFiscal t WHERE t.placa = :placa AND t.fechado = :fechado");
		q.setString("placa", placa);
		q.setShort("fechado", (short)0);
		// Returns null when the plate has no open ticket; uniqueResult throws if more than one
		// open ticket shares it.
		return (TicketFiscal) q.uniqueResult();
	}
	
	public TicketFiscal pesquisarTicketFiscalNumero(Empresa empresa, Integer numero, String serie) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM TicketFiscal t WHERE t.numero = :numero AND t.serie = :serie AND t.empresa = :empresa");
		q.setInteger("numero", numero);
		q.setString("serie", serie);
		q.setEntity("empresa", empresa);
		// Same rule for number, series and company: null when absent, an exception when several
		// match.
		return (TicketFiscal) q.uniqueResult();
	}



}
