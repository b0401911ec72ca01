import javax.microedition.lcdui.Image;

public final class ImageStore
{
    public static Image getImage(int index)
    {
        return null;
    }
}
