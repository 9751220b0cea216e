package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.MovimentoPneu;
import selverio.model.vo.Pneu;
import selverio.model.vo.PosicaoTipoVeiculo;
import selverio.model.vo.Veiculo;

import org.hibernate.Query;

/**
 * Movements of tyres (to stock, onto a vehicle position, to recap). The latest movement is the
 * one with the latest date, and among those of one date the last recorded.
 */
public class DAOMovimentoPneu extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return MovimentoPneu.class;
	}

	/**
	 * The latest movement of the tyre, or null.
	 */
	public MovimentoPneu getUltimoMovimento(Pneu pneu) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.pneu = :pneu order by m.dataMovimento desc, m.identificador desc");
		q.setEntity("pneu", pneu);
		q.setMaxResults(1);
		return (MovimentoPneu) q.uniqueResult();
	}

	/**
	 * The latest movement into the vehicle position, or null when no tyre was ever put there.
	 */
	public MovimentoPneu getUltimoMovimentoPorVeiculo(Veiculo veiculo, PosicaoTipoVeiculo posicaoTipoVeiculo) {
		// Matches on vehicle and position alone; whether the tyre of the result moved again later
		// is not checked.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.veiculo = :veiculo and m.posicaoTipoVeiculo = :posicao order by m.dataMovimento desc, m.identificador desc");
		q.setEntity("veiculo", veiculo);
		q.setEntity("posicao", posicaoTipoVeiculo);
		q.setMaxResults(1);
		return (MovimentoPneu) q.uniqueResult();
	}

	/**
	 * The movement of the same tyre just before the given one, or null when it is the first.
	 */
	public MovimentoPneu getMovimentoAterior(Long idMovimento) {
		// The self join keeps movements of the same tyre strictly before m in the (date,
		// identificador) order, newest first. An unknown idMovimento gives null.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select a from MovimentoPneu a, MovimentoPneu m where m.identificador = :idMovimento and a.pneu = m.pneu "
				+ " and (a.dataMovimento < m.dataMovimento or (a.dataMovimento = m.dataMovimento and a.identificador < m.identificador)) order by a.dataMovimento desc, a.identificador desc");
		q.setLong("idMovimento", idMovimento);
		q.setMaxResults(1);
		return (MovimentoPneu) q.uniqueResult();
	}

	/**
	 * All movements of the tyre, oldest first, in the same (date, identificador) order.
	 */
	public List<MovimentoPneu> getMovimentosPorPneu(Pneu pneu) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.pneu = :pneu order by m.dataMovimento, m.identificador");
		q.setEntity("pneu", pneu);
		return q.list();
	}

	/**
	 * The latest movement of each tyre whose latest movement put it on the vehicle, that is, the
	 * tyres now on it.
	 */
	public List<MovimentoPneu> getUltimoMovimentoPneuVeiculo(Veiculo veiculo) {
		// A movement qualifies only if its tyre has no later one in that order, so a tyre moved
		// off the vehicle afterwards drops out.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.veiculo = :veiculo and not exists (select a.identificador from MovimentoPneu a where a.pneu = m.pneu "
				+ " and (a.dataMovimento > m.dataMovimento or (a.dataMovimento = m.dataMovimento and a.identificador > m.identificador))) order by m.posicaoTipoVeiculo.identificador");
		q.setEntity("veiculo", veiculo);
		return q.list();
	}

	/**
	 * Sum of the distance run by the tyre over all its movements; null when it has none.
	 */
	public Double getTotalOdometroRodadoPorPneu(Pneu pneu) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select sum(m.odometroRodado) from MovimentoPneu m where m.pneu = :pneu");
		q.setEntity("pneu", pneu);
		// The cast holds while odometroRodado is a floating-point property. HQL sum of an integer
		// property returns a Long.
		return (Double) q.uniqueResult();
	}
}
