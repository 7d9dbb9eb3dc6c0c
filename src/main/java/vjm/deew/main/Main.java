/*
 * Plugin entry point. On enable it writes the bundled config.yml if it is absent, registers the
 * join, leave and join-sound listeners, binds five command names to Subcmds and records the config
 * file's path.
 */
package vjm.deew.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import vjm.deew.commands.Subcmds;
import vjm.deew.events.Join;
import vjm.deew.events.Leave;
import vjm.deew.sounds.onJoinSound;

public class Main extends JavaPlugin implements Listener {
	
	PluginDescriptionFile pdffile = this.getDescription();
    public String version = pdffile.getVersion();
    public String rutaConfig;
	@Override
		public void onEnable(){
			Bukkit.getConsoleSender().sendMessage("[VIPJoinMessage] Has been enabled.");
			Bukkit.getConsoleSender().sendMessage("[VIPJoinMessage] Author: Kestrel");
			PluginManager pm = Bukkit.getPluginManager();
			pm.registerEvents(this, this);
			// Copies the bundled config.yml into the data folder only when no file exists there,
			// leaving an edited file untouched.
			saveDefaultConfig();
			EventsRegister();
			CommandsRegister();
			ConfigRegister();
	}

	@Override
    public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("[VIPJoinMessage] Has been disabled.");
	    }
	  
	public void EventsRegister(){
		
		final PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new Join(this), this);
		pm.registerEvents(new Leave(this), this);
		pm.registerEvents(new onJoinSound(this), this);
		}
	
		public void ConfigRegister(){
			final File config = new File(this.getDataFolder(),"config.yml");
			this.rutaConfig = config.getPath();
			// Writes the defaults merged into the in-memory config only when the file is missing.
			if (!(config.exists())){
			getConfig().options().copyDefaults(true);
				saveConfig();
		    }
		}
	
		public void CommandsRegister(){
			// Each name must be declared in plugin.yml, since getCommand returns null for unknown
			// names, and each name gets its own Subcmds instance.
			this.getCommand("vjm").setExecutor(new Subcmds(this));
			this.getCommand("vipjoinmessage").setExecutor(new Subcmds(this));
			this.getCommand("kestrel").setExecutor(new Subcmds(this));
			this.getCommand("vipjoinmessages").setExecutor(new Subcmds(this));
			this.getCommand("vjmsg").setExecutor(new Subcmds(this));
	}

}
