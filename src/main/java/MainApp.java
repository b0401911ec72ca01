public final class MainApp
    extends BaseScreen
{
    public static MenuItem messageType;

    public static Theme theme()
    {
        return new Theme();
    }
}
