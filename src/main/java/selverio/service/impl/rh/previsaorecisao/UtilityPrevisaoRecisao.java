/*
 * Computes a termination cost forecast for one employee at a given dismissal date.
 * calcularPrevisaoRescisao fills an ItemPrevisaoRecisao step by step, and later steps read values
 * that earlier steps stored on the item. The month's FGTS needs saldoSalario and vlrDec, the FGTS
 * fine needs the total FGTS, and the grand total needs the net value, so the order of the setter
 * calls matters. The notice-based amounts are only set when the notice is indemnified, and days of
 * notice are capped at 90.
 */
package selverio.service.impl.rh.previsaorecisao;

import contatocore.util.ContatoFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsRecisao;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPrevisaoRecisao;
import selverio.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import selverio.service.impl.rh.provisoes.UtilCalculoProvisaoDecimoTerceiro;
import selverio.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;
import selverio.tools.DateUtil;

public class UtilityPrevisaoRecisao {

    /**
     * Filters on ativo = 1, no dismissal date, employee type 0 or 3 and the given company. A
     * centroCusto of 0 keeps every cost center.
     */
    @SuppressWarnings("unchecked")
    public List<Colaborador> findColaboradoresAtivos(Empresa empresa, Long centroCusto) throws Exception {
        List<Colaborador> colaboradores = null;

        String hql = " select distinct c " + "  from Colaborador c " + " where  c.ativo = :sim " + " and  c.empresa = :empresa " + " and  c.dataDemissao is null " + " and  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) and  (c.tipoColaborador.identificador = :empregado " + " or  c.tipoColaborador.identificador = :menorAprendiz )";

        colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa).setLong("empregado", 0L).setLong("menorAprendiz", 3L).setShort("sim", (short) 1).setLong("centroCusto", centroCusto).list();

        // An empty result raises a checked Exception with a user-facing message instead of
        // returning an empty list.
        if (colaboradores.isEmpty()) {
            throw new Exception("Não existem Colaboradores com Previsão de Rescisão.");
        }

