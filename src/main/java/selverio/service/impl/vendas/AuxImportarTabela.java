/*
 * Reads one sheet of an Excel workbook and turns a chosen range of rows into price items of a base
 * price table. importarTabela walks the rows, reads eight numeric columns, and finds each product
 * by one of three kinds of key through the product DAO. It then updates the table's item for that
 * product, or adds a new one, and builds one change log per matched row. Codes it cannot match are
 * collected as text. The table, the logs and that text go back in a CoreRequestContext, and
 * nothing is persisted here.
 */
package selverio.service.impl.vendas;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LogAlteracaoTabPrecoBase;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

class AuxImportarTabela {

	private static Logger logger = Logger.getLogger(AuxImportarTabela.class);

	public AuxImportarTabela() {
		super();
	}

	/**
	 * Row and column arguments are 1-based, as a spreadsheet user counts them, and each is reduced
	 * by one before reaching POI. With linhaIn 2, linhaFim 5 and custo 3, sheet rows 1 to 4 are
	 * read, both ends included, and cost comes from cell 2 of each. A row whose product is not
	 * found is skipped, while an out-of-range percentage aborts the whole import.
	 */
	@SuppressWarnings("unchecked")
	CoreRequestContext importarTabela(String pathFile, //
			TabelaPrecoBase tabelaBase, //
			Integer linhaIn, //
			Integer linhaFim, //
			Integer custo, //
			Integer venda, //
			Integer percMinimo, //
			Integer percMaximo, //
			Integer comissao, //
			Integer bonus, //
			Integer codProduto,
			Integer tipoPesq, 
			Integer vlrMinimo,
			Integer vlrMaximo)		
			throws ExceptionService {		
		StringBuilder sb = new StringBuilder();
		List logs = new ArrayList();

		try {

			File f = new File(pathFile);
			if (!f.exists() || f.isDirectory()) {
				throw new ExceptionService("Arquivo invalido");
			}

			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(f));

			HSSFSheet sh = workbook.getSheetAt(0);

			// getLastRowNum is 0-based, so linhaFim 10 needs a last index of at least 9; a sheet
			// of nine rows, with last index 8, is refused.
			if (linhaFim - 1 > sh.getLastRowNum()) {
				throw new ExceptionService("A linha final informada é maior que o numero de linhas no arquivo.");
			}

			Double vrCusto;
			Double vrVenda;
			Double vrPercMinimo; 
			Double vrPercMaximo;
			Double vrMinimo;
			Double vrMaximo;
			Double vrPercComissao;
			Double vrPercBonus;
			Produto prod = null;
			
			for (int i = linhaIn; i <= linhaFim; i++) {
 			
				HSSFRow row = sh.getRow(i - 1);				

				vrCusto = row.getCell(custo - 1).getNumericCellValue();
				vrVenda = row.getCell(venda - 1).getNumericCellValue();
				vrPercMinimo = row.getCell(percMinimo - 1).getNumericCellValue();
				vrPercMaximo = row.getCell(percMaximo - 1).getNumericCellValue(); 
				vrMinimo = row.getCell(vlrMinimo - 1).getNumericCellValue();
				vrMaximo = row.getCell(vlrMaximo - 1).getNumericCellValue();
				vrPercComissao = row.getCell(comissao - 1).getNumericCellValue();
				vrPercBonus = row.getCell(bonus - 1).getNumericCellValue();
				
				// tipoPesq picks the key: 1 reads a text code, 0 reads a numeric primary key, and
				// any other value reads a reference code. The text branches force the cell to
				// string type first, so a code typed as a number is still read as text.
				if(tipoPesq == 1){//cod. produto alfa numerico
					row.getCell(codProduto - 1).setCellType(HSSFCell.CELL_TYPE_STRING);
					String codAuxProd = row.getCell(codProduto - 1).getStringCellValue();
					prod = findProduto(codAuxProd);
					if (prod == null) {
						sb.append(codAuxProd).append(" nao encontrado, ");
						continue;
					}
				}else if(tipoPesq == 0){//id do produto numerico
					row.getCell(codProduto - 1).setCellType(HSSFCell.CELL_TYPE_NUMERIC);
					Double idProd = row.getCell(codProduto -1).getNumericCellValue();
					prod = findProduto(idProd);
					if (prod == null) {
						// idProd is a Double, so an id of 123 is reported as 123.0.
						sb.append(idProd).append(" nao encontrado, ");
						continue;
					}
				}else{ //codigo de referencia
					row.getCell(codProduto - 1).setCellType(HSSFCell.CELL_TYPE_STRING);
					String codRefProd = row.getCell(codProduto -1).getStringCellValue();   
					prod = findProdutoCodigoRef(codRefProd);
					if (prod == null) {
						sb.append(codRefProd).append(" nao encontrado, ");
						continue;
					}
				}				
				
				// If a product appears on several rows, the later row overwrites the same item,
				// but each row still adds its own log.
				TabelaPrecoBaseProduto tprod = getTabelaPrecoBaseProd(tabelaBase, prod);
				if (tprod == null) {
					tprod = new TabelaPrecoBaseProduto();
					tprod.setAtivo((short) 1);
					tprod.setProduto(prod);
					tprod.setTabelaPrecoBase(tabelaBase);
					tabelaBase.getProdutos().add(tprod);
				}

				tprod.setPercBonusRep(vrPercBonus);
				tprod.setPercComissaoPadrao(vrPercComissao);
				tprod.setPercMaximo(vrPercMaximo);
				tprod.setPercMinimo(vrPercMinimo);
				tprod.setValorMaximo(vrMaximo);
				tprod.setValorMinimo(vrMinimo);
				tprod.setValorCusto(vrCusto);
				tprod.setValorVenda(vrVenda);				
				// The margin is recalculated from the cost and sale just set; it is not read from
				// the sheet.
				tprod.setMargemLucro(getMargemLucro(tprod));
				
				// A minimum of 100.0 passes and 100.5 fails; the maximum is allowed up to 999
				// inclusive.
				if(vrPercMinimo > 100.0){
					throw new ExceptionService("Percentual minimo deve ser menor que 100%");	
				}
				
				if(vrPercMaximo > 999.0){
					throw new ExceptionService("Percentual maximo deve ser menor que 1000%");	
				}

				LogAlteracaoTabPrecoBase logAlt = new LogAlteracaoTabPrecoBase();
				logAlt.setDataAlteracao(new Date());
				logAlt.setTabelaPrecoBaseProduto(tprod);
				logAlt.setValorCusto(tprod.getValorCusto());
				logAlt.setValorVenda(tprod.getValorVenda());
				logs.add(logAlt);

			}

			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("tabelaPrecoBase", tabelaBase);
			cq.setAttribute("logs", logs);
			cq.setAttribute("produtosNaoEncontrados", sb.toString());
			return cq;

		} catch (IOException e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao ler o arquivo.",e);
		} catch (ExceptionDatabase e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao pesquisar os dados.",e);
		} 

	}

	/**
	 * Returns the margin as a percent of cost: cost 50 and sale 80 give (80 - 50) * 100 / 50 = 60.
	 * A cost of zero or below returns 0 instead of dividing.
	 */
	private Double getMargemLucro(TabelaPrecoBaseProduto vo) {

		Double valorCusto = vo.getValorCusto();
		Double valorVenda = vo.getValorVenda();
		Double margemLucro = 0.0;

		if (valorCusto > 0) {
			margemLucro = ((valorVenda - valorCusto)) * 100 / valorCusto;
		}

		return margemLucro;

	}

	/**
	 * The spreadsheet number is truncated to long for the key lookup, so 123.0 becomes 123.
	 */
	private Produto findProduto(Double idProd) throws ExceptionDatabase {
		return (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByPrimaryKey(idProd.longValue());
	}
	
	private Produto findProduto(String codAuxProd) {
		return CoreDAOFactory.getInstance().getDAOProduto().pesquisarProduto(codAuxProd);		
	}
	
	private Produto findProdutoCodigoRef(String codAuxProd){
		return CoreDAOFactory.getInstance().getDAOProduto().pesquisarProdutoCodigoReferencia(codAuxProd);
	}

	/**
	 * Searches linearly with Produto.equals and returns the first match, or null.
	 */
	private TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecoBase tabelaBase, Produto prod) {

		for (TabelaPrecoBaseProduto t : tabelaBase.getProdutos()) {
			if (t.getProduto().equals(prod)) {
				return t;
			}
		}

		return null;

	}

}
