import java.util.Vector;

/**
 * A screen of text lines, scrolled with UP and DOWN.
 */
public final class FormScreen
    extends BaseScreen
{
    /**
     * @param items The lines, as Strings.
     */
    public void setItems(Vector items)
    {
        screenId = "FORM";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.size(); i++)
        {
            text.append(items.elementAt(i)).append('\n');
        }
        TextArea area = new TextArea();
        area.scrollable = true;
        area.setBounds(0, Theme.barHeight, width, height - 2 * Theme.barHeight);
        area.setText(text.toString(), FontSet.small);
        addComponent(area);
    }
}
