/*
 * Stand-in for the Bukkit API (stubs/): a YAML config read and written with snakeyaml. Paths are dotted;
 * a value not set falls back to the defaults; with copyDefaults on, saving writes the defaults too. Item
 * stacks are read from and written to their "==: org.bukkit.inventory.ItemStack" form.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;
	private final Options options = new Options();
	private FileConfiguration defaults;

	private FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	public static FileConfiguration load(File file) throws IOException {
		if (!file.exists()) {
			return new FileConfiguration(new LinkedHashMap<String, Object>());
		}
		InputStream in = new FileInputStream(file);
		try {
			return load(in);
		} finally {
			in.close();
		}
	}

	@SuppressWarnings("unchecked")
	public static FileConfiguration load(InputStream in) {
		Object yml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		// A top level that is a list or a plain value fails this cast with ClassCastException,
		// whereas Bukkit throws InvalidConfigurationException.
		return new FileConfiguration(yml == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) read(yml));
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Object values = options.copyDefaults && defaults != null ? merge(defaults.root, root) : root;
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			new Yaml(dump).dump(write(values), out);
		} finally {
			out.close();
		}
	}

	/** The defaults with the values laid over them, section by section. */
	private static Object merge(Object defaults, Object values) {
		if (!(defaults instanceof Map) || !(values instanceof Map)) {
			return values == null ? defaults : values;
		}
		Map<String, Object> merged = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) defaults).entrySet()) {
			merged.put((String) e.getKey(), merge(e.getValue(), ((Map<?, ?>) values).get(e.getKey())));
		}
		for (Map.Entry<?, ?> e : ((Map<?, ?>) values).entrySet()) {
			if (!merged.containsKey(e.getKey())) {
				merged.put((String) e.getKey(), e.getValue());
			}
		}
		return merged;
	}

	/** From what snakeyaml read: sections keyed by text, item stacks from their stored form. */
	private static Object read(Object yml) {
		if (yml instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) yml;
			// Only ItemStack maps are turned back into objects; a map tagged "==" with any other
			// class stays a plain section, whereas Bukkit deserializes every registered
			// serializable class.
			if (ItemStack.class.getName().equals(map.get("=="))) {
				return ItemStack.deserialize(map);
			}
			Map<String, Object> section = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : map.entrySet()) {
				section.put(String.valueOf(e.getKey()), read(e.getValue()));
			}
			return section;
		}
		if (yml instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) yml) {
				list.add(read(o));
			}
			return list;
		}
		return yml;
	}

	/** What snakeyaml writes: item stacks in their stored form. */
	private static Object write(Object value) {
		// Only item stacks are turned into their tagged form; other serializable objects are
		// handed to snakeyaml as they are, whereas Bukkit serializes every
		// ConfigurationSerializable.
		if (value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (value instanceof Map) {
			Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				map.put(e.getKey(), write(e.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) value) {
				list.add(write(o));
			}
			return list;
		}
		return value;
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			this.copyDefaults = value;
			return this;
		}
	}
}
