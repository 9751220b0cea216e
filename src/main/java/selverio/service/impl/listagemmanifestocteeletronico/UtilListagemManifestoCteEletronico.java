/*
 * Builds the electronic CTe manifest listing. An HQL query joins each manifest to its company,
 * transport set, vehicle, motorista and aggregate transporter, and optionally to linked CTes and
 * own invoices, returning one map per distinct row. The filter values and the print flag are then
 * copied into the caller's parameter map. The report options service runs on that map with
 * isPaisagem true, and the core report service fills LISTAGEM_MANIFESTO_CTE_ELETRONICO.jasper with
 * the rows.
 */
package selverio.service.impl.listagemmanifestocteeletronico;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilListagemManifestoCteEletronico {

	/**
	 * The tipo value that restricts the listing to manifests with status 100; any other tipo lists
	 * every status.
	 */
	private Short NAO_ENCERRADOS = 1;

	/**
	 * tipo only shapes the query and never reaches the report parameters, while
	 * imprimirDadosNotaFiscalPropriaCte only reaches the report.
	 */
	JasperPrint gerarListagemManifestoCteEletronico(Short tipo, Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarMotorista, Long motoristaInicial,
			Long motoristaFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarManifestoCteEletronico, Long manifestoCteEletronicoNumero, Short filtrarNotaFiscalPropria,
			Long notaFiscalPropriaNumero, Short filtrarCte, Long cteNumero, Short imprimirDadosNotaFiscalPropriaCte, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {
		List<HashMap> dados = pesquisarManifestoCteEletronico(tipo, filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarMotorista, motoristaInicial, motoristaFinal, filtrarEmpresa,
				empresaInicial, empresaFinal, filtrarManifestoCteEletronico, manifestoCteEletronicoNumero, filtrarNotaFiscalPropria, notaFiscalPropriaNumero, filtrarCte, cteNumero);
		return gerarJasperPrintManifestoCteEletronico(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarMotorista, motoristaInicial, motoristaFinal, filtrarEmpresa, empresaInicial,
				empresaFinal, filtrarManifestoCteEletronico, manifestoCteEletronicoNumero, filtrarNotaFiscalPropria, notaFiscalPropriaNumero, filtrarCte, cteNumero, imprimirDadosNotaFiscalPropriaCte,
				fecho, nodo, parametros, dados);
	}

	private List<HashMap> pesquisarManifestoCteEletronico(Short tipo, Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarMotorista, Long motoristaInicial,
			Long motoristaFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarManifestoCteEletronico, Long manifestoCteEletronicoNumero, Short filtrarNotaFiscalPropria,
			Long notaFiscalPropriaNumero, Short filtrarCte, Long cteNumero) {
		// The left joins keep manifests that have no CTe or no own invoice, with nulls in those
		// columns. An active invoice or CTe number filter drops such rows, since a comparison with
		// null is never true. A manifest with two CTes and three invoices yields six joined rows,
		// and DISTINCT removes only exact duplicates. CAST(m.dataEmissao AS date) drops the time,
		// so a manifest emitted late on the final date still falls inside the inclusive range.
		Session s = CoreBdUtil.getInstance().getSession();

		// Each document column takes the CTe's value, or else the NF-e's (Firebird's coalesce
		// does not mix the note's date with the CTe's timestamp, hence the cast).
		String hql = "" + "SELECT DISTINCT e.identificador       AS ID_EMPRESA, "
				+ "       s.nome                AS EMPRESA, "
				+ "       m.serie               AS SERIE, "
				+ "       m.numero              AS NUMERO, "
				+ "       m.dataEmissao         AS DATA_EMISSAO, "
				+ "       m.status              AS STATUS, "
				+ "       r.identificador       AS ID_AGREGADO, "
				+ "       a.nome                AS AGREGADO, "
				+ "       o.identificador       AS ID_MOTORISTA, "
				+ "       p.nome                AS MOTORISTA, "
				+ "       m.pesoBrutoTotalCarga AS PESO_TOTAL_CARGA, "
				+ "       m.valorTotalCarga     AS VALOR_TOTAL_MERCADORIA, "
				+ "       v.placa               AS PLACA_PRINCIPAL, "
				+ "       coalesce(c.serie, n.serie) AS SERIE_CTE_NFE, "
				+ "       coalesce(c.numero, n.numeroNota) AS NUMERO_CTE_NFE, "
				+ "       coalesce(c.dataEmissao, cast(n.dataEmissaoNota as timestamp)) AS DATA_EMISSAO_CTE_NFE, "
				+ "       coalesce(l.identificador, cl.identificador) AS ID_CLIENTE, "
				+ "       coalesce(pe.nome, po.nome) AS CLIENTE, "
				+ "       coalesce(cv.vrPrestacao, vn.valorTotal) AS VALOR_CTE_NFE "
				+ "FROM ManifestoCteEletronico m "
				+ "INNER JOIN m.empresa e "
				+ "INNER JOIN e.pessoa s "
				+ "INNER JOIN m.conjuntoTransportador t "
				+ "INNER JOIN t.conjuntoTranspVeiculo j "
				+ "INNER JOIN j.veiculo v "
				+ "LEFT JOIN  m.cte cc "
				+ "LEFT JOIN cc.cte c "
				+ "LEFT JOIN  c.clienteTomador ct "
				+ "LEFT JOIN  ct.cliente l "
				+ "LEFT JOIN  l.pessoa pe "
				+ "LEFT JOIN  c.cteVlrImpostos cv "
				+ "LEFT JOIN  m.nfe nn "
				+ "LEFT JOIN nn.nfe n "
				+ "LEFT JOIN  n.unidadeFatCliente u "
				+ "LEFT JOIN  u.cliente cl "
				+ "LEFT JOIN  cl.pessoa po "
				+ "LEFT JOIN n.valoresNfPropria vn "
				+ "INNER JOIN t.motorista o "
				+ "INNER JOIN o.pessoa p "
				+ "INNER JOIN t.transportadorAgregado r "
				+ "INNER JOIN r.pessoa a "
				+ "WHERE j.placaPrincipal = :placaPrincipal "
				+ "AND   (:filtrarDataEmissao <> 1 OR CAST(m.dataEmissao AS date) BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) "
				+ "AND   (:filtrarMotorista   <> 1 OR o.identificador             BETWEEN :motoristaInicial   AND :motoristaFinal) "
				+ "AND   (:filtrarEmpresa     <> 1 OR e.identificador             BETWEEN :empresaInicial     AND :empresaFinal) "
				+ "AND   (:filtrarManifestoCteEletronico <> 1 OR m.numero     = :manifestoCteEletronicoNumero) "
				+ "AND   (:filtrarNotaFiscalPropria      <> 1 OR n.numeroNota = :notaFiscalPropriaNumero) "
				+ "AND   (:filtrarCte                    <> 1 OR c.numero     = :cteNumero)";

		// Short.equals matches only another Short with value 1, so tipo 1 adds the status
		// condition, and 0 or 2 leave it out.
		if (tipo.equals(NAO_ENCERRADOS)) {
			hql += " AND m.status = 100";
		}

		// ORDER BY is appended after the optional status condition so it stays the last clause;
		// rows sort by company, manifest number, invoice number, then CTe number.
		hql += " ORDER BY e.identificador, m.numero, n.numeroNota, c.numero";

		Query q = s.createQuery(hql);

		// Only vehicle links whose placaPrincipal equals 1 pass the join condition, so other
		// plates of the transport set never appear.
		q.setShort("placaPrincipal", (short) 1);
		// Every setter here except setDate takes a primitive, so all flags and numbers must be
		// non-null even when their filter is off.
		q.setShort("filtrarDataEmissao", filtrarDataEmissao);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setShort("filtrarMotorista", filtrarMotorista);
		q.setLong("motoristaInicial", motoristaInicial);
		q.setLong("motoristaFinal", motoristaFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("empresaInicial", empresaInicial);
		q.setLong("empresaFinal", empresaFinal);
		q.setShort("filtrarManifestoCteEletronico", filtrarManifestoCteEletronico);
		q.setLong("manifestoCteEletronicoNumero", manifestoCteEletronicoNumero);
		q.setShort("filtrarNotaFiscalPropria", filtrarNotaFiscalPropria);
		// The invoice number passes through its decimal text into an Integer, so a value outside
		// the int range, e.g. 3000000000, throws NumberFormatException.
		q.setInteger("notaFiscalPropriaNumero", Integer.valueOf(notaFiscalPropriaNumero.toString()));
		q.setShort("filtrarCte", filtrarCte);
		q.setLong("cteNumero", cteNumero);

		// Each row becomes a map keyed by the aliases, such as ID_EMPRESA or VALOR_CTE_NFE.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

	private JasperPrint gerarJasperPrintManifestoCteEletronico(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarMotorista, Long motoristaInicial,
			Long motoristaFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarManifestoCteEletronico, Long manifestoCteEletronicoNumero,
			Short filtrarNotaFiscalPropria, Long notaFiscalPropriaNumero, Short filtrarCte, Long cteNumero, Short imprimirDadosNotaFiscalPropriaCte, String fecho, Nodo nodo, HashMap parametros,
			List<HashMap> dados) throws ExceptionService {
		// These puts write into the caller's map, replacing entries with the same keys, before
		// setarParametrosRelatorio receives it.
		parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		parametros.put("FILTRAR_MOTORISTA", filtrarMotorista);
		parametros.put("MOTORISTA_INICIAL", motoristaInicial);
		parametros.put("MOTORISTA_FINAL", motoristaFinal);
		parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		parametros.put("FILTRAR_MANIFESTO_CTE_ELETRONICO", filtrarManifestoCteEletronico);
		parametros.put("MANIFESTO_CTE_ELETRONICO_NUMERO", manifestoCteEletronicoNumero);
		parametros.put("FILTRAR_NOTA_FISCAL_PROPRIA", filtrarNotaFiscalPropria);
		parametros.put("NOTA_FISCAL_PROPRIA_NUMERO", notaFiscalPropriaNumero);
		parametros.put("FILTRAR_CTE", filtrarCte);
		parametros.put("CTE_NUMERO", cteNumero);
		parametros.put("IMPRIMIR_DADOS_NOTA_FISCAL_PROPRIA_CTE", imprimirDadosNotaFiscalPropriaCte);
		parametros.put("FECHO", fecho);

		// The same map goes in together with isPaisagem true and the node; the lots listing sends
		// no isPaisagem attribute.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(
				CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");

		// The template lives under the configured reports root in
		// transportador/manifestocte/listagem/listagemmanifestocteeletronico, joined with the
		// platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportador" + File.separator + "manifestocte" + File.separator + "listagem"
				+ File.separator + "listagemmanifestocteeletronico" + File.separator + "LISTAGEM_MANIFESTO_CTE_ELETRONICO.jasper";

		// A fresh context carries the path, the parameters and the query rows to
		// getJasperPrintDataSource, whose result is cast to JasperPrint.
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
}
