/*
 * Each test loads the plug-in from target/classes into a new plugins folder, then drives it by
 * typing console lines such as join, quit, as or a command name. All output lands in one UTF-8
 * buffer, and type() clears it first, so each assertion sees only the lines printed by the lines
 * it typed. config() edits the copied config.yml on disk, and most tests then send a reload
 * command before expecting the change.
 */
package vjm.deew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Loads the plug-in as the stand-in console does, from a fresh plugins folder, and types lines to it. */
class PluginTest {
	/**
	 * Expected lines hold the section sign rather than &, because the & codes in config.yml are
	 * translated before they are printed.
	 */
	private static final String HINT = "§c§l[VJM] §7Type §e/vjm help §7for help.";
	private static final String VERSION = "§c§l[VJM] §7Plugin version: §e3.0";
	private static final String RELOADED = "§c§l[VJM] §aPlugin reloaded.";
	private static final String DENIED = "§c§l[VJM] §7You do not have permission.";

	/**
	 * A fresh empty folder per test makes saveDefaultConfig copy config.yml anew, so an edit made
	 * by one test never reaches another.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	@BeforeEach
	void enable() throws Exception {
		// Console sets Bukkit's static server, so each test replaces the previous test's server.
		console = new Console(new PrintStream(out, true, "UTF-8"), plugins);
		console.enable(new File("target/classes"));
	}

	/** The lines printed while the console runs the given lines. */
	private List<String> type(String... lines) {
		// Clearing first drops the output of enabling and of earlier steps.
		out.reset();
		for (String line : lines) {
			console.handle(line);
		}
		return printed();
	}

	/** The lines printed since out was last reset. */
	private List<String> printed() {
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Splitting an empty string would give one empty line, not an empty list; a trailing
		// newline adds no element because split drops trailing empty strings.
		return printed.isEmpty() ? Arrays.asList() : Arrays.asList(printed.split("\n"));
	}

