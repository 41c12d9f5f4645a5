// Stand-in for the Bukkit API (org.bukkit.Location): a point in a world, stored in a config as a map.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class Location {
  private final String world;
  /**
   * There is no pitch or yaw, unlike Bukkit's Location, so facing is not stored.
   */
  private final double x, y, z;

  public Location(String world, double x, double y, double z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Map<String, Object> serialize() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("world", world);
    map.put("x", x);
    map.put("y", y);
    map.put("z", z);
    return map;
  }

  public static Location deserialize(Map<?, ?> map) {
    return new Location((String) map.get("world"), ((Number) map.get("x")).doubleValue(),
        ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
  }

  @Override
  public String toString() {
    return world + " " + x + " " + y + " " + z;
  }
}
