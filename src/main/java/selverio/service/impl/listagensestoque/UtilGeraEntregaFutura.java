/*
 * Builds one HQL query from fixed fragments: the CFOP list chosen by tipoNota plus one inclusive
 * between clause per enabled range. It binds the matching parameters, maps each row to an
 * alias-keyed map and passes the rows with the parameters to the core report service.
 */
package selverio.service.impl.listagensestoque;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of future delivery sales: the items of the own invoices billed for future delivery
 * (CFOP x.922, tipoNota 0) or delivered against such a billing (CFOP x.116 and x.117, tipoNota 1),
 * or both (any other tipoNota), per person and product, with the quantity and value. Each range
 * is applied when its flag is 1.
 */
class UtilGeraEntregaFutura {

	JasperPrint gerarListagemEntregaFutura(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal,
			Short filtrarPessoa, Long pessoaInicial, Long pessoaFinal, Short filtrarCentroEstoque, Long centroEstoqueInicial, Long centroEstoqueFinal, Short tipoNota,
			String fecho, Long empresa, HashMap defaultParams) throws ExceptionService {
		String cfops;
		// A null tipoNota, like any value other than 0 or 1, takes the combined list. The values
		// are literals that the in clause matches exactly against m.cfop.
		if (tipoNota != null && tipoNota.shortValue() == 0) {
			cfops = " ('922', '.922') ";
		} else if (tipoNota != null && tipoNota.shortValue() == 1) {
			cfops = " ('116', '117', '.116', '.117') ";
		} else {
			cfops = " ('922', '116', '117', '.922', '.116', '.117') ";
		}
		// Each optional clause here has a binding block below, guarded by the same test. Hibernate
		// rejects a named parameter left unbound, or one bound without its clause, so both sides
		// must change together. The company filter is on whenever empresa is not null, with no
		// flag.
		String hql = " select n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEmissaoNota as DATA_EMISSAO, pes.identificador as ID_PESSOA, pes.nome as PESSOA, "
				+ " p.identificador as ID_PRODUTO, p.nome as PRODUTO, m.cfop as CFOP, i.quantidadeTotal as QUANTIDADE, i.vrProduto as VALOR "
				+ " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join n.unidadeFatCliente u inner join u.pessoa pes "
				+ " inner join i.produto p inner join i.modeloFiscal m "
				+ " where m.cfop in " + cfops
				+ (empresa != null ? " and n.empresa.identificador = :empresa " : "")
				+ (sim(filtrarData) ? " and n.dataEmissaoNota between :dataInicial and :dataFinal " : "")
				+ (sim(filtrarProduto) ? " and p.identificador between :produtoInicial and :produtoFinal " : "")
				+ (sim(filtrarPessoa) ? " and pes.identificador between :pessoaInicial and :pessoaFinal " : "")
				+ (sim(filtrarCentroEstoque) ? " and i.centroEstoque.identificador between :centroEstoqueInicial and :centroEstoqueFinal " : "")
				+ " order by pes.nome, p.nome, n.dataEmissaoNota ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		if (empresa != null) {
			q.setLong("empresa", empresa);
		}
		if (sim(filtrarData)) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		if (sim(filtrarProduto)) {
			// setLong takes a primitive long, so an enabled range with a null bound throws
			// NullPointerException; the same holds for each range.
			q.setLong("produtoInicial", produtoInicial);
			q.setLong("produtoFinal", produtoFinal);
		}
		if (sim(filtrarPessoa)) {
			q.setLong("pessoaInicial", pessoaInicial);
			q.setLong("pessoaFinal", pessoaFinal);
		}
		if (sim(filtrarCentroEstoque)) {
			q.setLong("centroEstoqueInicial", centroEstoqueInicial);
			q.setLong("centroEstoqueFinal", centroEstoqueFinal);
		}
		// Each row becomes a map keyed by the select aliases, such as NUMERO_NOTA and VALOR, which
		// the report reads as its fields.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List dados = q.list();

		// A given defaultParams map is filled in place. Only the date filter, tipoNota and fecho
		// reach the report parameters; the other ranges do not.
		HashMap parametros = defaultParams != null ? defaultParams : new HashMap();
		parametros.put("FILTRAR_DATA", filtrarData);
		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("TIPO_NOTA", tipoNota);
		parametros.put("FECHO", fecho);
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "estoque" + File.separator + "entregafutura" + File.separator
				+ "LISTAGEM_ENTREGA_FUTURA.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * Only exactly 1 enables a filter; null, 0 or any other value leaves it off.
	 */
	private static boolean sim(Short valor) {
		return valor != null && valor.shortValue() == 1;
	}
}
