// Stand-in for a Bukkit world: keeps its settings and shows them.
package org.bukkit;

import java.util.Map;

public record World(String name, Map<String, Object> settings) {
    public void setViewDistance(int viewDistance) {
        settings.put("view-distance", viewDistance);
    }

    public void setSimulationDistance(int simulationDistance) {
        settings.put("simulation-distance", simulationDistance);
    }

    public <T> void setGameRule(GameRule<T> rule, T value) {
        settings.put(rule.name(), value);
    }
}
