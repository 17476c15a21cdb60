// Stand-in for WorldGuard's WorldGuardPlugin: one region manager a world, and ignitions and burns cancelled where
// fire-spread is denied; the stand-in server registers it as WorldGuard.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends JavaPlugin implements Listener {
	private final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Creates an empty manager for a world on first request, holding only the regions added
	 * through it, unlike WorldGuard, which loads saved regions.
	 */
	public RegionManager getRegionManager(World world) {
		if (!managers.containsKey(world)) {
			managers.put(world, new RegionManager());
		}
		return managers.get(world);
	}

	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent event) {
		if (!allowsFireSpread(event.getBlock())) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockBurn(BlockBurnEvent event) {
		if (!allowsFireSpread(event.getBlock())) {
			event.setCancelled(true);
		}
	}

	private boolean allowsFireSpread(Block block) {
		return getRegionManager(block.getWorld()).getApplicableRegions(block.getLocation()).allows(DefaultFlag.FIRE_SPREAD);
	}
}
