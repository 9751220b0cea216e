/*
 * Fills in the tax and cost figures of supplier offers in a purchase quotation, writing every
 * result back onto the offer and its fiscal-book record. For each offer it reconciles the
 * percentage and absolute forms of discount, accessory expenses, freight and insurance. It then
 * runs IPI, ICMS with optional ICMS ST, PIS/COFINS and the remaining taxes through the calculator
 * classes, and finally derives the invoice total, the ICMS rate difference and the unit cost. The
 * order of those steps matters: ICMS reads the IPI values, PIS/COFINS reads the ICMS value, and
 * the cost reads nearly everything. The class holds no state, so all data moves through the
 * objects passed in.
 */
package selverio.utilities.impl.cotacaocompras;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculoICMSEntUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoIPIEntUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoOutrosImpostos;
import selverio.utilities.impl.calculoimpostos.CalculoPisCofins;

/**
 * Has no fields. Each call works only on the objects passed in and the calculators it creates, so
 * results live on the FornecedorItemCotacaoCompra and its livro fiscal record.
 */
public class UtilityCalculosImpostosFiscaisCotacao {

	/**
	 * Runs the per-offer calculation for each supplier offer in the list, sharing one grade,
	 * quantity, conversion factor and company UF. A null list does nothing. An offer without a
	 * ModeloFiscal stops the loop with an ExceptionService. Offers earlier in the list have
	 * already been updated by then, so the list can end partly recalculated.
	 */
	public void calcularImpostosFiscaisFornecedorItemCotacaoCompra(List<FornecedorItemCotacaoCompra> itens,
			UnidadeFederativa unidadeFederativaEmpresa,
			GradeCor gradeCor,
			Double quantidade, Double fatorConversao, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoPisCofins,
			ExceptionCalculoIPI, ExceptionCalculoICMS {
		if (itens != null) {
			for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itens) {
				if (fornecedorItemCotacaoCompra.getModeloFiscal() == null)
					throw new ExceptionService("Fornecedor/Item sem modelo fiscal " + fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getDescricao() + "/" + gradeCor.getProdutoGrade().getProduto().getNome() + ".\nPrimeiro informe o Modelo Fiscal para esse Item!");
				// Each offer is calculated against its own billing unit, which supplies the
				// supplier UF and is passed to the IPI calculator as the supplier.
				this.calcularImpostosFiscaisFornecedorItemCotacaoCompra(fornecedorItemCotacaoCompra,
						fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor(),
						unidadeFederativaEmpresa,
						gradeCor,
						quantidade,
						fatorConversao, empresaContabilidade);
			}
		}
	}

