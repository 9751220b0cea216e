/*
 * Exposes order operations that each take a CoreRequestContext, pull typed attributes out of it by
 * fixed key strings, and pass them on. The values go to a DAO from CoreDAOFactory, to another
 * service from CoreServiceFactory, or to a helper object created for that call. Nothing read from
 * one request is kept in the class, so calls share no state beyond the factories. Report methods
 * gather many filter flags and ranges and forward them by position. The pricing and commission
 * methods forward item context to UtilCalcPrecosProduto, and the save methods build an
 * AuxSavePedido from the request's option objects and run it on one order or a list. Attribute
 * keys and value types are a contract with whoever fills the request: a value of another type
 * fails at the cast with ClassCastException.
 */
package selverio.service.impl.pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ComissaoItemPedido;
import selverio.model.impl.ValidacaoPedidoItem;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.Expedicao;
import selverio.model.vo.Moeda;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.Nodo;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.Produto;
import selverio.model.vo.Representante;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.pedido.tabelaprecos.UtilCalcPrecosProduto;

import xmlstore.exceptions.XMLStoreException;

/**
 * The class declares no instance fields and works only from its request argument, creating any
 * helper it needs inside the call, so one instance can serve separate calls without carrying data
 * between them.
 */
public class ServicePedido extends CoreService {

	/**
	 * Each of these constants holds the exact name of one public method in this class, even where
	 * the constant's own name has extra words, as here and in the per-product listing constant.
	 * Renaming a method means updating its string here for any caller that selects the operation
	 * by name.
	 */
	public static final String FIND_INFO_SIT_PEDIDO_MOBILE = "findInfoSitPedido";
	public static final String GERAR_LISTAGEM_ANALITICO_VENDAS_CLIENTE = "gerarListagemAnaliticoVendasCliente";
	public static final String GERAR_LISTAGEM_ANALITICO_VENDAS_POR_PRODUTO = "gerarListagemAnaliticoVendasProduto";
	public static final String FIND_DADOS_COMISSAO_REP = "findDadosComissaoRep";
	public static final String LISTAGEM_PEDIDOS_POR_CONDICOES_PAGAMENTO = "listagemPedidosPorCondicoesPagamento";
	public static final String VINCULAR_DOCUMENTOS_PEDIDO = "vincularDocumentosPedido";
	public static final String FIND_PEDIDO_FILHOS = "findPedidoFilhos";
	public static final String FIND_PEDIDOS_NAO_FATURADOS_CLIENTE = "findPedidosNaoFaturadosCliente";	
	public static final String FIND_VALORES_PRODUTO_ITEM_PEDIDO = "findValoresProdutoItemPedido";
	public static final String AVALIAR_CALCULAR_PRECOS_ITEM_PED = "avaliarCalcularPrecosItemPed";
	public static final String AVALIAR_CALCULAR_PERC_COMISSAO = "avaliarCalcularPercComissao";
	public static final String SALVAR_PEDIDO = "salvarPedido";
	public static final String SALVAR_PEDIDOS = "salvarPedidos";
	
	
	/**
	 * Reads the order id under the lower-case key "idPedido" and returns the DAO's map unchanged;
	 * this method adds no checks of its own.
	 */
	public HashMap findInfoSitPedido(CoreRequestContext r) throws ExceptionService {
		Long idPedido = (Long) r.getAttribute("idPedido");
		return CoreDAOFactory.getInstance().getDAOPedido().findInfoSitPedido(idPedido);
	}
	
