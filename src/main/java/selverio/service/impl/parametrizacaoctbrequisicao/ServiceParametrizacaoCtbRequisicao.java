package selverio.service.impl.parametrizacaoctbrequisicao;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.ParametrizacaoCtbRequisicao;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceParametrizacaoCtbRequisicao extends CoreService {

	/**
	 * This must stay equal to the method's name. Renaming one without the other breaks the
	 * pairing.
	 */
	public static final String FIND_PARAMETRIZACAO_CTB_REQUISICAO = "findParametrizacaoCtbRequisicao";

	/**
	 * The accounting parametrization of requisitions of "produto" with "naturezaRequisicao" in the
	 * companies of "grupoEmpresa"; null when there is none.
	 */
	public ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(CoreRequestContext request) {
		// The attributes are cast without checks. An attribute of another type throws
		// ClassCastException, and an absent one reaches the DAO as null.
		Produto produto = (Produto) request.getAttribute("produto");
		NaturezaRequisicao naturezaRequisicao = (NaturezaRequisicao) request.getAttribute("naturezaRequisicao");
		GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
		return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao().findParametrizacaoCtbRequisicaoPorProduto(grupoEmpresa, produto, naturezaRequisicao);
	}
}
