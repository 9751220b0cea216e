/*
 * Binds this CoreBaseDAO subclass to the AvaliadorExpressoes entity, which getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AvaliadorExpressoes;

public class DAOAvaliadorExpressoes extends CoreBaseDAO
{
  	@Override
  	public Class getVOClass()
  	{
  		return AvaliadorExpressoes.class;
  	}
}
