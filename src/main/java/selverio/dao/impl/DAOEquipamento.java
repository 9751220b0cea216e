/*
 * Looks up Equipamento entities by code, and finds the latest date among closed service orders for
 * one maintenance plan, asset and company. Both queries run as HQL on the session taken from
 * CoreBdUtil at each call.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.PlanoManutencaoAtivo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEquipamento extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Equipamento.class;
	}

	/**
	 * Returns the single Equipamento whose codigo matches, or null when none does; Hibernate's
	 * uniqueResult throws if the code matches more than one row.
	 */
	public Equipamento pesquisarEquipamento(String codigoEquipamento) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Equipamento e WHERE e.codigo = :codigoEquipamento");
		q.setString("codigoEquipamento", codigoEquipamento);
		return (Equipamento) q.uniqueResult();
	}

	public Timestamp getUltimaDataManutencao(PlanoManutencaoAtivo planoManutencaoAtivo, Equipamento ativo, Empresa empresa, Short opcaoPesquisa) {
		// A missing argument, or a plan without identificador, yields null before a session is
		// touched.
		if (planoManutencaoAtivo == null || planoManutencaoAtivo.getIdentificador() == null || ativo == null || empresa == null || opcaoPesquisa == null)
			return null;
		String query = "";
		// Option 1 takes the latest dataHoraFinal of the executantes on closed orders. Any other
		// value, such as 0 or 2, takes the latest dataProgramada of the closed orders themselves.
		if (opcaoPesquisa.equals((short) 1)) {
			query = query + "SELECT MAX(e.dataHoraFinal) FROM Executante e " + "INNER JOIN e.fechamentoOrdemServico.ordemServico.planosManutencaoAtivo plano " + "WHERE plano.identificador = :idPlanoManutencaoAtivo " + "AND e.fechamentoOrdemServico.ordemServico.equipamento = :idAtivo "
					+ "AND e.fechamentoOrdemServico.ordemServico.empresa.identificador = :idEmpresa " + "AND e.fechamentoOrdemServico.osFechada = 1 ";
		} else {
			query = query + "SELECT MAX(fechamento.ordemServico.dataProgramada) FROM FechamentoOrdemServico fechamento " + "INNER JOIN fechamento.ordemServico.planosManutencaoAtivo plano " + "WHERE plano.identificador = :idPlanoManutencaoAtivo "
					+ "AND fechamento.ordemServico.equipamento.identificador = :idAtivo " + "AND fechamento.ordemServico.empresa.identificador = :idEmpresa " + "AND fechamento.osFechada = 1 ";
		}
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		q.setLong("idPlanoManutencaoAtivo", planoManutencaoAtivo.getIdentificador());
		q.setLong("idAtivo", ativo.getIdentificador());
		q.setLong("idEmpresa", empresa.getIdentificador());
		List result = q.list();
		// The aggregate yields one row, which holds null when no closed order matches, so null
		// comes back in that case too.
		return (Timestamp) (result.isEmpty() ? null : result.get(0));
	}
}
