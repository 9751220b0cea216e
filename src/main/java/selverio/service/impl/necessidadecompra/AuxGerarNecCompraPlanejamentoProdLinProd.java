/*
 * Builds purchase needs in memory from line-production plans. Every plan gets a GrupoNecCompra
 * attached to it. That group is then filled with one NecessidadeCompra per forecast product that
 * is short and flagged for purchasing. Nothing is saved here; the results exist only as objects
 * hanging off the plans passed in.
 */
package selverio.service.impl.necessidadecompra;

import java.util.Date;
import java.util.List;

import selverio.model.vo.GrupoNecCompra;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.PlanejProdLinProdPrevConsProd;
import selverio.model.vo.PlanejamentoProdLinhaProd;

class AuxGerarNecCompraPlanejamentoProdLinProd {
	
	public AuxGerarNecCompraPlanejamentoProdLinProd() {
	}
	
	/**
	 * A null list makes the loop throw NullPointerException; an empty list does nothing.
	 */
	void gerarNecessidades(List<PlanejamentoProdLinhaProd> planej) {
		for (PlanejamentoProdLinhaProd planejamentoProdLinhaProd : planej)
			gerarNecessidade(planejamentoProdLinhaProd);
	}
	
	private void gerarNecessidade(PlanejamentoProdLinhaProd planejamentoProdLinhaProd) {
		GrupoNecCompra gr = planejamentoProdLinhaProd.getGrupoNecCompra();
		if (gr==null) {
			gr = new GrupoNecCompra();
			gr.setDataCadastro(new Date());
			gr.setEmpresa(planejamentoProdLinhaProd.getEmpresa());
			gr.setObservacao(planejamentoProdLinhaProd.getObservacao());
			gr.setUsuarioSolicitante(planejamentoProdLinhaProd.getUsuarioLibCompras());
			gr.setCentroCusto(planejamentoProdLinhaProd.getCentroCustoCompras());
			gr.setTipoNecessidade((short) 0);
			planejamentoProdLinhaProd.setGrupoNecCompra(gr);
		} else {
			// A reused group is emptied first, so running the generation twice replaces its needs
			// instead of adding duplicates; the group keeps its earlier date, company, cost centre
			// and requester.
			gr.getNecessidadesCompra().clear();
		}
					
		for (PlanejProdLinProdPrevConsProd pp : planejamentoProdLinhaProd.getPrevisaoConsProdutos()) {
			// Example: a product with qtdeFalta 5, enviarParaCompras 1 and qtdCompra 8 gets a need
			// of 8, both needed and generated. One with qtdeFalta 0, or enviarParaCompras other
			// than 1, gets none.
			if (pp.getQtdeFalta()>0 && pp.getEnviarParaCompras() == 1) {
				NecessidadeCompra n = new NecessidadeCompra();
				n.setCentroCusto(gr.getCentroCusto());
				n.setDataCadastro(gr.getDataCadastro());
				n.setDataNecessidade(planejamentoProdLinhaProd.getDataLiberacaoCompras());
				n.setDesativarNecessidade((short) 0);
				n.setEmpresa(gr.getEmpresa());
				n.setEstoque(pp.getQtdeSaldo());
				n.setEstoqueMaximo(pp.getQtdeMax());
				n.setEstoqueMinimo(pp.getQtdeMin());
				n.setEstoqueRessuprimento(pp.getQtdeRessuprimento());
				n.setGradeCor(pp.getGradeCor());
				n.setGrupoNecCompra(gr);
				n.setObservacao(planejamentoProdLinhaProd.getObservacao());
				n.setQuantidadeAdicional(0d);
				n.setQuantidadeComprada(0d);
				n.setQuantidadeNecessidade(pp.getQtdCompra());
				n.setQuantidadeNecessidadeGerada(pp.getQtdCompra());
				n.setTipoGeracao((short) 1);
				n.setTipoNecessidade(gr.getTipoNecessidade());
				n.setUsuarioSolicitante(gr.getUsuarioSolicitante());
				gr.getNecessidadesCompra().add(n);
			}
		}
	}

}
