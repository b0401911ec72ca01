/*
 * After the base element's start, the tag name picks one effect: a link takes the theme's link
 * colour and an underline, b/strong and i/em set the font style, br breaks the line, and img
 * appends an image item.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.kxml2.io.KXmlParser;

/**
 * Inline tags: links, bold and italic, line breaks and images.
 */
public final class ParagraphElement
    extends Element
{
    public void start(HtmlPageLoader loader, Page page, KXmlParser parser) throws Exception
    {
        super.start(loader, page, parser);
        String tag = getTagName();
        // An a without href is not a link; link = this lets Page.render treat items sharing this
        // element as one link.
        if (tag.equals("a") && (href = parser.getAttributeValue(null, "href")) != null)
        {
            link = this;
            fgColor = MainApp.theme().getColor("link.fg.color");
            setFont(Font.STYLE_UNDERLINED, -1);
        }
        else if (tag.equals("b") || tag.equals("strong"))
        {
            setFont(Font.STYLE_BOLD, -1);
        }
        else if (tag.equals("i") || tag.equals("em"))
        {
            setFont(Font.STYLE_ITALIC, -1);
        }
        else if (tag.equals("br"))
        {
            // Page.render starts a new line at each null in content.
            page.content.addElement(null);
        }
        else if (tag.equals("img"))
        {
            String src = parser.getAttributeValue(null, "src");
            Image image = (Image)page.getImageCache().get(src);
            // Each src is loaded once per page; a failed load is not cached, so the item gets a
            // null image.
            if (image == null && (image = loader.loadImage(src)) != null)
            {
                page.getImageCache().put(src, image);
            }
            page.append(new ImageItem(image, -1, -1, font, parser.getAttributeValue(null, "alt")), this);
        }
    }
}
