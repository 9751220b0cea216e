/*
 * Holds rental helpers for contracts, assessments and invoices. One checks each asset of a
 * contract against the contract service, reporting assets found in another open contract. Another
 * totals an assessment from event level up to contract level. Cancelling an invoice detaches it
 * from its assessment, group and accounting batch, and persists the unlinking of its commission
 * representatives. Two more methods deduplicate contracts by identifier and gather the
 * representatives of several contracts.
 */
package selverio.utilities.impl.locacao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoLocacao;
import selverio.model.vo.ApuracaoLocacaoContrato;
import selverio.model.vo.ApuracaoLocacaoContratoBem;
import selverio.model.vo.ApuracaoLocacaoContratoBemEvento;
import selverio.model.vo.ApuracaoLocacaoContratoFuncao;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.ContratoLocacaoBem;
import selverio.model.vo.ItemContratoLocacao;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.RepresentanteContratoComissao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

public class UtilityLocacao {

	public List<HashMap> getBemEmContratoAberto(ContratoLocacao vo) throws ExceptionService{
		List<HashMap> toReturn = new ArrayList<>();
		for(ItemContratoLocacao item : vo.getItensContratoLocacao()){
			for(ContratoLocacaoBem contratoBem : item.getContratoLocacaoBem()){
				try {
					// A fresh context is built for each asset, carrying the asset and this
					// contract's identifier for the "getContratoAbertoAtivo" operation.
					CoreRequestContext context = new CoreRequestContext();
					context.setAttribute("ativo",contratoBem.getAtivo());
					context.setAttribute("contrato",vo.getIdentificador());
					ContratoLocacao contratoLocacao = (ContratoLocacao) CoreServiceFactory.getServiceContratoLocacao().execute(context, "getContratoAbertoAtivo");
					// A non-null result means the asset is in an open contract; the report maps
					// the asset's identifier to that contract's number.
					if(contratoLocacao != null){
						HashMap valores = new HashMap<>();
						valores.put("ativo", contratoBem.getAtivo().getIdentificador());
						valores.put("contrato", contratoLocacao.getNumeroContrato());

						toReturn.add(valores);
					}
				} catch (ExceptionService ex) {
					// Any service failure ends the whole check with a generic message; the
					// original exception is not passed on.
					throw new ExceptionService("Erro ao validar ativos!");
				}
			}
		}
		return toReturn;

	}

	/**
	 * Totals an assessment bottom-up; events with a null total are skipped entirely. For example,
	 * an asset with events of 100 (discount 10) and 50 (no billing event, net 50) gets a total of
	 * 140. If its contract also has a function of 30, the contract total is 180, discount 10, net
	 * 170 and manual 50.
	 */
	public void totalizarValoresApuracao(ApuracaoLocacao vo){
		Double valorTotal = 0d;
		Double valorTotalEventos = 0d;
		Double valorTotalDesconto = 0d;
		Double valorDesconto = 0d;
		Double valorManual = 0d;
		Double valorTotalManual = 0d;
		for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : vo.getApuracaoLocacaoContrato()) {
			for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
				for(ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()){
					if(apuracaoLocacaoContratoBemEvento.getValorTotal() != null){
						valorTotalEventos += apuracaoLocacaoContratoBemEvento.getValorTotal();
						// A null discount on an event with a total would fail on unboxing with a
						// NullPointerException.
						valorDesconto += apuracaoLocacaoContratoBemEvento.getValorDesconto();

						// Events not tied to a billing event count as manual, added by their net
						// value.
						if(apuracaoLocacaoContratoBemEvento.getEventoCobrancaLocacao() == null)
							valorManual += apuracaoLocacaoContratoBemEvento.getValorTotalLiquido();
					}
				}
				// An asset's total is gross minus discount, while the contract total below gets
				// the gross value and keeps discounts apart.
				apuracaoLocacaoContratoBem.setValorTotal(valorTotalEventos-valorDesconto);
				valorTotal+= valorTotalEventos;
				valorTotalDesconto+= valorDesconto;
				valorTotalManual += valorManual;
				// The per-asset sums are reset here so the next asset does not include this one's
				// events.
				valorManual = 0.0;
				valorDesconto = 0.0;
				valorTotalEventos = 0.0;
			}

			for(ApuracaoLocacaoContratoFuncao funcao : apuracaoLocacaoContrato.getApuracaoLocacaoContratoFuncao())
				valorTotal += funcao.getValorTotal();

			apuracaoLocacaoContrato.setValorTotal(valorTotal);
			apuracaoLocacaoContrato.setValorDesconto(valorTotalDesconto);
			apuracaoLocacaoContrato.setValorTotalLiquido(valorTotal - valorTotalDesconto);
			apuracaoLocacaoContrato.setValorTotalEventosManuais(valorTotalManual);
			// The contract sums are reset so each contract is totalled alone.
			valorTotal = 0.0;
			valorTotalEventos = 0.0;
			valorTotalManual = 0.0;
			valorTotalDesconto = 0.0;
		}

	}

	public void cancelarNota(NotaContratoLocacao notaContrato) throws ExceptionService {
		notaContrato.setApuracaoLocacaoContrato(null);
		// This runs before the other links are cleared and is the only step that persists
		// anything.
		desvincularRepresentante(notaContrato);
		notaContrato.setGrupoApuracaoLocacao(null);
		notaContrato.setLoteContabil(null);

	}

	/**
	 * Contracts are keyed by identifier text, so a contract appearing in several assessments is
	 * listed once, the last one seen winning. The result order follows the HashMap, not the input.
	 * A null identifier throws a NullPointerException.
	 */
	public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoesContrato){
		HashMap contratos = new HashMap();
		List<ContratoLocacao> toReturn = new ArrayList<>();
		for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {
			String idContrato = apuracaoContrato.getContratoLocacao().getIdentificador().toString();
			contratos.put(idContrato, apuracaoContrato.getContratoLocacao());
		}
		toReturn.addAll(contratos.values());
		return toReturn;
	}
	
	public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ContratoLocacao> contratos){
		List<RepresentanteContratoComissao> representantes = new ArrayList<>();
		for (ContratoLocacao contrato : contratos) {
			// No deduplication is done, so a representative shared by contracts appears once per
			// contract.
			representantes.addAll(contrato.getRepresentantesContrato());
		}
		return representantes;
	}
	
	private void desvincularRepresentante(NotaContratoLocacao nota) throws ExceptionService{
		List<RepresentanteContratoComissao> toDelete = new ArrayList<>();
		List<RepresentanteContratoComissao> toUpdate = new ArrayList<>();
		for (RepresentanteContratoComissao representante : nota.getRepresentantesComissao()) {
			// Every representative is detached from the invoice. Those with no contract are
			// deleted, and those still tied to a contract are saved.
			representante.setNotaContratoLocacao(null);
			if(representante.getContratoLocacao() == null){
				toDelete.add(representante);
			}else{
				toUpdate.add(representante);
			}
		}
		// The invoice gets a new empty list, so the invoice object no longer holds the
		// representatives whether the saves and deletes below succeed or not.
		nota.setRepresentantesComissao(new ArrayList<RepresentanteContratoComissao>());
		// Updates are saved before the deletes run; a failure in either propagates as
		// ExceptionService.
		CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAORepresentanteComissaoContrato(), toUpdate);
		CoreService.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAORepresentanteComissaoContrato(), toDelete);
	}
}
