// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

public class World {

	private final Map<List<Integer>, Material> blocks = new HashMap<>();

	public void setType(int x, int y, int z, Material type) {
		blocks.put(Arrays.asList(x, y, z), type);
	}

	public Material getType(int x, int y, int z) {
		// Unset blocks read as AIR; no terrain is generated.
		return blocks.getOrDefault(Arrays.asList(x, y, z), Material.AIR);
	}
}
