/*
 * Decides which release blocks an order, or one order item, must carry. It evaluates configured
 * expression rules against a map of order, customer and credit values. validarPedido first gathers
 * the order's still-pending blocks and makes sure a release record exists. It then builds the
 * value map and checks whether the current context needs validation at all. Order rules
 * (tipoValidacao 0) run first, then item rules (1) once per item, with new blocks recorded both in
 * the result and in the order's release record. Every rule that fired is collected, and that list
 * drives automatic release and re-blocking before a summary text is built and the order utility
 * reconciles the order.
 */
package selverio.utilities.impl.liberacaopedido;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.ValidacaoPedidoItem;
import selverio.model.vo.Cliente;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.ConfigValPedidos;
import selverio.model.vo.ConfigValPedidosItem;
import selverio.model.vo.Expedicao;
import selverio.model.vo.GrupoPessoas;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.LiberacaoPedidoPed;
import selverio.model.vo.LiberacaoPedidoPedItem;
import selverio.model.vo.MeioPagamento;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pedido;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.Representante;
import selverio.model.vo.SituacaoPedidos;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.pedido.EnumValidacaoPedido;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtility;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPessoaGrupoPessoa;

import org.apache.log4j.Logger;

public class UtilityLiberacaoPedido extends CoreUtility {

