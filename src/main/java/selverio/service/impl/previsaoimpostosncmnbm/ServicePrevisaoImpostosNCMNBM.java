/*
 * Exposes the NCM tax-forecast import and the rate lookup as service operations that read their
 * inputs from a CoreRequestContext and delegate to a new AuxPrevisaoImpostosNCMNBM on each call.
 */
package selverio.service.impl.previsaoimpostosncmnbm;

import java.io.File;
import java.util.HashMap;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionFileManipulation;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePrevisaoImpostosNCMNBM extends CoreService{

    /**
     * Each constant holds the exact name of one of the methods below.
     */
    public static final String IMPORTAR_PREV_IMPOSTOS_ARQUIVO_CSV = "importarPrevImpostosArquivoCSV";
    public static final String PESQUISAR_ALIQUOTA_PREVISTA_IMPOSTOS = "pesquisarAliquotaPrevistaImpostos";


    public void importarPrevImpostosArquivoCSV(CoreRequestContext cq) throws ExceptionDatabase, ExceptionFileManipulation, ExceptionService {
        File csv =                      (File)                      cq.getAttribute("file");
        // The parameter map must carry the 1-based column positions and the state that
        // AuxPrevisaoImpostosNCMNBM.importarAquivo reads by key.
        HashMap parametros =            (HashMap)                   cq.getAttribute("parametros");
        new AuxPrevisaoImpostosNCMNBM().importarAquivo(csv, parametros);
    }
    
    public Double  pesquisarAliquotaPrevistaImpostos(CoreRequestContext cq) throws ExceptionDatabase, ExceptionFileManipulation {
        Produto produto =               (Produto)                   cq.getAttribute("produto");
        IncidenciaIcms incidenciaIcms = (IncidenciaIcms)            cq.getAttribute("incidenciaIcms");
        // The state comes from the "uf" attribute; the result is the product's own estimate, a sum
        // of forecast rates, or 0.0 when no forecast exists.
        UnidadeFederativa unidadeFederativa = (UnidadeFederativa)   cq.getAttribute("uf");
        return new AuxPrevisaoImpostosNCMNBM().pesquisarAliquotaPrevistaImpostos(produto, incidenciaIcms, unidadeFederativa);
    }
    
}
