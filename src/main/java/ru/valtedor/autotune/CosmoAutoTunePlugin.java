/*
 * Applies one of three named presets (view distance, simulation distance and the max entity
 * cramming game rule) to every loaded world, and lets holders of the admin permission switch or
 * reload it through the autotune command. The active preset name is kept in currentMode. At enable
 * and on reload the name is read from the config, then handed to applyMode. applyMode checks the
 * name, saves it back to the config, and only then schedules the world changes.
 */
package ru.valtedor.autotune;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public class CosmoAutoTunePlugin extends JavaPlugin implements TabCompleter {

    /**
     * Lower-cased preset name shown in status messages; applyMode replaces it only when given a
     * recognised name.
     */
    private String currentMode;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        
        if (getCommand("autotune") != null) {
            getCommand("autotune").setTabCompleter(this);
        }

        // The "balanced" default covers a missing key, and lower-casing lets a value like "ECO"
        // match the cases in applyMode.
        this.currentMode = getConfig().getString("mode", "balanced").toLowerCase();
        if (!applyMode(this.currentMode)) applyMode("balanced");
        
        getLogger().info("CosmoAutoTune v1.1.1 (Paper/Folia Ready) started in mode: " + currentMode.toUpperCase());
    }

    /**
     * Применяет настройки мира в строгом соответствии с выбранным режимом.
     */
    public boolean applyMode(String mode) {
        String m = mode.toLowerCase();
        int viewDistance;
        int simDistance;
        int maxCram;

        // Читаем параметры из конфигурации, устанавливая дефолтные вилки значений
        switch (m) {
            case "eco":
                viewDistance = getConfig().getInt("modes.eco.view-distance", 5);
                simDistance = getConfig().getInt("modes.eco.simulation-distance", 4);
                maxCram = getConfig().getInt("modes.eco.max-entity-cramming", 24);
                break;
            case "balanced":
                viewDistance = getConfig().getInt("modes.balanced.view-distance", 7);
                simDistance = getConfig().getInt("modes.balanced.simulation-distance", 6);
                maxCram = getConfig().getInt("modes.balanced.max-entity-cramming", 24);
                break;
            case "ultra":
                viewDistance = getConfig().getInt("modes.ultra.view-distance", 10);
                simDistance = getConfig().getInt("modes.ultra.simulation-distance", 8);
                maxCram = getConfig().getInt("modes.ultra.max-entity-cramming", 24);
                break;
            default:
                return false;
        }

        // The mode is written to the config file before the worlds change, so the next enable
        // starts in the same mode.
        this.currentMode = m;
        getConfig().set("mode", this.currentMode);
        saveConfig();

        // Folia-compatible task scheduling for setting worlds configurations
        Bukkit.getGlobalRegionScheduler().run(this, task -> {
            // The loop runs later as a global region task, so true is returned before the worlds
            // actually change, and only worlds loaded when the task runs are touched.
            for (World world : Bukkit.getWorlds()) {
                world.setViewDistance(viewDistance);
                world.setSimulationDistance(simDistance);
                world.setGameRule(GameRule.MAX_ENTITY_CRAMMING, maxCram);
            }
        });
        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!cmd.getName().equalsIgnoreCase("autotune")) return false;
        if (!sender.hasPermission("cosmoautotune.admin")) {
            return true;
        }

        // Reload re-reads the file, then re-applies the mode it holds; an unrecognised name leaves
        // the active mode in place.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            reloadConfig();
            applyMode(getConfig().getString("mode", "balanced"));
            sender.sendMessage("§a§l[CosmoAutoTune] §fConfiguration reloaded! Active mode: §e" + currentMode.toUpperCase());
            return true;
        }

        // The mode subcommand needs a second argument; "mode" alone falls through to the status
        // output below.
        if (args.length >= 2 && args[0].equalsIgnoreCase("mode")) {
            String requestedMode = args[1].toLowerCase();
            if (applyMode(requestedMode)) {
                // applyMode has already stored the new name in currentMode, which this message
                // reads.
                sender.sendMessage("§a§l[CosmoAutoTune] §fOptimization mode switched to: §e" + currentMode.toUpperCase());
            } else {
                sender.sendMessage("§cAvailable modes: §eeco §7(peak online), §ebalanced §7(default), §eultra §7(high-end)");
            }
            return true;
        }

        sender.sendMessage("§a§l[CosmoAutoTune v1.1.1] §fCurrent mode: §e" + this.currentMode.toUpperCase());
        sender.sendMessage("§7Switch mode: §f/autotune mode <eco | balanced | ultra>");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        if (!sender.hasPermission("cosmoautotune.admin")) return Collections.emptyList();
        // Subcommands are suggested for the first argument, and mode names only after "mode".
        if (args.length == 1) {
            return List.of("mode", "reload");
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("mode")) {
            return List.of("eco", "balanced", "ultra");
        }
        return Collections.emptyList();
    }
}
