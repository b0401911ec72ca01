import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Response
{
    public static Vector mimeTypes = new Vector();

    public void ensureLoaded() { }
    public String getMimeType() { return null; }
    public String getUrl() { return null; }
    public boolean isClosed() { return true; }
    public void close() throws IOException { }
    public boolean isNotModified() { return false; }
    public String getEncoding() { return "UTF-8"; }
    public String getHeader(String name) { return null; }
    public InputStream getStream() { return null; }
    public int getStatusCode() { return 0; }
}
