import javax.microedition.lcdui.Graphics;

/**
 * A laid-out piece of a page: here a word with its following space; ImageItem paints images.
 */
public class PageItem
    extends Widget
{
    public boolean hidden;   ///< True while the item is not shown.
    public int alignment;    ///< Graphics anchor bits of the content inside the item.
    public int fgColor;      ///< Text colour.
    public int bgColor;      ///< Background colour; 0xff000000 for none.
    public int borderWidth;  ///< Above 0 to frame the item.
    public String text;      ///< The word, or null for an image.
    public Element style;    ///< Element whose font and link the item has.

    /**
     * Sets the size the item is made with.
     */
    public void initSize(int w, int h)
    {
        updateSize(w, h);
    }

    public void updateSize(int w, int h)
    {
        width = w;
        height = h;
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(focused ? MainApp.theme().getColor("link.active.bg.color") : bgColor);
        g.fillRect(0, 0, width, height);
        g.setColor(focused ? 0xffffff : fgColor);
        g.setFont(style.font.font);
        g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
