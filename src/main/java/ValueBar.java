public final class ValueBar
    extends Widget
{
    public int barHeight;

    public ValueBar(int x, int y, int width)
    {
    }

    public void layout()
    {
    }
}
