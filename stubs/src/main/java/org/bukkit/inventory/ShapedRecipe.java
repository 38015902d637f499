// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	/**
	 * Accepts any rows, whereas Bukkit requires one to three rows of one to three symbols.
	 */
	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char symbol, Material material) {
		ingredients.put(symbol, material);
	}

	public NamespacedKey getKey() {
		return key;
	}

	public ItemStack getResult() {
		return result;
	}

	public String[] getShape() {
		return shape;
	}

	public Map<Character, Material> getIngredientMap() {
		return ingredients;
	}
}
