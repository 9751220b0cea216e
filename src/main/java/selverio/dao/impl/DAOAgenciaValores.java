/*
 * Reads account balances for a date range from the SALDO_BANCO_EMISSAO database routine. It wraps
 * each returned row in a SaldoContaValores tied to the requested account. Inputs come from named
 * attributes of a CoreRequestContext rather than from method parameters.
 */
package selverio.dao.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoContaValores;
import selverio.model.vo.AgenciaValores;
import selverio.model.vo.ContaValores;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;

public class DAOAgenciaValores extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AgenciaValores.class;
    }

    /**
     * The request must carry "dataIn", "dataFim" and "conta" attributes of the cast types; a
     * missing conta fails when its identifier is read.
     */
    public Object findSaldoEmissao(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        ContaValores conta = (ContaValores) request.getAttribute("conta");

        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select VALOR_SALDO,DATA_SALDO from SALDO_BANCO_EMISSAO(:conta,:dataIn,:dataFim)");

        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("conta", conta.getIdentificador());

        List lista = q.list();

        List result = new ArrayList();

        // Each row is [VALOR_SALDO, DATA_SALDO], so index 0 is converted from BigDecimal to double
        // and index 1 is the date; no rows gives an empty list.
        for (Object o : lista) {
            Object[] ob = (Object[]) o;
            SaldoContaValores s = new SaldoContaValores();
            s.setDataSaldo((Date) ob[1]);
            s.setValor(((BigDecimal) ob[0]).doubleValue());
            s.setConta(conta);
            result.add(s);
        }

        return result;

    }
}
