package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.List;

import selverio.constants.ConstantsOpcoesLocacao;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.ApuracaoLocacaoContrato;
import selverio.model.vo.ApuracaoLocacaoContratoBem;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Cliente;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the receivable title of a rental contract's assessment (apuração) that has no invoice or
 * RPS of its own: one title for the net value, due on the assessment's issue date, with its
 * management-ledger entries spread over the assessed assets as the RPS titles do.
 */
class AuxApuracaoLocacaoContrato {

	public List criarTitulos(ApuracaoLocacaoContrato vo, OpcoesFinanceiras op, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		Double valorTotal = vo.getValorTotalLiquido() != null ? vo.getValorTotalLiquido() : 0.0;
		// No title for a net value of zero or less, or for an assessment that has its own invoice
		// or RPS.
		if (valorTotal <= 0 || vo.getNotaContratoLocacao() != null || vo.getRps() != null) {
			return titulos;
		}
		Cliente cliente = vo.getContratoLocacao().getCliente();
		if (cliente.getPlanoConta() == null) {
			throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
		}
		String obs = "Apuração Contrato Locação: " + cliente.getPessoa().getNome();
		// Person type 1, receivable, realised, single installment 1/1; the value is rounded to 2
		// places before it is split.
		Titulo t = new AuxTitulos().newTitulo(cliente.getPessoa(), cliente.getPlanoConta(), (short) 1, (short) 1, (short) 1, vo.getApuracaoLocacao().getDataEmissao(), obs,
				vo.getApuracaoLocacao().getDataEmissao(), vo.getApuracaoLocacao().getDataEmissao(), vo.getApuracaoLocacao().getDataApuracao(), vo.getApuracaoLocacao().getDataEmissao(),
				vo.getApuracaoLocacao().getEmpresa(), op, (short) 1, 1, ContatoFormatUtil.arrredondarNumero(valorTotal, 2), 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
		t.setApuracaoLocacaoContrato(vo);
		titulos.add(t);

		// Each asset's share of the title follows its share of the assessed value; the last asset
		// takes what rounding leaves. The cost centre is the asset's when the rental options say
		// so.
		boolean centroCustoAtivo = opcoesLocacao != null && opcoesLocacao.getTipoCentroCustoLancGerencial() != null
				&& opcoesLocacao.getTipoCentroCustoLancGerencial().equals(ConstantsOpcoesLocacao.CENTRO_CUSTO_ATIVO);
		List<ApuracaoLocacaoContratoBem> bens = vo.getApuracaoLocacaoContratoBem();
		if (bens != null && !bens.isEmpty()) {
			double valorBens = 0;
			for (ApuracaoLocacaoContratoBem a : bens) {
				valorBens += a.getValorTotal();
			}
			double valorAcum = 0;
			for (int i = 0; i < bens.size(); i++) {
				ApuracaoLocacaoContratoBem a = bens.get(i);
				double valor;
				// The last asset takes what is left, so the shares always add up to the title
				// value. With a title of 100.00 and three assets of equal value: 33.33, 33.33,
				// then 100.00 - 66.66 = 33.34.
				if (i == bens.size() - 1) {
					valor = ContatoFormatUtil.arrredondarNumero(t.getValor() - valorAcum, 2);
				} else {
					// If the assets add up to zero, every asset but the last gets 0 and the last
					// takes the whole value.
					valor = valorBens > 0 ? ContatoFormatUtil.arrredondarNumero(t.getValor() * a.getValorTotal() / valorBens, 2) : 0.0;
				}
				CentroCusto centroCusto = centroCustoAtivo ? a.getContratoLocacaoBem().getAtivo().getCentroCusto() : null;
				t.getLancCtbGerencial().addAll(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, t, valor, a.getContaGerencial(), centroCusto));
				valorAcum += valor;
			}
		}
		AuxTitulos.buildTitulos(vo.getContratoLocacao().getRepresentantesContrato(), titulos, 100.0);
		return titulos;
	}
}
