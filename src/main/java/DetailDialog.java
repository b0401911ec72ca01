public final class DetailDialog
    extends Container
{
    public DetailDialog(Widget widget)
    {
    }
}
