/*
 * Serves three production-cell operations, each reading typed inputs from a CoreRequestContext.
 * Two of them only unpack filter attributes and pass them to a new helper, one for load and one
 * for performance. The third returns an hourly cost either from the cell itself or from a DAO
 * lookup by date.
 */
package selverio.service.impl.celulaprodutiva;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CelulaProdutiva;
import selverio.model.vo.PeriodoProducao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

@SuppressWarnings({"rawtypes", "static-access", "unchecked"})
public class ServiceCelulaProdutiva extends CoreService {


    // Each value is the name of a method below, for callers that pick an operation by string.
    public static final String CALCULAR_CELULA_PRODUTIVA = "calcularCelulaProdutiva";
    public static final String CALCULAR_DESEMPENHO_CELULA_PRODUTIVA = "calcularDesempenhoCelulaProdutiva";
    public static final String PESQUISA_VALOR_CUSTO_HORA = "pesquisaValorCustoHora";


    // Passes the filter flag, the cell id range, the period id and the OS_TEMP list to
    // AuxCargaCelulaProdutiva. An attribute of the wrong type fails its cast.
    public Object calcularCelulaProdutiva(CoreRequestContext c) throws ExceptionDatabase {
        Short filtrarCelula = (Short) c.getAttribute("FILTRAR_CELULA_PRODUTIVA");
        Long idCelulaInicial = (Long) c.getAttribute("ID_CELULA_PRODUTIVA_INICIAL");
        Long idCelulaFinal = (Long) c.getAttribute("ID_CELULA_PRODUTIVA_FINAL");
        Long idPeriodoProducao = (Long) c.getAttribute("ID_PERIODO_PRODUCAO");
        List osLinha = (List) c.getAttribute("OS_TEMP");
        return new AuxCargaCelulaProdutiva().getCalculoCelulaProdutiva(osLinha, filtrarCelula, idCelulaInicial, idCelulaFinal, idPeriodoProducao);
    }

    // Unlike calcularCelulaProdutiva, this takes the PeriodoProducao object rather than its id,
    // plus a filter type and a date range.
    public Object calcularDesempenhoCelulaProdutiva(CoreRequestContext c) throws ExceptionDatabase {
        Short filtrarCelula = (Short) c.getAttribute("FILTRAR_CELULA_PRODUTIVA");
        Long idCelulaInicial = (Long) c.getAttribute("ID_CELULA_PRODUTIVA_INICIAL");
        Long idCelulaFinal = (Long) c.getAttribute("ID_CELULA_PRODUTIVA_FINAL");
        Short tipoFiltro = (Short) c.getAttribute("TIPO_FILTRO");
        Date dataInicial = (Date) c.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) c.getAttribute("DATA_FINAL");
        PeriodoProducao periodoProducao = (PeriodoProducao) c.getAttribute("PERIODO_PRODUCAO");

        return new AuxDesempenhoCelulaProdutiva().getCalculoCelulaProdutiva(filtrarCelula, idCelulaInicial, idCelulaFinal, periodoProducao, tipoFiltro, dataInicial, dataFinal);
    }

    public Object pesquisaValorCustoHora(CoreRequestContext c) throws ExceptionDatabase, ExceptionService {
        CelulaProdutiva cel = (CelulaProdutiva) c.getAttribute("celulaProdutiva");
        Date data = (Date) c.getAttribute("data");
        Short op = (Short) c.getAttribute("tipoCusto");
        // A null or zero tipoCusto returns the cell's stored cost, which requires celulaProdutiva
        // to be set. Any other value queries the analysis cost for the given date.
        if (op == null || op == 0)
            return cel.getValorCustoHora();
        else {
            Double valor = CoreDAOFactory.getInstance().getDAOCelulaProdutiva().pesquisaValorCustoHoraAnalise(cel, data);
            // A missing analysis becomes an ExceptionService rather than a null result.
            if (valor == null)
                throw new ExceptionService("Nenhuma análise de produção cadastrada para o período informado.");
            else
                return valor;
        }


    }

}
