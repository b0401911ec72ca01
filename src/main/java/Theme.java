import javax.microedition.lcdui.Font;

/**
 * Colours of the screens, set by Core.start, and the named colours and fonts of the browser.
 */
public final class Theme
{
    public static int menuColor;        ///< Menu background.
    public static int menuShade;        ///< Popup menu background.
    public static int titleShade;       ///< Line under the bars.
    public static int titleColor;       ///< Title and soft key bars.
    public static int borderColor;      ///< Frames of popups and menus.
    public static int selectedColor;    ///< Highlighted entry.
    public static int highlightColor;   ///< Focused field.
    public static int backgroundColor;  ///< Screen background.
    public static int backgroundShade;  ///< Popup background.
    public static int barHeight = 20;   ///< Height of the title and soft key bars.

    /**
     * @param key One of link.active.bg.color, link.fg.color, border.color, xhtml.fg.color and
     *            xhtml.bg.color.
     */
    public int getColor(String key)
    {
        if (key.equals("link.active.bg.color"))
        {
            return highlightColor;
        }
        if (key.equals("link.fg.color"))
        {
            return 0x0000cc;
        }
        return key.equals("xhtml.bg.color") ? 0xffffff : key.equals("border.color") ? borderColor : 0x000000;
    }

    /**
     * @param key The page font, xhtml.font.
     */
    public FontSpec getFont(String key)
    {
        return new FontSpec(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    }
}
