/*
 * Links the generic DAO to LancamentoAtestado and adds one bulk HQL update that clears a record's
 * arquivamentoDoc reference.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LancamentoAtestado;

import org.hibernate.Query;

public class DAOLancamentoAtestado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LancamentoAtestado.class;
    }

    /**
     * The bulk update skips the session cache, so an atestado already loaded keeps its old
     * arquivamentoDoc in memory.
     */
    public void atualizaArquivoDocumento(LancamentoAtestado atestado) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update LancamentoAtestado l set l.arquivamentoDoc = null where l = :atestado");
        q.setEntity("atestado", atestado);
        q.executeUpdate();
    }
}
