import java.io.IOException;

public final class MimeHandler
    implements PageHandler
{
    public Page parse(Response response) throws PageException, IOException
    {
        return null;
    }
}
