package selverio.constants;

/**
 * Tipo de apuracao of ICMS (CodigoReceitaObrigacaoFiscal.tipoApuracao).
 */
public interface ConstantsTipoApuracaoIcms {

	/**
	 * Codes 2 and 3 of CodigoReceitaObrigacaoFiscal.tipoApuracao.
	 */
	public static final short TIPO_APURACAO_ICMS_DIFAL = 2;
	public static final short TIPO_APURACAO_FRETE_ICMS_ST = 3;
}
