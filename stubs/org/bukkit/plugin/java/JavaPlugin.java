// Stand-in for the Bukkit API's JavaPlugin: config.yml in the data folder, with the plug-in's own config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable. */
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			// Defaults and file values share one map, with the file's values overwriting the
			// defaults. Bukkit instead keeps the defaults as a separate configuration, read for
			// keys the file lacks.
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config.load(defaults);
				if (file.exists()) {
					try (InputStream in = new FileInputStream(file)) {
						config.load(in);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return config;
	}
}
