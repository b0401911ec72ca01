/*
 * Walks the logged-in demo account from the home screen through the game types, rooms and boards
 * the game server sends, then to its tables, invites and page messages. choose picks a row,
 * presses FIRE and waits for a new screen, so the tests chain it step by step. Room ids are game
 * type × 10 plus a room number from 1 to 3, and board N's stake is 100 × N.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class GamesTest
{
    @Before
    public void start() throws Exception
    {
        Device.start();
        Device.login("demo", "demo");
    }

    /** Chooses row index of the current screen and waits for the screen that replaces it. */
    static BaseScreen choose(int index) throws Exception
    {
        BaseScreen screen = AppCanvas.current();
        screen.select((Widget)screen.components.elementAt(index));
        Device.key(Canvas.FIRE);
        // The server answers asynchronously, so the new screen is awaited rather than read at
        // once.
        Device.until(() -> AppCanvas.current() != screen);
        return AppCanvas.current();
    }

    @Test
    public void homeIconsAndGameEntriesOpenTheLobby() throws Exception
    {
        assertEquals("demo", AppCanvas.current().title);
        assertEquals(Core.menuList.length, AppCanvas.current().components.size());
        assertEquals(Core.menuEntries.length, choose(1).components.size()); // item16
        Device.key(-7);
        assertEquals(Core.menuList.length, AppCanvas.current().components.size());
        choose(1);
        assertEquals("ROOMLIST", choose(3).screenId); // Ludo
        choose(0);
        // Ludo is game type 2 and this is its first room, so the id is 2 × 10 + 1 = 21.
        assertEquals(21, Core.room.id);
    }

    @Test
    public void gameListRoomsBoardsAndTable() throws Exception
    {
        choose(0); // item14
        // The server lists nine game types: 1, 2, 3, 5, 8, 9, 11, 12 and 13.
        assertEquals(9, Core.listItems.length);
        assertEquals("ROOMLIST", choose(2).screenId); // type 3
        assertEquals("BOARDLIST", choose(1).screenId);
        assertEquals(32, Core.room.id);
        BaseScreen boards = AppCanvas.current();
        boards.select((Widget)boards.components.elementAt(3));
        Device.key(Canvas.FIRE); // full
        // Board 4 is always full. Sitting there gets game type 0 and a refusal, which shows as a
        // kind 3 notice.
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 3);
        Device.key(-6); // item47
        Device.until(() -> AppCanvas.current() instanceof ListScreen);
        Device.key(-7);
        assertTrue(choose(2) instanceof TableGame);
        // Row 2 is board 3 of room 32, so the stake is 300. (32 + 3) % 3 = 2 others, mai and tuan,
        // sit with demo. The " 2" before them is the level, room 32's last digit.
        assertEquals(3, Core.room.table.number);
        String text = ((GameTable)AppCanvas.current()).text;
        assertTrue(text, text.endsWith(" 2\n" + StringTable.get(531) + " 300\n" + StringTable.get(532) + " 1000\n" + StringTable.get(287) + ":\n  demo\n  mai\n  tuan"));
    }

    @Test
    public void inviteSitsAtItsBoard() throws Exception
    {
        choose(0);
        choose(5); // type 9
        choose(0);
        Device.key(-6);
        Device.key(Canvas.FIRE);
        Device.until(() -> BaseScreen.activeDialog instanceof InviteDialog);
        // The invites point at boards 1 and 3. DOWN picks the second, so the table's stake is 300.
        Device.key(Canvas.DOWN);
        Device.key(Canvas.FIRE);
        Device.until(() -> AppCanvas.current() instanceof CircleGame);
        assertTrue(((GameTable)AppCanvas.current()).text.contains(" 300\n"));
    }

    @Test
    public void ludoTableShowsThePagesTheServerSent() throws Exception
    {
        choose(0);
        choose(1); // type 2
        choose(0);
        assertTrue(choose(0) instanceof BoardGame);
        // The server sends pages 1 to 3 and the title, then adds page 4 and removes page 2, which
        // leaves pages 1, 3 and 4.
        Device.until(() -> "Ludo, board 1\n  Page 1\n  Page 3\n  Page 4".equals(PageStore.current.toString()));
    }

    @Test
    public void pageMessageRules() throws Exception
    {
        ServerMessageHandler handler = new ServerMessageHandler();
        handler.handleMessage(new Message(12, new byte[] { 0, 0, 0, 0, 4, 0, 1, 'P' })); // no date
        assertEquals("", PageStore.current.toString());
        Message unknown = new Message(21, new byte[] { 0, 0, 7, 0, 0, 0, 1, 5 });
        handler.handleMessage(unknown);
        // A message of the unknown type 21 is read only in part, leaving one byte in its stream.
        assertEquals(1, unknown.getStream().available());
        BaseScreen.activeDialog = null;
        handler.handleMessage(new Message(101, new byte[] { 2, 0, 1, 'X' }));
        assertNull(BaseScreen.activeDialog);
        handler.handleMessage(new Message(101, new byte[] { 1, 0, 1, 'X' }));
        assertEquals(2, ((NoticeBox)BaseScreen.activeDialog).kind);
    }
}
