import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A game table: it shows the values and players that setup() received and, for game type 2,
 * the pages of PageStore.current. Back returns to the screen it replaced.
 */
public class GameTable
    extends BaseScreen
{
    private byte type;  ///< Game type.
    String text;        ///< Values and players, a line each.

    public GameTable()
    {
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        history.push(AppCanvas.current());
    }

    public void setup(byte type, byte level, int stake, int money, Vector players)
    {
        this.type = type;
        title = GameType.nameOf(type);
        text = StringTable.get(530) + " " + level + "\n" + StringTable.get(531) + " " + stake + "\n" + StringTable.get(532) + " " + money + "\n" + StringTable.get(287) + ":";
        for (int i = 0; i < players.size(); i++)
        {
            text += "\n  " + players.elementAt(i);
        }
    }

    public void paint()
    {
        super.paint();
        Vector lines = FontSet.small.wrap(type == 2 ? text + "\n" + PageStore.current : text, width - 10);
        Graphics g = AppCanvas.graphics;
        g.setColor(0xffffff);
        for (int i = 0; i < lines.size(); i++)
        {
            g.drawString((String)lines.elementAt(i), 5, Theme.barHeight + 3 + i * FontSet.small.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
