/*
 * Exposes manufacturing-lot operations that read their inputs from a CoreRequestContext by
 * attribute key and delegate to the lot DAO, to UtilLoteFabricacao or to the core report service.
 * Lot lookups for a grade/colour choose between the product's single lot and a DAO search.
 * findCreateLoteUnico saves a single lot when none is found. The traceability report takes its
 * rows from the DAO, builds a parameter map, and passes the path, parameters and data to the
 * report service, which returns a filled JasperPrint.
 */
package selverio.service.impl.lotefabricacao;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceLoteFabricacao extends CoreService{
	
	/**
	 * FIND_MELHOR_LOTE and FIND_MELHOR_LOTE_FABRICACAO hold the same string. Each constant here
	 * spells a method name of this class, the same form of name that is passed to execute further
	 * down.
	 */
	public static final String FIND_MELHOR_LOTE = "findMelhorLoteFabricacao";
	
	public static final String UPDATE_LOTE_FABRICACAO = "updateLoteFabricacao";
	
	public static final String FIND_CREATE_LOTE_UNICO_PRODUTO = "findCreateLoteUnico";
	
	public static final String GERAR_RAST_LOTE_FATURAMENTO = "gerarRastLoteFaturamento";
	
	public static final String FIND_MELHOR_LOTE_FABRICACAO = "findMelhorLoteFabricacao";
	
	public static final String FIND_FIRST_LOTE_FABRICACAO = "findFirstLoteFabricacao";
	
	public static final String FIND_LOTE_FABRICACAO_NAO_UNICO = "findLoteFabricacaoNaoUnico";
	
	/**
	 * Returns the lot that findLoteUnico finds for the product under "produto". When that lookup
	 * returns null, it builds a lot named UNICO with today's date and unico 1, and saves it.
	 */
	public Object findCreateLoteUnico(CoreRequestContext contx) throws ExceptionDatabase{
		Produto pro = (Produto) contx.getAttribute("produto");
		LoteFabricacao loteFab = CoreDAOFactory.getInstance().getDAOLoteFabricacao().findLoteUnico(pro);
		if(loteFab == null){
			loteFab = new LoteFabricacao();
			loteFab.setLoteFabricacao("UNICO");
			loteFab.setDataFabricacao(new Date());
			loteFab.setProduto(pro);
			loteFab.setLoteFabricacao("UNICO");
			loteFab.setUnico((short)1);
			// The instance returned by saveOrUpdate replaces the local one, so the caller receives
			// what the DAO hands back after saving.
			loteFab = (LoteFabricacao)CoreDAOFactory.getInstance().getDAOLoteFabricacao().saveOrUpdate(loteFab);
		}
		return loteFab;
		
	}
	/**
	 * Forwards the four context values, nulls included, to the DAO update for the lot with id
	 * idLoteFabricacao.
	 */
	public void updateLoteFabricacao(CoreRequestContext contx){
		Long idLoteFabricacao = (Long) contx.getAttribute("idLoteFabricacao");
		String loteFabricacao = (String) contx.getAttribute("loteFabricacao");
		Date dataFabricacao = (Date) contx.getAttribute("dataFabricacao");
		Date dataValidade = (Date) contx.getAttribute("dataValidade");
		CoreDAOFactory.getInstance().getDAOLoteFabricacao().updateLoteFabricacao(idLoteFabricacao, loteFabricacao, dataFabricacao, dataValidade);
	}
	
	/**
	 * The context keys must hold exactly the types cast below (Date, Long, Short, Integer), or a
	 * ClassCastException is thrown.
	 */
	@SuppressWarnings("unchecked")
	public JasperPrint gerarRastLoteFaturamento(CoreRequestContext contx) throws ExceptionService {
		Date dataInicial = (Date) contx.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) contx.getAttribute("DATA_FINAL");
		Long idLote = (Long) contx.getAttribute("ID_LOTE_FABRICACAO");
		Short tipoEstoque = (Short) contx.getAttribute("TIPO_ESTOQUE");
		Integer filtrarProduto = (Integer) contx.getAttribute("FILTRAR_PRODUTO");
		Integer produtoInicial = (Integer) contx.getAttribute("ID_PRODUTO_INICIAL");
		Integer produtoFinal = (Integer) contx.getAttribute("ID_PRODUTO_FINAL");
		Integer opcao = (Integer) contx.getAttribute("OPCAO");
		
		HashMap defaultParameters = (HashMap) contx.getAttribute("defaultParameters");
		
		Collection rastreiabilidade = CoreDAOFactory.getInstance().getDAOLoteFabricacao().gerarRastLoteFaturamento(dataInicial, dataFinal, idLote, tipoEstoque, filtrarProduto, produtoInicial, produtoFinal);

		HashMap hash = new HashMap();
		hash.put("FECHO", (String) contx.getAttribute("FECHO"));
		hash.put("DATA_INICIAL", dataInicial);
		hash.put("DATA_FINAL", dataFinal);
		hash.put("ID_LOTE_FABRICACAO", idLote);
		hash.put("FILTRAR_PRODUTO", filtrarProduto);
		hash.put("TIPO_ESTOQUE", tipoEstoque);
		hash.put("ID_PRODUTO_INICIAL", produtoInicial);
		hash.put("ID_PRODUTO_FINAL", produtoFinal);
		
		// These entries are copied after the explicit ones, so any key also present in
		// defaultParameters, such as DATA_INICIAL, takes the default's value. A null map makes
		// putAll throw NullPointerException.
		hash.putAll(defaultParameters);

		// A fresh context carries the compiled .jasper path, the parameter map and the DAO rows to
		// the report service's getJasperPrintDataSource method.
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("path",
				CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "manufatura" + File.separator
						+ "listagens" + File.separator 
						+ "listagemrastlotesfabricacao" + File.separator
						+ "LISTAGEM_RASTREABILIDADE_LOTES_FRABICACAO.jasper");
		cq.setAttribute("parametros", hash);
		cq.setAttribute("dados", rastreiabilidade);
		JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintDataSource");

		return jp;
	}
	
	/**
	 * gradeCor must be present, since its product is reached through
	 * getProdutoGrade().getProduto() before the utility picks a branch. Database errors are
	 * printed and rethrown wrapped in ExceptionService.
	 */
	public LoteFabricacao findMelhorLoteFabricacao(CoreRequestContext contx) 
			throws ExceptionService 
	{
		GradeCor gradeCor = (GradeCor) contx.getAttribute("gradeCor");
		Date data = (Date) contx.getAttribute("data");
		Empresa empresa = (Empresa) contx.getAttribute("empresa");
		try {
			return UtilLoteFabricacao.findMelhorLoteFabricacao(gradeCor.getProdutoGrade().getProduto(), gradeCor, empresa, data);
		} catch (ExceptionDatabase ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex);
		}
	}
	
	/**
	 * Takes the same inputs and handles errors the same way as findMelhorLoteFabricacao, but the
	 * searching branch asks the DAO for the first lot.
	 */
	public LoteFabricacao findFirstLoteFabricacao(CoreRequestContext contx) 
			throws ExceptionService 
	{
		GradeCor gradeCor = (GradeCor) contx.getAttribute("gradeCor");
		Date data = (Date) contx.getAttribute("data");
		Empresa empresa = (Empresa) contx.getAttribute("empresa");
		try {
			return UtilLoteFabricacao.findFirstLoteFabricacao(gradeCor.getProdutoGrade().getProduto(), gradeCor, empresa, data);
		} catch (ExceptionDatabase ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex);
		}
	}
	
	public Object findLoteFabricacaoNaoUnico(CoreRequestContext contx){
		Produto produto = ((Produto) contx.getAttribute("produto"));
		String lote = (String) contx.getAttribute("loteFabricacao");
		
		return CoreDAOFactory.getInstance().getDAOLoteFabricacao().pesquisarLoteFabricacaoNaoUnico(produto, lote);
	}
	
	
}
