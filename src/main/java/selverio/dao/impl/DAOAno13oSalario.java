/*
 * Holds the database queries behind a year's 13th-salary processing, all run with HQL in the
 * session from CoreBdUtil. It selects the collaborators who qualify for a payment, and sums each
 * collaborator's averaged payroll events for the year. It also resolves the nominal salary in
 * force on the payment date, lists the year's leaves, and counts payroll periods with heavy
 * absence. The methods share no state; each takes its inputs as parameters and can be called in
 * any order.
 */
package selverio.dao.impl;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Recisao;
import selverio.model.vo.Salario13oColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOAno13oSalario extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Ano13oSalario.class;
    }

    /**
     * Eligible collaborators are active ones of the given company, with a tipoColaborador id other
     * than the three bound below, admitted in or before ano, and not dismissed on or before
     * dataPagamento. They must have no payroll item for event code codigoEventoAddDec in a period
     * starting in ano. They must also have no leave that began before January 1 of ano and was
     * still open after dataPagamento, not counting leaves with the three bound SEFIP codes.
     */
    public List findColaboradoresPagAddDecSalario(Integer ano, Long idEmpresa, Long codigoEventoAddDec,Date dataPagamento) {
        String hql = " from Colaborador c "
                + "     where "
                + "    (c.tipoColaborador.identificador != :autonomo "
                + "     and "
                + "     c.tipoColaborador.identificador != :autonomoFrete "
                + "    and "
                + "     c.tipoColaborador.identificador != :socioDiretor) "
                + "     and "
                + "     extract(year from c.dataAdmissao) <= :ano "
                + "     and "
                + "     c.ativo = 1 "
                + "     and "
                + "     not exists (select mov.colaborador "
                + "                 from MovimentoFolha mov "
                + "                 inner join mov.itensMovimentoFolha item "
                + "                 where "
                + "                 mov.colaborador = c "
                + "                 and "
                + "                 item.eventoColaborador.tipoCalculoEvento.evento.codigo = :eventoAddDec "
                + "                 and "
                + "                 extract(year from mov.aberturaPeriodo.dataInicio) = :ano) "
                + "  and  "
                + " (c.dataDemissao is null or c.dataDemissao > :dataPagamento ) "
                + "    and "
                + "     not exists (select af.colaborador "
                + "             from AfastamentoColaborador af "
                + "             where "
                + "             ( af.dataAfastamento < :primeiroJaneiro and (af.dataRetorno is null or af.dataRetorno > :dataPagamento )) "
                + "             and "
                + "              af.colaborador = c "
                + "              and "
                + "              af.afastamentoSefip.codigo != :cod1 "
                + "             and "
                + "              af.afastamentoSefip.codigo != :cod2 "
                + "             and "
                + "              af.afastamentoSefip.codigo != :cod3) "
                + "and  "
                + "c.empresa.identificador = :idEmpresa";

        // The tipoColaborador ids and SEFIP codes are literal values bound here; primeiroJaneiro
        // is built from ano, so ano 2020 compares against January 1 of that year.
        return CoreBdUtil.getInstance().getSession().createQuery(hql).
                setLong("autonomo", 1L).
                setLong("autonomoFrete", 2L).
                setLong("socioDiretor", 7L).
                setInteger("ano", ano).
                setLong("idEmpresa", idEmpresa).
                setDate("dataPagamento", dataPagamento).
                setLong("eventoAddDec", codigoEventoAddDec).
                setDate("primeiroJaneiro", DateUtil.intToDate(ano, 1, 1)).
                setString("cod1", "Z1").
                setString("cod2", "Q1").
                setString("cod3", "U1").list();
    }

    /**
     * Same eligibility as the method above, without the event check; instead it drops
     * collaborators that already have a Salario13oColaborador for ano whose year record has
     * tipoCalculo 2.
     */
    public List findColaboradoresPagamentoDecSalario(Integer ano, Long idEmpresa, Date dataPagamento) {
        String hql = " from Colaborador c "
                + " where "
                + " (c.tipoColaborador.identificador != :autonomoFrete "
                + " and "
                + " c.tipoColaborador.identificador  != :autonomo and "
                + " c.tipoColaborador.identificador != :socioDiretor) "
                + " and "
                + " extract(year from c.dataAdmissao) <= :ano "
                + " and "
                + " c.ativo = 1 "
                + " and "
                + " (c.dataDemissao is null or c.dataDemissao > :dataPagamento ) "
                + " and "
                + "  not exists (select af.colaborador "
                + "             from AfastamentoColaborador af "
                + "             where "
                + "              ( af.dataAfastamento < :primeiroJaneiro and (af.dataRetorno is null or af.dataRetorno > :dataPagamento )) "
                + "             and "
                + "              af.colaborador = c "
                + "              and "
                + "              af.afastamentoSefip.codigo != :cod1 "
                + "             and "
                + "              af.afastamentoSefip.codigo != :cod2 "
                + "             and af.afastamentoSefip.codigo != :cod3) "
                + " and "
                + " c.empresa.identificador = :idEmpresa "
                + " and "
                + " not exists (select salario13.colaborador "
                + "             from Salario13oColaborador salario13 "
                + "             where "
                + "             salario13.ano13Salario.ano = :ano "
                + "             and "
                + "             salario13.ano13Salario.tipoCalculo = :pagDec"
                + "            and "
                + "             salario13.colaborador = c)";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).
                setLong("autonomo", 1L).
                setLong("autonomoFrete", 2L).
                setLong("socioDiretor", 7L).
                setShort("pagDec", (short) 2).
                setInteger("ano", ano).
                setDate("dataPagamento", dataPagamento).
                setDate("primeiroJaneiro", DateUtil.intToDate(ano, 1, 1)).
                setString("cod1", "Z1").
                setString("cod2", "Q1").
                setString("cod3", "U1").
                setLong("idEmpresa", idEmpresa).
                list();
    }

    /**
     * Returns one map per (tipoCalculoEvento, mediaFerias, eventoColaborador) group. It sums
     * referencia and valor over the collaborator's payroll items in periods starting in ano,
     * counting only items whose event averages by reference or by value.
     */
    public List findMediaPagamentoDec(Colaborador colaborador, Integer ano) throws ExceptionService {

        String hql = " select  item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + " sum(item.referencia) as REFERENCIA , sum(item.valor) as VALOR, item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                + " item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + " from ItemMovimentoFolha item "
                + " where "
                + " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia "
                + " or item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor) and "
                + " item.movimentoFolha.colaborador = :colaborador "
                + " and "
                + " (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano) "
                + " group by item.eventoColaborador.tipoCalculoEvento.identificador, item.eventoColaborador.tipoCalculoEvento.mediaFerias,"
                + "item.eventoColaborador.identificador ";

        // AliasToEntityMapResultTransformer turns each row into a map keyed by the HQL aliases,
        // such as "ID_EVENTO" and "VALOR", which the loop below reads.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("colaborador", colaborador).
                setShort("referencia", ConstantsTipoCalculoEvento.MEDIA_REFERENCIA).
                setShort("valor", ConstantsTipoCalculoEvento.MEDIA_VALOR).
                setInteger("ano", ano).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

        TipoCalculoEvento tipo;

        List retorno = new ArrayList();

        // Adds the full TipoCalculoEvento under "tipoCalculo" by fetching it through CoreService,
        // so each group costs one extra query.
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            tipo = (TipoCalculoEvento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento(),
                    "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }

        return retorno;
    }

    /**
     * Takes the ColaboradorSalario with the latest periodo on or before the 13th-salary payment
     * date, then scales it by the collaborator's salary-type code; if no salary row exists, it
     * returns 0.0.
     */
    public Double getSalarioNominal(Salario13oColaborador vo) {

        Colaborador colaborador = vo.getColaborador();

        // The switch below branches on this integer form of the salary-type code.
        Integer codigo = new Integer(colaborador.getTipoSalario().getCodigo());

        Date periodoAbertura = vo.getDataPagamento();

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(" select c.valorSalario "
                + " from ColaboradorSalario c "
                + " where c.periodo = (select max(cc.periodo) "
                + "                    from ColaboradorSalario cc "
                + "                   where (cc.periodo <= :periodo) "
                + "                    and cc.colaborador.identificador = :colaborador)"
                + " and"
                + " c.colaborador.identificador = :colaborador");

        q.setLong("colaborador", colaborador.getIdentificador());
        q.setDate("periodo", periodoAbertura);

        if(q.uniqueResult() == null){
            return 0.0;
        }
        
        // uniqueResult runs the query again here, after the null check above.
        Double valorSalario = (Double) q.uniqueResult();

        // Codes 1, 2, 3, 6, 7 and any unlisted code return the stored value unchanged.
        switch (codigo) {
            case 1:
                return valorSalario;
            case 2:
                return valorSalario;
            case 3:
                return valorSalario;
            // Scales by jornada days: 100.0 with 22 days gives 2200.0.
            case 4:
                valorSalario = valorSalario * colaborador.getDiasJornada();
                return valorSalario;
            // Scales by days and daily hours, rounded to 2 places: 10.0 with 22 days and 8 hours
            // gives 1760.0.
            case 5:
                valorSalario = (valorSalario * colaborador.getDiasJornada()) * colaborador.getHorasTrabDia();
                valorSalario = ContatoFormatUtil.arrredondarNumero(valorSalario, 2);
                return valorSalario;
            case 6:
                return valorSalario;
            case 7:
                return valorSalario;
        }

        return valorSalario;
    }

    /**
     * Lists the collaborator's leaves that either began or ended in ano, leaving out those whose
     * SEFIP code is bound as cod1 or cod3; a leave spanning the whole year without starting or
     * ending in it is not returned.
     */
    public List findAfastamentosAnuaisPorColaborador(Colaborador colaborador, Integer ano) {
        List retorno = new ArrayList();

        String hql = " ";

        hql = " select af "
                + " from AfastamentoColaborador af "
                + " where "
                + " af.colaborador = :colaborador "
                + " and "
                + " ((extract(year from af.dataAfastamento) = :ano) "
                + " or "
                + " ((extract(year from af.dataRetorno)) = :ano )) and "
                + " af.afastamentoSefip.codigo != :cod1 "
                + " and "
                + " af.afastamentoSefip.codigo != :cod3";

        retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setInteger("ano", ano).
                setEntity("colaborador", colaborador).
                setString("cod1", "Q1").
                setString("cod3", "U1").
                list();

        return retorno;
    }

    /**
     * Counts the collaborator's regular payroll periods ending in ano where diasFaltosos exceeds
     * 15 and folgas + feriados + trabalhados − faltosos is under 15. For example, 5 + 0 + 20 − 16
     * = 9 is counted; a null result becomes 0.
     */
    public Integer verificarFaltasPorPeriodo(Salario13oColaborador vo, Integer ano) {
        Colaborador colaborador = vo.getColaborador();
        Short tipoFolha = ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO;
        String hql = " select count(m.identificador) "
                + " from MovimentoFolha m "
                + " where "
                + " (m.diasFolgas + m.diasFeriados + m.diasTrabalhados - m.diasFaltosos) < 15 "
                + " and "
                + " m.diasFaltosos > 15 "
                + " and "
                + " m.colaborador = :colaborador "
                + " and "
                + " m.empresa = :empresa "
                + " and "
                + " extract(year from m.aberturaPeriodo.dataFinal) = :ano "
                + " and "
                + " m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha ";

        // The company is taken from the collaborator, so a collaborator without an empresa matches
        // no movements.
        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("colaborador", colaborador).
                setEntity("empresa", colaborador.getEmpresa()).
                setInteger("ano", ano).
                setShort("tipoFolha", tipoFolha).
                uniqueResult();

        if (result == null) {
            return 0;
        }

        return result.intValue();
    }

    /**
     * Works like verificarFaltasPorPeriodo, but reads absences from the period's tpFaltas item
     * referencia and its day totals from the opening period. The year comes from the termination's
     * dataAfastamento rather than from a parameter.
     */
    public Integer verificarFaltasPorPeriodoRecisao13(Recisao vo, TipoCalculoEvento tpFaltas) {
        Colaborador colaborador = vo.getColaborador();
        Short tipoFolha = ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO;
        // The inner join counts one row per matching tpFaltas item, so a movement holding two such
        // items counts twice.
        String hql = " select count(m.identificador) "
                + " from MovimentoFolha m "
                + " inner join m.itensMovimentoFolha i "
                + " where "
                + " (m.aberturaPeriodo.numeroFolgas + m.aberturaPeriodo.numeroFeriados + m.aberturaPeriodo.numeroDiasUteis - i.referencia) < 15  "
                + " and "
                + " i.referencia > 15 "
                + " and "
                + " i.eventoColaborador.tipoCalculoEvento = :tpFaltas and "
                + " m.colaborador = :colaborador "
                + " and "
                + " m.empresa = :empresa "
                + " and "
                + " extract(year from m.aberturaPeriodo.dataFinal) = :ano "
                + " and "
                + " m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha ";

        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("tpFaltas", tpFaltas).
                setEntity("colaborador", colaborador).
                setEntity("empresa", colaborador.getEmpresa()).
                setInteger("ano", DateUtil.yearFromDate(vo.getDataAfastamento())).
                setShort("tipoFolha", tipoFolha).
                uniqueResult();

        if (result == null) {
            return 0;
        }

        return result.intValue();
    }
}
