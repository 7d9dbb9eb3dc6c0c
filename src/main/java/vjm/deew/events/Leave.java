/*
 * Three quit handlers share one PlayerQuitEvent and the plugin's config. QuitUser broadcasts a
 * default leave line for non-op players who hold vjm.default and no leave rank. Leaves broadcasts
 * the line for the lowest-numbered leave rank, from 1 to 30, that a non-op player holds, and
 * LeaveOP broadcasts a separate line for operators. Each announcement goes out through
 * Bukkit.broadcastMessage rather than as the event's quit message, so the handlers do not
 * overwrite each other's output. QuitUser and LeaveOP clear the vanilla quit message on every
 * path, so a player who matches no branch leaves silently.
 */
package vjm.deew.events;

import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import vjm.deew.main.Main;

/**
 * Registered once from Main.EventsRegister, and all three handlers run at the default event
 * priority.
 */
public class Leave implements Listener{
	
	/**
	 * The handlers read this through getConfig() on every quit, so they see the plugin's current
	 * in-memory config rather than a copy taken at construction.
	 */
	private Main plugin;
	
	public Leave(Main plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Default leave message. The toggle is any DefaultLeaveMsg value containing the text "true",
	 * and contains is case-sensitive, so "true" enables it while "True" does not. Every branch
	 * clears the vanilla quit message, whether or not anything is broadcast.
	 */
	@EventHandler
	public void QuitUser(PlayerQuitEvent e){
		
		
		FileConfiguration config = this.plugin.getConfig();
		Player p = e.getPlayer();
		
		if(config.getString("DefaultLeaveMsg").contains("true")){
			// Operators are tested first so they never reach the default message, and any
			// announcement for them comes from LeaveOP.
			if(p.isOp()){
				e.setQuitMessage(null);
			} else if(p.hasPermission("vjm.default") && IntStream.rangeClosed(1, 30).noneMatch(i -> p.hasPermission("vjm.leaverank." + i))){
				// A player with a leave rank gets only the rank message from Leaves.
				e.setQuitMessage(null);
				// Colour codes written with & are turned into section-sign codes and %player%
				// becomes the quitting player's name, so "&7%player% left" is broadcast in grey
				// with the name filled in.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DefaultLeaveMessage").replace("%player%", p.getName())));
			} else {
				// Players without vjm.default land here, and so do players holding any of
				// vjm.leaverank.1 to 30. For example, vjm.default plus vjm.leaverank.5 ends here,
				// and Leaves broadcasts LeaveMessages.5 instead.
				e.setQuitMessage(null);
			}
		} else
			
			e.setQuitMessage(null);
			
			}
	
	/**
	 * Rank leave message. The chain tests vjm.leaverank.1 upward and stops at the first permission
	 * held, so a player with ranks 3 and 12 gets only LeaveMessages.3. A non-op with no rank gets
	 * no broadcast here, and their quit message is left for the other handlers.
	 */
	@EventHandler
	public void Leaves(PlayerQuitEvent e) {
		
		FileConfiguration config = this.plugin.getConfig();
		Player p = e.getPlayer();
		
		// Operators are excluded before the rank tests, so an operator holding a rank permission
		// gets nothing from this handler.
		if(p.isOp()){
			e.setQuitMessage(null);
		} else if(p.hasPermission("vjm.leaverank.1")){
			e.setQuitMessage(null);
			// Each rank N reads the config key LeaveMessages.N with the same & colour and %player%
			// substitution as the default message. When adding a rank, the permission number and
			// the key suffix must match.
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.1").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.2")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.2").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.3")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.3").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.4")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.4").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.5")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.5").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.6")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.6").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.7")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.7").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.8")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.8").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.9")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.9").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.10")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.10").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.11")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.11").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.12")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.12").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.13")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.13").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.14")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.14").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.15")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.15").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.16")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.16").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.17")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.17").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.18")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.18").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.19")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.19").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.20")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.20").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.21")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.21").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.22")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.22").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.23")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.23").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.24")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.24").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.25")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.25").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.26")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.26").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.27")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.27").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.28")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.28").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.29")){
			e.setQuitMessage(null);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.29").replace("%player%", p.getName())));
		} else if(p.hasPermission("vjm.leaverank.30")){
			e.setQuitMessage(null);
			// Rank 30 is the last one checked, so a player whose only rank is higher falls through
			// with no broadcast from this handler.
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveMessages.30").replace("%player%", p.getName())));
		} 
	}
	
    /**
     * Operator leave message, enabled when OpPlayerLeaveMsg contains "true" (case-sensitive). Only
     * operators get the OpPlayerLeaveMessage broadcast. Every path clears the vanilla quit
     * message, so with the toggle off no player's quit shows the server's default line.
     */
    @EventHandler
	public void LeaveOP(PlayerQuitEvent e){
		
		
		FileConfiguration config = this.plugin.getConfig();
		Player p = e.getPlayer();
		
		if(config.getString("OpPlayerLeaveMsg").contains("true")){
			if(p.isOp()){
				e.setQuitMessage(null);
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("OpPlayerLeaveMessage").replace("%player%", p.getName())));
			} else {
				e.setQuitMessage(null);
			}
		} else
			
			e.setQuitMessage(null);
			
			}
	
}
