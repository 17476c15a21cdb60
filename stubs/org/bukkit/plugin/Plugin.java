// Stand-in for the Bukkit API's Plugin interface: only the members the stand-in server uses.
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();

	void onDisable();
}