	/**
	 * Used only by the cheque lookups, which log a service failure here before throwing their own
	 * generic exception.
	 */
	private Logger logger = Logger.getLogger(UtilityLiberacaoPedido.class);
	

	
	/**
	 * Este metodo tem o objetivo de Validar um item de um pedido.
	 * 
	 * @param OpcoesFaturamento op
	 * @param ItemPedido item
	 * @param ValidacaoPedidoItem val
	 * @param OpcoesFinanceiras opFin
	 * @param EnumValidacaoPedido validarPedido
	 * @return ValidacaoPedidoItem
	 * @throws ExceptionService
	 */
	@SuppressWarnings("unchecked")
	public ValidacaoPedidoItem validarItemPedido(OpcoesFaturamento op, ItemPedido item, ValidacaoPedidoItem val, OpcoesFinanceiras opFin, EnumValidacaoPedido validarPedido)
			throws ExceptionService {
		

		// The config is read before the null check below, so a missing config fails with a message
		// instead of later in the rule filter; a null val lets callers get a fresh result object.
		ConfigValPedidos conf = op.getConfValidacaoPedidos();
		if (val == null)
			val = new ValidacaoPedidoItem();
		
		if(conf == null)
			throw new ExceptionService("Informe a configuração de avaliação dos pedidos no recurso Opções Faturamento.");


		// When item.getPedido() is null, buildDefMap returns an empty map, so the item rules then
		// see only the item and product entries.
		Map values = buildDefMap(item.getPedido(), opFin, op, validarPedido);
		values.put(ItemPedido.class.getCanonicalName(), item);
		// The item rules are run next with a null release record, so new blocks land only in val;
		// a null rule list skips collecting fired rules; and an empty filter string means every
		// active item rule applies.
		values.put(Produto.class.getCanonicalName(), item.getProduto());

		// ----------------------------------------------
		// validarItensPedido
		// ----------------------------------------------
		validarItensPedido(conf, val, item, null, values, null, "");
		
		// Turns the blocks gathered in val into the problemasEncontrados text.
		buildStringText(val);
			
		return val;
	}
	
	
	/**
	 * Este metodo tem o objetivo de avaliar inicialmente a liberação de um pedido
	 *  Validando as regras de Pedidos
	 * 
	 * 
	 * @param OpcoesFaturamento op
	 * @param OpcoesFinanceiras opFin
	 * @param Pedido pedido
	 * @param ValidacaoPedidoItem val
	 * @param EnumValidacaoPedido validarPedido
	 * @param String avaliadorExpressoes
	 * @return ValidacaoPedidoItem
	 * @throws ExceptionService
	 */
	@SuppressWarnings("unchecked")
	public ValidacaoPedidoItem validarPedido(OpcoesFaturamento op, OpcoesFinanceiras opFin, Pedido pedido, ValidacaoPedidoItem val,
			EnumValidacaoPedido validarPedido, String avaliadorExpressoes)
			throws ExceptionService {

		ConfigValPedidos conf = op.getConfValidacaoPedidos();
		if(conf == null)
			throw new ExceptionService("Configuração para validacao de pedidos nao informada em opções de faturamento.");
		
		if(val == null)
			val = new ValidacaoPedidoItem();
		
		boolean isBloqAntes=false;
		// Blocks already on the order whose liberado is null or 0 go into the result first, so the
		// caller sees earlier pending blocks next to any found in this run.
		if(pedido.getLiberacaoPedidoPed() != null)
		{
			for(LiberacaoPedidoPedItem iten : pedido.getLiberacaoPedidoPed().getItens())
			{
				if (iten.getLiberado()!=null && iten.getLiberado()!=(short)0)
					continue;
				
				val.getItens().add(iten);
				isBloqAntes=true;
			}
		}
		
		// Must run before the order rules, because avaliarRegra adds to the order's release record
		// without a null check.
		buildLiberacao(pedido);

		// Built once per order; the ItemPedido and Produto entries are overwritten for each item
		// below, so after the loop they hold the last item.
		Map values = buildDefMap(pedido, opFin, op, validarPedido);
		val.setPedido(pedido);
		// When the context's flag in OpcoesFinanceiras is off, only the earlier pending blocks are
		// summarised, and no auto-release, removal or order reconciliation happens.
		boolean validar = validarPedido(validarPedido, opFin);

		if(!validar)
		{
			buildStringText(val);
			return val;
		}
		
		// ----------------------------------------------
		// validarCondicoesPedido
		// ----------------------------------------------
		List<ConfigValPedidosItem> regrasValPed = filtrar(conf.getItens(), (short)0); //0 if validacao == pedido;
		// A non-empty avaliadorExpressoes narrows the order rules to the ids it lists, in that
		// list's order.
		regrasValPed = verificarRegras(regrasValPed, avaliadorExpressoes);
		// Collects each rule that fired in this run, for both the order and its items; an item
		// rule that fires for three items is added three times.
		List<ConfigValPedidosItem> rules = new LinkedList<ConfigValPedidosItem>();
		for(ConfigValPedidosItem r : regrasValPed){ 
			avaliarRegra(r,val,pedido,values,rules);	
		}
		
		// The map entries are replaced before each item so that item expressions see the current
		// item and its product.
		for(ItemPedido item : pedido.getItemPedido()){
			values.put(ItemPedido.class.getCanonicalName(), item);
			values.put(Produto.class.getCanonicalName(), item.getProduto());
			validarItensPedido(conf, val, item, pedido.getLiberacaoPedidoPed(), values, rules, avaliadorExpressoes);
		}	
		
		LiberacaoPedidoPed l = pedido.getLiberacaoPedidoPed();
		if(l == null)
		{
			l = new LiberacaoPedidoPed();
			l.setPedido(pedido);
		}
		pedido.setLiberacaoPedidoPed(l);
		
		
		// Must follow all rule evaluation, because a block is released automatically exactly when
		// its rule is missing from this list.
		liberarAutomaticamentePed(rules,pedido);

		// The summary is built before the removal below, so the text still lists blocks whose type
		// keeps them out of the stored record.
		buildStringText(val);

		removerItensSemLibPos(l);
		
		// Runs last, so the order utility sees the release record after auto-release and removal.
		CoreUtilityFactory.getUtilityPedido().libBloqPedAcordoItens(pedido, op);

		return val;
	}

	/**
	 * Keeps rules whose tipoValidacao equals the given code and whose ativo is 1; a null in either
	 * field makes shortValue throw NullPointerException.
	 */
	private List<ConfigValPedidosItem> filtrar(
			List<ConfigValPedidosItem> itens, short tipoValidacao) {	
		return itens.stream().filter(item -> item.getTipoValidacao().shortValue()==tipoValidacao && item.getAtivo().shortValue()==((short)1)).collect(Collectors.toList());
	}

	/**
	 * A rule blocks when the evaluator's resultado is above zero, so 1 blocks while 0 or any
	 * negative value does not.
	 */
	@SuppressWarnings("unchecked")
	private boolean avaliarRegraEbloqueia(ConfigValPedidosItem r, ItemPedido item, Map values) throws ExceptionService	{
		
		if (r.getAvaliadorExpressoes() == null)
			throw new ExceptionService("Item avaliador sem regras de avaliação informadas " + r);

		// Only the item entry is replaced here; the Produto entry must already match this item,
		// which both callers set before calling.
		values.put(ItemPedido.class.getCanonicalName(), item);
		
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(r.getAvaliadorExpressoes(), values, false);

		if(found.getResultado()> 0)
			return true;
		
		return false;
	}
	
	

