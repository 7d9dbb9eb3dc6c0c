// Stand-in for the Bukkit API (see README): whoever can type a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
