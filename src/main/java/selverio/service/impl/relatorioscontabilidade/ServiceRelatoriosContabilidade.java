/*
 * Exposes two accounting-report operations that read typed attributes from the request and hand
 * them to helper classes in this package. The helpers' results are returned directly.
 */
package selverio.service.impl.relatorioscontabilidade;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.IndiceEconomico;
import selverio.model.vo.LinhasIndiceEconomico;
import selverio.model.vo.MetaControleContabil;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceRelatoriosContabilidade extends CoreService {

    public static final String GERAR_CALCULAR_INDICE_ECONOMICO = "gerarCalcularIndiceEconomico";

    public List gerarCalcularIndiceEconomico(CoreRequestContext request) throws ExceptionService {
    	IndiceEconomico indice = (IndiceEconomico) request.getAttribute("indiceEconomico");
    	MetaControleContabil meta = (MetaControleContabil) request.getAttribute("metaContabil");
    	GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
    	Date dataInicial = (Date)request.getAttribute("dataInicial");
    	Date dataFinal = (Date)request.getAttribute("dataFinal");
    	Short imprimirDataAnteriores = (Short)request.getAttribute("imprimirDataAnteriores");
      Short tipoRel = (Short)request.getAttribute("tipoRel");
    	
        // tipoRel is passed before imprimirDataAnteriores, the reverse of the order they are read
        // from the request.
        return new AuxIndiceEconomico().gerarIndiceEconomico(indice, meta, grupoEmpresa, dataInicial, dataFinal, tipoRel, imprimirDataAnteriores);
    }

    public static final String CALCULAR_EXPRESSAO_STRING = "calcularExpressaoString";
    /**
     * Reads the formula from the attribute expressao and the lines from linhas. The linhas entries
     * must be LinhasIndiceEconomico objects, addressed by 1-based line number in the formula.
     */
    public Object calcularExpressaoString(CoreRequestContext request) throws ExceptionService {
      String formula = (String) request.getAttribute("expressao");
      List<LinhasIndiceEconomico> linhas = (List<LinhasIndiceEconomico>) request.getAttribute("linhas");

      // A new helper per call starts its lookup counter at zero, so the 500-lookup limit applies
      // to each request separately.
      return new AuxAvaliarExpressao().calcularExpressaoString(formula, linhas);
    }

}
