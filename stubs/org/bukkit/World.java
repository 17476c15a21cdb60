// Stand-in for the Bukkit API's World interface: only the members FireUpgrade and the stand-in server use.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public interface World {
	Block getBlockAt(int x, int y, int z);

	boolean createExplosion(Location loc, float power);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);
}
