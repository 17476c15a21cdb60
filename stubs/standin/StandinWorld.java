// Stand-in for a Minecraft world: sparse blocks (air where unset), explosions, and falling blocks that move and land.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.util.Vector;

public class StandinWorld implements World {
	private final StandinServer server;
	private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	private final List<Falling> falling = new ArrayList<Falling>();

	StandinWorld(StandinServer server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new StandinBlock(this, x, y, z);
	}

	Material getType(int x, int y, int z) {
		Material m = blocks.get(Arrays.asList(x, y, z));
		return m == null ? Material.AIR : m;
	}

	void setType(int x, int y, int z, Material type) {
		if (type == Material.AIR) {
			blocks.remove(Arrays.asList(x, y, z));
		} else {
			blocks.put(Arrays.asList(x, y, z), type);
		}
	}

	/** Sets every block of the cuboid between the two corners. */
	public void fill(int x1, int y1, int z1, int x2, int y2, int z2, Material type) {
		for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
				for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
					setType(x, y, z, type);
				}
			}
		}
	}

	/** Sets every block within power blocks of the centre to air. */
	public boolean createExplosion(Location loc, float power) {
		// Every block in reach becomes air whatever its type; Minecraft weighs blast resistance.
		int r = (int) Math.ceil(power);
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					if (x * x + y * y + z * z <= power * power) {
						setType(loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() + z, Material.AIR);
					}
				}
			}
		}
		return true;
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		Falling f = new Falling(location.clone(), material);
		falling.add(f);
		return f;
	}

	/** One tick: each falling block's velocity y less 0.04, then it moves; it lands on a block that is not transparent. */
	void moveFallingBlocks() {
		for (Falling f : new ArrayList<Falling>(falling)) {
			// No drag here; Minecraft also scales a falling block's velocity by 0.98 each tick.
			f.velocity = new Vector(f.velocity.getX(), f.velocity.getY() - 0.04, f.velocity.getZ());
			Block at = f.location.add(f.velocity.getX(), f.velocity.getY(), f.velocity.getZ()).getBlock();
			if (at.getY() < -64) {
				falling.remove(f);
			} else if (!at.getRelative(BlockFace.DOWN).getType().isTransparent()) {
				falling.remove(f);
				server.callEvent(new EntityChangeBlockEvent(f, at));
				at.setType(f.material);
			}
		}
	}

	/** Layer y as rows of block ids, one a z, over the x and z that hold blocks. */
	public String show(int y) {
		if (blocks.isEmpty()) {
			return "no blocks";
		}
		int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE};
		int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE};
		for (List<Integer> p : blocks.keySet()) {
			min[0] = Math.min(min[0], p.get(0));
			max[0] = Math.max(max[0], p.get(0));
			min[1] = Math.min(min[1], p.get(2));
			max[1] = Math.max(max[1], p.get(2));
		}
		StringBuilder s = new StringBuilder("y " + y + ", x " + min[0] + " to " + max[0] + ":");
		for (int z = min[1]; z <= max[1]; z++) {
			s.append(String.format("%nz %4d:", z));
			for (int x = min[0]; x <= max[0]; x++) {
				s.append(String.format("%4d", getType(x, y, z).getId()));
			}
		}
		return s.toString();
	}

	private static class Falling implements FallingBlock {
		private final Location location;
		private final Material material;
		private Vector velocity = new Vector(0, 0, 0);

		Falling(Location location, Material material) {
			this.location = location;
			this.material = material;
		}

		public void setVelocity(Vector velocity) {
			this.velocity = velocity;
		}
	}
}
