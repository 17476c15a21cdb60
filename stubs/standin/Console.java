// The start: the stand-in server with WorldGuard and FireUpgrade, driven by commands read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Material;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class Console {
	private static final String USAGE = "usage: fill x1 y1 z1 x2 y2 z2 ID | region x1 y1 z1 x2 y2 z2 | ignite x y z | burn x y z | tick N | show Y | stop";

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		StandinServer server = new StandinServer(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(server, line.trim().split("\\s+"));
			} catch (IllegalArgumentException e) {
				System.out.println(USAGE);
			}
		}
		server.stop();
	}

	private static void run(StandinServer server, String[] w) {
		int[] n = new int[w.length - 1];
		for (int i = 0; i < n.length; i++) {
			n[i] = Integer.parseInt(w[i + 1]);
		}
		String command = w[0] + " " + n.length;
		if (command.equals("fill 7") && Material.getMaterial(n[6]) != null) {
			server.world.fill(n[0], n[1], n[2], n[3], n[4], n[5], Material.getMaterial(n[6]));
		} else if (command.equals("region 6")) {
			((WorldGuardPlugin) server.getPlugin("WorldGuard")).getRegionManager(server.world).addFireSpreadDenyingRegion(n[0], n[1], n[2], n[3], n[4], n[5]);
		} else if (command.equals("ignite 3")) {
			server.ignite(server.world.getBlockAt(n[0], n[1], n[2]));
		} else if (command.equals("burn 3")) {
			server.burn(server.world.getBlockAt(n[0], n[1], n[2]));
		} else if (command.equals("tick 1")) {
			server.tick(n[0]);
		} else if (command.equals("show 1")) {
			System.out.println(server.world.show(n[0]));
		} else {
			throw new IllegalArgumentException(w[0]);
		}
	}
}
