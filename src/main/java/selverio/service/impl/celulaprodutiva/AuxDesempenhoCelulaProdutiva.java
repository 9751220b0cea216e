/*
 * Builds the performance rows from two grouped queries that share one map of cells keyed by
 * identifier. getCalculoCelulaProdutiva settles the date range, then runs the planned query and
 * the realized query through somar. somar merges each result row into the cell's map, creating it
 * on first sight, so both hour totals end up in one row per cell. The ratio is computed only after
 * both queries have run, because it needs both totals.
 */
package selverio.service.impl.celulaprodutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.PeriodoProducao;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Performance of the productive cells in a period: the standard hours of what the subdivisions
 * forecast in it planned for each cell (HORAS_PREVISTAS) against the hours of the production line
 * events the cell closed in it (HORAS_REALIZADAS); DESEMPENHO is the first over the second in
 * percent. With tipoFiltro 1 the period is the dates given, otherwise the production period's.
 */
public class AuxDesempenhoCelulaProdutiva {

	public List<HashMap> getCalculoCelulaProdutiva(Short filtrarCelula, Long idCelulaInicial, Long idCelulaFinal, PeriodoProducao periodoProducao, Short tipoFiltro,
			Date dataInicial, Date dataFinal) {
		Date inicio = dataInicial;
		Date fim = dataFinal;
		// Any tipoFiltro other than 1 reads the dates from the stored production period; when
		// periodoProducao is null, the dates given are kept instead.
		if ((tipoFiltro == null || tipoFiltro.shortValue() != 1) && periodoProducao != null) {
			Object[] datas = (Object[]) CoreBdUtil.getInstance().getSession()
					.createQuery(" select p.dataInicial, p.dataFinal from PeriodoProducao p where p = :periodo ")
					.setEntity("periodo", periodoProducao).uniqueResult();
			inicio = (Date) datas[0];
			fim = (Date) datas[1];
		}
		// Cells are filtered only when filtrarCelula is exactly 1; the range is inclusive at both
		// ends.
		boolean filtrar = filtrarCelula != null && filtrarCelula.shortValue() == 1;

		String hqlPrevisto = " select cel.identificador as ID_CELULA, cel.descricao as DESCRICAO, sum(s.quantidadePrevista * f.tempoPadrao) as HORAS "
				+ " from SubdivisaoOSProdLinhaProd s inner join s.roteiroProducao r inner join r.fasesProdutivas f inner join f.celulaProdutiva cel "
				+ " where s.dataPrevisao between :inicio and :fim "
				+ (filtrar ? " and cel.identificador between :celulaInicial and :celulaFinal " : "")
				+ " group by cel.identificador, cel.descricao ";
		String hqlRealizado = " select cel.identificador as ID_CELULA, cel.descricao as DESCRICAO, sum(e.horaEvento) as HORAS "
				+ " from EventoOsProducaoLinhaProd e inner join e.celulaProdutiva cel "
				+ " where e.dataFechamento between :inicio and :fim "
				+ (filtrar ? " and cel.identificador between :celulaInicial and :celulaFinal " : "")
				+ " group by cel.identificador, cel.descricao ";

		HashMap<Long, HashMap> celulas = new HashMap<Long, HashMap>();
		List<HashMap> retorno = new ArrayList<HashMap>();
		// The planned query runs first, so the list follows the order in which cells first appear.
		// A cell found only by the realized query still gets a row, with 0 planned hours.
		somar(hqlPrevisto, "HORAS_PREVISTAS", inicio, fim, filtrar, idCelulaInicial, idCelulaFinal, celulas, retorno);
		somar(hqlRealizado, "HORAS_REALIZADAS", inicio, fim, filtrar, idCelulaInicial, idCelulaFinal, celulas, retorno);

		for (HashMap h : retorno) {
			// somar seeds both keys with 0D, so neither cast meets a null.
			double previstas = (Double) h.get("HORAS_PREVISTAS");
			double realizadas = (Double) h.get("HORAS_REALIZADAS");
			// For example, 30 planned over 40 realized gives 75.0; 0 realized hours gives 0
			// whatever was planned.
			h.put("DESEMPENHO", realizadas > 0 ? previstas / realizadas * 100 : 0D);
		}
		return retorno;
	}

	private void somar(String hql, String chave, Date inicio, Date fim, boolean filtrar, Long idCelulaInicial, Long idCelulaFinal, HashMap<Long, HashMap> celulas,
			List<HashMap> retorno) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("inicio", inicio);
		q.setDate("fim", fim);
		if (filtrar) {
			q.setLong("celulaInicial", idCelulaInicial);
			q.setLong("celulaFinal", idCelulaFinal);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		for (Object o : q.list()) {
			HashMap linha = (HashMap) o;
			Long id = (Long) linha.get("ID_CELULA");
			// The second query finds here the rows the first query created, which is how the two
			// totals meet.
			HashMap h = celulas.get(id);
			if (h == null) {
				h = new HashMap();
				h.put("ID_CELULA", id);
				h.put("DESCRICAO", linha.get("DESCRICAO"));
				h.put("HORAS_PREVISTAS", 0D);
				h.put("HORAS_REALIZADAS", 0D);
				celulas.put(id, h);
				retorno.add(h);
			}
			Number horas = (Number) linha.get("HORAS");
			// The value is set, not added, since each query already sums per cell.
			h.put(chave, horas != null ? horas.doubleValue() : 0D);
		}
	}
}
