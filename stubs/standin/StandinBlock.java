// Stand-in for a Minecraft block: a place in the stand-in world, equal to another block at the same place.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class StandinBlock implements Block {
	private final StandinWorld world;
	private final int x;
	private final int y;
	private final int z;

	StandinBlock(StandinWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public int getTypeId() {
		return getType().getId();
	}

	/**
	 * Always 0 in this stub, unlike Bukkit, where it returns the data value stored with the block.
	 */
	public byte getData() {
		return 0;
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StandinBlock && ((StandinBlock) o).world == world && ((StandinBlock) o).x == x && ((StandinBlock) o).y == y && ((StandinBlock) o).z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
