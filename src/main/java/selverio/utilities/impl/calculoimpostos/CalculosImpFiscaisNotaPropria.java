/*
 * Computes the taxes of each item on an own-issued invoice and writes them into the item's
 * fiscal-book record (ItemNotaLivroFiscal), using calculator classes that return their results as
 * HashMaps keyed by strings. The per-item entry point sets the product or service value, resolves
 * the discount, freight, insurance and accessory-expense percentages against values, and runs
 * import, IPI, ICMS/ICMS-ST and then the remaining taxes, in an order where later steps read
 * fields that earlier steps wrote. Separate public methods spread invoice-level discount,
 * expenses, freight and insurance over the items, and add up the item totals for billing. The
 * spreading reads each item's product and service values, which the per-item calculation sets, and
 * it sets each item's percentage-or-value mode, which the next calculation reads.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CNAE;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Produto;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.UnidadeFederativa;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Holds no fields, so every method works only on the items and objects it is given and changes
 * those items in place.
 */
public class CalculosImpFiscaisNotaPropria {


	/**
	 * Runs the single-item calculation on each element and returns the same list object; each
	 * element is cast to ItemNotaFiscalPropria, so any other element type throws
	 * ClassCastException.
	 */
	public List calcularImpostosFiscaisItNotaPropria(List itensNota, UnidadeFederativa ufEmpresa, UnidadeFatCliente cliente,  SituacaoDocumento sitDoc, Empresa empresa, Short consumidorFinal, OpcoesFaturamento opcoes, Date dataPartilhaIcms, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		for (Object o : itensNota) {
			ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
			calcularImpostosFiscaisItNotaPropria(item, ufEmpresa, cliente, sitDoc, empresa, consumidorFinal, opcoes, dataPartilhaIcms, empresaContabilidade);
		}
		return itensNota;
	}

	/**
	 * The gross value is quantity times unit price rounded to two decimals, e.g. 3 × 12.50 =
	 * 37.50. A document situation whose code equals "08" (case ignored) takes the zeroing branch;
	 * a null situation or any other code gets the full calculation. The cost step after the branch
	 * runs in both cases.
	 */
	public void calcularImpostosFiscaisItNotaPropria(ItemNotaFiscalPropria item, UnidadeFederativa ufEmpresa, UnidadeFatCliente cliente, SituacaoDocumento sitDoc, Empresa empresa, Short consumidorFinal, OpcoesFaturamento opcoes, Date dataPartilhaIcms, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		double vlrProduto = (item.getQuantidadeTotal() * item.getValorUnitario());
		vlrProduto = ContatoFormatUtil.arrredondarNumero(vlrProduto, 2);
		if (sitDoc == null || !sitDoc.getCodigo().equalsIgnoreCase("08")) {
			calcularImpostosNormalmente(item, vlrProduto, cliente, ufEmpresa, empresa, consumidorFinal, opcoes, dataPartilhaIcms, empresaContabilidade);
		} else {
			zerarValoresImpostos(item, vlrProduto);
		}
		setarValorCustoDev(item, empresa);
	}

	/**
	 * Calls the eleven remaining tax helpers in a fixed order. PIS/COFINS comes first and receives
	 * the ICMS value already on the record. Every later helper reads the item's discount, freight,
	 * insurance and expense values, which none of them changes.
	 */
	private void calculoOutrosImpostos(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) throws ExceptionCalculoPisCofins {
		valoresPisCofinsItemNotaPropria(itLF, item);
		valoresContSocItemNotaPropria(itLF, item);
		valoresFunruralItemNotaPropria(itLF, item);
		valoresLei10833ItemNotaPropria(itLF, item);
		valoresCIDEItemNotaPropria(itLF, item);
		valoresINSSItemNotaPropria(itLF, item);
		valoresIRFFItemNotaPropria(itLF, item);
		valoresIssItemNotaPropria(itLF, item);
		valoresOutrosItemNotaPropria(itLF, item);
		valoresSestSenatItemNotaPropria(itLF, item);
		valoresImpPrevistosItemNotaPropria(itLF, item);
	}

	/**
	 * Adds up the quantities of the grade rows; a null list gives 0.0.
	 */
	private Double getQuantidadeTotal(List<GradeItemNotaFiscalPropria> grades) {
		double qtdTotal = 0;
		if (grades != null) {
			for (Object o : grades) {
				GradeItemNotaFiscalPropria item = (GradeItemNotaFiscalPropria) o;
				qtdTotal += item.getQuantidade();
			}
		}
		return qtdTotal;
	}

