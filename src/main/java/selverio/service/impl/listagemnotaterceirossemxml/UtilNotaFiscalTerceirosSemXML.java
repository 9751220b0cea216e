/*
 * Builds a report of third-party invoices that have no stored XML. The entry method reads the
 * filters from the request context and queries the invoices as maps keyed by alias. It then drops
 * every invoice whose ID matches an XML record from the XML store and sorts the rest by ID. The
 * sorted list and the filter parameters go to the core report service, which fills a compiled
 * .jasper file. An XMLStoreException from the lookup is rethrown as an ExceptionService.
 */
package selverio.service.impl.listagemnotaterceirossemxml;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNfeTerceiros;

class UtilNotaFiscalTerceirosSemXML {

	/**
	 * Reads its attributes under lowerCamel keys such as "filtrarData", and each cast throws
	 * ClassCastException if a caller stored a different type.
	 */
	public JasperPrint gerarNotaFiscalTerceirosSemXML(CoreRequestContext requestContext) throws ExceptionService {

		try {

			Short filtrarData = (Short) requestContext.getAttribute("filtrarData");
			Date dataInicial = (Date) requestContext.getAttribute("dataInicial");
			Date dataFinal = (Date) requestContext.getAttribute("dataFinal");
			Short filtrarFornecedor = (Short) requestContext.getAttribute("filtrarFornecedor");
			Long fornecedorInicial = (Long) requestContext.getAttribute("fornecedorInicial");
			Long fornecedorFinal = (Long) requestContext.getAttribute("fornecedorFinal");
			String fecho = (String) requestContext.getAttribute("fecho");
			HashMap defaultParameters = (HashMap) requestContext.getAttribute("defaultParameters");

			// The three steps depend on each other: each one works on the list the previous one
			// returned, and the sort reorders the filtered list in place.
			List notaTerceiros = findNotaTerceiros(filtrarData, dataInicial, dataFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal);
			List notaTerceirosSemXML = findNotasSemXML(notaTerceiros);
			List ordenada = getListaOrdenada(notaTerceirosSemXML);

			HashMap parametros = new HashMap();
			parametros.put("FILTRAR_DATA", filtrarData);
			parametros.put("DATA_INICIAL", dataInicial);
			parametros.put("DATA_FINAL", dataFinal);
			parametros.put("FILTRAR_FORNECEDOR", filtrarFornecedor);
			parametros.put("FORNECEDOR_INICIAL", fornecedorInicial);
			parametros.put("FORNECEDOR_FINAL", fornecedorFinal);
			parametros.put("FECHO", fecho);

			// The defaults are merged last, so HashMap.putAll replaces any filter entry that has
			// the same key.
			parametros.putAll(defaultParameters);

			// The path is built from the JVM working directory, so the reports folder must sit
			// under the directory the process starts in.
			String path = System.getProperty("user.dir");
			path += File.separator + "reports" + File.separator + "suprimentos" + File.separator + "gestaorecebimentos" + File.separator + "listagens" + File.separator + "notafiscalsemxml" + File.separator + "BEANS_LISTAGEM_NOTA_TERCEIROS_SEM_XML.jasper";

			CoreRequestContext relatorio = new CoreRequestContext();
			relatorio.setAttribute("path", path);
			relatorio.setAttribute("parametros", parametros);
			relatorio.setAttribute("dados", ordenada);
			Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

			return (JasperPrint) jasperPrint;
		} catch (XMLStoreException ex) {

			throw new ExceptionService("Erro ao pesquisar XML das Notas!");

		}

	}

