// Stand-in for the Paper server: three worlds, the plug-in that plugin.yml names, and a console.
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Stream;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static List<World> worlds;

    public static List<World> getWorlds() {
        return worlds;
    }

    /**
     * A new scheduler comes back on each call here, whereas Paper hands out the server's one
     * global scheduler.
     */
    public static GlobalRegionScheduler getGlobalRegionScheduler() {
        return new GlobalRegionScheduler();
    }

    public static void main(String[] args) throws Exception {
        worlds = Stream.of("world", "world_nether", "world_the_end").map(name -> new World(name, new LinkedHashMap<>())).toList();
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            // "player <command>" runs as a non-op player; a Tab asks for completions of the text before it.
            String line = console.nextLine();
            CommandSender sender = new CommandSender(!line.startsWith("player "));
            String[] words = line.substring(sender.op() ? 0 : 7).split("\t", 2)[0].split(" ", -1);
            String[] commandArgs = Arrays.copyOfRange(words, 1, words.length);
            Command command = plugin.getCommand(words[0]);
            if (command == null) {
                System.out.println("Unknown command.");
            } else if (line.contains("\t")) {
                System.out.println(command.tabComplete(sender, words[0], commandArgs));
            } else {
                plugin.onCommand(sender, command, words[0], commandArgs);
            }
        }
    }
}
