/*
 * Saves an ItemDuplicataTransporte, and when it is flagged to generate a third-party note for its
 * CTe, first spreads that generated note's total over the linked third-party invoices in
 * proportion to each invoice's own total. Each linked invoice gets its rounded share as its rateio
 * value and CTRC freight, is pointed at the generated note, and has its taxes and totals
 * recomputed by calcValoresNF. The rounding remainder is then added to the last invoice's freight,
 * and that invoice is recomputed once more. The item is saved with simpleSave whether or not the
 * flag is set.
 */
package selverio.service.impl.duplicatatransporte;

import contatocore.util.ContatoFormatUtil;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemDupTransporteNotaTerceiros;
import selverio.model.vo.ItemDuplicataTransporte;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.ValoresNfTerceiros;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

public class ServiceDuplicataTransporte extends CoreService {
	/**
	 * Same text as the name of the method below.
	 */
	public static final String SALVAR_ITEM_DUP_TRANSPORTE = "salvarDuplicataTransporte";
		
	/**
	 * Reads the item, accounting company, financial company and financial options from the request
	 * context by fixed keys; each is cast, so a value of another type fails with
	 * ClassCastException.
	 */
	public Object salvarDuplicataTransporte(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
		 
		ItemDuplicataTransporte item = (ItemDuplicataTransporte) cq.getAttribute("itemDuplicataTransporte");		
		EmpresaContabilidade empCont = (EmpresaContabilidade) cq.getAttribute("empresaContabilidade");		
		EmpresaFinanceiro empFin = (EmpresaFinanceiro) cq.getAttribute("empresaFinanceiro");
		OpcoesFinanceiras opFin = (OpcoesFinanceiras) cq.getAttribute("opcoesFinanceiras");
		
		if (item.getGerarNFTerceirosCte()==1) {
			CoreUtilityFactory.getUtilityGeracaoNFTerceiros().gerarNFTerceirosItemDupTransporte(item, opFin, empCont, empFin);
			// Read only after the generation call, which this code relies on to have attached the
			// generated note to the item.
			double vlrConhecimento = item.getNotaTercGerada().getValoresNfTerceiros().getValorTotal();
			double totalCalc = 0d; 
			// Sum of all linked invoice totals, the denominator for every share below.
			double totaisNF = item.getItemDuplicataTransNFTerc().stream().mapToDouble(i -> i.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal()).sum();
			ItemDupTransporteNotaTerceiros last = null;
			for (ItemDupTransporteNotaTerceiros itemNF : item.getItemDuplicataTransNFTerc()) {
				double perc = itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal()/totaisNF;
				// Example: a 100.00 note over invoices of 100 and 200 gives shares of 1/3 and 2/3,
				// rounded to 33.33 and 66.67.
				double calc = ContatoFormatUtil.arrredondarNumero(vlrConhecimento * perc, 2);
				totalCalc += calc;
				itemNF.setValorRateio(calc);
				// The CTRC freight set here is one of the inputs calcValoresNF passes to the tax
				// calculation.
				itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().setValorFreteCtrc(calc);
				itemNF.getNotaFiscalTerceiros().setNotaTerceirosCtrc(item.getNotaTercGerada());

				calcValoresNF(itemNF, empCont);
				last = itemNF;				   
			}
			// Skipped when no invoices are linked. With 100.00 over three equal invoices, each
			// gets 33.33 and totalCalc is 99.99, so the last freight becomes 33.34 and its taxes
			// are computed again; its valorRateio keeps the rounded 33.33.
			if (last != null) {
				// the rounding difference goes to the last note
				last.getNotaFiscalTerceiros().getValoresNfTerceiros().setValorFreteCtrc(last.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorFreteCtrc() + (vlrConhecimento - totalCalc));
				calcValoresNF(last, empCont);
			}			
		}  		
		
		return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOItemDuplicataTransporte(), item);
	}

	/**
	 * Recomputes one invoice's item taxes from its entry date, items, supplier unit, the UF of its
	 * company's city, its informed values and CTRC freight. Each "não ratear" flag counts as true
	 * only when it is non-null and equal to 1.
	 */
	private void calcValoresNF(ItemDupTransporteNotaTerceiros itemNF, EmpresaContabilidade empCont) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI,	ExceptionCalculoPisCofins {
		CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(itemNF.getNotaFiscalTerceiros().getDataEntrada(), itemNF.getNotaFiscalTerceiros().getItemNotaTerceiros(),
				itemNF.getNotaFiscalTerceiros().getUnidadeFatFornecedor(), itemNF.getNotaFiscalTerceiros().getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
				itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorFreteInf(), itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorFreteCtrc(),
				itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorSeguroInf(), itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorDescontoInf(),
                itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorDespAcessoriaInf(),
                itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorAgregadoInf(),
                itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorIcmsInf(),
				itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorIpiInf(), 
				itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotalInf(),
                (itemNF.getNotaFiscalTerceiros().getNaoRatearVlrAcess() != null && itemNF.getNotaFiscalTerceiros().getNaoRatearVlrAcess() == 1),
                (itemNF.getNotaFiscalTerceiros().getNaoRatearVlrFrete() != null && itemNF.getNotaFiscalTerceiros().getNaoRatearVlrFrete() == 1),
                (itemNF.getNotaFiscalTerceiros().getNaoRatearVlrSeguro() != null && itemNF.getNotaFiscalTerceiros().getNaoRatearVlrSeguro() == 1),
                (itemNF.getNotaFiscalTerceiros().getNaoRatearVlrDesconto() != null && itemNF.getNotaFiscalTerceiros().getNaoRatearVlrDesconto() == 1),
                (itemNF.getNotaFiscalTerceiros().getNaoRatearVlrAgregado() != null && itemNF.getNotaFiscalTerceiros().getNaoRatearVlrAgregado() == 1),
                empCont, 0);
		
		// The recalculated totals object is linked back to the invoice and then replaces its
		// values, so any later read of getValoresNfTerceiros sees the new object.
		ValoresNfTerceiros vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(itemNF.getNotaFiscalTerceiros().getValoresNfTerceiros(), itemNF.getNotaFiscalTerceiros().getItemNotaTerceiros()); 
		vr.setNotaFiscalTerceiros(itemNF.getNotaFiscalTerceiros());
		itemNF.getNotaFiscalTerceiros().setValoresNfTerceiros(vr);
	}
}
