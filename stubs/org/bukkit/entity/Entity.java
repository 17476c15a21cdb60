// Stand-in for the Bukkit API's Entity interface: only the member FireUpgrade uses.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Entity {
	void setVelocity(Vector velocity);
}
