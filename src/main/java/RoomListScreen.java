import java.util.Vector;

public final class RoomListScreen
    extends BaseScreen
{
    public void setRooms(Vector rooms)
    {
    }
}
