/*
 * Query helpers for termination registration. One selects the termination registrations available
 * to a company. The other counts a collaborator's regular payroll movements in the departure month
 * and raises ExceptionService when any exist.
 */
package selverio.service.impl.rh.rescisao;

import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.tools.DateUtil;

public class UtilityCadastroRescisao {

	public List findRescisao(Empresa empresa){
		// The left join keeps registrations with no linked companies, so registrations with
		// filtrarEmpresa 0 always appear. Distinct collapses the extra rows the join produces; an
		// unfiltered registration linked to three companies would otherwise come back three times.
		String hql = " select distinct(r) "+
				" from CadastroRecisao r "+
				" left join r.empresas e "+
				" where " +
				" (r.filtrarEmpresa = :nao or e.empresa = :empresa)";

		return CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setShort("nao", (short) 0)
			.setEntity("empresa", empresa)
			.list();
	}
	
	
	public void verificarExistenciaFolhaPagamento(Colaborador colaborador, Date dataAfastamento) throws ExceptionService{
		// Matches by year and month only, so a departure on any day counts every regular payroll
		// whose periodoApuracao falls in that same month and year.
		String hql = " select coalesce(count(m.identificador),0) "+
			" from MovimentoFolha m "+
			" where "+
			" m.colaborador = :colaborador "+
			" and "+
			" m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "+
			" and "+
			" extract(year from m.aberturaPeriodo.periodoApuracao) = :ano "+ 
			" and "+
			" extract(month from m.aberturaPeriodo.periodoApuracao) = :mes";
		
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setParameter("colaborador", colaborador)
			.setParameter("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
			.setParameter("ano", DateUtil.yearFromDate(dataAfastamento))
			.setParameter("mes", DateUtil.monthFromDate(dataAfastamento))
			.uniqueResult();
		if (ret!=null && ret>0){
			throw new ExceptionService("Existe uma Folha de Pagamento para este Colaborador na competencia de Desligamento. Faça a Exclusão");
		}
	}
	
	
	
}
