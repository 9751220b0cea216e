/*
 * Drives the program's entry point the way a command line would: a service class name, a method
 * name, then arguments written as name=Type:value. The tests check what the entry point prints,
 * how it fails on an unknown method, that every Hibernate-mapped entity has a table in the booted
 * database, and that LocalProperties leaves an unreadable settings file untouched. The database is
 * booted once before any test runs.
 */
package selverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.persister.entity.AbstractEntityPersister;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Feriado;
import selverio.properties.LocalProperties;
import selverio.service.CoreService;

public class MainTest {

	/**
	 * Fully qualified service class, given to Main.main as its first argument by two tests.
	 */
	private static final String SERVICE = "selverio.service.impl.feriado.ServiceFeriado";

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once for the whole class; every test here needs the booted database.
		TestDatabase.boot();
	}

	@Test
	public void runsAServiceMethodByNameWithTypedArguments() throws Exception {
		Feriado natal = new Feriado();
		natal.setDia(25);
		natal.setMes(12);
		natal.setTodoAno((short) 1);
		// Saved first, and the returned entity is kept, so the text the test looks for is the
		// stored row's string form.
		natal = (Feriado) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOFeriado(), natal);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 with autoflush, and decoded with the same charset below, so
		// nothing is lost or garbled.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(new String[] { SERVICE, "findFeriadoPorPeriodo", "periodoInicial=Date:01/12/2026", "periodoFinal=Date:31/12/2026",
					"idEmpresa=Long:1" });
		} finally {
			// Restored in finally so a failing call cannot leave later tests printing into this
			// buffer.
			System.setOut(out);
		}
		// The line separators on both sides make the holiday's string form match a whole printed
		// line, not part of a longer one.
		assertTrue(printed.toString("UTF-8").contains(System.lineSeparator() + natal + System.lineSeparator()));
	}

	@Test
	public void everyEntityHasItsTableAfterTheBoot() throws Exception {
		Set<String> tables = new TreeSet<String>();
		for (Object persister : CoreBdUtil.getSessionFactory().getAllClassMetadata().values()) {
			// Upper-cased because Firebird keeps unquoted table names in upper case in
			// rdb$relations.
			tables.add(((AbstractEntityPersister) persister).getTableName().toUpperCase());
		}
		// A session is opened so getConnection has a connection to hand out; it is closed in
		// finally.
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			// trim is needed because rdb$relation_name is a fixed-width column padded with blanks.
			ResultSet rs = CoreBdUtil.getInstance().getConnection().createStatement().executeQuery("select trim(rdb$relation_name) from rdb$relations");
			while (rs.next()) {
				// Removing each table that exists leaves only entities whose table is missing,
				// which the message then lists.
				tables.remove(rs.getString(1));
			}
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
		assertTrue("sem tabela: " + tables, tables.isEmpty());
	}

	@Test
	public void aWrongMethodNameEndsInTheServiceError() throws Exception {
		try {
			Main.main(new String[] { SERVICE, "metodoQueNaoExiste" });
			fail();
		} catch (ExceptionService e) {
			// The service error wraps the reflection failure and names the method that was asked
			// for.
			assertTrue(e.getCause() instanceof NoSuchMethodException);
			assertTrue(e.getMessage().contains("metodoQueNaoExiste"));
		}
	}

	@Test
	public void aSettingIsNotSavedOverASettingsFileThatCannotBeRead() throws Exception {
		// a local.xml cut short, in a folder of its own: the settings are read from the working
		// folder of the moment they are made
		File dir = Files.createTempDirectory("local").toFile();
		File file = new File(dir, "local.xml");
		String broken = "<mentorLocal><host>servidor</host><versao.codigo>7</versao.codigo>";
		Files.write(file.toPath(), broken.getBytes("UTF-8"));
		String userDir = System.getProperty("user.dir");
		LocalProperties local;
		// user.dir is switched only while the instance is created and put back in finally, so the
		// settings come from the temporary folder.
		System.setProperty("user.dir", dir.getPath());
		try {
			local = LocalProperties.getInstance();
		} finally {
			System.setProperty("user.dir", userDir);
		}
		// Changing a setting tries to save it; the assertion checks the file still holds the
		// cut-short text byte for byte.
		local.setPort("3052");
		assertEquals(broken, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		file.delete();
		dir.delete();
	}
}
