import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * kXML 2 parser whose set-up calls throw no checked exception, and which steps to the next
 * event with nextEvent().
 */
public final class XmlParser
    extends KXmlParser
{
    public void setInput(Reader reader)
    {
        try
        {
            super.setInput(reader);
        }
        catch (XmlPullParserException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void setFeature(String feature, boolean value)
    {
        try
        {
            super.setFeature(feature, value);
        }
        catch (XmlPullParserException e)
        {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * @return The type of the next event: start tag, end tag, text or end of document.
     */
    public int nextEvent() throws XmlPullParserException, IOException
    {
        return next();
    }
}
