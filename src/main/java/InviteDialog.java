import java.util.Vector;

public final class InviteDialog
    extends Container
{
    public InviteDialog(Vector invites)
    {
    }

    public void showIn(Container parent)
    {
    }
}
