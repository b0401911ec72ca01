import java.util.Vector;

public final class ItemListScreen
    extends BaseScreen
{
    public ItemListScreen(int mode)
    {
    }

    public void setItems(int level, Vector items)
    {
    }
}