	/**
	 * Recalculates one offer in place. The steps run in a fixed order because later steps read
	 * fields written by earlier ones: charges, then IPI, ICMS and ST, the other taxes, the total,
	 * the rate difference and finally the unit cost. The fornecedor parameter is the billing unit.
	 * gradeCor must lead to a Produto, whose rates feed the calculators.
	 */
	public void calcularImpostosFiscaisFornecedorItemCotacaoCompra(FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra,
			UnidadeFatFornecedor fornecedor,
			UnidadeFederativa unidadeFederativaEmpresa,
			GradeCor gradeCor,
			Double quantidade, Double fatorConversao, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI,
			ExceptionCalculoICMS {
		Produto produto = gradeCor.getProdutoGrade().getProduto();

		// Creates the fiscal-book record on the first calculation, so every later step can write
		// into it without null checks.
		if (fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal() == null) {
			fornecedorItemCotacaoCompra.setFornecedorItemCotacaoCompraLivroFiscal(new FornecedorItemCotacaoCompraLivroFiscal());
		}

		// A CFOP is looked up only when none is set yet and the offer is linked to a quotation,
		// whose Empresa gives the company UF. A CFOP already chosen is kept on recalculation, and
		// an unlinked offer stays without one.
		if (fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal().getCfop() == null && fornecedorItemCotacaoCompra.getItemCotacaoCompra() != null && fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCotacaoCompra() != null) {
			Cfop cfop = getCfop(fornecedorItemCotacaoCompra, fornecedorItemCotacaoCompra.getItemCotacaoCompra().getCotacaoCompra().getEmpresa());
			fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal().setCfop(cfop);
		}

		FornecedorItemCotacaoCompraLivroFiscal fornecedorItemCotacaoCompraLivroFiscal = fornecedorItemCotacaoCompra.getFornecedorItemCotacaoCompraLivroFiscal();
		ModeloFiscal modeloFiscal = fornecedorItemCotacaoCompra.getModeloFiscal();
		// quantidadeTotal is the plain quantity. The conversion factor is not applied here and
		// only divides the cost in atualizarGrades.
		Double quantidadeTotal = quantidade;
		// Gross product value. For example, 10 units at 5.0 give 50.0, and this is the base for
		// every percentage below.
		Double valorProduto = quantidadeTotal * fornecedorItemCotacaoCompra.getValorUnitario();

		// Each charge is a percentage/value pair, and its flag picks which one is the input. With
		// the flag at 1 the value follows the percentage, so 10% of 50.0 gives 5.0. Otherwise the
		// percentage follows the value, so 5.0 of 50.0 gives 10%.
		if (fornecedorItemCotacaoCompra.getHabilitarPercentualDesconto().shortValue() == 1) {
			fornecedorItemCotacaoCompra.setValorDesconto(fornecedorItemCotacaoCompra.getPercentualDesconto() / 100.0 * valorProduto);
		} else {
			// When the product value is zero the percentage is left as stored, instead of the NaN
			// or Infinity that double division by zero would give. The same guard repeats for the
			// other three charges.
			if (valorProduto > 0.0) {
				fornecedorItemCotacaoCompra.setPercentualDesconto(fornecedorItemCotacaoCompra.getValorDesconto() * 100.0 / valorProduto);
			}
		}

		// Accessory expenses, freight and insurance below follow the same flag rule as the
		// discount.
		if (fornecedorItemCotacaoCompra.getHabilitarPercentualDespesasAcessorias().shortValue() == 1) {
			fornecedorItemCotacaoCompra.setValorDespesasAcessorias(fornecedorItemCotacaoCompra.getPercentualDespesasAcessorias() / 100.0 * valorProduto);
		} else {
			if (valorProduto > 0) {
				fornecedorItemCotacaoCompra.setPercentualDespesasAcessorias(fornecedorItemCotacaoCompra.getValorDespesasAcessorias() * 100.0 / valorProduto);
			}
		}

		if (fornecedorItemCotacaoCompra.getHabilitarPercentualFrete().shortValue() == 1) {
			fornecedorItemCotacaoCompra.setValorFrete(fornecedorItemCotacaoCompra.getPercentualFrete() / 100.0 * valorProduto);
		} else {
			if (valorProduto > 0.0) {
				fornecedorItemCotacaoCompra.setPercentualFrete(fornecedorItemCotacaoCompra.getValorFrete() * 100.0 / valorProduto);
			}
		}

		if (fornecedorItemCotacaoCompra.getHabilitarPercentualSeguro().shortValue() == 1) {
			fornecedorItemCotacaoCompra.setValorSeguro(fornecedorItemCotacaoCompra.getPercentualSeguro() / 100.0 * valorProduto);
		} else {
			if (valorProduto > 0.0) {
				fornecedorItemCotacaoCompra.setPercentualSeguro(fornecedorItemCotacaoCompra.getValorSeguro() * 100.0 / valorProduto);
			}
		}

		// Starts the general base from the charges alone, with the discount subtracted. Discount
		// 5, expenses 2, freight 3 and insurance 1 give 1.0. The product value is added only after
		// the ISS block.
		Double baseCalculoGeral = fornecedorItemCotacaoCompra.getValorDesconto() * -1 + fornecedorItemCotacaoCompra.getValorDespesasAcessorias()
				+ fornecedorItemCotacaoCompra.getValorFrete() + fornecedorItemCotacaoCompra.getValorSeguro();

		// For a product with an ISS rate, IRRF, INSS and ISS are first computed from the base as
		// it stands, and the ICMS-side fields are zeroed. calculoOutrosImpostos then passes the
		// stored IRRF, INSS and ISS to its calculators as current values. The zeroed ICMS rate is
		// the input rate of the ICMS step, and the zeroed ICMS ST value stays unless ST is
		// calculated.
		if (produto.getAliquotaIss() > 0) {
			fornecedorItemCotacaoCompraLivroFiscal.setValorIrrf(produto.getAliquotaIrrf() / 100.0 * baseCalculoGeral);
			fornecedorItemCotacaoCompraLivroFiscal.setValorInss(produto.getAliquotaInss() / 100.0 * baseCalculoGeral);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIss(produto.getAliquotaIss() / 100.0 * baseCalculoGeral);

			fornecedorItemCotacaoCompraLivroFiscal.setAliquotaIcms(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setAliquotaIpi(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorBaseCalculoIcmsSt(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorDiferencaAliquota(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcms(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcmsIsento(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcmsOutros(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcmsSemAproveitamento(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcmsSt(0.0);
			fornecedorItemCotacaoCompraLivroFiscal.setValorIcmsTributado(0.0);
		}

		// Adds the product value, so 1.0 from the charges plus 50.0 makes 51.0. This is the base
		// handed to the ICMS and other-tax steps.
		baseCalculoGeral += fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal;
		// IPI comes first because the ICMS, ICMS ST, rate-difference, total and cost steps all
		// read the IPI values it stores.
		valoresIpiItemCotacao(modeloFiscal, fornecedorItemCotacaoCompraLivroFiscal, fornecedorItemCotacaoCompra, produto, fornecedor, quantidadeTotal);
		// ICMS must precede calculoOutrosImpostos, which passes the stored ICMS value to
		// PIS/COFINS. The supplier UF here is reached through the supplier's person address, while
		// the rate difference below uses the billing unit's own address.
		valoresIcmsIcmsSTItemCotacao(modeloFiscal, fornecedor, fornecedorItemCotacaoCompra, baseCalculoGeral, produto, fornecedor.getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
				unidadeFederativaEmpresa, fornecedorItemCotacaoCompraLivroFiscal, quantidadeTotal, empresaContabilidade);
		// The short 4 is the rounding mode given to PIS/COFINS only. The other calculators in that
		// method receive their own literal.
		calculoOutrosImpostos(fornecedorItemCotacaoCompraLivroFiscal, fornecedorItemCotacaoCompra, baseCalculoGeral, (short) 4, produto, quantidadeTotal);
		// Invoice total is product value plus freight, insurance and expenses, minus discount,
		// plus IPI industry and observation, ICMS ST, Funrural, Lei 10833, IRRF and Outros. IPI
		// commerce, PIS, COFINS, ISS, INSS and the rate difference are not added. With the figures
		// above and no taxes it is 50+3-5+1+2 = 51.0.
		fornecedorItemCotacaoCompraLivroFiscal.setValorTotal(fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal + fornecedorItemCotacaoCompra.getValorFrete()
				- fornecedorItemCotacaoCompra.getValorDesconto() + fornecedorItemCotacaoCompra.getValorSeguro() + fornecedorItemCotacaoCompra.getValorDespesasAcessorias()
				+ fornecedorItemCotacaoCompraLivroFiscal.getValorIpiIndustria() + fornecedorItemCotacaoCompraLivroFiscal.getValorIpiObservacao() + fornecedorItemCotacaoCompraLivroFiscal.getValorIcmsSt()
				+ fornecedorItemCotacaoCompraLivroFiscal.getValorFunrural() + fornecedorItemCotacaoCompraLivroFiscal.getValorLei10833() + fornecedorItemCotacaoCompraLivroFiscal.getValorIrrf()
				+ fornecedorItemCotacaoCompraLivroFiscal.getValorOutros());
		// Runs after the IPI and ICMS steps because it reads all three IPI values and the stored
		// ICMS rate. Its result goes into the cost but not into the total computed just above.
		calcularDiferencaAliquota(modeloFiscal, fornecedor.getEndereco().getCidade().getUf(), unidadeFederativaEmpresa, fornecedorItemCotacaoCompraLivroFiscal, produto, fornecedorItemCotacaoCompra,
				quantidadeTotal);
		// Cost must come last, since it reads ICMS ST, the rate difference, PIS, COFINS, IPI and
		// ICMS. quantidade is passed again here and equals quantidadeTotal.
		atualizarGrades(fornecedorItemCotacaoCompra, fornecedorItemCotacaoCompraLivroFiscal, modeloFiscal, quantidade, fatorConversao);
	}

	/**
	 * Runs each remaining tax calculator in turn and copies its HashMap results onto the
	 * fiscal-book record. Each call gets the product's rate and reduction, the model's type and
	 * minimum, the four charges and the product value. It also gets the value already stored for
	 * that tax, so earlier values such as the ISS-block IRRF, INSS and ISS feed in. A key missing
	 * from a result map stores null.
	 */
	private void calculoOutrosImpostos(FornecedorItemCotacaoCompraLivroFiscal itemCotacaoCompraLivroFiscal, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Double baseCalculoGeral,
			Short modoArredondamento, Produto produto, Double quantidadeTotal) throws ExceptionCalculoPisCofins {
		// PIS COFINS
		HashMap resultado = new CalculoPisCofins(fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getIncluiSeguro(), fornecedorItemCotacaoCompra.getModeloFiscal()
				.getModeloFiscalPisCofins().getIncluiFrete(), fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDespAcess(), fornecedorItemCotacaoCompra.getModeloFiscal()
				.getModeloFiscalPisCofins().getIncluiDesconto(), fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoCofins(), fornecedorItemCotacaoCompra
				.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoPis(), fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getAbaterValorIcms()).calculoPisCofins(
				fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getTipoPis(), fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getTipoCofins(),
				fornecedorItemCotacaoCompra.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins(), produto.getAliquotaPis(), produto.getAliquotaCofins(),
				fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra
						.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, modoArredondamento.shortValue(), produto.getPisCofinsTributadoQuantidade(), quantidadeTotal,
				0.0, 0.0, itemCotacaoCompraLivroFiscal.getValorIcms());

		// PIS/COFINS rates, values, ST values and bases come back under string keys that must
		// match those the calculator writes. The raw HashMap gives no compile-time check of either
		// key or type.
		itemCotacaoCompraLivroFiscal.setAliquotaPis((Double) resultado.get("aliquotaPis"));
		itemCotacaoCompraLivroFiscal.setAliquotaCofins((Double) resultado.get("aliquotaCofins"));
		itemCotacaoCompraLivroFiscal.setValorPis((Double) resultado.get("valorPis"));
		itemCotacaoCompraLivroFiscal.setValorPisSt((Double) resultado.get("valorPisSt"));
		itemCotacaoCompraLivroFiscal.setValorCofins((Double) resultado.get("valorCofins"));
		itemCotacaoCompraLivroFiscal.setValorCofinsSt((Double) resultado.get("valorCofinsSt"));
		itemCotacaoCompraLivroFiscal.setValorBaseCalculoCofins((Double) resultado.get("valorBCCofins"));
		itemCotacaoCompraLivroFiscal.setValorBaseCalculoPis((Double) resultado.get("valorBCPis"));

		// CONTRIBUICAO SOCIAL
		resultado = CalculoOutrosImpostos.calculoContSoc(fornecedorItemCotacaoCompra.getModeloFiscal().getTipoContSoc(), produto.getAliquotaContSoc(), produto.getPercRedContSoc(),
				fornecedorItemCotacaoCompra.getModeloFiscal().getValorMinimoCSLL(), itemCotacaoCompraLivroFiscal.getValorContribuicaoSocial(), fornecedorItemCotacaoCompra.getValorFrete(),
				fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(),
				fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, (short) 6);

		// The stored contribution value was passed in above as the current value and is replaced
		// here.
		itemCotacaoCompraLivroFiscal.setAliquotaContribuicaoSocial((Double) resultado.get("aliquotaContSoc"));
		itemCotacaoCompraLivroFiscal.setValorContribuicaoSocial((Double) resultado.get("valorContSoc"));

		// FUNRURAL
		resultado = CalculoOutrosImpostos.calculoFunrural(fornecedorItemCotacaoCompra.getModeloFiscal(), produto.getAliquotaFunrural(), produto.getPercRedFunrural(), itemCotacaoCompraLivroFiscal
				.getValorFunrural(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(),
				fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, (short) 6);

		// Funrural and Lei 10833 take the whole ModeloFiscal instead of single settings, and both
		// results reach the invoice total.
		itemCotacaoCompraLivroFiscal.setAliquotaFunrural((Double) resultado.get("aliquotaFunrural"));
		itemCotacaoCompraLivroFiscal.setValorFunrural((Double) resultado.get("valorFunrural"));

		// LEI 10833
		resultado = CalculoOutrosImpostos.calculoLei10833(fornecedorItemCotacaoCompra.getModeloFiscal(), produto.getAliquotaLei10833(), produto.getPercRedLei10833(), itemCotacaoCompraLivroFiscal
				.getValorLei10833(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(),
				fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, (short) 6);

		itemCotacaoCompraLivroFiscal.setAliquotaLei10833((Double) resultado.get("aliquotaLei10833"));
		itemCotacaoCompraLivroFiscal.setValorLei10833((Double) resultado.get("valorLei10833"));

		// INSS
		resultado = CalculoOutrosImpostos.calculoINSS(fornecedorItemCotacaoCompra.getModeloFiscal().getTipoINSS(), produto.getAliquotaInss(), produto.getPercRedBCINSS(),
				itemCotacaoCompraLivroFiscal.getValorInss(), fornecedorItemCotacaoCompra.getModeloFiscal().getValorMinimoInss(), fornecedorItemCotacaoCompra.getValorFrete(),
				fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(),
				fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, (short) 6);

		// INSS also returns the base reduction percentage applied, which is kept alongside its
		// rate and value.
		itemCotacaoCompraLivroFiscal.setAliquotaInss((Double) resultado.get("aliquotaInss"));
		itemCotacaoCompraLivroFiscal.setValorInss((Double) resultado.get("valorInss"));
		itemCotacaoCompraLivroFiscal.setPercentualReducaoBaseCalculoInss((Double) resultado.get("percRedInss"));

		// IR
		resultado = CalculoOutrosImpostos.calculoIRRF(fornecedorItemCotacaoCompra.getModeloFiscal().getTipoIRRF(), produto.getAliquotaIrrf(), produto.getPercRedIrrf(), itemCotacaoCompraLivroFiscal
				.getValorIrrf(), fornecedorItemCotacaoCompra.getModeloFiscal().getValorMinimoIR(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(),
				fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal,
				(short) 6);
		// IRRF, unlike INSS and ISS, is added to the invoice total.
		itemCotacaoCompraLivroFiscal.setAliquotaIrrf((Double) resultado.get("aliquotaIrrf"));
		itemCotacaoCompraLivroFiscal.setValorIrrf((Double) resultado.get("valorIrrf"));

		// ISS
		resultado = CalculoOutrosImpostos.calculoISS(fornecedorItemCotacaoCompra.getModeloFiscal().getIssRetido(), produto.getAliquotaIss(), 0.0, itemCotacaoCompraLivroFiscal.getValorIss(),
				fornecedorItemCotacaoCompra.getModeloFiscal().getValorMinimoISS(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(),
				fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal,
				(short) 6);

		// ISS uses the model's retention flag as its type and a fixed zero reduction, where the
		// other calls take a product reduction.
		itemCotacaoCompraLivroFiscal.setAliquotaIss((Double) resultado.get("aliquotaIss"));
		itemCotacaoCompraLivroFiscal.setValorIss((Double) resultado.get("valorIss"));

		// Outros
		resultado = CalculoOutrosImpostos.calculoOutros(fornecedorItemCotacaoCompra.getModeloFiscal().getTipoOutros(), produto.getAliquotaOutros(), produto.getPercRedOutros(),
				itemCotacaoCompraLivroFiscal.getValorOutros(), fornecedorItemCotacaoCompra.getModeloFiscal().getValorMinimoOutros(), fornecedorItemCotacaoCompra.getValorFrete(),
				fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(),
				fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, (short) 6);
		// Outros is also added to the invoice total.
		itemCotacaoCompraLivroFiscal.setAliquotaOutros((Double) resultado.get("aliquotaOutros"));
		itemCotacaoCompraLivroFiscal.setValorOutros((Double) resultado.get("valorOutros"));

		// SESTSENAT
		resultado = CalculoOutrosImpostos.calculoSestSenat(fornecedorItemCotacaoCompra.getModeloFiscal(), produto.getPercSestSenat(), produto.getPercRedSestSenat(),
				itemCotacaoCompraLivroFiscal.getValorSestSenat(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(),
				fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal,
				(short) 6);
		// Sest/Senat, like INSS, also stores the reduction percentage it returns.
		itemCotacaoCompraLivroFiscal.setAliquotaSestSenat((Double) resultado.get("aliquotaSestSenat"));
		itemCotacaoCompraLivroFiscal.setValorSestSenat((Double) resultado.get("valorSestSenat"));
		itemCotacaoCompraLivroFiscal.setPercentualReducaoSestSenat((Double) resultado.get("percRedSestSenat"));
	}

	/**
	 * Turns the offer into a per-unit cost. The whole-offer cost is product value minus discount,
	 * plus freight, insurance, expenses, ICMS ST and rate difference, minus PIS and COFINS, plus
	 * IPI observation, minus IPI commerce. It is then divided by quantity times conversion factor,
	 * so 60.0 over 10 units with factor 12 gives 0.5 per converted unit.
	 */
	private void atualizarGrades(FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, FornecedorItemCotacaoCompraLivroFiscal itemCotacaoCompraLivroFiscal, ModeloFiscal modeloFiscal, Double quantidadeTotal, Double fatorConversao) {
		// IPI, diferenca aliquota, st, total
		fornecedorItemCotacaoCompra.setValorCusto((fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal)
				- fornecedorItemCotacaoCompra.getValorDesconto() + fornecedorItemCotacaoCompra.getValorFrete() + fornecedorItemCotacaoCompra.getValorSeguro() + fornecedorItemCotacaoCompra.getValorDespesasAcessorias()
				+ itemCotacaoCompraLivroFiscal.getValorIcmsSt() + itemCotacaoCompraLivroFiscal.getValorDiferencaAliquota() - itemCotacaoCompraLivroFiscal.getValorCofins() - itemCotacaoCompraLivroFiscal.getValorPis() + itemCotacaoCompraLivroFiscal.getValorIpiObservacao() - itemCotacaoCompraLivroFiscal.getValorIpiComercio());

		// With ICMS recovery on, the ICMS is deducted too. IPI observation and IPI commerce are
		// already in the cost above.
		if (modeloFiscal.getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1) {
			// Subtracted from the whole-offer cost, before the per-unit division below.
			fornecedorItemCotacaoCompra.setValorCusto(fornecedorItemCotacaoCompra.getValorCusto() - itemCotacaoCompraLivroFiscal.getValorIcms());
		}

		// Records the factor on the quotation item. Null becomes 1.0, and anything else, zero
		// included, is stored as given.
		if (fornecedorItemCotacaoCompra.getItemCotacaoCompra() != null) {
			if (fatorConversao == null) {
				fornecedorItemCotacaoCompra.getItemCotacaoCompra().setFatorConversao(1.0);
			} else {
				fornecedorItemCotacaoCompra.getItemCotacaoCompra().setFatorConversao(fatorConversao);
			}
		}

		// The local fallback also covers zero, so the divisor never uses a zero factor.
		if (fatorConversao == null || fatorConversao == 0) {
			fatorConversao = 1.0;
		}

		// atualizando o custo rateando pela quantidade multiplicando pelo
		// fator de conversao
		fornecedorItemCotacaoCompra.setValorCusto(fornecedorItemCotacaoCompra.getValorCusto() / (quantidadeTotal * fatorConversao));
	}

	/**
	 * Computes the IPI split with the inclusion flags of the model's IPI section and the product's
	 * IPI rate, using the billing unit as supplier. The six stored IPI parts and the rate are
	 * later read by the ICMS, ST, rate-difference, total and cost steps.
	 */
	private void valoresIpiItemCotacao(ModeloFiscal modeloFiscal, FornecedorItemCotacaoCompraLivroFiscal itemCotacaoCompraLivroFiscal, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra,
			Produto produto, UnidadeFatFornecedor fornecedor, Double quantidadeTotal) throws ExceptionCalculoIPI {
		// The fourth constructor argument is the discount flag, as in the other calculators.
		HashMap resultado = new CalculoIPIEntUtilities(modeloFiscal.getModeloFiscalIpi().getIncluiSeguro(), modeloFiscal.getModeloFiscalIpi().getIncluiFrete(), modeloFiscal.getModeloFiscalIpi()
				.getIncluiDespAcess(), modeloFiscal.getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(modeloFiscal, fornecedor, produto, produto.getAliquotaIpi(), (short) 4,
				fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra
						.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, quantidadeTotal);

		itemCotacaoCompraLivroFiscal.setValorIpiComercio((Double) resultado.get("ipiComercio"));
		itemCotacaoCompraLivroFiscal.setValorIpiIndustria((Double) resultado.get("ipiIndustria"));
		itemCotacaoCompraLivroFiscal.setValorIpiIsento((Double) resultado.get("ipiIsento"));
		itemCotacaoCompraLivroFiscal.setValorIpiObservacao((Double) resultado.get("ipiObservacao"));
		itemCotacaoCompraLivroFiscal.setValorIpiOutros((Double) resultado.get("ipiOutros"));
		itemCotacaoCompraLivroFiscal.setValorIpiTributado((Double) resultado.get("ipiTributado"));
		itemCotacaoCompraLivroFiscal.setAliquotaIpi((Double) resultado.get("aliquotaIPI"));
	}

	/**
	 * Computes ICMS from the model's ICMS section, with nine inclusion flags covering the normal
	 * and ST bases. The rate and base reduction already on the fiscal-book record are inputs, so a
	 * value zeroed by the ISS block or left from a previous run affects the result.
	 */
	private void valoresIcmsIcmsSTItemCotacao(ModeloFiscal modeloFiscal, UnidadeFatFornecedor fornecedor, FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Double baseCalculo, Produto produto,
			UnidadeFederativa ufEmpresa, UnidadeFederativa ufFornecedor, FornecedorItemCotacaoCompraLivroFiscal itemCotacaoCompraLivroFiscal, Double quantidadeTotal,
			EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCalculoICMS {
		HashMap resultado = new CalculoICMSEntUtilities(modeloFiscal.getModeloFiscalIcms().getIncluiSeguro(), modeloFiscal.getModeloFiscalIcms().getIncluiFrete(), modeloFiscal.getModeloFiscalIcms()
				.getIncluiDespAcess(), modeloFiscal.getModeloFiscalIcms().getIncluiDesconto(), modeloFiscal.getModeloFiscalIcms().getIncluiSeguroST(), modeloFiscal.getModeloFiscalIcms().getIncluiFreteST(),
				modeloFiscal.getModeloFiscalIcms().getIncluiDespAcessST(), modeloFiscal.getModeloFiscalIcms().getIncluiDescontoST(), modeloFiscal.getModeloFiscalIcms().getIncluiIPIST()).valoresIcms(
				modeloFiscal, itemCotacaoCompraLivroFiscal.getValorIpiIndustria(), itemCotacaoCompraLivroFiscal.getValorIpiObservacao(), itemCotacaoCompraLivroFiscal.getAliquotaIcms(),
				itemCotacaoCompraLivroFiscal.getPercentualReducaoBaseCalculoIcms(), produto, (short) 4, fornecedorItemCotacaoCompra.getValorFrete(),
				fornecedorItemCotacaoCompra.getValorSeguro(), fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(),
				fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal, empresaContabilidade);

		itemCotacaoCompraLivroFiscal.setAliquotaIcms((Double) resultado.get("aliquotaIPI"));
		itemCotacaoCompraLivroFiscal.setValorBaseCalculoIcms((Double) resultado.get("bcIcms"));
		itemCotacaoCompraLivroFiscal.setValorIcmsIsento((Double) resultado.get("icmsIsento"));
		itemCotacaoCompraLivroFiscal.setValorIcmsOutros((Double) resultado.get("icmsOutros"));
		itemCotacaoCompraLivroFiscal.setValorIcmsSemAproveitamento((Double) resultado.get("icmsSemAprov"));
		itemCotacaoCompraLivroFiscal.setValorIcmsTributado((Double) resultado.get("icmsTributado"));
		itemCotacaoCompraLivroFiscal.setValorIcmsDispensado((Double) resultado.get("valorIcmsDispensado"));
		// valorIcms feeds the ST calculation below, PIS/COFINS, and the cost when ICMS recovery is
		// on.
		itemCotacaoCompraLivroFiscal.setValorIcms((Double) resultado.get("valorIcms"));

		// Calculando ICMS ST
		if (itemCotacaoCompraLivroFiscal.getCalcularIcmsST() != null && itemCotacaoCompraLivroFiscal.getCalcularIcmsST() == 1) {
			// ST starts from own ICMS plus ICMS without credit, and takes the ST index, rate,
			// standard discount and modality stored on the record. These are written back from the
			// result, so the next run starts from the returned values.
			resultado = new CalculoICMSEntUtilities(modeloFiscal.getModeloFiscalIcms().getIncluiSeguro(), modeloFiscal.getModeloFiscalIcms().getIncluiFrete(), modeloFiscal.getModeloFiscalIcms()
					.getIncluiDespAcess(), modeloFiscal.getModeloFiscalIcms().getIncluiDesconto(), modeloFiscal.getModeloFiscalIcms().getIncluiSeguroST(), modeloFiscal.getModeloFiscalIcms().getIncluiFreteST(),
					modeloFiscal.getModeloFiscalIcms().getIncluiDespAcessST(), modeloFiscal.getModeloFiscalIcms().getIncluiDescontoST(), modeloFiscal.getModeloFiscalIcms().getIncluiIPIST())
					.calcularSt(itemCotacaoCompraLivroFiscal.getValorIcms() + itemCotacaoCompraLivroFiscal.getValorIcmsSemAproveitamento(), itemCotacaoCompraLivroFiscal.getIndicadorAlteracaoIcmsST(),
							itemCotacaoCompraLivroFiscal.getAliquotaIcmsST(), itemCotacaoCompraLivroFiscal.getDescontoPadraoIcmsST(), quantidadeTotal, produto,
							itemCotacaoCompraLivroFiscal.getModalidadeIcmsSt(), fornecedorItemCotacaoCompra.getValorFrete(), fornecedorItemCotacaoCompra.getValorSeguro(),
							fornecedorItemCotacaoCompra.getValorDespesasAcessorias(), fornecedorItemCotacaoCompra.getValorDesconto(), fornecedorItemCotacaoCompra.getValorUnitario() * quantidadeTotal,
							itemCotacaoCompraLivroFiscal.getValorIpiIndustria(), itemCotacaoCompraLivroFiscal.getValorIpiObservacao(), modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcmsST());

			itemCotacaoCompraLivroFiscal.setIndicadorAlteracaoIcmsST((Double) resultado.get("indiceAlteracaoST"));
			itemCotacaoCompraLivroFiscal.setDescontoPadraoIcmsST((Double) resultado.get("descontoPadraoST"));
			itemCotacaoCompraLivroFiscal.setAliquotaIcmsST((Double) resultado.get("aliquotaSt"));
			itemCotacaoCompraLivroFiscal.setValorBaseCalculoIcmsSt((Double) resultado.get("bcIcmsST"));
			itemCotacaoCompraLivroFiscal.setValorIcmsSt((Double) resultado.get("valorIcmsST"));
		}
	}

	/**
	 * Asks the ICMS calculator for the rate difference between the supplier and company UFs. The
	 * IPI passed is commerce plus industry plus observation, so 2+3+0 gives 5.0, and the model's
	 * flag says whether it joins the base. The ICMS rate is the one stored by the ICMS step.
	 */
	private void calcularDiferencaAliquota(ModeloFiscal modeloFiscal, UnidadeFederativa unidadeFederativaFornecedor, UnidadeFederativa unidadeFederativaEmpresa,
			FornecedorItemCotacaoCompraLivroFiscal itemCotacaoCompraLivroFiscal, Produto produto, FornecedorItemCotacaoCompra itemCotacao, Double quantidadeTotal) throws ExceptionService {

		HashMap resultado = new CalculoICMSEntUtilities(modeloFiscal.getModeloFiscalIcms().getIncluiSeguro(), modeloFiscal.getModeloFiscalIcms().getIncluiFrete(), modeloFiscal.getModeloFiscalIcms()
				.getIncluiDespAcess(), modeloFiscal.getModeloFiscalIcms().getIncluiDesconto(), modeloFiscal.getModeloFiscalIcms().getIncluiSeguroST(), modeloFiscal.getModeloFiscalIcms().getIncluiFreteST(),
				modeloFiscal.getModeloFiscalIcms().getIncluiDespAcessST(), modeloFiscal.getModeloFiscalIcms().getIncluiDescontoST(), modeloFiscal.getModeloFiscalIcms().getIncluiIPIST())
				.calcularDiferencaAliquota(modeloFiscal, unidadeFederativaFornecedor, unidadeFederativaEmpresa, produto, itemCotacao.getValorFrete(), itemCotacao.getValorSeguro(),
						itemCotacao.getValorDespesasAcessorias(), itemCotacao.getValorDesconto(), itemCotacao.getValorUnitario() * quantidadeTotal,
						modeloFiscal.getModeloFiscalIcms().getIpiCompoeBCDifAliquota(),
						itemCotacaoCompraLivroFiscal.getValorIpiComercio() + itemCotacaoCompraLivroFiscal.getValorIpiIndustria() + itemCotacaoCompraLivroFiscal.getValorIpiObservacao(),
						itemCotacaoCompraLivroFiscal.getAliquotaIcms());

		itemCotacaoCompraLivroFiscal.setValorDiferencaAliquota((Double) resultado.get("valorDifAliquota"));
	}

	/**
	 * Finds the entry CFOP from the company UF, the supplier billing unit's UF and the
	 * ModeloFiscal. A not-found error becomes an ExceptionService that keeps the message and
	 * cause, which is one of the exceptions the public methods declare.
	 */
	private Cfop getCfop(FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra, Empresa emp) throws ExceptionService {
		try {
			Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(emp.getPessoa().getEndereco().getCidade().getUf(), fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor().getEndereco().getCidade().getUf(),
					fornecedorItemCotacaoCompra.getModeloFiscal());
			return cfop;
		} catch (ExceptionCFOPNotFound ex) {
			throw new ExceptionService(ex.getMessage(), ex);
		}
	}

}
