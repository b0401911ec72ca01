/**
 * getEditor builds a new instance each call; update takes a command, parameters and value and does
 * nothing.
 */
public final class Layout
{
    public static Layout getEditor()
    {
        return new Layout();
    }

    public void update(int cmd, int[] params, int value)
    {
    }
}
