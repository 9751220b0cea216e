/*
 * Imports customer records and sales orders from an external database into the local persistence
 * layer, then writes results back to that database. Every external query is built by
 * UtilPedidoVenda, given a new AuxConnection made from the four connection fields, and run through
 * UtilExecutorQuerie, and its result set is then mapped into local value objects. Within this
 * class only importarPedidoVenda assigns the connection fields, so other public methods on the
 * same instance need them set first. Otherwise the port is null and Integer.valueOf throws.
 * Customer maps built by importarClientes or atualizarClientes drive the atualizarCliente*
 * write-backs, and saved orders drive atualizarStatusPedidoVenda.
 */
package selverio.service.impl.importacaopedidohorr;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.impl.ValidacaoPedidoItem;
import selverio.model.vo.CategoriaPessoa;
import selverio.model.vo.Cidade;
import selverio.model.vo.Cliente;
import selverio.model.vo.ClienteFaturamento;
import selverio.model.vo.ClienteFichaFinanceira;
import selverio.model.vo.ClienteFinanceiro;
import selverio.model.vo.ClienteFinanceiroFornecedor;
import selverio.model.vo.ClienteFinanceiroSocioAutorizado;
import selverio.model.vo.Complemento;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Endereco;
import selverio.model.vo.GrupoPessoas;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObservacaoPedidoFaturamento;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.RamoAtividade;
import selverio.model.vo.Regiao;
import selverio.model.vo.Representante;
import selverio.model.vo.SituacaoPedidos;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.Transportador;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.importacaopedidohorr.importacao.UtilPedidoVenda;
import selverio.service.impl.pedido.EnumValidacaoPedido;
import selverio.service.impl.planoconta.UtilGeraContaPessoa;
import selverio.tools.StringUtil;

public class UtilImportacaoPedidoHorr {

	/**
	 * Per-call result of importarPedidoVenda. salvarPedido also reads it to append error messages,
	 * so it must be created before any order is saved.
	 */
	HashMap retorno;
	/**
	 * Connection settings for the external database, kept as state so that each query can open its
	 * own AuxConnection.
	 */
	String pathBDHorr;
	String portaBDHorr;
	String usuarioBDHorr;
	String senhaBDHorr;

