package me.LandaRex.SlimeMap.a;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file of the plugin's data folder; the jar's default copy is saved there first when the
 * file is missing. Paths are keys joined with ".".
 */
public class ConfigYMLv2 {
    private final Map<?, ?> root;

    /**
     * Reads the file once, so later edits need a new instance. The jar's copy is saved only when
     * no file exists, so an edited file on disk is kept.
     */
    public ConfigYMLv2(String name) {
        Main plugin = Main.getPlugin(Main.class);
        File file = new File(plugin.getDataFolder(), name + ".yml");
        if(!file.exists())
            plugin.saveResource(name + ".yml", false);
        try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // An empty file loads as null and becomes an empty root. A top-level list or scalar
            // fails here with a ClassCastException.
            Map<?, ?> loaded = new Yaml().load(reader);
            root = loaded == null ? new HashMap<>() : loaded;
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the value at path, or null when there is none
     */
    public Object get(String path) {
        Object node = root;
        // Keys match as strings, so "a.b" reads key b under a. A key YAML reads as a number, such
        // as 1, is never found. A path through a list or scalar gives null.
        for(String key : path.split("\\.")) {
            if(!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Turns "&" colour codes into "§" ones.
     */
    public String getStringColored(String path) {
        return colored(getString(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        // A missing or non-number value, even a quoted "5", gives 0; 2.9 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        // Only a YAML boolean true counts; a missing path or the quoted string "true" gives false.
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getList_ColoredString(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if(value instanceof List)
            for(Object line : (List<?>) value)
                list.add(colored(String.valueOf(line)));
        return list;
    }

    /**
     * @return the names of the nodes right under path
     */
    public List<String> getList_Node(String path) {
        Object value = get(path);
        List<String> nodes = new ArrayList<>();
        if(value instanceof Map)
            for(Object key : ((Map<?, ?>) value).keySet())
                nodes.add(String.valueOf(key));
        return nodes;
    }

    private static String colored(String text) {
        // Only 0-9, a-f, k-o and r in either case are turned: "&cHi" becomes "§cHi", while "&x"
        // stays. Null passes through.
        return text == null ? null : text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
