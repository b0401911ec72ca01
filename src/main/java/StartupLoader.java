/**
 * Loads the language and builds the menus behind the splash, then shows the login screen.
 */
public final class StartupLoader
    implements Runnable
{
    public void run()
    {
        try
        {
            Core.loadLanguage();
            StringTable.load();
            Core.instance = new Core();
            Core.resetLabels();
            Core.buildMenuList();
            new LoginScreen().activate();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
