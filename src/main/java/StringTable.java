import java.io.InputStreamReader;

/**
 * Texts of the user interface, read from the resource of the chosen language: one
 * "index=text" line each, in UTF-8.
 */
public final class StringTable
{
    public static int language;                    ///< 0 Vietnamese, 1 English.
    private static String[] texts = new String[600]; ///< Texts by index.

    /**
     * Reads the language file of StringTable.language.
     */
    public static void load() throws Exception
    {
        InputStreamReader reader = new InputStreamReader(StringTable.class.getResourceAsStream(language == 1 ? "/lang/en.txt" : "/lang/vi.txt"), "UTF-8");
        StringBuffer line = new StringBuffer();
        for (int c = reader.read(); ; c = reader.read())
        {
            if (c == '\n' || c == -1)
            {
                String text = line.toString();
                int split = text.indexOf('=');
                if (split > 0)
                {
                    texts[Integer.parseInt(text.substring(0, split))] = text.substring(split + 1);
                }
                line.setLength(0);
                if (c == -1)
                {
                    break;
                }
            }
            else if (c != '\r')
            {
                line.append((char)c);
            }
        }
        reader.close();
    }

    /**
     * @return The text of index n, or "" where the file has none.
     */
    public static String get(int n)
    {
        return texts[n] != null ? texts[n] : "";
    }
}
