// Stand-in for Paper's scheduled task.
package io.papermc.paper.threadedregions.scheduler;

public interface ScheduledTask {
}
