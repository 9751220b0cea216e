/*
 * Builds the price values of an order item for one product. It asks the base price table DAO for
 * the prices of the client's person and the representative's person, together with the state of
 * the client unit's city. It then copies each named attribute of the returned context into a
 * ValoresPrecoItemPedido typed by the billing options' price table type.
 */
package selverio.service.impl.pedido.tabelaprecos;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ComissaoItemPedido;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Moeda;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.Representante;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;

/**
 * Prices of a product from the base price table through the person tables: the client's table
 * first, then the representative's (DAOTabelaPrecoBase.findPrecosTabelaPessoa), with the state
 * of the billing unit.
 */
public class UtilCalcTabelaBasePessoa {

	public ValoresPrecoItemPedido findPrecoProduto(OpcoesFaturamento op, UnidadeFatCliente unid, Representante rep, Produto produto, Date dataEmissao, Moeda moeda,
			CondicoesPagamento condicoesPagamento, String parcelas, TipoFrete tipoFrete) throws ExceptionService {
		// A null unid or rep only passes a null person on, but a unit given here must have a
		// client.
		Pessoa pessoaCli = unid != null ? unid.getCliente().getPessoa() : null;
		Pessoa pessoaRep = rep != null ? rep.getPessoa() : null;
		UnidadeFederativa uf = null;
		// The state is read only when the address and its city are both present; otherwise the
		// lookup runs with a null state.
		if (unid != null && unid.getEndereco() != null && unid.getEndereco().getCidade() != null) {
			uf = unid.getEndereco().getCidade().getUf();
		}

		CoreRequestContext precos = CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().findPrecosTabelaPessoa(pessoaCli, pessoaRep, produto, dataEmissao, moeda, uf);

		// op must not be null, because its price table type is read here. Each attribute below is
		// cast to Double, so the DAO must store Double or null under these exact names.
		ValoresPrecoItemPedido val = new ValoresPrecoItemPedido(op.getTipoTabelaPreco());
		val.setValorSugerido((Double) precos.getAttribute("valorVenda"));
		val.setValorMinimo((Double) precos.getAttribute("valorMinimo"));
		val.setValorMaximo((Double) precos.getAttribute("valorMaximo"));
		val.setValorCusto((Double) precos.getAttribute("valorCusto"));
		val.setPercBonus((Double) precos.getAttribute("percBonusRep"));
		val.setComissaoItemPedido(new ComissaoItemPedido((Double) precos.getAttribute("percComissao")));
		return val;
	}
}
