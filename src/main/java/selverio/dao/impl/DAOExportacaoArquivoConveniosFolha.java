/*
 * Supplies ExportacaoArquivoConveniosFolha as the VO class so CoreBaseDAO's inherited methods
 * operate on it.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ExportacaoArquivoConveniosFolha;

public class DAOExportacaoArquivoConveniosFolha extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ExportacaoArquivoConveniosFolha.class;
	}

}
