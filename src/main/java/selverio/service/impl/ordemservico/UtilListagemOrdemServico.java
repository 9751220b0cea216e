/*
 * Each listing fills a Filtro with its active ranges and its status, and runs one HQL query over
 * the orders with their left-joined equipment, location, service type, sector, cost center,
 * requester, responsible and company. It then echoes every filter argument into the caller's
 * params map and hands that map and the rows to gerarRelatorio. The two plain listings get rows as
 * alias-keyed maps straight from the query. The cost listing loads the order entities and computes
 * each row's material value and executed hours itself. The same params map is changed in place and
 * completed by the report options service before the report is filled.
 */
package selverio.service.impl.ordemservico;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Executante;
import selverio.model.vo.Nodo;
import selverio.model.vo.OrdemServico;
import selverio.model.vo.OrdemServicoNecMateriais;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.util.CoreReportUtil;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * <p>Listings of ServiceOrdemServico.</p>
 * 
 * Each filter is a triple of a flag and the two bounds of a range: the range filters only when
 * its flag is 1. A status of 3 lists every status, any other value only the orders in that status.
 * 
 * @see ServiceOrdemServico
 */
class UtilListagemOrdemServico {

	/**
	 * The status value that switches the status filter off.
	 */
	private static final short TODOS_STATUS = 3;

	/**
	 * Each alias becomes a key of the row map and must match a field name in the layouts that use
	 * these rows.
	 */
	private static final String SELECT_ORDEM_SERVICO = "SELECT o.identificador AS ID_ORDEM_SERVICO, o.codigo AS CODIGO, o.dataCadastro AS DATA_CADASTRO, "
			+ "o.dataEmissao AS DATA_EMISSAO, o.dataProgramada AS DATA_PREVISAO, o.status AS STATUS, o.prioridade AS PRIORIDADE, "
			+ "o.descricaoServico AS DESCRICAO_SERVICO, eq.identificador AS ID_EQUIPAMENTO, eq.nome AS EQUIPAMENTO, loc.nome AS LOCALIZACAO_ATIVO, "
			+ "ts.nome AS TIPO_SERVICO, se.nome AS SETOR_EXECUTANTE, cc.nome AS CENTRO_CUSTO, sol.nome AS SOLICITANTE, resp.nome AS RESPONSAVEL, "
			+ "emp.identificador AS ID_EMPRESA ";

	/**
	 * Left joins keep orders that lack equipment, location, service type or any other joined
	 * entity, and those columns come out null. The requester filter uses the user us, while
	 * SOLICITANTE takes the name of that user's person sol.
	 */
	private static final String FROM_ORDEM_SERVICO = "FROM OrdemServico o LEFT JOIN o.equipamento eq LEFT JOIN eq.localizacaoAtivo loc LEFT JOIN o.tipoServico ts "
			+ "LEFT JOIN o.setorExecutante se LEFT JOIN o.centroCusto cc LEFT JOIN o.solicitante us LEFT JOIN us.pessoa sol LEFT JOIN o.responsavel resp "
			+ "LEFT JOIN o.empresa emp ";

