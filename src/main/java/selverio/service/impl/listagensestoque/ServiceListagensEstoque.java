/*
 * Entry points for the stock listings; each takes a CoreRequestContext and returns a JasperPrint.
 * Three of them pass the whole context to a new helper instance, which reads its own attributes.
 * The other two unpack typed attributes here and pass them in order to their helpers. The class
 * keeps no fields, and each public constant holds the name of one method.
 */
package selverio.service.impl.listagensestoque;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensEstoque extends CoreService{
	/**
	 * All five constant values match the method names exactly.
	 */
	public static final String GERAR_LISTAGEM_REQ_CENTRO_CUSTO =  "gerarListagemRequisicoesCentroCusto";
	public static final String GERAR_LISTAGEM_LIVRO_MOD_3 =  "gerarListagemLivroMod3";
	public static final String GERAR_LISTAGEM_RAZAO_ANALITICO_ESTOQUE_TERCEIROS = "gerarListagemRazaoAnaliticoEstoqueTerceiros";
	public static final String GERAR_LISTAGEM_ENTREGA_FUTURA = "gerarListagemEntregaFutura";
	public static final String GERAR_LISTAGEM_BALANCO_MENSAL = "gerarListagemBalancoMensal";
	
	/**
	 * The context is forwarded unchanged, so the attribute keys this listing needs are defined by
	 * the helper.
	 */
	public JasperPrint gerarListagemRequisicoesCentroCusto(CoreRequestContext r) throws ExceptionService {

		JasperPrint jasperPrint = new UtilListagemRequisicoesCentroCusto().gerarRelatorio(r);

		return jasperPrint;
	}
	
	public JasperPrint gerarListagemLivroMod3(CoreRequestContext r) throws ExceptionService {

		JasperPrint jasperPrint = new UtilGeraLivroModelo3().gerarLivroModelo3(r);

		return jasperPrint;
	}
	
	public JasperPrint gerarListagemRazaoAnaliticoEstoqueTerceiros(CoreRequestContext r) throws ExceptionService {

		JasperPrint jasperPrint = new UtilGeraRazaoAnaliticaEstoqueTerceiros().gerarListagemRazaoAnaliticoEstoqueTerceiros(r);

		return jasperPrint;
	}
	
	/**
	 * Filter keys here are uppercase, but the default parameters come from the lowercase key
	 * "defaultParams". A stored value of the wrong type throws ClassCastException.
	 */
	public JasperPrint gerarListagemEntregaFutura(CoreRequestContext r) throws ExceptionService {

		Short filtrarData = (Short) r.getAttribute("FILTRAR_DATA");
		Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        Short filtrarProduto = (Short) r.getAttribute("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) r.getAttribute("ID_PRODUTO_INICIAL");
        Long produtoFinal = (Long) r.getAttribute("ID_PRODUTO_FINAL");
        Short filtrarPessoa = (Short) r.getAttribute("FILTRAR_PESSOA");
        Long pessoaInicial = (Long) r.getAttribute("ID_PESSOA_INICIAL");
        Long pessoaFinal = (Long) r.getAttribute("ID_PESSOA_FINAL");
        Short filtrarCentroEstoque = (Short) r.getAttribute("FILTRAR_CENTRO_ESTOQUE");
        Long centroEstoqueInicial = (Long) r.getAttribute("ID_CENTRO_ESTOQUE_INICIAL");
        Long centroEstoqueFinal = (Long) r.getAttribute("ID_CENTRO_ESTOQUE_FINAL");
        Short tipoNota = (Short) r.getAttribute("TIPO_NOTA");
        // The company is a single id rather than an inclusive range like the other filters, and it
        // is passed after fecho.
        Long empresa =(Long) r.getAttribute("ID_EMPRESA");
        String fecho = (String) r.getAttribute("FECHO");
        HashMap defaultParams = (HashMap) r.getAttribute("defaultParams");
        
		JasperPrint jasperPrint = new UtilGeraEntregaFutura().gerarListagemEntregaFutura(
				filtrarData,
				dataInicial,
				dataFinal, 
				filtrarProduto, 
				produtoInicial, 
				produtoFinal, 
				filtrarPessoa, 
				pessoaInicial, 
				pessoaFinal, 
				filtrarCentroEstoque, 
				centroEstoqueInicial, 
				centroEstoqueFinal, 
				tipoNota,
				fecho,
				empresa,defaultParams);

		return jasperPrint;
	}
	
	/**
	 * This listing uses camelCase keys, unlike the entrega futura listing. Several keys also drop
	 * the id prefix the local names carry (produtoInicial, especieInicial), so a caller must use
	 * the exact strings shown.
	 */
	public JasperPrint gerarListagemBalancoMensal(CoreRequestContext request) throws ExceptionService {
		
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		// The balance dates are read separately from the movement period dataInicial and
		// dataFinal, and both pairs go to the helper.
		Date dataSaldoInicial = (Date) request.getAttribute("dataSaldoInicial");
		Date dataSaldoFinal = (Date) request.getAttribute("dataSaldoFinal");
		Short filtrarCentroEstoque= (Short) request.getAttribute("filtrarCentroEstoque");
		Long idCentroInicial = (Long) request.getAttribute("idCentroInicial");
		Long idCentroFinal = (Long) request.getAttribute("idCentroFinal");
		Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
		Long idProdutoInicial = (Long) request.getAttribute("produtoInicial");
		Long idProdutoFinal = (Long) request.getAttribute("produtoFinal");
		Short filtrarLocalizacao = (Short) request.getAttribute("filtrarLocalizacao");
		Long idLocalizacaoInicial = (Long) request.getAttribute("localizacaoInicial");
		Long idLocalizacaoFinal = (Long) request.getAttribute("localizacaoFinal");
		Short filtrarEspecie = (Short) request.getAttribute("filtrarEspecie");
		Long idEspecieInicial = (Long) request.getAttribute("especieInicial");
		Long idEspecieFinal = (Long) request.getAttribute("especieFinal");
		Short filtrarSubEspecie = (Short) request.getAttribute("filtrarSubEspecie");
		Long idSubEspecieInicial = (Long) request.getAttribute("subespecieInicial");
		Long idSubEspecieFinal = (Long) request.getAttribute("subespecieFinal");
		Short filtrarFabricante = (Short) request.getAttribute("filtrarFabricante");
		Long idFabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
		Long idFabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
		Short filtrarGradeCor = (Short) request.getAttribute("filtrarGradeCor");
		Long idGradeCorInicial = (Long) request.getAttribute("idGradeCorInicial");
		Long idGradeCorFinal = (Long) request.getAttribute("idGradeCorFinal");
		// The text gradeCor is passed along with the id range of grade colours, placed just before
		// idEmpresa.
		String gradeCor = (String) request.getAttribute("gradeCor");
		
		// It is read under the key tipoCentroEstoque and passed as the last argument.
		Short tipoEstoqueCentroEstoque = (Short) request.getAttribute("tipoCentroEstoque");
		
		Short ordenacao = (Short) request.getAttribute("ordenacao");
		String fecho = (String) request.getAttribute("fecho");
		
		Short produtosSemMovimentacao = (Short) request.getAttribute("produtosSemMovimentacao");
		// opcao is unboxed into an int, so a missing attribute throws NullPointerException; every
		// other value stays boxed and may be null here.
		int opcao = (Integer) request.getAttribute("opcao");
		HashMap defaultParams = (HashMap) request.getAttribute("defaultParams");
		
		// The argument order differs from the order the values were read. Product filters come
		// before centro estoque, and idEmpresa follows gradeCor.
		JasperPrint jasperPrint = new UtilGeraBalancoMensal().gerarListagemBalancoMensal(dataInicial, dataFinal, dataSaldoInicial, dataSaldoFinal,
				filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarCentroEstoque, idCentroInicial, idCentroFinal, filtrarLocalizacao, idLocalizacaoInicial, 
				idLocalizacaoFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, 
				idSubEspecieFinal, filtrarFabricante, idFabricanteInicial, idFabricanteFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, gradeCor,
				idEmpresa, produtosSemMovimentacao, opcao, ordenacao, fecho, defaultParams, tipoEstoqueCentroEstoque);
		
		return jasperPrint;
	}

	

}
