// Stand-in for the Bukkit API (see README): a YAML file's values, read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<Object, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public static FileConfiguration load(InputStream in) throws IOException {
		FileConfiguration config = new FileConfiguration();
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Map<Object, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				config.values = loaded;
			}
		}
		return config;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	/**
	 * A dotted path walks nested sections, matching each key by its text. A value that is not
	 * text comes back as its text; a missing one falls back to the defaults, else null.
	 */
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? get((Map<?, ?>) value, key) : null;
		}
		if (value != null) {
			return String.valueOf(value);
		}
		return defaults == null ? null : defaults.getString(path);
	}

	private static Object get(Map<?, ?> section, String key) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			if (String.valueOf(entry.getKey()).equals(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/** Writes the values, under which the defaults too once options().copyDefaults(true) is set. */
	public void save(File file) throws IOException {
		Map<Object, Object> written = values;
		if (options.copyDefaults && defaults != null) {
			written = merge(defaults.values, values);
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(written, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> merge(Map<Object, Object> under, Map<Object, Object> over) {
		Map<Object, Object> merged = new LinkedHashMap<>(under);
		for (Map.Entry<Object, Object> entry : over.entrySet()) {
			Object below = merged.get(entry.getKey());
			merged.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merge((Map<Object, Object>) below, (Map<Object, Object>) entry.getValue())
					: entry.getValue());
		}
		return merged;
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
