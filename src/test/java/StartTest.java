/*
 * Starts the program and checks its login screen's version, title language and hotline. It then
 * checks that the splash icon's Sprite leaves the animations and is left inactive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest
{
    @Test(timeout = 20000)
    public void startShowsLoginScreenWithJadVersionAndLanguageTexts() throws Exception
    {
        Device.start();
        LoginScreen login = (LoginScreen)Device.screen("LOGIN");
        assertEquals("1.0.2Beta", LoginScreen.versionText);
        assertEquals(StringTable.language == 1 ? "Log in" : "Đăng nhập", login.title);
        assertEquals("19001234", Core.getHotline());
        Sprite icon = (Sprite)BaseScreen.animations.lastElement(); // of the splash
        // The test's 20-second timeout ends this wait if the icon is never removed.
        while (BaseScreen.animations.contains(icon))
        {
            Thread.sleep(50);
        }
        assertFalse(icon.active);
    }
}
