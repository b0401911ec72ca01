public final class Chat
{
    public static MenuItem menuItem = new MenuItem(0, "", null);
    public static Object current;
    public static boolean active;

    public static void restore()
    {
    }
}
