/*
 * Saves an order unification after writing a plain-text summary of every merged order and its
 * items into its observation field, then deletes the route links the caller listed.
 */
package selverio.service.impl.unificacaopedido;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.Pedido;
import selverio.model.vo.RotaClientePedidoPedido;
import selverio.model.vo.UnificacaoPedido;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

public class ServiceUnificacaoPedido extends CoreService {

	public static final String SALVAR_UNIFICACAO_PEDIDO = "salvarUnificacaoPedido";

	/**
	 * Both attributes are dereferenced without checks, so neither unificacaoPedido nor
	 * rotasASeremExcluidas may be null.
	 */
	public Object salvarUnificacaoPedido(CoreRequestContext r) throws ExceptionDatabase {

		UnificacaoPedido vo = (UnificacaoPedido) r.getAttribute("unificacaoPedido");
		List<RotaClientePedidoPedido> rotasExcluidas = (List<RotaClientePedidoPedido>) r.getAttribute("rotasASeremExcluidas");		
		StringBuilder sb = new StringBuilder();
		// Each order yields one header line, then one line per item, then a blank line. For
		// example, "Pedido Unificado: 7   Data Emissao: ..." is followed by "Id. Item: 31  Id.
		// Produto: 5  Qtde: ...". Every number is formatted through formataNumero with argument 2.
		for (Pedido p : vo.getPedidosUnificados()) {
			sb.append("Pedido Unificado: ");
			sb.append(p.getIdentificador());
			sb.append("   Data Emissao: ");
			sb.append(DateUtil.dateToStr(p.getDataEmissao()));
			sb.append("   Valor Total: ");
			sb.append(ContatoFormatUtil.formataNumero(p.getValorTotal(), 2));
			sb.append("   Perc. Comissao: ");
			sb.append(ContatoFormatUtil.formataNumero(p.getPercComissao(), 2));
			sb.append("\n");
			for (ItemPedido i : p.getItemPedido()) {
				sb.append("Id. Item: ");
				sb.append(i.getIdentificador());
				sb.append("  Id. Produto: ");
				sb.append(i.getProduto().getIdentificador());
				sb.append("  Qtde: ");
				sb.append(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2));
				sb.append("  Vr Total: ");
				sb.append(ContatoFormatUtil.formataNumero(i.getValorTotal(), 2));
				sb.append("  Perc. Comissao: ");
				sb.append(ContatoFormatUtil.formataNumero(i.getPercComissao(), 2));
				sb.append("\n");
			}
			sb.append("\n");
		}
		vo.setObservacao(sb.toString());
		
		// The summary is set before saving so it is stored with the unification. The object the
		// DAO returns replaces vo and is what the method returns.
		vo = (UnificacaoPedido) CoreDAOFactory.getInstance().getDAOUnificacaoPedido().saveOrUpdate(vo);
		for (RotaClientePedidoPedido rc : rotasExcluidas) {
			// Each listed link is looked up again by its identifier, and the fetched instance, not
			// the caller's, is passed to delete.
			rc = (RotaClientePedidoPedido) CoreDAOFactory.getInstance().getDAORotaClientePedidoPedido().findByPrimaryKey(rc.getIdentificador());
			CoreDAOFactory.getInstance().getDAORotaClientePedidoPedido().delete(rc);
		}
		return vo;
	}

}
