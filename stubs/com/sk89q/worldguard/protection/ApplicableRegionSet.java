// Stand-in for WorldGuard's ApplicableRegionSet: the regions at a place, each of which denies fire-spread.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class ApplicableRegionSet {
	private final int fireSpreadDenyingRegions;

	public ApplicableRegionSet(int fireSpreadDenyingRegions) {
		this.fireSpreadDenyingRegions = fireSpreadDenyingRegions;
	}

	public boolean allows(StateFlag flag) {
		return flag != DefaultFlag.FIRE_SPREAD || fireSpreadDenyingRegions == 0;
	}
}
