/**
 * Goes back to the screen before the current one.
 */
public final class BackAction
    implements EventListener
{
    public void onEvent(Object sender)
    {
        AppCanvas.current().goBack(null);
    }
}
