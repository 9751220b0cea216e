/*
 * Queries TabelaIRRFPlr tables, each valid from dataInicial to dataFinal, and their
 * ItemTabelaIRRFPlr rows. Several methods read their inputs from CoreRequestContext attributes.
 * The lookups by period and by payment date use uniqueResult, so they rely on no two ranges
 * overlapping, which verificarPeriodo detects.
 */
package selverio.dao.impl;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ItemTabelaIRRFPlr;
import selverio.model.vo.TabelaIRRFPlr;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTabelaIRRFPlr extends CoreBaseDAO { 
				
	public Class getVOClass() {
		return TabelaIRRFPlr.class;
	}

	public Boolean verificarPeriodo(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal	 = (Date) request.getAttribute("dataFinal");
		Long idIRRFPlr	 = (Long) request.getAttribute("idIRRFPlr");
		
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// Two ranges overlap when the new end is on or after an existing start and the new start
		// is on or before an existing end. Example: an existing range of day 1 to 365 and a new
		// one of 150 to 180 give 180 >= 1 and 150 <= 365, so a row is found. The id filter skips
		// the table being edited.
		q = s.createSQLQuery(" select * from tabela_irrf_plr t2 where :dataFinal >=  t2.data_inicial and :dataInicial <= t2.data_final and t2.id_tabela_irrf_plr != :idIRRFPlr ");
		
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// idIRRFPlr must not be null: setLong takes a primitive, so a null attribute fails on
		// unboxing.
		q.setLong("idIRRFPlr", idIRRFPlr);
		
		List results = q.list();
		
		// True means no other table overlaps the range.
		if(results.isEmpty()){
			return true;
		}		
		return false;
	}

	public TabelaIRRFPlr pegarTabelaPorPeriodo(CoreRequestContext request) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		q = s.createQuery(" from TabelaIRRFPlr t where :periodo between t.dataInicial and t.dataFinal");
		q.setDate("periodo",  converterPeriodoParaDate((String) request.getAttribute("periodo")));
		TabelaIRRFPlr tabela = (TabelaIRRFPlr) q.uniqueResult();
		
		return tabela;
	}
	
	private Date converterPeriodoParaDate(String periodo) {
		// The period text gets a leading day of 01 before strToDate parses it.
		String aux = "01/" + periodo;
		return ContatoDateUtil.strToDate(aux);
	}

	public TabelaIRRFPlr pegarTabelaAtual(CoreRequestContext request) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// "Current" means the highest identificador; the table's dates are not checked against
		// today.
		q = s.createQuery(" from TabelaIRRFPlr t where t.identificador = (select max (t2.identificador) from TabelaIRRFPlr t2) ");
		TabelaIRRFPlr tabela = (TabelaIRRFPlr) q.uniqueResult();
		
		return tabela;
	}
	
	public TabelaIRRFPlr findTabelaPorDataPagamento(Date dataPagamento){
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		String hql = "from TabelaIRRFPlr t where :dataPagamento between t.dataInicial and t.dataFinal";
		q = s.createQuery(hql);
		q.setDate("dataPagamento", dataPagamento);
		return (TabelaIRRFPlr) q.uniqueResult();
	}
	
	public ItemTabelaIRRFPlr findItemTabelaMenorIndice(TabelaIRRFPlr t){
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// Both the subquery and the outer query are limited to the same table, so only that
		// table's lowest indice counts. Two items sharing that indice make uniqueResult throw.
		String hql = " from ItemTabelaIRRFPlr i "+
					 " where i.indice = (select min(it.indice) "+
                       			       " from ItemTabelaIRRFPlr it "+
                                       " where it.tabelaIRRFPlr = :tabelaIRRFPlr) "+		                                
                          " and  i.tabelaIRRFPlr = :tabelaIRRFPlr";
		q = s.createQuery(hql);
		q.setEntity("tabelaIRRFPlr", t);
		return (ItemTabelaIRRFPlr) q.uniqueResult(); 
	}
}
