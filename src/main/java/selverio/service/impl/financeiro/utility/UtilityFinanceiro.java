/*
 * Turns a settlement group (GrupoDeBaixa with its BaixaTitulo entries) into bank movements, their
 * contra-entries and managerial ledger entries, and also holds a few CNAB helpers.
 * gerarMovimentosBancarios is the entry point. It picks gerarMovimentoAgrupado, which sums all
 * eligible settlements into one movement, or gerarMovimentoNaoAgrupado, which makes one movement
 * per settlement. Both go through gerarMovimentoConta, which dates the movement, writes its
 * history and gets contra-entries from gerarContraPartidas or from one of the two per-settlement
 * builders. Those builders read the accounts and cost centers on each settlement's ContasBaixa,
 * such as one returned by createContasBaixa, so it must be attached beforehand; they call
 * getLancamentoCtbGerencial for each managerial entry. The protest-day helpers decide by bank
 * number and occurrence code, and findOcorrenciaCobranca looks up a CNAB return occurrence through
 * a Hibernate Criteria query.
 */
package selverio.service.impl.financeiro.utility;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsContaBaixa;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Cheque;
import selverio.model.vo.ChequeTerceiros;
import selverio.model.vo.ContaValores;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.ContraPartMovimentoBancario;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.LayoutCobranca;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.OcorrenciaRetornoCnab;
import selverio.model.vo.PlanoContaGerencial;
import selverio.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Every member is static and holds no state of its own; each method works only on the objects
 * passed in, except findOcorrenciaCobranca, which queries the database session from CoreBdUtil.
 */
public class UtilityFinanceiro {

