// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): what the server calls on a plugin.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
  FileConfiguration getConfig();

  void onEnable();

  void onDisable();

  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
