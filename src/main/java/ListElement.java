import org.kxml2.io.KXmlParser;

/**
 * List tags: lists indent their items, which start a line with a bullet.
 */
public final class ListElement
    extends Element
{
    public void start(HtmlPageLoader loader, Page page, KXmlParser parser) throws Exception
    {
        super.start(loader, page, parser);
        page.content.addElement(null);
        String tag = getTagName();
        if (tag.equals("li"))
        {
            addText(this, "\u2022 ");
        }
        else if (!tag.equals("dt"))
        {
            indent += 10;
        }
    }

    public void end(Page page)
    {
        page.content.addElement(null);
    }
}
