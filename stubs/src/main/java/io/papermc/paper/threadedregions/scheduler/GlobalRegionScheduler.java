// Stand-in for Paper's global region scheduler: a task runs at once, then the worlds are shown.
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class GlobalRegionScheduler {
    public void run(JavaPlugin plugin, Consumer<ScheduledTask> task) {
        task.accept(new ScheduledTask() {});
        System.out.println(Bukkit.getWorlds());
    }
}
