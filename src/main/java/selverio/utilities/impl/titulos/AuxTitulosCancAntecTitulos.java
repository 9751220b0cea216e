package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.BaixaTituloAntecipado;
import selverio.model.vo.CancAntecTitulos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the titles that cancel advances: for each advance taken into the cancellation, a realized
 * title for the same person and account, of the opposite side (an advance paid becomes a
 * receivable, one received a payable), for the value cancelled and due on the cancellation date,
 * with the management-ledger entries of the cancellation.
 */
class AuxTitulosCancAntecTitulos {

	public List criarTitulos(CancAntecTitulos vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		if (vo.getBaixasTituloAntecipado() == null) {
			return titulos;
		}
		// Without a cancellation date, the titles are dated at the moment of the call.
		Date data = vo.getDataCancelamento() != null ? vo.getDataCancelamento() : new Date();
		List<BaixaTituloAntecipado> baixas = vo.getBaixasTituloAntecipado();
		for (BaixaTituloAntecipado b : baixas) {
			Titulo antecipado = b.getTitulo();
			// Advances with a missing or non-positive cancelled value produce no title.
			if (b.getValor() == null || b.getValor() <= 0) {
				continue;
			}
			// Takes the opposite side: payable (0) becomes receivable (1), and anything else
			// becomes payable.
			short pagRec = (short) (antecipado.getPagRec() == 0 ? 1 : 0);
			String obs = "Cancelamento antecipação título " + antecipado.getIdentificador() + ": " + antecipado.getPessoa().getNome();
			Titulo t = new AuxTitulos().newTitulo(antecipado.getPessoa(), antecipado.getPlanoConta(), antecipado.getTipoPessoa(), pagRec, (short) 1, data, obs, data, data, data, data, vo.getEmpresa(), op,
					(short) 1, 1, b.getValor(), 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
			titulos.add(t);
		}
		// Called even when every advance was skipped, with an empty list.
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, titulos, vo.getEmpresa());
		return titulos;
	}
}
