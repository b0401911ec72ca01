public final class MessageIcon
    extends dh
{
    public MessageIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }
}