	/**
	 * The report methods use upper-case keys, unlike the lower-case keys elsewhere. The request
	 * carries one date type and four date filters, each a flag with an initial and final date. It
	 * also carries flag-plus-range triples for order situation, its group, client, representative,
	 * client situation, person group and company, and then the active-client, closing, sort, node
	 * and extra-parameter values.
	 */
	public Object gerarListagemAnaliticoVendasCliente(CoreRequestContext r) throws ExceptionService {
		Short tipoData=(Short) r.getAttribute("TIPO_DATA");
		Short filtrarData1=(Short) r.getAttribute("FILTRAR_DATA_1");
		Date dataInicial1=(Date) r.getAttribute("DATA_INICIAL_1");
		Date dataFinal1=(Date) r.getAttribute("DATA_FINAL_1");
		Short filtrarData2=(Short) r.getAttribute("FILTRAR_DATA_2");
		Date dataInicial2=(Date) r.getAttribute("DATA_INICIAL_2");
		Date dataFinal2=(Date) r.getAttribute("DATA_FINAL_2");
		Short filtrarData3=(Short) r.getAttribute("FILTRAR_DATA_3");
		Date dataInicial3=(Date) r.getAttribute("DATA_INICIAL_3");
		Date dataFinal3=(Date) r.getAttribute("DATA_FINAL_3");
		Short filtrarData4=(Short) r.getAttribute("FILTRAR_DATA_4");
		Date dataInicial4=(Date) r.getAttribute("DATA_INICIAL_4");
		Date dataFinal4=(Date) r.getAttribute("DATA_FINAL_4");
		Short filtrarSitPedido=(Short) r.getAttribute("FILTRAR_SIT_PEDIDO");
		Long sitPedidoInicial=(Long) r.getAttribute("ID_SIT_PEDIDO_INICIAL");
		Long sitPedidoFinal=(Long) r.getAttribute("ID_SIT_PEDIDO_FINAL");
		Short filtrarGrupoSitPedido=(Short) r.getAttribute("FILTRAR_GRUPO_SIT_PEDIDO");
		Long grupoSitPedidoInicial=(Long) r.getAttribute("ID_GRUPO_SIT_PEDIDO_INICIAL");
		Long grupoSitPedidoFinal=(Long) r.getAttribute("ID_GRUPO_SIT_PEDIDO_FINAL");
		Short filtrarCliente=(Short) r.getAttribute("FILTRAR_CLIENTE");
		Long clienteInicial=(Long) r.getAttribute("ID_CLIENTE_INICIAL");
		Long clienteFinal=(Long) r.getAttribute("ID_CLIENTE_FINAL");
		Short filtrarRepresentante=(Short) r.getAttribute("FILTRAR_REPRESENTANTE");
		Long representanteInicial=(Long) r.getAttribute("ID_REPRESENTANTE_INICIAL");
		Long representanteFinal=(Long) r.getAttribute("ID_REPRESENTANTE_FINAL");
		Short filtrarSitCliente=(Short) r.getAttribute("FILTRAR_SIT_CLIENTE");
		Long sitClienteInicial=(Long) r.getAttribute("ID_SIT_CLIENTE_INICIAL");
		Long sitClienteFinal=(Long) r.getAttribute("ID_SIT_CLIENTE_FINAL");
		Short filtrarGrupoPessoas=(Short) r.getAttribute("FILTRAR_GRUPO_PESSOAS");
		Long grupoPessoasInicial=(Long) r.getAttribute("ID_GRUPO_PESSOAS_INICIAL");
		Long grupoPessoasFinal=(Long) r.getAttribute("ID_GRUPO_PESSOAS_FINAL");	
		Short filtrarEmpresa=(Short) r.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial=(Long) r.getAttribute("ID_EMPRESA_INICIAL");
		Long empresaFinal=(Long) r.getAttribute("ID_EMPRESA_FINAL");
		Short clientesAtivos=(Short) r.getAttribute("CLIENTES_ATIVOS");
		String fecho=(String) r.getAttribute("FECHO");
		Short ordenacao=(Short) r.getAttribute("ORDENACAO");
		Nodo nodo=(Nodo) r.getAttribute("NODO");
		HashMap params=(HashMap) r.getAttribute("PARAMETROS");
		// Arguments are positional and many share a type, so a swapped pair such as clienteInicial
		// and clienteFinal, or two Short flags, would still compile. ordenacao is passed before
		// fecho although read after it; their types differ, so that order is fixed by the call's
		// signature.
		return UtilListagemAnaliticoVendasPorCliente.gerarListagemAnaliticoVendasPorCliente(tipoData, 
				filtrarData1, dataInicial1, dataFinal1, filtrarData2, dataInicial2, 
				dataFinal2, filtrarData3, dataInicial3, dataFinal3, filtrarData4, 
				dataInicial4, dataFinal4, filtrarSitPedido, sitPedidoInicial, sitPedidoFinal, 
				filtrarGrupoSitPedido, grupoSitPedidoInicial, grupoSitPedidoFinal, filtrarCliente, 
				clienteInicial, clienteFinal, filtrarRepresentante, representanteInicial, representanteFinal, 
				filtrarSitCliente, sitClienteInicial, sitClienteFinal, filtrarGrupoPessoas, grupoPessoasInicial, 
				grupoPessoasFinal, filtrarEmpresa, empresaInicial, empresaFinal,
				clientesAtivos, ordenacao, fecho, nodo, params);
	}
	
