/*
 * Holds short codes for querying NF-e documents addressed to the company: which manifest state and
 * issuer filter to request, the direction of the operation, and the manifest status of each
 * document.
 */
package selverio.constants;

public interface ConstantsConsultaNFeDest {

	// INDICADOR DE MANIFESTO
	static final short INDICADOR_NFE_TODAS_NFE = 0;
	static final short INDICADOR_NFE_SEM_MANIFESTO = 1;
	static final short INDICADOR_NFE_SEM_MANIFESTO_INC_CIENCIA_OPERACAO = 2;
	
	// INDICADOR EMISSOR 
	static final short INDICADOR_EMISSOR_TODOS = 0;
	static final short INDICADOR_EMISSOR_EXCLUI_CNPJ_BASE = 1;	
	
	//OPERACAO DA NFE (0 - ENTRADA / 1 - SAIDA)
	static final short NFE_ENTRADA = 0;
	static final short NFE_SAIDA = 1;
		
	//STATUS NFE
	static final short NFE_SEM_MANIFESTO = 0;
	static final short NFE_CONFIRMADA_OPERACAO = 1;
	static final short NFE_DESCONHECIDA = 2;
	static final short NFE_OPERACAO_NAO_REALIZADA =3;
	static final short NFE_CIENCIA_OPERACAO = 4;
	 
}
