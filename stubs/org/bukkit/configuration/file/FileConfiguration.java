// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): a config of dotted paths,
// kept as nested maps and read from and written to a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private final Options options = new Options();

  public class Options {
    private boolean copyDefaults;

    public Options copyDefaults(boolean value) {
      copyDefaults = value;
      return this;
    }

    public char pathSeparator() {
      return '.';
    }
  }

  public Options options() {
    return options;
  }

  public void addDefault(String path, Object value) {
    defaults.put(path, value);
  }

  public boolean contains(String path) {
    return get(path) != null;
  }

  public Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value != null ? value : defaults.get(path);
  }

  public String getString(String path) {
    Object value = get(path);
    return value != null ? value.toString() : null;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      Object next = section.get(keys[i]);
      if (!(next instanceof Map)) {
        if (value == null) {
          return;
        }
        next = new LinkedHashMap<String, Object>();
        section.put(keys[i], next);
      }
      section = (Map<String, Object>) next;
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }

  @SuppressWarnings("unchecked")
  public void load(File file) throws IOException {
    // A missing file leaves the config empty here, whereas Bukkit's load(File) throws
    // FileNotFoundException.
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath())) {
        Object data = new Yaml().load(reader);
        root = data instanceof Map ? (Map<String, Object>) fromYaml(data) : new LinkedHashMap<>();
      }
    }
  }

  public void save(File file) throws IOException {
    Map<String, Object> data = new LinkedHashMap<>(root);
    if (options.copyDefaults) {
      // Defaults are copied under their whole path as one top-level key, so a default at "a.b" is
      // written as the key "a.b", not nested as Bukkit writes it.
      defaults.forEach(data::putIfAbsent);
    }
    DumperOptions dumper = new DumperOptions();
    dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(dumper).dump(toYaml(data), writer);
    }
  }

  private static Object toYaml(Object value) {
    if (value instanceof Location) {
      Map<String, Object> map = new LinkedHashMap<>();
      map.put("==", "org.bukkit.Location");
      map.putAll(((Location) value).serialize());
      return map;
    }
    if (value instanceof Map) {
      Map<String, Object> map = new LinkedHashMap<>();
      ((Map<?, ?>) value).forEach((key, child) -> map.put(key.toString(), toYaml(child)));
      return map;
    }
    return value;
  }

  private static Object fromYaml(Object value) {
    if (value instanceof Map) {
      Map<?, ?> yaml = (Map<?, ?>) value;
      if (yaml.containsKey("==")) {
        return Location.deserialize(yaml);
      }
      Map<String, Object> map = new LinkedHashMap<>();
      yaml.forEach((key, child) -> map.put(String.valueOf(key), fromYaml(child)));
      return map;
    }
    return value;
  }
}
