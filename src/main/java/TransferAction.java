public final class TransferAction
    implements EventListener
{
    public TransferAction(Core core, String name, int amount)
    {
    }

    public void onEvent(Object sender)
    {
    }
}
