/*
 * Builds LancamentoCtbGerencial entries from titles, invoice items, orders, assets and bank
 * movements, and either returns them or attaches them to a Titulo's entry list. The two rateio
 * methods group item values by PlanoContaGerencial, then split each account's value over the
 * titles in proportion to each title's share of the titles' total. Shares are rounded to two
 * decimals, and the last account reached gets the difference between the title value and what was
 * already allotted. For an own-issued invoice, entries for the não destacado discount, freight,
 * insurance and accessory-expense amounts are built first, and their sum is deducted before that
 * difference. Renegotiation reuses the account and cost-center percentages of the old titles to
 * split the new ones, while the remaining methods fill one entry per title or per document from
 * fixed debCred, tipoLancamento and provRealizado codes.
 */
package selverio.utilities.impl.lancamentogerencial;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.ApuracaoLocacaoContrato;
import selverio.model.vo.ApuracaoLocacaoContratoBem;
import selverio.model.vo.Bem;
import selverio.model.vo.CancAntecTitulos;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Cte;
import selverio.model.vo.DepreciacaoBem;
import selverio.model.vo.DevolucaoPedComercio;
import selverio.model.vo.DevolucaoVendas;
import selverio.model.vo.DuplicataTransporte;
import selverio.model.vo.Empresa;
import selverio.model.vo.FechamAdiantamentoViagem;
import selverio.model.vo.GradeItemNotaTerceiros;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.IntegCustoProdVendidoData;
import selverio.model.vo.IntegCustoProdVendidoItem;
import selverio.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.ItemPedidoComercio;
import selverio.model.vo.LancCtoItemNota;
import selverio.model.vo.LancCtoSaidaItemNota;
import selverio.model.vo.LancamentoCentroCusto;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.LancamentoEventoCooperado;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.OrdemServicoInspecao;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoContaBemDepreciacao;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.RenegociacaoTitulos;
import selverio.model.vo.Rps;
import selverio.model.vo.SegundaViaDocumento;
import selverio.model.vo.TipoBem;
import selverio.model.vo.TipoDepreciacao;
import selverio.model.vo.TipoOperacaoGeracaoFaturamento;
import selverio.model.vo.Titulo;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Has no instance fields; every method works only on its arguments and the objects reachable from
 * them, changing titles in place where noted.
 */
public class UtilityLancamentosGerenciais {

	private static Logger logger = Logger.getLogger(UtilityLancamentosGerenciais.class);	
	
	/**
	 * Splits the grouped item values over the titles. For each title, every non-null account gets
	 * round2(titleValue / totalOfTitles × accountValue), except the last account reached, which
	 * gets |titleValue − sum already allotted|, so rounding loss lands there. Example: titles of
	 * 60 and 40 and accounts A=70 and B=30; for the 60 title, A gets 42 and B gets |60 − 42| = 18.
	 * debCred is 0 when the title's pagRec is 0 and 1 otherwise, and no cost center is set.
	 */
	public void criarLancamentosCTBGerencial(List itensNota,List titulos,Empresa emp){
		
		// Keys are accounts, including null when some item has none; values are the summed Double
		// amounts per account.
		HashMap pc = getPlanoContas(itensNota);
		Double valorTotalTitulos = getValorTotalTitulos(titulos);
		for (Object ob : titulos) {
			Titulo t = (Titulo) ob;
			
			Set keys = pc.keySet();
			
			// An existing list is emptied and reused, so entries from an earlier run are replaced,
			// not added to.
			List<LancamentoCtbGerencial> lanc = t.getLancCtbGerencial();
			if (lanc==null){
				lanc = new ArrayList<LancamentoCtbGerencial>();
			}else{
				lanc.clear();
			}
			
			int count= 0;
			double valorAcumulado = 0d;
			for (Object o : keys) {
				if (o != null) {
					Double valorConta = (Double)pc.get(o);
					final LancamentoCtbGerencial l = new LancamentoCtbGerencial();
					l.setProvRealizado(t.getProvisao());
					
					// The title's share of the total times the account value. Example: 60 / 100 ×
					// 70 = 42.0 after rounding.
					Double valorLanc = ContatoFormatUtil.arrredondarNumero((t.getValor()/valorTotalTitulos) * valorConta,2);
					// count only advances for non-null keys, so the last account processed has
					// count equal to the number of non-null keys minus one. A null key, when
					// present, is removed from pc.size() by subtracting 2 instead of 1. This holds
					// in whatever order the HashMap iterates.
					if (count == (pc.size() - (pc.containsKey(null) ? 2 : 1))){
						l.setValor(Math.abs(t.getValor() - valorAcumulado));	
					}else{
						l.setValor(valorLanc);	
					}
					// The rounded share is accumulated, not the value set on the last entry; the
					// sum is only read before the last account.
					valorAcumulado += valorLanc;
					
					if (t.getPagRec() == 0){
						l.setDebCred((short) 0);
					} else {
						l.setDebCred((short) 1);
					}
					l.setHistorico("Titulo/Parcela: "+ t.getNumParcTituloEstnota() + ". Pessoa: " + t.getPessoa().getNome());
					// Long person names can push the text past 500 characters; only the first 500
					// are kept.
					if (l.getHistorico().length()>500){
						l.setHistorico(l.getHistorico().substring(0, 500));
					} 
					l.setCentroCusto(null);
					l.setTipoLancamento((short) 0);
					l.setPlanoContaGerencial((PlanoContaGerencial)o);
					l.setDataCadastro(t.getDataCompetencia());
					l.setDataPrevista(t.getDataVencimento());
					l.setEmpresa(emp);
					count ++;
					lanc.add(l);
				}
			}
			// A title whose list was null, and whose accounts were all null, keeps its null list.
			if (!lanc.isEmpty()){
				t.setLancCtbGerencial(lanc);
			}			
		}

	}	
	
