/**
 * A MenuIcon that adds nothing; it passes icon index, label and item straight to MenuIcon.
 */
public final class PlayersIcon
    extends MenuIcon
{
    public PlayersIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }
}
