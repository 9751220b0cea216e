/*
 * Binds CoreBaseDAO to CotacaoVendas and adds two bulk HQL updates (situation, and clearing the
 * document file) plus a query of distinct withdrawal reasons over an emission-date range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CotacaoVendas;
import selverio.model.vo.SituacaoCotacaoVendas;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCotacaoVendas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CotacaoVendas.class;
	}

	/**
	 * Runs as a bulk update keyed on identificador, so a CotacaoVendas already loaded in the
	 * session keeps its old situation until reloaded.
	 */
	public void atualizarSituacaoCotacaoVendas(CotacaoVendas cotacaoVendas, SituacaoCotacaoVendas sit) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("update CotacaoVendas c " + "set c.situacaoCotacaoVendas = :sit "
				+ "where c.identificador = :idCotacao");
		q.setEntity("sit", sit);
		// setLong takes a primitive long, so a null identificador throws NullPointerException
		// here.
		q.setLong("idCotacao", cotacaoVendas.getIdentificador());
		q.executeUpdate();
	}

	/**
	 * BETWEEN includes both ends, and each bound is bound as a date only.
	 */
	public List findMotivoDesistencia(final Date dataInicial, final Date dataFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "SELECT DISTINCT(n.motivoDesistencia) FROM CotacaoVendas n WHERE "
				+ "(n.dataEmissao BETWEEN :dataInicial AND :dataFinal ) ";

		Query q = s.createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);

		return q.list();
	}
	
	/**
	 * Bulk update that sets arquivoDoc to null for the given sale quotation; the in-memory object
	 * is not changed.
	 */
	public void atualizaArquivoDocumento (CotacaoVendas cv) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(
			"update CotacaoVendas cv set cv.arquivoDoc = null where cv = :cotacaoVendas");
		q.setEntity("cotacaoVendas", cv);
		q.executeUpdate();
	}

}
