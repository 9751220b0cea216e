/*
 * Binds CoreBaseDAO to ApuracaoIcmsDifalOrigemDestino and looks up a company's earlier data. One
 * method fetches the calculation with the latest dataInicial before a date. The other fetches the
 * ItemObrigIcmsDifalRecolher with the highest identificador for a UF.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ApuracaoIcmsDifalOrigemDestino;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemObrigIcmsDifalRecolher;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOApuracaoIcmsDifalOrigemDestino extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoIcmsDifalOrigemDestino.class;
	}

	/**
	 * Matches the greatest dataInicial strictly before the given date, and returns null when the
	 * company has no earlier record.
	 */
	public ApuracaoIcmsDifalOrigemDestino findApuracaoMesAnterior(final Date dataInicial, final Empresa empresa) {
		final Session s = CoreBdUtil.getInstance().getSession();
		final Query q = s.createQuery("SELECT distinct a from ApuracaoIcmsDifalOrigemDestino a " + " where a.empresa = :empresa and a.dataInicial = (select max(aa.dataInicial) from ApuracaoIcmsDifalOrigemDestino aa "
				+ "                 where aa.dataInicial < :data " + "                 and aa.empresa = :empresa)");
		q.setDate("data", dataInicial);
		q.setEntity("empresa", empresa);
		// The row limit keeps uniqueResult from throwing if the company has several records with
		// that dataInicial.
		q.setMaxResults(1);
		return (ApuracaoIcmsDifalOrigemDestino) q.uniqueResult();
	}

	/**
	 * Follows ItemObrigIcmsDifalRecolher to apuracaoIcmsDifalOrigemDestinoUF to
	 * apuracaoIcmsDifalOrigemDestino to filter by UF and company. It picks the highest
	 * identificador, not a date, and returns null when nothing matches.
	 */
	public Object findObrigIcmsDifalMesAnteriorPorUF(final UnidadeFederativa uf, final Empresa empresa) {
		final Session s = CoreBdUtil.getInstance().getSession();
		final Query q = s.createQuery("SELECT distinct a from ItemObrigIcmsDifalRecolher a " + " where a.identificador = (select max(aa.identificador) from ItemObrigIcmsDifalRecolher aa "
				+ "                 where aa.apuracaoIcmsDifalOrigemDestinoUF.apuracaoIcmsDifalOrigemDestino.empresa = :empresa "
				+ "                       and aa.apuracaoIcmsDifalOrigemDestinoUF.uf = :uf)");
		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (ItemObrigIcmsDifalRecolher) q.uniqueResult();
	}
}
