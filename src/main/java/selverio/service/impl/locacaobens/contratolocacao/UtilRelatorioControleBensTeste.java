/*
 * Builds the rented-asset control report in three steps. First it runs one HQL query over each
 * contract item's asset, the contract's client and its optional closing, and gets the rows back as
 * maps. It then copies the filter values into the caller's params map. Finally it hands the rows,
 * the params and the path of the compiled .jasper file to the core report service, whose
 * getJasperPrintDataSource action returns the filled JasperPrint.
 */
package selverio.service.impl.locacaobens.contratolocacao;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Control of the rented assets: one row per asset of a rental contract of the company, with the
 * contract, client and term. Each range applies when its flag is 1; status 1 keeps the contracts
 * still open (without closing), 2 the closed ones, any other value both.
 */
class UtilRelatorioControleBensTeste {

	/**
	 * When a flag is 1, both of its bounds must be non-null, because setLong and setDate are given
	 * them as bound values. The caller's params map is changed in place.
	 */
	JasperPrint gerarRelatorioControleBensLocacao(Short filtrarAtivo, Long ativoInicial, Long ativoFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal,
			Short filtrarInicioVigencia, Date inicioVigenciaDataInicial, Date inicioVigenciaDataFinal, Short filtrarFimVigencia, Date fimVigenciaDataInicial,
			Date fimVigenciaDataFinal, Nodo nodo, HashMap params, Empresa empresa, String fecho, Short status) throws ExceptionService {
		// Each optional condition is added only when the matching test below binds its parameters,
		// so the two must stay in step. The left join keeps contracts that have no closing, so
		// f.identificador is null for open contracts and status 1 keeps exactly those. An asset
		// that appears in several contracts gives one row per contract, ordered by asset code and
		// then by term start.
		String hql = " select a.identificador as ID_ATIVO, a.codigo as CODIGO_ATIVO, a.nome as NOME_ATIVO, c.identificador as ID_CONTRATO, "
				+ " c.numeroContrato as NUMERO_CONTRATO, cli.identificador as ID_CLIENTE, pes.nome as CLIENTE, "
				+ " c.dataInicialVigencia as INICIO_VIGENCIA, c.dataFinalVigencia as FINAL_VIGENCIA, f.identificador as ID_FECHAMENTO "
				+ " from ContratoLocacao c inner join c.itensContratoLocacao itens inner join itens.contratoLocacaoBem clb inner join clb.ativo a "
				+ " inner join c.cliente cli inner join cli.pessoa pes left join c.fechamentoContratoLocacao f "
				+ " where c.empresa = :empresa "
				+ (sim(filtrarAtivo) ? " and a.identificador between :ativoInicial and :ativoFinal " : "")
				+ (sim(filtrarCliente) ? " and cli.identificador between :clienteInicial and :clienteFinal " : "")
				+ (sim(filtrarInicioVigencia) ? " and c.dataInicialVigencia between :inicioVigenciaDataInicial and :inicioVigenciaDataFinal " : "")
				+ (sim(filtrarFimVigencia) ? " and c.dataFinalVigencia between :fimVigenciaDataInicial and :fimVigenciaDataFinal " : "")
				+ (status != null && status.shortValue() == 1 ? " and f.identificador is null " : "")
				+ (status != null && status.shortValue() == 2 ? " and f.identificador is not null " : "")
				+ " order by a.codigo, c.dataInicialVigencia ";
		// The query runs in the session CoreBdUtil currently holds.
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("empresa", empresa);
		// Hibernate fails when a named parameter is left unbound or is absent from the query, so
		// every bind is guarded by the same sim test as its clause.
		if (sim(filtrarAtivo)) {
			q.setLong("ativoInicial", ativoInicial);
			q.setLong("ativoFinal", ativoFinal);
		}
		if (sim(filtrarCliente)) {
			q.setLong("clienteInicial", clienteInicial);
			q.setLong("clienteFinal", clienteFinal);
		}
		// setDate binds the value as a date without time of day.
		if (sim(filtrarInicioVigencia)) {
			q.setDate("inicioVigenciaDataInicial", inicioVigenciaDataInicial);
			q.setDate("inicioVigenciaDataFinal", inicioVigenciaDataFinal);
		}
		if (sim(filtrarFimVigencia)) {
			q.setDate("fimVigenciaDataInicial", fimVigenciaDataInicial);
			q.setDate("fimVigenciaDataFinal", fimVigenciaDataFinal);
		}
		// Each row becomes a Map keyed by the select aliases, such as ID_ATIVO or CLIENTE.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List dados = q.list();

		// The raw values go in even when their flag is off, so these entries may be null.
		params.put("FILTRAR_ATIVO", filtrarAtivo);
		params.put("ATIVO_INICIAL", ativoInicial);
		params.put("ATIVO_FINAL", ativoFinal);
		params.put("FILTRAR_CLIENTE", filtrarCliente);
		params.put("CLIENTE_INICIAL", clienteInicial);
		params.put("CLIENTE_FINAL", clienteFinal);
		params.put("STATUS", status);
		params.put("FECHO", fecho);
		params.put("NODO", nodo);
		// With a working directory of /app this gives
		// /app/reports/locacao/controlebens/RELATORIO_CONTROLE_BENS_LOCACAO.jasper.
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "locacao" + File.separator + "controlebens" + File.separator
				+ "RELATORIO_CONTROLE_BENS_LOCACAO.jasper";
		// The report service reads the file, the parameters and the rows under the attribute names
		// path, parametros and dados.
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * Only the value 1 counts as on; null and every other value count as off.
	 */
	private static boolean sim(Short valor) {
		return valor != null && valor.shortValue() == 1;
	}
}
