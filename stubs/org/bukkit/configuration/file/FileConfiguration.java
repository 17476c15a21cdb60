// Stand-in for the Bukkit API's FileConfiguration: flat YAML read with snakeyaml, later loads over earlier ones.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Top-level keys only; Bukkit also resolves dotted paths into sections.
	 */
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void load(InputStream in) {
		Map<String, Object> read = new Yaml().load(in);
		if (read != null) {
			values.putAll(read);
		}
	}

	public boolean getBoolean(String path) {
		Object v = values.get(path);
		return v instanceof Boolean ? (Boolean) v : false;
	}

	public int getInt(String path) {
		Object v = values.get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	/** Numbers and other scalars in the list are turned into strings. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object v = values.get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
}