	/**
	 * Evaluates one order-level rule; when it fires, a block for that rule is reused or created,
	 * and the rule is appended to regras in either case.
	 */
	@SuppressWarnings("unchecked")
	private void avaliarRegra(ConfigValPedidosItem r, ValidacaoPedidoItem val,
			Pedido pedido, Map values, List<ConfigValPedidosItem> regras) throws ExceptionService {
		if (r.getAvaliadorExpressoes() == null)
			throw new ExceptionService("Item avaliador sem regras de avaliação informadas " + r);

		values.put(Pedido.class.getCanonicalName(), pedido);
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult found = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(r.getAvaliadorExpressoes(), values, false);
		if(found.getResultado()> 0)
		{
			// Matches on the rule alone, so an existing block for the same rule is reused
			// whichever item it belongs to; an existing block is not added to val again, since
			// pending ones were already copied at the start.
			LiberacaoPedidoPedItem bl=findItemLiberacao(pedido.getLiberacaoPedidoPed() ,r);
			if(bl==null)
			{
				// A new block starts unreleased (liberado 0), with the order's text as
				// observation, and is stored both on the order's release record and in the result.
				bl = new LiberacaoPedidoPedItem();
				bl.setItemValBloqueio(r);
				bl.setLiberado((short)0);
				bl.setObservacao(pedido.toString());
				bl.setLiberacaoPedidoPed(pedido.getLiberacaoPedidoPed());
				pedido.getLiberacaoPedidoPed().getItens().add(bl);
				val.getItens().add(bl);
			}
			
			regras.add(bl.getItemValBloqueio());
		}			
	}

	
	/**
	 * The rule list is filtered again on every call, so validarPedido repeats the filtering for
	 * each item.
	 */
	private void validarItensPedido(ConfigValPedidos conf, ValidacaoPedidoItem val, 
			ItemPedido item, LiberacaoPedidoPed liberacao,  Map values, List<ConfigValPedidosItem> rules, String avaliadorExpressoes) throws ExceptionService
	{
		List<ConfigValPedidosItem> regrasValPed = filtrar(conf.getItens(), (short)1); // filtra regras referentes a itens
		regrasValPed = verificarRegras(regrasValPed,avaliadorExpressoes);
		
		for(ConfigValPedidosItem r : regrasValPed){ 			
			boolean res = avaliarRegraEbloqueia(r, item, values);
			if(res){ //bloqueou
				// For item rules a block is reused only when both the rule and the item match, so
				// the same rule can block several items separately.
				LiberacaoPedidoPedItem found = findItemLiberacao(liberacao ,r,item);
				if(found == null)
				{
					LiberacaoPedidoPedItem bl = new LiberacaoPedidoPedItem();
					bl.setItemValBloqueio(r);
					bl.setLiberado((short)0);
					bl.setObservacao(item.toString());
					bl.setLiberacaoPedidoPed(liberacao);
					bl.setItemPedido(item);
					// A new block always goes into val, but it joins the release record only when
					// one was passed, which validarItemPedido never does.
					val.getItens().add(bl);
					if(liberacao != null)//pega liberação do vo pedido.
						liberacao.getItens().add(bl);
				}
				
				if(rules != null)
					rules.add(r);		
			}
		}
	}

	/**
	 * Entries with no item, such as order-level blocks, never match here.
	 */
	private LiberacaoPedidoPedItem findItemLiberacao(LiberacaoPedidoPed liberacao, ConfigValPedidosItem r, ItemPedido itemPed)
	{
		if(liberacao == null || liberacao.getItens() == null)
			return null;
		
		for(LiberacaoPedidoPedItem iten : liberacao.getItens())
		{
			if(iten.getItemValBloqueio() != null && iten.getItemValBloqueio().equals(r) && iten.getItemPedido() != null && iten.getItemPedido().equals(itemPed))
				return iten;
		}
	
		return null;
	}
	