    /**
     * Builds a new ContasBaixa holding the accounts a settlement posts against: the title's own
     * ledger account, company defaults for every adjustment type (ledger and managerial), and cost
     * centers. It does not attach the result to baixa; the caller does. The title's pagRec picks
     * which company getters are used: value 1 takes the set with suffix 1 and the
     * "Recebidos"/"Rec" names, any other value the set with suffix 2 and the "Pagos"/"Pag" names.
     * empresaFinanceiro and the title must be non-null; empresaContabil may be null.
     */
    public static ContasBaixa createContasBaixa(final BaixaTitulo baixa, final EmpresaFinanceiro empresaFinanceiro, final EmpresaContabilidade empresaContabil, final Short origemBaixa) {
        ContasBaixa contasBaixa = new ContasBaixa();
        // The test is == 1, so every value other than 1, including 0, falls into the else branch
        // below.
        if (baixa.getTitulo().getPagRec() == 1) {
            contasBaixa.setPlanoConta(baixa.getTitulo().getPlanoConta());
            contasBaixa.setPlanoContaJuros(empresaFinanceiro.getPlanoContaJuros1());
            contasBaixa.setPlanoContaDesc(empresaFinanceiro.getPlanoContaDesc1());
            contasBaixa.setPlanoContaAbatimento(empresaFinanceiro.getPcAbatimentosRecebidos());
            contasBaixa.setPlanoContaAt(empresaFinanceiro.getPlanoContaAt1());
            // Only one bank-expense pair is filled. The CNAB pair is used when origemBaixa equals
            // ORIGEM_CNAB; the plain pair is used otherwise, including when origemBaixa is null.
            // The contra-entry builders later read the CNAB ledger pair when the group has a CNAB
            // return and the plain pair when it has none. The origin passed here has to agree with
            // that, or those builders read a field this method never set.
            if ((origemBaixa != null) && (origemBaixa.equals(ConstantsContaBaixa.ORIGEM_CNAB))) {
                contasBaixa.setPlanoContaDespBancCnabPag(empresaFinanceiro.getPlanoContaDespBanCnabPag());
                contasBaixa.setPlanoContaDespBancCnabRec(empresaFinanceiro.getPlanoContaDespBanCnabRec());
            } else {
                contasBaixa.setPlanoContaDespBancPag(empresaFinanceiro.getPlanoContaDespBan1());
                contasBaixa.setPlanoContaDespBancRec(empresaFinanceiro.getPlanoContaDespBan2());
            }
            // IOF paid and IOF received are both set on this side regardless of the CNAB choice.
            // The same holds for notary, multa and the tax accounts that follow.
            contasBaixa.setPlanoContaIofPag(empresaFinanceiro.getPcIOFPagos());
            contasBaixa.setPlanoContaIofRec(empresaFinanceiro.getPcIOFRecebidos());
            contasBaixa.setPlanoContaMulta(empresaFinanceiro.getPlanoContaMulta1());
            contasBaixa.setPlanoContaPis(empresaFinanceiro.getPlanoPis1());
            contasBaixa.setPlanoContaCofins(empresaFinanceiro.getPlanoConfins1());
            contasBaixa.setPlanoContaContrSoc(empresaFinanceiro.getPlanoContrSoc1());
            contasBaixa.setPlanoContaMultaEmb(empresaFinanceiro.getPcMultaEmbutidaRec());
            contasBaixa.setPlanoContaJurosEmb(empresaFinanceiro.getPcJurosEmbutidoRec());
            contasBaixa.setPlanoContaAntecipacao(empresaFinanceiro.getPcAntecipacaoRec());
            contasBaixa.setPlanoContaDescontosEmb(empresaFinanceiro.getPcDescEmbutidoRec());
            contasBaixa.setPlanoContaCartorio(empresaFinanceiro.getPlanoDespesaCartorio());
            contasBaixa.setPlanoContaValorAdd(empresaFinanceiro.getPcVrAdicionalRecebido());
            contasBaixa.setPlanoContaIR(empresaFinanceiro.getPlanoContaIRRec());

            // These are the managerial counterparts of the ledger accounts above. The contra-entry
            // builders read them when they create each LancamentoCtbGerencial through
            // getLancamentoCtbGerencial.
            contasBaixa.setPlanoContaGerencialJuros(empresaFinanceiro.getPlanoContaJuros2Gerencial());
            contasBaixa.setPlanoContaGerencialDesc(empresaFinanceiro.getPlanoContaDesc2Gerencial());
            contasBaixa.setPlanoContaGerencialAbatimento(empresaFinanceiro.getPlanoAbatimentoRecebimentoGerencial());
            contasBaixa.setPlanoContaGerencialAt(empresaFinanceiro.getPlanoContaAt1Gerencial());
            // The same CNAB rule as the ledger pair, applied to the managerial bank-expense
            // accounts. The unchosen pair stays unset.
            if ((origemBaixa != null) && (origemBaixa.equals(ConstantsContaBaixa.ORIGEM_CNAB))) {
                contasBaixa.setPlanoContaGerencialDespBancCnabPag(empresaFinanceiro.getPlanoContaDespBanCnabGerencialPag());
                contasBaixa.setPlanoContaGerencialDespBancCnabRec(empresaFinanceiro.getPlanoContaDespBanCnabGerencialRec());
            } else {
                contasBaixa.setPlanoContaGerencialDespBancPag(empresaFinanceiro.getPlanoContaDespBan2Gerencial());
                contasBaixa.setPlanoContaGerencialDespBancRec(empresaFinanceiro.getPlanoContaDespBan1Gerencial());
            }
            contasBaixa.setPlanoContaGerencialIofPag(empresaFinanceiro.getPlanoIOFPagamentoGerencial());
            contasBaixa.setPlanoContaGerencialIofRec(empresaFinanceiro.getPlanoIOFRecebimentoGerencial());
            contasBaixa.setPlanoContaGerencialMulta(empresaFinanceiro.getPlanoContaMulta1Gerencial());
            contasBaixa.setPlanoContaGerencialPis(empresaFinanceiro.getPlanoPis1Gerencial());
            contasBaixa.setPlanoContaGerencialCofins(empresaFinanceiro.getPlanoConfins1Gerencial());
            contasBaixa.setPlanoContaGerencialContrSoc(empresaFinanceiro.getPlanoContrSoc1Gerencial());
            contasBaixa.setPlanoContaGerencialCartorio(empresaFinanceiro.getPlanoGerencialDespCartorio());
            contasBaixa.setPlanoContaGerencialVrAdd(empresaFinanceiro.getPlanoGerencialVrAdicionalRecebido());
            contasBaixa.setPlanoContaGerencialIR(empresaFinanceiro.getPlanoGerencialIRRec());
            // Without an accounting configuration, the missing-payment managerial account stays
            // null instead of failing.
            contasBaixa.setPlanoContaGerencialFaltaPagamento(empresaContabil != null ? empresaContabil.getPlanoFaltaPagamentoGerencial() : null);
        } else {
            // For the paying side, the same fields are filled from the company getters with suffix
            // 2 and the "Pagos"/"Pag" names. Notary, IOF and cost-center handling match the
            // receiving branch.
            contasBaixa.setPlanoConta(baixa.getTitulo().getPlanoConta());
            contasBaixa.setPlanoContaJuros(empresaFinanceiro.getPlanoContaJuros2());
            contasBaixa.setPlanoContaDesc(empresaFinanceiro.getPlanoContaDesc2());
            contasBaixa.setPlanoContaAbatimento(empresaFinanceiro.getPcAbatimentosPagos());
            contasBaixa.setPlanoContaAt(empresaFinanceiro.getPlanoContaAt2());
            // The CNAB choice is the same as on the receiving side. Both the CNAB and the plain
            // bank-expense accounts are shared by the two sides.
            if ((origemBaixa != null) && (origemBaixa.equals(ConstantsContaBaixa.ORIGEM_CNAB))) {
                contasBaixa.setPlanoContaDespBancCnabPag(empresaFinanceiro.getPlanoContaDespBanCnabPag());
                contasBaixa.setPlanoContaDespBancCnabRec(empresaFinanceiro.getPlanoContaDespBanCnabRec());
            } else {
                contasBaixa.setPlanoContaDespBancPag(empresaFinanceiro.getPlanoContaDespBan1());
                contasBaixa.setPlanoContaDespBancRec(empresaFinanceiro.getPlanoContaDespBan2());
            }
            contasBaixa.setPlanoContaIofPag(empresaFinanceiro.getPcIOFPagos());
            contasBaixa.setPlanoContaIofRec(empresaFinanceiro.getPcIOFRecebidos());
            contasBaixa.setPlanoContaMulta(empresaFinanceiro.getPlanoContaMulta2());
            contasBaixa.setPlanoContaPis(empresaFinanceiro.getPlanoPis2());
            contasBaixa.setPlanoContaCofins(empresaFinanceiro.getPlanoConfins2());
            contasBaixa.setPlanoContaContrSoc(empresaFinanceiro.getPlanoContrSoc2());
            contasBaixa.setPlanoContaMultaEmb(empresaFinanceiro.getPcMultaEmbutidaPag());
            contasBaixa.setPlanoContaJurosEmb(empresaFinanceiro.getPcJurosEmbutidoPag());
            contasBaixa.setPlanoContaAntecipacao(empresaFinanceiro.getPcAntecipacaoPag());
            contasBaixa.setPlanoContaDescontosEmb(empresaFinanceiro.getPcDescEmbutidoPag());
            contasBaixa.setPlanoContaCartorio(empresaFinanceiro.getPlanoDespesaCartorio());
            contasBaixa.setPlanoContaValorAdd(empresaFinanceiro.getPcVrAdicionalPago());
            contasBaixa.setPlanoContaIR(empresaFinanceiro.getPlanoContaIRPag());

            // The paying-side managerial accounts for juros, desconto and monetary update come
            // from the company getters with suffix 1, the opposite suffix to the ledger ones just
            // above.
            contasBaixa.setPlanoContaGerencialJuros(empresaFinanceiro.getPlanoContaJuros1Gerencial());
            contasBaixa.setPlanoContaGerencialDesc(empresaFinanceiro.getPlanoContaDesc1Gerencial());
            contasBaixa.setPlanoContaGerencialAbatimento(empresaFinanceiro.getPlanoAbatimentoPagamentoGerencial());
            contasBaixa.setPlanoContaGerencialAt(empresaFinanceiro.getPlanoContaAt2Gerencial());
            if ((origemBaixa != null) && (origemBaixa.equals(ConstantsContaBaixa.ORIGEM_CNAB))) {
                contasBaixa.setPlanoContaGerencialDespBancCnabPag(empresaFinanceiro.getPlanoContaDespBanCnabGerencialPag());
                contasBaixa.setPlanoContaGerencialDespBancCnabRec(empresaFinanceiro.getPlanoContaDespBanCnabGerencialRec());
            } else {
                contasBaixa.setPlanoContaGerencialDespBancPag(empresaFinanceiro.getPlanoContaDespBan2Gerencial());
                contasBaixa.setPlanoContaGerencialDespBancRec(empresaFinanceiro.getPlanoContaDespBan1Gerencial());
            }
            contasBaixa.setPlanoContaGerencialMulta(empresaFinanceiro.getPlanoContaMulta2Gerencial());
            contasBaixa.setPlanoContaGerencialPis(empresaFinanceiro.getPlanoPis2Gerencial());
            contasBaixa.setPlanoContaGerencialCofins(empresaFinanceiro.getPlanoConfins2Gerencial());
            contasBaixa.setPlanoContaGerencialContrSoc(empresaFinanceiro.getPlanoContrSoc2Gerencial());
            contasBaixa.setPlanoContaGerencialIofPag(empresaFinanceiro.getPlanoIOFPagamentoGerencial());
            contasBaixa.setPlanoContaGerencialIofRec(empresaFinanceiro.getPlanoIOFRecebimentoGerencial());
            contasBaixa.setPlanoContaGerencialCartorio(empresaFinanceiro.getPlanoGerencialDespCartorio());
            contasBaixa.setPlanoContaGerencialFaltaPagamento(empresaContabil != null ? empresaContabil.getPlanoFaltaPagamentoGerencial() : null);
            contasBaixa.setPlanoContaGerencialVrAdd(empresaFinanceiro.getPlanoGerencialVrAdicionalPago());
            contasBaixa.setPlanoContaGerencialIR(empresaFinanceiro.getPlanoGerencialIRPag());
        }
        // The company's settlement cost center, when set, goes to every adjustment type, including
        // IR. Otherwise the cost center of the title's first managerial entry is used. If neither
        // exists, every cost center field stays unset. Example: no company cost center and a title
        // whose first managerial entry has cost center X give X for juros, multa, desconto and the
        // others filled below.
        if (empresaFinanceiro.getCentroCustoLiquidacao() != null) {
            contasBaixa.setCentroCustoAbatimento(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoAt(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoCartorio(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoCofins(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoContrSoc(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoDesc(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoDespBanc(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoIof(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoJuros(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoMulta(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoPis(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoIR(empresaFinanceiro.getCentroCustoLiquidacao());
            contasBaixa.setCentroCustoVrAdicional(empresaFinanceiro.getCentroCustoLiquidacao());
        } else if ((baixa.getTitulo().getLancCtbGerencial() != null) && (!baixa.getTitulo().getLancCtbGerencial().isEmpty())) {
            // Only entry 0 of the title's managerial list is consulted, and only when it has a
            // cost center. IR's cost center is filled only by the company branch above.
            if (baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto() != null) {
                contasBaixa.setCentroCustoAbatimento(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoAt(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoCartorio(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoCofins(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoContrSoc(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoDesc(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoDespBanc(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoIof(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoJuros(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoMulta(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoPis(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
                contasBaixa.setCentroCustoVrAdicional(baixa.getTitulo().getLancCtbGerencial().get(0).getCentroCusto());
            }
        }
        return contasBaixa;
    }

    /**
     * Builds one bank movement. It serves either a whole group, with baixa null, summed amounts
     * and historicoContraPartidas listing identifiers, or a single settlement, with baixa set to
     * it. It sets dates, debit or credit and history from the group's payment form and pagRec,
     * attaches contra-entries, appends cheque details and caps the history at 500 characters. The
     * movement is not added to the group here; the callers do that and set its group
     * back-reference.
     */
    public static MovimentoBancario gerarMovimentoConta(GrupoDeBaixa grupo, Double totalOperacao, Double valor,
            Cheque cheque, BaixaTitulo baixa, Double valorJuros, Double valorDesconto, Double valorAtMonetaria,
            Double valorDespBancariaPaga, Double valorDespBancariaRec, Double valorMulta, Double valorPis,
            Double valorConfins, Double valorContribSocial, String historicoContraPartidas, Double valorAbatimento,
            Double valorIofPago, Double valorIofRecebido, Empresa empresaLogada, Double valorDespesaCartorio, Double valorIr) {

        MovimentoBancario movimento = new MovimentoBancario();
        // The launch timestamp comes from ContatoDateUtil.toTimestamp, given the liquidation date
        // and the current moment. The form-4 branch below reuses it as the compensation date.
        movimento.setDataLancamento(ContatoDateUtil.toTimestamp(grupo.getDataLiquidacao(), new Date()));
        // Forms 0 and 4 skip this block. Form 0 therefore leaves the compensation date unset, and
        // form 4 gets the launch timestamp a few lines below.
        if ((grupo.getFormaPagamento() != 0) && (grupo.getFormaPagamento() != 4)) {
            Date data = grupo.getDataLiquidacao();
            // For pagRec 1 the collection wallet's compensation days are added to the liquidation
            // date. Example: a wallet with 2 compensation days gives a date two days after
            // liquidation. For other pagRec values the liquidation date is used unchanged.
            if (grupo.getPagRec() == 1) {
                CarteiraCobranca cart = null;
                if (baixa != null) {
                    cart = baixa.getTitulo().getCarteiraCobranca();
                } else {
                    // Without a baixa, the wallet is taken from the group's first settlement. The
                    // list must be non-empty and that title must have a wallet, or this throws
                    // NullPointerException.
                    cart = grupo.getBaixaTitulo().get(0).getTitulo().getCarteiraCobranca();
                }
                data = DateUtil.nextDays(data, cart.getDiasCompensacao());
            }
            movimento.setDataCompensacao(data);
        }
        if (grupo.getFormaPagamento() == 4) {
            movimento.setDataCompensacao(movimento.getDataLancamento());
        }
        // The movement itself posts to the group's value account. The contra-entries built below
        // carry the other side of each amount.
        movimento.setContaValor(grupo.getContaValor());
        // pagRec 0 makes a debit movement and uses the paying-side contra-entry builder. Any other
        // pagRec makes a credit and uses the receiving-side builder.
        if (grupo.getPagRec() == 0) {
            movimento.setDebCred((short) 0);
            if (baixa != null) {
                // With a single settlement, the history ends with the title holder's name. Group
                // movements carry only the identifier text.
                movimento.setHistorico("Baixa Titulos(Debito): " + historicoContraPartidas + " "
                        + baixa.getTitulo().getPessoa().getNome());
            } else {
                movimento.setHistorico("Baixa Titulos(Debito): " + historicoContraPartidas);
            }

            // With grouping 1, contra-entries come from every settlement's own amounts through
            // gerarContraPartidas, and the summed amounts passed in are not used for them.
            // Otherwise the passed-in amounts and baixa build the entries. baixa must then be
            // non-null whenever any adjustment amount is positive, because each adjustment entry
            // reads baixa's ContasBaixa.
            if (grupo.getAgrupamento() == 1) {
                @SuppressWarnings("rawtypes")
                List contraPartidas = gerarContraPartidas(grupo, (short) 0, empresaLogada);
                movimento.setContraPartMovimentoBancario(contraPartidas);
            } else {
                movimento.setContraPartMovimentoBancario(gerarContraPartidaInstituicaoPagNaoAgrup(grupo, valor,
                        valorJuros, valorDesconto, valorAtMonetaria, valorDespBancariaPaga, valorDespBancariaRec,
                        valorMulta, valorPis, valorConfins, valorContribSocial, grupo.getContaValor(),
                        historicoContraPartidas, baixa, valorAbatimento, valorIofPago, valorIofRecebido,
                        valorDespesaCartorio, valorIr));
            }
        } else {
            // This is the credit side for any pagRec other than 0, mirroring the debit block
            // above.
            movimento.setDebCred((short) 1);
            if (baixa != null) {
                movimento.setHistorico("Baixa Titulos(Credito): " + historicoContraPartidas + " "
                        + baixa.getTitulo().getPessoa().getNome());
            } else {
                movimento.setHistorico("Baixa Titulos(Credito): " + historicoContraPartidas);
            }

            if (grupo.getAgrupamento() == 1) {
                @SuppressWarnings("rawtypes")
                List contraPartidas = gerarContraPartidas(grupo, (short) 1, empresaLogada);
                movimento.setContraPartMovimentoBancario(contraPartidas);
            } else {
                // The receiving-side builder takes no IR amount, so valorIr reaches contra-entries
                // only on the paying side.
                movimento.setContraPartMovimentoBancario(gerarContraPartidaInstituicaoRecNaoAgrup(grupo, valor,
                        valorJuros, valorDesconto, valorAtMonetaria, valorDespBancariaPaga, valorDespBancariaRec,
                        valorMulta, valorPis, valorConfins, valorContribSocial, grupo.getContaValor(),
                        historicoContraPartidas, baixa, valorAbatimento, valorIofPago, valorIofRecebido,
                        valorDespesaCartorio));
            }
        }

        // The registration date is the current moment, whereas the launch date follows the
        // liquidation date.
        movimento.setDataCadastro(new Date());
        movimento.setEmpresa(empresaLogada);
        // The movement's value is the total operation amount. The contra-entries instead split out
        // the base value and each positive adjustment.
        movimento.setValor(totalOperacao);
        movimento.setCheque(cheque);
        // For form 0 with a cheque, the cheque's number and payee are appended to the history. In
        // the grouped path this is the first settlement's cheque.
        if ((grupo.getFormaPagamento() == 0) && (cheque != null)) {
            movimento.setHistorico(movimento.getHistorico() + " Ch. próprio nr:" + cheque.getNumero() + " para "
                    + cheque.getFavorecido());
        }
        // Form 4 lists the third-party cheques: the paying list when pagRec is 0, the receiving
        // list otherwise. Each cheque adds "number, agency, bank;". Two cheques give text like
        // "101, 22, 33;102, 22, 33;". A null list appends only the label.
        if (grupo.getFormaPagamento() == 4) {
            String hist = "";
            @SuppressWarnings("rawtypes")
            List cheques = grupo.getPagRec() == 0 ? grupo.getChequeTerceirosPag() : grupo.getChequeTerceirosRec();

            if (cheques != null) {
                for (Object o : cheques) {
                    ChequeTerceiros ch = (ChequeTerceiros) o;
                    hist += ch.getNumero() + ", " + ch.getAgencia() + ", " + ch.getBanco() + ";";
                }
            }
            movimento.setHistorico(movimento.getHistorico() + " Cheque terceiros:" + hist);
        }
        // The history is capped at 500 characters, so a 620-character history keeps its first 500.
        // A history of exactly 500 characters passes through unchanged, because substring(0, 500)
        // returns the same text.
        if (movimento.getHistorico().length() >= 500) {
            movimento.setHistorico(movimento.getHistorico().substring(0, 500));
        }
        return movimento;
    }

    /**
     * Entry point for a group's bank movements. With no value account and payment form 0 or 1, it
     * returns without touching the group. Otherwise, grouping 1 produces one summed movement and
     * any other grouping value produces one movement per settlement.
     */
    public static void gerarMovimentosBancarios(GrupoDeBaixa grupo, Empresa empresaLogada) {
        boolean retValue = false;

        // retValue only drives this early return. Other payment forms continue even when the value
        // account is null.
        if ((grupo.getContaValor() == null)) {
            retValue = (grupo.getFormaPagamento() == 1) || (grupo.getFormaPagamento() == 0);
            if (retValue) {
                return;
            }
        }

        if (grupo.getAgrupamento() == 1) {
            gerarMovimentoAgrupado(grupo, empresaLogada);
        } else {
            gerarMovimentoNaoAgrupado(grupo, empresaLogada);
        }
    }

    /**
     * Sums every eligible settlement into one movement: base value, each adjustment, total
     * operation and a list of title identifiers. When the summed base value is positive, the
     * group's movements are replaced by that movement, plus a change reversal for payment form 4.
     * When the sum is zero or negative, nothing is generated and the group's existing movements
     * stay as they were.
     */
    public static void gerarMovimentoAgrupado(GrupoDeBaixa grupo, Empresa empresaLogada) {
        double valor = 0d;
        double valorJuros = 0d;
        double valorMulta = 0d;
        double valorDesconto = 0d;
        double valorAtMonetaria = 0d;
        double valorDespBancariaPaga = 0d;
        double valorDespBancariaRec = 0d;
        double valorIofPago = 0d;
        double valorIofRecebido = 0d;
        double valorAbatimento = 0d;
        double valorPis = 0d;
        double valorConfins = 0d;
        double valorContribSocial = 0d;
        double valorTotalOperacao = 0d;
        double valorCartorio = 0d;
        double valorIr = 0d;
        String numTitulos = "";
        // b stays null, so gerarMovimentoConta receives no settlement. It builds the group-level
        // history without a holder name and takes the wallet from the group's first settlement.
        BaixaTitulo b = null;

        for (Object o : grupo.getBaixaTitulo()) {
            BaixaTitulo baixa = (BaixaTitulo) o;

            // Null entries are left out of every sum, and so are titles whose wallet situation has
            // collection type 1. gerarContraPartidas applies the same type-1 test, so the totals
            // and the contra-entries cover the same settlements.
            if ((baixa == null) || ((baixa.getTitulo().getCarteiraCobranca() != null) && (baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() == 1))) {
                continue;
            }

            valor += baixa.getValor();
            valorAtMonetaria += baixa.getVrAtualizacaoMonetaria();
            valorJuros += baixa.getVrJuros();
            valorMulta += baixa.getVrMulta();
            valorDesconto += baixa.getVrDesconto();
            valorDespBancariaPaga += baixa.getVrDespBancariaPaga();
            valorDespBancariaRec += baixa.getVrDespBancariaRecebida();
            valorAbatimento += baixa.getVrAbatimento();
            valorIofPago += baixa.getVrIOFPago();
            valorIofRecebido += baixa.getVrIOFRecebido();
            valorPis += baixa.getVrPis();
            valorConfins += baixa.getVrConfins();
            valorContribSocial += baixa.getVrContribSocial();
            valorTotalOperacao += baixa.getTotalOperacao();
            valorCartorio += baixa.getVrDespesaCartorio();
            valorIr += baixa.getVrIR();
            // Identifiers are joined with ", " in list order. The trailing separator is trimmed
            // after the loop.
            numTitulos += baixa.getTitulo().getIdentificador() + ", ";
        }
        // The test uses only the base value. Adjustments alone, with a zero base, produce no
        // movement.
        if (valor > 0) {
            // Trimming happens only when the text is longer than 3 characters. "12, 15, " (8
            // characters) becomes "12, 15". A single one-digit identifier, "7, " (3 characters),
            // keeps its trailing separator.
            if (numTitulos.length() > 3) {
                numTitulos = numTitulos.substring(0, numTitulos.length() - 2);
            }
            Cheque ch = null;
            // For form 0, the cheque of the first settlement in the list stands for the whole
            // group, whether or not that settlement was included in the sums.
            if ((grupo.getFormaPagamento() == 0) && (grupo.getBaixaTitulo() != null && !grupo.getBaixaTitulo().isEmpty())) {
                ch = grupo.getBaixaTitulo().get(0).getCheque();
            }
            MovimentoBancario estorno = null;
            // The main movement is built before the form-4 adjustment below. Its value is the
            // summed total operation until the cheque branch overwrites it.
            MovimentoBancario movimentoBancario = gerarMovimentoConta(grupo, valorTotalOperacao, valor, ch, b,
                    valorJuros, valorDesconto, valorAtMonetaria, valorDespBancariaPaga, valorDespBancariaRec,
                    valorMulta, valorPis, valorConfins, valorContribSocial, numTitulos, valorAbatimento, valorIofPago,
                    valorIofRecebido, empresaLogada, valorCartorio, valorIr);

            // Form 4 compares the third-party cheques with the expected total. Example: value 100,
            // juros 5, desconto 2 and everything else 0 give an expected total of 103. Cheques
            // summing 110 then give a reversal of |103 - 110| = 7, and the main movement's value
            // becomes 110. Math.abs keeps the difference non-negative, so criarMovimentoEstorno
            // returns null only when the two amounts are equal.
            if (grupo.getFormaPagamento() == 4) {
                // Each cheque list is summed and passed through arrredondarNumero with 2 before
                // adding. The expected total gets the same treatment before the two are compared.
                Double valorCheques = ContatoFormatUtil.arrredondarNumero(getValorCheques(grupo.getChequeTerceirosPag()), 2);
                valorCheques += ContatoFormatUtil.arrredondarNumero(getValorCheques(grupo.getChequeTerceirosRec()), 2);
                // The expected total is: base plus notary, juros, monetary update, bank expense
                // paid, IOF paid and multa; minus desconto, abatimento, bank expense received, IOF
                // received, PIS, COFINS and social contribution. IR is not part of it.
                Double valorTotal = valor + valorCartorio + valorJuros - valorDesconto - valorAbatimento
                        + valorAtMonetaria + valorDespBancariaPaga + valorIofPago - valorDespBancariaRec - valorIofRecebido + valorMulta - valorPis - valorConfins
                        - valorContribSocial;
                valorTotal = ContatoFormatUtil.arrredondarNumero(valorTotal, 2);
                Double valorEst = Math.abs(valorTotal - valorCheques);
                estorno = criarMovimentoEstorno(grupo, valorEst, empresaLogada);
                movimentoBancario.setValor(valorCheques);
            }

            @SuppressWarnings("rawtypes")
            List mov = grupo.getMovimentoBancario();
            // The group's existing list object is cleared and refilled rather than replaced, so
            // previously generated movements are dropped and anything holding that list sees the
            // new content. A new list is created only when the group has none.
            if (mov == null) {
                mov = new ArrayList();
            } else {
                mov.clear();
            }

            // The back-reference to the group is set before the movement is added. The reversal
            // already received it in criarMovimentoEstorno and gets it again here.
            movimentoBancario.setGrupoDeBaixa(grupo);
            mov.add(movimentoBancario);
            if (estorno != null) {
                estorno.setGrupoDeBaixa(grupo);
                mov.add(estorno);
            }

            // Setting the list back matters only when it was freshly created. Otherwise it is the
            // same object the group already held.
            grupo.setMovimentoBancario(mov);
        }
    }

    /**
     * Makes one movement per eligible settlement, each from that settlement's own amounts, cheque
     * and identifier. The group's movement list is cleared first, so if every settlement is
     * skipped the list ends up empty. This path creates no third-party-cheque reversal.
     */
    public static void gerarMovimentoNaoAgrupado(GrupoDeBaixa grupo, Empresa empresaLogada) {
        @SuppressWarnings("rawtypes")
        List ret = grupo.getMovimentoBancario();
        if (ret == null) {
            ret = new ArrayList();
        } else {
            ret.clear();
        }
        for (Object o : grupo.getBaixaTitulo()) {
            BaixaTitulo baixa = (BaixaTitulo) o;

            // Uses the same collection-type-1 exclusion as the grouped path and
            // gerarContraPartidas.
            if ((baixa.getTitulo().getCarteiraCobranca() != null) && (baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() == 1)) {
                continue;
            }

            // The settlement is passed as baixa, so its ContasBaixa supplies the accounts and its
            // holder's name ends the history. A null identifier becomes an empty string.
            MovimentoBancario mov = gerarMovimentoConta(grupo, baixa.getTotalOperacao(), baixa.getValor(),
                    baixa.getCheque(), baixa, baixa.getVrJuros(), baixa.getVrDesconto(), baixa.getVrAtualizacaoMonetaria(),
                    baixa.getVrDespBancariaPaga(), baixa.getVrDespBancariaRecebida(), baixa.getVrMulta(),
                    baixa.getVrPis(), baixa.getVrConfins(), baixa.getVrContribSocial(), baixa.getTitulo().getIdentificador() != null ? baixa.getTitulo()
                            .getIdentificador().toString() : "", baixa.getVrAbatimento(), baixa.getVrIOFPago(),
                    baixa.getVrIOFRecebido(), empresaLogada, baixa.getVrDespesaCartorio(), baixa.getVrIR());

            mov.setGrupoDeBaixa(grupo);
            ret.add(mov);
        }

        // As in the grouped path, the list object the group already held is reused when it
        // existed.
        grupo.setMovimentoBancario(ret);
    }

    /**
     * Adds the value of every third-party cheque in the list; a null list gives 0. Example:
     * cheques of 50.0 and 60.5 give 110.5. Elements are cast to ChequeTerceiros, so any other
     * element type throws ClassCastException.
     */
    public static Double getValorCheques(@SuppressWarnings("rawtypes") List cheques) {
        Double valor = 0d;

        if (cheques == null) {
            return valor;
        }

        for (Object o : cheques) {
            ChequeTerceiros ch = (ChequeTerceiros) o;
            valor += ch.getValor();
        }

        return valor;
    }

    /**
     * Builds the change-reversal movement that gerarMovimentoAgrupado adds for third-party
     * cheques. A value of zero or less yields null, which the caller treats as "no reversal". The
     * movement posts to the group's change account rather than the main value account, and runs
     * opposite to the group.
     */
    public static MovimentoBancario criarMovimentoEstorno(GrupoDeBaixa grupo, Double valor, Empresa empresaLogada) {
        if (valor <= 0.0d) {
            return null;
        }
        MovimentoBancario movimento = new MovimentoBancario();
        // The launch timestamp is built the same way as for the main movement in
        // gerarMovimentoConta.
        movimento.setDataLancamento(ContatoDateUtil.toTimestamp(grupo.getDataLiquidacao(), new Date()));
        movimento.setContaValor(grupo.getContaValorTroco());
        // The compensation date is the current moment, not the liquidation date used for the
        // launch timestamp.
        movimento.setDataCompensacao(new Date());
        // A paying group (pagRec 0) gets a credit. Any other group gets a debit. Both cases use
        // the same history text.
        if (grupo.getPagRec() == 0) {
            movimento.setDebCred((short) 1);
            movimento.setHistorico("Vr. estornado(troco) nesta data via baixa titulos.");
        } else {
            movimento.setDebCred((short) 0);
            movimento.setHistorico("Vr. estornado(troco) nesta data via baixa titulos.");
        }

        movimento.setDataCadastro(new Date());
        movimento.setEmpresa(empresaLogada);
        // The update date is copied from the group. The main movement from gerarMovimentoConta
        // does not set one.
        movimento.setDataAtualizacao(grupo.getDataAtualizacao());
        movimento.setValor(valor);
        // The group back-reference is set here, so the reversal is complete without its caller.
        movimento.setGrupoDeBaixa(grupo);

        return movimento;
    }

    /**
     * Builds paying-side contra-entries for one settlement or for a group total. There is always
     * one main entry with the base value, then one entry per adjustment whose amount is positive,
     * in a fixed order: juros, desconto, abatimento, monetary update, bank expense paid, bank
     * expense received, IOF paid, IOF received, multa, PIS, COFINS, social contribution, notary,
     * IR. Each adjustment entry takes its ledger account, managerial account and cost center from
     * baixa's ContasBaixa, and carries a managerial entry from getLancamentoCtbGerencial.
     */
    public static List<ContraPartMovimentoBancario> gerarContraPartidaInstituicaoPagNaoAgrup(GrupoDeBaixa grupo,
            Double valor, Double valorJuros, Double valorDesconto, Double valorAtMonetaria,
            Double valorDespBancariaPaga, Double valorDespBancariaRec, Double valorMulta, Double valorPis,
            Double ValorConfins, Double ValorContribSocial, ContaValores conta, String numTitulos, BaixaTitulo baixa,
            Double valorAbatimento, Double valorIofPago, Double valorIofRecebido, Double valorDespesaCartorio,
            Double valorIr) {

        List<ContraPartMovimentoBancario> listaContraPartida = new ArrayList<ContraPartMovimentoBancario>();

        ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
        // The main entry uses debit flag 0 and the value account's own ledger account. It is added
        // even when the value is zero, and it has no managerial entry.
        contraPartida.setPlanoConta(conta.getPlanoConta());
        contraPartida.setDebCred((short) 0);
        contraPartida.setBuscaTitulos((short) 0);
        contraPartida.setValor(valor);
        // Each history is a label plus numTitulos, capped at 500 characters. The managerial
        // history gets its own 200-character cap in getLancamentoCtbGerencial.
        contraPartida.setHistorico("Valor. Pago Titulo " + numTitulos);
        if (contraPartida.getHistorico().length() > 500) {
            contraPartida.setHistorico(contraPartida.getHistorico().substring(0, 500));
        }

        listaContraPartida.add(contraPartida);

        // Juros posts as ledger debit 0. Its managerial entry takes the group's pagRec as flag,
        // which is 0 whenever this builder is reached through gerarMovimentoConta.
        if (valorJuros > 0d) {
            ContraPartMovimentoBancario contraPartidaJuros = new ContraPartMovimentoBancario();
            contraPartidaJuros.setPlanoConta(baixa.getContasBaixa().getPlanoContaJuros());
            contraPartidaJuros.setDebCred((short) 0);
            contraPartidaJuros.setBuscaTitulos((short) 0);
            contraPartidaJuros.setValor(valorJuros);
            contraPartidaJuros.setHistorico("Juros sobre Titulos " + numTitulos);
            if (contraPartidaJuros.getHistorico().length() > 500) {
                contraPartidaJuros.setHistorico(contraPartidaJuros.getHistorico().substring(0, 500));
            }
            contraPartidaJuros.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialJuros());
            // The managerial entry gets its date from baixa's own group, not from the grupo
            // parameter. Its company comes from the grupo parameter.
            contraPartidaJuros.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialJuros(),
                    grupo.getPagRec(), grupo.getEmpresa(), "Juro sobre Titulos:" + numTitulos, valorJuros, baixa.getContasBaixa().getCentroCustoJuros(), baixa
                            .getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaJuros);
        }

        // Desconto reduces the payment, so it posts as ledger credit 1. Its managerial flag is
        // pagRec inverted, so a paying group (pagRec 0) records it with flag 1.
        if (valorDesconto > 0d) {
            ContraPartMovimentoBancario contraPartidaDesconto = new ContraPartMovimentoBancario();
            contraPartidaDesconto.setPlanoConta(baixa.getContasBaixa().getPlanoContaDesc());
            contraPartidaDesconto.setDebCred((short) 1);
            contraPartidaDesconto.setBuscaTitulos((short) 0);
            contraPartidaDesconto.setValor(valorDesconto);
            contraPartidaDesconto.setHistorico("Desconto sobre Titulos " + numTitulos);
            if (contraPartidaDesconto.getHistorico().length() > 500) {
                contraPartidaDesconto.setHistorico(contraPartidaDesconto.getHistorico().substring(0, 500));
            }

            contraPartidaDesconto.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialDesc());
            contraPartidaDesconto.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialDesc(), grupo.getPagRec() == 0 ? (short) 1
                    : (short) 0, grupo.getEmpresa(), "Desconto sobre Titulos:" + numTitulos, valorDesconto, baixa.getContasBaixa().getCentroCustoDesc(), baixa
                    .getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaDesconto);
        }

        // Abatimento mirrors desconto: ledger credit 1, with the managerial flag inverted from
        // pagRec.
        if (valorAbatimento > 0d) {
            ContraPartMovimentoBancario contraPartidaAbatimento = new ContraPartMovimentoBancario();
            contraPartidaAbatimento.setPlanoConta(baixa.getContasBaixa().getPlanoContaAbatimento());
            contraPartidaAbatimento.setDebCred((short) 1);
            contraPartidaAbatimento.setBuscaTitulos((short) 0);
            contraPartidaAbatimento.setValor(valorAbatimento);
            contraPartidaAbatimento.setHistorico("Abatimento sobre Titulos " + numTitulos);
            if (contraPartidaAbatimento.getHistorico().length() > 500) {
                contraPartidaAbatimento.setHistorico(contraPartidaAbatimento.getHistorico().substring(0, 500));
            }

            contraPartidaAbatimento.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialAbatimento());
            contraPartidaAbatimento.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialAbatimento(), grupo.getPagRec() == 0 ? (short) 1 : (short) 0,
                    grupo.getEmpresa(), "Abatimento sobre Titulos:" + numTitulos, valorAbatimento, baixa.getContasBaixa().getCentroCustoAbatimento(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaAbatimento);
        }

        // Monetary update adds to the payment: ledger debit 0, with the group's pagRec as
        // managerial flag.
        if (valorAtMonetaria > 0d) {
            ContraPartMovimentoBancario contraPartidaAtualizacao = new ContraPartMovimentoBancario();
            contraPartidaAtualizacao.setPlanoConta(baixa.getContasBaixa().getPlanoContaAt());
            contraPartidaAtualizacao.setDebCred((short) 0);
            contraPartidaAtualizacao.setBuscaTitulos((short) 0);
            contraPartidaAtualizacao.setValor(valorAtMonetaria);
            contraPartidaAtualizacao.setHistorico("At. Monetaria sobre Titulos " + numTitulos);
            if (contraPartidaAtualizacao.getHistorico().length() > 500) {
                contraPartidaAtualizacao.setHistorico(contraPartidaAtualizacao.getHistorico().substring(0, 500));
            }

            contraPartidaAtualizacao.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialAt());
            contraPartidaAtualizacao.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialAt(), grupo.getPagRec(), grupo.getEmpresa(),
                    "At. Monetarias sobre Titulos:" + numTitulos, valorAtMonetaria, baixa.getContasBaixa().getCentroCustoAt(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaAtualizacao);
        }

        // For bank expense paid, the ledger account switches to the CNAB account when the
        // settlement's group has a CNAB return. The managerial account used here and its fixed
        // flag 0 do not depend on that.
        if (valorDespBancariaPaga > 0d) {
            ContraPartMovimentoBancario contraPartidaDespesa = new ContraPartMovimentoBancario();
            if (baixa.getGrupodeBaixa().getRetornoCnab() != null) {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancCnabPag());
            } else {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancPag());
            }
            contraPartidaDespesa.setDebCred((short) 0);
            contraPartidaDespesa.setBuscaTitulos((short) 0);
            contraPartidaDespesa.setValor(valorDespBancariaPaga);
            contraPartidaDespesa.setHistorico("Desp. Bancaria sobre Titulos " + numTitulos);
            if (contraPartidaDespesa.getHistorico().length() > 500) {
                contraPartidaDespesa.setHistorico(contraPartidaDespesa.getHistorico().substring(0, 500));
            }
            contraPartidaDespesa.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialDespBancPag());
            contraPartidaDespesa.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialDespBancPag(), (short) 0, grupo.getEmpresa(),
                    "Desp. Bancaria sobre Titulos:" + numTitulos, valorDespBancariaPaga, baixa.getContasBaixa().getCentroCustoDespBanc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaDespesa);
        }

        // Bank expense received is the ledger credit 1 counterpart of the paid entry, with the
        // same CNAB test on the group's return.
        if (valorDespBancariaRec > 0d) {
            ContraPartMovimentoBancario contraPartidaDespesa = new ContraPartMovimentoBancario();
            if (baixa.getGrupodeBaixa().getRetornoCnab() != null) {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancCnabRec());
            } else {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancRec());
            }

            contraPartidaDespesa.setDebCred((short) 1);
            contraPartidaDespesa.setBuscaTitulos((short) 0);
            contraPartidaDespesa.setValor(valorDespBancariaRec);
            contraPartidaDespesa.setHistorico("Desp. Bancaria sobre Titulos " + numTitulos);
            if (contraPartidaDespesa.getHistorico().length() > 500) {
                contraPartidaDespesa.setHistorico(contraPartidaDespesa.getHistorico().substring(0, 500));
            }

            PlanoContaGerencial planoContaGerRec = baixa.getGrupodeBaixa().getRetornoCnab() != null ? baixa.getContasBaixa().getPlanoContaGerencialDespBancCnabRec()
                    : baixa.getContasBaixa().getPlanoContaGerencialDespBancRec();
            contraPartidaDespesa.setPlanoContaGerencial(planoContaGerRec);
            // The managerial entry for bank expense received follows the same CNAB choice as the
            // ledger account above and is always a credit.
            contraPartidaDespesa.setLancamentoCtbGerencial(getLancamentoCtbGerencial(planoContaGerRec, (short) 1, grupo.getEmpresa(),
                    "Desp. Bancaria sobre Titulos:" + numTitulos, valorDespBancariaRec, baixa.getContasBaixa().getCentroCustoDespBanc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaDespesa);
        }

        // IOF paid posts as ledger debit 0 and IOF received, below, as ledger credit 1. Both
        // managerial entries take the group's pagRec.
        if (valorIofPago > 0d) {
            ContraPartMovimentoBancario contraPartidaIof = new ContraPartMovimentoBancario();
            contraPartidaIof.setPlanoConta(baixa.getContasBaixa().getPlanoContaIofPag());
            contraPartidaIof.setDebCred((short) 0);
            contraPartidaIof.setBuscaTitulos((short) 0);
            contraPartidaIof.setValor(valorIofPago);
            contraPartidaIof.setHistorico("IOF sobre Titulos " + numTitulos);
            if (contraPartidaIof.getHistorico().length() > 500) {
                contraPartidaIof.setHistorico(contraPartidaIof.getHistorico().substring(0, 500));
            }

            contraPartidaIof.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofPag());
            contraPartidaIof.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofPag(), grupo.getPagRec(), grupo.getEmpresa(),
                    "IOF sobre Titulos:" + numTitulos, valorIofPago, baixa.getContasBaixa().getCentroCustoIof(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaIof);
        }

        if (valorIofRecebido > 0d) {
            ContraPartMovimentoBancario contraPartidaIof = new ContraPartMovimentoBancario();
            contraPartidaIof.setPlanoConta(baixa.getContasBaixa().getPlanoContaIofRec());
            contraPartidaIof.setDebCred((short) 1);
            contraPartidaIof.setBuscaTitulos((short) 0);
            contraPartidaIof.setValor(valorIofRecebido);
            contraPartidaIof.setHistorico("IOF sobre Titulos " + numTitulos);
            if (contraPartidaIof.getHistorico().length() > 500) {
                contraPartidaIof.setHistorico(contraPartidaIof.getHistorico().substring(0, 500));
            }

            contraPartidaIof.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofRec());
            contraPartidaIof.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofRec(), grupo.getPagRec(), grupo.getEmpresa(),
                    "IOF sobre Titulos:" + numTitulos, valorIofRecebido, baixa.getContasBaixa().getCentroCustoIof(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaIof);
        }

        // Multa, PIS, COFINS, social contribution, notary and IR below all post as ledger debit 0,
        // with the group's pagRec as managerial flag. Each uses its own ContasBaixa account and
        // cost center.
        if (valorMulta > 0.0d) {
            ContraPartMovimentoBancario contraPartidaMulta = new ContraPartMovimentoBancario();
            contraPartidaMulta.setPlanoConta(baixa.getContasBaixa().getPlanoContaMulta());
            contraPartidaMulta.setDebCred((short) 0);
            contraPartidaMulta.setBuscaTitulos((short) 0);
            contraPartidaMulta.setValor(valorMulta);
            contraPartidaMulta.setHistorico("Multa sobre Titulos " + numTitulos);
            if (contraPartidaMulta.getHistorico().length() > 500) {
                contraPartidaMulta.setHistorico(contraPartidaMulta.getHistorico().substring(0, 500));
            }

            contraPartidaMulta.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialMulta());
            contraPartidaMulta.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialMulta(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Multa sobre Titulos:" + numTitulos, valorMulta, baixa.getContasBaixa().getCentroCustoMulta(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaMulta);
        }
        if (valorPis > 0d) {
            ContraPartMovimentoBancario contraPartidaPis = new ContraPartMovimentoBancario();

            contraPartidaPis.setPlanoConta(baixa.getContasBaixa().getPlanoContaPis());
            contraPartidaPis.setDebCred((short) 0);
            contraPartidaPis.setBuscaTitulos((short) 0);
            contraPartidaPis.setValor(valorPis);
            contraPartidaPis.setHistorico("Pis sobre Titulos " + numTitulos);
            if (contraPartidaPis.getHistorico().length() > 500) {
                contraPartidaPis.setHistorico(contraPartidaPis.getHistorico().substring(0, 500));
            }
            contraPartidaPis.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialPis());
            contraPartidaPis.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialPis(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Pis sobre Titulos:" + numTitulos, valorPis, baixa.getContasBaixa().getCentroCustoPis(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaPis);
        }

        if (ValorConfins > 0d) {
            ContraPartMovimentoBancario contraPartidaConfins = new ContraPartMovimentoBancario();
            contraPartidaConfins.setPlanoConta(baixa.getContasBaixa().getPlanoContaCofins());
            contraPartidaConfins.setDebCred((short) 0);
            contraPartidaConfins.setBuscaTitulos((short) 0);
            contraPartidaConfins.setValor(ValorConfins);
            contraPartidaConfins.setHistorico("Cofins sobre Titulos " + numTitulos);
            if (contraPartidaConfins.getHistorico().length() > 500) {
                contraPartidaConfins.setHistorico(contraPartidaConfins.getHistorico().substring(0, 500));
            }

            contraPartidaConfins.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialCofins());
            contraPartidaConfins.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialCofins(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Cofins sobre Titulos:" + numTitulos, ValorConfins, baixa.getContasBaixa().getCentroCustoCofins(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaConfins);
        }
        if (ValorContribSocial > 0d) {
            ContraPartMovimentoBancario contraPartidaContribSocial = new ContraPartMovimentoBancario();
            contraPartidaContribSocial.setPlanoConta(baixa.getContasBaixa().getPlanoContaContrSoc());
            contraPartidaContribSocial.setDebCred((short) 0);
            contraPartidaContribSocial.setBuscaTitulos((short) 0);
            contraPartidaContribSocial.setValor(ValorContribSocial);
            contraPartidaContribSocial.setHistorico("Cont. Social sobre Titulos " + numTitulos);
            if (contraPartidaContribSocial.getHistorico().length() > 500) {
                contraPartidaContribSocial.setHistorico(contraPartida.getHistorico().substring(0, 500));
            }
            contraPartidaContribSocial.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialContrSoc());
            contraPartidaContribSocial.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialContrSoc(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Contr. Social sobre Titulos:" + numTitulos, ValorContribSocial, baixa.getContasBaixa().getCentroCustoContrSoc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaContribSocial);

        }

        if (valorDespesaCartorio > 0d) {
            ContraPartMovimentoBancario contraPartidaCartorio = new ContraPartMovimentoBancario();
            contraPartidaCartorio.setPlanoConta(baixa.getContasBaixa().getPlanoContaCartorio());
            contraPartidaCartorio.setDebCred((short) 0);
            contraPartidaCartorio.setBuscaTitulos((short) 0);
            contraPartidaCartorio.setValor(valorDespesaCartorio);
            contraPartidaCartorio.setHistorico("Despesa Cartorio sobre Titulos " + numTitulos);
            if (contraPartidaCartorio.getHistorico().length() > 500) {
                contraPartidaCartorio.setHistorico(contraPartida.getHistorico().substring(0, 500));
            }
            contraPartidaCartorio.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialCartorio());
            contraPartidaCartorio.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialCartorio(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Despesa Cartório sobre Titulos:" + numTitulos, valorDespesaCartorio, baixa.getContasBaixa().getCentroCustoCartorio(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaCartorio);

        }

        // valorIr is tested for null before the comparison, so callers may pass null for it. The
        // other amounts are unboxed by their > 0 tests and must be non-null. IR uses the IR cost
        // center, which createContasBaixa fills only from the company's settlement cost center.
        if (valorIr != null && valorIr > 0d) {
            ContraPartMovimentoBancario contraPartidaCartorio = new ContraPartMovimentoBancario();
            contraPartidaCartorio.setPlanoConta(baixa.getContasBaixa().getPlanoContaIR());
            contraPartidaCartorio.setDebCred((short) 0);
            contraPartidaCartorio.setBuscaTitulos((short) 0);
            contraPartidaCartorio.setValor(valorIr);
            contraPartidaCartorio.setHistorico("Valor IR sobre Titulos " + numTitulos);
            if (contraPartidaCartorio.getHistorico().length() > 500) {
                contraPartidaCartorio.setHistorico(contraPartida.getHistorico().substring(0, 500));
            }
            contraPartidaCartorio.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialIR());
            contraPartidaCartorio.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialIR(), grupo.getPagRec(), grupo.getEmpresa(),
                    "IR sobre Titulos:" + numTitulos, valorIr, baixa.getContasBaixa().getCentroCustoIR(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaCartorio);

        }

        // Entries come back in the fixed order above. Callers attach the list to a movement or
        // append it to a group-wide list.
        return listaContraPartida;
    }

    /**
     * Receiving-side mirror of the paying builder, with the same main-plus-adjustments layout and
     * order but no IR entry. The main entry and most adjustments post as credit 1 here. Desconto,
     * abatimento, bank expense paid and bank expense received post as ledger debit 0. baixa and
     * its ContasBaixa must be present whenever any adjustment amount is positive.
     */
    public static List<ContraPartMovimentoBancario> gerarContraPartidaInstituicaoRecNaoAgrup(GrupoDeBaixa grupo,
            Double valor, Double valorJuros, Double valorDesconto, Double valorAtMonetaria,
            Double valorDespBancariaPaga, Double valorDespBancariaRec, Double valorMulta, Double valorPis,
            Double valorCofins, Double valorContribSocial, ContaValores conta, String historico, BaixaTitulo baixa,
            Double valorAbatimento, Double valorIofPago, Double valorIofRecebido, Double valorDespesaCartorio) {

        List<ContraPartMovimentoBancario> listaContraPartida = new ArrayList<ContraPartMovimentoBancario>();

        ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
        // The main entry carries the received base value as credit 1 against the value account's
        // ledger account. It is added even when the value is zero, and it has no managerial entry.
        contraPartida.setPlanoConta(conta.getPlanoConta());
        contraPartida.setDebCred((short) 1);
        contraPartida.setBuscaTitulos((short) 0);
        contraPartida.setValor(valor);
        contraPartida.setHistorico("Valor recebido sobre Titulo " + historico);
        if (contraPartida.getHistorico().length() > 500) {
            contraPartida.setHistorico(contraPartida.getHistorico().substring(0, 500));
        }

        listaContraPartida.add(contraPartida);

        // Juros adds to what is received: ledger credit 1, with the group's pagRec as managerial
        // flag (1 when reached through gerarMovimentoConta).
        if (valorJuros > 0d) {
            ContraPartMovimentoBancario contraPartidaJuros = new ContraPartMovimentoBancario();
            contraPartidaJuros.setPlanoConta(baixa.getContasBaixa().getPlanoContaJuros());
            contraPartidaJuros.setDebCred((short) 1);
            contraPartidaJuros.setBuscaTitulos((short) 0);
            contraPartidaJuros.setValor(valorJuros);
            contraPartidaJuros.setHistorico("Juros sobre Titulos " + historico);
            if (contraPartidaJuros.getHistorico().length() > 500) {
                contraPartidaJuros.setHistorico(contraPartidaJuros.getHistorico().substring(0, 500));
            }

            contraPartidaJuros.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialJuros());
            contraPartidaJuros.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialJuros(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Juros sobre Titulos:" + historico, valorJuros, baixa.getContasBaixa().getCentroCustoJuros(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaJuros);
        }

        // Desconto reduces what is received, so it posts as ledger debit 0. Its managerial flag is
        // pagRec inverted, which gives 0 for a receiving group with pagRec 1.
        if (valorDesconto > 0d) {
            ContraPartMovimentoBancario contraPartidaDesconto = new ContraPartMovimentoBancario();
            contraPartidaDesconto.setPlanoConta(baixa.getContasBaixa().getPlanoContaDesc());
            contraPartidaDesconto.setDebCred((short) 0);
            contraPartidaDesconto.setBuscaTitulos((short) 0);
            contraPartidaDesconto.setValor(valorDesconto);
            contraPartidaDesconto.setHistorico("Desconto sobre Titulos " + historico);
            if (contraPartidaDesconto.getHistorico().length() > 500) {
                contraPartidaDesconto.setHistorico(contraPartidaDesconto.getHistorico().substring(0, 500));
            }

            contraPartidaDesconto.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialDesc());
            contraPartidaDesconto.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialDesc(), grupo.getPagRec() == 0 ? (short) 1
                    : (short) 0, grupo.getEmpresa(), "Desconto sobre Titulos:" + historico, valorDesconto, baixa.getContasBaixa().getCentroCustoDesc(), baixa
                    .getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaDesconto);
        }

        // Abatimento follows desconto: ledger debit 0, with the managerial flag inverted from
        // pagRec.
        if (valorAbatimento > 0d) {
            ContraPartMovimentoBancario contraPartidaAbatimento = new ContraPartMovimentoBancario();
            contraPartidaAbatimento.setPlanoConta(baixa.getContasBaixa().getPlanoContaAbatimento());
            contraPartidaAbatimento.setDebCred((short) 0);
            contraPartidaAbatimento.setBuscaTitulos((short) 0);
            contraPartidaAbatimento.setValor(valorAbatimento);
            contraPartidaAbatimento.setHistorico("Abatimento sobre Titulos " + historico);
            if (contraPartidaAbatimento.getHistorico().length() > 500) {
                contraPartidaAbatimento.setHistorico(contraPartidaAbatimento.getHistorico().substring(0, 500));
            }

            contraPartidaAbatimento.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialAbatimento());
            contraPartidaAbatimento.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialAbatimento(), grupo.getPagRec() == 0 ? (short) 1 : (short) 0,
                    grupo.getEmpresa(), "Abatimento sobre Titulos:" + historico, valorAbatimento, baixa.getContasBaixa().getCentroCustoAbatimento(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaAbatimento);
        }

        // Monetary update posts as ledger credit 1, with the group's pagRec as managerial flag.
        if (valorAtMonetaria > 0d) {
            ContraPartMovimentoBancario contraPartidaAtualizacao = new ContraPartMovimentoBancario();
            contraPartidaAtualizacao.setPlanoConta(baixa.getContasBaixa().getPlanoContaAt());
            contraPartidaAtualizacao.setDebCred((short) 1);
            contraPartidaAtualizacao.setBuscaTitulos((short) 0);
            contraPartidaAtualizacao.setValor(valorAtMonetaria);
            contraPartidaAtualizacao.setHistorico("At. Monetaria sobre Titulos " + historico);
            if (contraPartidaAtualizacao.getHistorico().length() > 500) {
                contraPartidaAtualizacao.setHistorico(contraPartidaAtualizacao.getHistorico().substring(0, 500));
            }

            contraPartidaAtualizacao.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialAt());
            contraPartidaAtualizacao.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialAt(), grupo.getPagRec(), grupo.getEmpresa(),
                    "At. Monetaria sobre Titulos:" + historico, valorAtMonetaria, baixa.getContasBaixa().getCentroCustoAt(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaAtualizacao);
        }

        // For bank expense paid, both the ledger and the managerial account switch to their CNAB
        // variants when the settlement's group has a CNAB return. The managerial flag is fixed at
        // 0.
        if (valorDespBancariaPaga > 0d) {
            ContraPartMovimentoBancario contraPartidaDespesa = new ContraPartMovimentoBancario();
            PlanoContaGerencial planoContaGer = null;
            if (baixa.getGrupodeBaixa().getRetornoCnab() != null) {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancCnabPag());
                planoContaGer = baixa.getContasBaixa().getPlanoContaGerencialDespBancCnabPag();
            } else {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancPag());
                planoContaGer = baixa.getContasBaixa().getPlanoContaGerencialDespBancPag();
            }
            contraPartidaDespesa.setDebCred((short) 0);
            contraPartidaDespesa.setBuscaTitulos((short) 0);
            contraPartidaDespesa.setValor(valorDespBancariaPaga);
            contraPartidaDespesa.setHistorico("Desp. Bancaria sobre Titulos " + historico);
            if (contraPartidaDespesa.getHistorico().length() > 500) {
                contraPartidaDespesa.setHistorico(contraPartidaDespesa.getHistorico().substring(0, 500));
            }
            contraPartidaDespesa.setPlanoContaGerencial(planoContaGer);
            contraPartidaDespesa.setLancamentoCtbGerencial(getLancamentoCtbGerencial(planoContaGer, (short) 0, grupo.getEmpresa(), "Desp Banc sobre Titulos:" + historico,
                    valorDespBancariaPaga, baixa.getContasBaixa().getCentroCustoDespBanc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaDespesa);
        }

        // Bank expense received posts as ledger debit 0 but managerial flag 1, with the same CNAB
        // switch applied to both accounts.
        if (valorDespBancariaRec > 0d) {
            PlanoContaGerencial planoContaGer = null;
            ContraPartMovimentoBancario contraPartidaDespesa = new ContraPartMovimentoBancario();
            if (baixa.getGrupodeBaixa().getRetornoCnab() != null) {
                planoContaGer = baixa.getContasBaixa().getPlanoContaGerencialDespBancCnabRec();
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancCnabRec());
            } else {
                contraPartidaDespesa.setPlanoConta(baixa.getContasBaixa().getPlanoContaDespBancRec());
                planoContaGer = baixa.getContasBaixa().getPlanoContaGerencialDespBancRec();
            }
            contraPartidaDespesa.setDebCred((short) 0);
            contraPartidaDespesa.setBuscaTitulos((short) 0);
            contraPartidaDespesa.setValor(valorDespBancariaRec);
            contraPartidaDespesa.setHistorico("Desp. Bancaria sobre Titulos " + historico);
            if (contraPartidaDespesa.getHistorico().length() > 500) {
                contraPartidaDespesa.setHistorico(contraPartidaDespesa.getHistorico().substring(0, 500));
            }
            contraPartidaDespesa.setPlanoContaGerencial(planoContaGer);
            contraPartidaDespesa.setLancamentoCtbGerencial(getLancamentoCtbGerencial(planoContaGer, (short) 1, grupo.getEmpresa(), "Desp Banc sobre Titulos:" + historico,
                    valorDespBancariaRec, baixa.getContasBaixa().getCentroCustoDespBanc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaDespesa);
        }

        // IOF paid and IOF received both post as ledger credit 1 here, with the group's pagRec as
        // managerial flag.
        if (valorIofPago > 0d) {
            ContraPartMovimentoBancario contraPartidaIof = new ContraPartMovimentoBancario();
            contraPartidaIof.setPlanoConta(baixa.getContasBaixa().getPlanoContaIofPag());
            contraPartidaIof.setDebCred((short) 1);
            contraPartidaIof.setBuscaTitulos((short) 0);
            contraPartidaIof.setValor(valorIofPago);
            contraPartidaIof.setHistorico("IOF sobre Titulos " + historico);
            if (contraPartidaIof.getHistorico().length() > 500) {
                contraPartidaIof.setHistorico(contraPartidaIof.getHistorico().substring(0, 500));
            }

            contraPartidaIof.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofPag());
            contraPartidaIof.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofPag(), grupo.getPagRec(), grupo.getEmpresa(),
                    "IOF sobre Titulos:" + historico, valorIofPago, baixa.getContasBaixa().getCentroCustoIof(), baixa.getGrupodeBaixa()));

            listaContraPartida.add(contraPartidaIof);
        }

        if (valorIofRecebido > 0d) {
            ContraPartMovimentoBancario contraPartidaIof = new ContraPartMovimentoBancario();
            contraPartidaIof.setPlanoConta(baixa.getContasBaixa().getPlanoContaIofRec());
            contraPartidaIof.setDebCred((short) 1);
            contraPartidaIof.setBuscaTitulos((short) 0);
            contraPartidaIof.setValor(valorIofRecebido);
            contraPartidaIof.setHistorico("IOF sobre Titulos " + historico);
            if (contraPartidaIof.getHistorico().length() > 500) {
                contraPartidaIof.setHistorico(contraPartidaIof.getHistorico().substring(0, 500));
            }

            contraPartidaIof.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofRec());
            contraPartidaIof.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialIofRec(), grupo.getPagRec(), grupo.getEmpresa(),
                    "IOF sobre Titulos:" + historico, valorIofRecebido, baixa.getContasBaixa().getCentroCustoIof(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaIof);
        }

