// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Unlike Bukkit, sets no defaults from the bundled config.yml.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		config.save();
	}
}
