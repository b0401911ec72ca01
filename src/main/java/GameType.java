public final class GameType
{
    public GameType(int id, String name)
    {
    }
}
