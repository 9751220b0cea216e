/*
 * Works out the IPI amounts for an outgoing item into a map with the same keys as
 * CalculoIPIEntUtilities. calcularIpi builds the base with getBC, seeds every key with zero, and
 * sends the map to one calcularIpiNN method chosen by the incidence code. Only codes 0 and 50
 * apply the rate. The others copy the base, or base × quantity, into IPI_OUTROS or IPI_ISENTO and
 * zero the rate. A code outside this class's list is handed to the entry calculator, and that map
 * is returned without this class's own rounding.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;

import selverio.exceptions.ExceptionCalculoIPI;
import selverio.model.vo.Empresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.Produto;

public class CalculoIPISaiUtilities {

	/**
	 * Same key strings as CalculoIPIEntUtilities, so callers can read either map the same way.
	 */
	public static final String ALIQUOTA_IPI = "aliquotaIPI";
	public static final String IPI_INDUSTRIA = "ipiIndustria";
	public static final String IPI_ISENTO = "ipiIsento";
	public static final String IPI_OBSERVACAO = "ipiObservacao";
	public static final String IPI_COMERCIO = "ipiComercio";
	public static final String IPI_OUTROS = "ipiOutros";
	public static final String IPI_TRIBUTADO = "ipiTributado";

	/**
	 * The constructor takes primitive shorts, so these are never null; getBC's null checks never
	 * fire here, and only a value of 1 includes an amount.
	 */
	private final Short incluirSeguroBC;
	private final Short incluirFreteBC;
	private final Short incluirDespAcessBC;
	private final Short incluirDescontoBC;

	public CalculoIPISaiUtilities(short incluirSeguroBC, short incluirFreteBC, short incluirDespAcessBC, short incluirDescontoBC) {
		this.incluirSeguroBC = incluirSeguroBC;
		this.incluirFreteBC = incluirFreteBC;
		this.incluirDespAcessBC = incluirDespAcessBC;
		this.incluirDescontoBC = incluirDescontoBC;
	}

	/**
	 * Unlike the entry calculator, this takes no rounding mode and no supplier; the company passed
	 * as emp is read only by code 0.
	 */
	@SuppressWarnings("rawtypes")
	public HashMap calcularIpi(ModeloFiscal modeloFiscal, Produto produto, final Double aliquotaIpi, double valorFrete, double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ,
			double qtdeTotal, Empresa emp) throws ExceptionCalculoIPI {

		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);
		String codigoIPI = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi().getCodigo();

		HashMap h = new HashMap();
		h.put(ALIQUOTA_IPI, 0D);
		h.put(IPI_COMERCIO, 0D);
		h.put(IPI_INDUSTRIA, 0D);
		h.put(IPI_ISENTO, 0D);
		h.put(IPI_OBSERVACAO, 0D);
		h.put(IPI_OUTROS, 0D);
		h.put(IPI_TRIBUTADO, 0D);
		h.put(ALIQUOTA_IPI, aliquotaIpi);

		// A non-numeric code throws NumberFormatException; leading zeros parse away, so "01"
		// reaches case 1.
		switch (Integer.valueOf(codigoIPI)) {

			case 0:
				calcularIpi00(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, vrProdServ, qtdeTotal, emp);
				break;

			case 1:
				calcularIpi01(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 2:
				calcularIpi02(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 3:
				calcularIpi03(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 4:
				calcularIpi04(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 5:
				calcularIpi05(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 49:
				calcularIpi49(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 50:
				calcularIpi50(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 51:
				calcularIpi51(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 52:
				calcularIpi52(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 53:
				calcularIpi53(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 54:
				calcularIpi54(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 55:
				calcularIpi55(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			case 99:
				calcularIpi99(modeloFiscal, baseCalculo, produto, h, aliquotaIpi, qtdeTotal);
				break;

			// The entry calculator gets a null supplier and a fixed mode of 4. Its switch lists
			// only 0–5 and 49, which this switch already covers, so any code reaching here ends in
			// its ExceptionCalculoIPI.
			default:
				return new CalculoIPIEntUtilities(incluirSeguroBC, incluirFreteBC, incluirDespAcessBC, incluirDescontoBC).calcularIpi(modeloFiscal, null, produto, aliquotaIpi, (short) 4, valorFrete,
						valorSeguro, valorDespAcess, valorDesconto, vrProdServ, qtdeTotal);
		}

		// The two-argument rounding is used here, so no mode is passed, unlike in the entry class.
		h.put(ALIQUOTA_IPI, ContatoFormatUtil.arrredondarNumero((Double) h.get(ALIQUOTA_IPI), 2));
		h.put(IPI_COMERCIO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_COMERCIO), 2));
		h.put(IPI_INDUSTRIA, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_INDUSTRIA), 2));
		h.put(IPI_ISENTO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_ISENTO), 2));
		h.put(IPI_OBSERVACAO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_OBSERVACAO), 2));
		h.put(IPI_OUTROS, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_OUTROS), 2));
		h.put(IPI_TRIBUTADO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_TRIBUTADO), 2));

		return h;
	}

	/**
	 * The same as code 0 except that per-unit mode zeroes ALIQUOTA_IPI; recTributos is computed
	 * but does not change the result.
	 */
	private void calcularIpi50(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		boolean recTributos = (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() != null) && (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() == 1);
		// Example in percent mode with base 500 and rate 5: IPI_TRIBUTADO is 500 and IPI_INDUSTRIA
		// is 25.
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_TRIBUTADO, baseCalculo);
			h.put(IPI_INDUSTRIA, baseCalculo * (aliquotaIpi / 100));
			h.put(ALIQUOTA_IPI, aliquotaIpi);
		} else {
			h.put(IPI_TRIBUTADO, baseCalculo);
			// In the quantity branch the rate is multiplied by the quantity.
			h.put(IPI_INDUSTRIA, aliquotaIpi * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	/**
	 * Codes 51, 53, 54, 55 and 99 share this shape: in value mode the base goes to IPI_OUTROS; in
	 * per-unit mode it is multiplied by the quantity, e.g. 200 × 3 = 600. The rate is zeroed in
	 * both modes.
	 */
	private void calcularIpi51(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	/**
	 * Like code 51, but into IPI_ISENTO.
	 */
	private void calcularIpi52(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_ISENTO, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_ISENTO, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi53(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi54(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi55(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi99(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, baseCalculo * qtdeTotal);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	/**
	 * The tax goes only to IPI_INDUSTRIA. The recovery flag and the company type are read but do
	 * not change any value written.
	 */
	private void calcularIpi00(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double valorProdServ, double qtdeTotal, Empresa emp) {

		boolean recTributos = (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() != null) && (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() == 1);
		boolean fornIndustria = emp.getEmpresaDados().getTipoEmpresa().getCodigo().shortValue() == 2;
		boolean fornComercio = emp.getEmpresaDados().getTipoEmpresa().getCodigo().shortValue() == 3;

		// Percent mode example: base 1000 with rate 12 gives IPI_INDUSTRIA 120, and the rate is
		// written back unchanged.
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_TRIBUTADO, baseCalculo);
			h.put(IPI_INDUSTRIA, baseCalculo * (aliquotaIpi / 100));
			h.put(ALIQUOTA_IPI, aliquotaIpi);
		} else {
			h.put(IPI_TRIBUTADO, baseCalculo);
			// Per-unit mode multiplies the rate by the quantity, and leaves ALIQUOTA_IPI at the
			// caller's rate.
			h.put(IPI_INDUSTRIA, aliquotaIpi * qtdeTotal);
		}
	}

	/**
	 * Codes 01, 03, 04, 05 and 49 behave like code 51: base or quantity × base into IPI_OUTROS,
	 * with the rate set to zero.
	 */
	private void calcularIpi01(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	/**
	 * Code 02 mirrors code 52, filling IPI_ISENTO instead of IPI_OUTROS.
	 */
	private void calcularIpi02(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_ISENTO, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_ISENTO, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi03(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi04(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi05(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	private void calcularIpi49(ModeloFiscal modeloFiscal, double baseCalculo, Produto produto, HashMap h, double aliquotaIpi, double qtdeTotal) {
		if (produto.getIpiTributadoQuantidade() == 0) {
			h.put(IPI_OUTROS, baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		} else {
			h.put(IPI_OUTROS, qtdeTotal * baseCalculo);
			h.put(ALIQUOTA_IPI, 0D);
		}
	}

	/**
	 * The same base formula as the entry class, e.g. 1000 − 50 + 20 + 30 + 10 = 1010 when every
	 * flag is 1.
	 */
	private double getBC(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro) {
		double bc = vrProdServ;
		if ((this.incluirDescontoBC == null) || (this.incluirDescontoBC == 1))
			bc -= valorDesconto;
		if ((this.incluirDespAcessBC == null) || (this.incluirDespAcessBC == 1))
			bc += valorDespAcess;
		if ((this.incluirFreteBC == null) || (this.incluirFreteBC == 1))
			bc += valorFrete;
		if ((this.incluirSeguroBC == null) || (this.incluirSeguroBC == 1))
			bc += valorSeguro;
		return bc;
	}

}