	/**
	 * One row per order, in order of emission, for LISTAGEM_ORDEM_SERVICO.
	 */
	static JasperPrint gerarListagemOrdemServico(Short filtrarDataCadastro, Date dataCadastroInicial, Date dataCadastroFinal, Short filtrarDataEmissao,
			Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal, Short filtrarEquipamento,
			Long equipamentoInicial, Long equipamentoFinal, Short filtrarLocalAtivo, Long localAtivoInicial, Long localAtivoFinal, Short filtrarEmpresa,
			Long empresaInicial, Long empresaFinal, Short filtrarSolicitante, Long solicitanteInicial, Long solicitanteFinal, Short filtrarResponsavel,
			Long responsavelInicial, Long responsavelFinal, Short filtrarSetorExecutante, Long setorExecutanteInicial, Long setorExecutanteFinal,
			Short filtrarTipoServico, Long tipoServicoInicial, Long tipoServicoFinal, Short status, Short exibirObservacoes, String fecho, HashMap params,
			Empresa empresa, Nodo nodo) throws ExceptionService {

		// Only active filters take a parameter name, so the names depend on which flags are 1.
		Filtro f = new Filtro();
		f.add(filtrarDataCadastro, "o.dataCadastro", dataCadastroInicial, dataCadastroFinal);
		f.add(filtrarDataEmissao, "o.dataEmissao", dataEmissaoInicial, dataEmissaoFinal);
		f.add(filtrarDataPrevisao, "o.dataProgramada", dataPrevisaoInicial, dataPrevisaoFinal);
		f.add(filtrarEquipamento, "eq.identificador", equipamentoInicial, equipamentoFinal);
		f.add(filtrarLocalAtivo, "loc.identificador", localAtivoInicial, localAtivoFinal);
		f.add(filtrarEmpresa, "emp.identificador", empresaInicial, empresaFinal);
		f.add(filtrarSolicitante, "us.identificador", solicitanteInicial, solicitanteFinal);
		f.add(filtrarResponsavel, "resp.identificador", responsavelInicial, responsavelFinal);
		f.add(filtrarSetorExecutante, "se.identificador", setorExecutanteInicial, setorExecutanteFinal);
		f.add(filtrarTipoServico, "ts.identificador", tipoServicoInicial, tipoServicoFinal);
		// The status condition is added last, after every range.
		f.addStatus(status);

		// identificador breaks ties between orders with the same emission date, so the row order
		// is stable.
		List<HashMap> dados = listar(SELECT_ORDEM_SERVICO + FROM_ORDEM_SERVICO, f, "o.dataEmissao, o.identificador");

		// The arguments go back to the layout so it can print the chosen filters; params is the
		// caller's map and keeps these keys afterwards.
		params.put("FILTRAR_DATA_CADASTRO", filtrarDataCadastro);
		params.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
		params.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
		params.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		params.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		params.put("FILTRAR_DATA_PREVISAO", filtrarDataPrevisao);
		params.put("DATA_PREVISAO_INICIAL", dataPrevisaoInicial);
		params.put("DATA_PREVISAO_FINAL", dataPrevisaoFinal);
		params.put("FILTRAR_EQUIPAMENTO", filtrarEquipamento);
		params.put("EQUIPAMENTO_INICIAL", equipamentoInicial);
		params.put("EQUIPAMENTO_FINAL", equipamentoFinal);
		params.put("FILTRAR_LOCAL_ATIVO", filtrarLocalAtivo);
		params.put("LOCAL_ATIVO_INICIAL", localAtivoInicial);
		params.put("LOCAL_ATIVO_FINAL", localAtivoFinal);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("EMPRESA_INICIAL", empresaInicial);
		params.put("EMPRESA_FINAL", empresaFinal);
		params.put("FILTRAR_SOLICITANTE", filtrarSolicitante);
		params.put("SOLICITANTE_INICIAL", solicitanteInicial);
		params.put("SOLICITANTE_FINAL", solicitanteFinal);
		params.put("FILTRAR_RESPONSAVEL", filtrarResponsavel);
		params.put("RESPONSAVEL_INICIAL", responsavelInicial);
		params.put("RESPONSAVEL_FINAL", responsavelFinal);
		params.put("FILTRAR_SETOR_EXECUTANTE", filtrarSetorExecutante);
		params.put("SETOR_EXECUTANTE_INICIAL", setorExecutanteInicial);
		params.put("SETOR_EXECUTANTE_FINAL", setorExecutanteFinal);
		params.put("FILTRAR_TIPO_SERVICO", filtrarTipoServico);
		params.put("TIPO_SERVICO_INICIAL", tipoServicoInicial);
		params.put("TIPO_SERVICO_FINAL", tipoServicoFinal);
		params.put("STATUS", status);
		params.put("EXIBIR_OBSERVACOES", exibirObservacoes);
		params.put("FECHO", fecho);
		// The company's data and report logo for the header.
		CoreReportUtil.instance(empresa).getDefaultParams(params);

		// The rows handed over are the alias maps returned by listar.
		return gerarRelatorio(params, nodo, "LISTAGEM_ORDEM_SERVICO.jasper", dados);
	}

