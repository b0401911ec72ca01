import java.util.Vector;

public final class ListDialog
    extends BaseScreen
{
    public static String customTitle;

    public ListDialog(Vector items)
    {
    }
}
