/**
 * Receives menu, dialog and device events.
 */
public interface EventListener
{
    /**
     * @param sender A Command, an Object[] whose first element is the chosen MenuItem, or data.
     */
    void onEvent(Object sender);
}
