// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private Server server;
	private Path file;
	private FileConfiguration config;

	public void init(Server server, Path file) throws IOException {
		this.server = server;
		this.file = file;
		// A saved file fully replaces the bundled config; Bukkit keeps that as defaults.
		try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
			config = new FileConfiguration(in);
		}
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save(file);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
