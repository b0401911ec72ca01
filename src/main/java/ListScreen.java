import java.util.Vector;

public final class ListScreen
    extends BaseScreen
{
    public static byte listType;
    public static boolean pendingRefresh;

    public void setContent(String title, int domain, int param, Vector list)
    {
    }

    public void load(int domain, Vector list, int param, String title)
    {
    }
}
