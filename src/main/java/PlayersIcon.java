public final class PlayersIcon
    extends dh
{
    public PlayersIcon(int iconIndex, String label, MenuItem item)
    {
        super(iconIndex, label, item);
    }
}
