/*
 * Reads a ticket element and finds its company by CNPJ. It then loads the ticket with that
 * company, number and series, or starts a new one. Plate, opening date and closed flag are copied
 * onto the ticket before saveOrUpdate stores it.
 */
package selverio.service.impl.ticketfiscal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.TicketFiscal;

import org.jdom2.Element;

/**
 * Saves a fiscal ticket read from the element UtilCriarXmlTicketFiscal writes: the ticket of the
 * same company, number and series is updated, or a new one is created.
 */
class UtilImportarXmlTicketFiscal {

	public void importarTicketFiscal(Element xmlTicket) throws ExceptionDatabase, ParseException, ExceptionService {
		String cnpj = xmlTicket.getChildTextTrim("cnpjEmpresa");
		List empresas = CoreBdUtil.getInstance().getSession().createQuery(" select e from Empresa e where e.pessoa.complemento.cnpj = :cnpj ").setString("cnpj", cnpj)
				.setMaxResults(1).list();
		if (empresas.isEmpty()) {
			throw new ExceptionService("Empresa do ticket não cadastrada com o CNPJ: " + cnpj);
		}
		Empresa empresa = (Empresa) empresas.get(0);
		// A missing or non-numeric numero throws NumberFormatException here.
		Integer numero = Integer.valueOf(xmlTicket.getChildTextTrim("numero"));
		String serie = xmlTicket.getChildTextTrim("serie");

		TicketFiscal ticket = CoreDAOFactory.getInstance().getDAOTicketFiscal().pesquisarTicketFiscalNumero(empresa, numero, serie);
		// Company, number and series are the lookup key, so they are set only on a new ticket.
		if (ticket == null) {
			ticket = new TicketFiscal();
			ticket.setEmpresa(empresa);
			ticket.setNumero(numero);
			ticket.setSerie(serie);
		}
		ticket.setPlaca(xmlTicket.getChildTextTrim("placa"));
		String dataAbertura = xmlTicket.getChildTextTrim("dataAbertura");
		// An empty date, as written for a ticket without one, leaves the stored date unchanged;
		// text in another format throws ParseException.
		if (dataAbertura != null && !dataAbertura.isEmpty()) {
			ticket.setDataAbertura(new SimpleDateFormat(UtilCriarXmlTicketFiscal.FORMATO_DATA).parse(dataAbertura));
		}
		String fechado = xmlTicket.getChildTextTrim("fechado");
		// An empty or absent fechado gives 0, the same default the writer uses for null.
		ticket.setFechado(fechado != null && !fechado.isEmpty() ? Short.valueOf(fechado) : (short) 0);
		CoreDAOFactory.getInstance().getDAOTicketFiscal().saveOrUpdate(ticket);
	}
}
