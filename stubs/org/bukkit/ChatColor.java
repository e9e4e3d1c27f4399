// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), YELLOW('e'), GREEN('a'), AQUA('b'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
