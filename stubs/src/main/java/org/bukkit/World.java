// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public class World {
	private final BiPredicate<Integer, Integer> slimeChunks;
	private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

	/** The maker of the world says which chunk coordinates are slime chunks. */
	public World(BiPredicate<Integer, Integer> slimeChunks) {
		this.slimeChunks = slimeChunks;
	}

	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent(List.of(x, z), k -> new Chunk(x, z, slimeChunks.test(x, z)));
	}
}
