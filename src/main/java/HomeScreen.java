import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The home screen: a row per icon of Core.menuList (mode 0), Core.listItems (mode 1) or
 * Core.menuEntries (mode 2); choosing a row fires its MenuItem.
 */
public final class HomeScreen
    extends BaseScreen
{
    public static int selectedIndex;  ///< Row focused when the next home screen opens.

    /** By game type, the id of the Core item that opens its lobby, as in Core.setPendingTypes. */
    private static final int[] LOBBY_ITEMS = { 0, 8, 3, 1, 0, 6, 0, 0, 5, 7, 0, 4, 108, 109 };

    public HomeScreen(int mode)
    {
        screenId = "HOME";
        title = Core.playerName;
        MenuIcon[] icons = mode == 0 ? Core.menuList : Core.listItems;
        if (mode == 2)
        {
            icons = new MenuIcon[Core.menuEntries.length];
            for (int i = 0; i < icons.length; i++)
            {
                GameType game = Core.menuEntries[i];
                icons[i] = new MenuIcon(i, game.name, new MenuItem(LOBBY_ITEMS[game.id], game.name, Core.instance));
            }
        }
        for (int i = 0; i < icons.length; i++)
        {
            if (icons[i] != null)
            {
                icons[i].addTo(this);
            }
        }
        if (selectedIndex < components.size())
        {
            select((Widget)components.elementAt(selectedIndex));
        }
        MenuItem[] items = { Core.item38, Core.item40, Core.item50, Core.item51, Core.item35, Core.item36, Core.item45, Chat.menuItem, new MenuItem(StringTable.get(542), this) };
        menu = new Vector();
        for (int i = 0; i < items.length; i++)
        {
            menu.addElement(items[i]);
        }
        if (mode > 0)
        {
            backItem = new MenuItem(StringTable.get(50), new BackAction());
        }
    }

    /**
     * The camera item starts the capture, which hands back the picture's bytes to show.
     */
    public void onEvent(Object event)
    {
        if (event instanceof Object[])
        {
            Core.startCapture(this);
            return;
        }
        byte[] data = (byte[])event;
        BaseScreen shot = new BaseScreen();
        shot.title = StringTable.get(542);
        shot.backItem = new MenuItem(StringTable.get(50), new BackAction());
        ImageItem picture = new ImageItem(Image.createImage(data, 0, data.length), -1, -1, null, null);
        picture.y = Theme.barHeight;
        shot.add(picture, false);
        shot.open(1, true);
    }
}
