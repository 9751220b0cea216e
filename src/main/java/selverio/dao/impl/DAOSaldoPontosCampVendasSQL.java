/*
 * Reads one person's points balance from the database function SALDO_PONTOS_CAMP_VENDAS and copies
 * it into a SaldoPontoVendas. getSaldoPontos runs the query and transform fills the object.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.HashMap;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoPontoVendas;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOSaldoPontosCampVendasSQL extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
 
	public SaldoPontoVendas getSaldoPontos(Long idPessoa, Short filtrarData, Date dataInicial, Date dataFinal) {
		String query = "select s.id_pessoa as ID_PESSOA,s.saldo_inicial as SALDO_INICIAL, s.total_creditos as TOTAL_CREDITOS,"
				+ "s.total_debitos as TOTAL_DEBITOS, s.saldo_final as SALDO_FINAL from SALDO_PONTOS_CAMP_VENDAS(:filtrar_data,:data_inicial, :data_final,"
				+ ":id_pessoa_in,:id_pessoa_fim) s";
		
		Query q = CoreBdUtil.getInstance().getSession().createSQLQuery(query);
		q.setShort("filtrar_data", filtrarData);
		q.setDate("data_inicial", dataInicial);
		q.setDate("data_final", dataFinal);
		// The same id is bound as both the lower and the upper person bound, so the function
		// covers only that person.
		q.setLong("id_pessoa_in", idPessoa);
		q.setLong("id_pessoa_fim", idPessoa); 
		// At most one row is fetched, so uniqueResult cannot fail on duplicates and returns null
		// when nothing matches.
		q.setMaxResults(1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		HashMap s = (HashMap) q.uniqueResult();
		return transform(s, idPessoa, dataInicial,dataFinal);	
	}
	
	
	private SaldoPontoVendas transform(HashMap s, Long idPessoa, Date dataInicial, Date dataFinal) {
		SaldoPontoVendas ret = new SaldoPontoVendas();
		// The dates and the person id are set even when no row came back, so the caller always
		// gets a non-null object.
		ret.setDataFinal(dataFinal);
		ret.setDataInicial(dataInicial);
		ret.setIdPessoa(idPessoa); 		
		if (s != null) {
			// Each column is read as a Number, so any numeric type the driver returns converts to
			// double. A null column leaves its setter uncalled.
			Number n = (Number) s.get("SALDO_FINAL");
			if (n != null) {
				ret.setSaldoFinal(n.doubleValue());
			}
			n = (Number) s.get("SALDO_INICIAL");
			if (n != null) {
				ret.setSaldoInicial(n.doubleValue());
			}
			n = (Number) s.get("TOTAL_CREDITOS");
			if (n != null) {
				ret.setTotalCreditos(n.doubleValue());
			}
			n = (Number) s.get("TOTAL_DEBITOS");
			if (n != null) {
				ret.setTotalDebitos(n.doubleValue());
			}						
		}
		return ret;
	}

}
