/*
 * Works out the IPI amounts for an incoming item and returns them in a map keyed by the constants
 * below. The constructor fixes which of discount, accessory costs, freight and insurance getBC
 * folds into the base. calcularIpi computes that base, seeds every key with zero, and hands the
 * map to one calcularIpiNN method chosen by the model's incidence code. Only code 0 uses the rate
 * and the supplier type. The other codes copy the base into a single bucket. Every value is then
 * passed through arrredondarNumero with 2 and the caller's mode.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;

import selverio.exceptions.ExceptionCalculoIPI;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;

public class CalculoIPIEntUtilities {

	/**
	 * Keys of the returned map; CalculoIPISaiUtilities declares the same strings, so maps from
	 * both classes are read the same way.
	 */
	public static final String ALIQUOTA_IPI = "aliquotaIPI";
	public static final String IPI_INDUSTRIA = "ipiIndustria";
	public static final String IPI_ISENTO = "ipiIsento";
	public static final String IPI_OBSERVACAO = "ipiObservacao";
	public static final String IPI_COMERCIO = "ipiComercio";
	public static final String IPI_OUTROS = "ipiOutros";
	public static final String IPI_TRIBUTADO = "ipiTributado";

	/**
	 * Flags read by getBC: null or 1 puts the matching amount into the base, and any other value
	 * leaves it out.
	 */
	private final Short incluirSeguroBC;
	private final Short incluirFreteBC;
	private final Short incluirDespAcessBC;
	private final Short incluirDescontoBC;

	public CalculoIPIEntUtilities(Short incluirSeguroBC, Short incluirFreteBC, Short incluirDespAcessBC, Short incluirDescontoBC) {
		this.incluirSeguroBC = incluirSeguroBC;
		this.incluirFreteBC = incluirFreteBC;
		this.incluirDespAcessBC = incluirDespAcessBC;
		this.incluirDescontoBC = incluirDescontoBC;
	}

	/**
	 * Throws ExceptionCalculoIPI for an incidence code it does not list; modeloFiscal and its IPI
	 * model must be non-null, because they are dereferenced before any check.
	 */
	@SuppressWarnings("rawtypes")
	public HashMap calcularIpi(ModeloFiscal modeloFiscal, UnidadeFatFornecedor fornecedor, Produto produto, final Double aliquotaIpi, final short modoArredondamento, double valorFrete, double valorSeguro, double valorDespAcess,
			double valorDesconto, double vrProdServ, double quantidadeTotal) throws ExceptionCalculoIPI {

		String codigoIPI = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi().getCodigo();
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro);

		// Every key gets a Double first so the rounding casts below never see a missing entry;
		// ALIQUOTA_IPI is then replaced with the caller's rate.
		HashMap h = new HashMap();
		h.put(ALIQUOTA_IPI, 0D);
		h.put(IPI_COMERCIO, 0D);
		h.put(IPI_INDUSTRIA, 0D);
		h.put(IPI_ISENTO, 0D);
		h.put(IPI_OBSERVACAO, 0D);
		h.put(IPI_OUTROS, 0D);
		h.put(IPI_TRIBUTADO, 0D);
		h.put(ALIQUOTA_IPI, aliquotaIpi);

		// The code string is parsed as a number, so "00" and "0" both reach case 0; a non-numeric
		// code throws NumberFormatException.
		switch (Integer.valueOf(codigoIPI)) {

			case 0:
				calcularIpi00(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi, produto.getIpiTributadoQuantidade(), quantidadeTotal);
				break;

			case 1:
				calcularIpi01(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			case 2:
				calcularIpi02(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			case 3:
				calcularIpi03(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			case 4:
				calcularIpi04(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			case 5:
				calcularIpi05(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			case 49:
				calcularIpi49(modeloFiscal, baseCalculo, fornecedor, produto, h, aliquotaIpi);
				break;

			// The exit codes 50 and up are not handled here, so a call from
			// CalculoIPISaiUtilities's default branch also ends in this exception.
			default:
				throw new ExceptionCalculoIPI("O sistema não contempla este tipo de IPI na Entrada.");
		}

		// Rounding runs after the branch so that every bucket, including the untouched zeros,
		// comes back with the same precision.
		h.put(ALIQUOTA_IPI, ContatoFormatUtil.arrredondarNumero((Double) h.get(ALIQUOTA_IPI), 2, modoArredondamento));
		h.put(IPI_COMERCIO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_COMERCIO), 2, modoArredondamento));
		h.put(IPI_INDUSTRIA, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_INDUSTRIA), 2, modoArredondamento));
		h.put(IPI_ISENTO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_ISENTO), 2, modoArredondamento));
		h.put(IPI_OBSERVACAO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_OBSERVACAO), 2, modoArredondamento));
		h.put(IPI_OUTROS, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_OUTROS), 2, modoArredondamento));
		h.put(IPI_TRIBUTADO, ContatoFormatUtil.arrredondarNumero((Double) h.get(IPI_TRIBUTADO), 2, modoArredondamento));

		return h;
	}

	/**
	 * The tax goes only to IPI_INDUSTRIA, IPI_COMERCIO or IPI_OBSERVACAO, depending on whether
	 * taxes are recovered and on the supplier type (1 or 0). With a null fornecedor, or a supplier
	 * type other than 0 or 1, nothing is written and every bucket stays 0.
	 */
	private void calcularIpi00(ModeloFiscal modeloFiscal, Double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, Double aliquotaIpi, Short ipiTributadoQtde, Double quantidade) {

		if ((modeloFiscal != null) && (fornecedor != null) && produto != null) {
			boolean recTributos = (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() != null) && (modeloFiscal.getModeloFiscalIpi().getRecuperarTributosIPI() == 1);
			boolean fornIndustria = fornecedor.getFornecedor().getTipo() == 1;
			boolean fornComercio = fornecedor.getFornecedor().getTipo() == 0;

			// Example with base 1000 and rate 10: IPI_TRIBUTADO is 1000 and IPI_INDUSTRIA is 1000
			// × 0.10 = 100.
			if (recTributos && fornIndustria) {
				h.put(IPI_TRIBUTADO, baseCalculo);
				// A null or 0 flag means percent of the base; any other value treats the rate as
				// an amount per unit, e.g. 2.5 × 40 units = 100.
				if ((ipiTributadoQtde == null) || (ipiTributadoQtde.equals((short) 0))) {
					h.put(IPI_INDUSTRIA, baseCalculo * (aliquotaIpi / 100));
				} else {
					h.put(IPI_INDUSTRIA, (aliquotaIpi * quantidade));
				}
			} else if (recTributos && fornComercio) {
				h.put(IPI_TRIBUTADO, baseCalculo);
				if ((ipiTributadoQtde == null) || (ipiTributadoQtde.equals((short) 0))) {
					h.put(IPI_COMERCIO, baseCalculo * (aliquotaIpi / 100) * 0.5);
				} else {
					h.put(IPI_COMERCIO, (aliquotaIpi * quantidade));
				}
			} else if (!recTributos && fornIndustria) {
				h.put(IPI_OUTROS, baseCalculo);
				if ((ipiTributadoQtde == null) || (ipiTributadoQtde.equals((short) 0))) {
					h.put(IPI_OBSERVACAO, baseCalculo * (aliquotaIpi / 100));
				} else {
					h.put(IPI_OBSERVACAO, (aliquotaIpi * quantidade));
				}
			} else if (!recTributos && fornComercio) {
				h.put(IPI_OUTROS, baseCalculo);
			}
		}
	}

	/**
	 * Codes 49, 05, 04, 03 and 01 all just move the base into IPI_OUTROS, and the rate stays as
	 * the caller gave it.
	 */
	private void calcularIpi49(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_OUTROS, baseCalculo);
	}

	private void calcularIpi05(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_OUTROS, baseCalculo);
	}

	private void calcularIpi04(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_OUTROS, baseCalculo);
	}

	private void calcularIpi03(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_OUTROS, baseCalculo);
	}

	/**
	 * Code 02 is the only entry code that puts the base into IPI_ISENTO.
	 */
	private void calcularIpi02(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_ISENTO, baseCalculo);
	}

	private void calcularIpi01(ModeloFiscal modeloFiscal, double baseCalculo, UnidadeFatFornecedor fornecedor, Produto produto, HashMap h, double aliquotaIpi) {
		h.put(IPI_OUTROS, baseCalculo);
	}

	/**
	 * Example with every flag null or 1: 1000 − 50 discount + 20 accessory + 30 freight + 10
	 * insurance = 1010; a flag of 0 for freight would give 980.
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
