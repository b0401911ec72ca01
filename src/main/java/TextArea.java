public final class TextArea
    extends Widget
{
    public boolean scrollable;

    public void setText(String text, FontSet font)
    {
    }
}
