/*
 * Reads a Cliente, or a Cooperado and an EventoCooperado, from the CoreRequestContext under fixed
 * attribute keys. It passes them to the cooperado DAO from CoreDAOFactory and returns the DAO's
 * result unchanged. The two constants equal the names of the two methods.
 */
package selverio.service.impl.cooperado;

import java.io.IOException;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cliente;
import selverio.model.vo.Cooperado;
import selverio.model.vo.EventoCooperado;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCooperado extends CoreService {

    public static final String FIND_COOPERADO_POR_CLIENTE = "findCooperadoPorCliente";
    public static final String FIND_TITULO_COOPERADO_POR_EVENTO = "findTituloCooperadoPorEvento";

    public Cooperado findCooperadoPorCliente(CoreRequestContext cq) throws ExceptionService, IOException {
        // The caller must store a Cliente under "cliente"; a value of another type makes this cast
        // throw ClassCastException.
        Cliente cliente = (Cliente) cq.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOCooperado().findCooperadoPorCliente(cliente);
    }

    /**
     * Both "cooperado" and "eventoCooperado" are read before the call, and either may be absent
     * when handed to the DAO.
     */
    public List findTituloCooperadoPorEvento(CoreRequestContext request) {
        Cooperado cooperado = (Cooperado) request.getAttribute("cooperado");
        EventoCooperado eventoCooperado = (EventoCooperado) request.getAttribute("eventoCooperado");
        return CoreDAOFactory.getInstance().getDAOCooperado().findTituloPorEventoCooperado(cooperado, eventoCooperado);
    }
}
