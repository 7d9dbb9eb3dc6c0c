// Stand-in for the Bukkit API (see README): a world, whose effects the server prints.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().print("* lightning effect in " + location);
	}
}
