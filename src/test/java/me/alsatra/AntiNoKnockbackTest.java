/*
 * Loads the plugin from target/classes into an in-process Server, fires damage events, moves
 * players and advances ticks so the plugin's scheduled tasks run. Each test then checks the
 * per-player count the plugin keeps in its config and the text captured from standard output.
 */
package me.alsatra;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class AntiNoKnockbackTest {

	/**
	 * Collects every printed line: console lines are prefixed with [console] and player lines with
	 * the player's name in brackets.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final World world = new World();
	private final Server server = new Server();
	private JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		// Without the saved file the plugin starts from its bundled config.yml, so no counts carry
		// over between tests.
		Files.deleteIfExists(Paths.get("plugins/AntiNoKnockback/config.yml"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugin = server.load(new File("target/classes"));
	}

	private Player join(int x, String... permissions) {
		return new Player("P" + x, new Location(world, x, 64, 0), permissions);
	}

	private void hit(Player player, int x) throws Exception {
		server.callEvent(new EntityDamageByEntityEvent(player));
		player.location = new Location(world, x, 64, 0);
		// Runs any task scheduled within 10 ticks of the hit, and only after the move.
		server.tick(10);
	}

	private int count(Player player) {
		return plugin.getConfig().getInt("NoKnockbackPlayers." + player.getUniqueId() + ".veruche");
	}

	@Test
	public void hackCounterAnswersInEnglishOrGerman() throws Exception {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "hackCounter");
		plugin.getConfig().set("language", "german");
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "hackCounter");
		assertTrue(out.toString("UTF-8").matches("(?s).*There were already §50 .*Es konnten Bereits §50 .*"));
	}

	@Test
	public void countsUpWhenStillAndDownWhenMovedAndSaves() throws Exception {
		Player player = join(0);
		// After each hit the player stands at 3, 3, 3 and then 0, so hits two and three find the
		// player where the previous hit left it.
		for (int x : new int[] { 3, 3, 3, 0 }) {
			hit(player, x);
		}
		// A fresh Server and plugin read the saved file, so this checks that the count was saved.
		plugin = new Server().load(new File("target/classes"));
		assertEquals(1, count(player));
	}

	@Test
	public void the21stCountBansAndReports() throws Exception {
		join(10, "AntiNoKnockback.message");
		Player player = join(0);
		for (int i = 1; i <= 42; i++) {
			hit(player, 0);
			if (i == 21) {
				// Only P10 has the message permission, so only P10 gets the report.
				assertEquals("[console] Banned P0\n[P10] §a[§cAntiHack§a]§5P0 §4Hackt\n", out.toString("UTF-8"));
				out.reset();
				// Hits 22 to 42 are another 21; with both switches off, the asserts below expect
				// no output, no second ban and a count of 0.
				plugin.getConfig().set("BaningPlayers", false);
				plugin.getConfig().set("Message", false);
			}
		}
		assertEquals(0, out.size() + count(player));
		assertEquals(1, plugin.getConfig().getInt("Banned.Players"));
	}

	@Test
	public void noCheckWhereKnockbackCannotWork() throws Exception {
		Material[] blocks = { WATER, STATIONARY_WATER, WEB, LAVA, STATIONARY_LAVA };
		for (int i = 0; i < 5; i++) {
			world.setType(10 * i, 64, 0, blocks[i]);
			join(10 * i);
		}
		world.setType(50, 64, 1, STONE);
		world.setType(109, 64, 0, STONE);
		join(50);
		join(110);
		join(60, "AntiNoKnockback.NoBan");
		join(70).flying = true;
		join(80).ping = 100;
		server.callEvent(new PlayerDeathEvent(join(90)));
		// A non-player entity must be ignored, because an exception from the handler would
		// propagate through callEvent and fail the test.
		server.callEvent(new EntityDamageByEntityEvent(new Object()));
		for (Player player : Bukkit.getOnlinePlayers()) {
			hit(player, player.getLocation().getBlockX());
			assertEquals(player.getName(), 0, count(player));
		}
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(join(100));
		event.cancelled = true;
		server.callEvent(event);
		server.tick(10);
		assertEquals(0, count((Player) event.getEntity()));
	}
}
