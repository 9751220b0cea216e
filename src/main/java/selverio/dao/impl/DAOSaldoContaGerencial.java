/*
 * Reads managerial account balances from the database function saldo_ctb_gerencial and turns each
 * returned row into a SaldoContaGerencial. The two findSaldoGerencial overloads build the same
 * native query and bind the same thirteen parameters. They differ only in the cost-centre filter:
 * the first turns it off, and the second turns it on with bounds from the caller. Both pass the
 * raw rows to montarSaldos, so the select list order and the index reads there must stay in step.
 */
package selverio.dao.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoContaGerencial;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class DAOSaldoContaGerencial extends CoreBaseDAO {

	/**
	 * Any call throws UnsupportedOperationException; results here are built by hand in
	 * montarSaldos rather than through a mapped class.
	 */
	@Override
	public Class getVOClass() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List findSaldoGerencial(Date dataInicial, Date dataFinal,  String codigoIn, 	String codigoFim,  Long idEmpInicial, Long idEmpFinal,  Short provInicial, Short provFinal, 		Short tipoLancamento, Short tipoData) {
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q  = s.createSQLQuery("select s.id_plano_conta_gerencial as id_pc_gerencial, s.cod as codigo,s.valor_debito as valor_debito," +
		" s.valor_credito as valor_credito, s.valor_debito_prov as valor_debito_prov, s.valor_credito_prov as valor_credito_prov, s.SALDO_ATUAL as saldo_atual," +
		" s.SALDO_ATUAL_prov as SALDO_ATUAL_prov from saldo_ctb_gerencial(:codInicial,:codFinal," +
		":dataInicial,:dataFinal,:idEmpInicial,:idEmpFinal,  :filtrarCentroCusto, :centroCustoInicial, :centroCustoFinal," +
		":provInicial,:provFinal, :tipoLancamento, :tipoData) s");
		
		// Account code bounds are trimmed before binding, and a null code makes trim throw
		// NullPointerException before the query runs.
		q.setString("codInicial",codigoIn.trim());
		q.setString("codFinal",codigoFim.trim());
		q.setDate("dataInicial",dataInicial);
		q.setDate("dataFinal",dataFinal);
		// setLong takes a primitive, so a null company bound fails on unboxing.
		q.setLong("idEmpInicial",idEmpInicial);
		q.setLong("idEmpFinal",idEmpFinal);
		// Flag 0 turns off the cost-centre filter. The two bounds below are still bound, with
		// fixed values, because the function call names every parameter.
		q.setInteger("filtrarCentroCusto",0);
		q.setLong("centroCustoInicial",0L);
		q.setLong("centroCustoFinal",9999999L);
		q.setShort("provInicial",provInicial);
		q.setShort("provFinal",provFinal);
		q.setShort("tipoLancamento",tipoLancamento);
		q.setShort("tipoData",tipoData);
		
		return montarSaldos(q.list());
	}
	
	public List findSaldoGerencial(Date dataInicial, Date dataFinal,  String codigoIn, 	String codigoFim,  Long idEmpInicial, Long idEmpFinal,  Short provInicial, Short provFinal, 		Short tipoLancamento, Short tipoData, Long idCCInicial, Long idCCFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q  = s.createSQLQuery("select s.id_plano_conta_gerencial as id_pc_gerencial, s.cod as codigo,s.valor_debito as valor_debito," +
		" s.valor_credito as valor_credito, s.valor_debito_prov as valor_debito_prov, s.valor_credito_prov as valor_credito_prov, s.SALDO_ATUAL as saldo_atual," +
		" s.SALDO_ATUAL_prov as SALDO_ATUAL_prov from saldo_ctb_gerencial(:codInicial,:codFinal," +
		":dataInicial,:dataFinal,:idEmpInicial,:idEmpFinal,  :filtrarCentroCusto, :centroCustoInicial, :centroCustoFinal," +
		":provInicial,:provFinal, :tipoLancamento, :tipoData) s");
		
		q.setString("codInicial",codigoIn.trim());
		q.setString("codFinal",codigoFim.trim());
		q.setDate("dataInicial",dataInicial);
		q.setDate("dataFinal",dataFinal);
		q.setLong("idEmpInicial",idEmpInicial);
		q.setLong("idEmpFinal",idEmpFinal);
		// Flag 1 turns on the cost-centre filter with the caller's range; a null idCCInicial or
		// idCCFinal fails on unboxing in setLong.
		q.setInteger("filtrarCentroCusto",1);
		q.setLong("centroCustoInicial",idCCInicial);
		q.setLong("centroCustoFinal",idCCFinal);
		q.setShort("provInicial",provInicial);
		q.setShort("provFinal",provFinal);
		q.setShort("tipoLancamento",tipoLancamento);
		q.setShort("tipoData",tipoData);
		return montarSaldos(q.list());
	}

	/**
	 * Maps the rows of saldo_ctb_gerencial, as both overloads select them, into SaldoContaGerencial.
	 */
	private List montarSaldos(List aux) {
		List r = new ArrayList();
		for (Object o : aux) {
			// Each row is an Object[] in select-list order: 0 is the account id, 1 the code, 2 to
			// 5 debit, credit and their prov variants, and 6 and 7 the two current balances.
			Object[] ob = (Object[]) o;
			SaldoContaGerencial s1 = new SaldoContaGerencial();
			// The casts expect the driver to return an Integer id and a String code; any other
			// type throws ClassCastException.
			s1.setIdPlanoConta((Integer) ob[0]);
			s1.setCodigo((String)ob[1]);
			// A null amount skips its setter instead of failing. A present amount is converted
			// from BigDecimal to double, so 0.1 is held as the nearest binary double.
			if(ob[2]!=null) {
				s1.setValorDebito(((BigDecimal)ob[2]).doubleValue());
			}
			if(ob[3]!=null) {
				s1.setValorCredito(((BigDecimal)ob[3]).doubleValue());
			}
			if(ob[4]!=null) {
				s1.setValorDebitoProv(((BigDecimal)ob[4]).doubleValue());
			}
			if(ob[5]!=null) {
				s1.setValorCreditoProv(((BigDecimal)ob[5]).doubleValue());
			}
			if(ob[6]!=null) {
				s1.setSaldoAtual(((BigDecimal)ob[6]).doubleValue());
			}
			if(ob[7]!=null) {
				s1.setSaldoAtualProv(((BigDecimal)ob[7]).doubleValue());
			}
			r.add(s1);
		}	
		return r;
	}

}
