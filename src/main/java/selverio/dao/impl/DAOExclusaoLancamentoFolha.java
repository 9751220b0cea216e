/*
 * Payroll work for one period opening. It deletes items tied to events of one calculation type and
 * lists the movements containing such items. It also reports whether the opening already has a
 * closing. Every query binds the opening as an entity on the CoreBdUtil session.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.ExclusaoLancamentoFolha;
import selverio.model.vo.TipoCalculoEvento;

public class DAOExclusaoLancamentoFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ExclusaoLancamentoFolha.class;
	}

	public void deletarLancamentoPorEvento(AberturaPeriodo abertura, TipoCalculoEvento tp) {
		String hql = " delete from ItemMovimentoFolha item " +
						" where " +
						" item.movimentoFolha in (select mov from MovimentoFolha mov where mov.aberturaPeriodo = :abertura) " +
						" and " +
						" item.eventoColaborador in (select ev from EventoColaborador ev where ev.tipoCalculoEvento = :tipoCalculo) ";
		// The bulk HQL delete runs directly in the database and its row count is discarded.
		// ItemMovimentoFolha objects already loaded in the session are not updated by it.
		CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("abertura", abertura).setEntity("tipoCalculo", tp)
				.executeUpdate();
	}

	public List buscarFolhaPagamentoPorAbertura(AberturaPeriodo abertura, TipoCalculoEvento tipoCalculo) {
		String hql = " select distinct(mov) from MovimentoFolha mov " + 
						" inner join mov.itensMovimentoFolha item " +
						" where " +
						" mov.aberturaPeriodo = :abertura " +
						" and " +
						" item.eventoColaborador.tipoCalculoEvento = :tipoCalculo ";
		// distinct is needed because the join yields one row per matching item; a movement with
		// three such items would otherwise appear three times.
		return CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("abertura", abertura)
				.setEntity("tipoCalculo", tipoCalculo).list();
	}

	public Short existenciaFechamento(AberturaPeriodo abertura) {
		String hql = " select fechamento.identificador " +
						" from FechamentoPeriodo fechamento " + 
						" where " +
						" fechamento.calculoInss.aberturaPeriodo = :abertura ";
		Long idFechamento = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("abertura", abertura).uniqueResult();
		// Returns 1 when a closing exists and 0 otherwise. More than one closing for the opening
		// makes uniqueResult throw.
		if(idFechamento == null){
			return 0;
		}else{
			return 1;
		}
	}

}
