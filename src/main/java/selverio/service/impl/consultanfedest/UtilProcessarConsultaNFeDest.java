/*
 * Parses the XML answer of an NF-e query addressed to the company, checks its status and then
 * records the query with its last NSU and each new NF-e summary by access key. The query record is
 * saved before the summaries are read, and every database error is turned into an
 * ExceptionService.
 */
package selverio.service.impl.consultanfedest;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.dao.impl.DAOConsultaNFeDest;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConsultaNFeDest;
import selverio.model.vo.ConsultaNFeDestNFe;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Processes the answer of a query of the NF-e addressed to the company (retConsNFeDest): records
 * the query with its last NSU, so the next one starts after it, and each NF-e summary (resNFe)
 * whose access key is not recorded yet. Reads the request attributes "empresa" (Empresa) and
 * "xmlRetorno" (the answer's XML text).
 */
class UtilProcessarConsultaNFeDest {

	/**
	 * These are the only two cStat values accepted; any other status, including a missing one,
	 * rejects the answer.
	 */
	private static final String DOCUMENTOS_LOCALIZADOS = "138";
	private static final String NENHUM_DOCUMENTO = "137";

	public void processarConsultaNFeDest(CoreRequestContext request) throws ExceptionService {
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		String xmlRetorno = (String) request.getAttribute("xmlRetorno");
		if (xmlRetorno == null || xmlRetorno.trim().isEmpty()) {
			throw new ExceptionService("Retorno da consulta de NF-e destinadas não informado.");
		}
		Element raiz;
		try {
			// Parser errors and I/O errors of the reader both become an ExceptionService that
			// carries the parser's message.
			raiz = new SAXBuilder().build(new StringReader(xmlRetorno)).getRootElement();
		} catch (JDOMException | IOException e) {
			throw new ExceptionService("Retorno da consulta de NF-e destinadas inválido: " + e.getMessage());
		}
		// Every lookup uses the root's namespace, so children in another namespace are not found;
		// a missing cStat reads as null and is rejected below.
		String cStat = raiz.getChildTextTrim("cStat", raiz.getNamespace());
		if (!DOCUMENTOS_LOCALIZADOS.equals(cStat) && !NENHUM_DOCUMENTO.equals(cStat)) {
			throw new ExceptionService("Consulta de NF-e destinadas rejeitada: " + cStat + " - " + raiz.getChildTextTrim("xMotivo", raiz.getNamespace()));
		}
		try {
			ConsultaNFeDest consulta = new ConsultaNFeDest();
			consulta.setEmpresa(empresa);
			consulta.setDataConsulta(new Date());
			String ultNSU = raiz.getChildTextTrim("ultNSU", raiz.getNamespace());
			// A missing or empty ultNSU stores a null NSU; a non-numeric one makes Integer.valueOf
			// throw NumberFormatException, which leaves this method unwrapped.
			consulta.setNumeroNSU(ultNSU != null && !ultNSU.isEmpty() ? Integer.valueOf(ultNSU) : null);
			new DAOConsultaNFeDest().saveOrUpdate(consulta);

			for (Element ret : raiz.getChildren("ret", raiz.getNamespace())) {
				Element resNFe = ret.getChild("resNFe", raiz.getNamespace());
				if (resNFe == null) {
					continue;
				}
				String chNFe = resNFe.getChildTextTrim("chNFe", raiz.getNamespace());
				// A summary without chNFe, or whose key already has a record, is skipped, so
				// processing the same answer twice adds no duplicate keys.
				if (chNFe == null || CoreDAOFactory.getInstance().getDAOConsultaNFeDestNFe().getConsultaNFeDesNFePorChaveNFe(chNFe) != null) {
					continue;
				}
				ConsultaNFeDestNFe nfe = new ConsultaNFeDestNFe();
				nfe.setChNFe(chNFe);
				CoreDAOFactory.getInstance().getDAOConsultaNFeDestNFe().saveOrUpdate(nfe);
			}
		} catch (ExceptionDatabase e) {
			throw new ExceptionService("Erro ao gravar a consulta de NF-e destinadas: " + e.getMessage());
		}
	}
}
