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
		if (!local.exists() || !new String(Files.readAllBytes(local.toPath()), "UTF-8").contains("<generationStrategy>update")) {
			Files.write(local.toPath(), "<mentorLocal><generationStrategy>update</generationStrategy></mentorLocal>".getBytes("UTF-8"));
		}
		CoreBdUtil.getInstance().createFullSessionFactory();
		CoreBdUtil.getInstance().createOtherSessionFactory();
		CoreUtilityFactory.getUtilityJasperReports().getPathReports();
	}
}
