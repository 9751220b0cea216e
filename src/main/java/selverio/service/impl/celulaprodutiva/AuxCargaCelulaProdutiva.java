package selverio.service.impl.celulaprodutiva;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Load of the productive cells: for the production line orders given, the planned quantity of
 * each subdivision (with its forecast in the production period) times the standard time of each
 * phase of its route, summed per cell of the phase. Each map has ID_CELULA, DESCRICAO, HORAS_CARGA,
 * VALOR_CUSTO_HORA and VALOR_CARGA (hours times the cell's hourly cost).
 */
public class AuxCargaCelulaProdutiva {

	public List<HashMap> getCalculoCelulaProdutiva(List osLinha, Short filtrarCelula, Long idCelulaInicial, Long idCelulaFinal, Long idPeriodoProducao) {
		List<HashMap> retorno = new ArrayList<HashMap>();
		// With no orders, nothing is queried: the in (:os) list is never bound empty.
		if (osLinha == null || osLinha.isEmpty()) {
			return retorno;
		}
		// The cell range is applied only when filtrarCelula is 1. Both bounds are then included
		// and must be non-null, since setLong unboxes them.
		boolean filtrar = filtrarCelula != null && filtrarCelula.shortValue() == 1;
		String hql = " select cel.identificador as ID_CELULA, cel.descricao as DESCRICAO, cel.valorCustoHora as VALOR_CUSTO_HORA, "
				+ " sum(s.quantidadePrevista * f.tempoPadrao) as HORAS_CARGA "
				+ " from SubdivisaoOSProdLinhaProd s "
				+ " inner join s.roteiroProducao r "
				+ " inner join r.fasesProdutivas f "
				+ " inner join f.celulaProdutiva cel "
				+ " where s.ordemServicoProdLinhaProd in (:os) "
				+ (idPeriodoProducao != null ? " and exists (select p from PeriodoProducao p where p.identificador = :periodo and s.dataPrevisao between p.dataInicial and p.dataFinal) " : "")
				+ (filtrar ? " and cel.identificador between :celulaInicial and :celulaFinal " : "")
				+ " group by cel.identificador, cel.descricao, cel.valorCustoHora "
				+ " order by cel.identificador ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setParameterList("os", osLinha);
		if (idPeriodoProducao != null) {
			q.setLong("periodo", idPeriodoProducao);
		}
		if (filtrar) {
			q.setLong("celulaInicial", idCelulaInicial);
			q.setLong("celulaFinal", idCelulaFinal);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		for (Object o : q.list()) {
			HashMap h = (HashMap) o;
			// A null sum or hourly cost counts as 0. HORAS_CARGA is stored back as a double.
			double horas = h.get("HORAS_CARGA") != null ? ((Number) h.get("HORAS_CARGA")).doubleValue() : 0D;
			double custoHora = h.get("VALOR_CUSTO_HORA") != null ? ((Number) h.get("VALOR_CUSTO_HORA")).doubleValue() : 0D;
			h.put("HORAS_CARGA", horas);
			// E.g. 12.5 hours at 40 per hour gives 500.
			h.put("VALOR_CARGA", horas * custoHora);
			retorno.add(h);
		}
		return retorno;
	}
}
