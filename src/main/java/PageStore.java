import java.util.Vector;

/**
 * The pages that page messages describe; the store made last is current, and the type-2 game
 * table shows its title and pages. Setters for what no screen shows keep nothing.
 */
public final class PageStore
{
    public static PageStore current;      ///< Store of the message handler made last.

    private String title = "";            ///< Title of the page list.
    private Vector pages = new Vector();  ///< The PageEntry items.

    public PageStore()
    {
        current = this;
    }

    public void setPageList(byte source, byte category, int version, int orgId, Vector pages)
    {
        this.pages = pages;
        Core.refreshDisplay();
    }

    public void setPageTitle(byte source, byte category, String title, int version)
    {
        this.title = title;
        Core.refreshDisplay();
    }

    public void removePage(byte source, byte category, int id)
    {
        for (int i = pages.size() - 1; i >= 0; i--)
        {
            if (((PageEntry)pages.elementAt(i)).id == id)
            {
                pages.removeElementAt(i);
            }
        }
        Core.refreshDisplay();
    }

    public void addPage(byte source, PageEntry entry)
    {
        pages.addElement(entry);
        Core.refreshDisplay();
    }

    public void setPageIndex(int id, int index) { }
    public void setEnabled(int id, boolean enabled) { }
    public void setSlots(byte source, byte category, byte mode, Vector slots, int id) { }
    public void setValue(byte source, byte category, int id, byte value) { }
    public void setFlag(byte source, byte category, int id, byte flag) { }
    public void setValues(byte source, byte category, int id, Vector slots) { }
    public void setRange(byte sub1, byte sub2, int start, int end) { }
    public void setTable(byte source, byte category, int[][] rows, int count) { }
    public void setGrid(byte source, byte category, byte cols, int count, int[][] rows) { }
    public void setLabel(byte source, byte category, int id, int version, String label) { }
    public void setBounds(byte source, byte category, int all, int cols) { }
    public void setText(int id, String text) { }

    /**
     * @return The title, then a line per page title.
     */
    public String toString()
    {
        StringBuffer text = new StringBuffer(title);
        for (int i = 0; i < pages.size(); i++)
        {
            text.append("\n  ").append(((PageEntry)pages.elementAt(i)).getTitle());
        }
        return text.toString();
    }
}
