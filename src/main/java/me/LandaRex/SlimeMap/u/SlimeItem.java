package me.LandaRex.SlimeMap.u;

import me.LandaRex.SlimeMap.a.ConfigYMLv2;
import me.LandaRex.SlimeMap.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class SlimeItem {

    /**
     * Get the specified item of config.
     * @param item item key under "Items."
     * @return ItemStack
     */
    public static ItemStack getItem(String item) {

        return getConfigItem("Items."+item+".");
    }

    /**
     * Get SlimeMap specified GUI icon.
     * @param item icon key under "Map.icons."
     * @return an GUI ItemStack
     */
    public static ItemStack getMapIcon(String item) {

        return getConfigItem("Map.icons."+item+".");
    }

    public static ItemStack getMapGui(String item) {

        return getConfigItem("Map.gui."+item+".");
    }

    /**
     * Return an item with the options specified in config.
     * @param path config path of the item, ending with "."
     * @return the configured ItemStack
     */
    private static ItemStack getConfigItem(String path) {
        ConfigYMLv2 cfg = Main.getCfg();
        Material mat;

        // Any path containing "SlimeCompass" is always a compass, whatever its "material" key
        // says. Every other item needs a material that names a Material constant, or valueOf
        // throws.
        if(path.contains("SlimeCompass"))
            mat = Material.COMPASS;
        else
            mat = Material.valueOf(cfg.getString(path+"material").toUpperCase());

        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if(cfg.get(path+"name") != null)
            meta.setDisplayName(cfg.getStringColored(path+"name"));
        if(cfg.get(path+"lore") != null)
            meta.setLore(cfg.getList_ColoredString(path+"lore"));
        if(cfg.get(path+"customModel") != null)
            meta.setCustomModelData(cfg.getInt(path+"customModel"));

        // The meta is stored before damage is checked, so name, lore and model data apply even
        // when no damage is set.
        item.setItemMeta(meta);

        // Damage
        // Warning: works only if it's not a skull head or a compass
        if(meta instanceof Damageable)
            if(cfg.get(path+"damage") != null && !path.contains("SlimeCompass")) {
                Damageable dmg = (Damageable) meta;
                dmg.setDamage(cfg.getInt(path+"damage"));
                // Setting the damage changes only the meta object, so it has to be written back to
                // the item.
                item.setItemMeta((ItemMeta) dmg);
            }

        return item;
    }

    /**
     * Register an item recipe if it's enabled in config.
     * @param item item key under "Items."
     */
    public static void registerRecipe(String item) {
        // A missing or false "crafting.enabled" registers nothing.
        if(!Main.getCfg().getBoolean("Items."+item+".crafting.enabled")) return;

        ItemStack result = getItem(item);
        // The key is lowercased, so "SlimeCompass" becomes "slimemap_slimecompass". Two item keys
        // that differ only in case would share a key.
        NamespacedKey key = new NamespacedKey(Main.getPlugin(Main.class), "slimemap_"+item.toLowerCase());
        ShapedRecipe recipe = new ShapedRecipe(key, result);
        recipe.shape(
                Main.getCfg().getString("Items."+item+".crafting.shape.line1"),
                Main.getCfg().getString("Items."+item+".crafting.shape.line2"),
                Main.getCfg().getString("Items."+item+".crafting.shape.line3")
        );

        // Only the first character of each node name is used as the shape symbol. A node named
        // "Ab" binds 'A', and its value must name a Material.
        for(String ingredient : Main.getCfg().getList_Node("Items."+item+".crafting.items"))
            recipe.setIngredient(ingredient.charAt(0), Material.valueOf(Main.getCfg().getString("Items."+item+".crafting.items."+ingredient).toUpperCase()));

        Bukkit.addRecipe(recipe);

        Bukkit.getConsoleSender().sendMessage(Main.prefix+item+" recipe has been added with success!!");
    }
}
