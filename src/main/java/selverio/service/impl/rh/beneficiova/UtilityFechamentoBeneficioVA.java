/*
 * Selects the CadastroBeneficioRefeicaoCesta records of eligible employees with a single HQL query
 * and wraps each one in a map that also carries two fixed values.
 */
package selverio.service.impl.rh.beneficiova;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;

public class UtilityFechamentoBeneficioVA {

	public List processarPagamentoBeneficioVA(Date dataInicioPonto, Date dataFinalPonto, Short filtrarEmpresa, Empresa empresa) {
		// A record is eligible when its employee is in the given company (unless filtrarEmpresa is
		// 0), has no dismissal date, has ativo equal to 1, and was admitted on or before the
		// period end. The employee must also have no leave with a code other than "U1" that began
		// before the period start and either has no return date or returns after the period end.
		String hql = " select distinct beneficio " + 
				 " from CadastroBeneficioRefeicaoCesta beneficio " +
		 		 " where " +
		 		 " (:filtrarEmpresa = 0 or beneficio.colaborador.empresa = :empresa ) " +
		 		 " and " +
		 		 " beneficio.colaborador.dataDemissao is null " +
		 		 " and " +
		 		 " beneficio.colaborador.ativo = :sim " +
		 		 " and " + 
		 		 " not exists ( select af.colaborador " +
		 		 "              from AfastamentoColaborador af " +
		 		 "              where " +
		 		 "              af.colaborador = beneficio.colaborador " +
		 		 "              and " +
		 		 "              af.afastamentoSefip.codigo != :aposentadoria " + 
		 		 "              and " + 
		 		 "              af.dataAfastamento < :dataInicio " +
		 		 "              and " + 
		 		 "              (af.dataRetorno is null or af.dataRetorno > :dataFinal)) " +
		 		 " and " +
		 		 " beneficio.colaborador.dataAdmissao <= :dataFinal ";
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("dataInicio", dataInicioPonto)
		.setDate("dataFinal", dataFinalPonto)
		.setString("aposentadoria", "U1")
		.setInteger("filtrarEmpresa", filtrarEmpresa)
		.setEntity("empresa", empresa)
		.setShort("sim", (short)1)
		.list();
		// An empty query result gives an empty list.
		List list = new ArrayList();
		for (Object objeto : ret) {
			HashMap newHash = new HashMap();
			newHash.put("CAD_BENEFICIO", objeto);
			// Every record gets the same constants, 10.00 and 20.00. Nothing in them depends on
			// the employee or the period.
			newHash.put("DIAS_VALE", 10.00);
			newHash.put("PERC_DESCONTO", 20.00);
			list.add(newHash);
		}
		return list;
	}

}
