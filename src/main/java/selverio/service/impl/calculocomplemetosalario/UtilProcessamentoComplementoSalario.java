/*
 * Fills a salary-complement calculation in place. For each of its event items, it asks the DAO for
 * rows holding idColaborador, valor and periodo. It keeps only the rows whose collaborator is
 * listed on the calculation and attaches one period item per kept row, along with the computed
 * complement value. The salary path applies each collaborator's percentage, can also pull
 * thirteenth-salary rows, and adds one event per positive additional value; the thirteenth path
 * takes a twelfth of each value. The private month helpers count months of leave between two dates
 * using day-15 thresholds.
 */
package selverio.service.impl.calculocomplemetosalario;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AfastamentoColaborador;
import selverio.model.vo.CalculoComplementoSalario;
import selverio.model.vo.ItemCompSalarioEventoPeriodo;
import selverio.model.vo.ItemComplementoSalarioColaboradores;
import selverio.model.vo.ItemComplementoSalarioEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.DateUtil;

class UtilProcessamentoComplementoSalario {

    static void processamentoComplementoSalario(CalculoComplementoSalario complementoSalario, Date periodoInicio, Date periodoFinal) {

        for (ItemComplementoSalarioEvento itemEvento : complementoSalario.getItensEvento()) {
            System.err.print(itemEvento.getTipoCalculo().toString());

            boolean achou = false;
            // Built fresh for each event, and it replaces that event's eventosPeriodo list at the
            // end, so any earlier period items are discarded.
            List<ItemCompSalarioEventoPeriodo> itens = new ArrayList<ItemCompSalarioEventoPeriodo>();

            List ret = CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().getEventosCompoemComplementoSalario(itemEvento.getTipoCalculo(), periodoInicio, periodoFinal);

            for (Object obj : ret) {
                HashMap hash = (HashMap) obj;
                ItemCompSalarioEventoPeriodo itemCompPeriodo = new ItemCompSalarioEventoPeriodo();

                Long idColaborador = (Long) hash.get("idColaborador");

                // Linear search by identifier; a row whose collaborator is not on the calculation
                // never sets achou and is dropped.
                for (ItemComplementoSalarioColaboradores oo : complementoSalario.getItensColaboradores()) {
                    if (oo.getColaborador().getIdentificador().equals(idColaborador)) {
                        itemCompPeriodo.setColaborador(oo.getColaborador());
                        itemCompPeriodo.setPercAumento(oo.getPercAumento());
                        achou = true;
                        break;
                    }
                }

                if (achou) {
                    Double valor = (Double) hash.get("valor");
                    itemCompPeriodo.setValorEvento(valor);
                    Date data = (Date) hash.get("periodo");
                    itemCompPeriodo.setPeriodo(data);
                    // Applies the collaborator's percentage and rounds to 2 decimals, e.g. valor
                    // 2000.0 with percAumento 5.0 gives 2000.0 * 0.05 = 100.00.
                    itemCompPeriodo.setValorComplemento(ContatoFormatUtil.arrredondarNumero(itemCompPeriodo.getValorEvento() * (itemCompPeriodo.getPercAumento() / 100), 2));
                    itemCompPeriodo.setItemEvento(itemEvento);
                    itens.add(itemCompPeriodo);
                }
                // The flag is shared by all rows, so it is cleared here; otherwise an unmatched
                // row after a matched one would be added with no collaborator.
                achou = false;
            }

            // Only the value 1 adds thirteenth-salary rows, and they are appended to the same list
            // as the salary rows. A null incluirFolhaDec throws NullPointerException.
            if (complementoSalario.getIncluirFolhaDec().equals(Short.valueOf("1"))) {

                // Unlike the thirteenth path below, this query also receives the calculation's
                // year.
                ret = CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().getEventosCompoemComplementoDecimoTerceiro(itemEvento.getTipoCalculo(), complementoSalario.getAno(), periodoInicio, periodoFinal);

                for (Object obj : ret) {
                    HashMap hash = (HashMap) obj;
                    ItemCompSalarioEventoPeriodo itemCompPeriodo = new ItemCompSalarioEventoPeriodo();

                    Long idColaborador = (Long) hash.get("idColaborador");

                    for (ItemComplementoSalarioColaboradores oo : complementoSalario.getItensColaboradores()) {
                        if (oo.getColaborador().getIdentificador().equals(idColaborador)) {
                            itemCompPeriodo.setColaborador(oo.getColaborador());
                            itemCompPeriodo.setPercAumento(oo.getPercAumento());
                            achou = true;
                            break;
                        }
                    }

                    if (achou) {
                        Double valor = (Double) hash.get("valor");
                        itemCompPeriodo.setValorEvento(valor);
                        Date data = (Date) hash.get("periodo");
                        itemCompPeriodo.setPeriodo(data);
                        itemCompPeriodo.setValorComplemento(ContatoFormatUtil.arrredondarNumero(itemCompPeriodo.getValorEvento() * (itemCompPeriodo.getPercAumento() / 100), 2));
                        itemCompPeriodo.setItemEvento(itemEvento);
                        itens.add(itemCompPeriodo);
                    }
                    achou = false;
                }
            }

            itemEvento.setEventosPeriodo(itens);
        }

        // Runs only after the main loop has finished, so the events added here are never
        // themselves queried or recalculated.
        if (complementoSalario.getTpValorAdicional() != null) {

            for (ItemComplementoSalarioColaboradores colaborador : complementoSalario.getItensColaboradores()) {
                // Each collaborator with a positive valorAdicional gets its own new event holding
                // one period item: percAumento 0, the additional value as the complement, dated at
                // the calculation's periodoFinal.
                if (colaborador.getValorAdicional() > 0) {
                    ItemComplementoSalarioEvento itemEvento = new ItemComplementoSalarioEvento();
                    itemEvento.setTipoCalculo(complementoSalario.getTpValorAdicional());
                    itemEvento.setComplementoSalario(complementoSalario);

                    ItemCompSalarioEventoPeriodo itemCompPeriodo = new ItemCompSalarioEventoPeriodo();
                    itemCompPeriodo.setColaborador(colaborador.getColaborador());
                    itemCompPeriodo.setItemEvento(itemEvento);
                    itemCompPeriodo.setPercAumento(0d);
                    itemCompPeriodo.setValorComplemento(colaborador.getValorAdicional());
                    itemCompPeriodo.setPeriodo(complementoSalario.getPeriodoFinal());

                    itemEvento.getEventosPeriodo().add(itemCompPeriodo);
                    complementoSalario.getItensEvento().add(itemEvento);
                }
            }
        }
    }

