import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A bar showing its value, which LEFT and RIGHT change between 0 and max.
 */
public final class ValueBar
    extends Widget
{
    public int barHeight;  ///< Height of the bar, taken by layout.
    public int value;      ///< Current value.
    public int max;        ///< Largest value.

    public ValueBar(int x, int y, int width)
    {
        super(x, y, width, 0);
    }

    public void layout()
    {
        height = barHeight;
    }

    public boolean keyPressed(int key)
    {
        if (key != Canvas.LEFT && key != Canvas.RIGHT)
        {
            return false;
        }
        value = Math.max(0, Math.min(max, value + (key == Canvas.LEFT ? -1 : 1)));
        return true;
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(Theme.selectedColor);
        g.fillRect(0, 0, width * value / Math.max(max, 1), height);
        g.setColor(focused ? 0xffff00 : Theme.borderColor);
        g.drawRect(0, 0, width - 1, height - 1);
    }
}
