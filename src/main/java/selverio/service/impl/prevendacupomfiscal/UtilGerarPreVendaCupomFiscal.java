/*
 * Turns customer orders into a saved fiscal-coupon pre-sale. Both entry methods follow one path:
 * criarPreVenda builds the header, createItensPreVenda converts order items, and the three
 * calcular methods sum item totals, surcharges and discounts. savePreVendaCupomFiscal then stores
 * the pre-sale and returns what the DAO returns. The sums must run after every item is attached,
 * because each one reads the current item list. A product without taxation for the company aborts
 * generation with an ExceptionService before the save.
 */
package selverio.service.impl.prevendacupomfiscal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConvenioCupomFiscal;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPedidoComercio;
import selverio.model.vo.ItemPreVendaCupomFiscal;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.PreVendaCupomFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.TributacaoItemProduto;
import selverio.tools.DateUtil;

class UtilGerarPreVendaCupomFiscal {
	
	/**
	 * Only orders with a total above zero are used, and the first of them supplies the company and
	 * client. For example, totals of 0, 50 and 30 give one pre-sale with the company of the 50
	 * order and items from both used orders. Its total is the sum of item totals, not of order
	 * totals.
	 */
	public Object gerarPreVendaCupomFiscal(List<PedidoComercio> pedidos, ConvenioCupomFiscal convenioCupomFiscal) throws ExceptionService {
		PreVendaCupomFiscal preVendaCupomFiscal = null;
		for (PedidoComercio pedidoComercio : pedidos) {
			if(pedidoComercio.getValorTotal() > 0){
				if(preVendaCupomFiscal == null){
					preVendaCupomFiscal = criarPreVenda(pedidoComercio, convenioCupomFiscal);
				}
				// addAll needs getItensPreVenda to already return a list. Each used order is also
				// pointed back to the pre-sale and added to its order list.
				preVendaCupomFiscal.getItensPreVenda().addAll(createItensPreVenda(pedidoComercio, preVendaCupomFiscal));				
				pedidoComercio.setPreVendaCupomFiscal(preVendaCupomFiscal);
				preVendaCupomFiscal.getPedido().add(pedidoComercio);
			}
		}
		System.out.println("");
		// Reached with an empty list, or when every order has a total of zero or below.
		if(preVendaCupomFiscal == null){
			throw new ExceptionService("Informe ao menos um pedido para que seja gerada a venda.");
		}
		
		preVendaCupomFiscal.setValorTotal(calcularValorTotalPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal.setValorAcrescimo(calcularValorAcrescimoPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal.setValorDesconto(calcularValorDescontoPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal = savePreVendaCupomFiscal(preVendaCupomFiscal);
		return preVendaCupomFiscal;
	}
	
	/**
	 * Unlike the list form, this accepts the order whatever its total, replaces the item list
	 * outright and does not set the pre-sale on the order.
	 */
	public Object gerarPreVendaCupomFiscal(PedidoComercio pedidoComercio, ConvenioCupomFiscal convenioCupomFiscal) throws ExceptionService {
		PreVendaCupomFiscal preVendaCupomFiscal = criarPreVenda(pedidoComercio, convenioCupomFiscal);
		preVendaCupomFiscal.setItensPreVenda(createItensPreVenda(pedidoComercio, preVendaCupomFiscal));
		
		preVendaCupomFiscal.setValorTotal(calcularValorTotalPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal.setValorAcrescimo(calcularValorAcrescimoPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal.setValorDesconto(calcularValorDescontoPreVenda(preVendaCupomFiscal));
		preVendaCupomFiscal.getPedido().add(pedidoComercio);
		preVendaCupomFiscal = savePreVendaCupomFiscal(preVendaCupomFiscal);
		return preVendaCupomFiscal;
	}

	/**
	 * Header fields come from the order's company and client and from the current time. The price
	 * type is fixed at 1, and no totals are set here.
	 */
	private PreVendaCupomFiscal criarPreVenda(PedidoComercio pedidoComercio, ConvenioCupomFiscal convenioCupomFiscal) throws ExceptionService {
		PreVendaCupomFiscal preVendaCupomFiscal = new PreVendaCupomFiscal();
		preVendaCupomFiscal.setConvenioCupomFiscal(convenioCupomFiscal);
		preVendaCupomFiscal.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
		preVendaCupomFiscal.setDataCadastro(new Date());
		preVendaCupomFiscal.setEmpresa(pedidoComercio.getEmpresa());
		preVendaCupomFiscal.setTipoPreco((short)1);
		preVendaCupomFiscal.setPessoa(pedidoComercio.getCliente());
		return preVendaCupomFiscal;
	}

	private List<ItemPreVendaCupomFiscal> createItensPreVenda(PedidoComercio pedidoComercio, PreVendaCupomFiscal preVendaCupomFiscal) throws ExceptionService {
		List<ItemPreVendaCupomFiscal> ret = new ArrayList<ItemPreVendaCupomFiscal>();
		
		for (ItemPedidoComercio itemPedido : pedidoComercio.getItensPedido()) {				
			// validateProduto either returns true or throws, so it never skips an item. It runs
			// before the cancellation check, so even a cancelled item needs taxation for the
			// company.
			if(validateProduto(itemPedido.getProduto(), pedidoComercio.getEmpresa())){
				// A null cancellation flag counts as not cancelled; any nonzero value drops the
				// item.
				if(itemPedido.getItemCancelado() == null || itemPedido.getItemCancelado().shortValue() == 0){
					ret.add(createItemPreVenda(preVendaCupomFiscal, itemPedido));
				}
			}
		}
		return ret;
	}

	/**
	 * Matches taxation with Empresa.equals, while findTributacaoItemProduto compares company
	 * identifiers and skips taxation that has no company. It throws the same message for a missing
	 * tax list and for no match.
	 */
	private Boolean validateProduto(Produto produto, Empresa empresa) throws ExceptionService {
		if(produto.getTributacaoItemProd() != null && !produto.getTributacaoItemProd().isEmpty()){
			for (TributacaoItemProduto t: produto.getTributacaoItemProd())
				if(t.getTributacaoItem().getEmpresa().equals(empresa))
					return true;
			throw new ExceptionService("Favor cadastrar uma tributacao para o produto: " + produto.getIdentificador() + " - " 
					+ produto.getNome());
		}
			
		throw new ExceptionService("Favor cadastrar uma tributacao para o produto: " + produto.getIdentificador() + " - " 
				+ produto.getNome());
	}

	private ItemPreVendaCupomFiscal createItemPreVenda(PreVendaCupomFiscal preVendaCupomFiscal, 
			ItemPedidoComercio itemPedido ) throws ExceptionService {
		
		ItemPreVendaCupomFiscal itemPreVendaCupomFiscal= new ItemPreVendaCupomFiscal();
		itemPreVendaCupomFiscal.setPreVendaCupomFiscal(preVendaCupomFiscal);
		itemPreVendaCupomFiscal.setProduto(itemPedido.getProduto());
		itemPreVendaCupomFiscal.setUsuario(itemPedido.getUsuario());
		// Quantity is the order item's total quantity, and the taxation is the one for the
		// pre-sale's company, found by findTributacaoItemProduto or it throws.
		itemPreVendaCupomFiscal.setQuantidade(itemPedido.getQuantidadeTotal());
		itemPreVendaCupomFiscal.setTributacaoItemProduto(findTributacaoItemProduto(itemPedido.getProduto(), preVendaCupomFiscal.getEmpresa()));
		
		// A null surcharge or discount on the order item is not copied, so the pre-sale item keeps
		// its initial value.
		if(itemPedido.getValorAcrescimo() != null)
			itemPreVendaCupomFiscal.setValorAcrescimo(itemPedido.getValorAcrescimo());
		
		if(itemPedido.getValorDesconto()!= null)
			itemPreVendaCupomFiscal.setValorDesconto(itemPedido.getValorDesconto());
		
		itemPreVendaCupomFiscal.setValorTotal(itemPedido.getValorTotal());
		itemPreVendaCupomFiscal.setValorUnitario(itemPedido.getValorUnitario());
		itemPreVendaCupomFiscal.setPercentualDescontoAtacado(0d);
		
		itemPreVendaCupomFiscal.setRepresentante(itemPedido.getRepresentante());
		return itemPreVendaCupomFiscal;
	}

	private Double calcularValorDescontoPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
		Double ret = 0d;
		for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
			// Null discounts add nothing; for example, discounts of null and 2.0 give 2.0.
			if(itemPreVendaCupomFiscal.getValorDesconto()!= null)
				ret += itemPreVendaCupomFiscal.getValorDesconto();
		}
		return ret;
	}

	private TributacaoItemProduto findTributacaoItemProduto(Produto produto, Empresa empresa) throws ExceptionService {
		List<TributacaoItemProduto> tributacaoItemProd = produto.getTributacaoItemProd();
		for (TributacaoItemProduto tributacaoItemProduto : tributacaoItemProd) {
			if(tributacaoItemProduto.getTributacaoItem().getEmpresa() != null) 			
				if(empresa.getIdentificador().equals(tributacaoItemProduto.getTributacaoItem().getEmpresa().getIdentificador()))
					return tributacaoItemProduto;
		}
		throw new ExceptionService("Nenuma Tributação encontrada para o produto: " + produto.getIdentificador() + " - " 
				+ produto.getNome() + " com a empresa: " + empresa.toString());
	}

	/**
	 * A database failure is rethrown as an ExceptionService that carries only its message.
	 */
	private PreVendaCupomFiscal savePreVendaCupomFiscal(PreVendaCupomFiscal preVenda) throws ExceptionService {
		try {
			return (PreVendaCupomFiscal) CoreDAOFactory.getInstance().getDAOPreVendaCupomFiscal().saveOrUpdate(preVenda);
		} catch (ExceptionDatabase ex) {
			throw new ExceptionService(ex.getMessage());
		}
	}
	
	private Double calcularValorTotalPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
		Double ret = 0d;
		for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
			// For example, item totals of 20.0 and 15.5 give 35.5.
			ret += itemPreVendaCupomFiscal.getValorTotal();
		}
		return ret;
	}
	
	private Double calcularValorAcrescimoPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
		Double ret = 0d;
		for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
			// Null items and null surcharges are skipped.
			if(itemPreVendaCupomFiscal != null && itemPreVendaCupomFiscal.getValorAcrescimo() != null)
				ret += itemPreVendaCupomFiscal.getValorAcrescimo();
		}
		return ret;
	}
}
