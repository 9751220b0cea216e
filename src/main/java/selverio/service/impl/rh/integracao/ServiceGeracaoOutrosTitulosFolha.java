/*
 * Exposes four service operations that build payroll-related title lists for a payment date:
 * vacation, termination, payroll tax amounts and event guide amounts. Each method reads its inputs
 * from named attributes of the request context and casts them to the expected types. It then
 * creates a fresh UtilGeracaoOutrosTitulosFolha and returns whatever list the matching finder
 * produces, unchanged. The methods share no state, so they can be called in any order. A missing
 * attribute reaches the finder as null, and a value of the wrong type fails at the cast.
 */
package selverio.service.impl.rh.integracao;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoDoc;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGeracaoOutrosTitulosFolha extends CoreService {

	/**
	 * Each constant holds the exact name of a method in this class, the same kind of method-name
	 * string that is passed to execute elsewhere in this program, so renaming a method means
	 * changing its constant too.
	 */
	public final static String FIND_FERIAS_POR_DATA_PAGAMENTO = "findFeriasPorDataPagamento";
	public final static String FIND_RECISAO_POR_DATA_PAGAMENTO = "findRecisaoPorDataPagamento";
	public final static String FIND_VALORES_IMPOSTOS_FOLHA = "findValoresImpostoFolha";
	public final static String FIND_VALORES_GUIAS_EVENTOS = "findValoresGuiasEventos";
	
	
	
	public List findFeriasPorDataPagamento(CoreRequestContext coreRequest){
		Date dataPagamento = (Date) coreRequest.getAttribute("dataPagamento");
		TipoDoc tipoDoc = (TipoDoc) coreRequest.getAttribute("tipoDoc");
		CarteiraCobranca carteira = (CarteiraCobranca) coreRequest.getAttribute("carteira");
		// The vacation and termination lookups also take a TipoCalculo attribute; the tax and
		// guide lookups do not read one.
		TipoCalculo tipoCalculo = (TipoCalculo) coreRequest.getAttribute("tipoCalculo");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) coreRequest.getAttribute("empresaContabilidade");
		UtilGeracaoOutrosTitulosFolha util = new UtilGeracaoOutrosTitulosFolha();
		List titulosFerias = util.findFeriasPagamento(dataPagamento, tipoDoc, carteira, tipoCalculo, empresa, empresaContabilidade);
		
		
		return titulosFerias;
		
	}
	
	
	public List findRecisaoPorDataPagamento(CoreRequestContext coreRequest){
		Date dataPagamento = (Date) coreRequest.getAttribute("dataPagamento");
		TipoDoc tipoDoc = (TipoDoc) coreRequest.getAttribute("tipoDoc");
		CarteiraCobranca carteira = (CarteiraCobranca) coreRequest.getAttribute("carteira");
		TipoCalculo tipoCalculo = (TipoCalculo) coreRequest.getAttribute("tipoCalculo");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) coreRequest.getAttribute("empresaContabilidade");
		UtilGeracaoOutrosTitulosFolha util = new UtilGeracaoOutrosTitulosFolha();
		// Although the variable is named for vacations, it holds the result of the termination
		// finder.
		List titulosFerias = util.findRecisaoPorPagamento(dataPagamento, tipoDoc, carteira, tipoCalculo, empresa, empresaContabilidade);
		
		
		return titulosFerias; 
		
	}	
	
	public List findValoresImpostoFolha(CoreRequestContext coreRequest) throws ExceptionService{
		Date dataPagamento = (Date) coreRequest.getAttribute("dataPagamento");
		TipoDoc tipoDoc = (TipoDoc) coreRequest.getAttribute("tipoDoc");
		CarteiraCobranca carteira = (CarteiraCobranca) coreRequest.getAttribute("carteira");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) coreRequest.getAttribute("empresaContabilidade");
		// possuiDesoneracao must be stored as a Short; any other numeric type, such as Integer,
		// fails this cast.
		Short possuiDesoneracao = (Short) coreRequest.getAttribute("possuiDesoneracao");
		UtilGeracaoOutrosTitulosFolha util = new UtilGeracaoOutrosTitulosFolha();
		// Here and in the guide finder the accounting company is passed before the company, the
		// reverse of the order used by the vacation and termination finders.
		List titulosImposto = util.findTitulosReferentesImpostoFolha(dataPagamento, tipoDoc, carteira, empresaContabilidade, empresa, possuiDesoneracao);		
		return titulosImposto;
		
	}
	
	
	public List findValoresGuiasEventos(CoreRequestContext coreRequest) throws ExceptionService{
		Date dataPagamento = (Date) coreRequest.getAttribute("dataPagamento");
		TipoDoc tipoDoc = (TipoDoc) coreRequest.getAttribute("tipoDoc");
		CarteiraCobranca carteira = (CarteiraCobranca) coreRequest.getAttribute("carteira");
		Empresa empresa = (Empresa) coreRequest.getAttribute("empresa");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) coreRequest.getAttribute("empresaContabilidade");
		UtilGeracaoOutrosTitulosFolha util = new UtilGeracaoOutrosTitulosFolha();
		List titulosGuiaEventos = util.findTitulosGuiaEventosFolha(dataPagamento, tipoDoc, carteira, empresaContabilidade, empresa);
		
		return titulosGuiaEventos;
	}


}