        // Multa, PIS, COFINS, social contribution and notary below all post as ledger credit 1,
        // with the group's pagRec as managerial flag and their own cost centers.
        if (valorMulta > 0.0d) {
            ContraPartMovimentoBancario contraPartidaMulta = new ContraPartMovimentoBancario();

            contraPartidaMulta.setPlanoConta(baixa.getContasBaixa().getPlanoContaMulta());
            contraPartidaMulta.setDebCred((short) 1);
            contraPartidaMulta.setBuscaTitulos((short) 0);
            contraPartidaMulta.setValor(valorMulta);
            contraPartidaMulta.setHistorico("Multa sobre Titulos " + historico);
            if (contraPartidaMulta.getHistorico().length() > 500) {
                contraPartidaMulta.setHistorico(contraPartidaMulta.getHistorico().substring(0, 500));
            }

            contraPartidaMulta.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialMulta());
            contraPartidaMulta.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialMulta(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Multa sobre Titulos:" + historico, valorMulta, baixa.getContasBaixa().getCentroCustoMulta(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaMulta);
        }

        if (valorPis > 0d) {
            ContraPartMovimentoBancario contraPartidaPis = new ContraPartMovimentoBancario();
            contraPartidaPis.setPlanoConta(baixa.getContasBaixa().getPlanoContaPis());
            contraPartidaPis.setDebCred((short) 1);
            contraPartidaPis.setBuscaTitulos((short) 0);
            contraPartidaPis.setValor(valorPis);
            contraPartidaPis.setHistorico("Pis sobre Titulo " + historico);
            if (contraPartidaPis.getHistorico().length() > 500) {
                contraPartidaPis.setHistorico(contraPartidaPis.getHistorico().substring(0, 500));
            }

            contraPartidaPis.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialPis());
            contraPartidaPis.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialPis(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Pis sobre Titulos:" + historico, valorPis, baixa.getContasBaixa().getCentroCustoPis(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaPis);
        }

