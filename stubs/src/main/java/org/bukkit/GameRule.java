// Stand-in for Bukkit's game rules: the one the plug-in sets.
package org.bukkit;

public record GameRule<T>(String name) {
    public static final GameRule<Integer> MAX_ENTITY_CRAMMING = new GameRule<>("maxEntityCramming");
}
