public final class HomeScreen
    extends BaseScreen
{
    public static int selectedIndex;

    public HomeScreen(int mode)
    {
        screenId = "HOME";
    }
}
