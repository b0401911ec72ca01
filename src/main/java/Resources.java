import javax.microedition.lcdui.Image;

/**
 * Font, image folder and icons shared by the steppers.
 */
public final class Resources
{
    public static FontSet font = FontSet.small;  ///< Font of the stepper labels.
    public static String path = "/icons/";       ///< Folder that ImageLoader reads.
    public static Image minusIcon;               ///< Icon 5, the stepper's minus.
    public static Image plusIcon;                ///< Icon 6, the stepper's plus.
}