	/**
	 * Loads the reference records, reads the pending orders, and then for each order queries its
	 * items and observations, computes totals and commission, and saves it. The returned map holds
	 * the saved orders under SUCESSO, the messages under ERROS and the flag SINCRONIZOU_TODOS.
	 */
	public HashMap importarPedidoVenda(Long idUsuario, Long idEmpresa, Long idOpcoesFaturamento,
			Long idOpcoesRelacionamento, Long idOpcoesFinanceiras, Long idNaturezaOperacao, Long idSituacaoPedido,
			String avaliadoresExpressao, List<HashMap> clientes, String pathBDHorr, String portaBDHorr, String usuarioBDHorr, String senhaBDHorr, String indicadorPresencaConsumidor, String tipoIntermediador) throws SQLException, ClassNotFoundException, ExceptionService {
		// Stored before any query runs, because prepareAuxConnectionSourceHorr reads these fields
		// and not the parameters.
		this.pathBDHorr = pathBDHorr;
		this.portaBDHorr = portaBDHorr;
		this.usuarioBDHorr = usuarioBDHorr;
		this.senhaBDHorr = senhaBDHorr;
		
		List<Pedido> pedidosSalvos = new ArrayList<>();
		List<String> erros = new ArrayList<>();
		// A fresh map on each call. The lists are stored by reference, so later additions to them
		// show up in the returned map.
		retorno = new HashMap<>();
		retorno.put("SUCESSO", pedidosSalvos);
		retorno.put("ERROS", erros);
		// Stays true only when the external query returns no orders, because the loop sets it to
		// false on the first order.
		retorno.put("SINCRONIZOU_TODOS", true);
		IntegradorModel horr;
		// These lookups run before any external query, so an ExceptionService from them ends the
		// import with nothing read or saved.
		Usuario usuario = findUsuarioPorIdentificador(idUsuario);
		Empresa empresa = findEmpresaPorIdentificador(idEmpresa);
		OpcoesFaturamento opcoesFaturamento = findOpcoesFaturamentoPorIdentificador(idOpcoesFaturamento);
		OpcoesFinanceiras opcoesFinanceiras = findOpcoesFinanceirasPorIdentificador(idOpcoesFinanceiras);
		OpcoesRelacionamento opcoesRelacionamento = findOpcoesRelacionamentoPorIdentificador(idOpcoesRelacionamento);
		NaturezaOperacao naturezaOperacao = findNaturezaOperacaoPorIdentificador(idNaturezaOperacao);
		SituacaoPedidos situacaoPedidos = findSituacaoPedidosPorIdentificador(idSituacaoPedido);
		// CONSULTANDO PEDIDOS DE VENDA NA BASE DE DADOS DO HORR
		horr = new UtilPedidoVenda().findDadosPedidoVendaBDHorr();
		// The connection must be attached before the executor runs; each query gets its own new
		// connection.
		horr.setAuxConnection(prepareAuxConnectionSourceHorr());
		horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
		// PUTANDO DADOS NO PEDIDO DO MENTOR
		List<Pedido> pedidos = new UtilPedidoVenda().putDadosPedidoBDMentor(horr.getResultadosConsulta(),
				naturezaOperacao, situacaoPedidos, empresa, opcoesFaturamento, clientes);
		// LOOP NOS PEDIDOS
		for (Pedido p : pedidos) {
			// Set on every iteration, whatever happens to the order afterwards.
			retorno.put("SINCRONIZOU_TODOS", false);
			// CONSULTANDO ITENS DO PEDIDO
			BigInteger nrPedidoMobile = p.getIdPedidoMobile();
			// The local representative id and the order's mobile number, visit and clone codes
			// together select this order's rows in the external item and observation queries.
			Long codRepresentante = p.getRepresentante().getIdentificador(); // ID REPRESENTANTE MENTOR
			horr = new UtilPedidoVenda().findDadosPedidoVendaItemBDHorr(nrPedidoMobile, codRepresentante,
					p.getCodVisita(), p.getCodClone());
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
			// PUTANDO DADOS NO ITEM DO PEDIDO DO MENTOR
			p = new UtilPedidoVenda().putDadosItemPedidoBDMentor(horr.getResultadosConsulta(), p, opcoesFaturamento,
					usuario);
			// SETANDO INFORMAÇÕES DO PEDIDO
			p.setMoeda(opcoesFaturamento.getMoeda());
			// Totals are rebuilt from the items here and overwrite whatever the mapping step put
			// on the order.
			Double valorTotalBruto = 0.0;
			Double valorTotal = 0.0;
			Double qtde = 0.0;
			Double pesoTotal = 0.0;
			Double volumeTotal = 0.0;
			Double valorTotalDescFinanceiro = 0.0;
			int nrItens = 0;
			for (ItemPedido i : p.getItemPedido()) {
				valorTotalBruto += i.getValorTotalBruto();
				valorTotal += i.getValorTotal();
				nrItens++;
				qtde += i.getQuantidadeTotal();
				// Weight uses the quantity converted by the item's factor. For example, unit
				// weight 2, quantity 3 and factor 4 give 24. Volume is not converted. Products
				// without weight or volume add nothing.
				if (i.getProduto().getPesoUnitario() != null)
					pesoTotal += i.getProduto().getPesoUnitario() * (i.getQuantidadeTotal() * i.getFatorConversao());
				if (i.getProduto().getVolume() != null)
					volumeTotal += i.getProduto().getVolume() * i.getQuantidadeTotal();
				if (i.getValorDescFinanceiro() != null)
					valorTotalDescFinanceiro += i.getValorDescFinanceiro();
			}
			p.setValorTotalBruto(valorTotalBruto);
			p.setValorTotal(valorTotal);
			p.setNrTotalItens(nrItens);
			p.setQtdeTotalItens(qtde);
			p.setPesoTotal(pesoTotal);
			p.setVolumeTotal(volumeTotal);
			p.setValorDescFinanceiro(valorTotalDescFinanceiro);
			// Item discounts are summed without the null check used for the financial discount, so
			// every item must carry a discount value.
			p.setValorDesconto(getValorDesconto(p));
			// A zero or negative total discount forces the percentage to 0, so the two values stay
			// consistent.
			if (p.getValorDesconto() <= 0.0)
				p.setPercDesconto(0.0);
			
			// Empty or null leaves the order's value untouched. A non-numeric string throws
			// NumberFormatException and ends the whole import, including the remaining orders.
			if(indicadorPresencaConsumidor!= null && !indicadorPresencaConsumidor.isEmpty() ) {
				Short indicador = Short.valueOf(indicadorPresencaConsumidor);
				p.setIndicadorPresencaConsumidor(indicador);
			}
			if(tipoIntermediador != null && !tipoIntermediador.isEmpty()) {
				Short tipo = Short.valueOf(tipoIntermediador);
				p.setTipoIntermediadorComercial(tipo);
			}
			
			// CALCULANDO COMISSAO
			calcularComissao(p);
			// CONSULTANDO OBSERVAÇÃO DO PEDIDO
			horr = new UtilPedidoVenda().findDadosPedidoVendaObservacaoBDHorr(nrPedidoMobile, codRepresentante,
					p.getCodVisita(), p.getCodClone());
			// Observations are read only after the commission is computed, and billing
			// observations are attached after them, before the save.
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
			// PUTANDO DADOS NA OBSERVAÇÃO DO PEDIDO DO MENTOR
			new UtilPedidoVenda().putDadosPedidoVendaObservacaoBDMentor(horr.getResultadosConsulta(), p);
			// SETANDO AS OBSERVAÇÕES DE FATURAMENTO
			setObsFaturamento(p);
			// SALVANDO O PEDIDO DE VENDA USANDO O CORESERVICE DE PEDIDO
			Integer codClone = p.getCodClone();
			// The visit and clone codes are captured before saving and copied back onto the
			// returned order, which atualizarStatusPedidoVenda can then use.
			Integer codVista = p.getCodVisita();
			p = salvarPedido(p, usuario, opcoesFaturamento, opcoesFinanceiras, opcoesRelacionamento,
					avaliadoresExpressao);
			// A null result means the service returned no validation object, or it raised
			// ExceptionService and salvarPedido recorded that message in ERROS.
			if (p != null) {
				List<Pedido> lista = (List<Pedido>) retorno.get("SUCESSO");
				lista.add(p);
				p.setCodClone(codClone);
				p.setCodVisita(codVista);
				retorno.put("SUCESSO", lista);
			}
		}
		return retorno;
	}

	/**
	 * A new connection object is built for each query. The port string must parse as an integer.
	 */
	private AuxConnection prepareAuxConnectionSourceHorr() {
		return new AuxConnection(pathBDHorr, Integer.valueOf(portaBDHorr), usuarioBDHorr, senhaBDHorr);
	}

