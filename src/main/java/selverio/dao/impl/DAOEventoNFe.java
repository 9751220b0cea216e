/*
 * Finds NFe events of three kinds: cancellation, correction letter and EPEC. Each is found by the
 * key of its NotaFiscalPropria and its event sequence number. All three finders run the same HQL
 * pattern against their own entity and cast the single result.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.EventoNFe;
import selverio.model.vo.EvtNFeCancelamento;
import selverio.model.vo.EvtNFeCartaCorrecao;
import selverio.model.vo.EvtNFeEpec;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEventoNFe extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return EventoNFe.class;
	}

	public EvtNFeCancelamento findEventoNFeCancelamento(String chaveNfe,String nrSeqEvento) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from EvtNFeCancelamento e where e.notaFiscalPropria.chaveNFE = :chave and e.numSeqEvento=:nr");
		q.setString("chave", chaveNfe);
		// Key and sequence number are both bound as strings. uniqueResult gives null when no event
		// matches and throws when more than one does, as it does in the two finders below.
		q.setString("nr", nrSeqEvento);
		return (EvtNFeCancelamento) q.uniqueResult();
}

	public EvtNFeCartaCorrecao findEventoNFeCartaCorrecao(String chaveNfe,String nrSeqEvento) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from EvtNFeCartaCorrecao e where e.notaFiscalPropria.chaveNFE = :chave and e.numSeqEvento=:nr");
		q.setString("chave", chaveNfe);
		q.setString("nr", nrSeqEvento);
		return (EvtNFeCartaCorrecao) q.uniqueResult();
	}

	public EvtNFeEpec findEventoNFeEpec(String chaveNfe,String nrSeqEvento) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from EvtNFeEpec e where e.notaFiscalPropria.chaveNFE = :chave and e.numSeqEvento=:nr");
		q.setString("chave", chaveNfe);
		q.setString("nr", nrSeqEvento);
		return (EvtNFeEpec) q.uniqueResult();
	}
}
