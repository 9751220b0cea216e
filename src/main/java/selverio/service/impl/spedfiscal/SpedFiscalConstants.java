package selverio.service.impl.spedfiscal;

/**
 * Options of the SPED Fiscal file.
 */
public interface SpedFiscalConstants {

	// ORIGEM DA CONTA CONTABIL DO INVENTARIO (H010): any other value takes the product's own account
	public static final short BUSCAR_CADASTRO_EMPRESA = 1;
}
