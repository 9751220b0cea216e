/*
 * Answers terminal lookups, each public handler reading its inputs from named CoreRequestContext
 * attributes. The three GradeCor lookups share one pattern: read the product key as a string, run
 * HQL on the CoreBdUtil session fetching the grade with its produtoGrade and produto, keep rows
 * whose ativo equals 1, and return the first match or null. The order and price lookups delegate
 * elsewhere.
 */
package selverio.service.impl.jaiaterminal;

import java.util.Date;
import java.util.HashMap;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;

public class ServiceJaiaTerminal extends CoreService {

	/**
	 * Each constant holds the exact name of one public handler method, so renaming a method means
	 * updating its constant.
	 */
	public static final String PESQUISAR_PEDIDO_ABERTO_NR_CARTAO = "pesquisarPedidoAbertoNrCartao";
	public static final String PESQUISAR_PRECO_PRODUTO = "pesquisarPrecoProduto";
	public static final String PESQUISAR_GRADE_COR_CODIGO_AUX_PRODUTO = "pesquisarGradeCorCodigoAuxProduto";
	public static final String PESQUISAR_GRADE_COR_ID_PRODUTO = "pesquisarGradeCorIDProduto";
	public static final String PESQUISAR_GRADE_COR_COD_BARRAS_PRODUTO = "pesquisarGradeCorCodBarrasProduto";

	public PedidoComercio pesquisarPedidoAbertoNrCartao(CoreRequestContext r) throws ExceptionService {

		String cartao = (String) r.getAttribute("cartao");
		Empresa empresa = (Empresa) r.getAttribute("empresa");

		return pesquisarPedidoAbertoPorNumeroCartao(cartao, empresa);

	}

	@SuppressWarnings("rawtypes")
	public HashMap pesquisarPrecoProduto(CoreRequestContext request) throws ExceptionService {
		Produto produto = (Produto) request.getAttribute("produto");
		Date data = (Date) request.getAttribute("data");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().findPrecoProdutoTabelaPrecoCupomFiscalInterno(produto, data, empresa);

	}

	public GradeCor pesquisarGradeCorCodigoAuxProduto(CoreRequestContext r) throws ExceptionService {

		String codigoProduto = (String) r.getAttribute("produto");

		System.out.println("pesquisando codigo auxiliar " + codigoProduto);

		try {
			Query q = CoreBdUtil.getInstance().getSession().createQuery(
					"select gc from GradeCor gc " + " inner join fetch gc.produtoGrade pg" + " inner join fetch pg.produto p"
							+ " where p.codigoAuxiliar =:codigoAux" + " and   gc.ativo = :ativo");
			q.setString("codigoAux", codigoProduto);
			q.setShort("ativo", (short) 1);
			// Limiting to one row keeps uniqueResult from failing when several active grades
			// match; which one comes back is not fixed, since the query has no ordering.
			q.setMaxResults(1);
			GradeCor gc = (GradeCor) q.uniqueResult();
			if (gc == null)
				return null;
			else
				return gc;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}

	}

	public GradeCor pesquisarGradeCorIDProduto(CoreRequestContext r) throws ExceptionService {

		String codigoProduto = (String) r.getAttribute("produto");

		System.out.println("pesquisando identificador " + codigoProduto);

		try {
			Query q = CoreBdUtil.getInstance().getSession().createQuery(
					"select gc from GradeCor gc" + "  inner join fetch gc.produtoGrade pg" + " inner join fetch  pg.produto p "
							+ "where p.identificador =:codigoAux " + "and gc.ativo = :ativo");
			// Long.valueOf throws NumberFormatException for a non-numeric or null attribute, which
			// the catch turns into null; for example "12a" yields null rather than an error.
			q.setLong("codigoAux", Long.valueOf(codigoProduto));
			q.setShort("ativo", (short) 1);
			q.setMaxResults(1);
			GradeCor gc = (GradeCor) q.uniqueResult();
			if (gc == null)
				return null;
			else
				return gc;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}

	}

	public GradeCor pesquisarGradeCorCodBarrasProduto(CoreRequestContext r) throws ExceptionService {

		String codigoProduto = (String) r.getAttribute("produto");

		System.out.println("pesquisando codigo barras " + codigoProduto);

		try {
			// codigoBarras is joined only to filter, so a product with several barcodes matches
			// through any one of them.
			Query q = CoreBdUtil.getInstance().getSession().createQuery("select gc from GradeCor gc " + " inner join fetch gc.produtoGrade pg"
					+ " inner join fetch pg.produto p" + " inner join p.codigoBarras cb" + " where cb.codigoBarras =:codigoAux"
					+ " and gc.ativo = :ativo");
			q.setString("codigoAux", codigoProduto);
			q.setShort("ativo", (short) 1);
			q.setMaxResults(1);
			GradeCor gc = (GradeCor) q.uniqueResult();

			if (gc == null)
				return null;
			else
				return gc;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}

	}

	public PedidoComercio pesquisarPedidoAbertoPorNumeroCartao(String numeroCartao, Empresa empresa) {
		// Unlike the grade lookups, nothing is caught here, so query errors reach the caller.
		// Items are fetched with the order, which counts as open when statusPedido is null or 0
		// for the given card and empresa.
		Query q = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(
						"from PedidoComercio p left join fetch p.itensPedido i "
								+ " where p.cartaoConsumo.numeroCartao = :cartao and p.empresa = :empresa and (p.statusPedido is null or p.statusPedido=:statusPedido)");
		q.setString("cartao", numeroCartao);
		q.setShort("statusPedido", (short) 0);
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (PedidoComercio) q.uniqueResult();
	}

}
