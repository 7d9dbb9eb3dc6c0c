// Stand-in for a server (see README): a console that loads one plug-in's jar, enables it and
// runs typed lines: players joining and quitting, and commands from the console or a player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Console {
	private final Server server;
	private final File pluginsFolder;
	private final World world = new World("world");
	private JavaPlugin plugin;

	public Console(PrintStream out, File pluginsFolder) {
		this.server = new Server(out);
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(server);
	}

	/** Loads the plug-in from its jar (or classes folder) and enables it. */
	public void enable(File file) throws Exception {
		plugin = JavaPluginLoader.loadPlugin(file, pluginsFolder);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Runs one typed line; false once it is stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "stop":
			return false;
		case "join":
			int from = words.length > 2 && words[2].equals("op") ? 3 : 2;
			Player player = new Player(words[1], from == 3, new HashSet<>(Arrays.asList(words).subList(from, words.length)),
					new Location(world, 0, 64, 0));
			server.getPlayers().put(player.getName(), player);
			announce(new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game"));
			break;
		case "quit":
			announce(new PlayerQuitEvent(online(words[1]), "§e" + words[1] + " left the game"));
			server.getPlayers().remove(words[1]);
			break;
		case "as":
			command(online(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		default:
			command(server.getConsoleSender(), words);
		}
		return true;
	}

	private Player online(String name) {
		Player player = server.getPlayers().get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** Every handler gets the event; the message still set afterwards is broadcast. */
	private void announce(PlayerEvent event) {
		server.getPluginManager().callEvent(event);
		if (event.getMessage() != null) {
			server.broadcastMessage(event.getMessage());
		}
	}

	private void command(CommandSender sender, String[] words) {
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** java -jar STAND-IN.jar PLUGIN.jar: plugins/ lies in the working directory. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Console console = new Console(out, new File("plugins"));
		console.enable(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!console.handle(line)) {
					break;
				}
			} catch (RuntimeException e) {
				out.println("Error: " + e.getMessage());
			}
		}
		console.disable();
	}
}
