/*
 * Reads the class stored under the request attribute "clazz" and passes it to the suite-version
 * DAO's testSelectFromClassOnBD, whose name the public constant repeats.
 */
package selverio.service.impl.suiteversao;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceSuiteVersao extends CoreService {

	public static final String TEST_SELECT_FROM_CLASS_ON_BD = "testSelectFromClassOnBD";

	public void testSelectFromClassOnBD(CoreRequestContext cq)
	{
		Class clazz = (Class) cq.getAttribute("clazz");
				
		CoreDAOFactory.getInstance().getDAOSuiteVersao().testSelectFromClassOnBD(clazz);
	}
	
}
