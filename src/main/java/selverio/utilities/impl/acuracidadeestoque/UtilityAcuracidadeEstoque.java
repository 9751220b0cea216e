/*
 * Reconciles a stock count with the stock the system holds. processarAcuracidade handles the
 * write-down side first and then the write-up side, each chosen by its own type code. Code 0
 * checks the required fiscal fields and then asks the invoice-generation utility for an own
 * invoice. Code 1 builds a requisition for stock that the system holds above the count, or a
 * balance implantation for stock the count finds missing. Both builders group the count items by
 * product, look up each grade and lot's current balance and emit a line only for the difference.
 * They reuse the documents already on the count and rebuild their item lists, so a rerun
 * recalculates from the current balances.
 */
package selverio.utilities.impl.acuracidadeestoque;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.ApuracidadeEstoque;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemImpSaldo;
import selverio.model.vo.GradeItemRequisicao;
import selverio.model.vo.ImplantacaoSaldos;
import selverio.model.vo.ItemApuracidadeEstoque;
import selverio.model.vo.ItemImplantaSaldo;
import selverio.model.vo.ItemRequisicao;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ParametrizacaoCtbRequisicao;
import selverio.model.vo.Produto;
import selverio.model.vo.Requisicao;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtility;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class UtilityAcuracidadeEstoque extends CoreUtility {

	/**
	 * The exit and entry decisions are independent: one count can produce both an exit and an
	 * entry document. When both codes are 0, validarDados runs twice. A null code skips that side.
	 */
	public void processarAcuracidade(ApuracidadeEstoque apuracidade, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade empCont, EmpresaFinanceiro empFin) throws ExceptionService {
		if ((apuracidade.getTipoBaixaEstoque() != null) && (apuracidade.getTipoBaixaEstoque() == 0)) {// NOTA FISCAL
			this.validarDados(apuracidade);

			faturarNotaFiscalSaida(apuracidade, opFat, opFin, empCont, empFin);

		} else if ((apuracidade.getTipoBaixaEstoque() != null) && (apuracidade.getTipoBaixaEstoque() == 1)) { // REQUISICAO
			// The requisition is set even when it is null. So when no product has surplus stock, a
			// requisition left from an earlier run is detached from the count.
			apuracidade.setRequisicao(getRequisicao(apuracidade));
			if (apuracidade.getRequisicao() != null) {
				// The back-reference lets the requisition be traced to the count it came from.
				apuracidade.getRequisicao().setApuracidadeEstoque(apuracidade);
			}
		}

		if ((apuracidade.getTipoEntradaEstoque() != null) && (apuracidade.getTipoEntradaEstoque() == 0)) { // NOTA FISCAL
			this.validarDados(apuracidade);

			faturarNotaFiscalEntrada(apuracidade, opFat, opFin, empCont, empFin);

		} else if ((apuracidade.getTipoEntradaEstoque() != null) && (apuracidade.getTipoEntradaEstoque() == 1)) { // LANCAMENTO ENTRADA
			// As with the requisition, this becomes null when no product is below its counted
			// quantity.
			apuracidade.setImplantacaoSaldo(getImplantacaoSaldos(apuracidade));
		}
	}

	/**
	 * A requisition with a null or empty item list is reported as null, so callers never keep an
	 * empty document.
	 */
	private Requisicao getRequisicao(ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		Requisicao r = this.buildRequisicao(apuracidadeEstoque);
		if ((r != null) && !(r.getItensRequisicao() == null) && !r.getItensRequisicao().isEmpty()) {
			return r;
		}
		return null;
	}

	/**
	 * Same rule as getRequisicao: a document without items is turned into null.
	 */
	private ImplantacaoSaldos getImplantacaoSaldos(ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		ImplantacaoSaldos implantacaoSaldos = this.buildImplantacaoSaldos(apuracidadeEstoque);
		if ((implantacaoSaldos != null) && !(implantacaoSaldos.getItemImplantaSaldo() == null) && !implantacaoSaldos.getItemImplantaSaldo().isEmpty()) {
			return implantacaoSaldos;
		}
		return null;
	}

	private void faturarNotaFiscalEntrada(ApuracidadeEstoque apuracidade, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade empCont, EmpresaFinanceiro empFin) throws ExceptionService {
		// Generation happens only while no entry invoice is attached, so repeated processing does
		// not issue a second invoice.
		if (apuracidade.getNotaEntrada() == null) {
			NotaFiscalPropria nf = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscalAcuracidadeEntrada(apuracidade, opFat, opFin, empCont, empFin);
			apuracidade.setNotaEntrada(nf);

			if (nf != null) {
                // Links the invoice back to the count, mirroring the forward link set just above.
                nf.setApuracidadeEntrada(apuracidade);
            }
		}
	}

	private void faturarNotaFiscalSaida(ApuracidadeEstoque apuracidade, OpcoesFaturamento opFat, OpcoesFinanceiras opFin, EmpresaContabilidade empCont, EmpresaFinanceiro empFin) throws ExceptionService {
		// Same guard as for the entry invoice, keyed on the loss invoice.
		if (apuracidade.getNotaPerda() == null) {
			NotaFiscalPropria nf = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscalAcuracidadePerda(apuracidade, opFat, opFin, empCont, empFin);
			apuracidade.setNotaPerda(nf);

			if (nf != null) {
                nf.setApuracidadeSaida(apuracidade);
            }
		}
	}

	private Requisicao buildRequisicao(ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		// The type code is checked again here, so the builder returns null when it is called for
		// any other code.
		if ((apuracidadeEstoque.getTipoBaixaEstoque() != null) && (apuracidadeEstoque.getTipoBaixaEstoque() == 1)) { // REQUISICAO
			Requisicao req;
			// The requisition already on the count is updated in place rather than replaced, so
			// its identity is kept across reruns.
			req = apuracidadeEstoque.getRequisicao();

			if (req == null) {
                req = new Requisicao();
            }

			req.setTipoRequisicao((short) 1);
			req.setDataCadastro(apuracidadeEstoque.getDataCadastro());
			req.setDataRequisicao(apuracidadeEstoque.getDataApuracidadeEstoque());
			req.setEmpresa(apuracidadeEstoque.getEmpresa());

			// Old items are discarded before the new ones are added, so a rerun reflects the
			// current balances and not stale differences.
			req.getItensRequisicao().clear();
			req.getItensRequisicao().addAll(buildItensRequisicao(req, apuracidadeEstoque));

			return req;
		}
		return null;
	}

	/**
	 * Produces one candidate item per distinct product, in the order each product first appears
	 * among the count items.
	 */
	private List<ItemRequisicao> buildItensRequisicao(Requisicao req, ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		List<ItemRequisicao> itens = new ArrayList<ItemRequisicao>();
		for (Produto produto : getProducts(apuracidadeEstoque.getItensApuracidadeEstoque())) {
			ItemRequisicao itemRequisicao = new ItemRequisicao();
			itemRequisicao.setCentroCusto(apuracidadeEstoque.getCentroCusto());
			itemRequisicao.setCentroEstoque(apuracidadeEstoque.getCentroEstoque());
			itemRequisicao.setProduto(produto);
			itemRequisicao.setRequisicao(req);
			// This reads the requisition's date and company, so buildRequisicao must set them
			// before it calls this method. The balance lookups are made as of that date.
			itemRequisicao.setGradeItemRequisicao(buildGradeItensRequisicao(itemRequisicao, getItensApuracidade(apuracidadeEstoque.getItensApuracidadeEstoque(), produto), req.getDataRequisicao(), req.getEmpresa()));
			// The total is computed only after the grade lines exist, because it is derived from
			// them.
			itemRequisicao.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(itemRequisicao));
			// A product whose every grade matches or exceeds its count produces no lines and is
			// left out.
			if ((itemRequisicao.getGradeItemRequisicao() != null) && !itemRequisicao.getGradeItemRequisicao().isEmpty()) {
				itens.add(itemRequisicao);
			}
			// This must follow the grade building, because that step is what sets the item's
			// requisition nature. It also runs for items that were left out above.
			this.findParametrizacaoCtbRequisicao(itemRequisicao, req.getEmpresa());
		}
		return itens;
	}

	/**
	 * The accounting lookup is skipped unless both the product and the requisition nature are
	 * present. When no parametrization is found, the debit and managerial accounts are left
	 * untouched.
	 */
	private void findParametrizacaoCtbRequisicao(ItemRequisicao itemRequisicao, Empresa emp) throws ExceptionService {
		if (!(itemRequisicao.getProduto() == null) && !(itemRequisicao.getNaturezaRequisicao() == null)) {
			Produto produto = itemRequisicao.getProduto();
			NaturezaRequisicao natRequisicao = itemRequisicao.getNaturezaRequisicao();

			ParametrizacaoCtbRequisicao parametrizacao = UtilityAcuracidadeEstoque.findParametrizacaoCtbRequisicao(produto, natRequisicao, emp);
			if (parametrizacao != null) {
				itemRequisicao.setPlanoContaDeb(parametrizacao.getPlanoConta());
				itemRequisicao.setPlanoContaGerencial(parametrizacao.getPlanoCtbGerencial());
			}
		}
	}

	/**
	 * The lookup is keyed by product, nature and the company's group, taken through
	 * getEmpresaDados().
	 */
	private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("produto", produto);
		request.setAttribute("naturezaRequisicao", naturezaRequisicao);
		request.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());

		ParametrizacaoCtbRequisicao parametrizacao = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(request, "findParametrizacaoCtbRequisicao");
		return parametrizacao;
	}

	/**
	 * For each count item, the system balance is saved as the initial quantity. A line is emitted
	 * only when the system holds more than was counted. Example: system 10, counted 7 gives a line
	 * of 3. With system 7 and counted 7 or more, no line is emitted.
	 */
	private List<GradeItemRequisicao> buildGradeItensRequisicao(ItemRequisicao itemRequisicao, List<ItemApuracidadeEstoque> itens, Date data, Empresa emp) throws ExceptionService {
		List<GradeItemRequisicao> grades = new ArrayList<GradeItemRequisicao>();
		for (ItemApuracidadeEstoque item : itens) {
			NaturezaRequisicao natRequisicao = item.getNaturezaRequisicao();
			CentroEstoque centroEstoque = item.getApuracidadeEstoque().getCentroEstoque();
			Double quantidadeEstoque = this.getTotalStock(item.getGradeCor(), item.getLoteFabricacao(), centroEstoque, data, emp);
			// The initial quantity is recorded on every item, including those that produce no
			// line.
			item.setQuantidadeInicial(quantidadeEstoque);
			if (quantidadeEstoque > item.getQuantidadeFinal()) {
				GradeItemRequisicao grade = new GradeItemRequisicao();
				grade.setDataMovimentacao(data);
				grade.setGradeCor(item.getGradeCor());
				grade.setLoteFabricacao(item.getLoteFabricacao());
				grade.setQuantidade(quantidadeEstoque - item.getQuantidadeFinal());
				grade.setItemRequisicao(itemRequisicao);
				grades.add(grade);
			}
			// This is overwritten on each pass, so the item ends with the nature of the last count
			// item of the product.
			itemRequisicao.setNaturezaRequisicao(natRequisicao);
		}
		return grades;
	}

	/**
	 * Each distinct product appears exactly once, because buildItensHash merges items that share a
	 * product.
	 */
	private List<Produto> getProducts(List<ItemApuracidadeEstoque> itens) {
		List produtos = new ArrayList<Produto>();
		List<HashMap<String, Object>> productsList = this.buildItensHash(itens);
		for (HashMap<String, Object> produtoHash : productsList) {
			produtos.add(produtoHash.get("PRODUTO"));
		}
		return produtos;
	}

	/**
	 * The grouping is rebuilt on every call. It returns null only when the product is absent,
	 * which does not happen with products taken from the same list.
	 */
	private List<ItemApuracidadeEstoque> getItensApuracidade(List<ItemApuracidadeEstoque> itens, Produto produto) {
		List<HashMap<String, Object>> productsList = this.buildItensHash(itens);
		for (HashMap<String, Object> produtoHash : productsList) {
			if (produtoHash.get("PRODUTO").equals(produto)) {
				return (List<ItemApuracidadeEstoque>) produtoHash.get("ITENS");
			}
		}
		return null;
	}

	/**
	 * The mirror of buildRequisicao for the entry side: it runs only for code 1, reuses any
	 * existing implantation and rebuilds its items.
	 */
	private ImplantacaoSaldos buildImplantacaoSaldos(ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		if ((apuracidadeEstoque.getTipoEntradaEstoque() != null) && (apuracidadeEstoque.getTipoEntradaEstoque() == 1)) {
			ImplantacaoSaldos ret = apuracidadeEstoque.getImplantacaoSaldo();
			if (ret == null) {
                ret = new ImplantacaoSaldos();
            }

			ret.setDataCadastro(apuracidadeEstoque.getDataCadastro());
			ret.setDataEntradaSaida(apuracidadeEstoque.getDataApuracidadeEstoque());
			ret.setEmpresa(apuracidadeEstoque.getEmpresa());

			ret.getItemImplantaSaldo().clear();
			ret.getItemImplantaSaldo().addAll(getItensImplantacaoSaldos(ret, apuracidadeEstoque));

			return ret;
		}
		return null;
	}

	/**
	 * As in buildItensRequisicao, each product's lines are built first and the product is dropped
	 * when it has no lines. The unit of measure is taken from the product.
	 */
	private List<ItemImplantaSaldo> getItensImplantacaoSaldos(ImplantacaoSaldos implantacaoSaldos, ApuracidadeEstoque apuracidadeEstoque) throws ExceptionService {
		List<ItemImplantaSaldo> itens = new ArrayList<ItemImplantaSaldo>();
		for (Produto produto : this.getProducts(apuracidadeEstoque.getItensApuracidadeEstoque())) {
			ItemImplantaSaldo itemImplantaSaldo = new ItemImplantaSaldo();
			itemImplantaSaldo.setCentroEstoque(apuracidadeEstoque.getCentroEstoque());
			itemImplantaSaldo.setProduto(produto);
			itemImplantaSaldo.setUnidadeMedida(produto.getUnidadeMedida());
			itemImplantaSaldo.setImplantacaoSaldos(implantacaoSaldos);
			itemImplantaSaldo.setGradeItem(this.buildGradeItensImplantacaoSaldos(itemImplantaSaldo, getItensApuracidade(apuracidadeEstoque.getItensApuracidadeEstoque(), produto), implantacaoSaldos.getDataEntradaSaida(), implantacaoSaldos.getEmpresa()));
			itemImplantaSaldo.setQuantidadeTotal(this.calculateQuantidadeTotalItemImplantacaoSaldo(itemImplantaSaldo.getGradeItem()));
			if ((itemImplantaSaldo.getGradeItem() != null) && !itemImplantaSaldo.getGradeItem().isEmpty()) {
				itens.add(itemImplantaSaldo);
			}
		}
		return itens;
	}

	/**
	 * This is the opposite comparison to the requisition side. Example: system 4, counted 6 gives
	 * a line of 2, valued at the item's final average price. The initial quantity is again saved
	 * on every item.
	 */
	private List<GradeItemImpSaldo> buildGradeItensImplantacaoSaldos(ItemImplantaSaldo itemImplantaSaldo, List<ItemApuracidadeEstoque> itens, Date data, Empresa emp) throws ExceptionService {
		List<GradeItemImpSaldo> grades = new ArrayList<GradeItemImpSaldo>();
		for (ItemApuracidadeEstoque itemApuracidade : itens) {
			CentroEstoque centroEstoque = itemApuracidade.getApuracidadeEstoque().getCentroEstoque();
			Double totalEstoque = this.getTotalStock(itemApuracidade.getGradeCor(), itemApuracidade.getLoteFabricacao(), centroEstoque, data, emp);
			itemApuracidade.setQuantidadeInicial(totalEstoque);
			if (totalEstoque < itemApuracidade.getQuantidadeFinal()) {
				GradeItemImpSaldo grade = new GradeItemImpSaldo();
				grade.setDataMovimentacao(data);
				grade.setGradeCor(itemApuracidade.getGradeCor());
				grade.setLoteFabricacao(itemApuracidade.getLoteFabricacao());
				grade.setQuantidade(itemApuracidade.getQuantidadeFinal() - totalEstoque);
				grade.setValorUnitario(itemApuracidade.getPrecoMedioFinal());
				grade.setItemImplantaSaldo(itemImplantaSaldo);
				grades.add(grade);
			}
		}
		return grades;
	}

	/**
	 * Sums the line quantities. An empty list gives 0.0.
	 */
	private Double calculateQuantidadeTotalItemImplantacaoSaldo(List<GradeItemImpSaldo> grades) {
		Double total = 0.0;
		for (GradeItemImpSaldo grade : grades) {
			total += grade.getQuantidade();
		}
		return total;
	}

	/**
	 * The product is reached through the grade's product grade, so gradeCor and its chain must be
	 * non-null.
	 */
	private Double getTotalStock(GradeCor gradeCor, LoteFabricacao loteFabricacao, CentroEstoque centroEstoque, Date data, Empresa emp) throws ExceptionService {

		Produto produto = gradeCor.getProdutoGrade().getProduto();
		
		CoreRequestContext request = CoreRequestContext.newInstance();
		request.setAttribute("gradeCor", gradeCor);
		request.setAttribute("empresa", produto.getEmpresa());
		request.setAttribute("loteFabricacao", loteFabricacao);
		request.setAttribute("centroEstoque", centroEstoque);
		request.setAttribute("data", data);

		// Only the quantity is loaded, not the value, using the stock centre's own-or-third-party
		// type.
		SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gradeCor, data, 
				loteFabricacao, centroEstoque, emp, 
				EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, 
				EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, 
				EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, 
				centroEstoque.getTipoEstProprioTerceiros(), null);
		// A missing balance or a null quantity counts as zero. So a counted item with no balance
		// record becomes an entry for the full counted quantity.
		if ((saldo != null) && (saldo.getQuantidade() != null)) {
			return saldo.getQuantidade();
		}
		return 0.0;
	}

	/**
	 * Each group is a map holding the product under "PRODUTO" and its count items under "ITENS".
	 * Products are matched with equals and the groups keep first-appearance order.
	 */
	private List<HashMap<String, Object>> buildItensHash(List<ItemApuracidadeEstoque> itens) {
		List<HashMap<String, Object>> toAdd = new ArrayList<HashMap<String, Object>>();
		for (ItemApuracidadeEstoque item : itens) {
			if (!this.addItemToHash(toAdd, item)) {
				toAdd.add(this.buildItemHash(item));
			}
		}
		return toAdd;
	}

	/**
	 * Appends the item to the first group whose product equals the item's product. It returns
	 * false when no group matches, so the caller then opens a new group.
	 */
	private Boolean addItemToHash(List<HashMap<String, Object>> itens, ItemApuracidadeEstoque item) {
		for (HashMap<String, Object> produtoHash : itens) {
			Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
			if (produtoHash.get("PRODUTO").equals(produto)) {
				((List<ItemApuracidadeEstoque>) produtoHash.get("ITENS")).add(item);
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts a group whose item list holds only this item. Later items for the same product are
	 * appended to that same list.
	 */
	private HashMap buildItemHash(ItemApuracidadeEstoque item) {
		HashMap ret = new HashMap();
		List list = new ArrayList<ItemApuracidadeEstoque>();
		list.add(item);
		ret.put("PRODUTO", item.getGradeCor().getProdutoGrade().getProduto());
		ret.put("ITENS", list);
		return ret;
	}

	/**
	 * Stops at the first missing field, in this order. Both natures are required whichever side is
	 * being invoiced, and both use the same message.
	 */
	private void validarDados(ApuracidadeEstoque apuracidade) throws ExceptionService {
		if (apuracidade.getUnidadeFatCliente() == null) {
			throw new ExceptionService("Informe a unidade de faturamento do cliente.");
		}
		if (apuracidade.getNaturezaOperacaoEntrada() == null) {
			throw new ExceptionService("Informe a natureza de operação.");
		}
		if (apuracidade.getNaturezaOperacaoSaida() == null) {
			throw new ExceptionService("Informe a natureza de operação.");
		}
		if (apuracidade.getCondicoesPagamento() == null) {
			throw new ExceptionService("Informe a condição de pagamento.");
		}
		if (apuracidade.getSituacaoDocumento() == null) {
			throw new ExceptionService("Informe a situação do documento.");
		}
	}

}
