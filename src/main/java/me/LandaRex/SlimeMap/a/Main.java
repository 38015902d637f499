/*
 * Plugin entry point: on enable it loads the "config" file into a shared static, creates the
 * compass handler, wires the event listener and the "slimemap" command executor and tab completer,
 * registers three item recipes by name, then logs to the console.
 */
package me.LandaRex.SlimeMap.a;

import me.LandaRex.SlimeMap.e.PluginCommand;
import me.LandaRex.SlimeMap.e.PluginEvents;
import me.LandaRex.SlimeMap.e.PluginTabCompleter;
import me.LandaRex.SlimeMap.m.SlimeCompass;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
extends JavaPlugin {
    public static final String prefix = "§8[§aSlimeMap§8] §r";
    /**
     * Static and shared through getCfg; null until onEnable has run.
     */
    private static ConfigYMLv2 config;

    public void onEnable() {
        Main.config = new ConfigYMLv2("config");
        new SlimeCompass();
        Bukkit.getPluginManager().registerEvents(new PluginEvents(), this);
        this.getCommand("slimemap").setExecutor(new PluginCommand());
        this.getCommand("slimemap").setTabCompleter(new PluginTabCompleter());
        
        this.registerRecipes();
        
        Bukkit.getConsoleSender().sendRawMessage(prefix + "Plugin enabled !!");
    }
    
    public static ConfigYMLv2 getCfg() {
        return config;
    }
    
    public static void reloadCfg()
    {
    	// Replaces the reference with a fresh load, so callers that cached the old instance keep
    	// its values.
    	Main.config = new ConfigYMLv2("config");
    }
    
    private void registerRecipes()
    {
    	SlimeItem.registerRecipe("SlimeMap");
    	SlimeItem.registerRecipe("SlimeCompass");
    	SlimeItem.registerRecipe("SlimeChecker");
    }
}
