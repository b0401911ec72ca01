import static org.junit.Assert.fail;

/**
 * Test helper: starts the stand-in server and the real MIDlet in MicroEmulator's headless
 * device once, then waits for what the screens show.
 */
public final class Device
{
    private static boolean started;

    public static synchronized void start() throws Exception
    {
        if (started)
        {
            return;
        }
        started = true;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(GameServer.start(0)));
        org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--propertiesjad", "Program.jad", "PortalMIDlet" });
        screen("LOGIN");
    }

    /**
     * Waits up to five seconds for the screen with this id.
     */
    public static BaseScreen screen(String screenId) throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            BaseScreen screen = AppCanvas.current();
            if (screen != null && screenId.equals(screen.screenId))
            {
                return screen;
            }
            Thread.sleep(50);
        }
        fail("no screen " + screenId + ", current " + AppCanvas.current());
        return null;
    }

    /**
     * Waits up to five seconds for the condition.
     */
    public static void until(java.util.function.BooleanSupplier condition) throws Exception
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean())
        {
            fail("condition not met");
        }
    }

    /**
     * Fills a fresh login screen's name and password.
     */
    public static void fill(String name, String password) throws Exception
    {
        Core.resetSession();
        LoginScreen login = (LoginScreen)screen("LOGIN");
        login.name.setText(name);
        login.password.setText(password);
    }

    /**
     * Logs in from a fresh login screen and waits for the home screen.
     */
    public static void login(String name, String password) throws Exception
    {
        fill(name, password);
        Core.item32.fire();
        screen("HOME");
    }

    /**
     * Presses a key: a game action, or -6 / -7 for the soft keys.
     */
    public static void key(int key)
    {
        AppCanvas.current().handleKey(key);
    }
}
