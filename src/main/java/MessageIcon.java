/*
 * Paints an ordinary MenuIcon row, then overlays the counter text in yellow on the row's right
 * side.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The messages row; it shows Core.counterText while Core.counter is above 0.
 */
public final class MessageIcon
    extends MenuIcon
{
    public MessageIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }

    public void paint()
    {
        super.paint();
        if (Core.counter > 0)
        {
            AppCanvas.graphics.setColor(0xffff00);
            // Anchored right, 4 pixels in, and centred vertically like the label.
            AppCanvas.graphics.drawString(Core.counterText, width - 4, (height - FontSet.small.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
