import javax.microedition.lcdui.Image;

public final class Resources
{
    public static FontSet font = FontSet.small;
    public static String path;
    public static Image minusIcon;
    public static Image plusIcon;
}
