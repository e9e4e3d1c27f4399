// Stand-in for Bukkit's FileConfiguration, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		try {
			Map<String, Object> map = new Yaml().load(file.exists() ? Files.readString(file.toPath()) : "");
			if (map != null)
				root.putAll(map);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Copies the bundled config.yml entries in at once, where Bukkit's copyDefaults only sets a
	 * flag that makes save write the defaults.
	 */
	public void copyDefaults(boolean copy) {
		if (copy)
			new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(root::putIfAbsent);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.compute(keys[keys.length - 1], (key, old) -> value);
	}

	public void save() {
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml().dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
