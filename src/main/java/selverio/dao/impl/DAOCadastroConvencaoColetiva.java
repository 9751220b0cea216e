/*
 * Adds to the base DAO a lookup of the collective agreement in force for a union at a given date.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CadastroConvencaoColetiva;
import selverio.model.vo.Sindicato;

import org.hibernate.Query;

public class DAOCadastroConvencaoColetiva extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CadastroConvencaoColetiva.class;
	}

	/**
	 * The latest convention of the union that starts on or before the date, or null.
	 */
	public CadastroConvencaoColetiva lastConvencaoColetivaPorSindicato(Sindicato sindicato, Date data) {
		// Ties on dataInicial go to the higher identificador, and setMaxResults(1) keeps
		// uniqueResult from failing on several matches. Example: agreements starting in months 1
		// and 7, with a date in month 3, give the month-1 one.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from CadastroConvencaoColetiva c where c.sindicato = :sindicato and c.dataInicial <= :data order by c.dataInicial desc, c.identificador desc");
		q.setEntity("sindicato", sindicato);
		q.setDate("data", data);
		q.setMaxResults(1);
		return (CadastroConvencaoColetiva) q.uniqueResult();
	}
}
