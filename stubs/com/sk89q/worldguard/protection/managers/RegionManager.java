// Stand-in for WorldGuard's RegionManager: cuboid regions that deny fire-spread.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionManager {
	private final List<int[]> regions = new ArrayList<int[]>();

	/** Adds the cuboid between the two corners, both included, as a region that denies fire-spread. */
	public void addFireSpreadDenyingRegion(int x1, int y1, int z1, int x2, int y2, int z2) {
		regions.add(new int[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)});
	}

	public ApplicableRegionSet getApplicableRegions(Location loc) {
		int[] p = {loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()};
		int count = 0;
		for (int[] r : regions) {
			if (r[0] <= p[0] && p[0] <= r[3] && r[1] <= p[1] && p[1] <= r[4] && r[2] <= p[2] && p[2] <= r[5]) {
				count++;
			}
		}
		return new ApplicableRegionSet(count);
	}
}
