import javax.microedition.lcdui.Font;

import org.kxml2.io.KXmlParser;

/**
 * Block tags: each starts and ends a line; headings are bold, the title names the page, and
 * the text of style and script is not shown.
 */
public final class BlockElement
    extends Element
{
    public void start(HtmlPageLoader loader, Page page, KXmlParser parser) throws Exception
    {
        super.start(loader, page, parser);
        page.content.addElement(null);
        String tag = getTagName();
        if (tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) != 'r')
        {
            setFont(Font.STYLE_BOLD, tag.charAt(1) < '3' ? Font.SIZE_LARGE : -1);
        }
    }

    public void end(Page page)
    {
        page.content.addElement(null);
    }

    public void addText(Element element, String text)
    {
        String tag = getTagName();
        if (tag.equals("title"))
        {
            page.title = text.trim();
        }
        else if (!tag.equals("style") && !tag.equals("script"))
        {
            super.addText(element, text);
        }
    }
}
