// Stand-in for the Bukkit API (org.bukkit.Server) and for the Minecraft server that loads plugins: a console that
// loads the plugin that plugin.yml names, beside the Language stand-in, then runs typed lines until "stop":
//   NAME /command args   the player NAME types a command    /command args   the console types it
//   op NAME              NAME holds every permission          tp NAME X Y Z   NAME moves there
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.Language;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, Player> players = new HashMap<>();
  private final PrintStream out;

  public Server(PrintStream out) {
    this.out = out;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public static void main(String[] args) throws Exception {
    new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8))
        .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
  }

  @SuppressWarnings("unchecked")
  public void run(BufferedReader in) throws Exception {
    Bukkit.setServer(this);
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    load("Language", new Language());
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    load((String) description.get("name"), plugin);
    Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
    out.println("Started; type NAME /command, /command, op NAME, tp NAME X Y Z or stop");
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      String[] words = line.trim().split("\\s+");
      if (words[0].equals("op") && words.length == 2) {
        player(words[1]).setOp(true);
      } else if (words[0].equals("tp") && words.length == 5) {
        player(words[1]).teleport(new Location("world", Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
      } else if (words[0].startsWith("/")) {
        // Bukkit's console is a full command sender that is op; here it is only println, so its
        // replies print with no name prefix.
        dispatch(plugin, commands, out::println, words);
      } else if (words.length > 1 && words[1].startsWith("/")) {
        dispatch(plugin, commands, player(words[0]), Arrays.copyOfRange(words, 1, words.length));
      } else if (!line.isBlank()) {
        out.println("Unknown console command: " + line);
      }
    }
    pluginManager.disablePlugins();
  }

  private void load(String name, JavaPlugin plugin) {
    plugin.setName(name);
    pluginManager.enablePlugin(name, plugin);
  }

  private Player player(String name) {
    return players.computeIfAbsent(name, key -> new Player(key, out));
  }

  private void dispatch(JavaPlugin plugin, Map<String, Map<String, Object>> commands, CommandSender sender, String[] words) {
    String label = words[0].substring(1);
    for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
      List<?> aliases = (List<?>) command.getValue().getOrDefault("aliases", List.of());
      if (!command.getKey().equalsIgnoreCase(label) && aliases.stream().noneMatch(alias -> label.equalsIgnoreCase((String) alias))) {
        continue;
      }
      if (!pluginManager.isPluginEnabled(plugin)) {
        sender.sendMessage("Cannot execute command '" + label + "': the plugin is disabled");
      } else {
        try {
          // Unlike Bukkit, which first tests any permission that plugin.yml sets on the command,
          // this calls onCommand for every sender.
          if (!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", label));
          }
        } catch (RuntimeException e) {
          e.printStackTrace();
          sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
      }
      return;
    }
    sender.sendMessage("Unknown command: " + label);
  }
}
