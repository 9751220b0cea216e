/*
 * Reads the dismissal date, cost center id, company, FGTS option and notice type from the request.
 * It loads the eligible active employees through UtilityPrevisaoRecisao and computes one
 * termination forecast item per employee, in the order the query returns them.
 */
package selverio.service.impl.rh.previsaorecisao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPrevisaoRecisao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServicePrevisaoRecisao extends CoreService {

	public static final String FIND_COLABORADOR_PREVISAO_RESCISAO = "findColaboradorPrevisaoRecisao";
		
	@SuppressWarnings("rawtypes")
	public List findColaboradorPrevisaoRecisao(CoreRequestContext request) throws Exception {
		Date dataDesligamento = (Date) request.getAttribute("dataDesligamento");
		Long centroCusto = (Long) request.getAttribute("centroCusto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Short calculoFgts = (Short) request.getAttribute("calculoFgts");
		Short tipoAviso = (Short) request.getAttribute("tipoAviso");
		
		// findColaboradoresAtivos throws when it finds nobody, so this loop never runs on an empty
		// list. A centroCusto of 0 selects every cost center.
		List<Colaborador> colaboradores = new UtilityPrevisaoRecisao().findColaboradoresAtivos(empresa,centroCusto);
		List<ItemPrevisaoRecisao> itens = new ArrayList<ItemPrevisaoRecisao>();
		
		for (Colaborador colaboradore : colaboradores) {
			// A new utility instance is made for each employee. The calculation keeps no state
			// between employees.
			ItemPrevisaoRecisao i = new UtilityPrevisaoRecisao().calcularPrevisaoRescisao(colaboradore,dataDesligamento,calculoFgts,tipoAviso);
			itens.add(i);
		}
		
		return itens;
	}
}
