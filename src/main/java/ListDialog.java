import java.util.Vector;

/**
 * A screen listing String items, one selectable row each; its menu shows the row's details.
 */
public final class ListDialog
    extends BaseScreen
{
    public static String customTitle;  ///< Title of the lists; null for none.

    /**
     * @param items The rows, as Strings.
     */
    public ListDialog(Vector items)
    {
        title = customTitle;
        screenId = "LIST";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        menu = new Vector();
        menu.addElement(Core.item44);
        for (int i = 0; i < items.size(); i++)
        {
            TextArea row = new TextArea();
            row.setBounds(0, 0, width, FontSet.small.getHeight() + 4);
            row.setText((String)items.elementAt(i), FontSet.small);
            add(row, i == 0);
        }
        keyPressed(0);
    }

    /**
     * Moves the focus, then scrolls the focused row into view.
     */
    public boolean keyPressed(int key)
    {
        boolean used = super.keyPressed(key);
        int row = FontSet.small.getHeight() + 4;
        int first = Math.max(0, components.indexOf(selected) + 1 - (height - 2 * Theme.barHeight) / row);
        for (int i = 0; i < components.size(); i++)
        {
            ((Widget)components.elementAt(i)).y = Theme.barHeight + (i - first) * row;
        }
        return used;
    }
}
