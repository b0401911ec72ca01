/**
 * The camera Form's Capture command runs this in its own thread.
 */
public final class SnapshotTask
    implements Runnable
{
    private Core core;  ///< Takes the snapshot.

    public SnapshotTask(Core core)
    {
        this.core = core;
    }

    public void run()
    {
        core.captureSnapshot();
    }
}
