/*
 * Service facade for the bank-specific qualification file that reads the company, employee list,
 * target file and remittance date from request attributes and passes them unchanged to
 * UtilQualificacaoCadastralCEF.
 */
package selverio.service.impl.rh.colaborador;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceQualificacaoCadastralCEF extends CoreService{

	/**
	 * The constant values match the names of the two methods below, for name-based invocation.
	 */
	public static final String FIND_COLABORADORES_QUALIFICACAO_CEF = "findColaboradoresQualificacaoCef";
	public static final String GERAR_ARQUIVO_QUALIFICACAO_CEF = "gerarArquivoQualificacaoCef";

	public List findColaboradoresQualificacaoCef(CoreRequestContext request){
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		UtilQualificacaoCadastralCEF util = new UtilQualificacaoCadastralCEF();
		return util.findColaboradores(empresa);
	}

	public void gerarArquivoQualificacaoCef(CoreRequestContext request) throws IOException, ExceptionService{
		List colaboradores = (List) request.getAttribute("colaboradores");
		File file = (File) request.getAttribute("file");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Date dataRemessa = (Date) request.getAttribute("dataRemessa");
		UtilQualificacaoCadastralCEF util = new UtilQualificacaoCadastralCEF();
		util.gerarArquivoQualificacaoCEF(empresa, colaboradores, file, dataRemessa);
	}
}
