// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GOLD, RED, YELLOW, GREEN, AQUA, RESET;

	public String toString() {
		return "\u00a7" + "6ceabr".charAt(ordinal());
	}
}
