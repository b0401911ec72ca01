import javax.microedition.lcdui.Image;

/**
 * Loads the numbered images ("n.png") of a resource folder.
 */
public final class ImageLoader
{
    private static String folder;  ///< Folder of the images, ending in '/'.

    public static void load(String path)
    {
        folder = path;
    }

    /**
     * @return Image n of the folder, or null when it cannot be read.
     */
    public static Image getImage(int index)
    {
        try
        {
            return Image.createImage(folder + index + ".png");
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
