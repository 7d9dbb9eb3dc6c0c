// Stand-in for the Bukkit API (see README): a player goes offline.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player, quitMessage);
	}

	public void setQuitMessage(String quitMessage) {
		setMessage(quitMessage);
	}
}
