/*
 * Builds a JasperPrint listing of invoice items, grouped per product and invoice, in two steps: an
 * HQL query selects rows, then the filters and rows go to the report services. The listar value
 * picks the query: 0 reads NotaFiscalTerceiros with its items, and any other value reads
 * NotaFiscalPropria with its items. Both queries use the same pattern, where each filter is a
 * Short flag plus an inclusive start and end value. Each returns one alias-keyed map per row. The
 * caller's parametros map is then filled with the filter values and passed, with the rows, to
 * setarParametrosRelatorio and getJasperPrintDataSource.
 */
package selverio.service.impl.listagemnotasfiscaisentradasaidaproduto;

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

class UtilListagemNotasFiscaisEntradaSaidaProduto {

  /**
   * Value of listar that selects the third-party query. Because the test is
   * NOTA_TERCEIROS.equals(listar), a null listar falls through to the own-invoice query instead of
   * throwing.
   */
  private static Short NOTA_TERCEIROS = 0;

  /**
   * The query runs to completion before any report work, so a failing query leaves parametros
   * untouched. The nature-of-operation flag and range reach only the query; they are not passed to
   * the report step.
   */
  JasperPrint gerarListagemNotasFiscaisEntradaSaidaProduto(Short listar, Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataEntradaSaida, Date dataEntradaSaidaInicial, Date dataEntradaSaidaFinal, Short filtrarDataCompetencia, Date dataCompetenciaInicial, Date dataCompetenciaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarNatOperacao, Long natOperacaoInicial, Long natOperacaoFinal, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {

    List<HashMap> dados = pesquisarNotasFiscaisEntradaSaidaProduto(listar, filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataEntradaSaida, dataEntradaSaidaInicial, dataEntradaSaidaFinal, filtrarDataCompetencia, dataCompetenciaInicial, dataCompetenciaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarNatOperacao, natOperacaoInicial, natOperacaoFinal);

    return gerarJasperPrintNotasFiscaisEntradaSaidaProduto(listar, filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataEntradaSaida, dataEntradaSaidaInicial, dataEntradaSaidaFinal, filtrarDataCompetencia, dataCompetenciaInicial, dataCompetenciaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, fecho, nodo, parametros, dados);
  }

  /**
   * Routes on listar and drops the filters the chosen entity lacks. The third-party query ignores
   * the cliente range, and the own-invoice query ignores the competência date range and the
   * fornecedor range.
   */
  private List<HashMap> pesquisarNotasFiscaisEntradaSaidaProduto(Short listar, Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataEntradaSaida, Date dataEntradaSaidaInicial, Date dataEntradaSaidaFinal, Short filtrarDataCompetencia, Date dataCompetenciaInicial, Date dataCompetenciaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarNatOperacao, Long natOperacaoInicial, Long natOperacaoFinal) {

    if (NOTA_TERCEIROS.equals(listar)) {
      return pesquisarNotaTerceiros(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataEntradaSaida, dataEntradaSaidaInicial, dataEntradaSaidaFinal, filtrarDataCompetencia, dataCompetenciaInicial, dataCompetenciaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarNatOperacao, natOperacaoInicial, natOperacaoFinal);
    }
    else {
      return pesquisarNotaPropria(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataEntradaSaida, dataEntradaSaidaInicial, dataEntradaSaidaFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarNatOperacao, natOperacaoInicial, natOperacaoFinal);
    }
  }

  /**
   * Setting the flag and id parameters unboxes each Short and Long argument, so none of them may
   * be null, even when its filter is off. Besides the optional ranges, the query always keeps only
   * items whose own nature of operation has tipoEstoque 0.
   */
  private List<HashMap> pesquisarNotaTerceiros(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataEntradaSaida, Date dataEntradaSaidaInicial, Date dataEntradaSaidaFinal, Short filtrarDataCompetencia, Date dataCompetenciaInicial, Date dataCompetenciaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarNatOperacao, Long natOperacaoInicial, Long natOperacaoFinal) {

    Session s = CoreBdUtil.getInstance().getSession();

    // A filter applies only when its flag is exactly 1, and both ends are inclusive: with
    // filtrarProduto 1, produtoInicial 10 and produtoFinal 20, products 10 through 20 are kept,
    // and with filtrarProduto 0 all pass. Take two lines of one product in one invoice, with
    // quantities 2 and 3 at prices 4 and 6. They give quantidade 5, valorUnitario (4+6)/2 = 5 and
    // valorTotal 2*4+3*6 = 26, which is not quantidade times valorUnitario.
    String hql =
            
             "SELECT i.produto.identificador                AS idProduto, "+
             "       i.produto.nome                                  AS nomeProduto, "+
             "       n.numeroNota                                    AS numero, "+
             "       n.serie                                         AS serie, "+
             "       n.unidadeFatFornecedor.fornecedor.identificador AS idPessoa, "+
             "       n.unidadeFatFornecedor.fornecedor.pessoa.nome   AS nomePessoa, "+
             "       i.naturezaOperacao.descricao                    AS naturezaOperacao, "+
             "       SUM(i.quantidadeTotal)                          AS quantidade, "+
             "       SUM(i.valorUnitario) / COUNT(i.valorUnitario)   AS valorUnitario, "+
             "       SUM(i.quantidadeTotal * i.valorUnitario)        AS valorTotal, "+
             "       n.dataEntrada                                   AS dataEntradaSaida "+

             "FROM        NotaFiscalTerceiros n INNER JOIN "+
             " n.itemNotaTerceiros i "+
              
             "WHERE       (:filtrarDataEmissao <> 1 OR n.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) AND "+
             "         (:filtrarDataEntradaSaida <> 1 OR n.dataEntrada BETWEEN :dataEntradaSaidaInicial AND :dataEntradaSaidaFinal) AND "+
             "         (:filtrarDataCompetencia <> 1 OR n.dataCompetencia BETWEEN :dataCompetenciaInicial AND :dataCompetenciaFinal) AND "+
             "         (:filtrarFornecedor  <> 1 OR n.unidadeFatFornecedor.fornecedor.identificador BETWEEN :fornecedorInicial AND :fornecedorFinal) AND "+
             "         (:filtrarProduto     <> 1 OR i.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) AND "+
             "         (:filtrarEmpresa     <> 1 OR n.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal) AND "+
             "         (:filtrarNatOperacao <> 1 OR i.naturezaOperacao.identificador BETWEEN :natOperacaoInicial AND :natOperacaoFinal) AND "+
             "         i.naturezaOperacao.tipoEstoque = 0 "+
              
            "GROUP BY    i.produto.identificador, "+
            "            i.produto.nome, "+
            "            n.numeroNota, "+
            "            n.serie, "+
            "            n.unidadeFatFornecedor.fornecedor.identificador, "+
            "            n.unidadeFatFornecedor.fornecedor.pessoa.nome, "+
            "            i.naturezaOperacao.descricao, "+
            "            n.dataEntrada "+
             
            "ORDER BY    i.produto.identificador, "+
            "            n.numeroNota";

  
	// Bound names must match the :names in the string above. Hibernate rejects a name the query
	// lacks, and a named parameter left unbound fails when list() runs.
	Query q = s.createQuery(hql);

        // setDate binds date-only values, so the time part of each Date argument plays no part in
        // the BETWEEN comparisons.
        q.setShort("filtrarDataEmissao", filtrarDataEmissao);
        q.setDate("dataEmissaoInicial", dataEmissaoInicial);
        q.setDate("dataEmissaoFinal", dataEmissaoFinal);
        q.setShort("filtrarDataEntradaSaida", filtrarDataEntradaSaida);
        q.setDate("dataEntradaSaidaInicial", dataEntradaSaidaInicial);
        q.setDate("dataEntradaSaidaFinal", dataEntradaSaidaFinal);
        q.setShort("filtrarDataCompetencia", filtrarDataCompetencia);
        q.setDate("dataCompetenciaInicial", dataCompetenciaInicial);
        q.setDate("dataCompetenciaFinal", dataCompetenciaFinal);
        q.setShort("filtrarFornecedor", filtrarFornecedor);
        q.setLong("fornecedorInicial", fornecedorInicial);
        q.setLong("fornecedorFinal", fornecedorFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("empresaInicial", empresaInicial);
        q.setLong("empresaFinal", empresaFinal);
        q.setShort("filtrarNatOperacao", filtrarNatOperacao);
        q.setLong("natOperacaoInicial", natOperacaoInicial);
        q.setLong("natOperacaoFinal", natOperacaoFinal);

        // Turns each result row into a map keyed by the AS aliases, such as idProduto, quantidade
        // and dataEntradaSaida. These keys are what each row in dados carries into the report
        // step.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // Rows come back ordered by product id, then invoice number. When nothing matches, the
        // list is empty and still flows on to the report.
        return q.list();
  }

   /**
    * Same shape as pesquisarNotaTerceiros but over NotaFiscalPropria. The nature of operation is
    * read from the invoice rather than from each item, and the emission date column is
    * dataEmissaoNota. As there, every flag and id argument must be non-null.
    */
   private List<HashMap> pesquisarNotaPropria(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataEntradaSaida, Date dataEntradaSaidaInicial, Date dataEntradaSaidaFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarNatOperacao, Long natOperacaoInicial, Long natOperacaoFinal) {

    Session s = CoreBdUtil.getInstance().getSession();

    // Besides the optional ranges, three conditions always apply: situacaoDocumento.codigo must
    // differ from both '02' and '03', and the invoice's nature of operation must have entradaSaida
    // 1 and tipoEstoque 0. Grouping, aggregates and ordering match the third-party query, with the
    // client in place of the supplier as idPessoa and nomePessoa.
    String hql =

            "SELECT i.produto.identificador                AS idProduto, "+
            "       i.produto.nome                                  AS nomeProduto, "+
            "       n.numeroNota                                    AS numero, "+
            "       n.serie                                         AS serie, "+
            "       n.unidadeFatCliente.cliente.identificador       AS idPessoa, "+
            "       n.unidadeFatCliente.cliente.pessoa.nome         AS nomePessoa, "+
            "       n.naturezaOperacao.descricao                    AS naturezaOperacao, "+
            "       SUM(i.quantidadeTotal)                          AS quantidade, "+
            "       SUM(i.valorUnitario) / COUNT(i.valorUnitario)   AS valorUnitario, "+
            "       SUM(i.quantidadeTotal * i.valorUnitario)        AS valorTotal, "+
            "       n.dataEntradaSaida                              AS dataEntradaSaida "+

            "FROM        NotaFiscalPropria n INNER JOIN"+
                   " n.itensNotaPropria i "+
              
            "WHERE       (:filtrarDataEmissao <> 1 OR n.dataEmissaoNota BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) AND "+
            "         (:filtrarDataEntradaSaida <> 1 OR n.dataEntradaSaida BETWEEN :dataEntradaSaidaInicial AND :dataEntradaSaidaFinal) AND "+
            "         (:filtrarCliente     <> 1 OR n.unidadeFatCliente.cliente.identificador BETWEEN :clienteInicial AND :clienteFinal) AND "+
            "         (:filtrarProduto     <> 1 OR i.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) AND "+
            "         (:filtrarEmpresa     <> 1 OR n.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal) AND "+
            "         (:filtrarNatOperacao <> 1 OR n.naturezaOperacao.identificador BETWEEN :natOperacaoInicial AND :natOperacaoFinal) AND "+
            "         n.situacaoDocumento.codigo <> '02' AND "+
            "         n.situacaoDocumento.codigo <> '03' AND "+
            "         n.naturezaOperacao.entradaSaida = 1 AND "+
            "         n.naturezaOperacao.tipoEstoque = 0 "+

            "GROUP BY    i.produto.identificador, "+
            "            i.produto.nome, "+
            "            n.numeroNota, "+
            "            n.serie, "+
            "            n.unidadeFatCliente.cliente.identificador, "+
            "            n.unidadeFatCliente.cliente.pessoa.nome, "+
            "            n.naturezaOperacao.descricao, "+
            "            n.dataEntradaSaida "+

            "ORDER BY    i.produto.identificador, "+
            "            n.numeroNota";
  
	// Binds the same names as the third-party query, without competência and fornecedor and with
	// the cliente flag and range added.
	Query q = s.createQuery(hql);

        q.setShort("filtrarDataEmissao", filtrarDataEmissao);
        q.setDate("dataEmissaoInicial", dataEmissaoInicial);
        q.setDate("dataEmissaoFinal", dataEmissaoFinal);
        q.setShort("filtrarDataEntradaSaida", filtrarDataEntradaSaida);
        q.setDate("dataEntradaSaidaInicial", dataEntradaSaidaInicial);
        q.setDate("dataEntradaSaidaFinal", dataEntradaSaidaFinal);
        q.setShort("filtrarCliente", filtrarCliente);
        q.setLong("clienteInicial", clienteInicial);
        q.setLong("clienteFinal", clienteFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("empresaInicial", empresaInicial);
        q.setLong("empresaFinal", empresaFinal);
        q.setShort("filtrarNatOperacao", filtrarNatOperacao);
        q.setLong("natOperacaoInicial", natOperacaoInicial);
        q.setLong("natOperacaoFinal", natOperacaoFinal);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
  }

  /**
   * Changes the caller's parametros in place, so a null map throws NullPointerException at the
   * first put, and the caller sees the filter values afterward.
   */
  private JasperPrint gerarJasperPrintNotasFiscaisEntradaSaidaProduto(Short listar, Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarDataEntradaSaida, Date dataEntradaSaidaInicial, Date dataEntradaSaidaFinal, Short filtrarDataCompetencia, Date dataCompetenciaInicial, Date dataCompetenciaFinal, Short filtrarFornecedor, Long fornecedorInicial, Long fornecedorFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {

    // Keys repeat the request attribute names the service read, so the report gets the same values
    // the request carried. No NAT_OPERACAO keys are set because this method takes no
    // nature-of-operation arguments.
    parametros.put("LISTAR", listar);
    parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
    parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
    parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
    parametros.put("FILTRAR_DATA_ENTRADA_SAIDA", filtrarDataEntradaSaida);
    parametros.put("DATA_ENTRADA_SAIDA_INICIAL", dataEntradaSaidaInicial);
    parametros.put("DATA_ENTRADA_SAIDA_FINAL", dataEntradaSaidaFinal);
    parametros.put("FILTRAR_DATA_COMPETENCIA", filtrarDataCompetencia);
    parametros.put("DATA_COMPETENCIA_INICIAL", dataCompetenciaInicial);
    parametros.put("DATA_COMPETENCIA_FINAL", dataCompetenciaFinal);
    parametros.put("FILTRAR_FORNECEDOR", filtrarFornecedor);
    parametros.put("FORNECEDOR_INICIAL", fornecedorInicial);
    parametros.put("FORNECEDOR_FINAL", fornecedorFinal);
    parametros.put("FILTRAR_CLIENTE", filtrarCliente);
    parametros.put("CLIENTE_INICIAL", clienteInicial);
    parametros.put("CLIENTE_FINAL", clienteFinal);
    parametros.put("FILTRAR_PRODUTO", filtrarProduto);
    parametros.put("PRODUTO_INICIAL", produtoInicial);
    parametros.put("PRODUTO_FINAL", produtoFinal);
    parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
    parametros.put("EMPRESA_INICIAL", empresaInicial);
    parametros.put("EMPRESA_FINAL", empresaFinal);
    parametros.put("FECHO", fecho);


    // Called after the puts, so it receives the filled map as params, along with isPaisagem true
    // and the nodo. Its return value is not used.
    CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo), "setarParametrosRelatorio");

    // Locates the .jasper file under the reports root given by the JasperReports utility. With "/"
    // as File.separator this gives
    // root/fiscal/relatorios/listagemnotasfiscaisentradasaidaproduto/LISTAGEM_NOTAS_FISCAIS_ENTRADA_SAIDA_PRODUTO.jasper.
    String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() +
                  File.separator +
                  "fiscal" +
                  File.separator +
                  "relatorios" +
                  File.separator +
                  "listagemnotasfiscaisentradasaidaproduto" +
                  File.separator +
                  "LISTAGEM_NOTAS_FISCAIS_ENTRADA_SAIDA_PRODUTO.jasper";
    
    // A fresh context carries the path, the filled parametros and the query rows to
    // getJasperPrintDataSource.
    CoreRequestContext r = new CoreRequestContext();
    r.setAttribute("path", path);
    r.setAttribute("parametros", parametros);
    r.setAttribute("dados", dados);
    
    // The result of execute is cast to JasperPrint, so a result of another type throws
    // ClassCastException here.
    return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
  }
}
