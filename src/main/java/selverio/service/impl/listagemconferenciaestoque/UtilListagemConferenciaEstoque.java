package selverio.service.impl.listagemconferenciaestoque;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * This class is package-private, so it is reached only through ServiceListagemConferenciaEstoque.
 */
class UtilListagemConferenciaEstoque {

    /**
     * Metodo gerarListagemDeConferenciaEstoque Busca dados para preencher HashMap Manda o JasperPrint
     * 
     * @param leachProduto
     * @param leachLocalizacao
     * @param leachEspecie
     * @param leachSubEspecie
     * @param leachFabricante
     * 
     * @param idProdInicial
     * @param idProdFinal
     * 
     * @param dataSaldo
     * @param dataPrimDiaMesAnt
     * @param dataUltDiaMesAnt
     * @param dataInMes
     * 
     * @param idLocalizacaoInicial
     * @param idLocalizacaoFinal
     * @param idCentroEstoqueInicial
     * @param idCentroEstoqueFinal
     * 
     * @param idFabricanteInicial
     * @param idFabricanteFinal
     * 
     * @param idEspecieInicial
     * @param idEspecieFinal
     * @param idSubEspecieInicial
     * @param idSubEspecieFinal
     * 
     * @param leachGradeCor
     * @param idGradeCorInicial
     * @param idGradeCorFinal
     * @param descricaoGradeCor
     * @param tipoInicial
     * @param tipoFinal
     * @param opcaoImpressao
     * @param imprimirObsProd
     * @param ordenacao
     * @param tipoRel
     * @param idEmpresa
     * @param fecho
     * @param nodo
     * @param parametros
     * @param tipoEstoqueCentroEstoque
     * 
     * @return retorna JasperPrint
     * @throws ExceptionService
     * 
     * 
     */
    JasperPrint gerarListagemDeConferenciaEstoque(Short leachProduto, Short leachLocalizacao, Short leachEspecie, Short leachSubEspecie,
	    Short leachFabricante, Long idProdInicial, Long idProdFinal, Date dataSaldo, Date dataPrimDiaMesAnt, Date dataUltDiaMesAnt,
	    Date dataInMes, Long idLocalizacaoInicial, Long idLocalizacaoFinal, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal,
	    Long idFabricanteInicial, Long idFabricanteFinal, Long idEspecieInicial, Long idEspecieFinal, Long idSubEspecieInicial,
	    Long idSubEspecieFinal, Short leachGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, String descricaoGradeCor,
	    Integer tipoInicial, Integer tipoFinal, Short opcaoImpressao, Short imprimirObsProd, String ordenacao, Short tipoRel,
	    Long idEmpresa, String fecho, Nodo nodo, HashMap parametros, Short tipoEstoqueCentroEstoque) throws ExceptionService {

	// Only part of the input reaches the query: leachFabricante is the only leach flag passed, and
	// none of the previous-month dates are. The rest only reach the report through parametros.
	// tipoEstoqueCentroEstoque is used here and nowhere else.
	List<HashMap> dados = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaidasProdutoConferenciaDeEstoque(leachFabricante,
		idProdInicial, idProdFinal, dataSaldo, idLocalizacaoInicial, idLocalizacaoFinal, idCentroEstoqueInicial, idCentroEstoqueFinal,
		idFabricanteInicial, idFabricanteFinal, idEspecieInicial, idEspecieFinal, idSubEspecieInicial, idSubEspecieFinal, idGradeCorInicial,
		idGradeCorFinal, tipoInicial, tipoFinal, ordenacao, idEmpresa, opcaoImpressao, tipoEstoqueCentroEstoque);

	// dados goes through unchanged. An empty list still produces a report, just with no rows.
	return gerarJasperPrintConferenciaEstoque(leachProduto, leachLocalizacao, leachEspecie, leachSubEspecie, leachFabricante,
		idProdInicial, idProdFinal, dataSaldo, dataPrimDiaMesAnt, dataUltDiaMesAnt, dataInMes, idLocalizacaoInicial, idLocalizacaoFinal,
		idCentroEstoqueInicial, idCentroEstoqueFinal, idFabricanteInicial, idFabricanteFinal, idEspecieInicial, idEspecieFinal,
		idSubEspecieInicial, idSubEspecieFinal, leachGradeCor, idGradeCorInicial, idGradeCorFinal, descricaoGradeCor, tipoInicial,
		tipoFinal, opcaoImpressao, imprimirObsProd, ordenacao, tipoRel, idEmpresa, fecho, nodo, parametros, dados);
    }

