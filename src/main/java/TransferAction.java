/**
 * Sends a confirmed transfer; Net shows the server's reply.
 */
public final class TransferAction
    implements EventListener
{
    private String name;  ///< Account that receives the money.
    private int amount;   ///< Money sent.

    public TransferAction(Core core, String name, int amount)
    {
        this.name = name;
        this.amount = amount;
    }

    public void onEvent(Object sender)
    {
        Core.showWait();
        Net.sendTransfer(name, amount);
    }
}