	/**
	 * The calculation is skipped only when the item's IPI flag equals 1; null or any other value
	 * calculates. The inclusion of insurance, freight, expenses and discount in the base comes
	 * from the item's own IPI fiscal model. The base value is product plus service, so a service
	 * item contributes its service value here.
	 */
	private void valoresIpiItemNotaPropria(ModeloFiscal modeloFiscal, ItemNotaLivroFiscal itLF, Produto produto, 
			UnidadeFatCliente cliente, ItemNotaFiscalPropria item, Empresa empresa) throws ExceptionCalculoIPI {
		if (item.getNaoCalcularIpi() == null || item.getNaoCalcularIpi() != 1){
			HashMap h = new CalculoIPISaiUtilities(item.getModeloFiscal().getModeloFiscalIpi().getIncluiSeguro(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiFrete(), 
					item.getModeloFiscal().getModeloFiscalIpi().getIncluiDespAcess(), item.getModeloFiscal().getModeloFiscalIpi().getIncluiDesconto()).calcularIpi(
							modeloFiscal, 
							produto,
							itLF.getAliquotaIpi(), 
							item.getValorFrete(), 
							item.getVrSeguro(), 
							item.getValorDespAcessoria(), 
							item.getValorDesconto(),
							item.getVrProduto() + item.getVrServico(), 
							item.getQuantidadeTotal(),
							empresa);

			// Each result is copied by key. A key the calculator does not put in the map yields
			// null in the record.
			itLF.setAliquotaIpi((Double) h.get("aliquotaIPI"));
			itLF.setVrIpiComercio((Double) h.get("ipiComercio"));
			itLF.setVrIpiIndustria((Double) h.get("ipiIndustria"));
			itLF.setVrIpiIsento((Double) h.get("ipiIsento"));
			itLF.setVrIpiObservacao((Double) h.get("ipiObservacao"));
			itLF.setVrIpiOutros((Double) h.get("ipiOutros"));
			itLF.setVrIpiTributado((Double) h.get("ipiTributado"));

		}
	}

	/**
	 * Skipped only when the item's ICMS flag equals 1. The calculator is built with the ICMS
	 * fiscal model's normal and ST inclusion flags and with the ST options from the billing
	 * options. It receives the import, PIS, COFINS and IPI values that are on the record at call
	 * time, so those must be computed before this runs.
	 */
	private void valoresIcmsIcmsSTItemNotaPropria(ModeloFiscal modeloFiscal, ItemNotaFiscalPropria item, Produto produto, UnidadeFederativa ufEmpresa, UnidadeFederativa ufCliente, CNAE cnaeCliente, Empresa empresa, Short contribuinteEstado, Short consumidorFinal, OpcoesFaturamento opcoes, Date dataPartilhaIcms, EmpresaContabilidade empresaContabilidade) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {
		if (item.getNaoCalcularIcms() == null || item.getNaoCalcularIcms() != 1) {
			// When no date is supplied, the current moment is used as the reference date for the
			// interstate sharing calculation.
			Date dataEmissao = dataPartilhaIcms != null ? dataPartilhaIcms : new Date();
			HashMap h = new CalculoICMSSaiUtilities(modeloFiscal.getModeloFiscalIcms().getIncluiSeguro(),
					modeloFiscal.getModeloFiscalIcms().getIncluiFrete(),
					modeloFiscal.getModeloFiscalIcms().getIncluiDespAcess(),
					modeloFiscal.getModeloFiscalIcms().getIncluiDesconto(), opcoes.getTipoCalculoST(), empresa, cnaeCliente, contribuinteEstado, item.getModeloFiscal().getModeloFiscalIcms().getIncluiSeguroST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiFreteST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDespAcessST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiDescontoST(), item.getModeloFiscal().getModeloFiscalIcms().getIncluiIPIST(), opcoes.getUsarCategoriaST(), dataEmissao)
					.valoresIcmsIcmsST(modeloFiscal, 
							item.getItemNotaLivroFiscal().getVrImpostoImportacao(), 
							item.getItemNotaLivroFiscal().getVrPis(), 
							item.getItemNotaLivroFiscal().getVrCofins(), 
							item.getItemNotaLivroFiscal().getVrIpiIndustria(), 
							item.getItemNotaLivroFiscal().getVrIpiObservacao(), 
							item.getItemNotaLivroFiscal().getAliquotaIcms(), 
							item.getItemNotaLivroFiscal().getPercReducaoBCIcms(), 
							item.getItemNotaLivroFiscal().getIndiceICMSCalcImportacao(), 
							produto, 
							item.getQuantidadeTotal(), 
							ufCliente, 
							item.getItemNotaLivroFiscal().getAliquotaICMSSimples(), 
							item.getValorFrete(), 
							item.getVrSeguro(), 
							item.getValorDespAcessoria(), 
							item.getValorDesconto(), 
							item.getVrProduto() + item.getVrServico(), 
							consumidorFinal, 
							contribuinteEstado,
						    empresaContabilidade); 

			if (h.get("aliquotaICMS") instanceof Double){
				item.getItemNotaLivroFiscal().setAliquotaIcms((Double) h.get("aliquotaICMS"));
			} else {
				item.getItemNotaLivroFiscal().setAliquotaIcms(((Double) h.get("aliquotaICMS")).doubleValue());
			}

			// Rates, bases and the ST change index are stored as returned; only the tax amounts
			// below are rounded to two decimals.
			item.getItemNotaLivroFiscal().setAliquotaIcmsST((Double) h.get("aliquotaSt"));
			item.getItemNotaLivroFiscal().setVrBcCalculoIcms((Double) h.get("bcIcms"));
			h.get("descontoPadraoST");
			item.getItemNotaLivroFiscal().setVrIcmsIsento(ContatoFormatUtil.arrredondarNumero((Double) h.get("icmsIsento"),2));
			item.getItemNotaLivroFiscal().setVrIcmsOutros(ContatoFormatUtil.arrredondarNumero((Double) h.get("icmsOutros"),2));
			item.getItemNotaLivroFiscal().setVrIcmsSemAprov(ContatoFormatUtil.arrredondarNumero((Double) h.get("icmsSemAprov"),2));
			item.getItemNotaLivroFiscal().setVrIcmsTributado(ContatoFormatUtil.arrredondarNumero((Double) h.get("icmsTributado"),2));
			item.getItemNotaLivroFiscal().setIndiceAlteracaoIcmsST((Double) h.get("indiceAlteracaoST"));
			item.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt((Double) h.get("bcIcmsST"));

			item.getItemNotaLivroFiscal().setVrIcmsSt(ContatoFormatUtil.arrredondarNumero((Double) h.get("valorIcmsSt"),2));
			item.getItemNotaLivroFiscal().setVrIcms(ContatoFormatUtil.arrredondarNumero((Double) h.get("valorIcms"),2));
			item.getItemNotaLivroFiscal().setVrICMSDispensado(ContatoFormatUtil.arrredondarNumero((Double) h.get("valorIcmsDispensado"),2));
			item.getItemNotaLivroFiscal().setVrNaoTribICMS(ContatoFormatUtil.arrredondarNumero((Double) h.get("valorNaoTribIcms"),2));
			item.getItemNotaLivroFiscal().setAliquotaICMSSimples((Double)h.get("aliquotaICMSSimples"));
			item.getItemNotaLivroFiscal().setValorICMSSimples(ContatoFormatUtil.arrredondarNumero((Double)h.get("valorIcmsSimples"),2));

			// The sharing, destination-rate and poverty-fund keys can be absent from the map. Each
			// one falls back to 0.0, so the record never receives null for these fields.
			if(h.get("valorBcIcmsUfDest") != null){
				item.getItemNotaLivroFiscal().setValorBcIcmsUfDest((Double)h.get("valorBcIcmsUfDest"));
			} else {
				item.getItemNotaLivroFiscal().setValorBcIcmsUfDest(0.0);
			}

			if(h.get("valorIcmsPartilhaRem") != null){
				item.getItemNotaLivroFiscal().setValorIcmsPartilhaRem(ContatoFormatUtil.arrredondarNumero((Double)h.get("valorIcmsPartilhaRem"),2));
			} else {
				item.getItemNotaLivroFiscal().setValorIcmsPartilhaRem(0.0);
			}

			if(h.get("valorIcmsPartilhaDest") != null){
				item.getItemNotaLivroFiscal().setValorIcmsPartilhaDest(ContatoFormatUtil.arrredondarNumero((Double)h.get("valorIcmsPartilhaDest"),2));
			} else {
				item.getItemNotaLivroFiscal().setValorIcmsPartilhaDest(0.0);
			}

			if(h.get("aliquotaInternaUFDest") != null){
				item.getItemNotaLivroFiscal().setAliquotaInternaUFDest((Double)h.get("aliquotaInternaUFDest"));
			} else {
				item.getItemNotaLivroFiscal().setAliquotaInternaUFDest(0.0);
			}

			if(h.get("aliquotaInterestadual") != null){
				item.getItemNotaLivroFiscal().setAliquotaInterestadual((Double)h.get("aliquotaInterestadual"));
			} else {
				item.getItemNotaLivroFiscal().setAliquotaInterestadual(0.0);
			}

			if(h.get("percPartilhaIcms") != null){
				item.getItemNotaLivroFiscal().setPercPartilhaIcms((Double)h.get("percPartilhaIcms"));
			} else {
				item.getItemNotaLivroFiscal().setPercPartilhaIcms(0.0);
			}
			if(h.get("aliquotaFundoPobreza") != null){
				item.getItemNotaLivroFiscal().setAliquotaFundoPobreza((Double)h.get("aliquotaFundoPobreza"));
			} else {
				item.getItemNotaLivroFiscal().setAliquotaFundoPobreza(0.0);
			}
			if(h.get("valorFundoPobreza") != null){
				item.getItemNotaLivroFiscal().setValorFundoPobreza(ContatoFormatUtil.arrredondarNumero((Double)h.get("valorFundoPobreza"),2));
			} else {
				item.getItemNotaLivroFiscal().setValorFundoPobreza(0.0);
			}
		}
	}

	/**
	 * The caller passes vlrProduto already rounded. The method fills in every monetary field the
	 * total needs and then computes the item total.
	 */
	private void calcularImpostosNormalmente(ItemNotaFiscalPropria item, double vlrProduto, UnidadeFatCliente cliente, UnidadeFederativa ufEmpresa, Empresa empresa, Short consumidorFinal, OpcoesFaturamento opcoes, Date dataPartilhaIcms, EmpresaContabilidade empresaContabilidade) throws ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {
		Produto produto = item.getProduto();
		// Creates the fiscal-book record when missing, because every helper below reads from it
		// and writes to it.
		if (item.getItemNotaLivroFiscal() == null){
			item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
		}

		ItemNotaLivroFiscal itLF = item.getItemNotaLivroFiscal();
		ModeloFiscal modeloFiscal = item.getModeloFiscal();

		// Product type 1 is booked entirely as a service: the ICMS/IPI rates and amounts are
		// zeroed and the gross value goes to vrServico. Every other type is booked as goods with
		// IRRF, INSS and ISS zeroed.
		if (produto.getTipoProduto() == (short)1){
			itLF.setAliquotaIcms(0.0);
			itLF.setAliquotaIpi(0.0);
			itLF.setVrBcCalculoIcmsSt(0.0);
			itLF.setVrDifAliquota(0.0);
			itLF.setVrIcms(0.0);
			itLF.setVrIcmsIsento(0.0);
			itLF.setVrIcmsOutros(0.0);
			itLF.setVrIcmsSemAprov(0.0);
			itLF.setVrIcmsSt(0.0);
			itLF.setVrIcmsTributado(0.0);
			item.setVrServico(vlrProduto);
			item.setVrProduto(0.0);
		} else {
			itLF.setVrIrrf(0.0);
			itLF.setVrInss(0.0);
			itLF.setVrIss(0.0);
			item.setVrServico(0.0);
			item.setVrProduto(vlrProduto);
		}
		// Mode 0 derives the value from the percentage, e.g. 10% of 250.00 gives 25.00; a
		// percentage of zero leaves the existing value as it is. Any other mode keeps the typed
		// value rounded and derives the percentage, e.g. 12.50 over 250.00 gives 5.00%. The
		// vlrProduto > 0 check prevents dividing by zero.
		if (item.getTipoDesconto() == 0){
			if (item.getPercDesconto() > 0){
				item.setValorDesconto(ContatoFormatUtil.arrredondarNumero((item.getPercDesconto() / 100) * vlrProduto, 2));
			}
		} else {
			item.setValorDesconto(ContatoFormatUtil.arrredondarNumero(item.getValorDesconto(), 2));
			if (item.getValorDesconto() > 0 && vlrProduto > 0){
				item.setPercDesconto(ContatoFormatUtil.arrredondarNumero((item.getValorDesconto() * 100) / vlrProduto, 2));
			}
		}
		// Same percentage-or-value rule as the discount, applied to accessory expenses.
		if (item.getTipoDespAcessoria() == 0){
			if (item.getPercDespAcessoria() > 0){
				item.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero((item.getPercDespAcessoria() / 100) * vlrProduto, 2));
			}
		} else {
			item.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero(item.getValorDespAcessoria(), 2));
			if (item.getValorDespAcessoria() > 0 && vlrProduto > 0){
				item.setPercDespAcessoria(ContatoFormatUtil.arrredondarNumero((item.getValorDespAcessoria() * 100) / vlrProduto, 2));
			}
		}		
		// Same rule for freight.
		if (item.getTipoFrete() == 0){
			if (item.getPercFrete() > 0){
				item.setValorFrete(ContatoFormatUtil.arrredondarNumero((item.getPercFrete() / 100) * vlrProduto, 2));
			}
		} else {
			item.setValorFrete(ContatoFormatUtil.arrredondarNumero(item.getValorFrete(), 2));
			if (item.getValorFrete() > 0 && vlrProduto > 0){
				item.setPercFrete(ContatoFormatUtil.arrredondarNumero((item.getValorFrete() * 100) / vlrProduto, 2));
			}
		}		
		// Same rule for insurance.
		if (item.getTipoSeguro() == 0){
			if (item.getPercSeguro() > 0){
				item.setVrSeguro(ContatoFormatUtil.arrredondarNumero((item.getPercSeguro() / 100) * vlrProduto, 2));
			}
		} else {
			item.setVrSeguro(ContatoFormatUtil.arrredondarNumero(item.getVrSeguro(), 2));
			if (item.getVrSeguro() > 0 && vlrProduto > 0){
				item.setPercSeguro(ContatoFormatUtil.arrredondarNumero((item.getVrSeguro() * 100) / vlrProduto, 2));
			}
		}

