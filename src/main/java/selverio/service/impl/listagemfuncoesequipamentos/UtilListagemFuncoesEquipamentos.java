/*
 * Builds the listing of safety equipment set up per function. A Criteria query over the equipment
 * parametrization joins the function, its occupation code, the equipment item and its product, and
 * projects six columns into one map per row. The rows then fill a compiled report, after the
 * filter values are copied into the caller's parameter map and the report options service has run
 * on it. The filter flags decide both the restrictions and the sort order.
 */
package selverio.service.impl.listagemfuncoesequipamentos;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Funcao;
import selverio.model.vo.Nodo;
import selverio.model.vo.ParametrizacaoEquipamentoSeguranca;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilListagemFuncoesEquipamentos {

	JasperPrint gerarListagemFuncoesEquipamentos(Short filtrarFuncao, Funcao funcao, Short filtrarEquipamento, Produto equipamento, String fecho, Nodo nodo, HashMap parametros)
			throws ExceptionService {
		List<HashMap> dados = pesquisarFuncoesEquipamentos(filtrarFuncao, funcao, filtrarEquipamento, equipamento);
		return gerarJasperPrintFuncoesEquipamentos(filtrarFuncao, funcao, filtrarEquipamento, equipamento, fecho, nodo, parametros, dados);
	}

	@SuppressWarnings("unchecked")
	private List<HashMap> pesquisarFuncoesEquipamentos(Short filtrarFuncao, Funcao funcao, Short filtrarEquipamento, Produto equipamento) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ParametrizacaoEquipamentoSeguranca.class);
		// The aliases let restrictions, orders and projections reach properties of the joined
		// function, occupation code, item and product.
		criteria = criteria.createAlias("funcao", "funcao");
		criteria = criteria.createAlias("funcao.cbo", "cbo");
		criteria = criteria.createAlias("itemEquipamento", "itemEquipamento");
		criteria = criteria.createAlias("itemEquipamento.produto", "produto");
		// The flags are unboxed for the comparison, so a null flag fails here. When a flag is 1,
		// its selected object must be non-null, because its identifier is read for the equality
		// test.
		if (filtrarFuncao == 1) {
			criteria.add(Restrictions.eq("funcao.identificador", funcao.getIdentificador()));
			// The sort order follows the filter that is on. With no filter the rows are ordered by
			// function. With both filters on, the function ordering is added first and wins.
			criteria.addOrder(Order.asc("funcao.identificador")).addOrder(Order.asc("produto.identificador"));
		}
		if (filtrarEquipamento == 1) {
			criteria.add(Restrictions.eq("produto.identificador", equipamento.getIdentificador()));
			criteria.addOrder(Order.asc("produto.identificador")).addOrder(Order.asc("funcao.identificador"));
		}
		// This default order is added only when neither flag equals 1, so the unfiltered path gets
		// exactly one ordering pair.
		if (filtrarFuncao != 1 && filtrarEquipamento != 1) {
			criteria.addOrder(Order.asc("funcao.identificador")).addOrder(Order.asc("produto.identificador"));
		}
		ProjectionList projections = Projections.projectionList();
		// Distinct wraps the first projection, so DISTINCT leads the generated select and drops
		// rows that repeat all six columns, not only the function id.
		projections.add(Projections.distinct(Projections.alias(Projections.property("funcao.identificador"), "idFuncao")));
		projections.add(Projections.alias(Projections.property("funcao.descricao"), "nomeFuncao"));
		projections.add(Projections.alias(Projections.property("cbo.codigo"), "codigoCbo"));
		projections.add(Projections.alias(Projections.property("produto.identificador"), "idProduto"));
		projections.add(Projections.alias(Projections.property("produto.nome"), "nomeProduto"));
		projections.add(Projections.alias(Projections.property("itemEquipamento.vidaUtil"), "vidaUtil"));
		criteria.setProjection(projections);
		// Rows come back as maps keyed by the aliases above, such as idFuncao and vidaUtil; no
		// match gives an empty list.
		criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return criteria.list();
	}

	private JasperPrint gerarJasperPrintFuncoesEquipamentos(Short filtrarFuncao, Funcao funcao, Short filtrarEquipamento, Produto equipamento, String fecho, Nodo nodo, HashMap parametros,
			List<HashMap> dados) throws ExceptionService {
		// SET PARAMETROS
		parametros.put("FILTRAR_FUNCAO", filtrarFuncao);
		// Only identifiers go into the parameter map, with null when nothing was selected, so an
		// unset function or equipment does not fail here.
		parametros.put("FUNCAO", funcao != null ? funcao.getIdentificador() : null);
		parametros.put("FILTRAR_EQUIPAMENTO", filtrarEquipamento);
		parametros.put("EQUIPAMENTO", equipamento != null ? equipamento.getIdentificador() : null);
		parametros.put("FECHO", fecho);
		// Called after the puts so the options service sees them; this report sets isPaisagem to
		// false.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", false).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");
		// Path
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "rh" + File.separator + "relatorios" + File.separator + "listagemfuncoesequipamentos"
				+ File.separator + "LISTAGEM_FUNCOES_EQUIPAMENTOS.jasper";
		// Jasper
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
}
