/*
 * Reads the Funcao stored under the request attribute "funcao" and returns whatever list a new
 * BuscaCurriculoUtilites builds for it, adding no logic of its own.
 */
package selverio.service.impl.buscacurriculo;

import java.util.List;

import selverio.model.vo.Funcao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.curriculocolaborador.BuscaCurriculoUtilites;

public class ServiceBuscaCurriculo extends CoreService{

    /**
     * Holds this service method's own name as a string, so the two must stay identical if either
     * is renamed.
     */
    public static final String BUSCA_CURRICULO_POR_FUNCAO = "buscaCurriculoPorFuncao";

    @SuppressWarnings("rawtypes")
    public List buscaCurriculoPorFuncao(CoreRequestContext context){
	Funcao funcao = (Funcao) context.getAttribute("funcao");
	return  new BuscaCurriculoUtilites().buscaCurriculoPorFuncao(funcao);
    }

}
