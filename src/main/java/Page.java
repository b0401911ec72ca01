import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A loaded page: its words and images, laid out by render into lines that the browser screen
 * scrolls; UP and DOWN step through the links shown, FIRE loads the chosen one.
 */
public final class Page
    extends Container
{
    public Element root;                   ///< Outermost element, once parsing began.
    public Vector content = new Vector();  ///< Words and images in page order; null breaks a line.
    public String title;                   ///< Text of the title element, else the file name.
    private boolean done;                  ///< True once parsing is to stop.
    private Hashtable images = new Hashtable();  ///< Images loaded, by their src.
    private Vector links = new Vector();   ///< First item of each link, in page order.
    private PageItem link;                    ///< First item of the chosen link, or null.
    private HtmlPageLoader loader;         ///< Loads the links chosen.
    private int scroll;                    ///< Page row shown at the top.
    private int pageHeight;                ///< Height of the laid-out page.

    public Page(String url)
    {
        title = url.substring(url.lastIndexOf('/') + 1);
    }

    public void setDone(boolean done)
    {
        this.done = done;
    }

    public boolean isFinished()
    {
        return done;
    }

    public Hashtable getImageCache()
    {
        return images;
    }

    /**
     * Adds a word or image in the style of element.
     */
    void append(PageItem item, Element element)
    {
        item.style = element;
        item.fgColor = element.fgColor;
        item.bgColor = element.bgColor;
        content.addElement(item);
    }

    /**
     * Places the content in lines as wide as the screen, each starting at the indent of its
     * first item; a space that would start a line takes no room.
     * @param loader Loads the links chosen; null for a page without links.
     */
    public void render(HtmlPageLoader loader)
    {
        this.loader = loader;
        int x = 0, y = 2, line = 0;
        for (int i = 0; i < content.size(); i++)
        {
            PageItem item = (PageItem)content.elementAt(i);
            if (item == null || x > 0 && x + item.width > AppCanvas.width - 4)
            {
                y += line;
                x = line = 0;
            }
            if (item != null)
            {
                if (x == 0)
                {
                    x = 4 + item.style.indent;
                    if (" ".equals(item.text))
                    {
                        item.width = 0;
                    }
                }
                item.x = x;
                item.y = y;
                x += item.width;
                line = Math.max(line, item.height);
                add(item, false);
                Element a = item.style.link;
                if (a != null && (links.isEmpty() || ((PageItem)links.lastElement()).style.link != a))
                {
                    links.addElement(item);
                }
            }
        }
        pageHeight = y + line + 2;
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        g.setColor(MainApp.theme().getColor("xhtml.bg.color"));
        g.fillRect(0, 0, width, height);
        g.translate(0, -scroll);
        super.paint();
        g.translate(0, scroll);
    }

    /**
     * UP and DOWN choose the link before or after the chosen one when it is shown whole, else
     * scroll half a screen; FIRE loads the chosen link.
     */
    public boolean keyPressed(int key)
    {
        if (key == Canvas.FIRE && link != null)
        {
            loader.loadPageAsync(link.style.link.href, "GET", null, null);
        }
        else if (key == Canvas.UP || key == Canvas.DOWN)
        {
            int step = key == Canvas.UP ? -1 : 1, next = links.indexOf(link) + step;
            PageItem target = next >= 0 && next < links.size() ? (PageItem)links.elementAt(next) : null;
            if (target != null && target.y >= scroll && target.y + target.height <= scroll + height)
            {
                link = target;
            }
            else
            {
                scroll = Math.max(0, Math.min(scroll + step * height / 2, pageHeight - height));
            }
            for (int i = 0; i < components.size(); i++)
            {
                PageItem item = (PageItem)components.elementAt(i);
                item.focused = link != null && item.style.link == link.style.link;
            }
        }
        else
        {
            return false;
        }
        return true;
    }
}
