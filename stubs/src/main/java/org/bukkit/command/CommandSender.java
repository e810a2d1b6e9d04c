// Stand-in for a Bukkit command sender: the console (op) or a player who is not op.
package org.bukkit.command;

public record CommandSender(boolean op) {
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }
}
