/*
 * Queries grade formulas (GradeFormulaProduto) and their items. Variants can be matched either as
 * the formula's own grade or as an ingredient item. One method bulk-deactivates every formula of a
 * variant.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeFormulaProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeFormulaProduto.class;
    }

    /**
     * Takes the product from the request attribute "produto", which must be a Produto or the cast
     * fails. It returns the product's active GradeCor variants, not formulas.
     */
    public List findGradeFormulaProdutoByProduto(CoreRequestContext request) {
        
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select  gc from ProdutoGrade p  inner join p.gradesCores gc"
                + " where p.produto=:prod and gc.ativo =:ativo");

        Produto p = (Produto) request.getAttribute("produto");
        q.setEntity("prod", p);
        q.setShort("ativo",(short)1);
        return q.list();

    }

    /**
     * Returns formulas whose own gradeCor is gc. The inner join on items drops formulas that have
     * no items, and distinct removes the repeats the join would cause. The ativo flag is not
     * checked.
     */
    public List findGradeFormulaAtivos(GradeCor gc) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct g from GradeFormulaProduto g inner join g.itemGradeFormulaProduto i where g.gradeCor=:grade");
        q.setEntity("grade", gc);
        return q.list();
    }

    /**
     * This overload takes a Produto and returns the active formulas (ativo = 1) of any of that
     * product's variants.
     */
    public List findGradeFormulaAtivos(Produto gc) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from GradeFormulaProduto g where g.gradeCor.produtoGrade.produto=:produto and g.ativo = :ativo");
        q.setEntity("produto", gc);
        q.setShort("ativo",(short)1);
        return q.list();
    }

    /**
     * Unlike findGradeFormulaAtivos(GradeCor), this matches gc as an ingredient item (i.gradeCor),
     * giving the formulas that use the variant. Inactive formulas are included.
     */
    public List pesquisarFormContemGradeCor(GradeCor gc) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct g from GradeFormulaProduto g "
                + " inner join g.itemGradeFormulaProduto i where i.gradeCor=:grade");
        q.setEntity("grade", gc);
        return q.list();
    }

    /**
     * Same as pesquisarFormContemGradeCor, but keeps only formulas with ativo = 1.
     */
    public List pesquisarFormContemGradeCorAtivas(GradeCor gc) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct g from GradeFormulaProduto g "
                + " inner join g.itemGradeFormulaProduto i where i.gradeCor=:grade and g.ativo = :sim");
        q.setEntity("grade", gc);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * Sets ativo = 0 on every formula of the variant through one HQL bulk update. The update goes
     * straight to the database, so formula objects already loaded in the session keep their old
     * ativo value. The updated row count is discarded.
     */
    public void inativarFormulacoes(GradeCor gradeCor) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("update GradeFormulaProduto g  set g.ativo = :nao where g.gradeCor = :gc");
        q.setEntity("gc", gradeCor);
        q.setShort("nao", (short) 0);
        q.executeUpdate();
    }
}
