// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plugin whose data folder is plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private File configFile;
  private FileConfiguration config;

  public void setName(String name) {
    configFile = new File("plugins/" + name + "/config.yml");
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /**
   * Bukkit also adds defaults from the jar's own config.yml; this stub reads only the file on
   * disk.
   */
  public void reloadConfig() {
    config = new FileConfiguration();
    try {
      config.load(configFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
