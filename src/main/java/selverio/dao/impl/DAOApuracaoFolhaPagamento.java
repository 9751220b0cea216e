/*
 * Ties CoreBaseDAO to the ApuracaoPontoFolhaPagamento entity by returning that class from
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ApuracaoPontoFolhaPagamento;

public class DAOApuracaoFolhaPagamento extends CoreBaseDAO{
		
		public Class getVOClass() {		
			return ApuracaoPontoFolhaPagamento.class;
		}


	}
