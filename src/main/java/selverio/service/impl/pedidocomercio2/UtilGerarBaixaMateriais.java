/*
 * Builds material write-off records from the items of closed orders issued in a date range for a
 * company. Matching items are loaded by one HQL query and grouped by their GradeCor. Each group
 * becomes one BaixaMateriaisPedComItem that holds the summed item quantity, the items themselves
 * and the first active GradeFormulaProduto of that GradeCor. That formula is fetched through the
 * GradeFormulaProduto service.
 */
package selverio.service.impl.pedidocomercio2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaMateriaisPedComItem;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.ItemPedidoComercio;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;

class UtilGerarBaixaMateriais {

	List gerarBaixasMateriais(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionService {
		List<ItemPedidoComercio> itensPedidoComercio = getItensPedidoComercio(dataInicial, dataFinal, empresa);

		List<BaixaMateriaisPedComItem> ret = new ArrayList<BaixaMateriaisPedComItem>();

		for (ItemPedidoComercio item : itensPedidoComercio) {
			// Evicting detaches the item from the Hibernate session, so the setBaixaMateriaisItem
			// call below is not tracked by that session.
			CoreBdUtil.getInstance().getSession().evict(item);
			BaixaMateriaisPedComItem found = null;
			// Groups are matched with GradeCor.equals by a linear scan of the records built so
			// far.
			for (BaixaMateriaisPedComItem baixa : ret) {
				if (baixa.getGradeCor().equals(item.getGradeCor()))
				{
					found = baixa;
					break;
				}

			}
			if (found == null) {
				found = new BaixaMateriaisPedComItem();
				found.setGradeCor(item.getGradeCor());
				
				//Grava o primeiro GradeFormulaProduto ativo
				found.setGradeFormulaProduto(getFirstGradeFormulaProduto(found.getGradeCor()));
				ret.add(found);
			}
			item.setBaixaMateriaisItem(found);
			// Two items of the same GradeCor with totals 3 and 5 add 8 to that record's quantity.
			found.setQuantidade(found.getQuantidade() + item.getQuantidadeTotal());
			found.getItemPedidoComercio().add(item);
		}

		return ret;
	}

	private List getItensPedidoComercio(Date dataInicial, Date dataFinal, Empresa empresa) {
		// Only the date part of dataEmissao is compared. An item is kept only when its product has
		// at least one GradeFormulaProduto, its itemCancelado is null or not 1, and its order's
		// status is 1.
		String st = "select i from ItemPedidoComercio i inner join i.pedidoComercio p where cast(p.dataEmissao as date) "
				+ "between :dataInicial and :dataFinal and p.empresa = :empresa "
				+ "and exists(select gf.identificador from GradeFormulaProduto gf inner join gf.gradeCor gc inner join gc.produtoGrade pg where pg.produto = i.produto) "
				+ "and (i.itemCancelado is null or i.itemCancelado<>:sim) "
				+ "and p.statusPedido = :fechado";
 
		Query query = CoreBdUtil.getInstance().getSession().createQuery(st);
		query.setShort("sim", (Short.valueOf((short) 1)));
		query.setShort("fechado", (short) 1);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("empresa", empresa);

		return query.list();
	}

	private GradeFormulaProduto getFirstGradeFormulaProduto(GradeCor gradeCor) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("gradeCor", gradeCor);
		List found = (List) CoreServiceFactory.getServiceGradeFormulaProduto().execute(cq, "findGradeFormulaAtivos");
		// With no active formula the record keeps a null GradeFormulaProduto.
		if (found.isEmpty())
			return null;
		return (GradeFormulaProduto) found.get(0);
	}

}
