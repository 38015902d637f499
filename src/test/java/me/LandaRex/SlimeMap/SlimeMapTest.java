/*
 * Runs the plug-in through Host and checks each command, item and setting by the messages,
 * inventories, views and recipes it leaves behind. Each test gets a new data folder and a world
 * with exactly two slime chunks, so the map and checker results below follow from where those two
 * lie. The config helper edits the saved config.yml as text and reloads it before the next step.
 */
package me.LandaRex.SlimeMap;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import me.LandaRex.SlimeMap.a.Main;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Each job through the plug-in as the stand-in host loads it; Steve starts in chunk 0, 0. */
class SlimeMapTest {
	/**
	 * The default noPerm text with its "&c" turned into "§c". reloadReadsTheChangedConfig edits
	 * that same entry.
	 */
	static final String NO_PERM = "§cYou do not have permission to do that.";

	/**
	 * JUnit makes a new empty folder for each test, so config.yml is saved anew from the jar's
	 * defaults every time.
	 */
	@TempDir
	File dataFolder;
	Host host;
	Player steve;

	@BeforeEach
	void start() throws Exception {
		// Only chunks (1, 0) and (0, 2) are slime chunks. The map tests find them one column right
		// of Steve's tile and two rows below it.
		host = new Host(dataFolder, new World((x, z) -> x == 1 && z == 0 || x == 0 && z == 2));
		steve = host.player;
	}

	/**
	 * Throws when the sender has been sent nothing.
	 */
	static String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	/** Edits the data folder's config.yml and reloads it from the console. */
	void config(String from, String to) throws IOException {
		// String.replace changes every match and silently does nothing when from is absent. So
		// from must be unique in the file, or a typo surfaces only as a later failed assertion.
		Path file = dataFolder.toPath().resolve("config.yml");
		Files.writeString(file, Files.readString(file).replace(from, to));
		// Without a leading "/" the command runs from the console, which has every permission.
		host.run("slimemap reload");
	}

	/**
	 * Throws when Steve has no open view.
	 */
	Inventory openMap() {
		return steve.getOpenInventory().getTopInventory();
	}

	String name(int slot) {
		return openMap().getItem(slot).getItemMeta().getDisplayName();
	}

	@Test
	void enablingAddsTheConfiguredRecipes() {
		assertTrue(new File(dataFolder, "config.yml").isFile());
		// Three recipes are added, with the map recipe first. Its key is the lower-cased plug-in
		// name, a colon, then the recipe name.
		assertEquals(3, Bukkit.recipes.size());
		ShapedRecipe recipe = Bukkit.recipes.get(0);
		assertEquals("slimemap:slimemap_slimemap", recipe.getKey().toString());
		assertArrayEquals(new String[] {"SSS", "SPS", "SSS"}, recipe.getShape());
		assertEquals(Map.of('S', Material.SLIME_BALL, 'P', Material.PAPER), recipe.getIngredientMap());
		assertTrue(recipe.getResult().isSimilar(SlimeItem.getItem("SlimeMap")));
		assertTrue(last(Bukkit.getConsoleSender()).endsWith("Plugin enabled !!"));
	}

	@Test
	void aSavedConfigIsKeptAndADisabledRecipeIsNotAdded() throws Exception {
		// The shape line narrows the match to the recipe whose first row is SSS, the map recipe,
		// so only its flag turns false.
		config("      enabled: true\n      shape:\n        line1: 'SSS'", "      enabled: false\n      shape:\n        line1: 'SSS'");
		// A second Host on the same folder finds config.yml already there, so ConfigYMLv2 loads
		// the edited file instead of saving the default.
		host = new Host(dataFolder, host.world);
		assertEquals(List.of("slimemap:slimemap_slimecompass", "slimemap:slimemap_slimechecker"),
			Bukkit.recipes.stream().map(recipe -> recipe.getKey().toString()).toList());
	}

	@Test
	void helpListsTheCommandsToWhoMayUseIt() {
		host.run("/slimemap");
		assertEquals(5, steve.messages.size());
		steve.op = false;
		host.run("/slimemap");
		assertEquals(NO_PERM, last(steve));
	}

	@Test
	void giveToOneselfAndToAnotherPlayer() {
		host.run("/slimemap give checker");
		assertTrue(SlimeItem.getItem("SlimeChecker").isSimilar(steve.getInventory().getItem(0)));
		assertEquals(List.of("§8[§aSlimeMap§8] §r§7You received §aSlime Checker§7."), steve.messages);
		Player alex = new Player("Alex", steve.getLocation());
		Bukkit.players.add(alex);
		// Lower-case alex still finds Alex, because player lookup ignores case.
		host.run("/slimemap give compass alex");
		assertEquals(Material.COMPASS, alex.getInventory().getItem(0).getType());
		assertTrue(last(steve).endsWith("You gave §aSlime Compass §7to §eAlex§7."));
		assertTrue(last(alex).endsWith("You received §aSlime Compass§7."));
	}

