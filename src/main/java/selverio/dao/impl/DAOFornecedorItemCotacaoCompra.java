/*
 * Reports, for one purchase quotation, the products that have supplier entries on fewer than three
 * of their items.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.FornecedorItemCotacaoCompra;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFornecedorItemCotacaoCompra extends CoreBaseDAO {

    public Class getVOClass() {
        return FornecedorItemCotacaoCompra.class;
    }

    public List findItemFornecedorCotacao(Long idCotacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Groups the supplier-item rows by product identifier and keeps groups whose count is
        // below 3. Each element is an Object[] of {product id, count}, so a product with 2
        // supplier rows is returned and one with 3 is not.
        String query = "SELECT i.itemCotacaoCompra.gradeCor.produtoGrade.produto.identificador AS produto, COUNT(i.itemCotacaoCompra.gradeCor.produtoGrade.produto.identificador) AS contadorProduto FROM FornecedorItemCotacaoCompra i WHERE i.itemCotacaoCompra.cotacaoCompra = :idCotacaoCompra GROUP by i.itemCotacaoCompra.gradeCor.produtoGrade.produto.identificador HAVING COUNT(i.itemCotacaoCompra.gradeCor.produtoGrade.produto.identificador) < 3";
        Query q = s.createQuery(query);
        // setLong takes a primitive long, so a null idCotacao throws NullPointerException when it
        // is unboxed.
        q.setLong("idCotacaoCompra", idCotacao);
        return q.list();
    }
}