	/** Sets a top-level key in the data folder's config.yml. */
	private void config(String key, String value) throws Exception {
		Path file = new File(plugins, "VIPJoinMessage/config.yml").toPath();
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// Multiline mode matches the key only at the start of a line, so only that top-level line
		// is rewritten, e.g. JoinSound becomes JoinSound: 'CLICK ANVIL_USE'. If no line matches,
		// the file is left unchanged without any error.
		Files.write(file, text.replaceAll("(?m)^" + key + ": .*$", key + ": '" + value + "'").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesConfigAndRegistersEveryCommandName() {
		assertTrue(new File(plugins, "VIPJoinMessage/config.yml").exists());
		// Console looks up the command by the typed word, so each name in plugin.yml is checked
		// through its own label.
		for (String name : new String[] { "vjm", "vipjoinmessage", "kestrel", "vipjoinmessages", "vjmsg" }) {
			assertEquals(VERSION, type(name + " ver").get(0), name);
		}
		out.reset();
		console.disable();
		assertEquals(Arrays.asList("[VIPJoinMessage] Has been disabled."), printed());
	}

	@Test
	void help() {
		List<String> lines = type("vjm help");
		assertEquals(9, lines.size());
		assertEquals("§c§l[VJM] §bVersion: §73.0 §bAuthor: §7Marlo", lines.get(7));
		type("join Steve");
		// A player's copy is prefixed with [Steve] by Player.sendMessage.
		assertEquals("[Steve] §c§l[VJM] §bVIPJoinMessage Command Help", type("as Steve kestrel help").get(1));
	}

	@Test
	void versionComesFromPluginYml() {
		assertEquals(Arrays.asList(VERSION, "§c§l[VJM] §7Author: §eMarlo"), type("vjm version"));
	}

	@Test
	void consoleReloadTakesUpAnEditedConfig() throws Exception {
		type("join Steve vjm.default");
		config("DefaultJoinMessage", "&aHello %player%");
		assertEquals(Arrays.asList(RELOADED), type("vjm rl"));
		assertTrue(type("join Alex vjm.default").contains("§aHello Alex"));
	}

	@Test
	void wrongUse() {
		// The usage line follows the hint because the executor returned false and Command.execute
		// put the label vjmsg in place of <command>.
		assertEquals(Arrays.asList(HINT, "/vjmsg <help|version|reload>"), type("vjmsg"));
		assertEquals(Arrays.asList("§c§l[VJM] §7The argument does not exist.", HINT), type("vjm nothing"));
		type("join Steve");
		// No usage line is printed here, so the executor returned true for a player sender.
		assertEquals(Arrays.asList("[Steve] " + HINT), type("as Steve vjm"));
		assertEquals(Arrays.asList("[Steve] §c§l[VJM] §7The argument does not exist.", "[Steve] " + HINT), type("as Steve vjm nothing"));
	}

	@Test
	void joinAnnouncementReplacesTheServersLine() {
		// The player's copy comes first, then the console's, in the order that broadcastMessage
		// uses.
		assertEquals(Arrays.asList("[Steve] §7Steve joined the game.", "§7Steve joined the game."), type("join Steve vjm.default"));
	}

	@Test
	void leaveAnnouncementReplacesTheServersLine() {
		type("join Steve vjm.default", "join Alex");
		// Steve still receives his own leave line because Console removes him only after the event
		// is announced.
		assertEquals(Arrays.asList("[Steve] §7Steve left the game.", "[Alex] §7Steve left the game.", "§7Steve left the game."),
				type("quit Steve"));
	}

	@Test
	void joinSound() {
		assertTrue(type("join Steve vjm.joinsound").contains("* Steve hears NOTE_BASS at volume 1.0, pitch 0.0"));
	}

	@Test
	void firstRankHeldWinsAlone() {
		// Permissions go into a HashSet, so the typed order plays no part, and rank 3 wins over
		// rank 7 through the plugin's own order of checks.
		assertEquals(Arrays.asList("[Steve] §6[Rank 3] §eSteve joined the game.", "§6[Rank 3] §eSteve joined the game."),
				type("join Steve vjm.default vjm.joinrank.7 vjm.joinrank.3 vjm.leaverank.7 vjm.leaverank.3"));
		assertEquals(Arrays.asList("[Steve] §6[Rank 3] §eSteve left the game.", "§6[Rank 3] §eSteve left the game."),
				type("quit Steve"));
	}

	@Test
	void operatorsGetOnlyTheOperatorMessageWhileItsToggleHolds() throws Exception {
		// The word op makes the player an operator, and an operator holds every permission,
		// including the join sound.
		assertEquals(Arrays.asList("[Op] §c[OP] §eOp joined the game.", "§c[OP] §eOp joined the game.",
				"* Op hears NOTE_BASS at volume 1.0, pitch 0.0"), type("join Op op"));
		config("OpPlayerLeaveMsg", "false");
		assertEquals(RELOADED, type("vjm reload").get(0));
		// Empty output shows the quit message was set to null, so nothing is broadcast.
		assertEquals(Arrays.asList(), type("quit Op"));
	}

	@Test
	void defaultMessageOffClearsTheServersLineToo() throws Exception {
		config("DefaultJoinMsg", "false");
		assertEquals(Arrays.asList(), type("join Steve vjm.default"));
	}

	@Test
	void playerReloadNeedsAdminPermission() throws Exception {
		type("join Steve vjm.default", "join Admin vjm.admincmds");
		config("DefaultJoinMessage", "&aHello %player%");
		assertEquals(Arrays.asList("[Steve] " + DENIED), type("as Steve vjm reload"));
		// Alex still gets the old line because the refused reload left the loaded config
		// unchanged.
		assertTrue(type("join Alex vjm.default").contains("§7Alex joined the game."));
		assertEquals(Arrays.asList("[Admin] " + RELOADED), type("as Admin vjm rl"));
		assertTrue(type("join Bob vjm.default").contains("§aHello Bob"));
	}

	@Test
	void joinSoundRules() throws Exception {
		config("JoinSound", "CLICK ANVIL_USE");
		assertTrue(type("join Steve vjm.joinsound").contains("* Steve hears ANVIL_USE at volume 1.0, pitch 0.0"));
		assertEquals(Arrays.asList(), type("join Alex"));
		config("JoinSound", "THOR");
		type("vjm rl");
		// The effect lands at the fixed spot where Console places every player who joins.
		assertTrue(type("join Thor vjm.joinsound").contains("* lightning effect in world at 0.0, 64.0, 0.0"));
		config("JoinSound", "false ANVIL_USE");
		type("vjm rl");
		assertEquals(Arrays.asList(), type("join Bob vjm.joinsound"));
	}
}
