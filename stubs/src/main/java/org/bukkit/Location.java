// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	/**
	 * Returns this Location rather than a Block, as Bukkit would.
	 */
	public Location getBlock() {
		return this;
	}

	public Material getType() {
		return world.getType(getBlockX(), getBlockY(), getBlockZ());
	}

	public Location clone() {
		return new Location(world, x, y, z);
	}
}
