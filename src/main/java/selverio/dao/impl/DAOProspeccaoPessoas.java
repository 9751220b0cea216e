/*
 * Reports ProspeccaoPessoas as its value-object class and detaches a prospection's document with a
 * bulk update.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ProspeccaoPessoas;

import org.hibernate.Query;

public class DAOProspeccaoPessoas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ProspeccaoPessoas.class;
	}

	public void atualizaArquivoDocumento(ProspeccaoPessoas prospeccaoPessoas) {
	        // Sets only arquivoDoc to null for the given row; the bulk HQL update runs in the
	        // database, bypassing objects already loaded in the session.
	        Query q = CoreBdUtil.getInstance().getSession().createQuery("update ProspeccaoPessoas p set p.arquivoDoc = null where p = :prospeccaoPessoas");
	        q.setEntity("prospeccaoPessoas", prospeccaoPessoas);
	        q.executeUpdate();

	}

	
}
