/*
 * Saves an NF-e cancellation event after turning off each active boleto of each titulo on the
 * event's invoice. Every changed boleto is saved on its own before the event is saved and the
 * result returned.
 */
package selverio.service.impl.evtnfecancelamento;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.EvtNFeCancelamento;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceEvtNfeCancelamento extends CoreService {

	public static final String SALVAR_EVT_CANCELAMENTO = "salvarEvtCancelamento";

	public Object salvarEvtCancelamento(CoreRequestContext request) throws ExceptionDatabase {
		EvtNFeCancelamento evtNFeCancelamento = (EvtNFeCancelamento) request.getAttribute("evtNFeCancelamento");
		for(Titulo titulo : evtNFeCancelamento.getNotaFiscalPropria().getTitulos()) {
			for(BoletoTitulo boleto : titulo.getBoletoTitulo()) {
				// Only boletos whose ativo equals 1 are changed and saved; a null ativo throws
				// NullPointerException.
				if(boleto.getAtivo().equals((short) 1)) {
					boleto.setAtivo((short) 0);
					CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdate(boleto);
				}
			}
		}
		return CoreDAOFactory.getInstance().getDAOEvtNFeCancelamento().saveOrUpdate(evtNFeCancelamento);
	}

}
