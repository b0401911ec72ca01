import java.util.Vector;

/**
 * The rooms of a game type; choosing one makes it Core.room and asks for its boards.
 */
public final class RoomListScreen
    extends BaseScreen
{
    private Vector rooms;  ///< The Rooms shown.

    public RoomListScreen()
    {
        screenId = "ROOMLIST";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
    }

    public void setRooms(Vector rooms)
    {
        this.rooms = rooms;
        MenuIcon.addRooms(this, rooms);
    }

    public void onEvent(Object event)
    {
        Core.room = MenuIcon.chosen(rooms, event);
        Core.showWait();
        Net.requestBoards(Core.room.id);
    }
}
