package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import selverio.model.vo.ApuracaoValoresCooperados;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.ItemApuracaoValoresCooperados;
import selverio.model.vo.ItemTituloApuracCooperado;
import selverio.model.vo.OpcoesFinanceiras;

/**
 * Settles, by compensation, the titles of the members gathered in the calculation: every title
 * receivable from the member (pagRec 1) goes into the receiving group and every title payable to
 * him into the paying group, each for the balance the calculation took. The map holds both groups
 * under BAIXA_RECEBIMENTO and BAIXA_PAGAMENTO, unsaved, either possibly without settlements.
 */
public class UtilityGerarBaixasApuracaoValores {

	private static final short FORMA_COMPENSACAO = 8;

	/**
	 * Nothing is saved. Both keys are always present, and a group may hold an empty list. The
	 * items and their title lists must not be null.
	 */
	public HashMap gerarBaixaRecebimentoAndPagamento(ApuracaoValoresCooperados vo, OpcoesFinanceiras opcoesFinanceiras, EmpresaFinanceiro empresaFinanceira) {
		// The liquidation date is the calculation date, or now when it has none.
		Date data = vo.getDataApuracao() != null ? vo.getDataApuracao() : new Date();
		GrupoDeBaixa recebimento = getGrupo(vo, data, (short) 1);
		GrupoDeBaixa pagamento = getGrupo(vo, data, (short) 0);
		for (ItemApuracaoValoresCooperados item : vo.getItensApuracao()) {
			for (ItemTituloApuracCooperado itemTitulo : item.getTitulos()) {
				// Null, zero or negative balances create no settlement.
				if (itemTitulo.getValor() == null || itemTitulo.getValor() <= 0) {
					continue;
				}
				// A null or any value other than 1 sends the title to the paying group.
				boolean receber = itemTitulo.getTitulo().getPagRec() != null && itemTitulo.getTitulo().getPagRec().shortValue() == 1;
				GrupoDeBaixa grupo = receber ? recebimento : pagamento;
				BaixaTitulo baixa = new BaixaTitulo();
				baixa.setTitulo(itemTitulo.getTitulo());
				baixa.setValor(itemTitulo.getValor());
				// The total equals the value because interest, fine, discount and rebate are all
				// zero.
				baixa.setTotalOperacao(itemTitulo.getValor());
				baixa.setVrJuros(0D);
				baixa.setVrMulta(0D);
				baixa.setVrDesconto(0D);
				baixa.setVrAbatimento(0D);
				baixa.setObservacao("Compensação da apuração de valores de cooperados nr. " + vo.getIdentificador());
				baixa.setGrupodeBaixa(grupo);
				grupo.getBaixaTitulo().add(baixa);
			}
		}
		HashMap retorno = new HashMap();
		retorno.put("BAIXA_RECEBIMENTO", recebimento);
		retorno.put("BAIXA_PAGAMENTO", pagamento);
		return retorno;
	}

	private GrupoDeBaixa getGrupo(ApuracaoValoresCooperados vo, Date data, short pagRec) {
		GrupoDeBaixa g = new GrupoDeBaixa();
		// The registration date is always now, even when the liquidation date is the calculation
		// date.
		g.setDataCadastro(new Date());
		g.setDataLiquidacao(data);
		g.setAgrupamento((short) 0);
		g.setEmpresa(vo.getEmpresa());
		g.setFormaPagamento(FORMA_COMPENSACAO);
		g.setPagRec(pagRec);
		g.setBaixaTitulo(new ArrayList<BaixaTitulo>());
		return g;
	}
}
