import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startShowsLoginScreenWithJadVersionAndLanguageTexts() throws Exception
    {
        Device.start();
        LoginScreen login = (LoginScreen)Device.screen("LOGIN");
        assertEquals("1.0.2Beta", LoginScreen.versionText);
        assertEquals(StringTable.language == 1 ? "Log in" : "Đăng nhập", login.title);
        assertEquals("19001234", Core.getHotline());
    }
}
