package Main;

import bin.Main.Permisions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps building warps and their vote ranking in config.yml. Locations.<warp> holds a Location,
 * Names.<player> holds that player's warp name, and Top.<n> holds "warp ~ player ~ votes ~
 * description" for ranks 1, 2, 3 and on with no gaps, ordered by votes from highest.
 * CoolDown.memory holds one "player ~ year-month-day" line per player who has voted.
 */
public class BuildingVote_main extends JavaPlugin implements Listener{
    
  public static Plugin thisPlugin = Bukkit.getServer().getPluginManager().getPlugin("BuildingVote"); //locating this plugin to thisPlugin
  public static Plugin Language;
    
  public static Boolean isPermissionEnable = false;
  public static Boolean isLanguageEnable = false;
  private static String EnablePlugin = "#Enable plugin: ";
  private static String Enablepermissions = "#Enable permissions: ";
  private static String EnableLanguagePlugin = "#Enable LanguagePlugin: ";

  
  
  public void onEnable()
  {
    Bukkit.getPluginManager().registerEvents(this, this); //locating this file like events file
    
    // Loads the file on disk first so that the defaults below are merged into it. copyDefaults and
    // saveConfig then write any missing keys.
    reloadConfig();
    
    getConfig().addDefault("Locations", "");
    getConfig().addDefault("Names", "");
    getConfig().addDefault("Top", "");
    getConfig().options().copyDefaults(true);
    saveConfig();

    // These paths are relative to the server's working directory and assume the plugin folder is
    // plugins/BuildingVote. saveConfig above runs first.
    File file = new File("plugins/BuildingVote/CoolDown.memory");
    if (!file.exists()) //if file doesn't exist, it has been created
      try {
        file.createNewFile();
      } catch (IOException e) {
		e.printStackTrace();
      }
    
    File Cfgfile = new File("plugins/BuildingVote/CfgFile.cfg");
    if(!Cfgfile.exists()) //create a CfgFile if it doesn't exist yet
      {
	      try
	      {
		      // A new file starts with the plugin enabled, permissions off and the Language plugin
		      // off.
		      FileWriter CfgWriter = new FileWriter("plugins/BuildingVote/CfgFile.cfg");
		      CfgWriter.write("Please, don't change anything, don't include 'true' and 'false' | Пожалуйста, не меняйте ничего, кроме 'true' и 'false'\n"); //rus
		      CfgWriter.write("Lines with a prefix '#' is the main and must't be deleted | Строки с префиксом '#' являются главными и не должны бать удалены\n"); //rus
		      CfgWriter.write(EnablePlugin+"true\n");
		      CfgWriter.write(Enablepermissions+"false\n");
		      CfgWriter.write(EnableLanguagePlugin+"false\n");
		      CfgWriter.close();
	              
	      } catch(IOException e) {
		      e.printStackTrace();
		}
      }
    else //if CfgFile exists, add missing settings and read them
    {
    	boolean isEnablePluginContains = false, isEnablePermissionContains = false, isEnableLanguagePluginContains = false;
    	try
    	{
    		FileReader fr;
    		fr = new FileReader("plugins/BuildingVote/CfgFile.cfg");
    		BufferedReader br = new BufferedReader(fr);
	    while(true)
	    {
		    String line = br.readLine();
	    	if(line != null) {
				// Requires the line to be longer than the prefix. A setting line with an empty
				// value counts as missing, so a default line for it is appended.
				if(line.length() > EnablePlugin.length() && line.substring(0, EnablePlugin.length()).equals(EnablePlugin)) isEnablePluginContains = true;
				if(line.length() > Enablepermissions.length() && line.substring(0, Enablepermissions.length()).equals(Enablepermissions))isEnablePermissionContains = true;
				if(line.length() > EnableLanguagePlugin.length() && line.substring(0, EnableLanguagePlugin.length()).equals(EnableLanguagePlugin))isEnableLanguagePluginContains = true;
			}
			else break;
	    }
	    br.close();

	        // Opened in append mode. Existing lines, including any hand-edited values, stay as
	        // they are, and only missing settings are added at the end.
	        FileWriter cfg = new FileWriter("plugins/BuildingVote/CfgFile.cfg", true);
	        
	        if(!isEnablePluginContains)cfg.write(EnablePlugin+"true\n");
	        if(!isEnablePermissionContains)cfg.write(Enablepermissions+"false\n");
	        if(!isEnableLanguagePluginContains)cfg.write(EnableLanguagePlugin+"false\n");
	        cfg.close();
	        
		    // Reads the file a second time so that settings appended just above also take effect
		    // on this start.
		    fr = new FileReader("plugins/BuildingVote/CfgFile.cfg");
		    br = new BufferedReader(fr);

		    while(true) {
			    String line = br.readLine();
		    	if(line != null) {
		    		if(line.length() > EnablePlugin.length() && line.substring(0, EnablePlugin.length()).equals(EnablePlugin)) {
		    			// Only "false", in any case, disables the plugin. Any other value leaves
		    			// it running. Reading continues after the disable.
		    			if(line.substring(EnablePlugin.length(), line.length()).equalsIgnoreCase("false")) {
		    				Bukkit.getPluginManager().disablePlugin(this);
						}
					}
		    		if(line.length() > Enablepermissions.length() && line.substring(0, Enablepermissions.length()).equals(Enablepermissions)) {
						if(line.substring(Enablepermissions.length(), line.length()).equalsIgnoreCase("true")) {
							isPermissionEnable = true;
						}
					}
					if(line.length() > EnableLanguagePlugin.length() && line.substring(0, EnableLanguagePlugin.length()).equals(EnableLanguagePlugin)) {
							// This comparison is case-sensitive, unlike the other two settings.
							// Only the exact text "true" loads the Language plugin.
							if(line.substring(EnableLanguagePlugin.length(), line.length()).equals("true")) {
								Language = Bukkit.getServer().getPluginManager().getPlugin("Language");
								isLanguageEnable = Language != null; //without the Language plugin, messages stay English
							}
						}
				}
				else break;
			}
		    br.close();
	    }
    	catch(IOException e)
	    {
		    e.printStackTrace();
		}
    }
  }
  
