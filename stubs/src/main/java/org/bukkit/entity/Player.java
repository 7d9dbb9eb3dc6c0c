// Stand-in for the Bukkit API (see README): an online player, whose messages the server prints.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final Location location;

	public Player(String name, boolean op, Set<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** An operator holds every permission, anyone else those given to them. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Only this player hears it. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("* " + name + " hears " + sound + " at volume " + volume + ", pitch " + pitch);
	}
}
