/*
 * Holds the résumé flags stored as short values: sex, travel availability and driver's license.
 * Masculine is 1 and feminine is 0, while the other two use 1 for yes and 0 for no.
 */
package selverio.constants;

public interface ConstantsCurriculoColaborador {

	public final static short SEXO_MASCULINO = 1; 
	public final static short SEXO_FEMININO = 0;
	
	public final static short DISPONIVEL_PARA_VIAJAR = 1;
	public final static short NAO_DISPONIVEL_PARA_VIAJAR = 0;
	
	public final static short POSSUI_HABILITACAO = 1;
	public final static short NAO_POSSUI_HABILITACAO = 0;
}
