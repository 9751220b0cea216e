/*
 * Reads LivroFiscal entries through an HQL query on the CoreBdUtil session to list the distinct
 * planoConta values used by one company within a period.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.LivroFiscal;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLivroFiscal extends CoreBaseDAO {

	public Class getVOClass() {
		return LivroFiscal.class;
	}
	
	/**
	 * Keeps entries of the company whose entradaSaidaNaturezaOp equals either given code and whose
	 * dataLivro lies in the inclusive range, bound with setDate as dates; both codes must be
	 * non-null because setShort unboxes them.
	 */
	@SuppressWarnings({"unchecked" })
	public Object findPlanoContasLivroFiscalEntradaPorPeriodo(Date dataInicial, Date dataFinal, Empresa empresa, Short tipoEntrada, Short tipoFatEntrada){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct l.planoConta " + " from "
				+ " LivroFiscal l "
				+ " where "				
				+ " (l.entradaSaidaNaturezaOp=:entSaida1 or l.entradaSaidaNaturezaOp=:entSaida2) " +	 				
				" and (l.dataLivro between :dataInicio and :dataFinal )" + 
				" and l.empresa=:empresa")
				;
		
		q.setDate("dataInicio", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("entSaida1", tipoEntrada);
		q.setShort("entSaida2", tipoFatEntrada);
		return q.list();
	}

}
