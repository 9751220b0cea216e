/*
 * Binds this CoreBaseDAO subclass to the AvaliadorExpTabExp entity, which getVOClass returns.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AvaliadorExpTabExp;

public class DAOAvaliadorExpTabExp extends CoreBaseDAO
{
  	@Override
  	public Class getVOClass()
  	{
  		return AvaliadorExpTabExp.class;
  	}
}
