/*
 * Plays a configured sound, or a lightning effect, when a player holding vjm.joinsound joins. The
 * JoinSound config value is matched by substring against a fixed list of sound names, and the
 * first name found decides what happens. A value that matches none of them does nothing.
 */
package vjm.deew.sounds;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import vjm.deew.main.Main;

public class onJoinSound implements Listener{
	
	private Main plugin;
	
	public onJoinSound(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void SoundOnJoin(PlayerJoinEvent e){
		
	    FileConfiguration config = this.plugin.getConfig();
		Player p = e.getPlayer();
		
		if(p.hasPermission("vjm.joinsound")){
			// Any value containing "false" turns the feature off, even if it also names a sound.
			if(!config.getString("JoinSound").contains("false")){
				// Names are tested in the listed order with contains, so a value like
				// "NOTE_BASS_DRUM" still plays NOTE_BASS. A value holding two names plays
				// whichever is tested first.
				if(config.getString("JoinSound").contains("ANVIL_USE")) {
					// playSound reaches only the joining player, at their own location, with
					// volume 1.0 and a pitch argument of 0.0.
					p.playSound(p.getLocation(), Sound.ANVIL_USE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("BLAZE_HIT")){
					p.playSound(p.getLocation(), Sound.BLAZE_HIT, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("AMBIENCE_THUNDER")){
					p.playSound(p.getLocation(), Sound.AMBIENCE_THUNDER, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("CHEST_OPEN")){
					p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("CHEST_CLOSE")){
					p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("DOOR_CLOSE")){
					p.playSound(p.getLocation(), Sound.DOOR_CLOSE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("CHICKEN_EGG_POP")){
					p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("NOTE_BASS")){
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("BAT_HURT")){
					p.playSound(p.getLocation(), Sound.BAT_HURT, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("FIRE_IGNITE")){
					p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("ZOMBIE_HURT")){
					p.playSound(p.getLocation(), Sound.ZOMBIE_HURT, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("BAT_TAKEOFF")){
					p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("CLICK")){
					p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("EXPLODE")){	
					p.playSound(p.getLocation(), Sound.EXPLODE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("GHAST_SCREAM")){
					p.playSound(p.getLocation(), Sound.GHAST_SCREAM, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("GHAST_CHARGE")){
					p.playSound(p.getLocation(), Sound.GHAST_CHARGE, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("GHAST_DEATH")){
					p.playSound(p.getLocation(), Sound.GHAST_DEATH, 1.0F, 0.0F);
				} else if(config.getString("JoinSound").contains("THOR")){
					// THOR is tested last and strikes a lightning effect at the player's location
					// instead of playing a sound. The effect deals no damage and, unlike
					// playSound, is seen and heard by players nearby.
					p.getWorld().strikeLightningEffect(p.getLocation());
				}
			}
		} 
	}
	
}
