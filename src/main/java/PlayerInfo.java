public final class PlayerInfo
{
    public int roomId;
    public boolean isFriend;
}