	@Test
	void giveRejectsWhatItCannotDo() {
		host.run("slimemap give map");
		// The console's usage line requires a player, while Steve's ends in an optional [player].
		assertEquals("  §8- §7/slimemap give <map|checker> <player>", last(Bukkit.getConsoleSender()));
		host.run("/slimemap give");
		assertTrue(last(steve).endsWith("[player]"));
		host.run("/slimemap give sword");
		assertTrue(last(steve).endsWith("[player]"));
		host.run("/slimemap give map Bob");
		assertTrue(last(steve).endsWith("Player §eBob §cis not online."));
		steve.op = false;
		host.run("/slimemap give map");
		assertEquals(NO_PERM, last(steve));
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	void mapCommandOpensTheMapForANamedPlayer() {
		host.run("slimemap map");
		assertNull(steve.getOpenInventory());
		assertTrue(last(Bukkit.getConsoleSender()).endsWith("map <player>"));
		host.run("slimemap map Bob");
		assertTrue(last(Bukkit.getConsoleSender()).contains("Bob"));
		host.run("slimemap map Steve");
		assertTrue(steve.getOpenInventory().getTitle().startsWith("§2Slime Map"));
	}

	@Test
	void reloadReadsTheChangedConfig() throws IOException {
		config("noPerm: '&cYou do not", "noPerm: '&cYou still do not");
		assertEquals("§8[§aSlimeMap§8] §rPlugin reloaded...", last(Bukkit.getConsoleSender()));
		steve.op = false;
		host.run("/slimemap reload");
		// The edited text reaches a non-op, so reload re-reads messages as well as settings.
		assertEquals("§cYou still do not have permission to do that.", last(steve));
	}

	@Test
	void tabCompletionFollowsWhatIsTyped() {
		org.bukkit.command.PluginCommand command = Main.getPlugin(Main.class).getCommand("slimemap");
		assertEquals(List.of("give", "map", "reload"), command.tabComplete(steve, "slimemap", new String[] {""}));
		// Matching ignores case, so "C" finds checker and compass but not map.
		assertEquals(List.of("checker", "compass"), command.tabComplete(steve, "slimemap", new String[] {"give", "C"}));
		assertEquals(List.of("Steve"), command.tabComplete(steve, "slimemap", new String[] {"give", "map", "s"}));
		assertEquals(List.of("Steve"), command.tabComplete(steve, "slimemap", new String[] {"map", ""}));
		assertEquals(List.of(), command.tabComplete(steve, "slimemap", new String[] {"reload", ""}));
	}

	PlayerInteractEvent rightClick(String item, Action action) {
		// Slot 0 is the held slot by default. The event carries a second result of
		// SlimeItem.getItem.
		steve.getInventory().setItem(0, SlimeItem.getItem(item));
		PlayerInteractEvent event = new PlayerInteractEvent(steve, action, SlimeItem.getItem(item));
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	void slimeCheckerTellsWhetherTheChunkIsASlimeChunk() {
		assertTrue(rightClick("SlimeChecker", Action.RIGHT_CLICK_AIR).isCancelled());
		assertTrue(last(steve).endsWith("You are not in a slime chunk."));
		// x 24 and z 8 lie in chunk (floorDiv(24, 16), floorDiv(8, 16)) = (1, 0), a slime chunk.
		host.run("tp 24 8");
		host.run("use 0");
		assertTrue(last(steve).endsWith("You are in a slime chunk!"));
		steve.op = false;
		assertFalse(rightClick("SlimeChecker", Action.RIGHT_CLICK_BLOCK).isCancelled());
		// Without permission the click is left alone and no third message arrives.
		assertEquals(2, steve.messages.size());
	}

	@Test
	void slimeMapOpensOnRightClickOnly() {
		rightClick("SlimeMap", Action.LEFT_CLICK_AIR);
		assertNull(steve.getOpenInventory());
		steve.op = false;
		rightClick("SlimeMap", Action.RIGHT_CLICK_AIR);
		assertNull(steve.getOpenInventory());
		steve.permissions.add("slimemap.map.use");
		assertTrue(rightClick("SlimeMap", Action.RIGHT_CLICK_AIR).isCancelled());
		assertNotNull(steve.getOpenInventory());
	}

	@Test
	void mapShowsTheChunksAroundThePlayer() {
		host.run("/slimemap map");
		// Mode 1 by default: five rows of nine, with Steve's chunk at slot 24 (row 2, column 6,
		// counting from 0). Row r, column c shows chunk (c - 6, r - 2), so slot 4 is (-2, -2) and
		// slot 42 is (0, 2).
		assertEquals(45, openMap().getSize());
		assertEquals("§f§eSteve §7(chunk 0, 0)", name(24));
		assertEquals("§f§aSlime chunk 1, 0", name(25));
		assertEquals("§f§7Chunk -2, -2", name(4));
		assertEquals("§f§aSlime chunk 0, 2", name(42));
		assertEquals("§fNorth", name(10));
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, openMap().getItem(0).getType());
		host.run("tp 24 8");
		host.run("/slimemap map");
		assertEquals(Material.SLIME_BLOCK, openMap().getItem(24).getType());
	}

	@Test
	void eachModeHasItsOwnLayout() throws IOException {
		// Each edit replaces the mode set by the step before, so these steps must run in this
		// order, starting from the default mode 1.
		config("mode: 1", "mode: 0");
		host.run("/slimemap map");
		assertEquals("§f§eSteve §7(chunk 0, 0)", name(22));
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, openMap().getItem(10).getType());
		config("mode: 0", "mode: 2");
		host.run("/slimemap map");
		// Mode 2 fills all 45 slots with chunks centred on slot 22, so slot 0 is (-4, -2) and slot
		// 44 is (4, 2).
		assertEquals("§f§7Chunk -4, -2", name(0));
		assertEquals("§f§7Chunk 4, 2", name(44));
		config("mode: 2", "mode: 3");
		host.run("/slimemap map");
		assertEquals(54, openMap().getSize());
		assertEquals("§f§eSteve §7(chunk 0, 0)", name(22));
		assertEquals(List.of("§fNorth", "§fSouth", "§fBack to your chunk", "§fWest", "§fEast"),
			List.of(name(47), name(48), name(49), name(50), name(51)));
	}

