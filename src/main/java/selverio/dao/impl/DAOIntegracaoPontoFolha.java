package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.IntegracaoPontoFolha;

public class DAOIntegracaoPontoFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoPontoFolha.class;
	}

	/**
	 * Returns the day after the company's latest dataFinal, or null when the company has no
	 * integration yet.
	 */
	public Date verificarDataIntegracaoMax(Empresa empresa) {

		String hql = "SELECT max(i.dataFinal)+1 FROM IntegracaoPontoFolha i " + "WHERE i.empresa = :empresa";
		Date dataMAX = (Date) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa).uniqueResult();
		return dataMAX;
	}

	/**
	 * Returns false when any stored integration for the company starts or ends within the range,
	 * or encloses it, and true otherwise.
	 */
	public Boolean verificarIntegracaoPorIntervaloDeDatas(Date dataInicial, Date dataFinal, Empresa empresa) {

		// Endpoints within the range are tested, and a stored period that fully encloses the range
		// is also counted.
		String hql = " SELECT COUNT(i.identificador)  FROM IntegracaoPontoFolha i " + " WHERE ((i.dataInicial BETWEEN :dataInicial AND :dataFinal) " + " OR   (i.dataFinal BETWEEN :dataInicial AND  :dataFinal) " + " OR   (i.dataInicial <= :dataInicial AND i.dataFinal >= :dataFinal)) " + " AND    i.empresa = :empresa";
		Long quanTotalIntegracao = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal).setEntity("empresa", empresa).uniqueResult();
		if (quanTotalIntegracao >= 1) {
			return false;
		}
		return true;
	}

}