	/**
	 * Passes the order and its option records to the order service's salvarPedido action, with
	 * validation type PEDIDO. The service's result carries the persisted order. Only
	 * ExceptionService is caught and turned into an ERROS entry; any other exception propagates to
	 * the caller.
	 */
	private Pedido salvarPedido(Pedido p, Usuario usuario, OpcoesFaturamento opcoesFaturamento,
			OpcoesFinanceiras opcoesFinanceiras, OpcoesRelacionamento opcoesRelacionamento, String avaliadoresExpressao) {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("pedido", p);
			r.setAttribute("usuario", usuario);
			r.setAttribute("opcoesFaturamento", opcoesFaturamento);
			r.setAttribute("opcoesRelacionamento", opcoesRelacionamento);
			r.setAttribute("opcoesFinanceiras", opcoesFinanceiras);
			r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
			r.setAttribute("avaliadorExpressao", avaliadoresExpressao);
			ValidacaoPedidoItem val = (ValidacaoPedidoItem) CoreServiceFactory.getServicePedido().execute(r,
					"salvarPedido");
			if (val == null)
				return null;
			p = val.getPedido();
			System.out.println("\nPedido salvo com sucesso. Id Pedido: " + p.getIdentificador());
			return p;
		} catch (ExceptionService ex) {
			List<String> lista = (List<String>) retorno.get("ERROS");
			lista.add("Erro ao gerar Pedido. " + ex.getMessage());
			retorno.put("ERROS", lista);
			return null;
		}
	}

	/**
	 * Like the other find*PorIdentificador helpers, this builds a criteria for the DAO's value
	 * class that matches identificador and returns the single result.
	 */
	private Empresa findEmpresaPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEmpresa().getVOClass());
		bc.and().equal("identificador", id);
		return (Empresa) CoreService.executeSearchUniqueResult(bc);
	}

	private Usuario findUsuarioPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUsuario().getVOClass());
		bc.and().equal("identificador", id);
		return (Usuario) CoreService.executeSearchUniqueResult(bc);
	}

	private OpcoesFaturamento findOpcoesFaturamentoPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria
				.create(CoreDAOFactory.getInstance().getOpcoesFaturamentoDAO().getVOClass());
		bc.and().equal("identificador", id);
		return (OpcoesFaturamento) CoreService.executeSearchUniqueResult(bc);
	}

	private OpcoesFinanceiras findOpcoesFinanceirasPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria
				.create(CoreDAOFactory.getInstance().getOpcoesFinanceirasDAO().getVOClass());
		bc.and().equal("identificador", id);
		return (OpcoesFinanceiras) CoreService.executeSearchUniqueResult(bc);
	}

	private OpcoesRelacionamento findOpcoesRelacionamentoPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria
				.create(CoreDAOFactory.getInstance().getOpcoesRelacionamentoDAO().getVOClass());
		bc.and().equal("identificador", id);
		return (OpcoesRelacionamento) CoreService.executeSearchUniqueResult(bc);
	}

	private NaturezaOperacao findNaturezaOperacaoPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONaturezaOperacao().getVOClass());
		bc.and().equal("identificador", id);
		return (NaturezaOperacao) CoreService.executeSearchUniqueResult(bc);
	}

	private SituacaoPedidos findSituacaoPedidosPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSituacaoPedidos().getVOClass());
		bc.and().equal("identificador", id);
		return (SituacaoPedidos) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Used only by importarClientes, which resolves region, freight type, accounting company and
	 * default carrier once, before it reads any customer.
	 */
	private Regiao findRegiaoPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORegiao().getVOClass());
		bc.and().equal("identificador", id);
		return (Regiao) CoreService.executeSearchUniqueResult(bc);
	}

	private Transportador findTransportadorPorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTransportador().getVOClass());
		bc.and().equal("identificador", id);
		return (Transportador) CoreService.executeSearchUniqueResult(bc);
	}

	private TipoFrete findTipoFretePorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoFrete().getVOClass());
		bc.and().equal("identificador", id);
		return (TipoFrete) CoreService.executeSearchUniqueResult(bc);
	}

	private EmpresaContabilidade findEmpresaContabilidadePorIdentificador(Long id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO().getVOClass());
		bc.and().equal("identificador", id);
		return (EmpresaContabilidade) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Runs one update per order, each on its own connection. An exception stops the loop, and
	 * updates already run stay applied. A normal return is always true.
	 */
	public Boolean atualizarStatusPedidoVenda(List<Pedido> pedidos) throws SQLException, ClassNotFoundException {
		for (Pedido p : pedidos) {
			IntegradorModel horr = new UtilPedidoVenda().putStatusPedidoVendaBDHorr(p);
			// ABRINDO UMA OUTRA CONEXÃO COM A BASE DE DADOS DO HORR PARA
			// ATUALIZAR O STATUS DO PEDIDO
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			UtilExecutorQuerie util = new UtilExecutorQuerie();
			horr = util.realizarTransacoesBD(horr);
		}
		return true;
	}

	/**
	 * Sums the item discounts. An order with no items yields 0.0, which importarPedidoVenda then
	 * turns into a 0 percentage.
	 */
	private Double getValorDesconto(Pedido p) {
		Double valor = 0.0;
		for (ItemPedido i : p.getItemPedido()) {
			valor += i.getValorDesconto();
		}
		return valor;
	}

	/**
	 * Returns the sum of the customer's four rates only when its flag equals 1. For example, rates
	 * 3, 7, 0 and 0.65 give 10.65. A null unit, or a flag that is missing or not 1, gives 0.
	 */
	private double getPercSuframaCliente(UnidadeFatCliente vo) {
		double perc = 0.0;
		if ((vo != null) && (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa() != null)
				&& (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa().shortValue() == 1)) {
			perc = vo.getCliente().getFaturamento().getPercentualCofinsSufr()
					+ vo.getCliente().getFaturamento().getPercentualIcmsSufr()
					+ vo.getCliente().getFaturamento().getPercentualIpiSufr()
					+ vo.getCliente().getFaturamento().getPercentualPisSufr();
		}
		return perc;
	}

	/**
	 * The commission value must be computed first, because the percentage is derived from it
	 * against the item value, using the same rate.
	 */
	private void calcularComissao(Pedido pedido) {
		Double percSuframa = getPercSuframaCliente(pedido.getUnidadeFatCliente());
		Double valorComissao = getValorComissao(pedido, percSuframa);
		pedido.setTotalComissao(valorComissao);
		Double percComissao = getPercComissao(pedido, valorComissao, percSuframa);
		pedido.setPercComissao(percComissao);
	}

	/**
	 * Net item value, bruto minus discount, reduced by the rate. It is the denominator for
	 * getPercComissao.
	 */
	private Double getValorItens(Pedido pedido, Double percDescontoSuframa) {
		Double vlrAux = 0.0;
		for (Object o : pedido.getItemPedido()) {
			ItemPedido it = (ItemPedido) o;
			vlrAux += (it.getValorTotalBruto() - it.getValorDesconto());
		}
		if ((percDescontoSuframa != null) && (percDescontoSuframa > 0.0)) {
			Double valorSuframa = vlrAux * percDescontoSuframa / 100.0;
			vlrAux -= valorSuframa;
		}
		return vlrAux;
	}

	/**
	 * Each item adds its net value times its own percentage. For example, bruto 100, discount 10
	 * and 5% give 4.5. A rate of 10 then cuts this to 4.05.
	 */
	private Double getValorComissao(Pedido pedido, Double percDescontoSuframa) {
		Double vlrAux = 0.0;
		for (Object o : pedido.getItemPedido()) {
			ItemPedido it = (ItemPedido) o;
			vlrAux += (it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100.0);
		}
		if ((percDescontoSuframa != null) && (percDescontoSuframa > 0.0)) {
			Double valorSuframa = vlrAux * percDescontoSuframa / 100.0;
			vlrAux -= valorSuframa;
		}
		return vlrAux;
	}

	/**
	 * With the example above, the items give 90 cut to 81, and 4.05 / 81 * 100 = 5. The rate
	 * cancels out of the ratio. A zero value or zero base returns 0 and avoids a division by zero.
	 */
	private Double getPercComissao(Pedido pedido, Double valorComissao, Double percSuframa) {
		Double valorItens = getValorItens(pedido, percSuframa);
		if ((valorComissao > 0.0) && (valorItens > 0.0))
			return valorComissao / valorItens * 100.0;
		else {
			return 0.0;
		}
	}

	/**
	 * "pf" in any case maps to 0 and any other value to 1. A null argument throws
	 * NullPointerException.
	 */
	private Short getTipoPessoa(String tipoPessoa) {
		if (tipoPessoa.equalsIgnoreCase("pf"))
			return Short.valueOf((short) 0);
		else {
			return Short.valueOf((short) 1);
		}
	}

	/**
	 * Rules are checked in order. Uf "EX", or a null or blank registration, gives 0. "ISENTO"
	 * gives 2. Any other registration gives 1.
	 */
	private Short getContribuinteEstado(String inscEst, String uf) {
		if (((uf != null) && (uf.equalsIgnoreCase("EX"))) || (inscEst == null) || (inscEst.trim().length() == 0)) {
			return Short.valueOf((short) 0);
		}
		if (inscEst.equalsIgnoreCase("ISENTO"))
			return Short.valueOf((short) 2);
		else {
			return Short.valueOf((short) 1);
		}
	}

	/**
	 * Only a code that is 7 characters long after trimming is looked up, and it is passed
	 * untrimmed. Anything else, such as the empty default, returns null so that the caller falls
	 * back.
	 */
	private Cidade getCidadePorCodIBGE(String codIBGE) throws ExceptionService {
		if (codIBGE.trim().length() == 7) {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("codigo", codIBGE);
			Cidade cidade = (Cidade) CoreServiceFactory.getServiceCidade().execute(r, "findCidadePorCodigoIBGE");
			return cidade;
		}
		return null;
	}

	/**
	 * The Integer codes come from ResultSet.getInt, which gives 0 for SQL NULL, so a missing code
	 * reaches this lookup as 0.
	 */
	private CondicoesPagamento findCondicaoPagPorCodigo(Integer codCondPag) throws ExceptionService {
		BaseCriteria bc = BaseCriteria
				.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
		bc.and().equal("identificador", codCondPag.longValue());
		return (CondicoesPagamento) CoreService.executeSearchUniqueResult(bc);
	}

	private CategoriaPessoa findCategoriaPessoaPorCodigo(Integer id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria
				.create(CoreDAOFactory.getInstance().getDAOCategoriaPessoa().getVOClass());
		bc.and().equal("identificador", id.longValue());
		return (CategoriaPessoa) CoreService.executeSearchUniqueResult(bc);
	}

	private GrupoPessoas findGrupoPessoaPorCodigo(Integer id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGrupoPessoas().getVOClass());
		bc.and().equal("identificador", id.longValue());
		return (GrupoPessoas) CoreService.executeSearchUniqueResult(bc);
	}

	private RamoAtividade findRamoAtividadePorCodigo(Integer id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORamoAtividade().getVOClass());
		bc.and().equal("identificador", id.longValue());
		return (RamoAtividade) CoreService.executeSearchUniqueResult(bc);
	}

	private Representante findRepresentantePorCodigo(Integer id) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());
		bc.and().equal("identificador", id.longValue());
		return (Representante) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Builds a new chart-of-accounts entry under the accounting company's customer account code,
	 * using the customer's CNPJ and name. Database errors are rethrown as ExceptionService.
	 */
	private PlanoConta gerarPlanoContaCliente(Cliente c, EmpresaContabilidade empresaContabil) throws ExceptionService {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("planoConta", empresaContabil.getPlanoContaCliente());
			r.setAttribute("cnpj", c.getPessoa().getComplemento().getCnpj());
			r.setAttribute("descricao", c.getPessoa().getNome());
			r.setAttribute("empContabilidade", empresaContabil);
			return new UtilGeraContaPessoa().gerarNovoPlanoConta(
					empresaContabil.getPlanoContaCliente().getCodigo(), c.getPessoa().getComplemento().getCnpj(),
					c.getPessoa().getNome(), empresaContabil);
		} catch (ExceptionDatabase ex) {
			throw new ExceptionService(ex.getMessage());
		}
	}

	/**
	 * For each pending log row, reads the customer's data. If a local customer already has the
	 * same CNPJ and registration, that customer is inactivated and annotated. Otherwise a new
	 * inactive customer is built from the address, email, partner and reference queries, and
	 * saved. Each handled row adds a map of the external codes, the local customer and
	 * CLIENTE_CADASTRADO = true.
	 */
	public List<HashMap> importarClientes(Long idEmpresa, Long idRegiao, Long idTipoFrete,
			Long idEmpresaContabilidade, Long idTransportador) throws SQLException, ClassNotFoundException, ExceptionService {
		List<HashMap> clientesSalvos = new ArrayList<>();
		IntegradorModel horr;
		Empresa empresa = findEmpresaPorIdentificador(idEmpresa);
		Regiao regiao = findRegiaoPorIdentificador(idRegiao);
		TipoFrete tipoFrete = findTipoFretePorIdentificador(idTipoFrete);
		EmpresaContabilidade empresaContabil = findEmpresaContabilidadePorIdentificador(idEmpresaContabilidade);
		Transportador transportador = findTransportadorPorIdentificador(idTransportador);
		horr = new UtilPedidoVenda().findDadosClienteIntegracaoLogInsercaoBDHorr();
		horr.setAuxConnection(prepareAuxConnectionSourceHorr());
		horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
		ResultSet rs = horr.getResultadosConsulta();
		// Columns 1 to 4 hold the log, representative, customer and reference codes of one pending
		// record.
		while (rs.next()) {
			Integer codLog = Integer.valueOf(rs.getInt(1));
			Integer codRepresentante = Integer.valueOf(rs.getInt(2));
			Integer codCliente = Integer.valueOf(rs.getInt(3));
			Integer codReferencia = Integer.valueOf(rs.getInt(4));
			// pegando dados do clienteIntegracao
			horr = new UtilPedidoVenda().findDadosClienteIntegracaoInsercaoBDHorr(codLog, codCliente);
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
			ResultSet clienteInt = horr.getResultadosConsulta();
			// These defaults remain when the data query returns no rows. For example, an empty
			// name is still saved on a new customer.
			String nome = "";
			String nomeFantasia = "";
			String tipoPessoa = "";
			String cnpj = "";
			String inscEst = "";
			Integer codTipoPagamento = Integer.valueOf(0);
			Integer codCondPag = Integer.valueOf(0);
			Integer codAtividade = Integer.valueOf(0);
			Integer codAssociacao = Integer.valueOf(0);
			String obsFin = "";
			Integer codCategoria = Integer.valueOf(0);
			String codSuframa = "";
			Integer codTransportador = Integer.valueOf(0);

			// If several rows come back, the last row's values win.
			while (clienteInt.next()) {
				nome = clienteInt.getString(1);
				nomeFantasia = clienteInt.getString(2);
				tipoPessoa = clienteInt.getString(3);
				cnpj = clienteInt.getString(4);
				inscEst = clienteInt.getString(5);
				codTipoPagamento = Integer.valueOf(clienteInt.getInt(6));
				codCondPag = Integer.valueOf(clienteInt.getInt(7));
				codAtividade = Integer.valueOf(clienteInt.getInt(8));
				codAssociacao = Integer.valueOf(clienteInt.getInt(9));
				obsFin = clienteInt.getString(10);
				codCategoria = Integer.valueOf(clienteInt.getInt(11));
				codSuframa = clienteInt.getString(12);
				codTransportador = Integer.valueOf(clienteInt.getInt(13));
			}
			// procurando cliente no Mentor através do CNPJ e da IE do clienteIntegracao
			boolean achou = false;
			// A match is tried only when both CNPJ and registration are present, so a customer
			// missing either one is always created as new.
			if ((cnpj != null && cnpj.trim().length() > 0 && inscEst != null && inscEst.trim().length() > 0)) {
				cnpj = StringUtil.refina(cnpj);
				inscEst = StringUtil.refina(inscEst);
				// Both values are capped at 18 characters before the lookup and before they are
				// stored on a new complement.
				if (inscEst != null && inscEst.trim().length() > 18) {
					inscEst = inscEst.substring(0, 18);
				}
				if (cnpj != null && cnpj.trim().length() > 18) {
					cnpj = cnpj.substring(0, 18);
				}
				Cliente c = findClientePorCnpjAndInscEst(cnpj, inscEst);
				if (c != null) {
					HashMap h = new HashMap<>();
					h.put("COD_CLIENTE_HORR", codCliente);
					h.put("COD_LOG_HORR", codLog);
					h.put("COD_REPRESENTANTE_HORR", codRepresentante);
					h.put("CLIENTE_MENTOR", c);
					// Existing customers are also flagged as registered, so the write-back methods
					// send them to the external database like new ones.
					h.put("CLIENTE_CADASTRADO", true);
					String obs = "";
					if (c.getPessoa().getObservacao() != null) {
						obs = c.getPessoa().getObservacao();
					}
					// Appended to any existing observation, recording both customers' names and
					// representatives.
					obs += "Cliente novo no Horr, mas já cadastrado no Mentor. Cliente Mentor: "
							+ c.getPessoa().getNome() + ","
							+ "Representante Mentor: "
							+ c.getFaturamento().getRepresentante().getIdentificador()
							+ ", Cliente Horr:" + nome + ", Representante Horr: " + codRepresentante.toString();
					c.getPessoa().setObservacao(obs);
					// The matched customer and its person are both inactivated and saved, and no
					// new customer is created.
					c.getPessoa().setAtivo((short) 0);
					c.setAtivo((short) 0);
					c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
					clientesSalvos.add(h);
					achou = true;
				}
			}
			if (!achou) { // cliente não encontrado no Mentor
				Pessoa p = new Pessoa();
				Complemento complemento = new Complemento();
				// pegando dados do endereco do clienteIntegracao
				horr = new UtilPedidoVenda().findDadosClienteEnderecoIntegracaoBDHorr(codLog, codCliente);
				horr.setAuxConnection(prepareAuxConnectionSourceHorr());
				horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
				ResultSet clienteEndInt = horr.getResultadosConsulta();
				String logradouro = "";
				String numero = "";
				String bairro = "";
				String cep = "";
				String fone = "";
				String referencia = "";
				String uf = "";
				String nomeCidade = "";
				String codIBGE = "";
				// Last row wins, as for the customer data. The IBGE code is not read here; it is
				// resolved later by name and state.
				while (clienteEndInt.next()) {
					logradouro = clienteEndInt.getString(1);
					numero = clienteEndInt.getString(2);
					bairro = clienteEndInt.getString(3);
					cep = clienteEndInt.getString(4);
					fone = clienteEndInt.getString(5);
					referencia = clienteEndInt.getString(6);
					nomeCidade = clienteEndInt.getString(7);
					nomeCidade = StringUtil.clearSpecialCharacXML(nomeCidade);
					uf = clienteEndInt.getString(8);
				}
				// pegando dados do email do clienteIntegracao
				horr = new UtilPedidoVenda().findDadosClienteEmailIntegracaoBDHorr(codLog, codCliente);
				horr.setAuxConnection(prepareAuxConnectionSourceHorr());
				horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
				ResultSet clienteEmailInt = horr.getResultadosConsulta();
				List<EmailPessoa> emails = new ArrayList<>();
				// Rows with the same address merge into one EmailPessoa. For example, rows (C,
				// a@x) and (N, a@x) give one email with both flags set, because setTipoEmail only
				// ever sets flags.
				while (clienteEmailInt.next()) {
					String email = clienteEmailInt.getString(2);
					String xTipo = clienteEmailInt.getString(1);
					Boolean achouEmail = false;
					for (EmailPessoa ee : emails) {
						if (ee.getEmail().equals(email)) {
							setTipoEmail(xTipo, ee);
							achouEmail = true;
							break;
						}
					}
					if (!achouEmail) {
						EmailPessoa e = new EmailPessoa();
						e.setAtivo((short) 1);
						e.setEmail(email);
						e.setDescricao(email);
						setTipoEmail(xTipo, e);
						e.setComplemento(complemento);
						emails.add(e);
					}
				}
				// montando a pessoa
				p.setAtivo((short) 0);
				p.setDataInicioRelacionamento(new Date());
				p.setDataCadastro(new Date());
				p.setTipoPessoa(new Short("0"));

				// Names whose trimmed length exceeds 60 are cut to their first 59 characters.
				if (nome.trim().length() > 60) {
					nome = nome.substring(0, 59);
				}
				p.setNome(nome);
				if (nomeFantasia.trim().length() > 60) {
					nomeFantasia = nomeFantasia.substring(0, 59);
				}
				p.setNomeFantasia(nomeFantasia);
				p.setGrupoPessoas(findGrupoPessoaPorCodigo(codAssociacao));
				complemento.setSuframa(codSuframa);
				// The uncut value is set first and replaced only when it is longer than 18
				// characters.
				if (codSuframa != null && codSuframa.trim().length() > 18) {
					codSuframa = codSuframa.substring(0, 18);
					complemento.setSuframa(codSuframa);
				}
				complemento.setCnpj(cnpj);
				complemento.setInscEst(inscEst);
				complemento.setFone1(fone);
				complemento.setContribuinteEstado(getContribuinteEstado(inscEst, uf));
				complemento.setTipoPessoa(getTipoPessoa(tipoPessoa));
				complemento.setEmails(emails);
				Endereco endereco = new Endereco();
				endereco.setLogradouro(logradouro);
				endereco.setBairro(bairro);
				endereco.setNumero(numero);
				endereco.setComplemento(referencia);
				endereco.setCep(cep);
				// pegando código IBGE da cidade
				horr = new UtilPedidoVenda().findCidadeBDHorr(nomeCidade, uf);
				horr.setAuxConnection(prepareAuxConnectionSourceHorr());
				horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
				ResultSet cidadeHorr = horr.getResultadosConsulta();
				// If the city query returns several rows, the last code wins. No row leaves
				// codIBGE empty.
				while (cidadeHorr.next()) {
					Integer codigo = Integer.valueOf(cidadeHorr.getInt(1));
					codIBGE = codigo.toString();
				}
				// procurando cidade através do codigo IBGE
				Cidade cidade = getCidadePorCodIBGE(codIBGE);
				// An unresolved city falls back to the company's own city, so the address always
				// gets a city whenever the company has one.
				if (cidade != null) {
					endereco.setCidade(cidade);
				} else {
					cidade = empresa.getPessoa().getEndereco().getCidade(); // cidade da empresa como padrão
					endereco.setCidade(cidade);
				}
				p.setEndereco(endereco);
				p.setComplemento(complemento);
				// montando o cliente
				Cliente c = new Cliente();
				c.setEmpresa(empresa);
				c.setDataCadastro(new Date());
				c.setRegiao(regiao);
				c.setPessoa(p);
				// The customer is saved inactive and not enabled for purchases.
				c.setAtivo((short) 0);
				ClienteFinanceiro cf = new ClienteFinanceiro();
				cf.setCliente(c);
				cf.setDataCadastro(new Date());
				cf.setHabilParaCompra(Integer.valueOf(0));
				cf.setObservacao("Cliente cadastrado no aplicativo Horr");
				ClienteFichaFinanceira cff = new ClienteFichaFinanceira();
				cff.setCliente(c);
				// * salvando sócios autorizados do cliente - gerando a FICHA
				// FINANCEIRA DO CLIENTE
				horr = new UtilPedidoVenda().findDadosClienteSocioIntegracaoBDHorr(codLog, codCliente);
				horr.setAuxConnection(prepareAuxConnectionSourceHorr());
				horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
				ResultSet clienteSocioInt = horr.getResultadosConsulta();
				List<ClienteFinanceiroSocioAutorizado> socios = new ArrayList<>();
				// Each partner row becomes a ClienteFinanceiroSocioAutorizado that points back to
				// the same financial record.
				while (clienteSocioInt.next()) {
					String cpf = clienteSocioInt.getString(1);
					String nomeSocio = clienteSocioInt.getString(2);
					ClienteFinanceiroSocioAutorizado e = new ClienteFinanceiroSocioAutorizado();
					e.setFichaFinanceira(cff);
					e.setCnpjCpf(cpf);
					e.setNomeSocio(nomeSocio);
					socios.add(e);
				}
				cff.setSociosAutorizadas(socios);
				// * salvando referências comerciais do cliente- gerando a FICHA
				// FINANCEIRA DO CLIENTE
				horr = new UtilPedidoVenda().findDadosClienteReferenciaComercialIntegracaoBDHorr(codLog, codCliente);
				horr.setAuxConnection(prepareAuxConnectionSourceHorr());
				horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
				ResultSet clienteFornInt = horr.getResultadosConsulta();
				List<ClienteFinanceiroFornecedor> forn = new ArrayList<>();
				while (clienteFornInt.next()) {
					String nomeForn = clienteFornInt.getString(1);
					String foneForn = clienteFornInt.getString(2);
					ClienteFinanceiroFornecedor e = new ClienteFinanceiroFornecedor();
					e.setFichaFinanceira(cff);
					// The supplier name is capped at 100 characters.
					if (nomeForn != null && nomeForn.trim().length() > 100) {
						nomeForn = nomeForn.substring(0, 100);
					}
					// Like the supplier name, the phone is cut only when present.
					if (foneForn != null && foneForn.trim().length() > 12) {
						foneForn = foneForn.substring(0, 12);
					}
					e.setNomeFornecedor(nomeForn);
					e.setFoneFornecedor(foneForn);
					forn.add(e);
				}
				cff.setFornecedores(forn);
				ClienteFaturamento cfa = new ClienteFaturamento();
				cfa.setCliente(c);
				cfa.setCategoriaPessoa(findCategoriaPessoaPorCodigo(codCategoria));
				cfa.setCondicaoPagamento(findCondicaoPagPorCodigo(codCondPag));
				cfa.setRamoAtividade(findRamoAtividadePorCodigo(codAtividade));
				// A code that finds no carrier falls back to the default carrier passed in.
				cfa.setTransportadora(findTransportadorPorIdentificador(codTransportador.longValue()));
				if (cfa.getTransportadora() == null) {
					cfa.setTransportadora(transportador);
				}
				cfa.setRepresentante(findRepresentantePorCodigo(codRepresentante));
				cfa.setTipoFrete(tipoFrete);
				cfa.setTipoConsumidor((short) 1);
				c.setFinanceiro(cf);
				c.setFaturamento(cfa);
				c.setFichaFinanceira(cff);
				c.setDataUltModificacao(new Date());
				// One default billing unit is created that shares the person and category.
				// findClientePorCnpjAndInscEst later searches on these unit records.
				UnidadeFatCliente u = new UnidadeFatCliente();
				u.setCliente(c);
				u.setUnidadeFatPadrao((short) 1);
				u.setPessoa(p);
				u.setCategoriaPessoa(cfa.getCategoriaPessoa());
				c.getUnidadeFatClientes().add(u);
				// The account is generated before the save, so the customer is persisted with it.
				// empresaContabil must have been found, or this call fails on null.
				c.setPlanoConta(gerarPlanoContaCliente(c, empresaContabil));
				c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
				HashMap h = new HashMap<>();
				h.put("COD_CLIENTE_HORR", codCliente);
				h.put("COD_LOG_HORR", codLog);
				h.put("COD_REPRESENTANTE_HORR", codRepresentante);
				h.put("CLIENTE_MENTOR", c);
				h.put("CLIENTE_CADASTRADO", true);
				clientesSalvos.add(h);
			}
		}
		return clientesSalvos;
	}

	/**
	 * Writes the local id back for each map that has a customer and CLIENTE_CADASTRADO true. Maps
	 * from atualizarClientes carry false, so this method skips them. Every call that completes
	 * returns true.
	 */
	public Boolean atualizarClientePedidoVenda(List<HashMap> clientes) throws SQLException, ClassNotFoundException {
		for (HashMap h : clientes) {
			Integer idClienteHorr = (Integer) h.get("COD_CLIENTE_HORR");
			Integer idRepresentanteHorr = (Integer) h.get("COD_REPRESENTANTE_HORR");
			Cliente cliente = (Cliente) h.get("CLIENTE_MENTOR");
			Boolean clienteCadastrado = (Boolean) h.get("CLIENTE_CADASTRADO");
			if (cliente != null) {
				if (clienteCadastrado) {
					IntegradorModel horr = new UtilPedidoVenda().putClientePedidoVendaBDHorr(
							idClienteHorr.longValue(), idRepresentanteHorr.longValue(), cliente.getIdentificador());
					horr.setAuxConnection(prepareAuxConnectionSourceHorr());
					UtilExecutorQuerie util = new UtilExecutorQuerie();
					horr = util.realizarTransacoesBD(horr);
				}
			}
		}
		return true;
	}

	/**
	 * Every entry produces exactly one update. It links the local id when the customer exists and
	 * is flagged registered. Otherwise it uses the update variant that takes only the log code.
	 * Maps from atualizarClientes always take that second path.
	 */
	public Boolean atualizarClienteIntegracaoLog(List<HashMap> clientes) throws SQLException, ClassNotFoundException {
		for (HashMap h : clientes) {
			Integer idLogHorr = (Integer) h.get("COD_LOG_HORR");
			Cliente cliente = (Cliente) h.get("CLIENTE_MENTOR");
			Boolean clienteCadastrado = (Boolean) h.get("CLIENTE_CADASTRADO");
			UtilExecutorQuerie util = new UtilExecutorQuerie();
			IntegradorModel horr = null;
			if (cliente != null) {
				if (clienteCadastrado) {
					horr = new UtilPedidoVenda().putClienteIntegracaoLogBDHorr(idLogHorr.longValue(),
							cliente.getIdentificador());
				} else {
					horr = new UtilPedidoVenda().putClienteIntegracaoLogAtualizacaoBDHorr(idLogHorr.longValue());
				}
			} else {
				horr = new UtilPedidoVenda().putClienteIntegracaoLogAtualizacaoBDHorr(idLogHorr.longValue());
			}
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			horr = util.realizarTransacoesBD(horr);
		}
		return true;
	}

	/**
	 * Applies the same 18-character cap as importarClientes, so direct callers also get bounded
	 * values, and then returns the customer of the first billing unit that matches both values, or
	 * null.
	 */
	private Cliente findClientePorCnpjAndInscEst(String cnpj, String inscEst) throws ExceptionService {
		UnidadeFatCliente unid;
		CoreRequestContext r = new CoreRequestContext();
		// CRITERIO COM CNPJ E IE
		if (inscEst != null && inscEst.trim().length() > 18) {
			inscEst = inscEst.substring(0, 18);
		}
		if (cnpj != null && cnpj.trim().length() > 18) {
			cnpj = cnpj.substring(0, 18);
		}
		r.setAttribute("ie", inscEst);
		r.setAttribute("cnpj", cnpj);
		unid = CoreDAOFactory.getInstance().getDAOCliente().findUnidadeFatClienteCNPJIE(cnpj, inscEst);
		if (unid != null) {
			return unid.getCliente();
		}
		return null;
	}

	/**
	 * Looks up the customer by local identifier with the given code. Database errors are rethrown
	 * as ExceptionService.
	 */
	private Cliente findClientePorIdentificador(Integer codCliente) throws ExceptionService {
		try {
			return (Cliente) CoreDAOFactory.getInstance().getDAOCliente().findByCriteriaUniqueResult(
					"identificador", codCliente.longValue(), 0);
		} catch (ExceptionDatabase ex) {
			throw new ExceptionService(ex.getMessage());
		}
	}

	/**
	 * "C" and "N" match in any case; every other value, including empty, sets the financial flag.
	 * A null type throws NullPointerException.
	 */
	private void setTipoEmail(String xTipo, EmailPessoa email) {
		if (xTipo.equalsIgnoreCase("C")) {
			email.setEnviarDadosRelacionamento((short) 1);
		} else if (xTipo.equalsIgnoreCase("N")) {
			email.setEnviarDadosNfe((short) 1);
		} else {
			email.setEnviarDadosFinanceiro((short) 1);
		}
	}

	/**
	 * For each pending update log row, builds a map with CLIENTE_CADASTRADO false. When the
	 * external customer data query returns any row, it also inactivates the local customer whose
	 * identifier equals the external customer code. The map is added whether or not a customer was
	 * found.
	 */
	public List<HashMap> atualizarClientes(Long idEmpresa, Long idRegiao, Long idTipoFrete,
			Long idEmpresaContabilidade, Long idTransportador) throws SQLException, ClassNotFoundException, ExceptionService {
		List<HashMap> clientesSalvos = new ArrayList<>();
		IntegradorModel horr = new UtilPedidoVenda().findDadosClienteIntegracaoLogAtualizacaoBDHorr();
		horr.setAuxConnection(prepareAuxConnectionSourceHorr());
		horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
		ResultSet rs = horr.getResultadosConsulta();
		while (rs.next()) {
			Integer codLog = Integer.valueOf(rs.getInt(1));
			Integer codRepresentante = Integer.valueOf(rs.getInt(2));
			Integer codCliente = Integer.valueOf(rs.getInt(3));
			Integer codReferencia = Integer.valueOf(rs.getInt(4));
			HashMap h = new HashMap<>();
			h.put("COD_CLIENTE_HORR", codCliente);
			h.put("COD_LOG_HORR", codLog);
			h.put("COD_REPRESENTANTE_HORR", codRepresentante);
			h.put("CLIENTE_CADASTRADO", false);
			horr = new UtilPedidoVenda().findDadosClienteIntegracaoAtualizacaoBDHorr(codLog, codCliente);
			horr.setAuxConnection(prepareAuxConnectionSourceHorr());
			horr = new UtilExecutorQuerie().realizarTransacoesBD(horr);
			ResultSet clienteInt = horr.getResultadosConsulta();
			boolean achou = false;
			// The rows are only counted for existence; none of their values are read.
			while (clienteInt.next()) {
				achou = true;
			}
			if (achou) {
				// The external customer code is used directly as the local identifier here, unlike
				// importarClientes, which matches on CNPJ and registration.
				Cliente c = findClientePorIdentificador(codCliente);
				if (c != null) {
					h.put("CLIENTE_MENTOR", c);
					c.setAtivo((short) 0);
					// The note goes on the billing record, and the customer itself is inactivated
					// and saved.
					c.getFaturamento().setObservacaoPedido("Inativado pelo APP HORR");
					c = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
				}
			}
			clientesSalvos.add(h);
		}
		return clientesSalvos;
	}

	/**
	 * Picks billing observation key 1 when the order has a transportadorRedes and key 2 otherwise.
	 * A lookup error is logged and nothing is attached. When a record is found, its text is copied
	 * into a new link added to the order's observations.
	 */
	private void setObsFaturamento(Pedido p) {
		ObsFaturamento obs = null;
		if (p.getTransportadorRedes() != null) {
			try {
				obs = (ObsFaturamento) CoreDAOFactory.getInstance().getDAOObservacaoFaturamento()
						.findByPrimaryKey(1L);
			} catch (ExceptionDatabase ex) {
				Logger.getLogger(UtilImportacaoPedidoHorr.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			try {
				obs = (ObsFaturamento) CoreDAOFactory.getInstance().getDAOObservacaoFaturamento()
						.findByPrimaryKey(2L);
			} catch (ExceptionDatabase ex) {
				Logger.getLogger(UtilImportacaoPedidoHorr.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		if (obs != null) {
			ObservacaoPedidoFaturamento obsPed = new ObservacaoPedidoFaturamento();
			obsPed.setObservacaoFaturamento(obs);
			obsPed.setObservacao(obs.getObservacao());
			obsPed.setPedido(p);
			p.getObservacoes().add(obsPed);
		}
	}

}
