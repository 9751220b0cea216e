/*
 * Lists the bank movements tied to a fiscal printer for one cash-control day. The printer, the
 * date and the opening and closing times are taken from the request and passed straight to the
 * MovimentoBancario DAO.
 */
package selverio.service.impl.movimentobancario;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ImpressoraFiscal;
import selverio.model.vo.MovimentoBancario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceMovimentoBancario extends CoreService {

    public static final String FIND_MOVIMENTOS_POR_IMPRESSORA_FISCAL = "findMovimentosPorImpressoraFiscal";

    public List<MovimentoBancario> findMovimentosPorImpressoraFiscal(CoreRequestContext request) throws ExceptionService {
        ImpressoraFiscal impressoraFiscal = (ImpressoraFiscal) request.getAttribute("impressoraFiscal");
        // The date and the two times are separate Date attributes, and the DAO decides how they
        // combine into a range.
        Date dataControlecaixa = (Date) request.getAttribute("dataControlecaixa");
        Date horaAbertura = (Date) request.getAttribute("horaAbertura");
        Date horaFechamento = (Date) request.getAttribute("horaFechamento");

        return CoreDAOFactory.getInstance().getDAOMovimentoBancario().findMovimentosPorImpressoraFiscal(impressoraFiscal, dataControlecaixa, horaAbertura, horaFechamento);
    }
}
