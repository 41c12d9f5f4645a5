package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the plugin on the stand-in server console and types its lines, as a user would.
class BuildingVoteTest {
  /**
   * The plugin's own settings file, kept apart from the config.yml that holds the warps; setting()
   * and several tests edit its text directly.
   */
  private static final Path CFG = Path.of("plugins/BuildingVote/CfgFile.cfg");

  @BeforeEach
  void clean() throws Exception {
    if (Files.exists(Path.of("plugins"))) {
      try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
        // Reverse order puts each file before its folder, so every folder is already empty when
        // File.delete reaches it; walk order alone would leave non-empty folders behind.
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
  }

  @AfterEach
  void freshClass() { // a real server loads the plugin class anew on each start
    BuildingVote_main.isPermissionEnable = false;
    BuildingVote_main.isLanguageEnable = false;
  }

  /**
   * All lines go into one reader, so a single Server run handles them in order and stops at end of
   * input, after which the server disables its plugins. Each section sign and the char after it
   * are stripped, so "§aYour vote counted" is compared as "Your vote counted".
   */
  private static String run(String... lines) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
    return bytes.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
  }

  /**
   * A plain text replace: from must match the file exactly, e.g. "#Enable permissions: false", or
   * the file is rewritten unchanged and the next run keeps the old setting. A run must have
   * created the file first, or readString throws.
   */
  private static void setting(String from, String to) throws Exception {
    Files.writeString(CFG, Files.readString(CFG).replace(from, to));
  }

  @Test
  void startWritesFilesAndDisabledPluginRunsNoCommand() throws Exception {
    // The first start creates config.yml, CoolDown.memory and the settings file with the plugin
    // enabled.
    assertTrue(run("bob /setvote A nice").contains("[bob] Location has been successful installed"));
    assertTrue(Files.exists(Path.of("plugins/BuildingVote/config.yml")));
    assertTrue(Files.exists(Path.of("plugins/BuildingVote/CoolDown.memory")));
    assertTrue(Files.readString(CFG).contains("#Enable plugin: true"));
    setting("#Enable plugin: true", "#Enable plugin: false");
    assertTrue(run("bob /top").contains("[bob] Cannot execute command 'top': the plugin is disabled"));
  }

  @Test
  void laterStartAddsMissingSettings() throws Exception {
    // An empty run only starts and stops the server, so the files exist before the settings file
    // is cut to one line.
    run();
    Files.writeString(CFG, "#Enable permissions: true\n");
    assertTrue(run("bob /top").contains("[bob] You don't have permissions"));
    // The next start keeps the line that was there and appends each missing setting with its
    // default, in this order.
    assertEquals("#Enable permissions: true\n#Enable plugin: true\n#Enable LanguagePlugin: false\n", Files.readString(CFG));
  }

  @Test
  void setVoteAddsWarpLastWithNoVotes() throws Exception {
    // ann stands at 1 2 3 when she sets B with the alias /setv. Each warp is stored under its
    // place as "name ~ creator ~ votes ~ description " with a trailing space, and "ann: B" records
    // her warp.
    run("bob /setvote A nice place", "tp ann 1 2 3", "ann /setv B other");
    String config = Files.readString(Path.of("plugins/BuildingVote/config.yml"));
    assertTrue(config.contains("'1': 'A ~ bob ~ 0 ~ nice place '"));
    assertTrue(config.contains("'2': 'B ~ ann ~ 0 ~ other '"));
    assertTrue(config.contains("ann: B"));
    // The tp coordinates come back as doubles through Location.toString.
    assertTrue(run("cid /gotovote B").contains("[cid] now stands at world 1.0 2.0 3.0"));
  }

