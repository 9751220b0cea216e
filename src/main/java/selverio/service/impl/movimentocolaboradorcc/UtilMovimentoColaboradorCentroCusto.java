/*
 * Runs HQL queries on the session from CoreBdUtil for ServiceMovimentoColaboradorCentroCusto. One
 * query counts whether a collaborator already has a movement starting on or after a date, and
 * another finds the earlier open movement with the highest identifier. A third lists movements by
 * a start-date range. The class holds no state, and each method builds its own query and binds its
 * own parameters.
 */
package selverio.service.impl.movimentocolaboradorcc;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.MovimentoColaboradorCentroCusto;
import selverio.service.CoreService;

public class UtilMovimentoColaboradorCentroCusto {

    /**
     * Returns 1 when the collaborator has another movement starting on or after vo's start date,
     * else 0; a start on the same day counts. vo itself, when already saved, is left out.
     */
    public Integer verificarMovimentoDataMaior(MovimentoColaboradorCentroCusto vo) {

        Date dataInicio = vo.getDataInicio();
        Colaborador colaborador = vo.getColaborador();

        String hql = " select count(mov.identificador) "
                + " from MovimentoColaboradorCentroCusto mov "
                + " where  mov.dataInicio >= :dataInicio "
                + " and  mov.colaborador = :colaborador "
                + " and  mov.identificador <> :identificador ";

        // A new vo has no identifier, so 0 is bound in its place, because an HQL comparison of the
        // form identificador <> null would match no row and the count would always be 0.
        Long retValor = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setEntity("colaborador", colaborador)
                .setLong("identificador", vo.getIdentificador() == null ? 0L : vo.getIdentificador())
                .uniqueResult();

        if (retValor != null && retValor > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Among the collaborator's movements that have no end date and start strictly before mov,
     * picks the one with the highest identifier, not the latest start. It then loads that entity
     * through CoreService.simpleFindByCriteriaUniqueResult and returns null when nothing matches.
     */
    public MovimentoColaboradorCentroCusto buscarMovAnterior(MovimentoColaboradorCentroCusto mov) throws ExceptionService {

        String hql = " select max(mov.identificador) "
                + "  from MovimentoColaboradorCentroCusto mov "
                + " where  mov.colaborador = :colaborador "
                + "  and  mov.dataInicio < :dataInicio "
                + " and  mov.dataFinal is null ";

        Long idMovAnterior = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", mov.getDataInicio())
                .setEntity("colaborador", mov.getColaborador())
                .uniqueResult();
        if (idMovAnterior != null) {
            return (MovimentoColaboradorCentroCusto) CoreService.simpleFindByCriteriaUniqueResult(
                    CoreDAOFactory.getInstance().getDAOMovimentoColaboradorCentroCusto(),
                    "identificador",
                    idMovAnterior,
                    0);
        }

        return null;
    }

    /**
     * Both bounds of between are inclusive and only dataInicio is tested, so a movement that began
     * before dataInicio and is still running is not returned.
     */
    public List findMovimentosPorColaborador(Colaborador colaborador, Date dataInicio, Date dataFinal) {

        String hql = " select distinct mov "
                + " from MovimentoColaboradorCentroCusto mov "
                + " where  mov.dataInicio between :dataInicio and :dataFinal "
                + " and  mov.colaborador = :colaborador ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .list();
    }
}
