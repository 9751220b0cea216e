/*
 * Reads accounting balances from the database function proc_saldo_contabil through native SQL.
 * Each row comes back either as a SaldoContaContabil or as a Map keyed by column alias. Every
 * public finder delegates to the private findSaldoContaContabilGeral, which fills in defaults,
 * binds the twelve function parameters, picks the sort order and applies the caller's result
 * transformer. Normal variants pass a date range, while encerramento variants pass one closing
 * date as both ends. The single-account helpers pass the same code as both range ends and return
 * an empty SaldoContaContabil when no row comes back.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoContaContabil;
import selverio.utilities.impl.saldocontabil.EnumConstantsNivelContaRet;
import selverio.utilities.impl.saldocontabil.EnumConstantsOrdenacao;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldo;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldoNormalEnc;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldoRetorno;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.transform.ResultTransformer;

public class DAOSaldoConta extends CoreBaseDAO {

    /**
     * One transformer instance serves every query on this DAO and caches column positions from its
     * first row. That works because every query here selects the same aliases in the same order.
     */
    private final ResultTransformer SALDO_CONTABIL_RESULT_TRANSFORMER = new SaldoContabilResultTransformer();

    /**
     * Turns each row into a Map from column alias to value for the Map-returning finders.
     */
    private final ResultTransformer MAP_RESULT_TRANSFORMER = AliasToEntityMapResultTransformer.INSTANCE;

    @Override
    public Class getVOClass() {
        return SaldoContaContabil.class;
    }

    /**
     * The same code is used as both start and end of the account range, and only the first row is
     * kept. The result is never null: with no rows, a fresh SaldoContaContabil with default fields
     * is returned.
     */
    public SaldoContaContabil findSaldoContaUnica(String codigoConta, Date dataInicial, Date dataFinal, Long idGrupoEmpresa, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldoContaOuTipoCentroResultado) {
        List<SaldoContaContabil> saldos = findSaldoContaContabilGeral(codigoConta, codigoConta, dataInicial, dataFinal, idGrupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldoContaOuTipoCentroResultado, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, null);
        SaldoContaContabil res = null;
        // The null check is needed because the result comes from Query.list and is not created
        // here.
        if (saldos != null && saldos.size() > 0) {
            res = saldos.get(0);
        }
        if (res == null) {
            res = new SaldoContaContabil();
        }
        return res;
    }

    /**
     * Same as findSaldoContaUnica, but it uses the encerramento balance type with dataEncerramento
     * as both range ends.
     */
    public SaldoContaContabil findSaldoContaUnicaEncerramento(String codigoConta, Date dataEncerramento, Long idGrupoEmpresa, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldoContaOuTipoCentroResultado) {
        List<SaldoContaContabil> saldos = findSaldoContaContabilGeralEncerramento(codigoConta, codigoConta, dataEncerramento, idGrupoEmpresa, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldoContaOuTipoCentroResultado, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, null);
        SaldoContaContabil res = null;
        if (saldos != null && saldos.size() > 0) {
            res = saldos.get(0);
        }
        if (res == null) {
            res = new SaldoContaContabil();
        }
        return res;
    }

    /**
     * A null date becomes the current moment, and null enum arguments get the defaults below.
     * tipoSaldoNormalEnc gets no default; each caller here passes a constant for it.
     */
    private List findSaldoContaContabilGeral(String codContaInicial, String codContaFinal, Date dataIn, Date dataFim, Long idGrupoEmpresa, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldoPorContaCentroRes, EnumConstantsTipoSaldoRetorno tipoSaldoRet, EnumConstantsNivelContaRet nivelRet, ResultTransformer rs, EnumConstantsOrdenacao ordenacao, EnumConstantsTipoSaldoNormalEnc tipoSaldoNormalEnc) {

        if (dataIn == null) {
            dataIn = new Date();
        }
        if (dataFim == null) {
            dataFim = new Date();
        }
        if (tipoSaldoPorContaCentroRes == null) {
            tipoSaldoPorContaCentroRes = EnumConstantsTipoSaldo.TIPO_SALDO_GERAL;
        }
        if (tipoSaldoRet == null) {
            tipoSaldoRet = EnumConstantsTipoSaldoRetorno.TODOS_SALDOS;
        }
        if (nivelRet == null) {
            nivelRet = EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS;
        }
        if (ordenacao == null) {
            ordenacao = EnumConstantsOrdenacao.ORDEM_NUMERICA;
        }

        Session s = CoreBdUtil.getInstance().getSession();

        // These aliases are the names SaldoContabilResultTransformer searches for and the keys the
        // Map variant returns, so renaming one here breaks the matching field or key.
        String query = "select s.r_id_plano_conta as ID_PLANO_CONTA, s.r_cod_conta as COD, s.r_descricao_conta as DESCRICAO_CONTA, s.r_marca as MARCA, s.r_saldo_anterior as SALDO_ANTERIOR, s.r_valor_debito as VALOR_DEBITO, s.r_valor_credito as VALOR_CREDITO, s.r_saldo_atual as SALDO_ATUAL, s.R_COD_NAT_PLANO_CONTA COD_NAT_PLANO_CONTA from proc_saldo_contabil(:p_cod_inicial,:p_cod_final,:p_data_inicial,:p_data_final, :p_id_grupo_empresa_in,:p_id_grupo_empresa_final,:p_id_centro_resultado_in,:p_id_centro_resultado_fim, :p_tipo_saldo,:p_tipo_ret_saldo,:P_NIVEL_RET_CONTA, :p_tipo_saldo_normal_enc) s ";
        // Only ORDEM_ALFABETICA sorts by description; every other value, including the
        // ORDEM_NUMERICA default, sorts by account code.
        if (ordenacao == EnumConstantsOrdenacao.ORDEM_ALFABETICA) {
            query += " order by s.r_descricao_conta";
        } else {
            query += " order by s.r_cod_conta";
        }

        SQLQuery q = s.createSQLQuery(query);

        q.setParameter("p_cod_inicial", codContaInicial);
        q.setParameter("p_cod_final", codContaFinal);
        // The dates are converted to java.sql.Date and bound as date-only values, so the time part
        // of dataIn and dataFim is not passed to the function.
        q.setDate("p_data_inicial", new java.sql.Date(dataIn.getTime()));
        q.setDate("p_data_final", new java.sql.Date(dataFim.getTime()));
        // The single group id is bound as both the start and the end of the group range, limiting
        // the balance to that one group; setLong unboxes it, so a null idGrupoEmpresa throws
        // NullPointerException.
        q.setLong("p_id_grupo_empresa_in", idGrupoEmpresa);
        q.setLong("p_id_grupo_empresa_final", idGrupoEmpresa);
        // The result-centre ids are bound with setParameter rather than setLong, so they are not
        // unboxed here.
        q.setParameter("p_id_centro_resultado_in", idCentroResultadoInicial);
        q.setParameter("p_id_centro_resultado_fim", idCentroResultadoFinal);
        // The function receives each enum's int value field, not its name.
        q.setInteger("p_tipo_saldo", tipoSaldoPorContaCentroRes.value);
        q.setInteger("p_tipo_ret_saldo", tipoSaldoRet.value);
        q.setInteger("P_NIVEL_RET_CONTA", nivelRet.value);
        q.setInteger("p_tipo_saldo_normal_enc", tipoSaldoNormalEnc.value);

        // The transformer chosen by the caller decides whether each row becomes a
        // SaldoContaContabil or a Map.
        q.setResultTransformer(rs);

        return q.list();
    }

    /**
     * The four public range finders differ only in the transformer (Map or SaldoContaContabil) and
     * in the normal or encerramento type. The encerramento pair pass one date as both dataIn and
     * dataFim.
     */
    public List<Map> findSaldoContaContabilGeralMap(String contaInicial, String contaFinal, Date dataInicial, Date dataFinal, Long identificador, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldo, EnumConstantsTipoSaldoRetorno tipoSaldoRet, EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        return findSaldoContaContabilGeral(contaInicial, contaFinal, dataInicial, dataFinal, identificador, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, MAP_RESULT_TRANSFORMER, ordenacao, EnumConstantsTipoSaldoNormalEnc.TIPO_SALDO_NORMAL);
    }

    public List<SaldoContaContabil> findSaldoContaContabilGeral(String contaInicial, String contaFinal, Date dataInicial, Date dataFinal, Long identificador, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldo, EnumConstantsTipoSaldoRetorno tipoSaldoRet, EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        return findSaldoContaContabilGeral(contaInicial, contaFinal, dataInicial, dataFinal, identificador, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, SALDO_CONTABIL_RESULT_TRANSFORMER, ordenacao, EnumConstantsTipoSaldoNormalEnc.TIPO_SALDO_NORMAL);
    }

    public List<SaldoContaContabil> findSaldoContaContabilGeralEncerramento(String contaInicial, String contaFinal, Date dataEncerramento, Long identificador, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldo, EnumConstantsTipoSaldoRetorno tipoSaldoRet, EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        return findSaldoContaContabilGeral(contaInicial, contaFinal, dataEncerramento, dataEncerramento, identificador, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, SALDO_CONTABIL_RESULT_TRANSFORMER, ordenacao, EnumConstantsTipoSaldoNormalEnc.TIPO_SALDO_ENCERRAMENTO);
    }

    public List<Map> findSaldoContaContabilGeralEncerramentoMap(String contaInicial, String contaFinal, Date dataEncerramento, Long identificador, Long idCentroResultadoInicial, Long idCentroResultadoFinal, EnumConstantsTipoSaldo tipoSaldo, EnumConstantsTipoSaldoRetorno tipoSaldoRet, EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        return findSaldoContaContabilGeral(contaInicial, contaFinal, dataEncerramento, dataEncerramento, identificador, idCentroResultadoInicial, idCentroResultadoFinal, tipoSaldo, tipoSaldoRet, nivel, MAP_RESULT_TRANSFORMER, ordenacao, EnumConstantsTipoSaldoNormalEnc.TIPO_SALDO_ENCERRAMENTO);
    }

    /**
     * Maps each row's values into a SaldoContaContabil by matching column aliases. Each index
     * field stays -1 until its alias is found, and a -1 leaves that property unset.
     */
    private class SaldoContabilResultTransformer implements ResultTransformer {

        private final String idPlanoConta = "ID_PLANO_CONTA";
        private int idPlanoContaInd = -1;
        private final String codPlanoConta = "COD";
        private int codPlanoContaInd = -1;
        private final String descricaoPlanoConta = "DESCRICAO_CONTA";
        private int descricaoPlanoContaInd = -1;
        private final String marca = "MARCA";
        private int marcaInd = -1;
        private final String valorDebito = "VALOR_DEBITO";
        private int valorDebitoInd = -1;
        private final String valorCredito = "VALOR_CREDITO";
        private int valorCreditoInd = -1;
        private final String saldoAnterior = "SALDO_ANTERIOR";
        private int saldoAnteriorInd = -1;
        private final String saldoAtual = "SALDO_ATUAL";
        private int saldoAtualInd = -1;
        private final String codNatPlanoConta = "COD_NAT_PLANO_CONTA";
        private int codNatPlanoContaInd = -1;

        private boolean isConfigured = false;

        /**
         * This runs only on the first tuple and matches aliases without regard to case; unknown
         * columns are ignored. Example, with the query's alias order: ID_PLANO_CONTA maps to 0,
         * COD to 1, DESCRICAO_CONTA to 2, MARCA to 3, SALDO_ANTERIOR to 4, and so on to
         * COD_NAT_PLANO_CONTA at 8.
         */
        private void configure(String[] strings) {

            if (!isConfigured) {
                for (int i = 0; i < strings.length; i++) {
                    String o = strings[i];
                    if (o.equalsIgnoreCase(idPlanoConta)) {
                        idPlanoContaInd = i;
                    } else if (o.equalsIgnoreCase(codPlanoConta)) {
                        codPlanoContaInd = i;
                    } else if (o.equalsIgnoreCase(descricaoPlanoConta)) {
                        descricaoPlanoContaInd = i;
                    } else if (o.equalsIgnoreCase(marca)) {
                        marcaInd = i;
                    } else if (o.equalsIgnoreCase(valorDebito)) {
                        valorDebitoInd = i;
                    } else if (o.equalsIgnoreCase(valorCredito)) {
                        valorCreditoInd = i;
                    } else if (o.equalsIgnoreCase(saldoAnterior)) {
                        saldoAnteriorInd = i;
                    } else if (o.equalsIgnoreCase(saldoAtual)) {
                        saldoAtualInd = i;
                    } else if (o.equalsIgnoreCase(codNatPlanoConta)) {
                        codNatPlanoContaInd = i;
                    }

                }

                isConfigured = true;
            }

        }

        /**
         * Numeric columns are read through Number, so any numeric JDBC type works, for example a
         * BigDecimal balance becomes a double. A null column leaves the property at its default.
         */
        public Object transformTuple(Object[] os, String[] strings) {
            SaldoContaContabil s = new SaldoContaContabil();

            configure(strings);

            if (idPlanoContaInd >= 0 && os[idPlanoContaInd] != null) {
                s.setIdPlanoConta(((Number) os[idPlanoContaInd]).longValue());
            }

            if (codPlanoContaInd >= 0 && os[codPlanoContaInd] != null) {
                s.setCodigoPlanoConta((String) os[codPlanoContaInd]);
            }

            if (descricaoPlanoContaInd >= 0 && os[descricaoPlanoContaInd] != null) {
                s.setDescricaoPlanoConta((String) os[descricaoPlanoContaInd]);
            }

            if (marcaInd >= 0 && os[marcaInd] != null) {
                s.setMarca(((Number) os[marcaInd]).intValue());
            }

            if (valorDebitoInd >= 0 && os[valorDebitoInd] != null) {
                s.setValorDebito(((Number) os[valorDebitoInd]).doubleValue());
            }

            if (valorCreditoInd >= 0 && os[valorCreditoInd] != null) {
                s.setValorCredito(((Number) os[valorCreditoInd]).doubleValue());
            }

            if (valorCreditoInd >= 0 && os[valorCreditoInd] != null) {
                s.setValorCredito(((Number) os[valorCreditoInd]).doubleValue());
            }

            if (saldoAnteriorInd >= 0 && os[saldoAnteriorInd] != null) {
                s.setSaldoAnterior(((Number) os[saldoAnteriorInd]).doubleValue());
            }

            if (saldoAtualInd >= 0 && os[saldoAtualInd] != null) {
                s.setSaldoAtual(((Number) os[saldoAtualInd]).doubleValue());
            }

            if (codNatPlanoContaInd >= 0 && os[codNatPlanoContaInd] != null) {
                s.setCodigoNatPlanoConta((String) os[codNatPlanoContaInd]);
            }

            return s;

        }

        /**
         * Returns the list unchanged, because each row was already converted in transformTuple.
         */
        public List transformList(List list) {
            return list;
        }
    }
}
