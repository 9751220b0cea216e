package selverio.constants;

/**
 * Payroll codes. CALCULO_* are the tipoFolha of a TipoCalculo (the literals in the HQL of the
 * CNAB and DIRF utilities use the same numbers: 0 folha, 1 ferias, 2 13o, 3 rescisao, 4
 * adiantamento, 5 adiantamento 13o). FOLHA_* and the afastamento codes are the codigo of a
 * StatusFolhaPagamento; a rescission payroll has the code of CALCULO_RESCISAO, since both names
 * are compared with StatusFolhaPagamento.codigo. MEDIA_* / SEM_MEDIA are the kinds of average of
 * a TipoCalculoEvento.
 */
public interface ConstantsTipoCalculoEvento {

	// TIPO FOLHA (TipoCalculo.tipoFolha)
	public static final short CALCULO_FOLHA_DE_PAGAMENTO = 0;
	public static final short CALCULO_FERIAS = 1;
	public static final short CALCULO_DEC_13O = 2;
	/**
	 * Must stay 3, because StatusFolhaPagamento.codigo of a rescission payroll is compared with
	 * both this and FOLHA_RECISAO.
	 */
	public static final short CALCULO_RESCISAO = 3;
	public static final short CALCULO_ADIANTAMENTO_13O = 5;
	/**
	 * The complement DAO tells salary complements from 13th-salary ones only by tipoFolha 6.
	 */
	public static final short CALCULO_FOLHA_COMPLEMENTAR = 6;
	public static final short CALCULO_RECISAO_COMPLEMENTAR = 7;

	// STATUS DA FOLHA (StatusFolhaPagamento.codigo)
	public static final short FOLHA_NORMAL = 0;
	public static final short SAIDA_AFASTAMENTO_SEM_FGTS = 1;
	public static final short RETORNO_AFASTAMENTO_SEM_FGTS = 2;
	/**
	 * Must equal CALCULO_RESCISAO, since the same codigo is compared with both names.
	 */
	public static final short FOLHA_RECISAO = 3;
	public static final short AFASTAMENTO_COM_FGTS = 4;
	public static final short SAIDA_AFASTAMENTO_COM_FGTS = 5;
	public static final short RETORNO_AFASTAMENTO_COM_FGTS = 6;
	public static final short AFASTAMENTO_MATERNIDADE = 7;
	public static final short SAIDA_AFASTAMENTO_MATERNIDADE = 8;
	public static final short RETORNO_AFASTAMENTO_MATERNIDADE = 9;
	public static final short SAIDA_MATERNIDADE_COM_RETORNO_ANTERIOR = 10;
	public static final short SAIDA_AFASTAMENTO_MATERNIDADE_RETORNO_FERIAS = 11;
	public static final short RETORNO_AFASTAMENTO_MATERNIDADE_SAIDA_FERIAS = 12;
	public static final short SAIDA_APOSENTADORIA = 13;

	// MEDIAS
	public static final short SEM_MEDIA = 0;
	/**
	 * These are the kinds of average of a TipoCalculoEvento, unrelated to the payroll codes above.
	 */
	public static final short MEDIA_REFERENCIA = 1;
	public static final short MEDIA_VALOR = 2;
}
