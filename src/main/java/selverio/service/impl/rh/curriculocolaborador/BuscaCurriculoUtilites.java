/*
 * Lists every CurriculoColaborador whose funcao has the given identifier, using the shared
 * Hibernate session. A null funcao fails when its identifier is read.
 */
package selverio.service.impl.rh.curriculocolaborador;

import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Funcao;

public class BuscaCurriculoUtilites {

	public List buscaCurriculoPorFuncao(Funcao funcao) {

		String hql = " from CurriculoColaborador curriculo " + " where curriculo.funcao.identificador= :idFuncao";

		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idFuncao", funcao.getIdentificador()).list();

		return retorno;
	}

}
