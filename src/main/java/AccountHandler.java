public final class AccountHandler
    implements EventListener
{
    public AccountHandler(Core core)
    {
    }

    public void onEvent(Object sender)
    {
    }
}
