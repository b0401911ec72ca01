/**
 * Base of everything painted on the canvas. Paint with AppCanvas.graphics, translated to the
 * widget's top-left corner and clipped to its size.
 */
public class Widget
{
    public int x;            ///< Left edge inside the parent.
    public int y;            ///< Top edge inside the parent.
    public int width;        ///< Width in pixels.
    public int height;       ///< Height in pixels.
    public boolean focused;  ///< True while the widget has the focus.

    public Widget()
    {
    }

    public Widget(int x, int y, int width, int height)
    {
        setBounds(x, y, width, height);
    }

    public void setBounds(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void paint()
    {
    }

    /**
     * @param key A Canvas game action, or -6 / -7 for the left / right soft key.
     * @return True when the key was used.
     */
    public boolean keyPressed(int key)
    {
        return false;
    }
}
