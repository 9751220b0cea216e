/*
 * Service facade for the cadastral qualification round trip, with each step pulling its inputs
 * from request attributes and delegating to a fresh utility object. The steps are: list the
 * eligible employees, write them to a semicolon-separated file, read the returned file into
 * LeiuteRetornoQualificacao rows for one company, and turn those rows into report data. The list
 * produced by the reading step is the one the printing step expects under the attribute "list".
 */
package selverio.service.impl.rh.colaborador;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;

public class ServiceQualificacaoCadastral  extends CoreService{

	/**
	 * Every constant holds the exact name of one of this class's methods, for calls that pick a
	 * method by name.
	 */
	public static final String FIND_COLABORADORES_QUALIFICACAO = "findQualificacaoCadastral"; 
	public static final String GERAR_ARQUIVO_QUALIFICACAO = "gerarArquivoQualificacao"; 
	public static final String LEITURA_ARQUIVO_QUALIFICACAO_CADASTRAL = "leituraArquivoQualificacaoCadastral";
	public static final String IMPRIMIR_LISTAGEM_RETORNO = "imprimirListagemRetorno";
	
	
	public List findQualificacaoCadastral(CoreRequestContext request){
		UtilQualificacaoCadastral util = new UtilQualificacaoCadastral();
		return util.findColaboradorQualificacaoCadastral();
	}
	
	public void gerarArquivoQualificacao(CoreRequestContext request) throws IOException{
		List colaboradores = (List) request.getAttribute("colaboradores");
		File file = (File) request.getAttribute("file"); 
		
		UtilQualificacaoCadastral util = new UtilQualificacaoCadastral();
		util.gerarArquivo(colaboradores, file);
	}
	
	public List<LeiuteRetornoQualificacao> leituraArquivoQualificacaoCadastral(CoreRequestContext request) throws FileNotFoundException, IOException, ExceptionService{
		File file = (File) request.getAttribute("file");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		UtilQualificacaoCadastral util = new UtilQualificacaoCadastral();
		return util.processarRetorno(file,empresa);
	}
	
	public CoreRequestContext imprimirListagemRetorno(CoreRequestContext request){
		// The returned context is newly built by UtilImpressaoArquivoRetorno and holds only
		// "colaboradores" and "totalizadores". The incoming request is not modified.
		List<LeiuteRetornoQualificacao> list =(List<LeiuteRetornoQualificacao>) request.getAttribute("list");
		Empresa empresa =(Empresa) request.getAttribute("empresa");
		
		UtilImpressaoArquivoRetorno util = new UtilImpressaoArquivoRetorno();
		return util.imprimirArquivoRetorno(list, empresa);
	}
}
