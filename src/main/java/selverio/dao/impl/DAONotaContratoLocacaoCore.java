/*
 * Rental contract invoice lookups for CoreBaseDAO, adding a search by the identifier of a rented
 * bem.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.NotaContratoLocacao;

import org.hibernate.Query;

public class DAONotaContratoLocacaoCore extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NotaContratoLocacao.class;
	}

	public List getNotaContratoLocacaoBem(Long idBem){
		// distinct returns an invoice once even when several of its apuração rows refer to the
		// same bem.
		String hql = " select distinct(notaContrato) from NotaContratoLocacao notaContrato " +
			" inner join notaContrato.apuracaoLocacaoContrato.apuracaoLocacaoContratoBem apuracaoBem " +
			" where apuracaoBem.contratoLocacaoBem.ativo.bem.identificador = :idBem ";
		Query q = 
			CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setLong("idBem", idBem);		
		return q.list();
	}
	
}
