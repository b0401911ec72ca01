/**
 * About popup: the JAD's name, version and vendor, and the hotline.
 */
public final class AboutScreen
    extends Container
    implements EventListener
{
    private String text;  ///< Text that load builds.

    public void load()
    {
        text = "v" + Core.getAppVersion() + "\n" + Core.getAppVendor() + "\nHotline: " + Core.getHotline();
    }

    /**
     * Shows the text in a message popup titled with the name; its left item calls the hotline.
     */
    public void showDialog(boolean modal)
    {
        Container.show(text, Core.getAppName(), Core.item30, new MenuItem(StringTable.get(541), this), modal);
    }

    public void onEvent(Object event)
    {
        Core.callHotline(null);
    }
}
