public class Element
{
    public int fgColor;
    public int bgColor;
    public FontSpec font;

    public void inherit(Element parent) { }
    public void start(HtmlPageLoader loader, Page page, XmlParser parser) throws Exception { }
    public void end(Page page) { }
    public void addText(Element element, String text) { }
    public String getTagName() { return null; }
}
