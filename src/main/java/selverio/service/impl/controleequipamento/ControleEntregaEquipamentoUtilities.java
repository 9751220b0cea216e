/*
 * Lists the safety equipment that a collaborator should receive on a given date, using one HQL
 * query over the equipment parametrized for the collaborator's function and the collaborator's
 * past delivery records.
 */
package selverio.service.impl.controleequipamento;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;

public class ControleEntregaEquipamentoUtilities {

	/**
	 * An item is returned when it is parametrized for the collaborator's function and either has
	 * no delivery record for this collaborator, or its latest record (the one with the greatest
	 * dataVencimento) expired strictly before dataEntrega. For example, with dataEntrega on day
	 * 12, an item whose latest record expires on day 10 is returned, but if that item's latest
	 * record expires on day 15 it is not, even though an older record expired earlier. The
	 * distinct keeps one row per item when several parametrizations point to it.
	 */
	public List buscarEquipamentos(Colaborador colaborador,
			Date dataEntrega) {
		String hql = " select distinct(itemEq) " + 
				 " from ParametrizacaoEquipamentoSeguranca parametrizacao " +
				 " inner join parametrizacao.itemEquipamento itemEq " +
				 " inner join parametrizacao.funcao func " +
				 " where " + 
				 " func = :funcaoColaborador " +
				 " and " + 
				 " (not exists ( select itemEqui " +
				           	   "               from ItemControleEquipamento itemEqui " +
				           	   "               where itemEqui.controleEntregaEquipamento.colaborador =:colaborador " +
				           	   "                 and itemEqui.itemEquipamento = itemEq)" +
				           	   "  or  " +
				  " exists    ( select itemEqui.itemEquipamento " +
				           	   "               from ItemControleEquipamento itemEqui " +
				           	   "              where " +
				           	   "               itemEqui.controleEntregaEquipamento.colaborador =:colaborador " +
				           	   "                 and " +
				           	   "               itemEqui.itemEquipamento = itemEq " +
				           	   "               and " +
				           	   "               itemEqui.dataVencimento < :dataEntrega " +
				           	   "               and itemEqui.dataVencimento = (select max(ultimo.dataVencimento) " +
				           	   "                   from ItemControleEquipamento ultimo " +
				           	   "                   where ultimo.controleEntregaEquipamento.colaborador =:colaborador " +
				           	   "                   and ultimo.itemEquipamento = itemEq))) ";
		// Dereferences colaborador to get its function, so a null collaborator throws
		// NullPointerException before the query runs.
		List ret =  CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("funcaoColaborador", colaborador.getFuncao()).
				setEntity("colaborador", colaborador).
				setDate("dataEntrega", dataEntrega).list();
		return ret;
	}

}
