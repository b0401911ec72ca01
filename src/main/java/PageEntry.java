/**
 * Holds one page's id, style, selection, index, title and size for PageStore's list; setDate keeps
 * nothing, and toString there prints each title.
 */
public final class PageEntry
{
    public int id;
    public short style;
    public boolean selected;
    public int index;
    private String title;
    private int size;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setDate(long date)
    {
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getSize()
    {
        return size;
    }
}
