/*
 * Service operations for the salary-complement calculation. Each one reads its inputs as named
 * attributes from the CoreRequestContext, casts them, and hands them to the salary-complement DAO
 * taken from CoreDAOFactory.getInstance(). Only lancamentosComplementoSalario does more: it first
 * fills the calculation in place through UtilProcessamentoComplementoSalario, and then saves it.
 */
package selverio.service.impl.calculocomplemetosalario;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CalculoComplementoSalario;
import selverio.model.vo.Colaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceComplementoSalario extends CoreService {


    /**
     * Each constant holds, as a string, the name of the service method it belongs to;
     * CRIAR_LANCAMENTOS_DE_COMPLEMENTO_SALARIO names lancamentosComplementoSalario.
     */
    public static final String FIND_TIPO_CALCULO_INCIDE_INSS = "findTipoCalculoIncideInss";
    public static final String FIND_TODOS_COLABORADORES = "findTodosColaboradores";

    public static final String CRIAR_LANCAMENTOS_DE_COMPLEMENTO_SALARIO = "lancamentosComplementoSalario";
    public static final String FIND_EVENTO_COMPLEMENTO_POR_PERIODO = "findEventoComplementoPorPeriodo";
    public static final String INTEGRAR_LANCAMENTOS_COMPLEMENTO_DEC = "integrarComplementoSalarioDec";
    public static final String INTEGRAR_LANCAMENTOS_COMPLEMENTO_SALARIO = "integrarComplementoSalario";

    public static final String FIND_EVENTOS_INCIDENCIA_DEC = "findEventosIncidenciaDec";

    public List findTipoCalculoIncideInss(CoreRequestContext request) {

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().findTipoCalculoIncideInss(dataInicial, dataFinal);
    }

    /**
     * periodoFinal is the only date passed; no initial date is read from the request.
     */
    public List findTodosColaboradores(CoreRequestContext request) {

        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().findColaboradoresComFolhaNoPeriodo(idEmpresa, periodoFinal);
    }

    /**
     * Needs "complementoSalario" set with a tipoCalculoFolha; a null calculation or folha type
     * fails with NullPointerException before anything is saved.
     */
    public CalculoComplementoSalario lancamentosComplementoSalario(CoreRequestContext request) throws ExceptionService {

        CalculoComplementoSalario vo = (CalculoComplementoSalario) request.getAttribute("complementoSalario");
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");

        // Only the complementary-payroll type takes the salary path, which uses the static method.
        // Every other type is processed as a thirteenth-salary complement through a new instance.
        if (vo.getTipoCalculoFolha().getTipoFolha().equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR)) {
            UtilProcessamentoComplementoSalario.processamentoComplementoSalario(vo, periodoInicial, periodoFinal);

            // The calculation is saved only after its event items have been filled, so the saved
            // object carries the computed period items.
            return (CalculoComplementoSalario) simpleSave(CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario(), vo);
        } else {
            new UtilProcessamentoComplementoSalario().processamentoComplementoDecimoTerceiro(vo, periodoInicial, periodoFinal);

            return (CalculoComplementoSalario) simpleSave(CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario(), vo);
        }
    }

    public List findEventoComplementoPorPeriodo(CoreRequestContext request) {

        CalculoComplementoSalario complementoSalario = (CalculoComplementoSalario) request.getAttribute("complementoSalario");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().findEventoComplementosSalarioPorPeriodo(complementoSalario);
    }

    /**
     * This and integrarComplementoSalario read the same two attributes and differ only in the DAO
     * query they call.
     */
    public List integrarComplementoSalarioDec(CoreRequestContext request) {

        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().getItensComplementoDecimoTerceiro(dataPagamento, colaborador);
    }

    public List integrarComplementoSalario(CoreRequestContext request) {

        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().getItensComplementoSalario(dataPagamento, colaborador);
    }

    public List findEventosIncidenciaDec(CoreRequestContext request) {

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().findEventosInicidentes13(dataInicial, dataFinal);
    }

}
