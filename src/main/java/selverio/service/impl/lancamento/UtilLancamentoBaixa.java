package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;

/**
 * Builds the accounting lot of a settlement group: for each settled title the principal between
 * the cash account and the title's account, then interest, fine, discount and abatement against
 * the accounts of the settlement. A receivable (pagRec 1) debits the cash account; a payable
 * credits it.
 */
public class UtilLancamentoBaixa {

	public LoteContabil getLancamentosBaixa(GrupoDeBaixa vo, EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro) {
		// The group's existing lot is reused and its entries list replaced, so posting again does
		// not duplicate entries.
		LoteContabil lote = vo.getLoteContabil();
		if (lote == null) {
			lote = new LoteContabil();
		}
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// The group's company and its company data must both be set.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataLiquidacao());

		for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
			lote.getLancamentos().addAll(getLancamentosBaixaTitulo(vo, baixa, lote, empresaContabil, empresaFinanceiro));
		}

		// The result is null when every entry was skipped, even if the group already had a lot.
		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}

	private List<Lancamento> getLancamentosBaixaTitulo(GrupoDeBaixa grupo, BaixaTitulo baixa, LoteContabil lote, EmpresaContabilidade empresaContabil,
			EmpresaFinanceiro empresaFinanceiro) {
		List<Lancamento> lancamentos = new ArrayList<Lancamento>();
		Titulo titulo = baixa.getTitulo();
		ContasBaixa contas = baixa.getContasBaixa();
		// Only pagRec 1 is a receivable; null or any other value is a payable. Example: receiving
		// 1000 with 20 interest debits cash 1000 against the title's account, and debits cash 20
		// against the interest account.
		boolean receber = titulo.getPagRec() != null && titulo.getPagRec().shortValue() == 1;

		// The cash account is the group's value account, else the settlement's account. With
		// neither, the principal, interest and fine are skipped.
		PlanoConta contaCaixa = grupo.getContaValor() != null ? grupo.getContaValor().getPlanoConta() : (contas != null ? contas.getPlanoConta() : null);
		PlanoConta contaTitulo = getPlanoContaTitulo(titulo, receber, empresaContabil, empresaFinanceiro);
		String historico = (receber ? "Recebimento" : "Pagamento") + " do titulo nr: " + titulo.getIdentificador()
				+ (titulo.getPessoa() != null ? " - " + titulo.getPessoa().getNome() : "");

		// Principal: the title's account against the cash account.
		add(lancamentos, lote, receber ? contaCaixa : contaTitulo, receber ? contaTitulo : contaCaixa, baixa.getValor(), historico);
		// Without settlement accounts, only the principal is posted.
		if (contas == null) {
			return lancamentos;
		}
		// Interest and fine are revenue when receiving and expense when paying.
		add(lancamentos, lote, receber ? contaCaixa : contas.getPlanoContaJuros(), receber ? contas.getPlanoContaJuros() : contaCaixa, baixa.getVrJuros(),
				"Juros " + historico);
		add(lancamentos, lote, receber ? contaCaixa : contas.getPlanoContaMulta(), receber ? contas.getPlanoContaMulta() : contaCaixa, baixa.getVrMulta(),
				"Multa " + historico);
		// Discount and abatement reduce the title without passing through the cash account.
		add(lancamentos, lote, receber ? contas.getPlanoContaDesc() : contaTitulo, receber ? contaTitulo : contas.getPlanoContaDesc(), baixa.getVrDesconto(),
				"Desconto " + historico);
		add(lancamentos, lote, receber ? contas.getPlanoContaAbatimento() : contaTitulo, receber ? contaTitulo : contas.getPlanoContaAbatimento(),
				baixa.getVrAbatimento(), "Abatimento " + historico);
		return lancamentos;
	}

	/**
	 * The title's own account; an advance uses the advance account of the financial settings and a
	 * receivable with no account the clients' account of the accounting settings.
	 */
	private PlanoConta getPlanoContaTitulo(Titulo titulo, boolean receber, EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro) {
		// The advance flag counts only when financial settings are given. Otherwise the title's
		// own account is used.
		if (titulo.getAntecipado() != null && titulo.getAntecipado().shortValue() == 1 && empresaFinanceiro != null) {
			return receber ? empresaFinanceiro.getPcAntecipacaoRec() : empresaFinanceiro.getPcAntecipacaoPag();
		}
		if (titulo.getPlanoConta() != null) {
			return titulo.getPlanoConta();
		}
		if (receber && empresaContabil != null) {
			return empresaContabil.getPlanoContaCliente();
		}
		// A payable with no account gets null here, which drops its principal, discount and
		// abatement.
		return null;
	}

	private void add(List<Lancamento> lancamentos, LoteContabil lote, PlanoConta debito, PlanoConta credito, Double valor, String historico) {
		// A null, zero or negative value, or a missing account on either side, drops only this
		// entry, without any error.
		if (valor == null || valor <= 0 || debito == null || credito == null) {
			return;
		}
		Lancamento lancamento = new Lancamento();
		lancamento.setLoteContabil(lote);
		lancamento.setDataLancamento(lote.getDataLote());
		lancamento.setDataCadastro(new Date());
		lancamento.setGerado((short) 1);
		lancamento.setPlanoContaDeb(debito);
		lancamento.setPlanoContaCred(credito);
		lancamento.setHistorico(historico);
		lancamento.setValor(valor);
		lancamentos.add(lancamento);
	}
}
