public final class UserInfoDialog
    extends Container
{
    public int roomId;
    public String playerName;
    public String nick;
    public String heading;
    public String desc;
    public String roomName;
    public String domain;
    public String extInfo;
}
