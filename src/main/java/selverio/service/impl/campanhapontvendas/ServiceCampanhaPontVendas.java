package selverio.service.impl.campanhapontvendas;

import java.util.Date;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CampanhaPontVendasItem;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.hibernate.Query;

/**
 * Sales point campaigns. Each public String constant holds the exact name of the method it pairs
 * with.
 */
public class ServiceCampanhaPontVendas extends CoreService {

	public static final String PESQUISA_CAMP_VENDAS_PROD = "pesquisaCampVendasProd";

	/**
	 * The campaign item of "produto" in a campaign running on "dataEmissao" (start and end days
	 * included); when campaigns overlap, the one that started last. Null when the product is in no
	 * running campaign. The same item serves credit and debit launches ("debCred"), which only
	 * change the sign of the points the caller posts.
	 */
	public CampanhaPontVendasItem pesquisaCampVendasProd(CoreRequestContext request) {
		Produto produto = (Produto) request.getAttribute("produto");
		Date dataEmissao = (Date) request.getAttribute("dataEmissao");

		// Both campaign dates are included. The newest start date comes first, and
		// setMaxResults(1) keeps uniqueResult from failing when campaigns overlap.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from CampanhaPontVendasItem i inner join i.campanhaPontVendas c "
				+ "where i.produto = :produto and c.dataInicial <= :data and c.dataFinal >= :data order by c.dataInicial desc");
		q.setEntity("produto", produto);
		// setDate binds the day only, so the time of dataEmissao does not affect the match.
		q.setDate("data", dataEmissao);
		q.setMaxResults(1);
		return (CampanhaPontVendasItem) q.uniqueResult();
	}
}
