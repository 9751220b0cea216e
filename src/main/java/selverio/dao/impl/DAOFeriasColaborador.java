/*
 * Works out, for one employee's payroll movement, how many vacation days fall in the month being
 * closed. It records those days, the vacation dates, related leave days and the payroll status on
 * that MovimentoFolha. getDiasTrabalhadosFerias queries the vacation records that start or end in
 * the month of the closing date. It sends the first record through getDiasFerias,
 * verificarAfastamentoComFerias and, for a payroll calculation, setarEventosFerias. A second
 * record goes through getDiasSegundaFerias, which adds its days onto the total the first left in
 * mov, so the first must be processed before it.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FeriasColaborador;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.StatusFolhaPagamento;
import selverio.service.CoreService;
import selverio.service.impl.rh.calculofolha.UtilCalculoEventosFeriasFolha;
import selverio.tools.DateUtil;

public class DAOFeriasColaborador extends CoreBaseDAO {

    /**
     * Names FeriasColaborador as the entity class this DAO is bound to.
     */
    public Class getVOClass() {
        return FeriasColaborador.class;
    }

    /**
     * Results are written into mov; nothing is returned. Only the month and year of dataFinal
     * choose which vacations are read, while dataInicial and dataFinal also bound the day counts.
     * Vacation events are added only when tipoCalculo equals CALCULO_FOLHA_DE_PAGAMENTO; other
     * types just fill day counts and dates. With three or more matching records none of the
     * branches below run, and mov is left as it was.
     */
    public void getDiasTrabalhadosFerias(Date dataInicial, Date dataFinal, MovimentoFolha mov, Short tipoCalculo, EmpresaRh empresaRh) throws ExceptionService {
        FeriasColaborador f = null;
        List<FeriasColaborador> fersCol = new ArrayList<FeriasColaborador>();
        System.err.println(mov.getColaborador().toString());

        // A vacation matches when its start or its end lies in the month; one that starts before
        // the month and ends after it matches neither clause.
        String hql = " select ferias " +
                " from FeriasColaborador ferias " +
                " where  ferias.periodoAqFeriasColab.colaborador = :colaborador " +
                " and  ((extract(year from ferias.dataGozoInicial) = :anoAbertura " +
                " and  extract(month from ferias.dataGozoInicial) = :mesAbertura ) " +
                " or  (extract(year from ferias.dataGozoFinal) = :anoAbertura " +
                " and  extract(month from ferias.dataGozoFinal) = :mesAbertura ) )";

        // getAnoMesAbertura returns a 0-based month, so the +1 turns it into the 1-based value
        // that extract(month) compares with: March gives 2, which is sent as 3.
        List feriasColaboradores = CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setInteger("anoAbertura", getAnoMesAbertura(dataFinal, 1))
                .setInteger("mesAbertura", getAnoMesAbertura(dataFinal, 2) + 1)
                .setEntity("colaborador", mov.getColaborador()).list();


        // The query has no order by, so which record counts as first and which as second follows
        // the order the database returns them in.
        if (feriasColaboradores.size() > 1) {
            for (Object object : feriasColaboradores) {
                FeriasColaborador ff = (FeriasColaborador) object;
                fersCol.add(ff);
            }

        } else if (feriasColaboradores.size() == 1) {
            f = (FeriasColaborador) feriasColaboradores.get(0);
            fersCol.add(f);
        }

        // With no vacation in the month, mov keeps its values and the leave check below is not run
        // either.
        if (fersCol.isEmpty())
            return;

        if (fersCol.size() == 1) {
            f = fersCol.get(0);
            getDiasFerias(f, mov, dataInicial, dataFinal);
            // Runs after getDiasFerias and may set the Maternidade fields and the status on the
            // same mov, and zero its worked, rest and holiday days.
            verificarAfastamentoComFerias(mov, dataInicial, dataFinal);
            if (tipoCalculo.equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
                setarEventosFerias(mov, dataInicial, dataFinal, f, empresaRh);
            }
            return;
        } else if (fersCol.size() == 2) {
            // With two vacations, the leave check and the first set of events run only for the
            // first record.
            f = fersCol.get(0);
            getDiasFerias(f, mov, dataInicial, dataFinal);
            verificarAfastamentoComFerias(mov, dataInicial, dataFinal);
            if (tipoCalculo.equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
                setarEventosFerias(mov, dataInicial, dataFinal, f, empresaRh);
            }

            f = fersCol.get(1);
            // Must follow getDiasFerias, because it adds onto the diasFerias that call stored: 10
            // days from the first and 5 from the second leave 15.
            getDiasSegundaFerias(f, mov, dataInicial, dataFinal);
            if (tipoCalculo.equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
                setarEventosSegundaFerias(mov, dataInicial, dataFinal, f, empresaRh);
            }
        }
    }

    /**
     * Sets diasFerias and the vacation start and end dates on mov, clipping the vacation to the
     * month of dataFinalAbertura. Month membership compares only year and month, while the checks
     * against the bounds use exact Date equality.
     */
    private void getDiasFerias(FeriasColaborador ferias, MovimentoFolha mov, Date dataInicialAbertura, Date dataFinalAbertura) throws ExceptionService {
        GregorianCalendar calendario = new GregorianCalendar();
        mov.getColaborador();

        // When both ends fall inside the month, the four branches below cover every combination of
        // equality with the bounds. All of them compute the same inclusive span: the 5th to the
        // 14th gives 9 + 1 = 10 days.
        if (verificarIgualdadeMesAno(ferias.getDataGozoInicial(), dataFinalAbertura) && verificarIgualdadeMesAno(ferias.getDataGozoFinal(), dataFinalAbertura)) {
            if (!ferias.getDataGozoInicial().equals(dataInicialAbertura) && !ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue());
                mov.setDataInicialFerias(ferias.getDataGozoInicial());
                mov.setDataFinalFerias(ferias.getDataGozoFinal());
                return;
            } else if (ferias.getDataGozoInicial().equals(dataInicialAbertura) && !ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue());
                mov.setDataInicialFerias(ferias.getDataGozoInicial());
                mov.setDataFinalFerias(ferias.getDataGozoFinal());
                return;
            } else if (!ferias.getDataGozoInicial().equals(dataInicialAbertura) && ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue());
                mov.setDataInicialFerias(ferias.getDataGozoInicial());
                mov.setDataFinalFerias(ferias.getDataGozoFinal());
                return;
            } else if (ferias.getDataGozoInicial().equals(dataInicialAbertura) && ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue());
                mov.setDataInicialFerias(ferias.getDataGozoInicial());
                mov.setDataFinalFerias(ferias.getDataGozoFinal());
                return;
            }

        } else {
            // The start falls outside the month, so only an end inside it is handled; if neither
            // end is in the month, nothing is set.
            if (!verificarIgualdadeMesAno(ferias.getDataGozoInicial(), dataFinalAbertura)) {
                if (verificarIgualdadeMesAno(ferias.getDataGozoFinal(), dataFinalAbertura)) {
                    calendario.setTime(ferias.getDataGozoFinal());
                    // The days run from the minimum day of 1 up to and including the end day. For
                    // example, an end on the 10th gives 10 - 1 + 1 = 10 days.
                    if (!DateUtil.dayFromDate(ferias.getDataGozoFinal()).equals(DateUtil.dayFromDate(dataFinalAbertura))) {
                        calendario.add(GregorianCalendar.DAY_OF_MONTH, 1);
                    } else {
                        calendario.set(GregorianCalendar.DATE, DateUtil.dayFromDate(ferias.getDataGozoFinal()));
                    }

                    Integer diasFerias = DateUtil.dayFromDate(ferias.getDataGozoFinal()) - calendario.getActualMinimum(GregorianCalendar.DATE) + 1;
                    mov.setDiasFerias(diasFerias.doubleValue());
                    // The vacation began earlier, so the opening start date is recorded as the
                    // vacation start for this month.
                    mov.setDataInicialFerias(dataInicialAbertura);
                    mov.setDataFinalFerias(ferias.getDataGozoFinal());
                    return;
                }
            } else {
                // With the start inside the month and the end outside it, the count runs from the
                // start day to the month's last day. A start on the 20th of a 31-day month gives
                // 31 - 20 + 1 = 12 days, and the opening end date becomes the vacation end.
                calendario.setTime(ferias.getDataGozoInicial());
                Integer diasFerias = calendario.getActualMaximum(GregorianCalendar.DATE) - calendario.get(GregorianCalendar.DATE) + 1;

                mov.setDiasFerias(diasFerias.doubleValue());
                mov.setDataInicialFerias(ferias.getDataGozoInicial());
                mov.setDataFinalFerias(dataFinalAbertura);
            }
        }
    }

    /**
     * True when both dates share the calendar year and month in the default time zone; day and
     * time of day are ignored.
     */
    private boolean verificarIgualdadeMesAno(Date data1, Date data2) {
        GregorianCalendar calFim = new GregorianCalendar();
        GregorianCalendar calInicio = new GregorianCalendar();
        calInicio.setTime(data1);
        calFim.setTime(data2);
        if (calInicio.get(GregorianCalendar.YEAR) == calFim.get(GregorianCalendar.YEAR)) {
            if (calInicio.get(GregorianCalendar.MONTH) == calFim.get(GregorianCalendar.MONTH)) {
                return true;
            }
        }
        return false;
    }

    // tipoCampo 1 retorna o ano; qualquer outro valor retorna o mes (iniciando em 0)
    private int getAnoMesAbertura(Date dataAbertura, int tipoCampo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAbertura);

        if (tipoCampo == 1) {
            return g.get(GregorianCalendar.YEAR);
        } else {
            return g.get(GregorianCalendar.MONTH);
        }
    }

    /**
     * Looks for a leave with afastamentoSefip codigo Q1 or Z1 in the month of dataFinal, first by
     * its start date and then, if none is found, by its return date. A leave that starts in the
     * month runs from its start to dataFinal. One that returns in the month runs from dataInicial
     * to the day before the return. In both cases the day counts are recomputed and the payroll
     * status is replaced by the matching constant.
     */
    private void verificarAfastamentoComFerias(MovimentoFolha mov, Date dataInicial, Date dataFinal) throws ExceptionService {
        System.err.println(mov.getColaborador().getPessoa().getNome());
        AfastamentoColaborador afastamento = null;
        List afastamentos = new ArrayList();
        String hql = " select af from AfastamentoColaborador af " +
                " where  (af.afastamentoSefip.codigo = :cod1 " +
                " or  af.afastamentoSefip.codigo = :cod2 ) and " +
                " extract(month from af.dataAfastamento) = :mes " +
                " and  extract(year from af.dataAfastamento) = :ano " +
                " and  af.colaborador = :colaborador ";
        afastamentos = CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setInteger("ano", DateUtil.yearFromDate(dataFinal))
                .setInteger("mes", DateUtil.monthFromDate(dataFinal))
                .setEntity("colaborador", mov.getColaborador())
                .setString("cod1", "Q1")
                .setString("cod2", "Z1").list();
        // If several leaves match, only the first one returned is used; the query sets no order.
        if (!afastamentos.isEmpty()) {
            afastamento = (AfastamentoColaborador) afastamentos.get(0);
        }
        if (afastamento != null) {

            mov.setDataInicialMaternidade(afastamento.getDataAfastamento());
            mov.setDataFinalMaternidade(dataFinal);

            calcularDiasSaidaAfastamento(afastamento, dataInicial, dataFinal, mov);
            mov.setStatusFolha(getStatusFolha(ConstantsTipoCalculoEvento.SAIDA_AFASTAMENTO_MATERNIDADE_RETORNO_FERIAS));
            return;
        } else {
            afastamentos = new ArrayList();
            hql = " select af from AfastamentoColaborador af " +
                    " where  (af.afastamentoSefip.codigo = :cod1 " +
                    " or  af.afastamentoSefip.codigo = :cod2 ) and " +
                    " extract(month from af.dataRetorno) = :mes " +
                    " and  extract(year from af.dataRetorno) = :ano " +
                    " and  af.colaborador = :colaborador ";
            afastamentos = CoreBdUtil.getInstance().getSession()
                    .createQuery(hql)
                    .setInteger("ano", DateUtil.yearFromDate(dataFinal))
                    .setInteger("mes", DateUtil.monthFromDate(dataFinal))
                    .setEntity("colaborador", mov.getColaborador())
                    .setString("cod1", "Q1")
                    .setString("cod2", "Z1").list();
            if (!afastamentos.isEmpty()) {
                afastamento = (AfastamentoColaborador) afastamentos.get(0);
            }
            if (afastamento != null) {
                // Uses exact Date equality: a return on the first day of the period leaves mov
                // untouched, since there are no leave days to count.
                if (dataInicial.equals(afastamento.getDataRetorno())) {
                    return;
                }
                mov.setDataInicialMaternidade(dataInicial);
                // The leave period ends on the day before the return, so a return on the 8th ends
                // it on the 7th.
                mov.setDataFinalMaternidade(DateUtil.nextDays(afastamento.getDataRetorno(), -1));

                calcularDiasRetornoAfastamento(afastamento, dataInicial, dataFinal, mov);
                mov.setStatusFolha(getStatusFolha(ConstantsTipoCalculoEvento.RETORNO_AFASTAMENTO_MATERNIDADE_SAIDA_FERIAS));
                return;
            }
        }
    }

    /**
     * Counts the leave inclusively from its start to the period end: a start on the 21st and an
     * end on the 30th give 9 + 1 = 10 days. It then zeroes worked, rest and holiday days,
     * overwriting what mov held, and leaves diasFerias untouched.
     */
    private void calcularDiasSaidaAfastamento(AfastamentoColaborador afastamento, Date dataInicial, Date dataFinal, MovimentoFolha mov) {
        Integer diasAfastamento = DateUtil.diferenceDayBetweenDates(afastamento.getDataAfastamento(), dataFinal).intValue() + 1;
        mov.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());

        mov.setDiasTrabalhados(0.0);
        mov.setDiasFolgas(0.0);
        mov.setDiasFeriados(0.0);
    }

    /**
     * When the leave began before the period, the days counted are those before the return day, so
     * a return on the 8th gives 7. Otherwise the whole span from leave start to return is counted
     * inclusively. Worked, rest and holiday days are then zeroed, as in
     * calcularDiasSaidaAfastamento.
     */
    private void calcularDiasRetornoAfastamento(AfastamentoColaborador afastamento, Date dataInicial, Date dataFinal, MovimentoFolha mov) {
        Integer diasAfastamento = 0;
        if (afastamento.getDataRetorno() != null && (afastamento.getDataAfastamento().before(dataInicial))) {
            diasAfastamento = DateUtil.dayFromDate(afastamento.getDataRetorno()).intValue() - 1;
        } else {
            diasAfastamento = DateUtil.diferenceDayBetweenDates(afastamento.getDataAfastamento(), afastamento.getDataRetorno()).intValue() + 1;
        }
        mov.setDiasAfastamentoMaternidade(diasAfastamento.doubleValue());

        mov.setDiasTrabalhados(0.0);
        mov.setDiasFolgas(0.0);
        mov.setDiasFeriados(0.0);

    }

    /**
     * Hands the event lookup for the first vacation to a new UtilCalculoEventosFeriasFolha; the
     * second vacation uses buscarEventosSegundaFeriasPorColaborador instead.
     */
    private void setarEventosFerias(MovimentoFolha mov, Date dataInicial, Date dataFinal, FeriasColaborador ferias, EmpresaRh empresaRh) throws ExceptionService {
        new UtilCalculoEventosFeriasFolha().buscarEventosFeriasPorColaborador(mov, ferias, dataInicial, dataFinal, empresaRh);

    }

    /**
     * Follows the same clipping cases as getDiasFerias, but adds its days to the diasFerias
     * already on mov. It writes the SegundaFerias date fields, so the first vacation's dates stay
     * in place.
     */
    private void getDiasSegundaFerias(FeriasColaborador ferias, MovimentoFolha mov, Date dataInicialAbertura, Date dataFinalAbertura) {
        GregorianCalendar calendario = new GregorianCalendar();
        mov.getColaborador();
        if (verificarIgualdadeMesAno(ferias.getDataGozoInicial(), dataFinalAbertura) && verificarIgualdadeMesAno(ferias.getDataGozoFinal(), dataFinalAbertura)) {
            if (!ferias.getDataGozoInicial().equals(dataInicialAbertura) && !ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(mov.getDiasFerias() + diasFerias.doubleValue());
                mov.setDataInicialSegundaFerias(ferias.getDataGozoInicial());
                mov.setDataFinalSegundaFerias(ferias.getDataGozoFinal());
                return;
            } else if (ferias.getDataGozoInicial().equals(dataInicialAbertura) && !ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue() + mov.getDiasFerias());
                mov.setDataInicialSegundaFerias(ferias.getDataGozoInicial());
                mov.setDataFinalSegundaFerias(ferias.getDataGozoFinal());
                return;
            } else if (!ferias.getDataGozoInicial().equals(dataInicialAbertura) && ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue() + mov.getDiasFerias());
                mov.setDataInicialSegundaFerias(ferias.getDataGozoInicial());
                mov.setDataFinalSegundaFerias(ferias.getDataGozoFinal());
                return;
            } else if (ferias.getDataGozoInicial().equals(dataInicialAbertura) && ferias.getDataGozoFinal().equals(dataFinalAbertura)) {
                Integer diasFerias = DateUtil.diferenceDayBetweenDates(ferias.getDataGozoInicial(), ferias.getDataGozoFinal()).intValue() + 1;
                mov.setDiasFerias(diasFerias.doubleValue() + mov.getDiasFerias());
                mov.setDataInicialSegundaFerias(ferias.getDataGozoInicial());
                mov.setDataFinalSegundaFerias(ferias.getDataGozoFinal());
                return;
            }

        } else {
            if (!verificarIgualdadeMesAno(ferias.getDataGozoInicial(), dataFinalAbertura)) {
                if (verificarIgualdadeMesAno(ferias.getDataGozoFinal(), dataFinalAbertura)) {
                    calendario.setTime(ferias.getDataGozoFinal());
                    if (!DateUtil.dayFromDate(ferias.getDataGozoFinal()).equals(DateUtil.dayFromDate(dataFinalAbertura))) {
                        calendario.add(GregorianCalendar.DAY_OF_MONTH, 1);
                    } else {
                        calendario.set(GregorianCalendar.DATE, DateUtil.dayFromDate(ferias.getDataGozoFinal()));
                    }

                    Integer diasFerias = DateUtil.dayFromDate(ferias.getDataGozoFinal()) - calendario.getActualMinimum(GregorianCalendar.DATE) + 1;
                    mov.setDiasFerias(diasFerias.doubleValue() + mov.getDiasFerias());
                    mov.setDataInicialSegundaFerias(dataInicialAbertura);
                    mov.setDataFinalSegundaFerias(ferias.getDataGozoFinal());
                    return;
                }
            } else {
                calendario.setTime(ferias.getDataGozoInicial());
                // With the start inside the month, the days run to the month's last day: a start
                // on the 25th of a 30-day month adds 6.
                Integer diasFerias = calendario.getActualMaximum(GregorianCalendar.DATE) - calendario.get(GregorianCalendar.DATE) + 1;

                mov.setDiasFerias(diasFerias.doubleValue() + mov.getDiasFerias());
                mov.setDataInicialSegundaFerias(ferias.getDataGozoInicial());
                mov.setDataFinalSegundaFerias(dataFinalAbertura);
            }
        }

    }

    /**
     * Delegates the second vacation's events to a new UtilCalculoEventosFeriasFolha; like the
     * first, it runs only for payroll calculations.
     */
    private void setarEventosSegundaFerias(MovimentoFolha mov, Date dataInicial, Date dataFinal, FeriasColaborador f, EmpresaRh empresaRh) throws ExceptionService {
        new UtilCalculoEventosFeriasFolha().buscarEventosSegundaFeriasPorColaborador(mov, f, dataInicial, dataFinal, empresaRh);

    }

    /**
     * Loads, through CoreService, the StatusFolhaPagamento whose codigo equals the given constant;
     * it is used to mark mov once a leave is found.
     */
    private StatusFolhaPagamento getStatusFolha(Short status) throws ExceptionService {
        return (StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", status, 0);
    }
}
