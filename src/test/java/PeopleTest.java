/*
 * Logged in as demo, opens the player lists, item and news screens, chat, profiles, buzzes and
 * transfers through menu item ids. It checks them against the accounts and players the server
 * holds. item fires a MenuItem of the given id on Core, and list waits until the current screen
 * has the given StringTable title with no dialog open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class PeopleTest
{
    @Before
    public void start() throws Exception
    {
        Device.start();
        Device.login("demo", "demo");
    }

    static void item(int id)
    {
        new MenuItem(id, "", Core.instance).fire();
    }

    static BaseScreen list(int title) throws Exception
    {
        Device.until(() -> StringTable.get(title).equals(AppCanvas.current().title) && BaseScreen.activeDialog == null);
        return AppCanvas.current();
    }

    @Test
    public void listsReachTheirScreens() throws Exception
    {
        item(41);
        // hoa, with 50 money, is a player the server adds on its first player request.
        assertEquals("hoa: 50", list(391).selected.toString());
        Core.showFriends();
        list(125);
        item(43);
        list(347);
        item(11);
        BaseScreen items = Device.screen("ITEMLISTSCREEN");
        Device.key(-6);
        Device.key(Canvas.DOWN);
        Device.key(Canvas.FIRE); // item9
        // The server gives category c the entries c × 10 + 1 and c × 10 + 2. So FIRE on Group 31
        // opens 311, and categories of 100 or more have no entries.
        Device.until(() -> "Group 31".equals(items.selected.toString()));
        Device.key(Canvas.FIRE);
        Device.until(() -> "Group 311".equals(items.selected.toString()));
        item(18);
        Device.screen("FORM");
        item(15);
        Device.screen("NEWS");
    }

    @Test
    public void playerOpensProfileAndDetails() throws Exception
    {
        item(12);
        BaseScreen players = list(287);
        Core.openSession(null);
        Device.screen("PROFILE");
        Device.key(-7);
        assertEquals(players, AppCanvas.current());
        // Rows are selected in turn until lan's is selected. If no row matches, elementAt throws
        // and the test fails.
        for (int i = 0; !"lan: 500".equals(players.selected.toString()); i++)
        {
            players.select((Widget)players.components.elementAt(i));
        }
        Device.key(Canvas.FIRE);
        BaseScreen profile = Device.screen("PROFILE");
        Device.until(() -> profile.components.size() == 9);
        // The server returns the asked player's name in upper case.
        assertEquals("LAN", profile.selected.toString());
        Device.key(Canvas.FIRE);
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox);
    }

    @Test
    public void chatLineAndBuzzMessage() throws Exception
    {
        Chat.menuItem.fire();
        BaseScreen chat = Device.screen("CHAT");
        ((EditField)chat.selected).setText("hello");
        ((MenuItem)chat.menu.elementAt(0)).fire();
        Device.until(() -> chat.components.elementAt(0).toString().indexOf("demo: hello") >= 0);
        Device.key(-7);
        item(15);
        Device.screen("NEWS");
        Device.key(-7); // item49
        Device.screen("CHAT");
        PlayerInfo me = new PlayerInfo();
        // The server finds a player by the hash of the name, so this profile is demo's own, and
        // the buzz that follows goes back to demo.
        me.id = "demo".hashCode();
        me.isFriend = true;
        Core.openSession(me);
        BaseScreen profile = Device.screen("PROFILE");
        Device.until(() -> profile.components.size() > 0);
        int count = Core.counter;
        Core.item48.fire();
        Device.until(() -> Core.counter == count + 1);
        item(10);
        assertEquals("demo: Buzz!", Device.screen("MESSAGE").selected.toString());
        assertEquals("0", Core.counterText);
    }

    static void transfer(String amount)
    {
        item(38);
        InputDialog dialog = (InputDialog)BaseScreen.activeDialog;
        ((EditField)dialog.components.elementAt(0)).setText("lan");
        ((EditField)dialog.components.elementAt(1)).setText(amount);
        item(39);
    }

    @Test
    public void transferFeedbackAndCommand() throws Exception
    {
        // "ten" is not a number, so no dialog follows. "100" opens one that key -6 confirms, and
        // the server then moves the amount to lan.
        transfer("ten");
        assertNull(BaseScreen.activeDialog);
        int lan = (Integer)GameServer.money.get("lan");
        transfer("100");
        Device.key(-6);
        Device.until(() -> (Integer)GameServer.money.get("lan") == lan + 100);
        item(45);
        item(46);
        // Feedback with empty text closes without a notice, while feedback with text brings a kind
        // 0 notice.
        assertNull(BaseScreen.activeDialog);
        item(45);
        ((InputDialog)BaseScreen.activeDialog).textField.setText("nice");
        item(46);
        assertEquals(0, ((NoticeBox)BaseScreen.activeDialog).kind);
        Core.item51.fire();
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 0);
    }
}
