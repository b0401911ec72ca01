public class Item2
    extends Widget
{
    public boolean hidden;
    public int alignment;
    public int fgColor;
    public int bgColor;
    public int borderWidth;

    public void initSize(int w, int h) { }
    public void updateSize(int w, int h) { }
}