	/**
	 * Returns the first entry carrying this rule, with no check on its item.
	 */
	private LiberacaoPedidoPedItem findItemLiberacao(LiberacaoPedidoPed liberacao, ConfigValPedidosItem r)
	{
		if(liberacao == null || liberacao.getItens() == null)
			return null;
		
		Optional<LiberacaoPedidoPedItem> found = liberacao.getItens().stream().filter(item -> item.getItemValBloqueio() != null && item.getItemValBloqueio().equals(r)).findFirst();
		
		if(found.isPresent())
			return found.get();
		
		return null;
	}

	/**
	 * Writes one line per block: the rule's description, or a placeholder when the rule is
	 * missing, then " Obs: ", the observation and a newline; an empty block list gives an empty
	 * string.
	 */
	private void buildStringText(ValidacaoPedidoItem val) {
		StringBuilder sb = new StringBuilder();
		for(LiberacaoPedidoPedItem iten : val.getItens())
		{
			sb.append("")
				.append((iten != null && iten.getItemValBloqueio() != null) ?
						iten.getItemValBloqueio().getDescricao() : "Item Bloqueio nao informado.")
				.append(" Obs: ")
				.append(iten.getObservacao())
				.append("\n");
		}
		
		val.setProblemasEncontrados(sb.toString());		
	}

