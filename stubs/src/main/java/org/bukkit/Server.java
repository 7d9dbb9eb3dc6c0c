// Stand-in for the Bukkit API (see README): the server's state, printed on one output.
package org.bukkit;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console;

	public Server(PrintStream out) {
		this.out = out;
		this.console = out::println;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** The online players by name. */
	public Map<String, Player> getPlayers() {
		return players;
	}

	/** Every online player and the console receive the message. */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** A line that this server shows, such as a sound or an effect. */
	public void print(String line) {
		out.println(line);
	}
}
