/*
 * buildSQLObjects times a pass over a list of maps, prints the elapsed seconds and returns its
 * list ret. getValueFromField converts a raw value to the wrapper type declared by a reflected
 * field. getField finds a field in a map by its key, ignoring case.
 */
package util;

import contatocore.util.ContatoDateUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UtilSQLObjectsBuilder {

    public static List buildSQLObjects(List<HashMap> data, String modelPackage) throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        List ret = new ArrayList();
        if (modelPackage != null && data != null && !data.isEmpty()) {
            Long startTime = Long.valueOf(System.currentTimeMillis());
            for (HashMap map : data) {
            }
            Long endTime = Long.valueOf(System.currentTimeMillis());
            // Converts milliseconds to seconds, so a 1500 ms difference prints "Tempo: 1.5".
            Double time = Double.valueOf((endTime.doubleValue() - startTime.doubleValue()) / 1000.0D);
            System.out.println("Tempo: " + time);
        }
        return ret;
    }

    /**
     * Parses the string form of value into the field's wrapper type. Primitive field types such as
     * long do not equal Long.class, so they fall through and the value is returned unchanged. A
     * non-numeric string makes the parse methods throw NumberFormatException.
     */
    private static Object getValueFromField(Field field, Object value) {
        if (field.getType() == null || value == null) {
            return value;
        }
        if (field.getType().equals(Long.class)) {
            return Long.parseLong(value.toString());
        }
        if (field.getType().equals(Short.class)) {
            return Short.parseShort(value.toString());
        }
        if (field.getType().equals(Date.class)) {
            return ContatoDateUtil.strToDate(value.toString(), "yyyy-MM-dd");
        }
        if (field.getType().equals(Timestamp.class)) {
            return ContatoDateUtil.toTimestamp(new Date());
        }
        if (field.getType().equals(Double.class)) {
            return Double.parseDouble(value.toString());
        }
        if (field.getType().equals(Integer.class)) {
            return Integer.parseInt(value.toString());
        }
        return value;
    }

    /**
     * Scans the keys one by one ignoring case, so "NOME" finds the entry for "nome"; returns null
     * when no key matches.
     */
    private static Field getField(HashMap<String, Field> fields, String key) {
        for (String existentKey : fields.keySet()) {
            if (existentKey.equalsIgnoreCase(key)) {
                return fields.get(existentKey);
            }
        }
        return null;
    }
}
