import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A row per player; FIRE opens the player's profile. Its statics build the other lists.
 */
public final class ListScreen
    extends BaseScreen
{
    public static byte listType;           ///< Slot of the last player list (item43).
    public static boolean pendingRefresh;  ///< Set when the friends menu asks for a list.
    private Vector list;                   ///< PlayerInfo of each row.

    public ListScreen()
    {
        setup(this, "LISTSCREEN", null);
    }

    public void setContent(String title, int domain, int param, Vector list)
    {
        this.title = title;
        this.list = list;
        dispose();
        rows(this, list);
    }

    public void load(int domain, Vector list, int param, String title)
    {
        setContent(title, domain, param, list);
    }

    public boolean keyPressed(int key)
    {
        if (key == Canvas.FIRE && selected != null)
        {
            Core.openSession((PlayerInfo)list.elementAt(components.indexOf(selected)));
            return true;
        }
        return super.keyPressed(key);
    }

    /**
     * Gives screen its id, title, back item and a menu with the details (item44).
     */
    static void setup(BaseScreen screen, String id, String title)
    {
        screen.screenId = id;
        screen.title = title;
        screen.backItem = new MenuItem(StringTable.get(50), new BackAction());
        screen.menu = new Vector();
        screen.menu.addElement(Core.item44);
    }

    /**
     * Adds to screen a row per entry, showing its text; the first row gets the focus.
     */
    static void rows(BaseScreen screen, Vector entries)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            TextArea row = new TextArea();
            row.setBounds(0, (screen.components.size() + 1) * Theme.barHeight, screen.width, Theme.barHeight);
            row.setText(entries.elementAt(i).toString(), FontSet.small);
            screen.add(row, screen.selected == null);
        }
        AppCanvas.instance.refresh();
    }
}
