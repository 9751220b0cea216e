/*
 * Builds an unsaved GrupoDeBaixa that settles every title of a renegotiation at its current saldo.
 * Each title gets one BaixaTitulo with discount and interest computed from the title's dates and a
 * management ledger entry. Account fields for amounts that are zero are then cleared, and
 * group-level liquidation entries are added. The group's empresa, pagRec and dataLiquidacao are
 * set before the baixas are built, because building the ledger entries reads them back through
 * baixa.getGrupodeBaixa().
 */
package selverio.service.impl.renegociacaotitulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsContaBaixa;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.RenegociacaoTitulos;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.utility.UtilityFinanceiro;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

class UtilGeracaoBaixaRenegociacaoTitulos {

	public GrupoDeBaixa criarBaixaRenegociacao(EmpresaContabilidade empresaContabil, List<Titulo> titulos, RenegociacaoTitulos renegTit,
			EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {

		// The whole group takes the pay/receive flag of the first title, so callers are expected
		// to pass titles of one kind; an empty list throws here.
		Short pagRec = titulos.get(0).getPagRec();

		GrupoDeBaixa vo = new GrupoDeBaixa();

		vo.setEmpresa(renegTit.getEmpresa());
		vo.setDataLiquidacao(renegTit.getDataEmissao());
		vo.setDataAtualizacao(renegTit.getDataAtualizacao());
		vo.setDataCadastro(renegTit.getDataCadastro());
		vo.setPagRec(pagRec);
		vo.setFormaPagamento((short) 8);
		List<BaixaTitulo> baixaTitulos = processaTitulos(titulos, pagRec, empresaFinanceiro);
		// Passing true clears the cheque on every baixa.
		vo.setBaixaTitulo(getBaixasTitulo(vo, true, baixaTitulos, empresaContabil));
		vo.setLoteContabil(null);

		// Runs last, so the group-level entries see the final list of baixas.
		setLancamentosCTBGerLiquidacao(vo);

		return vo;
	}

	/**
	 * Links each baixa to the group, then creates its ledger entry. The ledger entry must come
	 * first, because it reads pagRec, dates and empresa through the group link.
	 */
	private List getBaixasTitulo(GrupoDeBaixa vo, boolean limparCheque, List<BaixaTitulo> baixaTitulos, EmpresaContabilidade empresaContabil)
			throws ExceptionService {
		List<BaixaTitulo> baixasTitulos = new ArrayList<>();
		for (Object obj : baixaTitulos) {
			BaixaTitulo baixa = (BaixaTitulo) obj;
			baixa.setGrupodeBaixa(vo);

			gerarLancamentosGerenciaisRenegociacao(baixa, empresaContabil);

			if (limparCheque)
				baixa.setCheque(null);
			
			// Any account, management account or cost center tied to an amount of exactly zero is
			// nulled. For example, a baixa with vrJuros 0 keeps no juros accounts.
			if (baixa.getContasBaixa() != null) {
				ContasBaixa c = baixa.getContasBaixa();
				if ((0 == baixa.getVrJuros())) {
					c.setPlanoContaJuros(null);
					c.setPlanoContaGerencialJuros(null);
					c.setCentroCustoJuros(null);
				}
				if ((0 == baixa.getVrAtualizacaoMonetaria())) {
					c.setPlanoContaAt(null);
					c.setPlanoContaGerencialAt(null);
					c.setCentroCustoAt(null);
				}
				if ((0 == baixa.getVrConfins())) {
					c.setPlanoContaCofins(null);
					c.setPlanoContaGerencialCofins(null);
					c.setCentroCustoCofins(null);
				}
				if ((0 == baixa.getVrContribSocial())) {
					c.setPlanoContaContrSoc(null);
					c.setPlanoContaGerencialContrSoc(null);
					c.setCentroCustoContrSoc(null);
				}
				if ((0 == baixa.getVrMulta())) {
					c.setPlanoContaMulta(null);
					c.setPlanoContaGerencialMulta(null);
					c.setCentroCustoMulta(null);
				}
				if ((0 == baixa.getVrDespBancariaPaga())) {
					c.setPlanoContaDespBancPag(null);
					c.setPlanoContaGerencialDespBancPag(null);
				}
				if ((0 == baixa.getVrDespBancariaRecebida())) {
					c.setPlanoContaDespBancRec(null);
					c.setPlanoContaGerencialDespBancRec(null);
				}
				// The shared bank-expense cost center is cleared only when both the paid and
				// received bank expenses are zero.
				if ((0 == baixa.getVrDespBancariaRecebida()) && (0 == baixa.getVrDespBancariaPaga())) {
					c.setCentroCustoDespBanc(null);
				}
				if ((0 == baixa.getVrDesconto())) {
					c.setPlanoContaDesc(null);
					c.setPlanoContaGerencialDesc(null);
					c.setCentroCustoDesc(null);
				}
				if ((0 == baixa.getVrAbatimento())) {
					c.setCentroCustoAbatimento(null);
					c.setPlanoContaAbatimento(null);
					c.setPlanoContaGerencialAbatimento(null);
				}
				// The IOF cost center is shared, so a null value on either IOF side clears it.
				if (baixa.getVrIOFPago() == null) {
					c.setCentroCustoIof(null);
					c.setPlanoContaIofPag(null);
					c.setPlanoContaGerencialIofPag(null);
				}
				if (baixa.getVrIOFRecebido() == null) {
					c.setCentroCustoIof(null);
					c.setPlanoContaIofRec(null);
					c.setPlanoContaGerencialIofRec(null);
				}

				if ((0 == baixa.getVrPis())) {
					c.setPlanoContaPis(null);
					c.setPlanoContaGerencialPis(null);
					c.setCentroCustoPis(null);
				}
				if (0 == baixa.getVrDespesaCartorio()) {
					c.setPlanoContaCartorio(null);
					c.setPlanoContaGerencialCartorio(null);
					c.setCentroCustoCartorio(null);
				}

				// The embedded-amount checks read the title itself, not the baixa.
				if (0 == baixa.getTitulo().getValorJurosEmbutido()) {
					c.setPlanoContaJurosEmb(null);
				}

				if (0 == baixa.getTitulo().getValorMultaEmbutida()) {
					c.setPlanoContaMultaEmb(null);
				}

				if (0 == baixa.getTitulo().getValorDescontosEmbutido()) {
					c.setPlanoContaDescontosEmb(null);
				}

				// Empty SPED lists replace any PIS/COFINS detail when the amount is null or zero.
				if (baixa.getVrPis() == null || 0 == baixa.getVrPis()) {
					baixa.setBaixaTituloSpedPis(new ArrayList<>());
				}

				if (baixa.getVrConfins() == null || 0 == baixa.getVrConfins()) {
					baixa.setBaixaTituloSpedCofins(new ArrayList<>());
				}

				// The advance account is always cleared for renegotiation baixas.
				c.setPlanoContaAntecipacao(null);
				baixa.setContasBaixa(c);

			}

			baixasTitulos.add(baixa);
		}

		return baixasTitulos;
	}

	/**
	 * Reuses the baixa's existing ledger entry if it has one; otherwise it creates a new one. The
	 * entry's history text ends with the title holder's name.
	 */
	private void gerarLancamentosGerenciaisRenegociacao(BaixaTitulo baixa, EmpresaContabilidade empresaContabil) throws ExceptionService {

		String msgHistorico = "Valor Referente a Renegociação de Titulo de ";
		msgHistorico += baixa.getTitulo().getPessoa().getNome();
		LancamentoCtbGerencial lancamentoCtbGerencial;
		if (baixa.getLancamentoCtbGerencial() == null) {
			lancamentoCtbGerencial = new LancamentoCtbGerencial();
		} else {
			lancamentoCtbGerencial = baixa.getLancamentoCtbGerencial();
		}

		lancamentoCtbGerencial.setHistorico(msgHistorico);

		// A pagRec of 0 takes the payable branch; any other value takes the receivable branch,
		// with the opposite debit/credit flag and the matching company account.
		if (baixa.getGrupodeBaixa().getPagRec().shortValue() == 0) {
			// É pagar
			lancamentoCtbGerencial.setDebCred((short) 1);
			lancamentoCtbGerencial.setPlanoContaGerencial(empresaContabil.getPcGerRenegociacaoPag());
			// The account is assigned before this null check, so a missing account throws only
			// after the entry has been partly filled.
			if (empresaContabil.getPcGerRenegociacaoPag() == null) {
				throw new ExceptionService("Informe a conta gerencial de renegociação no cadastro da empresa contabilidade.");
			}
		} else {
			// É Receber
			lancamentoCtbGerencial.setDebCred((short) 0);
			lancamentoCtbGerencial.setPlanoContaGerencial(empresaContabil.getPcGerRenegociacaoRec());
			if (empresaContabil.getPcGerRenegociacaoRec() == null) {
				throw new ExceptionService("Informe a conta gerencial de renegociação no cadastro da empresa contabilidade.");
			}
		}

		lancamentoCtbGerencial.setTipoLancamento((short) 2);
		lancamentoCtbGerencial.setValor(baixa.getValor());
		// Both dates come from the group's liquidation date, which is the renegotiation's issue
		// date.
		lancamentoCtbGerencial.setDataCadastro(baixa.getGrupodeBaixa().getDataLiquidacao());
		lancamentoCtbGerencial.setDataPrevista(baixa.getGrupodeBaixa().getDataLiquidacao());
		lancamentoCtbGerencial.setEmpresa(baixa.getGrupodeBaixa().getEmpresa());
		lancamentoCtbGerencial.setGerado(Short.valueOf("1"));
		baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
	}

	private void setLancamentosCTBGerLiquidacao(GrupoDeBaixa vo) {
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialLiquidacao(vo);
	}

	/**
	 * Only delegates; pagRec is not used.
	 */
	private List<BaixaTitulo> processaTitulos(List<Titulo> titulos, Short pagRec, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
		List<BaixaTitulo> baixasTitulos = new ArrayList<>();

		baixasTitulos = createBaixaTitulos(titulos, empresaFinanceiro);

		return baixasTitulos;
	}

	/**
	 * Creates one BaixaTitulo per title, valued at the title's saldo. A null discount becomes 0.0,
	 * and a null paid IOF becomes 0.0.
	 */
	public List createBaixaTitulos(List<Titulo> obj, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
		List aux = new ArrayList();
		BaixaTitulo b;
		Double saldo;
		for (Object o : obj) {
			Titulo t = (Titulo) o;
			b = new BaixaTitulo();
			b.setTitulo(t);

			b.setVrDesconto(t.getDescontoFinanceiro());
			b.setVrAbatimento(t.getVrAbatimento());
			b.setVrDespBancariaPaga(t.getValorDespBancPaga());
			if (b.getVrDesconto() == null) {
				b.setVrDesconto(0.0);
			}
			b.setVrIOFPago((t.getVrIofPago() != null) ? t.getVrIofPago() : 0.0);
			saldo = t.getSaldo();
			b.getTitulo().setSaldo(saldo);
			b.setValor(saldo);
			// ContasBaixa is created before discount and interest are computed, and those amounts
			// are set on the baixa afterwards.
			b.setContasBaixa(UtilityFinanceiro.createContasBaixa(b, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_PADRAO));

			calculaVrDesconto(b, t);
			calculaVrJuros(b, t);
			
			aux.add(b);
		}

		return aux;
	}

	/**
	 * A per-day interest rate takes priority over a monthly percentage. Interest applies only when
	 * the due date is before the title's issue date. Example: vrJurosDia 2.5 with a 4-day
	 * difference gives 10.0.
	 */
	private void calculaVrJuros(BaixaTitulo b, Titulo t) {
		if (b.getTitulo().getVrJurosDia() != null && b.getTitulo().getVrJurosDia() > 0) {
			Date d1 = t.getDataEmissao();
			Date d2 = b.getTitulo().getDataVencimento();
			if (d2.before(d1)) {
				int dias = DateUtil.diferenceDayBetweenDates(d2, d1);
				b.setVrJuros(dias * b.getTitulo().getVrJurosDia());
			}
		} else if (b.getTitulo().getPercJurosMes() != null && b.getTitulo().getPercJurosMes() > 0) {

			Date d1 = t.getDataEmissao();
			Date d2 = b.getTitulo().getDataVencimento();
			if (d2.before(d1)) {
				int dias = DateUtil.diferenceDayBetweenDates(d2, d1);
				// A 30-day month is assumed. Example: 3% per month, a 10-day difference and saldo
				// 1000 give 10 × 0.1 / 100 × 1000 = 10.0.
				double aux = dias * (b.getTitulo().getPercJurosMes() / 30.0) / 100.0;
				aux *= b.getTitulo().getSaldo();
				b.setVrJuros(aux);
			}
		}
	}

	/**
	 * The discount applies only when the issue date is before the due date, and it overwrites the
	 * value copied from descontoFinanceiro. Example: 3% per month, saldo 1000 and 10 days give
	 * 0.03 × 1000 / 30 × 10 = 10.0.
	 */
	private void calculaVrDesconto(BaixaTitulo b, Titulo t) {
		if (b.getTitulo().getPercDescontoMes() != null && b.getTitulo().getPercDescontoMes() > 0) {
			Date d1 = t.getDataEmissao();
			Date d2 = b.getTitulo().getDataVencimento();
			if (d1.before(d2)) {
				int dias = DateUtil.diferenceDayBetweenDates(d1, d2);
				double aux = (b.getTitulo().getPercDescontoMes() / 100) * b.getTitulo().getSaldo();
				aux = aux / 30d;
				b.setVrDesconto(dias * aux);
			}
		}

	}
}
