/*
 * Deletes a SpedPisCofins record after first detaching its PIS and COFINS F600 child records. The
 * children are kept and saved with their link cleared.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.BaixaTituloSpedCofins;
import selverio.model.vo.BaixaTituloSpedPis;
import selverio.model.vo.SpedPisCofins;

public class DAOSpedPisCofins extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SpedPisCofins.class;
	}

	public void deletarSpedPisCofins(SpedPisCofins vo) throws ExceptionDatabase{
		// Each child's back-reference is nulled and saved before the delete on the last step, so
		// no child still points at vo.
		if (vo.getRegistrosF600Pis() != null){
			for (BaixaTituloSpedPis b : vo.getRegistrosF600Pis()){
				b.setSpedPisCofins(null);
			}
			this.saveOrUpdateCollection(vo.getRegistrosF600Pis());
		}
		if (vo.getRegistrosF600Cofins() != null){
			for (BaixaTituloSpedCofins b : vo.getRegistrosF600Cofins()){
				b.setSpedPisCofins(null);
			}
			this.saveOrUpdateCollection(vo.getRegistrosF600Cofins());
		}
		this.delete(vo);
	}
}
