// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final List<String> permissions;
	public Location location;
	public boolean flying;
	public int ping;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
		Bukkit.getOnlinePlayers().add(this);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// Derived from the name, so equal names share an ID, unlike Bukkit's per-account IDs.
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean isFlying() {
		return flying;
	}

	public Player getHandle() {
		return this;
	}
}
