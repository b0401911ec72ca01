import java.util.Vector;

/**
 * Popup of invites, each a Room with the room id, board number and text; choosing one sits at
 * that board, any other key closes it.
 */
public final class InviteDialog
    extends Container
    implements EventListener
{
    private Vector invites;  ///< The invites shown.

    public InviteDialog(Vector invites)
    {
        super(0, 0, AppCanvas.width - 16, invites.size() * 20 + 2 * Theme.barHeight);
        this.invites = invites;
        MenuIcon.addRooms(this, invites);
    }

    /**
     * Shows the popup over the current screen; parent is not used.
     */
    public void showIn(Container parent)
    {
        showDialog(false);
    }

    public void onEvent(Object event)
    {
        Core.showWait();
        Net.sit(MenuIcon.chosen(invites, event));
    }

    public boolean keyPressed(int key)
    {
        if (!super.keyPressed(key))
        {
            AppCanvas.current().closePopup();
        }
        return true;
    }

    public void paint()
    {
        paintFrame(StringTable.get(533), null, Core.item31);
        super.paint();
    }
}
