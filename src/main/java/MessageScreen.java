import java.util.Vector;

/**
 * The messages received, newest first; opening it clears the counter.
 */
public final class MessageScreen
    extends BaseScreen
{
    public static Vector received = new Vector();  ///< Texts of the messages, newest first.

    public MessageScreen()
    {
        ListScreen.setup(this, "MESSAGE", StringTable.get(198));
        ListScreen.rows(this, received);
        Core.resetCounter();
    }
}
