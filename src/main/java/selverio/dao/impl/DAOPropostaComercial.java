/*
 * Reports PropostaComercial as its value-object class and detaches a proposal's archived document
 * with a bulk update.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.PropostaComercial;

import org.hibernate.Query;

public class DAOPropostaComercial extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PropostaComercial.class;
	}
	
    public void atualizaArquivoDocumento(PropostaComercial proposta) {
        // Only the arquivamentoDoc link of the one matching proposal becomes null; as an HQL bulk
        // update it bypasses objects already loaded in the session.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update PropostaComercial p set p.arquivamentoDoc = null where p = :proposta");
        q.setEntity("proposta", proposta);
        q.executeUpdate();

    }

}
