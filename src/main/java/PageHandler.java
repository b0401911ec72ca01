import java.io.IOException;

public interface PageHandler
{
    Page parse(Response response) throws PageException, IOException;
}
