/*
 * Service entry points for managerial accounting entries. One reads a production notice from the
 * request and returns the maps built from it; the other reads an entry and returns its source
 * details from AuxCompletaInfoLancGer.
 */
package selverio.service.impl.lancamentoctbgerencial;

import java.util.HashMap;
import java.util.List;

import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

@SuppressWarnings("rawtypes")
public class ServiceLancamentoCtbGerencial extends CoreService{
	
	/**
	 * Each constant holds the same text as the method it names.
	 */
	public static final String GERAR_LANCAMENTOS_GERENCIAIS_COMUNICADO_PROD = "gerarLancamentosGerenciaisCompProducao";
	public static final String FIND_DADOS_LANC_GERENCIAL = "findDadosLancGerencial";

	@SuppressWarnings("unchecked")
	public List<HashMap> gerarLancamentosGerenciaisCompProducao(CoreRequestContext request){
		ComunicadoProducao comunicado = (ComunicadoProducao) request.getAttribute("comunicado");			
		return new AuxLancamentoGerencialComunicadoProducao().gerarLancamentosGerenciais(comunicado);
	}

	public Object findDadosLancGerencial(CoreRequestContext r) {
		// The entry arrives under "lanc"; the result is always a map, empty when no source
		// matches.
		LancamentoCtbGerencial l = (LancamentoCtbGerencial) r.getAttribute("lanc");
		return new AuxCompletaInfoLancGer().findDadosLancGerencial(l);
	} 	
	
	
	
}
