import java.util.Hashtable;

public final class PageLoadThread
    extends Thread
{
    public PageLoadThread(HtmlPageLoader loader, String url, String method, Hashtable headers, byte[] body)
    {
    }
}
