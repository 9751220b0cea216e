/*
 * Holds the rental contract codes: billing basis, asset status, period part, calculation
 * completeness, warning level and calculation type. It also holds the property names for a
 * contract's plate, code, dates and number. Some sets use primitive short and others use boxed
 * Short.
 */
package selverio.constants;

public interface ConstantsContratoLocacao {

	public static final short POR_APURACAO 		= 0;
	public static final short POR_CONTRATO		= 1;
	
	/**
	 * STATUS_TODOS (3) sits between reserved (2) and maintenance (4), so sorting the statuses by
	 * value does not put the all-statuses filter last.
	 */
	public static final short STATUS_LOCADO 	   = 0;
	public static final short STATUS_NAO_LOCADO    = 1;
	public static final short STATUS_RESERVADO     = 2;
	public static final short STATUS_TODOS         = 3;	
	public static final short STATUS_MANUTENCAO    = 4;
	
	/**
	 * Boxed Short fields are not constant expressions, so unlike the short ones they cannot be
	 * switch case labels.
	 */
	public static final Short PERIODO_INICIAL   = 0;
	public static final Short PERIODO_FINAL     = 1;
	public static final Short PERIODO_COMPLETO  = 2;

	/**
	 * Completeness is a flag: 1 means complete and 0 means incomplete.
	 */
	public static final Short APURACAO_COMPLETA   = 1;
	public static final Short APURACAO_INCOMPLETA = 0;
	
	public static final String PLACA            = "placa";
	public static final String CODIGO           = "codigo";
	public static final String DATA_INICIAL     = "dataInicial";
	public static final String DATA_FINAL       = "dataFinal";
	public static final String NUMERO_CONTRATO  = "numeroContrato";  
	
	public static final Short  AVISAR_BLOQUEAR  = 0;
	public static final Short  AVISAR           = 1;
	public static final Short  NAO_AVISAR       = 2;	

	public static final Short TIPO_CALCULO_APURACAO_CONTRATO = 0;
	public static final Short TIPO_CALCULO_APURACAO_CONTRATO_BEM = 1;
	public static final Short TIPO_CALCULO_APURACAO_PONTO_CONTROLE = 2;
	
}
