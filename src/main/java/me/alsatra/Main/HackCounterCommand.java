/*
 * Answers the hackCounter command from the plugin config: the language setting picks German or
 * English text, and both versions report the ban total that the knockback listener keeps under
 * Banned.Players.
 */
package me.alsatra.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HackCounterCommand implements CommandExecutor {

	
	private MainClass plugin;
	
	public HackCounterCommand(MainClass main) {
		plugin = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (plugin.getConfig().getString("language").equalsIgnoreCase("GERMAN")) {
			sender.sendMessage(
					"§a[§cAntiHack§a]§kfggddfgjgjjdkfkgjjgfjkdkgjfkfkj");
			sender.sendMessage("§a[§cAntiHack§a]Es konnten Bereits §5" + this.plugin.getConfig().getInt("Banned.Players")
					+ " §agebannt werden!");
		} else {
			this.plugin.getConfig().set("language", "ENGLISH");
			sender.sendMessage(
					"§a[§cAntiHack§a]§kfggddfgjgjjdkfkgjjgfjkdkgjfkfkj");
			sender.sendMessage("§a[§cAntiHack§a]There were already §5" + this.plugin.getConfig().getInt("Banned.Players")
					+ " §ahackers will be banned!");
		}
		// Returning true tells Bukkit the command was handled, so no usage text is shown; any
		// arguments are ignored.
		return true;
	}

}
