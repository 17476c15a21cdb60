// Stand-in for the Bukkit API's BlockBurnEvent class.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockBurnEvent extends BlockEvent implements Cancellable {
	private boolean cancel = false;

	public BlockBurnEvent(Block theBlock) {
		super(theBlock);
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