	/**
	 * A null order gives an empty map. Otherwise the order's billing unit, customer, person,
	 * financial data and complement must be non-null, as must opFinanceiras and tipoVal. Objects
	 * are keyed by canonical class name, and computed figures by fixed string keys that rules can
	 * read.
	 */
	@SuppressWarnings("unchecked")
	private Map buildDefMap(Pedido vo, OpcoesFinanceiras opFinanceiras, OpcoesFaturamento opFat, EnumValidacaoPedido tipoVal) throws ExceptionService {

		Map values = new HashMap();

		if (vo != null) {

			UnidadeFatCliente unidadeFatCliente = vo.getUnidadeFatCliente();
			Pessoa pes = unidadeFatCliente.getCliente().getPessoa();
			values.put(Pessoa.class.getCanonicalName(), unidadeFatCliente.getCliente().getPessoa());
			values.put(SituacaoPedidos.class.getCanonicalName(), vo.getSituacaoPedido());
			values.put(GrupoPessoas.class.getCanonicalName(), unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas());
			values.put(Cliente.class.getCanonicalName(), unidadeFatCliente.getCliente());
			values.put(UnidadeFatCliente.class.getCanonicalName(), unidadeFatCliente);
			values.put(Representante.class.getCanonicalName(), vo.getRepresentante());
			values.put(Pedido.class.getCanonicalName(), vo);
			values.put(TipoFrete.class.getCanonicalName(), vo.getTipoFrete());
			values.put(CondicoesPagamento.class.getCanonicalName(), vo.getCondicoesPagamento());
			values.put(MeioPagamento.class.getCanonicalName(), vo.getMeioPagamento());
			values.put(OpcoesFaturamento.class.getCanonicalName(), opFat);
			values.put(OpcoesFinanceiras.class.getCanonicalName(), opFinanceiras);			
			values.put("local_avaliacao_corrente", tipoVal.value);
			// Both flags are stored as short 1 or 0, not as booleans.
			values.put("pedido_possui_nf", verificaPedidoPossuiNF(vo));
			values.put("pedido_possui_exp", verificaPedidoPossuiExp(vo));
			// The credit limit stays valid for diasVigorLimiteCred days after its release date,
			// and a null day count counts as 0.
			Date dataLiberacao = unidadeFatCliente.getCliente().getFinanceiro().getDataLiberacaoCredito();
			Integer diasLimite = unidadeFatCliente.getCliente().getFinanceiro().getDiasVigorLimiteCred();
			diasLimite = diasLimite == null ? 0 : diasLimite;
			if (dataLiberacao != null)
				dataLiberacao = DateUtil.nextDays(dataLiberacao, diasLimite);
			// Yields 0 when there is no release date, -1 when the validity end has passed, and
			// otherwise DateUtil's day difference from now; for example, released ten days ago
			// with 30 days of validity ends about 20 days ahead.
			int diasValidade;
			if (dataLiberacao == null)
				diasValidade = 0;
			else if (new Date().after(dataLiberacao))
				diasValidade = -1;
			else
				diasValidade = DateUtil.diferenceDayBetweenDates(new Date(), dataLiberacao);
			values.put("dias_validade_lim_credito", diasValidade);

			// Unlike the credit check, a past date here is not turned into -1; whatever DateUtil
			// returns is stored, and 0 is stored when there is no date.
			if(unidadeFatCliente.getCliente().getPessoa().getComplemento().getDataValidadeIMA() != null)
				values.put("dias_validade_ima", DateUtil.diferenceDayBetweenDates(new Date(), unidadeFatCliente.getCliente().getPessoa().getComplemento().getDataValidadeIMA()));
			else
				values.put("dias_validade_ima", 0);
			// Verificacao se teve limite no cliente
			Double saldoDev = getSaldoDevedor(pes.getIdentificador(), EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);
			// Both cheque figures are fixed at 0 here, so a limit of 10000 with a debt of 2500
			// gives an available limit of 7500.
			Double chequesDev = 0d;
			Double chequesNaoComp = 0d;
			Double limiteDisp = unidadeFatCliente.getCliente().getFinanceiro().getLimiteCredito() - saldoDev - chequesDev - chequesNaoComp;
			values.put("saldo_devedor_pessoa", saldoDev);
			// Overdue titles are counted with the tolerance days from the financial options.
			values.put("saldo_vencido_pessoa", getSaldoTitulosVencidos(pes.getIdentificador(),opFinanceiras.getDiasToleranciaAnaliseCredito(), EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA));
			values.put("cheque_devolvido_pessoa", chequesDev);
			values.put("cheque_nao_compensado_pessoa", chequesNaoComp);
			values.put("limite_disponivel_pessoa", limiteDisp);
			
			// PEGANDO VALORES PARA AVALIAÇÃO DO GRUPO DE PESSOAS
			values.put("informado_grupo_pessoas", pes.getGrupoPessoas()!=null ? (double)1 : (double)0);			
			// Group figures are added only when tipoAnaliseCreditoCliente is 1 and the person has
			// a group; otherwise the group keys are absent from the map, while
			// informado_grupo_pessoas is always set.
			if(opFinanceiras.getTipoAnaliseCreditoCliente()!=null && opFinanceiras.getTipoAnaliseCreditoCliente()== (short)1 && pes.getGrupoPessoas()!=null)
			{
				Double saldoDevGrPess = getSaldoDevedor(pes.getIdentificador(), EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA);
				Double chequesDevGrPess = 0d;
				Double chequesNaoCompGrPess = 0d;
				Double limiteDispGrPess = pes.getGrupoPessoas().getLimiteCredito() - saldoDevGrPess - chequesDevGrPess - chequesNaoCompGrPess;
				values.put("saldo_devedor_pessoa_grupo_pessoa", saldoDevGrPess);
				values.put("saldo_vencido_grupo_pessoa", getSaldoTitulosVencidos(pes.getIdentificador(),opFinanceiras.getDiasToleranciaAnaliseCredito(), EnumConstSaldoTitPessoaGrupoPessoa.TIPO_GRUPO_PESSOA));
				values.put("cheque_devolvido_grupo_pessoa", chequesDevGrPess);
				values.put("cheque_nao_compensado_grupo_pessoa", chequesNaoCompGrPess);
				values.put("limite_disponivel_grupo_pessoa", limiteDispGrPess);
				
				
				// The group figure uses the same 0, -1 and day-count scheme, based on the group's
				// release date offset by the customer's diasVigorLimiteCred.
				Integer diasLimiteGr = unidadeFatCliente.getCliente().getFinanceiro().getDiasVigorLimiteCred();
				dataLiberacao = pes.getGrupoPessoas().getDataLiberacaoCredito();
				diasLimiteGr = diasLimiteGr == null ? 0 : diasLimiteGr;
				
				if (dataLiberacao != null)
					dataLiberacao = DateUtil.nextDays(dataLiberacao, diasLimite);
					
				if (dataLiberacao == null)
					diasValidade = 0;
				else if (new Date().after(dataLiberacao))
					diasValidade = -1;
				else
					diasValidade = DateUtil.diferenceDayBetweenDates(new Date(), dataLiberacao);
				values.put("dias_validade_lim_credito_grupo_pessoa", diasValidade);
			}
		}

		return values;
	}

