// Stand-in for the separate Language plugin, which BuildingVote reads when "#Enable LanguagePlugin: true":
// its config, plugins/Language/config.yml, holds each player's language as "Players.<player>: rus".
package language;

import org.bukkit.plugin.java.JavaPlugin;

public class Language extends JavaPlugin {
}
