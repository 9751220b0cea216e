package selverio.service.impl.necessidadecompra;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.Especie;
import selverio.model.vo.Fabricante;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.Produto;
import selverio.model.vo.SubEspecie;
import selverio.model.vo.Usuario;

/**
 * Replenishment by product: the stock of the whole product and the open purchases of its grades
 * are compared with the product's levels, and the need goes to its main grade. Products without
 * stock are left out unless produtosSemMovimentacao is 1. Nothing is saved here.
 */
class UtilNecessidadeCompraProduto {

	static List<NecessidadeCompra> generateNecessidadeRessuprimento(Date dataRessuprimento, Usuario usuarioSolicitante, CentroCusto centroCustoCompra, Fabricante fabricante,
			Especie especie, SubEspecie subEspecie, GrupoProdutos grupoProdutos, Empresa empresa, Integer tipoProduto, Short produtosSemMovimentacao) throws ExceptionService {
		boolean incluirSemMovimento = produtosSemMovimentacao != null && produtosSemMovimentacao.shortValue() == 1;
		List<NecessidadeCompra> necessidades = new ArrayList<NecessidadeCompra>();
		for (Produto produto : AuxNecessidadeRessuprimento.findProdutos(fabricante, especie, subEspecie, grupoProdutos, tipoProduto)) {
			List<GradeCor> grades = AuxNecessidadeRessuprimento.findGrades(produto);
			// Without an active grade there is nowhere to attach the need.
			if (grades.isEmpty()) {
				continue;
			}
			// Stock covers the whole product (null grade), while the open purchases are only those
			// of its active grades.
			double estoque = AuxNecessidadeRessuprimento.getEstoque(produto, null, dataRessuprimento, empresa);
			double aberto = 0D;
			for (GradeCor grade : grades) {
				aberto += AuxNecessidadeRessuprimento.getCompraAberta(grade);
			}
			// Zero stock and nothing open counts as without movement. Such products are skipped
			// unless incluirSemMovimento is set.
			if (estoque == 0D && aberto == 0D && !incluirSemMovimento) {
				continue;
			}
			// The single need of the product goes to the main grade, which findGrades puts first.
			NecessidadeCompra n = AuxNecessidadeRessuprimento.getNecessidadePorNiveis(produto, grades.get(0), estoque, aberto, dataRessuprimento, usuarioSolicitante,
					centroCustoCompra, empresa);
			if (n != null) {
				necessidades.add(n);
			}
		}
		return necessidades;
	}
}