    /**
     * Mirrors the salary path, but it only reads thirteenth-salary rows, does not use percentages,
     * and adds no additional-value events.
     */
    void processamentoComplementoDecimoTerceiro(CalculoComplementoSalario complementoSalario, Date dataInicial, Date dataFinal) throws ExceptionService {

        for (ItemComplementoSalarioEvento itemEvento : complementoSalario.getItensEvento()) {
            boolean achou = false;
            List<ItemCompSalarioEventoPeriodo> itens = new ArrayList<ItemCompSalarioEventoPeriodo>();

            List ret = CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario().getEventosCompoemComplementoDecimoTerceiro(itemEvento.getTipoCalculo(), dataInicial, dataFinal);

            for (Object obj : ret) {
                HashMap hash = (HashMap) obj;
                ItemCompSalarioEventoPeriodo itemCompPeriodo = new ItemCompSalarioEventoPeriodo();

                Long idColaborador = (Long) hash.get("idColaborador");

                for (ItemComplementoSalarioColaboradores oo : complementoSalario.getItensColaboradores()) {
                    if (oo.getColaborador().getIdentificador().equals(idColaborador)) {
                        itemCompPeriodo.setColaborador(oo.getColaborador());
                        // Sets avos on the period item when its collaborator is matched; the
                        // complement below does not read it.
                        getAvos(itemCompPeriodo, complementoSalario.getAno());
                        achou = true;
                        break;
                    }
                }

                if (achou) {
                    Double valor = (Double) hash.get("valor");
                    itemCompPeriodo.setValorEvento(valor);
                    Date data = (Date) hash.get("periodo");
                    itemCompPeriodo.setPeriodo(data);
                    // One twelfth of the event value, rounded to 2 decimals, e.g. valor 1200.0
                    // gives 100.00.
                    itemCompPeriodo.setValorComplemento(ContatoFormatUtil.arrredondarNumero(itemCompPeriodo.getValorEvento() / 12, 2));
                    itemCompPeriodo.setItemEvento(itemEvento);
                    itens.add(itemCompPeriodo);
                }
                achou = false;
            }
            itemEvento.setEventosPeriodo(itens);
        }
    }

    /**
     * Always sets avos to 1; ano is not read, and nothing here throws.
     */
    private void getAvos(ItemCompSalarioEventoPeriodo item, Integer ano) throws ExceptionService {

        item.setAvos(Double.valueOf("1"));
    }

    /**
     * Subtracts the months of leave in the year from the item's avos. A leave that starts before
     * January 1 and has no return, or returns on or after December 31, sets avos to 0 and stops. An
     * empty leave list leaves avos unchanged.
     */
    private void verificarAfastadosAnuais(ItemCompSalarioEventoPeriodo item, Integer ano) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ano", ano);
        request.setAttribute("colaborador", item.getColaborador());

