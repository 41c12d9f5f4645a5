package bin.Main;

public class Permisions { //permission nodes that the commands check when "#Enable permissions: true"
  /**
   * Each value is the node a server's permission settings must grant, so changing one drops
   * existing grants.
   */
  public static final String SetVote = "BuildingVote.SetVote";
  public static final String DeleteVote = "BuildingVote.DeleteVote";
  public static final String GoToVote = "BuildingVote.GoToVote";
  public static final String Vote = "BuildingVote.Vote";
  public static final String Info = "BuildingVote.Info";
  public static final String Setting = "BuildingVote.Setting";
}
