/**
 * Registers the login screen's name and password once the connection is up.
 */
public final class AccountHandler
    implements EventListener
{
    public AccountHandler(Core core)
    {
    }

    public void onEvent(Object sender)
    {
        LoginScreen login = (LoginScreen)AppCanvas.current();
        Net.register(login.name.getText(), login.password.getText());
    }
}
