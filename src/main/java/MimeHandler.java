/*
 * Turns a plain-text response into a Page. Each line becomes text in one paragraph element that
 * carries the theme's xhtml colours and font, and a null in page.content separates the lines. The
 * page is rendered before it is returned.
 */
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows a plain-text response as text, line by line.
 */
public final class MimeHandler
    implements PageHandler
{
    public Page parse(Response response) throws PageException, IOException
    {
        Page page = new Page(response.getUrl());
        Theme theme = MainApp.theme();
        Element style = new ParagraphElement();
        style.fgColor = theme.getColor("xhtml.fg.color");
        style.bgColor = theme.getColor("xhtml.bg.color");
        style.font = theme.getFont("xhtml.font");
        style.page = page;
        // Characters are decoded in the response's own encoding.
        InputStreamReader in = new InputStreamReader(response.getStream(), response.getEncoding());
        StringBuffer line = new StringBuffer();
        for (int c = in.read(); c >= 0; c = in.read())
        {
            if (c == '\n')
            {
                style.addText(style, line.toString());
                page.content.addElement(null);
                line.setLength(0);
            }
            else
            {
                line.append((char)c);
            }
        }
        // Adds the text after the last newline, so a final line without one is kept.
        style.addText(style, line.toString());
        page.render(null);
        return page;
    }
}
