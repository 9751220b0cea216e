/*
 * Finds active product grade/colour variants (GradeCor, ativo = 1) by product, by product id, by
 * the variant's own barcode, or by a barcode listed on the product. Single-result lookups return
 * null when nothing matches.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GradeCor;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeCor extends CoreBaseDAO {

    public Class getVOClass() {
        return GradeCor.class;
    }

    /**
     * There is no order by, so which active variant comes "first" depends on the database. The
     * limit of one row keeps uniqueResult from throwing when the product has several variants.
     */
    public Object findPrimeiraGradeCor(Produto pro) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from GradeCor g where g.produtoGrade.produto=:produto and g.ativo = :ativo");
        q.setEntity("produto", pro);
        q.setShort("ativo",(short)1);
        q.setMaxResults(1);

        return q.uniqueResult();

    }

    /**
     * Same as findPrimeiraGradeCor, but only variants flagged gradePrincipal = 1 qualify. If
     * several are flagged, one of them is returned.
     */
    public Object findGradeCorPrincipal(Produto produto) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from GradeCor g where g.gradePrincipal=:sim and g.produtoGrade.produto=:produto and g.ativo = :ativo");
        q.setEntity("produto", produto);
        q.setShort("sim", (short) 1);
        q.setShort("ativo",(short)1);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Matches on the product id rather than the entity, so the caller needs no loaded Produto. A
     * null idProduto throws NullPointerException when setLong unboxes it.
     */
    public List findGradeCor(Long idProduto) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM GradeCor g WHERE g.produtoGrade.produto.identificador = :idProduto and g.ativo =:ativo");
        q.setLong("idProduto", idProduto);
        q.setShort("ativo",(short)1);
        return q.list();
    }

    /**
     * This query has no row limit. If two active variants share this barcode, uniqueResult throws
     * NonUniqueResultException instead of choosing one.
     */
    public GradeCor findGradeCorCodigoBarras(String codBarras) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("FROM GradeCor g WHERE g.codigoBarras = :codBarras and g.ativo = :ativo");
        q.setString("codBarras", codBarras);
         q.setShort("ativo",(short)1);
        return (GradeCor)q.uniqueResult();
    }
    
    /**
     * Matches the barcode against the product's own barcode list, not the variant's field. It then
     * returns one active variant of that product, chosen by the database because there is no order
     * by.
     */
    public GradeCor findfirstGradeCorCodBarrasProduto(String codBarras) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("select distinct g FROM GradeCor g inner join g.produtoGrade pg inner join pg.produto p "
                + "inner join p.codigoBarras c WHERE c.codigoBarras = :codBarras and g.ativo = :ativo");
        q.setString("codBarras", codBarras);
         q.setShort("ativo",(short)1);
         q.setMaxResults(1);
        return (GradeCor)q.uniqueResult();
    }
}