  @Test
  void deleteVoteClosesTheGapInTheTop() throws Exception {
    // ann's B was place 2; after /delv, C moves up to 2, dan's vote then lifts C above A, and
    // /gotovote B finds nothing.
    String out = run("bob /setvote A a", "ann /setvote B b", "cid /setvote C c", "ann /delv", "dan /top", "dan /vote C", "dan /top",
        "ann /gotovote B");
    assertTrue(out.contains("[ann] Your warp has been successful deleted"));
    assertTrue(out.contains("[dan] 1. A - Created by: bob - Votes: 0\n[dan] 2. C - Created by: cid - Votes: 0\n[dan] ---"));
    assertTrue(out.contains("[dan] 1. C - Created by: cid - Votes: 1\n[dan] 2. A - Created by: bob - Votes: 0\n[dan] ---"));
    assertTrue(out.contains("[ann] A warp with name B doesn't exist"));
  }

  @Test
  void goToVoteTeleportsAndShowsPlaceCreatorAndDescription() throws Exception {
    String out = run("tp bob 5 6 7", "bob /setvote A nice place", "ann /gotovote A");
    assertTrue(out.contains("[ann] now stands at world 5.0 6.0 7.0\n[ann] ------------------------------\n"
        + "[ann] Place in top: 1\n[ann] Created by: bob\n[ann] Description: nice place \n"));
  }

  @Test
  void voteMovesWarpUpOncePerDay() throws Exception {
    // cid's second vote in the same run is refused, so A stays at 0 and B, with one vote, sorts
    // first.
    String out = run("bob /setvote A a", "ann /setvote B b", "cid /vote B", "cid /vote A", "cid /top");
    assertTrue(out.contains("[cid] Your vote counted\n[cid] You can vote only once per day\n"));
    assertTrue(out.contains("[cid] 1. B - Created by: ann - Votes: 1\n[cid] 2. A - Created by: bob - Votes: 0\n"));
  }

  @Test
  void topShowsTenOrTheFirstPlaces() throws Exception {
    // Twelve players set W0 to W11, so the top holds more than ten places.
    String[] lines = new String[14];
    for (int i = 0; i < 12; i++) {
      lines[i] = "p" + i + " /setvote W" + i + " d";
    }
    // /top 2 prints only place 2 (W1), and the alias /topvote with no number prints places 1 to
    // 10, so W10 and W11 never appear.
    lines[12] = "bob /top 2";
    lines[13] = "bob /topvote";
    String out = run(lines);
    assertTrue(out.contains("[bob] 2. W1 - Created by: p1 - Votes: 0\n[bob] -----------------------\n[bob] -----------------------\n"
        + "[bob] 1. W0"));
    assertTrue(out.contains("[bob] 10. W9 - Created by: p9 - Votes: 0\n[bob] -----------------------\n"));
    assertFalse(out.contains("11. W10"));
    // A new run still sees the twelve saved warps, and 13 lies past them.
    assertTrue(run("bob /top 13").contains("[bob] The place 13 doesn't exist"));
  }

  @Test
  void voteInfoShowsNamePlaceCreatorVotesAndDescription() throws Exception {
    String out = run("bob /setvote A a", "ann /setvote B my house", "cid /vote B", "cid /vinfo B");
    assertTrue(out.contains("[cid] Warp name: B\n[cid] Place in top: 1\n[cid] Created by: ann\n[cid] Votes ammount: 1\n"
        + "[cid] Description: my house \n"));
  }

  @Test
  void replaceVoteMovesWarpToWherePlayerStands() throws Exception {
    // bob set A at the default 0 64 0, then moves, and /replacev moves A to where he now stands.
    String out = run("bob /setvote A a", "tp bob 9 70 -4", "bob /replacev", "ann /gotovote A");
    assertTrue(out.contains("[bob] Location has been update"));
    assertTrue(out.contains("[ann] now stands at world 9.0 70.0 -4.0"));
  }

  @Test
  void changeInfoVoteRenamesAndRewritesDescription() throws Exception {
    // Renaming keeps the place, creator and votes, and the old name no longer resolves.
    String out = run("bob /setvote A a", "bob /changeinfov name B", "bob /changeinfovote desc new words", "ann /vinfo B",
        "ann /vinfo A");
    assertTrue(out.contains("[ann] Warp name: B\n[ann] Place in top: 1\n[ann] Created by: bob\n[ann] Votes ammount: 0\n"
        + "[ann] Description: new words \n"));
    assertTrue(out.contains("[ann] A warp with name A doesn't exist"));
  }

