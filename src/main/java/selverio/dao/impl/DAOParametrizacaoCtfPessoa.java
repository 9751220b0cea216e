/*
 * Finds a person's requisition nature through ParametrizacaoNaturezaRequisicaoPessoa rows and the
 * parametrization each row belongs to.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.ParametrizacaoCtfPessoa;
import selverio.model.vo.Pessoa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParametrizacaoCtfPessoa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ParametrizacaoCtfPessoa.class;
	}
	
	public NaturezaRequisicao pesquisarNaturezaRequisicao(final Pessoa pessoa) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT p.parametrizacaoCtfPessoa.naturezaRequisicao FROM ParametrizacaoNaturezaRequisicaoPessoa p WHERE p.pessoa = :pessoa");
		q.setEntity("pessoa", pessoa);
		
		// There is no max-results cap here. No matching row gives null, and rows naming different
		// natures for the same person make uniqueResult throw.
		return (NaturezaRequisicao) q.uniqueResult();
	}
}
