public final class BackAction
    implements EventListener
{
    public void onEvent(Object sender)
    {
    }
}
