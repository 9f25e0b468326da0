/*
 * Plugin entry point that, on enable, hands this instance to the knockback listener and the
 * hackCounter handler, which share its config.
 */
package me.alsatra.Main;

import me.alsatra.event.Listender.AntiNoKnockbackListender;

import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new AntiNoKnockbackListender(this), this);
		getCommand("hackCounter").setExecutor(new HackCounterCommand(this));
		super.onEnable();
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
	}
	

}
