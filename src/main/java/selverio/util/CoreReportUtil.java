package selverio.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import selverio.model.vo.Empresa;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.util.JRSaver;

import org.apache.log4j.Logger;

/**
 * Report locations and default parameters. The layouts are the .jrxml resources under reports/
 * (reports/outros/ for the "outros" group); the first time a group is asked for, each of its
 * layouts is compiled into a .jasper file of the same name in a working directory, and the path
 * of that directory is what callers get.
 */
public class CoreReportUtil {

	private static final String RESOURCE_REPORTS = "reports";

	private static final String OUTROS = "outros";

	private static final Logger logger = Logger.getLogger(CoreReportUtil.class);

	private static File dirReports;

	private Empresa empresa;

	private CoreReportUtil(Empresa empresa) {
		this.empresa = empresa;
	}

	public static CoreReportUtil instance(Empresa empresa) {
		return new CoreReportUtil(empresa);
	}

	/**
	 * Directory of the compiled "outros" reports, ending with the separator, so a file name can be
	 * appended.
	 */
	public static String getPathOutros() {
		return getCompiledDir(OUTROS).getAbsolutePath() + File.separator;
	}

	/**
	 * The SUBREPORT_DIR of the "outros" reports: the same directory.
	 */
	public static String getSubReportDirOutros() {
		return getPathOutros();
	}

	/**
	 * Puts the parameters every report may use: the locale, the company and its report logo.
	 */
	public void getDefaultParams(Map params) {
		params.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
		params.put("SUBREPORT_DIR_OUTR", getSubReportDirOutros());
		if (empresa != null) {
			params.put("EMPRESA", empresa);
			if (empresa.getEmpresaDados() != null && empresa.getEmpresaDados().getLogoRelatorios() != null) {
				params.put("LOGO_RELATORIO", JRImageRenderer.getInstance(empresa.getEmpresaDados().getLogoRelatorios()));
			}
		}
	}

	/**
	 * Compiles the group's layouts once per run; a layout that fails to compile is logged and
	 * left out.
	 */
	private static synchronized File getCompiledDir(String group) {
		if (dirReports == null) {
			dirReports = new File(System.getProperty("java.io.tmpdir"), "mentor-reports-" + System.currentTimeMillis());
		}
		File dir = new File(dirReports, group);
		if (!dir.exists()) {
			dir.mkdirs();
			String path = RESOURCE_REPORTS + "/" + group + "/";
			ClassLoader loader = CoreReportUtil.class.getClassLoader();
			for (String name : getLayouts(loader, path)) {
				File dest = new File(dir, name.substring(0, name.length() - ".jrxml".length()) + ".jasper");
				try (InputStream in = loader.getResourceAsStream(path + name)) {
					JRSaver.saveObject(JasperCompileManager.compileReport(in), dest);
				} catch (JRException | IOException e) {
					logger.error("Erro ao compilar o relatorio " + path + name, e);
				}
			}
		}
		return dir;
	}

	private static List<String> getLayouts(ClassLoader loader, String path) {
		List<String> names = new ArrayList<String>();
		try {
			Enumeration<URL> resources = loader.getResources(path);
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				if ("file".equals(url.getProtocol())) {
					File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
					if (files != null) {
						for (File f : files) {
							if (f.getName().endsWith(".jrxml")) {
								names.add(f.getName());
							}
						}
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection con = (JarURLConnection) url.openConnection();
					con.setUseCaches(false);
					try (JarFile jar = con.getJarFile()) {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							if (name.startsWith(path) && name.endsWith(".jrxml") && name.indexOf('/', path.length()) < 0) {
								names.add(name.substring(path.length()));
							}
						}
					}
				}
			}
		} catch (IOException e) {
			logger.error("Erro ao listar os relatorios de " + path, e);
		}
		return names;
	}
}
