/*
 * Turns rows from the external order database into Pedido and ItemPedido objects, and builds the
 * SQL that reads those rows and writes status back. Each find*BDHorr and put*BDHorr method only
 * assembles SQL text into an IntegradorModel tagged SELECT or UPDATE and HORR; none of them runs
 * it. The put*BDMentor methods take a ResultSet from such a query and fill domain objects, looking
 * up each referenced entity through BaseCriteria searches. The item, observation and status
 * commands filter on numPedido, codRepresentante, codClone and codVisita, which are the values
 * putDadosPedidoBDMentor stores on each Pedido. A second group of methods builds the queries and
 * updates for client integration logs and their detail tables.
 */
package selverio.service.impl.importacaopedidohorr.importacao;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionModeloFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.impl.ValoresPrecoItemPedido;
import selverio.model.vo.Cliente;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemPedido;
import selverio.model.vo.ItemEmbalagemProduto;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.ItemPedidoEmbalagemProduto;
import selverio.model.vo.ItemPedidoFiscal;
import selverio.model.vo.MeioPagamento;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ObsFaturamento;
import selverio.model.vo.ObsIntFiscoPedido;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.Representante;
import selverio.model.vo.RepresentanteEmpresa;
import selverio.model.vo.SituacaoPedidos;
import selverio.model.vo.TipoFrete;
import selverio.model.vo.Transportador;
import selverio.model.vo.TransportadorRedespacho;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.importacaopedidohorr.IntegradorModel;
import selverio.service.impl.importacaopedidohorr.constants.ConstantsIntegrador;
import selverio.service.impl.importacaopedidohorr.constants.ConstantsTipoComandoBD;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Holds no instance state, so one instance can serve any number of calls; only the static logger
 * is shared.
 */
public class UtilPedidoVenda {

	private static Logger logger = Logger.getLogger(UtilPedidoVenda.class);

