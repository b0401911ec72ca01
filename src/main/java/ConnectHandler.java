public final class ConnectHandler
    implements EventListener
{
    public ConnectHandler(Core core)
    {
    }

    public void onEvent(Object sender)
    {
    }
}
