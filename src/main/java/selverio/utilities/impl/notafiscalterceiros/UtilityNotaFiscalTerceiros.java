/*
 * Builds fiscal-book summaries and invoice totals for third-party invoice items, and chooses the
 * stock centre that an incoming item goes to. getLivrosFiscaisResumo groups items into LivroFiscal
 * entries that compare equal and adds each item's tax values to its group. It then copies
 * identifiers and observations from a previously loaded list through updateLivros and passes the
 * groups, with their items, to the ICMS adjustment utility. calcularTotalizadores adds item values
 * into a ValoresNfTerceiros and writes zero back into any null item field it finds.
 * getCentroEstoqueEntrada takes the stock centre from the operation nature, from a
 * product-location lookup or from the company default.
 */
package selverio.utilities.impl.notafiscalterceiros;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.LivroFiscalItem;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ObservacaoLivroFiscal;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.ValoresNfTerceiros;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.impl.ajustes.UtilityAjustesIcmsDocFiscalNotaTerceiros;

/**
 * Has no fields, so calls share no state; results depend only on the arguments and on the
 * centre-of-stock service lookups.
 */
public class UtilityNotaFiscalTerceiros {

	/**
	 * Returns one LivroFiscal per distinct key built from each item's CFOP, debit account,
	 * incidences, rates and book date, with the item values added up. Grouping relies on
	 * LivroFiscal.equals through indexOf, and on hashCode/equals for the item map, so a change to
	 * those methods changes how items merge.
	 */
	public List<LivroFiscal> getLivrosFiscaisResumo(List<ItemNotaTerceiros> itens, List<LivroFiscal> livrosOld, ModeloDocFiscal modeloDocFiscal, SituacaoDocumento situacaoDoc) {
		// No document model means no book at all, so the method returns an empty list before it
		// looks at any item.
		if (modeloDocFiscal == null) {
			return new ArrayList<LivroFiscal>();
		}
		// A null geraLivroFiscal is treated like 1, so older models without the flag still
		// generate books. Any other value, or a null item list, falls through to the empty list at
		// the end.
		if (itens != null && (modeloDocFiscal.getGeraLivroFiscal() == null || modeloDocFiscal.getGeraLivroFiscal() == 1)) {
			LivroFiscal lv = null;
			List<LivroFiscal> livros = new ArrayList<LivroFiscal>();
			boolean achou = false;
			// Maps each group's LivroFiscal to a LivroFiscalItem that lists the invoice items
			// merged into it. The adjustment step reads this map later.
			HashMap h = new HashMap();			
			for (Object object : itens) {
				ItemNotaTerceiros n = (ItemNotaTerceiros) object;
				Date dataLivro = null;
				PlanoConta planoConta = null;
				// The book date is the invoice's entry date. When the item has no invoice, the
				// date passed below is the current time instead.
				dataLivro = n.getNotaFiscalTerceiros() != null ? n.getNotaFiscalTerceiros().getDataEntrada() : null;
				planoConta = n.getPlanoContaDeb();				
				// Builds a candidate key only. If an equal book already exists, this object is
				// thrown away and the existing one takes the values.
				lv = new LivroFiscal(n.getItemNotaLivroFiscal().getCfop(), planoConta, n.getIncidenciaIcms(), n.getIncidenciaIpi(), n.getItemNotaLivroFiscal().getAliquotaIcms(), n.getProduto().getAliquotaIcms(),
						n.getNotaFiscalTerceiros() != null ? dataLivro : new Date(), n.getIncidenciaPisCofins(), n.getIncidenciaPisCofins(), n.getItemNotaLivroFiscal().getAliquotaPis(), n.getItemNotaLivroFiscal().getAliquotaCofins(), n.getItemNotaLivroFiscal().getAliquotaPisQtde(), n.getItemNotaLivroFiscal().getAliquotaCofinsQtde());
				// A linear search, so grouping costs O(items × groups). A hit switches lv to the
				// stored book, and achou stops it from being added a second time.
				int aux = livros.indexOf(lv);				
				if (aux > -1) {
					lv = livros.get(aux);
					achou = true;
					// The item is appended to the group's item list only when the map already has
					// an entry for that book. The entry is created when the group is first added
					// further down.
					if(h.get(lv) != null){
						LivroFiscalItem itemLivroItem = (LivroFiscalItem) h.get(lv);
						itemLivroItem.getItensNotaTerceiros().add(n);						
						h.put(lv, itemLivroItem);						
					}
				}				

				// From here on every value of the item's fiscal record is added to lv, whether lv
				// is a new group or an existing one.
				ItemNotaLivroFiscal lf = n.getItemNotaLivroFiscal();
				if (lf.getFreteIcmsST() != null) {
					lv.setValorFreteIcmsST(lv.getValorFreteIcmsST() + lf.getFreteIcmsST());
				}
				// The cancelled flag is reset for every item and set again below only when the
				// document situation calls for it. Since situacaoDoc is the same for all items,
				// each group ends up with the same flag.
				lv.setCancelado((short) 0);
				lv.setValorBCIcmsSt(lv.getValorBCIcmsSt() + lf.getVrBcCalculoIcmsSt());
				// ICMS and the total are rounded to two decimals after each addition, unlike the
				// other sums. With round-to-nearest, three items of 0.333 give 0.33, 0.66, 0.99,
				// while rounding once at the end would give 1.00.
				lv.setValorIcms(ContatoFormatUtil.arrredondarNumero(Double.valueOf(lv.getValorIcms().doubleValue() + lf.getVrIcms().doubleValue()), 2));
				lv.setValorIcmsIsento(lv.getValorIcmsIsento() + lf.getVrIcmsIsento());
				lv.setValorIcmsOutros(lv.getValorIcmsOutros() + lf.getVrIcmsOutros());
				lv.setValorIcmsSt(lv.getValorIcmsSt() + lf.getVrIcmsSt());
				lv.setValorIcmsTributado(lv.getValorIcmsTributado() + lf.getVrIcmsTributado());
				lv.setValorIcmsSemAprov(lv.getValorIcmsSemAprov() + lf.getVrIcmsSemAprov());
				lv.setValorInss(lv.getValorInss() + lf.getVrInss());
				lv.setValorIpiIndustria(lv.getValorIpiIndustria() + lf.getVrIpiIndustria());
				lv.setValorIpiIsento(lv.getValorIpiIsento() + lf.getVrIpiIsento());
				lv.setValorIpiOutros(lv.getValorIpiOutros() + lf.getVrIpiOutros());
				lv.setValorIpiTributado(lv.getValorIpiTributado() + lf.getVrIpiTributado());
				lv.setValorIpiComercio(lv.getValorIpiComercio() + lf.getVrIpiComercio());
				lv.setValorIpiObservacao(lv.getValorIpiObservacao() + lf.getVrIpiObservacao());
				lv.setValorIrrf(lv.getValorIrrf() + lf.getVrIrrf());
				lv.setValorIss(lv.getValorIss() + lf.getVrIss());
				lv.setValorLei10833(lv.getValorLei10833() + lf.getVrLei10833());
				lv.setValorFunrural(lv.getValorFunrural() + lf.getVrFunrural());
				lv.setValorOutros(lv.getValorOutros() + lf.getVrOutros());
				lv.setValorTotal(ContatoFormatUtil.arrredondarNumero(Double.valueOf(lv.getValorTotal().doubleValue() + lf.getValorTotal().doubleValue()), 2));
				lv.setVrBCCofins(lv.getVrBCCofins() + lf.getVrBCCofins());
				lv.setVrBCPis(lv.getVrBCPis() + lf.getVrBCPis());
				// Treats a null difference-of-rate on the book as zero. The item's own value is
				// added without such a guard.
				if (lv.getValorDifAliquota() == null) {
					lv.setValorDifAliquota(0.0d);
				}
				lv.setValorDifAliquota(lv.getValorDifAliquota() + lf.getVrDifAliquota());
				// Overwritten by each item, so a group keeps the ICMS-ST state of the last item
				// merged into it.
				lv.setUfIcmsSt(lf.getUfIcmsSt());
				if (lv.getValorContSocial() == null) {
					lv.setValorContSocial(0.0d);
				}
				// Null item values are replaced with zero on the item record itself, not just in
				// the sum, so the caller's items are changed by this call.
				if (lf.getVrContSoc() == null) {
					lf.setVrContSoc(0.0d);
				}
				lv.setValorContSocial(lv.getValorContSocial() + lf.getVrContSoc());
				if (lv.getValorCofins() == null) {
					lv.setValorCofins(0.0d);
				}
				lv.setValorCofins(lv.getValorCofins() + lf.getVrCofins());
				if (lv.getValorPis() == null) {
					lv.setValorPis(0.0d);
				}
				lv.setValorPis(lv.getValorPis() + lf.getVrPis());
				// Same zero-filling on the item for SEST/SENAT, non-taxed ICMS and relieved ICMS,
				// which are added to the group's running totals.
				if (lf.getValorSestSenat() == null){
					lf.setValorSestSenat(0.0d);
				}
				lv.setValorSestSenat(lv.getValorSestSenat() + lf.getValorSestSenat());
				if(lf.getVrNaoTribICMS() == null){
					lf.setVrNaoTribICMS(0.0d);
				}
				lv.setVrNaoTribIcms(lv.getVrNaoTribIcms() + lf.getVrNaoTribICMS());
				if(lf.getVrIcmsDesonerado() == null){
					lf.setVrIcmsDesonerado(0.0d);
				}
				lv.setValorIcmsDesonerado(lv.getValorIcmsDesonerado() + lf.getVrIcmsDesonerado());
				// Invoice, company, state and city are set again for every item that has an
				// invoice, so the last one wins. State and city come from the supplier's address
				// reached through the invoice's billing unit.
				if (n.getNotaFiscalTerceiros() != null) {
					lv.setNotaFiscalTerceiros(n.getNotaFiscalTerceiros());
					// Reaches the company through the fiscal record's link back to its item and
					// that item's invoice, not through n directly.
					lv.setEmpresa(lf.getItemNotaTerceiros().getNotaFiscalTerceiros().getEmpresa());
					lv.setUf(n.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
					lv.setCidade(n.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade());
				}
				// Only overwritten when the item has an operation nature, so a group keeps the
				// entry/exit value of the last item that had one.
				if(n.getNaturezaOperacao() != null)
					lv.setEntradaSaidaNaturezaOp(n.getNaturezaOperacao().getEntradaSaida());
				// A situation code of "02", compared without regard to case, marks the book as
				// cancelled. Any other code, or no situation, leaves the zero set above.
				if (situacaoDoc != null && situacaoDoc.getCodigo().equalsIgnoreCase("02")) {					
					lv.setCancelado((short) 1);
				}
				// The cost-side ICMS-ST base and value are added without null guards, like most of
				// the sums above.
				lv.setVrBCCustoICMSST(lv.getVrBCCustoICMSST() + lf.getVrBCCustoICMSST());
				lv.setVrCustoICMSST( (lv.getVrCustoICMSST() + lf.getVrCustoICMSST()) );
				// Only a new group is stored. It gets a LivroFiscalItem holding this first item,
				// and later matching items are appended to it at the top of the loop.
				if (!achou) {
					livros.add(lv);
					LivroFiscalItem l = new LivroFiscalItem();
					l.setLivroFiscal(lv);					
					l.getItensNotaTerceiros().add(n);
					h.put(lv, l);					
				}
				// Reset so the next item starts out assumed to be new.
				achou = false;
			}
			// Builds the adjustment input in the same order as livros. Books with no map entry are
			// skipped rather than sent with an empty item list.
			List<LivroFiscalItem> lista = new ArrayList<LivroFiscalItem>();
			for (Object object : livros) {
				LivroFiscal lvf = (LivroFiscal) object;
				LivroFiscalItem livroItem = (LivroFiscalItem) h.get(lvf);
				if(livroItem != null)
					lista.add(livroItem);
			}
			
			// Copies identifiers from the old books before the adjustment runs, so the adjustment
			// step sees the new books already carrying them.
			updateLivros(livrosOld, livros);
			// Runs the ICMS adjustment over the grouped books and their items. The list returned
			// to the caller is still livros.
			new UtilityAjustesIcmsDocFiscalNotaTerceiros().gerarAjustesIcmsDocFiscal(lista);
			return livros;
		}

		// Reached when itens is null or the model's flag is neither null nor 1.
		return new ArrayList<LivroFiscal>();
	}

	/**
	 * Matches each new book to an old one with indexOf, so it uses LivroFiscal.equals. Old books
	 * with no match are simply left out, and unmatched new books keep no identifier.
	 */
	private static void updateLivros(List livrosOld, List livros) {
		// A null or empty old list leaves the new books unchanged.
		if (livrosOld != null && !livrosOld.isEmpty()) {
			for (Object object : livros) {
				LivroFiscal lvNew = (LivroFiscal) object;
				int index = livrosOld.indexOf(lvNew);
				if (index > -1) {
					LivroFiscal lvOld = (LivroFiscal) livrosOld.get(index);
					// Taking over the identifier and observation list lets a saved book be updated
					// in place rather than created again.
					lvNew.setIdentificador(lvOld.getIdentificador());
					lvNew.setObsLivroFiscal(lvOld.getObsLivroFiscal());
					if (lvNew.getObsLivroFiscal() != null) {
						// Each observation is pointed at the new book, because the shared list
						// still referred to the old instance as its owner.
						for (Object oc : lvNew.getObsLivroFiscal()) {
							ObservacaoLivroFiscal os = (ObservacaoLivroFiscal) oc;
							os.setLivroFiscal(lvNew);
						}
					}
				}
			}
		}
	}

	/**
	 * Chooses the stock centre for an incoming item. The nature's own centre comes first, then a
	 * product-location search when the nature's stock type is zero or there is no nature, and the
	 * company default last. Service failures reach the caller as ExceptionService.
	 */
	public CentroEstoque getCentroEstoqueEntrada(NaturezaOperacao nat, Pessoa parceiro, Empresa empresa, Produto produto) throws ExceptionService{
		// A centre set directly on the operation nature takes priority over every lookup.
		if (nat != null && nat.getCentroEstoque() != null){
			return nat.getCentroEstoque();
		}else{
			CoreRequestContext r = new CoreRequestContext();
			CentroEstoque cen = null;
			// With a nature whose stock type is not zero, the product-location search is skipped
			// and only the company default below is looked up. The attribute set here goes on a
			// context that no later call uses.
			if ((nat != null) && (nat.getTipoEstoque().shortValue() != 0)){
				r.setAttribute("parceiro", parceiro);
			}else{
				// The location search gets the product and company. Its result is returned only
				// when it is not null, otherwise control goes on to the default lookup.
				r.setAttribute("produto", produto);
				r.setAttribute("empresa", empresa);
				cen = (CentroEstoque) CoreServiceFactory.getServiceCentroEstoque().execute(r, "findCentroEstoquePorLocalizacaoProdutos");
				if (cen != null){
					return cen;
				}	
			}			


			// The fallback uses a new request context holding only the company and may itself
			// return null, which is passed back as is.
			cen = (CentroEstoque) CoreServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findCentroEstoquePadraoEmpresa");

			return cen;
		}
	}
	
	/**
	 * Convenience overload that passes 4 as the rounding mode to ContatoFormatUtil.
	 */
	public ValoresNfTerceiros calcularTotalizadores(ValoresNfTerceiros vr, List<ItemNotaTerceiros> itens){
		return calcularTotalizadores(vr, itens, 4);
	}

	/**
	 * Sums every listed item value into vr and rounds each total to two decimals with the given
	 * mode. vr is filled in place, or created when null. An empty list gives all zeros, and a null
	 * list fails in the loop.
	 */
	public ValoresNfTerceiros calcularTotalizadores(ValoresNfTerceiros vr, List<ItemNotaTerceiros> itens, int modoArredondamento) {

		// The totals are boxed Doubles, so each += unboxes, adds and boxes again. They start at
		// zero so that items with null values add nothing.
		Double valorProduto = 0.0D;
		Double valorServico = 0.0D;
		Double valorFrete = 0.0D;
		Double valorSeguro = 0.0D;
		Double valorDesconto = 0.0D;
		Double valorDespAcessoria = 0.0D;
		Double valorIcmsTributado = 0.0D;
		Double valorIcms = 0.0D;
		Double bcICMST = 0.0D;
		Double valorICMST = 0.0D;
		Double valorIpiTributado = 0.0D;
		Double valorInssNaoRet = 0.0D;
		Double valorIrrf = 0.0D;
		Double valorInss = 0.0D;
		Double valorTotal = 0.0D;
		Double valorIcmsIsento = 0.0D;
		Double valorIcmsOutros = 0.0D;
		Double valorIpiOutros = 0.0D;
		Double valorIpiIsento = 0.0D;
		Double valorIpiIndustria = 0.0D;
		Double valorIpiObservacao = 0.0D;
		Double valorIcmsSA = 0.0D;
		Double valorLei10833 = 0.0D;
		Double valorISS = 0.0D;
		Double valorFunrural = 0.0D;
		Double valorPis = 0.0D;
		Double valorCofins = 0.0D;
		Double valorContSoc = 0.0D;
		Double valorOutros = 0.0D;
		Double valorSestSenat = 0.0D;
		Double valorPisST = 0.0D;
		Double valorCofinsST = 0.0D;
		Double valorIPIComercio = 0.0D;
		Double valorDifAliquota = 0.0D;
		Double valorBCPis = 0.0D;
		Double valorBCCofins = 0.0D;
		Double valorImpImportacao = 0.0D;
		Double valorIcmsDesonerado = 0.0D;

		for (ItemNotaTerceiros vo : itens) {
			// The product value is added without a null check, unlike every other value in this
			// loop.
			valorProduto += vo.getVrProduto();
			if (vo.getVrServico() != null) {
				valorServico += vo.getVrServico();
			} else {
				// A null value adds nothing to the total and is set to zero on the item. Later
				// readers of the same item then see 0.0 instead of null.
				vo.setVrServico(0.0D);
			}
			if (vo.getValorFrete() != null) {
				valorFrete += vo.getValorFrete();
			} else {
				vo.setValorFrete(0.0D);
			}
			if (vo.getVrSeguro() != null) {
				valorSeguro += vo.getVrSeguro();
			} else {
				vo.setVrSeguro(0.0D);
			}
			if (vo.getValorDesconto() != null) {
				valorDesconto += vo.getValorDesconto();
			} else {
				vo.setValorDesconto(0.0D);
			}
			if (vo.getValorDespAcessoria() != null) {
				valorDespAcessoria += vo.getValorDespAcessoria();
			} else {
				vo.setValorDespAcessoria(0.0D);
			}
			// The remaining values come from the item's fiscal record, which must be present. The
			// same pattern applies: add when set, otherwise write zero back.
			if (vo.getItemNotaLivroFiscal().getVrIcmsTributado() != null) {
				valorIcmsTributado += vo.getItemNotaLivroFiscal().getVrIcmsTributado();
			} else {
				vo.getItemNotaLivroFiscal().setVrIcmsTributado(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrInssNaoRetido() != null) {
				valorInssNaoRet += vo.getItemNotaLivroFiscal().getVrInssNaoRetido();
			} else {
				vo.getItemNotaLivroFiscal().setVrInssNaoRetido(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcms() != null) {
				valorIcms += vo.getItemNotaLivroFiscal().getVrIcms();
			} else {
				vo.getItemNotaLivroFiscal().setVrIcms(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcmsOutros() != null) {
				valorIcmsOutros += vo.getItemNotaLivroFiscal().getVrIcmsOutros();
			} else {
				vo.getItemNotaLivroFiscal().setVrIcmsOutros(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt() != null) {
				bcICMST += vo.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt();
			} else {
				vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcmsSt() != null) {
				valorICMST += vo.getItemNotaLivroFiscal().getVrIcmsSt();
			} else {
				vo.getItemNotaLivroFiscal().setVrIcmsSt(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIpiTributado() != null) {
				valorIpiTributado += vo.getItemNotaLivroFiscal().getVrIpiTributado();
			} else {
				vo.getItemNotaLivroFiscal().setVrIpiTributado(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIpiIsento() != null) {
				valorIpiIsento += vo.getItemNotaLivroFiscal().getVrIpiIsento();
			} else {
				vo.getItemNotaLivroFiscal().setVrIpiIsento(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIpiIndustria() != null) {
				valorIpiIndustria += vo.getItemNotaLivroFiscal().getVrIpiIndustria();
			} else {
				vo.getItemNotaLivroFiscal().setVrIpiIndustria(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIpiOutros() != null) {
				valorIpiOutros += vo.getItemNotaLivroFiscal().getVrIpiOutros();
			} else {
				vo.getItemNotaLivroFiscal().setVrIpiOutros(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIrrf() != null) {
				valorIrrf += vo.getItemNotaLivroFiscal().getVrIrrf();
			} else {
				vo.getItemNotaLivroFiscal().setVrIrrf(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrInss() != null) {
				valorInss += vo.getItemNotaLivroFiscal().getVrInss();
			} else {
				vo.getItemNotaLivroFiscal().setVrInss(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIss() != null) {
				valorISS += vo.getItemNotaLivroFiscal().getVrIss();
			} else {
				vo.getItemNotaLivroFiscal().setVrIss(0.0D);
			}
			// The invoice total is the sum of the fiscal records' totals, not a sum of product,
			// freight and the other values read above.
			if (vo.getItemNotaLivroFiscal().getValorTotal() != null) {
				valorTotal += vo.getItemNotaLivroFiscal().getValorTotal();
			} else {
				vo.getItemNotaLivroFiscal().setValorTotal(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIpiObservacao() != null) {
				valorIpiObservacao += vo.getItemNotaLivroFiscal().getVrIpiObservacao();
			} else {
				vo.getItemNotaLivroFiscal().setVrIpiObservacao(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcmsSemAprov() != null) {
				valorIcmsSA += vo.getItemNotaLivroFiscal().getVrIcmsSemAprov();
			} else {
				vo.getItemNotaLivroFiscal().setVrIcmsSemAprov(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrLei10833() != null) {
				valorLei10833 += vo.getItemNotaLivroFiscal().getVrLei10833();
			} else {
				vo.getItemNotaLivroFiscal().setVrLei10833(0.0D);
			}
			if (vo.getItemNotaLivroFiscal().getVrFunrural() != null) {
				valorFunrural += vo.getItemNotaLivroFiscal().getVrFunrural();
			} else {
				vo.getItemNotaLivroFiscal().setVrFunrural(0.0D);
			}
			if(vo.getItemNotaLivroFiscal().getVrPisSt() != null){
				valorPisST += vo.getItemNotaLivroFiscal().getVrPisSt();
			} else {
				vo.getItemNotaLivroFiscal().setVrPisSt(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrCofinsSt() != null){
				valorCofinsST += vo.getItemNotaLivroFiscal().getVrCofinsSt();
			} else {
				vo.getItemNotaLivroFiscal().setVrCofinsSt(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrIpiComercio() != null){
				valorIPIComercio += vo.getItemNotaLivroFiscal().getVrIpiComercio();
			}else{
				vo.getItemNotaLivroFiscal().setVrIpiComercio(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrPis() != null){
				valorPis += vo.getItemNotaLivroFiscal().getVrPis();
			}else{
				vo.getItemNotaLivroFiscal().setVrPis(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrCofins() != null){
				valorCofins += vo.getItemNotaLivroFiscal().getVrCofins();
			}else{
				vo.getItemNotaLivroFiscal().setVrCofins(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrContSoc() != null){
				valorContSoc += vo.getItemNotaLivroFiscal().getVrContSoc();
			}else{
				vo.getItemNotaLivroFiscal().setVrContSoc(0d);
			}
			if(vo.getItemNotaLivroFiscal().getVrOutros() != null){
				valorOutros += vo.getItemNotaLivroFiscal().getVrOutros();
			}else{
				vo.getItemNotaLivroFiscal().setVrOutros(0d);
			}
			if (vo.getItemNotaLivroFiscal().getValorSestSenat() != null){
				valorSestSenat += vo.getItemNotaLivroFiscal().getValorSestSenat();
			}else{
				vo.getItemNotaLivroFiscal().setValorSestSenat(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcmsIsento() != null){
				valorIcmsIsento += vo.getItemNotaLivroFiscal().getVrIcmsIsento();
			}else{
				vo.getItemNotaLivroFiscal().setVrIcmsIsento(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrDifAliquota() != null){
				valorDifAliquota += vo.getItemNotaLivroFiscal().getVrDifAliquota();
			}else{
				vo.getItemNotaLivroFiscal().setVrDifAliquota(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrBCPis() != null){
				valorBCPis += vo.getItemNotaLivroFiscal().getVrBCPis();
			}else{
				vo.getItemNotaLivroFiscal().setVrBCPis(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrBCCofins() != null){
				valorBCCofins += vo.getItemNotaLivroFiscal().getVrBCCofins();
			}else{
				vo.getItemNotaLivroFiscal().setVrBCCofins(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrImpostoImportacao() != null){
				valorImpImportacao += vo.getItemNotaLivroFiscal().getVrImpostoImportacao();
			}else{
				vo.getItemNotaLivroFiscal().setVrImpostoImportacao(0d);
			}
			if (vo.getItemNotaLivroFiscal().getVrIcmsDesonerado() != null){
				valorIcmsDesonerado += vo.getItemNotaLivroFiscal().getVrIcmsDesonerado();
			}else{
				vo.getItemNotaLivroFiscal().setVrIcmsDesonerado(0d);
			}
		}
		// A caller-supplied vr has every total below overwritten, so totals that are not set here
		// keep their old values.
		if (vr == null){
			vr = new ValoresNfTerceiros();
		}
		
		// Each sum is rounded once here, after the whole loop. This differs from
		// getLivrosFiscaisResumo, which rounds ICMS and the total after each item.
		vr.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2, modoArredondamento));
		vr.setValorDesconto(ContatoFormatUtil.arrredondarNumero(valorDesconto, 2, modoArredondamento));
		vr.setValorInssNaoRetido(ContatoFormatUtil.arrredondarNumero(valorInssNaoRet, 2, modoArredondamento));
		vr.setValorFrete(ContatoFormatUtil.arrredondarNumero(valorFrete, 2, modoArredondamento));
		vr.setValorSeguro(ContatoFormatUtil.arrredondarNumero(valorSeguro, 2, modoArredondamento));
		vr.setValorDespAcess(ContatoFormatUtil.arrredondarNumero(valorDespAcessoria, 2, modoArredondamento));
		vr.setValorProduto(ContatoFormatUtil.arrredondarNumero(valorProduto, 2, modoArredondamento));
		vr.setValorServico(ContatoFormatUtil.arrredondarNumero(valorServico, 2, modoArredondamento));
		vr.setValorIpiIsento(ContatoFormatUtil.arrredondarNumero(valorIpiIsento, 2, modoArredondamento));
		vr.setValorIpiOutros(ContatoFormatUtil.arrredondarNumero(valorIpiOutros, 2, modoArredondamento));
		vr.setValorIpiTributado(ContatoFormatUtil.arrredondarNumero(valorIpiTributado, 2, modoArredondamento));
		vr.setValorIpiObservacao(ContatoFormatUtil.arrredondarNumero(valorIpiObservacao, 2, modoArredondamento));
		vr.setValorIpiIndustria(ContatoFormatUtil.arrredondarNumero(valorIpiIndustria, 2, modoArredondamento));
		vr.setValorIcmsSa(ContatoFormatUtil.arrredondarNumero(valorIcmsSA, 2, modoArredondamento));
		vr.setValorIcmsDesonerado(ContatoFormatUtil.arrredondarNumero(valorIcmsDesonerado, 2, modoArredondamento));
		vr.setBcIcmsSt(ContatoFormatUtil.arrredondarNumero(bcICMST, 2, modoArredondamento));
		vr.setValorIcmsSt(ContatoFormatUtil.arrredondarNumero(valorICMST, 2, modoArredondamento));
		vr.setValorLei10833(ContatoFormatUtil.arrredondarNumero(valorLei10833, 2, modoArredondamento));
		vr.setValorInss(ContatoFormatUtil.arrredondarNumero(valorInss, 2, modoArredondamento));
		vr.setValorIss(ContatoFormatUtil.arrredondarNumero(valorISS, 2, modoArredondamento));
		vr.setValorFunrural(ContatoFormatUtil.arrredondarNumero(valorFunrural, 2, modoArredondamento));
		vr.setValorPis(ContatoFormatUtil.arrredondarNumero(valorPis, 2, modoArredondamento));
		vr.setValorCofins(ContatoFormatUtil.arrredondarNumero(valorCofins, 2, modoArredondamento));
		vr.setValorContSoc(ContatoFormatUtil.arrredondarNumero(valorContSoc, 2, modoArredondamento));
		vr.setValorOutros(ContatoFormatUtil.arrredondarNumero(valorOutros, 2, modoArredondamento));
		vr.setValorSestSenat(ContatoFormatUtil.arrredondarNumero(valorSestSenat, 2, modoArredondamento));
		vr.setValorIrrf(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2, modoArredondamento));
		vr.setValorIcms(ContatoFormatUtil.arrredondarNumero(valorIcms, 2, modoArredondamento));
		vr.setValorIcmsIsento(ContatoFormatUtil.arrredondarNumero(valorIcmsIsento, 2, modoArredondamento));
		vr.setValorIcmsTributado(ContatoFormatUtil.arrredondarNumero(valorIcmsTributado, 2, modoArredondamento));
		vr.setValorIcmsOutros(ContatoFormatUtil.arrredondarNumero(valorIcmsOutros, 2, modoArredondamento));
		vr.setValorPisSt(ContatoFormatUtil.arrredondarNumero(valorPisST, 2, modoArredondamento));
		vr.setValorCofinsST(ContatoFormatUtil.arrredondarNumero(valorCofinsST, 2, modoArredondamento));
		vr.setValorIPIComercio(ContatoFormatUtil.arrredondarNumero(valorIPIComercio, 2, modoArredondamento));
		vr.setValorDifAliquota(ContatoFormatUtil.arrredondarNumero(valorDifAliquota, 2, modoArredondamento));
		vr.setValorBCCofins(ContatoFormatUtil.arrredondarNumero(valorBCCofins, 2, modoArredondamento));
		vr.setValorBCPis(ContatoFormatUtil.arrredondarNumero(valorBCPis, 2, modoArredondamento));
		vr.setValorImpImportacao(ContatoFormatUtil.arrredondarNumero(valorImpImportacao, 2, modoArredondamento));

		// Returns the same instance that was passed in, when one was.
		return vr;
	}
}