  public void onDisable() //when you disable plugin
  {
    
  }
  
  /**
   * Returning true means the command was handled and a message was sent. Returning false makes
   * Bukkit show the command's usage. Senders that are not players always get false, because every
   * command reads the player's name or location.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) //when you put some command 
  {  
  	Player p = null;
  	if(sender instanceof Player) //if you are a player...
  	  p = (Player)sender; //locating you to p
  	    	  
    if (cmd.getName().equalsIgnoreCase("SetVote") || cmd.getName().equalsIgnoreCase("SetV")) { //if you wanted to set your point
    	// The permission check applies only to players and only when permissions are enabled in
    	// CfgFile.cfg.
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.SetVote) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
    	  	    		return false;
    	  	    	}
    	  	// With fewer than 2 arguments this block is skipped and the method returns false at
    	  	// the end.
    	  	if (args.length >= 2)
    	  	  {
    	  	    // The warp name becomes a config path segment. A name containing the path
    	  	    // separator ('.' by default) would create nested keys, so it is rejected.
    	  	    if (args[0].indexOf(getConfig().options().pathSeparator()) >= 0) {
    	  	    	return false;
    	  	    }
    	  	    int i;
    	  	    // The ownership check sits inside the loop over Top, so it runs only while at
    	  	    // least Top.1 exists.
    	  	    for (i = 1; getConfig().contains("Top." + i); i++)
  	  	    {
    	  	    	if (getConfig().contains("Names." + p.getName())) //if this player already has an warp
	    	  	    {
	    	  	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	  	    	{
		    	  	    	// The Language plugin keeps each player's language under
		    	  	    	// Players.<name>. Only "rus", in any case, selects Russian. A missing
		    	  	    	// entry gives null, which equalsIgnoreCase treats as no match, so the
		    	  	    	// player gets English.
		    	  	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	  	    	{
		    	  	    		p.sendMessage(ChatColor.RED+"У вас уже есть свой варп"); //say about it
		    	  	    		return true;
		    	  	    	}
	    	  	    		else //if some player doesn't like an rus
		    	  	    	{
		    	  	    		p.sendMessage(ChatColor.RED+"You already have an your warp"); //say about it
		    	  	    		return true;
		    	  	    	}
	    	  	    	}
	    	  	    	else //if only Vote plugin are enable
	    	  	    	{
	    	  	    		p.sendMessage(ChatColor.RED+"You already have an your warp"); //say about it
	    	  	    		return true;
	    	  	    	}
	    	  	    }
  	  	    }
    	  	    if (getConfig().contains("Locations." + args[0]))
    	  	    { 
    	  	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    	  	    	{
	    	  	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	  	    	{
	    	  	    		p.sendMessage(ChatColor.RED+"Этот варт уже существует");
	    	  	    		return true;
	    	  	    	}
    	  	    		else //if some player doesn't like an rus 
	    	  	    	{
	    	  	    		p.sendMessage(ChatColor.RED+"This warp is already exist"); //say about it
	    	  	    		return true;
	    	  	    	}
    	  	    	}
	    	  	    else //if only Vote plugin are enable
	    	  	    {
	    	  	    	p.sendMessage(ChatColor.RED+"This warp is already exist"); //say about it
	    	  	    	return true;
	    	  	    }
    	  	    }
    	  	// The player's current position becomes the warp location.
    	  	getConfig().set("Locations." + args[0], p.getLocation()); //if playernot has an warp, set it on this location to config
    	  	getConfig().set("Names." + p.getName(), args[0]); //locating this warp with his name to config
    	  	
    	  	// Leaves i at the first free rank. With Top.1 to Top.3 present, i ends at 4.
    	  	for (i = 1; getConfig().contains("Top." + i); i++) //locating an last empty place
    	  	{
    	  	}

    	  	String desc = "";
    	  	if(args.length >= 2) //if un argument goes with two or more parametres
			  for(int a=1;!(a==args.length);a++) //locating all of their to one line
		    	desc+=args[a]+" ";
    	  	// A new warp starts with 0 votes at the bottom, so the descending order of Top is
    	  	// kept.
    	  	getConfig().set("Top." + i, (args[0]+" ~ "+p.getName()+" ~ "+0+" ~ "+desc)); //locating to last empty place  current parametres (warpname, nick, votes ammount, description)
		    saveConfig();
    	  	if(isLanguageEnable)  //if Language and Vote plugins are enable
    	  	{
	    	  	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName())))  //if some player like an rus
	    	  	{
	    	  		p.sendMessage(ChatColor.GREEN+"Точка была удачно установлена"); //say about it
	    	  	}
	    	  	else
	    	  	{
	    	  		p.sendMessage(ChatColor.GREEN+"Location has been successful installed"); //say about it
	    	  	}
    	  	}    	  	
    	  	else //if only Vote plugin are enable
    	  	{
	    	  	p.sendMessage(ChatColor.GREEN+"Location has been successful installed"); //say about it
    	  	}
    	  	return true;
    	  	  }
  	    } 
    if (cmd.getName().equalsIgnoreCase("DeleteVote") || cmd.getName().equalsIgnoreCase("DelV") || cmd.getName().equalsIgnoreCase("RemoveVote")) { //if you want to remove your warp
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.DeleteVote) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
  		return false;
    	}
    	// Takes no arguments. The player's own warp is found through Names.
    	if (args.length != 0) {
    		return false;
    	}
    	if (!getConfig().contains("Names." + p.getName())) //if this player doesn't have an warp
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"Вы еще не создали варп");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"You haven't create a warp"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"You haven't create a warp"); //say about it
	    		return true;
	    	}
    	}
    	String RemWarpName = getConfig().getString("Names." + p.getName()); //get it warp's name
    	getConfig().set("Locations." + RemWarpName, null); //and remove it
    	int i;
    	String[] parts=null;
    	for(i = 1; getConfig().contains("Top." + i); i++)
    	{
	    	parts = getConfig().getString("Top." + i).split(" ~ ");
	    	if(parts[0].equals(RemWarpName))
	    	{
	    		// Keeps the Top indexes without gaps. Every "Top."+i loop stops at the first
	    		// missing index. For example, deleting rank 2 of 4 copies 3 into 2 and 4 into 3,
	    		// then clears 4.
	    		for(; getConfig().contains("Top." + (i + 1)); i++) //shift the warps below it up by one
	    			getConfig().set("Top."+i, getConfig().getString("Top."+(i + 1)));
	    	 	getConfig().set("Top."+i, null);
		    	break;
	    	}
    	}
    	getConfig().set("Names." + p.getName(), null); //and remove a name it's warp
    	saveConfig();
    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    	{
	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Ваш варп был успешно удален");
	    	}
	    	else
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Your warp has been successful deleted"); //say about it
	    	}
    	}
    	else //if only Vote plugin are enable
    	{
	    	p.sendMessage(ChatColor.GREEN+"Your warp has been successful deleted"); //say about it
    	}
    	return true;
    }
    if(cmd.getName().equalsIgnoreCase("GoToVote")) { //if you want to reach to some point
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.GoToVote) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
  		return false;
    	}
    	if (args.length != 1) {
    		return false;
    	} 
    	if (!(getConfig().contains("Locations." + args[0]))) //waprname doesn't exist
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"Варпа с названием "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" не существует");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
	    		return true;
	    	}
    	}
    	// Locations entries are written as Location objects by SetVote, ReplaceVote and
    	// ChangeInfoVote, so this cast matches what is stored.
    	p.teleport((Location)getConfig().get("Locations." + args[0])); //teleport player to warp
    	int i;
    	String[] part = null;
    	// When the warp is found, i is its rank in Top.
    	for (i = 1; getConfig().contains("Top." + i); i++) //counter
    	{
    		// The limit of 4 keeps a description that itself contains " ~ " whole in part[3].
    		part = getConfig().getString("Top." + i).split(" ~ ", 4);
        	if(part[0].equals(args[0]))
        		break;
    	}
    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    	{
	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	{
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
	    		p.sendMessage(ChatColor.GOLD+"Место в рейтинге: "+ChatColor.LIGHT_PURPLE+i);
	    		p.sendMessage(ChatColor.GOLD+"Создано: "+ChatColor.LIGHT_PURPLE+part[1]);
	    		p.sendMessage(ChatColor.GOLD+"Описание: "+ChatColor.GRAY+part[3]);
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
	    	}
	    	else
	    	{
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
	    		p.sendMessage(ChatColor.GOLD+"Place in top: "+ChatColor.LIGHT_PURPLE+i);
	    		p.sendMessage(ChatColor.GOLD+"Created by: "+ChatColor.LIGHT_PURPLE+part[1]);
	    		p.sendMessage(ChatColor.GOLD+"Description: "+ChatColor.GRAY+part[3]);
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
	    	}
    	}
    	else
    	{
    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
    		p.sendMessage(ChatColor.GOLD+"Place in top: "+ChatColor.LIGHT_PURPLE+i);
    		p.sendMessage(ChatColor.GOLD+"Created by: "+ChatColor.LIGHT_PURPLE+part[1]);
    		p.sendMessage(ChatColor.GOLD+"Description: "+ChatColor.GRAY+part[3]);
    		p.sendMessage(ChatColor.LIGHT_PURPLE+"------------------------------");
    	}
    	return true;
    }
    if (cmd.getName().equalsIgnoreCase("Vote")) {
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.Vote) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
  		return false;
    	}
    	if (args.length != 1) {
    		return false;
    	}
    	if (!getConfig().contains("Locations." + args[0]))
    	{    		
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"Варпа с названием "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" не существует");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
	    		return true;
	    	}
    	}
    	// A player cannot vote for the warp listed under their own name.
    	if (getConfig().contains("Names." + p.getName()) && getConfig().getString("Names." + p.getName()).equals(args[0])) //if player try to votes him warp
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"Вы не можете голосовать за свой варп");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"You mustn't vote to your warp"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"You mustn't vote to your warp"); //say about it
	    		return true;
	    	}
    	}
    	String[] strMembers = null; //temp
    	String line;
    	int counter = 0;
    	ArrayList<String> memories = new ArrayList<String>();
    	// Reads the whole cooldown file into memories. counter is the 1-based line number of this
    	// player's line. Once that line is found, the rest of the file is read in unchanged, so
    	// memories still holds every line. strMembers holds the last parsed line, which is this
    	// player's line when one exists.
    	try {
    	FileReader memory = new FileReader("plugins/BuildingVote/CoolDown.memory");
    	BufferedReader memoreReader = new BufferedReader(memory);
    	while((line = memoreReader.readLine()) != null)
    	{
    		counter++;
    		memories.add(line);
    		strMembers = line.split(" ~ ");
    		if(strMembers[0].equals(p.getName()))
    		{
    			while ((line = memoreReader.readLine()) != null) memories.add(line);
        		break;
    		}
    	}
    	memoreReader.close();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	// strMembers is null only when the cooldown file is empty or could not be read.
    	if(strMembers != null) {
	    	if(strMembers[0].equals(p.getName()))
	    	{
	    		Calendar c = Calendar.getInstance();
		    	// Stored as YEAR-MONTH-DATE from Calendar, where MONTH counts from 0 (March is
		    	// written as 2). The line written at the end of this command uses the same fields,
		    	// so the two compare consistently.
		    	String[] strDate = strMembers[1].split("-"); //year-month-day of the last vote
		    	// Each field is compared on its own against today. Voting is refused while the
		    	// stored year, month and day are all at least today's.
		    	if(Integer.valueOf(strDate[0]) >= c.get(Calendar.YEAR) && Integer.valueOf(strDate[1]) >= c.get(Calendar.MONTH) && Integer.valueOf(strDate[2]) >= c.get(Calendar.DATE))
			    {
			    	if(isLanguageEnable)
			    	{
				    	if("rus".equalsIgnoreCase(Language.getConfig().getString("Players."+p.getName())))
				    	{
				    		p.sendMessage(ChatColor.RED+"Вы можете голосовать только раз в день");
				    	}
				    	else
				    	{
				    		p.sendMessage(ChatColor.RED+"You can vote only once per day");
				    	}
			    	}
				    else
			    	{
			    		p.sendMessage(ChatColor.RED+"You can vote only once per day");
			    	}
		    		return true;
			    }
	    	}
	    	if(strMembers[0].equals(p.getName()))
			{
	    		// Drops this player's old line (index counter-1) and rewrites the file without it.
	    		// The new date is appended below, so each player keeps a single line.
	    		memories.remove(counter - 1);
	    		String datString = "";
	    		for(int i = 0; !(i == memories.size()); i++)
	    		{
	    			datString += memories.get(i) + "\n";
	    		}
	    		try {
	    			FileWriter DatWriter = new FileWriter("plugins/BuildingVote/CoolDown.memory");
	    			DatWriter.write(datString);
	    			DatWriter.close();
	        	} catch (IOException e) {
	        		e.printStackTrace();
	        	}
			}
    	}
    	String[] parts = null;
    	int i;
    	
    	for (i = 1; getConfig().contains("Top." + i); i++) //search argument "parts" by config file
    	{
    		parts = getConfig().getString("Top." + i).split(" ~ ", 4);
        	if(parts[0].equals(args[0]))
        		break;
    	}
    	// parts[2] is the vote count, written as a plain integer by SetVote and by this command.
    	int votes = Integer.valueOf(parts[2]);
    	votes += 1;
    	parts[2] = votes+"";
		String OutString = parts[0]+" ~ "+parts[1]+" ~ "+parts[2]+" ~ "+parts[3];
    	if (i != 1)
    	{
	    	int a;
	    	// Finds the warp's new rank after the vote. The loop walks upward from the rank just
	    	// above it and stops at the first entry with at least as many votes, so an earlier
	    	// entry with equal votes stays ahead. For example, with votes [5,3,3,2] and the fourth
	    	// warp going up to 3: a=3 has 3 >= 3, so a becomes 4 and the warp keeps rank 4. Going
	    	// up to 4 instead, a=3 and a=2 have fewer votes and a=1 has 5 >= 4, so a becomes 2.
	    	for(a = i - 1; !(a == 0); a--) { //find the new place of this warp
	    		String[] temp = getConfig().getString("Top." + a).split(" ~ ");
	    		int temp_val = Integer.valueOf(temp[2]);
	    		if(temp_val >= votes) {
	    			a++;
	    			break;
	    		}
	    		else if (a == 1) {
	    			break;
	    		}
	    	}
	    	// Moves each entry from the new rank down to the old rank one place lower, starting
	    	// from the bottom so that nothing is overwritten before it is copied. The warp's old
	    	// slot i is overwritten by i-1, so no entry is lost or duplicated.
	    	for(int b = i - 1; b >= a; b--) //shift the warps below the new place down by one
	    		getConfig().set("Top."+(b+1), getConfig().getString("Top."+b));
	    	getConfig().set("Top."+a, OutString);
    	}
    	else
    	{
    		getConfig().set("Top.1", OutString);
    	}
    	try {
			// Opened in append mode. This player's old line has already been removed above.
			FileWriter DatWriter = new FileWriter("plugins/BuildingVote/CoolDown.memory", true);
			Calendar _date = Calendar.getInstance();
			DatWriter.write(p.getName()+" ~ "+_date.get(Calendar.YEAR)+"-"+_date.get(Calendar.MONTH)+"-"+_date.get(Calendar.DATE)+"\n");
			DatWriter.close();
    	} catch (IOException e) {
			e.printStackTrace();
		}
    	// Saves the new vote count and ranks. The cooldown line is already on disk at this point.
    	saveConfig();
    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    	{
	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Твой голос засчитан");
	    	}
	    	else
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Your vote counted"); //say about it
	    	}
    	}
    	else //if only Vote plugin are enable
    	{
    		p.sendMessage(ChatColor.GREEN+"Your vote counted"); //say about it
    	}
    	return true;
    }
    if (cmd.getName().equalsIgnoreCase("Top") || cmd.getName().equalsIgnoreCase("TopVote")) { //if you want to see the top of warps
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.Info) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
		if (p == null) {
			return false;
    	}
    	ChatColor color;
    	// With no arguments, shows ranks from 1 for as long as entries exist.
    	if(args.length == 0)
    	{
	    	p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    	for(int i = 1; getConfig().contains("Top." + i); i++)
	    	{    
	    		// The list shown is capped at 10 entries.
	    		if(i == 11) break; 
	    		// Ranks 1 to 3 get their own colours, and the rest are red.
	    		if(i == 1) color = ChatColor.GOLD;
	    		else if(i == 2) color = ChatColor.GRAY;
	    		else if(i == 3) color = ChatColor.DARK_RED;
	    		else color = ChatColor.RED;
	    		String[] part = getConfig().getString("Top." + i).split(" ~ ");
	    		if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	        	{
	    	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	    	{
	    	    		p.sendMessage(color+""+i+". "+part[0]+" - Создано: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Голосов: "+part[2]);
	    	    	}
	    	    	else
	    	    	{
	    	    		p.sendMessage(color+""+i+". "+part[0]+" - Created by: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Votes: "+part[2]); 
	    	    	}
	        	}
	    		else
	    		{
	    			p.sendMessage(color+""+i+". "+part[0]+" - Created by: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Votes: "+part[2]); 
	    		}
	    	}
	    	p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------"); 
	    	return true;
    	}
    	else if (args.length == 1)
    	{
    		// Checks that the rank exists before Integer.valueOf parses it. Because Top has no
    		// gaps, every rank from 1 up to that one also exists.
    		if (getConfig().contains("Top." + args[0]))
	    	{
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    		// Shows ranks 1 to N inclusive, still capped at 10.
	    		for(int i = 1; !(i == (Integer.valueOf(args[0]) + 1)); i++)
	    		{
	    			if(i == 11) break; 
	    			if(i == 1) color = ChatColor.GOLD;
	    			else if(i == 2) color = ChatColor.GRAY;
	    			else if(i == 3) color = ChatColor.DARK_RED;
	    			else color = ChatColor.RED;
	        		String[] part = getConfig().getString("Top." + i).split(" ~ ");
	        		if(isLanguageEnable) //if Language plugin and Vote plugin are enable
		        	{
		    	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	    	{
		    	    		p.sendMessage(color+""+i+". "+part[0]+" - Создано: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Голосов: "+part[2]);
		    	    	}
		    	    	else
		    	    	{
		    	    		p.sendMessage(color+""+i+". "+part[0]+" - Created by: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Votes: "+part[2]); 
		    	    	}
		        	}
		    		else
		    		{
		    			p.sendMessage(color+""+i+". "+part[0]+" - Created by: "+part[1]+ChatColor.BLUE+ChatColor.BOLD+" - Votes: "+part[2]);
		    		}
	    		}
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    		return true;
		    }
    		else
	    	{
	    		if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	            {
	        	   	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	        	   	{
	        	   		p.sendMessage(ChatColor.RED+"Место "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" не существует");
	        	   		return true;
	        	   	}
	        	   	else
	        	   	{
	        	   		p.sendMessage(ChatColor.RED+"The place "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist");
	        	   		return true;
	        	   	}
	            }
	            else //if only Vote plugin are enable
	            {
	            	p.sendMessage(ChatColor.RED+"The place "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist");
	        	   	return true;
	            }
	    	}
    	}
    }
    if(cmd.getName().equalsIgnoreCase("VoteInfo") || cmd.getName().equalsIgnoreCase("VInfo")) //if you want to get info bout point
    {
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.Info) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
    		    		return false;
    		    	}
    	if (args.length != 1) {
    		    		return false;
    	}
    	if (!(getConfig().contains("Locations." + args[0])))
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"Варпа с названием "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" не существует");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"A warp with name "+ChatColor.LIGHT_PURPLE+args[0]+ChatColor.RED+" doesn't exist"); //say about it
	    		return true;
	    	}
    	}	
    	int i;
	    String[] part = null;
	    for (i = 1; getConfig().contains("Top." + i); i++)
		{
	    	part = getConfig().getString("Top." + i).split(" ~ ", 4);
	    	if(part[0].equals(args[0]))
	    		break;
		}
	    if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    {
	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	{
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    		p.sendMessage(ChatColor.GOLD+"Название варпа: "+ChatColor.LIGHT_PURPLE+args[0]);
	    		p.sendMessage(ChatColor.GOLD+"Место в рейтенге: "+ChatColor.LIGHT_PURPLE+i);
	    		p.sendMessage(ChatColor.GOLD+"Создано: "+ChatColor.LIGHT_PURPLE+part[1]);
	    		p.sendMessage(ChatColor.GOLD+"Количество голосов: "+ChatColor.LIGHT_PURPLE+part[2]);
	    		p.sendMessage(ChatColor.GOLD+"Описание: "+ChatColor.GRAY+part[3]);
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    	}
	    	else
	    	{
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    		p.sendMessage(ChatColor.GOLD+"Warp name: "+ChatColor.LIGHT_PURPLE+args[0]);
	    		p.sendMessage(ChatColor.GOLD+"Place in top: "+ChatColor.LIGHT_PURPLE+i);
	    		p.sendMessage(ChatColor.GOLD+"Created by: "+ChatColor.LIGHT_PURPLE+part[1]);
	    		p.sendMessage(ChatColor.GOLD+"Votes ammount: "+ChatColor.LIGHT_PURPLE+part[2]);
	    		p.sendMessage(ChatColor.GOLD+"Description: "+ChatColor.GRAY+part[3]);
	    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
	    	}
	    }
	    else //if only Vote plugin are enable
		{
	    	p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
    		p.sendMessage(ChatColor.GOLD+"Warp name: "+ChatColor.LIGHT_PURPLE+args[0]);
    		p.sendMessage(ChatColor.GOLD+"Place in top: "+ChatColor.LIGHT_PURPLE+i);
    		p.sendMessage(ChatColor.GOLD+"Created by: "+ChatColor.LIGHT_PURPLE+part[1]);
    		p.sendMessage(ChatColor.GOLD+"Votes ammount: "+ChatColor.LIGHT_PURPLE+part[2]);
    		p.sendMessage(ChatColor.GOLD+"Description: "+ChatColor.GRAY+part[3]);
    		p.sendMessage(ChatColor.LIGHT_PURPLE+"-----------------------");
		}
	    return true;
    }
    if(cmd.getName().equalsIgnoreCase("ReplaceVote") || cmd.getName().equalsIgnoreCase("ReplaceV")) //if you want to set your warp to another place
    {
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.Setting) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
    		    		return false;
    		    	}
    	if (!getConfig().contains("Names."+p.getName())) //if player doesn't have an warp
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"У вас нету варпов");
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"You don't have any warps"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"You don't have any warps"); //say about it
	    		return true;
	    	}
    	}
    	// Only the location changes. Names and Top stay the same, so the name, votes and rank are
    	// kept.
    	getConfig().set("Locations."+getConfig().getString("Names."+p.getName()), p.getLocation()); //locating to config
    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    	{
	    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Точка вапра обновлена"); //say about it
	    	}
	    	else
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Location has been update"); //say about it
	    	}
    	}
    	else //if only Vote plugin are enable
    	{
    		p.sendMessage(ChatColor.GREEN+"Location has been update"); //say about it
    	}
    	saveConfig(); //saving configfile
    	return true;
    }
    if(cmd.getName().equalsIgnoreCase("ChangeInfoVote") || cmd.getName().equalsIgnoreCase("ChangeInfoV")) //if u want to change some name or description on this variant
    {
    	if (isPermissionEnable == true && p != null && p.hasPermission(Permisions.Setting) == false)
    	{
    		p.sendMessage(ChatColor.RED+"You don't have permissions");
    		return true;
    	}
    	if (p == null) {
    		    		return false;
    		    	}
    	if(!getConfig().contains("Names."+p.getName())) //    	 if player doesn't have an warp
    	{
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.RED+"У вас нету варпов"); //say about it
		    		return true;
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.RED+"You don't have any warps"); //say about it
		    		return true;
		    	}
	    	}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.RED+"You don't have any warps"); //say about it
	    		return true;
	    	}
	    	}
    	if (args.length < 2) {
    		    		return false;
    		    	}
    	int i;
        String[] part=null;
        // Finds the player's entry by the creator field part[1], not by warp name.
        for (i = 1; getConfig().contains("Top." + i); i++)
		{   
        	part = getConfig().getString("Top." + i).split(" ~ ", 4);
        	if(part[1].equals(p.getName()))
        		break;
		}
    	if(args[0].equalsIgnoreCase("name")) //if user want to change name
    	{
		    	// A new name must be a single argument without the path separator, for the same
		    	// reason as in SetVote.
		    	if (args.length != 2 || args[1].indexOf(getConfig().options().pathSeparator()) >= 0) {
		    		    		return false;
		    		    	}
		    	if (getConfig().contains("Locations." + args[1])) //    	 if this name exist
		    	{
	    	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	    	{
	    		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
	    		    	{
	    		    		p.sendMessage(ChatColor.RED+"Варп с названием "+ChatColor.LIGHT_PURPLE+args[1]+ChatColor.RED+" уже существует"); //say about it
	    		    		return true;
	    		    	}
	    		    	else
	    		    	{
	    		    		p.sendMessage(ChatColor.RED+"The warp with name "+ChatColor.LIGHT_PURPLE+args[1]+ChatColor.RED+" is already exist"); //say about it
	    		    		return true;
	    		    	}
	    	    	}
	    	    	else //if only Vote plugin are enable
	    	    	{
	    	    		p.sendMessage(ChatColor.RED+"The warp with name "+ChatColor.LIGHT_PURPLE+args[1]+ChatColor.RED+" is already exist"); //say about it
	    	    		return true;
	    	    	}
		    	}	    
		    	part[0] = args[1];
		    	// Moves the stored Location from the old key to the new one. Names and the Top
		    	// entry are then renamed as well, so all three stay in step, and the vote count in
		    	// part[2] is kept.
		    	Location loc = (Location)getConfig().get("Locations." + getConfig().getString("Names." + p.getName()));
		    	getConfig().set("Locations." + getConfig().getString("Names." + p.getName()), null);
		    	getConfig().set("Locations." + args[1], loc);
		    	getConfig().set("Names." + p.getName(), args[1]);
		    	String outString = part[0]+" ~ "+part[1]+" ~ "+part[2]+" ~ "+part[3];
		    	getConfig().set("Top."+i, outString);
		    	saveConfig(); //saving configfile
		    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
	    	    	{
		    		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    		    	{
		    		    		p.sendMessage(ChatColor.GREEN+"Успешно изменено"); //say about it
		    		    	}
		    		    	else
		    		    	{
		    		    		p.sendMessage(ChatColor.GREEN+"Successful changed"); //say about it
		    		    	}
	    	    	}
	    	    	else //if only Vote plugin are enable
	    	    	{
	    	    		p.sendMessage(ChatColor.GREEN+"Successful changed"); //say about it
	    	    	}
		    	return true;
    	}
    	else if(args[0].equalsIgnoreCase("desc") || args[0].equalsIgnoreCase("description")) //if user want to change description
    	{
    		String desc = "";
        	// Starts at 1 so the "desc" keyword itself is not part of the text. The words are
        	// joined with trailing spaces, as in SetVote.
        	for(int a = 1; !(a == args.length);a++)
        			desc+=args[a]+" ";
        	String outString = part[0]+" ~ "+part[1]+" ~ "+part[2]+" ~ "+desc;
	    	getConfig().set("Top."+i, outString);
	    	saveConfig(); //saving configfile
	    	if(isLanguageEnable) //if Language plugin and Vote plugin are enable
    		{
		    	if ("rus".equalsIgnoreCase(Language.getConfig().getString("Players." + p.getName()))) //if some player like an rus
		    	{
		    		p.sendMessage(ChatColor.GREEN+"Успешно изменено");
		    	}
		    	else
		    	{
		    		p.sendMessage(ChatColor.GREEN+"Successful changed");
		    	}
    		}
	    	else //if only Vote plugin are enable
	    	{
	    		p.sendMessage(ChatColor.GREEN+"Successful changed");
	    	}
	    	return true;
    	}
    	else //    	 if first parameter doesn't answer an requires
    	{
    		return false; //say that it is false
    	}
    }
    return false; //if try to access some uncnown command
  }
}
