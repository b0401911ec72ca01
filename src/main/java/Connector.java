import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.HttpConnection;

/**
 * Makes the browser's HTTP requests; an address without a scheme is taken from the folder of
 * the current page's address.
 */
public final class Connector
{
    private String currentUrl;  ///< Address of the last page answered with OK.

    /**
     * @param headers Not sent, nor body: no caller has any.
     * @param page    True for a page: an address that can't be reached is told on the browser
     *                screen; one answered with OK becomes the current page.
     * @return The response, or null when the address can't be reached.
     */
    public Response request(String url, String method, Hashtable headers, byte[] body, boolean page)
    {
        url = resolve(url);
        try
        {
            HttpConnection http = (HttpConnection)javax.microedition.io.Connector.open(url);
            http.setRequestMethod(method);
            int status = http.getResponseCode();
            if (page && status == HttpConnection.HTTP_OK)
            {
                currentUrl = url;
            }
            return new Response(url, http, status);
        }
        catch (IOException e)
        {
            if (page && AppCanvas.current() instanceof MainApp)
            {
                Container.showMessage(StringTable.get(512) + " " + url, null, MainApp.closeItem, null);
            }
            return null;
        }
    }

    public String getCurrentUrl()
    {
        return currentUrl;
    }

    /**
     * Nothing to clear: this connector keeps no cache.
     */
    public void clearCache()
    {
    }

    private String resolve(String url)
    {
        return currentUrl == null || url.indexOf("://") > 0 ? url : currentUrl.substring(0, currentUrl.lastIndexOf('/') + 1) + url;
    }
}