	/**
	 * Own-issued invoice variant. setLancamentosValoresNaoDestacadosNotaPropria runs first and
	 * replaces every title's list with the não destacado entries; this loop then appends the
	 * per-account entries to that same list. Each account's amount is its item total minus the não
	 * destacado amounts that got an entry of their own, so those values are not counted twice.
	 */
	public void criarLancamentosCTBGerencialNotaPropria(List<ItemNotaFiscalPropria> itensNota,List titulos,Empresa emp,
			PlanoContaGerencial planoGerencialDescontosNaoDest,
			PlanoContaGerencial planoGerencialFreteNaoDest,
			PlanoContaGerencial planoGerencialSeguroNaoDest,
			PlanoContaGerencial planoGerencialDespAcesNaoDest){
		
		HashMap pc = getPlanoContasNotaPropria(itensNota,planoGerencialDescontosNaoDest,
				planoGerencialFreteNaoDest,planoGerencialSeguroNaoDest,planoGerencialDespAcesNaoDest);
		Double valorTotalTitulos = getValorTotalTitulos(titulos);
		// Must run before the loop. It gives each title the fresh list the loop appends to without
		// a null check, and that list's sum becomes the amount deducted from the last account.
		setLancamentosValoresNaoDestacadosNotaPropria(titulos,itensNota,emp,planoGerencialDescontosNaoDest,
				planoGerencialFreteNaoDest,planoGerencialSeguroNaoDest,planoGerencialDespAcesNaoDest);
		for (Object ob : titulos) {
			Titulo t = (Titulo) ob;
			// Summed before this title's account entries are appended, so it covers only the não
			// destacado entries.
			Double valorAcumuladoNaoDestacado = getValoresLancamentosGerenciaisNaoDestacado(t);
			Set keys = pc.keySet();
			
			final List<LancamentoCtbGerencial> lanc = t.getLancCtbGerencial();
						
			int count= 0;
			double valorAcumulado = 0d;
			for (Object o : keys) {
				if (o != null) {
					HashMap h = (HashMap)pc.get(o);
					Double valorTotal = (Double) h.get("valorTotal");
					Double valorDescontoNaoDest = (Double) h.get("valorDescontoNaoDest");
					Double valorFreteNaoDest = (Double) h.get("valorFreteNaoDest");
					Double valorSeguroNaoDest = (Double) h.get("valorSeguroNaoDest");
					Double valorDespNaoAcesNaoDest = (Double) h.get("valorDespAcesNaoDest");
					
					// Example: items of account A totalling 110, with 10 of não destacado freight
					// and a freight plan given, give valorConta 100; the 10 is posted on its own
					// against the freight plan.
					Double valorConta = valorTotal - valorDescontoNaoDest - valorFreteNaoDest - valorSeguroNaoDest - valorDespNaoAcesNaoDest;
					
					final LancamentoCtbGerencial l = new LancamentoCtbGerencial();
					l.setProvRealizado(t.getProvisao());
					
					// Same proportional share as the plain variant, computed on the net account
					// value.
					Double valorLanc = ContatoFormatUtil.arrredondarNumero((t.getValor()/valorTotalTitulos) * valorConta,2);
					if (count == (pc.size() - (pc.containsKey(null) ? 2 : 1))){
						// The remainder also removes the não destacado entries. Example: one title
						// of 100 with a freight entry of 10, and accounts A (net 60) and B (net
						// 30) with B reached last: A gets 60 and B gets |100 − 60 − 10| = 30.
						l.setValor(Math.abs(t.getValor() - valorAcumulado - valorAcumuladoNaoDestacado));	
					}else{
						l.setValor(valorLanc);	
					}
					valorAcumulado += valorLanc;
					
					if (t.getPagRec() == 0){
						l.setDebCred((short) 0);
					} else {
						l.setDebCred((short) 1);
					}
					l.setHistorico("Titulo/Parcela: "+ t.getNumParcTituloEstnota() + ". Pessoa: " + t.getPessoa().getNome());
					if (l.getHistorico().length()>500){
						l.setHistorico(l.getHistorico().substring(0, 500));
					} 
					l.setCentroCusto(null);
					l.setTipoLancamento((short) 0);
					l.setPlanoContaGerencial((PlanoContaGerencial)o);
					l.setDataCadastro(t.getDataCompetencia());
					l.setDataPrevista(t.getDataVencimento());
					l.setEmpresa(emp);
					count ++;
					lanc.add(l);
				}
			}
		}

	}
	
