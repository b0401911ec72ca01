/*
 * A yellow-framed text popup placed at a given point: setText wraps and sizes it, start makes it
 * BaseScreen's active dialog and, with autoClose, starts a thread that calls activate after three
 * seconds; any key also calls activate.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A small popup that any key closes; with autoClose it closes itself after three seconds.
 */
public final class AlertPopup
    extends Container
    implements Runnable
{
    public static Vector lines = new Vector();  ///< Text wrapped to the popup, shared by all alerts.
    public boolean visible;                     ///< True while shown.
    public boolean autoClose;                   ///< True to close itself after three seconds.

    public AlertPopup()
    {
        // Width is fixed at half the screen; setText then wraps to it less padding on each side.
        width = AppCanvas.width / 2;
    }

    public void setText(String text)
    {
        Vector wrapped = FontSet.small.wrap(text, width - 2 * padding);
        for (int i = 0; i < wrapped.size(); i++)
        {
            lines.addElement(wrapped.elementAt(i));
        }
        // Height covers every line in the shared vector plus padding: three lines of 12 pixels
        // with padding 5 give 46.
        height = lines.size() * FontSet.small.getHeight() + 2 * padding;
    }

    public void start(int x, int y)
    {
        this.x = x;
        this.y = y;
        // Set directly rather than through showDialog, so the popup stays at x and y instead of
        // being centred.
        BaseScreen.activeDialog = this;
        AppCanvas.instance.refresh();
        if (autoClose)
        {
            new Thread(this).start();
        }
    }

    public void run()
    {
        try
        {
            Thread.sleep(3000);
        }
        catch (InterruptedException e)
        {
        }
        activate();
    }

    public void activate()
    {
        // A late timer leaves any newer popup open.
        if (BaseScreen.activeDialog == this)
        {
            AppCanvas.current().closePopup();
        }
        visible = false;
    }

    public boolean keyPressed(int key)
    {
        activate();
        return true;
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(Theme.backgroundShade);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffff00);
        g.drawRect(0, 0, width - 1, height - 1);
        g.setFont(FontSet.small.font);
        for (int i = 0; i < lines.size(); i++)
        {
            g.drawString((String)lines.elementAt(i), padding, padding + i * FontSet.small.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
