/*
 * Binds CoreBaseDAO to CelulaProdutiva and reads a productive cell's initial hourly cost from the
 * cost analysis whose date range covers a given day.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CelulaProdutiva;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCelulaProdutiva extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CelulaProdutiva.class;
	}
	
	public Double pesquisaValorCustoHoraAnalise(CelulaProdutiva cel,Date data){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select a.custoHoraInicial from AnaliseCustoCelProd a inner join a.analiseCustoProd ap"
				+ " where :data between ap.dataInicial and ap.dataFinal and a.celulaProdutiva = :celula");
		q.setEntity("celula", cel);
		// setDate binds the day without time, and between is inclusive, so a day equal to
		// dataInicial or dataFinal matches; null comes back when no analysis covers it, and
		// overlapping analyses make uniqueResult throw.
		q.setDate("data", data);
		return (Double) q.uniqueResult();
		
	}

}
