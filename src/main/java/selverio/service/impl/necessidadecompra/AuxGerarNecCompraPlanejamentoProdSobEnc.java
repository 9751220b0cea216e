/*
 * Turns production-to-order plans into purchase needs in the same way the line-production helper
 * does. Each plan gets a GrupoNecCompra, either new or its existing one emptied. That group
 * receives a NecessidadeCompra for each forecast product that is short and marked to go to
 * purchasing. The work only changes the plan objects in memory.
 */
package selverio.service.impl.necessidadecompra;

import java.util.Date;
import java.util.List;

import selverio.model.vo.GrupoNecCompra;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.PlanejProdSobEncPrevConsProd;
import selverio.model.vo.PlanejamentoProdSobEnc;

class AuxGerarNecCompraPlanejamentoProdSobEnc {
	
	public AuxGerarNecCompraPlanejamentoProdSobEnc() {
	}
	
	void gerarNecessidades(List<PlanejamentoProdSobEnc> planej) {
		for (PlanejamentoProdSobEnc planejamentoProdSobEnc : planej)
			gerarNecessidade(planejamentoProdSobEnc);
	}
	
	private void gerarNecessidade(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
		GrupoNecCompra gr = planejamentoProdSobEnc.getGrupoNecCompra();
		// A new group takes the current time, the plan's company, notes, releasing user and
		// purchasing cost centre, with tipoNecessidade 0, and is set on the plan so later runs
		// find and reuse it.
		if (gr==null) {
			gr = new GrupoNecCompra();
			gr.setDataCadastro(new Date());
			gr.setEmpresa(planejamentoProdSobEnc.getEmpresa());
			gr.setObservacao(planejamentoProdSobEnc.getObservacao());
			gr.setUsuarioSolicitante(planejamentoProdSobEnc.getUsuarioLibCompras());
			gr.setCentroCusto(planejamentoProdSobEnc.getCentroCustoCompras());
			gr.setTipoNecessidade((short) 0);
			planejamentoProdSobEnc.setGrupoNecCompra(gr);
		} else {
			gr.getNecessidadesCompra().clear();
		}
					
		for (PlanejProdSobEncPrevConsProd pp : planejamentoProdSobEnc.getPrevisaoConsProdutos()) {
			if (pp.getQtdeFalta()>0 && pp.getEnviarParaCompras() == 1) {
				NecessidadeCompra n = new NecessidadeCompra();
				// Company, cost centre, registration date, requester and need type come from the
				// group, not the plan, so with a reused group they stay as first recorded.
				n.setCentroCusto(gr.getCentroCusto());
				n.setDataCadastro(gr.getDataCadastro());
				n.setDataNecessidade(planejamentoProdSobEnc.getDataLiberacaoCompras());
				n.setDesativarNecessidade((short) 0);
				n.setEmpresa(gr.getEmpresa());
				n.setEstoque(pp.getQtdeSaldo());
				n.setEstoqueMaximo(pp.getQtdeMax());
				n.setEstoqueMinimo(pp.getQtdeMin());
				n.setEstoqueRessuprimento(pp.getQtdeRessuprimento());
				n.setGradeCor(pp.getGradeCor());
				n.setGrupoNecCompra(gr);
				n.setObservacao(planejamentoProdSobEnc.getObservacao());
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
