// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): the loaded plugins and which of them are enabled.
package org.bukkit.plugin;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Listener;

public class PluginManager {
  private final Map<String, Plugin> plugins = new LinkedHashMap<>();
  private final Set<Plugin> enabled = new HashSet<>();

  public Plugin getPlugin(String name) {
    return plugins.get(name);
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    // the stand-in server fires no events
  }

  public void enablePlugin(String name, Plugin plugin) {
    plugins.put(name, plugin);
    enabled.add(plugin); // enabled before onEnable runs, so that onEnable may disable it
    plugin.onEnable();
  }

  public boolean isPluginEnabled(Plugin plugin) {
    return enabled.contains(plugin);
  }

  public void disablePlugin(Plugin plugin) {
    if (enabled.remove(plugin)) {
      plugin.onDisable();
    }
  }

  public void disablePlugins() {
    // Plugins are disabled here in load order, whereas Bukkit disables them in reverse.
    plugins.values().forEach(this::disablePlugin);
  }
}
