/*
 * Collects a client's credit/debit entries up to a date limit that are either not yet in any
 * apuração group or already in the item's own group, then totals them onto the billing item.
 * findAndProcessValoresCredDeb runs the Hibernate query through the CoreBdUtil session first and
 * then the processing step. Each entry found is wrapped in a new GrApuracaoCredDebValorTouch link
 * that becomes the item's list.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClienteFinancContSistemas;
import selverio.model.vo.CreditoDebitoValorTouch;
import selverio.model.vo.GrApuracaoCredDebValorTouch;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilValoresCredDeb {

	public void findAndProcessValoresCredDeb(ClienteFinancContSistemas c, Date dataLimite, ItemGrupoApuracaoVlrContSistemas vo) {
		List itens = findItemValoresCreditoDebito(c, dataLimite, vo);
		processarValoresCredDebito(itens, vo);
	}

	private List findItemValoresCreditoDebito(ClienteFinancContSistemas c, Date dataLimite, ItemGrupoApuracaoVlrContSistemas vo) {
		Session s = CoreBdUtil.getInstance().getSession();

		// Left joins keep entries with no group (g is null); the date cast ignores the time of
		// dataReembolso, and the open parenthesis is closed by whichever branch follows.
		String hql = "select distinct r from CreditoDebitoValorTouch r left join r.grApuracaoCredDeb g left join g.itemGrupoApuracao i left join i.grupoApuracaoVlrContSistemas gg where r.clienteContSistemas = :cliente and cast(r.dataReembolso as date) <=:dataLimite and (g is null";
		if (vo.getGrupoApuracaoVlrContSistemas() != null && vo.getGrupoApuracaoVlrContSistemas().getIdentificador() != null) {
			// When the item's group has an identifier, entries already linked to that same group
			// are also returned, so reprocessing a group picks them up again.
			hql = hql + " or gg.identificador = :idGrupoApuracao )";
		} else {
			hql = hql + " )";
		}
		Query q = s.createQuery(hql);
		q.setEntity("cliente", c.getClienteContSistemas());
		q.setDate("dataLimite", dataLimite);
		// This test must match the one that built the clause, so the named parameter is bound
		// exactly when the query contains it.
		if (vo.getGrupoApuracaoVlrContSistemas() != null && vo.getGrupoApuracaoVlrContSistemas().getIdentificador() != null) {
			q.setLong("idGrupoApuracao", vo.getGrupoApuracaoVlrContSistemas().getIdentificador().longValue());
		}
		List lista = q.list();
		return lista;
	}

	private void processarValoresCredDebito(List lista, ItemGrupoApuracaoVlrContSistemas vo) {
		double vlr = 0.0D;
		double vlrDeb = 0.0D;
		List toAdd = new ArrayList();
		for (Iterator localIterator = lista.iterator(); localIterator.hasNext();) {
			Object o = localIterator.next();
			CreditoDebitoValorTouch cv = (CreditoDebitoValorTouch) o;
			GrApuracaoCredDebValorTouch gr = new GrApuracaoCredDebValorTouch();
			gr.setCreditoDebitoValor(cv);
			toAdd.add(gr);
            // debCred 1 counts as credit and any other value as debit, e.g. entries 1:50, 0:20,
            // 2:5 give credit 50 and debit 25.
            if(cv.getDebCred().shortValue() == 1)
			    vlr += cv.getValor();
            else
                vlrDeb += cv.getValor();
		}

		vo.setValorCredito(vlr);
        vo.setValorDebito(vlrDeb);
		// The item's link list is replaced by the new links built here.
		vo.setCreditoValorTouch(toAdd);
	}
}
