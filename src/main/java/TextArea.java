import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Wrapped text; a scrollable one scrolls with UP and DOWN, another one is a list row.
 */
public final class TextArea
    extends Widget
{
    public boolean scrollable;  ///< True to scroll with UP and DOWN.
    private String text;        ///< Text as given.
    private Vector lines;       ///< Text wrapped to the width.
    private FontSet font;       ///< Font of the text.
    private int top;            ///< First line shown.

    public void setText(String text, FontSet font)
    {
        this.text = text;
        this.font = font;
        lines = font.wrap(text, width - 6);
        top = 0;
    }

    public boolean keyPressed(int key)
    {
        if (!scrollable || (key != Canvas.UP && key != Canvas.DOWN))
        {
            return false;
        }
        top = Math.max(0, Math.min(top + (key == Canvas.UP ? -1 : 1), lines.size() - height / font.getHeight()));
        return true;
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        if (focused && !scrollable)
        {
            g.setColor(Theme.selectedColor);
            g.fillRect(0, 0, width, height);
        }
        g.setFont(font.font);
        g.setColor(0xffffff);
        for (int i = top; i < lines.size(); i++)
        {
            g.drawString((String)lines.elementAt(i), 3, (i - top) * font.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * @return The text, what DetailDialog shows of a row.
     */
    public String toString()
    {
        return text;
    }
}
