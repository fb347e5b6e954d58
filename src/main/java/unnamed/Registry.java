/*
 * Keeps named string key/value stores in memory, each backed by a file that is read once on first
 * open and rewritten in full after every change. open lower-cases the name, then either reuses a
 * cached instance or creates one and loads it through FileUtils.parseFile with MapLineHandler and
 * "=". Every mutator calls save, which writes the whole map back with FileUtils.writeMap, so
 * loading and saving share the key=value layout with a header line.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry {

    private String fileName;
    private Map values;
    /**
     * Shared by all registries and keyed by lower-cased name; delete removes the entry, so the
     * next open reloads from the file.
     */
    private static HashMap cache = new HashMap();

    private Registry(String name) {
        this.fileName = name;
        this.values = new HashMap();
    }

    public int size() {
        return values.size();
    }

    // registries are cached by lower-cased name
    public static Registry open(String name) {
        // open("Foo") and open("foo") return the same object, backed by the file "foo".
        String key = name.toLowerCase();
        if (cache.containsKey(key)) {
            return (Registry) cache.get(key);
        }

        Registry registry = new Registry(key);
        registry.load();
        cache.put(key, registry);
        return registry;
    }

    public String getValue(String key) {
        return (String) values.get(key);
    }

    /**
     * Every change rewrites the whole file; a failed save is only logged, so the value stays in
     * memory even when the file was not written.
     */
    public void put(String key, String value) {
        values.put(key, value);
        save();
    }

    public void putAll(Map entries) {
        values.putAll(entries);
        save();
    }

    public void remove(String key) {
        values.remove(key);
        save();
    }

    public void removeAll(List keys) {
        for (int i = 0; i < keys.size(); i++) {
            values.remove(keys.get(i));
        }
        save();
    }

    public void clear() {
        values.clear();
        save();
    }

    /**
     * Removes the file and the cache entry but leaves values in this object; a caller still
     * holding it writes the file again on its next change.
     */
    public void delete() {
        cache.remove(fileName);
        try {
            File file = AppStorage.getInstance().getFile(fileName, false);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("Error deleting registry file");
        }
    }

    /**
     * A missing or unreadable file leaves values empty because parseFile then returns false; the
     * file's first line is skipped as a header.
     */
    private void load() {
        try {
            MapLineHandler handler = new MapLineHandler(values);
            FileUtils.parseFile(AppStorage.getInstance().getFile(fileName, false).getPath(), handler, "=", false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage(new StringBuffer("error loading ").append(fileName).toString());
        }
    }

    private void save() {
        try {
            FileUtils.writeMap(fileName, values, "=");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage(new StringBuffer("error saving ").append(fileName).toString());
        }
    }
}
