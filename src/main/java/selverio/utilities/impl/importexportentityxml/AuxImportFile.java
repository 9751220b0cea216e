/*
 * Rebuilds an object graph from an XML document whose root element carries class, version and
 * system_version attributes. Each public entry point (byte array, File, InputStream or String)
 * parses the input with newBuilder, and readDocument then checks the header and passes the root's
 * children to buildEntity. buildEntity creates the named @Entity class. For each child element it
 * finds a one-argument public method by name and parameter type, then calls it with a converted
 * scalar, a nested entity built recursively, or a collection of nested entities.
 */
package selverio.utilities.impl.importexportentityxml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;

import selverio.exceptions.ExceptionService;

import org.apache.commons.codec.binary.Hex;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

@SuppressWarnings({ "unchecked", "rawtypes" })
class AuxImportFile {

	// Any failure, whether a parse error, a header check or a reflection error, reaches the caller
	// as an ExceptionService with the original as its cause. An ExceptionService thrown inside is
	// wrapped again.
	Object byteToEntity(byte[] data, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		Document doc;
		try {
			doc = newBuilder().build(new ByteArrayInputStream(data));
			return readDocument(doc, versaoSistema, showExceptionFieldNotFound);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex.getMessage(), ex);
		}
	}

	public Object fileToEntity(File file, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		Document doc;
		try {
			doc = newBuilder().build(file);
			return readDocument(doc, versaoSistema, showExceptionFieldNotFound);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex.getMessage(), ex);
		}

	}

	public Object fileToEntity(InputStream file, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		Document doc;
		try {
			doc = newBuilder().build(file);
			return readDocument(doc, versaoSistema, showExceptionFieldNotFound);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex.getMessage(), ex);
		}
	}

	private Object readDocument(Document doc, Long versaoSistema, boolean showExceptionFieldNotFound) throws Exception {
		Element el = doc.getRootElement();
		String classe = el.getAttributeValue("class");
		String systemVersionFile = el.getAttributeValue("system_version");
		String version = el.getAttributeValue("version");
		// system_version only has to be non-blank here, while version must also parse to exactly
		// 1.
		if ((version == null) || (version.trim().length() <= 0)) {
			throw new ExceptionService("Versão do arquivo não informada no arquivo.");
		}
		if ((systemVersionFile == null) || (systemVersionFile.trim().length() <= 0)) {
			throw new ExceptionService("Versão do sistema não informada no arquivo.");
		}
		// Integer.valueOf accepts "01" but throws NumberFormatException for " 1", even though that
		// value passed the trimmed blank check above.
		if (!(Integer.valueOf(version).equals(1))) {
			throw new ExceptionService("Versão do arquivo não suportada: " + "Versão arquivo: " + version + " Versão suportada: " + 1);
		}
		return (buildEntity(el.getChildren(), classe, showExceptionFieldNotFound));
	}

	// Returns null when there are no children, so a nested element with no children passes null to
	// its setter, and an empty collection item is dropped.
	private Object buildEntity(List<Element> children, String classe, boolean showExceptionFieldNotFound) throws Exception {
		if (children.isEmpty()) {
			return null;
		}
		// Only mapped entities are built from the file; any other class named there is refused
		// before it is initialized.
		Class cl = Class.forName(classe, false, AuxImportFile.class.getClassLoader());
		if (!cl.isAnnotationPresent(Entity.class)) {
			throw new ExceptionService("Classe não permitida na importação: " + classe);
		}
		// Needs an accessible no-argument constructor.
		Object ob = cl.newInstance();
		// Only findGetter throws NoSuchMethodException. When it is swallowed, the partly filled
		// object is returned and the remaining children are skipped.
		try {
			for (Element ele : children) {
				String setMethod = ele.getAttributeValue("setMethod");
				String classSetMethod = ele.getAttributeValue("classSetMethod");
				String isPrimitive = ele.getAttributeValue("isPrimitive");
				String setValue = ele.getText();
				String isCollection = ele.getAttributeValue("isCollection");
				String collectionClass = ele.getAttributeValue("collectionClass");

				boolean autoDecode = true;

				System.out.println(setMethod);

				// Boolean.valueOf gives false for a missing attribute, so only "true" (in any
				// case) takes the scalar branch.
				if (Boolean.valueOf(isPrimitive)) {
					// If this lookup fails with showExceptionFieldNotFound true, it throws, so the
					// fallback below runs only when that flag is false.
					Method mh = getDeclaredMethod(setMethod, convertClass(classe), convertClass(classSetMethod), showExceptionFieldNotFound);
					if (mh == null) {
						// Derives the getter name by replacing the first three characters, e.g.
						// "setFoto" becomes "getFoto", and uses its return type as the value type.
						String temp = setMethod.substring(3);
						temp = "get" + temp;
						mh = findGetter(cl, temp);
						classSetMethod = mh.getReturnType().getCanonicalName();
						mh = getDeclaredMethod(setMethod, convertClass(classe), convertClass(mh.getReturnType().getCanonicalName()), showExceptionFieldNotFound);
						// With the getter's type in use, byte[] text is taken as raw string bytes
						// rather than hex.
						autoDecode = false;
					}
					// A null method here means the value is silently skipped.
					if (mh != null) {
						Object aux = newPrimitive(setValue, classSetMethod, autoDecode);
						mh.invoke(ob, aux);
					}
				} else {
					if (Boolean.valueOf(isCollection)) {
						// The setter is matched against the concrete collection class, so
						// setX(List) accepts collectionClass ArrayList; classSetMethod names the
						// element type instead.
						Method mh = getDeclaredMethod(setMethod, Class.forName(classe), Class.forName(collectionClass), showExceptionFieldNotFound);
						if (mh != null) {
							// The collection class must have a no-argument constructor; items that
							// build to null are not added.
							Collection list = (Collection) Class.forName(collectionClass).newInstance();
							List<Element> entitiesChildren = ele.getChildren();
							for (Element entity : entitiesChildren) {
								Object aux = buildEntity(entity.getChildren(), classSetMethod, showExceptionFieldNotFound);
								if (aux != null) {
									list.add(aux);
								}
							}
							mh.invoke(ob, list);
						}
					} else {
						Method mh = getDeclaredMethod(setMethod, Class.forName(classe), Class.forName(classSetMethod), showExceptionFieldNotFound);
						if (mh != null) {
							Object aux = buildEntity(ele.getChildren(), classSetMethod, showExceptionFieldNotFound);
							mh.invoke(ob, aux);
						}
					}
				}
			}
		} catch (NoSuchMethodException ex) {
			if (showExceptionFieldNotFound) {
				throw ex;
			} else {
				ex.printStackTrace();
			}
		}
		return ob;
	}

	public Object fileToEntity(String xml, Long versaoSistema, boolean showExceptionFieldNotFound) throws ExceptionService {
		Document doc;
		try {
			doc = newBuilder().build(new ByteArrayInputStream(xml.getBytes()));
			return readDocument(doc, versaoSistema, showExceptionFieldNotFound);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ExceptionService(ex.getMessage(), ex);
		}

	}

	// Type names are compared case-insensitively with canonical names. Blank text gives null for
	// every type except byte[], and an unknown type also gives null.
	private Object newPrimitive(String setValue, String classSetMethod, boolean decode) throws Exception {
		if (setValue == null) {
			return null;
		}
		// Numbers are parsed from the untrimmed text, so padded values such as " 5" throw
		// NumberFormatException.
		if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Long.class.getCanonicalName())) {
			return Long.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Integer.class.getCanonicalName())) {
			return Integer.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Short.class.getCanonicalName())) {
			return Short.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Float.class.getCanonicalName())) {
			return Float.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Double.class.getCanonicalName())) {
			return Double.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(String.class.getCanonicalName())) {
			// The text is kept as-is, including surrounding whitespace.
			return String.valueOf(setValue);
		} else if ((setValue.trim().length() > 0) && classSetMethod.equalsIgnoreCase(Date.class.getCanonicalName())) {
			// Expects 14 digits: day, month, four-digit year, hour, minute, second.
			return new SimpleDateFormat("ddMMyyyyHHmmss").parse(setValue);
		} else if ((byte[].class.getCanonicalName().equals(classSetMethod))) {
			if (decode) {
				// Two hex digits per byte, e.g. "0aff" becomes {0x0a, (byte) 0xff}. Odd-length
				// text throws, and blank text gives an empty array.
				return Hex.decodeHex(setValue.toCharArray());
			} else if (setValue != null) {
				return setValue.getBytes();
			}

		}
		return null;
	}

	// getMethods covers public methods, including inherited ones, and names match
	// case-insensitively. The first one-parameter method whose type accepts setMethodClass wins,
	// and getMethods returns methods in no fixed order.
	private Method getDeclaredMethod(String setMethod, Class<?> fatherClass, Class setMethodClass, boolean showException) throws ExceptionService {
		Method[] methods = fatherClass.getMethods();
		for (Method m : methods) {
			if (m.getName().equalsIgnoreCase(setMethod)) {
				Class<?>[] paramTypes = m.getParameterTypes();
				if (paramTypes.length == 1) {
					if (paramTypes[0].isAssignableFrom(setMethodClass)) {
						return m;
					}
				}
			}
		}
		if (showException) {
			throw new ExceptionService("Metodo não encontrado " + setMethod);
		}
		return null;
	}

	// Walks the superclass chain with getDeclaredMethod, so non-public getters are found, but
	// interfaces are never searched.
	private Method findGetter(Class<?> cl, String name) throws NoSuchMethodException {
		for (Class<?> c = cl; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name);
			} catch (NoSuchMethodException ex) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}

	private Class<?> convertClass(String classe) throws ClassNotFoundException {
		// Class.forName does not accept the canonical name "byte[]", so that name is mapped here.
		if (classe.equalsIgnoreCase("byte[]")) {
			return byte[].class;
		}
		return Class.forName(classe);
	}

	// Parser that does not load external entities or external DTDs
	private SAXBuilder newBuilder() {
		// A fresh builder is built for each parse, so every entry point gets these feature
		// settings.
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder;
	}

}
