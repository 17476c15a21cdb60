// Stand-in for the Bukkit API's EntityChangeBlockEvent class: only the members FireUpgrade uses.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class EntityChangeBlockEvent extends Event {
	private final Entity entity;
	private final Block block;

	public EntityChangeBlockEvent(Entity what, Block block) {
		this.entity = what;
		this.block = block;
	}

	public Entity getEntity() {
		return entity;
	}

	public Block getBlock() {
		return block;
	}
}