	/**
	 * Groups items by account and sums their values. Five item types are recognised, and anything
	 * else is skipped. Invoice items use their own account and fiscal-book total, lease appraisal
	 * items use their own account and total, and order and purchase-order items use the product's
	 * account with the item total or the purchase order's fiscal-book total. Items without an
	 * account are summed under a null key, which callers skip.
	 */
	private HashMap getPlanoContas(List itensNota) {
		HashMap s = new HashMap();
		for (Object o : itensNota) {
			if (o instanceof ItemNotaFiscalPropria) {
				
				ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) o;
				Double valor = itemNotaPropria.getItemNotaLivroFiscal().getValorTotal();
				if (s.get(itemNotaPropria.getPlanoContaGerencial()) != null) {
					s.put(itemNotaPropria.getPlanoContaGerencial(),(Double)s.get(itemNotaPropria.getPlanoContaGerencial())+valor);
				} else {
					s.put(itemNotaPropria.getPlanoContaGerencial(), valor);
				}
			} else if (o instanceof ItemNotaTerceiros) {
				
				ItemNotaTerceiros itemNotaTerceiros = (ItemNotaTerceiros) o;
				if (s.get(itemNotaTerceiros.getPlanoContaGerencial()) != null) {
					s.put(itemNotaTerceiros.getPlanoContaGerencial(),
							(Double) s.get(itemNotaTerceiros.getPlanoContaGerencial())+ itemNotaTerceiros.getItemNotaLivroFiscal().getValorTotal());
				} else {
					s.put(itemNotaTerceiros.getPlanoContaGerencial(), itemNotaTerceiros.getItemNotaLivroFiscal().getValorTotal());
				}
			} else if (o instanceof ApuracaoLocacaoContratoBem) {
				
				ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem = (ApuracaoLocacaoContratoBem) o;
				PlanoContaGerencial pcg = apuracaoLocacaoContratoBem.getContaGerencial();
				if (s.get(pcg) != null) {
					s.put(pcg,(Double)s.get(pcg) + apuracaoLocacaoContratoBem.getValorTotal());
				} else {
					s.put(pcg, apuracaoLocacaoContratoBem.getValorTotal());
				}
			} else if (o instanceof ItemPedido) {
				
				ItemPedido itemPedido = (ItemPedido) o;
				PlanoContaGerencial pcg = itemPedido.getProduto().getPlanoContaGerencial();
				if (s.get(pcg) != null) {
					s.put(pcg,(Double)s.get(pcg) + itemPedido.getValorTotal());
				} else {
					s.put(pcg, itemPedido.getValorTotal());
				}
			} else if (o instanceof ItemOrdemCompra) {
				
				ItemOrdemCompra itemOrdemCompra = (ItemOrdemCompra) o;
				PlanoContaGerencial pcg = itemOrdemCompra.getProduto().getPlanoContaGerencial();
				if (s.get(pcg) != null) {
					s.put(pcg,(Double)s.get(pcg) + itemOrdemCompra.getItemOrdemCompraLF().getValorTotal());
				} else {
					s.put(pcg, itemOrdemCompra.getItemOrdemCompraLF().getValorTotal());
				}
			}
		}
		return s;
	}
	
	/**
	 * Sum of all title values; it is the denominator of each title's share in the rateio, and an
	 * empty list gives 0.
	 */
	private Double getValorTotalTitulos(List titulos){
		
		Double valor = 0d;
		for (Object o : titulos) {
			valor += ((Titulo) o).getValor();
		}
		return valor;
		
	}

	/**
	 * Mirrors the cost-center postings of a third-party invoice item as outgoing postings. This
	 * only happens when the entry postings exist and the item's first grade row has
	 * movimentacaoFisica equal to 0; otherwise an empty list is returned. For each entry posting
	 * it builds a LancamentoCentroCusto with entSaida 1, copying center, date, color grade,
	 * provision, quantity and value. It also builds a tipoLancamento 2 entry of the same value on
	 * the item's account, dated on dataCompetencia.
	 */
	public List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros vo,
			List<LancCtoItemNota> lancCtoEntrada, Empresa emp,
			Date dataCompetencia) {
		List result = new ArrayList();
		
		// The null checks run in an order that makes each later call possible; only the first
		// grade row decides.
		if (lancCtoEntrada != null && vo.getGrade()!=null && (vo.getGrade().size() > 0) && 
			vo.getGrade().get(0).getMovimentacaoFisica()!=null && (vo.getGrade().get(0).getMovimentacaoFisica() == 0)) {
			LancCtoSaidaItemNota la = null;
			LancamentoCentroCusto lc = null;
			LancamentoCtbGerencial lct = null;
			for (LancCtoItemNota l : lancCtoEntrada) {
				la = new LancCtoSaidaItemNota();
				la.setItemNotaTerceiros(vo);
				
				lc = new LancamentoCentroCusto();
				lc.setCentroCusto(l.getLancCtoCusto().getCentroCusto());
				lc.setDataLancamento(l.getLancCtoCusto().getDataLancamento());
				lc.setEmpresa(emp);
				// Registration is the moment of the call, while dataLancamento is copied from the
				// entry posting.
				lc.setDataCadastro(new Date());
				lc.setGradeCor(l.getLancCtoCusto().getGradeCor());
				lc.setProvisao(l.getLancCtoCusto().getProvisao());
				lc.setQuantidade(l.getLancCtoCusto().getQuantidade());
				lc.setValor(l.getLancCtoCusto().getValor());
				lc.setEntSaida((short) 1);
				la.setLancCtoCusto(lc);
				
				lct = new LancamentoCtbGerencial();
				lct.setCentroCusto(l.getLancCtoCusto().getCentroCusto());
				lct.setDataCadastro(dataCompetencia);
				lct.setDataPrevista(dataCompetencia);
				lct.setDebCred((short) 0);
				lct.setProvRealizado((short) 0);
				lct.setTipoLancamento((short) 2);
				lct.setEmpresa(emp);
				lct.setHistorico("Lancamento gerencial de saída referente a nota fiscal de terceiros.");
				lct.setValor(l.getLancCtoCusto().getValor());
				lct.setPlanoContaGerencial(vo.getPlanoContaGerencial());
				la.setLancCtbGerencial(lct);
				
				result.add(la);
			}
		}
		return result;
	}
	
	/**
	 * One debCred 1 entry with the given value, account and cost center, dated on the title's
	 * issue and due dates with the title's remarks as history. It is returned in a new list, not
	 * attached to the title.
	 */
	public List criarLancamentosCTBGerencial(Rps r,Titulo t,Double valor,PlanoContaGerencial planoContaGerencial,CentroCusto centroCusto){
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setDataCadastro(t.getDataEmissao());
		l.setDataPrevista(t.getDataVencimento());
		l.setDebCred((short) 1);
		l.setEmpresa(t.getEmpresa());
		l.setHistorico(t.getObservacao());
		l.setPlanoContaGerencial(planoContaGerencial);
		l.setCentroCusto(centroCusto);
		l.setValor(valor);
		l.setTipoLancamento((short) 0);
		List lancs = new ArrayList();
		lancs.add(l);
		return lancs;
	}
	
	/**
	 * Single debCred 1 entry for the whole title value, marked gerado 1, with the account taken
	 * from the operation type of the billing setup.
	 */
	public List<LancamentoCtbGerencial> gerarLancamentoCtbGerencial(TipoOperacaoGeracaoFaturamento ti,Titulo t) {
		
		final List lista = new ArrayList();
		
		LancamentoCtbGerencial la = new LancamentoCtbGerencial();
	
		la.setDataCadastro(t.getDataCadastro());
		la.setDataPrevista(t.getDataVencimento());
		la.setDebCred((short) 1);
		la.setProvRealizado(t.getProvisao());
		la.setEmpresa(t.getEmpresa());
		la.setGerado((short) 1);
		la.setTipoLancamento((short) 0);
		la.setHistorico("Conhecimento de Transporte Eletronico: "+t.getPessoa().getNome());
		la.setPlanoContaGerencial(ti.getTipoOperacao().getPlanoContaGerencial());
		la.setValor(t.getValor());
		lista.add(la);
		
		return lista;
	}
	
	/**
	 * Unlike the two Cte variants, this entry is debCred 0 and carries the duplicate's own account
	 * and cost center.
	 */
	public List<LancamentoCtbGerencial> gerarLancamentoCtbGerencial(DuplicataTransporte vo, Titulo t) {
		final List lista = new ArrayList();
		
		LancamentoCtbGerencial la = new LancamentoCtbGerencial();
	
		la.setDataCadastro(t.getDataCadastro());
		la.setDataPrevista(t.getDataVencimento());
		la.setDebCred((short) 0);
		la.setProvRealizado(t.getProvisao());
		la.setEmpresa(t.getEmpresa());
		la.setGerado((short) 1);
		la.setTipoLancamento((short) 0);
		la.setHistorico("Lançamento CTRC/CTE: "+t.getPessoa().getNome());
		la.setPlanoContaGerencial(vo.getPlanoContaGerencial());
		la.setCentroCusto(vo.getCentroCusto());
		la.setValor(t.getValor());
		lista.add(la);
		return lista;
	}

	/**
	 * Same as the billing-operation variant, except the account comes from the Cte's freight
	 * operation type.
	 */
	public List<LancamentoCtbGerencial> gerarLancamentoCtbGerencial(Cte c, Titulo t)  {
		
		final List lista = new ArrayList();  
		
		LancamentoCtbGerencial la = new LancamentoCtbGerencial();
		la.setDataCadastro(t.getDataCadastro());
		la.setDataPrevista(t.getDataVencimento());
		la.setDebCred((short) 1);
		la.setProvRealizado(t.getProvisao());
		la.setEmpresa(t.getEmpresa());
		la.setGerado((short) 1);
		la.setTipoLancamento((short) 0);
		la.setHistorico("Conhecimento de Transporte Eletronico: "+t.getPessoa().getNome());
		la.setPlanoContaGerencial(c.getTipoOperacaoFrete().getPlanoContaGerencial());
		la.setValor(t.getValor());
		lista.add(la);
		
		return lista;
	}
	
	/**
	 * Same as the Rps variant, but dated on the title's registration date instead of its issue
	 * date.
	 */
	public List criarLancamentosCTBGerencial(NotaContratoLocacao r,Titulo t,Double valor,PlanoContaGerencial planoContaGerencial
			,CentroCusto centroCusto){
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setDataCadastro(t.getDataCadastro());
		l.setDataPrevista(t.getDataVencimento());
		l.setDebCred((short) 1);
		l.setEmpresa(t.getEmpresa());
		l.setHistorico(t.getObservacao());
		l.setTipoLancamento((short) 0);
		l.setPlanoContaGerencial(planoContaGerencial);
		l.setCentroCusto(centroCusto);
		l.setValor(valor);
		List lancs = new ArrayList();
		lancs.add(l);
		return lancs;
	}
	
	/**
	 * Groups the order's items by their product's account, found by a linear search with equals,
	 * and sums their gross totals into debCred 1 entries. Example: items of account A worth 100
	 * and 50 and of account B worth 30 give A = 150 and B = 30. A positive addition on the order's
	 * closing adds a debCred 1 entry on pcAcrescimo, and a positive discount adds a debCred 0
	 * entry on pcDesconto. The entries are returned, not attached to the title.
	 */
	public List criarLancamentosCTBGerencial(PedidoComercio r,Titulo t,PlanoContaGerencial pcAcrescimo,PlanoContaGerencial pcDesconto){
		List<LancamentoCtbGerencial> lancs = new ArrayList<LancamentoCtbGerencial>();
		
		for (ItemPedidoComercio item : r.getItensPedido()) {
			Boolean achou = false;
			for (LancamentoCtbGerencial ll : lancs) {
				if (ll.getPlanoContaGerencial().equals(item.getProduto().getPlanoContaGerencial())){
					
					ll.setValor(ll.getValor() + item.getValorTotalBruto());
					
					achou=true;
					break;
				}
			}
			if (!achou){
				LancamentoCtbGerencial l = new LancamentoCtbGerencial();
				l.setDataCadastro(t.getDataCadastro());
				l.setDataPrevista(t.getDataVencimento());
				l.setDebCred((short) 1);
				l.setEmpresa(t.getEmpresa());
				l.setTipoLancamento((short) 0);
				l.setProvRealizado(t.getProvisao());
				l.setHistorico(t.getObservacao());
				l.setPlanoContaGerencial(item.getProduto().getPlanoContaGerencial());
				l.setValor(item.getValorTotalBruto());
				lancs.add(l);
			}
		}
		
		// Zero or negative additions post nothing.
		if (r.getFechamentoPedidoComercio().getValorAcrescimo() > 0){
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(t.getDataCadastro());
			l.setDataPrevista(t.getDataVencimento());
			l.setDebCred((short) 1);
			l.setEmpresa(t.getEmpresa());
			l.setProvRealizado(t.getProvisao());
			l.setTipoLancamento((short) 0);
			l.setHistorico(t.getObservacao());
			l.setPlanoContaGerencial(pcAcrescimo);
			l.setValor(r.getFechamentoPedidoComercio().getValorAcrescimo());
			lancs.add(l);			
		}

		if (r.getFechamentoPedidoComercio().getValorDesconto() > 0){
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(t.getDataCadastro());
			l.setDataPrevista(t.getDataVencimento());
			l.setDebCred((short) 0);
			l.setEmpresa(t.getEmpresa());
			l.setProvRealizado(t.getProvisao());
			l.setTipoLancamento((short) 0);
			l.setHistorico(t.getObservacao());
			l.setPlanoContaGerencial(pcDesconto);
			l.setValor(r.getFechamentoPedidoComercio().getValorDesconto());
			lancs.add(l);
		}
		
		return lancs;
	}
	
	/**
	 * Reuses the entry already on the trip-advance closing when there is one and overwrites its
	 * fields, so a repeated call updates it rather than duplicating it. The entry is a gerado 1,
	 * debCred 0 entry of the expense value, dated on the advance's registration date and posted to
	 * the travel expense's account.
	 */
	public LancamentoCtbGerencial criarLancamentoCteGerencial(AdiantamentoViagem vo, FechamAdiantamentoViagem v, Short debitoCredito) throws ExceptionService {
			
		LancamentoCtbGerencial l = v.getLancamentoCtbGerencial();
		if (l == null){
			l = new LancamentoCtbGerencial();	
		}
		
		l.setDataCadastro(vo.getDataCadastro());
		l.setDataPrevista(vo.getDataCadastro());
		l.setDebCred((short) 0);
		l.setEmpresa(vo.getEmpresa());
		l.setTipoLancamento((short) 0);
		l.setGerado((short) 1);
		l.setHistorico("Valor de "+ v.getVrDespesa().toString() + 
				" de "+v.getDespesaViagem().getDescricao()+ " ref. Adiantamento Viagem nr. "+vo.getIdentificador().toString());
		l.setPlanoContaGerencial(v.getDespesaViagem().getPlanoContaGerencial());
		l.setValor(v.getVrDespesa());
		return l;
	}
	
    /**
     * Creates a new AuxBaixaTitulo on every call and hands the whole group to it.
     */
    public void criarLancamentosCTBGerencialLiquidacao(GrupoDeBaixa vo ){
    	new AuxBaixaTitulo().criarLancamentosCTBGerencialLiquidacao(vo);
    }
    
    /**
     * Creates a new AuxMovimentoFinanceiro on every call and hands the movement to it.
     */
    public void criarLancamentosCTBGerencialMovFinanceiro(MovimentoBancario vo){
    	new AuxMovimentoFinanceiro().criarLancamentosGerenciasMovFinanceiro(vo);
    }	

    /**
     * Appends one debCred 1 entry per title, worth the full title value, to the title's existing
     * list, so that list must not be null and earlier entries stay. Account and cost center come
     * from the inspection type.
     */
    public void criarLancamentosCTBGerencial(OrdemServicoInspecao r,List<Titulo> titulos){
    	for (Titulo t : titulos) {
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(t.getDataCadastro());
			l.setDataPrevista(t.getDataVencimento());
			l.setDebCred((short) 1);
			l.setEmpresa(t.getEmpresa());
			l.setHistorico(t.getObservacao());
			l.setTipoLancamento((short) 0);
			l.setPlanoContaGerencial(r.getTipoInspecao().getPlanoContaGerencial());
			l.setValor(t.getValor());
			l.setCentroCusto(r.getTipoInspecao().getCentroCusto());
			
			t.getLancCtbGerencial().add(l);
		}
    }

    /**
     * Like the inspection variant, reaching the inspection type through the second-copy document's
     * service order, but with no cost center.
     */
    public void criarLancamentosCTBGerencial(SegundaViaDocumento r,List<Titulo> titulos){
    	for (Titulo t : titulos) {
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(t.getDataCadastro());
			l.setDataPrevista(t.getDataVencimento());
			l.setDebCred((short) 1);
			l.setEmpresa(t.getEmpresa());
			l.setHistorico(t.getObservacao());
			l.setTipoLancamento((short) 0);
			l.setPlanoContaGerencial(r.getOrdemServicoInspecao().getTipoInspecao().getPlanoContaGerencial());
			l.setValor(t.getValor());
			
			t.getLancCtbGerencial().add(l);
		}
    }    
	
	/**
	 * Same shape as the lease-contract variant, dated on the title's registration and due dates.
	 */
	public List criarLancamentosCTBGerencial(ApuracaoLocacaoContrato r,Titulo t,Double valor,PlanoContaGerencial planoContaGerencial,CentroCusto centroCusto){
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setDataCadastro(t.getDataCadastro());
		l.setDataPrevista(t.getDataVencimento());
		l.setDebCred((short) 1);
		l.setEmpresa(t.getEmpresa());
		l.setHistorico(t.getObservacao());
		l.setPlanoContaGerencial(planoContaGerencial);
		l.setCentroCusto(centroCusto);
		l.setValor(valor);
		l.setTipoLancamento((short) 0);		
		List lancs = new ArrayList();
		lancs.add(l);
		return lancs;
	}
	
	/**
	 * Shared builder for não destacado entries: no cost center, tipoLancamento 0, debCred 0 when
	 * pagRec is 0 and 1 otherwise, dated on the title's competence and due dates.
	 */
	private LancamentoCtbGerencial getLancamentoCtbGerencialValoresNaoDestacados(Titulo t,Double valor,String historico,
			Empresa emp,PlanoContaGerencial planoGerencial){
		
		final LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setProvRealizado(t.getProvisao());
		l.setValor(valor);	
		if (t.getPagRec() == 0){
			l.setDebCred((short) 0);
		} else {
			l.setDebCred((short) 1);
		}
		l.setHistorico(historico);
		l.setCentroCusto(null);
		l.setTipoLancamento((short) 0);
		l.setPlanoContaGerencial(planoGerencial);
		l.setDataCadastro(t.getDataCompetencia());
		l.setDataPrevista(t.getDataVencimento());
		l.setEmpresa(emp);
		
		return l;
	}
	
	/**
	 * Splits the invoice's total não destacado discount, freight, insurance and accessory expense
	 * evenly over the titles, giving each title a new list with those entries. An amount is posted
	 * only when its total is positive and its plan was given. Each share is rounded to two
	 * decimals, and the last title takes the total minus what earlier titles got. Example: a
	 * discount of 10 over three titles gives 3.33, 3.33 and |10 − 6.66| = 3.34.
	 */
	private void setLancamentosValoresNaoDestacadosNotaPropria(List titulos,List itensNotaPropria,Empresa emp,
			PlanoContaGerencial planoGerencialDescontosNaoDest,
			PlanoContaGerencial planoGerencialFreteNaoDest,
			PlanoContaGerencial planoGerencialSeguroNaoDest,
			PlanoContaGerencial planoGerencialDespAcesNaoDest){

		// Totalizadores para auxiliar no rateio dos valores principais
		// de acordo com a qtde de parcelas/titulos.
		Double valorDescontoNaoDest 		= 0d;
		Double valorFreteNaoDest 			= 0d;
		Double valorSeguroNaoDest 			= 0d;
		Double valorDespAcesNaoDest 		= 0d;
		
		// Percorre a lista de itens da nota para totalizar os valores nao destacados (Desconto, Frete, Seguro, Desp. Acessórias).
		for (Object o : itensNotaPropria) {
			if (o instanceof ItemNotaFiscalPropria) {
				ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) o;
				
				// TOTALIZA os valores não destacados
				if (itemNotaPropria.getVrFreteNaoDest()!=null){
					valorFreteNaoDest = valorFreteNaoDest + itemNotaPropria.getVrFreteNaoDest();
				}
				if (itemNotaPropria.getVrSeguroNaoDest()!=null){
					valorSeguroNaoDest = valorSeguroNaoDest + itemNotaPropria.getVrSeguroNaoDest();
				}
				if (itemNotaPropria.getVrDespAcessoriaNaoDest()!=null){
					valorDespAcesNaoDest = valorDespAcesNaoDest + itemNotaPropria.getVrDespAcessoriaNaoDest();
				}
				if (itemNotaPropria.getVrDescontoNaoDest()!=null){
					valorDescontoNaoDest = valorDescontoNaoDest + itemNotaPropria.getVrDescontoNaoDest();
				}
				
			}
		}
		
		// Divisor of every even share; count, which starts at 1, reaching this number marks the
		// last title.
		int qtdeTitulos = titulos.size();
		
		Double vrAcumuladoDesconto = 0d;
		Double vrAcumuladoFrete = 0d;
		Double vrAcumuladoSeguro = 0d;
		Double vrAcumuladoDespAces = 0d;
		
		/*	-------------------------------------
		 	<< ROTINA DE RATEIO >>
		-------------------------------------*/
		
		// PERCORRE OS TITULOS/PARCELAS PARA CRIAR OS DADOS NECESSARIOS.
		int count = 1;
		for (Object o : titulos) {
			Titulo t = (Titulo) o;
			
			// Limpa todos os registros gerenciais do titulo.
			t.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());
			
			// CRIA LANCAMENTOS REFERENTE AOS VALORES NAO DESTACADOS, SE EXISTENTES.
			
			// desconto nao destacado
			if ((valorDescontoNaoDest>0) && (planoGerencialDescontosNaoDest!=null) ){
				
				Double valorLanc = ContatoFormatUtil.arrredondarNumero((valorDescontoNaoDest/qtdeTitulos),2);
				
				// On the last title, the share becomes the total minus what was already allotted,
				// so the shares add up to the total despite rounding.
				if (count == qtdeTitulos){
					valorLanc = Math.abs(valorDescontoNaoDest - vrAcumuladoDesconto);
				}
				
				vrAcumuladoDesconto = vrAcumuladoDesconto + valorLanc;
				
				String historico = "Lancamento referente ao desconto nao destacado do Titulo/Parcela: "+ t.getNumParcTituloEstnota()
									+ ". Pessoa: " + t.getPessoa().getNome();
				
				t.getLancCtbGerencial().add( getLancamentoCtbGerencialValoresNaoDestacados(t,valorLanc,historico,emp,planoGerencialDescontosNaoDest) );
			}

			// frete nao destacado
			if ((valorFreteNaoDest>0) && (planoGerencialFreteNaoDest!=null) ){
				// Same even split and last-title remainder as the discount, with a separate
				// accumulator.
				Double valorLanc = ContatoFormatUtil.arrredondarNumero((valorFreteNaoDest/qtdeTitulos),2);
				
				if (count == qtdeTitulos){
					valorLanc = Math.abs(valorFreteNaoDest - vrAcumuladoFrete);
				}

				vrAcumuladoFrete = vrAcumuladoFrete + valorLanc;
				String historico = "Lancamento referente ao frete nao destacado do Titulo/Parcela: "+ t.getNumParcTituloEstnota()
									+ ". Pessoa: " + t.getPessoa().getNome();
				
				t.getLancCtbGerencial().add( getLancamentoCtbGerencialValoresNaoDestacados(t,valorLanc,historico,emp,planoGerencialFreteNaoDest) );
			}

			// seguro nao destacado
			if ((valorSeguroNaoDest>0) && (planoGerencialSeguroNaoDest!=null) ){
				// Same even split and last-title remainder, with its own accumulator.
				Double valorLanc = ContatoFormatUtil.arrredondarNumero((valorSeguroNaoDest/qtdeTitulos),2);
				
				if (count == qtdeTitulos){
					valorLanc = Math.abs(valorSeguroNaoDest - vrAcumuladoSeguro);
				}
				
				vrAcumuladoSeguro = vrAcumuladoSeguro + valorLanc;
				String historico = "Lancamento referente ao seguro nao destacado do Titulo/Parcela: "+ t.getNumParcTituloEstnota()
				+ ". Pessoa: " + t.getPessoa().getNome();
				
				t.getLancCtbGerencial().add( getLancamentoCtbGerencialValoresNaoDestacados(t,valorLanc,historico,emp,planoGerencialSeguroNaoDest) );
			}

			// despesa acessoria nao destacada
			if ((valorDespAcesNaoDest>0) && (planoGerencialDespAcesNaoDest!=null) ){
				// Same even split and last-title remainder, with its own accumulator.
				Double valorLanc = ContatoFormatUtil.arrredondarNumero((valorDespAcesNaoDest/qtdeTitulos),2);
				
				if (count == qtdeTitulos){
					valorLanc = Math.abs(valorDespAcesNaoDest - vrAcumuladoDespAces);
				}
				
				vrAcumuladoDespAces = vrAcumuladoDespAces + valorLanc;
				String historico = "Lancamento referente a despesa acessoria nao destacada do Titulo/Parcela: "+ t.getNumParcTituloEstnota()
				+ ". Pessoa: " + t.getPessoa().getNome();
				
				t.getLancCtbGerencial().add( getLancamentoCtbGerencialValoresNaoDestacados(t,valorLanc,historico,emp,planoGerencialDespAcesNaoDest) );					
			}
			
			// Advances once per title, even when nothing was posted, so the last-title test stays
			// tied to the title's position in the list.
			count++;
		}
		
	}


	/**
	 * Groups own-invoice items by account, keeping for each a map under the keys valorTotal,
	 * valorDescontoNaoDest, valorFreteNaoDest, valorSeguroNaoDest and valorDespAcesNaoDest, the
	 * same strings read back by criarLancamentosCTBGerencialNotaPropria. A não destacado amount is
	 * recorded only when its plan was given; otherwise it stays 0 here and remains inside the
	 * account's value. This matches setLancamentosValoresNaoDestacadosNotaPropria, which posts
	 * that amount only when the plan exists.
	 */
	private HashMap getPlanoContasNotaPropria(List<ItemNotaFiscalPropria> itensNota,
			PlanoContaGerencial planoGerencialDescontosNaoDest,
			PlanoContaGerencial planoGerencialFreteNaoDest,
			PlanoContaGerencial planoGerencialSeguroNaoDest,
			PlanoContaGerencial planoGerencialDespAcesNaoDest) {
		
		HashMap s = new HashMap();
		
		//Percorre todos os itens da nota para se ter o valor total e os valores desprezados
		for (ItemNotaFiscalPropria itemNotaPropria : itensNota) {
		
			//Valores desprezados
			Double vrDescontoNaoDest = 0d;
			Double vrFreteNaoDest = 0d;
			Double vrSeguroNaoDest = 0d;
			Double vrDespAcesNaoDest = 0d;
			
			//Valor total do item
			Double valor = itemNotaPropria.getItemNotaLivroFiscal().getValorTotal();
			
			if (itemNotaPropria.getVrFreteNaoDest()!=null && planoGerencialFreteNaoDest!=null){
				vrFreteNaoDest = itemNotaPropria.getVrFreteNaoDest();
			}
			
			if (itemNotaPropria.getVrSeguroNaoDest()!=null && planoGerencialSeguroNaoDest!=null){
				vrSeguroNaoDest = itemNotaPropria.getVrSeguroNaoDest();
			}
			
			if (itemNotaPropria.getVrDespAcessoriaNaoDest()!=null && planoGerencialDespAcesNaoDest!=null){
				vrDespAcesNaoDest = itemNotaPropria.getVrDespAcessoriaNaoDest();
			}
			
			if (itemNotaPropria.getVrDescontoNaoDest()!=null && planoGerencialDescontosNaoDest!=null){
				vrDescontoNaoDest = itemNotaPropria.getVrDescontoNaoDest();
			}
				
			//Adiciona os planos de contas que serão usados no rateio
			if (s.get(itemNotaPropria.getPlanoContaGerencial()) != null) {
				HashMap h = (HashMap) s.get(itemNotaPropria.getPlanoContaGerencial());
				h.put("valorTotal", (Double)h.get("valorTotal")+valor);
				h.put("valorDescontoNaoDest", (Double)h.get("valorDescontoNaoDest")+vrDescontoNaoDest);
				h.put("valorSeguroNaoDest", (Double)h.get("valorSeguroNaoDest")+vrSeguroNaoDest);
				h.put("valorFreteNaoDest", (Double)h.get("valorFreteNaoDest")+vrFreteNaoDest);
				h.put("valorDespAcesNaoDest", (Double)h.get("valorDespAcesNaoDest")+vrDespAcesNaoDest);
			} else {
				HashMap h = new HashMap();
				h.put("valorTotal", valor);
				h.put("valorDescontoNaoDest", vrDescontoNaoDest);
				h.put("valorSeguroNaoDest", vrSeguroNaoDest);
				h.put("valorFreteNaoDest", vrFreteNaoDest);
				h.put("valorDespAcesNaoDest", vrDespAcesNaoDest);
				s.put(itemNotaPropria.getPlanoContaGerencial(),h);
			}
		}
		return s;
	}
	
	/**
	 * Sums whatever entries the title holds at the moment of the call, so its meaning depends on
	 * when it runs; the list must not be null.
	 */
	private Double getValoresLancamentosGerenciaisNaoDestacado(Titulo t){
		
		Double valor = 0d;
		for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
			valor += l.getValor();
		}
		
		return valor;
	}

	/**
	 * Builds one entry per integration item with debCred 0, provRealizado 1 and tipoLancamento 2.
	 * Its cost is average price × quantity, for example 12.5 × 4 = 50. Each entry is registered
	 * now and due on the integration date, and is wrapped in a link object that points back to the
	 * integration record. Entries have no cost center and are returned, not attached.
	 */
	public List<IntegracaoCustoProdVendidoLancCtbGerencial> criaLancamentoCtbGerencialIntegrandoCustoProdVendido(IntegCustoProdVendidoData i, Empresa empresa) throws ExceptionService{
		
		List<IntegracaoCustoProdVendidoLancCtbGerencial> listReturn = new ArrayList<IntegracaoCustoProdVendidoLancCtbGerencial>();
		
		for (IntegCustoProdVendidoItem item : i.getIntegCustoProdVendItem()) {
			
			Double valorCusto = item.getPrecoMedio();
			valorCusto = valorCusto * item.getQuantidade(); 
			
			
			LancamentoCtbGerencial lancCtbGerencial = new LancamentoCtbGerencial();
			lancCtbGerencial.setDebCred((short) 0);
			lancCtbGerencial.setProvRealizado((short) 1);
			lancCtbGerencial.setValor(valorCusto);
			lancCtbGerencial.setTipoLancamento((short) 2);
			lancCtbGerencial.setCentroCusto(null);
			lancCtbGerencial.setDataCadastro(new Date());
			lancCtbGerencial.setDataPrevista(i.getDataIntegracao());
			lancCtbGerencial.setHistorico("Lancamento gerado pelo custo do produto vendido pelo " + item.getProduto().getIdentificador() + " - " + item.getProduto().getNome() + " em " + DateUtil.dateToStr(i.getDataIntegracao()));
			lancCtbGerencial.setPlanoContaGerencial(item.getPlanoContaGerencial());
			lancCtbGerencial.setEmpresa(empresa);
			
			IntegracaoCustoProdVendidoLancCtbGerencial integracao = new IntegracaoCustoProdVendidoLancCtbGerencial();
			integracao.setIntegCustoProdVendidoData(i);
			integracao.setLacamentoCtbGerencial(lancCtbGerencial);
			
			listReturn.add(integracao);
			
			
		}
		
		return listReturn;
	
	}

	/**
	 * Gives the new title one entry per distinct account and cost-center pair found on the old
	 * titles, each worth the new value times that pair's percentage. Example: old titles totalling
	 * 200, with account A (no center) at 150 and account B with center X at 50, give 75% and 25%;
	 * a new title of 120 gets 90 and 30. The new title's list is replaced.
	 */
	@SuppressWarnings("unchecked")
	public void criaLancamentoCtbGerencialRenegociacaoTitulos(List<Titulo> OldTitulos, Titulo newTitulos, RenegociacaoTitulos vo) { 
		
		List<HashMap> listPlanos = getPlanoContaGerencial(OldTitulos);
		List<LancamentoCtbGerencial> listLancamentos = new ArrayList();  
		
		for (HashMap h : listPlanos){
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(newTitulos.getDataCompetencia());
			l.setDataPrevista(newTitulos.getDataVencimento());
			if (newTitulos.getPagRec()==0){
				l.setDebCred((short) 0);
			}else{
				l.setDebCred((short) 1);
			}
			l.setTipoLancamento((short) 0);
			l.setProvRealizado(newTitulos.getProvisao());
			l.setEmpresa(newTitulos.getEmpresa());
			l.setCentroCusto((CentroCusto) h.get("centroCusto"));
			l.setHistorico(vo.getObservacao());
			l.setValor(getValorLancamento(newTitulos.getValor(),h));
			l.setPlanoContaGerencial((PlanoContaGerencial) h.get("planoContaGerencial"));
			
			listLancamentos.add(l);	
		}
		
		newTitulos.setLancCtbGerencial(listLancamentos);
	}
	
	/**
	 * Applies the same split to each new title in turn; the percentages are computed once from the
	 * old titles and shared by all of them.
	 */
	public void criaLancamentoCtbGerencialRenegociacaoTitulos(List<Titulo> OldTitulos, List<Titulo> newTitulos, RenegociacaoTitulos vo) { 
		
		List<HashMap> listPlanos = getPlanoContaGerencial(OldTitulos);
		for (Titulo t : newTitulos){
			List<LancamentoCtbGerencial> listLancamentos = new ArrayList();
			for (HashMap h : listPlanos){
				LancamentoCtbGerencial l = new LancamentoCtbGerencial();
				l.setDataCadastro(t.getDataCompetencia());
				l.setDataPrevista(t.getDataVencimento());
				if (t.getPagRec()==0){
					l.setDebCred((short) 0);
				}else{
					l.setDebCred((short) 1);
				}
				l.setTipoLancamento((short) 0);
				l.setProvRealizado(t.getProvisao());
				l.setEmpresa(t.getEmpresa());
				l.setCentroCusto((CentroCusto) h.get("centroCusto"));
				l.setHistorico(vo.getObservacao());
				l.setValor(getValorLancamento(t.getValor(),h));
				l.setPlanoContaGerencial((PlanoContaGerencial) h.get("planoContaGerencial"));
				
				listLancamentos.add(l);	
			}
			t.setLancCtbGerencial(listLancamentos);
		}
		
	}
	
	/**
	 * Collects the distinct account and cost-center pairs of all entries on the given titles, each
	 * held as a map with keys planoContaGerencial and centroCusto. Duplicates are found by map
	 * equality, which compares both values with equals. Each map then gets a third key,
	 * percentual: the pair's summed entry values as a percentage of the titles' total value.
	 */
	@SuppressWarnings("unchecked")
	private List<HashMap> getPlanoContaGerencial(List<Titulo> titulos){
		List<HashMap> aux = new ArrayList();
		for (Titulo t : titulos){
			for (LancamentoCtbGerencial lan : t.getLancCtbGerencial()){
				HashMap hashPlanoConta = new HashMap();
				hashPlanoConta.put("planoContaGerencial", lan.getPlanoContaGerencial());
				hashPlanoConta.put("centroCusto", lan.getCentroCusto());
				// Checked before percentual is added, while every map still holds only the two
				// keys, so equal pairs compare equal.
				if (!aux.contains(hashPlanoConta))
					aux.add(hashPlanoConta);
			}
		}
		for (HashMap h : aux){
			PlanoContaGerencial p = (PlanoContaGerencial) h.get("planoContaGerencial");
			CentroCusto c = (CentroCusto) h.get("centroCusto");
			Double valorUnificado = 0d;
			for (Titulo t : titulos){
				for (LancamentoCtbGerencial lan : t.getLancCtbGerencial()){
					// An entry counts for a pair only when both its plan and its cost center match.
					// Entries without a cost center count only for the pair whose center is null.
					if (lan.getPlanoContaGerencial().equals(p) && lan.getCentroCusto()!=null && c!=null
							&& lan.getCentroCusto().equals(c)){
						valorUnificado += lan.getValor();
					} else if (lan.getPlanoContaGerencial().equals(p) && lan.getCentroCusto()==null && c==null){
						valorUnificado += lan.getValor();
					}
				}
			}
			// The denominator is the sum of the titles' values, recomputed for each pair, not the
			// sum of their entries.
			h.put("percentual", calculaPercentualPlanoContaGerencial(titulos, valorUnificado));
		}
		
		return aux;
	}
	
	/**
	 * Example: a pair worth 150 out of titles totalling 200 gives round2(150 × 100 / 200) = 75.0.
	 */
	private Double calculaPercentualPlanoContaGerencial(List<Titulo> titulos,Double valorUnificado){
		Double valorTotalTitulo = 0d;
		for (Titulo t : titulos){
			valorTotalTitulo += t.getValor();
		}
		
		return ContatoFormatUtil.arrredondarNumero((valorUnificado*100 / valorTotalTitulo),2);
	}
	
	/**
	 * Example: a value of 120 with percentual 75 gives round2(120 × 75 / 100) = 90.0.
	 */
	private Double getValorLancamento(Double valor,HashMap h){
		Double percentual = (Double) h.get("percentual");
		return ContatoFormatUtil.arrredondarNumero(((valor*percentual)/100),2);
	}


	/**
	 * Builds a gerado 1, debCred 0, tipoLancamento 2 entry for an asset write-off, with both dates
	 * on the write-off date and the asset's code and description in the history.
	 */
	public LancamentoCtbGerencial criarLancamentoGerencialBaixaBens(Double valor, PlanoContaGerencial planoGerencial,
			CentroCusto centroCusto, Bem bem, Empresa empresa, Date dataBaixa) {
		LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
		lancamento.setCentroCusto(centroCusto);
		lancamento.setPlanoContaGerencial(planoGerencial);
		lancamento.setValor(valor);
		lancamento.setGerado((short) 1);
		lancamento.setDebCred((short) 0);
		lancamento.setDataCadastro(dataBaixa);
		lancamento.setEmpresa(empresa);
		lancamento.setHistorico("Lançamento referente a baixa do bem "+bem.getCodigo()+ " - "+bem.getDescricao());		
		lancamento.setDataPrevista(dataBaixa);
		lancamento.setTipoLancamento((short) 2);
		
		return lancamento;
	}
	
	/**
	 * Depreciation entry for the asset in the period, with provRealizado 1 and debCred 0, on the
	 * asset's cost center, worth normal plus accelerated depreciation. The account comes from the
	 * depreciation type's setting for the asset's type. When no setting exists, an
	 * ExceptionService names both types so the setup can be completed.
	 */
	public LancamentoCtbGerencial criarLancamentoGerencialDepreciacaoBens(Bem bem, DepreciacaoBem c, Date periodo, Empresa empresa) throws ExceptionService {
		
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setCentroCusto(bem.getCentroCusto());
		l.setDataCadastro(periodo);
		l.setDataPrevista(periodo);
		l.setDebCred( (short) 0);
		l.setProvRealizado((short) 1);
		l.setTipoLancamento((short) 2);
		l.setHistorico("Vr. Depreciação neste mês ref. Bem nr. "+bem.getIdentificador());
		l.setEmpresa(empresa);
		
		// Looked up after the other fields are set, but the exception stops the method before the
		// partly filled entry is returned.
		PlanoContaBemDepreciacao pl = this.getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(),bem.getTipoBem());
		
		if (pl == null){
			throw new ExceptionService("Informe no cadastro do Tipo Depreciação: " + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao()+", as contas contábeis/gerenciais referente ao Tipo Bem: "+bem.getTipoBem().getDescricao());
		}
		
		l.setPlanoContaGerencial(pl.getPlanoContaGerencial());
		// Example: normal 80 plus accelerated 20 gives 100.
		l.setValor(c.getValorDeprecAcelerada() + c.getValorDepreciacao());
		
		return l;
	}
	
	/**
	 * Linear search through the depreciation type's list; the first entry whose asset type equals
	 * the given one is returned, and null means none matched.
	 */
	private PlanoContaBemDepreciacao getPlanoContaBemDepr(TipoDepreciacao tipoDepreciacao,TipoBem tipoBem){
		for (Object o : tipoDepreciacao.getPlanoContaBemDepr()) {
			PlanoContaBemDepreciacao pc = (PlanoContaBemDepreciacao) o;
			if (pc.getTipoBem().equals(tipoBem)){
				return pc;
			}
		}
		return null;
	}
	
	/**
	 * provRealizado 1, tipoLancamento 2 entry whose debCred, account and value are chosen by the
	 * caller; both dates are the movement's posting date, and the history is copied from it.
	 */
	public LancamentoCtbGerencial criarLancamentoGerencialMovimentoBancario(MovimentoBancario vo, Short debCred, PlanoContaGerencial planoGerencial, Double valor) {
			
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		
		l.setDataCadastro(vo.getDataLancamento());
		l.setDataPrevista(vo.getDataLancamento());
		
		l.setDebCred(debCred);
		l.setEmpresa(vo.getEmpresa());
		l.setHistorico(vo.getHistorico());
		l.setPlanoContaGerencial(planoGerencial);
		l.setValor(valor);
		l.setProvRealizado((short) 1);
		l.setTipoLancamento((short) 2);
		return l;
	}

	/**
	 * gerado 1, debCred 0, tipoLancamento 2 entry for a sales return, registered now and due on
	 * dataVenc; the history shows the person and the value formatted with two decimals.
	 */
	public LancamentoCtbGerencial criarLancamentoGerencialDevolucaoVendas(Double valor, PlanoContaGerencial planoGerencial, CentroCusto centroCusto, DevolucaoVendas vo, Empresa empresa, Date dataVenc, Pessoa pessoa) {
		LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
		lancamento.setCentroCusto(centroCusto);
		lancamento.setPlanoContaGerencial(planoGerencial);
		lancamento.setValor(valor);
		lancamento.setGerado((short) 1);
		lancamento.setDebCred((short) 0);
		lancamento.setDataCadastro(new Date());
		lancamento.setEmpresa(empresa);
		lancamento.setHistorico("Lançamento referente ao titulo a ser devolvido para pessoa:  "+pessoa.getNome()+" no valor de: "+ContatoFormatUtil.formataNumero(valor, 2));
		lancamento.setDataPrevista(dataVenc);
		lancamento.setTipoLancamento((short) 2);
		
		return lancamento;
	}

	/**
	 * Same as the sales-return variant, with a history that marks a commerce-order return.
	 */
	public LancamentoCtbGerencial criarLancamentoGerencialDevolucaoPedComercio(Double valor, PlanoContaGerencial planoGerencial, CentroCusto centroCusto, DevolucaoPedComercio vo, Empresa empresa, Date dataVenc, Pessoa pessoa) {
		LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
		
		lancamento.setCentroCusto(centroCusto);
		lancamento.setPlanoContaGerencial(planoGerencial);
		lancamento.setValor(valor);
		lancamento.setGerado((short) 1);
		lancamento.setDebCred((short) 0);
		lancamento.setDataCadastro(new Date());
		lancamento.setEmpresa(empresa);
		lancamento.setHistorico("Lançamento referente ao titulo a ser devolvido (Devolucao Ped. Comercio) para pessoa:  "+pessoa.getNome()+" no valor de: "+ContatoFormatUtil.formataNumero(valor, 2));
		lancamento.setDataPrevista(dataVenc);
		lancamento.setTipoLancamento((short) 2);
		
		return lancamento;
	}

	
	/**
	 * Appends one provRealizado 1, tipoLancamento 2 entry per title, worth the whole title value,
	 * to the existing list, using the cancellation's account and company; debCred is 0 when pagRec
	 * is 0 and 1 otherwise.
	 */
	public void criarLancamentosCTBGerencial(CancAntecTitulos vo,List<Titulo> titulos,Empresa empresa){
		for (Titulo t : titulos) {
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(t.getDataEmissao());
			l.setDataPrevista(t.getDataVencimento());
			if (t.getPagRec() == 0){
				l.setDebCred((short)0);
			} else {
				l.setDebCred((short)1);
			}
			l.setEmpresa(vo.getEmpresa());
			l.setHistorico(t.getObservacao());
			l.setPlanoContaGerencial(vo.getPlanoContaGer());
			l.setValor(t.getValor());
			l.setProvRealizado((short)1);
			l.setTipoLancamento((short)2);
			t.getLancCtbGerencial().add(l);
		}
		
	}

	/**
	 * Replaces each title's list with a single gerado 1 entry for its full value on the
	 * cooperative event's account, dated on the title's competence and due dates.
	 */
	public void criarLancamentosCTBGerencial(LancamentoEventoCooperado vo, List<Titulo> titulos){
		for (Titulo t : titulos) {
			LancamentoCtbGerencial lancGerencial = new LancamentoCtbGerencial();
			lancGerencial.setGerado((short)1);
			lancGerencial.setTipoLancamento((short)0);
			lancGerencial.setDebCred(getDebCredito(t.getPagRec()));
			lancGerencial.setProvRealizado(t.getProvisao());
			lancGerencial.setPlanoContaGerencial(vo.getEventoCooperado().getPlanoContaGerencial());
			lancGerencial.setValor(t.getValor());
			lancGerencial.setHistorico("Titulo referente : "+t.getObservacao());
			lancGerencial.setEmpresa(t.getEmpresa());
			lancGerencial.setDataCadastro(t.getDataCompetencia());
			lancGerencial.setDataPrevista(t.getDataVencimento());
			List<LancamentoCtbGerencial> lanc = new ArrayList<LancamentoCtbGerencial>();
			lanc.add(lancGerencial);
			t.setLancCtbGerencial(lanc);
		}
			
	}

	/**
	 * Maps a title's pagRec to debCred: 0 gives 0 and anything else gives 1. The Short is unboxed
	 * for the comparison, so a null argument throws NullPointerException.
	 */
	private Short getDebCredito(Short tipoTitulo) {
		if (tipoTitulo == (short) 0)
			return 0;
		else
			return 1;
	}

}