        if (valorCofins > 0d) {

            ContraPartMovimentoBancario contraPartidaCofins = new ContraPartMovimentoBancario();

            contraPartidaCofins.setPlanoConta(baixa.getContasBaixa().getPlanoContaCofins());
            contraPartidaCofins.setDebCred((short) 1);
            contraPartidaCofins.setBuscaTitulos((short) 0);
            contraPartidaCofins.setValor(valorCofins);
            contraPartidaCofins.setHistorico("Cofins sobre Titulos " + historico);
            if (contraPartidaCofins.getHistorico().length() > 500) {
                contraPartidaCofins.setHistorico(contraPartidaCofins.getHistorico().substring(0, 500));
            }

            contraPartidaCofins.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialCofins());
            contraPartidaCofins.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialCofins(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Cofins sobre Titulos:" + historico, valorCofins, baixa.getContasBaixa().getCentroCustoCofins(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaCofins);
        }

        if (valorContribSocial > 0d) {

            ContraPartMovimentoBancario contraPartidaPis = new ContraPartMovimentoBancario();

            contraPartidaPis.setPlanoConta(baixa.getContasBaixa().getPlanoContaContrSoc());
            contraPartidaPis.setDebCred((short) 1);
            contraPartidaPis.setBuscaTitulos((short) 0);
            contraPartidaPis.setValor(valorContribSocial);
            contraPartidaPis.setHistorico("Cont. Social sobre Titulos " + historico);
            if (contraPartidaPis.getHistorico().length() > 500) {
                contraPartidaPis.setHistorico(contraPartidaPis.getHistorico().substring(0, 500));
            }

            contraPartidaPis.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialContrSoc());
            contraPartidaPis.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialContrSoc(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Cont. Social sobre Titulos:" + historico, valorContribSocial, baixa.getContasBaixa().getCentroCustoContrSoc(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaPis);

        }
        if (valorDespesaCartorio > 0d) {
            ContraPartMovimentoBancario contraPartidaCartorio = new ContraPartMovimentoBancario();
            contraPartidaCartorio.setPlanoConta(baixa.getContasBaixa().getPlanoContaCartorio());
            contraPartidaCartorio.setDebCred((short) 1);
            contraPartidaCartorio.setBuscaTitulos((short) 0);
            contraPartidaCartorio.setValor(valorDespesaCartorio);
            contraPartidaCartorio.setHistorico("Despesa Cartorio sobre Titulos " + historico);
            if (contraPartidaCartorio.getHistorico().length() > 500) {
                contraPartidaCartorio.setHistorico(contraPartidaCartorio.getHistorico().substring(0, 500));
            }
            contraPartidaCartorio.setPlanoContaGerencial(baixa.getContasBaixa().getPlanoContaGerencialCartorio());
            contraPartidaCartorio.setLancamentoCtbGerencial(getLancamentoCtbGerencial(baixa.getContasBaixa().getPlanoContaGerencialCartorio(), grupo.getPagRec(), grupo.getEmpresa(),
                    "Despesa Cartório sobre Titulos:" + historico, valorDespesaCartorio, baixa.getContasBaixa().getCentroCustoCartorio(), baixa.getGrupodeBaixa()));
            listaContraPartida.add(contraPartidaCartorio);
        }

