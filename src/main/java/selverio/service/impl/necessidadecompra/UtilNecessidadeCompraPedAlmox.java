/*
 * Turns the stock-request grades issued in a period into purchase needs. One query loads every
 * requested grade line of the company's requests whose emission date is in the period. The
 * quantities are summed per GradeCor. For each grade, the stock on the final date and the open
 * purchases are subtracted, and only a positive shortfall becomes a need.
 */
package selverio.service.impl.necessidadecompra;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemPedidoAlmoxarifado;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.Usuario;

/**
 * Purchase needs of the stock requests (pedidos de almoxarifado) of the company issued in the
 * period: per grade, what was requested beyond the stock and the purchases already open. Nothing
 * is saved here.
 */
class UtilNecessidadeCompraPedAlmox {

	public List<NecessidadeCompra> generateNecessidadeRessuprimento(Date dataIn, Date dataFinal, Usuario usuario, CentroCusto centroCusto, Empresa empresa)
			throws ExceptionService {
		// Gives one row per requested grade line, oldest emission first.
		List grades = CoreBdUtil.getInstance().getSession()
				.createQuery(" select g from GradeItemPedidoAlmoxarifado g inner join g.itemPedidoAlmoxarifado i inner join i.pedidoAlmoxarifado p "
						+ " where p.empresa = :empresa and p.dataEmissao between :dataIn and :dataFinal order by p.dataEmissao ")
				.setEntity("empresa", empresa).setDate("dataIn", dataIn).setDate("dataFinal", dataFinal).list();

		// A LinkedHashMap keeps each grade in the order of its first request.
		Map<GradeCor, Double> pedido = new LinkedHashMap<GradeCor, Double>();
		for (Object o : grades) {
			GradeItemPedidoAlmoxarifado g = (GradeItemPedidoAlmoxarifado) o;
			Double q = pedido.get(g.getGradeCor());
			// A null quantity counts as 0; for example, lines of 5 and 3 for one grade sum to 8.
			pedido.put(g.getGradeCor(), (q != null ? q : 0D) + (g.getQuantidade() != null ? g.getQuantidade() : 0D));
		}

		List<NecessidadeCompra> necessidades = new ArrayList<NecessidadeCompra>();
		for (Map.Entry<GradeCor, Double> e : pedido.entrySet()) {
			GradeCor grade = e.getKey();
			// Stock is taken for the grade's product on the last day of the period.
			double estoque = AuxNecessidadeRessuprimento.getEstoque(grade.getProdutoGrade().getProduto(), grade, dataFinal, empresa);
			double aberto = AuxNecessidadeRessuprimento.getCompraAberta(grade);
			// For example, 8 requested with stock 2 and 3 open gives a need of 3; with stock 6
			// nothing is created.
			double falta = e.getValue() - estoque - aberto;
			if (falta > 0) {
				NecessidadeCompra n = AuxNecessidadeRessuprimento.nova(grade, falta, dataFinal, usuario, centroCusto, empresa);
				n.setEstoque(estoque);
				// The observation records the period the need came from.
				n.setObservacao("Pedidos de almoxarifado de " + selverio.tools.DateUtil.dateToStr(dataIn) + " a " + selverio.tools.DateUtil.dateToStr(dataFinal));
				necessidades.add(n);
			}
		}
		return necessidades;
	}
}
