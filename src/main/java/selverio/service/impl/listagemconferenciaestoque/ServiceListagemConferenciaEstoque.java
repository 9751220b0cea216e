/*
 * Builds the stock-conference listing report from a request context. It reads each filter and
 * print option as a named attribute, casts it to a fixed type, and hands all of them to
 * UtilListagemConferenciaEstoque. That helper queries stock-balance rows and fills the compiled
 * Jasper layout with those rows and the parameters.
 */
package selverio.service.impl.listagemconferenciaestoque;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Service Listagem Conferencia estoque
 */
public class ServiceListagemConferenciaEstoque extends CoreService {

    /**
     * Holds the exact name of the method below.
     */
    public static final String GERAR_LISTAGEM_CONFERENCIA_ESTOQUE = "gerarListagemConferenciaEstoque";

    /**
     * Service Listagem Conferencia estoque
     * 
     * @param contexto 
     * @return retorna JasperPrint
     * @throws ExceptionService 
     */
    @SuppressWarnings({ "rawtypes" })
    public JasperPrint gerarListagemConferenciaEstoque(CoreRequestContext contexto) throws ExceptionService {

	// Each cast needs the caller to store exactly this type, so an Integer stored under a Short
	// key fails here with ClassCastException; of the leach flags only leachFabricante also filters
	// the DAO query, and the rest reach only the report parameters.
	Short leachProduto = (Short) contexto.getAttribute("LEACH_PRODUTO");
	Long idProdInicial = (Long) contexto.getAttribute("ID_INICIAL");
	Long idProdFinal = (Long) contexto.getAttribute("ID_FINAL");
	// dataSaldo is the only date passed to the DAO query; the three month dates below go only into
	// the report parameters.
	Date dataSaldo = (Date) contexto.getAttribute("DATA_SALDO");
	Date dataPrimDiaMesAnt = (Date) contexto.getAttribute("DATA_PRIM_DIA_MES_ANT");
	Date dataUltDiaMesAnt = (Date) contexto.getAttribute("DATA_ULT_DIA_MES_ANT");
	Date dataInMes = (Date) contexto.getAttribute("DATA_IN_MES");
	Short leachLocalizacao = (Short) contexto.getAttribute("LEACH_LOCALIZACAO");
	Long idLocalizacaoInicial = (Long) contexto.getAttribute("ID_LOCALIZACAO_INICIAL");
	Long idLocalizacaoFinal = (Long) contexto.getAttribute("ID_LOCALIZACAO_FINAL");
	Long idCentroEstoqueInicial = (Long) contexto.getAttribute("ID_CENTRO_ESTOQUE_INICIAL");
	Long idCentroEstoqueFinal = (Long) contexto.getAttribute("ID_CENTRO_ESTOQUE_FINAL");
	Short leachFabricante = (Short) contexto.getAttribute("LEACH_FABRICANTE");
	Long idFabricanteInicial = (Long) contexto.getAttribute("ID_FABRICANTE_INICIAL");
	Long idFabricanteFinal = (Long) contexto.getAttribute("ID_FABRICANTE_FINAL");
	Short leachEspecie = (Short) contexto.getAttribute("LEACH_ESPECIE");
	Long idEspecieInicial = (Long) contexto.getAttribute("ID_ESPECIE_INICIAL");
	Long idEspecieFinal = (Long) contexto.getAttribute("ID_ESPECIE_FINAL");
	Short leachSubEspecie = (Short) contexto.getAttribute("LEACH_SUB_ESPECIE");
	Long idSubEspecieInicial = (Long) contexto.getAttribute("ID_SUB_ESPECIE_INICIAL");
	Long idSubEspecieFinal = (Long) contexto.getAttribute("ID_SUB_ESPECIE_FINAL");
	Short leachGradeCor = (Short) contexto.getAttribute("LEACH_GRADE_COR");
	Long idGradeCorInicial = (Long) contexto.getAttribute("ID_GRADE_COR_INICIAL");
	Long idGradeCorFinal = (Long) contexto.getAttribute("ID_GRADE_COR_FINAL");
	// The grade-colour description is used only as a report parameter and never filters the data.
	String descricaoGradeCor = (String) contexto.getAttribute("GRADE_COR");
	Integer tipoInicial = (Integer) contexto.getAttribute("TIPO_INICIAL");
	Integer tipoFinal = (Integer) contexto.getAttribute("TIPO_FINAL");
	Long idEmpresa = (Long) contexto.getAttribute("ID_EMPRESA");
	Short opcaoImpressao = (Short) contexto.getAttribute("OPCAO_IMPRESSAO");
	Short imprimirObsProd = (Short) contexto.getAttribute("IMPRIMIR_OBS_PRODUTO");
	String ordenacao = (String) contexto.getAttribute("ORDENACAO");
	Short tipoRel = (Short) contexto.getAttribute("TIPO_REL");
	// This key is camel-case, unlike the upper-case keys around it, so callers must set it with
	// exactly this spelling; it filters the query but is not copied into the report parameters.
	Short tipoCentroEstoque = (Short) contexto.getAttribute("tipoCentroEstoque");
	String fecho = (String) contexto.getAttribute("FECHO");
	Nodo nodo = (Nodo) contexto.getAttribute("NODO");
	// The helper calls put on this map, so it must be non-null, and the caller's own map comes
	// back with every report key added.
	HashMap parametros = (HashMap) contexto.getAttribute("PARAMETROS");

	// Arguments are matched only by position and many share a type, so swapping two Long ranges
	// still compiles while silently changing the filters.
	return new UtilListagemConferenciaEstoque().gerarListagemDeConferenciaEstoque(leachProduto, leachLocalizacao, leachEspecie,
		leachSubEspecie, leachFabricante, idProdInicial, idProdFinal, dataSaldo, dataPrimDiaMesAnt,
		dataUltDiaMesAnt, dataInMes, idLocalizacaoInicial, idLocalizacaoFinal, idCentroEstoqueInicial,
		idCentroEstoqueFinal, idFabricanteInicial, idFabricanteFinal, idEspecieInicial, idEspecieFinal,
		idSubEspecieInicial, idSubEspecieFinal, leachGradeCor, idGradeCorInicial, idGradeCorFinal,
		descricaoGradeCor, tipoInicial, tipoFinal, opcaoImpressao, imprimirObsProd, ordenacao, tipoRel,
		idEmpresa, fecho, nodo, parametros, tipoCentroEstoque);
    }
}
