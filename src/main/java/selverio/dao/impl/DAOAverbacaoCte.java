/*
 * Binds this DAO to AverbacaoCte and selects CTes awaiting averbação, both approved and cancelled
 * ones. It also looks up and clears the ErroAverbacaoCte rows kept per CTe. The two selection
 * queries return batches of at most 50 rows starting from a given id.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AverbacaoCte;
import selverio.model.vo.Cte;
import selverio.model.vo.EvtCTeCancelamento;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOAverbacaoCte extends CoreBaseDAO {

	@Override
	public Class getVOClass( ) {
		return AverbacaoCte.class;
	}
	
	/**
	 * Returns CTes with id at least idInicial, cteInfo status 100, gerarAverbacao 1 and no
	 * averbação row, since the left join leaves a.identificador null only then. Ordering by id
	 * with the 50-row cap lets a caller page by passing the id after the last one returned.
	 */
	@SuppressWarnings("unchecked")
	public List<Cte> pesquisarCteAprovadosParaAverbar(Long idInicial) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct c FROM Cte c " +
								"left JOIN c.averbacaoCte a " +
								"WHERE " +
								"c.identificador >= :idInicial " +
								"AND (c.cteInfo.status = :aprovado) " +
								"AND a.identificador is null " +
								"AND c.gerarAverbacao = :gerarAverbacao order by c.identificador");
		q.setLong("idInicial", idInicial);
		q.setShort("aprovado" , (short) 100);
		q.setShort("gerarAverbacao" , (short) 1);		
		q.setMaxResults(50);
		return q.list(); 
	}
	
	/**
	 * Returns cancellation events of CTes with status 101, gerarAverbacao 1 and id at least
	 * idInicial that have a joined averbação whose tipo is not 1. A comparison with a null tipo is
	 * never true in SQL, so a CTe with no averbação row is left out despite the left join. The id
	 * filter is on the CTe, but ordering is by the event id.
	 */
	@SuppressWarnings("unchecked")
	public List<EvtCTeCancelamento> pesquisarCteCanceladosParaAverbar(Long idInicial) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT DISTINCT e FROM EvtCTeCancelamento e " + 
								"inner join e.cte c " +
								"left JOIN c.averbacaoCte a " +
								"WHERE " +
								"c.identificador >= :idInicial " +
								"AND c.cteInfo.status = :cancelado " +		
								"and a.tipoAverbacao <> :averbacao_cancelada "+
								"AND c.gerarAverbacao = :gerarAverbacao order by e.identificador");
		q.setLong("idInicial", idInicial);
		q.setShort("averbacao_cancelada", (short) 1);
		q.setShort("cancelado" , (short) 101);
		q.setShort("gerarAverbacao" , (short) 1);		
		q.setMaxResults(50);
		return q.list();
	}
	
	/**
	 * Returns the id of the error row for this CTe and tipo, or null if none; uniqueResult throws
	 * when several match. Both arguments must be non-null because setLong and setShort take
	 * primitives.
	 */
	public Long pesquisarErroAverbacaoPorCte(Long identificador, Short tipoAverbacao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT a.identificador FROM ErroAverbacaoCte a WHERE a.cte.identificador = :identificador AND a.tipoAverbacao = :tipoAverbacao");		
		q.setLong("identificador", identificador);
		q.setShort("tipoAverbacao" , tipoAverbacao);	
		return (Long) q.uniqueResult();
	}
	
	public void deleteErrosPorCte(Long identificador) {
		Session s = CoreBdUtil.getInstance().getSession();

		// This is a bulk HQL delete that runs straight in the database, so ErroAverbacaoCte
		// objects already loaded in the session are not updated by it.
		String query = "DELETE FROM ErroAverbacaoCte e WHERE e.cte.identificador = :identificador ";
			
		Query q = s.createQuery(query);							
		q.setLong("identificador", identificador);

		q.executeUpdate();
	}

}
