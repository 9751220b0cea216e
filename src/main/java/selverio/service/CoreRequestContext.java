/*
 * Wraps a HashMap of named attributes handed to a service call. Setters return the same context,
 * so calls can be chained. toHashMap returns the backing map itself, and getAttributeNames returns
 * its key-set view, not copies.
 */
package selverio.service;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CoreRequestContext {

    private HashMap attributes = new HashMap();

    public CoreRequestContext setAttribute(String key, Object object) {
        attributes.put(key, object);
        return this;
    }

    public CoreRequestContext removeAttribute(String key) {
        attributes.remove(key);
        return this;
    }

    public boolean containsAttribute(String key) {
        return attributes.containsKey(key);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void removeAll() {
        attributes.clear();
    }

    public Set getAttributeNames() {
        return attributes.keySet();
    }

    public static CoreRequestContext newInstance() {
        return new CoreRequestContext();
    }

    public Map toHashMap() {
        return attributes;
    }

    /**
     * Entries from defaultParams overwrite any existing attributes with the same keys.
     */
    public void addAll(Map defaultParams) {
        attributes.putAll(defaultParams);
    }
}
