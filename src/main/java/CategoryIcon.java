/**
 * A MenuIcon built from an icon index, label and item, adding nothing.
 */
public final class CategoryIcon
    extends MenuIcon
{
    public CategoryIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }
}
