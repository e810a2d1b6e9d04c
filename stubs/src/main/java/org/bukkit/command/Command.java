// Stand-in for a Bukkit plug-in command: its name and tab completer.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    private TabCompleter completer;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer.onTabComplete(sender, this, alias, args);
    }
}
