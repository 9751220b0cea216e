/*
 * Builds health-plan allocation items for DIRF. findColaboradoresComPlanoSaude first checks that
 * the event is mapped to the DIRF code "PSE" and aborts with ExceptionService otherwise. It then
 * reads each collaborator's plan value for the period and company and wraps it in an
 * ItemCadastroRateioValorPlanoSaude. Both that path and valoresPlanoSaudePersonalizados attach the
 * dependents in force through getDependentesPlanoSaude, each dependent starting with a zero value.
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
import selverio.model.vo.DependentePlanoSaude;
import selverio.model.vo.ItemCadastroDependentePlanoSaude;
import selverio.model.vo.ItemCadastroRateioValorPlanoSaude;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityRateioValoresPlanoSaude {

	public List findColaboradoresComPlanoSaude(TipoCalculoEvento tipoCalculo, Date periodo, Long empresa) throws ExceptionService {

		// The mapping check runs before any payroll query, so an unmapped event fails without
		// reading any movements.
		verificarParametrizacaoDirf(tipoCalculo);

		// Rows come back ordered by the person's name, and that order carries through to the
		// returned items.
		String hql=" select  item.valor as valorPlano, "+
			" item.movimentoFolha.colaborador.identificador as idColaborador "+
			" from ItemMovimentoFolha item "+
			" where "+
			" item.movimentoFolha.aberturaPeriodo.dataFinal  = :periodoInicial"+
			" and "+
			" item.eventoColaborador.tipoCalculoEvento  = :tipoCalculo "+
			" and "+
			" item.movimentoFolha.empresa.identificador  = :empresa "+
			" order by item.movimentoFolha.colaborador.pessoa.nome ";


		List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setEntity("tipoCalculo", tipoCalculo)
			.setDate("periodoInicial", periodo)
			.setLong("empresa", empresa)
			.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

		List colaboradoresPlanoSaude = new ArrayList();

		for (Object obj : l) {
			HashMap h = (HashMap) obj;
			Long idColaborador = (Long) h.get("idColaborador");
			Colaborador c = (Colaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "identificador", idColaborador, 0);
			h.put("colaborador", c);
			colaboradoresPlanoSaude.add(h);
		}


		List retorno = new ArrayList();

		// The whole plan value goes to the holder: the total discount and the holder value get the
		// same number. For example, a 300.0 row yields 300.0 for both, while dependents start at
		// zero.
		for (Object ob : colaboradoresPlanoSaude) {
			HashMap h				= (HashMap) ob;
			ItemCadastroRateioValorPlanoSaude item	= new ItemCadastroRateioValorPlanoSaude();
			Colaborador colaborador = (Colaborador) h.get("colaborador");
			Double valorPlano 		= (Double) h.get("valorPlano");

			Double valorTotalDescontoPlanoSaude =  valorPlano;
			item.setValorTotalDescontoPlanoSaude(valorTotalDescontoPlanoSaude);
			item.setColaborador(colaborador);
			item.setValorPlanoSaudeTitular(valorTotalDescontoPlanoSaude);

			// The item is passed in so that each dependent line can point back to the item that
			// owns it.
			List dependentes = getDependentesPlanoSaude(colaborador, periodo, item);
			item.setItensDepentendes(dependentes);
			retorno.add(item);

		}

		return retorno;
	}


	/**
	 * Passes only when at least one DeParaTipoEventoDirf row links the event of tipoCalculo to the
	 * code "PSE". An empty result throws ExceptionService.
	 */
	private void verificarParametrizacaoDirf( TipoCalculoEvento tipoCalculo) throws ExceptionService {
		String hql = " from DeParaTipoEventoDirf dePara "+
			" where "+
			" dePara.evento = :evento "+
			" and "+
			" dePara.tipoEventoDirf.codigo = :codigoPlanoSaude ";

		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setEntity("evento", tipoCalculo.getEvento())
			.setParameter("codigoPlanoSaude", "PSE")
			.list();

		if (ret!=null && !ret.isEmpty()){
			return;
		}else{
			throw new ExceptionService("Evento não está Parametrizado no codigo PSE da DIRF");
		}
	}


	/**
	 * Keeps dependents whose validity range includes periodo at both ends and who were not written
	 * off on or before it. A dataBaixa equal to periodo excludes the dependent; a null dataBaixa
	 * keeps it.
	 */
	private List getDependentesPlanoSaude(Colaborador colaborador, Date periodo, ItemCadastroRateioValorPlanoSaude item) {

		String hql =" from DependentePlanoSaude dep "+
		" where "+
		" dep.colaborador = :colaborador "+
		" and "+
		" :periodo >= dep.dataVigenciaInicial and :periodo <= dep.dataVigenciaFinal " +
		" and " +
		" (dep.dataBaixa is null or dep.dataBaixa > :periodo )";
		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setDate("periodo", periodo)
			.setParameter("colaborador", colaborador)
			.list();

		List<ItemCadastroDependentePlanoSaude> dependentes = new ArrayList<ItemCadastroDependentePlanoSaude>();

		for (Object obj : retorno) {
			DependentePlanoSaude dep = (DependentePlanoSaude) obj;
			ItemCadastroDependentePlanoSaude itemDep = new ItemCadastroDependentePlanoSaude();
			itemDep.setDependente(dep);
			itemDep.setItemCadastroRateio(item);
			itemDep.setValorPlanoDependente(Double.valueOf(0));
			dependentes.add(itemDep);
		}

		return dependentes;
	}


	/**
	 * Produces the same item shape as findColaboradoresComPlanoSaude, but for a caller-supplied
	 * list of collaborators, with no payroll lookup and no mapping check. Every value starts at
	 * zero, and output order follows the input list.
	 */
	public List valoresPlanoSaudePersonalizados(List<Colaborador> list,	Date periodo) {

		List retorno = new ArrayList();

		for (Colaborador  colab : list) {
			ItemCadastroRateioValorPlanoSaude item	= new ItemCadastroRateioValorPlanoSaude();

			Double valorPlano 		= Double.valueOf(0);
			Double valorTotalDescontoPlanoSaude =  valorPlano;
			item.setValorTotalDescontoPlanoSaude(valorTotalDescontoPlanoSaude);
			item.setColaborador(colab);
			item.setValorPlanoSaudeTitular(valorTotalDescontoPlanoSaude);

			List dependentes = getDependentesPlanoSaude(colab, periodo, item);
			item.setItensDepentendes(dependentes);
			retorno.add(item);
		}

		return retorno;
	}
}
