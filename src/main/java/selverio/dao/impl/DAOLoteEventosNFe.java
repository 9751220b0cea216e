/*
 * Stores the return status and motive of a LoteEventosNFe with a bulk HQL update keyed by
 * identifier.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LoteEventosNFe;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLoteEventosNFe extends CoreBaseDAO {
	
	@Override
	public Class getVOClass() {
		return LoteEventosNFe.class;
	}	
	
	/**
	 * Writes only motivoRetorno and status to the row with the lot's identifier and returns the
	 * same object unchanged; status and identificador must be non-null because the setters unbox
	 * them.
	 */
	public LoteEventosNFe atualizarLoteEventosNFe200Enviado(LoteEventosNFe lote){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("update LoteEventosNFe l set " + 
				" l.motivoRetorno=:motivo, l.status=:codigoStatus where l.identificador=:id");
		
		q.setString("motivo", lote.getMotivoRetorno());
		q.setShort("codigoStatus", lote.getStatus());
		q.setLong("id", lote.getIdentificador());
		q.executeUpdate();
		return lote;
	}
	
}
