import javax.microedition.lcdui.Image;

public final class ImageLoader
{
    public static void load(String path)
    {
    }

    public static Image getImage(int index)
    {
        return null;
    }
}
