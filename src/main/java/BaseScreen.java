import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A full-screen page with a title bar and a soft key bar: the left soft key opens the screen's
 * menu, the right one fires backItem. Popups and the popup menu are shared by all screens.
 */
public class BaseScreen
    extends Container
    implements EventListener
{
    public static Stack history = new Stack();       ///< Screens that back returns to.
    public static Container activeDialog;            ///< Popup shown over the current screen.
    public static Vector animations = new Vector();  ///< Sprites that AppCanvas's loop runs.
    private static Vector menuItems;                 ///< Items of the open popup menu.
    private static int menuIndex;                    ///< Highlighted item of the open popup menu.

    public String title;          ///< Text of the title bar.
    public String screenId = "";  ///< Name that Core compares to find the current screen.
    public MenuItem backItem;     ///< Fired by the right soft key.
    public Vector menu;           ///< Items that the left soft key offers.
    private boolean bars;         ///< True to paint the title and soft key bars.

    public BaseScreen()
    {
        this(true);
    }

    public BaseScreen(boolean bars)
    {
        super(0, 0, AppCanvas.width, AppCanvas.height);
        this.bars = bars;
    }

    public void addComponent(Widget widget)
    {
        add(widget, true);
    }

    /**
     * Makes this the current screen, closing any popup.
     * @param transition Direction of the change: -1 back, 0 in place, 1 forward.
     */
    public void show(int transition)
    {
        activeDialog = null;
        menuItems = null;
        AppCanvas.screen = this;
        AppCanvas.instance.refresh();
    }

    /**
     * Shows this screen; with remember, back returns to the screen it replaces.
     */
    public void open(int transition, boolean remember)
    {
        BaseScreen current = AppCanvas.current();
        if (remember && current != null && current != this)
        {
            history.push(current);
        }
        show(transition);
    }

    public void activate()
    {
        show(0);
    }

    /**
     * Goes to target, or with null to the last screen in history.
     */
    public void goBack(BaseScreen target)
    {
        if (target == null && !history.empty())
        {
            target = (BaseScreen)history.pop();
        }
        if (target != null)
        {
            target.show(-1);
        }
        else
        {
            closePopup();
        }
    }

    public void closePopup()
    {
        activeDialog = null;
        closeMenu();
    }

    public void showMenu(Vector items, int index)
    {
        menuItems = items;
        menuIndex = index;
        AppCanvas.instance.refresh();
    }

    public void closeMenu()
    {
        menuItems = null;
        AppCanvas.instance.refresh();
    }

    /**
     * Items with no case of their own close the popup.
     */
    public void onEvent(Object event)
    {
        closePopup();
    }

    /**
     * Routes a key to the open menu, the popup, the screen or the soft keys, in that order.
     */
    public void handleKey(int key)
    {
        if (menuItems != null)
        {
            int count = menuItems.size();
            if (key == Canvas.UP || key == Canvas.DOWN)
            {
                menuIndex = (menuIndex + (key == Canvas.UP ? count - 1 : 1)) % count;
            }
            else if (key == Canvas.FIRE || key == -6)
            {
                MenuItem item = (MenuItem)menuItems.elementAt(menuIndex);
                closeMenu();
                item.fire();
            }
            else if (key == -7)
            {
                closeMenu();
            }
        }
        else if (activeDialog != null)
        {
            activeDialog.keyPressed(key);
        }
        else if (!keyPressed(key))
        {
            if (key == -6 && menu != null)
            {
                showMenu(menu, 0);
            }
            else if (key == -7 && backItem != null)
            {
                backItem.fire();
            }
        }
        AppCanvas.instance.refresh();
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(Theme.backgroundColor);
        g.fillRect(0, 0, width, height);
        super.paint();
        if (bars)
        {
            paintBar(0, width, null, title, null);
            paintBar(height - Theme.barHeight, width, menu != null ? StringTable.get(169) : null, null, backItem != null ? backItem.label : null);
        }
        Container dialog = activeDialog;
        if (dialog != null)
        {
            g.translate(dialog.x, dialog.y);
            dialog.paint();
            g.translate(-dialog.x, -dialog.y);
        }
        Vector items = menuItems;
        if (items != null)
        {
            int lineHeight = FontSet.small.getHeight() + 4;
            int top = height - Theme.barHeight - items.size() * lineHeight;
            g.setColor(Theme.menuShade);
            g.fillRect(0, top, width * 2 / 3, items.size() * lineHeight);
            for (int i = 0; i < items.size(); i++)
            {
                if (i == menuIndex)
                {
                    g.setColor(Theme.selectedColor);
                    g.fillRect(0, top + i * lineHeight, width * 2 / 3, lineHeight);
                }
                g.setColor(0xffffff);
                g.drawString(((MenuItem)items.elementAt(i)).label, 4, top + i * lineHeight + 2, Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(Theme.borderColor);
            g.drawRect(0, top, width * 2 / 3, items.size() * lineHeight);
        }
    }

    /**
     * Paints a bar of Theme.barHeight and the given width with up to three labels.
     */
    public static void paintBar(int y, int width, String left, String center, String right)
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(Theme.titleColor);
        g.fillRect(0, y, width, Theme.barHeight);
        g.setColor(Theme.titleShade);
        g.drawLine(0, y + Theme.barHeight - 1, width, y + Theme.barHeight - 1);
        g.setColor(0xffffff);
        g.setFont(FontSet.small.font);
        int top = y + (Theme.barHeight - FontSet.small.getHeight()) / 2;
        if (left != null)
        {
            g.drawString(left, 3, top, Graphics.TOP | Graphics.LEFT);
        }
        if (center != null)
        {
            g.drawString(center, width / 2, top, Graphics.TOP | Graphics.HCENTER);
        }
        if (right != null)
        {
            g.drawString(right, width - 3, top, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
