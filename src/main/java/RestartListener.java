/**
 * Restarts the core whenever any event arrives, ignoring the sender.
 */
final class RestartListener
    implements EventListener
{
    public final void onEvent(Object sender) {
        Core.restart();
    }
}
