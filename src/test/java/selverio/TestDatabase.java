package selverio;

import java.io.File;
import java.nio.file.Files;

import selverio.database.mentor.CoreBdUtil;
import selverio.utilities.CoreUtilityFactory;

/**
 * Boots the mentor session factory and points the side stores at their databases, as the start
 * does, with tables created from the mappings and the report layouts compiled.
 */
public class TestDatabase {

	public static void boot() throws Exception {
		File local = new File(System.getProperty("user.dir"), "local.xml");
		// The file is rewritten unless it already asks for the update strategy. This makes the
		// boot create missing tables from the mappings. Any other content is replaced when it is
		// rewritten.
		if (!local.exists() || !new String(Files.readAllBytes(local.toPath()), "UTF-8").contains("<generationStrategy>update")) {
			Files.write(local.toPath(), "<mentorLocal><generationStrategy>update</generationStrategy></mentorLocal>".getBytes("UTF-8"));
		}
		CoreBdUtil.getInstance().createFullSessionFactory();
		CoreBdUtil.getInstance().createOtherSessionFactory();
		// The return value is ignored. The call is made for the report layouts it compiles.
		CoreUtilityFactory.getUtilityJasperReports().getPathReports();
	}

	public interface Call {
		Object run() throws Exception;
	}

	/**
	 * Runs the call in its own session; commits when asked, else flushes (what a commit would
	 * write) and rolls back, so the rows stay as the test data wrote them.
	 */
	public static Object session(boolean commit, Call call) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			Object r = call.run();
			// The flush runs before either branch. The statements a commit would send therefore
			// run, and fail inside the try, even when the call is rolled back.
			CoreBdUtil.getInstance().getSession().flush();
			if (commit) {
				CoreBdUtil.getInstance().commitTransaction(owner);
			} else {
				CoreBdUtil.getInstance().rollbackTransaction(owner);
			}
			return r;
		} catch (Exception e) {
			// A failing flush or commit also arrives here, so the transaction is undone before the
			// session is closed.
			CoreBdUtil.getInstance().rollbackTransaction(owner);
			throw e;
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}
}
