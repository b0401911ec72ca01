import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

/**
 * The answer to one HTTP request of the browser.
 */
public final class Response
{
    /** Page types shown: text/html is parsed, the others go to MimeHandler. */
    public static Vector mimeTypes = new Vector();

    private final String url;           ///< Address requested.
    private final HttpConnection http;  ///< The connection.
    private final int status;           ///< HTTP status code.
    private String mimeType;            ///< Content type without parameters, once loaded.
    private String encoding = "UTF-8";  ///< Charset of the content.
    private InputStream stream;         ///< Body, once opened.
    private boolean closed;             ///< True once closed.

    static
    {
        mimeTypes.addElement("text/html");
        mimeTypes.addElement("text/plain");
    }

    public Response(String url, HttpConnection http, int status)
    {
        this.url = url;
        this.http = http;
        this.status = status;
    }

    /**
     * Reads the type and charset from the Content-Type header, once.
     */
    public void ensureLoaded()
    {
        if (mimeType == null)
        {
            String type = http.getType();
            type = type == null ? "" : type.toLowerCase();
            int end = type.indexOf(';'), charset = type.indexOf("charset=");
            mimeType = (end < 0 ? type : type.substring(0, end)).trim();
            if (charset >= 0)
            {
                encoding = type.substring(charset + 8).trim();
            }
        }
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void close() throws IOException
    {
        closed = true;
        if (stream != null)
        {
            stream.close();
        }
        http.close();
    }

    public boolean isNotModified()
    {
        return status == HttpConnection.HTTP_NOT_MODIFIED;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public String getHeader(String name) throws IOException
    {
        return http.getHeaderField(name);
    }

    public InputStream getStream() throws IOException
    {
        if (stream == null)
        {
            stream = http.openInputStream();
        }
        return stream;
    }

    public int getStatusCode()
    {
        return status;
    }
}
