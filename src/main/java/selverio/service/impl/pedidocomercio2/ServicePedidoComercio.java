/*
 * Collects the service operations for PedidoComercio. Every method reads its inputs as named
 * attributes from a CoreRequestContext and casts them; a value of the wrong type fails with
 * ClassCastException. Most methods pass the values straight to a DAO from CoreDAOFactory. The
 * product search and the material grouping are handed to UtilPedidoComercio and
 * UtilGerarBaixaMateriais. Deletion is the only method that runs several DAO calls in a set order.
 */
package selverio.service.impl.pedidocomercio2;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.CartoesConsumo;
import selverio.model.vo.ControleEntregaPedidoComercio;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemPedidoComercio;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.SituacaoItemPedido;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePedidoComercio extends CoreService {
	
	/**
	 * Each constant holds the exact name of a method in this class, so an operation can be chosen
	 * by name.
	 */
	public static final String PESQUISAR_PEDIDO_ABERTO_CARTAO = "pesquisarPedidoAbertoCartao";
	public static final String PESQUISAR_PEDIDO_ABERTO = "pesquisarPedidoAberto";
	public static final String GET_PRODUTOS_BY_TEXTO = "getProdutosByTexto";
	public static final String GET_ITENS_PEDIDO_SITUACAO_ITEM = "getItensPedidoSituacaoItem";
	public static final String ATUALIZAR_SIT_ITENS_PEDIDO_COMERCIO = "atualizarSitItensPedidoComercio";
	public static final String FILTRAR_GERAR_ITENS_BAIXA = "filtrarGerarItensBaixa";
	public static final String PESQUISAR_PEDIDO_ABERTO_POR_NUMERO_CARTAO = "pesquisarPedidoAbertoPorNumeroCartao";
	public static final String FIND_PEDIDO_BLOQUEADOS = "findPedidoBloqueados";
	public static final String DELETAR_PEDIDO_COMERCIO = "deletarPedidoComercio";
	public static final String PESQUISAR_ITEM_PEDIDO_POR_PRODUTO_AND_PESSOA = "pesquisarItemPedidoPorProdutoAndPessoa";
	
	
	public PedidoComercio pesquisarPedidoAbertoCartao(CoreRequestContext r) throws ExceptionService{
		CartoesConsumo cartao = (CartoesConsumo) r.getAttribute("cartao");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOPedidoComercio().pesquisarPedidoAbertoCartao(cartao,empresa);
		
	}
	
	public List pesquisarPedidoAberto(CoreRequestContext r) throws ExceptionService{
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOPedidoComercio().pesquisarPedidoAberto(empresa);
		
	}
	
	public Object getProdutosByTexto(CoreRequestContext cq) throws ExceptionService {
		String texto = (String) cq.getAttribute("texto");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		
		// The helper merges product and kit matches from four searches into one list sorted by
		// name.
		return new UtilPedidoComercio().getProdutosKitsByTexto(texto, opcoesFaturamento, empresa);
	}
	
	public List getItensPedidoSituacaoItem(CoreRequestContext r) throws ExceptionService {
		
		SituacaoItemPedido situacao = (SituacaoItemPedido) r.getAttribute("situacaoItem");
		// tipoFiltro is only forwarded; how its values select items is decided by the DAO.
		Short tipoFiltro = (Short)r.getAttribute("tipoFiltro");
		Date dataIn = (Date)r.getAttribute("dataIn");
		Date dataFim = (Date)r.getAttribute("dataFim");
		
		return CoreDAOFactory.getInstance().getDAOPedidoComercio().getItensPedidoSituacaoItem(situacao, tipoFiltro, dataIn, dataFim);
	}
	
	public boolean atualizarSitItensPedidoComercio(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
		
		List itensPedido = (List) r.getAttribute("itensPedido");
		
		CoreDAOFactory.getInstance().getDAOPedidoComercio().atualizarSitItensPedidoComercio(itensPedido);
		
		// True is returned after the DAO call returns; failures surface as the declared exceptions
		// rather than false.
		return true;
	}
	
	public List filtrarGerarItensBaixa(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
		
		Date dataInicial = (Date)r.getAttribute("dataInicial");
		Date dataFinal = (Date)r.getAttribute("dataFinal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		
		// The items are grouped per GradeCor, each group with its summed quantity and first active
		// formula.
		return new UtilGerarBaixaMateriais().gerarBaixasMateriais(dataInicial, dataFinal, empresa);
	}
	
	public PedidoComercio pesquisarPedidoAbertoPorNumeroCartao(CoreRequestContext r) throws ExceptionService{
		String numeroCartao = (String) r.getAttribute("numeroCartao");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOPedidoComercio().pesquisarPedidoAbertoPorNumeroCartao(numeroCartao,empresa);
		
	}
	
	public Object findPedidoBloqueados(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long idClienteInicial = (Long) request.getAttribute("idClienteInicial");
		Long idClienteFinal = (Long) request.getAttribute("idClienteFinal");
		// The attribute keys are "filtrarCliente" and "filtrarData", not the variable names, so
		// callers must set those keys.
		Short filtraCliente = (Short) request.getAttribute("filtrarCliente");
		Short filtraData = (Short) request.getAttribute("filtrarData");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		// The DAO takes the values in a different order from how they are read: the date flag and
		// range come first, then the client flag and range, then empresa.
		return CoreDAOFactory.getInstance().getDAOPedidoComercio().findPedidoBloqueados(filtraData, dataInicial, dataFinal, 
				filtraCliente, idClienteInicial, idClienteFinal, empresa);
	}
	
	/**
	 * Dependent rows are deleted before the order itself: first the boleto links of each Titulo,
	 * then the delivery controls, and only then the PedidoComercio.
	 */
	public PedidoComercio deletarPedidoComercio(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
		
		PedidoComercio vo = (PedidoComercio) r.getAttribute("vo");
		
		//Apagando os Registos de Boleto Titulo
		for (Titulo t : vo.getTitulos()){
			for (BoletoTitulo b : t.getBoletoTitulo()){
				CoreDAOFactory.getInstance().getDAOBoletoTitulo().deletarTituloBoleto(b);
			}
		}
		
		//Apagando Controle de Entrega Pedido 
		List controlesEntrega = CoreDAOFactory.getInstance().getDAOPedidoComercio().findControleEntregaPedidoComercio(vo.getIdentificador());
		// A null or empty result skips this step, so orders with no delivery control still reach
		// the final delete.
		if (controlesEntrega != null && !controlesEntrega.isEmpty()) {
			for (Object ob : controlesEntrega) {
				ControleEntregaPedidoComercio c = (ControleEntregaPedidoComercio) ob;
				CoreDAOFactory.getInstance().getDAOPedidoComercio().delete(c);
			} 
		}
		
		//Apagando o Pedido de Comercio
		vo = (PedidoComercio) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(), vo.getIdentificador());
		CoreDAOFactory.getInstance().getDAOPedidoComercio().delete(vo);
		
		// Null is always returned, even after a successful delete.
		return null;
	}
	
	public List<ItemPedidoComercio> pesquisarItemPedidoPorProdutoAndPessoa(CoreRequestContext r) {
		Date dataInicial = (Date)r.getAttribute("dataInicial");
		Date dataFinal = (Date)r.getAttribute("dataFinal");
		Pessoa pessoa = (Pessoa)r.getAttribute("pessoa");
		Produto produto = (Produto)r.getAttribute("produto");
		Empresa empresa =(Empresa) r.getAttribute("empresa");
		
		// empresa is passed before pessoa and produto, which differs from the order in which the
		// attributes are read.
		return CoreDAOFactory.getInstance().getDAOItemPedidoComercio().pesquisarItemPedidoPorProdutoAndPessoa(dataInicial, dataFinal, empresa, pessoa, produto);
	}

}
