/**
 * Popup with the details of a widget: the text its toString() gives.
 */
public final class DetailDialog
    extends Container
{
    private Widget widget;  ///< Widget whose details are shown, or null.

    public DetailDialog(Widget widget)
    {
        this.widget = widget;
    }

    public void showDialog(boolean modal)
    {
        Container.show(widget != null ? widget.toString() : StringTable.get(213), StringTable.get(97), Core.item30, null, modal);
    }
}