	/**
	 * Builds the query for pending orders. The column order fixes the indexes
	 * putDadosPedidoBDMentor reads: numPedido is 1, codCliente is 3, numPedidoERP is 17 and
	 * codClone is 20.
	 */
	public IntegradorModel findDadosPedidoVendaBDHorr()	{
		IntegradorModel i = new IntegradorModel();
		String comando = "select ";
		comando = comando + " \"numPedido\", \"codRepresentante\", \"codCliente\", ";
		comando = comando + " \"datEmissao\", ";
		comando = comando + " \"datEntrega\", ";
		comando = comando + " \"codCondicaoPagamento\", ";
		comando = comando + " \"codTipoPagamento\", ";
		comando = comando + " \"obsPedido\", ";
		comando = comando + " \"valPedido\", ";
		comando = comando + " \"valDesconto\", ";
		comando = comando + " \"perDesconto2\", ";
		comando = comando + " \"perFrete\", ";
		comando = comando + " \"perComissao\", ";
		comando = comando + " \"xTipoFrete\", ";
		comando = comando + " \"vlrFrete\", ";
		comando = comando + " \"codTransportadora\", ";
		comando = comando + " \"numPedidoERP\", ";
		comando = comando + " \"numPedidoCompra\", ";
		comando = comando + " \"codVisita\", ";
		comando = comando + " \"codClone\" ";
		comando = comando + " from \"PedidoVenda\" ";
		// limit 1 means each run of this query returns at most one pending order, so a list of
		// several orders needs several runs.
		comando = comando + " where \"situacao\" = 'N' limit 1;";
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Reads every row of rs and returns one Pedido per row that has a positive client code and a
	 * billing unit. Rows that fail either test are dropped, so an empty list means nothing usable
	 * came back. Each Pedido gets naturezaOperacao and situacaoPedido exactly as passed in. Its
	 * empresa is the one passed in unless the representative has an active link to a company.
	 * clientes is a list of maps read through the keys CLIENTE_CADASTRADO and CLIENTE_MENTOR.
	 */
	public List<Pedido> putDadosPedidoBDMentor(ResultSet rs, NaturezaOperacao naturezaOperacao, SituacaoPedidos situacaoPedido, Empresa empresa, OpcoesFaturamento opcoesFaturamento, List<HashMap> clientes) throws SQLException, ExceptionService {
		List<Pedido> pedidos = new ArrayList<>();
		while (rs.next()) {
			// JDBC getInt and getDouble return 0 for SQL NULL, so a missing code or value arrives
			// as 0 rather than null. getDate and getString do return null.
			Integer numPedidoMobile = rs.getInt(1);
			Integer codRepresentante = rs.getInt(2);
			Integer codCliente = rs.getInt(3);
			Date dataEmissao = rs.getDate(4);
			Date dataEntrega = rs.getDate(5);
			Integer codCondPagamento = rs.getInt(6);
			Integer codTipoPagamento = rs.getInt(7);
			String obsPedido = rs.getString(8);
			Double valPedido = rs.getDouble(9);
			Double valDesconto = rs.getDouble(10);
			Double percDesconto = rs.getDouble(11);
			Double percFrete= rs.getDouble(12);
			Double percComissao = rs.getDouble(13);
			String tipoFrete = rs.getString(14);
			Double valFrete = rs.getDouble(15);
			Integer codTransportadora = rs.getInt(16);
			String numPedidoERP = rs.getString(17);
			String numPedCliente = rs.getString(18);
			// The value is capped at 15 characters, but the length test runs on the trimmed text.
			// So 17 characters made up of 3 letters and 14 spaces pass unchanged, while 20 letters
			// are cut to their first 15.
			if(numPedCliente != null){
				if(numPedCliente.trim().length() > 15){
					numPedCliente = numPedCliente.substring(0,15);
				}
			}
			Integer codVisita = rs.getInt(19);
			Integer codClone = rs.getInt(20);
			// A code of 0 or less, which includes a NULL column, skips the row without any log
			// entry.
			if(codCliente > 0){
				UnidadeFatCliente unidadeFatCliente = findClientePorCodigo(codCliente);
				if(unidadeFatCliente == null){
					logger.warn("Cliente sem unidade de faturamento, pedido ignorado. Codigo Cliente: " + codCliente + " Pedido: " + numPedidoMobile);
					// Skipped rows are not added to the result, so the caller receives no Pedido
					// for them.
					continue;
				}
				// A null or non-numeric numPedidoERP yields null here, so the row becomes a new
				// Pedido. A numeric value loads the existing Pedido with that identificador, which
				// is then overwritten field by field below.
				Pedido p = findPedidoPorNumeroPedido(numPedidoERP);
				if(p == null){
					// Customer order number, registration date and mobile id are set only on a new
					// Pedido. A reused Pedido keeps the values it already had.
					p = new Pedido();
					p.setNrPedidoCliente(numPedCliente);
					p.setDataCadastro(new Date());
					// The BigInteger is built from the int's decimal text; a NULL numPedido
					// becomes 0.
					p.setIdPedidoMobile(new BigInteger(numPedidoMobile.toString()));
					p.setCodVisita(codVisita);
					p.setCodClone(codClone);

				}
				p.setCodVisita(codVisita);
				p.setCodClone(codClone);
				p.setRepresentante(findRepresentantePorCodigo(codRepresentante));
				System.out.println("Codigo Cliente: " + codCliente);

				p.setUnidadeFatCliente(unidadeFatCliente);
				System.out.println("Cliente: " + p.getUnidadeFatCliente().toString());
				//Códigos acima de 100000 identificam transportadores de redespacho
				if(codTransportadora > 100000){
					p.setTransportadorRedes(findTransportadorRedespachoPorCodigo(codTransportadora));
					p.setTransportador(opcoesFaturamento.getTransportador());
					//Se tiver observação do redespacho, será adicionado na observação para uso interno do fisco
					if(opcoesFaturamento.getObsFaturamentoRedespacho() != null && p.getTransportadorRedes() != null){
						// The redispatch billing note is added only when the options define one
						// and the redispatch carrier was actually found.
						p.getObservacaoIntFisco().add(getObsRedespacho(opcoesFaturamento.getObsFaturamentoRedespacho(), p));
					}
				}else{
					p.setTransportador(findTransportadorPorCodigo(codTransportadora));
				}
				// When the lookup found nothing, including a code of 0 with no carrier under that
				// id, the carrier falls back to the one in the client's billing data.
				if(p.getTransportador() == null){
					p.setTransportador(p.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
				}
				// The delivery date fills both the billing forecast and the departure forecast.
				p.setDataEmissao(dataEmissao);
				p.setDataPrevisaoFat(dataEntrega);
				p.setDataPrevisaoSaida(dataEntrega);
				p.setCondicoesPagamento(findCondPagamentoPorCodigo(codCondPagamento));
				// When the payment term's mutanteFixa flag is 1, its variable installments are
				// copied onto the order; findValoresComissao later reads them as condPagMut.
				if(p.getCondicoesPagamento() != null && p.getCondicoesPagamento().getMutanteFixa().equals((short) 1)){
					p.setCondPagMut(p.getCondicoesPagamento().getParcelasMutante());
				}
				// A means of payment tied to the payment term takes priority; the codTipoPagamento
				// from the row is used only when the term has none.
				if(p.getCondicoesPagamento() != null && p.getCondicoesPagamento().getMeioPagamento() != null){
					p.setMeioPagamento(p.getCondicoesPagamento().getMeioPagamento());
				}else{
					p.setMeioPagamento(findMeioPagamentoPorCodigo(codTipoPagamento));
				}
				// Plain concatenation with no separator; a missing billing observation adds nothing,
				// while a null obsPedido is still appended as the text "null".
				p.setObservacao(obsPedido + (p.getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido() != null ? p.getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido() : ""));
				// For every map marked CLIENTE_CADASTRADO true whose Mentor client has this row's
				// client code, a warning is appended to the observation with no separator. Two
				// matching maps append it twice.
				if(clientes != null){
					for (HashMap h : clientes) {
						Boolean clienteCadastrado = (Boolean) h.get("CLIENTE_CADASTRADO");
						Cliente c = (Cliente) h.get("CLIENTE_MENTOR");
						if(clienteCadastrado != null){
							if(clienteCadastrado == true){
								// The identifier is compared with codCliente as a boxed Long, so
								// it matches only when getIdentificador returns an equal Long.
								if(c.getIdentificador().equals(codCliente.longValue())){
									String obs = "";
									if(p.getObservacao() != null){
										obs = p.getObservacao();
									}
									obs = obs + "Cliente novo no Horr, mas ja existia no Mentor. Favor conferir cadastro!";
									p.setObservacao(obs);
								}
							}
						}
					}
				}
				// The gross total and the net total both take valPedido, and the total with taxes
				// starts at 0.
				p.setValorTotal(valPedido);
				p.setValorTotalBruto(valPedido);
				p.setValorTotalComImpostos(0.0);
				p.setValorDesconto(valDesconto);
				p.setValorFrete(valFrete);
				p.setPercFrete(percFrete);
				p.setPercDesconto(percDesconto);
				p.setPercComissao(percComissao);
				p.setTipoConsumidor(p.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
				// getTipoFrete selects the single TipoFrete whose fretePorConta is 0.
				p.setTipoFrete(getTipoFrete(tipoFrete));
				p.setNaturezaOperacao(naturezaOperacao);
				p.setSituacaoPedido(situacaoPedido);
				p.setEmpresa(empresa);
				// The order's company becomes that of the first RepresentanteEmpresa that has
				// ativo equal to 1 and a non-null empresa. If no link qualifies, the empresa
				// passed in stays.
				if(p.getRepresentante() != null){
					if(p.getRepresentante().getRepresentanteEmpresa() != null){
						for(Object o :p.getRepresentante().getRepresentanteEmpresa()) {
							RepresentanteEmpresa r = (RepresentanteEmpresa) o;
							if(r.getAtivo().shortValue() == 1){
								if(r.getEmpresa() != null){
									p.setEmpresa(r.getEmpresa());
									break;
								}
							}
						}
					}
				}
				pedidos.add(p);
			}
		}
		return pedidos;
	}

	/**
	 * Builds the query for one order's items. Each key value goes in single quotes, and the
	 * semicolon closes the statement after the last value. Column order matches the indexes read
	 * in putDadosItemPedidoBDMentor.
	 */
	public IntegradorModel findDadosPedidoVendaItemBDHorr(BigInteger numPedido, Long codRepresentante, Integer codVisita, Integer codClone)	{
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"numItem\", \"codProdutoCliente\", \"qtdPedida\", ";
		comando = comando + " \"valUnitario\", ";
		comando = comando + " \"perDesconto1\", ";
		comando = comando + " \"valPrecoFinal\", ";
		comando = comando + " \"codReferencia\", ";
		comando = comando + " \"codDetalheItem\", ";
		comando = comando + " \"observacao\", ";
		comando = comando + " \"perComissao\", ";
		comando = comando + " \"perDesconto2\", ";
		comando = comando + " \"codEmbalagem\", ";
		comando = comando + " \"qtdEmbalagem\" ";
		comando = comando + " from \"PedidoVendaItem\" ";
		comando = comando + " where \"numPedido\" = ";
										comando = comando + montarVariavelTextoAspaSimples(numPedido.toString(),"");
		comando = comando + " and \"codRepresentante\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codRepresentante.toString(),"");
		comando = comando + " and \"codClone\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codClone.toString(),"");
		comando = comando + " and \"codVisita\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codVisita.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Adds one ItemPedido to p for each row with a positive quantity whose product code matches a
	 * GradeCor. Each item gets prices, commission data, a fiscal model, one grade entry and
	 * possibly a package link. Other rows are dropped silently. The same p is returned, with its
	 * item list extended.
	 */
	public Pedido putDadosItemPedidoBDMentor(ResultSet rs, Pedido p, OpcoesFaturamento op, Usuario usuario) throws SQLException, ExceptionService {
		while (rs.next()) {
			Integer numItem = rs.getInt(1);
			// Column 2, codProdutoCliente, is read as the GradeCor identificador.
			Long idGradeCor = rs.getLong(2);
			Double qtde = rs.getDouble(3);
			Double valorUnitario = rs.getDouble(4);
			Double percDesconto1 = rs.getDouble(5);
			Double valorFinal = rs.getDouble(6);
			String obsItem = rs.getString(9);
			Double percComisisao = rs.getDouble(10);
			Double percDesconto2 = rs.getDouble(11);
			String codEmbalagem = rs.getString(12);
			Double nrEmbalagem = rs.getDouble(13);
			if(qtde > 0){
				GradeCor g = findGradeCorPorCodigo(idGradeCor);
				if(g != null){
					ItemPedido i = new ItemPedido();
					i.setNrSequencial(numItem);
					i.setNrItemPedido(numItem.longValue());
					i.setProduto(g.getProdutoGrade().getProduto());
					i.setPedido(p);
					i.setQuantidadeTotal(qtde);
					// Example with valUnitario 10, valPrecoFinal 9 and qtdPedida 3. With
					// perDesconto1 at 0, the unit price is 10, the total 27 and the gross total
					// 30. With perDesconto1 above 0, the unit price is 9 and both totals are 27.
					if(percDesconto1 > 0){
						i.setValorUnitario(valorFinal);
						i.setValorTotal(i.getValorUnitario() * i.getQuantidadeTotal());
						i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
					}else{
						i.setValorUnitario(valorUnitario);
						i.setValorTotal(valorFinal * i.getQuantidadeTotal());
						i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
					}
					// This pass runs only for unit prices above 1 with arredondarVlrItem set to 1,
					// so a unit price of 0.80 keeps the raw values. It runs before
					// findValoresComissao, so getValorDescFinanceiro returns whatever a newly
					// created ItemPedido holds.
					if(i.getValorUnitario() > 1){
						if(op.getArredondarVlrItem() != null && op.getArredondarVlrItem().shortValue() == 1){
							Double valorUnitarioTemp = valorUnitario;
							Double valorFinalTemp = valorFinal;
							if(percDesconto1 > 0){
								i.setValorUnitario(valorFinalTemp);
								if(op.getUsarValorOriginalItemPedido().shortValue() == 1){
									i.setValorUnitario(i.getValorUnitario() - i.getValorDescFinanceiro());
								}
								i.setValorTotal(i.getValorUnitario() * i.getQuantidadeTotal());
								i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
							}else{
								i.setValorUnitario(valorUnitarioTemp);
								if(op.getUsarValorOriginalItemPedido().shortValue() == 1){
									i.setValorUnitario(i.getValorUnitario() - i.getValorDescFinanceiro());
								}
								i.setValorTotal(valorFinalTemp * i.getQuantidadeTotal());
								i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
							}
						}
					}

					// The unit price at this point is the value sent to the pricing service. The
					// call also sets valorDescFinanceiro, which the next block subtracts.
					findValoresComissao(i, p, op, usuario);

					// Repeats the pricing with both prices rounded by arrredondarNumero. It
					// subtracts the financial discount that the service has now filled in when
					// usarValorOriginalItemPedido is 1. Example: unit 10, discount 0.5, quantity 3
					// and no perDesconto1 give a unit price of 9.5 and a gross total of 28.5. The
					// total stays at the rounded valorFinal times 3.
					if(i.getValorUnitario() > 1){
						if(op.getArredondarVlrItem() != null && op.getArredondarVlrItem().shortValue() == 1){
							valorUnitario = ContatoFormatUtil.arrredondarNumero(valorUnitario,2,4);
							valorFinal = ContatoFormatUtil.arrredondarNumero(valorFinal,2,4);
							if(percDesconto1 > 0){
								i.setValorUnitario(valorFinal);
								if(op.getUsarValorOriginalItemPedido().shortValue() == 1){
									i.setValorUnitario(i.getValorUnitario() - i.getValorDescFinanceiro());
								}
								i.setValorTotal(i.getValorUnitario() * i.getQuantidadeTotal());
								i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
							}else{
								i.setValorUnitario(valorUnitario);
								if(op.getUsarValorOriginalItemPedido().shortValue() == 1){
									i.setValorUnitario(i.getValorUnitario() - i.getValorDescFinanceiro());
								}
								i.setValorTotal(valorFinal * i.getQuantidadeTotal());
								i.setValorTotalBruto(i.getValorUnitario() * i.getQuantidadeTotal());
							}
						}
					}

					// The item's discount percentage comes from perDesconto2, column 11, not from
					// perDesconto1.
					i.setPercDesconto(percDesconto2);
					i.setInfoAdicionalItem(obsItem);
					// Every imported item uses conversion factor 1 and type code 0 for discount,
					// freight, accessory expenses and insurance.
					i.setFatorConversao(1.0);
					i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
					i.setTipoDesconto((short) 0);
					i.setTipoFrete((short) 0);
					i.setTipoDespAcessoria((short) 0);
					i.setTipoSeguro((short) 0);
					// The item needs its pedido and produto before this call, because the fiscal
					// model search reads both from it.
					procurarModelosFiscais(i);
					// The item and its ItemPedidoFiscal point to each other.
					ItemPedidoFiscal ii = new ItemPedidoFiscal();
					ii.setItemPedido(i);
					i.setItemPedidoFiscal(ii);
					// A single grade entry carries the full quantity for the GradeCor found above.
					GradeItemPedido gp = new GradeItemPedido();
					gp.setQuantidade(qtde);
					gp.setItemPedido(i);
					gp.setQuantidade(qtde);
					gp.setGradeCor(g);
					i.getGradeItemPedido().add(gp);
					p.getItemPedido().add(i);

					// A package link is made only when the package count is positive and the
					// package code is non-blank. The code is parsed untrimmed, so text such as "
					// 5" or "A1" throws NumberFormatException. That exception is not caught here
					// and ends the whole method.
					if(nrEmbalagem > 0 && codEmbalagem != null && codEmbalagem.trim().length() > 0){
						Long idEmbalagem = new Long(codEmbalagem);
						BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemEmbalagemProduto().getVOClass());
						bc.and().equal("embalagemProduto.produto", i.getProduto());
						bc.and().equal("embalagem.identificador", idEmbalagem);
						// Looks up the package entry for this product and package id; when none is
						// found, the item is kept without a package link.
						ItemEmbalagemProduto itemEmbalagemProduto = (ItemEmbalagemProduto) CoreService.executeSearchUniqueResult(bc);
						if(itemEmbalagemProduto != null){
							ItemPedidoEmbalagemProduto itemEmb = new ItemPedidoEmbalagemProduto();
							itemEmb.setEmbalagem(itemEmbalagemProduto.getEmbalagem());
							itemEmb.setNrEmbalagem(nrEmbalagem);
							itemEmb.setQtdePorEmbalagem(itemEmbalagemProduto.getQuantidade());
							itemEmb.setItemPedido(i);
							i.getItemPedidoEmbalagemProduto().add(itemEmb);
						}
					}
				}
			}
		}
		return p;
	}

	/**
	 * Wraps text in single quotes, doubles any quote inside it and appends ultCaracter. For
	 * example, O'K with ";" becomes 'O''K';. A null text becomes the quoted word null.
	 */
	private String montarVariavelTextoAspaSimples(String texto, String ultCaracter){
		String s = "'";
		s = s + (texto != null ? texto.replace("'", "''") : texto);
		s = s + "'";
		s = s + ultCaracter;
		return s;
	}

	/**
	 * Wraps text in double quotes and appends ultCaracter, leaving any quote inside the text as it
	 * is.
	 */
	private String montarVariavelTextoAspaDupla(String texto, String ultCaracter){
		String s = "\"";
		s = s + texto;
		s = s + "\"";
		s = s + ultCaracter;
		return s;
	}

	/**
	 * Builds a quoted value from characters 7–8, 5–6 and 0–3 of texto, joined by hyphens. Text
	 * shorter than 9 characters throws StringIndexOutOfBoundsException.
	 */
	private String montarVariavelData(String texto, String ultCaracter){
		String s = "'";
		s = s + texto.substring(7, 9);
		s = s + "-";
		s = s + texto.substring(5, 7);;
		s = s + "-";
		s = s + texto.substring(0, 4);;
		s = s + "'";
		s = s + ultCaracter;
		return s;
	}

	/**
	 * Writes the number unquoted, through its toString, and then appends ultCaracter.
	 */
	private String montarVariavelInteger(Number texto, String ultCaracter){
		String s = texto.toString();
		s = s + ultCaracter;
		return s;
	}

	/**
	 * Finds the Pedido whose identificador is numPedidoERP read as a number. For example, "123"
	 * searches for id 123, while null or "12A" fails to parse and returns null without any search.
	 */
	private Pedido findPedidoPorNumeroPedido(String numPedidoERP) throws ExceptionService {
		Long numero = 0L;
		try {
			numero = new Long(numPedidoERP);
		} catch (Exception e) {
			return null;
		}
		if(numPedidoERP != null){
			BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedido().getVOClass());
			bc.and().equal("identificador", numero);
			return (Pedido) CoreService.executeSearchUniqueResult(bc);
		}
		return null;
	}

	/**
	 * Like the other find*PorCodigo lookups, its argument is a boxed rs.getInt value, so it is
	 * never null here. putDadosPedidoBDMentor treats a null result as not found.
	 */
	private Representante findRepresentantePorCodigo(Integer codRepresentante) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());
		bc.and().equal("identificador", codRepresentante.longValue());
		return (Representante) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Matches on the client's identificador, not the billing unit's, so a client code leads to its
	 * UnidadeFatCliente.
	 */
	private UnidadeFatCliente findClientePorCodigo(Integer codCliente) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
		bc.and().equal("cliente.identificador", codCliente.longValue());
		return (UnidadeFatCliente) CoreService.executeSearchUniqueResult(bc);
	}

