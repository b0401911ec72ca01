import java.util.Hashtable;

public final class Connector
{
    public void prepare(String url)
    {
    }

    public Response request(String url, String method, Hashtable headers, byte[] body, boolean page)
    {
        return null;
    }

    public String getCurrentUrl()
    {
        return null;
    }

    public void clearCache()
    {
    }
}
