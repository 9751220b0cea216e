/*
 * Reads service order closings (FechamentoOrdemServico) from the CoreBdUtil session. It can fetch
 * the closing of an order, the finish time of a closed order, and a closing whose executant time
 * overlaps a given executant's interval. It can also fetch the latest closed maintenance of an
 * equipment and the closing generated from another. Each method builds its own query and returns
 * one object or null; none writes.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Equipamento;
import selverio.model.vo.Executante;
import selverio.model.vo.FechamentoOrdemServico;
import selverio.model.vo.OrdemServico;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFechamentoOrdemServicoCore extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return FechamentoOrdemServico.class;

	}

	public FechamentoOrdemServico findFechamentoOSPorOS(
			OrdemServico ordemServico) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "FROM FechamentoOrdemServico f "
				+ "where f.ordemServico = :idOs";

		Query q = s.createQuery(query);
		// f.ordemServico is compared with the order's identifier, so ordemServico must be non-null
		// and carry an id.
		q.setLong("idOs", ordemServico.getIdentificador());
		return (FechamentoOrdemServico) q.uniqueResult();

	}
	
	/**
	 * Retorna a data e hora da finalização da ordem de serviço
	 */
	public Timestamp getDataFinalizacaoOrdemServico(OrdemServico ordemServico){
		
		Session s = CoreBdUtil.getInstance().getSession();		
		
		// MAX over executants of closed closings gives the latest finish time. With no closed
		// closing or no executant, the aggregate yields null.
		String query = "SELECT MAX(e.dataHoraFinal) "
					 + "FROM Executante e "
					 + "WHERE e.fechamentoOrdemServico.ordemServico.identificador = :idOrdemServico "
					 + "AND e.fechamentoOrdemServico.osFechada = 1 ";
		
		Query q = s.createQuery(query);
		q.setLong("idOrdemServico", ordemServico.getIdentificador());		
		
		return (Timestamp) q.uniqueResult();
		
	}

	public FechamentoOrdemServico findFechamentoOSporExecutanteOcupado(
			Executante executante,
			FechamentoOrdemServico fechamentoOrdemServico) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "SELECT f "
				+ "FROM FechamentoOrdemServico f "
				+ "INNER JOIN f.executantes e "
				+ "WHERE e.pessoa.identificador = :idPessoa ";

		// A closing with an id is excluded so it does not clash with its own executants. For a new
		// closing, the IS NOT NULL clause keeps the query shape and excludes no saved row.
		if (fechamentoOrdemServico != null
				&& fechamentoOrdemServico.getIdentificador() != null) {
			query += "AND f.identificador != :idFechamentoOrdemServico ";
		} else {
			query += "AND f.identificador IS NOT NULL ";
		}

		// The four inclusive BETWEEN tests catch every overlap. The first two fire when the new
		// interval starts or ends inside an existing one. The last two fire when an existing one
		// lies inside it, e.g. 10:00-12:00 within 09:00-13:00. Touching ends such as 10:00 against
		// 10:00 also count.
		query += "AND (:dataHoraInicial  BETWEEN e.dataHoraInicio AND e.dataHoraFinal " // dataHoraInicial entre as datas do executante
				+ "  OR :dataHoraFinal   BETWEEN e.dataHoraInicio AND e.dataHoraFinal " // dataHoraFinal entre as datas do executante
				+ "  OR e.dataHoraInicio BETWEEN :dataHoraInicial AND :dataHoraFinal " // dataHoraInicial do executante entre a data inicial e final selecionada
				+ "  OR e.dataHoraFinal  BETWEEN :dataHoraInicial AND :dataHoraFinal ) ";

		Query q = s.createQuery(query);
		q.setLong("idPessoa", executante.getPessoa().getIdentificador());

		if (fechamentoOrdemServico != null
				&& fechamentoOrdemServico.getIdentificador() != null) {
			q.setLong("idFechamentoOrdemServico",
					fechamentoOrdemServico.getIdentificador());
		}

		// setTimestamp binds date and time of day, so overlaps within a single day are judged
		// by the actual hours.
		q.setTimestamp("dataHoraInicial", executante.getDataHoraInicio());
		q.setTimestamp("dataHoraFinal", executante.getDataHoraFinal());
		// Returns null when the executant is free. Throws if more than one other closing overlaps.
		return (FechamentoOrdemServico) q.uniqueResult();

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public FechamentoOrdemServico getUltimaManutencao(Equipamento ativo) {
		if (ativo == null)
			return null;

		// The subquery takes the latest closing date among the equipment's closed closings; the
		// outer query keeps the closings on that date.
		String query = "FROM FechamentoOrdemServico fechamento "
					 + "WHERE fechamento.osFechada                = 1 "
					 + "AND fechamento.ordemServico.equipamento.identificador = :idAtivo "
					 + "AND fechamento.dataFechamento             = ( SELECT MAX(f2.dataFechamento) "
					 + "                                                FROM FechamentoOrdemServico f2 "
					 + "                                               WHERE f2.ordemServico.equipamento.identificador = :idAtivo "
					 + "                                                 AND f2.osFechada                          = 1 "
					 + "                                                   "
					 + "                                              ) ";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		q.setLong("idAtivo", ativo.getIdentificador());
		List result = q.list();

		// list is used instead of uniqueResult, so closings that tie on the latest date do not
		// throw; the first one returned is taken.
		return (FechamentoOrdemServico) (result.isEmpty() ? null : result
				.get(0));
	}

	public FechamentoOrdemServico getFechamentoGerado(Long idFechamento) {

		String query = " select f "
				+ "   from FechamentoOrdemServico f "
				+ "   WHERE f.fechamentoOrigem.identificador=:idFechamento";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		// setLong takes a primitive, so a null idFechamento fails on unboxing.
		q.setLong("idFechamento", idFechamento);

		return (FechamentoOrdemServico) q.uniqueResult();

	}
}
