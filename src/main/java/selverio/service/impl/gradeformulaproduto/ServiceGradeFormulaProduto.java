/*
 * Service entry points for product formulations, each reading named attributes from a
 * CoreRequestContext. Saving imported formulations can first inactivate the formulations already
 * on each grade. The material-requirements calculation unpacks a large set of filter attributes
 * and hands them, in a fixed argument order, to AuxCalculaFormulacaoProdutos. The remaining
 * methods are lookups that return the grade-formula DAO result as is.
 */
package selverio.service.impl.gradeformulaproduto;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.OpcoesPCP;
import selverio.model.vo.PlanejamentoProdLinhaProd;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGradeFormulaProduto extends CoreService {

	/**
	 * As in the other services, each constant's value is the exact name of a method of this class.
	 */
	public static final String SALVAR_IMPORTAR_FORMULACOES = "salvarImportarFormulacoes";
	public static final String FIND_GRADE_FORMULA_PRODUTO_BY_PRODUTO = "findGradeFormulaProdutoByProduto";
	public static final String FIND_GRADE_FORMULA_ATIVOS = "findGradeFormulaAtivos";
	public static final String FIND_GRADE_FORMULA_PRODUTO_ATIVOS = "findGradeFormulaProdutoAtivos";
	public static final String CALCULAR_MATERIAL_NECESSARIO_SUB_OS_ABERTAS = "calcularMaterialNecessarioSubOsAbertas";
	public static final String PESQUISAR_FORM_CONTEM_PRODUTO = "pesquisarFormContemProduto";
	public static final String  EXISTE_FORMULACAO_PRODUTO_GRADE = "existeFormulacaoProdutoGrade";

	public void salvarImportarFormulacoes(CoreRequestContext request) throws ExceptionDatabase {

		List<GradeFormulaProduto> formulacoes = (List) request.getAttribute("formulacoes");
		// criarForm is optional; only the value 1 turns on inactivation. A null or any other value
		// saves the formulations without touching the existing ones.
		Short criarForm = (Short) request.getAttribute("criarForm");
		
		// A null formulacoes attribute makes this loop throw NullPointerException. An empty list
		// saves nothing.
		for (GradeFormulaProduto formulacoe : formulacoes) {
			// The null check comes first because comparing a null Short with 1 would unbox it and
			// throw.
			if(criarForm!=null && criarForm == 1){
				// Inactivation runs before this formulation's own save, so it applies to the
				// formulations already stored for its grade at that moment. Two entries that share
				// a grade each trigger it again.
				CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().inativarFormulacoes(formulacoe.getGradeCor());
			}
			CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().saveOrUpdate(formulacoe);
		}
	}

	public Object findGradeFormulaProdutoByProduto(CoreRequestContext request){
		// Passes the whole request context through, so the DAO reads its own attributes from it.
		return CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().findGradeFormulaProdutoByProduto(request);
	}
	
	public Object findGradeFormulaAtivos(CoreRequestContext request) {
		GradeCor gc = (GradeCor) request.getAttribute("gradeCor");
		List found = CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().findGradeFormulaAtivos(gc);
		return found;
	}

	public Object findGradeFormulaProdutoAtivos(CoreRequestContext request) {
		Produto gc = (Produto) request.getAttribute("produto");
		// Same DAO method name as findGradeFormulaAtivos, but called with the Produto instead of a
		// GradeCor.
		return CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().findGradeFormulaAtivos(gc);
	}
	
	public Object calcularMaterialNecessarioSubOsAbertas(CoreRequestContext c) throws ExceptionDatabase, ExceptionService {
		// Unlike the other methods, these attribute keys are uppercase constants. Each FILTRAR_
		// flag is paired with an initial and final id or date that bound its range.
		Short filtraEspecie = (Short) c.getAttribute("FILTRAR_ESPECIE");
		Long especieInicial = (Long) c.getAttribute("ID_ESPECIE_INICIAL");
		Long especieFinal = (Long) c.getAttribute("ID_ESPECIE_FINAL");
		Short filtraProduto = (Short) c.getAttribute("FILTRAR_PRODUTO");
		Long prodInicial = (Long) c.getAttribute("ID_PRODUTO_INICIAL");
		Long prodFinal = (Long) c.getAttribute("ID_PRODUTO_FINAL");
		Short filtraSubespecie = (Short) c.getAttribute("FILTRAR_SUBESPECIE");
		Long subespecieInicial = (Long) c.getAttribute("ID_SUBESPECIE_INICIAL");
		Long subespecieFinal = (Long) c.getAttribute("ID_SUBESPECIE_FINAL");
		Short filtraFabricante = (Short) c.getAttribute("FILTRAR_FABRICANTE");
		Long fabricanteInicial = (Long) c.getAttribute("ID_FABRICANTE_INICIAL");
		Long fabricanteFinal = (Long) c.getAttribute("ID_FABRICANTE_FINAL");
		Short filtrarLocalizacao = (Short) c.getAttribute("FILTRAR_LOCALIZACAO");
		Long localizacaoInicial = (Long) c.getAttribute("LOCALIZACAO_INICIAL");
		Long localizacaoFinal = (Long) c.getAttribute("LOCALIZACAO_FINAL");
		Short filtraData = (Short) c.getAttribute("FILTRAR_DATA");
		Date dataInicial = (Date) c.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) c.getAttribute("DATA_FINAL");
		Date dataPosicao = (Date) c.getAttribute("DATA_CONSULTA");
		Long periodoProducao = (Long) c.getAttribute("ID_PERIODO_PRODUCAO");
		Short tipoRelatorio = (Short) c.getAttribute("TIPO_RELATORIO");
		Short exibirUltCompra = (Short) c.getAttribute("EXIBIR_ULT_COMPRA");
		Short simulacao = (Short) c.getAttribute("SIMULACAO");
		Short calcularApenasPlanej = (Short) c.getAttribute("CALCULAR_APENAS_PLANEJ");
		Short tipoAnaliseCompra = (Short) c.getAttribute("TIPO_ANALISE_COMPRA");
		Empresa empresa = (Empresa) c.getAttribute("EMPRESA");
		PlanejamentoProdLinhaProd pl = (PlanejamentoProdLinhaProd) c.getAttribute("PLANEJAMENTO");
		OpcoesPCP opcoesPcp = (OpcoesPCP) c.getAttribute("OPCOES_PCP");
		List osTemp = (List) c.getAttribute("OS_TEMP");

		// The arguments are positional and are not in the order the attributes were read above.
		// Any change must match the parameter order of
		// AuxCalculaFormulacaoProdutos.calcularMaterialNecessarioSubOsAbertas exactly, since
		// several neighbouring parameters share the types Short or Long.
		return new AuxCalculaFormulacaoProdutos().calcularMaterialNecessarioSubOsAbertas(filtraProduto, prodInicial, prodFinal, filtraData,
				dataInicial, dataFinal, tipoRelatorio, dataPosicao, empresa, filtraEspecie, especieInicial,
				especieFinal, filtraSubespecie, subespecieInicial, subespecieFinal, filtraFabricante, fabricanteInicial,
				fabricanteFinal, filtrarLocalizacao, localizacaoInicial, localizacaoFinal, exibirUltCompra,
				periodoProducao, osTemp, tipoAnaliseCompra, opcoesPcp, calcularApenasPlanej, pl);
	}
	

	public Object pesquisarFormContemProduto(CoreRequestContext cr) {
		GradeCor gc = (GradeCor) cr.getAttribute("gradeCor");
		// Searches for formulations that contain the given GradeCor, taken from the attribute
		// gradeCor.
		return CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().pesquisarFormContemGradeCor(gc);
	}
	
	public Object existeFormulacaoProdutoGrade(CoreRequestContext cr){
		GradeCor gc = (GradeCor) cr.getAttribute("gradeCor");
		// Gives the same DAO result as pesquisarFormContemProduto for the same gradeCor attribute.
		return CoreDAOFactory.getInstance().getDAOGradeFormulaProduto().pesquisarFormContemGradeCor(gc);
	}

}
