import java.util.Hashtable;

public final class Page
{
    public Object root;
    public Object content;

    public Page(String url)
    {
    }

    public void setDone(boolean done) { }
    public boolean isFinished() { return true; }
    public Hashtable getImageCache() { return null; }
    public void render(HtmlPageLoader loader) { }
}
