// Stand-in for the Bukkit API (see README): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	/** Set by JavaPluginLoader while it creates the plug-in, so that the description is there in its constructor. */
	static PluginDescriptionFile loadingDescription;
	static File loadingFolder;

	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = loadingFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	protected JavaPlugin() {
		description.getCommands().forEach((name, settings) -> commands.put(name,
				new Command(name, settings == null ? null : (String) settings.get("usage"))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** plugins/NAME/ under the server's folder. */
	public File getDataFolder() {
		return dataFolder;
	}

	/** The command that plugin.yml declares under that name, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/** Copies the jar's config.yml into the data folder unless that file exists. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = getResource("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder again, with the jar's config.yml as its defaults. */
	public void reloadConfig() {
		try (InputStream defaults = getResource("config.yml")) {
			config = configFile.exists() ? FileConfiguration.load(Files.newInputStream(configFile.toPath())) : new FileConfiguration();
			config.setDefaults(FileConfiguration.load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
