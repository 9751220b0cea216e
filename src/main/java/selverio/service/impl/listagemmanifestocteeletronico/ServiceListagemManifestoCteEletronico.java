/*
 * Unpacks the manifest listing request from fixed attribute keys. The request holds a listing
 * type, and on/off flags with ranges or single numbers for emission date, motorista, company,
 * manifest, own invoice and CTe. It also holds a print flag, closing text, node and parameter map.
 * The method delegates all of these to UtilListagemManifestoCteEletronico and returns its
 * JasperPrint.
 */
package selverio.service.impl.listagemmanifestocteeletronico;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemManifestoCteEletronico extends CoreService {

	/**
	 * Holds exactly the text of the method name below.
	 */
	public static final String GERAR_LISTAGEM_MANIFESTO_CTE_ELETRONICO = "gerarListagemManifestoCteEletronico";

	public JasperPrint gerarListagemManifestoCteEletronico(CoreRequestContext r) throws ExceptionService {
		// TIPO must be present, because the query builder calls equals on it and a null value
		// throws NullPointerException there.
		Short tipo = (Short) r.getAttribute("TIPO");
		Short filtrarDataEmissao = (Short) r.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) r.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) r.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarMotorista = (Short) r.getAttribute("FILTRAR_MOTORISTA");
		Long motoristaInicial = (Long) r.getAttribute("MOTORISTA_INICIAL");
		Long motoristaFinal = (Long) r.getAttribute("MOTORISTA_FINAL");
		Short filtrarEmpresa = (Short) r.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) r.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) r.getAttribute("EMPRESA_FINAL");
		Short filtrarManifestoCteEletronico = (Short) r.getAttribute("FILTRAR_MANIFESTO_CTE_ELETRONICO");
		Long manifestoCteEletronicoNumero = (Long) r.getAttribute("MANIFESTO_CTE_ELETRONICO_NUMERO");
		Short filtrarNotaFiscalPropria = (Short) r.getAttribute("FILTRAR_NOTA_FISCAL_PROPRIA");
		Long notaFiscalPropriaNumero = (Long) r.getAttribute("NOTA_FISCAL_PROPRIA_NUMERO");
		Short filtrarCte = (Short) r.getAttribute("FILTRAR_CTE");
		Long cteNumero = (Long) r.getAttribute("CTE_NUMERO");
		// This flag only reaches the report parameters; the query never reads it.
		Short imprimirDadosNotaFiscalPropriaCte = (Short) r.getAttribute("IMPRIMIR_DADOS_NOTA_FISCAL_PROPRIA_CTE");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");

		return new UtilListagemManifestoCteEletronico().gerarListagemManifestoCteEletronico(tipo, filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarMotorista, motoristaInicial,
				motoristaFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarManifestoCteEletronico, manifestoCteEletronicoNumero, filtrarNotaFiscalPropria, notaFiscalPropriaNumero, filtrarCte,
				cteNumero, imprimirDadosNotaFiscalPropriaCte, fecho, nodo, parametros);
	}

}
