/**
 * Logs in with the login screen's name and password once the connection is up.
 */
public final class ConnectHandler
    implements EventListener
{
    public ConnectHandler(Core core)
    {
    }

    public void onEvent(Object sender)
    {
        LoginScreen login = (LoginScreen)AppCanvas.current();
        Net.login(login.name.getText(), login.password.getText());
    }
}