        // The leave list comes from the thirteenth-salary payment service, named by operation
        // string, for the given year and collaborator.
        List afastamentos = (List) CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "findAfastamentoPagamentoDec");

        if (afastamentos.isEmpty()) {
            return;
        }

        // intValue truncates any fractional avos before the subtraction.
        Integer avos = item.getAvos().intValue();

        Date primeiroJaneiro = DateUtil.intToDate(ano, 1, 1);
        Date trintaUmDezembro = DateUtil.intToDate(ano, 12, 31);
        Integer avosAfastamentos = 0;

        for (Object obj : afastamentos) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;

            // A leave starting exactly on January 1, or returning exactly on December 31, is
            // treated as covering that boundary date.
            if (afastamento.getDataAfastamento().before(primeiroJaneiro) && (afastamento.getDataRetorno() == null || !afastamento.getDataRetorno().before(trintaUmDezembro))) {
                item.setAvos(0d);
                return;
            } else if (afastamento.getDataAfastamento().before(primeiroJaneiro) && afastamento.getDataRetorno() != null && afastamento.getDataRetorno().before(trintaUmDezembro)) {
                avosAfastamentos += getAvosAfastamentos(primeiroJaneiro, afastamento.getDataRetorno());
            } else if (!afastamento.getDataAfastamento().before(primeiroJaneiro) && (afastamento.getDataRetorno() == null || !afastamento.getDataRetorno().before(trintaUmDezembro))) {
                avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), trintaUmDezembro);
            } else if (!afastamento.getDataAfastamento().before(primeiroJaneiro) && afastamento.getDataRetorno() != null && afastamento.getDataRetorno().before(trintaUmDezembro)) {
                avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno());
            }
        }

        // e.g. avos 12 with leaves totalling 3 months leaves 9; nothing stops the result from
        // going below zero.
        item.setAvos(avos.doubleValue() - avosAfastamentos.doubleValue());
    }

    /**
     * Counts months between two dates; a start in a later year than the end gives 0.
     */
    private Integer getAvosAfastamentos(Date dataInicial, Date dataFim) {

        boolean continuar = false;
        Integer avos = Integer.valueOf(0);
        GregorianCalendar dataInicio = new GregorianCalendar();
        dataInicio.setTime(dataInicial);
        GregorianCalendar dataFinal = new GregorianCalendar();
        dataFinal.setTime(dataFim);

        // Same year: the first month is scored by getPrimeiroAvosDec, each whole month strictly
        // before the end month adds 1, and the end month is scored by getUltimoAvosDec. For
        // example, the 1st of March to the 20th of June gives 1 (March), +1 (April), +1 (May), +1
        // (June: 30 - 19 = 11 days, under 15), so 4.
        if (dataInicio.get(Calendar.YEAR) == dataFinal.get(Calendar.YEAR)) {
            avos = getPrimeiroAvosDec(dataInicial, dataFinal.getTime());
            dataInicio.add(Calendar.MONTH, 1);
            dataInicio.getTime();
            do {
                if (dataInicio.before(dataFinal) && dataInicio.get(Calendar.MONTH) != dataFinal.get(Calendar.MONTH)) {
                    avos++;
                    continuar = true;
                } else {
                    avos += getUltimoAvosDec(dataInicio.getTime(), dataFinal.getTime(), dataInicial);
                    continuar = false;
                }

                dataInicio.add(Calendar.MONTH, 1);
            } while (continuar);
        } else if (dataInicio.get(Calendar.YEAR) < dataFinal.get(Calendar.YEAR)) {
            // Start in an earlier year: counts the end year's months up to the end month, minus
            // one when the end day is before the 15th, e.g. March 10 gives 3 - 1 = 2.
            avos = dataFinal.get(Calendar.MONTH) + 1;

            if (dataFinal.get(Calendar.DAY_OF_MONTH) < 15) {
                avos--;
            }
        }
        return avos;
    }

    private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {

        GregorianCalendar dataAdm = new GregorianCalendar();
        dataAdm.setTime(dataAdmissao);
        GregorianCalendar dataDem = new GregorianCalendar();
        dataDem.setTime(dataDemissao);

        // Compares months only. In one month, the inclusive day span must reach 15, e.g. the 5th
        // to the 20th is 16 days and gives 1.
        if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
            Integer aux = dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return Integer.valueOf(1);
            }
        } else {
            // Across months, a start on days 1 to 15 counts the first month and later starts do
            // not.
            Integer DIAS_TRABALHAOS = dataAdm.get(Calendar.DAY_OF_MONTH) - 1;

            if (DIAS_TRABALHAOS < 15) {
                if (dataAdm.get(Calendar.DAY_OF_MONTH) != 16) {
                    return Integer.valueOf(1);
                }
            }
        }
        return Integer.valueOf(0);
    }

    private static Integer getUltimoAvosDec(Date dataP, Date dataDemissao, Date dataAdmissao) {

        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataP);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar dtAdmissao = new GregorianCalendar();
        dtAdmissao.setTime(dataAdmissao);

        // Returns 0 when the end falls in the start's month, since getPrimeiroAvosDec already
        // scored that month.
        if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH)) {
            return Integer.valueOf(0);
        } else {
            Integer DIAS_AFASTADOS = dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - 1;
            // Month length minus the days before the end day, e.g. ending on the 20th of a 30-day
            // month gives 30 - 19 = 11, under 15, so 1; ending on the 10th gives 21, so 0.
            Integer DIAS_TRABALHAOS = dataFinalDemissao.getActualMaximum(Calendar.DAY_OF_MONTH) - DIAS_AFASTADOS;

            if (DIAS_TRABALHAOS < 15) {
                if (dataFinalDemissao.get(Calendar.DAY_OF_MONTH) != 16) {
                    return Integer.valueOf(1);
                }
            }
        }
        return Integer.valueOf(0);
    }
}
