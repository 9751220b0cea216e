/*
 * Resolves the ParametrizacaoCtbModFiscal for a request in two variants. One reads grupoEmpresa,
 * modeloFiscal, naturezaOperacao and subEspecie objects; the other reads their Long ids. Both
 * first ask the DAO for a match on grupo empresa plus modelo fiscal. Only when that returns null
 * do they fall back to a match on grupo empresa, sub especie and natureza operacao. The result,
 * null included, is returned as is.
 */
package selverio.service.impl.parametrizacaoctbmodfiscal;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.SubEspecie;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceParametrizacaoCtbModFiscal extends CoreService {

	/**
	 * Each constant's value is the exact name of one method below, so renaming a method means
	 * updating its constant too.
	 */
	public static final String FIND_PARAMETRIZACAO_CTB_MOD_FISCAL = "findParametrizacaoCtbModeloFiscal";
	public static final String FIND_PARAMETRIZACAO_CTB_MOD_FISCAL_POR_IDS = "findParametrizacaoCtbModeloFiscalPorID";
	
	public Object findParametrizacaoCtbModeloFiscal (CoreRequestContext request) {
		
		GrupoEmpresa grupoEmpresa 		= (GrupoEmpresa) request.getAttribute("grupoEmpresa");
		ModeloFiscal modeloFiscal 		= (ModeloFiscal) request.getAttribute("modeloFiscal");
		NaturezaOperacao natOperacao 	= (NaturezaOperacao) request.getAttribute("naturezaOperacao");
		SubEspecie subEspecie 			= (SubEspecie) request.getAttribute("subEspecie");
		
		ParametrizacaoCtbModFiscal p = CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal().findParametrizacaoCtbModFiscalPorModeloFiscal(grupoEmpresa, modeloFiscal);
		
		// The natureza operacao and sub especie values are used only in this branch; a hit on the
		// modelo fiscal lookup ignores them.
		if (p == null) {			
			
			p = CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal().findParametrizacaoCtbModFiscalPorNatOperacaoAndSubEspecie(grupoEmpresa, subEspecie, natOperacao);
		}
	
		return p;
	}
	
	public Object findParametrizacaoCtbModeloFiscalPorID (CoreRequestContext request) {
		
		Long idGrupoEmpresa 	= (Long) request.getAttribute("idGrupoEmpresa");
		Long idModeloFiscal 	= (Long) request.getAttribute("idModeloFiscal");
		Long idNatOperacao 		= (Long) request.getAttribute("idNaturezaOperacao");
		Long idSubEspecie 		= (Long) request.getAttribute("idSubEspecie");
		
		ParametrizacaoCtbModFiscal p = CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal().findParametrizacaoCtbModFiscalPorIdModeloFiscal(idGrupoEmpresa, idModeloFiscal);				
		
		if (p == null) {			
			
			p = CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal().findParametrizacaoCtbModFiscalPorIdNatOperacaoAndIdSubEspecie(idGrupoEmpresa, idSubEspecie, idNatOperacao);
		}
	
		return p;
	}
}
