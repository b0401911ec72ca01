/**
 * Waits for the connection attempt and warns when it has not succeeded in ten seconds.
 */
public final class ConnectWatcher
    implements Runnable
{
    public ConnectWatcher(Core core)
    {
        new Thread(this).start();
    }

    public void run()
    {
        for (int i = 0; i < 100 && !Net.isConnected(); i++)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
        if (!Net.isConnected())
        {
            Core.showWarning(StringTable.get(512));
        }
    }
}