	private Transportador findTransportadorPorCodigo(Integer codTransportador) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTransportador().getVOClass());
		bc.and().equal("identificador", codTransportador.longValue());
		return (Transportador) CoreService.executeSearchUniqueResult(bc);
	}

	private TransportadorRedespacho findTransportadorRedespachoPorCodigo(Integer codTransportador) throws ExceptionService {
		// Undoes the 100000 offset that putDadosPedidoBDMentor uses to mark redispatch carriers,
		// so 100025 becomes 25.
		codTransportador = codTransportador - 100000;
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTransportadorRedespacho().getVOClass());
		bc.and().equal("identificador", codTransportador.longValue());
		return (TransportadorRedespacho) CoreService.executeSearchUniqueResult(bc);
	}

	private CondicoesPagamento findCondPagamentoPorCodigo(Integer codCondPagamento) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
		bc.and().equal("identificador", codCondPagamento.longValue());
		return (CondicoesPagamento) CoreService.executeSearchUniqueResult(bc);
	}

	private MeioPagamento findMeioPagamentoPorCodigo(Integer codTipoPagamento) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
		bc.and().equal("identificador", codTipoPagamento.longValue());
		return (MeioPagamento) CoreService.executeSearchUniqueResult(bc);
	}

	private GradeCor findGradeCorPorCodigo(Long idGradeCor) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGradeCor().getVOClass());
		bc.and().equal("identificador", idGradeCor);
		return (GradeCor) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Marks the external order as processed ('S') and writes p's identificador into numPedidoERP.
	 * A later import can then find the same Pedido through findPedidoPorNumeroPedido. p must
	 * already have an identificador, idPedidoMobile, a representative, codClone and codVisita, or
	 * toString throws NullPointerException.
	 */
	public IntegradorModel putStatusPedidoVendaBDHorr(Pedido p){
		IntegradorModel i = new IntegradorModel();
		String comando = "update \"PedidoVenda\" set";
		comando = comando + " \"situacao\" = 'S', \"numPedidoERP\" = ";
											comando = comando + montarVariavelTextoAspaSimples(p.getIdentificador().toString(),"");
		comando = comando + " where \"numPedido\" = ";
										comando = comando + montarVariavelTextoAspaSimples(p.getIdPedidoMobile().toString(),"");
		comando = comando + " and \"codRepresentante\" = ";
										comando = comando + montarVariavelTextoAspaSimples(p.getRepresentante().getIdentificador().toString(),"");
		comando = comando + " and \"codClone\" = ";
										comando = comando + montarVariavelTextoAspaSimples(p.getCodClone().toString(),"");
		comando = comando + " and \"codVisita\" = ";
										comando = comando + montarVariavelTextoAspaSimples(p.getCodVisita().toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.UPDATE);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Always returns the single TipoFrete whose fretePorConta is 0, or null when there is none.
	 */
	private TipoFrete getTipoFrete(String tipoFrete) throws ExceptionService {
		Short fretePorConta = (short) 0;
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoFrete().getVOClass());
		bc.and().equal("fretePorConta", fretePorConta);
		return (TipoFrete) CoreService.executeSearchUniqueResult(bc);
	}

	/**
	 * Sets the item's fiscal model to the first result of the fiscal-model search. It does nothing
	 * when the order lacks a natureza or billing unit, or the item lacks a product. Service errors
	 * and a missing model are only logged, which leaves the item without a model.
	 */
	private void procurarModelosFiscais(ItemPedido i){
		if(i.getPedido().getNaturezaOperacao() != null && i.getProduto() != null && i.getPedido().getUnidadeFatCliente() != null){
			String cnpjCPF = "";
			String inscEstadual = "";
			if(i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null){
				cnpjCPF = i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj() != null ? i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj() : "";
				inscEstadual = i.getPedido().getUnidadeFatCliente().getPessoa().getComplemento().getInscEst() != null ? i.getPedido().getUnidadeFatCliente().getPessoa().getComplemento().getInscEst() : "";
			}

			try {
				// The search uses the billing unit's city state, CNPJ and state-taxpayer flag, the
				// client's category and SUFRAMA flag, and the order's company. A null anywhere
				// along these chains throws NullPointerException, which neither catch handles.
				List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(i.getPedido().getNaturezaOperacao(), i.getProduto(), i.getPedido().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), i.getPedido().getUnidadeFatCliente().getPessoa().getComplemento().getCnpj(), i.getPedido().getUnidadeFatCliente().getPessoa().getComplemento().getContribuinteEstado(), i.getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), i.getPedido().getEmpresa());
				if (dados != null && (!dados.isEmpty())) {
					i.setModeloFiscal((ModeloFiscal) dados.get(0));
				}
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
			} catch (ExceptionModeloFiscalNotFound ex) {
				logger.error(ex.getClass(), ex);
			}
		}
	}

	/**
	 * Sends the order, item and options as attributes of a CoreRequestContext to the order
	 * service's avaliarCalcularPrecosItemPed operation. The returned commission, price limits,
	 * cost, bonus and promotional discount are copied onto the item only when the result and its
	 * comissaoItemPedido are both non-null. A service failure logs only its message and leaves the
	 * item unchanged.
	 */
	private void findValoresComissao(ItemPedido i, Pedido p, OpcoesFaturamento op, Usuario usuario) {
		CoreRequestContext cq = new CoreRequestContext();
		// The average number of days is derived from the payment term and any variable
		// installments, then passed as a double.
		Integer nrDiasMedios = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(p.getCondicoesPagamento(), p.getCondPagMut());
		cq.setAttribute("condicoesPagamento", p.getCondicoesPagamento());
		cq.setAttribute("moeda", op.getMoeda());
		cq.setAttribute("empresa", p.getEmpresa());
		cq.setAttribute("usuario", usuario);
		cq.setAttribute("dataEmissao", p.getDataEmissao());
		cq.setAttribute("tipoFrete", p.getTipoFrete());
		cq.setAttribute("unidadeFatCliente", p.getUnidadeFatCliente());
		cq.setAttribute("representante", p.getRepresentante());
		cq.setAttribute("produto", i.getProduto());
		cq.setAttribute("parcelas", p.getCondPagMut());
		cq.setAttribute("nrDiasMedios", nrDiasMedios.doubleValue());
		cq.setAttribute("opcoesFaturamento", op);
		cq.setAttribute("naturezaOperacao", p.getNaturezaOperacao());
		cq.setAttribute("valorUnitario", i.getValorUnitario());

		if(i.getProduto().getIdentificador().equals(7358L)){
			System.out.println("teste");
		}

		try {
			ValoresPrecoItemPedido val = (ValoresPrecoItemPedido) CoreServiceFactory.getServicePedido().execute(cq, "avaliarCalcularPrecosItemPed");
			if(val != null){
				if(val.getComissaoItemPedido() != null){
					i.setPercComissao(val.getComissaoItemPedido().getPercComissao());
					i.setPercComissaoMax(val.getComissaoItemPedido().getPercComissaoMax());
					i.setPercComissaoMin(val.getComissaoItemPedido().getPercComissaoMin());
					i.setValorMaximo(val.getValorMaximo());
					i.setValorSugerido(val.getValorSugerido());
					i.setValorCusto(val.getValorCusto());
					i.setPercBonusRep(val.getPercBonus());
					i.setValorMinimo(val.getValorMinimo());
					i.setValorDescFinanceiro(val.getValorDescontoPromo());
					i.setTabDesFinancProduto(val.getTabelaDescontoPromo());
					i.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
					i.setFormTabDinCalcComissao(val.getAvaliadorExpFormulasCalPreco());

					System.out.println("Perc. Comissao: " + val.getComissaoItemPedido().getPercComissao());
					System.out.println("Perc. Comissao Max: " + val.getComissaoItemPedido().getPercComissaoMax());
					System.out.println("Perc. Comissao Min: " + val.getComissaoItemPedido().getPercComissaoMin());
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
		}
	}

	/**
	 * Builds the query for an order's observation lines, filtered by the same four key values as
	 * the item query.
	 */
	public IntegradorModel findDadosPedidoVendaObservacaoBDHorr(BigInteger numPedido, Long codRepresentante, Integer codVisita, Integer codClone) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"descricao\" ";
		comando = comando + " from \"PedidoVendaObservacao\" ";
		comando = comando + " where \"numPedido\" = ";
								comando = comando + montarVariavelTextoAspaSimples(numPedido.toString(),"");
		comando = comando + " and \"codRepresentante\" = ";
								comando = comando + montarVariavelTextoAspaSimples(codRepresentante.toString(),"");
		comando = comando + " and \"codClone\" = ";
								comando = comando + montarVariavelTextoAspaSimples(codClone.toString(),"");
		comando = comando + " and \"codVisita\" = ";
								comando = comando + montarVariavelTextoAspaSimples(codVisita.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Joins every description with no separator and stores the result in observacaoUsoInterno,
	 * replacing any earlier value. Rows "A" and "B" give "AB", a NULL row adds the text null, and
	 * no rows give an empty string.
	 */
	public void putDadosPedidoVendaObservacaoBDMentor(ResultSet rs, Pedido p) throws SQLException, ExceptionService {
		StringBuilder sb = new StringBuilder();
		while (rs.next()) {
			String obsItem = rs.getString(1);
			sb.append(obsItem);
		}
		p.setObservacaoUsoInterno(sb.toString());
	}

	/**
	 * Wraps the redispatch billing note in a fiscal observation that points back to p.
	 */
	private ObsIntFiscoPedido getObsRedespacho(ObsFaturamento obsFaturamentoRedespacho, Pedido p) {
		ObsIntFiscoPedido obs = new ObsIntFiscoPedido();
		obs.setObservacaoFaturamento(obsFaturamentoRedespacho);
		obs.setPedido(p);
		return obs;
	}

	/**
	 * Selects every unprocessed ('N') log entry of type 'I'. Unlike the order query there is no
	 * limit, so all pending entries come back at once.
	 */
	public IntegradorModel findDadosClienteIntegracaoLogInsercaoBDHorr() {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"codLog\", \"codRepresentante\", \"codCliente\", ";
		comando = comando + " \"codClone\" ";
		comando = comando + " from \"ClienteIntegracaoLog\" ";
		comando = comando + " where \"xProcessado\" = 'N' and \"xTipo\" = 'I'";
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Builds the query for the client registration data tied to one log entry and client code.
	 */
	public IntegradorModel findDadosClienteIntegracaoInsercaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"razaoSocial\", \"nomeFantasia\", \"xTipoPessoa\", ";
		comando = comando + " \"CNPJ\", ";
		comando = comando + " \"IE\", ";
		comando = comando + " \"codTipoPagamento\", ";
		comando = comando + " \"codCondicaoPagamento\", ";
		comando = comando + " \"codAtividade\", ";
		comando = comando + " \"codAssociacao\", ";
		comando = comando + " \"obsFinanceiro\", ";
		comando = comando + " \"codCategoria\", ";
		comando = comando + " \"codSuframa\",";
		comando = comando + " \"codTransportadora\"";
		comando = comando + " from \"ClienteIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Builds the query for the address rows tied to one log entry and client code.
	 */
	public IntegradorModel findDadosClienteEnderecoIntegracaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"logradouro\", \"numero\", \"bairro\", ";
		comando = comando + " \"cep\", ";
		comando = comando + " \"fone\", ";
		comando = comando + " \"referencia\", ";
		comando = comando + " \"cidade\", ";
		comando = comando + " \"UF\" ";
		comando = comando + " from \"ClienteEnderecoIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Moves every pending ('N') order of one representative from the external client code to the
	 * Mentor client code. putDadosPedidoBDMentor then looks up that code as cliente.identificador.
	 */
	public IntegradorModel putClientePedidoVendaBDHorr(Long idClienteHorr, Long idRepresentanteHorr, Long idClienteMentor){
		IntegradorModel i = new IntegradorModel();
		String comando = "update \"PedidoVenda\" set";
		comando = comando + " \"codCliente\" = ";
											comando = comando + montarVariavelTextoAspaSimples(idClienteMentor.toString(),"");
		comando = comando + " where \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(idClienteHorr.toString(),"");
		comando = comando + " and \"codRepresentante\" = ";
										comando = comando + montarVariavelTextoAspaSimples(idRepresentanteHorr.toString(),"");
		comando = comando + " and \"situacao\" = ";
										comando = comando + montarVariavelTextoAspaSimples("N",";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.UPDATE);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * The "," suffix after 'S' separates the two SET assignments. For log 7 and client 42 the SQL
	 * ends set "xProcessado" = 'S',"codCliente" = '42' where "codLog" = '7';
	 */
	public IntegradorModel putClienteIntegracaoLogBDHorr(Long idLog, Long idClienteMentor){
		IntegradorModel i = new IntegradorModel();
		String comando = "update \"ClienteIntegracaoLog\" set";
		comando = comando + " \"xProcessado\" = ";
											comando = comando + montarVariavelTextoAspaSimples("S",",");
		comando = comando + "\"codCliente\" = ";
											comando = comando + montarVariavelTextoAspaSimples(idClienteMentor.toString(),"");
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(idLog.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.UPDATE);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Marks one log entry as processed without touching its client code.
	 */
	public IntegradorModel putClienteIntegracaoLogAtualizacaoBDHorr(Long idLog){
		IntegradorModel i = new IntegradorModel();
		String comando = "update \"ClienteIntegracaoLog\" set";
		comando = comando + " \"xProcessado\" = ";
											comando = comando + montarVariavelTextoAspaSimples("S","");
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(idLog.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.UPDATE);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * The " " suffix keeps a space between the city value and the following "and". A null city or
	 * state becomes the quoted word null.
	 */
	public IntegradorModel findCidadeBDHorr(String nomeCidade, String uf) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"codIBGE\" ";
		comando = comando + " from \"Cidade\" ";
		comando = comando + " where \"nomCidade\" =";
										comando = comando + montarVariavelTextoAspaSimples(nomeCidade," ");
		comando = comando + " and \"uf\" = ";
										comando = comando + montarVariavelTextoAspaSimples(uf,";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Builds the query for the email type and address rows tied to one log entry and client code.
	 */
	public IntegradorModel findDadosClienteEmailIntegracaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"xTipo\", \"email\" ";
		comando = comando + " from \"ClienteEmailIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Builds the query for the partner rows, CPF and name, tied to one log entry and client code.
	 */
	public IntegradorModel findDadosClienteSocioIntegracaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"CPF\", \"nome\" ";
		comando = comando + " from \"ClienteSocioIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	/**
	 * Builds the query for the commercial reference rows, name and phone, tied to one log entry
	 * and client code.
	 */
	public IntegradorModel findDadosClienteReferenciaComercialIntegracaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"nomeRefComercial\", \"foneRefComercial\" ";
		comando = comando + " from \"ClienteReferenciaComercialIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}
	//atualizacao cliente e pedido - inicio

	public IntegradorModel findDadosClienteIntegracaoLogAtualizacaoBDHorr() {
		// Selects unprocessed log entries of type 'A' that already carry a client code. These are
		// the counterpart of the type 'I' entries read by
		// findDadosClienteIntegracaoLogInsercaoBDHorr.
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"codLog\", \"codRepresentante\", \"codCliente\", ";
		comando = comando + " \"codClone\" ";
		comando = comando + " from \"ClienteIntegracaoLog\" ";
		comando = comando + " where \"xProcessado\" = 'N' and \"xTipo\" = 'A' and \"codCliente\" > '0'";
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	public IntegradorModel findDadosClienteIntegracaoAtualizacaoBDHorr(Integer codLog, Integer codCliente) {
		IntegradorModel i = new IntegradorModel();
		String comando = "select";
		comando = comando + " \"razaoSocial\", \"nomeFantasia\", \"xTipoPessoa\", ";
		comando = comando + " \"CNPJ\", ";
		comando = comando + " \"IE\", ";
		comando = comando + " \"codTipoPagamento\", ";
		comando = comando + " \"codCondicaoPagamento\", ";
		comando = comando + " \"codAtividade\", ";
		comando = comando + " \"codAssociacao\", ";
		comando = comando + " \"obsFinanceiro\", ";
		comando = comando + " \"codCategoria\", ";
		comando = comando + " \"codSuframa\",";
		comando = comando + " \"codTransportadora\"";
		comando = comando + " from \"ClienteIntegracao\" ";
		comando = comando + " where \"codLog\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codLog.toString(),"");
		comando = comando + " and \"codAtividade\" = ";
										// Same columns as
										// findDadosClienteIntegracaoInsercaoBDHorr, but only rows
										// whose codAtividade equals '99' are returned.
										comando = comando + montarVariavelTextoAspaSimples("99","");
		comando = comando + " and \"codCliente\" = ";
										comando = comando + montarVariavelTextoAspaSimples(codCliente.toString(),";");
		i.setComandoSql(comando);
		i.setTipo(ConstantsTipoComandoBD.SELECT);
		i.setMentorHorr(ConstantsIntegrador.HORR);
		return i;
	}

	//atualizacao cliente e pedido - fim

}