    /**
     * Seta os parametros no HashMap
     * 
     * @param leachProduto
     * @param leachLocalizacao
     * @param leachEspecie
     * @param leachSubEspecie
     * @param leachFabricante
     * 
     * @param idProdInicial
     * @param idProdFinal
     * 
     * @param dataSaldo
     * @param dataPrimDiaMesAnt
     * @param dataUltDiaMesAnt
     * @param dataInMes
     * 
     * @param idLocalizacaoInicial
     * @param idLocalizacaoFinal
     * @param idCentroEstoqueInicial
     * @param idCentroEstoqueFinal
     * 
     * @param idFabricanteInicial
     * @param idFabricanteFinal
     * 
     * @param idEspecieInicial
     * @param idEspecieFinal
     * @param idSubEspecieInicial
     * @param idSubEspecieFinal
     * 
     * @param leachGradeCor
     * @param idGradeCorInicial
     * @param idGradeCorFinal
     * @param descricaoGradeCor
     * @param tipoInicial
     * @param tipoFinal
     * @param opcaoImpressao
     * @param imprimirObsProd
     * @param ordenacao
     * @param tipoRel
     * @param idEmpresa
     * @param fecho
     * @param nodo
     * @param parametros
     * @param dados
     * 
     * @return retorna JasperPrint
     * @throws ExceptionService
     * 
     */
    @SuppressWarnings({ "rawtypes" })
    private JasperPrint gerarJasperPrintConferenciaEstoque(Short leachProduto, Short leachLocalizacao, Short leachEspecie,
	    Short leachSubEspecie, Short leachFabricante, Long idProdInicial, Long idProdFinal, Date dataSaldo, Date dataPrimDiaMesAnt,
	    Date dataUltDiaMesAnt, Date dataInMes, Long idLocalizacaoInicial, Long idLocalizacaoFinal, Long idCentroEstoqueInicial,
	    Long idCentroEstoqueFinal, Long idFabricanteInicial, Long idFabricanteFinal, Long idEspecieInicial, Long idEspecieFinal,
	    Long idSubEspecieInicial, Long idSubEspecieFinal, Short leachGradeCor, Long idGradeCorInicial, Long idGradeCorFinal,
	    String descricaoGradeCor, Integer tipoInicial, Integer tipoFinal, Short opcaoImpressao, Short imprimirObsProd, String ordenacao,
	    Short tipoRel, Long idEmpresa, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {

	// These puts write into the map the caller supplied and overwrite any entries it already had
	// under the same keys. The key names must match the parameter names the compiled .jasper file
	// reads.
	parametros.put("LEACH_PRODUTO", leachProduto);
	parametros.put("ID_INICIAL", idProdInicial);
	parametros.put("ID_FINAL", idProdFinal);
	parametros.put("DATA_PRIM_DIA_MES_ANT", dataPrimDiaMesAnt);
	parametros.put("DATA_ULT_DIA_MES_ANT", dataUltDiaMesAnt);
	parametros.put("DATA_IN_MES", dataInMes);
	parametros.put("LEACH_LOCALIZACAO", leachLocalizacao);
	parametros.put("ID_LOCALIZACAO_INICIAL", idLocalizacaoInicial);
	parametros.put("ID_LOCALIZACAO_FINAL", idLocalizacaoFinal);
	parametros.put("ID_CENTRO_ESTOQUE_INICIAL", idCentroEstoqueInicial);
	parametros.put("ID_CENTRO_ESTOQUE_FINAL", idCentroEstoqueFinal);
	parametros.put("LEACH_FABRICANTE", leachFabricante);
	parametros.put("ID_FABRICANTE_INICIAL", idFabricanteInicial);
	parametros.put("ID_FABRICANTE_FINAL", idFabricanteFinal);
	parametros.put("LEACH_ESPECIE", leachEspecie);
	parametros.put("ID_ESPECIE_INICIAL", idEspecieInicial);
	parametros.put("ID_ESPECIE_FINAL", idEspecieFinal);
	parametros.put("LEACH_SUB_ESPECIE", leachSubEspecie);
	parametros.put("ID_SUB_ESPECIE_INICIAL", idSubEspecieInicial);
	parametros.put("ID_SUB_ESPECIE_FINAL", idSubEspecieFinal);
	parametros.put("LEACH_GRADE_COR", leachGradeCor);
	parametros.put("ID_GRADE_COR_INICIAL", idGradeCorInicial);
	parametros.put("ID_GRADE_COR_FINAL", idGradeCorFinal);
	// The colour-grid description is stored under GRADE_COR, not under a DESCRICAO key.
	parametros.put("GRADE_COR", descricaoGradeCor);
	parametros.put("TIPO_INICIAL", tipoInicial);
	parametros.put("TIPO_FINAL", tipoFinal);
	parametros.put("OPCAO_IMPRESSAO", opcaoImpressao);
	parametros.put("IMPRIMIR_OBS_PRODUTO", imprimirObsProd);
	parametros.put("ORDENACAO", ordenacao);
	parametros.put("TIPO_REL", tipoRel);
	parametros.put("ID_EMPRESA", idEmpresa);
	// The saldo date is put here only for the report to read. The query already received it as a
	// method argument.
	parametros.put("DATA_SALDO", dataSaldo);
	parametros.put("FECHO", fecho);

	// This runs after the puts and gets the same map reference, so anything it adds goes into the
	// same map passed to the report below. isPaisagem is always true for this listing.
	CoreServiceFactory.getServiceOpcoesRelatorio().execute(
		CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true)
			.setAttribute("nodo", nodo), "setarParametrosRelatorio");

	// The path is built from the reports root with the platform separator, e.g.
	// root/estoque/conferenciaestoque/LISTAGEM_CONFERENCIA_ESTOQUE.jasper. Moving the file means
	// changing these segments.
	String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "estoque" + File.separator
		+ "conferenciaestoque" + File.separator + "LISTAGEM_CONFERENCIA_ESTOQUE.jasper";

	CoreRequestContext contexto = new CoreRequestContext();
	contexto.setAttribute("path", path);
	contexto.setAttribute("parametros", parametros);
	contexto.setAttribute("dados", dados);

	// dados is the report's row data source and parametros fills its parameters. The cast expects
	// the report service to return a JasperPrint.
	return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(contexto, "getJasperPrintDataSource");

    }

}