	/**
	 * Each clause is added only when its flag equals 1, and the connecting keyword depends on
	 * whether the date clause is there; for example, filtrarData 0 with filtrarFornecedor 1 gives
	 * "... FROM NotaFiscalTerceiros n WHERE n.unidadeFatFornecedor.fornecedor.identificador
	 * BETWEEN ...".
	 */
	private List findNotaTerceiros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal) {

		Session session = CoreBdUtil.getInstance().getSession();

		String hql = "SELECT n.identificador as ID, " + //0
				" n.dataEntrada as DATA_ENTRADA_SAIDA, " + //1
				" n.serie as SERIE, " + // 2
				" n.numeroNota as NUMERO, " + // 3 
				" n.unidadeFatFornecedor.fornecedor.pessoa.nome as FORNECEDOR" + // 4
				" FROM NotaFiscalTerceiros n";
		if (filtrarData == 1) {
			hql += " WHERE n.dataEntrada BETWEEN :dataInicial AND :dataFinal";
		}

		if (filtrarFornecedor == 1) {
			if (filtrarData == 0) {
				hql += " WHERE";
			} else {
				hql += " AND";
			}
			hql += " n.unidadeFatFornecedor.fornecedor.identificador BETWEEN :fornecedorInicial AND :fornecedorFinal";
		}

		Query query = session.createQuery(hql);
		// Parameters are bound under the same conditions that added their clauses, because
		// Hibernate rejects a named parameter that the query text does not contain.
		if (filtrarData == 1) {
			// setDate binds the value as a SQL DATE, so the time of day in dataInicial and
			// dataFinal is dropped.
			query.setDate("dataInicial", dataInicial);
			query.setDate("dataFinal", dataFinal);
		}
		if (filtrarFornecedor == 1) {
			query.setLong("fornecedorInicial", fornecedorInicial);
			query.setLong("fornecedorFinal", fornecedorFinal);
		}
                
                // Each row becomes a map keyed by the aliases ID, DATA_ENTRADA_SAIDA, SERIE,
                // NUMERO and FORNECEDOR, and the later steps and the report read these keys.
                query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE); 
                return query.list();
	}

	/**
	 * Collects all invoice IDs so the XML store is queried once. With no invoices the store is not
	 * called, both sizes are 0, and the method returns an empty list.
	 */
	private List findNotasSemXML(List<HashMap> notaTerceiros) throws XMLStoreException {

		List result = new ArrayList();
		List ids_nota = new ArrayList();
		List<XMLNfeTerceiros> xmls = new ArrayList<XMLNfeTerceiros>();

		for (HashMap nota : notaTerceiros) {
			ids_nota.add(nota.get("ID"));
		}

		if (!ids_nota.isEmpty()) {
			xmls = XMLStoreService.findListXmlNfeTerceiros(ids_nota);
		}

		// Equal counts are taken to mean every invoice has an XML; for example, 3 invoices and 3
		// XML records give an empty result without any per-invoice check.
		if (notaTerceiros.size() != xmls.size()) {

			// Each invoice scans the whole XML list through temId, so the cost grows as invoices
			// times XML records.
			for (HashMap nota : notaTerceiros) {
				// mantém apenas as notas que não possuem xml
				if (!temId(xmls, (Long) nota.get("ID"))) {
					result.add(nota);
				}
			}
		} else {
			return new ArrayList();
		}

		return result;

	}

	private boolean temId(List<XMLNfeTerceiros> xmls, Long id) {

		for (XMLNfeTerceiros xml : xmls) {

			// Long.equals compares by value, so a record whose idNotaTerceiros is null never
			// matches.
			if (id.equals(xml.getIdNotaTerceiros())) {
				return true;
			}

		}

		return false;

	}

	/**
	 * Sorts ascending by the "ID" key, casting it to Long, and returns the same list object; a
	 * null list returns null.
	 */
	private List getListaOrdenada(List movimentos) {
		if (movimentos != null) {
			Collections.sort(movimentos, new Comparator() {
				@Override
				public int compare(Object objeto1, Object objeto2) {
					HashMap movimento1 = (HashMap) objeto1;
					HashMap movimento2 = (HashMap) objeto2;
					return ((Long) movimento1.get("ID")).compareTo((Long) movimento2.get("ID"));
				}
			});
			return movimentos;
		}
		return null;
	}

}
