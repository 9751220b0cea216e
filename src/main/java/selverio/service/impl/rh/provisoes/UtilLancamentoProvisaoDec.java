/*
 * Turns a thirteenth-salary provision into an accounting lot of debit/credit launches.
 * gerarLancamentos drives contabilizarProvisaoDec, which prepares the lot and finds the distinct
 * cost centres of the provision's items. It sums each centre's amounts for the provision period
 * and turns every positive amount into a launch on the accounts from that centre's single payroll
 * parametrization. Launches sharing a debit/credit pair are merged, so amounts from several
 * centres add up. Each launch is then netted against the prior-day balance of its credit account,
 * and is reversed when that balance already covers the amount.
 */
package selverio.service.impl.rh.provisoes;

import contatocore.util.ContatoFormatUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoContaContabil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.HistoricoPadrao;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.ProvisaoDec;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldo;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilLancamentoProvisaoDec {
    HashMap hash = new HashMap();
    private static Logger logger = Logger.getLogger(UtilLancamentoProvisaoDec.class);
    private final int JANEIRO = 1;

    public UtilLancamentoProvisaoDec() {
    }

    /**
     * Returns null rather than an empty lot when netting leaves no launches, so callers must check
     * for null before saving.
     */
    public LoteContabil gerarLancamentos(ProvisaoDec provisao, Short consideraInssEmpresa, Short parametroEmpresaDesonerada) throws ExceptionService, SQLException {
        hash = new HashMap();
        LoteContabil lt = contabilizarProvisaoDec(provisao, consideraInssEmpresa, parametroEmpresaDesonerada);
        if (lt.getLancamentos() != null && !lt.getLancamentos().isEmpty()) {
            return lt;
        }

        return null;
    }

    /**
     * All centres must be posted before verificarSaldoAnterior runs, because netting works on the
     * merged per-account totals, not on each centre's share.
     */
    public LoteContabil contabilizarProvisaoDec(ProvisaoDec provisao, Short consideraInssEmpresa, Short parametroEmpresaDesonerada) throws ExceptionService, SQLException {
        LoteContabil lote = criarLoteContabil(provisao);

        List<CentroCusto> centroCustos = findCentroCustos(provisao);
        for (CentroCusto centroCusto : centroCustos) {
            Double vrDec = 0D;
            Double vrInssEmpresa = 0D;
            Double vrInssTerceiros = 0D;
            Double vrFgts = 0D;
            Double vrRat = 0D;
            Double vrAposentadoria = 0D;

            // The map keys are the HQL aliases of findValoresProvisao and must match them exactly.
            // Thanks to coalesce, a centre with no matching items gives 0 rather than null, so the
            // later "> 0" unboxing does not fail.
            HashMap valores = findValoresProvisao(provisao.getPeriodo(), centroCusto);
            vrDec = (Double) valores.get("VR_DEC");
            vrInssEmpresa = (Double) valores.get("VR_INSS_EMPRESA");
            vrInssTerceiros = (Double) valores.get("VR_INSS_TERCEIROS");
            vrFgts = (Double) valores.get("VR_FGTS");
            vrRat = (Double) valores.get("VR_RAT");
            vrAposentadoria = (Double) valores.get("VR_APOSENTADORIA");

            criarLancamentosPorCentroCusto(lote, centroCusto, vrDec, vrInssEmpresa, vrInssTerceiros, vrFgts, vrRat, vrAposentadoria, consideraInssEmpresa, parametroEmpresaDesonerada);

        }
        verificarSaldoAnterior(lote, provisao.getEmpresa());

        return lote;
    }

    /**
     * Reusing the provision's lot and clearing its launches means a rerun replaces the earlier
     * launches instead of appending to them.
     */
    private LoteContabil criarLoteContabil(ProvisaoDec provisao) {
        LoteContabil lote = provisao.getLoteContabil();
        if (lote == null) {
            lote = new LoteContabil();
        } else {
            lote.getLancamentos().clear();
        }

        // The lot date must be set here, before any launch exists, because getLancamento copies it
        // into each new launch and verificarSaldoAnterior reads the balance relative to it.
        lote.setDataLote(provisao.getPeriodo());
        lote.setEmpresa(provisao.getEmpresa());
        lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados()
                .getCentroResultadoContFin());
        lote.setDataCadastro(new Date());
        lote.setIndicador(0);

        return lote;
    }

    /**
     * Distinct, so each cost centre is posted once per run even when many collaborators share it.
     */
    private List findCentroCustos(ProvisaoDec provisao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct i.colaborador.centroCusto "
                + " from ItemProvisaoDec i "
                + " where i.provisao = :provisao";

        Query q = s.createQuery(hql);
        q.setEntity("provisao", provisao);
        return q.list();
    }

    /**
     * Items are filtered by the period date of their provision and by cost centre, not by the
     * provision entity, so the sums cover every item whose provision has that period.
     */
    private HashMap findValoresProvisao(Date periodo, CentroCusto c) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select coalesce(sum(i.vlrDec),0)                 as VR_DEC, "
                + " coalesce(sum(i.vlrInssEmpresa),0)                 as VR_INSS_EMPRESA, "
                + " coalesce(sum(i.vlrInssTerceiros),0)               as VR_INSS_TERCEIROS, "
                + " coalesce(sum(i.vlrFgts),0)                        as VR_FGTS, "
                + " coalesce(sum(i.vlrRat),0)                         as VR_RAT,"
                + " coalesce(sum(i.vlrAposentadoria25Anos),0)         as VR_APOSENTADORIA"
                + " from ItemProvisaoDec i"
                + " where i.provisao.periodo = :periodo "
                + " and i.colaborador.centroCusto = :centroCusto";

        Query q = s.createQuery(hql);
        q.setDate("periodo", periodo);
        q.setEntity("centroCusto", c);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // The transformer yields one map per row, keyed by alias; an aggregate query without group
        // by returns a single row, so uniqueResult holds.
        return (HashMap) q.uniqueResult();
    }

    /**
     * Moves back one calendar month, letting the calendar clamp the day, e.g. 31 March becomes the
     * last day of February.
     */
    private Date getDataAnterior(Date periodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        g.add(GregorianCalendar.MONTH, -1);

        return g.getTime();
    }

    /**
     * Merges by debit/credit pair: if centre A posts 100 and centre B posts 50 to the same pair,
     * the lot holds one launch of 150. The first launch's history is kept.
     */
    private void getLancamento(Double valor, PlanoConta planoCredito, PlanoConta planoDebito, HistoricoPadrao historicoPadrao, LoteContabil lote) {

        for (Lancamento lancamento : lote.getLancamentos()) {
            // Calls equals on the stored accounts, so every launch already in the lot must have
            // both accounts set.
            if (lancamento.getPlanoContaDeb().equals(planoDebito) && lancamento.getPlanoContaCred().equals(planoCredito)) {
                lancamento.setValor(lancamento.getValor() + valor);
                return;
            }

        }

        Lancamento vo = new Lancamento();
        vo.setDataCadastro(new Date());
        vo.setGerado((short) 1);
        vo.setValor(valor);
        vo.setPlanoContaDeb(planoDebito);
        vo.setPlanoContaCred(planoCredito);
        vo.setHistoricoPadrao(historicoPadrao);
        vo.setHistorico(historicoPadrao.getDescricao());
        vo.setLoteContabil(lote);
        vo.setDataLancamento(vo.getLoteContabil().getDataLote());
        lote.getLancamentos().add(vo);
    }

    private void criarLancamentosPorCentroCusto(LoteContabil lote, CentroCusto centroCusto, Double vrDec, Double vrInssEmpresa, Double vrInssTerceiros, Double vrFgts, Double vrRat, Double vrAposentadoria, Short consideraInssEmpresa, Short parametroEmpresaDesonerada) throws ExceptionService {
        PlanoContaImpostoFolha impostoFolha;
        // Exactly one parametrization per cost centre is accepted; more than one or none aborts
        // the whole lot with an ExceptionService.
        List ret = new UtilCalculoProvisaoDecimoTerceiro().getPlanoContaImpostoProvisaoDec(centroCusto);

        if (ret.size() > 1) {
            String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: "
                    + "\nCentro de custo: " + centroCusto.getNome() + " para Provisão de Dec. Terceiro ";

            for (Object obj : ret) {
                PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
                // Lists every conflicting parametrization's identifier so the duplicates can be
                // found.
                retorno += " " + p.getIdentificador().toString() + ";";
            }
            throw new ExceptionService(retorno);
        }
        if (ret.isEmpty() || ret.size() == 0) {
            throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: "
                    + "\nCentro de custo: " + centroCusto.getNome() + " para a Provisão de Dec. Terceiro");
        } else {
            impostoFolha = (PlanoContaImpostoFolha) ret.get(0);

            //TRATA O VALOR DE DECIMO TERCEIRO
            if (vrDec > 0) {
                // A positive amount with either account missing aborts the run instead of being
                // skipped, so no partial lot is produced.
                if (impostoFolha.getPlanoCCCreditoDecSalarioProv() != null && impostoFolha.getPlanoCCDebitoDecSalarioProv() != null) {
                    getLancamento(vrDec, impostoFolha.getPlanoCCCreditoDecSalarioProv(), impostoFolha.getPlanoCCDebitoDecSalarioProv(), impostoFolha.getHistoricoDecSalarioProv(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de Décimo Salário encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }
            }


            //TRATA O VALOR DE INSS DA EMPRESA
            if (vrInssEmpresa > 0 || (consideraInssEmpresa.equals((short) 1) && parametroEmpresaDesonerada.equals((short) 1))) {
                if (impostoFolha.getPlanoCCCreditoInssDecProv() != null && impostoFolha.getPlanoCCDebitoInssDecProv() != null) {
                    getLancamento(vrInssEmpresa, impostoFolha.getPlanoCCCreditoInssDecProv(), impostoFolha.getPlanoCCDebitoInssDecProv(), impostoFolha.getHistoricoInssDecProv(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de INSS Empresa encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }
            }

            //TRATA O VALOR DE INSS TERCEIROS
            if (vrInssTerceiros > 0) {
                if (impostoFolha.getPlanoCCCreditoTerceirosDecProv() != null && impostoFolha.getPlanoCCDebitoTerceirosDecProv() != null) {
                    getLancamento(vrInssTerceiros, impostoFolha.getPlanoCCCreditoTerceirosDecProv(), impostoFolha.getPlanoCCDebitoTerceirosDecProv(), impostoFolha.getHistoricoTerceirosProvDec(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de INSS Terceiros encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }
            }

            //TRATA O VALOR DE FGTS
            if (vrFgts > 0) {
                if (impostoFolha.getPlanoCCCreditoFgtsDecProv() != null && impostoFolha.getPlanoCCDebitoFgtsDecProv() != null) {
                    getLancamento(vrFgts, impostoFolha.getPlanoCCCreditoFgtsDecProv(), impostoFolha.getPlanoCCDebitoFgtsDecProv(), impostoFolha.getHistoricoFgtsDecProv(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de FGTS encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }
            }

            //TRATA O VALOR DE RAT
            if (vrRat > 0) {
                if (impostoFolha.getPlanoCCCreditoRatDecProv() != null && impostoFolha.getPlanoCCDebitoRatDecProv() != null) {
                    getLancamento(vrRat, impostoFolha.getPlanoCCCreditoRatDecProv(), impostoFolha.getPlanoCCDebitoRatDecProv(), impostoFolha.getHistoricoRatDecProv(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de RAT encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }

            }

            //TRATA O VALOR DE APOSENTADORIA
            if (vrAposentadoria > 0) {
                // Retirement amounts post to the RAT accounts and RAT history, so getLancamento
                // folds them into the same launch as vrRat.
                if (impostoFolha.getPlanoCCCreditoRatDecProv() != null && impostoFolha.getPlanoCCDebitoRatDecProv() != null) {
                    getLancamento(vrAposentadoria, impostoFolha.getPlanoCCCreditoRatDecProv(), impostoFolha.getPlanoCCDebitoRatDecProv(), impostoFolha.getHistoricoRatDecProv(), lote);
                } else {
                    throw new ExceptionService("Nenhum Plano de Contas de Débito/Crédito de RAT encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: " + centroCusto.getCodigo() + " - " + centroCusto.getNome());
                }
            }
        }
    }

    /**
     * Replaces the lot's launch list with the adjusted launches, so the lot holds net movements
     * against the previous balance rather than the full provision. The balance is read the day
     * before the lot date for the whole company group.
     */
    private void verificarSaldoAnterior(LoteContabil lote, Empresa empresa) throws ExceptionService, SQLException {
        List aux = new ArrayList();
        List contasAjustadas = new ArrayList();

        //Ajusta cada lançamento pelo saldo da conta de crédito, descartando os sem valor e sem saldo
        for (Lancamento lancamento : lote.getLancamentos()) {
            // Only the first launch for a credit account is netted against its balance; later
            // launches with that credit account are kept unchanged.
            if (contasAjustadas.contains(lancamento.getPlanoContaCred())) {
                aux.add(lancamento);
                continue;
            }
            contasAjustadas.add(lancamento.getPlanoContaCred());
            // The balance is read as of the day before the lot date, for the company's whole group
            // and the general balance type.
            Date data = DateUtil.nextDays(lote.getDataLote(), -1);
            SaldoContaContabil saldo = new CoreDAOFactory().getDAOSaldoConta().findSaldoContaUnica(lancamento.getPlanoContaCred().getCodigo(), data, data, empresa.getEmpresaDados().getGrupoEmpresa().getIdentificador(), null, null, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);

            // The balance is negated before comparing, so a balance of -800 counts as 800. A
            // launch of 0 against a balance of 0 is dropped from the lot.
            if ((lancamento.getValor() == 0) && ((saldo.getSaldoAtual() * (-1)) == 0)) {
                continue;
            } else {
                // Example: value 1000 against a balance of -800 gives a launch of 1000 - 800 =
                // 200, rounded to two decimals.
                if (lancamento.getValor() > (saldo.getSaldoAtual() * (-1))) {

                    Double valorLancamento = ContatoFormatUtil.arrredondarNumero(lancamento.getValor() - (saldo.getSaldoAtual() * (-1)), 2);
                    lancamento.setValor(valorLancamento);
                    aux.add(lancamento);
                } else {
                    // Example: value 500 against a balance of -800 becomes a reversed launch of
                    // 300. Equal amounts, 800 against -800, also come here and yield a reversed
                    // launch of 0, which is kept.
                    tratarReversao(lancamento, saldo);
                    aux.add(lancamento);
                }

            }
        }
        // The filtered list replaces the lot's launches, so dropped launches disappear from the
        // lot.
        lote.setLancamentos(aux);
    }

    /**
     * Both accounts are read before either setter runs, so the debit and credit swap without
     * losing a value.
     */
    private void tratarReversao(Lancamento lancamento, SaldoContaContabil saldo) {
        PlanoConta contaCredito = lancamento.getPlanoContaDeb();
        PlanoConta contaDebito = lancamento.getPlanoContaCred();

        // Posts the surplus the balance holds over the provision, e.g. balance -800 and value 500
        // gives 300, rounded to two decimals.
        Double valorLancamento = ContatoFormatUtil.arrredondarNumero((saldo.getSaldoAtual() * (-1)) - lancamento.getValor(), 2);

        lancamento.setPlanoContaCred(contaCredito);
        lancamento.setPlanoContaDeb(contaDebito);
        lancamento.setValor(valorLancamento);
    }
}
