/**
 * The lobby of a game type: it waits for the type's rooms, which the room list shows in its
 * place; its soft keys close it.
 */
public final class GameLobbyDialog
    extends Container
{
    private byte type;  ///< Game type.

    public GameLobbyDialog(byte type)
    {
        this.type = type;
        NoticeBox box = new NoticeBox(StringTable.get(262), GameType.nameOf(type), Core.item31, null, 2);
        box.modal = true;
        setBounds(0, 0, box.width, box.height);
        add(box, true);
    }

    /**
     * Shows the popup, then asks the server for the rooms.
     */
    public void showDialog(boolean modal)
    {
        super.showDialog(modal);
        Net.requestRooms(type);
    }
}
