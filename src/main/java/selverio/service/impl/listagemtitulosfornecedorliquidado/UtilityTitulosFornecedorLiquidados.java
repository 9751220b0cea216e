/*
 * Builds and runs a native SQL query over titles that have write-off rows, returning one row per
 * title, settlement date, payment form and account. It then fills the supplier settled-titles
 * Jasper report with those rows. gerarListagemTitulosFornecedorLiquidados assembles the SQL with
 * one OR term per supplier, binds every parameter including a pag_rec of 0, and reads the rows as
 * maps keyed by column label. It passes the rows and filters to
 * gerarJasperTitulosFornecedorLiquidados. That method writes them and the current Hibernate
 * session into the caller's parameter map, lets the report options service work on it in portrait
 * orientation, and runs the core report service on the compiled report.
 */
package selverio.service.impl.listagemtitulosfornecedorliquidado;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Fornecedor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityTitulosFornecedorLiquidados {

    /**
     * fornecedores, empresaInicial and empresaFinal must be non-null even when their filters are
     * off, because the list is always iterated and both company identifiers are always read. Every
     * numeric flag must be non-null, because each is bound as a primitive.
     */
    JasperPrint gerarListagemTitulosFornecedorLiquidados(
            Integer filtrarData, Date dataInicial, Date dataFinal,
            Integer filtrarEmpresa, Empresa empresaInicial, Empresa empresaFinal,
            Short cheque, Short agenciaValor, Short devolucao, Short faltaPagamento,
            Short chequeTerceiros, Short borderoCobranca, Short antecipado, Short renegociacao,
            Short cartaoDebito, Short cartaoCredito, String ordenacao, List<Fornecedor> fornecedores,
            Integer filtrarPessoa, HashMap parametros) throws ExceptionService {


        // Amounts are summed over the title's baixa_titulo rows within each group. valor_recebido
        // adds value, interest and fine and subtracts discount: write-offs of 100 and 50 with 5
        // interest, 2 discount and 1 fine give 154. diasAtrazo is datediff(day, data_liquidacao,
        // data_vencimento), that is, the due date minus the settlement date. A title settled three
        // days after its due date therefore shows -3.
        String sql = "  select " +
                "     distinct " +
                "     cv.id_conta_valor, " +
                "      pes.nome \t\t        as contavalor, " +
                "      g.data_liquidacao, " +
                "      t.ID_FATURA_CTE, " +
                "      t.id_titulo, " +
                "      t.valor \t\t        as valor, " +
                "      t.id_pessoa, " +
                "      t.data_emissao, " +
                "      t.data_vencimento, " +
                "      t.data_vencimento_base, " +
                "      sum(B.vr_juros) \t        as vr_juros, " +
                "      sum(B.vr_desconto) \t        as vr_desconto, " +
                "     sum(B.vr_atualizacao_monetaria) as vr_atualizacao_monetaria, " +
                "     sum(B.VALOR) \t\t        AS VALOR_BAIXA, " +
                "      sum(B.VR_MULTA) \t        as vr_multa, " +
                "      SUM(B.vr_despesa_cartorio)      as vr_cartorio, " +
                "      p.nome,np.numero_nota \t        as propria, " +
                "      nt.numero_nota \t        as terceiro, " +
                "      cast(r.numero_nfe_se as VARCHAR(30)) as NUMERO_NFSE, " +
                "     CHAR_LENGTH(r.numero_nfe_se) AS tamanho_nfse, " +
                "      t.observacao, " +
                "     sum(b.valor) + sum(b.vr_juros) - sum(b.vr_desconto) + sum(b.vr_multa) as valor_recebido, " +
                "      datediff(day, g.data_liquidacao, t.data_vencimento) as diasAtrazo, " +
                "      TI.nome DOC_FINANCEIRO, " +
                "      g.FORMA_PAGAMENTO " +
                "      from titulo                t " +
                "inner join baixa_titulo          b on (b.id_titulo               = t.id_titulo) " +
                "inner join grupo_de_baixa        g on (g.id_grupo_de_baixa       = b.id_grupo_baixa) " +
                "left  join carteira_cobranca     c on (c.id_carteira_cobranca    = t.id_carteira_cobranca) " +
                "inner join pessoa                p on (p.id_pessoa               = t.id_pessoa) " +
                "left  join nota_propria         np on (np.id_nota_propria        = t.id_nota_fiscal_propria) " +
                "left  join nota_terceiros       nt on (nt.id_nota_terceiros      = t.id_nota_terceiros) " +
                "left  JOIN tipo_doc_financeiro  tI ON (TI.id_tipo_doc_financeiro = T.id_doc_financeiro) " +
                "left  join conta_valores        cv on (cv.id_conta_valor         = g.id_c0nta_valor) " +
                "left  join agencia_valores       a on (cv.id_agencia_valor       = a.id_agencia_valor) " +
                "left  join pessoa              pes on (pes.id_pessoa             = a.id_pessoa) " +
                "left  join rps                   r on (r.id_rps\t\t   = t.id_rps) " +
                "where (:FILTRAR_EMPRESA <>1 OR g.ID_EMPRESA between :ID_EMPRESA_INICIAL AND :ID_EMPRESA_FINAL) AND " +
                "  ((:FILTRAR_CHEQUE <> 0 and g.forma_pagamento = 0) " +
                " OR (:FILTRAR_AGENCIA_VALORES<>0 and g.forma_pagamento = 1) " +
                " OR (:FILTRAR_DEVOLUCAO <>0 and g.forma_pagamento = 2)" +
                " OR (:FILTRAR_FALTA_PAGAMENTO<>0 and g.forma_pagamento = 3)" +
                " OR (:FILTRAR_CHEQUE_TERCEIROS <>0 and g.forma_pagamento = 4)" +
                " OR (:FILTRAR_BORDERO_COBRANCA <>0 and g.forma_pagamento = 5)" +
                " OR (:FILTRAR_ANTECIPADO <>0 and g.forma_pagamento = 7)" +
                " OR (:FILTRAR_RENEGOCIACAO <>0 and g.forma_pagamento = 8)" +
                " OR (:FILTRAR_CARTAO_DEBITO <>0 and g.forma_pagamento = 9)" +
                " OR (:FILTRAR_CARTAO_CREDITO <>0 and g.forma_pagamento = 10)) AND " +
                "(:FILTRAR_DATA <>1 OR g.data_liquidacao between :DATA_INICIAL AND :DATA_FINAL) and t.pag_rec = :PAG_REC and (:FILTRAR_PESSOA <>1 ";

        // The supplier clause closes the parenthesis opened by (:FILTRAR_PESSOA <>1. An empty list
        // gives "(:FILTRAR_PESSOA <>1 )", so filtrarPessoa 1 then returns no rows. Two suppliers
        // give "(:FILTRAR_PESSOA <>1 or t.id_pessoa = :idpessoa1 or t.id_pessoa = :idpessoa2)".
        if (fornecedores.isEmpty()) {
            sql += " )";
        } else {
            sql += " or ";
            // count numbers the placeholders from 1 and adds " or " only between terms, since
            // count < tam is false for the last one.
            Integer count = 1;
            Integer tam = fornecedores.size();
            for (Fornecedor f : fornecedores) {
                sql += " t.id_pessoa = :idpessoa" + count.toString();
                if (count < tam) {
                    sql += " or ";
                }
                count++;

            }
            sql += ")";
        }

        // GROUP BY lists every non-aggregated selected expression, so each sum covers one title
        // within one account, settlement date and payment form. The caller's ordenacao only sorts
        // within payment form, account and settlement date.
        sql += " group by " +
                "      cv.id_conta_valor, " +
                "      pes.nome, " +
                "      g.data_liquidacao, " +
                "      t.id_titulo, " +
                "      t.id_pessoa, " +
                "      p.nome, " +
                "      t.data_emissao, " +
                "      t.data_vencimento, " +
                "      t.data_vencimento_base, " +
                "      nt.numero_nota, " +
                "      np.numero_nota, " +
                "      t.ID_FATURA_CTE, " +
                "      t.observacao, " +
                "      TI.nome, " +
                "      t.valor, " +
                "      g.data_liquidacao, " +
                "      g.FORMA_PAGAMENTO, " +
                "      cast(r.numero_nfe_se as VARCHAR(30)), " +
                "      CHAR_LENGTH(r.numero_nfe_se) " +
                "order by " +
                "      g.FORMA_PAGAMENTO, " +
                "      cv.id_conta_valor, " +
                "      g.data_liquidacao, " + ordenacao;

        Session session = CoreBdUtil.getInstance().getSession();

        // createSQLQuery runs the text as native SQL, so the names are database tables and
        // columns, not mapped entities.
        Query query = session.createSQLQuery(sql);
        query.setInteger("FILTRAR_EMPRESA", filtrarEmpresa);
        // Both identifiers are bound even when filtrarEmpresa is not 1, which is why both
        // companies must be present.
        query.setLong("ID_EMPRESA_INICIAL", empresaInicial.getIdentificador());
        query.setLong("ID_EMPRESA_FINAL", empresaFinal.getIdentificador());
        // Each flag pairs with one forma_pagamento code in the WHERE clause. A row passes when the
        // flag for its code is non-zero: with only cheque and cartaoCredito set, only codes 0 and
        // 10 are listed.
        query.setShort("FILTRAR_CHEQUE", cheque);
        query.setShort("FILTRAR_AGENCIA_VALORES", agenciaValor);
        query.setShort("FILTRAR_DEVOLUCAO", devolucao);
        query.setShort("FILTRAR_FALTA_PAGAMENTO", faltaPagamento);
        query.setShort("FILTRAR_CHEQUE_TERCEIROS", chequeTerceiros);
        query.setShort("FILTRAR_BORDERO_COBRANCA", borderoCobranca);
        query.setShort("FILTRAR_ANTECIPADO", antecipado);
        query.setShort("FILTRAR_RENEGOCIACAO", renegociacao);
        query.setShort("FILTRAR_CARTAO_DEBITO", cartaoDebito);
        query.setShort("FILTRAR_CARTAO_CREDITO", cartaoCredito);
        query.setInteger("FILTRAR_PESSOA", filtrarPessoa);
        query.setInteger("FILTRAR_DATA", filtrarData);
        query.setDate("DATA_INICIAL", dataInicial);
        // pag_rec is always bound to 0, and the same 0 is later given to the report as PAG_REC.
        query.setShort("PAG_REC", (short) 0);
        query.setDate("DATA_FINAL", dataFinal);

        // Binds idpessoa1, idpessoa2 and so on in the same iteration order used to write them, so
        // the n-th supplier's person id fills the n-th placeholder; getPessoa must not return
        // null.
        if (!fornecedores.isEmpty()) {
            Integer count = 1;
            for (Fornecedor f : fornecedores) {
                query.setLong("idpessoa" + count.toString(), f.getPessoa().getIdentificador());
                count++;

            }
        }

        // Each row becomes a map keyed by the column label the query returns.
        List<HashMap> dados = query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();


        return gerarJasperTitulosFornecedorLiquidados(dados, filtrarData, dataInicial, dataFinal, filtrarEmpresa, filtrarPessoa,
                empresaInicial.getIdentificador(), empresaFinal.getIdentificador(), (short) 0, parametros);
    }


    /**
     * Writes the filters into the caller's map under the same names as the SQL parameters,
     * replacing existing entries; PAG_REC is stored as an Integer taken from the Short.
     */
    private JasperPrint gerarJasperTitulosFornecedorLiquidados(List<HashMap> dados, Integer filtrarData, Date dataInicial, Date dataFinal,
                                                               Integer filtrarEmpresa, Integer filtrarPessoa, Long empresaInicial,
                                                               Long empresaFinal, Short pagamento, HashMap parametros) throws ExceptionService {

        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("FILTRAR_PESSOA", filtrarPessoa);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
        parametros.put("ID_EMPRESA_INICIAL", empresaInicial);
        parametros.put("ID_EMPRESA_FINAL", empresaFinal);
        parametros.put("PAG_REC", pagamento.intValue());
        // Puts the current Hibernate session object itself into the map, alongside the rows
        // already fetched.
        parametros.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());
        // Unlike the project listing, this asks for portrait orientation (isPaisagem false) and
        // passes no node.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", false),
                "setarParametrosRelatorio");

        // The compiled report is looked up under financeiro/listagemtitulosliquidadosfornecedor in
        // the configured reports directory.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "financeiro" + File.separator
                + "listagemtitulosliquidadosfornecedor" + File.separator + "LISTAGEM_TITULOS_LIQUIDADOS_FORNCEDOR.jasper";
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("path", path);
        request.setAttribute("parametros", parametros);
        request.setAttribute("dados", dados);


        // Path, parameters and rows go to the core report service as for the project listing, and
        // the result is cast to JasperPrint.
        JasperPrint jasper = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(request, "getJasperPrintDataSource");

        return jasper;
    }

}
