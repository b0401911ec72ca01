/*
 * Turns a Response into a Page, failing on page, I/O or XML pull parsing errors.
 */
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface PageHandler
{
    Page parse(Response response) throws PageException, IOException, XmlPullParserException;
}