        return colaboradores;
    }

    public ItemPrevisaoRecisao calcularPrevisaoRescisao(Colaborador colaborador, Date dataDesligamento, Short calcularFgts, Short tipoAviso) throws ExceptionService {

        Double vlrSalarioNominal = new CalculoFolhaPagamentoUtilities().findSalarioMensal(colaborador, dataDesligamento);
        ItemPrevisaoRecisao previsao = new ItemPrevisaoRecisao();
        previsao.setColaborador(colaborador);
        previsao.setVlrSalarioNominal(vlrSalarioNominal);
        previsao.setVlrFerias(getCalculoFerias(previsao, dataDesligamento));
        previsao.setVlrDec(getCalculoDecimoTerceiro(previsao, dataDesligamento));
        // Writes the notice value, indemnified vacation and indemnified thirteenth directly on
        // previsao instead of returning a value. It must run before getLiquidoRescisao, which
        // reads all three.
        getValorAvisoIndenizado(previsao, dataDesligamento, tipoAviso);
        previsao.setSaldoSalario(getSaldoSalario(previsao, dataDesligamento));
        previsao.setSaldoFgts(getSaldoFgts(calcularFgts, previsao, dataDesligamento));
        previsao.setVlrFgts(getVlrFGTSMes(previsao));
        previsao.setVlrTotalFgts(ContatoFormatUtil.arrredondarNumero(previsao.getSaldoFgts() + previsao.getVlrFgts(), 2));
        // The fine is 50% of the FGTS balance plus this month's FGTS.
        previsao.setVlrMultaFgts(ContatoFormatUtil.arrredondarNumero(previsao.getVlrTotalFgts() * 0.5, 2));
        previsao.setVlrInss(0D);
        previsao.setVlrLiquido(getLiquidoRescisao(previsao));
        previsao.setVlrTotalGeral(getTotalGeral(previsao));
        return previsao;
    }

    private Double getCalculoFerias(ItemPrevisaoRecisao previsao, Date dataDesligamento) throws ExceptionService {
        HashMap hash = new UtilCalculoProvisaoFerias().findAvosProvisao(previsao.getColaborador(), dataDesligamento);
        // Expects findAvosProvisao to put an Integer under "avos".
        Double avos = new Double(((Integer) hash.get("avos")).intValue());
        // Example: salary 2400 and 6 avos give 200 * 6 = 1200, and adding the rounded third of 400
        // gives 1600.
        Double ferias = ContatoFormatUtil.arrredondarNumero((previsao.getVlrSalarioNominal() / 12) * avos, 2);
        ferias = ferias + ContatoFormatUtil.arrredondarNumero(ferias / 3, 2);
        return ferias;
    }

    private Double getCalculoDecimoTerceiro(ItemPrevisaoRecisao previsao, Date dataDesligamento) throws ExceptionService {
        Double avos = new UtilCalculoProvisaoDecimoTerceiro().getNrAvosDec(previsao.getColaborador(), dataDesligamento);
        return ContatoFormatUtil.arrredondarNumero((previsao.getVlrSalarioNominal() / 12) * avos, 2);
    }

    private void getValorAvisoIndenizado(ItemPrevisaoRecisao previsao, Date dataDesligamento, Short tipoAviso) {
        if (tipoAviso.equals(ConstantsRecisao.AVISO_INDENIZADO)) {
            Integer diasAviso = getDiasAviso(previsao.getColaborador(), dataDesligamento);
            // Example: 4 full years give 30 + 12 = 42 days, and 2400 / 30 * 42 = 3360.00. Any
            // count above 90 is cut to 90.
            diasAviso = diasAviso > 90 ? 90 : diasAviso;
            previsao.setVlrAvisoIndenizado(ContatoFormatUtil.arrredondarNumero((previsao.getVlrSalarioNominal() / 30) * diasAviso, 2));
            previsao.setVlrFeriasIndenizadas(getFeriasIndenizadas(previsao, diasAviso));
            previsao.setVlrDecimoTerceiroIndenizado(getDecimoTerceiroIndenizado(previsao, diasAviso));
        }
    }

    // 30 days plus 3 days per full year of service
    private Integer getDiasAviso(Colaborador colaborador, Date dataDesligamento) {
        // Years are counted as 365 days with integer division, so leap days are ignored and
        // partial years are dropped. For example, 1000 days make 2 years, which is 36 days.
        Integer diasDatas = DateUtil.diferenceDayBetweenDatesUseJodaDays(colaborador.getDataAdmissao(), dataDesligamento);
        diasDatas = diasDatas / 365;
        return (diasDatas * 3) + 30;
    }

    private Double getFeriasIndenizadas(ItemPrevisaoRecisao previsao, Integer diasAviso) {
        Integer avosIndenizados = 0;
        // Since diasAviso runs from 30 to 90, this always picks 1, 2 or 3 avos. The base is the
        // notice value, not the salary.
        if (diasAviso <= 44) {
            avosIndenizados = 1;
        } else if (diasAviso >= 45 && diasAviso <= 74) {
            avosIndenizados = 2;
        } else if (diasAviso >= 75) {
            avosIndenizados = 3;
        }
        Double valor = ContatoFormatUtil.arrredondarNumero((previsao.getVlrAvisoIndenizado() / 12) * avosIndenizados, 2);
        return valor;
    }

    private Double getDecimoTerceiroIndenizado(ItemPrevisaoRecisao previsao, Integer diasAviso) {
        Integer avosIndenizados = 0;
        // Uses the same bands and formula as getFeriasIndenizadas, so both values come out equal.
        if (diasAviso <= 44) {
            avosIndenizados = 1;
        } else if (diasAviso >= 45 && diasAviso <= 74) {
            avosIndenizados = 2;
        } else if (diasAviso >= 75) {
            avosIndenizados = 3;
        }
        Double valor = ContatoFormatUtil.arrredondarNumero((previsao.getVlrAvisoIndenizado() / 12) * avosIndenizados, 2);
        return valor;
    }

    private Double getSaldoSalario(ItemPrevisaoRecisao previsao, Date dataDesligamento) {
        // The day of the month of the dismissal date counts as days worked. For example, day 20
        // with salary 2400 gives 80 * 20 = 1600.00.
        Integer diasTrabalhados = DateUtil.dayFromDate(dataDesligamento);
        return ContatoFormatUtil.arrredondarNumero((previsao.getVlrSalarioNominal() / 30) * diasTrabalhados, 2);
    }

    private Double getSaldoFgts(Short calculoFgts, ItemPrevisaoRecisao previsao, Date dataDesligamento) {
        if (calculoFgts.equals(ConstantsRecisao.FGTS_CALCULADO)) {
            // Months are counted inclusively from the admission month to the dismissal month. This
            // value is not rounded here.
            Integer numeroMeses = getDiferencaNumeroMes(previsao.getColaborador().getDataAdmissao(), dataDesligamento);
            Double vlrFgtsCalculado = previsao.getVlrSalarioNominal() * numeroMeses * 0.08;
            return vlrFgtsCalculado;
        }
        return 0D;
    }

    public Integer getDiferencaNumeroMes(Date date1, Date date2) {
        GregorianCalendar g = new GregorianCalendar();
        GregorianCalendar g1 = new GregorianCalendar();
        g.setTime(date1);
        g1.setTime(date2);
        // Each date becomes a month count of year * 12 + month. Month 0 to month 2 of the same
        // year gives 2 - 0 + 1 = 3.
        int m1 = g.get(Calendar.YEAR) * 12 + g.get(Calendar.MONTH);
        int m2 = g1.get(Calendar.YEAR) * 12 + g1.get(Calendar.MONTH);
        return m2 - m1 + 1;
    }

    private Double getVlrFGTSMes(ItemPrevisaoRecisao previsao) {
        // The FGTS base for the month is the salary balance plus the thirteenth, and it takes 8%.
        Double baseCalculoFgts = ContatoFormatUtil.arrredondarNumero(previsao.getSaldoSalario() + previsao.getVlrDec(), 2);
        return ContatoFormatUtil.arrredondarNumero((baseCalculoFgts * 8) / 100, 2);
    }

    private Double getLiquidoRescisao(ItemPrevisaoRecisao previsao) {
        Double valorLiquido = previsao.getSaldoSalario() + previsao.getVlrFerias() + previsao.getVlrFeriasIndenizadas() + previsao.getVlrDec() + previsao.getVlrDecimoTerceiroIndenizado() + previsao.getVlrAvisoIndenizado();
        return ContatoFormatUtil.arrredondarNumero(valorLiquido, 2);
    }

    private Double getTotalGeral(ItemPrevisaoRecisao previsao) {
        // The grand total adds the FGTS fine to the net value, but not the FGTS balance itself.
        Double totalGeral = previsao.getVlrLiquido() + previsao.getVlrMultaFgts();
        return ContatoFormatUtil.arrredondarNumero(totalGeral, 2);
    }
}
