public final class GameLobbyDialog
    extends Container
{
    public GameLobbyDialog(byte type)
    {
    }
}
