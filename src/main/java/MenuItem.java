/**
 * A labelled menu entry that hands itself to its listener when chosen.
 */
public final class MenuItem
{
    public int id;                   ///< Command id, the case that Core.onEvent handles.
    public String label;             ///< Text shown in menus and on soft keys.
    private EventListener listener;  ///< Receives new Object[] { item }.

    public MenuItem(int id, String label, EventListener listener)
    {
        this.id = id;
        this.label = label;
        this.listener = listener;
    }

    public MenuItem(String label, EventListener listener)
    {
        this(0, label, listener);
    }

    /**
     * Hands the item to its listener as Core.onEvent reads it.
     */
    public final void fire()
    {
        listener.onEvent(new Object[] { this });
    }
}
