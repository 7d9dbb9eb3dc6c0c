/*
 * Announces each joining player with a broadcast from the config, picked by op status and
 * permissions, in place of the vanilla join message. JoinOP covers ops when OpPlayerJoinMsg is on.
 * JoinPlayer covers non-ops by the lowest vjm.joinrank.N they hold, from 1 to 30. JoinUser covers
 * non-ops who hold vjm.default but no rank, when DefaultJoinMsg is on. Each handler reads
 * plugin.getConfig() on the event itself, replaces %player% with the player's name and turns &
 * colour codes into chat colours before it broadcasts to everyone online.
 */
package vjm.deew.events;

import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import vjm.deew.main.Main;

/**
 * Three handlers listen to the same PlayerJoinEvent, and every branch in each of them clears the
 * vanilla join message. At most one of them broadcasts for a player, so each join gets one
 * announcement at most.
 */
public class Join implements Listener {

	/**
	 * Set once by the constructor and used only to fetch the current config on each join.
	 */
	private Main plugin;
	public Join(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void JoinUser(PlayerJoinEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		// The setting is on when its text contains "true", which is case-sensitive, so "true"
		// matches and "TRUE" does not. The key has to be present, because contains is called
		// directly on the value.
		if (config.getString("DefaultJoinMsg").contains("true")) {
			// Ops never get the default message, even if they hold vjm.default; JoinOP handles
			// them.
			if (p.isOp()) {
				e.setJoinMessage(null);
			} else {
				// A non-op holding both vjm.default and a vjm.joinrank.N permission gets only the
				// rank message from JoinPlayer, not this one.
				if (p.hasPermission("vjm.default") && IntStream.rangeClosed(1, 30).noneMatch(i -> p.hasPermission("vjm.joinrank." + i))) {
					e.setJoinMessage(null);
					// For example, with DefaultJoinMessage set to "&e%player% joined" and a player
					// named Steve, the broadcast reads as "Steve joined" in yellow.
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DefaultJoinMessage").replace("%player%", p.getName())));
				} else {
					// Players lacking vjm.default, and ranked players whose message comes from
					// JoinPlayer, are only silenced here.
					e.setJoinMessage(null);
				}
			}
		} else {
			// With the toggle off, nobody gets a default message, but JoinPlayer still announces
			// ranked players because it has no toggle of its own.
			e.setJoinMessage(null);
		}
	}
	@EventHandler
	public void JoinPlayer(PlayerJoinEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		// Ops are left out of the rank chain even if they hold rank permissions, so they get at
		// most JoinOP's message.
		if (p.isOp()) {
			e.setJoinMessage(null);
		} else {
			// The chain stops at the first permission held, so the lowest number wins. A player
			// holding both vjm.joinrank.3 and vjm.joinrank.7 gets JoinMessages.3.
			if (p.hasPermission("vjm.joinrank.1")) {
				e.setJoinMessage(null);
				// Each JoinMessages.N key read in this chain has to be set in the config, because
				// replace is called directly on the value.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.1").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.2")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.2").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.3")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.3").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.4")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.4").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.5")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.5").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.6")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.6").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.7")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.7").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.8")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.8").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.9")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.9").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.10")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.10").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.11")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.11").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.12")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.12").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.13")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.13").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.14")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.14").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.15")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.15").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.16")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.16").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.17")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.17").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.18")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.18").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.19")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.19").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.20")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.20").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.21")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.21").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.22")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.22").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.23")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.23").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.24")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.24").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.25")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.25").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.26")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.26").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.27")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.27").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.28")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.28").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.29")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.29").replace("%player%", p.getName())));
			} else if (p.hasPermission("vjm.joinrank.30")) {
				e.setJoinMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinMessages.30").replace("%player%", p.getName())));
			}
		}
	}
	@EventHandler
	public void JoinOP(PlayerJoinEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		if (config.getString("OpPlayerJoinMsg").contains("true")) {
			if (p.isOp()) {
				e.setJoinMessage(null);
				// OpPlayerJoinMessage has to be set whenever the toggle is on, because %player% is
				// replaced directly on its value.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("OpPlayerJoinMessage").replace("%player%", p.getName())));
			} else {
				// Non-ops are only silenced here; JoinPlayer or JoinUser picks their message.
				e.setJoinMessage(null);
			}
		} else {
			// With the toggle off, ops join with no announcement at all, since the other two
			// handlers skip ops.
			e.setJoinMessage(null);
		}
	}
}
