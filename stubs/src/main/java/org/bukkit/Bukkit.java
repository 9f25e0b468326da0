// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getScheduler() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static void dispatchCommand(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
	}

	/**
	 * Unlike Bukkit's read-only view, this list accepts additions.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}
}
