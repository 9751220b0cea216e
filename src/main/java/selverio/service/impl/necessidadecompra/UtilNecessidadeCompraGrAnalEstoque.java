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
 * Replenishment by stock analysis of each grade: every active grade of the filtered products whose
 * stock and open purchases reached the product's replenishment point gets a need up to the
 * product's maximum. Nothing is saved here.
 */
class UtilNecessidadeCompraGrAnalEstoque {

	/**
	 * The product's levels apply to each grade separately, so a product with three active grades
	 * can yield three needs, each up to the full maximum. Stock is taken on dataRessuprimento.
	 */
	static List<NecessidadeCompra> generateNecessidadeRessuprimento(Date dataRessuprimento, Usuario usuarioSolicitante, CentroCusto centroCustoCompra, Fabricante fabricante,
			Especie especie, SubEspecie subEspecie, GrupoProdutos grupoProdutos, Empresa empresa, Integer tipoProduto) throws ExceptionService {
		List<NecessidadeCompra> necessidades = new ArrayList<NecessidadeCompra>();
		for (Produto produto : AuxNecessidadeRessuprimento.findProdutos(fabricante, especie, subEspecie, grupoProdutos, tipoProduto)) {
			for (GradeCor grade : AuxNecessidadeRessuprimento.findGrades(produto)) {
				double estoque = AuxNecessidadeRessuprimento.getEstoque(produto, grade, dataRessuprimento, empresa);
				double aberto = AuxNecessidadeRessuprimento.getCompraAberta(grade);
				NecessidadeCompra n = AuxNecessidadeRessuprimento.getNecessidadePorNiveis(produto, grade, estoque, aberto, dataRessuprimento, usuarioSolicitante,
						centroCustoCompra, empresa);
				// Grades with nothing to buy give null and are left out.
				if (n != null) {
					necessidades.add(n);
				}
			}
		}
		return necessidades;
	}
}
