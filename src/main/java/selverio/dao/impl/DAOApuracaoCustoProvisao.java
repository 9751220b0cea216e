/*
 * Ties CoreBaseDAO to the ApuracaoCustoProvisao entity by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoCustoProvisao;

public class DAOApuracaoCustoProvisao extends CoreBaseDAO{
		
		public Class getVOClass() {		
			return ApuracaoCustoProvisao.class;
		}


	}
