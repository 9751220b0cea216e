/*
 * Builds or refreshes the PedidoAlmoxarifado attached to a DiagnosticoOSAtivo, copying cost
 * center, company, dates, user and notes from the diagnosis and its OrdemServico.
 * gerarPedidoAlmoxarifado fills the request header and then calls getItensPedido, which walks
 * services, procedures and items. Each new item is linked back to its source diagnosis item, so
 * running again does not duplicate items already added.
 */
package selverio.utilities.impl.diagnosticoosativo;

import java.util.Date;

import selverio.model.vo.DiagnosticoOSAtivo;
import selverio.model.vo.DiagnosticoOSAtivoItens;
import selverio.model.vo.DiagnosticoOSAtivoServProc;
import selverio.model.vo.DiagnosticoOSAtivoServico;
import selverio.model.vo.GradeItemPedidoAlmoxarifado;
import selverio.model.vo.ItemPedidoAlmoxarifado;
import selverio.model.vo.PedidoAlmoxarifado;
import selverio.model.vo.Usuario;

public class UtilityDiagnosticoOSAtivo{

	
	public void gerarPedidoAlmoxarifado(DiagnosticoOSAtivo vo,Usuario usuario){
		// A flag value of 0 disables generation and leaves vo untouched; any other value proceeds.
		if (vo.getGerarPedAlmoxarifado().shortValue() == 0)
			return;
		PedidoAlmoxarifado ped = vo.getPedidoAlmoxarifado();
		// An existing request is reused, so regenerating updates the same PedidoAlmoxarifado;
		// emission and registration dates are still reset to now on every run.
		if (ped==null){
			ped = new PedidoAlmoxarifado();
			ped.setDiagnosticoOS(vo);
		}
		ped.setCentroCusto(vo.getOrdemServico().getCentroCusto());
		ped.setDataAgendamento(vo.getDataNecessidade());
		ped.setDataEmissao(new Date());
		ped.setDataCadastro(new Date());
		ped.setUsuario(usuario);
		ped.setDiagnosticoOS(vo);
		ped.setEmpresa(vo.getOrdemServico().getEmpresa());
		ped.setObservacao(vo.getObservacao());
		getItensPedido(ped, vo);
		vo.setPedidoAlmoxarifado(ped);
	}
	
	private void getItensPedido(PedidoAlmoxarifado ped, DiagnosticoOSAtivo vo) {
		for (DiagnosticoOSAtivoServico servico : vo.getServicos()) {
			for (DiagnosticoOSAtivoServProc procedimento : servico.getProcedimentos()) {
				for (DiagnosticoOSAtivoItens iten : procedimento.getItens()) {
					// Items that already point to an ItemPedidoAlmoxarifado are skipped, so on a
					// rerun only newly added diagnosis items are appended.
					if(iten.getItemPedidoAlmoxarifado() == null){
						ItemPedidoAlmoxarifado itAl = new ItemPedidoAlmoxarifado();
						itAl.setPedidoAlmoxarifado(ped);
						itAl.setProduto(iten.getGradeCor().getProdutoGrade().getProduto());
						itAl.setQuantidadeTotal(iten.getQuantidade());
						iten.setItemPedidoAlmoxarifado(itAl);
						ped.getItensPedido().add(itAl);

						// Each new request item gets exactly one grade entry, carrying the same
						// GradeCor and the same quantity as the item total.
						GradeItemPedidoAlmoxarifado gr = new GradeItemPedidoAlmoxarifado();
						gr.setGradeCor(iten.getGradeCor());
						gr.setItemPedidoAlmoxarifado(itAl);
						gr.setQuantidade(iten.getQuantidade());
						itAl.getGradesItensAlmoxarifado().add(gr);
					}
				}
			}
		}
	}
	
}
