// Stand-in for the Bukkit API's BlockIgniteEvent class.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
	public BlockIgniteEvent(Block theBlock) {
		super(theBlock);
	}
}
