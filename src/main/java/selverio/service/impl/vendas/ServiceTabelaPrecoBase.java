/*
 * Exposes the base price table operations as methods that each take a CoreRequestContext and read
 * their inputs from named attributes. Saving, Excel import and pre-table linking go through helper
 * classes and the DAOs from CoreDAOFactory. The import path passes the context built by
 * AuxImportarTabela straight into the save method and then stores its change logs. Deletion
 * removes a table's logs before the table, and log queries and price lookups go directly to their
 * DAOs. Each public string constant holds the name of the method beside it.
 */
package selverio.service.impl.vendas;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LogAlteracaoTabPrecoBase;
import selverio.model.vo.PreTabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceTabelaPrecoBase extends CoreService {
	
	public static final String SALVE_TABLE = "salvarTabelaPrecoBase";
	
	/**
	 * Expects the attributes tabelaPrecoBase and itensToDelete. The logs of removed items are
	 * deleted before the table is saved. The object returned by simpleSave replaces the one passed
	 * in, and that object is what the caller gets.
	 */
	@SuppressWarnings("unchecked")
	public TabelaPrecoBase salvarTabelaPrecoBase(CoreRequestContext request) throws ExceptionService{

		TabelaPrecoBase tabelaPrecoBase = (TabelaPrecoBase) request.getAttribute("tabelaPrecoBase");
		List<TabelaPrecoBaseProduto> itensToDelete = (List<TabelaPrecoBaseProduto>) request.getAttribute("itensToDelete");

		deleteOrphanLogs(itensToDelete);
		tabelaPrecoBase = (TabelaPrecoBase) simpleSave(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase(), tabelaPrecoBase);

		return tabelaPrecoBase;

	}

	
	public static String VINCULAR_PRE_TAB_PRECOS = "vincularPreTabelaPrecoBase";
	public static final String IMPORTAR_TABELA_EXCEL = "importarTabelaExcel";
	public static final String DELETE_TABELA = "deletarTabela";

	
	public Boolean vincularPreTabelaPrecoBase(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
		
		TabelaPrecoBase tabelaPrecoBase = (TabelaPrecoBase)request.getAttribute("tabelaPrecoBase");
		PreTabelaPrecoBase preTabela = (PreTabelaPrecoBase) request.getAttribute("preTabela");		
		
		new UtilVincularTabPrecoBase().vincularTabelas(tabelaPrecoBase, preTabela);
		
		return true;
		
	}
	
	/**
	 * Row and column attributes are the 1-based Integers that AuxImportarTabela expects. The
	 * result is the comma-separated list of unmatched product codes, empty when every row found
	 * its product.
	 */
	public String importarTabelaExcel(CoreRequestContext request) throws ExceptionService{
		
		String pathFile = (String) request.getAttribute("pathFile");
		TabelaPrecoBase tabelaBase = (TabelaPrecoBase) request.getAttribute("tabelaBase");
		Integer linhaIn = (Integer) request.getAttribute("linhaIn");
		Integer linhaFim = (Integer) request.getAttribute("linhaFim");
		Integer custo = (Integer) request.getAttribute("custo");
		Integer venda = (Integer) request.getAttribute("venda");
		Integer percMinimo = (Integer) request.getAttribute("percMinimo");
		Integer percMaximo = (Integer) request.getAttribute("percMaximo");
		Integer vlrMinimo = (Integer) request.getAttribute("vlrMinimo");
		Integer vlrMaximo = (Integer) request.getAttribute("vlrMaximo");
		Integer comissao = (Integer) request.getAttribute("comissao");
		Integer bonus = (Integer) request.getAttribute("bonus");
		Integer codProduto = (Integer) request.getAttribute("codProduto");
		Integer tipoPesq = (Integer) request.getAttribute("tipoPesq");
		
		// The returned context sets tabelaPrecoBase, logs and produtosNaoEncontrados, but no
		// itensToDelete attribute.
		CoreRequestContext cq = new AuxImportarTabela().importarTabela(pathFile, tabelaBase, linhaIn, linhaFim, custo, venda, percMinimo, //
						percMaximo, comissao, bonus, codProduto, tipoPesq, vlrMinimo, vlrMaximo);
		// The table is saved, then the change logs the import built for its items.
		salvarTabelaPrecoBase(cq);
		saveLogs((List) cq.getAttribute("logs"));
		
		return (String) cq.getAttribute("produtosNaoEncontrados");

	}
	
	/**
	 * Reads the table from the attribute tabelaPrecos. Its logs are deleted first, then the table
	 * itself, and the method always returns null.
	 */
	public TabelaPrecoBase deletarTabela(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
		
		TabelaPrecoBase tabelaPrecoBase = (TabelaPrecoBase) request.getAttribute("tabelaPrecos");
		
		CoreDAOFactory.getInstance().getDAOLogTabPrecoBase().deleteLogs(tabelaPrecoBase);
		CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().delete(tabelaPrecoBase);
		
		return null;
		
	}
	

	@SuppressWarnings("unchecked")
	private void saveLogs(List logs) throws ExceptionService {
		simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLogTabPrecoBase(), logs);
	}

	/**
	 * Each element is a map whose item entry holds a table item. Null or empty lists, null items
	 * and items without a positive identificador are skipped. For every other item, all logs
	 * stored under its id are deleted.
	 */
	@SuppressWarnings("unchecked")
	private void deleteOrphanLogs(List orphansToDelete) throws ExceptionService {
		if (orphansToDelete != null && !orphansToDelete.isEmpty()) {
			for (Object obj : orphansToDelete) {
				HashMap h = (HashMap) obj;
				TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) h.get("item");
				if (produto != null && produto.getIdentificador() != null && produto.getIdentificador() > 0) {
					final List<LogAlteracaoTabPrecoBase> logsToDelete = CoreDAOFactory.getInstance().getDAOLogTabPrecoBase()
							.getLogsByItenId(produto.getIdentificador());
					
					simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOLogTabPrecoBase(), logsToDelete);
				}
			}
		}
	}
	
	public static String GET_LOG_PRODUTO = "getLogProduto";
	
	/**
	 * When dataFinal is absent, the current moment ends the range; dataInicial and filtrarData
	 * pass through unchanged.
	 */
	public List<LogAlteracaoTabPrecoBase> getLogProduto(CoreRequestContext request){
		Long idProduto 			= (Long) 	request.getAttribute("idProduto");
		Long idTabela 			= (Long) 	request.getAttribute("idTabelaPrecoBase");
		Short  filtrarData 		= (Short) 	request.getAttribute("filtrarData");
		Date dataInicial		= (Date) 	request.getAttribute("dataInicial");
		Date dataFinal			= (Date) 	request.getAttribute("dataFinal");
		if(dataFinal == null){
			dataFinal = new Date();
		}
		
		return CoreDAOFactory.getInstance().getDAOLogTabPrecoBase().getLogTableProduct(idProduto,idTabela, filtrarData, dataInicial, dataFinal);
	}
	
	public static String GET_TABLE_BY_PRODUTO = "getTableByProduto";
	
	@SuppressWarnings("unchecked")
	public List getTableByProduto(CoreRequestContext request){
		Long idProduto = (Long) request.getAttribute("idProduto");
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().getTableByProduto(idProduto);
	}
	

	/**
	 * Rebinds each log to the table item that holds the same product; if several items match, the
	 * last one wins. A null list is returned as is.
	 */
	private List<LogAlteracaoTabPrecoBase> atualizarLogs(List<LogAlteracaoTabPrecoBase> logs, TabelaPrecoBase tabelaPrecoBase) {

		if (logs != null) {
			for (LogAlteracaoTabPrecoBase log : logs) {
				for (TabelaPrecoBaseProduto t : tabelaPrecoBase.getProdutos()) {
					if (t.getProduto().equals(log.getTabelaPrecoBaseProduto().getProduto())) {
						log.setTabelaPrecoBaseProduto(t);
					}
				}
			}
		}

		return logs;

	}
	
	public static final String GET_PRECO_VENDA_PRODUTO = "getPrecoVendaProduto";
	
	/**
	 * The sale price is resolved by the DAO from the gradeCor attribute.
	 */
	public Double getPrecoVendaProduto(CoreRequestContext request){
		GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
		
		return CoreDAOFactory.getInstance().getDAOTabelaPrecoBaseProduto().preencheValorVendaProduto(gradeCor);
	}

}
