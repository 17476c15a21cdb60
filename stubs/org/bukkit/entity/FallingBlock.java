// Stand-in for the Bukkit API's FallingBlock interface.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
}
