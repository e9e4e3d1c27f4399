// Stand-in for a Minecraft server; its main is the start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;
	private Listener listener;

	public Server(File pluginsFolder) throws Exception {
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin and replaces the single stored listener, where Bukkit keeps every
	 * registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = player(words[0]);
		switch (words[1]) {
			case "op" -> player.setOp(true);
			case "join" -> fire(new PlayerJoinEvent(player));
			case "break" -> fire(new BlockBreakEvent(player));
			case "place" -> fire(new BlockPlaceEvent(player));
			default -> plugin.onCommand(player, new Command(words[1].substring(1)), words[1].substring(1),
					Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void fire(Object event) throws Exception {
		for (Method method : listener.getClass().getMethods())
			if (List.of(method.getParameterTypes()).equals(List.of(event.getClass())))
				method.invoke(listener, event);
	}
}
