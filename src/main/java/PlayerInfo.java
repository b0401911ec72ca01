import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A player of a list.
 */
public final class PlayerInfo
{
    public int id;            ///< Id that Net.requestUserInfo takes.
    public String name;       ///< Account name.
    public int money;         ///< Money held.
    public int roomId;        ///< Room the player is in, -1 for none.
    public boolean isFriend;  ///< True for a friend.

    /**
     * Reads a short count, then as many players (id, name, money, room id, friend) or Strings.
     */
    static Vector read(DataInputStream in, boolean players) throws IOException
    {
        Vector list = new Vector();
        for (int n = in.readShort(); n > 0; n--)
        {
            PlayerInfo player = new PlayerInfo();
            if (players)
            {
                player.id = in.readInt();
                player.name = in.readUTF();
                player.money = in.readInt();
                player.roomId = in.readInt();
                player.isFriend = in.readBoolean();
            }
            list.addElement(players ? player : in.readUTF());
        }
        return list;
    }

    public String toString()
    {
        return name + ": " + money;
    }
}
