// Stand-in for Bukkit's FileConfiguration: YAML as nested maps, walked by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(Map<String, Object> root) {
        this.root = root;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return node;
    }

    public String getString(String path, String def) {
        return Objects.toString(get(path), def);
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public void set(String path, Object value) {
        // The dotted path is stored as one flat key here, unlike Bukkit, which nests sections.
        root.put(path, value);
    }

    public String saveToString() {
        return new Yaml().dumpAsMap(root);
    }
}
