/*
 * Fills the tax fields of an RPS from its service items and its model's settings. The public entry
 * first sums the items into a gross value and one base per tax. Each helper then reads its base
 * and the summed discounts, calls a calculator, and writes the rate and value back onto the same
 * Rps. The net value and the approximate-tax note are written last, because both read fields that
 * the earlier steps set.
 */
package selverio.utilities.impl.calculoimpostos;

import java.text.DecimalFormat;
import java.util.HashMap;

import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.model.vo.GrupoServicoRPS;
import selverio.model.vo.ItemServicoRPSRPS;
import selverio.model.vo.Rps;

public class CalculosImpFiscaisRPS {

	/**
	 * Without a model nothing is computed and the Rps keeps whatever values it had; every helper
	 * below reads the model, and this check is what lets them read it.
	 */
	public static void calcularImpFiscaisRPS(Rps rps) throws ExceptionCalculoPisCofins {
		if (rps.getModeloRps() == null)
			return;

		// Must run first, because the later calls read the bases, the gross value and the
		// unconditional discount that it sets.
		calcularBCOutrosValores(rps);
		setValorContSocial(rps);
		setValorPisCofins(rps);
		setValorInss(rps);
		setValorIRRF(rps);
		setValorIss(rps);
		setValorOutros(rps);

		// Net value is gross minus deductions, both discounts and the withheld amounts; regular
		// ISS and the non-ST PIS and COFINS are not subtracted. E.g. gross 1000, IRRF 15, withheld
		// ISS 50 and everything else 0 gives 935.
		rps.setValorLiquidoNfse(rps.getValorServico() - rps.getValorDeducoes() - rps.getValorPisST() - rps.getValorCofinsST() - rps.getValorInss() - rps.getValorIr() - rps.getValorContSoc() - rps.getValorOutros() - rps.getValorIssRetido() - rps.getValorDescontoIncondicionado() - rps.getValorDescontoCondicionado());
		
		setOBSTributos(rps);
	}

