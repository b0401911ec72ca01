/**
 * A room of a game type, a board of a room, or an invite to a board.
 */
public final class Room
{
    public int id;       ///< Server's room id.
    public int number;   ///< Board number in the room.
    public String name;  ///< Text shown in lists.
    public Room table;   ///< Board of this room chosen last.
}
