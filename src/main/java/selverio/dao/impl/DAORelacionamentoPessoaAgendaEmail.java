/*
 * getVOClass names RelacionamentoPessoaAgendaEmail as the value-object class for the CoreBaseDAO
 * base class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RelacionamentoPessoaAgendaEmail;

public class DAORelacionamentoPessoaAgendaEmail extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return RelacionamentoPessoaAgendaEmail.class;
    }
}
