// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private String name;
	private File dataFolder;

	/** Host side: what the server gives a plug-in it loads from its plugin.yml. */
	public void init(String name, File dataFolder, Iterable<String> commandNames) {
		this.name = name;
		this.dataFolder = dataFolder;
		commandNames.forEach(command -> commands.put(command.toLowerCase(), new PluginCommand(command)));
		plugins.put(getClass(), this);
	}

	public void onEnable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(plugins.get(type));
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Copies a file out of the plug-in's jar into its data folder. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace) {
			return;
		}
		file.getParentFile().mkdirs();
		// A resource missing from the jar gives a NullPointerException in this stub, whereas
		// Bukkit throws IllegalArgumentException.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
