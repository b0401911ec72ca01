import java.util.Vector;

public final class AlertPopup
    extends Container
{
    public static Vector lines = new Vector();
    public boolean visible;
    public boolean autoClose;

    public void setText(String text)
    {
    }

    public void start(int x, int y)
    {
    }
}
