// Stand-in for the Bukkit API's BukkitScheduler interface: only the member FireUpgrade uses.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
