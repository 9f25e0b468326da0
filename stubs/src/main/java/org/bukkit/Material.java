// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, WEB, LAVA, STATIONARY_LAVA
}