	/**
	 * One row per order with what it cost: the materials it needs at their average price on the
	 * day of emission (VALOR_MATERIAIS) and the hours its executants worked (HORAS_EXECUCAO), for
	 * LISTAGEM_CUSTO_ORDEM_SERVICO.
	 */
	static JasperPrint gerarListaCustoOrdemServico(Short filtrarDataCadastro, Date dataCadastroInicial, Date dataCadastroFinal, Short filtrarDataEmissao,
			Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal, Short filtrarEquipamento,
			Long equipamentoInicial, Long equipamentoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarSolicitante,
			Long solicitanteInicial, Long solicitanteFinal, Short filtrarResponsavel, Long responsavelInicial, Long responsavelFinal, Short filtrarSetorExecutante,
			Long setorExecutanteInicial, Long setorExecutanteFinal, Short filtrarTipoServico, Long tipoServicoInicial, Long tipoServicoFinal,
			Short filtrarLocalizacaoAtivo, Long localizacaoAtivoInicial, Long localizacaoAtivoFinal, Short status, String fecho, HashMap params, Nodo nodo)
			throws ExceptionService {

		Filtro f = new Filtro();
		f.add(filtrarDataCadastro, "o.dataCadastro", dataCadastroInicial, dataCadastroFinal);
		f.add(filtrarDataEmissao, "o.dataEmissao", dataEmissaoInicial, dataEmissaoFinal);
		f.add(filtrarDataPrevisao, "o.dataProgramada", dataPrevisaoInicial, dataPrevisaoFinal);
		f.add(filtrarEquipamento, "eq.identificador", equipamentoInicial, equipamentoFinal);
		f.add(filtrarEmpresa, "emp.identificador", empresaInicial, empresaFinal);
		f.add(filtrarSolicitante, "us.identificador", solicitanteInicial, solicitanteFinal);
		f.add(filtrarResponsavel, "resp.identificador", responsavelInicial, responsavelFinal);
		f.add(filtrarSetorExecutante, "se.identificador", setorExecutanteInicial, setorExecutanteFinal);
		f.add(filtrarTipoServico, "ts.identificador", tipoServicoInicial, tipoServicoFinal);
		f.add(filtrarLocalizacaoAtivo, "loc.identificador", localizacaoAtivoInicial, localizacaoAtivoFinal);
		f.addStatus(status);

		// The "SELECT o " prefix makes listar return OrdemServico entities instead of maps.
		List<OrdemServico> ordens = listar("SELECT o " + FROM_ORDEM_SERVICO, f, "o.dataEmissao, o.identificador");
		List<HashMap> dados = new ArrayList<HashMap>();
		for (OrdemServico o : ordens) {
			// The row repeats the keys of SELECT_ORDEM_SERVICO, so the layout reads the same field
			// names, plus the two computed values.
			HashMap row = new HashMap();
			row.put("ID_ORDEM_SERVICO", o.getIdentificador());
			row.put("CODIGO", o.getCodigo());
			row.put("DATA_CADASTRO", o.getDataCadastro());
			row.put("DATA_EMISSAO", o.getDataEmissao());
			row.put("DATA_PREVISAO", o.getDataProgramada());
			row.put("STATUS", o.getStatus());
			row.put("DESCRICAO_SERVICO", o.getDescricaoServico());
			row.put("EQUIPAMENTO", o.getEquipamento() != null ? o.getEquipamento().getNome() : null);
			row.put("TIPO_SERVICO", o.getTipoServico() != null ? o.getTipoServico().getNome() : null);
			// Each material line of each order costs one average-price lookup.
			row.put("VALOR_MATERIAIS", getValorMateriais(o));
			row.put("HORAS_EXECUCAO", getHorasExecucao(o));
			dados.add(row);
		}

		// Unlike the first listing, no company header values and no EXIBIR_OBSERVACOES are put
		// here.
		params.put("FILTRAR_DATA_CADASTRO", filtrarDataCadastro);
		params.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
		params.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
		params.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		params.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		params.put("FILTRAR_DATA_PREVISAO", filtrarDataPrevisao);
		params.put("DATA_PREVISAO_INICIAL", dataPrevisaoInicial);
		params.put("DATA_PREVISAO_FINAL", dataPrevisaoFinal);
		params.put("FILTRAR_EQUIPAMENTO", filtrarEquipamento);
		params.put("EQUIPAMENTO_INICIAL", equipamentoInicial);
		params.put("EQUIPAMENTO_FINAL", equipamentoFinal);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("EMPRESA_INICIAL", empresaInicial);
		params.put("EMPRESA_FINAL", empresaFinal);
		params.put("FILTRAR_SOLICITANTE", filtrarSolicitante);
		params.put("SOLICITANTE_INICIAL", solicitanteInicial);
		params.put("SOLICITANTE_FINAL", solicitanteFinal);
		params.put("FILTRAR_RESPONSAVEL", filtrarResponsavel);
		params.put("RESPONSAVEL_INICIAL", responsavelInicial);
		params.put("RESPONSAVEL_FINAL", responsavelFinal);
		params.put("FILTRAR_SETOR_EXECUTANTE", filtrarSetorExecutante);
		params.put("SETOR_EXECUTANTE_INICIAL", setorExecutanteInicial);
		params.put("SETOR_EXECUTANTE_FINAL", setorExecutanteFinal);
		params.put("FILTRAR_TIPO_SERVICO", filtrarTipoServico);
		params.put("TIPO_SERVICO_INICIAL", tipoServicoInicial);
		params.put("TIPO_SERVICO_FINAL", tipoServicoFinal);
		params.put("FILTRAR_LOCALIZACAO_ATIVO", filtrarLocalizacaoAtivo);
		params.put("LOCALIZACAO_ATIVO_INICIAL", localizacaoAtivoInicial);
		params.put("LOCALIZACAO_ATIVO_FINAL", localizacaoAtivoFinal);
		params.put("STATUS", status);
		params.put("FECHO", fecho);

		return gerarRelatorio(params, nodo, "LISTAGEM_CUSTO_ORDEM_SERVICO.jasper", dados);
	}

