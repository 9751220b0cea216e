/*
 * Fiscal ticket service operations, each reading its inputs from named request attributes and
 * delegating the work. Three go to the ticket DAO: a search by date range and company, the list of
 * open tickets, and the open ticket for a plate. XML creation and XML import go to helper objects
 * created anew on every call. Each public string constant equals the name of the method it stands
 * for, so callers can select an operation by that name.
 */
package selverio.service.impl.ticketfiscal;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.TicketFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.jdom2.Element;

public class ServiceTicketFiscal extends CoreService {

	public static final String FIND_TICKET_FISCAL = "findTicketFiscal";
	public static final String PESQUISAR_TICKET_FISCAL_EM_ABERTO = "pesquisarTicketFiscalEmAberto";
	public static final String VERIFICAR_PLACA_EM_ABERTO = "verificarPlacaEmAberto";
	public static final String CRIAR_XML_TICKET_FISCAL = "criarXmlTicketFiscal";
	public static final String IMPORTAR_XML_TICKET_FISCAL = "importarXmlTicketFiscal";

	public List findTicketFiscal(CoreRequestContext request) {

		// The dates and the company are passed on as given, including null, so the DAO decides how
		// a missing bound or company is treated.
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");

		return CoreDAOFactory.getInstance().getDAOTicketFiscal().findTicketFiscal(dataInicial, dataFinal, empresa);
	}
	
	public List pesquisarTicketFiscalEmAberto(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAOTicketFiscal().pesquisarTicketFiscalEmAberto();
	}
	
	public TicketFiscal verificarPlacaEmAberto(CoreRequestContext request) {
		// The plate string is passed on unchanged, with no trimming or case change here.
		String placa = (String) request.getAttribute("placa");
		return CoreDAOFactory.getInstance().getDAOTicketFiscal().verificarPlacaEmAberto(placa);
	}
	
	public List criarXmlTicketFiscal(CoreRequestContext request) throws ExceptionDatabase {
		// The attribute is cast to a raw List, so the element type is not checked at this point.
		List<TicketFiscal> ticketFiscal = (List) request.getAttribute("ticketFiscal");
		return new UtilCriarXmlTicketFiscal().criarTicketFiscal(ticketFiscal);		
	}
	
	public void importarXmlTicketFiscal(CoreRequestContext request) throws ExceptionDatabase, ParseException, ExceptionService {
		// The attribute must be a JDOM Element holding the ticket XML; parsing and saving happen
		// in the helper, and its database, parse and service exceptions reach the caller.
		Element xmlTicket = (Element) request.getAttribute("xmlTicket");
		new UtilImportarXmlTicketFiscal().importarTicketFiscal(xmlTicket);
	}

}
