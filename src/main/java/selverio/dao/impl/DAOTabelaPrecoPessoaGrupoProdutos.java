/*
 * Overrides getVOClass so the CoreBaseDAO base class works on the TabelaPrecoPessoaGrupoProdutos
 * entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TabelaPrecoPessoaGrupoProdutos;

public class DAOTabelaPrecoPessoaGrupoProdutos extends CoreBaseDAO {

        @Override
        public Class getVOClass() {
               return TabelaPrecoPessoaGrupoProdutos.class;
        }
}
