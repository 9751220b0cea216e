package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Especie;
import selverio.model.vo.EspecieLiberacaoOrdemCompra;
import selverio.model.vo.Usuario;

import org.hibernate.Query;

/**
 * Data access for EspecieLiberacaoOrdemCompra; relies only on base operations.
 */
public class DAOEspecieLiberacaoOrdemCompra extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EspecieLiberacaoOrdemCompra.class;
	}

	/**
	 * The value up to which the user releases purchase orders of the species; null when the user
	 * has no release for it.
	 */
	public Double findValorLiberacao(Usuario usuario, Especie especie) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(e.valorLiberacao) from EspecieLiberacaoOrdemCompra e where e.usuario = :usuario and e.especie = :especie");
		q.setEntity("usuario", usuario);
		q.setEntity("especie", especie);
		return (Double) q.uniqueResult();
	}

}
