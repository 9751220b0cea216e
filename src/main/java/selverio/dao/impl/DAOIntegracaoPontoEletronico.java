/*
 * Serves IntegracaoPtEletronico as its entity class and finds one company's Colaborador by a
 * partial, case-insensitive match on a caller-chosen field, raising ExceptionService when none
 * matches.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.IntegracaoPtEletronico;

import org.hibernate.criterion.Restrictions;

public class DAOIntegracaoPontoEletronico extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoPtEletronico.class;
	}

	public Colaborador findColaboradorPorCampoBusca(String valor, String campoBusca, Long idEmpresa) throws ExceptionService {
		// campoBusca is used directly as the property name, and uniqueResult throws when more than
		// one Colaborador matches, so valor must narrow the search to a single row.
		Colaborador c = (Colaborador) CoreBdUtil.getInstance().getSession().createCriteria(Colaborador.class).add(Restrictions.ilike(campoBusca, "%" + valor + "%")).add(Restrictions.eq("empresa.identificador", idEmpresa)).uniqueResult();
		if (c == null) {
			throw new ExceptionService("Colaborador não encontrado com o " + campoBusca + ": " + valor);
		}
		return c;

	}
}
