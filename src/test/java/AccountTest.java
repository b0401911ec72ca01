/*
 * Drives login, registration, data clearing and session reset on the running device. Device.start
 * runs before each test but starts the emulator only once, so state carries from test to test and
 * each test resets the session through Device.fill or Device.login.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class AccountTest
{
    @Before
    public void start() throws Exception
    {
        Device.start();
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneReachesHome() throws Exception
    {
        Device.fill("demo", "nope");
        Core.item32.fire();
        // A wrong password must raise a NoticeBox of kind 1 while the login screen stays current.
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 1);
        assertEquals("LOGIN", AppCanvas.current().screenId);
        Device.login("demo", "demo");
        assertEquals("demo", Core.playerName);
        assertEquals("DEMO", Core.nick);
        // A successful login leaves the name in Storage under "name".
        assertEquals("demo", Storage.get("name"));
    }

    @Test
    public void registeredAccountLogsIn() throws Exception
    {
        Core.restart();
        Device.screen("LOGIN");
        String list = Net.serverListUrl;
        // With the server list address swapped, registering must end in a kind 1 notice within the
        // 10.5 second wait.
        Net.serverListUrl = "http://portal.example/x";
        Device.fill("newbie", "pw");
        Core.item37.fire();
        Thread.sleep(10500);
        assertEquals(1, ((NoticeBox)BaseScreen.activeDialog).kind);
        // With the real address restored, registration must end in a kind 0 notice, and the new
        // account can then log in.
        Net.serverListUrl = list;
        Device.fill("newbie", "pw");
        Core.item37.fire();
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 0);
        Device.login("newbie", "pw");
        assertEquals("newbie", Core.playerName);
    }

    @Test
    public void clearDataRestartAndSessionReset() throws Exception
    {
        Device.login("demo", "demo");
        BaseScreen.history.push(AppCanvas.current());
        Core.resetSession();
        // resetSession must empty the history stack that was pushed just before.
        assertTrue(BaseScreen.history.empty());
        Device.screen("LOGIN");
        Core.item33.fire();
        // item33 on the login screen clears the stored data, so the saved name is gone.
        assertNull(Storage.get("name"));
        Core.restart();
        assertFalse(Net.isConnected());
        // After a restart the network is disconnected and the login name field starts empty.
        assertEquals("", ((LoginScreen)Device.screen("LOGIN")).name.getText());
    }
}
