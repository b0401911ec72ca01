import javax.microedition.lcdui.Font;

/**
 * A font that a page element is drawn in.
 */
public final class FontSpec
{
    public final Font font;  ///< The device font.

    public FontSpec(Font font)
    {
        this.font = font;
    }

    public int getHeight()
    {
        return font.getHeight();
    }

    public int getStringWidth(String text)
    {
        return font.stringWidth(text);
    }
}
