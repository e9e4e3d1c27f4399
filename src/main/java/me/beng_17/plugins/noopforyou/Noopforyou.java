/*
 * Strips operator status from any player not whitelisted in the plugin config while the config's
 * "enabled" flag is true. The check runs when a player joins, breaks a block or places a block, so
 * an op granted mid-session is caught at that player's next build action. The config, with its
 * "enabled" flag and its "allowedops" section keyed by player name, is the only shared state. The
 * /nofy command edits that section and reloads the config.
 */
package me.beng_17.plugins.noopforyou;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Noopforyou extends JavaPlugin implements Listener {
	public final Logger log = Logger.getLogger("Minecraft");

	public void onDisable() {
	}

	public void onEnable() {
		// Registering this instance is what lets the three event handlers below run; without it
		// nobody is ever de-opped.
		getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving writes any default keys missing on disk into the config
		// file.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		log.info("[NOFY] Is enabled: " + this.getConfig().getString("enabled"));
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		// A missing key reads as false, so while enabled, any player not listed under allowedops
		// loses OP. Keys are player names, matched exactly as written.
		if (this.getConfig().getBoolean("allowedops." + playername) == true) {
			player.sendMessage("Welcome back, " + player.getDisplayName() + "!");
		} else if (this.getConfig().getBoolean("enabled") && player.isOp()) {
			player.setOp(false);
			player.sendMessage("Sorry " + player.getDisplayName() + ", You are not permitted to have OP. Please contact the server plugin manager to fix this.");
			log.severe("[NoOpForYou!] Caught " + playername +  " with OP, And was De-Opped.");
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		// This is the same test as on join, minus the greeting. The event is not cancelled, so the
		// block still breaks even when the player is de-opped.
		if (this.getConfig().getBoolean("allowedops." + playername) == false && this.getConfig().getBoolean("enabled") && player.isOp()) {
			player.setOp(false);
			player.sendMessage("Sorry " + player.getDisplayName() + ", You are not permitted to have OP. Please contact the server plugin manager to fix this.");
			log.severe("[NoOpForYou!] Caught " + playername +  " with OP, And was De-Opped.");
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		// As with breaking, the placement itself still goes through.
		if (this.getConfig().getBoolean("allowedops." + playername) == false && this.getConfig().getBoolean("enabled") && player.isOp()) {
			player.setOp(false);
			player.sendMessage("Sorry " + player.getDisplayName() + ", You are not permitted to have OP. Please contact the server plugin manager to fix this.");
			log.severe("[NoOpForYou!] Caught " + playername +  " with OP, And was De-Opped.");
		}
	}

	/**
	 * Each subcommand is a separate check, so replies add up. For example, "/nofy help" from a
	 * sender holding both "noopforyou" and "noopforyou.help" gets the banner and then the help
	 * lines. Returning true means Bukkit never shows a usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("noopforyou") && cmd.getName().equalsIgnoreCase("nofy")) {
			sender.sendMessage(ChatColor.GOLD + "-==" + ChatColor.RED + "NOFY" + ChatColor.GOLD + "==-");
		}

		// The args.length check comes before any read of args[0], so a bare "/nofy" shows only the
		// banner.
		if (sender.hasPermission("noopforyou.help") && cmd.getName().equalsIgnoreCase("nofy") && args.length > 0 && args[0].equalsIgnoreCase("help")) {
			sender.sendMessage(ChatColor.GOLD + "NoOpForYou Commands!");
			sender.sendMessage(ChatColor.YELLOW + "/nofy help - Shows Help.");
			sender.sendMessage(ChatColor.YELLOW + "/nofy version - Gets current version.");
			sender.sendMessage(ChatColor.YELLOW + "/nofy reload - reloads plugin.");

		}
		if (sender.hasPermission("noopforyou.reload") && cmd.getName().equalsIgnoreCase("nofy") && args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			this.reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "Reloaded Config!");
		}

		if (sender.hasPermission("noopforyou.add") && cmd.getName().equalsIgnoreCase("nofy") && args.length > 1 && args[0].equalsIgnoreCase("add")) {
			// The name is stored exactly as typed, and lookups are exact, so it must match the
			// player's name as written.
			this.getConfig().set("allowedops." + args[1], true);
			this.saveConfig();
			this.reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "Successfully added " + args[1] + " to the list.");
		}

		if (sender.hasPermission("noopforyou.remove") && cmd.getName().equalsIgnoreCase("nofy") && args.length > 1 && args[0].equalsIgnoreCase("remove")) {
			// Setting the key to null deletes it, so the player then reads as not allowed.
			this.getConfig().set("allowedops." + args[1], null);
			this.saveConfig();
			this.reloadConfig();
			sender.sendMessage(ChatColor.RED + "Successfully removed " + args[1] + " to the list");
		}

		if (sender.hasPermission("noopforyou.version") && cmd.getName().equalsIgnoreCase("nofy") && args.length > 0 && args[0].equalsIgnoreCase("version")) {
			// The version shown comes from the config's "version" key.
			sender.sendMessage(ChatColor.AQUA + "Version: " + ChatColor.RESET + this.getConfig().getString("version"));
		}

		return true;
	}
}
