/*
 * Answers holiday queries from request attributes by delegating to the feriado DAO. One checks a
 * single day, month and year for a company, and the other lists holidays between two dates for a
 * company id.
 */
package selverio.service.impl.feriado;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceFeriado extends CoreService {
	
	public static final String DATA_E_FERIADO = "dataEFeriado";
	public static final String FIND_FERIADO_POR_PERIODO = "findFeriadoPorPeriodo";
	
	public Object dataEFeriado(CoreRequestContext r) {
		// Day, month and year arrive as separate Integers and are passed on without range checks
		// or conversion to a Date.
		Integer dia = (Integer) r.getAttribute("dia");
		Integer mes = (Integer) r.getAttribute("mes");
		Integer ano = (Integer) r.getAttribute("ano");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOFeriado().findFeriadoPorData(dia, mes, ano, empresa);
	}
	
	public List findFeriadoPorPeriodo(CoreRequestContext request) {
		Date periodoInicial = (Date) request.getAttribute("periodoInicial");
		Date periodoFinal = (Date) request.getAttribute("periodoFinal");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");	
		
		return CoreDAOFactory.getInstance().getDAOFeriado().findFeriadosNacionalPorPeriodo(periodoInicial, periodoFinal, idEmpresa);
	}
}
