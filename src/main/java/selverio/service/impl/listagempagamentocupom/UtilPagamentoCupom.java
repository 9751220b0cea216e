/*
 * Builds the payment-by-coupon listing in two steps. An HQL query first sums the payments of
 * non-cancelled fiscal coupons per issue date and payment form. The filter values are then copied
 * into the caller's parameter map, and the rows and the map go to the report service. The query
 * must run first, because its result list is the data source handed to getJasperPrintDataSource.
 */
package selverio.service.impl.listagempagamentocupom;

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

public class UtilPagamentoCupom {
	
	JasperPrint gerarListagemPagamentoCupom(Short filtrarDataEmissao, Short filtrarImpressoraFiscal, Date dataEmissaoInicial, Date dataEmissaoFinal, Long impressoraFiscalInicial, Long impressoraFiscalFinal, Short filtrarFormaPagamento, Long formaPagamentoInicial, Long formaPagamentoFinal, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService{
		
		List<HashMap> dados = pesquisar(filtrarDataEmissao, filtrarImpressoraFiscal, dataEmissaoInicial, dataEmissaoFinal, impressoraFiscalInicial, impressoraFiscalFinal, filtrarFormaPagamento, formaPagamentoInicial, formaPagamentoFinal, fecho, nodo, parametros);
		
		return gerarJasperPrintPagamentoCupom(filtrarDataEmissao, filtrarImpressoraFiscal, dataEmissaoInicial, dataEmissaoFinal, impressoraFiscalInicial, impressoraFiscalFinal, filtrarFormaPagamento, formaPagamentoInicial, formaPagamentoFinal, fecho, nodo, parametros, dados);
	}
	
	
	private List<HashMap> pesquisar(Short filtrarDataEmissao, Short filtrarImpressoraFiscal, Date dataEmissaoInicial, Date dataEmissaoFinal, Long impressoraFiscalInicial, Long impressoraFiscalFinal, Short filtrarFormaPagamento, Long formaPagamentoInicial, Long formaPagamentoFinal, String fecho, Nodo nodo, HashMap parametros) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "SELECT pcf.cupom.dataEmissao AS DATA_EMISSAO, " +
				"pcf.formasPagCupomFiscal.identificador AS ID_FORMA_PAGAMENTO, " +
				"pcf.formasPagCupomFiscal.descricao AS NOME_FORMA_PAGAMENTO, " +
		        "SUM(pcf.valor) AS VALOR";
		hql += " FROM PagamentoCupomFiscal pcf " +
				"INNER JOIN pcf.cupom.cupomFiscal cf";
		// Only coupons whose fiscal record has cancelado = 0 add to the sums, and the inner join
		// also drops payments whose coupon has no cupomFiscal.
		hql += " WHERE cf.cancelado = 0";
		
		
		// Each filter is switched by its flag: any value other than 1 makes the left side true and
		// the range is ignored, while 1 applies an inclusive BETWEEN; for example,
		// filtrarFormaPagamento = 1 with bounds 3 and 5 keeps forms 3, 4 and 5.
		hql += " AND (:filtrarDataEmissao <> 1 OR pcf.cupom.dataEmissao BETWEEN :dataEmissaoInicial and :dataEmissaoFinal)" +
		" AND (:filtrarImpressoraFiscal <> 1 OR pcf.cupom.impressoraFiscal.identificador BETWEEN :impressoraFiscalInicial AND :impressoraFiscalFinal)" +
		" AND (:filtrarFormaPagamento <> 1 OR pcf.formasPagCupomFiscal.identificador BETWEEN :formaPagamentoInicial AND :formaPagamentoFinal)";
		
		
		// Grouping makes VALOR a per-day subtotal for each form, so payments of 10 and 5 in the
		// same form on the same day give one row with VALOR 15.
		hql += " GROUP BY  pcf.cupom.dataEmissao, pcf.formasPagCupomFiscal.identificador, pcf.formasPagCupomFiscal.descricao";
		hql += " ORDER BY pcf.cupom.dataEmissao,pcf.formasPagCupomFiscal.descricao ";
		
		Query q = s.createQuery(hql);
		
		
		// The setters take primitives, so every flag and bound must be non-null even when its
		// filter is off, or unboxing throws NullPointerException. setDate binds the date only and
		// drops the time of day.
		q.setShort("filtrarDataEmissao", filtrarDataEmissao);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		
		q.setShort("filtrarImpressoraFiscal", filtrarImpressoraFiscal);
		q.setLong("impressoraFiscalInicial", impressoraFiscalInicial);
		q.setLong("impressoraFiscalFinal", impressoraFiscalFinal);
		
		q.setShort("filtrarFormaPagamento", filtrarFormaPagamento);
		q.setLong("formaPagamentoInicial", formaPagamentoInicial);
		q.setLong("formaPagamentoFinal", formaPagamentoFinal);
		
		
		// Each row becomes a map keyed by the HQL aliases, such as DATA_EMISSAO and VALOR.
		q.setResultTransformer( AliasToEntityMapResultTransformer.INSTANCE );
		
		return q.list();
	}
	
	
	private JasperPrint gerarJasperPrintPagamentoCupom(Short filtrarDataEmissao, Short filtrarImpressoraFiscal, Date dataEmissaoInicial, Date dataEmissaoFinal, Long impressoraFiscalInicial, Long impressoraFiscalFinal, Short filtrarFormaPagamento, Long formaPagamentoInicial, Long formaPagamentoFinal, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
		
		// The filters are written into the caller's own map, so they are present for both service
		// calls below.
		parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		
		parametros.put("FILTRAR_IMPRESSORA_FISCAL", filtrarImpressoraFiscal);
		parametros.put("IMPRESSORA_FISCAL_INICIAL", impressoraFiscalInicial);
		parametros.put("IMPRESSORA_FISCAL_FINAL", impressoraFiscalFinal);
		
		parametros.put("FILTRAR_FORMA_PAGAMENTO", filtrarFormaPagamento);
		parametros.put("FORMA_PAGAMENTO_INICIAL", formaPagamentoInicial);
		parametros.put("FORMA_PAGAMENTO_FINAL", formaPagamentoFinal);
		
		parametros.put("FECHO", fecho);
		
		// The report-options service works on the same map for this nodo with isPaisagem false,
		// before the report is built.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "pdv" + File.separator + "listagens" + File.separator + "pagamentocupom" + File.separator + "LISTAGEM_PAGAMENTO_CUPOM.jasper";
			
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		
		// Layout path, parameters and query rows go to the report service, and its result is cast
		// to JasperPrint.
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
}
