package selverio.utilities.impl.jasperreports;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import selverio.exceptions.ExceptionExportRelatorio;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.CoreUtility;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.util.JRSaver;

import org.apache.log4j.Logger;

/**
 * The reports root and the export of a filled report. The layouts are the .jrxml resources under
 * reports/, in the folders the listings name (reports/suprimentos/gestaodecompras/...); the first
 * time the root is asked for, every layout is compiled into a .jasper file of the same name and
 * folder under reports/ in the working folder (user.dir), where the listings that build their path
 * from user.dir look too, and that folder is the root callers build their paths on.
 */
public class UtilityJasperReports extends CoreUtility {

	/**
	 * Both the resource prefix of the layouts and the folder under user.dir that is returned as
	 * the root.
	 */
	private static final String RESOURCE_REPORTS = "reports/";

	/**
	 * The resource folders of layouts, each compiled into the folder of the same name under the
	 * working folder: reports/, and relatorios/ where the monthly stock balance looks.
	 */
	private static final String[] RESOURCE_ROOTS = { RESOURCE_REPORTS, "relatorios/" };

	private static final Logger logger = Logger.getLogger(UtilityJasperReports.class);

	/**
	 * Null until the first call. It is set only after every root has been compiled, so later calls
	 * skip all the work.
	 */
	private static File dirReports;

	/**
	 * Directory of the compiled reports, ending with the separator; callers append the folders
	 * and the .jasper name.
	 */
	public String getPathReports() {
		return getCompiledDir().getAbsolutePath() + File.separator;
	}

	/**
	 * Writes the filled report of out to output in the format of the given exporter.
	 */
	public File export(FormatoImpressaoBase formato, DataOutput out, File output) throws ExceptionExportRelatorio {
		File f = formato.buildOutputReport(out, output);
		out.setFile(f);
		return f;
	}

	/**
	 * Compiles the layouts once per run, skipping those whose .jasper is newer than the layout; a
	 * layout that fails to compile is logged and left out, so its listing fails when the report
	 * service looks for the file.
	 */
	private static synchronized File getCompiledDir() {
		if (dirReports == null) {
			ClassLoader loader = UtilityJasperReports.class.getClassLoader();
			for (String root : RESOURCE_ROOTS) {
				File dir = new File(System.getProperty("user.dir"), root);
				dir.mkdirs();
				for (String name : getLayouts(loader, root)) {
					// The subfolders are kept: reports/a/b.jrxml gives a/b.jrxml, and then
					// user.dir/reports/a/b.jasper.
					String rel = name.substring(root.length());
					File dest = new File(dir, rel.endsWith(".jrxml") ? rel.substring(0, rel.length() - ".jrxml".length()) + ".jasper" : rel);
					try {
						// getLastModified gives 0 when the resource's date is unknown, so an
						// existing .jasper is then always kept.
						if (dest.exists() && dest.lastModified() >= loader.getResource(name).openConnection().getLastModified()) {
							continue;
						}
					} catch (IOException e) {
						// When the date cannot be read, the layout is compiled again.
						logger.error("Erro ao ler a data do relatorio " + name, e);
					}
					try (InputStream in = loader.getResourceAsStream(name)) {
						if (in == null) {
							// The resource may be listed yet not open, for example a directory
							// entry.
							continue;
						}
						if (rel.endsWith(".jrxml")) {
							dest.getParentFile().mkdirs();
							JRSaver.saveObject(JasperCompileManager.compileReport(in), dest);
						} else {
							dest.getParentFile().mkdirs();
							Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
					} catch (JRException | IOException e) {
						logger.error("Erro ao compilar o relatorio " + name, e);
					}
				}
			}
			// Only reports/ is the root. relatorios/ is compiled too, but its readers build their
			// own path.
			dirReports = new File(System.getProperty("user.dir"), RESOURCE_REPORTS);
		}
		return dirReports;
	}

	/**
	 * Resource names (reports/...) of every .jrxml layout and ready .jasper file under reports/,
	 * in any folder depth, from a directory or a jar on the class path.
	 */
	private static List<String> getLayouts(ClassLoader loader, String root) {
		List<String> names = new ArrayList<String>();
		try {
			Enumeration<URL> resources = loader.getResources(root);
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				if ("file".equals(url.getProtocol())) {
					// The URL path is percent-encoded, so "%20" must become a space to find the
					// folder. URLDecoder also turns "+" into a space.
					addLayouts(new File(URLDecoder.decode(url.getPath(), "UTF-8")), root, names);
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection con = (JarURLConnection) url.openConnection();
					// Without caches the JarFile is not shared, so closing it here leaves the
					// class loader's own jar open.
					con.setUseCaches(false);
					try (JarFile jar = con.getJarFile()) {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							// Jar entries come flat, so the prefix test covers every folder depth.
							// Directory entries end in "/" and are never layouts.
							if (name.startsWith(root) && isLayout(name)) {
								names.add(name);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// On error the layouts found so far are still compiled.
			logger.error("Erro ao listar os relatorios de " + root, e);
		}
		return names;
	}

	private static void addLayouts(File dir, String prefix, List<String> names) {
		File[] files = dir.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				addLayouts(f, prefix + f.getName() + "/", names);
			} else if (isLayout(f.getName())) {
				names.add(prefix + f.getName());
			}
		}
	}

	private static boolean isLayout(String name) {
		return name.endsWith(".jrxml") || name.endsWith(".jasper");
	}
}
