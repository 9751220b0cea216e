/*
 * Service entry points for purchase needs. Each public method reads named attributes from the
 * CoreRequestContext, casts them, and hands them to the purchase-need DAO from CoreDAOFactory or
 * to a helper class, returning what comes back. Queries go to the DAO, while replenishment
 * generation goes to UtilNecessidadeCompraGrAnalEstoque, UtilNecessidadeCompraProduto or
 * UtilNecessidadeCompraPedAlmox. The two geraNecCompra methods run this package's Aux helpers over
 * a list of plans taken from the request. The class holds no fields, so calls do not depend on
 * each other or on their order.
 */
package selverio.service.impl.necessidadecompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.Especie;
import selverio.model.vo.Fabricante;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.PlanejamentoProdLinhaProd;
import selverio.model.vo.PlanejamentoProdSobEnc;
import selverio.model.vo.SubEspecie;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceNecessidadeCompra extends CoreService {

	/**
	 * Every constant's value is exactly the name of one public method of this class.
	 */
	public static final String FIND_NECESSIDADES_COMPRA_ABERTAS = "findNecessidadesCompraAbertas";
	public static final String FIND_NECESSIDADES_COMPRA_ABERTAS_LIBERADAS = "findNecessidadesCompraAbertasLiberadas";
	public static final String FIND_NECESSIDADES_COMPRA_ATEND_PED_ALMOX_ABERTAS = "findNecessidadesCompraAtendPedAlmoxAbertas";
	public static final String GENERATE_NECESSIDADES_RESSUPRIMENTO = "generateNecessidadeRessuprimento";
	public static final String GENERATE_NECESSIDADES_RESSUPRIMENTO_PRODUTO = "generateNecessidadeRessuprimentoProduto";
	public static final String FIND_SALDO_COMPRA_ABERTO_GRADE_COR = "findSaldoCompraAbertoGradeCor";
	public static final String PESQUISAR_NECESSIDADES_COMPRA_NAO_LIBERADAS = "pesquisarNecCompraNaoLiberadas";
	public static final String PESQUISA_PLANEJAMENTOS_PROD_LIN_PROD_PARA_GERAR_NEC_COMPRA = "pesqPlanejProdLinProdParaGerarNecCompra";
	public static final String PESQUISA_PLANEJAMENTOS_PROD_SOB_ENC_PARA_GERAR_NEC_COMPRA = "pesqPlanejProdSobEncParaGerarNecCompra";
	public static final String GERA_NEC_COMPRA_PLANEJAMENTO_PROD_LIN_PROD = "geraNecCompraPlanejamentoProdLinProd";
	public static final String GERA_NEC_COMPRA_PLANEJAMENTO_PROD_SOB_ENC = "geraNecCompraPlanejamentoProdSobEnc";
	public static final String PESQUISAR_ULTIMOS_EMAIL_SOLICITANTE_GRUPO = "pesquisarUltimosEmailSolicitanteGrupo";
	public static final String PESQUISAR_ULTIMOS_EMAIL_SOLICITANTE_NECESSIDADE = "pesquisarUltimosEmailSolicitanteNecessidade";

	/**
	 * Returns the DAO's list of open needs for the request's usuario and empresa, without
	 * filtering it here.
	 */
	@SuppressWarnings("unchecked")
	public List findNecessidadesCompraAbertas(CoreRequestContext request) throws ExceptionService {

		Usuario usuario = (Usuario) request.getAttribute("usuario");
		Empresa empresa = (Empresa) request.getAttribute("empresa");

		List<NecessidadeCompra> necessidades = CoreDAOFactory.getInstance().getDAONecessidadeCompra().findNecessidadesCompraAbertas(usuario, empresa);

		return necessidades;
	}

	/**
	 * Same inputs as findNecessidadesCompraAbertas, but answered by the DAO's separate query for
	 * released open needs.
	 */
	@SuppressWarnings("unchecked")
	public List findNecessidadesCompraAbertasLiberadas(CoreRequestContext request) throws ExceptionService {

		Usuario usuario = (Usuario) request.getAttribute("usuario");
		Empresa empresa = (Empresa) request.getAttribute("empresa");

		List<NecessidadeCompra> necessidades = CoreDAOFactory.getInstance().getDAONecessidadeCompra().findNecessidadesCompraAbertasLiberadas(usuario, empresa);

		return necessidades;
	}

	/**
	 * Unlike the finders above, this does not use the DAO: a fresh UtilNecessidadeCompraPedAlmox
	 * builds the list from the date range, user, cost centre and company. The cost centre is read
	 * from the key centroCustoCompra and the dates from dataInicial and dataFinal.
	 */
	public List<NecessidadeCompra> findNecessidadesCompraAtendPedAlmoxAbertas(CoreRequestContext request) throws ExceptionService {
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCustoCompra");
		Date dataIn = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");

		return new UtilNecessidadeCompraPedAlmox().generateNecessidadeRessuprimento(dataIn, dataFinal, usuario, centroCusto, empresa);
	}

	/**
	 * Collects nine attributes and passes them in this order to the static generator in
	 * UtilNecessidadeCompraGrAnalEstoque; tipoProduto must be stored as an Integer or its cast
	 * throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public List<NecessidadeCompra> generateNecessidadeRessuprimento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

		Date dataRessuprimento = (Date) request.getAttribute("dataRessuprimento");
		Usuario usuarioSolicitante = (Usuario) request.getAttribute("usuarioSolicitante");
		CentroCusto centroCustoCompra = (CentroCusto) request.getAttribute("centroCustoCompra");
		Fabricante fabricante = (Fabricante) request.getAttribute("fabricante");
		Especie especie = (Especie) request.getAttribute("especie");
		SubEspecie subEspecie = (SubEspecie) request.getAttribute("subEspecie");
		GrupoProdutos grupoProdutos = (GrupoProdutos) request.getAttribute("grupoProdutos");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Integer tipoProduto = (Integer) request.getAttribute("tipoProduto");

		return UtilNecessidadeCompraGrAnalEstoque.generateNecessidadeRessuprimento(dataRessuprimento, usuarioSolicitante, centroCustoCompra, fabricante, especie, subEspecie, grupoProdutos, empresa, tipoProduto);
	}

	@SuppressWarnings("unchecked")
	public List<NecessidadeCompra> generateNecessidadeRessuprimentoProduto(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

		Date dataRessuprimento = (Date) request.getAttribute("dataRessuprimento");
		Usuario usuarioSolicitante = (Usuario) request.getAttribute("usuarioSolicitante");
		CentroCusto centroCustoCompra = (CentroCusto) request.getAttribute("centroCustoCompra");
		Fabricante fabricante = (Fabricante) request.getAttribute("fabricante");
		Especie especie = (Especie) request.getAttribute("especie");
		GrupoProdutos grupoProdutos = (GrupoProdutos) request.getAttribute("grupoProdutos");
		SubEspecie subEspecie = (SubEspecie) request.getAttribute("subEspecie");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Integer tipoProduto = (Integer) request.getAttribute("tipoProduto");
		// The only input beyond those of generateNecessidadeRessuprimento; it must be stored as a
		// Short, since an Integer here would fail the cast.
		Short produtosSemMovimentacao = (Short) request.getAttribute("produtosSemMovimentacao");

		// grupoProdutos is read before subEspecie above, but the call passes especie, subEspecie,
		// grupoProdutos, the same argument order as the other generator.
		return UtilNecessidadeCompraProduto.generateNecessidadeRessuprimento(dataRessuprimento, usuarioSolicitante, centroCustoCompra, fabricante, especie, subEspecie, grupoProdutos, empresa, tipoProduto, produtosSemMovimentacao);
	}

	/**
	 * Returns the DAO's open purchase balance for one grade/colour as a Double, with no rounding
	 * or defaulting done here.
	 */
	public Double findSaldoCompraAbertoGradeCor(CoreRequestContext request) throws ExceptionService {
		GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");

		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().findSaldoCompraAbertoGradeCor(gradeCor);
	}

	/**
	 * Filters only by the dataInicial to dataFinal range; user and company are not read.
	 */
	@SuppressWarnings({ "unchecked" })
	public List<NecessidadeCompra> pesquisarNecCompraNaoLiberadas(CoreRequestContext request) throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");

		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().pesquisarNecCompraNaoLiberadas(dataInicial, dataFinal);
	}

	/**
	 * Reads nothing from the request; the DAO alone selects which line-production plans are
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	public List<PlanejamentoProdLinhaProd> pesqPlanejProdLinProdParaGerarNecCompra(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().pesqPlanejProdLinProdParaGerarNecCompra();
	}

	/**
	 * Also ignores the request and returns the DAO's production-to-order plan list as it comes.
	 */
	@SuppressWarnings("unchecked")
	public List<PlanejamentoProdLinhaProd> pesqPlanejProdSobEncParaGerarNecCompra(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().pesqPlanejProdLinProdParaGerarNecCompraSobEnc();
	}

	/**
	 * Fills the plans in the planejamentos attribute in place and returns nothing. The built
	 * groups and needs are reachable only through those plan objects. A null attribute makes the
	 * helper's loop throw NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	public void geraNecCompraPlanejamentoProdLinProd(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		List<PlanejamentoProdLinhaProd> planej = (List<PlanejamentoProdLinhaProd>) request.getAttribute("planejamentos");
		new AuxGerarNecCompraPlanejamentoProdLinProd().gerarNecessidades(planej);
	}

	/**
	 * Same flow for production-to-order plans; because the list cast is unchecked, a wrong element
	 * type only fails when the helper's loop reads it.
	 */
	@SuppressWarnings("unchecked")
	public void geraNecCompraPlanejamentoProdSobEnc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		List<PlanejamentoProdSobEnc> planej = (List<PlanejamentoProdSobEnc>) request.getAttribute("planejamentos");
		new AuxGerarNecCompraPlanejamentoProdSobEnc().gerarNecessidades(planej);
	}

	/**
	 * Returns the DAO's rows as raw HashMaps for the requesting user's recent group e-mails; the
	 * map keys are set by the DAO.
	 */
	@SuppressWarnings("unchecked")
	public List<HashMap> pesquisarUltimosEmailSolicitanteGrupo(CoreRequestContext request) throws ExceptionService {
		Usuario usuarioSolicitante = (Usuario) request.getAttribute("usuarioSolicitante");
		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().pesquisarUltimosEmailSolicitanteGrupo(usuarioSolicitante);
	}

	/**
	 * Counterpart of the group query, asking the DAO for the need-level e-mails instead.
	 */
	@SuppressWarnings("unchecked")
	public List<HashMap> pesquisarUltimosEmailSolicitanteNecessidade(CoreRequestContext request) throws ExceptionService {
		Usuario usuarioSolicitante = (Usuario) request.getAttribute("usuarioSolicitante");
		return CoreDAOFactory.getInstance().getDAONecessidadeCompra().pesquisarUltimosEmailSolicitanteNecessidade(usuarioSolicitante);
	}

}
