package contatocore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the maker's library (not served by any registry): compression of texts.
 */
public class ZipUtils {

	/**
	 * The text's UTF-8 bytes, gzip-compressed.
	 */
	public static byte[] compress(String texto) throws IOException {
		if (texto == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(texto.getBytes(StandardCharsets.UTF_8));
		gzip.close();
		return out.toByteArray();
	}
}
