// Stand-in for the Bukkit API (org.bukkit.entity.Player): a player of the stand-in server; an operator holds every permission.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
  private final String name;
  private final PrintStream out;
  private Location location = new Location("world", 0, 64, 0);
  private boolean op;

  public Player(String name, PrintStream out) {
    this.name = name;
    this.out = out;
  }

  public String getName() {
    return name;
  }

  public void sendMessage(String message) {
    out.println("[" + name + "] " + message);
  }

  public Location getLocation() {
    return location;
  }

  public boolean teleport(Location location) {
    this.location = location;
    out.println("[" + name + "] now stands at " + location);
    return true;
  }

  public void setOp(boolean op) {
    this.op = op;
  }

  /**
   * Ignores the node name and answers only by op, whereas Bukkit also honours permissions granted
   * per node.
   */
  public boolean hasPermission(String name) {
    return op;
  }
}