	/**
	 * Reads the same values as the client listing with two differences: only three date filters
	 * are read, and a product flag and range are added. The work goes to the per-product utility.
	 */
	public Object gerarListagemAnaliticoVendasProduto(CoreRequestContext r) throws ExceptionService {
		Short tipoData=(Short) r.getAttribute("TIPO_DATA");
		Short filtrarData1=(Short) r.getAttribute("FILTRAR_DATA_1");
		Date dataInicial1=(Date) r.getAttribute("DATA_INICIAL_1");
		Date dataFinal1=(Date) r.getAttribute("DATA_FINAL_1");
		Short filtrarData2=(Short) r.getAttribute("FILTRAR_DATA_2");
		Date dataInicial2=(Date) r.getAttribute("DATA_INICIAL_2");
		Date dataFinal2=(Date) r.getAttribute("DATA_FINAL_2");
		Short filtrarData3=(Short) r.getAttribute("FILTRAR_DATA_3");
		Date dataInicial3=(Date) r.getAttribute("DATA_INICIAL_3");
		Date dataFinal3=(Date) r.getAttribute("DATA_FINAL_3");
		Short filtrarSitPedido=(Short) r.getAttribute("FILTRAR_SIT_PEDIDO");
		Long sitPedidoInicial=(Long) r.getAttribute("ID_SIT_PEDIDO_INICIAL");
		Long sitPedidoFinal=(Long) r.getAttribute("ID_SIT_PEDIDO_FINAL");		
		Short filtrarGrupoSitPedido=(Short) r.getAttribute("FILTRAR_GRUPO_SIT_PEDIDO");
		Long grupoSitPedidoInicial=(Long) r.getAttribute("ID_GRUPO_SIT_PEDIDO_INICIAL");
		Long grupoSitPedidoFinal=(Long) r.getAttribute("ID_GRUPO_SIT_PEDIDO_FINAL");
		Short filtrarCliente=(Short) r.getAttribute("FILTRAR_CLIENTE");
		Long clienteInicial=(Long) r.getAttribute("ID_CLIENTE_INICIAL");
		Long clienteFinal=(Long) r.getAttribute("ID_CLIENTE_FINAL");
		Short filtrarRepresentante=(Short) r.getAttribute("FILTRAR_REPRESENTANTE");
		Long representanteInicial=(Long) r.getAttribute("ID_REPRESENTANTE_INICIAL");
		Long representanteFinal=(Long) r.getAttribute("ID_REPRESENTANTE_FINAL");
		Short filtrarSitCliente=(Short) r.getAttribute("FILTRAR_SIT_CLIENTE");
		Long sitClienteInicial=(Long) r.getAttribute("ID_SIT_CLIENTE_INICIAL");
		Long sitClienteFinal=(Long) r.getAttribute("ID_SIT_CLIENTE_FINAL");
		Short filtrarGrupoPessoas=(Short) r.getAttribute("FILTRAR_GRUPO_PESSOAS");
		Long grupoPessoasInicial=(Long) r.getAttribute("ID_GRUPO_PESSOAS_INICIAL");
		Long grupoPessoasFinal=(Long) r.getAttribute("ID_GRUPO_PESSOAS_FINAL");	
		Short filtrarEmpresa=(Short) r.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial=(Long) r.getAttribute("ID_EMPRESA_INICIAL");
		Long empresaFinal=(Long) r.getAttribute("ID_EMPRESA_FINAL");
		Short filtrarProduto=(Short) r.getAttribute("FILTRAR_PRODUTO");
		Long produtoInicial=(Long) r.getAttribute("ID_PRODUTO_INICIAL");
		Long produtoFinal=(Long) r.getAttribute("ID_PRODUTO_FINAL");		
		Short clientesAtivos=(Short) r.getAttribute("CLIENTES_ATIVOS");
		String fecho=(String) r.getAttribute("FECHO");
		Short ordenacao=(Short) r.getAttribute("ORDENACAO");
		Nodo nodo=(Nodo) r.getAttribute("NODO");
		HashMap params=(HashMap) r.getAttribute("PARAMETROS");
		// The product triple sits after the company triple and before clientesAtivos; as in the
		// client listing, ordenacao precedes fecho in the call.
		return UtilListagemAnaliticoVendasPorProduto.gerarListagemAnaliticoVendasPorProduto(tipoData, 
				filtrarData1, dataInicial1, dataFinal1, filtrarData2, dataInicial2, 
				dataFinal2, filtrarData3, dataInicial3, dataFinal3, filtrarSitPedido, sitPedidoInicial, 
				sitPedidoFinal, filtrarGrupoSitPedido, grupoSitPedidoInicial, grupoSitPedidoFinal, 
				filtrarCliente, clienteInicial, clienteFinal, filtrarRepresentante, representanteInicial, 
				representanteFinal, filtrarSitCliente, sitClienteInicial, sitClienteFinal, filtrarGrupoPessoas, 
				grupoPessoasInicial, grupoPessoasFinal, filtrarEmpresa, empresaInicial, empresaFinal, 
				filtrarProduto, produtoInicial, produtoFinal, clientesAtivos, ordenacao, fecho, nodo, params);
	}
	/**
	 * Takes the Expedicao object under "expedicao" and forwards it; unlike its neighbours, this
	 * method declares no checked exception.
	 */
	public Object findDadosComissaoRep(CoreRequestContext request){
		Expedicao expedicao = (Expedicao) request.getAttribute("expedicao");
		return CoreDAOFactory.getInstance().getDAOPedido().findDadosComissaoRep(expedicao);
	}
	
