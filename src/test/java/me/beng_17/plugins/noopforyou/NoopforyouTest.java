/*
 * Drives the plugin through the stub Server with text lines such as "Steve op" and checks captured
 * output, op status and the written config file. Each test gets a fresh temporary folder and
 * server, and run clears the captured stdout first, so it returns only the output of its own
 * lines.
 */
package me.beng_17.plugins.noopforyou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NoopforyouTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Player.sendMessage prints to stdout, so redirecting it here lets run capture every
		// message sent to players.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(folder.getRoot());
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString(UTF_8);
	}

	@Test
	public void unlistedOpLosesOpOnJoinBreakAndPlace() throws Exception {
		for (String event : new String[] { "join", "break", "place" }) {
			assertTrue(event, run("Steve op", "Steve " + event).endsWith("fix this.\n"));
			assertFalse(event, server.player("Steve").isOp());
		}
	}

	@Test
	public void addRemoveAndReloadChangeWhoKeepsOp() throws Exception {
		String defaults = "enabled: true\nversion: '1.0'\nallowedops: {}\n";
		Path config = Path.of(folder.getRoot() + "/NoOpForYou/config.yml");
		assertEquals(defaults, Files.readString(config));
		assertTrue(run("Alex op", "Alex /nofy add Alex", "Alex join", "Alex break").contains("Welcome back, Alex!"));
		assertTrue(server.player("Alex").isOp());
		run("Alex /nofy remove Alex");
		assertEquals(defaults, Files.readString(config));
		// Overwriting the file and then running reload shows the plugin rereads allowedops;
		// without the reload, Steve would lose op on join as in the first test.
		Files.writeString(config, "allowedops: {Steve: true}");
		run("Steve op", "Steve /nofy reload", "Steve join");
		assertTrue(server.player("Steve").isOp());
	}

	@Test
	public void onlyOpsGetAnswersAndAddNeedsAName() throws Exception {
		// Bob is not op, so his help request prints nothing, and add with no name prints only the
		// header line.
		assertEquals("[Alex] \u00a76-==\u00a7cNOFY\u00a76==-\n", run("Bob /nofy help", "Alex op", "Alex /nofy add"));
		assertTrue(run("Alex /nofy help", "Alex /nofy version").matches("(?s).*reloads plugin.\n.*Version: \u00a7r1.0\n"));
	}
}
