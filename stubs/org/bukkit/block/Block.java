// Stand-in for the Bukkit API's Block interface: only the members FireUpgrade uses.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	World getWorld();

	Location getLocation();

	int getX();

	int getY();

	int getZ();

	Material getType();

	int getTypeId();

	byte getData();

	void setType(Material type);

	Block getRelative(BlockFace face);
}
