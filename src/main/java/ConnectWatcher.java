public final class ConnectWatcher
{
    public ConnectWatcher(Core core)
    {
    }
}
