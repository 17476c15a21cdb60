// Stand-in for the Bukkit API's Material enum: the blocks the default config and the tree search name, and STONE.
package org.bukkit;

public enum Material {
	AIR(0, true), STONE(1, false), GRASS(2, false), WOOD(5, false), LOG(17, false), LEAVES(18, false),
	LONG_GRASS(31, true), FIRE(51, true), LEAVES_2(161, false), LOG_2(162, false);

	private final int id;
	private final boolean transparent;

	Material(int id, boolean transparent) {
		this.id = id;
		this.transparent = transparent;
	}

	public int getId() {
		return id;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