	/**
	 * TIPO_PESSOA selects the person operation, and any other value selects the group operation;
	 * the service's result is cast to Double as it is.
	 */
	private Double getSaldoDevedor(Long id, EnumConstSaldoTitPessoaGrupoPessoa tipo) throws ExceptionService {
		Double vlr = 0d;
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("identificador", id);
		if (tipo == EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA)
			vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoDevedorPessoa");
		else
			vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoDevedorGrupoPessoa");

		return vlr;
	}

	/**
	 * On a service failure the original exception is logged, then replaced by a new
	 * ExceptionService with a generic message; the three lookups below follow the same pattern.
	 */
	private Double getSaldoChequesDevolvidos(Pessoa pessoa) throws ExceptionService {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidos");
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}

	private Double getSaldoDevedorChequesNaoComp(Pessoa pessoa) throws ExceptionService {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idPessoa", pessoa.getIdentificador());
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensados");
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}	
	
	private Double getSaldoChequesDevolvidosGrupoPessoas(GrupoPessoas gr) throws ExceptionService {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idGrupoPessoa", gr.getIdentificador());
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesDevolvidosGrupoPessoas");
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}
	
	private Double getSaldoDevedorChequesNaoCompGrupoPessoas(GrupoPessoas gr) throws ExceptionService {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("idGrupoPessoa", gr.getIdentificador());
			Double valorChequesAberto = (Double) CoreServiceFactory.getServiceChequeTerceiros().execute(request, "buscarSaldoChequesNaoCompensadosGrupoPessoas");
			return valorChequesAberto;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao buscar o limite do cliente.");
		}
	}

	/**
	 * Works like getSaldoDevedor, but also passes the tolerance days to the overdue-balance
	 * operations.
	 */
	private Double getSaldoTitulosVencidos(Long id, Integer diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa tipo)
			throws ExceptionService {
		Double vlr = 0d;
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("identificador", id);
		cq.setAttribute("diasTolerancia", diasTolerancia);
		if (tipo == EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA)
			vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoVencidoPessoa");
		else
			vlr = (Double) CoreServiceFactory.getServiceSaldoTitulo().execute(cq, "getSaldoVencidoGrupoPessoa");

		return vlr;
	}

	/**
	 * True as soon as any shipment has its own invoice; it iterates getExpedicao without a null
	 * check.
	 */
	private boolean pedFaturado(Pedido pedido){

		for(Expedicao expedicao : pedido.getExpedicao()){
			if(expedicao.getNotaFiscalPropria() != null){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates the release record and links it both ways only when the order has none.
	 */
	private void buildLiberacao(Pedido pedido) {
		LiberacaoPedidoPed l = pedido.getLiberacaoPedidoPed();
		if(l == null)
		{
			l = new LiberacaoPedidoPed();
			l.setPedido(pedido);
			pedido.setLiberacaoPedidoPed(l);
		}		
	}

	/**
	 * Maps each context to its flag in the financial options; FATURAMENTO and NOTA_PROPRIA share
	 * the own-invoice flag, NAO_VALIDAR always skips, and any constant not listed keeps the
	 * default of validating.
	 */
	@SuppressWarnings("incomplete-switch")
	private boolean validarPedido(EnumValidacaoPedido validarPedido, OpcoesFinanceiras opcoesFinanceiras) {
		boolean validar = true;
		switch (validarPedido) {
		case COTACAO_VENDAS:
			validar = opcoesFinanceiras.getVerificaLimiteCotacaoVendas() == ((short) 1);
			break;
		case CTE:
			validar = opcoesFinanceiras.getVerificaLimiteCte() == ((short) 1);
			break;
		case EXPEDICAO:
			validar = opcoesFinanceiras.getVerificaLimiteExpedicao() == ((short) 1);
			break;
		case FATURAMENTO:
			validar = opcoesFinanceiras.getVerificaLimiteNFPropria() == ((short) 1);
			break;
		case NOTA_PROPRIA:
			validar = opcoesFinanceiras.getVerificaLimiteNFPropria() == ((short) 1);
			break;
		case PEDIDO:
			validar = opcoesFinanceiras.getVerificaLimitePedido() == ((short) 1);
			break;
		case SAIDA_NOTAS:
			validar = opcoesFinanceiras.getVerificaLimiteSaida() == ((short) 1);
			break;
		case PLANEJAMENTO_PROD:
			validar = opcoesFinanceiras.getVerificaLimitePlanProd() == ((short) 1);
			break;
		case SITUACAO_PEDIDOS:
			validar = opcoesFinanceiras.getVerificaLimiteSitPed() == ((short) 1);
			break;
		case NAO_VALIDAR:
			validar = false;
			break;
		}
		return validar;

	}
	
	/**
	 * Matching is by rule only, so a block stays pending if its rule fired for any item. A pending
	 * block (0) whose rule did not fire becomes 1 with an automatic note. A released block whose
	 * rule fired again and that has no user set goes back to 0, so releases made by a user are
	 * kept.
	 */
	private void liberarAutomaticamentePed(List<ConfigValPedidosItem> rules, Pedido pedido)
	{
		for(LiberacaoPedidoPedItem iten : pedido.getLiberacaoPedidoPed().getItens())
		{
			Optional<ConfigValPedidosItem> found = rules.stream().filter(confItem -> confItem.equals(iten.getItemValBloqueio())).findFirst();
			
			if(!found.isPresent()  && iten.getLiberado() == (short)0){
				iten.setLiberado((short)1);
				//Bloqueio nao ocorreu na nova avaliacao e o item ainda esta bloqueado.
				iten.setObservacao("Liberado automaticamente pelo Mentor.");
			}
			if(found.isPresent() && iten.getLiberado() == (short)1 && iten.getUsuario() == null) {
				iten.setLiberado((short)0);
				iten.setObservacao("");
			}
			
		}		
	}
		
	/**
	 * Drops blocks whose rule has tipoValPedidos 0 or 1, so only other types stay stored; it reads
	 * the rule of every block, so each block must have one.
	 */
	private void removerItensSemLibPos(LiberacaoPedidoPed l)
	{
		List<LiberacaoPedidoPedItem> toRem = new ArrayList<LiberacaoPedidoPedItem>();
		// Removal is collected first and done after the loop, because removing during iteration
		// would throw ConcurrentModificationException.
		for(LiberacaoPedidoPedItem item : l.getItens())
		{
			if(item.getItemValBloqueio().getTipoValPedidos() == ((short)1) ||
			  item.getItemValBloqueio().getTipoValPedidos()== ((short)0))//Remove da liberação os itens de tipo 0 ou 1.
				toRem.add(item);
			
		}
		
		l.getItens().removeAll(toRem);
	}
	
	@SuppressWarnings("incomplete-switch")
	private Object verificaPedidoPossuiNF(Pedido vo) {
		if(vo.getExpedicao() != null)
			for (Expedicao expedicao : vo.getExpedicao()) {
				if (expedicao.getNotaFiscalPropria() != null) {
					return ((short) 1);
				}
			}
		return (short) 0;
	}

	/**
	 * 1 when the order has at least one shipment, and 0 for a null or empty list.
	 */
	private Object verificaPedidoPossuiExp(Pedido vo) {
		return (vo.getExpedicao() != null && vo.getExpedicao().size() > 0) ? ((short) 1) : ((short) 0);

	}


	/**
	 * Splits the ids on semicolons and keeps, in id order, the first filtered rule with each id.
	 * Ids not found are dropped, and a repeated id adds its rule twice; a non-numeric or empty
	 * token, as in "1;;2", throws NumberFormatException. For example, "5;3" gives rule 5 then rule
	 * 3 when both are active.
	 */
	private List<ConfigValPedidosItem> verificarRegras(List<ConfigValPedidosItem> regrasValPed, String avaliadorExpressoes) {
		if (avaliadorExpressoes == null || avaliadorExpressoes.isEmpty())
			return regrasValPed;
		
		List<ConfigValPedidosItem> lista = new ArrayList<ConfigValPedidosItem>();
		String [] s = avaliadorExpressoes.split(";");
		int tamanho = s.length;
		for (int i = 0; i < tamanho; i++) {
			String id = s[i];
			for (ConfigValPedidosItem c : regrasValPed) {
				// Long.equals compares by value, so the boxed identifier matches the parsed id
				// whenever the numbers are equal.
				if (c.getIdentificador().equals(new Long(id))){
					lista.add(c);		
					break;
				}
			}
		}
		return lista;
	}
	
	
}