	/**
	 * Passes the whole request to a fresh AuxListagemPedidosCondPagamento, which reads its own
	 * attributes, so the keys for this listing are set by that helper rather than here.
	 */
	public Object listagemPedidosPorCondicoesPagamento(CoreRequestContext request) throws ExceptionService{		
		return new AuxListagemPedidosCondPagamento().listagemPedidosPorCondicoesPagamento(request);
	}
	
	
	/**
	 * The if unboxes excluir, so that attribute must be present, since a null Boolean throws
	 * NullPointerException. pedido must also be non-null, because getArquivoDoc is called on it
	 * first.
	 */
	public Object vincularDocumentosPedido(CoreRequestContext request) throws ExceptionDatabase, XMLStoreException, ExceptionService{
		Pedido pedido = (Pedido) request.getAttribute("pedido");
		ArquivamentoDoc doc = pedido.getArquivoDoc();
		Boolean excluir = (Boolean) request.getAttribute("excluir");
		if(excluir){
			// Delete path: the order's document link is cleared and stored through
			// atualizaArquivoDocumento before the archive service's deletarArquivamentoDoc runs.
			// That deletion receives the same request, so the request must also carry whatever the
			// deletion reads.
			pedido.setArquivoDoc(null);
			CoreDAOFactory.getInstance().getDAOPedido().atualizaArquivoDocumento(pedido);				
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		}
		else{
			// Save path: the archive service runs its "salvarArquivamentoDoc" operation with this
			// same request, and its result becomes the order's document. The order is then stored
			// with the title DAO's saveOrUpdate, and the object that call returns replaces the
			// local reference.
			doc= (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request,"salvarArquivamentoDoc");
			pedido.setArquivoDoc(doc);
			pedido = (Pedido) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(pedido);
		}
		// Both paths return an order: on delete, the request's own object with a null document; on
		// save, the instance returned by saveOrUpdate.
		return pedido;
	}
	
	
	/**
	 * Forwards the order id under "idPedido" to the DAO and returns its list as it comes.
	 */
	public List findPedidoFilhos(CoreRequestContext request) throws ExceptionService{
		Long idPedido = (Long) request.getAttribute("idPedido");
		return CoreDAOFactory.getInstance().getDAOPedido().findPedidoFilhos(idPedido);
	}
	
