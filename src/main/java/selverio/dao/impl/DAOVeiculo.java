/*
 * Looks up Veiculo rows through HQL on the session that CoreBdUtil hands out. It can find a
 * vehicle by plate, split a ConjuntoTransportador's linked vehicles by their placaPrincipal flag,
 * or return the equipamento reached from a plate. Each method opens its query on that shared
 * session, so one must be available first.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConjuntoTransportador;
import selverio.model.vo.Equipamento;
import selverio.model.vo.Veiculo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOVeiculo extends CoreBaseDAO { 
	
	@Override
	public Class getVOClass() {		
		return Veiculo.class;
	
	}
	
	/**
	 * Upper-cases both the stored plate and the argument, so "abc1234" finds "ABC1234". A null
	 * plate throws NullPointerException from toUpperCase.
	 */
	public Veiculo buscarVeiculo(String veiculoPlaca){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Veiculo v WHERE upper(v.placa) = :veiculoPlaca");
		q.setString("veiculoPlaca", veiculoPlaca.toUpperCase());
		// uniqueResult returns null when no vehicle matches.
		return (Veiculo) q.uniqueResult();
	}

	/**
	 * Busca o veiculo com placa principal de um conjunto transportador
	 */
	public Veiculo buscarVeiculoPrincipal(ConjuntoTransportador conj) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The flag value 1 selects the principal link, so the single row expected by uniqueResult
		// is that vehicle, or null if none is flagged.
		Query q = s.createQuery("select ctv.veiculo from ConjuntoTransportador c inner join c.conjuntoTranspVeiculo ctv where c.identificador = :conjuntoTransportador and ctv.placaPrincipal = 1 ");
		q.setLong("conjuntoTransportador", conj.getIdentificador());
		return (Veiculo) q.uniqueResult();		
	}
	
	public List<Veiculo> buscarVeiculosNaoPrincipais(ConjuntoTransportador conj) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Same join with the flag at 0, giving every other linked vehicle, or an empty list.
		Query q = s.createQuery("select ctv.veiculo from ConjuntoTransportador c inner join c.conjuntoTranspVeiculo ctv where c.identificador = :conjuntoTransportador and ctv.placaPrincipal = 0 ");
		q.setLong("conjuntoTransportador", conj.getIdentificador());
		return q.list();
	}
	
	public List<Equipamento> pesquisarEquipamento(String placa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT v.equipamento FROM Veiculo v WHERE v.placa = :placa");
		q.setString("placa", placa.toUpperCase());
		return q.list();
	}
	
}
