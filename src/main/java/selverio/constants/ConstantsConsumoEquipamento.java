/*
 * Holds consumption type codes, the field names of equipment fuel-supply and equipment
 * registration records, and single-letter fuel codes. The layout mirrors the vehicle consumption
 * constants, but several names and values differ, such as DATA_DEB against DATDEB, PAISCOD against
 * PAISCODIGO and BANCOD against BANCODI. Code written against one set therefore cannot simply
 * switch to the other.
 */
package selverio.constants;

public interface ConstantsConsumoEquipamento {

	/**
	 * Only the internal and external types 0 and 1 exist here. The code 3 from the vehicle
	 * consumption constants has no counterpart.
	 */
	public static final short CONSUMO_INTERNO = 0;
	public static final short CONSUMO_EXTERNO = 1;
	
	// CAMPOS E TIPOS DO ARQUIVO
	public static final String ULTIMO_PONTEIRO = "ULTIMO_PONTEIRO";
	public static final String INDICE = "INDICE";
	public static final String NUMABAST = "NUMABAST";
	public static final String VEICODIGO = "VEICODIGO";
	public static final String TPREG = "TPREG";
	public static final String BOMBA = "BOMBA";
	public static final String REDE = "REDE";
	public static final String POSTO = "POSTO";
	public static final String C = "C";
	public static final String UVE = "UVE";
	public static final String PLACA = "PLACA";
	public static final String MOTORISTA = "MOTORISTA";
	public static final String KM = "KM";
	public static final String QTD = "QTD";
	public static final String PU = "PU";
	public static final String PUBRAD = "PUBRAD";
	public static final String TOTAL = "TOTAL";
	/**
	 * DATA_ABASTECIMENTO has the same value as the vehicle set's DATABASTECIMENTO. The debit and
	 * credit dates are "DATA_DEB" and "DATA_CRED" here.
	 */
	public static final String DATA_ABASTECIMENTO= "DATA_ABASTECIMENTO";
	public static final String DATA_DEB = "DATA_DEB";
	public static final String DATA_CRED = "DATA_CRED";
	public static final String ABTARQUIVO = "ABTARQUIVO";
	public static final String DIST_PERC = "DIST_PERC";
	public static final String COMB_TOTAL = "COMB_TOTAL";
	public static final String CD_ABAT_ANTR_VEIC = "CD_ABAT_ANTR_VEIC";
	public static final String POSTO_FANTASIA = "POSTO_FANTASIA";
	public static final String POSTO_CIDADE = "POSTO_CIDADE";
	
	/**
	 * The fuel codes stop at H. The R, S and T diesel codes of the vehicle set are not defined
	 * here.
	 */
	public static final String DIESEL_COMUM = "A";
	public static final String GASOLINA = "B";
	public static final String ALCOOL = "C";
	public static final String GASOLINA_ADITIVADA = "D";
	public static final String ALCOOL_ADITIVADO = "E";
	public static final String GASOLINA_PREMIUM = "F";
	public static final String GAS_METANO_VEICULAR = "G";
	public static final String DIESEL_ADITIVADO = "H";
	
	//ARQUIVO CADASTRO EQUIPAMENTOS
	public static final String COD = "COD";
	public static final String TRECOD = "TRECOD";
	public static final String PAISCOD = "PAISCOD";
	public static final String UF = "UF";
	public static final String ETRCOD = "ETRCOD";
	public static final String CADCOD = "CADCOD";
	public static final String BANCOD = "BANCOD";
	public static final String APELIDO = "APELIDO";
	public static final String FANTASIA = "FANTASIA";
	public static final String RAZAO = "RAZAO";
	public static final String ENDERECO = "ENDERECO";
	public static final String CIDADE = "CIDADE";
	public static final String CEP = "CEP";
	public static final String INTERNO = "INTERNO";
	public static final String DIAPAG = "DIAPAG";
	public static final String DAT_CAD = "DAT_CAD";
	public static final String DAT_CONTR = "DAT_CONTR";
	public static final String DAT_INST = "DAT_INST";
	public static final String DAT_ATIVA = "DAT_ATIVA";
	public static final String DAT_DESAT = "DAT_DESAT";
	public static final String DAT_ALT = "DAT_ALT";
	public static final String ATIVO = "ATIVO";
	public static final String CONTRATO = "CONTRATO";
	public static final String OBRA = "OBRA";
	public static final String STAND_BY = "STAND_BY";
	public static final String POS24H = "POS24H";
	public static final String STATUS = "STATUS";
	public static final String IE = "IE";
	public static final String FATEND = "FATEND";
	public static final String FATCID = "FATCID";
	public static final String FATCEP = "FATCEP";
	public static final String COBEND = "COBEND";
	public static final String COBCID = "COBCID";
	public static final String COBCEP = "COBCEP";
	public static final String AGENCIA = "AGENCIA";
	public static final String CONTA = "CONTA";
	/**
	 * A holds "A", the same string as DIESEL_COMUM.
	 */
	public static final String A = "A";
	public static final String PAIS = "PAIS";
	public static final String COBPAIS = "COBPAIS";
	public static final String FATPAIS = "FATPAIS";
	public static final String BAIRRO ="BAIRRO";
	public static final String CONTATO ="CONTATO";
	public static final String DEPARTAMENTO ="DEPARTAMENTO";
	public static final String EMAIL ="EMAIL";
	public static final String FAX ="FAX";
	public static final String FROTA ="FROTA";	
	public static final String CGC ="CGC";
	/**
	 * S holds "S" and has no matching fuel code in this interface.
	 */
	public static final String S = "S";
}
