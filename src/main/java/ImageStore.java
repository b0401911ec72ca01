import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The icons, resources /img/0.png to /img/9.png, each read once.
 */
public final class ImageStore
{
    private static Image[] images = new Image[10];  ///< Icons read so far, by index.

    /**
     * @return Icon index, or null when it can't be read.
     */
    public static Image getImage(int index)
    {
        if (images[index] == null)
        {
            try
            {
                images[index] = Image.createImage("/img/" + index + ".png");
            }
            catch (IOException e)
            {
            }
        }
        return images[index];
    }
}