	@Test
	void mapTurnsWithThePlayerWhenSet() throws IOException {
		config("rotateWithPlayer: false", "rotateWithPlayer: true");
		host.run("tp 8 8 east");
		host.run("/slimemap map");
		// Facing east puts east at the top: (1, 0) sits at slot 15, one row above centre slot 24.
		assertEquals("§f§aSlime chunk 1, 0", name(15));
		host.run("tp 8 8 south");
		host.run("/slimemap map");
		// Facing south, (0, 2) is two rows above the centre.
		assertEquals("§f§aSlime chunk 0, 2", name(6));
		host.run("tp 8 8 west");
		host.run("/slimemap map");
		// Facing west puts east at the bottom: (1, 0) is one row below the centre.
		assertEquals("§f§aSlime chunk 1, 0", name(33));
	}

	@Test
	void arrowsMoveTheMapWithinTheLimit() throws IOException {
		// With a limit of 1 the view may move at most one chunk from Steve on each axis. (1, 1) is
		// allowed, but (2, 1) is refused.
		config("maxNavigationChunkDistance: 10", "maxNavigationChunkDistance: 1");
		host.run("/slimemap map");
		// Slot 20 moves the view one chunk east, so centre slot 24 shows (1, 0).
		host.run("click 20");
		assertEquals("§f§aSlime chunk 1, 0", name(24));
		host.run("click 28");
		assertEquals("§f§7Chunk 1, 1", name(24));
		// A further step east would reach x 2, past the limit, so the view stays and Steve is
		// told.
		host.run("click 20");
		assertEquals("§f§7Chunk 1, 1", name(24));
		assertTrue(last(steve).endsWith("The map cannot go further from you."));
		host.run("click 19");
		assertEquals("§f§eSteve §7(chunk 0, 0)", name(24));
		host.run("click 5");
		assertEquals("§f§eSteve §7(chunk 0, 0)", name(24));
	}

	@Test
	void compassPointsAtASlimeChunkWhileHeld() throws IOException {
		// assertSame below checks that this very object is set back, not merely an equal one.
		var spawn = steve.getCompassTarget();
		host.run("/slimemap give compass");
		host.run("use 1");
		host.run("tick");
		assertSame(spawn, steve.getCompassTarget());
		host.run("use 0");
		host.run("tick");
		// While the compass is held, a tick points it into slime chunk (0, 2).
		assertEquals(List.of(0, 2), List.of(steve.getCompassTarget().getChunk().getX(), steve.getCompassTarget().getChunk().getZ()));
		host.run("use 1");
		host.run("tick");
		assertSame(spawn, steve.getCompassTarget());
		// With justInPlayerHand off, the next tick points the compass even though it is not held.
		config("justInPlayerHand: true", "justInPlayerHand: false");
		host.run("tick");
		assertEquals(2, steve.getCompassTarget().getChunk().getZ());
	}
}
