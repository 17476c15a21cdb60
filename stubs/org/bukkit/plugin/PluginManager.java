// Stand-in for the Bukkit API's PluginManager interface: only the members FireUpgrade uses.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	void registerEvents(Listener listener, Plugin plugin);

	void disablePlugin(Plugin plugin);
}
