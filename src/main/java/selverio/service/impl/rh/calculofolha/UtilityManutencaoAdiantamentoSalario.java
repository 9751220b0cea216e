/*
 * Lists the collaborators of a company that are active, have no dismissal date and have the given
 * salary-advance type, each returned once. The query runs on the shared session from CoreBdUtil.
 */
package selverio.service.impl.rh.calculofolha;

import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;

public class UtilityManutencaoAdiantamentoSalario {

	public List findColaboradorPerfilAdiantamentoSalario(Short tipoAdiantamento, Empresa empresa) {
		String hql = " select distinct(c) "
				   + " from Colaborador c "
				   + " where "
				   + " c.tipoAdiantamento = :tipoAdiantamento "
				   + " and  c.ativo = :sim and c.dataDemissao is null "
				   + " and  c.empresa = :empresa ";
		
		return 	 CoreBdUtil.getInstance().getSession()
				  .createQuery(hql)
				  .setShort("tipoAdiantamento", tipoAdiantamento)
				  .setShort("sim", (short) 1)
				  .setEntity("empresa", empresa)
				  .list();
	}
}
