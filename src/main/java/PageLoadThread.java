import java.util.Hashtable;

/**
 * Loads one page and hands it to the loader's listener.
 */
public final class PageLoadThread
    extends Thread
{
    private final HtmlPageLoader loader;  ///< Loader of the page.
    private final String url;             ///< Page address.
    private final String method;          ///< HTTP method.
    private final Hashtable headers;      ///< Request headers, or null.
    private final byte[] body;            ///< Request body, or null.

    public PageLoadThread(HtmlPageLoader loader, String url, String method, Hashtable headers, byte[] body)
    {
        this.loader = loader;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /**
     * A failed load leaves the shown page; the loader has told why.
     */
    public void run()
    {
        Page page = loader.loadPage(url, method, headers, body);
        loader.progress.setProgress(100);
        if (page != null)
        {
            loader.listener.onEvent(page);
        }
    }
}
