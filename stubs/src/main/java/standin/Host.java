// Stand-in for the host server (see README): loads the plug-in from its plugin.yml as a Bukkit
// server would and lets one player act from standard input. No world generation, networking or
// rendering.
package standin;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
	public final World world;
	public final Player player;
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in, then lets the op player "Steve" join at block 8, 8. */
	@SuppressWarnings("unchecked")
	public Host(File dataFolder, World world) throws ReflectiveOperationException {
		Bukkit.reset();
		Map<String, Object> description = new Yaml().load(Host.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only the command names are taken from plugin.yml, so aliases, permissions and usage are
		// ignored here, whereas a Bukkit server also registers a command's declared aliases.
		plugin.init((String) description.get("name"), dataFolder, ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
		this.world = world;
		player = new Player("Steve", new Location(world, 8, 64, 8));
		player.op = true;
		Bukkit.players.add(player);
	}

	/** One line of input, as the README tells. */
	public void run(String line) {
		InventoryView shown = player.getOpenInventory();
		String[] words = line.strip().split(" ");
		switch (words[0]) {
		case "use":
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
			ItemStack item = player.getInventory().getItemInMainHand();
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
					item.getType() == Material.AIR ? null : item));
			break;
		case "click":
			Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[1])));
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(words[1]), 64, Double.parseDouble(words[2])));
			if (words.length > 3) {
				player.facing = BlockFace.valueOf(words[3].toUpperCase());
			}
			break;
		case "tick":
			// Scheduled tasks advance only when a tick line is entered, 20 ticks at a time,
			// whereas a Bukkit server ticks on its own clock about 20 times a second.
			Bukkit.tick(20);
			System.out.println("compass target: " + player.getCompassTarget());
			break;
		case "tab":
			command(player, line.stripLeading().substring(4).replaceFirst("^/", ""), true);
			break;
		default:
			if (line.startsWith("/")) {
				command(player, line.substring(1).strip(), false);
			} else {
				command(Bukkit.getConsoleSender(), line.strip(), false);
			}
		}
		if (player.getOpenInventory() != shown) {
			Inventory inventory = player.getOpenInventory().getTopInventory();
			System.out.println("open inventory: " + player.getOpenInventory().getTitle().replaceAll("§.", ""));
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				System.out.println("  " + slot + ": " + String.valueOf(inventory.getItem(slot)).replaceAll("§.", ""));
			}
		}
	}

	private void command(CommandSender sender, String typed, boolean complete) {
		String[] words = typed.split(" ", -1);
		PluginCommand command = plugin.getCommand(words[0]);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else if (complete) {
			System.out.println("completions: " + command.tabComplete(sender, words[0], args));
		} else {
			command.execute(sender, words[0], args);
		}
	}

	public static void main(String[] args) throws Exception {
		List<List<Integer>> slimeChunks = List.of(List.of(1, 1), List.of(-2, 0), List.of(0, -3), List.of(3, 2));
		Host host = new Host(new File("target/server/plugins/SlimeMap"), new World((x, z) -> slimeChunks.contains(List.of(x, z))));
		System.out.println("Steve (op) is in chunk 0, 0; slime chunks: " + slimeChunks);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				host.run(in.nextLine());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
