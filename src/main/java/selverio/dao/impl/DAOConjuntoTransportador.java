/*
 * Looks up transport sets (ConjuntoTransportador) with HQL on the session from CoreBdUtil. One
 * lookup uses the exact validity dates plus the driver's document number; the other finds the set
 * active for a vehicle plate at a given moment. Both return null when nothing matches.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConjuntoTransportador;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConjuntoTransportador extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConjuntoTransportador.class;
	}
	
	public ConjuntoTransportador pesquisarConjuntoTransportador(Timestamp dataInicial, Timestamp dataFinal, String cpfCnpj){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Matches the exact start and end dates, not a range, and compares the driver's cnpj field
		// with the cpfCnpj argument. setDate binds only the date part of each Timestamp, and more
		// than one match makes uniqueResult throw.
		Query q = s.createQuery("FROM ConjuntoTransportador c WHERE c.dataInicial = :dataInicial " +
								"AND c.dataFinal = :dataFinal AND c.motorista.pessoa.complemento.cnpj = :cnpjMotorista");
		
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setString("cnpjMotorista", cpfCnpj);
		
		return (ConjuntoTransportador) q.uniqueResult();
	}

	public ConjuntoTransportador findConjuntoTranspPorPlaca(Date data, String placa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// A set qualifies if the moment falls within its dates, or if it started before the moment
		// and has no end date. Sorting by end date descending and taking the first row yields one
		// set when several link the plate.
		Query q = s.createQuery("select distinct c.conjuntoTransportador " +
				" from ConjuntoTranspVeiculo c where ((:data between c.conjuntoTransportador.dataInicial and c.conjuntoTransportador.dataFinal) " +
				" or (:data > c.conjuntoTransportador.dataInicial AND c.conjuntoTransportador.dataFinal is null)) and c.veiculo.placa = :placa" +
				" order by c.conjuntoTransportador.dataFinal desc");
		q.setTimestamp("data", data);
		q.setString("placa", placa);
		List resultado = q.list();
		if (resultado != null && !resultado.isEmpty()) {
			return ((ConjuntoTransportador) resultado.get(0));
		}
		return null;
	}

}
