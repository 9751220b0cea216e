/*
 * Offers a service operation that finds import processes by date, reading four Short filter flags
 * and a start and end date from the request context and passing them to the import-process DAO,
 * whose result is returned as is.
 */
package selverio.service.impl.processoimportacao;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceProcessoImportacao extends CoreService {

    public static final String FIND_PROCESSO_IMPORTACAO_POR_DATA = "findProcessoImportacaoPorData";

    /**
     * Values are cast and passed through without checks or defaults, so whatever the context holds
     * for each attribute reaches the DAO unchanged.
     */
    public Object findProcessoImportacaoPorData(CoreRequestContext r) {
        Short filtrarDataEmbarque = (Short) r.getAttribute("filtrarDataEmbarque");
        Short filtrarDataChegadaPorto = (Short) r.getAttribute("filtrarDataChegadaPorto");
        Short filtrarDataFabrica = (Short) r.getAttribute("filtrarDataFabrica");
        Short filtrarDataEncerramento = (Short) r.getAttribute("filtrarDataEncerramento");

        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        return CoreDAOFactory.getInstance().getDAOProcessoImportacao().findProcessoImportacaoPorData(filtrarDataEmbarque, filtrarDataChegadaPorto, filtrarDataFabrica, filtrarDataEncerramento, dataInicial, dataFinal);
    }
}