	/**
	 * Looks orders up by the UnidadeFatCliente stored under "unidadeFatCliente"; the list comes
	 * straight from the DAO.
	 */
	public List findPedidosNaoFaturadosCliente(CoreRequestContext request) throws ExceptionService{
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
		return CoreDAOFactory.getInstance().getDAOPedido().findPedidosNaoFaturadosCliente(unidadeFatCliente);
	}
	
	/**
	 * Shares the "idPedido" key with findPedidoFilhos and findInfoSitPedido, so one request built
	 * for an order can serve all three.
	 */
	public List findValoresProdutoItemPedido(CoreRequestContext request) throws ExceptionService{
		Long idPedido = (Long) request.getAttribute("idPedido");
		return CoreDAOFactory.getInstance().getDAOPedido().findValoresProdutoItemPedido(idPedido);
	}
	
	/**
	 * Gathers the item's pricing context and asks a new UtilCalcPrecosProduto for the price
	 * values. The context is payment terms, currency, company, issue date, freight type, client
	 * billing unit, representative, product, the parcelas string, average days, billing options,
	 * operation nature, user and a unit value.
	 */
	public ValoresPrecoItemPedido avaliarCalcularPrecosItemPed(CoreRequestContext cq) throws ExceptionService {
		CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cq.getAttribute("condicoesPagamento");
		Moeda moeda = (Moeda) cq.getAttribute("moeda");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		Date dataEmissao = (Date) cq.getAttribute("dataEmissao");
		TipoFrete tipoFrete = (TipoFrete) cq.getAttribute("tipoFrete");
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) cq.getAttribute("unidadeFatCliente");
		Representante representante = (Representante) cq.getAttribute("representante");
		Produto produto = (Produto) cq.getAttribute("produto");
		String parcelas = (String) cq.getAttribute("parcelas");
		Double nrDiasMedios = (Double) cq.getAttribute("nrDiasMedios");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");
		NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cq.getAttribute("naturezaOperacao");
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		Double valorUnitario = (Double) cq.getAttribute("valorUnitario");
		