        // The list holds one main entry plus one entry per positive adjustment. Example: juros 3
        // and multa 2 with every other adjustment zero give three entries.
        return listaContraPartida;
    }

    /**
     * This concatenates the per-settlement contra-entries of every title in the group that the
     * grouped totals include, in list order. Each identifier is converted with toString, which
     * assumes it is not null.
     */
    public static List gerarContraPartidas(GrupoDeBaixa grupo, Short pagRec, Empresa empresaLogada) {
        // The pagRec argument, not the group's own value, picks the builder. 0 uses the
        // paying-side builder, including each settlement's IR. Any other value uses the
        // receiving-side builder, which has no IR entry. gerarMovimentoConta passes the value that
        // matches the group's pagRec.
        List contraPartidas = new ArrayList();
        List contras = null;

        if (pagRec == 0) {
            for (Object o : grupo.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                // Collection type 1 titles are skipped to match the exclusion in
                // gerarMovimentoAgrupado, so the contra-entries cover exactly the settlements
                // whose amounts were summed there.
                if ((b.getTitulo().getCarteiraCobranca() != null) && (b.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() == 1)) {
                    continue;
                }
                // Every settlement uses the group's value account for its main entry, so the
                // result holds one main entry per settlement plus that settlement's positive
                // adjustments. Example: two settlements, one of which has juros, give three
                // entries.
                contras = gerarContraPartidaInstituicaoPagNaoAgrup(grupo, b.getValor(), b.getVrJuros(), b.getVrDesconto(),
                        b.getVrAtualizacaoMonetaria(), b.getVrDespBancariaPaga(), b.getVrDespBancariaRecebida(),
                        b.getVrMulta(), b.getVrPis(), b.getVrConfins(), b.getVrContribSocial(), grupo.getContaValor(),
                        b.getTitulo().getIdentificador().toString(), b, b.getVrAbatimento(), b.getVrIOFPago(),
                        b.getVrIOFRecebido(), b.getVrDespesaCartorio(), b.getVrIR());

                if (contras != null && !contras.isEmpty()) {
                    for (Object ob : contras) {
                        ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) ob;
                        contraPartidas.add(c);
                    }
                }
            }
        } else {
            for (Object o : grupo.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                if ((b.getTitulo().getCarteiraCobranca() != null) && (b.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() == 1)) {
                    continue;
                }
                // The receiving builder is given no IR argument, so settlements' IR amounts
                // produce no entries on this side.
                contras = gerarContraPartidaInstituicaoRecNaoAgrup(grupo, b.getValor(), b.getVrJuros(), b.getVrDesconto(),
                        b.getVrAtualizacaoMonetaria(), b.getVrDespBancariaPaga(), b.getVrDespBancariaRecebida(),
                        b.getVrMulta(), b.getVrPis(), b.getVrConfins(), b.getVrContribSocial(), grupo.getContaValor(),
                        b.getTitulo().getIdentificador().toString(), b, b.getVrAbatimento(), b.getVrIOFPago(),
                        b.getVrIOFRecebido(), b.getVrDespesaCartorio());

                if (contras != null && !contras.isEmpty()) {
                    for (Object ob : contras) {
                        ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) ob;
                        contraPartidas.add(c);
                    }
                }
            }
        }

        return contraPartidas;
    }

    /**
     * Builds one managerial ledger entry for a contra-entry. The registration date and the
     * expected date both take the group's liquidation date, so grupodeBaixa must be non-null.
     * debCred is normalised: 0 stays 0 and any other value, for example 2, becomes 1. Entry type 2
     * and realised flag 1 are fixed for every entry made here.
     */
    public static LancamentoCtbGerencial getLancamentoCtbGerencial(PlanoContaGerencial planoContaGerencial,
            short debCred, Empresa empresa, String historico, Double valor, CentroCusto centroCusto,
            GrupoDeBaixa grupodeBaixa) {

        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();

        lancamento.setDataCadastro(grupodeBaixa.getDataLiquidacao());
        lancamento.setDataPrevista(grupodeBaixa.getDataLiquidacao());
        if (0 == debCred) {
            lancamento.setDebCred((short) 0);
        } else {
            lancamento.setDebCred((short) 1);
        }

        lancamento.setEmpresa(empresa);
        lancamento.setHistorico(historico);
        // The history is cut to its first 200 characters, so a 230-character text keeps 200. A
        // null history is kept as null.
        if ((lancamento.getHistorico() != null) && (lancamento.getHistorico().length() > 200)) {
            lancamento.setHistorico(lancamento.getHistorico().substring(0, 200));
        }
        lancamento.setPlanoContaGerencial(planoContaGerencial);
        lancamento.setValor(valor);
        lancamento.setTipoLancamento((short) 2);
        lancamento.setCentroCusto(centroCusto);
        lancamento.setProvRealizado((short) 1);

        return lancamento;
    }

    /**
     * Decides from the institution's bank number whether the protest-days setting applies to an
     * occurrence code. "001", "237" and "341" delegate to per-bank code lists. "104" returns true
     * for every code. "756", "389", "999", "033" and any other number return false. getNrBanco
     * must be non-null, and the match is exact, so "1" does not match "001".
     */
    public static Boolean habilitaNumeroDiasProtestoBancos(int codigoDaOcorrenciaCobranca,
            InstituicaoValores instituicaoValor) {

        if (instituicaoValor.getNrBanco().equals("001")) {
            // The primitive int is boxed when passed, so the helpers never receive a null code
            // from this method.
            return UtilityFinanceiro.habilitaNumeroDiasProtestoBB(codigoDaOcorrenciaCobranca);
        }

        if (instituicaoValor.getNrBanco().equals("237")) {
            return UtilityFinanceiro.habilitaNumeroDiasProtestoBradesco(codigoDaOcorrenciaCobranca);
        }

        if (instituicaoValor.getNrBanco().equals("341")) {
            return UtilityFinanceiro.habilitaNumeroDiasProtesteItau(codigoDaOcorrenciaCobranca);
        }

        // These explicit false branches give the same result as the default at the end. Adding a
        // bank means adding a branch above the final return.
        if (instituicaoValor.getNrBanco().equals("756")) {
            return false;
        }

        if (instituicaoValor.getNrBanco().equals("389")) {
            return false;
        }

        if (instituicaoValor.getNrBanco().equals("999")) {
            return false;
        }

        if (instituicaoValor.getNrBanco().equals("033")) {
            return false;
        }

        if (instituicaoValor.getNrBanco().equals("104")) {
            return true;
        }

        return false;

    }

    /**
     * Returns true only for codes 9, 34, 35, 81, 82, 91 and 92; every other code gives false. The
     * switch unboxes the Integer, so a null code throws NullPointerException. Calls through
     * habilitaNumeroDiasProtestoBancos pass a boxed int and never reach that case.
     */
    public static boolean habilitaNumeroDiasProtesteItau(Integer codigo) {

        switch (codigo) {
        case 9: {
            return true;
        }
        case 34: {
            return true;
        }
        case 35: {
            return true;
        }
        case 81: {
            return true;
        }
        case 82: {
            return true;
        }
        case 91: {
            return true;
        }
        case 92: {
            return true;
        }
        }

        return false;
    }

    /**
     * Looks up the CNAB return occurrence with the given code under a layout, using a Criteria
     * query on the session from CoreBdUtil. Both restrictions are equality tests, so the code
     * string must match exactly, leading zeros included. uniqueResult returns null when nothing
     * matches and throws Hibernate's NonUniqueResultException when more than one row matches.
     */
    public static OcorrenciaRetornoCnab findOcorrenciaCobranca(LayoutCobranca layoutCobranca, String codigo) {

        Session session = CoreBdUtil.getInstance().getSession();

        Criteria criteria = session.createCriteria(OcorrenciaRetornoCnab.class);

        criteria.add(Restrictions.eq("codigo", codigo));

        criteria.add(Restrictions.eq("layoutCobranca", layoutCobranca));

        return (OcorrenciaRetornoCnab) criteria.uniqueResult();
    }

    /**
     * Returns true only when the code's decimal text is "6", that is, for code 6. A null code
     * would throw on toString.
     */
    private static Boolean habilitaNumeroDiasProtestoBB(Integer codigoDaOcorrenciaCobranca) {

        if (codigoDaOcorrenciaCobranca.toString().equals("6")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for codes 5, 6 and 18, compared through their decimal text. Any other code
     * gives false.
     */
    private static Boolean habilitaNumeroDiasProtestoBradesco(Integer codigoDaOcorrenciaCobranca) {

        if (codigoDaOcorrenciaCobranca.toString().equals("6") || codigoDaOcorrenciaCobranca.toString().equals("5")
                || codigoDaOcorrenciaCobranca.toString().equals("18")) {
            return true;
        } else {
            return false;
        }
    }

}
