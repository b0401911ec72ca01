/**
 * The browser screen: shows the page its loader hands it, under the loader's progress bar.
 */
public final class MainApp
    extends BaseScreen
{
    public static MenuItem closeItem;           ///< Closes the loader's messages.
    private static final Theme theme = new Theme();  ///< Named colours and fonts of pages.

    public MainApp()
    {
        title = StringTable.get(184);
        screenId = "BROWSER";
        backItem = new MenuItem(StringTable.get(50), this);
        closeItem = Core.item31;
    }

    public static Theme theme()
    {
        return theme;
    }

    /**
     * Shows a loaded page in place of the one shown; the back item returns to the screen before.
     */
    public void onEvent(Object sender)
    {
        if (sender instanceof Page)
        {
            Page page = (Page)sender;
            components.removeElement(selected);
            page.setBounds(0, Theme.barHeight, width, height - 2 * Theme.barHeight);
            components.insertElementAt(page, 0);
            select(page);
            title = page.title;
            AppCanvas.instance.refresh();
        }
        else
        {
            goBack(null);
        }
    }
}
