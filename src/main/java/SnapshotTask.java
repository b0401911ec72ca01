public final class SnapshotTask
    implements Runnable
{
    public SnapshotTask(Core core)
    {
    }

    public void run()
    {
    }
}
