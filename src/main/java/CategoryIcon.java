public final class CategoryIcon
    extends dh
{
    public CategoryIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }
}
