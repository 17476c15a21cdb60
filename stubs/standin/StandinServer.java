// Stand-in for a Bukkit server (no Minecraft server runs here): one world, WorldGuard, and the plug-in that
// plugin.yml names, loaded through a class loader of its own; events, delayed tasks by tick, disabling.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class StandinServer implements Server, PluginManager, BukkitScheduler {
	private static final Logger logger = Logger.getLogger("Minecraft");
	public final StandinWorld world = new StandinWorld(this);
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private long currentTick = 0;
	private int taskCount = 0;

	/** Enables WorldGuard, then loads and enables the plug-in of plugin.yml; data folders go under pluginsFolder. */
	public StandinServer(File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		enable("WorldGuard", new WorldGuardPlugin(), pluginsFolder);
		ClassLoader parent = getClass().getClassLoader();
		URL yml = parent.getResource("plugin.yml");
		Map<String, Object> description = new Yaml().load(yml.openStream());
		String mainClass = (String) description.get("main");
		ClassLoader loader = new PluginClassLoader(new URL(yml, "."), parent, mainClass.substring(0, mainClass.lastIndexOf('.') + 1));
		enable((String) description.get("name"), (JavaPlugin) loader.loadClass(mainClass).newInstance(), pluginsFolder);
	}

	private void enable(String name, JavaPlugin plugin, File pluginsFolder) {
		plugin.init(this, new File(pluginsFolder, name));
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public handler methods are found, where Bukkit also takes the listener's own
		// non-public ones.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new Object[] {plugin, listener, m});
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		// Queued tasks stay and still run, unlike Bukkit, which cancels a disabled plug-in's
		// tasks.
		if (plugins.values().remove(plugin)) {
			for (Object[] h : new ArrayList<Object[]>(handlers)) {
				if (h[0] == plugin) {
					handlers.remove(h);
				}
			}
			plugin.onDisable();
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, without Bukkit's priorities.
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[2];
			boolean skip = m.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled();
			if (m.getParameterTypes()[0].isInstance(event) && !skip) {
				try {
					m.invoke(h[1], event);
				} catch (Exception e) {
					logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to a plug-in", e);
				}
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		long due = currentTick + Math.max(1, delay);
		if (!tasks.containsKey(due)) {
			tasks.put(due, new ArrayList<Runnable>());
		}
		tasks.get(due).add(task);
		return ++taskCount;
	}

	/** Runs n ticks: each runs the tasks due then and moves the falling blocks. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			List<Runnable> due = tasks.remove(currentTick);
			if (due != null) {
				for (Runnable task : due) {
					try {
						task.run();
					} catch (RuntimeException e) {
						logger.log(Level.SEVERE, "A task generated an exception", e);
					}
				}
			}
			world.moveFallingBlocks();
		}
	}

	/** The BlockIgniteEvent, then, unless a listener cancelled it, the block is set to fire. */
	public void ignite(Block block) {
		BlockIgniteEvent event = new BlockIgniteEvent(block);
		callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.FIRE);
		}
	}

	/** The BlockBurnEvent, then, unless a listener cancelled it, the block burns away. */
	public void burn(Block block) {
		BlockBurnEvent event = new BlockBurnEvent(block);
		callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	/** Disables the plug-ins, the last enabled first. */
	public void stop() {
		List<Plugin> enabled = new ArrayList<Plugin>(plugins.values());
		for (int i = enabled.size() - 1; i >= 0; i--) {
			disablePlugin(enabled.get(i));
		}
	}

	/** Defines the classes of the plug-in's package anew, as a server does for each plug-in jar. */
	private static class PluginClassLoader extends URLClassLoader {
		private final String pluginPackage;

		PluginClassLoader(URL root, ClassLoader parent, String pluginPackage) {
			super(new URL[] {root}, parent);
			this.pluginPackage = pluginPackage;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith(pluginPackage)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				return c != null ? c : findClass(name);
			}
		}
	}
}
