import java.util.Vector;

public final class PageStore
{
    public void setPageList(byte source, byte category, int version, int orgId, Vector pages) { }
    public void setPageTitle(byte source, byte category, String title, int version) { }
    public void removePage(byte source, byte category, int id) { }
    public void addPage(byte source, PageEntry entry) { }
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
}
