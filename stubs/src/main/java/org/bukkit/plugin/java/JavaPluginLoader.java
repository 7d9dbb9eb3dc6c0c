// Stand-in for the server's part (see README): loads a plug-in's main class from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/**
	 * Reads plugin.yml from the jar (or classes folder), loads its main class with a class loader
	 * whose parent holds this API, and creates it with plugins/NAME/ as its data folder.
	 */
	public static JavaPlugin loadPlugin(File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			JavaPlugin.loadingDescription = new PluginDescriptionFile(in);
		}
		JavaPlugin.loadingFolder = new File(pluginsFolder, JavaPlugin.loadingDescription.getName());
		return (JavaPlugin) loader.loadClass(JavaPlugin.loadingDescription.getMain()).getDeclaredConstructor().newInstance();
	}
}
