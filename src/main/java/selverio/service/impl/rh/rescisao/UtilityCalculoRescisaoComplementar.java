/*
 * Totals a collaborator's regular payroll values per event over a period range, limited to events
 * whose compoeDissidioColetivo flag is 1. Each total is enriched with its loaded
 * TipoCalculoEvento. The query groups by event id, then the loop adds the entity to each result
 * map in place and returns the same list.
 */
package selverio.service.impl.rh.rescisao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityCalculoRescisaoComplementar {
	

	@SuppressWarnings("unchecked")
	public List calcularValoresFolhasAdicionais(Colaborador colaborador,Date periodoInicial, Date periodoFinal) throws ExceptionService {
		// The between is inclusive at both ends. For example, two items of one event worth 100.0
		// and 50.0 inside the range give one row with VALOR 150.0.
		String hql = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, " +
			" sum(item.valor) as VALOR "+
			" from ItemMovimentoFolha item "+
			" where "+
			" item.movimentoFolha.aberturaPeriodo.periodoApuracao between :periodoInicial and :periodoFinal"+ 
			" and "+
			" item.movimentoFolha.colaborador = :colaborador "+
			" and " +
			" item.eventoColaborador.tipoCalculoEvento.compoeDissidioColetivo = :sim "+
			" and "+
			" item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha  = :folhaPagamento "+
			" group by " +
			" item.eventoColaborador.tipoCalculoEvento.identificador ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setEntity("colaborador", colaborador)
			.setDate("periodoInicial", periodoInicial)
			.setDate("periodoFinal", periodoFinal)
			.setShort("sim", (short) 1)
			.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
			.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
			.list();
		
		for (Object object : ret) {
			HashMap h =(HashMap) object;
			Long idEvento = (Long) h.get("ID_EVENTO");
			// Looks up the event entity for the grouped id and adds it under "TP_EVENTO", so
			// callers get both the id and the entity in one map.
			TipoCalculoEvento tp = (TipoCalculoEvento)CoreService.simpleFindByCriteriaUniqueResult(
					CoreDAOFactory.getInstance().getDAOTipoCalculoEvento(), "identificador", idEvento, 0);
			h.put("TP_EVENTO", tp);
		}

		return ret;
	}
}
