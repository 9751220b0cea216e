/*
 * Saves a collaborator's cost-centre movement after two steps done by
 * UtilMovimentoColaboradorCentroCusto. First it refuses any start date that is not later than
 * every other movement of that collaborator, and then it closes the preceding open movement. It
 * also lists movements by a start-date range.
 */
package selverio.service.impl.movimentocolaboradorcc;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.MovimentoColaboradorCentroCusto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

public class ServiceMovimentoColaboradorCentroCusto extends CoreService {

    public static final String SALVAR_MOVIMENTO_COLABORADOR_CC = "salvarMovimentoColaboradorCC";
    public static final String FIND_MOVIMENTOS_COLABORADOR = "findMovimentosPorColaborador";

    public Object salvarMovimentoColaboradorCC(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        MovimentoColaboradorCentroCusto vo = (MovimentoColaboradorCentroCusto) request.getAttribute("vo");

        // Rejects the save when any other movement of the same collaborator starts on or after the
        // new start date, so movements can only be appended in date order.
        Integer existenciaMovSuperior = new UtilMovimentoColaboradorCentroCusto().verificarMovimentoDataMaior(vo);
        // verificarMovimentoDataMaior returns only 0 or 1, so equals(1) catches every conflict.
        if (existenciaMovSuperior.equals(1)) {
            throw new ExceptionService("Existem movimentos com data Inicial superior a informada.");
        }

        MovimentoColaboradorCentroCusto movAnterior = new UtilMovimentoColaboradorCentroCusto().buscarMovAnterior(vo);
        // Null means no earlier movement is still open, and vo is saved alone. For a start on day
        // 10, the previous movement gets day 9 as its end.
        if (movAnterior != null) {
            // the previous open movement ends the day before the new one starts
            movAnterior.setDataFinal(DateUtil.nextDays(vo.getDataInicio(), -1));
            // The closed movement is attached to vo so that it reaches the DAO together with vo in
            // the single saveOrUpdate call below.
            vo.setMovimentoAnterior(movAnterior);
        }

        return CoreDAOFactory.getInstance().getDAOMovimentoColaboradorCentroCusto().saveOrUpdate(vo);
    }

    /**
     * The keys here are dataInicial and dataFinal, and the range is applied to each movement's
     * start date.
     */
    public List findMovimentosPorColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataInicio = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return new UtilMovimentoColaboradorCentroCusto().findMovimentosPorColaborador(colaborador, dataInicio, dataFinal);
    }
}
