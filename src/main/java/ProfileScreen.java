import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A player's profile: the server's lines, then the player's list; FIRE opens the details.
 */
public final class ProfileScreen
    extends BaseScreen
{
    private PlayerInfo player;  ///< Player shown.
    private String[] data;      ///< Nick, title, description, room, domain, phone, more.

    /**
     * @param mode 0 when the player is in the same room, 1 elsewhere.
     */
    public ProfileScreen(byte mode, boolean stranger)
    {
        ListScreen.setup(this, "PROFILE", null);
        // A buzz reaches a friend anywhere, a stranger only in the same room.
        if (mode == 0 || !stranger)
        {
            menu.addElement(Core.item48);
        }
    }

    public void setPlayer(PlayerInfo player)
    {
        this.player = player;
        title = player.name;
        Net.requestUserInfo(player.id, (byte)1);
    }

    public void setData(int id, String[] data)
    {
        this.data = data;
        Vector lines = new Vector();
        for (int i = 0; i < data.length; i++)
        {
            lines.addElement(data[i]);
        }
        dispose();
        ListScreen.rows(this, lines);
    }

    public void setList(int id, Vector list)
    {
        ListScreen.rows(this, list);
    }

    public boolean keyPressed(int key)
    {
        if (key == Canvas.FIRE && data != null)
        {
            Core.openChatData(player.id, player.name, data[0], data[1], data[2], data[3], data[4], data[5], data[6]);
            return true;
        }
        return super.keyPressed(key);
    }
}
