import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * The entries of a category; FIRE asks for those of entry i (from 1): category * 10 + i.
 */
public final class ItemListScreen
    extends BaseScreen
{
    private int level;  ///< Category shown.

    public ItemListScreen(int mode)
    {
        ListScreen.setup(this, "ITEMLISTSCREEN", StringTable.get(108));
        menu.addElement(Core.item9);
    }

    public void setItems(int level, Vector items)
    {
        this.level = level;
        dispose();
        ListScreen.rows(this, items);
    }

    public boolean keyPressed(int key)
    {
        if (key == Canvas.FIRE)
        {
            Core.showWait();
            Net.requestCategory(level * 10 + components.indexOf(selected) + 1);
            return true;
        }
        return super.keyPressed(key);
    }
}
