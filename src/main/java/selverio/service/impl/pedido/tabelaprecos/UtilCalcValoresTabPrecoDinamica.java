/*
 * Prices an order item from a dynamic price table. A matching condition is resolved through a
 * fallback chain, and the product's entry in that condition's base price table is loaded. The
 * order context goes into a map keyed by class names, plus preset variables, for the condition's
 * expression evaluator. calcularValores evaluates the price expression three times, changing only
 * valorVenda, to get maximum, minimum and suggested values, then calls avaliaComissao, which
 * resolves the condition again and evaluates its commission expression. Both throw
 * ExceptionService when no condition or base-table entry exists.
 */
package selverio.service.impl.pedido.tabelaprecos;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ComissaoItemPedido;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.Grupo;
import selverio.model.vo.Moeda;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Produto;
import selverio.model.vo.Representante;
import selverio.model.vo.TabelaPrecoBaseProduto;
import selverio.model.vo.TabelaPrecosDinamicaCond;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;

public class UtilCalcValoresTabPrecoDinamica {

	ValoresPrecoItemPedido calcularValores(OpcoesFaturamento op, UnidadeFatCliente unid, Representante rep, Produto produto,
			Date dataEmissao, Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas, TipoFrete tipoFrete, Empresa empresa,
			Double nrDiasMedios, NaturezaOperacao natOP, Usuario usuario) throws ExceptionService {
		TabelaPrecosDinamicaCond aval = getCondicao(unid, empresa, rep, produto);
		TabelaPrecoBaseProduto tbp = getTabelaPrecoBaseProd(aval, produto);

		Map values = buildMap(op, unid, rep, produto, moeda, condicoesPagamento, tbp, tipoFrete, empresa, natOP, usuario);
		// Order-level inputs are preset: the limits come from the base table, and the entered unit
		// price and discount are fixed at 0.0 here, whereas avaliaComissao fills these keys with
		// caller values.
		values.put("pre_valor_minimo_calc_ped",tbp.getValorMinimo());
		values.put("pre_valor_maximo_calc_ped", tbp.getValorMaximo());
		values.put("pre_nr_dias_medios_cond_pag", nrDiasMedios);
		values.put("pre_perc_desconto_inf", 0.0);
		values.put("pre_valor_unitario_inf", 0.0);
		// The base entry is also stored under its runtime class name, which adds a second key only
		// when that class is a subclass of TabelaPrecoBaseProduto.
		values.put(tbp.getClass().getCanonicalName(), tbp);
		values.put("valorVenda", tbp.getValorMaximo());



		// The same expression runs against the same map three times, and only valorVenda is
		// overwritten between calls, so the results differ solely by the starting value: base
		// maximum, then base minimum, then base sale value.
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult resultVlrMaximo = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(
				aval.getAvaliadorExpressoes(), values);

		values.put("valorVenda", tbp.getValorMinimo());
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult resultVlrMinimo = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(
				aval.getAvaliadorExpressoes(), values);

		values.put("valorVenda", tbp.getValorVenda());
		UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult resultVlrSugerido = CoreUtilityFactory.getUtilityAvaliacaoExpressoes().processAndValidateValue(
				aval.getAvaliadorExpressoes(), values);

		// An evaluation returning null yields 0.0 for that value.
		Double valorMin = resultVlrMinimo != null ? resultVlrMinimo.getResultado() : 0.0;
		Double valorMax = resultVlrMaximo != null ? resultVlrMaximo.getResultado(): 0.0;
		Double valorSug = resultVlrSugerido != null ? resultVlrSugerido.getResultado(): 0.0;

		// The commission uses the computed suggested value as the unit price, and the base entry's
		// default percentage as the fallback when there is no commission expression.
		ComissaoItemPedido resultPercComissao = avaliaComissao(op, unid, rep, produto, dataEmissao, moeda, condicoesPagamento, parcelas, tipoFrete,
				empresa,valorSug, valorMin, valorMax, tbp.getPercComissaoPadrao(), 0.0, nrDiasMedios,natOP, usuario);

		ValoresPrecoItemPedido val = new ValoresPrecoItemPedido(op.getTipoTabelaPreco());
		val.setValorMaximo(valorMax);
		val.setValorMinimo(valorMin);
		val.setValorSugerido(valorSug);
		val.setValorCusto(tbp.getValorCusto());
		val.setComissaoItemPedido(resultPercComissao);
		// Only the suggested-value evaluation supplies the formula evaluator kept on the result.
		if(resultVlrSugerido!=null)
			val.setAvaliadorExpFormulasCalPreco(resultVlrSugerido.getAvaliadorExpressoesForm());
		return val; 
	}
	// Busca a condicao na ordem: pessoa do cliente, grupo de pessoas do cliente, representante/regiao,
	// pessoa do representante, regiao do cliente e, por fim, a tabela geral da empresa
	private TabelaPrecosDinamicaCond getCondicao(UnidadeFatCliente unidadeFatCliente, Empresa empresa, Representante representante, Produto produto) throws ExceptionService {
		TabelaPrecosDinamicaCond aval = null;
		// The client's person and the representative's person go through the same
		// getTabelaPessoaRegiao lookup, at the first and fourth steps.
		aval = CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabelaPessoaRegiao(unidadeFatCliente.getCliente().getPessoa(), empresa,produto);
		if (aval!= null){
			return aval;
		}

		aval = CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabelaGrupoPessoas(unidadeFatCliente.getCliente().getPessoa(), empresa,produto);
		if (aval!= null){
			return aval;
		}

		// Both region-based steps are skipped when the client's billing data has no dynamic-price
		// region; aval is then still null from the previous step, so the next check falls through.
		if (unidadeFatCliente.getCliente().getFaturamento().getRegiaoTabPrecoDinamica() != null){
			aval =  CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabelaRepresentanteRegiao(representante.getPessoa(),
					unidadeFatCliente.getCliente().getFaturamento().getRegiaoTabPrecoDinamica(), empresa,produto);}

		if (aval!= null){
			return aval;
		}

		aval = CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabelaPessoaRegiao(representante.getPessoa(), empresa,produto);
		if (aval!= null){
			return aval;
		}

		if (unidadeFatCliente.getCliente().getFaturamento().getRegiaoTabPrecoDinamica() != null){
			aval =  CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabela(unidadeFatCliente.getCliente().getFaturamento().getRegiaoTabPrecoDinamica(), empresa,produto);
		}

		if (aval!= null){
			return aval;
		}

		aval =  CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica().getTabela(empresa,produto);
		if (aval!= null){
			return aval;
		}
		// Reached only when every step found nothing; the message names the client unit,
		// representative, product and company, so the method never returns null.
		throw new ExceptionService("Nenhuma tabela dinamica encontrada para cliente: " + unidadeFatCliente.getDescricao() + "\n Representante: " + representante.getPessoa().getNome() + "\n Produto: " + produto.getNome()+ "\n empresa: "+ empresa.getPessoa().getNome()); 


	}
	/**
	 * Looks up the product in the condition's base price table and throws instead of returning
	 * null, so callers can dereference the result directly.
	 */
	private TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecosDinamicaCond aval, Produto produto) throws ExceptionService {
		TabelaPrecoBaseProduto t =  CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().getTabelaPrecoBaseProd(aval.getTabelaPrecoBase(), produto) ;
		if (t== null){
			throw new ExceptionService("Produto não está definido na tabela de precos base :" + aval.getTabelaPrecoBase().getDescricao() + " / "  + produto.getNome());
		}
		return t;
	}

	/**
	 * Called from calcularValores and directly by UtilCalcPrecosProduto; each call repeats the
	 * full condition lookup, so a missing condition throws here too.
	 */
	ComissaoItemPedido avaliaComissao(OpcoesFaturamento op, UnidadeFatCliente unid, Representante rep, Produto produto, Date dataEmissao,
			Moeda moeda, CondicoesPagamento condicoesPagamento, String parcelas,
			TipoFrete tipoFrete, Empresa empresa,Double valorUnitario, Double valorMin,Double valorMax, Double percComissao, Double percDesconto, Double nrDiasMedios, NaturezaOperacao natOP, Usuario usuario) throws ExceptionService {
		TabelaPrecosDinamicaCond aval = getCondicao(unid, empresa, rep, produto);		

		// Without a commission expression, or when it evaluates to null, a commission holding only
		// the given percentage is returned.
		if(aval.getAvaliadorExpressoesComissao()!= null){
			TabelaPrecoBaseProduto tbp = getTabelaPrecoBaseProd(aval, produto);

			Map values = buildMap(op, unid, rep, produto, moeda, condicoesPagamento, tbp, tipoFrete, empresa,
					natOP, usuario);
			// Unlike calcularValores, the caller's minimum, maximum, unit price and discount are
			// passed through, while valorVenda holds the base sale value rather than the given
			// unit price.
			values.put(tbp.getClass().getCanonicalName(), tbp);
			values.put("pre_valor_minimo_calc_ped", valorMin);
			values.put("pre_valor_maximo_calc_ped", valorMax);
			values.put("pre_valor_unitario_inf", valorUnitario);
			values.put("pre_perc_desconto_inf", percDesconto);
			values.put("pre_nr_dias_medios_cond_pag", nrDiasMedios);
			values.put("valorVenda", tbp.getValorVenda());
			UtilityAvaliacaoExpressoes.AvaliacaoExpressoesResult res = CoreUtilityFactory.getUtilityAvaliacaoExpressoes()
					.processAndValidateValue(aval.getAvaliadorExpressoesComissao(), values);
			if (res != null){
				// The evaluated percentage is returned together with the base entry's minimum and
				// maximum commission percentages and the formula evaluator used.
				ComissaoItemPedido c = new ComissaoItemPedido();
				c.setAvaliadorExpFormulasCalComissao(res.getAvaliadorExpressoesForm());
				c.setPercComissao(res.getResultado());
				c.setPercComissaoMax(tbp.getPercMaximoComissao());
				c.setPercComissaoMin(tbp.getPercMinimoComissao());
				return c;
			}
		}

		ComissaoItemPedido c = new ComissaoItemPedido();
		c.setPercComissao(percComissao);
		return c;
	}

	/**
	 * Keys are the canonical names of the declared types. Null arguments are left out, so
	 * expressions see missing keys rather than null values. The user's group is added under
	 * Grupo's name only when a user is given.
	 */
	private Map buildMap(OpcoesFaturamento opcoesFaturamento, UnidadeFatCliente unidadeFatCliente, Representante representante, Produto produto, Moeda moeda,
			CondicoesPagamento condicoesPagamento, TabelaPrecoBaseProduto tabPrecoBaseProduto, TipoFrete tipoFrete, Empresa empresa, NaturezaOperacao naturezaOperacao, Usuario usuario) {
		HashMap m = new HashMap();
		if (naturezaOperacao != null)
			m.put(NaturezaOperacao.class.getCanonicalName(), naturezaOperacao);
		if (opcoesFaturamento != null)
			m.put(OpcoesFaturamento.class.getCanonicalName(), opcoesFaturamento);
		if (unidadeFatCliente != null)
			m.put(UnidadeFatCliente.class.getCanonicalName(), unidadeFatCliente);
		if (representante != null)
			m.put(Representante.class.getCanonicalName(), representante);
		if (produto != null)
			m.put(Produto.class.getCanonicalName(), produto);
		if (moeda != null)
			m.put(Moeda.class.getCanonicalName(), moeda);
		if (condicoesPagamento != null)
			m.put(CondicoesPagamento.class.getCanonicalName(), condicoesPagamento);
		if (tipoFrete != null)
			m.put(TipoFrete.class.getCanonicalName(), tipoFrete);
		if (empresa != null)
			m.put(Empresa.class.getCanonicalName(), empresa);
		if (tabPrecoBaseProduto != null)
			m.put(TabelaPrecoBaseProduto.class.getCanonicalName(), tabPrecoBaseProduto);
		if (usuario != null)
			m.put(Usuario.class.getCanonicalName(), usuario);
		if (usuario != null)
			m.put(Grupo.class.getCanonicalName(), usuario.getGrupo());
		return m;

	}
}
