/*
 * Looks up the accounting parametrization that matches a company group, operation nature,
 * sub-species and fiscal model. Each of the two static methods puts its four keys into a fresh
 * CoreRequestContext under fixed attribute names and runs a named operation on the service from
 * CoreServiceFactory. One method takes the objects and the other takes their ids. Both turn a null
 * result into ExceptionParametrizacaoCtbModFiscalNotFound, so a caller gets a value or an
 * exception, never null.
 */
package selverio.utilities.impl.parametrizacaoctbmodfiscal;

import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.SubEspecie;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

public class UtilParametrizacaoCtbModeloFiscal {

	public static ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscal(final GrupoEmpresa grupoEmpresa, final NaturezaOperacao natOperacao, final SubEspecie subEspecie, final ModeloFiscal modeloFiscal) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
		
		// The service sees these keys only through the string attribute names and the operation
		// name, so a renamed string changes what gets looked up.
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("grupoEmpresa", grupoEmpresa);
		r.setAttribute("naturezaOperacao", natOperacao);
		r.setAttribute("subEspecie", subEspecie);
		r.setAttribute("modeloFiscal", modeloFiscal);
		ParametrizacaoCtbModFiscal p = (ParametrizacaoCtbModFiscal) CoreServiceFactory.getServiceParametrizacaoCtbModFiscal().execute(r, "findParametrizacaoCtbModeloFiscal");
		
		// The message calls getters on modeloFiscal, natOperacao and subEspecie, so if one of them
		// is null this throws NullPointerException instead of the not-found exception.
		// grupoEmpresa does not appear in the message.
		if(p == null) {
			String msg = "Nenhuma Parametrização Contábil de Modelo Fiscal encontrada com o Modelo Fiscal: " 
							+ modeloFiscal.getIdentificador() + "-" + modeloFiscal.getDescricao() 
							+ "\nou Natureza de Operação: " + natOperacao.getIdentificador() + "-" + natOperacao.getDescricao() 
							+ " com a SubEspécie: " + subEspecie.getIdentificador() + "-" + subEspecie.getNome();
			throw new ExceptionParametrizacaoCtbModFiscalNotFound(msg);
		}
		
		return p;
	}
	

	public static ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscalPorId(final Long idGrupoEmpresa, final Long idNatOperacao, final Long idSubEspecie, final Long idModeloFiscal) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
		
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("idGrupoEmpresa", idGrupoEmpresa);
		r.setAttribute("idNaturezaOperacao", idNatOperacao);
		r.setAttribute("idSubEspecie", idSubEspecie);
		r.setAttribute("idModeloFiscal", idModeloFiscal);
		ParametrizacaoCtbModFiscal p = (ParametrizacaoCtbModFiscal) CoreServiceFactory.getServiceParametrizacaoCtbModFiscal().execute(r, "findParametrizacaoCtbModeloFiscalPorID");
		
		// Ids are concatenated as they are, so a null id prints as "null" and does not raise an
		// exception.
		if(p == null) {
			String msg = "Nenhuma Parametrização Contábil de Modelo Fiscal encontrada com o Modelo Fiscal: " 
							+ idModeloFiscal
							+ "\nou Natureza de Operação: " + idNatOperacao 
							+ " com a SubEspécie: " + idSubEspecie;
			throw new ExceptionParametrizacaoCtbModFiscalNotFound(msg);
		}
		
		return p;
	}
}
