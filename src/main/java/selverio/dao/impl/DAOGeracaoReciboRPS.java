/*
 * Queries RPA receipts (GeracaoReciboRpa) for one collaborator and payroll period. It finds other
 * receipts paid on or before a date, checks whether any are paid on or after it, lists unlinked
 * receipt values as maps, and loads the receipts flagged as posted. The payroll period is bound
 * with setDate, so only the date part is compared.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.GeracaoReciboRpa;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOGeracaoReciboRPS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoReciboRpa.class;
    }

    /**
     * Returns the same collaborator's receipts for the same period, leaving out receipt id, paid
     * on or before dataPagamento. The bound is inclusive, so a receipt paid the same day is
     * counted. A null id throws NullPointerException when setLong unboxes it.
     */
    public List findReciboRPSAnterior(Colaborador colaborador,
            Date periodoFolha, Long id, Date dataPagamento) {
        String hql = " from GeracaoReciboRpa rpa "
                + " where  rpa.identificador != :id "
                + " and  rpa.colaborador = :colaborador and rpa.periodoFolha = :periodoFolha "
                + "and rpa.dataPagamento <= :dataPagamento";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("id", id)
                .setEntity("colaborador", colaborador)
                .setDate("periodoFolha", periodoFolha)
                .setDate("dataPagamento", dataPagamento).list();

    }

    /**
     * Uses the same filter as findReciboRPSAnterior, but counts receipts paid on or after
     * dataPagamento and returns a 0/1 flag rather than the count. A count of 3 gives 1 and a count
     * of 0 gives 0. Because both bounds are inclusive, a receipt paid on the same date makes both
     * methods report it.
     */
    public Integer existeReciboPosterior(Colaborador colaborador,
            Date periodoFolha, Long id, Date dataPagamento) {
        String hql = " select count(rpa.identificador) "
                + " from GeracaoReciboRpa rpa "
                + " where  rpa.identificador != :id "
                + " and  rpa.colaborador = :colaborador and rpa.periodoFolha = :periodoFolha "
                + " and rpa.dataPagamento >= :dataPagamento";

        Long ids = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery(hql).setLong("id", id)
                .setEntity("colaborador", colaborador)
                .setDate("periodoFolha", periodoFolha)
                .setDate("dataPagamento", dataPagamento).uniqueResult();

        // Any nonzero count becomes 1. The Long is unboxed for the comparison with 0 only after
        // the null check.
        if ((ids != null) && (ids != 0)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns one map per receipt with keys VALOR_RPA, EVENTO and RPA, as the alias transformer
     * produces. The left join with item = null keeps only receipts not yet tied to an autonomous
     * payroll item.
     */
    public List getValorPorRPAAutonomo(Colaborador c, Date dataInicio) {

        String hql = " select  rpa.valorRpa as VALOR_RPA , rpa.tipoCalculoEvento.identificador as EVENTO ,  rpa.identificador as RPA  "
                + " from GeracaoReciboRpa rpa "
                + " left join rpa.itemFolhaAutonomo item "
                + " where  item = null "
                + " and  rpa.colaborador = :colaborador "
                + " and  rpa.periodoFolha =:dataInicio  ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c).setDate("dataInicio", dataInicio)
                .setResultTransformer(
                AliasToEntityMapResultTransformer.INSTANCE).list();

        return l;

    }

    /**
     * This method only reads. It returns the receipts with lancado = 1 for the collaborator and
     * period and deletes nothing itself.
     */
    public List deleteMovimentoFolhaRPA(Colaborador c, Date dataInicio) {

        String hql = "   from GeracaoReciboRpa rpa "
                + " where  (rpa.lancado = 1) and  rpa.colaborador = :colaborador "
                + " and  rpa.periodoFolha =:dataInicio  ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c).setDate("dataInicio", dataInicio).list();

        return l;

    }
}
