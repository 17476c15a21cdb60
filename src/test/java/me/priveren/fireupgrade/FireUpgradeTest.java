package me.priveren.fireupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import standin.StandinServer;
import standin.StandinWorld;

/** Each case starts the stand-in server as the console does, on a grass field over stone, with its own config.yml. */
public class FireUpgradeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File plugins;
	private StandinServer server;
	private StandinWorld world;

	/** Without explosions, and with every spread exactly 10 ticks after its fire is lit; null writes no config. */
	private void start(String config) throws Exception {
		// A new empty folder on every call, so a second start in the same case never reads the
		// config.yml written for the first.
		plugins = folder.newFolder();
		if (config != null) {
			new File(plugins, "FireUpgrade").mkdirs();
			// A case's own keys come after these, so overriding one of them, as with burnSpeedMin
			// or doRandomExplosions below, relies on the YAML reader keeping the later of two
			// equal keys.
			Files.write(new File(plugins, "FireUpgrade/config.yml").toPath(), ("doRandomExplosions: false\nburnSpeedMin: 10\nburnSpeedMax: 11\n" + config).getBytes());
		}
		server = new StandinServer(plugins);
		world = server.world;
		// A 17 by 17 field, from -8 to 8 on x and z: stone at y -1, grass at y 0, air everywhere
		// above.
		world.fill(-8, -1, -8, 8, -1, 8, Material.STONE);
		world.fill(-8, 0, -8, 8, 0, 8, Material.GRASS);
	}

	private void denyFireSpread(int x1, int y1, int z1, int x2, int y2, int z2) {
		((WorldGuardPlugin) server.getPlugin("WorldGuard")).getRegionManager(world).addFireSpreadDenyingRegion(x1, y1, z1, x2, y2, z2);
	}

	private Material type(int x, int y, int z) {
		return world.getBlockAt(x, y, z).getType();
	}

	private void ignite(int x, int y, int z) {
		server.ignite(world.getBlockAt(x, y, z));
	}

	/** Logs 17 at x 0, z 0 from y 1 to 3, leaves 18 on its four sides at y 3 and from z -1 to 1 at y 4; its lowest log burns. */
	private void burnTree() {
		world.fill(-1, 3, 0, 1, 3, 0, Material.LEAVES);
		world.fill(0, 3, -1, 0, 4, 1, Material.LEAVES);
		// The logs go in after the leaves so that (0,3,0), which both leaf fills cover, ends as a
		// log. That gives 3 logs and 7 leaves, and once the lowest log burns, 9 blocks stand above
		// it.
		world.fill(0, 1, 0, 0, 3, 0, Material.LOG);
		server.burn(world.getBlockAt(0, 1, 0));
	}

	/**
	 * Coordinates are stored as lists, so the set compares them by value. y starts at 0, so the
	 * stone layer is never counted.
	 */
	private Set<List<Integer>> cells(Material type, int fromX) {
		Set<List<Integer>> cells = new HashSet<List<Integer>>();
		for (int x = fromX; x <= 8; x++) {
			for (int y = 0; y <= 6; y++) {
				for (int z = -8; z <= 8; z++) {
					if (type(x, y, z) == type) {
						cells.add(Arrays.asList(x, y, z));
					}
				}
			}
		}
		return cells;
	}

	@Test
	public void enableWritesAndReadsConfigAndDisableLogsFallingBlocks() throws Exception {
		final List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Added before any start, because the config warning and the disable messages are logged
		// while plug-ins are enabled and stopped. The finally removes it because every case shares
		// this logger.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			start(null);
			assertTrue(new File(plugins, "FireUpgrade/config.yml").exists());
			// abc must be reported without stopping the plug-in: fire is still expected at (2,1,0)
			// after the spread at tick 10.
			start("burnableIDS: [abc, 2]");
			ignite(0, 1, 0);
			server.tick(10);
			assertEquals(Material.FIRE, type(2, 1, 0));
			assertTrue(log.contains("[FireUpgrade] abc is not a valid block id."));
			burnTree();
			// Stopping disables FireUpgrade first, then WorldGuard; the FallingBlocks line is
			// expected from that disable.
			server.stop();
			assertTrue(log.contains("[FireUpgrade] FallingBlocks: 9"));
			log.clear();
			// Cleared so that the messages below can only come from this third start.
			start("enable: false");
			assertTrue(log.contains("FireUpgrade is set not to enable!"));
			assertTrue(log.contains("Disabling: FireUpgrade"));
			ignite(0, 1, 0);
			server.tick(10);
			assertEquals(Material.AIR, type(1, 1, 0));
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
	}

	@Test
	public void igniteLightsTheAirBesideUnlessStartOnIgniteIsOffOrItIsCancelled() throws Exception {
		start("");
		ignite(0, 1, 0);
		// The four sides and the top of the lit block; the grass below it is not checked.
		for (int[] p : new int[][] {{1, 1, 0}, {-1, 1, 0}, {0, 1, 1}, {0, 1, -1}, {0, 2, 0}}) {
			assertEquals(Material.FIRE, type(p[0], p[1], p[2]));
		}
		start("startOnIgnite: false");
		ignite(0, 1, 0);
		assertEquals(Material.AIR, type(1, 1, 0));
		start("enableWorldGuard: false");
		denyFireSpread(-2, 0, -2, 2, 2, 2);
		ignite(0, 1, 0);
		assertEquals(Material.AIR, type(1, 1, 0));
	}

	@Test
	public void burnLightsTheAirBesideTheBurningBlockUnlessItIsCancelled() throws Exception {
		start("startOnIgnite: false");
		world.getBlockAt(0, 1, 0).setType(Material.WOOD);
		world.getBlockAt(1, 1, 0).setType(Material.STONE);
		server.burn(world.getBlockAt(0, 1, 0));
		assertEquals(Material.FIRE, type(-1, 1, 0));
		assertEquals(Material.FIRE, type(0, 2, 0));
		assertEquals(Material.STONE, type(1, 1, 0));
		start("startOnIgnite: false\nenableWorldGuard: false");
		denyFireSpread(-2, 0, -2, 2, 2, 2);
		// (0,0,0) lies in the denied cuboid, so the burn is cancelled and nothing above it is lit,
		// even with enableWorldGuard off.
		server.burn(world.getBlockAt(0, 0, 0));
		assertEquals(Material.AIR, type(0, 1, 0));
	}

	@Test
	public void spreadFollowsBurnableGroundRemoveFireWhenSpreadAndFireMax() throws Exception {
		start("");
		// Grass now ends at x 2. After 50 ticks the fire has burned that grass and lit the air at
		// x 3 beside it, but goes no further over the stone.
		world.fill(3, 0, -8, 8, 0, 8, Material.STONE);
		ignite(0, 1, 0);
		server.tick(50);
		assertEquals(Material.FIRE, type(2, 0, 0));
		assertEquals(Material.FIRE, type(3, 1, 0));
		assertEquals(Material.AIR, type(4, 1, 0));
		start("removeFireWhenSpread: true");
		ignite(0, 1, 0);
		server.tick(10);
		// After the one spread at tick 10, the first fire beside the lit block is gone while the
		// fire it spread to still burns.
		assertEquals(Material.AIR, type(1, 1, 0));
		assertEquals(Material.FIRE, type(2, 1, 0));
		start("fireMax: 0");
		ignite(0, 1, 0);
		server.tick(50);
		// With fireMax 0, neither the grass below nor the air two blocks away catches fire.
		assertEquals(Material.GRASS, type(1, 0, 0));
		assertEquals(Material.AIR, type(2, 1, 0));
	}

	@Test
	public void spreadBurnsThePlankDirectlyBelow() throws Exception {
		start("");
		world.fill(-8, 0, -8, 8, 0, 8, Material.STONE);
		// Planks at (0,0,0) and (0,0,-1). The ignite below lights (0,1,0), which stands only over
		// the first plank, so the plank under unlit air must stay wood.
		world.fill(0, 0, -1, 0, 0, 0, Material.WOOD);
		ignite(1, 1, 0);
		server.tick(15);
		assertEquals(Material.FIRE, type(0, 0, 0));
		assertEquals(Material.WOOD, type(0, 0, -1));
	}

	@Test
	public void burningLogFellsTheTreeAboveUnlessItTouchesStone() throws Exception {
		start("");
		burnTree();
		assertEquals(Material.FIRE, type(0, 3, 0));
		assertEquals(Material.FIRE, type(1, 3, 0));
		start("burnFallingTrees: false");
		burnTree();
		assertEquals(Material.AIR, type(0, 3, 0));
		start("fallingTrees: false");
		burnTree();
		assertEquals(Material.LOG, type(0, 3, 0));
		start("");
		// This stone touches the leaf at (1,3,0), so the tree must not fall.
		world.getBlockAt(2, 3, 0).setType(Material.STONE);
		burnTree();
		assertEquals(Material.LOG, type(0, 3, 0));
	}

	@Test
	public void felledBlocksLandAndSetFireAround() throws Exception {
		// Spread now waits past 200 ticks, so any new fire within the 40 ticks below can only come
		// from felled blocks landing.
		start("burnSpeedMin: 200\nburnSpeedMax: 201");
		burnTree();
		Set<List<Integer>> fire = cells(Material.FIRE, -8);
		server.tick(40);
		assertFalse(cells(Material.LOG, -8).isEmpty());
		Set<List<Integer>> lit = cells(Material.FIRE, -8);
		lit.removeAll(fire);
		assertFalse(lit.isEmpty());
	}

	@Test
	public void explosionChanceOneBlowsHolesOnlyWithRandomExplosions() throws Exception {
		start("explosionChance: 1");
		ignite(0, 1, 0);
		// The fixed doRandomExplosions: false holds here, so even with chance 1 the grass under
		// the fire stays.
		assertEquals(Material.GRASS, type(0, 0, 0));
		start("doRandomExplosions: true\nexplosionChance: 1");
		ignite(0, 1, 0);
		assertEquals(Material.AIR, type(0, 0, 0));
	}

	@Test
	public void worldGuardRegionGetsNoFireUnlessDisabledInConfig() throws Exception {
		for (boolean enabled : new boolean[] {true, false}) {
			start("enableWorldGuard: " + enabled);
			denyFireSpread(2, -8, -8, 8, 8, 8);
			ignite(0, 1, 0);
			server.tick(50);
			// Enabled, no fire may reach x 2 to 8; disabled, some fire is expected there.
			assertEquals(enabled, cells(Material.FIRE, 2).isEmpty());
		}
	}
}
