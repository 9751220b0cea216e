/*
 * Produces the open purchase-order listing in two steps that run in this order. First, an HQL
 * aggregate query over orders, items, grid lines and receptions returns one map per grid line not
 * yet fully received. Then the report step copies every filter into the caller's parameter map and
 * passes that map, with the node, to the report options service. Finally it asks the core report
 * service to build a report from a fixed compiled template and the rows. The same filter values
 * drive both the WHERE clause and the report parameters.
 */
package selverio.service.impl.listagemordemcomprasabertas;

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

class UtilListagemOrdemComprasAbertas {

    /**
     * Runs the query before any report parameter is written. ExceptionService can only come from
     * the report step, since the query method declares none.
     */
    JasperPrint gerarListagemOrdemComprasAbertas(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisaoFaturamento, Date dataPrevisaoFaturamentoInicial, Date dataPrevisaoFaturamentoFinal, Short filtrarDataPrevisaoChegada, Date dataPrevisaoChegadaInicial, Date dataPrevisaoChegadaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarOrdemCompraLiberada, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {
        List<HashMap> dados = pesquisarOrdemComprasAbertas(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataPrevisaoFaturamento, dataPrevisaoFaturamentoInicial, dataPrevisaoFaturamentoFinal, filtrarDataPrevisaoChegada, dataPrevisaoChegadaInicial, dataPrevisaoChegadaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarOrdemCompraLiberada);
        return gerarJasperPrintOrdemComprasAbertas(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataPrevisaoFaturamento, dataPrevisaoFaturamentoInicial, dataPrevisaoFaturamentoFinal, filtrarDataPrevisaoChegada, dataPrevisaoChegadaInicial, dataPrevisaoChegadaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarOrdemCompraLiberada, fecho, nodo, parametros, dados);
    }

    private List<HashMap> pesquisarOrdemComprasAbertas(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisaoFaturamento, Date dataPrevisaoFaturamentoInicial, Date dataPrevisaoFaturamentoFinal, Short filtrarDataPrevisaoChegada, Date dataPrevisaoChegadaInicial, Date dataPrevisaoChegadaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarOrdemCompraLiberada) {
        // The session comes from the shared CoreBdUtil instance and is neither opened nor closed
        // here, so its lifecycle belongs to that class.
        Session session = CoreBdUtil.getInstance().getSession();
        // There is one row per grid line of the order. The LEFT JOINs keep grid
        // lines that have no reception yet, and COALESCE counts those as 0 received. The CASE on
        // "m.gradeItemOrdemCompra = g" makes sure only receptions of this grid
        // line are summed. HAVING drops lines that are fully received. For example, ordered 10
        // with receptions of 4 and 3 gives QUANTIDADE_RECEPCAO 7 and QUANTIDADE_RESTANTE 3. If
        // receptions reach 10, the row disappears. The "<> 1 OR" pattern switches each range
        // filter off unless its flag is 1. o.liberacaoOrdemCompra is an implicit path, which in
        // HQL typically becomes an inner join, so it may filter out orders without a release even
        // when that flag is off. VALOR_TOTAL_ITEM uses the full ordered quantity, not the
        // remaining one.
        String hql =
            "SELECT "+
            "       o.dataEmissao                                        AS DATA_EMISSAO, "+
            "       o.identificador                                      AS ID_ORDEM_COMPRA, "+
            "       o.dataPrevFaturamento                                AS DATA_PREV_FATURAMENTO, "+
            "       o.dataPrevChegada                                    AS DATA_PREV_CHEGADA, "+
            "       o.prazoEntrega                                       AS PRAZO_ENTREGA, "+
            "       c.nome                                               AS CONDICAO_PAGAMENTO, "+
            "       f.identificador                                      AS ID_FORNECEDOR, "+
            "       p.nome                                               AS FORNECEDOR, "+
            "       o.valorTotal                                         AS VALOR_TOTAL, "+
            "       pr.identificador                                     AS ID_PRODUTO, "+
            "       pr.nome                                              AS PRODUTO, "+
            "       co.nome                                              AS COR, "+
            "       um.sigla                                             AS UNIDADE_MEDIDA, "+
            "       g.quantidade                                         AS QUANTIDADE_OC, "+
            "       SUM(CASE WHEN m.gradeItemOrdemCompra = g THEN COALESCE(m.quantidade, 0) ELSE 0 END) AS QUANTIDADE_RECEPCAO, "+
            "       (g.quantidade - SUM(CASE WHEN m.gradeItemOrdemCompra = g THEN COALESCE(m.quantidade, 0) ELSE 0 END)) AS QUANTIDADE_RESTANTE, "+
            "       i.valorUnitario * g.quantidade                       AS VALOR_TOTAL_ITEM "+
            "FROM OrdemCompra o "+
            "INNER JOIN o.unidadeFatFornecedor u "+
            "INNER JOIN u.fornecedor f "+
            "INNER JOIN f.pessoa p "+
            "INNER JOIN o.empresa e "+
            "INNER JOIN o.condicaoPagamento c "+
            "INNER JOIN o.itemOrdemCompra i "+
            "INNER JOIN i.produto pr "+
            "INNER JOIN pr.unidadeMedida um "+
            "INNER JOIN i.gradeItemOrdemCompra g "+
            "INNER JOIN g.gradeCor gr "+
            "INNER JOIN gr.cor co "+
            "LEFT JOIN  i.itemRecepcaoMercadorias r "+
            "LEFT JOIN  r.gradeItemRecMercadorias m "+
            "WHERE    o.fechada = 0 AND "+
            "     (:filtrarDataEmissao <> 1 OR o.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) AND "+
            "     (:filtrarDataPrevisaoFaturamento <> 1 OR o.dataPrevFaturamento BETWEEN :dataPrevisaoFaturamentoInicial AND :dataPrevisaoFaturamentoFinal) AND "+
            "     (:filtrarDataPrevisaoChegada <> 1 OR o.dataPrevChegada BETWEEN :dataPrevisaoChegadaInicial AND :dataPrevisaoChegadaFinal) AND "+
            "     (:filtrarFornecedor <> 1 OR f.identificador BETWEEN :fornecedorInicial AND :fornecedorFinal) AND "+
            "     (:filtrarEmpresa <> 1 OR e.identificador BETWEEN :empresaInicial AND :empresaFinal) AND "+
            "     (:filtrarOrdemCompraLiberada <> 1 OR o.liberacaoOrdemCompra.identificador > 0) and "+

            "     g.quantidade > 0 "+
            "GROUP BY o.dataEmissao, "+
            "         o.identificador, "+
            "         o.dataPrevFaturamento, "+
            "         o.dataPrevChegada, "+
            "         o.prazoEntrega, "+
            "         c.nome, "+
            "         f.identificador, "+
            "         p.nome, "+
            "         o.valorTotal, "+
            "         pr.identificador, "+
            "         pr.nome, "+
            "         co.nome, "+
            "         um.sigla, "+
            "         g.quantidade, "+
            "         g.id, "+
            "         i.valorUnitario "+
            "HAVING   SUM(CASE WHEN m.gradeItemOrdemCompra = g THEN COALESCE(m.quantidade, 0) ELSE 0 END) < g.quantidade "+
            "ORDER BY o.dataEmissao, "+
            "         o.identificador, "+
            "         f.identificador";
        // All sixteen named parameters must be bound, even for filters that are switched off,
        // because the HQL always names them; an unbound one makes list() fail.
        Query query = session.createQuery(hql);
        // setShort and setLong take primitives, so a null flag, supplier bound or company bound
        // unboxes into a NullPointerException. Callers must pass, for example, 0 for an unused
        // flag and any number for its unused bounds.
        query.setShort("filtrarDataEmissao", filtrarDataEmissao);
        // setDate binds the value as a SQL DATE, so only the calendar day of each bound is used.
        query.setDate("dataEmissaoInicial", dataEmissaoInicial);
        query.setDate("dataEmissaoFinal", dataEmissaoFinal);
        query.setShort("filtrarDataPrevisaoFaturamento", filtrarDataPrevisaoFaturamento);
        query.setDate("dataPrevisaoFaturamentoInicial", dataPrevisaoFaturamentoInicial);
        query.setDate("dataPrevisaoFaturamentoFinal", dataPrevisaoFaturamentoFinal);
        query.setShort("filtrarDataPrevisaoChegada", filtrarDataPrevisaoChegada);
        query.setDate("dataPrevisaoChegadaInicial", dataPrevisaoChegadaInicial);
        query.setDate("dataPrevisaoChegadaFinal", dataPrevisaoChegadaFinal);
        query.setShort("filtrarFornecedor", filtrarFornecedor);
        query.setLong("fornecedorInicial", fornecedorInicial);
        query.setLong("fornecedorFinal", fornecedorFinal);
        // With filtrarEmpresa 1 and bounds 3 and 7, only companies 3 through 7 pass, and BETWEEN
        // includes both ends.
        query.setShort("filtrarEmpresa", filtrarEmpresa);
        query.setLong("empresaInicial", empresaInicial);
        query.setLong("empresaFinal", empresaFinal);
        query.setShort("filtrarOrdemCompraLiberada", filtrarOrdemCompraLiberada);
        // Turns each result row into a map keyed by the HQL aliases, for example
        // row.get("QUANTIDADE_RESTANTE"), so renaming an alias changes the key the report
        // receives.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Hibernate returns a raw List that is treated here as a list of HashMap. When nothing
        // matches, the list is empty and the report step still runs with it.
        return query.list();
    }

    /**
     * Copies every filter into the caller's parameter map under the same keys the service read
     * them from, so they travel with the report parameters. Earlier entries under those keys are
     * overwritten.
     */
    private JasperPrint gerarJasperPrintOrdemComprasAbertas(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataPrevisaoFaturamento, Date dataPrevisaoFaturamentoInicial, Date dataPrevisaoFaturamentoFinal, Short filtrarDataPrevisaoChegada, Date dataPrevisaoChegadaInicial, Date dataPrevisaoChegadaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarOrdemCompraLiberada, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
        parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
        parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
        parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
        parametros.put("FILTRAR_DATA_PREVISAO_FATURAMENTO", filtrarDataPrevisaoFaturamento);
        parametros.put("DATA_PREVISAO_FATURAMENTO_INICIAL", dataPrevisaoFaturamentoInicial);
        parametros.put("DATA_PREVISAO_FATURAMENTO_FINAL", dataPrevisaoFaturamentoFinal);
        parametros.put("FILTRAR_DATA_PREVISAO_CHEGADA", filtrarDataPrevisaoChegada);
        parametros.put("DATA_PREVISAO_CHEGADA_INICIAL", dataPrevisaoChegadaInicial);
        parametros.put("DATA_PREVISAO_CHEGADA_FINAL", dataPrevisaoChegadaFinal);
        parametros.put("FILTRAR_FORNECEDOR", filtrarFornecedor);
        parametros.put("FORNECEDOR_INICIAL", fornecedorInicial);
        parametros.put("FORNECEDOR_FINAL", fornecedorFinal);
        parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
        parametros.put("EMPRESA_INICIAL", empresaInicial);
        parametros.put("EMPRESA_FINAL", empresaFinal);
        parametros.put("FILTRAR_ORDEM_COMPRA_LIBERADA", filtrarOrdemCompraLiberada);
        // FECHO is passed on unchanged, and a null value is stored as null because HashMap allows
        // it.
        parametros.put("FECHO", fecho);
        // Runs the report options service with command setarParametrosRelatorio before the report
        // is requested. It receives this same map under "params" and the node under "nodo", so any
        // entries it adds or changes reach the report.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", nodo), "setarParametrosRelatorio");
        // Builds the template path from the configured reports root and fixed folders. On a system
        // whose separator is "/", it becomes
        // root/suprimentos/gestaodecompras/listagens/listagemordemcomprasabertas/LISTAGEM_ORDEM_COMPRAS_ABERTAS.jasper.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listagemordemcomprasabertas" + File.separator + "LISTAGEM_ORDEM_COMPRAS_ABERTAS.jasper";
        // A fresh context, separate from the one the service received. The report service is given
        // path, parametros and dados under these lower-case keys.
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("path", path);
        requestContext.setAttribute("parametros", parametros);
        requestContext.setAttribute("dados", dados);
        // Hands the path, parameters and rows to the core report service under command
        // getJasperPrintDataSource. Its result is cast, so any other return type fails with
        // ClassCastException.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(requestContext, "getJasperPrintDataSource");
    }
}
