/*
 * Binds this DAO to RemessaCnabCobranca and resolves which ConfiguracaoCnab applies to a Titulo.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOArquivoRemessaCnab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return RemessaCnabCobranca.class;

    }

	/**
	 * Picks the configuration of the ParametrizacaoCnab that lists both the título's tipoDoc among
	 * its docsFinanceiros and its carteiraCobranca among its carteirasFinanceiras. It returns null
	 * when none matches, and uniqueResult throws if more than one does.
	 */
	public ConfiguracaoCnab findConfiguracaoCnabToTitulo(Titulo titulo) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String query = " select paraCnab.configuracaoCnab " +
					    " from ParametrizacaoCnab paraCnab " +
					    " join paraCnab.carteirasFinanceiras cart " +
					    " join paraCnab.docsFinanceiros docFinan " +
					    " where docFinan = :docFinanceiro " +
					    " and cart = :carteira";		
		
		Query q = s.createQuery(query);
		q.setEntity("docFinanceiro", titulo.getTipoDoc());
		q.setEntity("carteira", titulo.getCarteiraCobranca());
		
		return (ConfiguracaoCnab) q.uniqueResult();
	}
}