	/**
	 * One row per order, grouped by equipment (the layout breaks on ID_EQUIPAMENTO), for
	 * LISTAGEM_ORDEM_SERVICO_POR_EQUIPAMENTO.
	 */
	static JasperPrint gerarListagemOrdemServicoPorEquipamento(Short filtrarDataCadastro, Date dataCadastroInicial, Date dataCadastroFinal,
			Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal,
			Short filtrarSetorExecutante, Long setorExecutanteInicial, Long setorExecutanteFinal, Short filtrarAtivo, Long ativoInicial, Long ativoFinal,
			Short filtrarTipoAtivo, Long tipoAtivoInicial, Long tipoAtivoFinal, Short filtrarTipoServico, Long tipoServicoInicial, Long tipoServicoFinal,
			Short filtrarCentroCusto, Long centroCustoInicial, Long centroCustoFinal, Short status, String fecho, HashMap params, Nodo nodo)
			throws ExceptionService {

		Filtro f = new Filtro();
		f.add(filtrarDataCadastro, "o.dataCadastro", dataCadastroInicial, dataCadastroFinal);
		f.add(filtrarDataEmissao, "o.dataEmissao", dataEmissaoInicial, dataEmissaoFinal);
		f.add(filtrarDataPrevisao, "o.dataProgramada", dataPrevisaoInicial, dataPrevisaoFinal);
		f.add(filtrarSetorExecutante, "se.identificador", setorExecutanteInicial, setorExecutanteFinal);
		f.add(filtrarAtivo, "eq.identificador", ativoInicial, ativoFinal);
		// The asset type is reached through the equipment's tipoEquipamento path rather than a
		// declared join.
		f.add(filtrarTipoAtivo, "eq.tipoEquipamento.identificador", tipoAtivoInicial, tipoAtivoFinal);
		f.add(filtrarTipoServico, "ts.identificador", tipoServicoInicial, tipoServicoFinal);
		f.add(filtrarCentroCusto, "cc.identificador", centroCustoInicial, centroCustoFinal);
		f.addStatus(status);

		// Sorting by equipment first keeps each equipment's orders together, which the layout's
		// group break on ID_EQUIPAMENTO needs.
		List<HashMap> dados = listar(SELECT_ORDEM_SERVICO + FROM_ORDEM_SERVICO, f, "eq.identificador, o.dataEmissao, o.identificador");

		params.put("FILTRAR_DATA_CADASTRO", filtrarDataCadastro);
		params.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
		params.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
		params.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		params.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		params.put("FILTRAR_DATA_PREVISAO", filtrarDataPrevisao);
		params.put("DATA_PREVISAO_INICIAL", dataPrevisaoInicial);
		params.put("DATA_PREVISAO_FINAL", dataPrevisaoFinal);
		params.put("FILTRAR_SETOR_EXECUTANTE", filtrarSetorExecutante);
		params.put("SETOR_EXECUTANTE_INICIAL", setorExecutanteInicial);
		params.put("SETOR_EXECUTANTE_FINAL", setorExecutanteFinal);
		params.put("FILTRAR_ATIVO", filtrarAtivo);
		params.put("ATIVO_INICIAL", ativoInicial);
		params.put("ATIVO_FINAL", ativoFinal);
		params.put("FILTRAR_TIPO_ATIVO", filtrarTipoAtivo);
		params.put("TIPO_ATIVO_INICIAL", tipoAtivoInicial);
		params.put("TIPO_ATIVO_FINAL", tipoAtivoFinal);
		params.put("FILTRAR_TIPO_SERVICO", filtrarTipoServico);
		params.put("TIPO_SERVICO_INICIAL", tipoServicoInicial);
		params.put("TIPO_SERVICO_FINAL", tipoServicoFinal);
		params.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
		params.put("CENTRO_CUSTO_INICIAL", centroCustoInicial);
		params.put("CENTRO_CUSTO_FINAL", centroCustoFinal);
		params.put("STATUS", status);
		params.put("FECHO", fecho);

		return gerarRelatorio(params, nodo, "LISTAGEM_ORDEM_SERVICO_POR_EQUIPAMENTO.jasper", dados);
	}