		// The argument order differs from the reading order: opcoesFaturamento comes first, and
		// nrDiasMedios sits between empresa and naturezaOperacao. nrDiasMedios and valorUnitario
		// are both Double, so exchanging them would compile and pass the wrong values.
		return new UtilCalcPrecosProduto().findPrecoProduto(opcoesFaturamento,unidadeFatCliente, representante,
				produto, dataEmissao, moeda, condicoesPagamento, parcelas, tipoFrete, empresa, nrDiasMedios, naturezaOperacao, usuario,valorUnitario);
	}
	
	/**
	 * Reads the same context as the price method, plus a unit value, minimum and maximum values, a
	 * discount percentage and a commission percentage. It returns the commission computed by a new
	 * UtilCalcPrecosProduto.
	 */
	public ComissaoItemPedido avaliarCalcularPercComissao(CoreRequestContext cq) throws ExceptionService {
		CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cq.getAttribute("condicoesPagamento");
		Moeda moeda = (Moeda) cq.getAttribute("moeda");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		Date dataEmissao = (Date) cq.getAttribute("dataEmissao");
		TipoFrete tipoFrete = (TipoFrete) cq.getAttribute("tipoFrete");
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) cq.getAttribute("unidadeFatCliente");
		Representante representante = (Representante) cq.getAttribute("representante");
		Produto produto = (Produto) cq.getAttribute("produto");
		String parcelas = (String) cq.getAttribute("parcelas");
		Double valorUnitario = (Double) cq.getAttribute("valorUnitario");
		Double valorMinimo = (Double) cq.getAttribute("valorMinimo");
		Double valorMaximo = (Double) cq.getAttribute("valorMaximo");
		Double percDesconto = (Double) cq.getAttribute("percDesconto");
		Double percComissao = (Double) cq.getAttribute("percComissao");
		Double nrDiasMedios = (Double) cq.getAttribute("nrDiasMedios");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");
		NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cq.getAttribute("naturezaOperacao");
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		
		// Six Double values travel in this order: valorUnitario, valorMinimo, valorMaximo,
		// percComissao, nrDiasMedios, percDesconto. percDesconto is read before percComissao and
		// nrDiasMedios but is passed last. Since all six share one type, a reordering here
		// compiles without warning.
		return new UtilCalcPrecosProduto().findComissao(opcoesFaturamento,unidadeFatCliente, representante,
				produto, dataEmissao, moeda, condicoesPagamento, parcelas, tipoFrete, empresa, valorUnitario, valorMinimo, valorMaximo, 
				percComissao, nrDiasMedios, percDesconto, naturezaOperacao, usuario);
	}

	/**
	 * Builds an AuxSavePedido from the billing, financial and relationship options, the user, the
	 * validation mode under "validarPedido" and the expression string under "avaliadorExpressao".
	 * It then saves the single order under "pedido"; a new helper per call keeps one save's
	 * settings out of the next.
	 */
	public ValidacaoPedidoItem salvarPedido(CoreRequestContext request) throws ExceptionService {
		Pedido p = (Pedido) request.getAttribute("pedido");
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		OpcoesRelacionamento opcoesRelacionamento = (OpcoesRelacionamento) request.getAttribute("opcoesRelacionamento");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		EnumValidacaoPedido validarPedido = (EnumValidacaoPedido) request.getAttribute("validarPedido");
		String avaliadorExpressao = (String) request.getAttribute("avaliadorExpressao");
		
		return new AuxSavePedido(opcoesFaturamento, opcoesFinanceiras, usuario, opcoesRelacionamento, validarPedido, avaliadorExpressao).savePedido(p);
	}
	
	/**
	 * Built like salvarPedido, but reads a list under "pedidos" and calls the list overload of
	 * savePedido, which returns one ValidacaoPedidoItem for the whole batch. The cast to
	 * List<Pedido> is unchecked, so element types are not verified here, and a list holding other
	 * objects fails only when an element is used.
	 */
	public ValidacaoPedidoItem salvarPedidos(CoreRequestContext request) throws ExceptionService {
		List<Pedido> p = (List<Pedido>) request.getAttribute("pedidos");
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		OpcoesRelacionamento opcoesRelacionamento = (OpcoesRelacionamento) request.getAttribute("opcoesRelacionamento");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		EnumValidacaoPedido validarPedido = (EnumValidacaoPedido) request.getAttribute("validarPedido");
		String avaliadorExpressao = (String) request.getAttribute("avaliadorExpressao");
		
		return new AuxSavePedido(opcoesFaturamento, opcoesFinanceiras, usuario, opcoesRelacionamento, validarPedido, avaliadorExpressao).savePedido(p);
	}	
}
