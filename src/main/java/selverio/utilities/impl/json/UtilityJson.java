/*
 * Converts objects to JSON text and back with the Jackson 1 ObjectMapper. Each call builds its own
 * mapper, so the methods share no state. Serialization writes into an in-memory byte buffer that
 * is then decoded as UTF-8. An optional TypeReference fixes the declared root type instead of the
 * runtime class.
 */
package selverio.utilities.impl.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class UtilityJson {

	public String toJsonString(List<?> data) throws JsonGenerationException, JsonMappingException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The raw List type reference makes the writer treat the root as a generic List, whatever
		// concrete list class data has.
		mapper.writerWithType(new TypeReference<List>() {
		}).writeValue(out, data);
		// Bytes are decoded as UTF-8, the encoding Jackson writes.
		return new String(out.toByteArray(), "UTF-8");
	}

	public String toJsonString(Object data, @SuppressWarnings("rawtypes") TypeReference type) throws JsonGenerationException, JsonMappingException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Without a type reference the mapper serializes according to the runtime class of data.
		if (type != null)
			mapper.writerWithType(type).writeValue(out, data);
		else
			mapper.writeValue(out, data);
		return new String(out.toByteArray(), "UTF-8");
	}

	public Object stringToEntity(String txt, @SuppressWarnings("rawtypes") TypeReference type) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		// The result is held as a List, so type must describe a list value; any other root type
		// fails with a ClassCastException on assignment.
		List<?> data = mapper.<List> readValue(txt, type);
		return data;
	}

}
