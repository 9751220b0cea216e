package selverio.utilities.impl.titulos;

import java.util.Date;

import selverio.model.vo.DuplicataTransporte;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the payable title of a transport invoice (duplicata) for the carrier, with its
 * management-ledger entry.
 */
class AuxDuplicataTransporte {

	public Titulo criarTitulos(DuplicataTransporte vo, Date dataEmissao, Date dataVencimento, Date dataCompetencia, OpcoesFinanceiras op, Double valor, Double descFinancTitulo) {
		// The carrier is a supplier: payable title (type 0) for person type 4, already realized.
		String obs = "Duplicata Transporte: " + vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
		// Carrier as person type 4, payable, realised. The registration date is the moment of the
		// call. A null value or discount becomes 0, and the last argument carries the financial
		// discount.
		Titulo t = new AuxTitulos().newTitulo(vo.getUnidadeFatFornecedor().getFornecedor().getPessoa(), vo.getUnidadeFatFornecedor().getFornecedor().getPlanoConta(), (short) 4, (short) 0, (short) 1,
				dataVencimento, obs, dataEmissao, dataVencimento, new Date(), dataCompetencia, vo.getEmpresa(), op, (short) 1, 1, valor != null ? valor : 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
				descFinancTitulo != null ? descFinancTitulo : 0.0);
		t.setLancCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().gerarLancamentoCtbGerencial(vo, t));
		return t;
	}
}
