import java.util.Vector;

/**
 * The boards of Core.room; choosing one asks to sit there, and the reply starts the game. Its
 * menu asks for the invites of the room.
 */
public final class BoardListScreen
    extends BaseScreen
{
    private Vector boards;  ///< A Room per board: room id, board number, name.

    public BoardListScreen()
    {
        screenId = "BOARDLIST";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        menu = new Vector();
        menu.addElement(new MenuItem(-1, StringTable.get(533), this));
    }

    public void setBoards(Vector boards)
    {
        this.boards = boards;
        MenuIcon.addRooms(this, boards);
    }

    public void onEvent(Object event)
    {
        Core.showWait();
        if (((MenuItem)((Object[])event)[0]).id < 0)
        {
            Net.requestInvites(Core.room.id);
        }
        else
        {
            Net.sit(Core.room.table = MenuIcon.chosen(boards, event));
        }
    }
}
