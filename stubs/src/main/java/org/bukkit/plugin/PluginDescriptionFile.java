/* Stand-in for the Bukkit API (stubs/): a plug-in's plugin.yml: name, version, main class, depend, commands with aliases. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final List<String> depend = new ArrayList<String>();
	private final Map<String, List<String>> commands = new LinkedHashMap<String, List<String>>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public PluginDescriptionFile(InputStream in) {
		Map<?, ?> yml = (Map<?, ?>) new Yaml().load(in);
		// A missing name, version or main becomes the text "null" here, where Bukkit throws
		// InvalidDescriptionException.
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		depend.addAll(list(yml.get("depend")));
		Map<?, ?> cmds = yml.get("commands") == null ? Collections.emptyMap() : (Map<?, ?>) yml.get("commands");
		for (Map.Entry<?, ?> e : cmds.entrySet()) {
			Map<?, ?> cmd = e.getValue() == null ? Collections.emptyMap() : (Map<?, ?>) e.getValue();
			commands.put(String.valueOf(e.getKey()), list(cmd.get("aliases")));
		}
	}

	private static List<String> list(Object value) {
		List<String> list = new ArrayList<String>();
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add(String.valueOf(o));
			}
		} else if (value != null) {
			list.add(String.valueOf(value));
		}
		return list;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public List<String> getDepend() {
		return depend;
	}

	/** Each command's name with its aliases. */
	public Map<String, List<String>> getCommands() {
		// Bukkit maps each command to all of its plugin.yml properties, but this stub keeps only
		// the aliases.
		return commands;
	}
}
