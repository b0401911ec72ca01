import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A row of a list: an icon of ImageStore and a label; FIRE fires its MenuItem.
 */
public class MenuIcon
    extends Widget
{
    private int iconIndex;   ///< ImageStore index of the icon.
    private String label;    ///< Text beside the icon.
    private MenuItem item;   ///< Fired when the row is chosen.

    public MenuIcon(int iconIndex, String label, MenuItem item)
    {
        this.iconIndex = iconIndex;
        this.label = label;
        this.item = item;
    }

    /**
     * Adds the row, unfocused, below the last child of parent; the first row gets the focus.
     */
    public void addTo(Container parent)
    {
        setBounds(0, Theme.barHeight + parent.components.size() * 20, parent.width, 20);
        focused = false;
        parent.add(this, parent.selected == null);
    }

    /**
     * Makes the rows of parent one per Room of rooms, each firing to parent a MenuItem whose id
     * is the room's place in rooms.
     */
    static void addRooms(Container parent, Vector rooms)
    {
        parent.dispose();
        for (int i = 0; i < rooms.size(); i++)
        {
            String name = ((Room)rooms.elementAt(i)).name;
            new MenuIcon(0, name, new MenuItem(i, name, (EventListener)parent)).addTo(parent);
        }
        Core.refreshDisplay();
    }

    /**
     * @return The Room of rooms that the MenuItem of an addRooms row names.
     */
    static Room chosen(Vector rooms, Object event)
    {
        return (Room)rooms.elementAt(((MenuItem)((Object[])event)[0]).id);
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        if (focused)
        {
            g.setColor(Theme.selectedColor);
            g.fillRect(0, 0, width, height);
        }
        g.drawImage(ImageStore.getImage(iconIndex), 2, 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xffffff);
        g.setFont(FontSet.small.font);
        g.drawString(label, 22, (height - FontSet.small.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
    }

    public boolean keyPressed(int key)
    {
        if (key == Canvas.FIRE)
        {
            item.fire();
            return true;
        }
        return false;
    }
}
