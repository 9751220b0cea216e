/*
 * Finds third-party stock balances per note item and sums them per product, both through the
 * SALDO_ESTOQUE_TERCEIROS database function. findItemTerceirosControleInterno takes its filters
 * from request attributes and runs the function for the current date. It hands the rows to
 * processResult, which loads the matching note-item grade for each row, with its lot, note,
 * product and unit of measure. findaSaldoTerceirosAnteriorByProduto instead sums the balance of
 * one product at a date the caller gives.
 */
package selverio.dao.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class DAOSaldoEstoqueTerceiros extends CoreBaseDAO {

	public Object findItemTerceirosControleInterno(CoreRequestContext request) throws ExceptionDatabase {
		// The attributes are cast directly, so each must hold exactly the type cast to or a
		// ClassCastException follows. A missing tipoMovimento, idEmpresa or tipoEstoque fails on
		// unboxing when it is bound below.
		Long tipoMovimento = (Long) request.getAttribute("tipoMovimento");
		Long prod = (Long) request.getAttribute("produto");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Short tipoEstoque = (Short) request.getAttribute("tipoEstoque");
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q;
		
		// With a product, rows are joined through the grade tables of both note kinds to filter by
		// that product. Without one, the distinct function rows are taken unfiltered.
		if (prod != null) {
			q = s.createSQLQuery("  select  s.id_item_nota_propria,  s.id_item_nota_terceiros,  s.qtd_saldo  from SALDO_ESTOQUE_TERCEIROS(0, 9999999, :tipoEstoque, Current_Date, :idEmp, :tipoMovimento) s  left join grade_item_nota_propria   gip on gip.id_item_nota_fiscal_propria = s.id_item_nota_propria  left join grade_item_nota_terceiros git on git.id_item_nota_terceiros      = s.id_item_nota_terceiros  inner join grade_cor                 gc on (gc.id_grade_cor = gip.id_grade_cor) or (gc.id_grade_cor = git.id_grade_cor)  inner join produto_grade pg on gc.id_produto_grade = pg.id_produto_grade  where pg.id_produto = :id_produto ");
			q.setLong("id_produto", prod);
		} else {
			q = s.createSQLQuery("  select  distinct s.id_item_nota_propria,           s.id_item_nota_terceiros,           s.qtd_saldo from  SALDO_ESTOQUE_TERCEIROS(0, 9999999, :tipoEstoque, Current_Date, :idEmp, :tipoMovimento) s ");
		}
		// These are bound after the branch because both query texts use the same three names.
		q.setShort("tipoEstoque", tipoEstoque);
		q.setLong("idEmp", idEmpresa);
		q.setLong("tipoMovimento", tipoMovimento);
		List list = q.list();
		return processResult(list);
	}
	
	/**
	 * Returns null, as this DAO maps its results by hand.
	 */
	@Override
	public Class getVOClass() {
		return null;
	}
	
	/**
	 * Returns an empty list for null or empty input. Otherwise it builds one map per row, keyed
	 * grade and SALDO.
	 */
	private List processResult(List list) throws ExceptionDatabase {
		List aux = new ArrayList();
		if (list != null && !list.isEmpty()) {
			HashMap h;
			for (Object o : list) {
				Object[] ob = (Object[]) o;
				h = new HashMap();
				Session s = CoreBdUtil.getInstance().getSession();
				// When both item ids are present, the own-note item wins and the third-party id is
				// ignored. When both are null, an empty map is still added.
				if (ob[0] != null) {   // ITEM NOTA PROPRIA
					Query q = s.createQuery("from GradeItemNotaFiscalPropria g inner join fetch g.itemNotaFiscalPropria i inner join fetch g.loteFabricacao inner join fetch i.notaFiscalPropria inner join fetch i.produto p inner join fetch p.unidadeMedida where i.identificador=:idItem");
					q.setInteger("idItem", (Integer) ob[0]);
					// uniqueResult gives null when nothing matches and throws if the item has more
					// than one grade row.
					h.put("grade", q.uniqueResult());
					h.put("SALDO", (BigDecimal) ob[2]);
				}else if (ob[1] != null) { // ITEM NOTA TERCEIROS
					Query q = s.createQuery("from GradeItemNotaTerceiros g inner join fetch g.itemNotaTerceiros i inner join fetch g.loteFabricacao inner join fetch i.notaFiscalTerceiros inner join fetch i.produto p inner join fetch p.unidadeMedida where i.identificador=:idItem");
					q.setInteger("idItem", (Integer) ob[1]);
					h.put("grade", q.uniqueResult());
					h.put("SALDO", (BigDecimal) ob[2]);
				}
				aux.add(h);
			}
		}
		return aux;
	}
	
	public Double findaSaldoTerceirosAnteriorByProduto(Integer tipoEstoque, Date dataSaldoAnterior, Long idEmpresa, Long tipoMovimento, Long idProduto){

        Session s = CoreBdUtil.getInstance().getSession();
         String query = " SELECT "+
                         "     SUM(P.QTD_SALDO) " +
                         " FROM SALDO_ESTOQUE_TERCEIROS ('0', '9999999', :tipoEstoque, :dataMovimento, :idEmpresa, :tipoMovimento) P "+

                         " LEFT JOIN ITEM_NOTA_PROPRIA   IP ON IP.ID_ITEM_NOTA_PROPRIA   = P.ID_ITEM_NOTA_PROPRIA  "+
                         " LEFT JOIN ITEM_NOTA_TERCEIROS IT ON IT.ID_ITEM_NOTA_TERCEIROS = P.ID_ITEM_NOTA_TERCEIROS "+
                         " JOIN PRODUTO                   T ON ((T.ID_PRODUTO            = IT.ID_PRODUTO)  "+
                                                           " OR (T.ID_PRODUTO             = IP.ID_PRODUTO)) " +
                         " WHERE T.ID_PRODUTO = :idProduto ";

         SQLQuery q = s.createSQLQuery(query);
         q.setInteger("tipoEstoque", tipoEstoque);
         q.setDate("dataMovimento", dataSaldoAnterior);
         q.setLong("idEmpresa", idEmpresa);
         q.setLong("tipoMovimento", tipoMovimento);
         q.setLong("idProduto", idProduto);
         
         // A SUM over no rows is null, which yields 0; the int literal widens, so the method
         // returns 0.0.
         return ((q.uniqueResult()!=null) ?  ((BigDecimal)q.uniqueResult()).doubleValue(): 0);
     }
}
