/*
 * Collects alimony payroll values for a closing period and attaches the beneficiaries in force for
 * each collaborator. ratearValoresPensao queries payroll items by event, period end and payroll
 * type. It returns maps keyed by the query aliases, each with a loaded Colaborador added.
 * buscarDadosBeneficiarios then walks those maps and adds each collaborator's beneficiary list, so
 * it depends on the "COLABORADOR" key set by the first call.
 */
package selverio.service.impl.rh.rateiovaloresdirf;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityRateioValoresPensao {

	public List ratearValoresPensao(Date periodo, TipoCalculoEvento tpPensao, TipoCalculo tipoFolha) throws ExceptionService {
		String hql = " select  item.valor as VALOR ,"+
				" item.movimentoFolha.colaborador.identificador as ID_COLABORADOR "+
				" from ItemMovimentoFolha item "+
				" where "+
				" item.eventoColaborador.tipoCalculoEvento  = :tpPensao "+
				" and "+
				" item.movimentoFolha.aberturaPeriodo.dataFinal  = :periodo "+
				" and "+
				" item.movimentoFolha.aberturaPeriodo.tipoCalculo = :tipoFolha ";

		// Hibernate's alias transformer turns each row into a map keyed by "VALOR" and
		// "ID_COLABORADOR". A collaborator with several matching items yields several rows.
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
					.setEntity("tpPensao", tpPensao)
					.setDate("periodo", periodo)
					.setEntity("tipoFolha", tipoFolha)
					.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();


		if (ret==null || ret.isEmpty()){
			return new ArrayList();
		}

		List aux = new ArrayList();

		for (Object object : ret) {
			HashMap h = (HashMap) object;
			Long idColaborador = (Long) h.get("ID_COLABORADOR");
			// Loads the Colaborador entity for the row's id through its identificador field and
			// stores it in the same map under "COLABORADOR".
			Colaborador colaborador = (Colaborador)CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "identificador", idColaborador, 0);
			h.put("COLABORADOR", colaborador);
			aux.add(h);
		}

		return aux;
	}


	public void buscarDadosBeneficiarios(List dados, Date periodo) {
		Colaborador colaborador = null;
		Double valor = null;
		// Each map is changed in place and nothing is returned, so the caller keeps using the list
		// it passed in.
		for (Object obj : dados) {
			HashMap hash = (HashMap) obj;
			colaborador = (Colaborador) hash.get("COLABORADOR");
			valor 		= (Double)hash.get("VALOR");
			List beneficiarios = findBeneficiarios(colaborador, periodo);
			hash.put("BENEFICIARIOS", beneficiarios);
		}
	}


	/**
	 * Matches beneficiaries whose period range contains periodo, with both ends inclusive through
	 * between. It returns a new empty list instead of a null or empty result.
	 */
	private List findBeneficiarios(Colaborador colaborador, Date periodo) {
		String hql=" select b "+
			" from BeneficiarioPensaoAlimenticia b "+
			" where "+
			" :periodo between b.periodoInicial and b.periodoFinal "+
			" and "+
			" b.colaborador  = :colaborador ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setDate("periodo", periodo).list();

		if (ret!=null && !ret.isEmpty()){
			return ret;
		}else{
			return new ArrayList();
		}

	}



}
