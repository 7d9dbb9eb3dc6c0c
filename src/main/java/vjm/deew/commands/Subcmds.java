/*
 * Handles the plugin's /vjm command for both the console and players, reading only the first
 * argument and matching it case-insensitively, so extra arguments are ignored. The version, help
 * and reload subcommands each have one branch per sender kind, and ver and rl repeat the same
 * output as version and reload. The console runs reload with no check, while a player needs
 * vjm.admincmds for it. The join handlers in Join call plugin.getConfig() on every join instead of
 * keeping a copy, so after a reload the changed settings apply from the next join on.
 */
package vjm.deew.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vjm.deew.main.Main;

public class Subcmds implements CommandExecutor {

	/**
	 * Set once by the constructor and used only for plugin.version and reloadConfig().
	 */
	private Main plugin;
	public Subcmds(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The console gets its replies through Bukkit's console sender rather than through the
		// sender passed in, so this block never touches a Player.
		if (!(sender instanceof Player)) {
            if (args.length > 0) {
				if (args[0].equalsIgnoreCase("version")) {
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Plugin version: §e"+plugin.version);
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Author: §eMarlo");
					return true;
				}
				// This is an alias for version with identical output, so a change to one block has
				// to be copied to the other.
				if (args[0].equalsIgnoreCase("ver")) {
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Plugin version: §e"+plugin.version);
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Author: §eMarlo");
					return true;
				}
				if (args[0].equalsIgnoreCase("help")) {
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7§m--------------------------");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §bVIPJoinMessage Command Help");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §e");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7- §e/Vjm help §7Plugin help.");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7- §e/Vjm reload §7Reload configuration. (/Vjm rl)");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7- §e/Vjm version §7Plugin current version. (/Vjm ver)");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §e");
					// The version in this help line is literal text and is not read from
					// plugin.version, which the version subcommand prints.
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §bVersion: §73.0 §bAuthor: §7Marlo");
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7§m--------------------------");
					return true;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					// The console is not asked for vjm.admincmds; only the player branch checks
					// that permission.
					plugin.reloadConfig();
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §aPlugin reloaded.");
					return true;
				}
				if (args[0].equalsIgnoreCase("rl")) {
					plugin.reloadConfig();
					Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §aPlugin reloaded.");
					return true;
				} else {
					  Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7The argument does not exist.");
					  Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Type §e/vjm help §7for help.");
					  return true;
				  }
            } else {
            	// Bare /vjm from the console gets only this hint line.
            	Bukkit.getConsoleSender().sendMessage("§c§l[VJM] §7Type §e/vjm help §7for help.");
                return false;
            }
        } else {
        		// This is reached only when the instanceof check above failed to match a
        		// non-player, so the cast holds.
        		Player p = (Player) sender;
        		if (args.length > 0) {
					if (args[0].equalsIgnoreCase("version")) {
						p.sendMessage("§c§l[VJM] §7Plugin version: §e"+plugin.version);
						p.sendMessage("§c§l[VJM] §7Author: §eMarlo");
						return true;
					}
					if (args[0].equalsIgnoreCase("ver")) {
						p.sendMessage("§c§l[VJM] §7Plugin version: §e"+plugin.version);
						p.sendMessage("§c§l[VJM] §7Author: §eMarlo");
						return true;
					}
					if (args[0].equalsIgnoreCase("help")) {
						p.sendMessage("§c§l[VJM] §7§m--------------------------");
						p.sendMessage("§c§l[VJM] §bVIPJoinMessage Command Help");
						p.sendMessage("§c§l[VJM] §e");
						p.sendMessage("§c§l[VJM] §7- §e/Vjm help §7Plugin help.");
						p.sendMessage("§c§l[VJM] §7- §e/Vjm reload §7Reload configuration. (/Vjm rl)");
						p.sendMessage("§c§l[VJM] §7- §e/Vjm version §7Plugin current version. (/Vjm ver)");
						p.sendMessage("§c§l[VJM] §e");
						p.sendMessage("§c§l[VJM] §bVersion: §73.0 §bAuthor: §7Marlo");
						p.sendMessage("§c§l[VJM] §7§m--------------------------");
						return true;
					}
					if (args[0].equalsIgnoreCase("reload")) {
						// A player without vjm.admincmds gets a refusal instead, and nothing is
						// reloaded.
						if (p.hasPermission("vjm.admincmds")) {
							plugin.reloadConfig();
							p.sendMessage("§c§l[VJM] §aPlugin reloaded.");
							return true;
						} else {
							// There is no return here, so control drops out of the chain to the
							// final return true.
							p.sendMessage("§c§l[VJM] §7You do not have permission.");
						}
					} else if (args[0].equalsIgnoreCase("rl")) {
						if (p.hasPermission("vjm.admincmds")) {
							plugin.reloadConfig();
							p.sendMessage("§c§l[VJM] §aPlugin reloaded.");
							return true;
						} else {
							p.sendMessage("§c§l[VJM] §7You do not have permission.");
						}
					} else {
						p.sendMessage("§c§l[VJM] §7The argument does not exist.");
						p.sendMessage("§c§l[VJM] §7Type §e/vjm help §7for help.");
					}
				} else {
					  // A player typing bare /vjm gets the hint and a true result, while the same
					  // input from the console returns false.
					  p.sendMessage("§c§l[VJM] §7Type §e/vjm help §7for help.");
				  }
            // An unmatched first argument also reaches this point, after the same two lines the
            // console gets for it.
            return true;
        }
	}
}
