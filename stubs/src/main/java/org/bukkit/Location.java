// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}

	/** A chunk is 16 blocks wide. */
	public Chunk getChunk() {
		return world.getChunkAt(Math.floorDiv((int) Math.floor(x), 16), Math.floorDiv((int) Math.floor(z), 16));
	}

	@Override
	public String toString() {
		return "x=" + x + " y=" + y + " z=" + z;
	}
}
