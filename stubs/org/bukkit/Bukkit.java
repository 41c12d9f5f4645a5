// Stand-in for the Bukkit API (org.bukkit.Bukkit): holds the one server that runs the plugins.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  private static Server server;

  public static Server getServer() {
    return server;
  }

  /**
   * This replaces any earlier server, unlike Bukkit, which throws on a second call.
   */
  public static void setServer(Server newServer) {
    server = newServer;
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }
}
