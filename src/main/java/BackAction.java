/**
 * Goes back to the screen before the current one.
 */
public final class BackAction
    implements EventListener
{
    public void onEvent(Object sender)
    {
        Display2.current().goBack(null);
    }
}