	/**
	 * Runs the query with the active filters; rows of a select list come as maps keyed by alias.
	 */
	private static List listar(String selectFrom, Filtro f, String ordem) {
		// Filtro ends every clause with a space, so ORDER BY can follow directly; with no active
		// filter there is no WHERE at all.
		Query q = CoreBdUtil.getInstance().getSession().createQuery(selectFrom + f.getWhere() + " ORDER BY " + ordem);
		// Binds every name the where clause used: the pNi/pNf pairs and status.
		for (Map.Entry<String, Object> e : f.valores.entrySet()) {
			q.setParameter(e.getKey(), e.getValue());
		}
		// Only a selectFrom starting with exactly "SELECT o " is treated as an entity query;
		// SELECT_ORDEM_SERVICO starts with "SELECT o.identificador" and so gets the map
		// transformer.
		if (!selectFrom.startsWith("SELECT o ")) {
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		}
		return q.list();
	}

	/**
	 * setarParametrosRelatorio only adds keys that are absent, so values the listings put win. No
	 * isPaisagem attribute is sent, so PAISAGEM is false unless params already holds it, and
	 * NOME_RELATORIO comes from the screen's description when nodo is not null.
	 */
	private static JasperPrint gerarRelatorio(HashMap params, Nodo nodo, String arquivo, List<HashMap> dados) throws ExceptionService {
		// The report options service completes the same map before the report is filled.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");
		// The layout path is the reports root, then manutencequipamentos, then ordemservico, then
		// the file name.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "manutencequipamentos" + File.separator + "ordemservico"
				+ File.separator + arquivo;
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		// getJasperPrintDataSource receives the path, the parameters and the rows under these
		// attribute names.
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * Materials the order needs, each at the average price of its product in the order's company on
	 * the day of emission.
	 */
	private static Double getValorMateriais(OrdemServico o) throws ExceptionService {
		// An order without a materials list costs 0.
		double valor = 0.0;
		if (o.getOrdemServicoNecMateriais() == null) {
			return valor;
		}
		for (OrdemServicoNecMateriais nec : o.getOrdemServicoNecMateriais()) {
			// Lines with no grade or no quantity are skipped.
			if (nec.getGradeCor() == null || nec.getQuantidade() == null) {
				continue;
			}
			// The price is that of the grade's product, in the order's company, on the emission
			// date; the remaining arguments are fixed options of that lookup.
			Double precoMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(o.getDataEmissao(), nec.getGradeCor().getProdutoGrade().getProduto(), o.getEmpresa(),
					EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
					EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
			// For example, 3 units at an average of 12.5 add 37.5.
			valor += nec.getQuantidade() * precoMedio;
		}
		return valor;
	}

	/**
	 * Hours between start and end of each executant of the order's closing; 0 for an open order.
	 */
	private static Double getHorasExecucao(OrdemServico o) {
		// An order without a closing, or with no executants, has 0 hours.
		double horas = 0.0;
		if (o.getFechamentoOrdemServico() == null || o.getFechamentoOrdemServico().getExecutantes() == null) {
			return horas;
		}
		for (Executante e : o.getFechamentoOrdemServico().getExecutantes()) {
			// Executants missing either timestamp add nothing.
			if (e.getDataHoraInicio() != null && e.getDataHoraFinal() != null) {
				// Milliseconds divided by 3,600,000 give hours: a 90-minute span is 5,400,000 ms,
				// or 1.5 hours.
				horas += (e.getDataHoraFinal().getTime() - e.getDataHoraInicio().getTime()) / 3600000.0;
			}
		}
		return horas;
	}

	/**
	 * The where clause of the active range filters and their bound values.
	 */
	private static class Filtro {

		/**
		 * Holds "WHERE " before the first condition and "AND " before each later one.
		 */
		private final StringBuilder where = new StringBuilder();

		/**
		 * Maps parameter names to bound values in the order they were added.
		 */
		private final Map<String, Object> valores = new LinkedHashMap<String, Object>();

		/**
		 * Adds "campo BETWEEN :pNi AND :pNf", with both bounds inclusive.
		 */
		void add(Short filtrar, String campo, Object inicial, Object fim) {
			// A null flag or any value other than 1 leaves the query unchanged.
			if (filtrar == null || filtrar.shortValue() != 1) {
				return;
			}
			// Each range adds two values, so the names run p0, p2, p4. With emission date and
			// equipment active, the clause is "WHERE o.dataEmissao BETWEEN :p0i AND :p0f AND
			// eq.identificador BETWEEN :p2i AND :p2f ".
			String nome = "p" + valores.size();
			where.append(where.length() == 0 ? "WHERE " : "AND ").append(campo).append(" BETWEEN :").append(nome).append("i AND :").append(nome).append("f ");
			valores.put(nome + "i", inicial);
			valores.put(nome + "f", fim);
		}

		void addStatus(Short status) {
			// A null status behaves like 3 and lists every status.
			if (status == null || status.shortValue() == TODOS_STATUS) {
				return;
			}
			where.append(where.length() == 0 ? "WHERE " : "AND ").append("o.status = :status ");
			// The fixed name status means a Filtro can hold only one status condition.
			valores.put("status", status);
		}

		/**
		 * Empty when no filter is active, and listar then runs without a WHERE.
		 */
		String getWhere() {
			return where.toString();
		}
	}
}
