import javax.microedition.lcdui.Font;

import org.kxml2.io.KXmlParser;

/**
 * An open tag of the page being parsed: its style passes to the elements inside it and to the
 * words it adds to the page.
 */
public class Element
{
    public int fgColor;      ///< Text colour.
    public int bgColor;      ///< Background colour.
    public FontSpec font;    ///< Text font.
    public Element link;     ///< The a element around this one, or null.
    public String href;      ///< Address of an a element.
    public int indent;       ///< Left margin of the lines begun inside.
    Page page;               ///< Page the words go to.
    private String tag;      ///< Lowercase tag name.

    public void inherit(Element parent)
    {
        fgColor = parent.fgColor;
        bgColor = parent.bgColor;
        font = parent.font;
        link = parent.link;
        indent = parent.indent;
    }

    /**
     * Takes the style of the enclosing element, then a style attribute's "color:#rrggbb" and
     * "bold".
     */
    public void start(HtmlPageLoader loader, Page page, KXmlParser parser) throws Exception
    {
        Element parent = loader.currentElement();
        if (parent != null)
        {
            inherit(parent);
        }
        this.page = page;
        tag = parser.getName().toLowerCase();
        if (page.root == null)
        {
            page.root = this;
        }
        String style = parser.getAttributeValue(null, "style");
        if (style != null)
        {
            int i = style.indexOf("color:#");
            if (i >= 0)
            {
                fgColor = Integer.parseInt(style.substring(i + 7, i + 13), 16);
            }
            if (style.indexOf("bold") >= 0)
            {
                setFont(Font.STYLE_BOLD, -1);
            }
        }
    }

    public void end(Page page)
    {
    }

    /**
     * Adds the words of text, each with the space after it, in element's style.
     */
    public void addText(Element element, String text)
    {
        for (int i = 0, j, k, n = text.length(); i < n; i = k)
        {
            for (j = i; j < n && text.charAt(j) > ' '; j++)
            {
            }
            for (k = j; k < n && text.charAt(k) <= ' '; k++)
            {
            }
            PageItem word = new PageItem();
            word.text = text.substring(i, j) + (k > j ? " " : "");
            word.updateSize(element.font.getStringWidth(word.text), element.font.getHeight());
            page.append(word, element);
        }
    }

    public String getTagName()
    {
        return tag;
    }

    /**
     * Adds style bits to the font and, unless size is -1, sets its size.
     */
    void setFont(int style, int size)
    {
        Font f = font.font;
        font = new FontSpec(Font.getFont(f.getFace(), f.getStyle() | style, size < 0 ? f.getSize() : size));
    }
}
