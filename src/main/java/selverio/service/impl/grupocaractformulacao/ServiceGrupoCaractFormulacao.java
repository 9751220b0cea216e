/*
 * Service entry point that builds formulations for a characteristic-based product group by
 * delegating to UtilGrupoCaractFormulacao.
 */
package selverio.service.impl.grupocaractformulacao;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cor;
import selverio.model.vo.GrupoCaractFormulacao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGrupoCaractFormulacao extends CoreService {

	public static final String GERAR_FORMULACOES_GRUPO_PRODUTOS = "gerarFormulacoesGrupoProdutos";

	public Object gerarFormulacoesGrupoProdutos(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase{
		GrupoCaractFormulacao grupo = (GrupoCaractFormulacao)cq.getAttribute("grupoFormulacao");
		// The color may be absent. It is only needed when a product in the group has no grade yet.
		Cor corGradeUnica = (Cor) cq.getAttribute("cor");
		return new UtilGrupoCaractFormulacao().gerarFormulacoesSobreGrupoFormulacao(grupo, corGradeUnica);
	}

}