		// Only product type 0 gets import tax, IPI and ICMS, in that order, because the ICMS
		// calculation reads the import and IPI amounts produced just before. Other types keep
		// whatever those fields already hold, apart from the zeroing done above for type 1.
		if (produto.getTipoProduto() == (short)0){
			valoresImpImportacao(itLF, item);
			valoresIpiItemNotaPropria(modeloFiscal, itLF, produto, cliente, item, empresa);
			// The destination state comes from the city of the client's address, and the CNAE and
			// state-taxpayer flag come from the client person's complement; each link in these
			// chains must be non-null.
			valoresIcmsIcmsSTItemNotaPropria(modeloFiscal, item, produto, ufEmpresa, cliente.getEndereco().getCidade().getUf(), cliente.getCliente().getPessoa().getComplemento().getCnae(), empresa, cliente.getCliente().getPessoa().getComplemento().getContribuinteEstado(), consumidorFinal, opcoes, dataPartilhaIcms, empresaContabilidade);
		}
		// Runs for every product type, after ICMS, so PIS/COFINS can use the ICMS value.
		calculoOutrosImpostos(itLF, item);	

		// When the ICMS fiscal model's dispensed-ICMS flag equals 1, the dispensed ICMS is added
		// to the discount. This happens after all taxes, so the taxes above used the discount
		// without it.
		if(item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null){
			if(item.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short)1)){
				item.setValorDesconto(itLF.getVrICMSDispensado() + item.getValorDesconto());
			}
		}
		// Total = product + service − discount + freight + insurance + expenses + industrial IPI +
		// ICMS-ST + other taxes + returned ICMS-ST. For example, 100 − 10 + 5 + 8 + 12 gives
		// 115.00 when the other terms are zero.
		Double valorTotal = item.getVrProduto() + item.getVrServico() - item.getValorDesconto() + item.getValorFrete() + item.getVrSeguro() + item.getValorDespAcessoria() + itLF.getVrIpiIndustria() + item.getItemNotaLivroFiscal().getVrIcmsSt() + item.getItemNotaLivroFiscal().getVrOutros() + item.getItemNotaLivroFiscal().getVrDevICMSST();
		itLF.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
	}

	/**
	 * Used for the "08" situation. It books the gross value as the product value and as the total
	 * and zeroes only the tax rates; tax amounts already on the record are not reset. The
	 * fiscal-book record must already exist, because this path does not create it.
	 */
	private void zerarValoresImpostos(ItemNotaFiscalPropria item, double vlrProduto) {
		item.setVrProduto(vlrProduto);

		item.getItemNotaLivroFiscal().setValorTotal(vlrProduto);
		item.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
		item.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
		item.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
		item.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
		item.getItemNotaLivroFiscal().setAliquotaIcmsST(0.0);
		item.getItemNotaLivroFiscal().setAliquotaInss(0.0);
		item.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
		item.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
		item.getItemNotaLivroFiscal().setAliquotaIss(0.0);
		item.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
		item.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
		item.getItemNotaLivroFiscal().setAliquotaPis(0.0);
		item.getItemNotaLivroFiscal().setAliquotaSestSenat(0.0);
	}

	/**
	 * Applies only when the record's CFOP is present and its sales-return flag is 1, and the cost
	 * was not entered by hand. The reference date is the invoice's emission date, or the current
	 * moment when there is no invoice or no date.
	 */
	private void setarValorCustoDev(ItemNotaFiscalPropria item, Empresa emp) throws ExceptionService {
		if ((item.getItemNotaLivroFiscal().getCfop() != null) && (item.getItemNotaLivroFiscal().getCfop() != null) && (item.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null) && (item.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda().shortValue() == 1)) {
			if (item.getInfVrCustoManual() != 1){
				Date d = new Date();
				if ((item.getNotaFiscalPropria() != null) && (item.getNotaFiscalPropria().getDataEmissaoNota() != null)) {
					d = item.getNotaFiscalPropria().getDataEmissaoNota();
				}
				// A positive cost on the first grade row is copied to every row. A zero cost
				// triggers an average-price lookup, which is applied only if positive. A negative
				// first cost, or no grade rows, leaves the costs unchanged.
				if (item.getGradesNotaFiscalPropria() != null && !item.getGradesNotaFiscalPropria().isEmpty() && item.getGradesNotaFiscalPropria().get(0).getValorCusto() > 0){
					for (GradeItemNotaFiscalPropria g: item.getGradesNotaFiscalPropria()){
						g.setValorCusto(item.getGradesNotaFiscalPropria().get(0).getValorCusto());
					}
				} else if (item.getGradesNotaFiscalPropria() != null && !item.getGradesNotaFiscalPropria().isEmpty() && item.getGradesNotaFiscalPropria().get(0).getValorCusto() == 0){
					double vlr = findPrecoMedio(d, item.getProduto(), emp, (short) 1); 
					if (vlr > 0) {
						for (GradeItemNotaFiscalPropria g: item.getGradesNotaFiscalPropria()){
							g.setValorCusto(vlr);
						}
					}
				}
			}
		}
	}

	/**
	 * Delegates the average-price lookup for a product with fixed balance-type, quantity and
	 * loading options. Only the date, product, company and stock-center type vary between calls.
	 */
	public Double findPrecoMedio(Date data, Produto produto, Empresa empresa, Short tipoCentroEstoque) throws ExceptionService {
		return SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, tipoCentroEstoque, null);
	}

	/**
	 * Unlike IPI and ICMS, any non-null value other than 0 skips PIS/COFINS. The current ICMS
	 * amount is passed as the last argument, and the model's abatement setting decides its use.
	 * The rates per quantity come from the product when it is taxed by quantity.
	 */
	private void valoresPisCofinsItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) throws ExceptionCalculoPisCofins {
		if (item.getNaoCalcularPisCofins() == null || (item.getNaoCalcularPisCofins() == 0)){
			HashMap h = new CalculoPisCofins(
					item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiSeguro(),
					item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiFrete(),					
					item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDespAcess(),
					item.getModeloFiscal().getModeloFiscalPisCofins().getIncluiDesconto(),
					item.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoCofins(),
					item.getModeloFiscal().getModeloFiscalPisCofins().getValorMinimoPis(),
					item.getModeloFiscal().getModeloFiscalPisCofins().getAbaterValorIcms()).calculoPisCofins(
							item.getModeloFiscal().getModeloFiscalPisCofins().getTipoPis(),
							item.getModeloFiscal().getModeloFiscalPisCofins().getTipoCofins(),
							item.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins(),
							itLF.getAliquotaPis(),
							itLF.getAliquotaCofins(),
							item.getValorFrete(),
							item.getVrSeguro(),
							item.getValorDespAcessoria(),
							item.getValorDesconto(),
							item.getVrProduto() + item.getVrServico(),
							4,
							item.getProduto().getPisCofinsTributadoQuantidade(),
							item.getQuantidadeTotal(),
							item.getProduto().getAliquotaPisQtde(),
							item.getProduto().getAliquotaCofinsQtde(),
							item.getItemNotaLivroFiscal().getVrIcms());

			itLF.setAliquotaPis((Double) h.get("aliquotaPis"));
			itLF.setAliquotaCofins((Double) h.get("aliquotaCofins"));
			itLF.setVrPis((Double) h.get("valorPis"));
			itLF.setVrPisSt((Double) h.get("valorPisSt"));
			itLF.setVrCofins((Double) h.get("valorCofins"));
			itLF.setVrCofinsSt((Double) h.get("valorCofinsSt"));
			itLF.setVrBCCofins((Double) h.get("valorBCCofins"));
			itLF.setVrBCPis((Double) h.get("valorBCPis"));
			itLF.setAliquotaPisQtde((Double) h.get("aliquotaPisQtde"));
			itLF.setAliquotaCofinsQtde((Double) h.get("aliquotaCofinsQtde"));
		}
	}

	/**
	 * Passes the record's current rate, reduction and value, together with the fiscal model's type
	 * and minimum, then overwrites rate, value and reduction with the returned ones.
	 */
	private void valoresContSocItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoContSoc(
				item.getModeloFiscal().getTipoContSoc(),
				itLF.getAliquotaContSoc(),
				itLF.getPercRedContSoc(),
				item.getModeloFiscal().getValorMinimoCSLL(),
				itLF.getVrContSoc(),
				item.getValorFrete(),
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(), (short) 4);

		itLF.setAliquotaContSoc((Double) h.get("aliquotaContSoc"));
		itLF.setVrContSoc((Double) h.get("valorContSoc"));
		itLF.setPercRedContSoc((Double) h.get("percRedContSoc"));
	}

	/**
	 * Same read-and-overwrite pattern for Funrural, with the whole fiscal model passed instead of
	 * single settings.
	 */
	private void valoresFunruralItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoFunrural(
				item.getModeloFiscal(),
				itLF.getAliquotaFunrural(),
				itLF.getPercRedFunrural(),
				itLF.getVrFunrural(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(), (short) 4);

		itLF.setAliquotaFunrural((Double) h.get("aliquotaFunrural"));
		itLF.setVrFunrural((Double) h.get("valorFunrural"));
		itLF.setPercRedFunrural((Double) h.get("percRedFunrural"));

	}

	/**
	 * Same pattern for the Lei 10833 withholding.
	 */
	private void valoresLei10833ItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoLei10833(
				item.getModeloFiscal(),
				itLF.getAliquotaLei10833(),
				itLF.getPercRedLei10833(),
				itLF.getVrLei10833(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(), (short) 4);

		itLF.setAliquotaLei10833((Double) h.get("aliquotaLei10833"));
		itLF.setVrLei10833((Double) h.get("valorLei10833"));
		itLF.setPercRedLei10833((Double) h.get("percRedLei10833"));

	}

	/**
	 * CIDE is based on the item quantity rather than on a monetary value, and the returned base is
	 * stored as a quantity.
	 */
	private void valoresCIDEItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoCIDE(
				item.getModeloFiscal(),
				itLF.getAliquotaCIDE(), 
				itLF.getValorCIDE(),
				item.getQuantidadeTotal());

		itLF.setAliquotaCIDE((Double) h.get("aliquotaCIDE"));
		itLF.setValorCIDE((Double) h.get("valorCIDE"));
		itLF.setQuantidadeBCCIDE((Double) h.get("bcCIDE"));
	}

	/**
	 * Same pattern for INSS, using the model's INSS type and minimum value.
	 */
	private void valoresINSSItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoINSS(
				item.getModeloFiscal().getTipoINSS(),
				itLF.getAliquotaInss(),
				itLF.getPercRedBcInss(),
				itLF.getVrInss(), 
				item.getModeloFiscal().getValorMinimoInss(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(),
				(short) 4);

		itLF.setAliquotaInss((Double) h.get("aliquotaInss"));
		itLF.setVrInss((Double) h.get("valorInss"));
		itLF.setPercRedBcInss((Double) h.get("percRedInss"));

	}

	/**
	 * Same pattern for IRRF, with the model's minimum IR value.
	 */
	private void valoresIRFFItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoIRRF(
				item.getModeloFiscal().getTipoIRRF(),
				itLF.getAliquotaIrrf(),
				itLF.getPercRedIrrf(),
				itLF.getVrIrrf(), item.getModeloFiscal().getValorMinimoIR(), 
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(),
				(short) 4);

		itLF.setAliquotaIrrf((Double) h.get("aliquotaIrrf"));
		itLF.setVrIrrf((Double) h.get("valorIrrf"));
		itLF.setPercRedIrrf((Double) h.get("percRedIRRF"));

	}

	/**
	 * ISS is called with a fixed reduction of 0.0, and only the rate and value are written back.
	 */
	private void valoresIssItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoISS(
				item.getModeloFiscal().getIssRetido(),
				itLF.getAliquotaIss(),
				0.0,
				itLF.getVrIss(), 
				item.getModeloFiscal().getValorMinimoISS(), 
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(),
				(short) 4);

		itLF.setAliquotaIss((Double) h.get("aliquotaIss"));
		itLF.setVrIss((Double) h.get("valorIss"));
	}

	/**
	 * Same pattern for the "other" taxes. The resulting value enters the item total in
	 * calcularImpostosNormalmente.
	 */
	private void valoresOutrosItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoOutros(
				item.getModeloFiscal().getTipoOutros(),
				itLF.getAliquotaOutros(),
				itLF.getPercRedOutros(),
				itLF.getVrOutros(), 
				item.getModeloFiscal().getValorMinimoOutros(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(),
				(short) 4);

		itLF.setAliquotaOutros((Double) h.get("aliquotaOutros"));
		itLF.setVrOutros((Double) h.get("valorOutros"));
		itLF.setPercRedOutros((Double) h.get("percRedOutros"));

	}

	/**
	 * Same pattern for SEST/SENAT.
	 */
	private void valoresSestSenatItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calculoSestSenat(
				item.getModeloFiscal(),
				itLF.getAliquotaSestSenat(),
				itLF.getPercRedSestSenat(),
				itLF.getValorSestSenat(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico(), (short) 4);

		itLF.setAliquotaSestSenat((Double) h.get("aliquotaSestSenat"));
		itLF.setValorSestSenat((Double) h.get("valorSestSenat"));
		itLF.setPercRedSestSenat((Double) h.get("percRedSestSenat"));

	}

	/**
	 * Writes the estimated rate and estimated amount of taxes for the item, computed over the same
	 * base values as the other helpers.
	 */
	private void valoresImpPrevistosItemNotaPropria(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.calcularValorImpostosPrevistos(
				item.getModeloFiscal(),
				itLF.getAliqImpostosEstimada(),
				itLF.getValorSestSenat(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico());

		itLF.setAliqImpostosEstimada((Double) h.get("aliqImpEstimado"));
		itLF.setVlrImpostosEstimado((Double) h.get("vlrImpEstimado"));

	}

	/**
	 * Runs before IPI and ICMS so that the ICMS calculation can read the import amount it stores;
	 * the base is stored alongside the rate and value.
	 */
	private void valoresImpImportacao(ItemNotaLivroFiscal itLF, ItemNotaFiscalPropria item) {
		HashMap h = CalculoOutrosImpostos.valoresImpImportacao(
				item.getModeloFiscal(),
				itLF.getAliquotaImpostoImportacao(),
				itLF.getVrBCImpostoImp(),
				item.getValorFrete(), 
				item.getVrSeguro(),
				item.getValorDespAcessoria(),
				item.getValorDesconto(),
				item.getVrProduto() + item.getVrServico());

		itLF.setAliquotaImpostoImportacao((Double) h.get("aliquotaImpostoImportacao"));
		itLF.setVrImpostoImportacao((Double) h.get("valorImpostoImportacao"));
		itLF.setVrBCImpostoImp((Double) h.get("bcImpostoImportacao"));
	}

	/**
	 * Spreads the four invoice-level amounts independently, in a fixed order. Any of them throws
	 * if it has a positive value but no eligible item to receive it, and amounts already spread
	 * before the throw stay on the items.
	 */
	public void ratearValoresAcessorios(List<ItemNotaFiscalPropria> itens, double valorDesc, double percDesc, short tipoDesc, double valorDesp, double percDesp, short tipoDesp, double valorFrete, double percFrete, short tipoFrete, double valorSeg, double percSeg, short tipoSeg) throws ExceptionService {
		ratearDesconto(itens, valorDesc, percDesc, tipoDesc);
		ratearDespAcess(itens, valorDesp, percDesp, tipoDesp);
		ratearFrete(itens, valorFrete, percFrete, tipoFrete);
		ratearSeguro(itens, valorSeg, percSeg, tipoSeg);
	}

	/**
	 * Items whose discount-per-item flag equals 1 keep their own discount and are left out of both
	 * the base and the spreading.
	 */
	private void ratearDesconto(List<ItemNotaFiscalPropria> itens, double valorDesc, double percDesc, short tipoDesc) throws ExceptionService {
		// The base is unit price × quantity, summed over the eligible items; the per-item share
		// below uses vrProduto + vrServico instead.
		double valorTotalUnitario = 0;
		for (ItemNotaFiscalPropria it : itens) {
			if (it.getDescontoItem().shortValue() != 1){
				valorTotalUnitario += it.getValorUnitario() * it.getQuantidadeTotal();
			}
		}
		// A zero or negative base with a positive invoice value cannot be spread; a zero invoice
		// value passes even with no eligible item.
		if ((valorTotalUnitario <= 0) && (valorDesc > 0)){
			throw new ExceptionService("Não existe itens para ratear o desconto.");
		}
		ItemNotaFiscalPropria lastItem = null;
		double valorDescTotal = 0;
		for (ItemNotaFiscalPropria item : itens){
			double vlrProduto = item.getVrProduto() + item.getVrServico();
			double valorDescCalc = 0;
			double percDescCalc = 0;
			if (item.getDescontoItem().shortValue() != 1){
				// Header mode 1 applies the invoice percentage to each item and marks the item as
				// mode 0, so the next tax calculation recomputes the value from the percentage.
				// Otherwise the percentage is the invoice value over the base, rounded to four
				// decimals, and the item is marked mode 1 so its value is kept. For example, 30.00
				// over items of 200.00 and 100.00 gives 10.0000%, that is 20.00 and 10.00.
				if (tipoDesc == 1){
					valorDescCalc = ContatoFormatUtil.arrredondarNumero((percDesc / 100) * vlrProduto,2);
					percDescCalc = percDesc;
					item.setTipoDesconto((short)0);
				} else {
					if (valorDesc > 0){
						percDescCalc = ContatoFormatUtil.arrredondarNumero(((valorDesc / valorTotalUnitario) * 100), 4);
					} else {
						percDescCalc = 0;
					}
					valorDescCalc = ContatoFormatUtil.arrredondarNumero(vlrProduto * (percDescCalc) / 100,2);
					item.setTipoDesconto((short)1);
				}
				valorDescTotal += valorDescCalc;
				lastItem = item;
				item.setPercDesconto(percDescCalc);
				item.setValorDesconto(valorDescCalc);
			}
		}
		// Whenever the invoice value is positive, in either mode, the last eligible item absorbs
		// the rounding difference. For example, 10.00 over three items of 100.00 gives 3.3333% and
		// 3.33 each, 9.99 in all, so the last item gets 3.34.
		if (lastItem != null){
			if (valorDesc > 0){
				lastItem.setValorDesconto(lastItem.getValorDesconto() + (valorDesc - valorDescTotal));
			}
		}
	}

	/**
	 * Same scheme as the discount, for freight, using the per-item freight flag and the same
	 * four-decimal percentage and last-item adjustment.
	 */
	private void ratearFrete(List<ItemNotaFiscalPropria> itens, double valorFrete, double percFrete, short tipoFrete) throws ExceptionService {
		double valorTotalUnitario = 0;
		for (ItemNotaFiscalPropria it : itens) {
			if (it.getFreteItem().shortValue() != 1){
				valorTotalUnitario += it.getValorUnitario() * it.getQuantidadeTotal();
			}
		}
		if ((valorTotalUnitario <= 0) && (valorFrete > 0)){
			throw new ExceptionService("Não existe itens para ratear o frete.");
		}
		ItemNotaFiscalPropria lastItem = null;
		double valorFreteTotal = 0;
		for (ItemNotaFiscalPropria item : itens){
			double vlrProduto = item.getVrProduto() + item.getVrServico();
			double valorFreteCalc = 0;
			double percFreteCalc = 0;
			if (item.getFreteItem().shortValue() != 1){
				if (tipoFrete == 1){
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero((percFrete / 100) * vlrProduto,2);
					percFreteCalc = percFrete;
					item.setTipoFrete((short)0);
				} else {
					if (valorFrete > 0){
						percFreteCalc = ContatoFormatUtil.arrredondarNumero(((valorFrete / valorTotalUnitario) * 100), 4);
					} else {
						percFreteCalc = 0;
					}
					valorFreteCalc = ContatoFormatUtil.arrredondarNumero(vlrProduto * (percFreteCalc) / 100,2);
					item.setTipoFrete((short)1);
				}
				valorFreteTotal += valorFreteCalc;
				lastItem = item;
				item.setPercFrete(percFreteCalc);
				item.setValorFrete(valorFreteCalc);
			}
		}
		if (lastItem != null){
			if (valorFrete > 0){
				lastItem.setValorFrete(lastItem.getValorFrete() + (valorFrete - valorFreteTotal));
			}
		}
	}

	/**
	 * Same scheme for accessory expenses, using the per-item expense flag.
	 */
	private void ratearDespAcess(List<ItemNotaFiscalPropria> itens, double valorDesp, double percDesp, short tipoDesp) throws ExceptionService {
		double valorTotalUnitario = 0;
		for (ItemNotaFiscalPropria it : itens) {
			if (it.getDespAcessItem().shortValue() != 1){
				valorTotalUnitario += it.getValorUnitario() * it.getQuantidadeTotal();
			}
		}
		if ((valorTotalUnitario <= 0) && (valorDesp > 0)){
			throw new ExceptionService("Não existe itens para ratear as despesas acessórias.");
		}
		ItemNotaFiscalPropria lastItem = null;
		double valorDespTotal = 0;
		for (ItemNotaFiscalPropria item : itens){
			double vlrProduto = item.getVrProduto() + item.getVrServico();
			double valorDespCalc = 0;
			double percDespCalc = 0;
			if (item.getDespAcessItem().shortValue() != 1){
				if (tipoDesp == 1){
					valorDespCalc = ContatoFormatUtil.arrredondarNumero((percDesp / 100) * vlrProduto,2);
					percDespCalc = percDesp;
					item.setTipoDespAcessoria((short)0);
				} else {
					if (valorDesp > 0){
						percDespCalc = ContatoFormatUtil.arrredondarNumero(((valorDesp / valorTotalUnitario) * 100), 4);
					} else {
						percDespCalc = 0;
					}
					valorDespCalc = ContatoFormatUtil.arrredondarNumero(vlrProduto * (percDespCalc) / 100,2);
					item.setTipoDespAcessoria((short)1);
				}
				valorDespTotal += valorDespCalc;
				lastItem = item;
				item.setPercDespAcessoria(percDespCalc);
				item.setValorDespAcessoria(valorDespCalc);
			}
		}
		if (lastItem != null){
			if (valorDesp > 0){
				lastItem.setValorDespAcessoria(lastItem.getValorDespAcessoria() + (valorDesp - valorDespTotal));
			}
		}
	}

	/**
	 * Same scheme for insurance, using the per-item insurance flag.
	 */
	private void ratearSeguro(List<ItemNotaFiscalPropria> itens, double valorSeguro, double percSeguro, short tipoSeguro) throws ExceptionService {
		double valorTotalUnitario = 0;
		for (ItemNotaFiscalPropria it : itens) {
			if (it.getSeguroItem().shortValue() != 1){
				valorTotalUnitario += it.getValorUnitario() * it.getQuantidadeTotal();
			}
		}
		if ((valorTotalUnitario <= 0) && (valorSeguro > 0)){
			throw new ExceptionService("Não existe itens para ratear o seguro.");
		}
		ItemNotaFiscalPropria lastItem = null;
		double valorSeguroTotal = 0;
		for (ItemNotaFiscalPropria item : itens){
			double vlrProduto = item.getVrProduto() + item.getVrServico();
			double valorSeguroCalc = 0;
			double percSeguroCalc = 0;
			if (item.getSeguroItem().shortValue() != 1){
				if (tipoSeguro == 1){
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero((percSeguro / 100) * vlrProduto,2);
					percSeguroCalc = percSeguro;
					item.setTipoSeguro((short)0);
				} else {
					if (valorSeguro > 0){
						percSeguroCalc = ContatoFormatUtil.arrredondarNumero(((valorSeguro / valorTotalUnitario) * 100), 4);
					} else {
						percSeguroCalc = 0;
					}
					valorSeguroCalc = ContatoFormatUtil.arrredondarNumero(vlrProduto * (percSeguroCalc) / 100,2);
					item.setTipoSeguro((short)1);
				}
				valorSeguroTotal += valorSeguroCalc;
				lastItem = item;
				item.setPercSeguro(percSeguroCalc);
				item.setVrSeguro(valorSeguroCalc);
			}
		}
		if (lastItem != null){
			if (valorSeguro > 0){
				lastItem.setVrSeguro(lastItem.getVrSeguro() + (valorSeguro - valorSeguroTotal));
			}
		}
	}

	/**
	 * Sums only the items whose fiscal model has the financial flag equal to 1 and returns the
	 * sums under five string keys.
	 */
	public HashMap getValorTotal(List itens){
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorDesconto = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorIcmsStDev = 0.0;
		Double valorIcmsDisp = 0.0;
		for (Object o : itens) {
			ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
			if (i.getModeloFiscal().getGerarFinanceiro().shortValue() == 1){
				valor = valor + i.getItemNotaLivroFiscal().getValorTotal();
				valorDesconto = valorDesconto + i.getValorDesconto();
				if(i.getItemNotaLivroFiscal().getVrDevICMSST() != null){
					valorIcmsStDev = valorIcmsStDev + i.getItemNotaLivroFiscal().getVrDevICMSST();
				}
				if(i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null){
					if(i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short)1)){
						valorIcmsDisp = valorIcmsDisp + i.getItemNotaLivroFiscal().getVrICMSDispensado();
					}
				}
				// If the running total is still exactly 0 after adding an item, it is replaced by
				// that item's product value. For example, a first item with a total of 0.00 and a
				// product value of 50.00 leaves 50.00.
				if (valor == 0){
					valor = i.getVrProduto().doubleValue();
				}
				// ICMS-ST is added only when the client ST setting is present and differs from 1.
				if ((i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null) && (i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != 1)){
					valorIcmsSt = valorIcmsSt + i.getItemNotaLivroFiscal().getVrIcmsSt();
				}
			}
		}
		h.put("valorTotal", valor);
		h.put("valorDesconto", valorDesconto);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorICMSDispensado", valorIcmsDisp);
		h.put("valorIcmsStDev", valorIcmsStDev);

		return h;
	}

	/**
	 * Same sums and keys as getValorTotal, but the filter is the item's own financial flag instead
	 * of its fiscal model's flag.
	 */
	public HashMap getValorTotalPreFaturamento(List itens){
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorDesconto = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorIcmsStDev = 0.0;
		Double valorIcmsDisp = 0.0;
		for (Object o : itens) {
			ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
			if (i.getGerarFinanceiro().shortValue() == 1){
				valor = valor + i.getItemNotaLivroFiscal().getValorTotal();
				valorDesconto = valorDesconto + i.getValorDesconto();
				if(i.getItemNotaLivroFiscal().getVrDevICMSST() != null){
					valorIcmsStDev = valorIcmsStDev + i.getItemNotaLivroFiscal().getVrDevICMSST();
				}
				if(i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null){
					if(i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short)1)){
						valorIcmsDisp = valorIcmsDisp + i.getItemNotaLivroFiscal().getVrICMSDispensado();
					}
				}
				if (valor == 0){
					valor = i.getVrProduto().doubleValue();
				}
				if ((i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null) && (i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != 1)){
					valorIcmsSt = valorIcmsSt + i.getItemNotaLivroFiscal().getVrIcmsSt();
				}
			}
		}
		h.put("valorTotal", valor);
		h.put("valorDesconto", valorDesconto);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorICMSDispensado", valorIcmsDisp);
		h.put("valorIcmsStDev", valorIcmsStDev);

		return h;
	}

}
