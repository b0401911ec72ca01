public final class BrowseTask
    implements Runnable
{
    public BrowseTask(Core core)
    {
    }

    public void run()
    {
    }
}