	@SuppressWarnings("unchecked")
	private static void setValorContSocial(Rps rps) {
		if (rps.getModeloRps() != null) {
			// The current CSLL value is passed in along with the summed conditional and
			// unconditional discounts, and the result replaces both the rate and the value.
			HashMap resultCalcImps = CalculoOutrosImpostos.calculoContSoc(rps.getModeloRps().getTipoContSoc(), rps.getAliquotaContSoc(), rps.getModeloRps().getPercRedCSLL(), rps.getModeloRps().getValorMinimoCSLL(), rps.getValorContSoc(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcCsll(), rps.getModoArredondamento());
			rps.setAliquotaContSoc((Double) resultCalcImps.get("aliquotaContSoc"));
			rps.setValorContSoc((Double) resultCalcImps.get("valorContSoc"));
		}
	}

	@SuppressWarnings("unchecked")
	private static void setValorPisCofins(Rps rps) throws ExceptionCalculoPisCofins {
		// Only the COFINS fields are read from this call on the COFINS base; the PIS fields come
		// from the second call below.
		HashMap resultCalcImps = new CalculoPisCofins((short) 0, (short) 0, (short) 0, (short) 0, rps.getModeloRps().getValorMinimoCofins(), rps.getModeloRps().getValorMinimoPis(), (short) 0).calculoPisCofins(rps.getModeloRps().getTipoPis(), rps.getModeloRps().getTipoCofins(), rps.getModeloRps().getIncidenciaPisCofins(), rps.getAliquotaPis(), rps.getAliquotaCofins(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcCofins(), 4, (short) 0, 0.0, 0.0, 0.0, 0.0);
		// PIS is calculated again on its own base, which sums only the items that bear PIS.
		HashMap resultCalcPis = new CalculoPisCofins((short) 0, (short) 0, (short) 0, (short) 0, rps.getModeloRps().getValorMinimoCofins(), rps.getModeloRps().getValorMinimoPis(), (short) 0).calculoPisCofins(rps.getModeloRps().getTipoPis(), rps.getModeloRps().getTipoCofins(), rps.getModeloRps().getIncidenciaPisCofins(), rps.getAliquotaPis(), rps.getAliquotaCofins(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcPis(), 4, (short) 0, 0.0, 0.0, 0.0, 0.0);
		rps.setAliquotaPis((Double) resultCalcPis.get("aliquotaPis"));
		rps.setAliquotaCofins((Double) resultCalcImps.get("aliquotaCofins"));
		rps.setValorPis((Double) resultCalcPis.get("valorPis"));
		rps.setValorPisST((Double) resultCalcPis.get("valorPisSt"));
		rps.setValorCofinsST((Double) resultCalcImps.get("valorCofinsSt"));
		rps.setValorCofins((Double) resultCalcImps.get("valorCofins"));
	}

	@SuppressWarnings("unchecked")
	private static void setValorInss(Rps rps) {
		HashMap resultCalcImps = CalculoOutrosImpostos.calculoINSS(rps.getModeloRps().getTipoINSS(), rps.getAliquotaInss(), 0.0, rps.getValorInss(), rps.getModeloRps().getValorMinimoInss(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcInss(), rps.getModoArredondamento());
		rps.setAliquotaInss((Double) resultCalcImps.get("aliquotaInss"));
		// Only withheld INSS is stored, so the net value subtracts only the withheld amount.
		rps.setValorInss((Double) resultCalcImps.get("valorInss"));
	}

	@SuppressWarnings("unchecked")
	private static void setValorIRRF(Rps rps) {
		HashMap resultCalcImps = CalculoOutrosImpostos.calculoIRRF(rps.getModeloRps().getTipoIRRF(), rps.getAliquotaIr(), 0.0, rps.getValorIr(), rps.getModeloRps().getValorMinimoIR(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcIr(), rps.getModoArredondamento());
		rps.setAliquotaIr((Double) resultCalcImps.get("aliquotaIrrf"));
		rps.setValorIr((Double) resultCalcImps.get("valorIrrf"));
	}

	@SuppressWarnings("unchecked")
	private static void setValorIss(Rps rps) {
		// ISS uses the Rps's own tipo, not the model's, and getTipoIss must not be null, since the
		// branch below unboxes it.
		HashMap resultCalcImps = CalculoOutrosImpostos.calculoISS(rps.getTipoIss(), rps.getAliquotaIss(), 0.0, rps.getValorIss(), rps.getModeloRps().getValorMinimoISS(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcIss(), rps.getModoArredondamento());
		rps.setAliquotaIss((Double) resultCalcImps.get("aliquotaIss"));
		// tipo 1: ISS retido
		if (rps.getTipoIss().shortValue() == 1) {
			rps.setValorIssRetido((Double) resultCalcImps.get("valorIss"));
			rps.setValorIss(0.0);
		}else {
			rps.setValorIss((Double) resultCalcImps.get("valorIss"));
			rps.setValorIssRetido(0.0);			
		}
	}

	@SuppressWarnings("unchecked")
	private static void setValorOutros(Rps rps) {
		HashMap resultCalcImps = CalculoOutrosImpostos.calculoOutros(rps.getModeloRps().getTipoOutros(), rps.getAliquotaOutros(), 0.0, rps.getValorOutros(), rps.getModeloRps().getValorMinimoOutros(), 0.0, 0.0, 0.0, rps.getValorDescontoCondicionado() + rps.getValorDescontoIncondicionado(), rps.getBcOutros(), rps.getModoArredondamento());
		rps.setAliquotaOutros((Double) resultCalcImps.get("aliquotaOutros"));
		rps.setValorOutros((Double) resultCalcImps.get("valorOutros"));
	}

	/**
	 * Walks the items once, adding each value to the gross total and to every tax base whose flag
	 * on that item is 1; any other flag value leaves the item out of that base.
	 */
	private static void calcularBCOutrosValores(Rps rps) {
		Double vlr = 0.0, bcInss = 0.0, bcIss = 0.0, bcPis = 0.0, bcCofins = 0.0, bcIr = 0.0, bcCsll = 0.0, bcOutros = 0.0;
		for (ItemServicoRPSRPS item : rps.getItensRps()) {
			vlr += item.getValor();
			if (item.getIncidirCSLL().shortValue() == 1)
				bcCsll += item.getValor();
			if (item.getIncidirCofins().shortValue() == 1)
				bcCofins += item.getValor();
			if (item.getIncidirIR().shortValue() == 1)
				bcIr += item.getValor();
			if (item.getIncidirISS().shortValue() == 1)
				bcIss += item.getValor();
			if (item.getIncidirInss().shortValue() == 1)
				bcInss += item.getValor();
			if (item.getIncidirPis().shortValue() == 1)
				bcPis += item.getValor();
			if (item.getIncidirOutros().shortValue() == 1)
				bcOutros += item.getValor();
		}
		rps.setValorServico(vlr);
		// The unconditional discount is always recomputed from the percentage, replacing any value
		// set earlier; e.g. 10 % of a gross of 500 gives 50.
		rps.setValorDescontoIncondicionado(rps.getPercDescontoIncondicionado() / 100 * rps.getValorServico());
		// One reduction is shared by all bases. E.g. items of 300 with ISS and 200 without, a
		// discount of 50 and no deductions: with the model's ISS discount flag at 1 the ISS base
		// is 250, otherwise 300. Nothing clamps the result, so a reduction larger than a base
		// makes that base negative.
		double vrRed = rps.getValorDescontoIncondicionado() + rps.getValorDeducoes() + rps.getValorDescontoCondicionado();

		if (rps.getModeloRps().getIncidirDescCofins().shortValue() == 1)
			rps.setBcCofins(bcCofins - vrRed);
		else
			rps.setBcCofins(bcCofins);

		if (rps.getModeloRps().getIncidirDescCSLL().shortValue() == 1)
			rps.setBcCsll(bcCsll - vrRed);
		else
			rps.setBcCsll(bcCsll);

		if (rps.getModeloRps().getIncidirDescIR().shortValue() == 1)
			rps.setBcIr(bcIr - vrRed);
		else
			rps.setBcIr(bcIr);

		if (rps.getModeloRps().getIncidirDescISS().shortValue() == 1)
			rps.setBcIss(bcIss - vrRed);
		else
			rps.setBcIss(bcIss);

		if (rps.getModeloRps().getIncidirDescInss().shortValue() == 1)
			rps.setBcInss(bcInss - vrRed);
		else
			rps.setBcInss(bcInss);

		if (rps.getModeloRps().getIncidirDescOutros().shortValue() == 1)
			rps.setBcOutros(bcOutros - vrRed);
		else
			rps.setBcOutros(bcOutros);

		if (rps.getModeloRps().getIncidirDescPis().shortValue() == 1)
			rps.setBcPis(bcPis - vrRed);
		else
			rps.setBcPis(bcPis);

		// The overall base subtracts the reduction whatever the per-tax flags say.
		rps.setValorBaseCalculo(vlr - vrRed);

	}

	/**
	 * Builds the approximate-tax text from the gross service value, not the net value or a base,
	 * using the service group's federal and municipal percentages; the service and its group must
	 * be set.
	 */
	private static void setOBSTributos(Rps rps) {
		Double valorTotal = rps.getValorServico(); 
		GrupoServicoRPS grupoServRPS = rps.getServicoRPS().getGrupoServicoRPS();
		DecimalFormat df = new DecimalFormat("#,###0.00");
		
		// E.g. a gross of 1000 and a federal rate of 13.45 give 134.50.
		Double valorPagoFederal = (valorTotal / 100.0) * grupoServRPS.getTaxaFederal();
		Double valorPagoMunicipal = (valorTotal / 100.0) * grupoServRPS.getTaxaMunicipal();

		String msg = "Tributacao aproximada R$: " + df.format(valorPagoFederal) + " Federal (" + grupoServRPS.getTaxaFederal() + " %) e " + df.format(valorPagoMunicipal) + " Municipal (" + grupoServRPS.getTaxaMunicipal() + " %) - Fonte: IBPT";
		
		
		rps.setDescricaoTributosRps(msg);
		rps.setDescricaoTributosRps(msg);
		rps.setValorTributacaoFederal(valorPagoFederal);
		rps.setValorTributacaoMunicipal(valorPagoMunicipal);
		rps.setTaxaTributacaoFederal(grupoServRPS.getTaxaFederal());
		rps.setTaxaTributacaoMunicipal(grupoServRPS.getTaxaMunicipal());
		rps.setCodigoTributacaoServ(grupoServRPS.getCodigoTributos());

	}

}
