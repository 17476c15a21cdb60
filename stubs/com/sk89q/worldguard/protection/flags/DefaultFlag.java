// Stand-in for WorldGuard's DefaultFlag: the one flag FireUpgrade checks.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
	public static final StateFlag FIRE_SPREAD = new StateFlag();
}
