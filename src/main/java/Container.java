import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A widget holding other widgets; UP and DOWN move the focus between them. Its statics open
 * the message popups.
 */
public class Container
    extends Widget
{
    public int padding = 5;                    ///< Space kept around children.
    public Vector components = new Vector();   ///< Child widgets, painted in order.
    public Widget selected;                    ///< Child that has the focus and gets the keys first.
    public boolean modal;                      ///< As a popup: false lets any unused key close it.

    public Container()
    {
    }

    public Container(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }

    /**
     * @param focus True to give the new child the focus.
     */
    public void add(Widget widget, boolean focus)
    {
        components.addElement(widget);
        if (focus)
        {
            select(widget);
        }
    }

    public void select(Widget widget)
    {
        if (selected != null)
        {
            selected.focused = false;
        }
        selected = widget;
        if (widget != null)
        {
            widget.focused = true;
        }
    }

    public void dispose()
    {
        components.removeAllElements();
        selected = null;
    }

    /**
     * Shows this container centred over the current screen as its popup.
     */
    public void showDialog(boolean modal)
    {
        this.modal = modal;
        AppCanvas.current().closeMenu();
        setBounds((AppCanvas.width - width) / 2, (AppCanvas.height - height) / 2, width, height);
        BaseScreen.activeDialog = this;
        AppCanvas.instance.refresh();
    }

    /**
     * Runs the container's action; a screen is shown, a popup is closed.
     */
    public void activate()
    {
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        for (int i = 0; i < components.size(); i++)
        {
            Widget widget = (Widget)components.elementAt(i);
            int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
            g.translate(widget.x, widget.y);
            g.clipRect(0, 0, widget.width, widget.height);
            widget.paint();
            g.translate(-widget.x, -widget.y);
            g.setClip(cx, cy, cw, ch);
        }
    }

    /**
     * Paints a popup's background, title and soft key bars and frame; content goes between bars.
     */
    void paintFrame(String title, MenuItem left, MenuItem right)
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(Theme.backgroundShade);
        g.fillRect(0, 0, width, height);
        BaseScreen.paintBar(0, width, null, title, null);
        BaseScreen.paintBar(height - Theme.barHeight, width, left != null ? left.label : null, null, right != null ? right.label : null);
        g.setColor(Theme.borderColor);
        g.drawRect(0, 0, width - 1, height - 1);
    }

    public boolean keyPressed(int key)
    {
        if (selected != null && selected.keyPressed(key))
        {
            return true;
        }
        int index = components.indexOf(selected);
        if ((key == Canvas.UP && index > 0) || (key == Canvas.DOWN && index < components.size() - 1))
        {
            select((Widget)components.elementAt(key == Canvas.UP ? index - 1 : index + 1));
            return true;
        }
        return false;
    }

    /**
     * Shows a message popup (NoticeBox kind 0).
     * @param modal False lets any key close it.
     */
    public static void show(String text, String title, MenuItem negative, MenuItem positive, boolean modal)
    {
        new NoticeBox(text, title, negative, positive, 0).showDialog(modal);
    }

    public static void showMessage(String text, String title, MenuItem negative, MenuItem positive)
    {
        show(text, title, negative, positive, true);
    }

    /**
     * Shows a warning popup (NoticeBox kind 1).
     */
    public static void warn(String text, String title, MenuItem negative, MenuItem positive, boolean modal)
    {
        new NoticeBox(text, title, negative, positive, 1).showDialog(modal);
    }

    /**
     * Shows a question whose left soft key fires positive and right soft key negative.
     */
    public static void confirm(String text, MenuItem positive, String title, MenuItem negative)
    {
        new NoticeBox(text, title, negative, positive, 3).showDialog(true);
    }
}
