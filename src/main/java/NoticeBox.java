import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Popup with a text and up to two soft key items: the left soft key or FIRE fires positive
 * (negative when there is none), the right soft key fires negative.
 */
public final class NoticeBox
    extends Container
{
    public int kind;              ///< 0 message, 1 warning, 2 notice or wait, 3 question.
    private String title;         ///< Title bar text, or null.
    private Vector lines;         ///< Text wrapped to the box.
    private MenuItem negative;    ///< Right soft key item.
    private MenuItem positive;    ///< Left soft key item.

    public NoticeBox(String text, String title, MenuItem negative, MenuItem positive, int kind)
    {
        super(0, 0, AppCanvas.width - 16, 0);
        this.title = title;
        this.negative = negative;
        this.positive = positive;
        this.kind = kind;
        lines = FontSet.small.wrap(text, width - 2 * padding);
        height = lines.size() * FontSet.small.getHeight() + 2 * (Theme.barHeight + padding);
    }

    /**
     * Closes the popup.
     */
    public void activate()
    {
        AppCanvas.current().closePopup();
    }

    public boolean keyPressed(int key)
    {
        MenuItem item = key == -7 ? negative : (key == -6 || key == Canvas.FIRE) ? (positive != null ? positive : negative) : null;
        if (item != null)
        {
            item.fire();
        }
        else if (!modal)
        {
            activate();
        }
        return true;
    }

    public void paint()
    {
        paintFrame(title, positive, negative);
        Graphics g = AppCanvas.graphics;
        g.setColor(kind == 1 ? 0xffff00 : 0xffffff);
        for (int i = 0; i < lines.size(); i++)
        {
            g.drawString((String)lines.elementAt(i), padding, Theme.barHeight + padding + i * FontSet.small.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
