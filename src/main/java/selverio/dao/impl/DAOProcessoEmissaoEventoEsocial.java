/*
 * Ties CoreBaseDAO to the ProcessoEmissaoEventoEsocial entity: getVOClass reports that class and
 * nothing else is overridden here.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ProcessoEmissaoEventoEsocial;

public class DAOProcessoEmissaoEventoEsocial extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ProcessoEmissaoEventoEsocial.class;
    }

}
