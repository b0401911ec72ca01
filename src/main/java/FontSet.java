/*
 * Wraps a device font for the menus and popups, measuring strings and breaking text greedily into
 * lines that fit a pixel width.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * A font of the menus and popups.
 */
public final class FontSet
{
    public static final FontSet small = new FontSet(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    public final Font font;  ///< The device font.

    public FontSet(Font font)
    {
        this.font = font;
    }

    public int getWidth(String text)
    {
        return font.stringWidth(text);
    }

    public int getHeight()
    {
        return font.getHeight();
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can and at each '\n'.
     */
    public Vector wrap(String text, int width)
    {
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length())
        {
            int end = start, fit = start;
            // Grows end one character at a time while the line still fits and no newline is
            // reached; fit keeps the last end that stops before a space, a newline or the text's
            // end.
            while (end < text.length() && text.charAt(end) != '\n' && font.substringWidth(text, start, end - start + 1) <= width)
            {
                end++;
                if (end == text.length() || text.charAt(end) == ' ' || text.charAt(end) == '\n')
                {
                    fit = end;
                }
            }
            if (fit == start)
            {
                // With no break point, a newline yields an empty line; otherwise the line is cut
                // at end, at least one character, so an overlong word still advances.
                fit = text.charAt(start) == '\n' ? start : Math.max(end, start + 1);
            }
            lines.addElement(text.substring(start, fit));
            // Skips the space or newline at the break so the next line does not start with it.
            start = fit < text.length() && (text.charAt(fit) == ' ' || text.charAt(fit) == '\n') ? fit + 1 : fit;
        }
        return lines;
    }
}
