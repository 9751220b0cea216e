/*
 * Exposes stock-analysis operations for grade-colour items as service calls. Each method reads
 * named attributes from the request context, casts them and hands them either to the package's
 * helper class or to the grade-colour analysis DAO. The methods keep no state between calls.
 */
package selverio.service.impl.avaliacaoestoqueproduto;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoAnaliseEstoqueGC;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAnaliseEstoqueGradeCor extends CoreService  {
	
	/**
	 * Each constant holds the exact name of one method below, one constant per method.
	 */
	public static final String AVALIAR_ESTOQUE_PRODUTO = "avaliarEstoqueProduto";
	public static final String PROCESSAR_ANALISE_ESTOQUE = "processarAnaliseEstoque";
	public static final String GET_PRODUTOS_AVALIACAO = "getProdutosAvaliacao";
	public static final String VERIFICAR_EXISTENCIA_ANALISE_ESTOQUE_GRADE_COR = "verificarExistenciaAnaliseEstoqueGradeCor";
	public static final String FIND_GRUPO_ANALISE_ESTOQUE_POR_GRADE_COR = "findGrupoAnaliseEstoquePorGradeCor";
	
	public Object avaliarEstoqueProduto(CoreRequestContext cq) {
		List<GrupoAnaliseEstoqueGC> gradesProdutos = (List<GrupoAnaliseEstoqueGC>)cq.getAttribute("gradesProdutos");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		// The analyses in the list are filled in place with window, periods, totals, lead time and
		// stock levels, and the helper's return value is passed back unchanged.
		return new UtilAvaliacaoEstoqueProduto().avaliarEstoqueProdutos(gradesProdutos, empresa);
	}

	public void processarAnaliseEstoque(CoreRequestContext cq) {
		GrupoAnaliseEstoqueGC analiseEstoque = (GrupoAnaliseEstoqueGC)cq.getAttribute("analiseEstoque");
		// Only recalculates the stock levels from the mean, periods and lead time already on the
		// analysis, without querying movements again.
		new UtilAvaliacaoEstoqueProduto().processarEstoque(analiseEstoque);
	}
	
	public Object getProdutosAvaliacao(CoreRequestContext cq) {
		// The list under "tipoItem" is passed to the helper as item types compared with the
		// product's tipoIemSped.
		List gradesProdutos = (List)cq.getAttribute("tipoItem");
		List subespecies = (List)cq.getAttribute("subespecies");
		return new UtilAvaliacaoEstoqueProduto().getGradesProdutosPorTipoItemSped(gradesProdutos, subespecies);
	}

	public Object verificarExistenciaAnaliseEstoqueGradeCor(CoreRequestContext cq) {
		List empresas = (List)cq.getAttribute("empresas");
		GradeCor gc = (GradeCor) cq.getAttribute("gradeCor");
		Long identificador = (Long) cq.getAttribute("identificador");
		return  CoreDAOFactory.getInstance().getDAOGrupoAnaliseEstoqueGC().verificarExistenciaAnaliseEstoqueGradeCor(empresas,gc,identificador);
	}
	
	public Object findGrupoAnaliseEstoquePorGradeCor(CoreRequestContext cq) {
		GradeCor gc = (GradeCor) cq.getAttribute("gradeCor");
		return  CoreDAOFactory.getInstance().getDAOGrupoAnaliseEstoqueGC().findGrupoAnaliseEstoquePorGradeCor(gc);
	}
}
