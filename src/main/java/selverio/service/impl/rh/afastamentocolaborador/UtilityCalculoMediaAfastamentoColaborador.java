/*
 * Builds lists of MediaAfastamentoColaborador entries for a collaborator's leave, with one path
 * for variable events and one for fixed events. The variable path loads up to the six most recent
 * finalized normal payroll movements. It then sums, per TipoCalculoEvento, either the reference or
 * the value of each non-fixed event item whose type takes part in leave averages. The fixed path
 * queries the collaborator's fixed events whose type has a non-zero mediaAfastamentos, loads each
 * TipoCalculoEvento by its identifier and wraps it with its average type. All queries run on the
 * session from CoreBdUtil.
 */
package selverio.service.impl.rh.afastamentocolaborador;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ItemMovimentoFolha;
import selverio.model.vo.MediaAfastamentoColaborador;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.TipoCalculoEvento;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityCalculoMediaAfastamentoColaborador {

	/**
	 * Movements are ordered by the period's end date, newest first, and setMaxResults(6) keeps
	 * only the first six; fewer movements just means fewer are summed.
	 */
	public List<MediaAfastamentoColaborador> calcularMediasVariaveisAfastamento(Colaborador colaborador, Date dataAfastamento) {
	
		//busca as 6 ultimas folhas normais finalizadas do colaborador.

		String hql = " select mov " +
				" from MovimentoFolha mov " +
				" where  mov.colaborador = :colaborador " +
				" and  mov.finalizado = :sim " + 
				" and  mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaDePagamento " + 
				" and  mov.statusFolha.codigo = :folhaNormal " +
				" order by mov.aberturaPeriodo.dataFinal  DESC ";		
		
		List movs = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("colaborador", colaborador)
				.setShort("folhaDePagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
				.setShort("sim", (short) 1)
				.setShort("folhaNormal", ConstantsTipoCalculoEvento.FOLHA_NORMAL)
				.setMaxResults(6).list();
			
			if (movs != null && !movs.isEmpty()){
				//fazer o rateio de valores desse movimentos.
				return ratearValores(movs);
										
			}		
		
			return null;
		
	}

	/**
	 * Entries are matched by TipoCalculoEvento equality through a linear scan, so each type
	 * appears once no matter how many items carry it. For example, an event with value 100 in one
	 * movement and 150 in another ends as one entry with value 250.
	 */
	private List<MediaAfastamentoColaborador> ratearValores(List<MovimentoFolha> movs) {
	
		List<MediaAfastamentoColaborador> retornoMedias = new ArrayList<MediaAfastamentoColaborador>();
		
		TipoCalculoEvento newTp;
		Short tipoMedia;
		boolean achou = false;
		
		for (MovimentoFolha mov : movs){			
			for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()){			
				// Only items of non-fixed events (eventoFixo 0) are taken, and only when their
				// type's mediaAfastamentos differs from SEM_MEDIA.
				if (item.getEventoColaborador().getEventoFixo().equals((short) 0) && 
						!item.getEventoColaborador().getTipoCalculoEvento().getMediaAfastamentos().equals(ConstantsTipoCalculoEvento.SEM_MEDIA)){
										
					newTp = item.getEventoColaborador().getTipoCalculoEvento();
					tipoMedia = item.getEventoColaborador().getTipoCalculoEvento().getMediaAfastamentos();
					
					System.err.println(newTp.getEvento().getDescricao());
					
					achou = false;
					for (MediaAfastamentoColaborador mediaAfastamento : retornoMedias){
						if (mediaAfastamento.getTipoCalculoEvento().equals(newTp)){
							// MEDIA_REFERENCIA types accumulate the reference, and every other
							// average type accumulates the value.
							if (tipoMedia.equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA))
								mediaAfastamento.setReferencia(mediaAfastamento.getReferencia() + item.getReferencia());
							else
								mediaAfastamento.setValor(mediaAfastamento.getValor() + item.getValor());
							
							achou = true;
							break;
							
						}
					}
					
					if (!achou){						
						
						MediaAfastamentoColaborador newMedia = new MediaAfastamentoColaborador();
						newMedia.setTipoCalculoEvento(newTp);
						newMedia.setTipoMedia(tipoMedia);
						
						if (newMedia.getTipoMedia().equals(ConstantsTipoCalculoEvento.MEDIA_REFERENCIA))
							newMedia.setReferencia(item.getReferencia());	
						else{
							newMedia.setValor(item.getValor());
							// Value-based entries get informarValor 1, while reference-based ones
							// keep whatever the constructor set.
							newMedia.setInformarValor((short) 1);
						}
						retornoMedias.add(newMedia);
					}
					
				}
			}
		}
		
		return retornoMedias;
	}

	
	/**
	 * AliasToEntityMapResultTransformer turns each row into a map keyed by the HQL aliases
	 * ID_EVENTO and TIPO_MEDIA. No distinct is applied, so two fixed events sharing a type give
	 * two entries.
	 */
	public List<MediaAfastamentoColaborador> calcularMediasFixasAfastamento(Colaborador colaborador) {
		
		List retorno;
		// The average type is read from mediaAfastamentos, and the filter is on mediaAfastamentos
		// being non-zero.
		String hql = " select  evt.tipoCalculoEvento.identificador as ID_EVENTO, " + 
		" evt.tipoCalculoEvento.mediaAfastamentos as TIPO_MEDIA " + 
		" from EventoColaborador evt " +
		" where  evt.eventoFixo = :sim " +
		" and  evt.tipoCalculoEvento.mediaAfastamentos <> :nao " +
		" and  evt.colaborador = :colaborador ";  
		
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setShort("sim", (short) 1)
			.setShort("nao", (short) 0)
			.setEntity("colaborador", colaborador)
			.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

		for (Object obj : ret)
		{
			HashMap hash = (HashMap) obj;
			hash.put("VALOR", (double)0);
			hash.put("REFERENCIA", (double)0);			
		}
		
		retorno = new ArrayList();			
		for (Object obj : ret)
		{
			HashMap h = (HashMap) obj;
			Long id = (Long) h.get("ID_EVENTO");
			// Runs one extra query per row to load the full TipoCalculoEvento by its identifier.
			TipoCalculoEvento tipo = findTipoCalculoEvento(id);
			h.put("TIPO_CALCULO", tipo);
			
			retorno.add(h);
		}
		
		return createMedia(retorno);
		
	}
	
	

	private TipoCalculoEvento findTipoCalculoEvento(Long id) {
		
		String hql = " from TipoCalculoEvento t " + 
		" where t.identificador = :id ";		
		
		// uniqueResult gives null when no row matches and throws when more than one does.
		return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("id", id).uniqueResult();	
		
	}

	private List<MediaAfastamentoColaborador> createMedia(List retorno) {
		List<MediaAfastamentoColaborador> medias = new ArrayList<>();		
		
		for (Object obj : retorno)
		{
			HashMap hash = (HashMap) obj;
			// TIPO_MEDIA holds the type's mediaAfastamentos as selected in the fixed-event query.
			Short tipoMedia = (Short) hash.get("TIPO_MEDIA");
			TipoCalculoEvento tp = (TipoCalculoEvento) hash.get("TIPO_CALCULO");			
			MediaAfastamentoColaborador media = new MediaAfastamentoColaborador(tp, tipoMedia);
			medias.add(media);
		}
		
		return medias;
	}

	
	
}
