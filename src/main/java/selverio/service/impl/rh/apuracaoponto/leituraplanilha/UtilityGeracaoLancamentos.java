/*
 * Turns imported event totals into payroll movement items. Each map carries CODIGO_EVENTO, TIPO,
 * VALOR_REFERENCIA, CENTRO_CUSTO and RESUMO_COMPETENCIA. A positive value updates the movement
 * items with that event code, or else builds a new EventoColaborador and ItemMovimentoFolha. It
 * then copies absence and certificate amounts onto the movement and records the cost-centre split.
 */
package selverio.service.impl.rh.apuracaoponto.leituraplanilha;

import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.EventoColaborador;
import selverio.model.vo.ItemIntegracaoPontoFolha;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.ResumoCompetenciaPontoColaborador;
import selverio.model.vo.TipoCalculoEvento;

public class UtilityGeracaoLancamentos {

	
	
	/**
	 * Entries with zero or negative values are skipped. Every existing item whose event code
	 * matches is updated, not only the first. The entry's cost centre is used when present,
	 * otherwise the movement's.
	 */
	public void criarLancamentosImportados(MovimentoFolha mov, List<HashMap> hashEventos, EmpresaRh empresaRh) throws ExceptionService{
		
		boolean achou = false;
		for (HashMap hashMap : hashEventos) {
			
			HashMap hh = hashMap;	
			Long codigoEvento = (Long) hh.get("CODIGO_EVENTO");		
			Short tipo = (Short) hh.get("TIPO");
			Double valorReferencia = (Double) hh.get("VALOR_REFERENCIA");
			CentroCusto centroCusto = (CentroCusto) hh.get("CENTRO_CUSTO");
			ResumoCompetenciaPontoColaborador resumoCompetencia = (ResumoCompetenciaPontoColaborador) hh.get("RESUMO_COMPETENCIA");
			
			
			if(valorReferencia > 0 ){
				for (ItemMovimentoFolha item: mov.getItensMovimentoFolha()) {
					
					if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)){
						achou = true;
						// Reference-type entries set referencia and the informarReferencia flag,
						// and only they update the movement's absence and certificate fields here.
						// Other types set valor and informarValor. Example: MEDIA_REFERENCIA with
						// 8.0 gives referencia 8.0.
						if(tipo.equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA)){
							
							item.setInformarReferencia((short) 1);
							item.setReferencia(valorReferencia);
							verificarEventosFaltasAtestado(mov, item.getEventoColaborador().getTipoCalculoEvento(), empresaRh, item.getReferencia());
								
						}else{
							item.setInformarValor((short) 1);
							item.setValor(valorReferencia);
						}
						getItensIntegrao(item, centroCusto != null ? centroCusto : mov.getCentroCusto(), resumoCompetencia);
					}
				}
				// Reached only when no item matched. The flag is reset afterwards so the next
				// entry starts from false.
				if(!achou){
					EventoColaborador evt = createEventoColaborador(codigoEvento ,mov);
					ItemMovimentoFolha item = createItemMovimentoFolha(mov,evt, tipo, valorReferencia);
					// Here the check runs for every type. A value-type item passes the 0.0
					// reference set at creation.
					verificarEventosFaltasAtestado(mov, item.getEventoColaborador().getTipoCalculoEvento(), empresaRh, item.getReferencia());
					getItensIntegrao(item, centroCusto != null ? centroCusto : mov.getCentroCusto(), resumoCompetencia);
					// The item is appended after the inner loop has ended. A later entry with the
					// same code in the same list then updates this item rather than creating
					// another.
					mov.getItensMovimentoFolha().add(item);
				}
				achou = false;
			}
			
		}
		
	}
	
	/**
	 * The new event covers the dates of the movement's period opening. It is created with
	 * tipoOcorrencia 2, eventoFixo 0 and value 0.0.
	 */
	private EventoColaborador createEventoColaborador(Long codigoEvento, MovimentoFolha mov ) throws ExceptionService{
		EventoColaborador evento = new EventoColaborador();
		TipoCalculoEvento tipoCalculoEvento= getTipoCalculoEvento(codigoEvento);
		evento.setTipoCalculoEvento(tipoCalculoEvento);
		evento.setColaborador(mov.getColaborador());
		evento.setDataInicial(mov.getAberturaPeriodo().getDataInicio());
		evento.setDataFinal(mov.getAberturaPeriodo().getDataFinal());
		evento.setTipoOcorrencia((short) 2);
		evento.setEventoFixo((short) 0);
		evento.setValor(0.0);
		return evento; 
	}
	
	
	/**
	 * Lookup is by event code only. uniqueResult returns null when no type has the code and raises
	 * an error when more than one does.
	 */
	private TipoCalculoEvento getTipoCalculoEvento(Long codigoEvento){
		
		String hql = " select t " +
					 " from TipoCalculoEvento t " +
					 " where " +
					 " t.evento.codigo = :codEvento ";
		
		TipoCalculoEvento tipoCalculoEvento = (TipoCalculoEvento) CoreBdUtil.getInstance().getSession()
				.createQuery(hql)
				.setLong("codEvento", codigoEvento)
				.uniqueResult(); 
		return tipoCalculoEvento; 
	}	
	
	/**
	 * Valor and referencia both start at 0.0, so whichever one is not informed stays zero.
	 */
	private ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha vo, EventoColaborador ev,Short tipo,Double valorReferencia){
		ItemMovimentoFolha i = new ItemMovimentoFolha();
		i.setMovimentoFolha(vo);
		i.setValor(0.0);
		i.setReferencia(0.0);
		i.setEventoColaborador(ev);
		i.setGeraFeriDecRec(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO);		
		if(tipo.equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA)){
			i.setInformarReferencia((short) 1);
			i.setReferencia(valorReferencia);
		}else{
			i.setInformarValor((short) 1);
			i.setValor(valorReferencia);
		}
		return i;
	
	}
	
	/**
	 * The event type is compared with four company-configured types, skipping any that are null.
	 * The checks are independent, so a type configured for two roles sets both fields. Only the
	 * two certificate matches turn on informarAtestadoManual.
	 */
	private void verificarEventosFaltasAtestado(MovimentoFolha mov, TipoCalculoEvento tipoCalculoEvento, EmpresaRh empresaRh,Double valor){
		
		if(empresaRh.getTipoCalculoAtestado() != null && empresaRh.getTipoCalculoAtestado().equals(tipoCalculoEvento)){
			mov.setInformarAtestadoManual((short) 1);
			mov.setDiasAtestado(valor);
		}
		
		if(empresaRh.getTpAtestadoHoras() != null && empresaRh.getTpAtestadoHoras().equals(tipoCalculoEvento)){
			mov.setInformarAtestadoManual((short) 1);
			mov.setHorasAtestado(valor);
		}
		
		if(empresaRh.getTpFaltaHoras() != null && empresaRh.getTpFaltaHoras().equals(tipoCalculoEvento)){
			mov.setHorasFaltas(valor);
		}
		
		if(empresaRh.getTpFaltas() != null && empresaRh.getTpFaltas().equals(tipoCalculoEvento)){		
			mov.setDiasFaltosos(valor);
		}
	}
	
	/**
	 * Without a cost centre nothing is recorded. A matching split adds the item's referencia, for
	 * example 4.0 + 8.0 = 12.0. A new split starts from the summary's quantity.
	 */
	private void getItensIntegrao(ItemMovimentoFolha item, CentroCusto centroCusto, ResumoCompetenciaPontoColaborador resumoCompetencia){
		
		if(centroCusto != null){
			boolean achou = false;
			for (ItemIntegracaoPontoFolha itemIntegracao : item.getItensPontoFolha()) {
				if(itemIntegracao.getCentroCusto().equals(centroCusto) && item.getEventoColaborador().getTipoCalculoEvento().equals(resumoCompetencia.getTipoCalculoEvento())){
					achou = true;
					itemIntegracao.setReferenciaRateio(itemIntegracao.getReferenciaRateio() +item.getReferencia());
					break;
				}
			}
			
			if(!achou){
				ItemIntegracaoPontoFolha i = new ItemIntegracaoPontoFolha();
				i.setCentroCusto(centroCusto);
				i.setResumoCompetencia(resumoCompetencia);
				i.setReferenciaRateio(resumoCompetencia.getQuantidade());
				i.setItemFolha(item);
				item.getItensPontoFolha().add(i);		
			}
		}

	}

}
