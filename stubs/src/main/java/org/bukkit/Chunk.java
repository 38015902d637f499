// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit;

/** One object per coordinate of its World, so equals is identity. */
public class Chunk {
	private final int x;
	private final int z;
	private final boolean slime;

	Chunk(int x, int z, boolean slime) {
		this.x = x;
		this.z = z;
		this.slime = slime;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	public boolean isSlimeChunk() {
		return slime;
	}
}
