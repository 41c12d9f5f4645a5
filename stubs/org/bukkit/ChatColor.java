// Stand-in for the Bukkit API (org.bukkit.ChatColor): the chat colours the plugin uses, each printing as its code.
package org.bukkit;

public enum ChatColor {
  /**
   * These are only the colours the plugin uses, while Bukkit's ChatColor has many more.
   */
  DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), BOLD('l');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