  @Test
  void warpsAndVotesSurviveARestart() throws Exception {
    // The second run is a restart: the location, ann's vote and her cooldown all come back from
    // disk.
    run("tp bob 1 2 3", "bob /setvote A a", "ann /vote A");
    String out = run("cid /gotovote A", "cid /vinfo A", "ann /vote A");
    assertTrue(out.contains("[cid] now stands at world 1.0 2.0 3.0"));
    assertTrue(out.contains("[cid] Votes ammount: 1"));
    assertTrue(out.contains("[ann] You can vote only once per day"));
  }

  @Test
  void permissionsWhenOnRefuseAllButOperators() throws Exception {
    run("bob /setvote A a");
    setting("#Enable permissions: false", "#Enable permissions: true");
    String out = run("op ann", "ann /vinfo A", "cid /vinfo A", "cid /setvote B b", "cid /delv", "cid /gotovote A", "cid /vote A",
        "cid /top", "cid /replacevote", "cid /changeinfovote desc x");
    assertTrue(out.contains("[ann] Warp name: A"));
    // With limit -1, split keeps trailing empty pieces, so pieces minus one is exactly the number
    // of matches, even when the message ends the output.
    assertEquals(8, out.split("\\[cid\\] You don't have permissions", -1).length - 1);
  }

  @Test
  void russianMessagesFromTheLanguagePlugin() throws Exception {
    run();
    // The language file is the Language plugin's config.yml, read on the next start; bob gets rus
    // and ann eng.
    setting("#Enable LanguagePlugin: false", "#Enable LanguagePlugin: true");
    Files.createDirectories(Path.of("plugins/Language"));
    Files.writeString(Path.of("plugins/Language/config.yml"), "Players:\n  bob: rus\n  ann: eng\n");
    String out = run("bob /setvote A a", "ann /setvote B b", "bob /vote A", "cid /vote A");
    assertTrue(out.contains("[bob] Точка была удачно установлена"));
    assertTrue(out.contains("[ann] Location has been successful installed"));
    assertTrue(out.contains("[bob] Вы не можете голосовать за свой варп"));
    assertTrue(out.contains("[cid] Your vote counted")); // a player with no entry there gets English
  }

  @Test
  void wrongInputGivesItsMessageOrTheUsage() throws Exception {
    String out = run("bob /setvote A", "bob /setvote A a", "bob /setvote B b", "ann /setvote A b", "ann /setvote x.y b",
        "bob /vote A", "bob /vote", "ann /vote Z", "ann /gotovote Z", "ann /vinfo Z", "ann /delv", "ann /replacev",
        "ann /changeinfov desc x", "bob /changeinfov name", "bob /changeinfov other x", "/setvote A a", "/top", "bob /nope");
    // The whole block must appear in this order, so each input gives exactly one reply. A name
    // with a dot gets the usage. The console's lines carry no [name] prefix, and its /setvote and
    // /top each get their usage.
    assertTrue(out.contains("[bob] /setvote <warp> <description...>\n[bob] Location has been successful installed\n"
        + "[bob] You already have an your warp\n[ann] This warp is already exist\n[ann] /setvote <warp> <description...>\n"
        + "[bob] You mustn't vote to your warp\n[bob] /vote <warp>\n[ann] A warp with name Z doesn't exist\n"
        + "[ann] A warp with name Z doesn't exist\n[ann] A warp with name Z doesn't exist\n[ann] You haven't create a warp\n"
        + "[ann] You don't have any warps\n[ann] You don't have any warps\n"
        + "[bob] /changeinfov name <new name> | /changeinfov desc <description...>\n"
        + "[bob] /changeinfov name <new name> | /changeinfov desc <description...>\n"
        + "/setvote <warp> <description...>\n/top [places]\n[bob] Unknown command: nope\n"));
  }
}
