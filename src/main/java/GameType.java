/**
 * A game of Core.menuEntries: its type byte and name.
 */
public final class GameType
{
    public int id;        ///< Game type byte.
    public String name;   ///< Name shown.

    public GameType(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    /**
     * @return The name of the game type id in Core.menuEntries, or null.
     */
    public static String nameOf(int id)
    {
        for (int i = 0; i < Core.menuEntries.length; i++)
        {
            if (Core.menuEntries[i].id == id)
            {
                return Core.menuEntries[i].name;
            }
        }
        return null;
    }
}
